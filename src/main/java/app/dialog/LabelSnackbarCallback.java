/*
 * Marks a label deleted through WebDavDataSource once its undo snackbar goes away, unless the user
 * tapped the snackbar action.
 */
package app.dialog;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.scanner.database.Label;

import app.webdav2.WebDavDataSource;

public final class LabelSnackbarCallback extends Snackbar.Callback {
    public final Label label;

    public LabelSnackbarCallback(Label label) {
        this.label = label;
    }

    @Override
    public final void onDismissed(Snackbar obj, int i) {
        Snackbar snackbar = (Snackbar) obj;
        // Event 1 is Snackbar's DISMISS_EVENT_ACTION; every other dismissal commits the delete.
        if (i != 1) {
            WebDavDataSource dao = new WebDavDataSource(7);
            dao.markLabelDeleted(label);
        }
    }
}
