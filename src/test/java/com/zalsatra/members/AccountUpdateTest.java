/*
 * Robolectric tests of the update check, where the server's app record sets the latest version and
 * the minimum version. A newer version makes the main screen show the ShowDialogBBGX dialog on
 * start. Its button downloads the package into the app's external files folder and then starts the
 * installer for it. At the current version the settings check only reports that the app is up to
 * date, and a minimum version above the current one makes the dialog forced.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalsatra.members.activity.ActivitySetting;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.dialog.ShowDialogBBGX;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

/** The update check on the home tab and in the settings, the download and the install. */
public class AccountUpdateTest extends AccountTest {

    @Test
    public void homeTabOffersTheNewerVersionDownloadsAndInstallsIt() throws Exception {
        // Raising the server's version above the app's own makes the home tab offer the update on
        // start.
        server.state().object("app").put("version", "1.5");
        MainActivity home = openMain();
        ShowDialogBBGX update = dialog(ShowDialogBBGX.class);
        assertNotNull(update);
        assertTrue(update.isShowing());
        // texts collects every string in the dialog, so the release notes are found wherever they
        // sit.
        String content = String.join("\n", texts(update.getWindow().getDecorView()));
        assertTrue(content.contains("优化购物车结算体验"));
        // This view is shown for an optional update and hidden for a forced one, as the next test
        // checks.
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_yhzs).getVisibility());

        update.findViewById(R.id.tv_ljgx).performClick();
        // Once the download ends, the button turns to install and the installer is started.
        idleUntil(() -> started(home));
        assertEquals("立即安装", ((TextView) update.findViewById(R.id.tv_ljgx)).getText().toString());
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package lands in the external files folder; its first entry is a version file, which
        // confirms the download is the 1.5 package.
        assertEquals(home.getExternalFilesDir(null), new File(install.getData().getPath()).getParentFile());
        try (ZipInputStream apk = new ZipInputStream(new FileInputStream(new File(install.getData().getPath())))) {
            assertEquals("version.txt", apk.getNextEntry().getName());
            assertEquals("version=1.5\n", new String(apk.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void noDialogAtTheSameVersionAndNoWayPastAForcedUpdate() {
        logIn();
        MainActivity home = openMain();
        // With no newer version no dialog appears, and the settings check only shows a toast.
        assertNull(dialog(ShowDialogBBGX.class));
        tap(meTab(home).findViewById(R.id.ll_setting));
        ActivitySetting settings = next(home);
        settings.findViewById(R.id.rl_bbgx).performClick();
        idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog(ShowDialogBBGX.class));

        server.state().object("app").put("version", "1.5");
        // The minimum equals the new version, so the current version is below it and the update is
        // forced.
        server.state().object("app").put("min_version", "1.5");
        settings.findViewById(R.id.rl_bbgx).performClick();
        idleUntil(() -> dialog(ShowDialogBBGX.class) != null);
        ShowDialogBBGX forced = dialog(ShowDialogBBGX.class);
        assertEquals(View.GONE, forced.findViewById(R.id.tv_yhzs).getVisibility());
        // Back does not dismiss a forced update.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
    }

    @Test
    public void homeTabOffersATwoDigitMinorVersion() {
        // 1.10 must count as newer than the app's 1.4, so the minor part has to be compared as a
        // number; compared as text, it would sort below.
        server.state().object("app").put("version", "1.10");
        openMain();
        ShowDialogBBGX update = dialog(ShowDialogBBGX.class);
        assertNotNull(update);
        assertTrue(update.isShowing());
    }
}
