/*
 * Drives the WebDAV screen's login dialog against a live local WebDAV server and checks both a
 * good and a wrong password. loginWith builds the activity, waits out the click debounce, opens
 * the dialog from the account row, fills the user and password and confirms. The result arrives
 * later, so each test polls with waitFor until the screen's state settles. The address, user and
 * password come from system properties with local defaults.
 */
package app.webdav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elderex.scanner.activity.WebdavActivity;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.webdav2.WebDavDataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import settings.MergeState;

/** WebdavActivity's login against the local apache2 WebDAV server (.ci/webdav/start.sh). */
@RunWith(RobolectricTestRunner.class)
public class WebdavActivityTest {
    /**
     * Each constant takes the system property when one is set, else the local default, so a run
     * can aim at another server without code changes.
     */
    static final String URL = System.getProperty("scanner.webdav.url", "http://127.0.0.1:8088/dav/");
    static final String USER = System.getProperty("scanner.webdav.user", "scanner");
    static final String PASSWORD = System.getProperty("scanner.webdav.password", "scanpass");

    @Before
    public void pointTheLoginAtTheLocalServer() {
        // Writes the resolved address back so code that reads "scanner.webdav.url" sees the same
        // server even when no property was passed.
        System.setProperty("scanner.webdav.url", URL);
    }

    /**
     * Polls up to 200 rounds of 50 ms, about 10 s, idling the main looper each round so posted
     * results run; it fails the test if done is still false afterwards.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static WebdavActivity loginWith(String password) {
        WebdavActivity activity = Robolectric.buildActivity(WebdavActivity.class).setup().get();
        // clicks closer than 500 ms after start are ignored (DebouncedClickListener)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicking the account row while logged out opens the login dialog, which is then the
        // latest dialog.
        activity.clCloudAccount.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(ViewIds.et_account)).setText(USER);
        ((TextView) dialog.findViewById(ViewIds.et_password)).setText(password);
        // Confirming starts the login, which has not finished when this returns; callers must wait
        // on its effects.
        dialog.findViewById(ViewIds.btn_confirm).performClick();
        return activity;
    }

    @Test
    public void loginThroughTheDialogStoresAndShowsTheAccount() throws Exception {
        WebdavActivity activity = loginWith(PASSWORD);
        // The activity's cloud state turns logged-in only after the server accepted the
        // credentials.
        waitFor(() -> activity.cloudState.isLoggedIn());
        assertEquals(USER, activity.tvAccount.getText().toString());
        assertEquals(View.VISIBLE, activity.groupCloudLogin.getVisibility());
        assertTrue(activity.btnSyncNow.isEnabled());
        // A separate data source, built apart from the activity, finds the app's top folder on the
        // server after the login.
        assertTrue(new WebDavDataSource(new MergeState()).hasFile("奇妙扫描"));
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsStored() throws Exception {
        WebdavActivity activity = loginWith("wrong");
        String failed = RuntimeEnvironment.getApplication().getString(StringResIds.failed_to_login_webdav);
        // The failure shows only as a toast, so the test waits until the latest toast carries the
        // resource's text.
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.cloudState.isLoggedIn());
        // No account may be kept in the "WebDav" store after a refused login; decodeString returns
        // null for a missing key.
        assertNull(MMKV.mmkvWithID("WebDav").decodeString("account"));
        // The logged-out group stays visible, so the user can try again.
        assertEquals(View.VISIBLE, activity.groupCloudLogout.getVisibility());
    }
}
