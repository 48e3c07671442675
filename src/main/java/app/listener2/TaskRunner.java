/*
 * Runnable that packs many unrelated jobs into one class, picking the job by taskType and casting
 * data1 and data2 to the types that job expects. Several jobs finish work for another screen.
 * Backup creation posts its zip to the settings activity's handler, the search query posts its
 * results with a latch to the fragment's handler, and download outcomes relabel an update dialog's
 * button. Every taskType other than 0 to 8 runs a startup maintenance pass: it syncs the media
 * store, prunes folders and queues text recognition.
 */
package app.listener2;

import app.adapter.FileSearchAdapter;
import app.camera2.LoginStatusEvent;
import app.data2.FilesDataSource;
import app.data2.FolderDataSource;
import app.exception.BaseAppException;
import app.file.ui.FileFragment;
import app.file.ui.HomeFragment;
import app.file.ui.SearchResultFragment;
import app.filter.FilesFilter;
import app.filter.FilesOrder;
import app.folder.usecase.FilesUseCase;
import app.folder.usecase.FolderUseCase;
import app.image.ImageUtils;
import app.pay.callback.StoragePermissions.Constants;
import app.permission.PermissionHelper;
import app.pipeline.DispatchTask;
import app.resources2.StringResIds;
import app.scanner.DownloadClickListener;
import app.scanner.DownloadClickListener.SessionListener;
import app.scanner.MediaStoreSync;
import app.scanner.MediaUris;
import app.scanner.StoragePaths;
import app.scanner.ToastOrFinishRunnable;
import app.ui2.LoadingDialog;
import app.ui2.WebDavLoginListener;

import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.activity.WebdavActivity;
import com.elderex.scanner.backup.BackupManager;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.database.Recognition_Text;
import com.elderex.scanner.util.AndroidVersionUtil;
import com.elderex.scanner.util.FileOpenUtils;
import com.elderex.scanner.util.ScanUtil;
import com.elderex.scanner.util.UiUtil;
import com.tencent.mmkv.MMKV;

import com.elderex.scanner.util.FileUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.litepal.LitePal;

public final class TaskRunner implements Runnable {
    public final int taskType;
    /**
     * Job arguments, whose meaning is set per taskType; a mismatched pair fails with
     * ClassCastException inside run.
     */
    public final Object data1, data2;

    public TaskRunner(Object data1, Object data2, int taskType) {
        this.taskType = taskType;
        this.data1 = data1;
        this.data2 = data2;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                BackupClickListener backupClickListener = (BackupClickListener) data1;
                LoadingDialog loadingDialog = (LoadingDialog) data2;
                // Creates the backup zip in the public download backup directory, blocking
                // whichever thread runs this job. It then posts LoginStatusEvent type 10, carrying
                // the dialog and the file, to the activity's handler.
                File backupZipFile = new BackupManager(new File(StoragePaths.publicDownloadBackupDir), 7)
                        .createBackup();
                int i = SettingsActivity.REQUEST_CODE;
                backupClickListener.activity.handler.post(new LoginStatusEvent(backupClickListener,loadingDialog,backupZipFile,10));
                return;
            }
            case 1: {
                SyncToCloudClick uploadListener = (SyncToCloudClick) data1;
                LoadingDialog loadingDialog = (LoadingDialog) data2;
                // Dismisses the loading dialog, then shows a 2000 ms snackbar on the activity's
                // contentChild view with the knew action text.
                loadingDialog.dismissDialog();
                int i = WebdavActivity.REQUEST_CODE;
                UiUtil.showSnackbarWithActionText(uploadListener.activity.contentChild, "上传完成了！", 2000, StringResIds.knew);
                return;
            }
            case 2: {
                Context context = (Context) data1;
                Files file = (Files) data2;
                // Deletes one file record through a fresh FilesUseCase; no result is reported
                // back.
                new FilesUseCase().deleteFile(context, file);
                return;
            }
            case 3: {
                WebDavLoginListener webDavLoginListener = (WebDavLoginListener) data1;
                LoadingDialog loadingDialog = (LoadingDialog) data2;
                // Login failure path: closes the loading dialog and toasts the failure text using
                // the listener host's context.
                loadingDialog.dismissDialog();
                Context context = webDavLoginListener.host.context;
                UiUtil.showToastText(context, context.getString(StringResIds.failed_to_login_webdav));
                return;
            }
            case 4: {
                FileFragment fileFragment = (FileFragment) data1;
                List list = (List) data2;
                // Hands the finished label list to the fragment's label adapter.
                fileFragment.labelAdapter.submitList(list);
                return;
            }
            case 5: {
                HomeFragment homeFragment = (HomeFragment) data1;
                List list = (List) data2;
                // Same as type 4, but for the home list's selection tracker.
                homeFragment.listController.selectionTracker.submitList(list);
                return;
            }
            case 6: {
                SearchResultFragment searchResultFragment = (SearchResultFragment) data1;
                CountDownLatch countDownLatch = (CountDownLatch) data2;
                FileSearchAdapter fileSearchAdapter =  searchResultFragment.adapter.tagSection;
                FilesFilter filesFilter = fileSearchAdapter.searchParams;
                FilesOrder filesOrder = fileSearchAdapter.searchCallback;
                // Runs the query with the adapter's current filter and order and a null third
                // argument. The list and the latch are then passed on as DispatchTask type 12; the
                // latch is not counted down here but travels with the results.
                ArrayList queryFiles =fileSearchAdapter.fileRepo.queryFiles(filesFilter,filesOrder,null);
                Log.i("SearchResultFragment", "search: 文件名"+queryFiles);

                searchResultFragment.handler.post(new DispatchTask(searchResultFragment, queryFiles, countDownLatch, 12));
                return;
            }
            case 7: {
                SessionListener sessionListener = (SessionListener) data1;
                String absolutePath = (String) data2;
                DownloadClickListener downloadClickListener = sessionListener.outer;
                // Clears the checking flag, opens the downloaded file at the given path, then
                // relabels the positive button to the install text; the relabel is skipped if the
                // button is missing.
                downloadClickListener.helper.checking = false;
                FileOpenUtils.openFile(downloadClickListener.helper.getContext(), absolutePath);
                TextView button = downloadClickListener.helper.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (button != null) {
                    button.setText("安装");
                    return;
                }
                return;
            }
            case 8: {
                SessionListener sessionListener = (SessionListener) data1;
                BaseAppException baseAppException = (BaseAppException) data2;
                // Failure counterpart of type 7: logs the exception, clears checking, toasts the
                // download failure and relabels the positive button to retry when it exists.
                baseAppException.printStackTrace();
                DownloadClickListener downloadClickListener = sessionListener.outer;
                downloadClickListener.helper.checking = false;
                UiUtil.showToastRes(downloadClickListener.helper.getContext(), StringResIds.tip_failed_to_download_updateapk);
                TextView button = downloadClickListener.helper.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (button != null) {
                    button.setText(StringResIds.retry);
                    return;
                }
                return;
            }
            default: {
                MediaStoreSync mediaStoreSync = (MediaStoreSync) data1;
                BaseActivity baseActivity = (BaseActivity) data2;

                MMKV settingsMMKV = MMKV.mmkvWithID("GlobalConfig");
                if (AndroidVersionUtil.isAndroid11OrLater()) {
                    String volume = MediaStore.getVolumeName(MediaUris.imageContentUri);
                    // On first run nothing is stored, so the version comparison fails and a scan
                    // runs. After that, a scan runs only when the volume's version string changes
                    // or its generation grows past the stored one.
                    if (!TextUtils.equals(settingsMMKV.decodeString("mediaStoreVersion_" + volume),MediaStore.getVersion(baseActivity,volume)) || settingsMMKV.decodeLong("mediaStoreGeneration_" + volume) < MediaStore.getGeneration(baseActivity,volume)) {
                        // mediastore发生改变，需要重新扫描
                        settingsMMKV.encode(ImageUtils.concat("mediaStoreVersion_",volume),MediaStore.getVersion(baseActivity,volume));
                        // Stores the current values before scanning, so a failed scan is not
                        // retried on the next start unless the store changes again.
                        settingsMMKV.encode("mediaStoreGeneration_" + volume, MediaStore.getGeneration(baseActivity,volume));
                        Log.i("BootTaskExecutor", "onCreate: 扫描本地媒体库");
                        MediaStoreSync.syncMediaStore(baseActivity);

                    }
                } else {
                    // Before Android 11 there is no generation to compare, so a scan runs on every
                    // start whenever storage permissions are held.
                    if (PermissionHelper.hasPermissions(baseActivity, Constants.STORAGE_PERMISSIONS)) {
                        Log.i("BootTaskExecutor", "onCreate: 扫描本地媒体库");
                        MediaStoreSync.syncMediaStore(baseActivity);
                    }
                }
                MediaStoreSync.refreshFileTimes();

                // 删除文件已不存在的文件夹
                FolderUseCase folderHelper = mediaStoreSync.folderHelper;
                FolderDataSource folderDataSource = folderHelper.folderRepository;
                List folders;
                // The repository's dao kind picks the table: 25 loads folders, 26 labels, and
                // anything else recognition texts. File counts are refreshed before pruning.
                switch (folderDataSource.dao.kind) {
                    case 25:
                        folders = LitePal.findAll(Folder.class);
                        break;
                    case 26:
                        folders = LitePal.findAll(Label.class);
                        break;
                    default:
                        folders = LitePal.findAll(Recognition_Text.class);
                        break;
                }
                folderDataSource.refreshFilesCounts(folders);
                for (Folder folder : (List<Folder>) folders) {
                    // Folders already marked deleted are left alone; live folders whose file is
                    // gone are deleted through the use case.
                    if (!folder.isDel() && !FileUtils.exists(folder.getFile())) {
                        folderHelper.deleteFolder(baseActivity, folder);
                    }
                }

                MMKV wd = MMKV.mmkvWithID("WebDav");
                boolean autoSync = wd.decodeBool("autoSync", false);
                // With WebDav auto sync on, runs the cache store sync, then posts
                // ToastOrFinishRunnable type 0 to the sync helper's handler.
                if (autoSync){
                    mediaStoreSync.cacheStore.sync(baseActivity,false);
                    mediaStoreSync.handler.post(new ToastOrFinishRunnable(baseActivity, 0));
                }

                {
                    FilesDataSource fileRepo = new FilesDataSource();
                    FilesFilter filesFilter = new FilesFilter();
                    // Queries files matching this flag value with no order; each result gets a
                    // recognition text row if none exists yet.
                    filesFilter.flag = 262160;
                    ArrayList queryFiles =fileRepo.queryFiles(filesFilter,null,null);
                    for (Object files : queryFiles) {
                        Files file = (Files) files;
                        String uuid =  file.getUuid();

                        // Builds a blank record tied to the file's uuid, resetting id, uuid, times
                        // and deletion state to defaults before applyRecognize runs on it with
                        // false.
                        final Recognition_Text recognitionText = new Recognition_Text();
                        recognitionText.setFiles_uuid(uuid);
                        recognitionText.setText(null);

                        recognitionText.setId(0);
                        recognitionText.setUuid(null);
                        recognitionText.setCreateTime(0);
                        recognitionText.setUpdateTime(0);
                        recognitionText.setDel(false);
                        recognitionText.setDeleteTime(0);

                        {
                            Recognition_Text.applyRecognize(recognitionText, false);
                            // Reads the uuid back after applyRecognize instead of reusing uuid,
                            // and skips the record when it is empty.
                            String files_uuid = recognitionText.getFiles_uuid();
                            if (!TextUtils.isEmpty(files_uuid)) {

                                String where = "files_uuid = ?";
                                // In LitePal conditions, the first element is the where clause and
                                // the rest are its arguments. A row is saved only when no record
                                // names this file yet, so repeated startups add no duplicates.
                                String[] conditions = new String[]{where, files_uuid};
                                boolean exist = LitePal.isExist(Recognition_Text.class, conditions);
                                if (!exist) {
                                    recognitionText.initSaveArg();
                                    recognitionText.save();
                                }
                            }
                        }
                    }

                    // Starts recognition once the missing records exist.
                    ScanUtil.recognizeText(baseActivity);

                }
                return;
            }
        }
    }
}
