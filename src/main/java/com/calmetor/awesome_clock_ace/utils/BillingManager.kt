/*
 * Holds one shared billing session: a Play Billing client built on first use, a LiveData pro flag
 * and a product-details map. restorePurchases queries in-app and subscription purchases on the IO
 * scheduler, zips the two Boolean answers and, on the main thread, raises the pro flag and can
 * toast the outcome. The companion hands out the single instance, and UserStore also writes the
 * pro flag.
 */
package com.calmetor.awesome_clock_ace.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.support.BillingResponseHandler
import app.support.CommonUtils
import com.android.billingclient.api.SkuDetails
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.GlobalApp
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

class BillingManager(private val context: Context) {


    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: BillingManager? = null

        val skuIds = arrayListOf(
            "one_time_purchase",
            "monthly_pro",
            "yearly_pro",
            "one_time_purchase_new",
        )
        @JvmField
        val instanceHolder = Instance()

        @JvmStatic
        fun getInstance(context: Context): BillingManager = instanceHolder.getInstance(context)
    }

    /**
     * Starts false; restorePurchases only ever raises it, while UserStore sets it both ways.
     */
    @JvmField
    val proStatus = MutableLiveData(false)
    val skuDetailsMap = MutableLiveData(HashMap<String, SkuDetails>())

    val purchaseListener = BillingResponseHandler(this)

    /**
     * Created on first access, with purchaseListener receiving purchase updates from the client.
     */
    val billingClient: BillingClient by lazy {
        val clientContext = requireNotNull(context) { "Please provide a valid Context." }
        val listener = requireNotNull(purchaseListener) { "Please provide a valid listener for purchases updates." }
        BillingClient.newBuilder(clientContext).setListener(listener).enablePendingPurchases().build()
    }

    fun querySkuDetails(skuType: String, skuIds: ArrayList<String>) {
        val params = SkuDetailsParams.newBuilder().apply {
            setType(skuType)
            // The id list is copied into the params, and results go to a fresh
            // BillingResponseHandler rather than purchaseListener.
            setSkusList(ArrayList(skuIds))
        }.build()
        billingClient.querySkuDetailsAsync(params, BillingResponseHandler(this))
    }

    @SuppressLint("CheckResult")
    fun restorePurchases(showResult: Boolean) {
        // Already pro and asked to report: toast success without querying; with showResult false
        // the queries still run.
        if (proStatus.value == true && showResult) {
            CommonUtils.showToast(
                GlobalApp.getInstance(),
                GlobalApp.getInstance().resources.getString(R.string.fql_pro_restore_success)
            )
            return
        }
        val inAppSource = Observable.create(PurchaseQuery(this, "inapp"))
        val subsSource = Observable.create(PurchaseQuery(this, "subs"))
        // Combines the in-app and subscription results into one pro flag
        val zipper = BiFunction { t1: Boolean, t2: Boolean -> t1 || t2 }
        val bufferSize = Flowable.bufferSize()
        // zip emits only once both queries have produced a value; if either completes empty,
        // nothing reaches subscribe and no toast appears.
        val zipped = Observable.zip(inAppSource, subsSource, zipper)
        val workScheduler = Schedulers.io()
        val subscribedOn = zipped.subscribeOn(workScheduler)
        val mainScheduler = AndroidSchedulers.mainThread()
        subscribedOn.observeOn(mainScheduler, false, bufferSize)
            .subscribe({
                if (it == true) {
                    // Writes only on a change, since LiveData notifies observers on every set; a
                    // false result never clears the flag.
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

    /** Acknowledges a purchase that Play has not yet seen acknowledged. */
    fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.isAcknowledged) return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // The callback is empty, so a failed acknowledgement is neither reported nor retried here.
        billingClient.acknowledgePurchase(params) { }
    }

    /**
     * Used as onError, so a failure in either query ends the chain silently, with no toast.
     */
    object ErrorIgnorer : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
        }
    }


    // Hands out the single shared BillingManager, created on first request
    class Instance {

        /**
         * The second check inside the lock stops two threads from each building an instance; a
         * context passed after the first call is ignored.
         */
        fun getInstance(context: Context): BillingManager =
            instance ?: synchronized(this) {
                instance ?: BillingManager(context).also { instance = it }
            }
    }

}
