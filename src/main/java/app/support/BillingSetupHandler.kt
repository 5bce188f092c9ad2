/*
 * On a successful setup (code 0), queries SKU details for subscription and in-app types with the
 * same ID list and requests in-app purchase history through PurchaseHistoryHandler;
 * restorePurchases(false) runs after every setup result, and disconnects are ignored.
 */
package app.support

import billing.ConnectionListener
import com.android.billingclient.api.BillingResult
import com.calmetor.awesome_clock_ace.utils.BillingManager

class BillingSetupHandler(private val billingManager: BillingManager) : ConnectionListener {
    override fun onSetupFinished(result: BillingResult) {
        when (result.responseCode) {
            0 -> {
                val skuList = BillingManager.skuIds
                billingManager.querySkuDetails("subs", skuList)
                billingManager.querySkuDetails("inapp", skuList)
                billingManager.billingClient.queryPurchaseHistoryAsync("inapp", PurchaseHistoryHandler(billingManager))
            }
        }
        billingManager.restorePurchases(false)
    }

    override fun onDisconnected() {
    }

}
