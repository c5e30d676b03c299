// Stand-in for the CSJ ad SDK, which is not served here: only what the app calls; ads are plain placeholders.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener);

    void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener);
}
