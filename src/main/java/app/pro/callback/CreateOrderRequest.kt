package app.pro.callback

import com.calmetor.awesome_clock_ace.bean.RequestData
import com.calmetor.awesome_clock_ace.bean.UserInfo
import network.ApiClient

/**
 * Confirms a paid order with the server after WeChat reported payment success. The result is
 * null until the server has the order as paid.
 */
class CreateOrderRequest(private val openId: String, private val orderNum: String) :
    suspend () -> RequestData<UserInfo>? {
    override suspend fun invoke(): RequestData<UserInfo>? =
        ApiClient.getApi().confirmOrder(openId, orderNum)?.takeIf { it.code == 0 && it.data != null }
}
