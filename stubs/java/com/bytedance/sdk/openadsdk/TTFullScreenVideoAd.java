// Stand-in for the CSJ ad SDK, which is not served here: only what the app calls; ads are plain placeholders.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName);
}
