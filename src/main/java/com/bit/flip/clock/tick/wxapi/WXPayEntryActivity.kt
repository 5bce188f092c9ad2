/*
 * Receives WeChat payment results. The lazily created API hands the launching intent, and later
 * intents from onNewIntent, to onResp. onResp forwards only pay-command responses, with their
 * error code, as a pay event, then finishes.
 */
package com.bit.flip.clock.tick.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.support.WechatEventBus
import app.support.WechatResult

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * The first read creates the API and also hands it the launching intent.
     */
    private val wxAPI by lazy {
        WXAPIFactory.createWXAPI(this@WXPayEntryActivity, "YOUR_WECHAT_APP_ID", true).apply {
            handleIntent(intent, this@WXPayEntryActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxAPI
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxAPI.handleIntent(intent, this)
    }

    // 微信发送的请求将回调到onReq方法
    override fun onReq(baseReq: BaseReq) {
    }

    // 发送到微信请求的响应结果
    override fun onResp(baseResp: BaseResp) {
        // Responses of any other type post nothing, but the activity still closes.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WechatEventBus.sendEvent(WechatResult.Pay(baseResp.errCode))
        }
        finish()
    }
}
