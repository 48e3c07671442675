/*
 * Checks the VIP screen's days-left text and its payment check against the test server. Before
 * each test a QQ login for uid-1 is stored. info() stores a VIP end time, builds the screen and
 * returns its info text. The second test pays through RechargePayListener and waits for the check
 * to end unpaid. It then sets the server's paid answer, calls checkPayResult again and waits for
 * VIP.
 */
package com.elderex.scanner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elderex.scanner.activity.RechargeActivity;
import com.elderex.scanner.database.RechargeRecord;

import app.photo.info.FileRef;
import app.listener2.RechargePayListener;
import app.resources2.StringResIds;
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
import org.robolectric.RuntimeEnvironment;

/** RechargeActivity: days left, paying through the billing stand-in, a paid answer from a test. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    @Rule
    public final TestAppServer server = TestAppServer.start();

    @Before
    public void setUp() throws Exception {
        LoginHelper.loginStore.encode("loginState", 1);
        LoginHelper.loginStore.encode("loginType", 1);
        LoginHelper.loginStore.encode("qqUid", "uid-1");
    }

    /**
     * The VIP end time is stored before the activity is built, so the screen reads it at creation.
     */
    private static String info(long vipTime) {
        LoginHelper.loginStore.encode("vipTime", vipTime);
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        return ((TextView) activity.findViewById(ViewIds.tv_info)).getText().toString();
    }

    @Test
    public void daysLeftRoundToNearestDayAndForeverIsLifetime() {
        String text = RuntimeEnvironment.getApplication().getString(StringResIds.vip_valid_days_num_day, 2L);
        // 1.5 days plus a minute ahead is 129,660,000 ms, which shows as 2 days. The extra minute
        // keeps it above the halfway point while the activity is being built.
        assertEquals(text, info(System.currentTimeMillis() + DAY * 3 / 2 + 60000));
        // An end time of 99999999999999 shows the lifetime text, and 0 shows the VIP tip.
        assertEquals(RuntimeEnvironment.getApplication().getString(StringResIds.vip_valid_days_forever), info(99999999999999L));
        assertEquals(RuntimeEnvironment.getApplication().getString(StringResIds.tip_vip), info(0));
    }

    @Test
    public void payingLeavesUnpaidUntilTheServerSaysPaid() {
        LoginHelper.loginStore.encode("vipTime", 0L);
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // Chooses the ali way directly, as tapping it in the payment sheet would, and waits until
        // the check has finished.
        new RechargePayListener(activity).onChoose(new FileRef("ali", "Alipay", 0, true));
        Wait.until(() -> !activity.isChecking);
        assertFalse(LoginHelper.isVip());
        // The unpaid order stays saved as one record.
        assertEquals(1, LitePal.findAll(RechargeRecord.class).size());

        server.paidVipTime = System.currentTimeMillis() + 365 * DAY;
        // isChecking is set back to true before asking again, the state the earlier wait saw
        // cleared.
        activity.isChecking = true;
        activity.checkPayResult();
        Wait.until(LoginHelper::isVip);
        assertEquals(0, LitePal.findAll(RechargeRecord.class).size());
        // After the paid answer, the record is gone and the info text counts 365 days.
        assertTrue(((TextView) activity.findViewById(ViewIds.tv_info)).getText().toString().contains("365"));
    }
}
