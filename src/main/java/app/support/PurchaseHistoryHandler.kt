/*
 * Turns pro status on when any purchase history record has a purchaseState other than 4 in its
 * JSON, with a missing field counting as 1. The response code is not checked, and this handler
 * never turns pro status off.
 */
package app.support

import billing.HistoryListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.calmetor.awesome_clock_ace.utils.BillingManager
import org.json.JSONObject

class PurchaseHistoryHandler(private val billingManager: BillingManager) : HistoryListener {

    override fun onHistoryResponse(result: BillingResult, records: List<PurchaseHistoryRecord>?) {
        if (!records.isNullOrEmpty()) {
            for (item in records) {
                // 检查购买状态是否为 PURCHASED (1)
                if (JSONObject(item.originalJson).optInt("purchaseState", 1) != 4 && billingManager.proStatus.value == false) {
                    billingManager.proStatus.value = true
                }
            }
        }
    }
}
