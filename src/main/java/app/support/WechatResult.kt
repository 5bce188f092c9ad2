/*
 * Two outcomes: Auth carries a code string, Pay an integer error code.
 */
package app.support

// 微信结果封装
sealed class WechatResult {
    data class Auth(val code: String) : WechatResult()
    data class Pay(val errCode: Int) : WechatResult()
}
