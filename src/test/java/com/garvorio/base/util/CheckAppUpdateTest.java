/*
 * Runs CommonUtil.checkAppUpdate against the BackendStub server and checks each answer it can
 * give: an offer dialog whose accept button starts a download, a toast once the offer has been
 * declined, and an up-to-date toast. setUp resets the singletons before building an activity, so
 * no saved refusal or API client from one test reaches the next. Every check goes through check(),
 * which waits on the main looper for whatever the asynchronous answer shows.
 */
package com.garvorio.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.garvorio.base.api.ApiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

/** Settings, "check update": the latest version of app 609 on the server stand-in is 2 ("1.1"). */
@RunWith(RobolectricTestRunner.class)
public class CheckAppUpdateTest {
    private Activity activity;

    @Before
    public void setUp() {
        BackendStub.forTests();
        // Nulling the static instances makes the next getInstance build new objects, so
        // preferences and API clients left by another test are not reused.
        ApiManager.instance = null;
        SharePreferrencUtils.instance = null;
        ConstantManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the server's answer has shown a dialog or a toast. */
    private AlertDialog check() throws InterruptedException {
        // Both shadows are reset first; otherwise a dialog or toast from an earlier check would
        // end the wait loop at once and be returned as this check's answer.
        ShadowToast.reset();
        ShadowAlertDialog.reset();
        CommonUtil.checkAppUpdate(activity);
        // Up to 500 passes of 10 ms, about five seconds. Each pass idles the main looper so the
        // answer's callback can run, and the method returns null when only a toast appeared.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null || ShadowToast.getLatestToast() != null) {
                return dialog;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer from the server");
    }

    @Test
    public void offersTheNewerVersionAndDownloadsItOnAccept() throws Exception {
        AlertDialog dialog = check();
        assertNotNull(dialog);
        assertTrue(shadowOf(dialog).getTitle().toString().contains("1.1"));
        // Accepting should enqueue exactly one DownloadManager request, whose URI ends with the
        // APK for app 609 at version 2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/files/609-2.apk"));
    }

    @Test
    public void aDeclinedVersionIsNotOfferedAgainAndTheLatestIsUpToDate() throws Exception {
        check().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining stores the refused version code first in the cancel info, followed by a comma
        // and a time in milliseconds, the same form the test writes below.
        assertTrue(SharePreferrencUtils.getInstance(activity).getLastCancelUpdateInfo().startsWith("2,"));

        // With version 2 just refused, the next check shows no dialog, only the toast naming
        // version 1.1.
        assertNull(check());
        assertEquals("已忽略新版本 1.1", ShadowToast.getTextOfLatestToast());

        // A day later it is offered again.
        SharePreferrencUtils.getInstance(activity).checkUpdateShare.edit()
                .putString("cancel_info", "2," + (System.currentTimeMillis() - CommonUtil.CANCEL_UPDATE_KEEP - 1)).commit();
        // The time written above is one millisecond older than CommonUtil.CANCEL_UPDATE_KEEP
        // allows, so the refusal has lapsed and the offer dialog comes back.
        assertNotNull(check());

        // Raising the installed versionCode to 2 matches the server's latest, so the check ends in
        // a toast with no dialog.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        assertNull(check());
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
