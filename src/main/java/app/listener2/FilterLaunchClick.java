/*
 * Sends the whole photo list to the filter screen with NextActivity set to "Return" and starts it
 * through cropLauncher, so its result comes back on the same launcher that the crop flow uses.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;


import com.elderex.scanner.activity.FilterActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;

import app.photo.info.SkipHelper;
import click.DebouncedClickListener;

public final class FilterLaunchClick extends DebouncedClickListener {
    public final ScanBrowseActivity activity;

    public FilterLaunchClick(ScanBrowseActivity activity) {
        this.activity = activity;
    }

    /**
     * 滤镜启动器点击事件处理
     */
    @Override
    public final void onDebouncedClick(View v) {
        Intent intent = activity.buildIntentTo(FilterActivity.class)
                .putExtra("NextActivity", "Return")
                .putParcelableArrayListExtra("PhotoInfoList", activity.photoInfoList);
        SkipHelper skipHelper = new SkipHelper();
        skipHelper.launcher = activity.cropLauncher;
        skipHelper.skipIntent = intent;
        // As in the crop launch, only the launcher and the intent are set, and resultCode stays
        // null.
        skipHelper.resultCode = null;
        activity.skipToNextActivity(skipHelper);
    }
}
