/*
 * Shows and edits the clock's settings screen. onCreate inflates the layout, fills the controls
 * from PrefsSettings and other preferences in bindSettingValues, attaches handlers in
 * setListeners, starts loading a reward ad, and observes the billing pro flag so updateProUi can
 * switch the unlock panel. Color rows open MultiColorSelectDialog through showColorSelectDialog.
 * Its ColorPickCallback either sends a non-pro user to RewardLockDialog or paints the preview view
 * and saves the choice as JSON, and the three lazy beans read saved choices back on the next
 * opening. The spinner listeners write the selected position back to PrefsSettings, and finish
 * clears the ad's loaded flag.
 */
package com.calmetor.awesome_clock_ace.setting

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.bit.flip.clock.tick.R
import com.bumptech.glide.Glide
import com.calmetor.awesome_clock_ace.GlobalApp
import com.calmetor.awesome_clock_ace.adapter.MultiColorBean
import com.calmetor.awesome_clock_ace.adapter.MultiColorItemType
import com.calmetor.awesome_clock_ace.base.BaseActivity
import com.calmetor.awesome_clock_ace.databinding.ActivitySettingNewBinding
import com.calmetor.awesome_clock_ace.utils.BillingManager
import com.calmetor.awesome_clock_ace.utils.UserStore
import com.calmetor.awesome_clock_ace.utils.setGradientBackgroundDiagonal
import com.calmetor.awesome_clock_ace.utils.setGradientBackgroundVertical

import app.dialog.LogoutListener
import app.dialog.ColorCallback
import app.dialog.MultiColorSelectDialog
import app.rewardad.AdManager
import app.rewardad.RewardLockDialog
import app.rewardad.RewardType
import app.support.CommonUtils
import support.SpUtils
import app.support.PrefsHelper
import app.support.PrefsSettings
import app.support.ScreenUtils

import listeners.SettingCheckListener
import setting.listeners.SettingClickHandler
import setting.listeners.SettingConfirmListener

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import app.resource.FontNames

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import kotlin.jvm.internal.Ref

class SettingActivity : BaseActivity() {
    companion object {
        /**
         * Switches the unlock panel between two looks: the pro look (unlocked text, button and row
         * not clickable, switch hidden, left icon) and the locked look. It runs from the
         * loginState observer, with isLogin being the current pro flag.
         */
        private fun updateProUi(activity: SettingActivity, isLogin: Boolean) {
            if (isLogin) {
                activity.binding.btnBg.setBackgroundResource(R.drawable.common_btn_shape_4_corner_bg)
                activity.binding.ivText.text =
                    activity.resources.getString(R.string.fql_ve_setting_unlocked)
                activity.binding.ivText.setTextColor(activity.resources.getColor(R.color.color_white))
                // This runs from a LiveData observer, which delivers only once the activity is
                // started, so after setListeners. View.setOnClickListener marks a view clickable,
                // and this order keeps these false values from being undone.
                activity.binding.btnBg.isClickable = false
                activity.binding.llRemoveAd.isClickable = false
                activity.binding.switchRemoveAd.visibility = View.GONE
                activity.binding.tvUnlockedAd.visibility = View.VISIBLE
                activity.binding.ivIconLeft.visibility = View.VISIBLE
                activity.binding.ivIconRight.visibility = View.GONE
            } else {
                activity.binding.btnBg.setBackgroundResource(R.drawable.pro_btn_shape_4_corner_bg)
                activity.binding.ivText.text =
                    activity.resources.getString(R.string.fql_ve_template_unlock_now)
                activity.binding.ivText.setTextColor(Color.parseColor("#392409"))
                activity.binding.btnBg.isClickable = true
                activity.binding.llRemoveAd.isClickable = true
                activity.binding.switchRemoveAd.visibility = View.VISIBLE
                activity.binding.tvUnlockedAd.visibility = View.GONE
                activity.binding.ivIconLeft.visibility = View.GONE
                activity.binding.ivIconRight.visibility = View.VISIBLE
            }
        }

        /**
         * Selects the first adapter entry whose toString equals item, with animation; if none
         * matches, the selection is left as it was. Example: entries A, B and item B give
         * setSelection(1).
         */
        private fun selectSpinnerItem(spinner: AppCompatSpinner, item: String) {
            val adapter = spinner.adapter
            val size = adapter.count
            for (i in 0 until size) {
                val value = adapter.getItem(i).toString()
                if (TextUtils.equals(item, value)) {
                    spinner.setSelection(i, true)
                    break
                }
            }
        }
    }

    /**
     * isLoaded is cleared on every exit. The held ad is released only when it had not loaded; a
     * loaded one stays in AdManager.
     */
    override fun finish() {
        val rewardAd = AdManager.instance
        val lastLoadState = rewardAd.loaded
        rewardAd.loaded = false
        if (!lastLoadState) {
            rewardAd.releaseAd()
        }
        super.finish()
    }

    override fun setupImmersiveBars() {
        // Status and navigation bars get the same color, and init() applies the params set before
        // it.
        val statusBar = ImmersionBar.with(this)
        val statusColor = ContextCompat.getColor(this, R.color.color_181818)
        statusBar.barParams.statusBarColor = statusColor
        statusBar.barParams.navigationBarColor = statusColor
        statusBar.init()
    }

    override fun onConfigChanged() {
        // Recomputes the root width because adjustLayoutWidth reads the current screen size.
        adjustLayoutWidth()
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     * mBinding exposes it outside the class.
     */
    private lateinit var binding: ActivitySettingNewBinding
    val mBinding: ActivitySettingNewBinding get() = binding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and bound afterwards. bindSettingValues and setListeners both
        // read binding, so they must follow this assignment.
        val view  = layoutInflater.inflate(R.layout.activity_setting_new, null, false)
        binding = ActivitySettingNewBinding.bind(view)
        setContentView(binding.root)
        setupImmersiveBars()
        bindSettingValues()
        setListeners()
        // Records that the settings page has been shown.
        SpUtils.setFlag(this, "sp_has_show_setting_page")
        // Starts loading the reward ad; finish releases it if it has not loaded by then.
        AdManager.instance.loadAd(this)
        // Bound to this activity's lifecycle, so updateProUi runs with the current pro flag when
        // the activity starts and again on each change while it is started.
        loginState.observe(this, Observer { info: Boolean -> updateProUi(this, info) })
    }

    /**
     * Computed once per activity instance. A bean returned by PrefsSettings wins; otherwise the
     * plain stored color is wrapped in a single-color bean, and -100 selects the clock_text
     * resource color instead. Later preference writes do not change the cached value.
     */
    val clockTextBean: MultiColorBean by lazy {
        PrefsSettings.getClockTextColorBean() ?: run {
            when (val textColor = PrefsSettings.getClockTextColor()) {
                -100 -> MultiColorBean(
                    false,
                    intArrayOf(ContextCompat.getColor(this, R.color.clock_text)),
                    MultiColorItemType.CUSTOM_COLOR
                )

                else -> MultiColorBean(
                    false,
                    intArrayOf(textColor),
                    MultiColorItemType.CUSTOM_COLOR
                )
            }
        }
    }

    /**
     * Same fallback as clockTextBean, for the clock background: a stored bean wins, otherwise -100
     * selects the clock_bg resource color and any other int is used as is.
     */
    val clockBgBean: MultiColorBean by lazy {
        PrefsSettings.getClockBgColorBean() ?: run {
            when (val bgColor = PrefsSettings.getClockBgColor()) {
                -100 -> MultiColorBean(
                    false,
                    intArrayOf(ContextCompat.getColor(this, R.color.clock_bg)),
                    MultiColorItemType.CUSTOM_COLOR
                )

                else -> MultiColorBean(
                    false,
                    intArrayOf(bgColor),
                    MultiColorItemType.CUSTOM_COLOR
                )
            }
        }
    }

    /**
     * Same fallback for the screen background, with -100 selecting the screen_bg resource color.
     */
    val screenBgBean: MultiColorBean by lazy {
        PrefsSettings.getScreenBgColorBean() ?: run {
            when (val screenBgColor = PrefsSettings.getScreenBgColor()) {
                -100 -> MultiColorBean(
                    false,
                    intArrayOf(ContextCompat.getColor(this, R.color.screen_bg)),
                    MultiColorItemType.CUSTOM_COLOR
                )

                else -> MultiColorBean(
                    false,
                    intArrayOf(screenBgColor),
                    MultiColorItemType.CUSTOM_COLOR
                )
            }
        }
    }

    /**
     * The billing pro flag. true shows the unlocked panel and lets color picks through without a
     * reward check.
     */
    private val loginState: MutableLiveData<Boolean> by lazy {
        BillingManager.getInstance(this).proStatus
    }

    /**
     * Opens the picker seeded with bean. The callback gets the dialog, the preview view and the
     * preference key so it can gate, paint and save the choice; touching outside cancels the
     * dialog.
     */
    fun showColorSelectDialog(title: String, bean: MultiColorBean, view: ImageFilterView, key: String) {
        val dialog = MultiColorSelectDialog(this, title, bean)
        dialog.callback = ColorPickCallback(dialog, this, view, key)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Handles a picker result for one color row. key must be screen_bg_color, clock_text_color or
     * clock_bg_color for the reward type, tip text and saved preference to line up.
     */
    class ColorPickCallback(
        private val dialog: MultiColorSelectDialog,
        private val activity: SettingActivity,
        private val view: ImageFilterView,
        private val key: String
    ) : ColorCallback {
        /**
         * A null bean only dismisses the dialog. Otherwise the reward type and tip come from key,
         * a non-pro user without that type unlocked is sent to RewardLockDialog, and only
         * otherwise is the preview painted and the bean stored.
         */
        override fun onColorPicked(bean: MultiColorBean?) {
            if (null != bean) {
                val isAdFree =
                    BillingManager.getInstance(GlobalApp.getInstance()).proStatus.value == true
                if (!isAdFree) {
                    if (bean.type != MultiColorItemType.PICTURE) {
                        if (bean.type == MultiColorItemType.GRADIENT_COLOR) {
                            // choose gradient color
                        } else if (bean.type == MultiColorItemType.CUSTOM_COLOR) {
                            // choose single color
                        }
                    } else {
                        // choose image
                    }
                }
                // Held in a Ref.ObjectRef so the when branches can set it and
                // SettingConfirmListener receives the same holder. An unknown key keeps
                // REWARD_TEXT_COLOR and an empty tip.
                val type = Ref.ObjectRef<RewardType>()
                type.element = RewardType.REWARD_TEXT_COLOR
                val tips = when (key) {
                    "screen_bg_color" -> {
                        type.element = RewardType.REWARD_SCREEN_COLOR
                        activity.resources.getString(R.string.fql_dialog_unlock_screen_color_by)
                    }

                    "clock_text_color" -> {
                        type.element = RewardType.REWARD_TEXT_COLOR
                        activity.resources.getString(R.string.fql_dialog_unlock_text_color_by)
                    }

                    "clock_bg_color" -> {
                        type.element = RewardType.REWARD_TEXT_BG_COLOR
                        activity.resources.getString(R.string.fql_dialog_unlock_text_bg_color_by)
                    }

                    else -> {
                        ""
                    }
                }
                // A pick passes when the pro flag is true or AdManager.instance.listeners already
                // holds this reward type. A null flag counts as not pro. Otherwise the lock dialog
                // opens, the picker closes, and nothing is painted or saved.
                if (BillingManager.getInstance(GlobalApp.getInstance()).proStatus.value != true
                    &&
                    (!AdManager.instance.listeners.contains(type.element))
                ) {
                    RewardLockDialog(
                        activity,
                        tips,
                        SettingConfirmListener(activity, type)
                    ).show()
                    dialog.dismiss()
                    return
                }
                // Paints the preview to match the bean type. Gradients and single colors clear any
                // image Glide set earlier, while a picture is loaded from its URI string.
                if (bean.type == MultiColorItemType.GRADIENT_COLOR) {
                    view.setGradientBackgroundVertical(bean)
                    view.setImageDrawable(null)
                } else if (bean.type == MultiColorItemType.PICTURE) {
                    Glide
                        .with(activity)
                        .load(Uri.parse(bean.picturePath))
                        .into(view)
                } else {
                    // Plain colors use the first entry, so colors must not be empty.
                    view.setBackgroundColor(bean.colors[0])
                    view.setImageDrawable(null)
                }
                // Saves the whole bean as JSON under key plus _bean. An unrecognised key still
                // updates the preview but stores nothing.
                when (key) {
                    "screen_bg_color" -> {
                        val json = Gson().toJson(bean)
                        PrefsSettings.cache.putString("screen_bg_color_bean", json)
                    }

                    "clock_text_color" -> {
                        val json = Gson().toJson(bean)
                        PrefsSettings.cache.putString("clock_text_color_bean", json)
                    }

                    "clock_bg_color" -> {
                        val json = Gson().toJson(bean)
                        PrefsSettings.cache.putString("clock_bg_color_bean", json)
                    }
                }
            }
            dialog.dismiss()
        }

        /**
         * Restores the row's resource default without any reward check: it clears the image,
         * paints the color and saves a single-color CUSTOM_COLOR bean as JSON, then closes the
         * dialog. An unrecognised key only closes it.
         */
        override fun onReset() {
            when (key) {
                "screen_bg_color" -> {
                    val color =  ContextCompat.getColor(activity,R.color.screen_bg)
                    view.setImageDrawable(null)
                    view.setBackgroundColor(color)
                    val bean = MultiColorBean(
                        false,
                        intArrayOf(color),
                        MultiColorItemType.CUSTOM_COLOR
                    )
                    val json = Gson().toJson(bean)
                    PrefsSettings.cache.putString("screen_bg_color_bean", json)
                }

                "clock_text_color" -> {
                    val color =  ContextCompat.getColor(activity,R.color.clock_text)
                    view.setImageDrawable(null)
                    view.setBackgroundColor(color)
                    val bean = MultiColorBean(
                        false,
                        intArrayOf(color),
                        MultiColorItemType.CUSTOM_COLOR
                    )
                    val json = Gson().toJson(bean)
                    PrefsSettings.cache.putString("clock_text_color_bean", json)
                }

                "clock_bg_color" -> {
                    val color =  ContextCompat.getColor(activity,R.color.clock_bg)
                    view.setImageDrawable(null)
                    view.setBackgroundColor(color)
                    val bean = MultiColorBean(
                        false,
                        intArrayOf(color),
                        MultiColorItemType.CUSTOM_COLOR
                    )
                    val json = Gson().toJson(bean)
                    PrefsSettings.cache.putString("clock_bg_color_bean", json)
                }
            }
            dialog.dismiss()
        }

    }

    /**
     * Fills the controls from saved settings: color previews from the three lazy beans, spinner
     * choices, switches, font, sound, timer duration and version text. It then sets up the toolbar
     * and the container width. It runs before setListeners, so no spinner or switch listener is
     * attached yet while values are set here.
     */
    private fun bindSettingValues() {
        // Drops each spinner's dropdown by the size40 dimension.
        binding.spClockHour.dropDownVerticalOffset = resources.getDimensionPixelSize(R.dimen.size40)
        binding.spAnimation.dropDownVerticalOffset = resources.getDimensionPixelSize(R.dimen.size40)
        binding.spThreedEffect.dropDownVerticalOffset = resources.getDimensionPixelSize(R.dimen.size40)
        val textColorBean: MultiColorBean = clockTextBean
        // The preview follows the bean type. Text and clock background gradients are drawn
        // vertically, while the screen gradient below is drawn diagonally.
        if (textColorBean.type == MultiColorItemType.GRADIENT_COLOR) {
            binding.ivClockTextColor.setGradientBackgroundVertical(textColorBean)
        } else if (textColorBean.type == MultiColorItemType.PICTURE) {
            Glide
                .with(this@SettingActivity)
                .load(Uri.parse(textColorBean.picturePath))
                .into(binding.ivClockTextColor)
        } else {
            binding.ivClockTextColor.setBackgroundColor(textColorBean.colors[0])
        }
        val bgColorBean: MultiColorBean = clockBgBean
        if (bgColorBean.type == MultiColorItemType.GRADIENT_COLOR) {
            binding.ivClockBgColor.setGradientBackgroundVertical(bgColorBean)
        } else if (bgColorBean.type == MultiColorItemType.PICTURE) {
            Glide
                .with(this@SettingActivity)
                .load(Uri.parse(bgColorBean.picturePath))
                .into(binding.ivClockBgColor)
        } else {
            binding.ivClockBgColor.setBackgroundColor(bgColorBean.colors[0])
        }
        val screenColorBean: MultiColorBean = screenBgBean
        if (screenColorBean.type == MultiColorItemType.GRADIENT_COLOR) {
            binding.ivScreenColor.setGradientBackgroundDiagonal(screenColorBean)
        } else if (screenColorBean.type == MultiColorItemType.PICTURE) {
            Glide
                .with(this@SettingActivity)
                .load(Uri.parse(screenColorBean.picturePath))
                .into(binding.ivScreenColor)
        } else {
            binding.ivScreenColor.setBackgroundColor(screenColorBean.colors[0])
        }
        // Stored hour type 10 selects hourTypes[0]; 11 or any other value selects hourTypes[1].
        // The chosen text becomes the prompt and is then matched against the adapter entries.
        val hourType: Int = PrefsSettings.getClockHourType()
        val hourTypes: Array<String> = resources.getStringArray(R.array.hour_type)
        val hourItem = when (hourType) {
            11 -> {
                binding.spClockHour.prompt = hourTypes[1]
                hourTypes[1]
            }

            10 -> {
                binding.spClockHour.prompt = hourTypes[0]
                hourTypes[0]
            }

            else -> {
                binding.spClockHour.prompt = hourTypes[1]
                hourTypes[1]
            }
        }
        selectSpinnerItem(binding.spClockHour, hourItem)

        // Stored 1 selects animations[1]; any other value, including 0, selects animations[0].
        val animationPosition: Int = PrefsSettings.getAnimationType()
        val animations: Array<String> = resources.getStringArray(R.array.animation_type)
        val animationItem = when (animationPosition) {
            1 -> {
                binding.spAnimation.prompt = animations[1]
                animations[1]
            }

            else -> {
                binding.spAnimation.prompt = animations[0]
                animations[0]
            }
        }
        selectSpinnerItem(binding.spAnimation, animationItem)

        // Stored 0 and 2 pick their own entries; any other value falls to threeEffects[1].
        // Example: a stored 5 shows entry 1.
        val threeDEffectPosition: Int = PrefsSettings.getThreeDEffectType()
        val threeEffects: Array<String> = resources.getStringArray(R.array.threeD_effect_type)
        val threeEffectItem = when (threeDEffectPosition) {
            0 -> {
                binding.spThreedEffect.prompt = threeEffects[0]
                threeEffects[0]
            }

            2 -> {
                binding.spThreedEffect.prompt = threeEffects[2]
                threeEffects[2]
            }

            else -> {
                binding.spThreedEffect.prompt = threeEffects[1]
                threeEffects[1]
            }
        }
        selectSpinnerItem(binding.spThreedEffect, threeEffectItem)


        val isClockShowSecond: Boolean = PrefsSettings.isClockShowSecond()
        binding.swShowSecond.isChecked = isClockShowSecond
        // Only the exact string "1" turns the switch on; null, empty or any other text leaves it
        // off.
        val isBurnInProtection: Boolean = PrefsSettings.cache
            .getString("burn_in_protection")
            .run {
                this != null && !TextUtils.isEmpty(this) && this == "1"
            }
        binding.swBurnIn.isChecked = isBurnInProtection

        // Same rule as burn-in: only "1" means on.
        val isClockForceLand: Boolean =
            PrefsSettings.cache.getString("clock_is_force_land").run {
                this != null && !TextUtils.isEmpty(this) && this == "1"
            }
        binding.swForceLand.isChecked = isClockForceLand

        // The position indexes FontNames.fonts, and createFromAsset throws if that asset name does
        // not exist.
        val typefacePosition: Int = PrefsSettings.getClockFontPosition()
        val typeface: Typeface = Typeface.createFromAsset(
            resources.assets,
            FontNames.fonts[typefacePosition]
        )
        binding.tvFontDisplay.typeface = typeface

        val soundPosition: Int = PrefsSettings.getClockSoundPosition()
        // The sound position indexes FontNames.nameResIds, so it must stay within that array's size.
        binding.tvSound.text = resources.getString(FontNames.nameResIds[soundPosition])

        // The duration is in seconds, defaulting to 1800. It becomes a Date that many milliseconds
        // times 1000 after the epoch and is formatted in UTC, so no local offset is added: 1800
        // gives 00:30:00, 3725 gives 01:02:05. HH counts hours within a day.
        val duration: Int = getSharedPreferences("TrineaAndroidCommon", Context.MODE_PRIVATE)
            .getInt("sp_key_count_down_duration", 1800)
        val sdf = SimpleDateFormat("HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val time = sdf.format(Date(1000L * duration.toLong()))
        binding.tvDuration.text = time
        setSupportActionBar(binding.tlSetting)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // version name is looked up once and cached
        var version: String? = CommonUtils.versionName
        // On a cache miss the package manager is asked. A null or empty name shows as an empty
        // string, and if the lookup throws, the cached value is used as it stands.
        if (version == null) {
            try {
                val versionName = GlobalApp.getInstance().packageManager
                    .getPackageInfo(GlobalApp.getInstance().packageName, 0).versionName
                CommonUtils.versionName = versionName
                version = if (versionName == null || versionName.isEmpty()) "" else CommonUtils.versionName
            } catch (e: Exception) {
                version = CommonUtils.versionName
            }
        }
        binding.tvVersion.text = resources.getString(R.string.fql_ve_setting_version, version)
        // Both links are looked up by id and made visible only if the layout has them.
        findViewById<View>(R.id.tv_privacy)?.visibility  =  View.VISIBLE
        findViewById<View>(R.id.tv_user)?.visibility  =  View.VISIBLE
        adjustLayoutWidth()
    }

    /**
     * The three switches get SettingCheckListener 0 (show seconds), 1 (burn-in) and 2 (force
     * landscape). The spinners get the listeners below, and each tappable row gets a
     * SettingClickHandler built with a number.
     */
    private fun setListeners() {
        binding.swShowSecond.setOnCheckedChangeListener(SettingCheckListener(0))
        binding.swBurnIn.setOnCheckedChangeListener(SettingCheckListener(1))
        binding.rlClockTextColorRely.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                8
            )
        )
        binding.rlClockBgRely.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                9
            )
        )
        binding.rlScreenColorRely.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                10
            )
        )
        // Each spinner listener maps a position to the stored value that bindSettingValues reads
        // back.
        binding.spClockHour.onItemSelectedListener = HourTypeListener()
        binding.spAnimation.onItemSelectedListener = AnimationTypeListener()
        binding.spThreedEffect.onItemSelectedListener = ThreeDEffectListener()
        binding.swForceLand.setOnCheckedChangeListener(SettingCheckListener(2))
        binding.rlClockFont.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                11
            )
        )
        binding.rlRestore.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                12
            )
        )
        binding.rlClockSound.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                13
            )
        )
        binding.btnBg.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                14
            )
        )
        binding.llRemoveAd.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                0
            )
        )
        binding.ctlProContent.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                1
            )
        )
        binding.rlTimerDuration.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                2
            )
        )
        // This replaces the handler built with 12 above; a view keeps a single click listener, so
        // taps on rlRestore reach the handler built with 3.
        binding.rlRestore.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                3
            )
        )
        binding.tvLogout.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                4
            )
        )
        binding.tvFeedBack.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                5
            )
        )
        // tv_privacy and tv_user are looked up by id, so a view missing from the layout gets no
        // handler.
        findViewById<View>(R.id.tv_privacy)?.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                6
            )
        )
        findViewById<View>(R.id.tv_user)?.setOnClickListener(
            SettingClickHandler(
                this@SettingActivity,
                7
            )
        )
    }

    /**
     * Chooses the factor from screen-width thresholds of 1000, 800 and 600 dp, but multiplies the
     * screen height in px: above 1000 dp gives 0.5, above 800 dp gives 0.6, above 600 dp gives
     * 0.8. Example: a 1200 px tall screen wider than 800 dp but not 1000 dp gets 720 px.
     */
    private fun adjustLayoutWidth() {
        // scale the root container width according to the screen size
        var containerWidth =
            if (ScreenUtils.getScreenWidth(this) > CommonUtils.dpToPx(1000f)) {
                CommonUtils.getScreenHeightPx(this) * 0.5f
            } else if (ScreenUtils.getScreenWidth(this) > CommonUtils.dpToPx(800f)) {
                CommonUtils.getScreenHeightPx(this) * 0.6f
            } else if (ScreenUtils.getScreenWidth(this) > CommonUtils.dpToPx(600f)) {
                CommonUtils.getScreenHeightPx(this) * 0.8f
            } else {
                // Narrow screens use the whole shorter screen side as the width.
                CommonUtils.getScreenHeightPx(this)
            }
        // The fraction is truncated to whole pixels, and requestLayout makes the new width take
        // effect.
        binding.flRoot.layoutParams.width = containerWidth.toInt()
        binding.flRoot.requestLayout()
    }

    /**
     * On logout, stores an empty JSON object as the user info, posts null to the user LiveData,
     * shows a toast and sets the pro flag to false for its observers. The direct value assignment
     * must run on the main thread, unlike postValue.
     */
    class LogoutCallback(
        private val activity: SettingActivity
    ) : LogoutListener {
        override fun onLogoutSuccess() {
            PrefsHelper.putValue("{}", "sp_key_user_info")
            UserStore.userInfoLiveData.postValue(null)
            CommonUtils.showToast(activity, "注销成功")
            BillingManager.getInstance(GlobalApp.getInstance()).proStatus.value = false
        }
    }

    /**
     * Home finishes the activity, so finish's ad cleanup runs too; the superclass result is
     * returned either way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Position 0 stores 10 and position 1 stores 11, the reverse of the mapping in
     * bindSettingValues; other positions store nothing.
     */
    class HourTypeListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val item =
                when (position) {
                    0 -> {
                        10
                    }

                    1 -> {
                        11
                    }

                    else -> return
                }

            PrefsSettings.setClockHourType(item)
        }

        /**
         * No selection leaves the stored value unchanged.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    class AnimationTypeListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Position 0 is passed as 1 and position 1 as 2, which setAnimationType stores as 0 and 1.
            // Other positions store nothing.
            val item =
                when (position) {
                    0 -> {
                        1
                    }

                    1 -> {
                        2
                    }

                    else -> return
                }

            PrefsSettings.setAnimationType(item)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    class ThreeDEffectListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Positions 0 to 2 are passed as 1 to 3, which setThreeDEffectType stores as 0 to 2.
            // Other positions store nothing.
            val item =
                when (position) {
                    0 -> {
                        1
                    }

                    1 -> {
                        2
                    }

                    2 -> {
                        3
                    }

                    else -> return
                }

            PrefsSettings.setThreeDEffectType(item)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }
}
