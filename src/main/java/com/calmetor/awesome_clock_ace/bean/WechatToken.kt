package com.calmetor.awesome_clock_ace.bean

import androidx.annotation.Keep

/**
 * 微信令牌信息
 */
@Keep
data class WechatToken(
    // 令牌
    var access_token: String? = null,
    // 过期时间
    var expires_in: String? = null,
    // 刷新令牌
    var refresh_token: String? = null,
    // openid
    var openid: String? = null,
    // 当前作用域
    var scope: String? = null,
    // unionid
    var unionid: String? = null,
    // 错误码
    var errcode: Int = 0,
    // 错误信息
    var errmsg: String? = null,
)
