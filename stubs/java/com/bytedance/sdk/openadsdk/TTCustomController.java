// Stand-in for the CSJ ad SDK, which is not served here: only what the app calls; ads are plain placeholders.
package com.bytedance.sdk.openadsdk;

/** What the app lets the SDK use; the stand-in uses none of it. */
public abstract class TTCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }
}
