/*
 * Counts started activities to tell when the app as a whole goes to the background or comes back,
 * and tells every registered ApplicationListener on each change. When the app returns after at
 * least a configured number of seconds away, it may show a splash or interstitial ad through
 * AdvConfigManager, unless the screen or the last resumed activity is excluded. onCreate returns
 * early in the auxiliary WebView and push processes; otherwise it records first use,
 * pre-initialises analytics and registers the lifecycle callbacks. Full analytics and ad setup
 * lives in initApplication, which onCreate does not call.
 */
package com.garvorio.base.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity;
import com.garvorio.base.bean.AdvConfig;
import com.garvorio.base.util.AdvConfigManager;
import com.garvorio.base.util.CommonUtil;
import com.garvorio.base.util.ConstantManager;
import com.garvorio.base.util.ParamsHolder;
import com.garvorio.base.util.SharePreferrencUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class SltzBaseApplication extends Application{

	/**
	 * Number of activities between onStart and onStop; 0 means background, and the step from 0 to
	 * 1 means the app came to the foreground.
	 */
	public int activityStartCount = 0;
	/**
     * 是否是首次启动
     */
    public boolean isFirstStart = true;

    /**
     * 退到后台的时间
     */
    public long toBackTime = System.currentTimeMillis();
    
    /**
     * Set on every resume; read on return to foreground to tell whether the last visible screen
     * was an ad screen.
     */
    public Activity currentShowActivity;
    
	/**
	 * Static, so registrations outlive any one Application object and are shared across the
	 * process.
	 */
	public static List<ApplicationListener> listeners = new ArrayList<ApplicationListener>();
	
	public static void addListener(ApplicationListener listener){
		// The contains check keeps a listener from being notified twice for one transition.
		if(!listeners.contains(listener)){
			listeners.add(listener);
		}
	}
	
	public static void removeListener(ApplicationListener listener){
		listeners.remove(listener);
	}
	
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Must run in attachBaseContext, before classes from secondary dex files are loaded.
		MultiDex.install(this);
	}
	
	public void initApplication(){
		Context context = getApplicationContext();
		// With ads closed and this channel value, both analytics init and ad loading are skipped.
		if(ParamsHolder.isAdvClose && "tencent".equals(CommonUtil.getUmengChanel(context))){
          return;
		}
		//正式初始化
		UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		//初始化并加载广告
		AdvConfigManager.getInstance(context).init();
	}
	
	//处理WebView在9.0的兼容性
		private void initWebView(){
	       // From API 28, WebView refuses to share one data directory across processes, so each
	       // non-main process gets a suffix named after its process.
	       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
		        String processName = Application.getProcessName();
		        if (!getPackageName().equals(processName)) {
		            WebView.setDataDirectorySuffix(processName);
		        }
			 }
		}
	
	@Override
	public void onCreate() {
		super.onCreate();
		initWebView();
		//推送和WebView相关的进程不做后续初始化
    	try{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
		        String processName = Application.getProcessName();
		        Log.e("peace", "processName="+processName);
		        // These processes return here, so ConstantManager.context, analytics pre-init and
		        // the lifecycle tracking are never set up in them.
		        if (processName.contains(":gtpwebview") || processName.contains(":pushcore")) {
		            return;
		        }
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		ConstantManager.context = this;
		SharePreferrencUtils.getInstance(this).saveFirstUseTime();
		UMConfigure.preInit(this, CommonUtil.getAppMetaData(this, "UMENG_APPKEY"), CommonUtil.getAppMetaData(this, "UMENG_CHANNEL"));
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStopped(Activity activity) {
				// Activity switches keep the count above zero: when A opens B, B starts (count 2)
				// before A stops (count 1), so no background event fires.
				activityStartCount--;
				if(activityStartCount == 0){
                    //应用退到后台啦
					isFirstStart = false;
					//记录最后一次退到后台的时间
					toBackTime = System.currentTimeMillis();
                    for(ApplicationListener listener:listeners){
                    	listener.onAppGotoBackground();
                    }					
				}				
			}
			@Override
			public void onActivityStarted(Activity activity) {
			  activityStartCount++;
			  if(activityStartCount == 1){
			  //应用切换到前台了
	           for(ApplicationListener listener:listeners){
	           	listener.onAppResumeFromBackground();
	           }
	           if(currentShowActivity!=null){
	        	     Log.e("peace", "currentShowActivity="+currentShowActivity.getLocalClassName());
	           }
	           AdvConfig advConfig = AdvConfigManager.advConfig;
	           // The interval is in seconds and defaults to 10 before any config loads; e.g. 10
	           // with 12000 ms away passes the check below.
	           int interval = advConfig==null?10:advConfig.getBackToFrontAdvTime();
			   // isFirstStart only turns false after a first trip to the background, so the
			   // initial launch never shows this ad.
			   if(!isFirstStart && System.currentTimeMillis()-toBackTime>interval*1000 && !ParamsHolder.isAdvClose){
		         //判断该activity是否需要此功能
			   	 boolean needCancelFeature = false;
			     String[] names = ConstantManager.getInstance().getBackToFrontExcludeActivities();
			     for(String name:names){
			    	 // The configured entry must contain the activity's local class name, so an
			    	 // entry with extra package prefix still matches.
			    	 if(name.contains(activity.getLocalClassName())){
			    		 needCancelFeature = true;
			    		 break;
			    	 }
			     }
			    	 
		         //证明启动了头条的插屏《激励》广告
			     if(currentShowActivity!=null && (currentShowActivity.getLocalClassName().contains("bytedance") 
			    		   || currentShowActivity.getLocalClassName().contains("com.qq")
			    		   || currentShowActivity instanceof TTFullScreenVideoActivity)){
				      Log.e("peace", "currentShowActivity is inter");
			    	  needCancelFeature = true;
			     }
			    //开屏广告和插屏广告界面切换到开显示开屏广告。。
				 if(!needCancelFeature){
					 // The ad only runs after the user has accepted the privacy terms.
					 boolean isPrivacyAccepted = SharePreferrencUtils.getInstance(getApplicationContext()).getIsPrivacyAccepted();
					 if(isPrivacyAccepted){
						 AdvConfigManager.getInstance(getApplicationContext()).startSpalshOrStartInterAd(activity, true);
					 }
				 }
			   }
			  }
			}
			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
			@Override
			public void onActivityResumed(Activity activity) {
				currentShowActivity = activity;
			}
			@Override
			public void onActivityPaused(Activity activity) {}
			@Override
			public void onActivityDestroyed(Activity activity) {}
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
		});
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());
			builder.detectFileUriExposure();
		}
	}
	
}
