package app.pro.callback

import network.ApiClient

/**
 * The result is untyped, so callers must cast it themselves.
 */
suspend fun accessTokenCoroutine(code: String): Any? {
    return ApiClient.getApi().getAccessToken(code)

}
