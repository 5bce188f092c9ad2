/*
 * Dialog button handler that puts a fixed feedback address on the clipboard as plain text,
 * dismisses the dialog, then shows a confirmation toast through the owning SettingActivity.
 */
package setting.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import com.calmetor.awesome_clock_ace.setting.SettingActivity
import app.support.CommonUtils

class EmailCopyListener(private val holder: SettingActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val email = "feedback@mail.example"
        val cm =
            holder.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The "email" label only describes the clip; what gets pasted is the address string
        // itself.
        val clipData: ClipData = ClipData.newPlainText("email", email)
        cm.setPrimaryClip(clipData)
        dialog.dismiss()
        CommonUtils.showToast(holder, "复制成功")
    }
}
