/*
 * Handles three HomeFragment events: a folder chosen in PathChooseDialog, a swipe-to-refresh, and
 * an activity result whose branch depends on the int given at construction. Long work leaves the
 * calling thread. The folder move runs on a new Thread behind a loading dialog. The refresh runs
 * on another Thread. A single-URI result goes through CommonUtils.submitTask, also behind a
 * loading dialog. A type 2 result instead opens TextRecogActivity directly with the URI list.
 */
package app.file.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.loadState.LoadState;

import app.camera2.MoveTask;
import app.camera2.TaskRunnable;
import app.dialog.ArgumentBuilder;
import app.listener2.TaskRunnable2;
import app.resources2.StringResIds;
import app.ui2.LoadingDialog;
import app.ui2.PathChooseDialog;
import app.util.CommonUtils;
import document.UriDisplayName;
import pairs.Pair2;

import com.elderex.scanner.activity.TextRecogActivity;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class FolderActionListener implements PathChooseDialog.FolderSelectListener, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    /**
     * Read only by onActivityResult: 2 expects a URI list, and any other value expects a single
     * Uri.
     */
    public final int type;
    public final HomeFragment host;

    public FolderActionListener(HomeFragment host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onFolderChosen(Folder folder) {
        int defaultValue = HomeFragment.DEFAULT_VALUE;
        androidx.fragment.app.Fragment hostFragment;
        // The dialog is shown before the thread starts, and it is handed to MoveTask together with
        // the chosen folder.
        LoadingDialog dialog = new LoadingDialog((hostFragment = host).getContext(),
                ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.handling_move)));
        dialog.showDialog();
        new Thread(new MoveTask(hostFragment, folder, dialog, 13)).start();
    }

    @Override
    public final void onRefresh() {
        HomeFragment home = host;
        // Resets the list's load state to not-loading before the background reload begins.
        home.listController.selectionModel.setLoadState(new LoadState.NotLoading(false));
        androidx.activity.LambdaRunnable refreshTask = new androidx.activity.LambdaRunnable(home, 28);
        // The refresh task is wrapped in TaskRunnable2 and runs on its own Thread, not on the
        // caller's.
        new Thread(new TaskRunnable2(home, refreshTask, 9)).start();
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = type;
        androidx.fragment.app.Fragment hostFragment = host;
        switch (kind) {
            case 2:
                {
                    List list = (List) result;
                    int defaultValue = HomeFragment.DEFAULT_VALUE;
                    hostFragment.getClass();
                    if (!CollectionUtils.isEmpty(list)) {
                        hostFragment.startActivity(new Intent(hostFragment.requireContext(), TextRecogActivity.class)
                                .putParcelableArrayListExtra("UriList", new ArrayList<>(list)));
                    }
                    return;
                }
            default:
                {
                    Uri uri = (Uri) result;
                    int defaultValue = HomeFragment.DEFAULT_VALUE;
                    // A null Uri shows no dialog and submits no task.
                    if (uri != null) {
                        Context context = hostFragment.getContext();
                        // Carries the context and the URI to the background task, which receives
                        // it together with the dialog.
                        UriDisplayName displayName = new UriDisplayName();
                        displayName.context = context;
                        displayName.uri = uri;
                        BaseDialog dialog = new LoadingDialog(hostFragment.getContext(),
                                ArgumentBuilder.build(new Pair2<>("LoadingContentRes",
                                StringResIds.generating_pic)));
                        dialog.showDialog();
                        CommonUtils.submitTask(new TaskRunnable(hostFragment, uri, dialog, displayName, 9));
                    } else {
                        hostFragment.getClass();
                    }
                    return;
                }
        }
    }
}
