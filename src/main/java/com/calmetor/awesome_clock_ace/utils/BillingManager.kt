package com.calmetor.awesome_clock_ace.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.support.BillingResponseHandler
import app.support.CommonUtils
import com.android.billingclient.api.SkuDetails
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.GlobalApp
import d.f_2
import r4.e_2

class BillingManager(private val context: Context) {


    companion object {
        /**
         * The single instance keeps the Context from the first getInstance call for the life of
         * the process.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: BillingManager? = null

        val skuIds = arrayListOf(
            "one_time_purchase",
            "monthly_pro",
            "yearly_pro",
            "one_time_purchase_new",
        )
        val instanceHolder = Instance()
    }

    val proStatus = MutableLiveData(false)
    val skuDetailsMap = MutableLiveData(HashMap<String, SkuDetails>())

    val purchaseListener = BillingResponseHandler(this)

    /**
     * Created on first use, not when the manager is constructed.
     */
    val billingClient: d.b_2 by lazy {
        val clientContext = requireNotNull(context) { "Please provide a valid Context." }
        val listener = requireNotNull(purchaseListener) { "Please provide a valid listener for purchases updates." }
        d.c(clientContext, listener)
    }

    fun querySkuDetails(skuType: String, skuIds: ArrayList<String>) {
        val params = f_2().apply {
            a = skuType
            // Copied so later changes to the caller's list don't alter the query.
            b = ArrayList(skuIds)
        }
        // Results go to a new BillingResponseHandler rather than to purchaseListener.
        billingClient.e(params, BillingResponseHandler(this))
    }

    @SuppressLint("CheckResult")
    fun restorePurchases(showResult: Boolean) {
        // An already-pro user asking for a visible result gets the success toast at once, without
        // querying. With showResult false the query still runs.
        if (proStatus.value == true && showResult) {
            CommonUtils.showToast(
                GlobalApp.getInstance(),
                GlobalApp.getInstance().resources.getString(R.string.fql_pro_restore_success)
            )
            return
        }
        val inAppSource = r4.b_2<Boolean>(w0.j_2(3, this, "inapp"))
        val subsSource = r4.b_2<Boolean>(w0.j_2(3, this, "subs"))
        // Combines the in-app and subscription results into one pro flag
        val zipper = o4.a_2.a_3 { t1: Boolean, t2: Boolean -> t1 || t2 }
        val bufferSize = i4.a_2.a
        d.u_2.A(bufferSize)
        val zipped = r4.f_2(arrayOf<i4.d_2<Boolean>>(inAppSource, subsSource), zipper, bufferSize)
        val workScheduler = x4.a_2.b ?: throw NullPointerException("scheduler is null")
        val subscribedOn = e_2(zipped, workScheduler)
        val mainScheduler = j4.a_2.a ?: throw NullPointerException("scheduler == null")
        d.u_2.A(bufferSize)
        r4.c(subscribedOn, mainScheduler, bufferSize)
            .e({
                // This only ever raises proStatus to true. A false result leaves an earlier true
                // in place and only shows the failure toast.
                if (it == true) {
                    if (proStatus.value == false) {
                        proStatus.value = true
                    }
                    if (showResult) {
                        CommonUtils.showToast(
                            GlobalApp.getInstance(),
                            GlobalApp.getInstance().resources.getString(R.string.fql_pro_restore_success)
                        )
                    }

                } else {
                    if (showResult) {
                        CommonUtils.showToast(
                            GlobalApp.getInstance(),
                            GlobalApp.getInstance().resources.getString(R.string.fql_pro_restore_fail)
                        )
                    }
                }
            }, ErrorIgnorer)
    }

    object ErrorIgnorer : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
        }
    }


    // Hands out the single shared BillingManager, created on first request
    class Instance {

        /**
         * Double-checked locking on the volatile instance creates one instance. Contexts passed
         * after the first call are ignored.
         */
        fun getInstance(context: Context): BillingManager =
            instance ?: synchronized(this) {
                instance ?: BillingManager(context).also { instance = it }
            }
    }

}
