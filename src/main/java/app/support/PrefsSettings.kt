/*
 * Typed accessors over string values held in GlobalApp.cache. Getters parse the stored string and
 * fall back to a default when it is null or empty: 0 for the animation, font and sound positions,
 * 1 for the 3D effect, -100 for the three colors, 10 for the hour type, and null for the color
 * beans, which are stored as Gson JSON of MultiColorBean. Values are written as strings by these
 * setters or elsewhere, so each key must match exactly between writer and reader.
 */
package app.support

import com.calmetor.awesome_clock_ace.GlobalApp
import com.calmetor.awesome_clock_ace.adapter.MultiColorBean
import com.google.gson.Gson

object PrefsSettings {
    val cache: PreferenceStore get() = GlobalApp.cache

    fun getAnimationType(): Int {
        val animationType = cache.getAsString("animation_type")
        return if (!animationType.isNullOrEmpty()) {
            // toInt throws NumberFormatException on non-numeric text; of these getters, only
            // getClockHourType catches it.
            animationType.toInt()
        } else 0
    }

    fun getThreeDEffectType(): Int {
        // The key spelling "thrree_d_effect_type" is shared with setThreeDEffectType and must stay
        // identical in both places.
        val effectType = cache.getAsString("thrree_d_effect_type")
        return if (!effectType.isNullOrEmpty()) {
            effectType.toInt()
        } else 1
    }

    fun getClockBgColor(): Int {
        return cache.getAsString("clock_bg_color").let {
            if (!it.isNullOrEmpty()) {
                it.toInt()
            } else -100
        }
    }

    fun getClockBgColorBean(): MultiColorBean? {
        val clockBgColor = cache.getAsString("clock_bg_color_bean")
        return if (!clockBgColor.isNullOrEmpty()) {
            // Malformed JSON makes Gson throw rather than return null.
            Gson().fromJson(clockBgColor, MultiColorBean::class.java)
        } else {
            null
        }
    }

    fun getClockFontPosition(): Int {
        val position = cache.getAsString("clock_font_position")
        return if (!position.isNullOrEmpty()) {
            position.toInt()
        } else 0
    }

    fun getClockHourType(): Int {
        val clockHourType = cache.getAsString("clock_hour_type")
        return if (!clockHourType.isNullOrEmpty()) {
            try {
                clockHourType.toInt()
            } catch (e: NumberFormatException) {
                10
            }
        } else 10
    }

    fun isClockShowSecond(): Boolean {
        val clockShowSecond = cache.getAsString("clock_is_show_second")
        // An unset value or "0" means seconds are shown; any other stored value hides them.
        return clockShowSecond.isNullOrEmpty() || clockShowSecond == "0"
    }

    /** Burn-in protection is on only when stored as "1". */
    fun getBurnInProtection(): Boolean = cache.getAsString("burn_in_protection") == "1"

    fun getClockSoundPosition(): Int {
        val soundPosition = cache.getAsString("clock_sound_position")
        return if (!soundPosition.isNullOrEmpty()) {
            soundPosition.toInt()
        } else 0
    }

    fun getClockTextColor(): Int {
        return cache.getAsString("clock_text_color").let {
            if (!it.isNullOrEmpty()) {
                it.toInt()
            } else -100
        }
    }

    fun getClockTextColorBean(): MultiColorBean? {
        val clockTextColor = cache.getAsString("clock_text_color_bean")
        return if (!clockTextColor.isNullOrEmpty()) {
            Gson().fromJson(clockTextColor, MultiColorBean::class.java)
        } else {
            null
        }
    }

    fun getScreenBgColor(): Int {
        return cache.getAsString("screen_bg_color").let {
            if (!it.isNullOrEmpty()) {
                it.toInt()
            } else -100
        }
    }

    fun getScreenBgColorBean(): MultiColorBean? {
        val screenBgColor = cache.getAsString("screen_bg_color_bean")

        return if (!screenBgColor.isNullOrEmpty()) {
            Gson().fromJson(screenBgColor, MultiColorBean::class.java)
        } else {
            null
        }
    }

    // type is 1-based, 0 stands for no type
    fun setThreeDEffectType(type: Int) {
        // A 1-based type is stored zero-based: setThreeDEffectType(2) writes "1", which is also
        // what the getter returns when nothing is stored. Type 0 throws instead of storing -1.
        if (type == 0) throw NullPointerException()
        cache.put("thrree_d_effect_type", type.dec().toString())
    }

    // type is 1-based, 0 stands for no type
    fun setAnimationType(type: Int) {
        if (type == 0) throw NullPointerException()
        cache.put("animation_type", type.dec().toString())
    }

    fun setClockHourType(type: Int) {
        // Stored unchanged, with no shift, unlike the two setters above.
        cache.put("clock_hour_type", type.toString())
    }
}
