// Stand-in for the Tencent GDT ad SDK, which is not served here: only what the app calls; ads are plain placeholders.
package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {
    private static String appId;
    private static boolean started;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        started = !TextUtils.isEmpty(appId);
        Log.i("GDTAdSdk-standin", "start app " + appId + ": " + started);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started) {
                listener.onStartSuccess();
            } else {
                listener.onStartFailed(new IllegalStateException("init with an app id first"));
            }
        });
    }

    /** Stand-in's own: why an ad for this position id can't be served, or null when it can. */
    public static AdError refusal(String posId) {
        if (!started) {
            return new AdError(1, "sdk not started");
        }
        return TextUtils.isEmpty(posId) ? new AdError(2, "empty position id") : null;
    }

    /** The placeholder that stands for an ad of this SDK: an orange box saying "AD". */
    public static TextView placeholder(Context context) {
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFFC05A00);
        return ad;
    }
}
