/*
 * Runs one of three actions chosen by kind. Kinds 5 and 6 refresh one item of a filter screen's
 * display adapter and dismiss a loading dialog. Any other kind builds an export for a PDF export
 * screen, and arg picks the format: a PDF through PdfExporter, a Word .docx with one centred
 * picture per photo, one JPEG per photo inserted into the media store, or every photo stacked into
 * one tall JPEG. Every export path that finishes builds a PageList and posts an ExportResultTask
 * to the activity's handler. The Word and per-image paths also post error tasks as failures occur.
 * Fields are set once by either constructor and never change.
 */
package app.camera2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
*/
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.elderex.scanner.activity.FilterActivity;
import com.elderex.scanner.activity.PdfExportActivity;

import com.elderex.scanner.base.BaseDialog;

import com.elderex.scanner.util.AndroidVersionUtil;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.ImageUtils;
import com.elderex.scanner.util.MediaStoreUtils;
import com.elderex.scanner.util.PdfExporter;
import com.elderex.scanner.util.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui2.LoadingDialog;

import app.photo.info.ExportInfo;
import app.photo.info.PageList;
import app.photo.info.PhotoInfo;
import app.photo.info.WidthHeight;

import app.scanner.MediaUris;
import app.scanner.StoragePaths;

import app.util.CommonUtils;

import app.util2.AppUtils;

import app.listener2.ExportResultTask;
import app.listener2.FilterTypeChangeListener;
import app.listener2.PdfExportErrorTask;

import app.resources2.StringResIds;

import com.elderex.scanner.util.FileUtils;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.Document;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageMar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageSz;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;

/**
 * Runnable that runs one of several actions chosen by kind, with target, extra and arg carrying
 * that action's objects. Kinds 5 and 6 each have their own branch, and any other kind runs the
 * export branch.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run: 5 and 6 have their own cases, and any other value runs the export
     * branch.
     */
    public final int kind;
    /**
     * Cast in run to FilterActivity for kind 5, FilterTypeChangeListener for 6, and
     * PdfExportActivity otherwise; any other object type throws ClassCastException there.
     */
    public final Object target;
    /**
     * Cast to LoadingDialog in every branch, and dismissed either directly or by the posted result
     * task.
     */
    public final Object extra;
    /**
     * For kinds 5 and 6 this is the adapter position to refresh; for exports it is the format code
     * 1 to 4, and any other value yields an empty PageList.
     */
    public final int arg;

    /**
     * The parameter names do not match their roles: handler becomes target, transform becomes arg,
     * surface becomes extra and gravity becomes kind. Unlike the other constructor, the int arg
     * comes second here.
     */
    public DispatchTask(Object handler, int transform, Object surface, int gravity) {
        this.kind = gravity;
        this.target = handler;
        this.arg = transform;
        this.extra = surface;
    }

    /**
     * Same fields as the other constructor, with the objects first and the two ints last, arg
     * before kind.
     */
    public DispatchTask(Object session, Object view, int sequenceId, int kind) {
        this.kind = kind;
        this.target = session;
        this.extra = view;
        this.arg = sequenceId;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 5: {
                FilterActivity activity = (FilterActivity) target;
                BaseDialog dialog = (LoadingDialog) extra;
                int position = arg;
                // The item is rebound before the dialog closes, then a short crop-failure toast is
                // shown on the activity.
                activity.displayAdapter.notifyItemChanged(position);
                dialog.dismissDialog();
                Toast.makeText(activity, StringResIds.tip_crop_failure, Toast.LENGTH_SHORT).show();
                return;
            }
            case 6: {
                FilterTypeChangeListener listener = (FilterTypeChangeListener) target;
                BaseDialog dialog = (LoadingDialog) extra;
                int position = arg;
                // Unlike kind 5, the dialog is dismissed first and the item is refreshed with a
                // payload, so only a partial rebind is requested.
                dialog.dismissDialog();
                listener.activity.displayAdapter.notifyItemChanged(position, 129);
                return;
            }
            default:
            {
                PdfExportActivity activity = (PdfExportActivity) target;
                LoadingDialog dialog = (LoadingDialog) extra;
                // Shared by every error post below and by the final result post, so all of them
                // run on the handler's thread.
                Handler handler = activity.handler;

                List<ExportInfo> list;
                PageList result;
                // arg chooses the format: 1 PDF, 2 Word, 3 separate images, 4 one joined image.
                switch (arg) {
                    case 1: {
                        // 导出PDF
                        List<Uri> mList = new ArrayList<>(activity.photoList.size());
                        for (PhotoInfo item : activity.photoList) {
                            mList.add(item.getFileUri());
                        }
                        // getStringExtra returns null when the ExportName extra is absent, so
                        // PdfExporter then receives a null name.
                        File customPdfFile = PdfExporter.exportPdf(activity, mList, activity.getIntent().getStringExtra("ExportName"));
                        if (customPdfFile != null) {
                            // Success is flag 1 with no error bits and a single entry that has no
                            // media-store Uri; a null file gives a default PageList instead.
                            result = new PageList(1, 0, Collections.singletonList(new ExportInfo(customPdfFile, null)));
                        } else {
                            result = new PageList();
                        }
                        break;
                    }
                    case 2: {
                        // 导出Word
                        XWPFDocument doc = new XWPFDocument();
                        // bitFlag records the failing stage, 1 for a picture that could not be
                        // added and 2 for a document that could not be written. exportFlag gathers
                        // 1 for a written file and 2 for any failure, so a saved document with a
                        // skipped picture ends with 3.
                        int bitFlag = 0;
                        int exportFlag = 0;

                        // 设置A4纸张大小和页边距
                        CTSectPr sectPr = doc.getDocument().getBody().getSectPr();
                        if (sectPr == null) {
                            sectPr = doc.getDocument().getBody().addNewSectPr();
                        }
                        // The existing size element is reused or a new one is added, and both
                        // dimensions are then overwritten below.
                        CTPageSz pageSize = sectPr.isSetPaperSrc() ? sectPr.getPgSz() : sectPr.addNewPgSz();
                        // A4纸张大小（单位：twips）
                        pageSize.setW(BigInteger.valueOf((long) AppUtils.cmToTwips(21.0)));  // 宽度 21cm
                        pageSize.setH(BigInteger.valueOf((long) AppUtils.cmToTwips(29.7)));  // 高度 29.7cm

                        // 设置页边距
                        CTPageMar pageMar = sectPr.isSetPgMar() ? sectPr.getPgMar() : sectPr.addNewPgMar();
                        // 设置所有边距为 1.27cm （约等于 720 twips）
                        BigInteger margin = BigInteger.valueOf((long) AppUtils.cmToTwips(1.27));
                        pageMar.setTop(margin);
                        pageMar.setRight(margin);
                        pageMar.setBottom(margin);
                        pageMar.setLeft(margin);

                        for (int i = 0; i < activity.photoList.size(); i++) {
                            PhotoInfo item = activity.photoList.get(i);
                            XWPFParagraph paragraph = doc.createParagraph();
                            paragraph.setAlignment(ParagraphAlignment.CENTER);
                            XWPFRun run = paragraph.createRun();

                            try {
                                Uri fileUri = item.getFileUri();
                                WidthHeight sizeInfo = ImageUtils.getImageSize(activity, fileUri);
                                
                                // 计算可用的页面尺寸（考虑页边距）
                                int availableWidthEMU = Units.toEMU((short) (int) AppUtils.cmToTwips(18.46) / 20.0);  // 减去左右边距
                                int availableHeightEMU = Units.toEMU((short) (int) AppUtils.cmToTwips(27.16) / 20.0);  // 减去上下边距
                                
                                WidthHeight pixelSize;
                                double availableRatio = availableWidthEMU / (double)availableHeightEMU;
                                // The picture fills whichever side binds first. The available
                                // ratio is about 18.46/27.16, roughly 0.68. A 3000x2000 photo
                                // (1.5) is wider, so it takes the full width with a height of two
                                // thirds of that. A 1000x3000 photo (0.33) takes the full height
                                // with a third of it as width.
                                double imageRatio = sizeInfo.width / (double)sizeInfo.height;
                                
                                if (imageRatio > availableRatio) {
                                    // 图片较宽，以宽度为基准
                                    pixelSize = new WidthHeight(
                                        availableWidthEMU,
                                        (int) (availableWidthEMU * 1.0 / sizeInfo.width * sizeInfo.height)
                                    );
                                } else {
                                    // 图片较高，以高度为基准
                                    pixelSize = new WidthHeight(
                                        (int) (availableHeightEMU * 1.0 / sizeInfo.height * sizeInfo.width),
                                        availableHeightEMU
                                    );
                                }

                                // The picture is declared JPEG whatever the source format, and its
                                // name is the loop index. The stream is closed by
                                // try-with-resources.
                                try (InputStream pictureStream = activity.getContentResolver().openInputStream(fileUri)) {
                                    run.addPicture(pictureStream, Document.PICTURE_TYPE_JPEG, String.valueOf(i), pixelSize.width, pixelSize.height);
                                }
                            } catch (InvalidFormatException | IOException e) {
                                // A failed picture leaves its centred paragraph empty and the loop
                                // continues. A task is posted to the handler for each such
                                // failure.
                                exportFlag |= 2;
                                bitFlag |= 1;
                                handler.post(new androidx.activity.LambdaRunnable2(activity, 26));
                                Log.e("PdfExportActivity", "exportDocx: 图片文件打开失败", e);
                            }
                        }
                        // Save the document
                        String fileName = activity.getIntent().hasExtra("ExportName") ? activity.getIntent().getStringExtra("ExportName") : ("PDF" + System.currentTimeMillis());
                        File docFile;
                        try {
                            FileUtils.ensureDir(StoragePaths.wordDir);
                            docFile = new File(StoragePaths.wordDir + "/" + fileName + ".docx");
                            // Deleting an existing file of the same name first makes the new write
                            // replace it.
                            FileUtils.delete(docFile);
                            // The document is bound as a resource, so both it and the file stream
                            // are closed even when write throws.
                            try (XWPFDocument document = doc; FileOutputStream out = new FileOutputStream(docFile)) {
                                document.write(out);
                                out.flush();
                            }
                            exportFlag |= 1;
                            // The list is only set when the file was written; on failure it stays
                            // null and error bit 2 is set.
                            list = Collections.singletonList(new ExportInfo(docFile, null));
                        } catch (IOException e) {
                            exportFlag |= 2;
                            bitFlag |= 2;
                            handler.post(new PdfExportErrorTask(activity, 1));
                            list = null;
                            Log.e("PdfExportActivity", "exportDocx: word导出失败", e);
                        }
                        result = new PageList(exportFlag, bitFlag, list);
                        break;
                    }
                    case 3: {
                        //遍历photoList保存为图片然后存入媒体商店
                        String fileName = activity.getIntent().hasExtra("ExportName") ? activity.getIntent().getStringExtra("ExportName") : ("Pic" + System.currentTimeMillis());
                        FileUtils.ensureDir(StoragePaths.pdfPagesDir);
                        List<ExportInfo> exported = new ArrayList<>();
                        list = null;
                        int bitFlag = 0;
                        int exportFlag = 0;
                        for (int i = 0; i < activity.photoList.size(); i++) {
                            PhotoInfo item = activity.photoList.get(i);
                            try {
                                File imageFile = new File(StoragePaths.pdfPagesDir + "/" + fileName + "_" + i + ".jpg");
                                InputStream photoStream = activity.getContentResolver().openInputStream(item.getFileUri());
                                // A null stream adds no entry, yet the steps below still mark that
                                // photo as a success.
                                if (photoStream != null) {
                                    Uri imageStoreUri = MediaStoreUtils.insertImage(activity, imageFile.getPath(), photoStream);
                                    exported.add(new ExportInfo(imageFile, imageStoreUri));
                                }
                                exportFlag |= 1;
                                // list points to the shared exported list once any photo passes
                                // without an exception. If every photo fails, or photoList is
                                // empty, it stays null.
                                list = exported;
                            } catch (FileNotFoundException e) {
                                // Only FileNotFoundException is caught here; the loop continues
                                // with the next photo after posting an error task.
                                exportFlag |= 2;
                                bitFlag |= 1;
                                handler.post(new PdfExportErrorTask(activity, 0));
                                Log.e("PdfExportActivity", "exportDocx: 图片导出失败", e);
                            }
                        }
                        result = new PageList(exportFlag, bitFlag, list);
                        break;
                    }
                    case 4: {
                        //遍历photoList获取bitmap然后全部拼接到一起后存入媒体商店
                        int targetWidth = 2160;
                        int finalBitmapHeight = 0;
                        List<Uri> imagesUri = new ArrayList<>(activity.photoList.size());
                        for (PhotoInfo item : activity.photoList) {
                            imagesUri.add(item.getFileUri());
                        }
                        Bitmap finalBitmap = null;
                        if (!CollectionUtils.isEmpty(imagesUri)) {
                            int bitmapIndex = 0;
                            int[] bitmapHeightArr = new int[imagesUri.size()];
                            for (Uri uri : imagesUri) {
                                WidthHeight sizeInfo = ImageUtils.getImageSize(activity, uri);
                                int bmpWidth = sizeInfo.width;
                                int bmpHeight = sizeInfo.height;
                                double ratio = bmpWidth * 1.0 / bmpHeight;
                                // 按目标宽度等比缩放后的高度
                                int scaledHeight = (int) Math.round(targetWidth / ratio);
                                bitmapHeightArr[bitmapIndex++] = scaledHeight;
                                finalBitmapHeight += scaledHeight;
                            }
                            // A zero total leaves finalBitmap null, and the result becomes
                            // PageList(4) below.
                            if (finalBitmapHeight != 0) {
                                // ARGB_8888 uses 4 bytes per pixel, so memory grows with the
                                // summed height; one 3840-high page alone takes about 33 MB.
                                finalBitmap = Bitmap.createBitmap(targetWidth, finalBitmapHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(finalBitmap);
                                int height = 0;
                                Paint paint = new Paint();
                                int index = 0;
                                Bitmap tmp;
                                for (Uri uri : imagesUri) {
                                    // Heights are read in the same order as the first pass, so
                                    // each page lands at the offset that was planned for it.
                                    int scaledHeight = bitmapHeightArr[index++];
                                    try {
                                        tmp = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
                                        Bitmap scaled = Bitmap.createScaledBitmap(tmp, targetWidth, scaledHeight, true);
                                        // 尺寸不变时返回的是同一个bitmap，不能提前回收
                                        if (scaled != tmp) {
                                            tmp.recycle();
                                        }
                                        canvas.drawBitmap(scaled, 0, height, paint);
                                        // The vertical offset advances by the drawn height, which
                                        // equals the planned scaledHeight.
                                        height += scaled.getHeight();
                                        scaled.recycle();
                                    } catch (IOException e) {
                                        Log.e("ImageUtils", "buildJointBitmap: 读图片失败", e);
                                        // A page that cannot be read still advances the offset by
                                        // its planned height, leaving a blank band so later pages
                                        // keep their positions.
                                        height += scaledHeight;
                                    }
                                }
                            }
                        }
                        if (finalBitmap != null) {
                            // The file name falls back to "Pic" plus the current milliseconds, as
                            // in format 3.
                            String fileName = activity.getIntent().hasExtra("ExportName") ? activity.getIntent().getStringExtra("ExportName") : ("Pic" + System.currentTimeMillis());
                            FileUtils.ensureDir(StoragePaths.pdfPagesDir);
                            String mFileDir = StoragePaths.pdfPagesDir + "/" + fileName + ".jpg";
                            ContentValues contentValues;
                            ContentResolver contentResolver = activity.getContentResolver();
                            contentValues = new ContentValues();
                            // Any old file at the target path is removed before the new
                            // media-store row is created.
                            FileUtils.delete(mFileDir);
                            File imageFile = new File(mFileDir);
                            // Android 11 and later place the row by display name and relative
                            // path; older versions give the full file path in the DATA column.
                            if (AndroidVersionUtil.isAndroid11OrLater()) {
                                contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageFile.getName());
                                contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, StorageUtils.getRelativePath(imageFile.getParent()));
                            } else {
                                contentValues.put(MediaStore.Images.ImageColumns.DATA, imageFile.getPath());
                            }
                            if (AndroidVersionUtil.isAndroid10OrLater()) {
                                // IS_PENDING 1 keeps the entry hidden from other apps while it is
                                // being written; it is reset to 0 after the JPEG is compressed at
                                // full quality.
                                contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
                            }
                            Uri imageFileUri = contentResolver.insert(MediaUris.imageContentUri, contentValues);
                            if (imageFileUri != null) {
                                try {
                                    try (OutputStream outputStream = contentResolver.openOutputStream(imageFileUri)) {
                                        if (outputStream != null) finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                    }
                                    if (AndroidVersionUtil.isAndroid10OrLater()) {
                                        contentValues.clear();
                                        contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
                                        contentResolver.update(imageFileUri, contentValues, null, null);
                                    }
                                } catch (IOException ioException) {
                                    ioException.printStackTrace();
                                    // On a write failure the half-made row is deleted, and the Uri
                                    // is nulled so the failure result below is chosen.
                                    contentResolver.delete(imageFileUri, null, null);
                                    imageFileUri = null;
                                }
                            }
                            // A failed insert or write gives PageList(2) and no entry is kept.
                            if (imageFileUri == null) {
                                result = new PageList(2);
                            } else {
                                File resultFile = new File(mFileDir);
                                result = new PageList(1, 0, Collections.singletonList(new ExportInfo(resultFile, imageFileUri)));
                            }
                        } else {
                            // No joined bitmap was built, either because photoList was empty or
                            // because the total height was zero.
                            result = new PageList(4);
                        }
                        break;
                    }
                    default: {
                        // An unrecognised format code gives a default PageList, which is still
                        // posted.
                        result = new PageList();
                    }
                }
                // arg is passed along so the result task knows which format produced this
                // PageList.
                handler.post(new ExportResultTask(activity, dialog, result, arg));
                return;
            }
        }
    }

}
