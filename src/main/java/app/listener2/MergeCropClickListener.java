/*
 * On a debounced click, builds an intent from the merge screen to CropActivity, with
 * "NextActivity" set to "Return" and "PhotoPosition" 0. It wraps that intent with the screen's
 * crop launcher in a SkipHelper whose resultCode is null, then hands it to skipToNextActivity.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import app.photo.info.SkipHelper;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.CropActivity;
import com.elderex.scanner.activity.MergeFilterActivity;
import com.elderex.scanner.base.BaseScanActivity;

/**
 * Same flow as CropWithPositionClickListener for the first card side: "PhotoPosition" = 0.
 */
public final class MergeCropClickListener extends DebouncedClickListener {
    public final MergeFilterActivity activity;

    public MergeCropClickListener(MergeFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // buildIntentTo, cropLauncher and skipToNextActivity are all reached through the
        // BaseScanActivity type.
        BaseScanActivity activity = this.activity;
        Intent intent = activity.buildIntentTo(CropActivity.class);
        intent.putExtra("NextActivity", "Return").putExtra("PhotoPosition", 0);
        SkipHelper skipHelper = new SkipHelper();
        skipHelper.launcher = activity.cropLauncher;
        skipHelper.skipIntent = intent;
        skipHelper.resultCode = null;
        activity.skipToNextActivity(skipHelper);
    }
}
