package com.calmetor.awesome_clock_ace.bean

import androidx.annotation.Keep

/**
 * 微信支付订单信息
 */
@Keep
data class WechatPayOrderInfo(
    /**
     * 时间戳
     */
    var timeStamp: String? = null,

    /**
     * 随机字符串
     */
    var nonceStr: String? = null,

    /**
     * 预支付交易会话标识
     */
    var prepayId: String? = null,

    /**
     * 签名算法类型
     */
    var signType: String? = null,

    /**
     * 支付签名
     */
    var paySign: String? = null,

    /**
     * 订单编号
     */
    var orderNum: String? = null,
)
