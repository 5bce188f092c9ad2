/*
 * Handles the order result: for non-null data it marks the stored user as pro and saves it, sets
 * the shared pro status to true and clears the per-user order entry; null does nothing.
 */
package com.calmetor.awesome_clock_ace

import com.calmetor.awesome_clock_ace.bean.RequestData
import com.calmetor.awesome_clock_ace.utils.BillingManager
import com.calmetor.awesome_clock_ace.utils.UserStore
import app.support.PrefsHelper

val ProPurchaseCallback: (RequestData<*>?) -> Unit = { data ->
    if (data != null) {
        val userInfo = UserStore.getUserInfo()
        userInfo?.isPro = true
        UserStore.setUserInfo(userInfo)

        BillingManager.getInstance(GlobalApp.getInstance()).proStatus.value = true

        PrefsHelper.putValue("", "sp_key_order_persistence${
            UserStore.getUserInfo()?.openId ?: ""
        }")
    }
}
