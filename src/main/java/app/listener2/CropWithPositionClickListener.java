/*
 * Sends the user to the crop screen like CropClickListener2 but also passes a photo position,
 * routing the launch through the activity's crop launcher inside a SkipHelper.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.photo.info.SkipHelper;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.CropActivity;
import com.elderex.scanner.activity.MergeFilterActivity;
import com.elderex.scanner.base.BaseScanActivity;

public final class CropWithPositionClickListener extends DebouncedClickListener {

    public final MergeFilterActivity activity;

    public CropWithPositionClickListener(MergeFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        int toast = MergeFilterActivity.DEFAULT_POSITION;
        BaseScanActivity activity = this.activity;
        Intent intent = activity.buildIntentTo(CropActivity.class);
        // PhotoPosition is fixed at 1 and goes out with the "Return" marker in the same intent.
        intent.putExtra("NextActivity", "Return").putExtra("PhotoPosition", 1);
        SkipHelper skipHelper = new SkipHelper();
        // The cast through the raw launcher type makes cropLauncher assignable as a launcher of
        // Intent.
        skipHelper.launcher = (ActivityResultLauncher<Intent>) (ActivityResultLauncher) activity.cropLauncher;
        skipHelper.skipIntent = intent;
        skipHelper.resultCode = null;
        activity.skipToNextActivity(skipHelper);
    }
}
