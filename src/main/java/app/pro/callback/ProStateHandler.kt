/*
 * Forwards a WeChat result to ProActivity: an Auth carries its code to fetchAccessToken, a Pay
 * carries its errCode to handlePayResult, with the activity passed along.
 */
package app.pro.callback

import com.calmetor.awesome_clock_ace.ProActivity
import app.support.WechatResult

class ProStateHandler(val state: WechatResult, val activity: ProActivity) :
    Function0<Unit> {
    override fun invoke() {
        when (state) {
            is WechatResult.Auth -> ProActivity.fetchAccessToken(
                activity,
                state.code
            )

            is WechatResult.Pay -> ProActivity.handlePayResult(
                activity, state.errCode
            )
        }
    }
}
