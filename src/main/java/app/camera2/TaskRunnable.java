/*
 * Runs one of several app jobs, picked by taskType, with four untyped fields as its arguments.
 * Each case casts those fields to the types it needs. Cases 4, 5, 6 and 9 do slow work (reading or
 * cropping images, restoring a backup, rendering a PDF) and then post a follow-up Runnable to a
 * handler. Case 7 shows the result of a media scan, and case 8 runs a file query and releases a
 * latch. Case 9 posts a new TaskRunnable of type 10, which the default case handles by opening the
 * PDF export screen with the rendered pages.
 */
package app.camera2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.elderex.scanner.activity.FilterActivity;
import com.elderex.scanner.activity.PdfExportActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.backup.BackupRestorer;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.ImageUtils;
import com.elderex.scanner.util.MapUtils;
import com.elderex.scanner.util.UiUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import adapter.CaptureListeners;
import alert.DialogBuilder;
*/
import app.camera.BackgroundTask;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.camera.CameraCaptureOwner;
*/
import app.util.CommonUtils;
import app.ui2.LoadingDialog;
import document.DisplayNameSource;
import com.elderex.scanner.util.FileUtils;
import app.file.ui.HomeFragment;
import app.listener2.ScanMediaStoreClickListener;
import app.listener2.TaskRunnable2;
import app.photo.info.RgbColor;
import app.photo.info.SinglePhotoInfo;
import app.photo.info.WidthHeight;
import app.pipeline.DispatchTask;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import pipeline.RenderInput;
*/
import app.listener3.FilePresenter;
import app.listener3.SelectionState;
import app.filter.FilesFilter;
import app.filter.FilesOrder;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import render.RenderDispatcher;
import render.RenderTarget;
*/
import app.resources2.StringResIds;
import app.scanner.StoragePaths;
import app.text.ListJoiner;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class TaskRunnable implements Runnable {

    /**
     * Values 4 to 9 have their own cases; any other value, including the 10 posted by case 9, runs
     * the default case.
     */
    public final int taskType;
    /**
     * The meaning of the four Object fields depends on taskType. A value whose type differs from
     * the cast in its case throws ClassCastException when run() starts that case.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final Object context;

    /**
     * taskType is passed last, after the four arguments, in the order target, payload, extra,
     * context.
     */
    public TaskRunnable(Object target, Object payload, Object extra, Object context, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Declared above the switch, but only case 4 uses them.
        FilterActivity filterActivity;
        File file;
        switch (this.taskType) {
            case 4: {
                // 获取数据
                filterActivity = (FilterActivity) this.target;
                SinglePhotoInfo singlePhotoInfo = (SinglePhotoInfo) this.payload;
                file = (File) this.extra;
                LoadingDialog loadingDialog = (LoadingDialog) this.context;
                try {
                    // The watermarked file is read when there is one; otherwise the filtered file
                    // is used.
                    Bitmap bitmap2 = MediaStore.Images.Media.getBitmap(filterActivity.getContentResolver(), Uri.fromFile(singlePhotoInfo.waterMarkFile != null ? singlePhotoInfo.waterMarkFile : singlePhotoInfo.filterFile));
                    // Rotation is looked up by the photo's uuid and defaults to 0, so a photo with
                    // no recorded rotation is saved as it is.
                    int intValue = (int) MapUtils.getOrDefaultValue(filterActivity.filterEditor.rotationDegrees, singlePhotoInfo.uuid, 0);
                    //旋转图片
                    bitmap2 = ImageUtils.rotateBitmap(bitmap2, intValue);
                    // 保存图片
                    Uri saveBitmapToMediaStore = ImageUtils.saveBitmapToMediaStore(filterActivity.getContentResolver(), bitmap2, file);
                    // 交给handler处理保存结果
                    filterActivity.handler.post(new BackgroundTask(filterActivity, saveBitmapToMediaStore, loadingDialog, file, 3));
                } catch (IOException e) {
                    // Reached when reading or saving the image throws; the snackbar stays for 1500
                    // ms, and no follow-up task is posted.
                    Log.e("FilterActivity", "initToolbar: 图片读取失败", e);
                    UiUtil.showSnackbarWithActionText(filterActivity.contentChild,
                            filterActivity.getString(StringResIds.failed_to_share) + ": " + filterActivity.getString(StringResIds.failed_to_read_image),
                            1500,
                            StringResIds.knew);
                }
                return;
            }
            case 5: {
                // 获取数据
                ScanBrowseActivity scanBrowseActivity = (ScanBrowseActivity) this.target;
                Uri newFileUri = (Uri) this.payload;
                SinglePhotoInfo photoInfo = (SinglePhotoInfo) this.extra;
                // 裁剪图片
                scanBrowseActivity.cropImage(newFileUri, photoInfo);
                LoadingDialog loadingDialog = (LoadingDialog) this.context;
                // Posted only after cropImage returns, so DispatchTask mode 7 runs after the crop
                // has finished.
                scanBrowseActivity.handler.post(new DispatchTask(scanBrowseActivity, photoInfo, loadingDialog, 7));
                return;
            }
            case 6: {
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Uri uri = (Uri) this.payload;
                DisplayNameSource displayNameSource = (DisplayNameSource) this.extra;
                LoadingDialog loadingDialog = (LoadingDialog) this.context;
                // The stream is closed by try-with-resources once the restore returns or throws.
                try (InputStream inputStream = settingsActivity.getContentResolver().openInputStream(uri)) {
                    BackupRestorer backupRestorer = new BackupRestorer(inputStream, displayNameSource.getDisplayName());
                    int result = backupRestorer.restoreBackup();
                    Log.i("SettingsActivity", "regActivityResultLauncher: 恢复返回码为" + result);
                    // Only result code 1 counts as success and posts TaskRunnable2 mode 2; any
                    // other code posts the mode 29 task.
                    if (result == 1) {
                        settingsActivity.handler.post(new TaskRunnable2(settingsActivity, loadingDialog, 2));
                    } else {
                        //恢复未成功
                        settingsActivity.handler.post(new SearchFragment(settingsActivity, loadingDialog, 29));
                    }
                } catch (IOException e) {
                    // IOException from opening the stream or restoring shows a snackbar and logs
                    // the error; no follow-up task is posted.
                    UiUtil.showSnackbarWithRes(settingsActivity.contentChild, StringResIds.failed_to_recover_data, 1500, StringResIds.knew);
                    Log.e("SettingsActivity", "regActivityResultLauncher: 数据恢复失败", e);
                }
                return;
            }
            case 7: {
                ScanMediaStoreClickListener scanHelper = (ScanMediaStoreClickListener) this.target;
                LoadingDialog dialog = (LoadingDialog) this.payload;
                RgbColor rgbColor = (RgbColor) this.extra;
                View contentChild = (View) this.context;

                // The dialog is dismissed before either result is shown.
                dialog.dismissDialog();
                // The RgbColor fields carry the counts in a crossed order: red is added items,
                // blue is removed, green is updated.
                int add = rgbColor.red;
                int remove = rgbColor.blue;
                int update = rgbColor.green;
                // When all three counts are zero, a short snackbar replaces the dialog.
                if ((add == 0 && update == 0 && remove == 0)) {
                    UiUtil.showSnackbarWithRes(contentChild, StringResIds.tip_mediasore_scan_complete, 1500, StringResIds.knew);
                } else {

                    // Only counts that are not zero are joined, with a full-width comma between
                    // them. Example: add 2, update 0, remove 1 gives two parts, the added text and
                    // then the removed text.
                    ListJoiner str = new ListJoiner("，", null, null);
                    if (add != 0) {
                        str.add(scanHelper.activity.getString(StringResIds.add_num_item, add));
                    }
                    if (update != 0) {
                        str.add(scanHelper.activity.getString(StringResIds.update_num_item, update));
                    }
                    if (remove != 0) {
                        str.add(scanHelper.activity.getString(StringResIds.remove_num_item, remove));
                    }
                    // requireNonNull throws NullPointerException if the helper has no activity,
                    // before the dialog is built.
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(Objects.requireNonNull(scanHelper.activity));
                    builder.setTitle(StringResIds.mediastor_scan_complete);
                    builder.setMessage(str.toString());
                    // A null listener means the button only closes the dialog.
                    builder.setPositiveButton(StringResIds.confirm, null);
                    builder.show();
                }
                return;
            }
            case 8: {
                FilePresenter filePresenter = (FilePresenter) this.target;
                SelectionState loadState = (SelectionState) this.payload;
                Folder folder = (Folder) this.extra;
                CountDownLatch finalLatch = (CountDownLatch) this.context;

                // A null folder falls back to the presenter's current folder.
                FilesFilter filesFilter = filePresenter.buildFilesFilter(folder != null ? folder : filePresenter.currentFolder);
                FilesOrder filesOrder = new FilesOrder();
                // The order flag comes from the presenter's lastPosition.
                filesOrder.flag = filePresenter.lastPosition;

                loadState.selectedKeys = filePresenter.tagState.queryFiles(filesFilter, filesOrder, null);

                // countDown comes after selectedKeys is set, so a thread waiting on the latch sees
                // the new result.
                finalLatch.countDown();
                return;
            }
            case 9: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                Uri fileUri = (Uri) this.payload;
                LoadingDialog loadingDialog = (LoadingDialog) this.extra;
                DisplayNameSource displayNameSource = (DisplayNameSource) this.context;
                //保存到临时目录 返回路径到主线程
                try {
                    // 创建保存图片的目录
                    FileUtils.ensureDir(StoragePaths.cachePdfAsPicDir);
                    // When openFileDescriptor returns null, the case ends without posting
                    // anything.
                    ParcelFileDescriptor parcelFileDescriptor = homeFragment.getContext().getContentResolver().openFileDescriptor(fileUri, "r");
                    if (parcelFileDescriptor != null) {
                        // The descriptor is closed also when no renderer can be made from it.
                        try (ParcelFileDescriptor ownedDescriptor = parcelFileDescriptor;
                             PdfRenderer pdfRenderer = new PdfRenderer(ownedDescriptor)) {

                            // 渲染每一页为位图
                            List<SinglePhotoInfo> allPictures = new ArrayList<>(pdfRenderer.getPageCount());
                            // Pages are 0-based and files 1-based. Page 0 is written to 1.jpg,
                            // overwriting any file of that name left in the cache directory.
                            for (int i = 0; i < pdfRenderer.getPageCount(); i++) {
                                File outputFile = new File(StoragePaths.cachePdfAsPicDir, (i + 1) + ".jpg");
                                // 用完后关闭页面对象以释放资源
                                try (PdfRenderer.Page page = pdfRenderer.openPage(i)) {
                                    // 按150dpi计算输出尺寸（PDF页面单位为1/72英寸）
                                    int width = Math.round(page.getWidth() * 2.0833333f);
                                    // 2.0833333 is 150/72. Example: a 595×842 pt page gives
                                    // round(1239.58) = 1240 and round(1754.17) = 1754 pixels.
                                    int height = Math.round(page.getHeight() * 2.0833333f);
                                    Log.i("HomeFragment", "regActivityResultLauncher: 宽高为" + new WidthHeight(width, height));

                                    // 创建缩放后大小的位图
                                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                                    // 设置白色背景
                                    Canvas canvas = new Canvas(bitmap);
                                    // A new ARGB_8888 bitmap starts transparent; filling it white
                                    // gives pages without a painted background a white backdrop in
                                    // the JPEG.
                                    canvas.drawColor(Color.WHITE);

                                    // 渲染PDF内容到位图
                                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                                    // 将位图保存为JPEG文件
                                    ImageUtils.saveBitmap(bitmap, outputFile);

                                    // Only originUri points at the rendered page; every other
                                    // reference field is null and both int fields are 0.
                                    SinglePhotoInfo photoInfo = new SinglePhotoInfo();
                                    photoInfo.uuid = null;
                                    photoInfo.name = null;
                                    photoInfo.originWH = null;
                                    photoInfo.originUri = Uri.fromFile(outputFile);
                                    photoInfo.smartCoords = null;
                                    photoInfo.editCoords = null;
                                    photoInfo.scalePoints = null;
                                    photoInfo.editRotation = 0;
                                    photoInfo.editWH = null;
                                    photoInfo.editFile = null;
                                    Log.i("SinglePhotoInfo", "build: 构建null");
                                    photoInfo.filterType = 0;
                                    photoInfo.filterFile = null;
                                    photoInfo.waterMarkText = null;
                                    photoInfo.waterMarkFile = null;
                                    photoInfo.textRecog = null;
                                    allPictures.add(photoInfo);
                                }
                            }
                            // 把图片列表交给handler处理
                            homeFragment.handler.post(new TaskRunnable(homeFragment, loadingDialog, displayNameSource, allPictures, 10));

                        }
                    }
                } catch (IOException e) {
                    // An IOException stops at the failing page. The loading dialog is closed, and
                    // nothing is posted for the pages already rendered.
                    e.printStackTrace();
                    homeFragment.handler.post(loadingDialog::dismissDialog);
                    UiUtil.showSnackbarWithRes(homeFragment.rootView, StringResIds.failed_to_open_file, 1500, StringResIds.knew);
                }
                return;
            }
            default: {
                // Also reached for any unknown taskType, which then fails on these casts unless
                // the arguments match.
                HomeFragment homeFragment2 = (HomeFragment) this.target;
                LoadingDialog loadingDialog = (LoadingDialog) this.payload;
                DisplayNameSource displayNameSource = (DisplayNameSource) this.extra;
                ArrayList<SinglePhotoInfo> allPictures = (ArrayList<SinglePhotoInfo>) this.context;
                //打开PDF导出页面
                loadingDialog.dismissDialog();
                // ExportName is the base name of the PDF's display name. ExportType 3 and AllowAdd
                // false go to the export screen with the page list.
                homeFragment2.startActivity(new Intent(homeFragment2.getContext(), PdfExportActivity.class)
                        .putExtra("ExportType", 3)
                        .putExtra("AllowAdd", false)
                        .putExtra("ExportName", FileUtils.getBaseName(displayNameSource.getDisplayName()))
                        .putParcelableArrayListExtra("PhotoInfoList", allPictures));
                return;
            }
        }

    }
}
