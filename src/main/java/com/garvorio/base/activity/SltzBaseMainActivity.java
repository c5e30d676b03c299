package com.garvorio.base.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.garvorio.base.api.ApiManager;
import com.garvorio.base.application.SltzBaseApplication;
import com.garvorio.base.bean.FunctionSwitch;
import com.garvorio.base.util.AdvConfigManager;
import com.garvorio.base.util.CommonUtil;
import com.garvorio.base.util.ParamsHolder;
import com.garvorio.base.util.SdcardUtil;
import com.garvorio.base.util.SharePreferrencUtils;
import com.garvorio.base.view.PrivacyView;

import java.util.List;

import rx.Subscriber;

/**
 * The base of the main screen: shows the privacy consent until it is accepted, then initialises
 * storage, the function switch, the application and the ads.
 */
public abstract class SltzBaseMainActivity extends BaseAppCompatActivity implements PrivacyView.OnPrivacyAcceptedListener {
	public PrivacyView privacyView;

	public abstract int getPrivacyViewId();

	public abstract int getLayoutId();

	/**
	 * True keeps the app's files in its cache directory even with storage permissions.
	 */
	public abstract boolean onlyUseCacheStorage();

	public abstract CharSequence getPrivacyContent();

	public abstract String getPrivacyTitle();

	/**
	 * Called once the function switch request has ended, after onInited.
	 */
	public abstract void onFunctionSwithApiResult();

	/**
	 * Called once consent is given, after storage is set up.
	 */
	public abstract void onInited();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// The listener is set before either branch, so accept and reject both reach this activity.
		privacyView = findViewById(getPrivacyViewId());
		privacyView.setListener(this);
		// Consent given on an earlier run hides the privacy view and initialises at once.
		if (SharePreferrencUtils.getInstance(this).getIsPrivacyAccepted()) {
			privacyView.setVisibility(View.GONE);
			init();
		} else {
			privacyView.init(getPrivacyTitle(), getPrivacyContent());
			// The policy links in the content are spans that only a link movement method clicks.
			privacyView.getSltzBasePrivacyTv().setMovementMethod(LinkMovementMethod.getInstance());
			privacyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPrivacyAccepted() {
		init();
	}

	/**
	 * Without consent the app is not used: the screen closes.
	 */
	@Override
	public void onPrivacyRejected() {
		finish();
	}

	public void init() {
		// Storage paths are set first so that onInited can already use them.
		SdcardUtil.initSdPath(this, CommonUtil.getAppName(this), onlyUseCacheStorage());
		onInited();
		// onError and onNext both end in onFunctionSwitchLoaded, so the application is set up
		// whether or not the request succeeds. onCompleted adds nothing.
		ApiManager.getInstance(this).getFunctionSwitch(CommonUtil.getUmengChanel(this), (long) CommonUtil.getVersion(this), new Subscriber<List<FunctionSwitch>>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				onFunctionSwitchLoaded();
			}

			@Override
			public void onNext(List<FunctionSwitch> switches) {
				// The server answers the switches listed for this channel and version: any of them
				// closes the ads.
				if (!switches.isEmpty()) {
					ParamsHolder.isAdvClose = true;
				}
				onFunctionSwitchLoaded();
			}
		});
	}

	/**
	 * The application (analytics, ad config) is initialised once the switch is known, because
	 * initApplication reads ParamsHolder.isAdvClose.
	 */
	public void onFunctionSwitchLoaded() {
		((SltzBaseApplication) getApplication()).initApplication();
		onFunctionSwithApiResult();
		// Ads are opened last, after initApplication and the subclass callback have run.
		AdvConfigManager.getInstance(this).setAdvOpen(true);
	}
}
