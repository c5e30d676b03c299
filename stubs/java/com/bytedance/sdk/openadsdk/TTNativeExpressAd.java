// Stand-in for the CSJ ad SDK, which is not served here: only what the app calls; ads are plain placeholders.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public interface TTNativeExpressAd {
    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    void setSlideIntervalTime(int millis);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    /** Long-pressing the ad offers these words in a list; picking one reports it here. */
    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    /** Long-pressing the ad shows this dialog instead of the list. */
    void setDislikeDialog(Dialog dialog);

    DislikeInfo getDislikeInfo();

    void render();

    void destroy();
}
