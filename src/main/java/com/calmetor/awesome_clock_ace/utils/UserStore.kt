/*
 * Keeps the current user in a LiveData, persisted as JSON in preferences, and mirrors its isPro
 * flag into BillingManager's pro status. Saved JSON is read once, on first access to the object.
 */
package com.calmetor.awesome_clock_ace.utils

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.support.PrefsHelper
import com.calmetor.awesome_clock_ace.GlobalApp
import com.calmetor.awesome_clock_ace.bean.UserInfo
import com.google.gson.Gson

object UserStore {
    private val gson = Gson()

    val userInfoLiveData: MutableLiveData<UserInfo?> = run {
        // Unreadable JSON gives a null user; with no saved JSON the pro flag keeps its current
        // value.
        val userInfo: UserInfo? = try {
            val json = PrefsHelper.getString2("sp_key_user_info")
            if (!json.isNullOrEmpty()) {
                val user = gson.fromJson(json, UserInfo::class.java)
                BillingManager.instanceHolder.getInstance(GlobalApp.getInstance()).proStatus.value =
                    user?.isPro == true
                user
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
        MutableLiveData(userInfo)
    }

    val userInfoSnapshot: LiveData<UserInfo?> = userInfoLiveData

    @JvmStatic
    fun getUserInfo(): UserInfo? {
        return userInfoSnapshot.value
    }

    fun setUserInfo(userInfo: UserInfo?) {
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        // setValue is allowed only on the main thread; elsewhere postValue applies later, so
        // getUserInfo called right after may still see the old user.
        if (isMainThread) {
            userInfoLiveData.value = userInfo
        } else {
            userInfoLiveData.postValue(userInfo)
        }
        val proStatus = BillingManager.instanceHolder.getInstance(GlobalApp.getInstance()).proStatus
        if (isMainThread) {
            proStatus.value = userInfo?.isPro == true
        } else {
            proStatus.postValue(userInfo?.isPro == true)
        }
        // Gson writes a null user as the text null, which reads back as a null user on the next
        // launch.
        PrefsHelper.putValue(gson.toJson(userInfo), "sp_key_user_info")
    }
}
