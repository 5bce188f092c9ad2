// Stands in for the app's backend and WeChat's OAuth endpoints: an in-memory HTTP server on
// 127.0.0.1 that the app reaches through network.ApiClient (system property flipclock.api.url).
package server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom

/** An order as the backend stores it; [price] is in cents. */
data class Order(
    val orderNum: String,
    val openId: String,
    val price: Int,
    val type: Int,
    val platform: String,
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    val paySign: String,
    val signType: String,
    val paid: Boolean = false
)

class StubServer {
    private class Account(val nickname: String, val headimgurl: String)
    private class Token(val openid: String, val expiresAt: Long)
    private class User(var nickname: String, var headimgurl: String)

    private val gson = Gson()
    private val random = SecureRandom()
    // Merchant data the backend signs pay requests with.
    private val appId = "YOUR_WECHAT_APP_ID"
    private val partnerId = "YOUR_WECHAT_PARTNER_ID"
    /**
     * The key is fresh random bytes for each server instance rather than a fixed merchant key, so
     * a paySign made here verifies only against this instance's key.
     */
    private val apiKey = hex(16)

    private val accounts = HashMap<String, Account>()   // WeChat: openid -> profile
    private val codes = HashMap<String, String>()       // WeChat: unused auth code -> openid
    private val tokens = HashMap<String, Token>()       // WeChat: access_token -> owner
    private val users = HashMap<String, User>()         // backend: openid -> user
    private val orders = LinkedHashMap<String, Order>() // backend: orderNum -> order
    private var orderSeq = 0

    private var server: HttpServer? = null

    val url: String
        get() = "http://127.0.0.1:${checkNotNull(server) { "not started" }.address.port}/"

    /** Binds 127.0.0.1:[port] (0 = any free port) and returns the bound port. */
    fun start(port: Int = 0): Int {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Registers (or updates) a WeChat account and issues a one-time auth code for it. */
    @Synchronized
    fun issueAuthCode(openid: String, nickname: String, headimgurl: String): String {
        accounts[openid] = Account(nickname, headimgurl)
        val code = hex(16)
        codes[code] = openid
        return code
    }

    /** What WeChat Pay's notification would do: the order becomes paid. */
    @Synchronized
    fun markPaid(orderNum: String) {
        val order = requireNotNull(orders[orderNum]) { "no order $orderNum" }
        orders[orderNum] = order.copy(paid = true)
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val params = params(exchange)
            synchronized(this) {
                when ("${exchange.requestMethod} ${exchange.requestURI.path}") {
                    "GET /sns/oauth2/access_token" -> 200 to accessToken(params)
                    "GET /sns/userinfo" -> 200 to userInfo(params)
                    "POST /user/login" -> 200 to login(params)
                    "POST /order/create" -> 200 to createOrder(params)
                    "POST /order/confirm" -> 200 to confirmOrder(params)
                    "GET /user/info" -> 200 to fetchUser(params)
                    "GET /user/restore" -> 200 to restoreUser(params)
                    else -> 404 to mapOf("code" to 404, "msg" to "not found")
                }
            }
        } catch (e: Exception) {
            500 to mapOf("code" to 500, "msg" to e.toString())
        }
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    // WeChat, reached through the backend: exchanges a one-time auth code for an access token. The
    // app secret is the backend's own, so a request that brings one from the app is refused.
    private fun accessToken(p: Map<String, String>): Any {
        if ("secret" in p) return wxError(40125, "invalid appsecret")
        // Only the code is checked here: appid and grant_type are ignored, whereas WeChat also
        // rejects a request with a wrong appid.
        val openid = codes.remove(p["code"] ?: "") ?: return wxError(40029, "invalid code")
        val token = hex(24)
        tokens[token] = Token(openid, System.currentTimeMillis() + 7200_000L)
        return mapOf(
            "access_token" to token, "expires_in" to 7200, "refresh_token" to hex(24),
            "openid" to openid, "scope" to "snsapi_userinfo", "errcode" to 0
        )
    }

    // WeChat: the profile behind a valid access token.
    private fun userInfo(p: Map<String, String>): Any {
        val token = tokens[p["access_token"] ?: ""]
        if (token == null || token.expiresAt < System.currentTimeMillis()) {
            return wxError(40001, "invalid credential, access_token is invalid or not latest")
        }
        if (p["openid"] != token.openid) return wxError(40003, "invalid openid")
        val account = accounts.getValue(token.openid)
        // Only these three fields come back; WeChat's userinfo also reports others such as sex,
        // country and privilege.
        return mapOf("openid" to token.openid, "nickname" to account.nickname, "headimgurl" to account.headimgurl)
    }

    // Backend: creates the user on first login, refreshes the profile on later ones.
    private fun login(p: Map<String, String>): Any {
        val openid = p["openid"] ?: ""
        if (openid.isEmpty()) return fail(1, "openid required")
        val nickname = p["nickname"] ?: ""
        val headimgurl = p["headimgurl"] ?: ""
        val user = users.getOrPut(openid) { User(nickname, headimgurl) }
        if (nickname.isNotEmpty()) user.nickname = nickname
        if (headimgurl.isNotEmpty()) user.headimgurl = headimgurl
        return ok(userJson(openid))
    }

    private fun createOrder(p: Map<String, String>): Any {
        val openId = p["openId"] ?: ""
        if (openId !in users) return fail(1, "unknown user")
        val price = p["price"]?.toIntOrNull()
        if (price == null || price <= 0) return fail(1, "invalid price")
        val orderNum = "%d%04d".format(System.currentTimeMillis(), ++orderSeq % 10000)
        // A real prepay id comes from WeChat Pay's unified order; this one is random and known to
        // no payment service.
        val prepayId = "wx" + hex(14)
        val nonceStr = hex(16)
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        // WeChat app-pay signature: MD5 over the sorted pay-request fields plus the merchant key.
        val signed = "appid=$appId&noncestr=$nonceStr&package=Sign=WXPay&partnerid=$partnerId" +
                "&prepayid=$prepayId&timestamp=$timeStamp&key=$apiKey"
        val paySign = MessageDigest.getInstance("MD5").digest(signed.toByteArray())
            .joinToString("") { "%02X".format(it) }
        val order = Order(
            orderNum, openId, price, p["type"]?.toIntOrNull() ?: 0, p["platform"] ?: "",
            prepayId, nonceStr, timeStamp, paySign, "MD5"
        )
        orders[orderNum] = order
        return ok(
            mapOf(
                "orderNum" to orderNum, "prepayId" to prepayId, "nonceStr" to nonceStr,
                "timeStamp" to timeStamp, "paySign" to paySign, "signType" to "MD5"
            )
        )
    }

    private fun confirmOrder(p: Map<String, String>): Any {
        val order = ownOrder(p) ?: return fail(1, "order not found")
        if (!order.paid) return fail(2, "unpaid")
        return ok(userJson(order.openId))
    }

    private fun fetchUser(p: Map<String, String>): Any {
        val openId = p["openId"] ?: ""
        if (openId !in users) return fail(1, "unknown user")
        return ok(userJson(openId))
    }

    private fun restoreUser(p: Map<String, String>): Any {
        val order = ownOrder(p) ?: return fail(1, "order not found")
        return ok(userJson(order.openId))
    }

    private fun ownOrder(p: Map<String, String>): Order? =
        orders[p["orderNum"] ?: ""]?.takeIf { it.openId == p["openId"] && it.openId in users }

    private fun userJson(openId: String): Map<String, Any> {
        val user = users.getValue(openId)
        return mapOf(
            "openId" to openId, "username" to user.nickname, "headImgeUrl" to user.headimgurl,
            "isPro" to orders.values.any { it.openId == openId && it.paid }
        )
    }

    private fun ok(data: Any) = mapOf("code" to 0, "msg" to "ok", "data" to data)
    private fun fail(code: Int, msg: String) = mapOf("code" to code, "msg" to msg)
    private fun wxError(code: Int, msg: String) = mapOf("errcode" to code, "errmsg" to msg)

    private fun hex(bytes: Int): String =
        ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /** Query parameters plus, for form posts, the decoded body fields. */
    private fun params(exchange: HttpExchange): Map<String, String> {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val form = exchange.requestHeaders.getFirst("Content-Type")
            ?.startsWith("application/x-www-form-urlencoded") == true
        return listOfNotNull(exchange.requestURI.rawQuery, body.takeIf { form })
            .flatMap { it.split('&') }
            .filter { it.isNotEmpty() }
            .associate {
                val pair = it.split('=', limit = 2)
                decode(pair[0]) to decode(pair.getOrElse(1) { "" })
            }
    }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
}
