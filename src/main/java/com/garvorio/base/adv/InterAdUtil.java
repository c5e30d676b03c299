/*
 * Requests an interstitial ad for an AdvPosition, applies video playback limits and shows the ad
 * as soon as it is received. showGdtAd creates the ad, publishes it, then starts the load. The
 * listener's callbacks then drive everything: receive notifies the caller and shows the ad,
 * exposure sets the shared showing flag and time, and close clears the flag and destroys the ad.
 * The two static values are state that other code can read while an ad is up.
 */
package com.garvorio.base.adv;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.garvorio.base.bean.AdvPosition;

/**
 * Holds the latest interstitial in a static field; each call's callbacks act on their own ad.
 */
public class InterAdUtil {

    public static UnifiedInterstitialAD interstitialAD;
    /**
     * True from exposure until close; a failed load or failed render never changes it.
     */
    public static boolean gdtInterShowing = false;
    /**
     * Epoch milliseconds of the latest exposure; 0 until the first one, and not reset on close.
     */
    public static long gdtInterShowTime = 0;

    /**
     * Makes video ads autoplay muted with a muted detail page, and limits video length to 2 to 30
     * seconds; the context argument is not used.
     */
    public static void setVideoOption(Context context, UnifiedInterstitialAD iad) {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.build();
        VideoOption option = builder.setAutoPlayMuted(true).setAutoPlayPolicy(1).setDetailPageMuted(true).build();
        iad.setVideoOption(option);
        iad.setMinVideoDuration(2);
        iad.setMaxVideoDuration(30);
    }

    public static void showGdtAd(Activity activity, final AdvPosition advPosition, final OnAdLoadListener onAdLoadListener){

        // The anonymous listener cannot capture a local variable that is assigned after it is
        // created, so the ad goes in a one-element array that the listener can read.
        final UnifiedInterstitialAD[] ad = new UnifiedInterstitialAD[1];
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Success is reported before show is tried, so the caller hears success even if
                // show then throws.
                if(onAdLoadListener != null){
                    onAdLoadListener.onLoadAdSuccess();
                }
                try {
                    if(ad[0] != null)
                    ad[0].show();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                // Reports failure only; the showing flag and time stay as they were.
                Log.e("peace", "GDT inter ad="+advPosition.getAdId()+"  onNoAD "+adError.getErrorMsg());
                if(onAdLoadListener != null){
                    onAdLoadListener.onLoadAdFail();
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                Log.e("peace", "GDT inter ad onADExposure");
                gdtInterShowing = true;
                gdtInterShowTime = System.currentTimeMillis();
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                Log.e("peace", "GDT inter ad onADClosed");
                // Closing clears the flag and destroys this call's ad; the static field may keep
                // the destroyed instance.
                gdtInterShowing = false;
                // Destroys the ad made by this call, not whatever interstitialAD holds by now.
                if(ad[0] != null)
                ad[0].destroy();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {
                // A render failure is only logged; the caller's listener is not told.
                Log.e("peace", "GDT inter ad="+advPosition.getAdId()+"  onRenderFail ");
            }
        };

        // Assigned before loadAD so the callbacks can reach it.
        interstitialAD = ad[0] = new UnifiedInterstitialAD(activity, advPosition.getAdId(), listener);
        // Options are set before loadAD so they apply to this request.
        setVideoOption(activity, interstitialAD);
        interstitialAD.loadAD();
    }
}
