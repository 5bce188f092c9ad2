/*
 * Callback for the font dialog: a chosen asset path is loaded as a Typeface and applied to the
 * font preview text, while clearing sends the user to the pro screen instead.
 */
package setting.listeners

import android.graphics.Typeface
import com.calmetor.awesome_clock_ace.setting.SettingActivity
import com.calmetor.awesome_clock_ace.utils.openProActivity
import app.dialog.TextCallback

class FontPickerCallbacks(private val holder: SettingActivity) : TextCallback {
    override fun onTextChanged(path: String) {
        val typeFace = Typeface.createFromAsset(holder.resources.assets, path)
        holder.mBinding.tvFontDisplay.typeface = typeFace
    }

    override fun onClear() {
        holder.openProActivity()
    }
}
