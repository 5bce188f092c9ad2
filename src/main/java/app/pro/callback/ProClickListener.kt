/*
 * Handles taps on the membership screen by the index fixed at construction: close, account login
 * or logout, the service agreement page, and, for any other index, buying membership through
 * WeChat Pay. A purchase requires a WeChat login and no current pro status. An order number saved
 * per openId makes the next tap restore that order instead of creating another. New orders go
 * through activity.launchRestore, whose callback stores the order number and hands a PayReq to the
 * WeChat API.
 */
package app.pro.callback

import android.content.Intent
import android.view.View
import app.util.ClickUtils
import com.calmetor.awesome_clock_ace.GlobalApp
import com.calmetor.awesome_clock_ace.LogoutAction
import com.calmetor.awesome_clock_ace.ProActivity
import com.calmetor.awesome_clock_ace.utils.BillingManager
import com.calmetor.awesome_clock_ace.utils.UserStore
import com.calmetor.awesome_clock_ace.web.WebActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import app.dialog.AccountDialog
import network.ApiClient
import app.support.CommonUtils
import app.support.PrefsHelper

class ProClickListener(val activity: ProActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> activity.finish()
            1 -> {
                // Ignore repeated taps within 500 ms
                val now = System.currentTimeMillis()
                // ClickUtils.lastClickTime is updated even on ignored taps and is shared with the
                // purchase branch, so taps at 0, 400 and 800 ms are all dropped after the first.
                val isRepeat = now - ClickUtils.lastClickTime <= 500L
                ClickUtils.lastClickTime = now
                if (isRepeat) return
                var loggedIn = false
                try {
                    // Any exception while reading the user counts as logged out.
                    loggedIn = !UserStore.getUserInfo()?.openId.isNullOrEmpty()
                } catch (e: Exception) {
                }
                if (loggedIn) {
                    AccountDialog(activity, LogoutAction(activity)).show()
                } else {
                    activity.loginWithWeChat()
                }
            }

            2 -> {
                val intent = Intent(activity, WebActivity::class.java)
                // Loads a page bundled in the app's assets.
                intent.putExtra("intent_key_url", "file:///android_asset/pro.html")
                intent.putExtra("intent_key_title", "会员服务协议")
                activity.startActivity(intent)
            }
            else -> {
                // Ignore repeated taps within 500 ms
                val now = System.currentTimeMillis()
                val isRepeat = now - ClickUtils.lastClickTime <= 500L
                ClickUtils.lastClickTime = now
                if (isRepeat) return
                // A logged-out tap only starts login; buying needs another tap afterwards.
                val loggedIn = try {
                    !UserStore.getUserInfo()?.openId.isNullOrEmpty()
                } catch (e: Exception) {
                    false
                }
                if (!loggedIn) {
                    activity.loginWithWeChat()
                    return
                }
                val value = BillingManager.getInstance(GlobalApp.getInstance()).proStatus.value ?: false
                if (value) {
                    CommonUtils.showToast(activity, "已是会员")
                    return
                }
                val openId = UserStore.getUserInfo()?.openId ?: ""
                // Reads the order number saved by the callback below for this openId; a saved one
                // is restored without notification rather than paid again.
                val orderAuthCode = PrefsHelper.getString2("sp_key_order_persistence$openId")
                if (orderAuthCode != null && orderAuthCode.isNotEmpty()) {
                    activity.restorePurchase(orderAuthCode, isNeedNotification = false)
                } else {
                    // No adapter or no selected SKU makes the tap do nothing.
                    val goods = activity.skuAdapter?.selectedSku
                    if (goods != null) {
                        // Price times 100, truncated by toInt: 12.0 becomes 1200.
                        val intPrice = (goods.price * 100).toInt()
                        if (!activity.wxApi.isWXAppInstalled) {
                            CommonUtils.showToast(activity, "请先安装微信")
                            return
                        } else {
                            val openId = UserStore.getUserInfo()?.openId
                            if (!openId.isNullOrEmpty()) {
                                activity.launchRestore({
                                    ApiClient.getApi().createOrder(openId, intPrice, 0, "4")
                                }, {
                                    // A response without data sends no payment request and saves
                                    // nothing.
                                    val data = it?.data
                                    if (data != null) {
                                        activity.authCode = data.orderNum
                                        // The key matches the one read above, so an unfinished
                                        // payment is restored on the next tap; a null order number
                                        // is saved as an empty string, which that check skips.
                                        PrefsHelper.putValue(
                                            data.orderNum ?: "",
                                            "sp_key_order_persistence${UserStore.getUserInfo()?.openId ?: ""}"
                                        )
                                        // Apart from the fixed values, every field comes from the
                                        // created order.
                                        val payReq = PayReq()
                                        payReq.appId = "YOUR_WECHAT_APP_ID"
                                        payReq.partnerId = "YOUR_WECHAT_PARTNER_ID"
                                        payReq.prepayId = data.prepayId
                                        payReq.packageValue = "Sign=WXPay"
                                        payReq.nonceStr = data.nonceStr
                                        payReq.timeStamp = data.timeStamp
                                        payReq.sign = data.paySign
                                        payReq.signType = data.signType
                                        activity.wxApi.sendReq(payReq)
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
    }
}
