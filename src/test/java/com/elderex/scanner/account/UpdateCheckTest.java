package com.elderex.scanner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.elderex.scanner.MainActivity;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;

import app.scanner.AppUpdateHelper;
import appserver.AppServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update check at start, against the local stand-in, and its version rules. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppServer(0);
        System.setProperty(config.AppConfig.SERVER_PROPERTY, server.baseUrl());
        AppUpdateHelper.instance = null;
    }

    @After
    public void tearDown() {
        System.clearProperty(config.AppConfig.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void startShowsUpdateDialogForNewerVersionAndIgnoreKeepsItAway() {
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
        server.versionFile = "{\"versionName\":\"1.1\",\"versionCode\":14,\"downurl\":\"" + server.baseUrl() + "/app.apk\",\"money_year\":12}";
        Robolectric.buildActivity(MainActivity.class).setup();

        Wait.until(() -> AppUpdateHelper.instance != null && AppUpdateHelper.instance.dialog != null);
        assertTrue(AppUpdateHelper.instance.dialog.isShowing());
        assertEquals(12.0, MMKV.mmkvWithID("AppUpdate").decodeDouble("money_year", 0), 0);
        // clicks are debounced by 500 ms of SystemClock, which starts near 0 in a test
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppUpdateHelper.instance.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals(14, MMKV.mmkvWithID("AppUpdate").decodeInt("updateIgnoreVersion", 0));
    }

    @Test
    public void onlyNewerNotIgnoredOrForcedVersionsShowTheDialog() throws Exception {
        AppUpdateHelper helper = new AppUpdateHelper();
        helper.contextRef = new WeakReference<>(Robolectric.buildActivity(MainActivity.class).setup().get());
        helper.handler = new Handler(Looper.getMainLooper());
        AppUpdateHelper.parseVersionInfo(helper, new JSONObject("{\"versionName\":\"1.0\",\"versionCode\":13}"));
        Wait.until(() -> true);
        assertNull(helper.dialog);

        helper.prefs.encode("updateIgnoreVersion", 14);
        AppUpdateHelper.parseVersionInfo(helper, new JSONObject("{\"versionName\":\"1.1\",\"versionCode\":14}"));
        Wait.until(() -> true);
        assertNull(helper.dialog);

        AppUpdateHelper.parseVersionInfo(helper, new JSONObject("{\"versionName\":\"1.1\",\"versionCode\":14,\"isForceUpdate\":1}"));
        Wait.until(() -> helper.dialog != null);
        assertNotNull(helper.dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
