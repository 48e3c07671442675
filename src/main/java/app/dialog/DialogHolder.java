/*
 * Wraps a MaterialAlertDialogBuilder around an inflated layout holding one TextInputLayout and its
 * TextInputEditText. Callers set the title and buttons, then call show. cancelable and autoDismiss
 * are read only inside show, so they must be set before it. After show, dialog and getButton give
 * access to the live AlertDialog.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

/**
 * The app's input dialog: a title, one text field (dialog_content_edittext) and two buttons.
 */
public final class DialogHolder {
    public final MaterialAlertDialogBuilder builder;
    public final TextInputLayout layout;
    public final TextInputEditText input;
    /**
     * Passed to the builder in show. Changing it afterwards has no effect on a dialog already
     * shown.
     */
    public boolean cancelable = true;
    /** False: the positive button runs its listener and leaves closing the dialog to it. */
    public boolean autoDismiss = true;
    public AlertDialog dialog;
    /**
     * Kept so show can call it again when autoDismiss is false.
     */
    private DialogInterface.OnClickListener positiveListener;

    public DialogHolder(Context context) {
        builder = new MaterialAlertDialogBuilder(context);
        // The layout is inflated without a parent because the dialog gives it one through setView.
        android.view.View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_content_edittext, null);
        layout = view.findViewById(ViewIds.til_name);
        input = view.findViewById(ViewIds.et_name);
        builder.setView(view);
    }

    public final void setTitle(int titleRes) {
        builder.setTitle(titleRes);
    }

    /**
     * This must be called before show, because show reads the saved listener.
     */
    public final void setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        builder.setPositiveButton(textRes, listener);
    }

    public final void setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textRes, listener);
    }

    /**
     * Title and button calls go to the builder, so they only count if made before this call.
     */
    public final void show() {
        builder.setCancelable(cancelable);
        dialog = builder.show();
        if (!autoDismiss) {
            // Setting the button's own OnClickListener after show replaces the dialog's handler,
            // which would close it. With autoDismiss false the dialog stays open until the
            // listener dismisses it, for example once the input is valid.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
        }
    }

    /**
     * dialog is null until show has run, so this must only be called after show.
     */
    public final Button getButton(int which) {
        return dialog.getButton(which);
    }
}
