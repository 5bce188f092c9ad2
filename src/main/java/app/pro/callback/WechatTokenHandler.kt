/*
 * Continues WeChat login after the access-token request: a successful token leads to a user-info
 * request, and a user with a non-empty openid leads to the app's login call, whose data is stored
 * in UserStore with a success toast. A token with a non-zero errcode shows its errmsg instead.
 */
package app.pro.callback

import com.calmetor.awesome_clock_ace.ProActivity
import com.calmetor.awesome_clock_ace.bean.WechatToken
import com.calmetor.awesome_clock_ace.utils.UserStore
import network.ApiClient
import app.support.CommonUtils

class WechatTokenHandler(val activity: ProActivity) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // A null result ends silently; any other value must be a WechatToken.
        val token = it as WechatToken? ?: return
        if (token.errcode == 0) {
            val infoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=${token.access_token}&openid=${token.openid}"
            activity.launchRestore(
                {
                    ApiClient.getApi().getWeChatUserInfo(infoUrl)
                },
                {
                    val info = it
                    if (info != null) {
                        val openId = info.openid
                        // A missing or empty openid ends the chain without login or message.
                        if (openId != null && openId.isNotEmpty()) {
                            activity.launchRestore({
                                ApiClient.getApi().login(
                                    info.openid ?: "",
                                    info.nickname ?: "",
                                    info.headimgurl ?: "",
                                    "4"
                                )
                            }, {
                                if (it != null) {
                                    UserStore.setUserInfo(it.data)
                                    CommonUtils.showToast(activity, "登录成功")
                                }
                            })
                        }
                    }
                })
        } else {
            // A null errmsg shows an empty toast.
            CommonUtils.showToast(activity, token.errmsg ?: "")
        }
    }
}
