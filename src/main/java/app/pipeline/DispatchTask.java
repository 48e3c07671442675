/*
 * Runs one of several UI or background jobs chosen by kind, and reads the three untyped slots with
 * casts that differ per kind, so constructor arguments must match the order that kind expects.
 * Some kinds do slow work on the calling thread and post the follow-up to a handler: kind 4
 * exports a PDF and posts kind 5, kind 10 loads subfolders and posts kind 11, and kind 8
 * recognises text and posts a BackgroundTask. Kind 9, kind 12 and the default branch coordinate
 * through a CountDownLatch.
 */
package app.pipeline;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import core.ObservableLiveData;
*/

import android.net.Uri;
import android.util.Log;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import android.util.Size;
*/
import android.util.SparseArray;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.LiveData;
*/

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLText;
import com.elderex.scanner.activity.BrowseActivity;
import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.activity.TextRecogActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.PdfExporter;
import com.elderex.scanner.util.UiUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.util.concurrent.ThreadPoolExecutor;
*/
import java.util.regex.Pattern;

import app.ui2.PathChooseDialog;
import app.ui2.LoadingDialog;

import app.photo.info.SinglePhotoInfo;
import app.photo.info.TextRecogInfo;

import app.listener3.FilePresenter;
import app.listener3.SelectionState;
import pairs.UploadResult;
import app.util.CommonUtils;
import app.camera2.TaskRunnable;
import com.elderex.scanner.util.FileUtils;
import app.listener2.FileDeleteListener;
import app.listener2.SharePdfDialogListener;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import pathutil.PathUtils;
*/
import app.resources2.StringResIds;
import app.file.ui.SearchResultFragment;
import app.sync.SyncManager;
import app.camera.BackgroundTask;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run. Any value without its own case, including 0 to 3, falls through
     * to the upload branch.
     */
    public final int kind;
    public final Object first;

    public final Object second;

    public final Object third;

    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 4:
                BrowseActivity browseActivity = (BrowseActivity) this.first;
                Files files = (Files) this.second;
                LoadingDialog loadingDialog = (LoadingDialog) this.third;
                int indexForExport = BrowseActivity.defaultIndex;
                browseActivity.getClass();
                ArrayList uris = new ArrayList(1);
                // Puts the single file's URI into a one-element list. A null URI fails here with
                // NullPointerException before any export starts.
                uris.add(Objects.requireNonNull(files.buildUri()));
                final File file = PdfExporter.exportPdf(browseActivity, Collections.unmodifiableList(uris), FileUtils.getBaseName(files.getFilename()));
                // Hands the exported file to the activity's handler as kind 5, so closing the
                // loading dialog and showing the alert run on that handler's thread.
                browseActivity.handler.post(new DispatchTask(browseActivity, loadingDialog, file, 5));
                return;
            case 5:
                BrowseActivity exportActivity = (BrowseActivity) this.first;
                LoadingDialog exportDialog = (LoadingDialog) this.second;
                final File savedFile = (File) this.third;
                int indexForDialog = BrowseActivity.defaultIndex;
                exportActivity.getClass();
                exportDialog.dismissDialog();
                MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(exportActivity);
                alertBuilder.setTitle(StringResIds.export_complete);
                // The message names the directory that holds the PDF, not the file itself.
                String string = exportActivity.getString(StringResIds.file_has_been_saved_to_dir, savedFile.getParent());
                alertBuilder.setMessage(string);
                // Delete and share get listeners bound to the saved file. Confirm has no listener,
                // so it only closes the dialog.
                alertBuilder.setNeutralButton(StringResIds.delete, new FileDeleteListener(savedFile, 1));
                alertBuilder.setNegativeButton(StringResIds.share, new SharePdfDialogListener(exportActivity, savedFile, 1));
                alertBuilder.setPositiveButton(StringResIds.confirm, null);
                alertBuilder.show();
                return;
            case 6:
                CameraActivity cameraActivity = (CameraActivity) this.first;
                Uri uri = (Uri) this.second;
                SinglePhotoInfo capturedPhoto = (SinglePhotoInfo) this.third;
                int cameraMode = CameraActivity.INITIAL_MODE;
                cameraActivity.cropImage(uri, capturedPhoto);
                return;
            case 7:
                ScanBrowseActivity scanBrowseActivity = (ScanBrowseActivity) this.first;
                SinglePhotoInfo singlePhotoInfo = (SinglePhotoInfo) this.second;
                LoadingDialog replaceDialog = (LoadingDialog) this.third;
                // Replaces the entry at the activity's pendingIndex, so pendingIndex must point at
                // the page being replaced before this task runs.
                scanBrowseActivity.contentAdapter.set(scanBrowseActivity.pendingIndex, singlePhotoInfo);
                scanBrowseActivity.updateButtonStates();
                replaceDialog.dismissDialog();
                return;
            case 8:
                TextRecogActivity textRecogActivity = (TextRecogActivity) this.first;
                TextRecogInfo textRecogInfo = (TextRecogInfo) this.second;
                LoadingDialog recogDialog = (LoadingDialog) this.third;
                textRecogActivity.getClass();
                try {
                    // Reads the image from its URI and runs the analyzer synchronously on the
                    // calling thread.
                    MLFrame fromFilePath = MLFrame.fromFilePath(textRecogActivity, textRecogInfo.uri);
                    SparseArray<MLText.Block> analyseFrame = textRecogActivity.textAnalyzer.analyseFrame(fromFilePath);
                    StringBuilder sb = new StringBuilder();
                    // One line break after every text line and one more after every block.
                    for (int i = 0; i < analyseFrame.size(); i++) {
                        for (MLText.TextLine textLine : analyseFrame.valueAt(i).getContents()) {
                            final Iterator it = textLine.getContents().iterator();
                            while (it.hasNext()) {
                                // Words are joined with nothing between them. For example, one
                                // block with the words [a, b] and [c] gives "ab\nc\n\n".
                                sb.append(((MLText.Word) it.next()).getStringValue());
                            }
                            sb.append("\n");
                        }
                        sb.append("\n");
                    }
                    // The text is stored on the info before the BackgroundTask is posted, so it is
                    // already set when that task runs.
                    textRecogInfo.text = sb.toString();
                    textRecogActivity.handler.post(new BackgroundTask(textRecogActivity, textRecogInfo, sb, recogDialog, 5));
                    return;
                } catch (IOException e) {
                    // On failure, the loading dialog is closed through the handler, a snackbar
                    // reports the error, and textRecogInfo.text is left as it was.
                    textRecogActivity.handler.post(recogDialog::dismissDialog);
                    UiUtil.showSnackbarWithRes(textRecogActivity.contentChild, StringResIds.failed_to_recog_text, 1500, StringResIds.knew);
                    Log.e("TextRecogActivity", "initRecogText: 文本识别失败", e);
                    return;
                }
            case 9:
                final FilePresenter filePresenter = (FilePresenter) this.first;
                final Folder folder = (Folder) this.second;
                Runnable runnable = (Runnable) this.third;
                filePresenter.getClass();
                // The count of 2 matches the two tasks submitted below. Each must count down once,
                // or await blocks this thread until it is interrupted.
                final CountDownLatch countDownLatch = new CountDownLatch(2);
                // Both tasks get this same state object, and it is passed on to the posted
                // BackgroundTask once the wait ends.
                final SelectionState selectionState = new SelectionState();
                CommonUtils.submitTask(new BackgroundTask(filePresenter, selectionState, folder, countDownLatch, 6));
                CommonUtils.submitTask(new TaskRunnable(filePresenter, selectionState, folder, countDownLatch, 8));
                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    // An interrupt only prints the trace. The follow-up is still posted, possibly
                    // before both tasks have finished.
                    e.printStackTrace();
                }
                filePresenter.handler.post(new BackgroundTask(filePresenter, folder, selectionState, runnable, 7));
                return;
            case 10:
                PathChooseDialog pathChooseDialog = (PathChooseDialog) this.first;
                Folder targetFolder = (Folder) this.second;
                Runnable onLoaded = (Runnable) this.third;
                List childrenOf = pathChooseDialog.pathAdapter.loadSubFolders(targetFolder, pathChooseDialog.folders);
                pathChooseDialog.handler.post(new DispatchTask(pathChooseDialog, targetFolder, childrenOf, 11));
                // onLoaded runs here right after posting, so it may run before kind 11 has set the
                // new folder on the adapter. A null callback is skipped.
                if (onLoaded != null) {
                    onLoaded.run();
                    return;
                }
                return;
            case 11:
                PathChooseDialog chooseDialog = (PathChooseDialog) this.first;
                Folder loadedFolder = (Folder) this.second;
                List list = (List) this.third;
                chooseDialog.pathAdapter.setCurrentFolder(loadedFolder, list);
                return;
            case 12:
                SearchResultFragment searchResultFragment = (SearchResultFragment) this.first;
                List<Folder> folders = (List) this.second;
                CountDownLatch searchLatch = (CountDownLatch) this.third;
                // The filename section is shown only when the folder list is not empty.
                searchResultFragment.filenameSection.setVisible(!CollectionUtils.isEmpty(folders));
                // The latch is given to the runnable passed as submitList's completion callback.
                searchResultFragment.adapter.tagSection.submitList((List) folders, new androidx.activity.LambdaRunnable(searchLatch, 29));
                return;
            default:
                SyncManager syncManager = (SyncManager) this.first;
                Files syncFile = (Files) this.second;
                CountDownLatch uploadLatch = (CountDownLatch) this.third;
                syncManager.getClass();
                String uuid = syncFile.getUuid();
                String filename = syncFile.getFilename();
                // For example, uuid "abc" and filename "scan.jpg" give "abc.jpg". With no dot in
                // the name, lastIndexOf returns -1 and the whole name is used: "abc.scan".
                String remoteFilename = uuid + "." + filename.substring(filename.lastIndexOf(".") + 1);
                UploadResult upload = syncManager.cloudClient.uploadFile(syncFile.getFile(), remoteFilename, "奇妙扫描/图片");
                Log.i("SyncManager", "upload: 上传结果为" + upload);
                if (upload.isSuccess()) {
                    String syncedUuid = syncFile.getUuid();
                    // Only a successful upload passes the file's UUID to dataHelper.addCondition.
                    syncManager.dataHelper.addCondition(0, syncedUuid);
                }
                // Counted down after every upload, successful or not, so a waiting thread is
                // released either way.
                uploadLatch.countDown();
                return;
        }
    }
}
