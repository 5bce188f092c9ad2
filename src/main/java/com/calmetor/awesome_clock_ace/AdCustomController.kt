/*
 * Ad SDK custom controller that overrides nothing and keeps the inherited defaults.
 */
package com.calmetor.awesome_clock_ace

import com.bytedance.sdk.openadsdk.TTCustomController

class AdCustomController : TTCustomController()
