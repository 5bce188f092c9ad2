/*
 * Bridges Play Billing callbacks to a BillingManager: purchase updates and SKU detail responses
 * are forwarded to onPurchasesQueried and onSkuDetailsQueried, which callers may also invoke
 * directly. An OK result (code 0) sets proStatus for every purchased item and acknowledges that
 * item on the io executor. A disconnected result (-1) restarts the connection through
 * BillingSetupHandler, which queries SKU details and purchases again. SKU details collect in
 * billingManager.skuDetailsMap, where the first entry seen for a SKU is kept.
 */
package app.support

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsResponseListener
import com.calmetor.awesome_clock_ace.utils.BillingManager
import executor.AppExecutors

class BillingResponseHandler(private val billingManager: BillingManager) :
    PurchasesUpdatedListener, SkuDetailsResponseListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) =
        onPurchasesQueried(billingResult, purchases)

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetails: MutableList<SkuDetails>?) =
        onSkuDetailsQueried(billingResult, skuDetails?.let { ArrayList(it) })


    fun onPurchasesQueried(billingResult: BillingResult, purchaseList: List<Purchase>?) {
        when (billingResult.responseCode) {
            0 -> {
                purchaseList?.forEach { purchase ->
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        billingManager.proStatus.value = true
                        AppExecutors.io.execute { billingManager.acknowledgePurchase(purchase) }
                    }
                }
            }

            -1 -> {
                // Only a client that is not ready is reconnected.
                if (!billingManager.billingClient.isReady()) {
                    billingManager.billingClient.startConnection(BillingSetupHandler(billingManager))
                }
            }
        }
    }

    fun onSkuDetailsQueried(billingResult: BillingResult, skuDetailsList: ArrayList<SkuDetails>?) {
        if (billingResult.responseCode == 0 && !(skuDetailsList ?: emptyList<Any>()).isEmpty() && skuDetailsList != null) {
            for (item in skuDetailsList) {
                val sku = item.sku
                if (sku.isNotEmpty() && billingManager.skuDetailsMap.value?.get(sku) == null) {
                    val map = billingManager.skuDetailsMap.value
                    map?.put(sku, item)
                    billingManager.skuDetailsMap.postValue(map)
                }
            }
        }
    }
}
