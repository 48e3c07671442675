/*
 * Follows settings to About to the user agreement page in one test, building each next activity
 * from the intent the previous one started. With no login seeded, the write-off row must be
 * hidden. The About screen must show a non-empty version. The agreement URL's last path segment
 * must name an asset whose first byte is present and non-zero, and WebActivity must load that URL
 * under the passed title.
 */
package com.elderex.scanner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.scanner.activity.AboutActivity;
import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.activity.WebActivity;

import java.io.InputStream;

import app.resources2.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings -> About -> the agreement page shipped in the assets, shown by WebActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void settingsAboutAndAgreementPage() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // No login is seeded in this test, so the write-off row is expected hidden.
        assertEquals(View.GONE, settings.findViewById(ViewIds.tv_writeOffAccount).getVisibility());
        // the clicks are debounced (500 ms since the clock's start); the test clock starts near 0
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settings.findViewById(ViewIds.tv_about).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        // Building from the captured intent runs AboutActivity with the extras the click would
        // have launched it with.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertTrue(((android.widget.TextView) aboutActivity.findViewById(ViewIds.tv_version)).getText().length() > 0);
        aboutActivity.findViewById(ViewIds.cl_userAgreement).performClick();
        Intent page = shadowOf(aboutActivity).getNextStartedActivity();
        String url = page.getStringExtra("WebUrl");
        // Only the part after the last slash names the asset, so a URL ending in "/x.html" opens
        // "x.html"; read() returns -1 on an empty file and 0 for a zero first byte, and both fail
        // the check.
        try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open(url.substring(url.lastIndexOf('/') + 1))) {
            assertTrue(asset.read() > 0);
        }

        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("Title"), ((Toolbar) web.findViewById(ViewIds.toolbar)).getTitle().toString());
        // The shadow WebView records the last URL passed to load, so the page must have loaded
        // exactly the agreement URL.
        assertEquals(url, shadowOf((WebView) web.findViewById(ViewIds.webView)).getLastLoadedUrl());
    }
}
