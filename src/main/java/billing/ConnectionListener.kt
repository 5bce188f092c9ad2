package billing

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/** The billing client's connection listener, under the names the app uses. */
interface ConnectionListener : BillingClientStateListener {
    fun onSetupFinished(result: BillingResult)

    fun onDisconnected()

    override fun onBillingSetupFinished(result: BillingResult) = onSetupFinished(result)

    override fun onBillingServiceDisconnected() = onDisconnected()
}
