/*
 * Shows the pro purchase screen: a horizontal feature list, a vertical list of two subscription
 * SKUs, an account avatar, and close, account, terms and purchase controls. The pro status
 * LiveData from BillingManager sets the pro icon, the purchase button's enabled state and label,
 * and the arrow's visibility. WeChat login sends an auth request through wxApi. The companion
 * functions take the activity to exchange a code for a token or create an order, both run through
 * launchRestore. onCreate must call initUi before observeViewModel, because initUi creates
 * skuAdapter and observeViewModel fills it.
 */
package com.calmetor.awesome_clock_ace

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bit.flip.clock.tick.R
import com.bumptech.glide.Glide
import com.calmetor.awesome_clock_ace.adapter.ProFunIntroAdapter
import com.calmetor.awesome_clock_ace.adapter.SkuListAdapter
import com.calmetor.awesome_clock_ace.base.BaseActivity
import com.calmetor.awesome_clock_ace.databinding.ActivityProBinding
import com.calmetor.awesome_clock_ace.utils.ArrowAnimtorHelper
import com.calmetor.awesome_clock_ace.utils.BillingManager
import com.calmetor.awesome_clock_ace.utils.UserStore
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.pro.callback.AccessTokenCoroutine
import app.pro.callback.CreateOrderRequest
import app.pro.callback.LoadUserInfoCoroutine
import app.pro.callback.ProClickListener
import app.pro.callback.WechatTokenHandler
import items.ProFunItem
import kotlinx.coroutines.launch
import billing.SkuItem
import sku.SkuType
import com.gyf.immersionbar.ImmersionBar
import app.support.CommonUtils
import app.support.PrefsHelper
import transform.AvatarTransformation
import ui.SkuItemClickListener

class ProActivity :BaseActivity() {

    /**
     * Evaluated on first access; it returns BillingManager's proStatus itself, the same
     * getInstance route that LogoutAction and ProPurchaseCallback use to set the value.
     */
    val viewModelState: Lazy<MutableLiveData<Boolean>> = lazy {
            val billingManager = BillingManager.getInstance(this@ProActivity)
            billingManager.proStatus
    }

    /**
     * Created in initUi; it stays null, and the SKU setup in observeViewModel is skipped, if
     * initUi has not run.
     */
    var skuAdapter: SkuListAdapter?=null
    var arrowAnimHelper: ArrowAnimtorHelper? = null
    /**
     * Read by handlePayResult for code 0; no order is created while this is null or empty.
     */
    var authCode: String? = null

    companion object {
        const val defaultFlag = 0

        /**
         * Does nothing for a null code; otherwise builds the code-exchange URL and passes an
         * AccessTokenCoroutine for it, with a WechatTokenHandler for the result, to launchRestore.
         */
        fun fetchAccessToken(activity: ProActivity, code: String?) {
            if (code == null) return
            // No app secret on the device: the app's server, which every request reaches (ApiClient), adds its own.
            val authUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&code=$code&grant_type=authorization_code"
            activity.launchRestore(AccessTokenCoroutine(authUrl), WechatTokenHandler(activity))

        }

        /**
         * Three branches: 0 creates an order, -2 shows a cancel toast and clears the order entry,
         * any other code shows an error toast.
         */
        fun handlePayResult(activity: ProActivity,code:Int){
            when (code) {
                0 -> {
                    val authCode=  activity.authCode
                    val openId = UserStore.getUserInfo()?.openId
                    // Returns without a toast, so a missing openId or authCode drops a code-0
                    // result with no message.
                    if (openId.isNullOrEmpty() || authCode.isNullOrEmpty()) return
                    activity.launchRestore(CreateOrderRequest(openId, authCode), ProPurchaseCallback)
                }
                -2 -> {
                    CommonUtils.showToast(activity, "已取消支付")
                    // The key ends in the user's openId; with no stored user it has no suffix.
                    PrefsHelper.putValue("", "sp_key_order_persistence${UserStore.getUserInfo()?.openId ?: ""}")
                }
                else -> CommonUtils.showToast(activity, "支付异常，请重试")
            }

        }
    }


    /**
     * Created and registered with the app id on first read of wxApi, not when the activity starts.
     */
    val wxApiLazy: Lazy<IWXAPI> = lazy {
            val wxApi = WXAPIFactory.createWXAPI(this@ProActivity, "YOUR_WECHAT_APP_ID", true)
            wxApi.registerApp("YOUR_WECHAT_APP_ID")
            wxApi
        }

    val wxApi: IWXAPI
        get() = wxApiLazy.value

    lateinit var binding: ActivityProBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUi()
        observeViewModel()
    }

    fun observeViewModel() {
        // Two fixed SKUs; getOrNull(1) preselects the second one, the yearly SKU.
        val skuItems = mutableListOf<SkuItem>()
        skuItems.add(SkuItem(SkuType.Monthly.sku, 16))
        skuItems.add(SkuItem(SkuType.Yearly.sku, 24))
        skuAdapter?.apply {
            this.items = skuItems
            this.selectedSku = skuItems.getOrNull(1)
            this.notifyDataSetChanged()
        }

        //VIP Status
        viewModelState.value.observe(this) { vipState ->
            binding.ivPro.setImageResource(
                if (vipState)
                    R.drawable.iap_pro_home_ps_vip_icon
                else
                    R.drawable.iap_pro_home_ps_normol_icon
            )

            // Disabled while pro, so a pro user cannot start another purchase from this button.
            binding.llIapHomePurchaseTv.apply {
                isEnabled = !vipState
            }

            val titleString = if (vipState) {
                resources.getString(R.string.fql_iap_str_pro_home_item_purchased)
            } else {
                resources.getString(R.string.fql_iap_str_pro_home_item_continue)
            }
            binding.iapHomePurchaseTv.text = titleString
            arrowAnimHelper?.setArrowHidden(vipState)
        }

        // Runs in lifecycleScope, so it is cancelled with the activity; the avatar below follows
        // userInfoSnapshot, and a null info or URL is passed to Glide as an empty string.
        lifecycleScope.launch(block = LoadUserInfoCoroutine(this))
        UserStore.userInfoSnapshot.observe(this){ info ->
            Glide.with(this).load(info?.headImgeUrl?:"").transform(AvatarTransformation()).into(binding.ivAccount)
        }
    }

    fun loginWithWeChat() {
        // Stops with a toast when WeChat is missing, before any request is built.
        if (!wxApi.isWXAppInstalled) {
            CommonUtils.showToast(this@ProActivity, "请先安装微信")
            return
        }
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // The state is the current time in milliseconds, turned into a string.
            state = System.currentTimeMillis().toString()
        }
        wxApi.sendReq(req)
    }

    fun initUi() {
        val statusBar = ImmersionBar.with(this)
        statusBar.barParams.statusBarColor = ContextCompat.getColor(this, R.color.color_white)
        statusBar.barParams.fits = true
        // Alpha is 0.2 only when dark status-bar font is unsupported and the API level is below O;
        // otherwise it is 0.
        statusBar.barParams.statusBarAlpha =
            if (!ImmersionBar.isSupportStatusBarDarkFont() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) 0.2f else 0f
        statusBar.init()

        binding.apply {
            // Each view gets its own ProClickListener index, 0 to 3, and the index is what tells
            // the four actions apart.
            iapHomeCloseIv.setOnClickListener(ProClickListener(this@ProActivity, 0))
            ivAccount.setOnClickListener(ProClickListener(this@ProActivity, 1))
            tvProTerms.setOnClickListener(ProClickListener(this@ProActivity, 2))
            llIapHomePurchaseTv.setOnClickListener(ProClickListener(this@ProActivity, 3))
        }
        // Added as a lifecycle observer so the helper follows the activity's lifecycle; the pro
        // observer hides its arrow.
        arrowAnimHelper = ArrowAnimtorHelper(this, binding.ivAnimArrow).also {
            lifecycle.addObserver(it)
        }
        binding.iapHomePrivilegeRv.apply {
            layoutManager = LinearLayoutManager(this@ProActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // With four items, item 0 gets 8dp left and 4dp right, item 3 gets 4dp left
                    // and 8dp right, and middle items get 4dp each side, so neighbours sit 8dp
                    // apart; without an adapter the right gap falls back to 4dp.
                    val position = parent.getChildLayoutPosition(view)
                    fun dp(value: Float) = CommonUtils.dp2px(value)
                    // Wider spacing before the first and after the last item
                    outRect.set(
                        if (position == 0) dp(8f) else dp(4f),
                        0,
                        parent.adapter?.let { if (position == it.itemCount - 1) dp(8f) else dp(4f) } ?: dp(4f),
                        0
                    )
                }
            })
            adapter = ProFunIntroAdapter().apply {
                this.items = listOf(
                    ProFunItem(R.string.fql_iap_pro_fun_ad_remove, R.drawable.iap_icon_pro_ads_remove),
                    ProFunItem(R.string.fql_iap_pro_fun_color_style, R.drawable.iap_icon_pro_color_style),
                    ProFunItem(R.string.fql_iap_pro_fun_flip_sound, R.drawable.iap_icon_pro_flip_sound),
                    ProFunItem(R.string.fql_iap_pro_fun_font_style, R.drawable.iap_icon_pro_font_style)
                )
                notifyDataSetChanged()
            }
            setAutoPollingEnable(true)
        }

        binding.iapHomeSkuRv.apply {
            layoutManager = LinearLayoutManager(this@ProActivity, LinearLayoutManager.VERTICAL, false)
            skuAdapter = SkuListAdapter().also{
                adapter = it
            }
            // A click stores the SKU as selectedSku and redraws every row, so the row that was
            // selected before is refreshed too.
            skuAdapter?.listener = SkuItemClickListener { sku -> skuAdapter?.apply { selectedSku = sku; notifyDataSetChanged() } }
        }

    }

}
