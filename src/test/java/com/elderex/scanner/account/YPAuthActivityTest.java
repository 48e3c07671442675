package com.elderex.scanner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.elderex.scanner.MyApplication;
import com.elderex.scanner.ypauth.YPAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cloud-drive OAuth redirect hands its code on and closes. */
@RunWith(RobolectricTestRunner.class)
public class YPAuthActivityTest {

    @Test
    public void redirectHandsCodeOnAndCloses() {
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("scanner://auth?code=c42"));
        YPAuthActivity activity = Robolectric.buildActivity(YPAuthActivity.class, redirect).setup().get();
        // The value comes from the redirect uri's query parameter named code.
        assertEquals("c42", MyApplication.OoooOOo.code);
        assertTrue(activity.isFinishing());
    }
}
