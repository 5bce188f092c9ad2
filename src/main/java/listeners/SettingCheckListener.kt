package listeners

import android.widget.CompoundButton
import app.support.PrefsSettings

/**
 * Stores a settings switch: 0 show seconds ("0" shows them), 1 burn-in protection and 2 forced
 * landscape ("1" turns them on).
 */
class SettingCheckListener(private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> PrefsSettings.cache.put("clock_is_show_second", if (isChecked) "0" else "1")
            1 -> PrefsSettings.cache.put("burn_in_protection", if (isChecked) "1" else "0")
            else -> PrefsSettings.cache.put("clock_is_force_land", if (isChecked) "1" else "0")
        }
    }
}
