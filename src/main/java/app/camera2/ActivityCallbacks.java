package app.camera2;

import app.adapter.FolderSelectListener;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.surface.DeferrableSurface;
import app.surface.ProcessingSurfaceSink;
import app.surface.SessionProcessorSurface;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.action.ActionArgsBuilder;
*/

import app.adapter.CropAdapter;
import app.adapter.FilterAdapter;
import app.adapter.FolderBrowser;
import app.adapter.FolderSelectAdapter;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.args.ArgsMap;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.camera4.CaptureRequestOptions;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.capture.CaptureListeners;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.cancel.CancellablePropagation;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.contract.PickMedia;
*/

import app.data2.FolderDataSource;

import app.dialog.ArgumentBuilder;
import app.dialog.Marker;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.display.DisplayRotation;
import app.display.DisplayRotationSource;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.dispatch.RequestCompleter;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.filter.ItemFilter;
*/
import app.filter.ItemPredicate;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import future.FutureCallbacks;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.host.ViewCallbackHost;
*/

import app.imageops.MergeManager;

import app.listener2.AddPhotoClick;
import app.listener2.DialogActionListener;
import app.listener2.SaveToFolderClickListener;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.nativelib.NativeLibs;
*/

import app.photo.info.FileRef;
import app.photo.info.MergePhotoInfo;
import app.photo.info.SinglePhotoInfo;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.pipeline.CameraBinder;
import app.pipeline.CameraSessionHolder;
import app.pipeline.DebugLog;
*/
import app.pipeline.DispatchTask;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.render.RotationKey;
import app.render.RotationTarget;
*/

import app.resources2.StringResIds;
import app.resources2.ViewIds;

import app.scanner.StoragePaths;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.state.StateStore;
*/

import app.ui2.ChooseSheet;
import app.ui2.FileDetailDialog;
import app.ui2.LoadingDialog;
import app.ui2.PathChooseDialog;

import app.util.CommonUtils;

import app.util2.AppUtils;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.view.ViewObserver;
*/

import pairs.Pair2;

import android.content.Context;
import android.content.Intent;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import android.graphics.RectF;
*/
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import androidx.camera.view.PreviewView;
*/

import com.chad.library.adapter4.BaseQuickAdapter;

import scanengine.PermissionChecker;

import com.elderex.scanner.activity.AboutActivity;
import com.elderex.scanner.activity.ActionActivity;
import com.elderex.scanner.activity.BrowseActivity;
import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.activity.CropActivity;
import com.elderex.scanner.activity.MergeFilterActivity;
import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.activity.TextRecogActivity;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.base.BaseTable;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.MapUtils;
import com.elderex.scanner.util.MediaStoreUtils;
import com.elderex.scanner.util.PermissionUtil;
import com.elderex.scanner.util.UiUtil;

import document.UriDisplayName;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.util.concurrent.RejectedExecutionException;
*/

import org.litepal.LitePal;

/**
 * Shared callback implementation; {@link #caseId} selects which behaviour runs on {@link #target}.
 */
public final class ActivityCallbacks implements Toolbar.OnMenuItemClickListener, ActivityResultCallback, CropAdapter.CropCallback, FilterAdapter.Callback, Marker, PathChooseDialog.FolderSelectListener, ChooseSheet.OnChooseListener, ItemPredicate, BaseQuickAdapter.OnItemClickListener {
    public final int caseId;
    public final Object target;

    /**
     * caseId picks the branch in each multi-case method. target's runtime type must match that
     * branch, or the cast throws ClassCastException.
     */
    public ActivityCallbacks(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onFolderChosen(Folder folder) {
        ResultActivity resultActivity = ((SaveToFolderClickListener) this.target).activity;
        // Stores the chosen folder and shows only its file name, not its full path.
        resultActivity.currentFolder = folder;
        resultActivity.pathText.setText(folder.getFile().getName());
    }

    @Override
    public final void onChoose(FileRef fileRef) {
        AddPhotoClick addPhotoClick = (AddPhotoClick) this.target;
        addPhotoClick.getClass();
        String str = fileRef.path;
        str.getClass();
        // Path "0" opens the camera and "1" opens the image picker. Any other path does nothing.
        boolean equals = str.equals("0");
        ScanBrowseActivity scanBrowseActivity = addPhotoClick.activity;
        if (equals) {
            // The camera opens only when the native libraries are loaded; otherwise a toast is
            // shown.
            if (PermissionChecker.isLibLoaded()) {
                int i = ScanBrowseActivity.DEFAULT_POSITION;
                scanBrowseActivity.getClass();
                // The camera starts only when requestPermissions returns true.
                if (PermissionUtil.requestPermissions(scanBrowseActivity, StringResIds.shoot, StringResIds.permission_camera, "android.permission.CAMERA")) {
                    Intent putExtra = new Intent(scanBrowseActivity, CameraActivity.class).putExtra("CameraFlag", -2147483647).putExtra("NextActivity", "Return");
                    scanBrowseActivity.openDocumentLauncher.launch(putExtra);
                    return;
                }
                return;
            }
            int i2 = ScanBrowseActivity.DEFAULT_POSITION;
            scanBrowseActivity.getClass();
            UiUtil.showToastRes(scanBrowseActivity, StringResIds.tip_failed_to_load_lib);
            return;
        }
        if (str.equals("1")) {
            int i3 = ScanBrowseActivity.DEFAULT_POSITION;
            scanBrowseActivity.getClass();
            if (PermissionUtil.requestImagePermission(scanBrowseActivity, StringResIds.select_from_photo_album, false)) {
                ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher = scanBrowseActivity.pickMediaLauncher;
                // The request carries ImageOnly as its media type.
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                pickMediaLauncher.launch(request);
            }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.caseId;
        Object obj2 = this.target;
        switch (i) {
            case 19:
                ActionActivity actionActivity = (ActionActivity) obj2;
                List list = (List) obj;
                int i2 = ActionActivity.defaultIndex;
                actionActivity.getClass();
                if (!CollectionUtils.isEmpty(list)) {
                    // The list is copied because putParcelableArrayListExtra needs an ArrayList.
                    // The flags are Intent.FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TOP.
                    actionActivity.startActivity(new Intent(actionActivity, TextRecogActivity.class).addFlags(268435456).addFlags(67108864).putParcelableArrayListExtra("UriList", new ArrayList<>(list)));
                }
                // The activity finishes whether or not the list was empty. An empty or null list
                // starts nothing.
                actionActivity.finish();
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) obj2;
                Uri uri = (Uri) obj;
                int i3 = SettingsActivity.REQUEST_CODE;
                settingsActivity.getClass();
                if (uri != null) {
                    UriDisplayName uriDisplayName = new UriDisplayName();
                    uriDisplayName.context = settingsActivity;
                    uriDisplayName.uri = uri;
                    BaseDialog loadingDialog = new LoadingDialog(settingsActivity, ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.recovering_data)));
                    // The dialog is shown before the task is submitted, and the task receives it.
                    // A null uri does nothing.
                    loadingDialog.showDialog();
                    CommonUtils.submitTask(new TaskRunnable(settingsActivity, uri, uriDisplayName, loadingDialog, 6));
                    return;
                }
                return;
            case 23:
                MergeFilterActivity mergeFilterActivity = (MergeFilterActivity) obj2;
                ActivityResult result = (ActivityResult) obj;
                int i4 = MergeFilterActivity.DEFAULT_POSITION;
                mergeFilterActivity.getClass();
                // Requires result code -1 (Activity.RESULT_OK) and non-null data; otherwise the
                // merge state is not reloaded.
                if (result.getResultCode() == -1 && result.getData() != null) {
                    // Merge data is re-read from StateStore and the manager rebuilt before
                    // loadPreviews, so previews use the returned state.
                    MergePhotoInfo mergePhotoInfo = (MergePhotoInfo) CollectionUtils.first(mergeFilterActivity.photoInfoList);
                    mergeFilterActivity.mergeData = mergePhotoInfo;
                    mergeFilterActivity.mergeHelper = new MergeManager(mergeFilterActivity, mergePhotoInfo);
                    mergeFilterActivity.loadPreviews();
                    return;
                }
                return;
        }
    }

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    @Override
    public final String attachCompleter(CaptureListeners.CaptureListener captureListener) {
        switch (this.caseId) {
            case 0:
                CameraRequestSession cameraRequestSession = (CameraRequestSession) this.target;
                cameraRequestSession.getClass();
                try {
                    // If the camera executor is shut down, execute throws
                    // RejectedExecutionException. Failing the listener here keeps it from waiting
                    // forever.
                    cameraRequestSession.executor.execute(new androidx.appcompat.app.Oooo0_2(cameraRequestSession, captureListener, 4));
                } catch (RejectedExecutionException e) {
                    captureListener.setException(new RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."));
                }
                return "isMeteringRepeatingAttached";
            case 1:
                ((DigestA.ImageCaptureListener) this.target).completer = captureListener;
                return "waitFor3AResult";
            case 3:
                WaitForRepeatingRequestStart waitForRepeatingRequestStart = (WaitForRepeatingRequestStart) this.target;
                waitForRepeatingRequestStart.completer = captureListener;
                return "WaitForRepeatingRequestStart[" + waitForRepeatingRequestStart + "]";
            case 4:
                CaptureRequestOptions captureRequestOptions = (CaptureRequestOptions) this.target;
                captureRequestOptions.getClass();
                // Unlike case 0, a rejected execute here is not caught and propagates to the
                // caller.
                captureRequestOptions.executor.execute(new SearchFragment(captureRequestOptions, captureListener, 7));
                return "clearCaptureRequestOptions";
            case 5:
                ((RequestCompleter) this.target).completer = captureListener;
                return "RequestCompleteFuture";
            case 6:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                // The close completer is assigned while holding the surface's lock.
                synchronized (deferrableSurface.lock) {
                    deferrableSurface.closeCompleter = captureListener;
                }
                return "DeferrableSurface-close(" + deferrableSurface + ")";
            case 7:
                CancellablePropagation cancellablePropagation = (CancellablePropagation) this.target;
                FutureCallbacks.propagate(false, cancellablePropagation, captureListener, CommonUtils.getBaseInstance());
                return "nonCancellationPropagating[" + cancellablePropagation + "]";
            default:
                ((androidx.camera.view.OooO_2) this.target).OooOO0O.set(captureListener);
                return "textureViewImpl_waitForNextFrame";
        }
    }
*/

    /**
     * ORs bit 2 into the photo's flag byte and keeps the other bits. A missing entry starts from
     * 0. Example: 1 becomes 3, and repeated calls leave 3.
     */
    public final void setCropFlag(SinglePhotoInfo singlePhotoInfo) {
        CropActivity cropActivity = (CropActivity) this.target;
        int i = CropActivity.NO_RESULT;
        cropActivity.getClass();
        String str = singlePhotoInfo.uuid;
        HashMap hashMap = cropActivity.pageAdapterHolder.stateFlags;
        hashMap.put(str, (byte) (((Byte) MapUtils.getOrDefaultValue(hashMap, str, (byte) 0)).byteValue() | 2));
    }

    @Override
    public final void onClick(BaseQuickAdapter viewCallbackHost, View view, int i) {
        FolderBrowser folderBrowser = (FolderBrowser) this.target;
        int i2 = FolderBrowser.DEFAULT_INDEX;
        // The popup position indexes items, which must hold Integers.
        folderBrowser.selectItem((Integer) folderBrowser.getItems().get(i));
    }

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    @Override
*/
    public final Object filter(Object obj) {
        switch (this.caseId) {
            case 13:
                String str = (String) obj;
                if (((Set) this.target).contains(str)) {
                    return str;
                }
                return null;
            default:
                if (!((ItemPredicate) this.target).accept(obj)) {
                    return null;
                }
                return obj;
        }
    }

    @Override // app.filter.ItemPredicate
    public final boolean accept(Object obj) {
        Collection collection = (Collection) this.target;
        BaseTable table = (Folder) obj;
        int i = FolderSelectAdapter.ZERO;
        for (Folder folder : (Collection<Folder>) collection) {
            if (table.equals(folder)) {
                return false;
            }
        }
        return true;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.caseId;
        Folder folder = null;
        Object obj = this.target;
        boolean z = false;
        switch (i) {
            case 18:
                AboutActivity aboutActivity = (AboutActivity) obj;
                int i2 = AboutActivity.defaultIndex;
                aboutActivity.getClass();
                if (menuItem.getItemId() == ViewIds.item_share) {
                    AppUtils.shareText(aboutActivity, aboutActivity.getString(StringResIds.share_app_intro) + aboutActivity.getString(StringResIds.url_download), "分享奇妙扫描APP");
                } else if (menuItem.getItemId() == ViewIds.item_withdraw) {
                    MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(aboutActivity);
                    alertBuilder.setTitle(StringResIds.hint);
                    alertBuilder.setMessage(StringResIds.message_withdraw);
                    alertBuilder.setNegativeButton(StringResIds.cancel, null);
                    alertBuilder.setPositiveButton(StringResIds.confirm, new DialogActionListener(aboutActivity, 0));
                    alertBuilder.show();
                }
                // Returns false for every item, including share and withdraw.
                return false;
            default:
                BrowseActivity browseActivity = (BrowseActivity) obj;
                // With no current item, the click is not handled and false is returned.
                Files files = (Files) browseActivity.filesAdapter.getItem(browseActivity.getCurrentPosition(true));
                if (files != null) {
                    if (menuItem.getItemId() == ViewIds.item_move) {
                        // The third argument is true when the file cannot be written.
                        if (PermissionUtil.requestImagePermission(browseActivity, StringResIds.move_file, !files.getFile().canWrite())) {
                            FolderDataSource folderDataSource = new FolderDataSource();
                            Folder folderByPath = folderDataSource.getFolderByPath(StoragePaths.allDocumentsDir);
                            String folder_uuid = files.getFolder_uuid();
                            // With no folder uuid, folder stays null and the dialog opens without
                            // a current folder.
                            if (!TextUtils.isEmpty(folder_uuid)) {
                                folderDataSource.dao.getClass();
                                folder = LitePal.where("uuid = ?", folder_uuid).findFirst(Folder.class);
                                folderDataSource.refreshFilesCount(folder);
                            }
                            PathChooseDialog pathChooseDialog = new PathChooseDialog(browseActivity, ArgumentBuilder.build(new Pair2<>("Action", "Action_MovePath")), folderByPath, folder);
                            // The dialog gets a one-element unmodifiable list holding only this
                            // file.
                            Object[] selected = {files};
                            ArrayList list = new ArrayList<>(1);
                            Object first = selected[0];
                            Objects.requireNonNull(first);
                            list.add(first);
                            pathChooseDialog.files = Collections.unmodifiableList(list);
                            pathChooseDialog.selectListener = new FolderSelectListener(browseActivity, files, 0);
                            pathChooseDialog.show();
                        }
                    } else {
                        if (menuItem.getItemId() == ViewIds.item_export_pdf) {
                            if (PermissionUtil.requestImagePermission(browseActivity, StringResIds.export_pdf, false)) {
                                BaseDialog loadingDialog = new LoadingDialog(browseActivity, ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.generating_pdf)));
                                loadingDialog.showDialog();
                                CommonUtils.submitTask(new DispatchTask(browseActivity, files, loadingDialog, 4));
                            }
                            // Both export branches return false even when they start work. Move,
                            // detail and save fall through to return true, and an unmatched item
                            // returns false.
                            return z;
                        }
                        if (menuItem.getItemId() == ViewIds.item_export_word) {
                            if (PermissionUtil.requestImagePermission(browseActivity, StringResIds.export_word, false)) {
                                BaseDialog loadingDialog2 = new LoadingDialog(browseActivity, ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.generating_word)));
                                loadingDialog2.showDialog();
                                CommonUtils.submitTask(new LoginStatusEvent(browseActivity, files, loadingDialog2, 6));
                            }
                            return z;
                        }
                        if (menuItem.getItemId() == ViewIds.item_detail) {
                            if (PermissionUtil.hasImagePermission(browseActivity, StringResIds.get_file_detail)) {
                                new FileDetailDialog(browseActivity, files).showDialog();
                            }
                        } else {
                            if (menuItem.getItemId() != ViewIds.item_save) {
                                return z;
                            }
                            if (PermissionUtil.requestImagePermission(browseActivity, StringResIds.save_to_photo_album, false)) {
                                // The name is the current time in milliseconds, as in
                                // <millis>.jpg, so two saves in the same millisecond share one
                                // name.
                                String str = StoragePaths.savedImagesDir + "/" + System.currentTimeMillis() + ".jpg";
                                try {
                                    // A null stream means nothing is inserted and no toast is
                                    // shown. The stream is closed on both paths. A close failure
                                    // during an error is attached as suppressed. IOException from
                                    // opening, inserting or closing is logged and reported by
                                    // toast; other exceptions propagate.
                                    InputStream openInputStream = browseActivity.getContentResolver().openInputStream(files.buildUri());
                                    if (openInputStream != null) {
                                        try {
                                            MediaStoreUtils.insertImage(browseActivity, str, openInputStream);
                                            UiUtil.showToastRes(browseActivity, StringResIds.pic_saved_to_photo_album);
                                        } catch (Throwable th) {
                                            try {
                                                openInputStream.close();
                                            } catch (Throwable th2) {
                                                th.addSuppressed(th2);
                                            }
                                            throw th;
                                        }
                                    }
                                    if (openInputStream != null) {
                                        openInputStream.close();
                                    }
                                } catch (IOException e) {
                                    Log.e("BrowseActivity", "onCreateViewHolder: 图片保存失败", e);
                                    UiUtil.showToastRes(browseActivity, StringResIds.failed_to_save_pic);
                                }
                            }
                        }
                    }
                    z = true;
                }
                return z;
        }
    }
}
