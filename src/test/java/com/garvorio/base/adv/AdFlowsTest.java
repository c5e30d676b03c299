/*
 * Robolectric tests that start MainActivity with an ad config put on BackendStub and follow each
 * ad place: choosing a position, banners on both channels, interstitials and splash screens on
 * coming back, and the switches that keep ads off. setUp resets the singletons and flags the flows
 * read, starts both ad SDKs, marks consent as given and makes the RxJava IO scheduler immediate.
 * The AfterClass step puts the shipped ad config from stubs/server/data.json back. Tests go
 * through startApp, drive the lifecycle with comeBackAfter, and read the results from started
 * intents, the latest dialog and MobclickAgent events.
 */
package com.garvorio.base.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity;
import com.garvorio.base.activity.SltzSplashActivity;
import com.garvorio.base.application.SltzBaseApplication;
import com.garvorio.base.bean.AdvPosition;
import com.garvorio.base.util.AdvConfigManager;
import com.garvorio.base.util.ConstantManager;
import com.garvorio.base.util.ParamsHolder;
import com.garvorio.base.util.SharePreferrencUtils;
import com.garvorio.base.view.AdvBannerView;
import com.garvorio.peace.piano.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.qq.e.comm.managers.GDTAdSdk;
import com.umeng.analytics.MobclickAgent;
import com.xiyue.rong.piano.R;

import org.junit.After;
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
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The ad flows of the base library from the app's start, with the ad config on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {
    private SltzBaseApplication app;

    @Before
    public void setUp() {
        // Called for its effect on the backend before each test; the returned object is not kept.
        BackendStub.forTests();
        app = (SltzBaseApplication) RuntimeEnvironment.getApplication();
        // Cleared so each test reads the config it puts on the server, not one cached by an
        // earlier test.
        com.garvorio.base.api.ApiManager.instance = null;
        AdvConfigManager.instance = null;
        AdvConfigManager.advConfig = null;
        SharePreferrencUtils.instance = null;
        ParamsHolder.isAdvClose = false;
        // Cleared so that event checks can treat index 0 as the first event of this test.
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
        // Consent is given before MainActivity starts, so the ad flows run;
        // withdrawnConsentKeepsEveryAdOff withdraws it later.
        SharePreferrencUtils.getInstance(app).setPrivacyAccepted();
        // Server calls run on the calling thread; their answers still come through the main looper.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // Puts the default schedulers back so the immediate IO hook does not reach other test
        // classes.
        RxJavaHooks.reset();
    }

    @AfterClass
    public static void restoreServerConfig() throws IOException {
        // Writes the xypiano_adv_config entry of the shipped data file back as JSON text, so the
        // server config left for later test classes is the shipped one.
        for (JsonElement config : JsonParser.parseReader(new FileReader("stubs/server/data.json"))
                .getAsJsonObject().getAsJsonArray("systemConfigs")) {
            if ("xypiano_adv_config".equals(config.getAsJsonObject().get("name").getAsString())) {
                BackendStub.forTests().putSystemConfig("xypiano_adv_config", config.getAsJsonObject().get("value").toString());
            }
        }
    }

    /** An ad config, written with ' for ", that always names the CSJ app. */
    private static String cfg(String body) {
        // For example, cfg("'bu':true") gives {"csj":"csj-app","bu":true}.
        return ("{'csj':'csj-app'," + body + "}").replace('\'', '"');
    }

    /** The app's start (consent given before) with this ad config on the server stand-in. */
    private ActivityController<MainActivity> startApp(String json) throws IOException {
        // The config goes under the app's own key before MainActivity is built, so the start reads
        // it.
        BackendStub.forTests().putSystemConfig(ConstantManager.getInstance().getAdvConfigKey(), json);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // setup runs create, start and resume; idle then delivers the answers posted to the main
        // looper.
        idle();
        return main;
    }

    private static AdvBannerView banner(ActivityController<MainActivity> main) {
        return main.get().findViewById(R.id.bannerView);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private String positionOf(String name) {
        final AdvPosition[] found = new AdvPosition[1];
        // found[0] is read right after the call, so this relies on the callback running during it;
        // with no position it stays null.
        AdvConfigManager.getInstance(app).getAdvPositionByName(name, null, p -> found[0] = p);
        return found[0] == null ? null : found[0].getAdId();
    }

    /**
     * Makes the app look as if it had been away: app.toBackTime is moved back by the given seconds
     * before the screen restarts, so 31 is just past a backToFrontAdvTime of 30.
     */
    private void comeBackAfter(ActivityController<?> screen, int seconds) {
        screen.pause().stop();
        app.toBackTime -= seconds * 1000L;
        screen.restart().resume();
        idle();
    }

    @Test
    public void startKeepsTheServerConfigAndPicksPositionsByRateChannelAndLists() throws Exception {
        // For x, the assertions expect closed to be skipped for its close list, elsewhere for an
        // open list without the channel in use, and never for its rate of 0, which leaves picked.
        // inter-official wins over the plain inter list, and splash has no list at all, so it
        // gives null.
        String json = cfg("'gdt':'gdt-app','ads':{'x':[{'channel':0,'adId':'closed','rate':10000,'close':['official']},"
                + "{'channel':0,'adId':'elsewhere','rate':10000,'open':['huawei']},{'channel':0,'adId':'never','rate':0},"
                + "{'channel':1,'adId':'picked','rate':10000,'open':['official']}],"
                + "'inter':[{'channel':0,'adId':'generic','rate':10000}],'inter-official':[{'channel':1,'adId':'forChannel','rate':10000}]}");
        startApp(json);
        // The raw server JSON is stored in preferences unchanged.
        assertEquals(json, SharePreferrencUtils.getInstance(app).getAdvConfig());
        assertTrue(AdvConfigManager.getInstance(app).isSdkInited);
        assertEquals("picked", positionOf("x"));
        assertEquals("forChannel", positionOf("inter"));
        assertNull(positionOf("splash"));
    }

    @Test
    public void csjBannerLoadsShowsItsCloseButtonAndCloses() throws Exception {
        // bannerClose true asks for the close button on the CSJ banner, and the ad view shows the
        // text AD.
        AdvBannerView banner = banner(startApp(cfg("'bannerClose':true,'ads':{'banner':[{'channel':1,'adId':'csj-banner','rate':10000}]}")));
        View ad = banner.bannerLayout.getChildAt(0);
        assertEquals("AD", ((TextView) ad).getText().toString());
        assertEquals(View.VISIBLE, banner.closeBtn.getVisibility());
        ad.performClick();
        // The click must be logged as the first event, beginning with banner_clicked_csj; the
        // whole list is the failure message.
        assertTrue(MobclickAgent.events.toString(), MobclickAgent.events.get(0).startsWith("banner_clicked_csj"));
        banner.closeBtn.performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void dislikeClosesTheCsjBannerThatHasNoCloseButton() throws Exception {
        // With bannerClose false the close button stays gone, so the banner is closed through the
        // dialog a long click opens, by its first item.
        AdvBannerView banner = banner(startApp(cfg("'bannerClose':false,'ads':{'banner':[{'channel':1,'adId':'csj-banner','rate':10000}]}")));
        assertEquals(View.GONE, banner.closeBtn.getVisibility());
        banner.bannerLayout.getChildAt(0).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void gdtBannerLoadsAndClosesItself() throws Exception {
        AdvBannerView banner = banner(startApp(cfg("'gdt':'gdt-app','ads':{'banner':[{'channel':0,'adId':'gdt-banner','rate':10000}]}")));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("AD", ((TextView) banner.bv.getChildAt(0)).getText().toString());
        assertTrue(MobclickAgent.events.toString(), MobclickAgent.events.get(0).startsWith("load_banner_success"));
        final boolean[] closed = {false};
        // The listener records that the close reached it, checked after the long click closes the
        // ad.
        banner.setListener(() -> closed[0] = true);
        banner.bv.getChildAt(0).performLongClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(closed[0]);
    }

    @Test
    public void gdtInterstitialShowsOnComingBackAndCloses() throws Exception {
        // With backToFrontAdvTime 30, a return after 31 seconds counts as long enough to show the
        // inter-start interstitial.
        comeBackAfter(startApp(cfg("'gdt':'gdt-app','backToFrontAdvTime':30,'ads':{'inter-start':[{'channel':0,'adId':'gdt-inter','rate':10000}]}")), 31);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(InterAdUtil.gdtInterShowing);
        // Showing the interstitial also sets the last splash time.
        assertTrue(SharePreferrencUtils.getInstance(app).getLastSplashTime() > 0);
        ad.dismiss();
        idle();
        assertFalse(InterAdUtil.gdtInterShowing);
    }

    @Test
    public void interstitialFallsBackToCsjOnlyWhenBuIsSet() throws Exception {
        // No GDT app id: the GDT stand-in is not started and refuses the first channel.
        ActivityController<MainActivity> main = startApp(cfg("'bu':false,'backToFrontAdvTime':30,'ads':{'inter-start':"
                + "[{'channel':0,'adId':'gdt-inter','rate':10000},{'channel':1,'adId':'csj-inter','rate':0}]}"));
        comeBackAfter(main, 31);
        // With bu false nothing starts. csj-inter has a rate of 0, yet the next step shows it used
        // as the fallback once bu is set.
        assertNull(nextStarted());
        // bu is changed on the config already loaded in memory, so the second return uses it
        // without reading from the server again.
        AdvConfigManager.advConfig.bu = true;
        comeBackAfter(main, 31);
        assertEquals(TTFullScreenVideoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SharePreferrencUtils.getInstance(app).getLastSplashTime() > 0);
    }

    @Test
    public void splashFallsBackToCsjThenGoesOnToTheMainScreen() throws Exception {
        ActivityController<MainActivity> main = startApp(cfg("'bu':true,'ads':{'splash':"
                + "[{'channel':0,'adId':'gdt-splash','rate':10000},{'channel':1,'adId':'csj-splash','rate':0}]}"));
        // Called directly to ask for the splash; the activity it starts is picked up by
        // nextStarted.
        AdvConfigManager.showSplashAd(main.get(), false);
        idle();
        SltzSplashActivity splash = Robolectric.buildActivity(SltzSplashActivity.class, nextStarted()).setup().get();
        idle();
        assertEquals("AD", ((TextView) splash.container.getChildAt(0)).getText().toString());
        assertTrue(splash.csjAd != null && SharePreferrencUtils.getInstance(app).getLastSplashTime() > 0);
        // Advancing the looper by SHOW_MILLIS lets the splash run out, after which it finishes and
        // starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SltzSplashActivity.SHOW_MILLIS));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void comingBackAfterTheConfiguredTimeShowsTheSplashButNotOverAnExcludedActivity() throws Exception {
        ActivityController<MainActivity> main = startApp(cfg("'gdt':'gdt-app','backToFrontAdvTime':30,'ads':{'splash':[{'channel':0,'adId':'gdt-splash','rate':10000}]}"));
        // The main screen goes to the background so the splash screen, opened as a return, is the
        // one that comes back.
        main.pause().stop();
        // The splash screen itself is excluded (shipped settings); without a position it just closes.
        ActivityController<SltzSplashActivity> excluded = Robolectric.buildActivity(SltzSplashActivity.class,
                new Intent(app, SltzSplashActivity.class).putExtra("isBackToFront", true)).setup();
        comeBackAfter(excluded, 31);
        assertNull(nextStarted());
        excluded.pause().stop();
        main.restart().resume();
        idle();
        // main comes back almost at once, well within 30 seconds, so no splash starts.
        assertNull("too soon", nextStarted());

        comeBackAfter(main, 31);
        Intent intent = nextStarted();
        // The return starts the splash with isBackToFront set, and unlike the start-up splash it
        // opens nothing after finishing.
        assertTrue(intent.getBooleanExtra("isBackToFront", false));
        SltzSplashActivity splash = Robolectric.buildActivity(SltzSplashActivity.class, intent).setup().get();
        idle();
        assertEquals("AD", ((TextView) splash.gdtAd.getChildAt(0)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SltzSplashActivity.SHOW_MILLIS));
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    /**
     * One config with a banner, an interstitial and a splash position, all on channel 0 at rate
     * 10000, shared by the two tests that switch ads off.
     */
    private static final String ALL_PLACES = "'gdt':'gdt-app','backToFrontAdvTime':30,'ads':{'banner':[{'channel':0,'adId':'b','rate':10000}],"
            + "'inter-start':[{'channel':0,'adId':'i','rate':10000}],'splash':[{'channel':0,'adId':'s','rate':10000}]}";

    @Test
    public void advCloseKeepsEveryAdOff() throws Exception {
        // Set before the start so every place is already off when MainActivity is built.
        ParamsHolder.isAdvClose = true;
        ActivityController<MainActivity> main = startApp(cfg(ALL_PLACES));
        // A null bv means no banner view was ever made.
        assertTrue(banner(main).bv == null && banner(main).getVisibility() == View.GONE);
        comeBackAfter(main, 31);
        AdvConfigManager.showSplashAd(main.get(), false);
        idle();
        // After both a return and a direct splash request there is no dialog and no started
        // activity.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());
    }

    @Test
    public void withdrawnConsentKeepsEveryAdOff() throws Exception {
        ActivityController<MainActivity> main = startApp(cfg(ALL_PLACES));
        assertTrue(banner(main).bv != null);
        // Consent is withdrawn after a banner was made, and a fresh MainActivity must then make
        // none.
        SharePreferrencUtils.getInstance(app).setPrivacyRejected();
        main.pause().stop().destroy();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertTrue(banner(again).bv == null);
        comeBackAfter(again, 31);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());
    }

    @Test
    public void noPositionForTheNameOrAClosedChannelShowsNone() throws Exception {
        // The banner position is closed to the channel in use and the inter-start one is open only
        // to another channel, so neither place gets a position.
        ActivityController<MainActivity> main = startApp(cfg("'gdt':'gdt-app','backToFrontAdvTime':30,'ads':{"
                + "'banner':[{'channel':0,'adId':'b','rate':10000,'close':['official']}],"
                + "'inter-start':[{'channel':0,'adId':'i','rate':10000,'open':['huawei']}]}"));
        assertTrue(banner(main).bv == null && banner(main).getVisibility() == View.GONE);
        comeBackAfter(main, 31);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());
    }
}
