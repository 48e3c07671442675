/*
 * Runs one of several deferred jobs picked by type, casting param1 and param2 to what that job
 * needs. Some jobs do blocking work such as copying photos, WebDAV transfers or loading files,
 * then hand results to a handler's post so the UI step runs separately; others, such as types 8,
 * 10, 12 and 13, touch views and dialogs directly. Type 9 posts a type 10 instance of this same
 * class, and types 1 and 11 wait on a CountDownLatch for executor tasks before posting their UI
 * step.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.google.android.material.datepicker.LambdaClickListener;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.elderex.scanner.activity.RechargeActivity;
import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.activity.WebdavActivity;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.base.UriPermissionCallback;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.util.ScanUtil;
import com.elderex.scanner.util.UiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;


import app.camera2.AsyncUiTask;
import app.camera2.SyncCompleteListener;
import query.FileDataQuery;
import app.file.ui.HomeFragment;
import app.file.ui.SearchResultFragment;
import app.file.ui.VisibilityUpdater;
import app.image.ImageUtils;
import app.media.MediaUtils;
import app.photo.info.PhotoInfo;
import app.resources2.StringResIds;
import app.scanner.MediaStoreSync;
import app.scanner.MediaUris;
import app.task.SyncTimingTask;
import app.ui2.AgreementClick;
import app.ui2.AgreementDialog;
import app.ui2.BackKeyDismissListener;
import app.ui2.LoadingDialog;
import app.ui2.PathChooseDialog;
import app.ui2.PrivacyAgreementClickListener;
import app.ui2.WebDavLoginListener;

/**
 * 统一的任务Runnable实现类
 * <p>
 * 通过type参数区分具体任务类型，param1、param2的含义随type而不同：
 * <ul>
 *   <li>type=0: 自助恢复失败提示</li>
 *   <li>type=1: 处理照片复制任务</li>
 *   <li>type=2: 关闭加载框并重启应用</li>
 *   <li>type=3: 刷新WebDAV状态</li>
 *   <li>type=4: 从云端下载数据</li>
 *   <li>type=5: WebDAV同步数据</li>
 *   <li>type=7: 层级RecyclerView定位</li>
 *   <li>type=8: WebDAV登录成功</li>
 *   <li>type=9: 加载文件列表</li>
 *   <li>type=10: 更新适配器和UI显示</li>
 *   <li>type=11: 查询搜索内容</li>
 *   <li>type=12: 显示用户协议对话框</li>
 *   <li>type=13: 播放动画</li>
 *   <li>type=14: 更新数据</li>
 *   <li>其他: 回调微信结果</li>
 * </ul>
 */
public final class TaskRunnable2 implements Runnable {

    /**
     * Selects the branch in run(); param1 and param2 are cast unchecked, so a pair that doesn't
     * fit the type throws ClassCastException.
     */
    private final int type;
    private final Object param1;
    private final Object param2;

    /**
     * 构造函数
     *
     * @param param1 第一个参数
     * @param param2 第二个参数
     * @param type   任务类型，用于区分不同的处理逻辑
     */
    public TaskRunnable2(Object param1, Object param2, int type) {
        this.type = type;
        this.param1 = param1;
        this.param2 = param2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // 自助恢复失败，提示错误信息
                RechargeActivity activity = (RechargeActivity) param1;
                String errorMsg = (String) param2;

                activity.loadingDialog.dismissDialog();
                UiUtil.showToastText(activity, "自助恢复失败：" + errorMsg);
                break;

            case 1:
                // 处理照片复制到应用目录任务
                ResultActivity resultActivity = (ResultActivity) param1;
                LoadingDialog loadingDialog = (LoadingDialog) param2;
                // One list copied from labelMap's values is given to every Files record below, so
                // all copied photos share that same list instance.
                ArrayList selectedLabels = new ArrayList<>(resultActivity.labelAdapter.labelMap.values());
                // Shared by all records; adding the 1-based index gives each a distinct, ordered
                // create time, such as T+1, T+2 and T+3 for three photos.
                long currentTimestamp = System.currentTimeMillis();

                // Capacity and latch count both come from sizeOf(photoInfoList); with no photos
                // the latch starts at zero, await returns at once and the UI step runs with an
                // empty list.
                List<Files> fileList = new ArrayList<>(CollectionUtils.sizeOf(resultActivity.photoInfoList));
                // 创建一个 CountDownLatch 对象，并设置计数为图片列表的大小
                CountDownLatch countDownLatch = new CountDownLatch(CollectionUtils.sizeOf(resultActivity.photoInfoList));
                // 遍历图片信息列表
                int index = 0;
                for (PhotoInfo photoInfo : resultActivity.photoInfoList) {
                    // Incremented before use, so names and offsets start at 1; an unnamed third
                    // photo becomes the formatted creation date plus "_3" and ".jpg".
                    index++;
                    int fileIndex = index;
                    // 得到文件名
                    String str = TextUtils.isEmpty(photoInfo.name) ? resultActivity.folderDateFormat.format(resultActivity.createdDate) + "_" + index : photoInfo.name;
                    // 得到目标文件路径
                    File targetFile = new File(resultActivity.currentFolder.getFile(), ImageUtils.concatStrings(str, ".jpg"));
                    String folderUuid = resultActivity.currentFolder.getUuid();
                    String folderPath = resultActivity.currentFolder.getPath();
                    String fileName = targetFile.getName();
                    int uriType = MediaUtils.getStorageType(MediaUris.imageContentUri);
                    long fileSize = targetFile.length();

                    // 创建 Files 对象
                    Files fileInfo = new Files();
                    fileInfo.setId(0L);
                    fileInfo.setUuid(null);
                    fileInfo.setCreateTime(currentTimestamp + index);
                    fileInfo.setUpdateTime(0L);
                    fileInfo.setDel(false);
                    fileInfo.setDeleteTime(0L);
                    fileInfo.setFolder_uuid(folderUuid);
                    fileInfo.setDirPath(folderPath);
                    fileInfo.setFilename(fileName);
                    fileInfo.setUriId(0L);
                    fileInfo.setUriType(uriType);
                    fileInfo.setSyncFlag(1);
                    fileInfo.setFileModifyTime(0L);
                    fileInfo.setSize(fileSize);
                    fileInfo.setFile(targetFile);
                    fileInfo.setLabels(selectedLabels);
                    fileInfo.setRecogText(null);
                    fileInfo.setMatchRecogText(null);
                    fileInfo.setKeepUpdateTime(false);

                    // 添加到图片文件列表
                    fileList.add(fileInfo);

                    // 执行 FileCopyTask 任务
                    resultActivity.executor.execute(new FileCopyTask(resultActivity, photoInfo, targetFile, currentTimestamp, fileIndex, fileInfo, countDownLatch));
                }
                // await blocks this thread until the count hits zero, so each FileCopyTask holding
                // the latch must count it down once; on interrupt the trace is printed and the UI
                // step is posted anyway, maybe before all copies end.
                try {
                    // 等待所有 FileCopyTask 任务完成
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                ScanUtil.createAppDirectories();

                // The built records and loading dialog go to AsyncUiTask type 8 on the activity's
                // handler, so the follow-up runs there, not on this thread.
                resultActivity.handler.post(new AsyncUiTask(resultActivity, loadingDialog, fileList, 8));
                break;

            case 2:
                // 关闭加载框并重启应用
                SettingsActivity settingsActivity = (SettingsActivity) param1;
                LoadingDialog dialog1 = (LoadingDialog) param2;

                // The loading dialog is dismissed before ProcessPhoenix restarts the process from
                // the settings activity.
                dialog1.dismissDialog();
                ProcessPhoenix.triggerRebirth(settingsActivity);
                break;

            case 3:
                // 刷新WebDAV状态
                SyncToCloudClick syncToCloudClick = (SyncToCloudClick) param1;
                LoadingDialog loadingDialog1 = (LoadingDialog) param2;
                WebdavActivity activity3 = syncToCloudClick.activity;

                // The upload runs synchronously here; only after it returns is TaskRunner type 1
                // posted with the same click and dialog.
                activity3.webdavState.syncToCloud();

                // 回到主线程更新界面
                activity3.handler.post(new TaskRunner(syncToCloudClick, loadingDialog1, 1));
                break;

            case 4:
                // 处理从云端下载任务
                DownloadToLocalClick downloadToLocalClick = (DownloadToLocalClick) param1;
                LoadingDialog dialog2 = (LoadingDialog) param2;
                WebdavActivity activity4 = downloadToLocalClick.activity;

                // The download runs here; the dialog is dismissed through the handler once
                // syncToLocal returns.
                activity4.webdavState.syncToLocal(activity4);

                // 回到主线程关闭加载框
                activity4.handler.post(() -> dialog2.dismissDialog());
                break;

            case 5:
                // 处理WebDAV同步任务
                CloudSyncClick cloudSyncClick = (CloudSyncClick) param1;
                LoadingDialog loadingDialog2 = (LoadingDialog) param2;
                // Taken before sync, so SyncTimingTask and the log line both measure from before
                // the sync call; the logged span also covers the post.
                long startTime = System.currentTimeMillis();

                WebdavActivity webdavActivity3 = cloudSyncClick.activity;
                webdavActivity3.webdavState.sync(webdavActivity3, true);

                // 回到主线程更新界面
                webdavActivity3.handler.post(new SyncTimingTask(cloudSyncClick, loadingDialog2, startTime, 1));
                Log.i("WebdavActivity", "onSingleClick: 同步用时为" + (System.currentTimeMillis() - startTime));
                break;

            case 7:
                // 处理层级RecyclerView定位任务
                PathChooseDialog pathChooseDialog7 = (PathChooseDialog) param1;
                // The last index is size minus one, so a five-folder path scrolls to position 4.
                List folders = (List) param2;

                // 滚动到最后一个项目
                pathChooseDialog7.tierRecycler.scrollToPosition(folders.size() - 1);
                break;

            case 8:
                // 处理WebDAV登录成功任务
                WebDavLoginListener loginListener = (WebDavLoginListener) param1;
                LoadingDialog loadingDialog8 = (LoadingDialog) param2;

                loadingDialog8.dismissDialog(); // 隐藏加载对话框
                BaseDialog loginDialog = loginListener.host;
                Context context = loginDialog.context;
                // The toast uses the login dialog's context, read before that dialog is dismissed.
                UiUtil.showToastText(context, context.getString(StringResIds.success_to_login_webdav));
                loginDialog.dismissDialog(); // 关闭当前对话框
                break;

            case 9:
                // 加载文件列表
                HomeFragment homeFragment9 = (HomeFragment) param1;
                Runnable callback = (Runnable) param2;

                // Recent files load on this thread, and the result goes to a type 10 instance of
                // this class on the fragment's handler.
                List<Files> files = homeFragment9.listController.selectionTracker.loadRecentFiles();

                // 回到主线程更新适配器和UI
                homeFragment9.handler.post(new TaskRunnable2(homeFragment9, files, 10));

                // 如果有额外的回调，也执行它
                if (callback != null) {
                    // Runs right after posting, on this thread, without waiting for the list
                    // update, so it may run before the adapter holds the new files.
                    callback.run();
                }
                break;

            case 10:
                // 处理更新适配器和UI显示任务
                HomeFragment homeFragment10 = (HomeFragment) param1;
                // submitList takes the loaded list as is; an empty list shows emptyImage, any
                // other hides it with GONE, and the progress indicator is hidden either way.
                List loadedFiles = (List) param2;

                // 更新适配器数据
                homeFragment10.listController.selectionTracker.submitList(loadedFiles);

                // 更新UI显示 - 列表为空时显示空提示
                homeFragment10.emptyImage.setVisibility(CollectionUtils.isEmpty(loadedFiles) ? View.VISIBLE : View.GONE);

                // 停止加载动画
                homeFragment10.progressIndicator.hide();
                break;

            case 11:
                // 处理查询搜索内容任务
                SearchResultFragment searchResultFragment = (SearchResultFragment) param1;
                String keyword_search = (String) param2;

                // 创建一个计数器，用于等待所有任务完成
                CountDownLatch latch = new CountDownLatch(2);
                // The latch starts at 2 for the two executor tasks, TaskRunner type 6 and
                // AsyncUiTask type 14 with the keyword; each receives it and must count it down
                // once or await blocks this thread.
                searchResultFragment.executor.execute(new TaskRunner(searchResultFragment, latch, 6));
                searchResultFragment.executor.execute(new AsyncUiTask(searchResultFragment, keyword_search, latch, 14));

                // 等待两个任务完成
                try {
                    // On interrupt the trace is printed and VisibilityUpdater type 2 is posted
                    // without waiting further.
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                searchResultFragment.handler.post(new VisibilityUpdater(searchResultFragment, 2));

                break;

            case 12:
                // 显示用户协议对话框
                MediaStoreSync mediaStoreSync = (MediaStoreSync) param1;
                BaseActivity activity1 = (BaseActivity) param2;
                AgreementDialog agreementDialog = new AgreementDialog(activity1);
                Dialog dialog = agreementDialog.dialog;
                // Touch outside cannot cancel the agreement dialog, and key presses go first to
                // BackKeyDismissListener.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new BackKeyDismissListener());
                // Cancel and the user agreement button share AgreementClick with types 0 and 1;
                // confirm and the privacy button have their own listeners.
                agreementDialog.cancelButton.setOnClickListener(new AgreementClick(agreementDialog, 0));
                agreementDialog.confirmButton.setOnClickListener(new LambdaClickListener(agreementDialog, 12));
                agreementDialog.userAgreementButton.setOnClickListener(new AgreementClick(agreementDialog, 1));
                agreementDialog.privacyAgreementButton.setOnClickListener(new PrivacyAgreementClickListener(agreementDialog));
                Objects.requireNonNull(activity1);
                // Callback and listener are both set before showDialog, so they are in place for
                // any button; the listener is SyncCompleteListener type 7 over the given
                // MediaStoreSync and activity.
                agreementDialog.callback = new UriPermissionCallback(activity1);
                agreementDialog.listener = new SyncCompleteListener(mediaStoreSync, activity1, 7);
                agreementDialog.showDialog();
                Log.i("BootTaskExecutor", "checkAgreement: 弹出");
                break;

            case 13:
                // 播放动画
                View view = (View) param1;
                AlphaAnimation alphaAnimation = (AlphaAnimation) param2;
                view.startAnimation(alphaAnimation);
                break;

            case 14:
                // 更新数据
                ((FileDataQuery) param1).update(((String) param2));
                break;
            // Type 6 and any other type not handled above land here and do nothing.
            default:
                break;
        }
    }
}
