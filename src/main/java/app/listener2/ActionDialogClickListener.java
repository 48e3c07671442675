/*
 * Routes confirm-button clicks from several dialogs to one of four actions chosen by the mode
 * passed at construction. Mode 1 shares a backup file. Mode 2 starts clearing cloud data behind a
 * loading dialog. Mode 3 posts a label deletion and offers an undo-style snackbar. Any other mode
 * renames a label. The target and payload are untyped, so each branch casts them to the pair its
 * caller supplied; a wrong pairing for the mode fails with a ClassCastException on click.
 */
package app.listener2;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import app.camera2.LoginStatusEvent;
import app.dialog.LabelDeleteClickListener;
import app.dialog.LabelSnackbarCallback;
import app.dialog.ArgumentBuilder;
import app.dialog.DialogHolder;
import app.event.LabelEvent;
import app.resources2.StringResIds;
import app.util.CommonUtils;
import app.ui2.LoadingDialog;
import app.util2.AppUtils;
import pairs.Pair2;

import com.elderex.scanner.activity.BrowseActivity;
import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.activity.WebdavActivity;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.util.UiUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target, payload;

    /**
     * @param target {@link BrowseActionListener}
     *               {@link BackupClickListener}
     *               {@link WebdavClearClickListener}
     *               {@link Label}
     *               {@link DialogHolder}
     */
    @SuppressWarnings({"UnnecessaryLocalVariable", "all"})
    public ActionDialogClickListener(Object target, Object payload, int mode) {
        // Mode only selects the branch in onClick; values other than 1, 2 and 3, for example 0,
        // all fall through to the label-rename branch.
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object local = target;
        switch (mode) {
            // Shares the backup file through the app's FileProvider authority, so the receiving
            // app gets a content Uri rather than a raw path, with a wildcard MIME type and a
            // localized chooser title.
            case 1:
                BackupClickListener backupClickListener = (BackupClickListener) target;
                File backupFile = (File) payload;

                 int REQUEST_CODE = SettingsActivity.REQUEST_CODE;
                SettingsActivity activity1 = backupClickListener.activity;

                AppUtils.shareFile(activity1,"*/*",
                    FileProvider.getUriForFile(activity1, "com.elderex.scanner.fileprovider", backupFile),
                    activity1.getString(StringResIds.send_backup_file));
                break;
            // The loading dialog is shown before the background task is submitted and is handed to
            // that task (task code 11) along with the view payload, so the task owns dismissing
            // it.
            case 2:
                WebdavClearClickListener webdavClearClickListener = (WebdavClearClickListener) target;
                 REQUEST_CODE = WebdavActivity.REQUEST_CODE;
                View email = (View) payload;
                WebdavActivity webdavActivity = webdavClearClickListener.activity;
                BaseDialog loadingDialog = new LoadingDialog(webdavActivity, ArgumentBuilder.build(
                    new Pair2[]{new Pair2<>("LoadingContentRes", StringResIds.clearing_cloud_data)}
                    ));
                loadingDialog.showDialog();
                CommonUtils.submitTask(new LoginStatusEvent( webdavClearClickListener, loadingDialog, email, 11));
                break;
            // Posts the deletion as LabelEvent 3 first, then shows a snackbar whose action
            // listener and dismissal callback both keep the same Label instance, so either can act
            // on it after the event.
            case 3:
                Label label = (Label) target;
                View mRoot = (View) payload;

                EventBus.getDefault().post(new LabelEvent(3, label));
                UiUtil.showSnackbarWithActionRes(
                    mRoot,
                    StringResIds.tip_successfully_delete_label,
                    StringResIds.backout,
                    new LabelDeleteClickListener(label)
                ).addCallback(new LabelSnackbarCallback(label));
                break;
            // Rename path: the target is the dialog holder whose input field carries the new name,
            // and the payload is the label being edited.
            default:
                DialogHolder input =  (DialogHolder) target;
                Label oldLabel = (Label) payload;

                String name = AppUtils.getTrimmedText(input.input);
                // The trimmed input is compared with the current name, so entering the same name,
                // or only added spaces, writes nothing and posts no event.
                if (!TextUtils.equals(name, oldLabel.getName())) {
                    oldLabel.setName(name);
                    oldLabel.initUpdateArg();
                    // The update arguments are prepared before the write, and the row is matched
                    // by uuid rather than by id; only after the write is LabelEvent 2 posted so
                    // listeners see the stored name.
                    oldLabel.updateAll("uuid = ?", oldLabel.getUuid());
                    EventBus.getDefault().post(new LabelEvent(2, oldLabel));
                }
                break;
        }
    }
    public final int mode;


}
