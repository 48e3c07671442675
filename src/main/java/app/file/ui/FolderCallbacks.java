/*
 * Gathers FileFragment's callbacks in one object: the move target picked in a PathChooseDialog,
 * pull-to-refresh, an activity result carrying a list, and a folder filter. Each method reads the
 * fragment's live state when it is called, mainly currentFolder and the selections held by the
 * file controller's folder and file adapters.
 */
package app.file.ui;

import com.elderex.scanner.util.CollectionUtils;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import app.camera2.CallbackDispatcher2;
import app.dialog.ArgumentBuilder;
import app.listener2.WebdavSyncTask;
import app.listener3.FilePresenter;
import app.resources2.StringResIds;
import app.ui2.LoadingDialog;
import app.ui2.PathChooseDialog;
import pairs.Pair2;
import app.filter.ItemPredicate;

public final class FolderCallbacks implements ItemPredicate, SwipeRefreshLayout.OnRefreshListener, PathChooseDialog.FolderSelectListener, ActivityResultCallback, FilePresenter.SelectionMarker {
    public final FileFragment fragment;

    public FolderCallbacks(FileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFolderChosen(Folder folder) {
        int i = FileFragment.REQUEST_CODE_NONE;
        FileFragment fragment = this.fragment;
        fragment.getClass();
        // The selected folders and files are copied into new lists before the background thread
        // starts, so later selection changes in the adapters do not reach the task.
        ArrayList list2 = new ArrayList<>(fragment.fileController.folderAdapter.delegate.selectedItems.values());
        ArrayList list3 = new ArrayList<>(fragment.fileController.fileAdapter.delegate.selectedItems.values());
        // The last argument is true when any folder is selected or at least one selected file
        // passes the CallbackDispatcher2(16) predicate. For example, with no folders selected and
        // no file passing the predicate, it is false.
        if (PermissionUtil.requestImagePermission((BaseActivity) fragment.requireActivity(), StringResIds.move, (!CollectionUtils.isEmpty(list2) || CollectionUtils.findFirst(list3, new CallbackDispatcher2(16)) != null))) {
            LoadingDialog loadingDialog = new LoadingDialog(fragment.getContext(), ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.handling_move)));
            loadingDialog.showDialog();
            // The move runs off the UI thread in a WebdavSyncTask with mode 2, which receives both
            // lists, the target folder and the loading dialog.
            new Thread(new WebdavSyncTask(fragment, list2, folder, list3, loadingDialog, 2)).start();
        }
    }

    @Override
    public void onRefresh() {
        FileFragment fragment = this.fragment;
        // RefreshRunnable action 4 waits 300 ms and then runs action 5, which calls
        // setRefreshing(false) to end the pull-to-refresh spinner.
        fragment.loadFolder(fragment.currentFolder, new RefreshRunnable(fragment, 4));
    }

    @Override
    public void onActivityResult(Object obj) {
        List list = (List) obj;
        int i = FileFragment.REQUEST_CODE_NONE;
        FileFragment fragment = this.fragment;
        fragment.getClass();
        // An empty result starts nothing. A non-empty one is copied into an ArrayList because
        // putParcelableArrayListExtra takes that type.
        if (!CollectionUtils.isEmpty(list)) {
            fragment.startActivity(new Intent(fragment.requireContext(), (Class<?>) ScanBrowseActivity.class).putExtra("CameraFlag", 2).putParcelableArrayListExtra("UriList", new ArrayList<>(list)));
        }
    }

    @Override
    public boolean accept(Object obj) {
        Folder folder = (Folder) obj;
        int i = FileFragment.REQUEST_CODE_NONE;
        FileFragment fragment = this.fragment;
        fragment.getClass();
        // TextUtils.equals treats two nulls as equal, so a folder with no parent uuid passes when
        // the current folder's uuid is also null.
        return TextUtils.equals(folder.getParent_uuid(), fragment.currentFolder.getUuid());
    }
}
