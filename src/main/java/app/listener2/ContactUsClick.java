/*
 * Shows a contact dialog for AboutActivity with three buttons. The neutral and positive buttons
 * each get an AboutCopyDialogClick, with codes 0 and 1, that copies text; the negative button gets
 * a DialogActionListener with code 1.
 */
package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.AboutActivity;

import java.util.Objects;

import click.DebouncedClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.resources2.StringResIds;

public final class ContactUsClick extends DebouncedClickListener {
    public final AboutActivity activity;

    public ContactUsClick(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View onClickListener) {
        int position = AboutActivity.defaultIndex;
        AboutActivity activity = this.activity;
        // Objects.requireNonNull throws at once if this listener holds a null activity, before any
        // dialog is built.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(Objects.requireNonNull(activity));
        builder.setTitle(StringResIds.contact_us);
        builder.setMessage(StringResIds.meaasge_concat_channel);
        builder.setNeutralButton(StringResIds.copy_qq, new AboutCopyDialogClick(this, 0));
        builder.setNegativeButton(StringResIds.send_email, new DialogActionListener(this, 1));
        builder.setPositiveButton(StringResIds.copy_offical_account, new AboutCopyDialogClick(this, 1));
        builder.show();
    }
}
