/*
 * Runs one of three WebDAV jobs chosen by taskId, using four untyped slots whose meaning depends
 * on that id. Code 0 reports the result of a cloud clear started by WebdavClearClickListener. Code
 * 1 tests login details for WebDavLoginListener and then saves or wipes them. Any other code moves
 * folders and files into a target folder for FileFragment. Every path posts EventBus events and
 * then either closes the LoadingDialog directly (code 0) or hands it to a follow-up runnable on
 * the host's handler.
 */
package app.listener2;

import android.content.Context;
import android.text.TextUtils;

import com.elderex.scanner.activity.WebdavActivity;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.UiUtil;

import java.io.Serializable;
import java.util.List;

import settings.MergeState;
import app.event.FolderEvent;
import app.event.IntValue;
import app.event.TextOption;
import app.file.ui.DismissLoadingRunnable;
import app.file.ui.FileFragment;
import app.folder.usecase.FolderUseCase;
import pairs.OperationResult;
import app.resources2.StringResIds;
import app.ui2.LoadingDialog;
import app.ui2.WebDavLoginDialog;
import app.ui2.WebDavLoginListener;
import org.greenrobot.eventbus.EventBus;
import app.webdav2.WebDavDataSource;

public final class WebdavSyncTask implements Runnable {
    public final int taskId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final LoadingDialog callback;

    /**
     * The casts in run() depend on taskId. Code 1 needs a WebDavLoginListener and three Strings,
     * stored as serverUrl, account and password. Other non-zero codes need a FileFragment, an
     * ArrayList of folders, the target Folder and an ArrayList of files.
     */
    public WebdavSyncTask(Object first, Serializable second, Object third,
            Serializable fourth, LoadingDialog callback, int taskId) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.callback = callback;
    }
    /**
     * Always builds a code 0 task. The parameter order differs from the general constructor: the
     * dialog comes second and the View last.
     */
    public WebdavSyncTask(WebdavClearClickListener first, LoadingDialog callback,
            OperationResult second, OperationResult third, android.view.View fourth) {
        this.taskId = 0;
        this.first = first;
        this.callback = callback;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
    @Override
    public final void run() {
        switch (taskId) {
        case 0: {
                WebdavClearClickListener listener = (WebdavClearClickListener) first;
                OperationResult pairs = (OperationResult) second;
                OperationResult pairs2 = (OperationResult) third;
                android.view.View v = (android.view.View) fourth;
                listener.getClass();
                // The dialog closes before either result is checked, so it also closes on failure.
                callback.dismissDialog();
                // Only the first result decides whether local sync state is cleared (sync flags
                // reset, lastSyncTime dropped, IntValue(1) posted), even if the second result
                // failed.
                if (pairs.isSuccess()) {
                    WebdavActivity activity = listener.activity;
                    activity.cloudStateHolder.resetSyncFlags();
                    activity.kvStore.removeValueForKey("lastSyncTime");
                    EventBus.getDefault().post(new IntValue(1));
                }
                // Success is shown only when both results succeed. One success and one failure
                // shows the fail message.
                if (pairs.isSuccess() && pairs2.isSuccess()) {
                    UiUtil.showSnackbarWithRes(v, StringResIds.clear_cloud_data_success,
                            1500, StringResIds.knew);
                } else {
                    UiUtil.showSnackbarWithRes(v, StringResIds.clear_cloud_data_fail,
                            1500, StringResIds.knew);
                }
            }
            return;
        case 1: {
                WebDavLoginListener listener = (WebDavLoginListener) first;
                String str = (String) second;
                String str2 = (String) third;
                String str3 = (String) fourth;
                listener.getClass();
                // The login is tested by creating a fixed-name directory on the server with the
                // three given values. The test passes only if that call reports success.
                WebDavDataSource webdavHttpService = new WebDavDataSource(new MergeState(str, str2, str3));
                boolean connect = webdavHttpService.createDirectory("奇妙扫描").isSuccess();
                WebDavLoginDialog host = listener.host;
                if (connect) {
                    // lastSyncTime is kept only when both serverUrl and account match the stored
                    // ones; a change of password alone keeps it.
                    if (TextUtils.equals(host.kvStore.decodeString("serverUrl"), str) && TextUtils.equals(host.kvStore.decodeString("account"), str2)) {
                        // 账号和服务器都没变化
                    } else {
                        host.kvStore.removeValueForKey("lastSyncTime");
                    }
                    // All four values are written only after the test passes, with serverType
                    // taken from the dialog's cloudType field.
                    host.kvStore.encode("serverType", host.cloudType);
                    host.kvStore.encode("serverUrl", str);
                    host.kvStore.encode("account", str2);
                    host.kvStore.encode("password", str3);

                    EventBus.getDefault().post(new IntValue(1));
                    // The success follow-up is TaskRunnable2 with code 8, run on the host's
                    // handler and carrying the dialog.
                    host.handler.post(new TaskRunnable2(listener, callback, 8));

                } else {
                    // A failed test removes every stored login key, autoSync included, before
                    // TaskRunner with code 3 takes over the dialog.
                    host.kvStore.removeValueForKey("serverType");
                    host.kvStore.removeValueForKey("serverUrl");
                    host.kvStore.removeValueForKey("account");
                    host.kvStore.removeValueForKey("password");
                    host.kvStore.removeValueForKey("lastSyncTime");
                    host.kvStore.removeValueForKey("autoSync");
                    EventBus.getDefault().post(new IntValue(1));
                    host.handler.post(new TaskRunner(listener, callback, 3));
                }
            }
            return;
        default: {
                FileFragment host = (FileFragment) first;
                java.util.ArrayList arrayList = (java.util.ArrayList) second;
                Folder folder = (Folder) third;
                java.util.ArrayList arrayList2 = (java.util.ArrayList) fourth;
                int i = FileFragment.REQUEST_CODE_NONE;
                host.getClass();
                // 移动文件夹
                if (!CollectionUtils.isEmpty(arrayList)) {
                    // Folders move first, one FolderUseCase.moveFolder call each with false as the
                    // last argument. A single FolderEvent with code 4 then carries the whole list.
                    Context context = host.getContext();
                    host.scanRepository.getClass();
                    if (!CollectionUtils.isEmpty(arrayList)) {

                        for (Folder folder2 : (List<Folder>) arrayList) {
                            FolderUseCase.moveFolder(context, folder2, folder, false);
                        }

                        // 通知更新UI
                        EventBus.getDefault().post(new FolderEvent(4, arrayList));

                    }
                }

                // 移动文件
                if (!CollectionUtils.isEmpty(arrayList2)) {
                    Context context2 = host.getContext();
                    // Files move in one moveFiles call into the same target folder; an empty list
                    // skips this step.
                    host.fileRepository.moveFiles(context2, arrayList2, folder);
                }

                // These last two steps run even when both lists are empty, so the loading dialog
                // is still dismissed through a DismissLoadingRunnable with code 0 on the host's
                // handler.
                EventBus.getDefault().post(new TextOption(1, "", 0));
                host.handler.post(new DismissLoadingRunnable(0, callback));
            }
            return;
        }
    }
}
