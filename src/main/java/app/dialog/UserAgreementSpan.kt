/*
 * A clickable span, drawn in the given colour and bold typeface, that AgreementDialog attaches to
 * the user-agreement title; tapping it opens a fixed web page using the dialog's context.
 */
package app.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.View
import com.calmetor.awesome_clock_ace.utils.openUrl
import span.TypefaceClickableSpan

class UserAgreementSpan(color: Int, val dialog: AgreementDialog, typeface: Typeface) :
    TypefaceClickableSpan(typeface, color) {
    override fun onClick(widget: View) {
        val context: Context = dialog.context
        openUrl(
            context,
            "https://developer.example/fqUser.github.io/"
        )
    }
}
