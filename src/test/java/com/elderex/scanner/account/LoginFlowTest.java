/*
 * Follows login and logout as the main screen's top bar shows them, and WeChat's failure answers
 * as the login screen shows them. A test app server rule answers the app's network calls. pause()
 * moves the main looper's clock on so debounced clicks are accepted. panel() opens the account
 * dialog from the top bar and returns it once showing. The first test logs in through
 * LoginTest.qqLogin and checks the top bar and panel before and after logout. The second feeds
 * WeChat error responses through the SDK's message path into the WeChat entry activity.
 */
package com.elderex.scanner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.LoginActivity;
import com.elderex.scanner.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;

import app.resources2.StringResIds;
import app.resources2.ViewIds;
import appserver.TestAppServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login from the top bar's account panel: the server login shows in the top bar; WeChat's denial. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * A fresh test server is started for each test and receives the app's requests.
     */
    @Rule
    public final TestAppServer server = TestAppServer.start();

    @Before
    public void setUp() throws Exception {
        // Stored before any activity is built, so the screens read this agreement version when
        // they are created.
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
    }

    private static void pause() {
        // clicks are debounced by 500 ms of SystemClock, which starts near 0 in a test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Pauses before the tap so it is not debounced, waits until the newest dialog is actually
     * showing, then pauses again so taps inside the dialog are accepted.
     */
    private static Dialog panel(MainActivity main) {
        pause();
        main.findViewById(ViewIds.cl_image).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pause();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void serverLoginShowsInTheTopBarAndPanelAndLogoutHidesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before login, the top bar shows the login text.
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.tv_login).getVisibility());
        // The account row of the panel starts LoginActivity; the intent is taken from the shadow
        // so it can be built below.
        panel(main).findViewById(ViewIds.cl_account).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The dialog is dismissed so the next panel() call waits for a new showing dialog instead
        // of returning this one at once.
        ShadowDialog.getLatestDialog().dismiss();

        // Built from the started intent, while main stays alive to show the result.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        LoginTest.qqLogin(login, "uid-9", "Dave");
        assertEquals(RuntimeEnvironment.getApplication().getString(StringResIds.login_by_qq_success), ShadowToast.getTextOfLatestToast());
        // Main reacts to the login without being rebuilt: the login text hides and the avatar
        // image shows.
        assertEquals(View.GONE, main.findViewById(ViewIds.tv_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.iv_image).getVisibility());

        Dialog panel = panel(main);
        // The panel reopened after login carries the nickname given to qqLogin and shows the VIP
        // row.
        assertEquals("Dave", ((TextView) panel.findViewById(ViewIds.tv_username)).getText().toString());
        assertEquals(View.VISIBLE, panel.findViewById(ViewIds.cl_vip).getVisibility());
        // Logging out from the panel must bring the login text back and hide the image again.
        panel.findViewById(ViewIds.btn_logout).performClick();
        Wait.until(() -> main.findViewById(ViewIds.tv_login).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(ViewIds.iv_image).getVisibility());
    }

    /** A denied or failed WeChat login closes the WeChat answer screen and shows the failure on the login screen. */
    @Test
    public void wechatDenialOrFailureReachesTheLoginScreen() {
        // One login screen serves both error codes in turn.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_SENT_FAILED}) {
            // the WeChat button leaves this dialog up while WeChat asks the user
            login.loadingDialog = new app.ui2.LoadingDialog(login, null);
            login.loadingDialog.showDialog();
            // The toast record is cleared each round, so the wait below cannot be met by the
            // previous round's failure toast.
            ShadowToast.reset();

            // The error response is written into a bundle the way the SDK carries it between apps.
            SendAuth.Resp denied = new SendAuth.Resp();
            denied.errCode = errCode;
            android.os.Bundle bundle = new android.os.Bundle();
            denied.toBundle(bundle);
            // The message is addressed to this app's WXEntryActivity. Under Robolectric, send only
            // records the start intent, which is taken from the application shadow next.
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
            args.targetClassName = WXEntryActivity.class.getName();
            args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
            args.token = "com.tencent.mm.openapi.token";
            args.bundle = bundle;
            MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
            // WeChat marks its answers with its token
            Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().putExtra("wx_token_key", args.token);

            // The entry activity must finish as soon as it is set up.
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
            assertTrue(entry.isFinishing());
            // The failure text is awaited, as the login screen shows it after the entry activity
            // has passed the answer on.
            Wait.until(() -> RuntimeEnvironment.getApplication().getString(StringResIds.wechat_login_failed).equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
