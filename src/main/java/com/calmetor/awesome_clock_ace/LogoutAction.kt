/*
 * Logs the user out by writing an empty JSON object over the stored user info, posting null to
 * user observers, showing a toast and setting the shared pro status to false.
 */
package com.calmetor.awesome_clock_ace

import com.calmetor.awesome_clock_ace.utils.BillingManager
import com.calmetor.awesome_clock_ace.utils.UserStore
import app.support.CommonUtils
import app.support.PrefsHelper

class LogoutAction(
    private val activity: ProActivity
) : () -> Unit {

    override fun invoke() {
        PrefsHelper.putValue("{}", "sp_key_user_info")
        UserStore.userInfoLiveData.postValue(null)
        CommonUtils.showToast(activity, "已退出登录")

        BillingManager.getInstance(GlobalApp.getInstance()).proStatus.value = false

    }
}
