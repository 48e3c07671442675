/*
 * Opens the account panel from the top bar with a stored login and checks it end to end: the
 * nickname it shows, the settings row, the account row's expand and collapse, and logout. Login
 * state is written straight into LoginHelper's store before the screen starts, so no login flow
 * runs. The panel appears later, so the test waits for it, and looper time is advanced to finish
 * each animation.
 */
package com.elderex.scanner.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.SettingsActivity;

import app.resources2.ViewIds;
import app.scanner.LoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account panel from the top bar: the logged-in account, its rows, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountPanelTest {

    @Test
    public void panelShowsAccountOpensSettingsAndLogsOut() {
        // Login state, type and nickname are written before the screen starts, so the panel reads
        // a logged-in account.
        LoginHelper.loginStore.encode("loginState", 1);
        LoginHelper.loginStore.encode("loginType", 1);
        LoginHelper.loginStore.encode("qqNickname", "Alice");
        // A stored agreement skips the first-start dialog, so the latest dialog later is the
        // panel.
        com.tencent.mmkv.MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clicks are debounced by 500 ms of SystemClock, which starts near 0 in a test
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.findViewById(ViewIds.cl_image).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog panel = ShadowDialog.getLatestDialog();
        // The panel shows the stored nickname as the user name.
        assertEquals("Alice", ((TextView) panel.findViewById(ViewIds.tv_username)).getText().toString());

        panel.findViewById(ViewIds.cl_settings).performClick();
        // The settings row starts SettingsActivity.
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // expand grows the account row to 127dp over 300 ms; a second tap shrinks it back to 85dp
        panel.findViewById(ViewIds.btn_expand).performClick();
        // One second of looper time runs the 300 ms animation to its end.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Heights compare in pixels, converting 127dp with the app's own helper and truncating to
        // int as the layout does.
        assertEquals((int) app.util2.AppUtils.dpToPx(main, 127f), panel.findViewById(ViewIds.cl_account).getLayoutParams().height);
        panel.findViewById(ViewIds.btn_expand).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals((int) app.util2.AppUtils.dpToPx(main, 85f), panel.findViewById(ViewIds.cl_account).getLayoutParams().height);

        panel.findViewById(ViewIds.btn_logout).performClick();
        // Logout finishes later, so the test waits until LoginHelper reports logged out.
        Wait.until(() -> !LoginHelper.isLoggedIn());
    }
}
