// Stand-in for the Tencent GDT ad SDK, which is not served here: only what the app calls; ads are plain placeholders.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError adError);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onRenderSuccess();

    void onRenderFail();
}
