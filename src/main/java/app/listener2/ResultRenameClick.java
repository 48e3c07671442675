/*
 * Handles the rename button on the result screen in one of two ways, chosen by bit value 2 of
 * cameraFlag. With the bit clear it shows a non-cancelable text dialog that is prefilled with the
 * current title and checked by a FileNameTextWatcher for the current folder, and it confirms
 * through DialogClickListener2 with the first photo. With the bit set it opens a PhotoNameSheet
 * built from the creation time, the folder id and the full photo list, and sends its result to a
 * CallbackDispatcher.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.scanner.activity.ResultActivity;

import pairs.Pair2;
import app.dialog.ArgumentBuilder;
import app.camera2.CallbackDispatcher;
import app.dialog.FileNameTextWatcher;
import app.dialog.DialogHolder;
import app.photo.info.PhotoInfo;
import app.resources2.StringResIds;
import app.ui2.PhotoNameSheet;
import app.util2.AppUtils;
import click.DebouncedClickListener;

public final class ResultRenameClick extends DebouncedClickListener {
    public final ResultActivity activity;

    public ResultRenameClick(ResultActivity activity) {
        this.activity = activity;
    }

    /**
     * 重命名按钮点击处理
     */
    @Override
    public final void onDebouncedClick(View v) {
        // e.g. cameraFlag 6 (binary 110) has this bit set and opens the name sheet; cameraFlag 5
        // (101) does not and opens the dialog.
        boolean isUndo = (activity.cameraFlag & 2) != 0;
        if (!isUndo) {
            // 显示重命名对话框
            PhotoInfo info = (PhotoInfo) CollectionUtils.first(activity.photoInfoList);
            String folderUUID = activity.currentFolder.getUuid();

            DialogHolder dialog = new DialogHolder(activity);
            dialog.cancelable = false;
            TextInputEditText editText = dialog.input;

            // 添加文件名输入监听
            FileNameTextWatcher watcher = new FileNameTextWatcher(dialog, folderUUID);
            editText.addTextChangedListener(watcher);

            dialog.setTitle(StringResIds.save_filename);
            dialog.setNegativeButton(StringResIds.cancel, null);
            dialog.setPositiveButton(StringResIds.rename, null);

            // Replaces the null listener set on the line above, so the rename button runs
            // DialogClickListener2.
            dialog.setPositiveButton(StringResIds.rename, new DialogClickListener2(this, dialog, info, 1));
            dialog.show();

            // 填入当前标题并将光标移到末尾
            editText.setText(activity.titleText.getText());
            Editable editable = editText.getText();
            editText.setSelection(editable.length());
        } else {
            // 显示照片命名面板
            PhotoNameSheet picNameSheet = new PhotoNameSheet(activity, ArgumentBuilder.build(
                    new Pair2<>("TimeStamp", activity.createdDate.getTime()),
                    new Pair2<>("FolderUUID", activity.currentFolder.getUuid()),
                    new Pair2<>("PhotoInfoList", activity.photoInfoList)));
            if (picNameSheet.getBehavior() == null) {
                picNameSheet.getBehavior();
            }
            // The sheet moves straight from expanded to hidden, with no collapsed stop.
            picNameSheet.getBehavior().setSkipCollapsed(true);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) picNameSheet.bottomSheet.getLayoutParams();
            Log.i("PhotoNameSheet", "PhotoNameSheet: 高度为" + picNameSheet.bottomSheet);
            picNameSheet.bottomSheet.setLayoutParams(params);
            picNameSheet.listener = new CallbackDispatcher(this, 27);
            picNameSheet.show();

        }
    }
}
