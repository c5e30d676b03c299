// Stand-in for the CSJ ad SDK, which is not served here: only what the app calls; ads are plain placeholders.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Started with an app id, it serves one placeholder ad (a blue box saying "AD") for any code id,
 * through the listener's callbacks on the main thread; an empty code id or a missing start gets
 * onError.
 */
public class TTAdSdk {
    static final String TAG = "TTAdSdk-standin";
    static final int ERROR_NOT_STARTED = 1;
    static final int ERROR_NO_CODE_ID = 2;
    private static TTAdConfig config;
    private static boolean started;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Only stores the config and ignores the context, whereas the real SDK initialises itself with
     * that context.
     */
    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        started = config != null && !TextUtils.isEmpty(config.appId);
        Log.i(TAG, "start app " + (config == null ? null : config.appId) + ": " + started);
        post(() -> {
            if (started) {
                callback.success();
            } else {
                callback.fail(ERROR_NOT_STARTED, "init with an app id first");
            }
        });
    }

    public static TTAdManager getAdManager() {
        return AdNative::new;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The placeholder that stands for an ad of this SDK: a blue box saying "AD". */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1E5AA8);
        return view;
    }

    /** Null when the slot can be served, else why not. */
    private static String refusal(AdSlot slot) {
        if (!started) {
            return "sdk not started";
        }
        return TextUtils.isEmpty(slot.codeId) ? "empty code id" : null;
    }

    private static class AdNative implements TTAdNative {
        private final Context context;

        AdNative(Context context) {
            this.context = context;
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            String refusal = refusal(slot);
            Log.i(TAG, "banner " + slot.codeId + (refusal == null ? " loaded" : ": " + refusal));
            post(() -> {
                if (refusal != null) {
                    listener.onError(started ? ERROR_NO_CODE_ID : ERROR_NOT_STARTED, refusal);
                } else {
                    listener.onNativeExpressAdLoad(Collections.singletonList(new ExpressAd(context, slot)));
                }
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            String refusal = refusal(slot);
            Log.i(TAG, "full screen " + slot.codeId + (refusal == null ? " loaded" : ": " + refusal));
            post(() -> {
                if (refusal != null) {
                    listener.onError(started ? ERROR_NO_CODE_ID : ERROR_NOT_STARTED, refusal);
                    return;
                }
                TTFullScreenVideoAd ad = new FullScreenAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }
    }

    /** Shows once, in TTFullScreenVideoActivity, which a tap closes. */
    private static class FullScreenAd implements TTFullScreenVideoAd {
        private boolean shown;

        @Override
        public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
            if (!shown) {
                shown = true;
                activity.startActivity(new Intent(activity, TTFullScreenVideoActivity.class));
            }
        }
    }

    /** Rendered as a placeholder of the accepted size; a tap is a click, a long press the dislike. */
    private static class ExpressAd implements TTNativeExpressAd {
        private final Context context;
        private final AdSlot slot;
        private final List<FilterWord> filterWords = new ArrayList<>(Arrays.asList(
                new FilterWord("Not interested"), new FilterWord("Seen too often")));
        private ExpressAdInteractionListener listener;
        private Activity dislikeActivity;
        private TTAdDislike.DislikeInteractionCallback dislikeCallback;
        private Dialog dislikeDialog;
        private boolean destroyed;

        ExpressAd(Context context, AdSlot slot) {
            this.context = context;
            this.slot = slot;
        }

        /**
         * The stub ignores this, so the banner never rotates; in the real SDK it sets the carousel
         * interval.
         */
        @Override
        public void setSlideIntervalTime(int millis) {
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            dislikeActivity = activity;
            dislikeCallback = callback;
        }

        @Override
        public void setDislikeDialog(Dialog dialog) {
            dislikeDialog = dialog;
        }

        @Override
        public DislikeInfo getDislikeInfo() {
            return () -> filterWords;
        }

        @Override
        public void render() {
            post(() -> {
                if (destroyed || listener == null) {
                    return;
                }
                float density = context.getResources().getDisplayMetrics().density;
                TextView view = placeholder(context);
                view.setMinHeight((int) (slot.heightDp * density));
                view.setOnClickListener(v -> listener.onAdClicked(v, 1));
                view.setOnLongClickListener(v -> showDislike());
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        post(() -> {
                            if (!destroyed) {
                                listener.onAdShow(v, 1);
                            }
                        });
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                listener.onRenderSuccess(view, slot.widthDp, slot.heightDp);
            });
        }

        private boolean showDislike() {
            if (dislikeDialog != null) {
                dislikeDialog.show();
            } else if (dislikeCallback != null) {
                String[] names = new String[filterWords.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = filterWords.get(i).getName();
                }
                new AlertDialog.Builder(dislikeActivity)
                        .setItems(names, (d, which) -> dislikeCallback.onSelected(which, names[which], false))
                        .setOnCancelListener(d -> dislikeCallback.onCancel())
                        .show();
                dislikeCallback.onShow();
            }
            return true;
        }

        /**
         * Only flags the ad as destroyed and leaves its rendered view in place, whereas the real
         * SDK releases the ad's resources.
         */
        @Override
        public void destroy() {
            destroyed = true;
        }
    }
}
