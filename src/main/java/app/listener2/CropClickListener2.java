/*
 * Sends the user from the merge filter screen to the crop screen with a "Return" next-activity
 * marker, handing the intent and the activity's crop launcher to skipToNextActivity in a
 * SkipHelper.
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

public final class CropClickListener2 extends DebouncedClickListener {

    public final MergeFilterActivity activity;

    public CropClickListener2(MergeFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        int toast = MergeFilterActivity.DEFAULT_POSITION;
        BaseScanActivity activity = this.activity;
        Intent intent = activity.buildIntentTo(CropActivity.class);
        // Unlike CropWithPositionClickListener, no PhotoPosition extra is added, so only the
        // "Return" marker is sent.
        intent.putExtra("NextActivity", "Return");
        SkipHelper skipHelper = new SkipHelper();
        // The cast through the raw ActivityResultLauncher type lets cropLauncher be assigned as a
        // launcher of Intent without a generic type mismatch.
        skipHelper.launcher = (ActivityResultLauncher<Intent>) (ActivityResultLauncher) activity.cropLauncher;
        skipHelper.skipIntent = intent;
        // resultCode stays null; only the launcher and intent are filled in.
        skipHelper.resultCode = null;
        activity.skipToNextActivity(skipHelper);
    }
}
