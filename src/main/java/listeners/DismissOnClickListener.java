/*
 * Click listener that dismisses the FileCopyTask dialog first. It then calls dismissCallback,
 * unless suppressDismissCallback is set or no callback is present.
 */
package listeners;

import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    public final FileCopyTask dialog;

    public DismissOnClickListener(FileCopyTask dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FileCopyTask dialog = this.dialog;
        dialog.dismiss();
        if (!dialog.suppressDismissCallback) {
            FileCopyTask.DismissCallback callback = dialog.dismissCallback;
            if (callback != null) {
                callback.onDismissed();
            }
        }
    }
}
