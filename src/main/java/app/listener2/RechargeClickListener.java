/*
 * Handles two buttons on RechargeActivity, chosen by kind. Kind 0 opens an alert that offers
 * contacting support or a self-help recovery. Any other kind first checks that a package is
 * selected, then offers payment methods in a ChooseSheet.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.photo.info.FileRef;
import app.resources2.DrawableRes;
import app.resources2.StringResIds;
import app.ui2.ChooseSheet;
import com.elderex.scanner.activity.RechargeActivity;
import com.elderex.scanner.util.UiUtil;

public final class RechargeClickListener implements View.OnClickListener {
    /**
     * 0 selects the recovery dialog; every other value selects the payment flow.
     */
    public final int kind;

    public final RechargeActivity activity;

    public RechargeClickListener(RechargeActivity rechargeActivity, int i) {
        this.kind = i;
        this.activity = rechargeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int defaultFlag = RechargeActivity.DEFAULT_FLAG;
                RechargeActivity rechargeActivity = this.activity;
                rechargeActivity.getClass();
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(rechargeActivity);
                dialogBuilder.setTitle(StringResIds.vip_not_effective);
                dialogBuilder.setMessage(StringResIds.message_vip_not_effective);
                dialogBuilder.setNegativeButton(StringResIds.contact_customer_service, new DialogClickListener(rechargeActivity, 2));
                // The positive button hands off to DialogActionListener kind 4, which shows a
                // loading dialog and posts the locally stored recharge records to the server for
                // checking.
                dialogBuilder.setPositiveButton(StringResIds.self_help_recovery, new DialogActionListener(rechargeActivity, 4));
                dialogBuilder.show();
                return;
            default:
                RechargeActivity rechargeActivity2 = this.activity;
                // With no package selected the click stops here after a 1500 ms snackbar, whose
                // action text is the knew string, so the payment sheet never opens with nothing
                // chosen.
                if (!rechargeActivity2.adapter.hasSelection()) {
                    UiUtil.showSnackbarWithRes(view, StringResIds.tip_select_vip_package, 1500, StringResIds.knew);
                    return;
                }
                Bundle bundle = new Bundle();
                // Two choices are offered, each a FileRef with a key, a label, an icon and a true
                // flag; RechargePayListener receives the one the user picks.
                bundle.putParcelableArrayList("ChooseItemList", CollectionUtils.asList(new FileRef[]{new FileRef("wechat", rechargeActivity2.getString(StringResIds.wechat_pay), DrawableRes.ic_wachat_pay, true), new FileRef("ali", rechargeActivity2.getString(StringResIds.ali_pay), DrawableRes.ic_ali_pay, true)}));
                ChooseSheet chooseSheet = new ChooseSheet(rechargeActivity2, bundle);
                chooseSheet.listener = new RechargePayListener(rechargeActivity2);
                chooseSheet.show();
                return;
        }
    }
}
