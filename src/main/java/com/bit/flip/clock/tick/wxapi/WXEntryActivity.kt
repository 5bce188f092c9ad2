/*
 * Receives WeChat login results and turns them into app events, then closes. The WeChat API object
 * is created lazily and hands the launching intent to this handler when it is first read, so
 * onCreate only touches it to start that. Later intents go through onNewIntent. Each response
 * reaches onResp, which shows a toast if the user denied or cancelled login, or posts an auth
 * event with the returned code on success.
 */
package com.bit.flip.clock.tick.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.support.CommonUtils
import app.support.WechatEventBus
import app.support.WechatResult

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private val wxAPI by lazy {
        WXAPIFactory.createWXAPI(this@WXEntryActivity, "YOUR_WECHAT_APP_ID", true).apply {
            handleIntent(intent, this@WXEntryActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxAPI
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // setIntent runs first so that getIntent() here returns the new intent and not the one
        // that launched the activity.
        wxAPI.handleIntent(getIntent(), this)
        Log.i("ansen", "WXEntryActivity onNewIntent")
    }

    override fun onReq(req: BaseReq) {
        Log.i("ansen", "WXEntryActivity onReq:$req")
    }

    override fun onResp(baseResp: BaseResp) {
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                CommonUtils.showToast(this, "微信授权被拒")
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                CommonUtils.showToast(this, "已取消微信登录");
            }

            BaseResp.ErrCode.ERR_OK -> {
                // Only the ERR_OK branch reads a code; error codes not listed above post no event.
                val code = (baseResp as SendAuth.Resp).code
                WechatEventBus.sendEvent(WechatResult.Auth(code))
            }

            else -> {
                // nothing to do
            }
        }
        // The activity closes after every response, whatever its error code.
        finish()
    }

}
