/*
 * Packs a kind code and four untyped arguments into one Runnable so that several unrelated
 * deferred jobs can share a class, and run() casts the arguments to the types each kind expects.
 * Callers must therefore pass the arguments in the order their kind's branch reads them. Kinds 3
 * and 5 finish image sharing and text recognition, kind 4 filters a photo, kind 6 loads
 * subfolders, and kind 7 shows them. Any other kind moves search results into a folder. Kinds 4
 * and 6 count down a CountDownLatch so that a thread waiting on it can go on, and kind 7 reads the
 * SelectionState that kind 6 fills.
 */
package app.camera;

import com.elderex.scanner.util.CollectionUtils;

import android.content.Context;
import android.graphics.Bitmap;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
*/
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import android.view.Surface;
*/

import com.elderex.scanner.activity.FilterActivity;
import com.elderex.scanner.activity.MergeFilterActivity;
import com.elderex.scanner.activity.TextRecogActivity;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.base.BaseTable;
import com.elderex.scanner.database.Folder;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import com.elderex.scanner.util.CollectionUtils;
*/
import com.elderex.scanner.util.ImageUtils;
import com.elderex.scanner.util.ScanUtil;
import com.elderex.scanner.util.UiUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.util.concurrent.Executor;
*/
import java.util.regex.Pattern;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.futures.CancellablePropagation;
*/

import app.listener2.FilterLifecycleObserver;
import app.listener2.FilterSelectCallback;

import app.listener3.FilePresenter;
import app.listener3.SelectionState;

import app.adapter.FolderAdapter;
import app.adapter.FolderPictureAdapter;

import app.ui2.LoadingDialog;

import app.photo.info.SinglePhotoInfo;
import app.photo.info.TextRecogInfo;

import app.file.ui.DismissLoadingRunnable;
import app.file.ui.FileFragment;
import app.file.ui.FolderCallbacks;
import app.file.ui.LabelListRunnable;
import app.file.ui.SearchResultFragment;

import app.event.TextOption;

import app.filter.FolderFilter;

import scanengine.PermissionChecker;

import app.storage.FileExtensions;

import com.elderex.scanner.util.FileUtils;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.lists.ListUtils;
*/

import app.util2.AppUtils;

import org.greenrobot.eventbus.EventBus;

import app.scanner.StoragePaths;

import app.resources2.StringResIds;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.preview.FileMenuHandler;
*/

/**
 * Runs one of several deferred tasks, selected by {@code taskKind}, on the arguments it was created with.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Picks the branch in run(). Only 3 to 7 have their own cases, and every other value,
     * including 0, runs the default file-move branch.
     */
    public final int taskKind;
    /**
     * argA to argD are positional, and their types depend on taskKind. A mismatch shows up only as
     * a ClassCastException when run() executes.
     */
    public final Object argA;
    public final Object argB;
    public final Object argC;
    public final Object argD;

    /**
     * The kind comes last here, after the four arguments in the order the branch reads them.
     */
    public BackgroundTask(Object a, Object b, Object c, Object d, int kind) {
        taskKind = kind; argA = a; argB = b; argC = c; argD = d;
    }

    @Override
    public final void run() {
        int kind = this.taskKind;
        String nullName = null;
        Object d = this.argD;
        Object c = this.argC;
        Object b = this.argB;
        Object a = this.argA;
        switch (kind) {
            // a is the activity, b the image Uri to share, c the loading dialog and d the file
            // behind that Uri.
            case 3:
                {
                    FilterActivity activity = (FilterActivity) a;
                    Uri uri = (Uri) b;
                    BaseDialog dialog = (LoadingDialog) c;
                    File file = (File) d;
                    int defaultFlag = FilterActivity.DEFAULT_FLAG;
                    // Calling getClass() works as a null check, so a null activity fails here
                    // before any dialog or file work.
                    activity.getClass();
                    // If no app can take the share, the user sees a snackbar and the file is
                    // deleted at once, because nothing will read it.
                    if (!AppUtils.shareImage(activity, uri)) {
                        UiUtil.showSnackbarWithRes(activity.toolbar, StringResIds.can_not_find_share_app, 1000, StringResIds.knew);
                        dialog.dismissDialog();
                        FileUtils.deleteFile(file);
                    } else {
                        dialog.dismissDialog();
                        // After a successful share the file is kept and handed to an observer on
                        // the activity's lifecycle instead of being deleted here.
                        FilterLifecycleObserver observer = new FilterLifecycleObserver(file, 0);
                        activity.getLifecycle().addObserver(observer);
                    }
                    return;
                }
            // a is the callback holding the activity, b the photo, c the filter type and d the
            // latch that the caller awaits.
            case 4:
                {
                    FilterSelectCallback callback = (FilterSelectCallback) a;
                    SinglePhotoInfo photo = (SinglePhotoInfo) b;
                    Integer type = (Integer) c;
                    CountDownLatch latch = (CountDownLatch) d;
                    callback.getClass();
                    int defaultPosition = MergeFilterActivity.DEFAULT_POSITION;
                    Context context = callback.activity;
                    context.getClass();
                    int intValue = type;
                    // Type 0 means no filter, so filterFile just points at the unfiltered editFile
                    // and no image is decoded or written.
                    if (intValue != 0) {
                        try {
                            PermissionChecker checker = PermissionChecker.forPath(context.getCacheDir().getAbsolutePath());
                            // The edited image is decoded through the content resolver, filtered
                            // in the mode mapped from the integer type, then saved under the cache
                            // filter directory.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(photo.editFile));
                            PermissionChecker.FilterMode filterMode = ScanUtil.toFilterMode(intValue);
                            checker.getClass();
                            Bitmap bitmap1 = PermissionChecker.applyMode(bitmap, filterMode);
                            String filterDir = StoragePaths.cacheFilterDir;
                            File editFile = photo.editFile;
                            Pattern pattern = FileUtils.FILE_NAME_PATTERN;
                            CharSequence[] extensions = FileExtensions.EXTENSIONS;
                            // The output keeps editFile's name. When editFile is null, the null
                            // name held in nullName is passed instead.
                            File outFile = FileUtils.createFile(filterDir, editFile != null ? editFile.getName() : nullName);
                            ImageUtils.saveBitmap(bitmap1, outFile);
                            photo.filterFile = outFile;
                            photo.filterType = intValue;
                        } catch (IOException e) {
                            Log.e("ScanUtil", "handleFilter: 图像文件读取失败", e);
                        }
                    } else {
                        photo.filterFile = photo.editFile;
                        photo.filterType = intValue;
                    }
                    // Reached on both branches and after a caught IOException, so the waiting
                    // thread is released. An unchecked exception above would skip it.
                    latch.countDown();
                    return;
                }
            // a is the activity, b the recognised page, c its recognised text and d the loading
            // dialog.
            case 5:
                {
                    TextRecogActivity activity = (TextRecogActivity) a;
                    TextRecogInfo info = (TextRecogInfo) b;
                    StringBuilder builder = (StringBuilder) c;
                    BaseDialog dialog = (LoadingDialog) d;
                    // Text is shown only when this page is the first selected thumbnail, so
                    // results for other pages finishing later don't overwrite the view.
                    if (info.equals(activity.thumbnailAdapter.getFirstSelected())) {
                        activity.tvContent.setText(builder.toString());
                    }
                    // The dialog closes only once the recognition executor reports no active
                    // threads, so earlier-finishing pages leave it showing.
                    if (activity.recognitionExecutor.getActiveCount() == 0) {
                        dialog.dismissDialog();
                    }
                    return;
                }
            // a is the presenter, b the state to fill, c the folder (null means the presenter's
            // current one) and d the latch.
            case 6:
                {
                    FilePresenter presenter = (FilePresenter) a;
                    SelectionState state = (SelectionState) b;
                    BaseTable table = (Folder) c;
                    CountDownLatch latch = (CountDownLatch) d;
                    // The folder list is cleared before querying, so stale entries vanish even
                    // when the query is skipped.
                    presenter.folderAdapter.clear();
                    if (table == null) {
                        table = presenter.currentFolder;
                    }
                    ArrayList folders = new ArrayList<>();
                    // Subfolders are queried only when no filter tags are set. With tags,
                    // selectedItems becomes an empty list.
                    if (CollectionUtils.isEmpty(presenter.filterTags)) {
                        String uuid = table.getUuid();
                        FolderFilter filter = new FolderFilter();
                        // Only the flag, the deleted state and the parent UUID are set. Every
                        // other criterion is left null, so children of the target folder are
                        // matched.
                        filter.flag = 272;
                        filter.uuid = null;
                        filter.uuids = null;
                        filter.createTimeStart = null;
                        filter.createTimeEnd = null;
                        filter.delete = false;
                        filter.deleteTimeStart = null;
                        filter.deleteTimeEnd = null;
                        filter.parentUUID = uuid;
                        filter.path = null;
                        filter.pathPrefix = null;
                        filter.banPathPrefix = null;
                        folders = presenter.selectionState.queryFolders(filter);
                    }
                    // selectedItems is always replaced with a fresh list, either empty or the
                    // query result, before the latch releases the waiter.
                    state.selectedItems = folders;
                    latch.countDown();
                    return;
                }
            // a is the presenter, b the folder to show, c the filled state and d an optional
            // callback run at the end.
            case 7:
                {
                    FilePresenter presenter = (FilePresenter) a;
                    Folder folder = (Folder) b;
                    SelectionState state = (SelectionState) c;
                    Runnable runnable = (Runnable) d;
                    presenter.getClass();
                    // Folders go to the folder adapter and selectedKeys go to the picture adapter.
                    // Each adapter gets its currentFolder set before its list is submitted.
                    ArrayList list = state.selectedItems;
                    FolderAdapter folderAdapter = presenter.folderAdapter;
                    folderAdapter.currentFolder = folder;
                    folderAdapter.submitList(list, null);
                    ArrayList list1 = state.selectedKeys;
                    FolderPictureAdapter pictureAdapter = presenter.fileAdapter;
                    pictureAdapter.currentFolder = folder;
                    pictureAdapter.submitList(list1, null);
                    // The header and empty view are updated only when a selection marker exists,
                    // and the marker is cast to FolderCallbacks to reach its fragment.
                    FilePresenter.SelectionMarker marker = presenter.selectionMarker;
                    if (marker != null) {
                        int selectedCount = CollectionUtils.sizeOf(state.selectedItems);
                        int total = CollectionUtils.sizeOf(state.selectedKeys) + selectedCount;
                        FileFragment fragment = ((FolderCallbacks) marker).fragment;
                        fragment.currentFolder = folder;
                        // 0 is VISIBLE and 8 is GONE. For example, 0 folders and 0 files give
                        // total 0 and show the empty image, while 2 folders and 3 files give 5 and
                        // hide it.
                        fragment.emptyImageView.setVisibility(total == 0 ? 0 : 8);
                        // The all-documents directory shows the count text and hides the tier list
                        // (breadcrumb).
                        if (TextUtils.equals(folder.getPath(), StoragePaths.allDocumentsDir)) {
                            fragment.folderCountText.setVisibility(0);
                            fragment.tierRecyclerView.setVisibility(8);
                            fragment.updateHeaderCount();
                        } else if (!CollectionUtils.isEmpty(fragment.tierAdapter.getItems()) && ((Folder) CollectionUtils.getOrNull(-1, (List) fragment.tierAdapter.getItems())).equals(folder)) {
                            fragment.folderCountText.setVisibility(4);
                            fragment.tierRecyclerView.setVisibility(0);
                        } else {
                            // Otherwise tiers are rebuilt from the folder path and submitted, and
                            // a LabelListRunnable is posted 10 ms later on the fragment's handler.
                            List<Folder> tiers = fragment.tierAdapter.tiersOf(folder.getPath());
                            fragment.tierAdapter.submitList(tiers);
                            fragment.handler.postDelayed(new LabelListRunnable(fragment, tiers, 1), 10L);
                            fragment.folderCountText.setVisibility(4);
                            fragment.tierRecyclerView.setVisibility(0);
                        }
                    }
                    // The callback runs only after both adapters and the header have been updated.
                    if (runnable != null) {
                        runnable.run();
                    }
                    return;
                }
            // a is the search fragment, b the files to move, c the destination folder and d the
            // loading dialog.
            default:
                {
                    SearchResultFragment fragment = (SearchResultFragment) a;
                    List list = (List) b;
                    Folder folder = (Folder) c;
                    LoadingDialog dialog = (LoadingDialog) d;
                    int defaultValue = SearchResultFragment.DEFAULT_VALUE;
                    fragment.getClass();
                    // An empty list skips the move, but the event and the dialog dismissal below
                    // still happen.
                    if (!CollectionUtils.isEmpty(list)) {
                        Context context = fragment.requireContext();
                        fragment.selectionState.moveFiles(context, list, folder);
                    }
                    // This TextOption event is posted whether or not any file was moved.
                    EventBus.getDefault().post(new TextOption(1, "", 0));
                    Handler handler = fragment.handler;
                    // A null dialog fails here, before anything is posted to the handler.
                    Objects.requireNonNull(dialog);
                    // Dismissal is posted to the fragment's handler, so it runs later on that
                    // handler's thread, not inside this task.
                    handler.post(new DismissLoadingRunnable(2, dialog));
                    return;
                }
        }
    }
}
