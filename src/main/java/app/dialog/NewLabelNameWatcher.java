/*
 * Checks a new label name while typing. Non-blank text that no row with del "0" already uses
 * enables the dialog's positive button and clears the error. A name that is taken disables the
 * button and shows a same-name error.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.material.internal.TextWatcherAdapter;
import com.elderex.scanner.database.Label;

import app.util2.AppUtils;



import org.litepal.LitePal;

public final class NewLabelNameWatcher extends TextWatcherAdapter {
    public final DialogHolder dialogHolder;

    public NewLabelNameWatcher(DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override // com.google.android.material.internal.TextWatcherAdapter, android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (!AppUtils.isBlankSequence(editable)) {
            String obj = editable.toString();
            Object obj2 = this.dialogHolder;
            View findViewById = ((DialogHolder) obj2).input.getRootView().findViewById(android.R.id.button1);
            // Unlike LabelRenameWatcher, there is no current name to exempt, so any undeleted
            // label with exactly this name blocks the dialog.
            if (!TextUtils.isEmpty(obj) && !LitePal.isExist(Label.class, "name = ? and del = ?", obj, "0")) {
                findViewById.setEnabled(true);
                ((DialogHolder) obj2).layout.setError(null);
                return;
            }
            findViewById.setEnabled(false);
            ((DialogHolder) obj2).layout.setError("已存在同名标签");
            return;
        }
        // Blank text only disables the button; an error shown earlier for a taken name is not
        // cleared.
        Log.i("DialogBuilder", "afterTextChanged: hahaha");
        ((DialogHolder) this.dialogHolder).input.getRootView().findViewById(android.R.id.button1).setEnabled(false);
    }
}
