// Stand-in for the Tencent GDT ad SDK, which is not served here: only what the app calls; ads are plain placeholders.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/**
 * Loads a placeholder interstitial and shows it once in a dialog over the activity: an orange box
 * saying "AD"; a tap is a click, dismissing the dialog closes the ad.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The stub ignores the video option and both duration limits, while the real SDK applies them
     * to the interstitial video it loads.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadAD() {
        AdError refusal = GDTAdSdk.refusal(posId);
        Log.i("GDTAdSdk-standin", "interstitial " + posId + (refusal == null ? " loaded" : ": " + refusal.getErrorMsg()));
        post(() -> {
            if (destroyed) {
                return;
            }
            if (refusal != null) {
                listener.onNoAD(refusal);
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void show() {
        if (!loaded || destroyed || dialog != null) {
            return;
        }
        dialog = new Dialog(activity);
        post(() -> {
            if (destroyed || activity.isFinishing()) {
                return;
            }
            TextView ad = GDTAdSdk.placeholder(activity);
            ad.setTextSize(32);
            ad.setOnClickListener(v -> listener.onADClicked());
            int size = (int) (280 * activity.getResources().getDisplayMetrics().density);
            dialog.setContentView(ad, new ViewGroup.LayoutParams(size, size));
            dialog.setOnDismissListener(d -> listener.onADClosed());
            listener.onRenderSuccess();
            dialog.show();
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void destroy() {
        destroyed = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
