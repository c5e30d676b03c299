/*
 * Tests the settings screen under Robolectric by reaching it as a user does, through the main
 * screen's more button. Each test taps a row and then reads what followed: the next started
 * intent, the latest dialog or toast, a record held by BackendStub, or a later screen built from
 * that intent. setUp clears the cached API managers and the preference store, marks privacy as
 * accepted, and routes the RxJava IO scheduler to the calling thread. Server calls therefore
 * finish inside the click, and idling the main looper delivers their answers before any assertion
 * runs.
 */
package com.garvorio.peace.piano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garvorio.base.activity.PrivacyInfoListActivity;
import com.garvorio.base.activity.ThirdInfoListActivity;
import com.garvorio.base.util.ParamsHolder;
import com.garvorio.base.util.SharePreferrencUtils;
import com.garvorio.peace.piano.api.ApiManager;
import com.garvorio.peace.piano.entity.Feedback;
import com.garvorio.piano.activity.MetronomeActivity;
import com.xiyue.rong.piano.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.security.Permission;

import backend.BackendStub;
import rx.Subscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Each row of the settings screen, reached from the app's start through the piano's more button. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * A fresh server stub for each test; tests change its system config and read back the feedback
     * it received.
     */
    private BackendStub backend;
    private Application app;

    @Before
    public void setUp() {
        backend = BackendStub.forTests();
        app = RuntimeEnvironment.getApplication();
        // Clearing these cached singletons makes each test build new managers and a new preference
        // store, so none of them carries state left by an earlier test.
        com.garvorio.base.api.ApiManager.instance = null;
        ApiManager.instance = null;
        SharePreferrencUtils.instance = null;
        // Resets a shared static flag that an earlier test may have changed.
        ParamsHolder.isAdvClose = false;
        // With privacy already accepted, MainActivity opens straight to the piano; the consent
        // test later shows that privacyView appears once this is cleared.
        SharePreferrencUtils.getInstance(app).setPrivacyAccepted();
        // Server calls run on the calling thread; their answers still come through the main looper.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // Removes the scheduler hook so it does not leak into other test classes run in the same
        // JVM.
        RxJavaHooks.reset();
    }

    /** The settings screen as the user reaches it: the piano screen's more button. */
    private SettingActivity settings() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.pianoControllView.getMoreBtn().performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails early if the more button stops leading to the settings screen, before any row is
        // tested.
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the intent the main screen actually started, so it receives
        // the same extras a real launch would.
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a row, idles the main looper so posted work and server answers run, then returns the
     * next started intent, or null if the row started nothing.
     */
    private static Intent tap(SettingActivity activity, int rowId) {
        activity.findViewById(rowId).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Registers a made-up activity for the intent with the shadow package manager, so a lookup for
     * a handler finds one. Without it, rows that need an outside app start nothing.
     */
    private void addHandler(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.handler";
        info.activityInfo.name = "Handler";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void checkUpdateOffersTheServersNewerVersion() {
        // The update check goes to the stub server; the dialog must show the newer version and its
        // notes as the server returned them.
        tap(settings(), R.id.checkUpdateLayout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
        assertEquals("More songs and a quieter metronome.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void shareAndSupportHandTheAppToOtherApps() {
        SettingActivity activity = settings();
        // Sharing goes through a chooser; the real ACTION_SEND intent is carried as its
        // EXTRA_INTENT.
        Intent chooser = tap(activity, R.id.shareLayout);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=com.xiyue.rong.piano"));

        Uri market = Uri.parse("market://details?id=com.xiyue.rong.piano");
        // The support row starts the market intent only after a handler for that exact URI is
        // registered.
        addHandler(new Intent(Intent.ACTION_VIEW, market));
        assertEquals(market, tap(activity, R.id.supportLayout).getData());
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity activity = settings();
        assertEquals(MetronomeActivity.class.getName(), tap(activity, R.id.metroLayout).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), tap(activity, R.id.feedbackLayout).getComponent().getClassName());
        assertEquals(PrivacyInfoListActivity.class.getName(), tap(activity, R.id.privacyListLayout).getComponent().getClassName());
        assertEquals(ThirdInfoListActivity.class.getName(), tap(activity, R.id.thirdLayout).getComponent().getClassName());
    }

    @Test
    public void policyAndAgreementRowsLoadTheirPages() {
        SettingActivity activity = settings();
        PrivacyActivity policy = Robolectric.buildActivity(PrivacyActivity.class,
                tap(activity, com.garvorio.base.R.id.privacyLayout)).setup().get();
        assertEquals("隐私政策", policy.titleView.getText().toString());
        // Each row opens the same PrivacyActivity; only the title and the loaded page differ, and
        // both come from the intent the row built.
        assertEquals("http://docs.example/xypiano_privacy_policy.html", shadowOf(policy.webView).getLastLoadedUrl());

        PrivacyActivity agreement = Robolectric.buildActivity(PrivacyActivity.class,
                tap(activity, R.id.agreementLayout)).setup().get();
        assertEquals("用户协议", agreement.titleView.getText().toString());
        assertEquals("http://docs.example/xypiano_agreement.html", shadowOf(agreement.webView).getLastLoadedUrl());
    }

    @Test
    public void beianRowShowsTheRecordAndOpensItsSite() {
        SettingActivity activity = settings();
        assertEquals("粤ICP备2023012345号-1A", ((TextView) activity.findViewById(R.id.beianTv)).getText().toString());
        // With no browser registered, tapping starts nothing and a toast is shown instead.
        assertNull(tap(activity, R.id.beianLayout));
        assertEquals("未找到浏览器应用", ShadowToast.getTextOfLatestToast());

        Uri site = Uri.parse("https://beian.miit.gov.cn");
        // Once a handler exists, the same tap starts a view intent carrying the record site's URI.
        addHandler(new Intent(Intent.ACTION_VIEW, site));
        assertEquals(site, tap(activity, R.id.beianLayout).getData());
    }

    @Test
    public void rapidTapsShowChannelAndVersion() {
        SettingActivity activity = settings();
        // Five clicks show nothing; the sixth shows the channel name, so the threshold sits
        // between five and six taps.
        for (int i = 0; i < 5; i++) {
            activity.contentLayout.performClick();
        }
        assertNull(ShadowToast.getLatestToast());
        activity.contentLayout.performClick();
        assertEquals("official1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawingConsentIsStoredAndTheNextStartAsksAgain() {
        tap(settings(), R.id.rejectLayout);
        // Confirming the withdrawal is done through the cancel button of the latest dialog.
        View confirm = ShadowDialog.getLatestDialog().findViewById(com.garvorio.base.R.id.cancelBtn);
        assertEquals("确认撤回 ", ((TextView) confirm).getText().toString());
        SecurityManager before = System.getSecurityManager();
        // Confirming calls System.exit(0). A SecurityManager whose checkExit throws turns that
        // exit into an exception the test can catch, and its empty permission checks let every
        // other operation run.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }
        });
        try {
            confirm.performClick();
            // Reached only if the click returns without trying to exit.
            fail("the app should exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so a failed assertion cannot leave exits blocked for later
            // tests.
            System.setSecurityManager(before);
        }
        // The withdrawal must be saved before the exit, because nothing after the exit call runs.
        assertFalse(SharePreferrencUtils.getInstance(app).getIsPrivacyAccepted());
        // A new main screen stands in for the next start; it reads the cleared preference and
        // shows the consent view again.
        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, next.privacyView.getVisibility());
    }

    @Test
    public void huaweiMetronomeRowFollowsTheServerSetting() throws Exception {
        // Sets the channel in the app's manifest meta-data, the condition under which this row's
        // visibility follows the server.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "huawei");
        try {
            // "1" hides the row, while "0" and a missing value both leave it visible. The idle
            // after each launch lets the config answer arrive before visibility is read.
            backend.putSystemConfig("xypiano_hide_instrument", "1");
            SettingActivity hidden = settings();
            idle();
            assertEquals(View.GONE, hidden.metroLayout.getVisibility());

            backend.putSystemConfig("xypiano_hide_instrument", "0");
            SettingActivity shown = settings();
            idle();
            assertEquals(View.VISIBLE, shown.metroLayout.getVisibility());

            backend.putSystemConfig("xypiano_hide_instrument", null);
            SettingActivity unknown = settings();
            idle();
            assertEquals(View.VISIBLE, unknown.metroLayout.getVisibility());
        } finally {
            // Leaves the shared stub with the row visible whatever the outcome.
            backend.putSystemConfig("xypiano_hide_instrument", "0");
        }
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsTheRest() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                tap(settings(), R.id.feedbackLayout)).setup().get();
        // Records the current count, so new submissions can be found by index whatever earlier
        // tests sent.
        int sent = backend.feedbacks().size();
        // Empty input is refused on the device: a toast appears and nothing reaches the server.
        feedback.submitButton.performClick();
        idle();
        assertEquals("请填写您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.feedbacks().size());

        // The app sends blank text; the server refuses it and its message is shown.
        feedback.contentEdit.setText("   ");
        feedback.submitButton.performClick();
        idle();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // After the server's refusal the loading overlay is hidden and the screen stays open for
        // another try.
        assertEquals(View.GONE, feedback.loadingLayout.getVisibility());
        assertFalse(feedback.isFinishing());

        feedback.contentEdit.setText("低音区的音色太轻");
        feedback.submitButton.performClick();
        idle();
        // Index sent is the first record added by this test, the only one that passed both checks.
        assertEquals("低音区的音色太轻", backend.feedbacks().get(sent).get("content").getAsString());
        assertEquals("提交成功，谢谢您的反馈，我们将尽快处理您的反馈。", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackWithTheServerDownGetsTheConnectionError() throws Exception {
        String url = System.getProperty("sltz.baseWebUrl");
        int port;
        // Binding to port 0 gets a free port; closing the socket at once leaves nothing listening
        // there, so connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Points the base URL at the closed port; the finally block puts back the earlier value.
        System.setProperty("sltz.baseWebUrl", "http://127.0.0.1:" + port);
        // A one-element array lets the anonymous subscriber hand back the error, since it can only
        // use effectively final locals.
        Throwable[] error = new Throwable[1];
        try {
            // Calls the API directly with an empty Feedback. setUp cleared the cached instance, so
            // this call creates a new one after the URL change.
            ApiManager.getInstance(app).feedback(new Feedback(), new Subscriber<String>() {
                @Override public void onCompleted() {}
                @Override public void onError(Throwable e) { error[0] = e; }
                @Override public void onNext(String s) {}
            });
            idle();
        } finally {
            System.setProperty("sltz.baseWebUrl", url);
        }
        // The message argument prints the received error, or "null" if onError never ran, to
        // explain a failure.
        assertTrue(String.valueOf(error[0]), error[0] instanceof ConnectException);
    }
}
