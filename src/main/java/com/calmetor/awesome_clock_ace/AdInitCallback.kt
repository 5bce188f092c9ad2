/*
 * Ad SDK start callback that ignores both success and failure.
 */
package com.calmetor.awesome_clock_ace

import com.bytedance.sdk.openadsdk.TTAdSdk

class AdInitCallback : TTAdSdk.Callback {
    override fun success() {
    }

    override fun fail(code: Int, message: String?) {
    }

}
