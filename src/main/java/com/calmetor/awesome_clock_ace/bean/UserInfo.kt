package com.calmetor.awesome_clock_ace.bean

import androidx.annotation.Keep

/**
 * 用户信息
 */
@Keep
data class UserInfo(
    /**
     * openId
     */
    val openId: String? = "",

    /**
     * 昵称
     */
    val username: String? = "",

    /**
     * 头像
     */
    val headImgeUrl: String? = "",

    /**
     * 是否是VIP
     */
    var isPro: Boolean? = false
)
