/*
 * Shows the PathChooseDialog it was built with on each debounced click, reusing that one instance
 * rather than building a new dialog.
 */
package app.listener2;

import android.view.View;

import app.ui2.PathChooseDialog;
import click.DebouncedClickListener;

public final class ShowDialogClickListener extends DebouncedClickListener {
    public final PathChooseDialog dialog;

    public ShowDialogClickListener(PathChooseDialog pathChooseDialog) {
        this.dialog = pathChooseDialog;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        this.dialog.show();
    }
}
