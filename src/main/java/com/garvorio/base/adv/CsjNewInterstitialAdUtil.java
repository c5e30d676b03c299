/*
 * Loads a full-screen video ad for the given slot id through the ad SDK and shows it as soon as
 * the SDK reports it cached, telling an optional OnAdLoadListener how it went. Nothing is kept
 * between calls: each call builds a fresh loader from the activity, and the same activity is later
 * used to show the ad.
 */
package com.garvorio.base.adv;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class CsjNewInterstitialAdUtil {

    public static void showAd(final Activity activity, String adId, OnAdLoadListener onAdLoadListener){
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // A plain load request for the slot, with deep links allowed.
        mTTAdNative.loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if(onAdLoadListener != null){
                    // A load error is the only path that reports failure.
                    onAdLoadListener.onLoadAdFail();
                }
                Log.e("peace", "CsjInterstitialAdUtil onError "+code+" "+message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Nothing is shown here; display waits for the cached callback so the video is
                // ready to play.
                Log.e("peace", "CsjInterstitialAdUtil onFullScreenVideoAdLoad");
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.e("peace", "CsjInterstitialAdUtil onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.e("peace", "CsjInterstitialAdUtil onFullScreenVideoCached");
                // A null ad in this callback leaves the listener uncalled, so it hears neither
                // success nor failure.
                if(ttFullScreenVideoAd != null){
                    ttFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
                    if(onAdLoadListener != null){
                        // Success is reported only after a non-null ad has been asked to show.
                        onAdLoadListener.onLoadAdSuccess();
                    }
                }
            }
        });
    }
}
