/*
 * Dialog confirm handler that runs one of six actions picked by the constructor's mode, casting
 * the single target to the type that action needs. Modes 0 to 2 call straight into the crop,
 * filter or recharge screens. Mode 3 opens a second, non-cancelable confirmation dialog that asks
 * for the username. Mode 4 launches the system folder picker, and any other mode broadcasts an
 * integer event.
 */
package app.listener2;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.DocumentsContract;

import app.dialog.DialogHolder;
import app.event.IntEvent;
import app.resources2.StringResIds;
import app.scanner.MediaUris;
import app.ui2.PermissionRequest;

import com.elderex.scanner.activity.CropActivity;
import com.elderex.scanner.activity.FilterActivity;
import com.elderex.scanner.activity.RechargeActivity;
import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.activity.WriteOffClickListener;
import com.elderex.scanner.base.BaseActivity;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;

    public DialogClickListener(Object target,int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object local = target;

        switch (mode){
            case 0:
                final int NO_RESULT = CropActivity.NO_RESULT;
                final CropActivity activity = (CropActivity) local;
                activity.startSaveTask();
                break;
            case 1:
                final int DEFAULT_FLAG = FilterActivity.DEFAULT_FLAG;
                FilterActivity activity1 = (FilterActivity) local;
                // The cancel result is set before syncAndExit so the caller of the filter screen
                // receives RESULT_CANCELED once it closes.
                activity1.setResult(FilterActivity.RESULT_CANCELED);
                activity1.syncAndExit();
                break;
            case 2:
                int REQUEST_CODE = RechargeActivity.REQUEST_CODE;
                RechargeActivity activity2 = (RechargeActivity) local;
                activity2.sendFeedbackEmail();
                break;
            case 3:
                 REQUEST_CODE = SettingsActivity.REQUEST_CODE;
                WriteOffClickListener writeOffClickListener = (WriteOffClickListener) local;
                 // requireNonNull fails fast if the write-off listener has no activity, since the
                 // follow-up dialog needs it as its context.
                 DialogHolder deleteAllConfirmDialogBuilder = new DialogHolder(Objects.requireNonNull(writeOffClickListener.activity));

                deleteAllConfirmDialogBuilder.setTitle(StringResIds.pls_enter_username_to_confirm_deletion);
                // With cancelling turned off, the dialog can only be left through its Cancel or
                // Confirm buttons.
                deleteAllConfirmDialogBuilder.cancelable = false;

                // The text watcher is given the dialog holder itself, so it can act on that dialog
                // as the username is typed.
                WriteOffClickListener.LoginNicknameWatcher loginNicknameWatcher = new WriteOffClickListener.LoginNicknameWatcher(deleteAllConfirmDialogBuilder);
                deleteAllConfirmDialogBuilder.input.addTextChangedListener(loginNicknameWatcher);
                deleteAllConfirmDialogBuilder.setNegativeButton(StringResIds.cancel, null);
                // Confirm is wired to DialogActionListener mode 8 with the same write-off
                // listener; Cancel has no listener and only closes the dialog.
                deleteAllConfirmDialogBuilder.setPositiveButton(StringResIds.confirm, new DialogActionListener( writeOffClickListener, 8));
                deleteAllConfirmDialogBuilder.show();
                break;
            case 4:
                BaseActivity activity4 = (BaseActivity) local;
                // Opens the document-tree picker starting at the shared folder Uri; the chosen
                // tree arrives through the activity's intentLauncher result callback.
                activity4.intentLauncher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).putExtra(DocumentsContract.EXTRA_INITIAL_URI, MediaUris.folderMediaUri));
                break;
            default:
                // The permission request is cast but not used; this mode only posts IntEvent 2 on
                // the default EventBus.
                PermissionRequest permissionRequest = (PermissionRequest) local;
                EventBus.getDefault().post(new IntEvent(2));
                break;
        }

    }
    public final int mode;
}
