package network

import com.calmetor.awesome_clock_ace.bean.RequestData
import com.calmetor.awesome_clock_ace.bean.UserInfo
import com.calmetor.awesome_clock_ace.bean.WechatInfo
import com.calmetor.awesome_clock_ace.bean.WechatPayOrderInfo
import com.calmetor.awesome_clock_ace.bean.WechatToken
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * The app's server API plus the two WeChat OAuth calls, which take the full WeChat URL.
 */
interface ApiService {
    @GET
    suspend fun getAccessToken(@Url url: String): WechatToken?

    @GET
    suspend fun getWeChatUserInfo(@Url url: String): WechatInfo?

    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @Field("openid") openid: String,
        @Field("nickname") nickname: String,
        @Field("headimgurl") headimgurl: String,
        @Field("platform") platform: String
    ): RequestData<UserInfo>?

    /** [price] is in cents. */
    @FormUrlEncoded
    @POST("order/create")
    suspend fun createOrder(
        @Field("openId") openId: String,
        @Field("price") price: Int,
        @Field("type") type: Int,
        @Field("platform") platform: String
    ): RequestData<WechatPayOrderInfo>?

    /** Answers the paid user, or an error code with null data while the order is unpaid. */
    @FormUrlEncoded
    @POST("order/confirm")
    suspend fun confirmOrder(
        @Field("openId") openId: String,
        @Field("orderNum") orderNum: String
    ): RequestData<UserInfo>?

    @GET("user/info")
    suspend fun fetchUserInfo(@Query("openId") openId: String): RequestData<UserInfo>?

    @GET("user/restore")
    suspend fun restoreUserInfo(
        @Query("openId") openId: String,
        @Query("orderNum") orderNum: String
    ): RequestData<UserInfo>?
}

/**
 * Every request, the absolute WeChat URLs included, goes to the server named by the system
 * property [URL_PROPERTY]; the service is rebuilt when that property changes.
 */
object ApiClient {
    const val URL_PROPERTY = "flipclock.api.url"
    const val DEFAULT_URL = "http://localhost:8765/"

    private var baseUrl: String? = null
    private var api: ApiService? = null

    @JvmStatic
    @Synchronized
    fun getApi(): ApiService {
        val url = System.getProperty(URL_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() } ?: DEFAULT_URL
        api?.let { if (url == baseUrl) return it }
        val base = HttpUrl.get(if (url.endsWith("/")) url else "$url/")
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            // Keep path and query, but send to the configured scheme, host and port.
            .addInterceptor { chain ->
                val request = chain.request()
                val target = request.url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port()).build()
                chain.proceed(request.newBuilder().url(target).build())
            }
            .build()
        val service = Retrofit.Builder()
            .baseUrl(base)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        baseUrl = url
        api = service
        return service
    }
}
