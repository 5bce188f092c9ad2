/*
 * Runs a screensaver that shows a full-screen, non-interactive flip clock styled from saved
 * preferences. onAttachedToWindow sets the layout, and only after that can the lazily looked-up
 * views be read. onDreamingStarted resolves the text, clock-background and screen-background color
 * beans, paints the screen background as a picture, a gradient or a solid color, then configures
 * and starts the clock. onDreamingStopped stops it. The service is also the clock's WeakCallBack
 * and exposes the text and background beans through it.
 */
package com.calmetor.awesome_clock_ace.dream

import android.net.Uri
import android.service.dreams.DreamService
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.support.PrefsSettings
import callback.WeakCallBack
import com.bit.flip.clock.tick.R
import com.bumptech.glide.Glide
import com.calmetor.awesome_clock_ace.adapter.MultiColorBean
import com.calmetor.awesome_clock_ace.adapter.MultiColorItemType
import com.calmetor.awesome_clock_ace.utils.setGradientBackgroundDiagonal
import com.calmetor.awesome_clock_ace.view.FlipClockView
import target.DreamImageTarget

class FullscreenDream : DreamService(), WeakCallBack {
    /**
     * Lazy, so findViewById runs on first access and must not happen before setContentView in
     * onAttachedToWindow.
     */
    private val mainViewLazy: Lazy<View> = lazy { findViewById<View>(R.id.mainView) }
    private val flipClockViewLazy: Lazy<FlipClockView> = lazy { findViewById<FlipClockView>(R.id.flipClockView) }

    /**
     * Resolved on every read, with no caching. A stored bean wins; otherwise a stored color is
     * wrapped in a one-color CUSTOM_COLOR bean. If the stored color is -100, the clock_text
     * resource color is used instead. For example, a stored 0xFF00FF00 with no bean gives a bean
     * whose only color is 0xFF00FF00.
     */
    override val textBean: MultiColorBean
        get() {
            var tempTextBean = PrefsSettings.getClockTextColorBean()
            if (tempTextBean == null) {
                val tempTextColor = PrefsSettings.getClockTextColor()
                if (tempTextColor == -100) {
                    tempTextBean = MultiColorBean(
                        false, intArrayOf(
                            ContextCompat.getColor(applicationContext, R.color.clock_text)
                        ), MultiColorItemType.CUSTOM_COLOR
                    )
                } else {
                    tempTextBean = MultiColorBean(
                        false, intArrayOf(
                            tempTextColor
                        ), MultiColorItemType.CUSTOM_COLOR
                    )
                }
            }
            return tempTextBean
        }

    val flipClockView: FlipClockView
        get() = flipClockViewLazy.value

    // 获取背景色
    override val backgroundBean: MultiColorBean
        get() {
            // Uses the same fallback order as textBean, with clock_bg as the resource default.
            var tempBgBean = PrefsSettings.getClockBgColorBean()
            if (tempBgBean == null) {
                val tempBgColor = PrefsSettings.getClockBgColor()
                if (tempBgColor == -100) {
                    tempBgBean = MultiColorBean(
                        false, intArrayOf(
                            ContextCompat.getColor(applicationContext, R.color.clock_bg)
                        ), MultiColorItemType.CUSTOM_COLOR
                    )
                } else {
                    tempBgBean = MultiColorBean(
                        false, intArrayOf(
                            tempBgColor
                        ), MultiColorItemType.CUSTOM_COLOR
                    )
                }
            }
            return tempBgBean
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // As a non-interactive dream, any user interaction ends it instead of reaching the views.
        setInteractive(false)
        setFullscreen(true)
        setContentView(R.layout.dream_fullscreen)
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDreamingStarted() {
        flipClockView.setCallBack(this)
        flipClockView.start()
        // Both getters read preferences on each access, so these locals fix the values once for
        // this start.
        val textBean = this.textBean
        val backgroundBean = this.backgroundBean

        // Falls back the same way, first to a stored color and then, when that is -100, to
        // screen_bg.
        var bgBean = PrefsSettings.getScreenBgColorBean()
        if (bgBean == null) {
            val localBgColor = PrefsSettings.getScreenBgColor()
            if (localBgColor == -100) {
                bgBean = MultiColorBean(
                    false, intArrayOf(
                        ContextCompat.getColor(applicationContext, R.color.screen_bg)
                    ), MultiColorItemType.CUSTOM_COLOR
                )
            } else {
                bgBean = MultiColorBean(
                    false, intArrayOf(localBgColor),
                    MultiColorItemType.CUSTOM_COLOR
                )
            }
        }
        // A PICTURE bean loads picturePath asynchronously through Glide into a target given this
        // service. A GRADIENT_COLOR bean gets a diagonal gradient. Any other type uses only
        // colors[0].
        if (bgBean.type == MultiColorItemType.PICTURE) {
            Glide.with(applicationContext).asDrawable()
                .load(Uri.parse(bgBean.picturePath))
                .into(DreamImageTarget(this@FullscreenDream))
        } else if (bgBean.type == MultiColorItemType.GRADIENT_COLOR) {
            setGradientBackgroundDiagonal(mainViewLazy.value, bgBean)
        } else {
            mainViewLazy.value.setBackgroundColor(bgBean.colors[0])
        }
        flipClockView.setColorBeans(
            textBean, backgroundBean
        )

        flipClockView.refresh()
        val animationType = PrefsSettings.getAnimationType()
        val threeDEffectType = PrefsSettings.getThreeDEffectType()

        flipClockView.setAnimationType(animationType)
        flipClockView.setThreeDEffectType(threeDEffectType)
        flipClockView.setFlipClockIsShowSecond(PrefsSettings.isClockShowSecond())
        val clockGlint = PrefsSettings.cache.getString("clock_is_glint")
        // Glint is on when the stored string is null, empty or "0"; for example, "1" turns it off.
        flipClockView.setFlipClockIsGlint(TextUtils.isEmpty(clockGlint) || clockGlint == "0")
    }

    override fun onDreamingStopped() {
        // Stops the clock when the dream ends; onDreamingStarted starts it again next time.
        flipClockView.stop()
    }
}
