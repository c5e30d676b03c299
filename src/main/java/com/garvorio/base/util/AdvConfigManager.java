/*
 * Loads the ad configuration, starts the two ad SDKs once a server-time wait allows it, and picks
 * and shows interstitial and splash ads. The parsed config lives in the static advConfig: the
 * cached JSON is read first, then the server copy replaces it, and every show path returns early
 * while it is null. Each ad request goes through getAdvPositionByName, which makes a weighted
 * random pick from a channel-specific or generic list, then through checkServerTime, which can
 * hold ads back until enough server time has passed since first use. Listeners are told only when
 * isSdkInited and isAdvOpen are both true, whichever becomes true last. Show frequency is limited
 * by the last successful show time stored in preferences.
 */
package com.garvorio.base.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.google.gson.Gson;
import com.qq.e.comm.managers.GDTAdSdk;
import com.garvorio.base.activity.SltzSplashActivity;
import com.garvorio.base.adv.CsjNewInterstitialAdUtil;
import com.garvorio.base.adv.InterAdUtil;
import com.garvorio.base.adv.OnAdLoadListener;
import com.garvorio.base.api.ApiManager;
import com.garvorio.base.bean.AdvConfig;
import com.garvorio.base.bean.AdvPosition;
import com.garvorio.base.bean.ServerTimeEntity;
import com.garvorio.base.bean.SystemConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Subscriber;

public class AdvConfigManager {

    /**
     * Shared by the static show methods; null until init parses cached or fetched JSON, and
     * replaced whenever a server copy arrives.
     */
    public static AdvConfig advConfig;
    public Context context;
    /**
     * Created on the first getInstance call; the context passed then is kept, and contexts passed
     * on later calls are ignored.
     */
    public static AdvConfigManager instance;
    /**
     * Registrations made through addAdvConfigListener, which keeps the same listener from being
     * added twice.
     */
    public List<AdvConfigListener> listeners = new ArrayList<AdvConfigListener>();
    /**
     * Set inside initSdks' server-time success callback, so it can become true long after init
     * returns.
     */
    public boolean isSdkInited = false;
    public boolean isAdvOpen = false;

    public interface AdvConfigListener{
        void onAdvIsAableToShow();
    }

    /**
     * Calls back at once if both flags are already true, so a listener added after readiness still
     * hears about it; this happens even when the listener was already registered.
     */
    public void addAdvConfigListener(AdvConfigListener listener){
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
        if(isSdkInited&&isAdvOpen){
            listener.onAdvIsAableToShow();
        }
    }
    public void removeAdvConfigListener(AdvConfigListener listener){
       listeners.remove(listener);
    }
    /**
     * Only a change to true, with the SDKs already started, notifies the listeners; setting false
     * tells nobody.
     */
    public void setAdvOpen(boolean advOpen) {
        isAdvOpen = advOpen;
        if(isAdvOpen&&isSdkInited){
            for (AdvConfigListener listener : listeners){
                listener.onAdvIsAableToShow();
            }
        }
    }


    /**
     * Shows the start interstitial and then the splash; each callee repeats the interval check
     * itself.
     */
    public void startSpalshOrStartInterAd(Activity activity,boolean isBackToFront){
        if(advConfig==null){
            return;
        }
        if(!checkIntervalTime(activity)){
            Log.e("peace","interval  not enough !!");
            return;
        }
        showInterAd(activity,"inter-start",null);
        showSplashAd(activity,isBackToFront);
    }

    /**
     * Callers check advConfig for null first, because it is read here directly. Interval values
     * are seconds, compared against milliseconds since the last saved show time. The result is
     * false under 5 s, under the global interval, or under a channel interval when one is set.
     * Example: interval 60, channel "xiaomi" with itvXm 300, last show 120 s ago: the first two
     * checks pass, 120000 < 300000 fails the third, and the result is false.
     */
    public static boolean checkIntervalTime(Context context){
        long lastSplashTime = SharePreferrencUtils.getInstance(context).getLastSplashTime();
        if((System.currentTimeMillis()-lastSplashTime)<5000){
            return false;
        }
        if(System.currentTimeMillis()-lastSplashTime<(advConfig.getInterval()*1000)){
            return false;
        }
        //部分渠道的特殊间隔
        int thisIntervalTime = 0;
        String chanel = CommonUtil.getUmengChanel(context);
        if("huawei".equals(chanel)){
            thisIntervalTime = advConfig.getItvHw();
        }
        if("pp".equals(chanel)){
            thisIntervalTime = advConfig.getItvPp();
        }
        if("vv".equals(chanel)){
            thisIntervalTime = advConfig.getItvVv();
        }
        if("xiaomi".equals(chanel)){
            thisIntervalTime = advConfig.getItvXm();
        }
        if("ry".equals(chanel)){
            thisIntervalTime = advConfig.getItvRy();
        }
        // A channel interval of 0, or any channel not listed above, adds no extra limit.
        if( thisIntervalTime>0 &&(System.currentTimeMillis()-lastSplashTime<( thisIntervalTime*1000))){
            return false;
        }
        return true;
    }

    /**
     * Channel 0 goes to the GDT interstitial helper and channel 1 to the CSJ one; any other value
     * shows nothing. A successful load saves the show time that checkIntervalTime reads. Only the
     * first attempt, where preAdvPostion is null, retries on failure, passing the failed position
     * so the lookup can try another SDK. A failed retry stops there because preAdvPostion is then
     * non-null.
     */
    public static void showInterAd(Activity context, String name, AdvPosition preAdvPostion){
        if(advConfig==null||ParamsHolder.isAdvClose){
            return;
        }
        if(!checkIntervalTime(context)){
            Log.e("peace", "splash time not enough");
            return;
        }
        getInstance(context).getAdvPositionByName(name, preAdvPostion, new GetAdvPositionCallback() {
            @Override
            public void getAdvPositioncallback(AdvPosition advPosition) {
                if(advPosition==null||TextUtils.isEmpty(advPosition.getAdId())){
                    return;
                }
                if(advPosition.getChannel().intValue()==0){
                    InterAdUtil.showGdtAd(context, advPosition,new OnAdLoadListener() {
                        @Override
                        public void onLoadAdSuccess() {
                            SharePreferrencUtils.getInstance(context).saveLastSplashTime();
                        }
                        @Override
                        public void onLoadAdFail() {
                            if(preAdvPostion==null){
                                showInterAd(context,name,advPosition);
                            }
                        }
                    });
                }else if(advPosition.getChannel().intValue()==1){
                    CsjNewInterstitialAdUtil.showAd(context, advPosition.getAdId(),  new OnAdLoadListener() {
                        @Override
                        public void onLoadAdSuccess() {
                            SharePreferrencUtils.getInstance(context).saveLastSplashTime();
                        }
                        @Override
                        public void onLoadAdFail() {
                            if(preAdvPostion==null){
                                showInterAd(context,name,advPosition);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Takes the "splash" position with no fallback and passes its SDK channel, the position, the
     * config's bu flag and isBackToFront to the splash activity.
     */
    public static void showSplashAd(Context context,boolean isBackToFront){
        if(advConfig==null||ParamsHolder.isAdvClose){
            return;
        }
        if(!checkIntervalTime(context)){
            Log.e("peace", "splash time not enough");
            return;
        }
        Log.e("peace","showSplashAd>>>>");
        getInstance(context.getApplicationContext()).getAdvPositionByName("splash", null,new GetAdvPositionCallback() {
            @Override
            public void getAdvPositioncallback(AdvPosition advPosition) {
                if(advPosition==null||TextUtils.isEmpty(advPosition.getAdId())){
                    return;
                }
                SltzSplashActivity.startMe(context,advPosition.getChannel(),advPosition,advConfig.isBu(),isBackToFront);
            }
        });
    }

    public static AdvConfigManager getInstance(Context context){
        if(instance==null){
            instance = new AdvConfigManager(context);
        }
        return instance;
    }

    public AdvConfigManager(Context context){
        this.context = context;
    }



    /**
     * Records a first server time only when none is stored. Errors are ignored, so the value stays
     * 0 and checkServerTime records it later. The cached config then starts the SDKs at once, and
     * the fetched config starts them only if the cache did not.
     */
    public void init(){
        //获取服务器时间作为首次使用时间
        if(SharePreferrencUtils.getInstance(context).getFirstServerTime()==0){
            ApiManager.getInstance(context).getServerTime(context,new Subscriber<ServerTimeEntity>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(ServerTimeEntity serverTimeEntity) {
                    Log.e("peace","init stime="+serverTimeEntity.getTime());
                    SharePreferrencUtils.getInstance(context).saveFirstServerTime(serverTimeEntity.getTime());
                }
            });
        }

        boolean isInited = false;
        try{
            // If the cached JSON fails to parse, the exception is swallowed and isInited stays
            // false, so the fetched config triggers initSdks instead.
            String lastAdvConfig = SharePreferrencUtils.getInstance(context).getAdvConfig();
            if(!TextUtils.isEmpty(lastAdvConfig)){
                advConfig = new Gson().fromJson(lastAdvConfig,AdvConfig.class);
                initSdks();
                isInited = true;
            }
        }catch (Exception e){}

        // Copied into an effectively final local so the anonymous subscriber can read it.
        boolean finalIsInited = isInited;
        ApiManager.getInstance(context).getSystemConfigByNmae(ConstantManager.getInstance().getAdvConfigKey(),new Subscriber<SystemConfig>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SystemConfig systemConfig) {
                // The raw value is saved before parsing, so a value that will not parse is still
                // cached, and the next init's try/catch ignores it.
                SharePreferrencUtils.getInstance(context).saveAdvConfig(systemConfig.getValue());
                try{
                    advConfig = new Gson().fromJson(systemConfig.getValue(),AdvConfig.class);
                    if(advConfig!=null){
                        // isInited only means initSdks was called; if its server-time check
                        // failed, getAdvPositionByName starts the SDKs later because isSdkInited
                        // is still false.
                        if (!finalIsInited) {
                            initSdks();
                        }
                    }
                }catch (Exception e){
                    return;
                }
            }
        });
    }

    /**
     * Gated by checkServerTime with no position, so only the config-level wait applies. On failure
     * nothing is set and a later ad lookup tries again. isSdkInited is set after starting
     * whichever SDKs have an app id, even if neither has one, and without waiting for their start
     * callbacks.
     */
    private void initSdks() {
        if (advConfig == null || ParamsHolder.isAdvClose) {
            return;
        }
        final String channel = CommonUtil.getUmengChanel(context);
        // Captured once, so the custom controller below gives fixed answers for the life of the
        // SDK. Comparisons treat this value as milliseconds.
        final long timePassed = CommonUtil.getUsedTime(context);
        checkServerTime(channel, null, new CheckServerTimeCallback() {
            @Override
            public void onSuccess() {
                Log.e("peace","initSdks>>>");
                if (!TextUtils.isEmpty(advConfig.getGdt())) {
                    GDTAdSdk.initWithoutStart(context.getApplicationContext(), advConfig.getGdt());
                    GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                        @Override
                        public void onStartSuccess() {
                        }
                        @Override
                        public void onStartFailed(Exception e) {
                        }
                    });
                }
                if (!TextUtils.isEmpty(advConfig.getCsj())) {
                    // network types that allow direct download
                    int[] typeWifi = new int[]{4, 3, 5, 6, 1};
                    // While the channel's cf* seconds have not yet passed in used time, the
                    // network-type array is emptied so no network allows direct download. Example:
                    // cfHw 3600 and timePassed 1800000 ms gives 1800000 < 3600000, so the array is
                    // emptied. The channel list here includes "sltz" but not "ry".
                    boolean isInWaitConfirm = false;
                    if ("huawei".equals(channel)) {
                        if (timePassed < (advConfig.getCfHw() * 1000)) {
                            Log.e("peace", "huawei in waitConfirm");
                            isInWaitConfirm = true;
                        }
                    }
                    if ("pp".equals(channel)) {
                        if (timePassed < (advConfig.getCfPp() * 1000)) {
                            Log.e("peace", "Oppo in waitConfirm");
                            isInWaitConfirm = true;
                        }
                    }
                    if ("vv".equals(channel)) {
                        if (timePassed < (advConfig.getCfVv() * 1000)) {
                            Log.e("peace", "Vivo in waitConfirm");
                            isInWaitConfirm = true;
                        }
                    }
                    if ("xiaomi".equals(channel)) {
                        if (timePassed < (advConfig.getCfXm() * 1000)) {
                            Log.e("peace", "Xiaomi in waitConfirm");
                            isInWaitConfirm = true;
                        }
                    }
                    if ("sltz".equals(channel)) {
                        if (timePassed < (advConfig.getCfSl() * 1000)) {
                            Log.e("peace", "Sltz  in waitConfirm");
                            isInWaitConfirm = true;
                        }
                    }

                    if (isInWaitConfirm) {
                        typeWifi = new int[]{};
                        Log.e("peace", "channel is in waitConfirm set empty");
                    }

                    TTAdSdk.init(context, new TTAdConfig.Builder()
                            .appId(advConfig.getCsj())
                            .appName(CommonUtil.getAppName(context))
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .debug(false)
                            .directDownloadNetworkType(typeWifi)
                            .supportMultiProcess(false)
                            .customController(new TTCustomController() {

                                @Override
                                public boolean isCanUseLocation() {
                                    // Location and external-storage writes are always refused to
                                    // the CSJ SDK.
                                    return false;
                                }

                                @Override
                                public boolean isCanUseWriteExternal() {
                                    return false;
                                }


                                // Uses the timePassed captured at init. If the SDKs start at 20
                                // minutes of use, phone state is allowed (past 10 min) but the
                                // Android ID stays refused for that SDK instance.
                                @Override
                                public boolean isCanUseAndroidId() {
                                    if (timePassed < (30 * 60 * 1000)) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }

                                @Override
                                public boolean isCanUsePhoneState() {
                                    if (timePassed < (10 * 60 * 1000)) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                            })
                            .build());
                    TTAdSdk.start(new TTAdSdk.Callback() {
                        @Override
                        public void success() {
                        }

                        @Override
                        public void fail(int code, String msg) {
                        }
                    });
                }
                isSdkInited = true;
                if (isAdvOpen) {
                    for (AdvConfigListener listener : listeners) {
                        listener.onAdvIsAableToShow();
                    }
                }
            }

            @Override
            public void onFail() {
                Log.e("peace", channel + " wait time not enough do not initSdks");
            }
        });
    }

    /**
     * Tries the key name + "-" + channel first and falls back to the bare name. The callback
     * always gets null when neither list exists.
     */
    public void getAdvPositionByName(String name, AdvPosition preAdvPostion, GetAdvPositionCallback callback){
        AdvPosition findAdvPosition = null;
        Log.e("peace", "position "+name);
        if(advConfig==null||advConfig.getAds()==null){
            callback.getAdvPositioncallback(null);
            return;
        }
        String chanel = CommonUtil.getUmengChanel(context);
        List<AdvPosition> list = advConfig.getAds().get(name+"-"+chanel);
        if(list==null){
            list = advConfig.getAds().get(name);
            Log.e("peace",name+"  getAdvPositionByName  with channel  is null ");
        }else{
            Log.e("peace",name+"  getAdvPositionByName  with channel  is not null >>>>>>>>>> size= "+list.size());
        }
        if(list==null){
            callback.getAdvPositioncallback(null);
            return;
        }
        // Weighted pick: a draw from 1 to 10000 is compared with the running sum of rates. Entries
        // closed for this channel, or not opened for it when an open list exists, add nothing.
        // Example: rates 3000 and 7000 with a draw of 4500 gives 3000 < 4500, then 10000 ≥ 4500,
        // so the second entry wins. When rates sum to under 10000, draws above the sum find
        // nothing and give null.
        if(preAdvPostion==null){
            int pick = new Random().nextInt(10000)+1;
            int totalRate = 0;
            for(AdvPosition advPosition:list){
                if(advPosition.getClose()!=null&&advPosition.getClose().size()>0){
                    if(advPosition.getClose().contains(chanel)){
                        Log.e("peace",name+" this channel close this ad");
                        continue;
                    }
                }
                if(advPosition.getOpen()!=null&&advPosition.getOpen().size()>0){
                    if(!advPosition.getOpen().contains(chanel)){
                        Log.e("peace",name+" this channel do not open this ad");
                        continue;
                    }
                }
                totalRate+=advPosition.getRate();
                if(pick<=totalRate){
                    findAdvPosition = advPosition;
                    break;
                }
            }
        }else{
            // Fallback after a failed show: when the bu flag is set, the first entry on a
            // different SDK channel is chosen, ignoring rates and open/close lists. Otherwise the
            // result is null.
            if(advConfig.isBu()){
                for(AdvPosition advPosition:list){
                    if(advPosition.getChannel().intValue()!=preAdvPostion.getChannel().intValue()){
                        findAdvPosition = advPosition;
                        break;
                    }
                }
            }
        }

        AdvPosition finalFindAdvPosition = findAdvPosition;
        // Even the chosen position must pass the server-time wait, and a position's own wait can
        // only lengthen it. Success also starts the SDKs if that has not happened yet.
        checkServerTime(chanel, findAdvPosition, new CheckServerTimeCallback() {
            @Override
            public void onSuccess() {
                if(!isSdkInited){
                    initSdks();
                }
                callback.getAdvPositioncallback(finalFindAdvPosition);
            }

            @Override
            public void onFail() {
                Log.e("peace", chanel + " wait time not enough position=" + name);
                callback.getAdvPositioncallback(null);
            }
        });
    }

    /**
     * A stored device number skips the wait entirely. Otherwise the wait in seconds is the
     * channel's config value, raised to the position's value if that is larger. Example: waitXm
     * 86400 and position waitXm 172800 gives 172800. Channels not listed get 0, which succeeds at
     * once.
     */
    private void checkServerTime(String chanel,AdvPosition findAdvPosition,CheckServerTimeCallback callback){
        if(SharePreferrencUtils.getInstance(context).getDeviceNo()!=null){
            callback.onSuccess();
            return;
        }
        long waitTime=0;
        if("huawei".equals(chanel)){
            waitTime = advConfig.getWaitHw();
        }
        if("pp".equals(chanel)){
            waitTime = advConfig.getWaitPp();
        }
        if("vv".equals(chanel)){
            waitTime = advConfig.getWaitVv();
        }
        if("xiaomi".equals(chanel)){
            waitTime = advConfig.getWaitXm();
        }
        if("sltz".equals(chanel)){
            waitTime = advConfig.getWaitSl();
        }
        if("ry".equals(chanel)){
            waitTime = advConfig.getWaitRy();
        }
        if("tencent".equals(chanel)){
            waitTime = advConfig.getWaitTx();
        }
        if("baidu".equals(chanel)){
            waitTime = advConfig.getWaitBd();
        }

        if(findAdvPosition!=null){
            long thisWaitTime = 0L;
            if("huawei".equals(chanel)){
                thisWaitTime = findAdvPosition.getWaitHw();
            }
            if("pp".equals(chanel)){
                thisWaitTime = findAdvPosition.getWaitPp();
            }
            if("vv".equals(chanel)){
                thisWaitTime = findAdvPosition.getWaitVv();
            }
            if("xiaomi".equals(chanel)){
                thisWaitTime = findAdvPosition.getWaitXm();
            }
            if("sltz".equals(chanel)){
                thisWaitTime = findAdvPosition.getWaitSl();
            }
            if("ry".equals(chanel)){
                thisWaitTime = findAdvPosition.getWaitRy();
            }
            if("tencent".equals(chanel)){
                thisWaitTime = findAdvPosition.getWaitTx();
            }
            if("baidu".equals(chanel)){
                thisWaitTime = findAdvPosition.getWaitBd();
            }
            if(thisWaitTime>waitTime){
                waitTime = thisWaitTime;//取最大值
            }
        }
        if(waitTime>0){
            long finalWaitTime = waitTime;
            ApiManager.getInstance(context).getServerTime(context,new Subscriber<ServerTimeEntity>() {
                @Override
                public void onCompleted() {
                }
                @Override
                public void onError(Throwable e) {
                    callback.onFail();
                }
                @Override
                public void onNext(ServerTimeEntity serverTimeEntity) {
                    // With no first time stored, this call stores it and fails, so the wait counts
                    // from here. Afterwards it succeeds only once server time minus the stored
                    // time exceeds wait × 1000 ms. A network error also fails.
                    long stime = SharePreferrencUtils.getInstance(context).getFirstServerTime();
                    if(stime==0){
                        SharePreferrencUtils.getInstance(context).saveFirstServerTime(serverTimeEntity.getTime());
                        callback.onFail();
                    }else{
                        if((serverTimeEntity.getTime()-stime)>(finalWaitTime*1000)){
                            callback.onSuccess();
                        }else{
                            callback.onFail();
                        }
                    }
                }
            });
        }else{
            callback.onSuccess();
        }
    }

    public interface GetAdvPositionCallback{
        void getAdvPositioncallback(AdvPosition advPosition);
    }

    public interface CheckServerTimeCallback{
        void onSuccess();
        void onFail();
    }

    /**
     * Without a loaded config the banner-close flag reads false.
     */
    public boolean getIsShowAdvClose() {
        if(advConfig==null){
            return  false;
        }
        return advConfig.isBannerClose();
    }

    /**
     * Returns 1000000 when there is no config or no GDT app id; otherwise the configured value.
     */
    public int getRewardFree(){
        if(advConfig==null || advConfig.getGdt()==null){
            return  1000000;
        }
        return advConfig.getRewardFree();
    }
}
