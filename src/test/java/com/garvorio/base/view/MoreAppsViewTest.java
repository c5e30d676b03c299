/*
 * Runs MoreAppsView.init() against the app list that BackendStub serves, after making the first
 * app's package installed and launchable through ShadowPackageManager. The test then follows both
 * rows: the installed app opens its launcher activity, while the other opens MoreAppsDialog, whose
 * download button enqueues its APK. A package-added broadcast then switches that row to installed.
 * Waits sleep and idle the main looper because the list and the icons arrive asynchronously.
 */
package com.garvorio.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvorio.base.R;
import com.garvorio.base.api.ApiManager;
import com.garvorio.base.dialog.MoreAppsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsViewTest {

    @Test
    public void listsTheServerAppsOpensAnInstalledOneAndOffersTheOthers() throws Exception {
        BackendStub.forTests();
        // ApiManager is reset so that the next use builds a new client after
        // BackendStub.forTests().
        ApiManager.instance = null;
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // An installed package alone cannot be opened; the activity with a MAIN and LAUNCHER
        // filter lets a launch intent for the package resolve to this component.
        ComponentName launcher = new ComponentName("com.example.metronome", "com.example.metronome.Main");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo installed = new PackageInfo();
        installed.packageName = launcher.getPackageName();
        packages.installPackage(installed);
        packages.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, main);

        MoreAppsView view = new MoreAppsView(activity);
        activity.setContentView(view);
        view.init();
        // Up to 250 passes of 20 ms, about five seconds, until both rows have been added.
        for (int i = 0; i < 250 && view.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(2, view.getChildCount());
        View metronome = view.getChildAt(0);
        View tuner = view.getChildAt(1);
        assertEquals("Metronome", ((TextView) metronome.findViewById(R.id.appNameTv)).getText().toString());
        // The installed app's row shows its open label, and the other row hides that label.
        assertEquals("打开", ((TextView) metronome.findViewById(R.id.appInstalledTv)).getText().toString());
        assertEquals(View.GONE, tuner.findViewById(R.id.appInstalledTv).getVisibility());
        // each row shows its icon, served by the stand-in under /files/
        ImageView metronomeIcon = metronome.findViewById(R.id.appIcon), tunerIcon = tuner.findViewById(R.id.appIcon);
        // Icons load separately from the rows, so a second wait of the same length covers them.
        for (int i = 0; i < 250 && (metronomeIcon.getDrawable() == null || tunerIcon.getDrawable() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(metronomeIcon.getDrawable() != null && tunerIcon.getDrawable() != null);

        metronome.performClick();
        // The started component must be exactly the launcher registered above.
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());

        // Not installed: the dialog offers the market and, as the config allows, a direct download.
        tuner.performClick();
        // The latest dialog shown must be a MoreAppsDialog, or the cast fails.
        MoreAppsDialog dialog = (MoreAppsDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.appDownloadInstallBtn).getVisibility());
        dialog.findViewById(R.id.appDownloadInstallBtn).performClick();
        // Pressing download dismisses the dialog and makes one DownloadManager request for the
        // app's APK.
        assertTrue(!dialog.isShowing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("https://apps.example/tuner.apk", request.getUri().toString());

        // The install receiver registered by init() turns the row into an "open" one.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.tuner")));
        // Broadcasts reach receivers through the main looper, so it must be idled before the row
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tuner.findViewById(R.id.appInstalledTv).getVisibility());
    }
}
