/*
 * Sends the browse screen's whole photo list to the crop screen with NextActivity set to "Return",
 * and starts it through the activity's cropLauncher so the returned result reaches that launcher's
 * callback.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;


import com.elderex.scanner.activity.CropActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;

import app.photo.info.SkipHelper;
import click.DebouncedClickListener;

/**
 * 裁剪启动器点击监听器
 * 负责启动裁剪活动并传递当前照片列表信息
 */
public final class CropLaunchClick extends DebouncedClickListener {
    public final ScanBrowseActivity activity;

    public CropLaunchClick(ScanBrowseActivity activity) {
        this.activity = activity;
    }

    /**
     * 启动裁剪活动的点击事件处理
     * 设置当前照片列表到裁剪活动并启动
     */
    @Override
    public final void onDebouncedClick(View v) {
        // The full list is passed, not only the photo on the current page.
        Intent intent = activity.buildIntentTo(CropActivity.class)
                .putExtra("NextActivity", "Return")
                .putParcelableArrayListExtra("PhotoInfoList", activity.photoInfoList);
        SkipHelper skipHelper = new SkipHelper();
        skipHelper.launcher = activity.cropLauncher;
        skipHelper.skipIntent = intent;
        // Only the launcher and the intent are set; no result code is carried.
        skipHelper.resultCode = null;
        activity.skipToNextActivity(skipHelper);
    }
}
