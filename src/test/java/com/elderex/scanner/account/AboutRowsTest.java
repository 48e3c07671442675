/*
 * Checks the About screen's rows and toolbar menu, and the help row of the account panel. Each row
 * either starts an activity, read back from the shadow's started intents, or opens an AlertDialog
 * whose buttons are pressed directly. Pages are checked to be real files shipped in the assets,
 * not just URLs. Clicks are debounced, so a second of looper time passes before each fresh click.
 */
package com.elderex.scanner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.AboutActivity;
import com.elderex.scanner.activity.WebActivity;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.tencent.mmkv.MMKV;

import java.io.InputStream;
import java.time.Duration;

import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.scanner.LoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The About screen's rows and menu, and the help page of the account panel. */
@RunWith(RobolectricTestRunner.class)
public class AboutRowsTest {

    /**
     * Every dialog here is an AlertDialog, so the cast lets the tests reach its buttons.
     */
    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The page a started WebActivity shows is shipped in the assets. */
    private static void assertPageInAssets(Intent page, int url) throws Exception {
        // The page opens in WebActivity with its address in the "WebUrl" extra, equal to the
        // string resource.
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        String shown = page.getStringExtra("WebUrl");
        assertEquals(RuntimeEnvironment.getApplication().getString(url), shown);
        // The asset name is the text after the last slash: "a/b/page.html" opens "page.html".
        try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open(shown.substring(shown.lastIndexOf('/') + 1))) {
            // read() returns -1 on an empty file, so this needs at least one byte, and the first
            // byte must not be 0.
            assertTrue(asset.read() > 0);
        }
    }

    private static AboutActivity about() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // clicks are debounced by 500 ms of SystemClock, which starts near 0 in a test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return about;
    }

    @Test
    public void privacyContactAndShare() throws Exception {
        AboutActivity about = about();
        about.findViewById(ViewIds.cl_privacyAgreement).performClick();
        assertPageInAssets(shadowOf(about).getNextStartedActivity(), StringResIds.url_privacy_agreement);

        about.findViewById(ViewIds.cl_concatUs).performClick();
        // The contact dialog's neutral button copies the contact string to the clipboard and
        // confirms with a toast.
        latest().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(about.getString(StringResIds.qq_concat), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(about.getString(StringResIds.copy_successful), ShadowToast.getTextOfLatestToast());

        // A second of looper time lets the next click pass the debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        about.findViewById(ViewIds.cl_concatUs).performClick();
        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent carries the real one in EXTRA_INTENT, as a chooser does; inside it is
        // a SENDTO with a mailto address.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // a device has an app that takes shared text
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "other.app";
        sharer.activityInfo.name = "other.app.Share";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        ((Toolbar) about.findViewById(ViewIds.toolbar)).getMenu().performIdentifierAction(ViewIds.item_share, 0);
        Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // The shared text ends with the download address.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(about.getString(StringResIds.url_download)));
    }

    @Test
    public void withdrawingTheAgreementLogsOutAndRestarts() {
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
        // Stores a logged-in state so the test can see the withdrawal log it out.
        LoginHelper.loginStore.encode("loginState", 1);
        LoginHelper.loginStore.encode("loginType", 1);
        AboutActivity about = about();
        ((Toolbar) about.findViewById(ViewIds.toolbar)).getMenu().performIdentifierAction(ViewIds.item_withdraw, 0);
        // Confirming the withdrawal resets the agreement to -1, logs out and restarts the app
        // through ProcessPhoenix.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, MMKV.mmkvWithID("GlobalConfig").decodeInt("agreementVersion", 0));
        assertFalse(LoginHelper.isLoggedIn());
        assertEquals(ProcessPhoenix.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountPanelHelpRowShowsTheHelpPage() throws Exception {
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The avatar area opens the account panel, which appears later, so the test waits for a
        // dialog.
        main.findViewById(ViewIds.cl_image).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        // The panel's help row starts WebActivity with the help page.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.cl_help).performClick();
        assertPageInAssets(shadowOf(main).getNextStartedActivity(), StringResIds.url_help);
    }
}
