/*
 * Debounced rename button for the edit screen. It opens an input dialog prefilled with the current
 * title and offers Cancel and Rename buttons. Rename is handled by FileDialogClickListener mode 0,
 * which reads this dialog's input and the listener's activity to apply the new name.
 */
package app.listener2;

import android.view.View;

import click.DebouncedClickListener;
import app.dialog.DialogHolder;
import app.resources2.StringResIds;

import com.elderex.scanner.activity.EditActivity;

import java.util.Objects;

public final class RenameClickListener extends DebouncedClickListener {public final EditActivity activity;

    public RenameClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        final int NO_RESULT = EditActivity.NO_RESULT;

        DialogHolder dialogHolder = new DialogHolder(Objects.requireNonNull(activity));
        dialogHolder.input.setText(activity.titleView.getText());
        dialogHolder.setTitle(StringResIds.save_filename);
        dialogHolder.setNegativeButton(StringResIds.cancel, null);
        // Passing this listener and the dialog holder lets the confirm handler reach both the edit
        // activity and the typed text.
        dialogHolder.setPositiveButton(StringResIds.rename, new FileDialogClickListener(this,  dialogHolder, 0));
        dialogHolder.show();
    }
}
