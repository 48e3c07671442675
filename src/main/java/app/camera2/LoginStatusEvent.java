/*
 * Runs one of several unrelated actions chosen by kind, with first, second and third as that
 * action's objects. Kinds 10 and 7 close a loading dialog and show a result. Kinds 11, 16 and 6 do
 * I/O and hand results on through a handler or a latch. Kind 6 builds a one-page Word file from a
 * picture, then posts either a DispatchTask of kind 5 with the file or this class again with kind
 * 7 to report failure. Unknown kinds do nothing.
 */
package app.camera2;

import android.net.Uri;
import android.util.Log;

import com.elderex.scanner.activity.BrowseActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.util.FileUtils;
import com.elderex.scanner.util.ImageUtils;
import com.elderex.scanner.util.UiUtil;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.Document;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageMar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageSz;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import app.photo.info.WidthHeight;
import app.resources2.StringResIds;
import app.scanner.StoragePaths;
import app.ui2.LoadingDialog;
import app.util2.AppUtils;

/**
 * One Runnable whose action is picked by kind; first, second and third are that action's objects.
 * Kinds: 6 BrowseActivity's Word export (BrowseActivity, Files, LoadingDialog).
 */
public final class LoginStatusEvent implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public LoginStatusEvent(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10: {
                // Settings backup finished: close the loading dialog and offer to send the file
                app.listener2.BackupClickListener backupClickListener = (app.listener2.BackupClickListener) first;
                ((app.ui2.LoadingDialog) second).dismissDialog();
                // The file's path is appended to the saved-directory text in the message.
                java.io.File backupFile = (java.io.File) third;
                com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(backupClickListener.activity);
                builder.setTitle(app.resources2.StringResIds.backup_export_complete);
                builder.setMessage(backupClickListener.activity.getString(app.resources2.StringResIds.backup_saved_dir) + backupFile.getPath());
                builder.setNegativeButton(app.resources2.StringResIds.knew, null);
                // The send button receives both the listener and the backup file it should send.
                builder.setPositiveButton(app.resources2.StringResIds.send_backup_file, new app.listener2.ActionDialogClickListener(backupClickListener, backupFile, 1));
                builder.show();
                return;
            }
            case 11: {
                // WebdavActivity: clear cloud data (the backups and the pictures), then report on the main thread
                app.listener2.WebdavClearClickListener listener = (app.listener2.WebdavClearClickListener) first;
                // Both deletions run here, before posting, so the handler task gets both results
                // together; the second runs whatever the first returned.
                app.webdav2.WebDavDataSource dataSource = new app.webdav2.WebDavDataSource(new settings.MergeState());
                pairs.OperationResult backups = dataSource.delete("奇妙扫描/备份文件");
                pairs.OperationResult pictures = dataSource.delete("奇妙扫描/图片");
                listener.activity.handler.post(new app.listener2.WebdavSyncTask(listener, (app.ui2.LoadingDialog) second, backups, pictures, (android.view.View) third));
                return;
            }
            case 16: {
                // SyncManager: remove a picture deleted here from the cloud, then mark it synced
                app.sync.SyncManager syncManager = (app.sync.SyncManager) first;
                com.elderex.scanner.database.Files file = (com.elderex.scanner.database.Files) second;
                ((app.webdav2.WebDavDataSource) syncManager.cloudClient.dataSource).delete("奇妙扫描/图片/" + file.getUuid() + "." + cn.hutool.core.io.file.FileNameUtil.extName(file.getFilename()));
                syncManager.dataHelper.addCondition(0, file.getUuid());
                ((java.util.concurrent.CountDownLatch) third).countDown();
                return;
            }
            case 6: {
                BrowseActivity browseActivity = (BrowseActivity) this.first;
                Files files = (Files) this.second;
                LoadingDialog loadingDialog = (LoadingDialog) this.third;
                // 导出Word：与导出页的 Word 导出相同，A4 纸、1.27cm 页边距，这一张图片按可用区域等比缩放
                Uri fileUri = files.buildUri();
                FileUtils.ensureDir(StoragePaths.wordDir);
                // The output is named from the picture's base name plus .docx, in the Word
                // directory.
                File docFile = new File(StoragePaths.wordDir + "/" + FileUtils.getBaseName(files.getFilename()) + ".docx");
                // Both the document and the picture stream are closed when the block ends, on
                // success or failure.
                try (XWPFDocument doc = new XWPFDocument();
                     InputStream in = browseActivity.getContentResolver().openInputStream(fileUri)) {
                    CTSectPr sectPr = doc.getDocument().getBody().addNewSectPr();
                    CTPageSz pageSize = sectPr.addNewPgSz();
                    // A4 is 21 by 29.7 cm; the section stores its page size in twips.
                    pageSize.setW(BigInteger.valueOf((long) AppUtils.cmToTwips(21.0)));
                    pageSize.setH(BigInteger.valueOf((long) AppUtils.cmToTwips(29.7)));
                    CTPageMar pageMar = sectPr.addNewPgMar();
                    BigInteger margin = BigInteger.valueOf((long) AppUtils.cmToTwips(1.27));
                    pageMar.setTop(margin);
                    pageMar.setRight(margin);
                    pageMar.setBottom(margin);
                    pageMar.setLeft(margin);
                    WidthHeight sizeInfo = ImageUtils.getImageSize(browseActivity, fileUri);
                    // The usable area is the page less both margins: 21 − 2 × 1.27 = 18.46 cm wide
                    // and 29.7 − 2 × 1.27 = 27.16 cm high. Twips divided by 20 are points, which
                    // POI turns into EMU.
                    int availableWidthEMU = Units.toEMU((short) (int) AppUtils.cmToTwips(18.46) / 20.0);
                    int availableHeightEMU = Units.toEMU((short) (int) AppUtils.cmToTwips(27.16) / 20.0);
                    int width = availableWidthEMU;
                    // The picture is fitted to the width first, keeping its aspect ratio, and to
                    // the height if that is too tall. A 1000 × 2000 picture fitted to 18.46 cm
                    // wide would be 36.92 cm high, more than 27.16, so it becomes 13.58 by 27.16
                    // cm.
                    int height = (int) (availableWidthEMU * 1.0 / sizeInfo.width * sizeInfo.height);
                    if (height > availableHeightEMU) {
                        width = (int) (availableHeightEMU * 1.0 / sizeInfo.height * sizeInfo.width);
                        height = availableHeightEMU;
                    }
                    XWPFParagraph paragraph = doc.createParagraph();
                    paragraph.setAlignment(ParagraphAlignment.CENTER);
                    paragraph.createRun().addPicture(in, Document.PICTURE_TYPE_JPEG, files.getFilename(), width, height);
                    // Any earlier file of that name is removed before the new one is written.
                    FileUtils.deleteFile(docFile);
                    try (FileOutputStream out = new FileOutputStream(docFile)) {
                        doc.write(out);
                    }
                } catch (InvalidFormatException | IOException e) {
                    Log.e("BrowseActivity", "exportDocx: word导出失败", e);
                    // Null marks the failure, so the step below posts the kind 7 report instead of
                    // the result.
                    docFile = null;
                }
                // 结果对话框与导出PDF相同：删除、分享、确定
                if (docFile != null) {
                    // Results return to the UI through the activity's handler.
                    browseActivity.handler.post(new app.pipeline.DispatchTask(browseActivity, loadingDialog, docFile, 5));
                } else {
                    browseActivity.handler.post(new LoginStatusEvent(browseActivity, loadingDialog, null, 7));
                }
                return;
            }
            case 7: {
                BrowseActivity browseActivity = (BrowseActivity) this.first;
                LoadingDialog loadingDialog = (LoadingDialog) this.second;
                // On the kind 7 failure path the dialog closes, then a snackbar shows the
                // failed-export message with duration 1500 and an acknowledge action.
                loadingDialog.dismissDialog();
                UiUtil.showSnackbarWithRes(browseActivity.contentChild, StringResIds.failed_to_export_docx, 1500, StringResIds.knew);
                return;
            }
            default:
                return;
        }
    }
}
