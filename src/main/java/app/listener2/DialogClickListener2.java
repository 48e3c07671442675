/*
 * Dialog button handler that chooses one of four actions by mode: saving or clearing a merged
 * photo's watermark, renaming a photo result, confirming a file deletion with an undo snackbar,
 * and renaming a folder. The three Object fields carry that mode's objects and are cast back in
 * onClick, so the constructor arguments must match what the chosen case expects or the cast fails.
 */
package app.listener2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.data2.FolderDataSource;
import app.dialog.FileDeleteClickListener;
import app.dialog.FileDeleteUndoCallback;
import app.event.FilesEvent;
import com.elderex.scanner.util.FileUtils;
import app.folder.usecase.FolderUseCase;
import app.photo.info.MergePhotoInfo;
import app.photo.info.PhotoInfo;
import app.resources2.AttrResourceIds;
import app.resources2.StringResIds;
import app.dialog.DialogHolder;
import app.util.CommonUtils;
import app.util2.AppUtils;
import watermark.WatermarkBuilder;
import watermark.WatermarkResult;
import watermark.TextWatermark;
import org.greenrobot.eventbus.EventBus;

import com.elderex.scanner.activity.MergeFilterActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.UiUtil;

import java.io.File;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    /**
     * Mode 0 is the watermark edit, 1 the result rename, 2 the file delete, and any other value,
     * such as the 3 set by the folder constructor, the folder rename.
     */
    public final int mode;
    /**
     * Holds, by mode, a FilterNameEditClickListener, a ResultRenameClick, a Files, or a Folder.
     */
    public final Object target;
    /**
     * Holds, by mode, a DialogHolder, a DialogHolder, a root View, or a DialogHolder.
     */
    public final Object source;
    /**
     * Holds, by mode, a MergePhotoInfo, a PhotoInfo, a Context, or a Context.
     */
    public final Object extra;

    /**
     * Parameters run target, source, extra, then mode last, which differs from the field order.
     */
    public DialogClickListener2(Object target, Object source, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                FilterNameEditClickListener target = (FilterNameEditClickListener) this.target;
                DialogHolder holder = (DialogHolder) this.source;
                MergePhotoInfo mergePhotoInfo = (MergePhotoInfo) this.extra;
                String text = AppUtils.getTrimmedText(holder.input);
                MergeFilterActivity activity = target.activity;
                // Nothing happens unless the text changed; two empty values count as equal, so a
                // stored empty watermark with an empty input is a no-op.
                if (!TextUtils.equals(text, mergePhotoInfo.waterMarkText)
                        && !(TextUtils.isEmpty(text) && TextUtils.isEmpty(mergePhotoInfo.waterMarkText))) {
                    if (!TextUtils.isEmpty(text)) {
                        // 文本非空时，创建新的水印
                        TextWatermark textWatermark = new TextWatermark(text);
                        int toast = MergeFilterActivity.DEFAULT_POSITION;
                        textWatermark.color = CommonUtils.resolveAttrValue(activity, AttrResourceIds.grey12, Color.GRAY);
                        textWatermark.alpha = 150;// 透明度
                        textWatermark.layout.angle = -30;//绘制时的旋转角度
                        // 计算适当字体大小
                        float maxLength = Math.min(activity.watermarkImage.getWidth(), activity.watermarkImage.getHeight());
                        float dp = maxLength / activity.getResources().getDisplayMetrics().density + 0.5f;
                        textWatermark.textSize = dp / 20;//字体绘制在图片上的大小
                        // 生成bitmap
                        WatermarkBuilder watermarkBuilder = WatermarkBuilder
                                .create(activity, Bitmap.createBitmap(activity.watermarkImage.getWidth(), activity.watermarkImage.getHeight(), Bitmap.Config.ARGB_8888));
                        // The text is drawn onto a blank ARGB_8888 bitmap the size of the
                        // watermark view, which starts fully transparent, so only the text shows
                        // over the photos.
                        watermarkBuilder.textWatermark = textWatermark;
                        watermarkBuilder.textEnabled = true;
                        WatermarkResult result = watermarkBuilder.build();
                        activity.watermarkImage.setImageBitmap(result.bitmap);
                        // 通知合并辅助器更新水印
                        activity.mergeHelper.applyWatermark(text, null);
                    } else {
                        // Clearing removes the displayed image, deletes the stored watermark file
                        // and resets both fields; this branch updates mergePhotoInfo directly,
                        // while the non-empty branch leaves it alone here.
                        activity.watermarkImage.setImageBitmap(null);
                        FileUtils.deleteFile(mergePhotoInfo.waterMarkFile);
                        mergePhotoInfo.waterMarkText = text;
                        mergePhotoInfo.waterMarkFile = null;
                    }
                }
                break;
            case 1:
                ResultRenameClick target1 = (ResultRenameClick) this.target;
                DialogHolder holder1 = (DialogHolder) this.source;
                PhotoInfo info = (PhotoInfo) this.extra;
                // The trimmed input becomes the name even when it is empty, and the title view is
                // updated to match.
                info.name = AppUtils.getTrimmedText(holder1.input);
                target1.activity.titleText.setText(info.name);
                break;
            case 2:
                Files files = (Files) this.target;
                View rootView = (View) this.source;
                Context context = (Context) this.extra;
                // A FilesEvent with code 3 is posted before the snackbar appears; the snackbar's
                // undo action goes to FileDeleteClickListener, and its lifecycle callback to
                // FileDeleteUndoCallback.
                EventBus.getDefault().post(new FilesEvent(3, files));
                UiUtil.showSnackbarWithActionRes(rootView,
                        StringResIds.tip_successfully_delete_files,
                        StringResIds.backout,
                        new FileDeleteClickListener(files)
                ).addCallback(new FileDeleteUndoCallback(context, files));
                break;
            default:
                DialogHolder dialogHolder = (DialogHolder) this.source;
                Folder folder = (Folder) this.target;
                Context context2 = (Context) this.extra;
                String text2 = AppUtils.getTrimmedText(dialogHolder.input);
                // The folder is renamed only when the trimmed name differs, and the new file sits
                // in the same parent directory.
                if (!TextUtils.equals(text2, folder.getFile().getName())) {
                    File file = FileUtils.childFile(folder.getFile().getParent(), text2);
                    folder.setFile(file);
                    folder.setPath(file.getPath());
                    FolderUseCase folderUseCase = new FolderUseCase();
                    // Any folder record already at the target path, looked up with the flag true,
                    // is purged before renameFolder runs.
                    Folder folderByPathAndDel = new FolderDataSource().getFolderByPathAndDel(file.getPath(), true);
                    if (folderByPathAndDel != null) {
                        folderUseCase.purgeFolder(folderByPathAndDel);
                    }
                    folderUseCase.renameFolder(context2, folder);
                }
                break;
        }
    }

    /**
     * This constructor fills the fields for the folder-rename case; mode 3 falls to the default
     * branch of onClick.
     */
    public DialogClickListener2(DialogHolder holder, Folder folder, Context context) {
        this.mode = 3;
        this.source = holder;
        this.target = folder;
        this.extra = context;
    }
}
