/*
 * Clickable text span that, when tapped, opens the web page activity to show the privacy agreement
 * URL under the VIP notice title. The host activity is reached through the callbacks holder, whose
 * target must be a RechargeActivity or the cast in onClick fails.
 */
package app.dialog;

import app.camera2.ActivityCallbacks;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elderex.scanner.activity.RechargeActivity;
import com.elderex.scanner.activity.WebActivity;

import app.resources2.StringResIds;

public final class AgreementLinkSpan extends ClickableSpan {
    public final ActivityCallbacks holder;

    public AgreementLinkSpan(ActivityCallbacks activityCallbacks, String str) {
        this.holder = activityCallbacks;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        // The holder's target activity serves both as the intent's origin and for resolving the
        // title and URL strings.
        Context context = (RechargeActivity) ((ActivityCallbacks) this.holder).target;
        int requestCode = RechargeActivity.REQUEST_CODE;
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("Title", context.getString(StringResIds.vip_notice));
        intent.putExtra("WebUrl", context.getString(StringResIds.url_privacy_agreement));
        context.startActivity(intent);
    }
}
