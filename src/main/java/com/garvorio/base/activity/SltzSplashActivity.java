/*
 * Shows one full-screen splash ad, then either finishes (when the splash covers an app coming back
 * to the front) or starts the package's launch activity and finishes. The ad position comes in the
 * intent: channel 0 loads a banner view, and channel 1 loads an express ad sized to the screen in
 * dp. Both paths send success to onAdShown, which records the splash time and schedules goOn after
 * SHOW_MILLIS. They send failure to onAdFail, which may ask AdvConfigManager once for another
 * splash position. onDestroy drops pending callbacks and destroys whichever ad object was created.
 */
package com.garvorio.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garvorio.base.R;
import com.garvorio.base.bean.AdvPosition;
import com.garvorio.base.util.AdvConfigManager;
import com.garvorio.base.util.CommonUtil;
import com.garvorio.base.util.SharePreferrencUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Shows the splash ad of a position full screen for a few seconds, trying the other channel once
 * when the first fails and the config allows it, then closes (back to front) or goes on to the
 * app's main screen.
 */
public class SltzSplashActivity extends BaseAppCompatActivity {

    /**
     * How long a shown ad stays on screen before goOn runs: 3000 ms after the ad reports it is
     * shown.
     */
    public static final long SHOW_MILLIS = 3000;

    public ViewGroup container;
    /**
     * isBu allows one retry with another position after a failure; triedOther keeps that retry to
     * at most one.
     */
    public boolean isBu;
    /**
     * True finishes without starting the launch activity, so whatever lay under the splash
     * returns.
     */
    public boolean isBackToFront;
    public boolean triedOther = false;
    public UnifiedBannerView gdtAd;
    public TTNativeExpressAd csjAd;
    public Handler handler = new Handler(Looper.getMainLooper());

    public static void startMe(Context context, Integer channel, AdvPosition advPosition, boolean isBu, boolean isBackToFront) {
        Intent intent = new Intent(context, SltzSplashActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("advPosition", advPosition);
        intent.putExtra("isBu", isBu);
        intent.putExtra("isBackToFront", isBackToFront);
        // A non-activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sltz_base_activity_splash);
        container = findViewById(R.id.splashContainer);
        isBu = getIntent().getBooleanExtra("isBu", false);
        isBackToFront = getIntent().getBooleanExtra("isBackToFront", false);
        AdvPosition advPosition = (AdvPosition) getIntent().getSerializableExtra("advPosition");
        // A channel extra, when present, wins. Otherwise the position's own channel is used, or -1
        // when there is no position, and showAd treats -1 as a failure.
        int channel = getIntent().getIntExtra("channel", advPosition == null ? -1 : advPosition.getChannel());
        showAd(channel, advPosition);
    }

    /**
     * A missing position, an empty ad id or any channel other than 0 and 1 counts as a failure at
     * once.
     */
    private void showAd(int channel, AdvPosition advPosition) {
        if (advPosition == null || TextUtils.isEmpty(advPosition.getAdId())) {
            onAdFail(advPosition);
        } else if (channel == 0) {
            showGdtAd(advPosition);
        } else if (channel == 1) {
            showCsjAd(advPosition);
        } else {
            onAdFail(advPosition);
        }
    }

    private void showGdtAd(final AdvPosition advPosition) {
        gdtAd = new UnifiedBannerView(this, advPosition.getAdId(), new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                onAdShown();
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClosed() {
                goOn();
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onNoAD(AdError adError) {
                onAdFail(advPosition);
            }
        });
        // The banner fills the container. onADReceive then starts the display timer, and
        // onADClosed leaves early.
        container.addView(gdtAd, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        gdtAd.loadAD();
    }

    private void showCsjAd(final AdvPosition advPosition) {
        // The express ad takes its accepted size in dp, so the screen's pixel size is converted;
        // for example, 1080 px at density 3 gives 360 dp.
        int width = CommonUtil.px2dip(this, getResources().getDisplayMetrics().widthPixels);
        int height = CommonUtil.px2dip(this, getResources().getDisplayMetrics().heightPixels);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advPosition.getAdId())
                .setExpressViewAcceptedSize(width, height)
                .build();
        TTAdSdk.getAdManager().createAdNative(this).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                onAdFail(advPosition);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list of ads is handled like a load error.
                if (ads == null || ads.isEmpty()) {
                    onAdFail(advPosition);
                    return;
                }
                // Only the first ad is used. Its view joins the container only once rendering
                // succeeds, and onAdShow starts the timer.
                csjAd = ads.get(0);
                csjAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        onAdShown();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        onAdFail(advPosition);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    }
                });
                csjAd.render();
            }
        });
    }

    private void onAdShown() {
        SharePreferrencUtils.getInstance(this).saveLastSplashTime();
        // A second goOn, for example after the ad was closed, does nothing, because goOn returns
        // once isFinishing is true.
        handler.postDelayed(this::goOn, SHOW_MILLIS);
    }

    /** The other channel is tried once when the config allows it; otherwise the app goes on. */
    private void onAdFail(AdvPosition failed) {
        // Leaves without a retry in four cases: retries are off, one was already made, there is no
        // failed position to pass on, or the screen is already closing.
        if (!isBu || triedOther || failed == null || isFinishing()) {
            goOn();
            return;
        }
        // Set before the asynchronous lookup, so a further failure arriving meanwhile cannot start
        // a second retry.
        triedOther = true;
        AdvConfigManager.getInstance(this).getAdvPositionByName("splash", failed, new AdvConfigManager.GetAdvPositionCallback() {
            @Override
            public void getAdvPositioncallback(AdvPosition advPosition) {
                if (advPosition == null) {
                    goOn();
                } else {
                    // Removes any view left by the failed ad before the other position is shown.
                    container.removeAllViews();
                    showAd(advPosition.getChannel(), advPosition);
                }
            }
        });
    }

    private void goOn() {
        if (isFinishing()) {
            return;
        }
        // When not returning to the front, the launch activity is started first; a null launch
        // intent just finishes.
        if (!isBackToFront) {
            Intent main = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (main != null) {
                startActivity(main);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending goOn so it cannot run after destruction, then frees each ad object
        // that exists.
        handler.removeCallbacksAndMessages(null);
        if (gdtAd != null) {
            gdtAd.destroy();
        }
        if (csjAd != null) {
            csjAd.destroy();
        }
        super.onDestroy();
    }
}
