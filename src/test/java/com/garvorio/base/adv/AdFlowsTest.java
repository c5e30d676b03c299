package com.garvorio.base.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity;
import com.garvorio.base.R;
import com.garvorio.base.activity.SltzSplashActivity;
import com.garvorio.base.application.SltzBaseApplication;
import com.garvorio.base.bean.AdvPosition;
import com.garvorio.base.util.AdvConfigManager;
import com.garvorio.base.util.ConstantManager;
import com.garvorio.base.util.ParamsHolder;
import com.garvorio.base.util.SharePreferrencUtils;
import com.garvorio.base.view.AdvBannerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.qq.e.comm.managers.GDTAdSdk;
import com.umeng.analytics.MobclickAgent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.io.IOException;
import java.time.Duration;

import backend.BackendStub;

/** The ad flows of the base library, with the ad config on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {
    private SltzBaseApplication app;

    @Before
    public void setUp() {
        BackendStub.forTests();
        app = (SltzBaseApplication) RuntimeEnvironment.getApplication();
        AdvConfigManager.instance = null;
        AdvConfigManager.advConfig = null;
        SharePreferrencUtils.instance = null;
        ParamsHolder.isAdvClose = false;
        MobclickAgent.events.clear();
        // A fresh device: neither ad SDK has been started.
        GDTAdSdk.initWithoutStart(app, null);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            public void onStartSuccess() {
            }

            public void onStartFailed(Exception e) {
            }
        });
        TTAdSdk.init(app, new TTAdConfig.Builder().build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            public void success() {
            }

            public void fail(int code, String msg) {
            }
        });
        SharePreferrencUtils.getInstance(app).setPrivacyAccepted();
    }

    @AfterClass
    public static void restoreServerConfig() throws IOException {
        for (JsonElement config : JsonParser.parseReader(new FileReader("stubs/server/data.json"))
                .getAsJsonObject().getAsJsonArray("systemConfigs")) {
            if ("xypiano_adv_config".equals(config.getAsJsonObject().get("name").getAsString())) {
                BackendStub.forTests().putSystemConfig("xypiano_adv_config", config.getAsJsonObject().get("value").toString());
            }
        }
    }

    /** An ad config, written with ' for ", that always names the CSJ app. */
    private static String cfg(String body) {
        return ("{'csj':'csj-app'," + body + "}").replace('\'', '"');
    }

    /** Puts the config on the server stand-in and starts the app's ads as the consent flow does. */
    private void loadConfig(String json) throws Exception {
        BackendStub.forTests().putSystemConfig(ConstantManager.getInstance().getAdvConfigKey(), json);
        app.initApplication();
        for (int i = 0; i < 250 && AdvConfigManager.advConfig == null; i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private String positionOf(String name) {
        final AdvPosition[] found = new AdvPosition[1];
        AdvConfigManager.getInstance(app).getAdvPositionByName(name, null, p -> found[0] = p);
        return found[0] == null ? null : found[0].getAdId();
    }

    /** A banner with the position name "banner", in a shown activity, once ads are open. */
    private AdvBannerView showBanner(Activity activity) {
        AdvBannerView banner = new AdvBannerView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.positionName, "banner").build());
        activity.setContentView(banner);
        AdvConfigManager.getInstance(app).setAdvOpen(true);
        idle();
        return banner;
    }

    private void comeBackAfter(ActivityController<?> controller, int seconds) {
        controller.pause().stop();
        app.toBackTime -= seconds * 1000L;
        controller.restart().resume();
        idle();
    }

    @Test
    public void initKeepsTheServerConfigAndPicksPositionsByRateChannelAndLists() throws Exception {
        String json = cfg("'gdt':'gdt-app','ads':{'banner':[{'channel':0,'adId':'closed','rate':10000,'close':['official']},"
                + "{'channel':0,'adId':'elsewhere','rate':10000,'open':['huawei']},{'channel':0,'adId':'never','rate':0},"
                + "{'channel':1,'adId':'picked','rate':10000,'open':['official']}],"
                + "'inter':[{'channel':0,'adId':'generic','rate':10000}],'inter-official':[{'channel':1,'adId':'forChannel','rate':10000}]}");
        loadConfig(json);
        assertEquals(json, SharePreferrencUtils.getInstance(app).getAdvConfig());
        assertTrue(AdvConfigManager.getInstance(app).isSdkInited);
        assertEquals("picked", positionOf("banner"));
        assertEquals("forChannel", positionOf("inter"));
        assertNull(positionOf("splash"));
    }

    @Test
    public void csjBannerLoadsShowsItsCloseButtonAndCloses() throws Exception {
        loadConfig(cfg("'bannerClose':true,'ads':{'banner':[{'channel':1,'adId':'csj-banner','rate':10000}]}"));
        AdvBannerView banner = showBanner(Robolectric.setupActivity(Activity.class));
        View ad = banner.bannerLayout.getChildAt(0);
        assertEquals("AD", ((TextView) ad).getText().toString());
        assertEquals(View.VISIBLE, banner.closeBtn.getVisibility());
        ad.performClick();
        assertTrue(MobclickAgent.events.toString(), MobclickAgent.events.get(0).startsWith("banner_clicked_csj"));
        banner.closeBtn.performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void dislikeClosesTheCsjBannerThatHasNoCloseButton() throws Exception {
        loadConfig(cfg("'bannerClose':false,'ads':{'banner':[{'channel':1,'adId':'csj-banner','rate':10000}]}"));
        AdvBannerView banner = showBanner(Robolectric.setupActivity(Activity.class));
        assertEquals(View.GONE, banner.closeBtn.getVisibility());
        banner.bannerLayout.getChildAt(0).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void gdtBannerLoadsAndClosesItself() throws Exception {
        loadConfig(cfg("'gdt':'gdt-app','ads':{'banner':[{'channel':0,'adId':'gdt-banner','rate':10000}]}"));
        AdvBannerView banner = showBanner(Robolectric.setupActivity(Activity.class));
        assertEquals("AD", ((TextView) banner.bv.getChildAt(0)).getText().toString());
        assertTrue(MobclickAgent.events.toString(), MobclickAgent.events.get(0).startsWith("load_banner_success"));
        final boolean[] closed = {false};
        banner.setListener(() -> closed[0] = true);
        banner.bv.getChildAt(0).performLongClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(closed[0]);
    }

    @Test
    public void gdtInterstitialShowsAndCloses() throws Exception {
        loadConfig(cfg("'gdt':'gdt-app','ads':{'inter-start':[{'channel':0,'adId':'gdt-inter','rate':10000}]}"));
        AdvConfigManager.showInterAd(Robolectric.setupActivity(Activity.class), "inter-start", null);
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(InterAdUtil.gdtInterShowing);
        assertTrue(SharePreferrencUtils.getInstance(app).getLastSplashTime() > 0);
        ad.dismiss();
        idle();
        assertFalse(InterAdUtil.gdtInterShowing);
    }

    @Test
    public void interstitialFallsBackToCsjOnlyWhenBuIsSet() throws Exception {
        // No GDT app id: the GDT stand-in is not started and refuses the first channel.
        loadConfig(cfg("'bu':false,'ads':{'inter-start':[{'channel':0,'adId':'gdt-inter','rate':10000},{'channel':1,'adId':'csj-inter','rate':0}]}"));
        Activity activity = Robolectric.setupActivity(Activity.class);
        AdvConfigManager.showInterAd(activity, "inter-start", null);
        idle();
        assertNull(nextStarted());
        AdvConfigManager.advConfig.bu = true;
        AdvConfigManager.showInterAd(activity, "inter-start", null);
        idle();
        assertEquals(TTFullScreenVideoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SharePreferrencUtils.getInstance(app).getLastSplashTime() > 0);
    }

    @Test
    public void splashFallsBackToCsjThenGoesOnToTheMainScreen() throws Exception {
        loadConfig(cfg("'bu':true,'ads':{'splash':[{'channel':0,'adId':'gdt-splash','rate':10000},{'channel':1,'adId':'csj-splash','rate':0}]}"));
        AdvConfigManager.showSplashAd(Robolectric.setupActivity(Activity.class), false);
        idle();
        SltzSplashActivity splash = Robolectric.buildActivity(SltzSplashActivity.class, nextStarted()).setup().get();
        idle();
        assertEquals("AD", ((TextView) splash.container.getChildAt(0)).getText().toString());
        assertTrue(splash.csjAd != null && SharePreferrencUtils.getInstance(app).getLastSplashTime() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SltzSplashActivity.SHOW_MILLIS));
        assertTrue(splash.isFinishing());
        assertEquals("com.garvorio.peace.piano.activity.MainActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void comingBackAfterTheConfiguredTimeShowsTheSplashButNotOverAnExcludedActivity() throws Exception {
        loadConfig(cfg("'gdt':'gdt-app','backToFrontAdvTime':30,'ads':{'splash':[{'channel':0,'adId':'gdt-splash','rate':10000}]}"));
        // The splash screen itself is excluded (shipped settings); without a position it just closes.
        ActivityController<SltzSplashActivity> excluded = Robolectric.buildActivity(SltzSplashActivity.class,
                new Intent(app, SltzSplashActivity.class).putExtra("isBackToFront", true)).setup();
        comeBackAfter(excluded, 31);
        assertNull(nextStarted());
        excluded.pause().stop();

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertNull("too soon", nextStarted());
        comeBackAfter(screen, 31);
        Intent intent = nextStarted();
        assertTrue(intent.getBooleanExtra("isBackToFront", false));
        SltzSplashActivity splash = Robolectric.buildActivity(SltzSplashActivity.class, intent).setup().get();
        idle();
        assertEquals("AD", ((TextView) splash.gdtAd.getChildAt(0)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SltzSplashActivity.SHOW_MILLIS));
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    private static final String ALL_PLACES = "'gdt':'gdt-app','ads':{'banner':[{'channel':0,'adId':'b','rate':10000}],"
            + "'inter-start':[{'channel':0,'adId':'i','rate':10000}],'splash':[{'channel':0,'adId':'s','rate':10000}]}";

    @Test
    public void advCloseAndMissingConsentKeepEveryAdOff() throws Exception {
        ParamsHolder.isAdvClose = true;
        loadConfig(cfg(ALL_PLACES));
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        comeBackAfter(screen, 31);
        AdvConfigManager.showInterAd(screen.get(), "inter-start", null);
        AdvConfigManager.showSplashAd(screen.get(), false);
        assertTrue(showBanner(screen.get()).bv == null);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());

        ParamsHolder.isAdvClose = false;
        SharePreferrencUtils.getInstance(app).setPrivacyRejected();
        AdvConfigManager.getInstance(app).init();
        idle();
        assertTrue(showBanner(screen.get()).bv == null);
        comeBackAfter(screen, 31);
        assertNull(nextStarted());
    }

    @Test
    public void noPositionForTheNameOrAClosedChannelShowsNone() throws Exception {
        loadConfig(cfg("'gdt':'gdt-app','ads':{'banner':[{'channel':0,'adId':'b','rate':10000,'close':['official']}],"
                + "'inter-start':[{'channel':0,'adId':'i','rate':10000,'open':['huawei']}]}"));
        AdvBannerView banner = showBanner(Robolectric.setupActivity(Activity.class));
        assertTrue(banner.bv == null && banner.getVisibility() == View.GONE);
        Activity activity = Robolectric.setupActivity(Activity.class);
        AdvConfigManager.showInterAd(activity, "inter-start", null);
        AdvConfigManager.showSplashAd(activity, false);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());
    }
}
