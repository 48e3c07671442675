/*
 * Opens a two-option chooser sheet for adding a photo on the scan browse screen. It first records
 * the page in view as pendingIndex, which the browse screen's result handling later uses as the
 * place to put a returned replacement photo.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import android.os.Bundle;
import android.view.View;

import com.elderex.scanner.activity.ScanBrowseActivity;

import java.util.Objects;

import app.camera2.ActivityCallbacks;
import app.photo.info.FileRef;
import app.resources2.StringResIds;
import app.ui2.ChooseSheet;
import click.DebouncedClickListener;

/**
 * 添加照片点击监听器
 * 负责显示添加照片的选择面板，让用户选择拍照或从相册选择
 */
public final class AddPhotoClick extends DebouncedClickListener {
    public final ScanBrowseActivity activity;

    public AddPhotoClick(ScanBrowseActivity activity) {
        this.activity = activity;
    }

    /**
     * 添加照片按钮的点击事件处理
     * 记录当前位置并显示选择面板
     */
    @Override
    public final void onDebouncedClick(View v) {
        // Stored before the sheet opens; e.g. a click on page 2 means a returned photo later
        // replaces the item at index 2.
        activity.pendingIndex = activity.getCurrentPosition();
        Bundle bundle = new Bundle();
        // The two entries carry "0" (shoot) and "1" (album) as first argument, the strings that
        // onItemChosen switches on.
        bundle.putParcelableArrayList("ChooseItemList", CollectionUtils.asList(new FileRef[]{new FileRef("0", activity.getString(StringResIds.shoot), 0, false), new FileRef("1", activity.getString(StringResIds.select_from_photo_album), 0, false)}));

        ChooseSheet chooseSheet = new ChooseSheet(Objects.requireNonNull(activity), bundle);
        chooseSheet.listener = new ActivityCallbacks(this, 26);
        chooseSheet.show();
    }
}
