/*
 * Serves ResultActivity both as the result callback of a launched screen and as the click listener
 * of its photo list. A returned result resubmits the list. A tapped photo opens ScanBrowseActivity
 * at that position through the activity's skip helper, with results routed to cropLauncher.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.photo.info.SkipHelper;
import app.resources2.StringResIds;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.base.BaseScanActivity;
import com.elderex.scanner.util.UiUtil;
import scanengine.PermissionChecker;

public final class ResultActivityCallbacks implements ActivityResultCallback, BaseQuickAdapter.OnItemClickListener {
    public final ResultActivity activity;

    public ResultActivityCallbacks(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i2 = ResultActivity.DEFAULT_MODE;
        ResultActivity resultActivity = this.activity;
        resultActivity.getClass();
        // -1 is Activity.RESULT_OK; a cancelled result or one without data leaves the adapter
        // untouched, otherwise the activity's photoInfoList is submitted again.
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            resultActivity.contentAdapter.submitList(resultActivity.photoInfoList);
        }
    }

    @Override // BaseQuickAdapter.OnItemClickListener
    public final void onClick(BaseQuickAdapter baseFragment2, View view, int i) {
        int i2 = ResultActivity.DEFAULT_MODE;
        BaseScanActivity baseScanActivity = this.activity;
        // Taps do nothing unless the bit with value 2 is set in cameraFlag, e.g. a flag of 3
        // continues and a flag of 1 returns.
        if ((baseScanActivity.cameraFlag & 2) == 0) {
            return;
        }
        // The browse screen is not opened when the native library failed to load; a toast explains
        // instead.
        if (!PermissionChecker.isLibLoaded()) {
            UiUtil.showToastRes(baseScanActivity, StringResIds.tip_failed_to_load_lib);
            return;
        }
        // The intent carries the tapped position and "Return" as NextActivity, and resultCode on
        // the helper is left null.
        Intent putExtra = baseScanActivity.buildIntentTo(ScanBrowseActivity.class).putExtra("PhotoPosition", i).putExtra("NextActivity", "Return");
        SkipHelper skipHelper = new SkipHelper();
        skipHelper.launcher = (ActivityResultLauncher<Intent>) (ActivityResultLauncher) baseScanActivity.cropLauncher;
        skipHelper.skipIntent = putExtra;
        skipHelper.resultCode = null;
        baseScanActivity.skipToNextActivity(skipHelper);
    }
}
