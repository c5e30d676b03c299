/*
 * Hosts one banner ad for the position named by its positionName XML attribute. Attaching
 * registers the view with AdvConfigManager, and detaching unregisters it and destroys any ad. When
 * the manager signals that ads may show and privacy has been accepted, reloadIfNotLoaded looks up
 * the position, discards the previous ad, inflates the banner layout and loads through
 * UnifiedBannerView for channel 0 or a TTAdSdk express banner for channel 1. A failed load calls
 * reloadIfNotLoaded again, and loadCount caps the attempts at two per view. The close button and
 * dislike choices hide the view through closeAd.
 */
package com.garvorio.base.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.garvorio.base.R;
import com.garvorio.base.adv.DislikeDialog;
import com.garvorio.base.adv.OnAdLoadListener;
import com.garvorio.base.bean.AdvPosition;
import com.garvorio.base.util.AdvConfigManager;
import com.garvorio.base.util.CommonUtil;
import com.garvorio.base.util.ParamsHolder;
import com.garvorio.base.util.SharePreferrencUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class AdvBannerView extends LinearLayout implements AdvConfigManager.AdvConfigListener {

    /**
     * Read once in the constructor; null when the attribute is absent, and passed unchanged to
     * getAdvPositionByName.
     */
    public String positionName;
    /**
     * Counts lookups that returned a position and started a load; nothing resets it, so once it
     * reaches 2, reloadIfNotLoaded does nothing for the rest of this view's life.
     */
    public int loadCount = 0;
    /**
     * Latest position returned by AdvConfigManager; both loaders read its ad id and channel from
     * here.
     */
    public AdvPosition advPosition;
    public LayoutInflater inflater;
    /**
     * Channel 0 banner; destroyed and nulled before every new load, and destroyed on detach.
     */
    public UnifiedBannerView bv;
    /**
     * Channel 1 ad, set only when the load returns at least one ad; it gets the same teardown as
     * bv.
     */
    public TTNativeExpressAd csjBannerAd;
    /**
     * Container inside the inflated layout; null until the first lookup that returns a position
     * inflates it.
     */
    public LinearLayout bannerLayout;

    /**
     * Shown or hidden by the channel 1 show and render callbacks; its click runs closeAd.
     */
    public View closeBtn;

    /**
     * Notified only from the channel 0 onADClosed callback.
     */
    public AdvBannerViewListener listener;
    public interface AdvBannerViewListener{
        public void onAdClose();
    }

    /**
     * Hides the view and empties the container without destroying the ad object; every caller is
     * reached only after inflation has set bannerLayout.
     */
    private void closeAd() {
        this.setVisibility(GONE);
        bannerLayout.removeAllViews();
    }

    public AdvBannerView(Context context) {
        this(context, null);
    }

    public AdvBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read with no default style, so positionName comes only from the XML tag.
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.AdvBannerView);
        positionName   = a.getString(R.styleable.AdvBannerView_positionName);
        a.recycle();
    }

    @Override
    public void onAdvIsAableToShow() {
        // The signal is ignored until the stored privacy flag is true.
        if(!SharePreferrencUtils.getInstance(getContext()).getIsPrivacyAccepted()){
            return;
        }
        reloadIfNotLoaded();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the view is attached; onDetachedFromWindow removes it.
        AdvConfigManager.getInstance(getContext()).addAdvConfigListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each ad's view is removed from the container before the ad itself is destroyed.
        if(bv != null){
            bannerLayout.removeAllViews();
            bv.destroy();
        }
        if(csjBannerAd!=null){
            bannerLayout.removeAllViews();
            csjBannerAd.destroy();
        }
        AdvConfigManager.getInstance(getContext()).removeAdvConfigListener(this);
    }

    @Override
    public void onVisibilityChanged(View changedView,int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setListener(AdvBannerViewListener listener){
        this.listener = listener;
    }

    public void reloadIfNotLoaded(){
        // Allows the first call and one retry after a failure. loadCount rises inside the async
        // callback, so it counts only lookups that returned a position.
        if(loadCount >= 2){
            return;
        }

        // The view is made visible first, so a banner closed earlier reappears; it is hidden again
        // when the global isAdvClose flag is set.
        this.setVisibility(VISIBLE);
        if(ParamsHolder.isAdvClose){
            this.setVisibility(GONE);
            return;
        }

        AdvConfigManager.getInstance(getContext()).getAdvPositionByName(positionName, advPosition, new AdvConfigManager.GetAdvPositionCallback() {
            @Override
            public void getAdvPositioncallback(final AdvPosition position) {
                advPosition = position;
                // A name with no configured position hides the banner and does not count as an
                // attempt.
                if(advPosition == null){
                    AdvBannerView.this.setVisibility(GONE);
                }else {
                    try {
                        // Any previous ad from either channel is destroyed first, so at most one
                        // ad object is held; exceptions from destroy are ignored.
                        if(bv != null){
                            bv.destroy();
                            bv = null;
                        }
                        if(csjBannerAd != null){
                            csjBannerAd.destroy();
                            csjBannerAd = null;
                        }
                    } catch (Exception e) {
                    }

                    loadCount ++;
                    AdvBannerView.this.setVisibility(VISIBLE);

                    // Clears the earlier inflated layout so that repeated loads do not stack
                    // banner layouts inside this view.
                    AdvBannerView.this.removeAllViews();
                    Log.e("peace", "adv bannerView onAttachedToWindow");
                    inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    inflater.inflate(R.layout.sltz_base_adv_banner, AdvBannerView.this);
                    bannerLayout = findViewById(R.id.adsMogoView);

                    ViewGroup.LayoutParams lp = AdvBannerView.this.getLayoutParams();
                    WindowManager wm = (WindowManager) getContext()
                            .getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();

                    int screenWidth ;
                    // Takes the shorter display side as the portrait width: on a 2340 by 1080
                    // display, screenWidth is 1080 in either orientation.
                    if(display.getWidth() > display.getHeight()){
                        screenWidth = display.getHeight();
                    } else {
                        screenWidth = display.getWidth();
                    }
                    Log.e("peace","screenWidth = "+screenWidth);
                    // A laid-out view wider than that, as in landscape with match_parent, is
                    // clamped to it; before layout getWidth is 0, so no clamp happens.
                    if(AdvBannerView.this.getWidth() > screenWidth){
                        lp.width = screenWidth;
                        AdvBannerView.this.setLayoutParams(lp);
                    }
                    closeBtn = findViewById(R.id.closeBtn);
                    closeBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            closeAd();
                        }
                    });
                    // A channel other than 0 or 1 still inflates the layout and counts an attempt,
                    // but loads nothing.
                    if(position.getChannel() == 0) {
                        //tencent
                        loadTencentAd(bannerLayout, new OnAdLoadListener() {
                            @Override
                            public void onLoadAdFail() {
                                // A failure retries through a fresh lookup; the loadCount cap
                                // stops this after the second attempt.
                                reloadIfNotLoaded();
                            }
                        });
                    } else if(position.getChannel() == 1){
                        //csj
                        loadCsjBanner(bannerLayout, new OnAdLoadListener() {
                            @Override
                            public void onLoadAdFail() {
                                reloadIfNotLoaded();
                            }
                        });
                    }

                }
            }
        });
    }

    private void onLoadAdFail(){

    }

    public void loadTencentAd(ViewGroup bannerLayout, final OnAdLoadListener onAdLoadListener){
        // Without an ad id the banner is hidden and onAdLoadListener is never called, so no retry
        // follows.
        if(advPosition==null || TextUtils.isEmpty(advPosition.getAdId())){
            setVisibility(GONE);
            return;
        }
        bannerLayout.removeAllViews();
        String bannerId = advPosition.getAdId();
        Log.e("peace","bannerId="+bannerId);
        // The context is cast to Activity, so the view must be inflated with an Activity context,
        // or a ClassCastException is thrown.
        bv = new UnifiedBannerView((Activity) getContext(), bannerId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                if(advPosition.getChannel() == 0){
                    // Once the view has a width, the height follows a 6.4:1 ratio: 1080 px wide
                    // gives (int)(1080/6.4) = 168 px, capped at the pixel value dip2px returns for
                    // 66 dp.
                    if(getWidth()>10){
                        int bannerHeight = (int) (AdvBannerView.this.getWidth()/6.4);
                        if(bannerHeight > CommonUtil.dip2px(getContext(),66)){
                            bannerHeight = CommonUtil.dip2px(getContext(),66);
                        }

                        ViewGroup.LayoutParams lp = AdvBannerView.this.getLayoutParams();
                        lp.height = bannerHeight;
                        AdvBannerView.this.setLayoutParams(lp);
                    }
                }
                // Success is reported first; the analytics event that follows carries the device
                // brand, model and system version.
                if(onAdLoadListener!=null){
                    onAdLoadListener.onLoadAdSuccess();
                }
                Log.e("peace","GDT banner ONBannerReceive");
                Map<String,String> params = new HashMap<>();
                params.put("brand", CommonUtil.getDeviceBrand());
                params.put("phone", CommonUtil.getSystemModel());
                params.put("sysversion", CommonUtil.getSystemVersion());

                MobclickAgent.onEvent(AdvBannerView.this.getContext(), "load_banner_success",params);
            }

            @Override
            public void onADExposure() {
            }
            @Override
            public void onADClosed() {
                Log.e("peace","onADClosed");
                AdvBannerView.this.setVisibility(GONE);
                if(listener!=null){
                    listener.onAdClose();
                }
            }
            @Override
            public void onADClicked() {
                Map<String,String> params = new HashMap<>();
                params.put("brand", CommonUtil.getDeviceBrand());
                params.put("phone", CommonUtil.getSystemModel());
                params.put("sysversion", CommonUtil.getSystemVersion());

                MobclickAgent.onEvent(AdvBannerView.this.getContext(), "banner_clicked",params);
            }
            @Override
            public void onADLeftApplication() {
            }
            @Override
            public void onNoAD(AdError adError) {
                // The listener is notified before the failure event is recorded, so another load
                // may already be under way when the error code and message are logged.
                if(onAdLoadListener!=null){
                    onAdLoadListener.onLoadAdFail();
                }

                Log.e("peace","loadTencentBanner banner onNoAD "+adError.getErrorMsg());
                Map<String,String> params = new HashMap<>();
                params.put("code", adError.getErrorCode()+"");
                params.put("msg", adError.getErrorMsg());
                params.put("brand", CommonUtil.getDeviceBrand());
                params.put("phone", CommonUtil.getSystemModel());
                params.put("sysversion", CommonUtil.getSystemVersion());

                MobclickAgent.onEvent(AdvBannerView.this.getContext(), "load_banner_fail",params);
            }
        });

        // Asks the SDK to rotate the banner with a refresh value of 30.
        bv.setRefresh(30);

        // The banner fills the container, with a white background behind it.
        bannerLayout.addView(bv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bannerLayout.setBackgroundColor(Color.WHITE);
        // Loading starts only after the banner view is in the container; results arrive through
        // the listener above.
        bv.loadAD();
    }


    private void loadCsjBanner(ViewGroup bannerLayout, final OnAdLoadListener onAdLoadListener) {
        // Reads the display metrics through the Activity, so the same Activity-context requirement
        // applies here.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getContext());
        Log.e("Peace","getWidth() = "+getWidth()+"  getMeasuredWidth ="+getMeasuredWidth()+" height="+getHeight());
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        int screenWidth;
        if(widthPixels>heightPixels){
            screenWidth = heightPixels;
        } else {
            screenWidth = widthPixels;
        }

        // A laid-out view narrower than the screen supplies the width instead, and 20 px or less
        // counts as not yet measured; for example, a 1080 px screen and a 1000 px view give 1000
        // px.
        if(getWidth()>20 && getWidth()<screenWidth){
            screenWidth = getWidth();
        }

        // The SDK takes the accepted size in dp, so the pixel width is converted and the height is
        // fixed at 60 dp.
        int expressViewWidth = CommonUtil.px2dip(getContext(),screenWidth);
        Log.e("peace","loadCsjBanner width="+expressViewWidth+" height="+60);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advPosition.getAdId()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 60) //期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if(onAdLoadListener!=null){
                    onAdLoadListener.onLoadAdFail();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Success is reported even for an empty list; in that case nothing is shown and no
                // retry runs.
                if(onAdLoadListener!=null){
                    onAdLoadListener.onLoadAdSuccess();
                }
                Log.e("peace", "loadCsjBanner onNativeExpressAdLoad ads.size=" + (ads == null ? 0 : ads.size()));
                if (ads == null || ads.size() <= 0) {
                    return;
                }
                // Only the first ad is used, since the slot requests one.
                csjBannerAd = ads.get(0);
                csjBannerAd.setSlideIntervalTime(30*1000);
                csjBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e("peace", "loadCsjBanner onAdClicked ");
                        Map<String,String> params = new HashMap<>();
                        params.put("brand", CommonUtil.getDeviceBrand());
                        params.put("phone", CommonUtil.getSystemModel());
                        params.put("sysversion", CommonUtil.getSystemVersion());
                        MobclickAgent.onEvent(AdvBannerView.this.getContext(), "banner_clicked_csj",params);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e("peace", "loadCsjBanner onAdShow ");
                        // The close button appears only once the ad shows, and only if the config
                        // enables it.
                        if(AdvConfigManager.getInstance(getContext()).getIsShowAdvClose()){
                            closeBtn.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("peace", "loadCsjBanner onRenderFail ");
                        // A failed render hides the close button and leaves the container as it
                        // was; no retry is triggered.
                        closeBtn.setVisibility(GONE);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e("peace", "loadCsjBanner onRenderSuccess ");
                        // The rendered view replaces the container's contents, centred at full
                        // width and wrapped height.
                        bannerLayout.removeAllViews();
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity =  Gravity.CENTER;
                        bannerLayout.addView(view,layoutParams);
                    }
                });
                //dislike设置
                csjBindDislike(csjBannerAd, false);
                // Listeners and dislike handling are bound before render, so the render callbacks
                // reach this view.
                csjBannerAd.render();
            }
        });
    }


    private void csjBindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // loadCsjBanner passes false, so only the default branch runs from this class; the custom
        // branch binds nothing unless there are filter words.
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(getContext(), dislikeInfo);

            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    closeAd();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback((Activity) getContext(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //屏蔽广告
                closeAd();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }
}
