/*
 * Asks the billing client for purchases of the given type, then emits one Boolean and completes.
 * Pending purchases and failed queries both give false, not an error.
 */
package com.calmetor.awesome_clock_ace.utils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/** Emits once whether the user holds a purchased item of [skuType] ("inapp" or "subs"). */
class PurchaseQuery(private val manager: BillingManager, private val skuType: String) :
    ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        // The query is asynchronous, so nothing is emitted until its callback runs.
        manager.billingClient.queryPurchasesAsync(skuType) { result, purchases ->
            emitter.onNext(result.responseCode == BillingClient.BillingResponseCode.OK &&
                    purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED })
            emitter.onComplete()
        }
    }
}
