/*
 * Hosts the flip clock view and keeps it in step with stored preferences and shared view models.
 * onCreateView inflates the binding and registers observers for configuration changes, the hour
 * type and the glint signal. onResume hands the fragment to the view as its color provider,
 * refreshes the view and applies all settings. applySettings resolves color beans from
 * PrefsSettings, falling back to resource colors, and paints the overlay behind the clock with a
 * picture, a gradient or a flat color. It then pushes animation, 3D effect, seconds, glint and
 * orientation choices to the view and the activity, while onPause stops the clock except in
 * picture-in-picture.
 */
package com.calmetor.awesome_clock_ace.filpClock

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.bit.flip.clock.tick.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calmetor.awesome_clock_ace.adapter.MultiColorBean
import com.calmetor.awesome_clock_ace.adapter.MultiColorItemType
import com.calmetor.awesome_clock_ace.base.BaseFragment
import com.calmetor.awesome_clock_ace.base.ConfigurationViewModel
import com.calmetor.awesome_clock_ace.databinding.FragmentFlipClockBinding
import com.calmetor.awesome_clock_ace.utils.getViewModel
import com.calmetor.awesome_clock_ace.utils.setGradientBackgroundDiagonal
import com.calmetor.awesome_clock_ace.viewmodel.MainViewModel

import app.support.CommonUtils
import support.GlintState
import app.support.PrefsSettings

import app.util.ClickUtils

import callback.ClockColorProvider

class FlipClockFragment :
    BaseFragment(),
    ClockColorProvider {

    /**
     * Stays true until the first onResume. While it is true, the configuration observer skips
     * applySettings, because onResume applies the settings itself.
     */
    private var isFirstResume = true
    lateinit var binding: FragmentFlipClockBinding

    init {
        lazy { FragmentTextSizeListener(this) }
        lazy { FragmentPaddingListener(this) }
    }

    // -100 marks a color that was never stored; the resource color is used instead.
    override val textColorBean: MultiColorBean
        get() = PrefsSettings.getClockTextColorBean() ?: PrefsSettings.getClockTextColor().let { color ->
            if (color != -100) {
                MultiColorBean(false, intArrayOf(color), MultiColorItemType.CUSTOM_COLOR)
            } else {
                MultiColorBean(false, intArrayOf(ContextCompat.getColor(context!!, R.color.clock_text)), MultiColorItemType.CUSTOM_COLOR)
            }
        }

    /**
     * Resolved the same way as textColorBean, falling back to R.color.clock_bg. The getter
     * re-reads preferences on every access, and context!! throws once the fragment is detached.
     */
    override val backgroundColorBean: MultiColorBean
        get() = PrefsSettings.getClockBgColorBean() ?: PrefsSettings.getClockBgColor().let { color ->
            if (color != -100) {
                MultiColorBean(false, intArrayOf(color), MultiColorItemType.CUSTOM_COLOR)
            } else {
                MultiColorBean(false, intArrayOf(ContextCompat.getColor(context!!, R.color.clock_bg)), MultiColorItemType.CUSTOM_COLOR)
            }
        }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        // binding must be set before initState, because the observers registered there write to
        // binding.flipClockView.
        binding = FragmentFlipClockBinding.inflate(inflater)
        rootView = binding.root
        initState()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The view reads textColorBean and backgroundColorBean through this ClockColorProvider.
        binding.flipClockView.setCallBack(this)
        binding.flipClockView.refreshDisplay()
        applySettings()
        if (isFirstResume) {
            isFirstResume = false
        }
    }

    // Keep the clock running while the activity is shown in picture-in-picture.
    override fun onPause() {
        super.onPause()
        // Below API N, or on a device without the picture-in-picture feature, the clock always
        // pauses. On API N and above with the feature, it pauses only when the activity is not in
        // picture-in-picture mode.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            binding.flipClockView.pause()
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !(activity?.isInPictureInPictureMode ?: false)) {
            binding.flipClockView.pause()
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops with the view. Nothing is
     * registered when the host activity is not an AppCompatActivity.
     */
    private fun initState() {
        if (activity is AppCompatActivity) {
            getViewModel(activity as AppCompatActivity, ConfigurationViewModel::class.java)?.configurationLiveData?.observe(
                viewLifecycleOwner,
            ) {
                if (!isFirstResume) {
                    applySettings()
                }
            }
            getViewModel(activity as AppCompatActivity, MainViewModel::class.java)?.state?.observe(
                viewLifecycleOwner,
            ) {
                // The new hour type goes to the view and to mCharLowHour, mCharLowMinute and
                // mCharLowSecond so they all agree. lastTickMillis is then zeroed before
                // refreshDisplay.
                binding.flipClockView.apply {
                    hourType = it
                    mCharLowHour.hourType = it
                    mCharLowMinute.hourType = it
                    mCharLowSecond.hourType = it
                    lastTickMillis = 0
                    refreshDisplay()
                }
            }
            GlintState.glintLiveData.observe(
                viewLifecycleOwner,
            ) {
                // Only a true value resets lastTickMillis; false is ignored.
                if (it) {
                    binding.flipClockView.lastTickMillis = 0L
                }
            }
        }
    }

    private fun applySettings() {
        val textColorBean = textColorBean
        val backgroundColorBean = backgroundColorBean
        // The screen background uses the same -100 fallback as the clock colors, here with
        // R.color.screen_bg.
        val bean = PrefsSettings.getScreenBgColorBean() ?: PrefsSettings.getScreenBgColor().let { color ->
            if (color != -100) {
                MultiColorBean(false, intArrayOf(color), MultiColorItemType.CUSTOM_COLOR)
            } else {
                MultiColorBean(false, intArrayOf(ContextCompat.getColor(context!!, R.color.screen_bg)), MultiColorItemType.CUSTOM_COLOR)
            }
        }
        if (bean.type == MultiColorItemType.PICTURE) {
            // Bound to this fragment, so the load is cleared when the fragment goes.
            Glide.with(this).asBitmap().load(Uri.parse(bean.picturePath)).into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        val context = context!!
                        // The width is scaled to the smallest screen width converted from dp, and
                        // the height keeps the aspect ratio. For example, a 540x960 bitmap with a
                        // 1080-pixel target becomes 1080x1920.
                        val targetWidth = CommonUtils.dpToPx(context.resources.configuration.smallestScreenWidthDp)
                        // A zero width is replaced by 1 so the height calculation never divides by
                        // zero.
                        val sourceWidth = if (bitmap.width <= 0) 1 else bitmap.width
                        val scaledBitmap = ClickUtils.scaleBitmap(bitmap, targetWidth, (bitmap.height.toFloat() * targetWidth / sourceWidth).toInt())
                        if (scaledBitmap != null) {
                            val bitmapDrawable = BitmapDrawable(resources, scaledBitmap)
                            val tileMode = Shader.TileMode.REPEAT
                            // Repeating on both axes fills the overlay wherever it is larger than
                            // the scaled bitmap.
                            bitmapDrawable.setTileModeXY(tileMode, tileMode)
                            binding.overlayFrame.background = bitmapDrawable
                        }
                    }

                    // The background set earlier stays in place when the load is cleared.
                    override fun onLoadCleared(drawable: Drawable?) {}
                },
            )
        } else if (bean.type == MultiColorItemType.GRADIENT_COLOR) {
            setGradientBackgroundDiagonal(binding.overlayFrame, bean)
        } else {
            // Beans built in this method always carry one color, so colors[0] exists for the
            // fallback cases.
            binding.overlayFrame.setBackgroundColor(bean.colors[0])
        }
        // Colors are set before invalidateColors so the redraw uses the new beans.
        binding.flipClockView.setColors(textColorBean, backgroundColorBean)
        binding.flipClockView.invalidateColors()
        val animationType = PrefsSettings.getAnimationType()
        val threeDEffectType = PrefsSettings.getThreeDEffectType()
        binding.flipClockView.setAnimationType(animationType)
        binding.flipClockView.threeDEffectType = threeDEffectType
        binding.flipClockView.setFlipClockIsShowSecond(PrefsSettings.isClockShowSecond())
        val cache = PrefsSettings.cache
        val glintValue = cache.getString("clock_is_glint")
        // Glint is turned on when the stored value is missing, empty or "0". Any other string,
        // such as "1", turns it off.
        binding.flipClockView.setFlipClockIsGlint(glintValue.isNullOrEmpty() || glintValue == "0")
        val forceLandValue = cache.getString("clock_is_force_land")
        // Only the exact value "1" forces landscape, and then landscape is requested only while
        // the screen is in portrait. A screen already in landscape keeps its current request.
        if (forceLandValue.isNullOrEmpty() || forceLandValue != "1") {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}
