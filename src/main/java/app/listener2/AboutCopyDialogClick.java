/*
 * Handles one button of the contact dialog built by ContactUsClick. The `which` value fixed in the
 * constructor picks which pair of strings is copied to the clipboard, not the button index passed
 * to onClick. A copy_successful toast is then shown on the owner's AboutActivity.
 */
package app.listener2;

import android.content.DialogInterface;

import com.elderex.scanner.activity.AboutActivity;
import com.elderex.scanner.util.UiUtil;

import app.util2.AppUtils;
import app.resources2.StringResIds;

public final class AboutCopyDialogClick implements DialogInterface.OnClickListener {
    public final int which;
    public final ContactUsClick owner;

    public AboutCopyDialogClick(ContactUsClick owner, int which) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Case 0 copies the qq and qq_concat strings. Every other value, such as the 1 given to
        // the positive button, copies offical_account and offical_account_name.
        switch (this.which) {
        case 0:
        {
                ContactUsClick listener = this.owner;
                // getClass() throws NullPointerException when owner is null, so a missing owner
                // fails here, before anything is copied.
                listener.getClass();

                int position = AboutActivity.defaultIndex;
                AboutActivity activity = listener.activity;
                activity.getClass();
                AppUtils.copyToClipboard(activity, activity.getString(StringResIds.qq), activity.getString(StringResIds.qq_concat));
                UiUtil.showToastRes(activity, StringResIds.copy_successful);
            }
            return;
        default: {
                ContactUsClick listener = this.owner;
                listener.getClass();

                int position = AboutActivity.defaultIndex;
                AboutActivity activity = listener.activity;
                activity.getClass();
                AppUtils.copyToClipboard(activity, activity.getString(StringResIds.offical_account), activity.getString(StringResIds.offical_account_name));
                UiUtil.showToastRes(activity, StringResIds.copy_successful);
            }
            return;
        }
    }
}
