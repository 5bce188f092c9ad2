/*
 * Builds the consent dialog shown before the app is used: a long notice in which the two document
 * titles become tappable spans, plus agree and disagree buttons. The buttons pass through
 * AgreementClickListener to the callback set on this object. The dialog is only created here, so
 * the caller must show it through the dialog field.
 */
package app.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bit.flip.clock.tick.R

class AgreementDialog(val context: Context) {

    val dialog: AlertDialog

    /**
     * Assign this before the user can press a button; while it is null, a press closes the dialog
     * and nothing else happens.
     */
    var callback: ActionCallback? = null

    init {
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_agreement_layout, null, false)
        val textView = dialogView.findViewById<TextView>(R.id.content)


        val sps = SpannableString("欢迎您使用“FlipTick翻页时钟”APP！ \n我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》与《用户协议》内的所有条款，以帮助您了解本产品的使用规则与我们收集、使用和共享个人信息的情况，以及您享有的相关权利。 \n\n1.设备信息：包括唯一设备标识符、设备型号、系统语言、所在国家，广告标识符、操作系统和系统版本号、IP地址、软件版本号、接入网络情况、网络质量数据及服务日志信息。\n\n用途：a.保证App的正常运行；b.广告投放及消息推送。\n\n分享情况：我们可能会将您必要的个人信息数据分享给第三方服务提供商，以帮助我们提供和改进服务、营销、推送/发送通知栏消息、帮助您将内容分享到第三方媒体网站、通过第三方账户登录，或提供其他合法业务功能。\n\n如您同意以上协议内容，请点击“同意并继续”，开始使用我们的产品和服务！ ")
        val color = context.resources.getColor(R.color.main_color)

        // indexOf returns the first match, so the span covers the title inside the book-title
        // marks in the second sentence; if the phrase were missing, the result would be -1 and no
        // span would be added.
        val privacyIndex = sps.toString().indexOf("隐私政策")

        if (privacyIndex >= 0) {
            // The span length of 4 equals the length of the phrase that was searched for, so the
            // span ends just after the title.
            sps.setSpan(
                PrivacyPolicySpan(
                    color, this, Typeface.DEFAULT_BOLD
                ),
                privacyIndex,
                privacyIndex + 4,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        val userIndex = sps.toString().indexOf("用户协议")

        if (userIndex >= 0) {
            sps.setSpan(
                UserAgreementSpan(
                    color, this, Typeface.DEFAULT_BOLD
                ), userIndex, userIndex + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = sps
        // Without LinkMovementMethod, taps on the clickable spans would not reach their onClick
        // handlers.
        textView.movementMethod = LinkMovementMethod.getInstance()

        val builder = AlertDialog.Builder(context, R.style.CustomAlertDialogTheme)
        builder.setTitle("用户协议和隐私保护")
        builder.setView(dialogView)
        // Mode 0 leads to onConfirm and mode 1 to onCancel in AgreementClickListener.
        builder.setPositiveButton("同意并继续", AgreementClickListener(this, 0))
        builder.setNegativeButton("不同意", AgreementClickListener(this, 1))

        dialog = builder.create()
        // With cancel disabled, the back key and taps outside the dialog do not close it, so the
        // user has to choose one of the two buttons.
        dialog.setCancelable(false)
    }

}
