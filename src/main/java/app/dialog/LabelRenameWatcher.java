/*
 * Checks a label's new name while typing. The dialog's positive button is enabled only when the
 * text is non-blank and is either the label's current name or a name that no row with del "0"
 * uses. In every other case the button is disabled and a same-name error is shown.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.internal.TextWatcherAdapter;
import com.elderex.scanner.database.Label;

import app.util2.AppUtils;



import org.litepal.LitePal;

public final class LabelRenameWatcher extends TextWatcherAdapter {
    public final DialogHolder dialogHolder;
    public final Label label;

    public LabelRenameWatcher(DialogHolder dialogHolder, Label label) {
        this.dialogHolder = dialogHolder;
        this.label = label;
    }

    @Override // com.google.android.material.internal.TextWatcherAdapter, android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (!AppUtils.isBlankSequence(editable)) {
            String obj = editable.toString();
            Object obj2 = this.dialogHolder;
            View findViewById = ((DialogHolder) obj2).input.getRootView().findViewById(android.R.id.button1);
            // Keeping the current name is allowed, so a match with the label's own row does not
            // count. Renaming "Work" to "Work" enables the button even though that row exists.
            if (!TextUtils.equals(obj, this.label.getName()) && (TextUtils.isEmpty(obj) || LitePal.isExist(Label.class, "name = ? and del = ?", obj, "0"))) {
                findViewById.setEnabled(false);
                ((DialogHolder) obj2).layout.setError("已存在同名标签");
                return;
            } else {
                findViewById.setEnabled(true);
                ((DialogHolder) obj2).layout.setError(null);
                return;
            }
        }
        ((DialogHolder) this.dialogHolder).input.getRootView().findViewById(android.R.id.button1).setEnabled(false);
    }
}
