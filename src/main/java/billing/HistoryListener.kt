package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener

/** The billing client's purchase-history listener, under the name the app uses. */
interface HistoryListener : PurchaseHistoryResponseListener {
    fun onHistoryResponse(result: BillingResult, records: List<PurchaseHistoryRecord>?)

    override fun onPurchaseHistoryResponse(result: BillingResult, records: MutableList<PurchaseHistoryRecord>?) =
        onHistoryResponse(result, records)
}
