/*
 * On a debounced click, shows a loading dialog with the saving-picture text and starts a new
 * thread running TaskRunnable2 for the activity.
 */
package app.listener2;

import android.os.Bundle;
import android.view.View;

import app.dialog.ArgumentBuilder;
import app.resources2.StringResIds;
import app.ui2.LoadingDialog;
import click.DebouncedClickListener;
import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.base.BaseDialog;
import pairs.Pair2;

public final class SavePictureClickListener extends DebouncedClickListener {
    public final ResultActivity activity;

    public SavePictureClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        int i = ResultActivity.DEFAULT_MODE;
        ResultActivity resultActivity = this.activity;
        Bundle build = ArgumentBuilder.build(new Pair2<>("LoadingContent", resultActivity.getString(StringResIds.saving_picture)));
        BaseDialog loadingDialog = new LoadingDialog(resultActivity, build);
        loadingDialog.showDialog();
        // The dialog is shown before the thread starts and is handed to the task along with the
        // constant 1, so the task's work runs off the UI thread that delivers the click.
        new Thread(new TaskRunnable2(resultActivity, loadingDialog, 1)).start();
    }
}
