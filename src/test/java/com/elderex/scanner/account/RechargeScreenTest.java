/*
 * Walks the VIP screen as a user reaches it from the top bar. Login state and the agreement
 * version are stored before each test. open() waits for the start-up update check to store prices,
 * then opens the account panel and its VIP row and builds the started RechargeActivity. row()
 * idles the looper so list rows are bound before lookup. The first test checks shown prices and a
 * WeChat payment that leaves the account unpaid with one saved order. The second asks the server
 * about a saved order twice, the second time with a paid answer, and then checks the help mail.
 */
package com.elderex.scanner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.RechargeActivity;
import com.elderex.scanner.database.RechargeRecord;
import com.tencent.mmkv.MMKV;

import app.resources2.ViewIds;
import app.scanner.LoginHelper;
import appserver.TestAppServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The VIP screen from the account panel: packages and prices, WeChat pay, unpaid orders, help. */
@RunWith(RobolectricTestRunner.class)
public class RechargeScreenTest {
    /**
     * Each test gets its own server, whose versionFile, paidVipTime and lastQuery the tests set or
     * read.
     */
    @Rule
    public final TestAppServer server = TestAppServer.start();

    /**
     * Marks a WeChat login (loginType 2) for uid-3 named Carol, the name the VIP screen must show.
     */
    @Before
    public void setUp() throws Exception {
        LoginHelper.loginStore.encode("loginState", 1);
        LoginHelper.loginStore.encode("loginType", 2);
        LoginHelper.loginStore.encode("wechatUid", "uid-3");
        LoginHelper.loginStore.encode("wechatNickname", "Carol");
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
    }

    private static void pause() {
        // clicks are debounced by 500 ms of SystemClock, which starts near 0 in a test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Pending main-looper work is run first, so the adapter's rows are bound when looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the VIP screen from the top bar's account panel. */
    private static RechargeActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // -1 is only the default for a missing key, so the wait ends once the update check has
        // stored money_year.
        Wait.until(() -> MMKV.mmkvWithID("AppUpdate").decodeDouble("money_year", -1) != -1);
        pause();
        // The top bar opens the account panel, and its VIP row starts the VIP screen; the pauses
        // keep both taps outside the debounce window.
        main.findViewById(ViewIds.cl_image).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        pause();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.cl_vip).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), started.getComponent().getClassName());
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, started).setup().get();
        pause();
        return activity;
    }

    @Test
    public void packagesShowStoredPricesAndWechatPayLeavesTheUserUnpaid() {
        // the prices come with the version file that the update check at start reads
        server.versionFile = "{\"versionName\":\"1.0\",\"versionCode\":13,\"money_year\":12,\"money_forever\":30}";
        RechargeActivity activity = open();
        assertEquals("Carol", activity.tvUsername.getText().toString());
        RecyclerView.ViewHolder year = row(activity.rvRecharge, 0);
        RecyclerView.ViewHolder forever = row(activity.rvRecharge, 1);
        // Prices come from the stored doubles, so 12 from the version file shows as ¥12.0.
        assertEquals("¥12.0", ((TextView) year.itemView.findViewById(ViewIds.tv_money)).getText().toString());
        assertEquals("¥30.0", ((TextView) forever.itemView.findViewById(ViewIds.tv_money)).getText().toString());

        // Selects the lifetime package, then pay opens a sheet of payment ways.
        forever.itemView.performClick();
        activity.btnPay.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView ways = sheet.findViewById(ViewIds.rv_sort);
        // The first row of the sheet's list is the payment way tapped here, in the test named as
        // WeChat pay.
        row(ways, 0).itemView.performClick();
        // The failure text is awaited because the payment answer arrives asynchronously.
        Wait.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order is kept as one RechargeRecord even though it failed.
        assertEquals(1, LitePal.findAll(RechargeRecord.class).size());
        assertTrue(((android.widget.RadioButton) forever.itemView.findViewById(ViewIds.radioButton)).isChecked());
        assertFalse(LoginHelper.isVip());
    }

    @Test
    public void unpaidOrdersAreAskedForAgainAndHelpMailsFeedback() {
        // A saved order from before the screen opens is what the unpaid button asks the server
        // about.
        new RechargeRecord("order-1", "ali", "年度会员", System.currentTimeMillis()).save();
        RechargeActivity activity = open();
        activity.btnUnpaid.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The server must have received the saved order id in its orders query value.
        assertTrue(server.lastQuery.get("orders").contains("order-1"));
        assertFalse(LoginHelper.isVip());

        // only the server's answer (set by this test) makes the account VIP
        server.paidVipTime = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000;
        pause();
        activity.btnUnpaid.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the paid answer, the account is VIP and the saved order is removed.
        Wait.until(LoginHelper::isVip);
        assertEquals(0, LitePal.findAll(RechargeRecord.class).size());
        // The info text shows the days left, which contains 30.
        assertTrue(activity.tvInfo.getText().toString().contains("30"));

        pause();
        activity.btnHelp.performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, as a chooser does; the mail is
        // checked for a mailto address and the user's uid in its text.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("uid-3"));
    }
}
