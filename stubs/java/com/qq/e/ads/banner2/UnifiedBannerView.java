// Stand-in for the Tencent GDT ad SDK, which is not served here: only what the app calls; ads are plain placeholders.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/** Loads a placeholder banner (an orange box saying "AD"); a tap is a click, a long press closes it. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored in this stub, which loads the banner once; the GDT banner reloads on this interval.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdError refusal = GDTAdSdk.refusal(posId);
        Log.i("GDTAdSdk-standin", "banner " + posId + (refusal == null ? " loaded" : ": " + refusal.getErrorMsg()));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (refusal != null) {
                listener.onNoAD(refusal);
                return;
            }
            TextView ad = GDTAdSdk.placeholder(getContext());
            ad.setOnClickListener(v -> listener.onADClicked());
            ad.setOnLongClickListener(v -> {
                removeAllViews();
                listener.onADClosed();
                return true;
            });
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onADReceive();
            if (isAttachedToWindow()) {
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
