package app.pro.callback

import network.ApiClient

/**
 * The result is untyped, so callers must cast it themselves.
 */
suspend fun accessTokenCoroutine(url: String): Any? {
    return ApiClient.getApi().getAccessToken(url)

}

/** The access-token request of a WeChat login; [url] is the whole token URL. */
class AccessTokenCoroutine(private val url: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? = accessTokenCoroutine(url)
}
