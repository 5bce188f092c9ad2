package com.calmetor.awesome_clock_ace.bean

import androidx.annotation.Keep

/**
 * 微信信息
 */
@Keep
data class WechatInfo(
    // openid
    var openid: String? = null,
    // 用户头像
    var headimgurl: String? = null,
    // 用户昵称
    var nickname: String? = null,
)
