/*
 * Exercises the update check against a test server rule whose version JSON and download map each
 * test sets. The start tests store agreementVersion 1 in the global config, build MainActivity,
 * and poll until the helper's static instance has its dialog. The rules checked are these. Version
 * 13 shows nothing. Version 14 shows nothing while it is the ignored code, but it shows when
 * forced. Ignoring stores the code. A failed download offers a retry, a served one is saved and an
 * install view is started, and the negative button opens the download page.
 */
package com.elderex.scanner.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.time.Duration;

import app.resources2.StringResIds;
import app.scanner.AppUpdateHelper;
import app.scanner.StoragePaths;
import appserver.TestAppServer;
import com.elderex.scanner.MainActivity;
import com.tencent.mmkv.MMKV;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The update check at start, against the local stand-in, and its version rules. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule
    public final TestAppServer server = TestAppServer.start();

    @Before
    public void setUp() throws Exception {
        // Resets the static helper so an instance and dialog left by a previous test are not
        // mistaken for this test's.
        AppUpdateHelper.instance = null;
    }

    @Test
    public void startShowsUpdateDialogForNewerVersionAndIgnoreKeepsItAway() {
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
        // money_year 12 in the reply is expected back as 12.0 from the AppUpdate store.
        server.versionFile = "{\"versionName\":\"1.1\",\"versionCode\":14,\"downurl\":\"" + server.baseUrl() + "/app.apk\",\"money_year\":12}";
        Robolectric.buildActivity(MainActivity.class).setup();

        Wait.until(() -> AppUpdateHelper.instance != null && AppUpdateHelper.instance.dialog != null);
        assertTrue(AppUpdateHelper.instance.dialog.isShowing());
        assertEquals(12.0, MMKV.mmkvWithID("AppUpdate").decodeDouble("money_year", 0), 0);
        // clicks are debounced by 500 ms of SystemClock, which starts near 0 in a test
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The neutral button is the ignore choice; it must record versionCode 14 as the ignored
        // version.
        AppUpdateHelper.instance.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals(14, MMKV.mmkvWithID("AppUpdate").decodeInt("updateIgnoreVersion", 0));
    }

    @Test
    public void onlyNewerNotIgnoredOrForcedVersionsShowTheDialog() throws Exception {
        // Builds a helper by hand and feeds it JSON directly, with no network: a weak reference
        // gives it the activity, and a main-looper handler receives the work it posts.
        AppUpdateHelper helper = new AppUpdateHelper();
        helper.contextRef = new WeakReference<>(Robolectric.buildActivity(MainActivity.class).setup().get());
        helper.handler = new Handler(Looper.getMainLooper());
        AppUpdateHelper.parseVersionInfo(helper, new JSONObject("{\"versionName\":\"1.0\",\"versionCode\":13}"));
        // A condition that is true at once still idles the looper once, so any dialog the parse
        // posted would exist by the next line.
        Wait.until(() -> true);
        assertNull(helper.dialog);

        // With 14 stored as ignored, a non-forced reply for 14 must show no dialog.
        helper.prefs.encode("updateIgnoreVersion", 14);
        AppUpdateHelper.parseVersionInfo(helper, new JSONObject("{\"versionName\":\"1.1\",\"versionCode\":14}"));
        Wait.until(() -> true);
        assertNull(helper.dialog);

        // isForceUpdate 1 shows the dialog for 14 even though 14 is the ignored code.
        AppUpdateHelper.parseVersionInfo(helper, new JSONObject("{\"versionName\":\"1.1\",\"versionCode\":14,\"isForceUpdate\":1}"));
        Wait.until(() -> helper.dialog != null);
        assertNotNull(helper.dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void downloadFetchesTheApkAfterAFailureAndBrowserOpensTheDownloadPage() throws Exception {
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
        server.versionFile = "{\"versionName\":\"1.1\",\"versionCode\":14,\"downurl\":\"" + server.baseUrl() + "/app.apk\"}";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> AppUpdateHelper.instance != null && AppUpdateHelper.instance.dialog != null);
        Button download = AppUpdateHelper.instance.dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // not on the server yet: the failure toast, and the button offers a retry
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // /app.apk is not in the server's downloads yet, so this first download fails.
        download.performClick();
        String retry = main.getString(StringResIds.retry);
        Wait.until(() -> retry.equals(download.getText().toString()));
        assertEquals(main.getString(StringResIds.tip_failed_to_download_updateapk), ShadowToast.getTextOfLatestToast());

        // the install step hands the APK on through FileProvider, whose roots are read once per test
        // run (a static map) while the app's folders were fixed by the run's first test: point them there
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.cacheUpdateApkDir).getParentFile().toPath());
        BackupRestoreScreenTest.clearFileProviderRoots();
        // These six bytes are served at the path named in the version JSON; the saved file must
        // match them exactly.
        byte[] apk = {'P', 'K', 3, 4, 1, 2};
        server.downloads.put("/app.apk", apk);
        // Another second passes before the second click so the debounce does not swallow it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        download.performClick();
        // The button text changes from the retry label to this literal once the download has been
        // written.
        Wait.until(() -> "安装".equals(download.getText().toString()));
        // The saved name is versionName(versionCode).apk, so 1.1 and 14 give 1.1(14).apk.
        File saved = new File(StoragePaths.cacheUpdateApkDir, "1.1(14).apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The negative button must open the download page in a browser and close the dialog.
        AppUpdateHelper.instance.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(StringResIds.url_download), browser.getDataString());
        assertFalse(AppUpdateHelper.instance.dialog.isShowing());
        // Removes the saved APK so the update cache does not carry it into later runs.
        assertTrue(saved.delete());
    }
}
