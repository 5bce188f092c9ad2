// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTCustomController (privacy controls base class).
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public TTCustomController() {
    }
}
