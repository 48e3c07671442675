/*
 * Exercises the login screen's buttons and its server login. The first test checks that a QQ tap
 * does nothing until the agreement row is checked, and that the QQ and WeChat buttons then end in
 * failure toasts without logging in. qqLogin writes into the activity's store what a QQ sign-in
 * would leave there and calls loginToServer directly. LoginFlowTest reuses it. The second test
 * checks the stored login against the test server's last request and that logout clears it.
 */
package com.elderex.scanner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elderex.scanner.activity.LoginActivity;

import app.resources2.ViewIds;
import app.scanner.LoginHelper;
import appserver.TestAppServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity: agreement first, QQ and WeChat stand-in paths, the app-server login, logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final TestAppServer server = TestAppServer.start();

    /**
     * Resolves a string resource from the application, so expected toast texts follow the app's
     * resources.
     */
    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void agreementFirstThenQqAndWechatStandInsFail() {
        // The one-second idle before the first tap moves the clock past the debounce window.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // clicks are debounced by 500 ms of SystemClock, which starts near 0 in a test
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(ViewIds.btn_qq).performClick();
        // Without the agreement checked, a QQ tap never creates the loading dialog.
        assertNull(activity.loadingDialog);

        // Tapping the agreement row checks the box.
        activity.findViewById(ViewIds.cl_agreement).performClick();
        assertTrue(activity.agreementCheckBox.isChecked());
        // Each further tap is preceded by another second, so it falls outside the previous tap's
        // debounce window.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(ViewIds.btn_qq).performClick();
        Wait.until(() -> text(app.resources2.StringResIds.qq_login_failed).equals(ShadowToast.getTextOfLatestToast()));

        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(ViewIds.btn_wechat).performClick();
        // The WeChat failure toast is already shown when performClick returns, so no wait is
        // needed.
        assertEquals(text(app.resources2.StringResIds.wechat_not_installed), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginHelper.isLoggedIn());
    }

    /** What the QQ sign-in hands on (the QQ stand-in itself fails), then the app-server login, until the screen closes. */
    static void qqLogin(LoginActivity activity, String uid, String nickname) {
        // loginType 1 marks a QQ login, matching the argument passed to loginToServer below.
        activity.kvStore.encode("qqUid", uid);
        activity.kvStore.encode("qqNickname", nickname);
        activity.kvStore.encode("loginType", 1);
        // Gives loginToServer a loading dialog like the one the login buttons put up.
        activity.loadingDialog = new app.ui2.LoadingDialog(activity, null);
        activity.loginToServer(1);
        // The login screen finishes once the server login has completed.
        Wait.until(activity::isFinishing);
    }

    @Test
    public void appServerLoginStoresAccountWithoutVipAndLogoutClearsIt() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The QQ uid stored by qqLogin reaches the server as its uuid query value.
        qqLogin(activity, "uid-1", "Alice");
        assertTrue(LoginHelper.isLoggedIn());
        // The test server's default answer carries no VIP time, so the account is logged in but
        // not VIP.
        assertFalse(LoginHelper.isVip());
        assertEquals("uid-1", server.lastQuery.get("uuid"));
        LoginHelper.logout();
        assertFalse(LoginHelper.isLoggedIn());
    }
}
