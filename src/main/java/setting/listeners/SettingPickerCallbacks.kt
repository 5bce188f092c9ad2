/*
 * Callback shared by the timer duration picker and the sound picker on the settings screen. A set
 * time is stored in shared preferences, shown as HH:mm:ss in the duration view and signalled
 * through GlintState. A chosen index is turned into a name from FontNames and shown as the sound
 * label, and clearing opens the pro screen.
 */
package setting.listeners

import android.content.Context
import android.widget.TextView
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.setting.SettingActivity
import com.calmetor.awesome_clock_ace.utils.openProActivity
import support.GlintState
import app.dialog.IndexCallback
import app.dialog.TimeCallback
import app.resource.FontNames
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class SettingPickerCallbacks(private val holder: SettingActivity) : TimeCallback, IndexCallback {
    override fun onCleared() {
        holder.openProActivity()
    }

    override fun onTimeSet(time: Long) {
        val editor = holder.getSharedPreferences(
            "TrineaAndroidCommon",
            Context.MODE_PRIVATE
        ).edit()
        editor.putInt("sp_key_count_down_duration", time.toInt())
        editor.commit()

        val tvDuration = holder.findViewById<TextView>(R.id.tvDuration)
        val sdf = SimpleDateFormat("HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // The time is treated as seconds, and formatting in UTC keeps the device offset out. For
        // example, 3725 becomes 01:02:05, while 24 hours or more wraps back to 00.
        val formatDuration = sdf.format(Date(time * 1000))
        tvDuration.text = formatDuration
        GlintState.glintLiveData.value = true
    }

    override fun onIndexSelected(index: Int) {
        val resources = holder.resources
        // index must be a valid index into FontNames.nameResIds, otherwise this throws.
        val nameResId = FontNames.nameResIds[index]
        val soundName = resources.getString(nameResId)
        holder.mBinding.tvSound.text = soundName
    }
}
