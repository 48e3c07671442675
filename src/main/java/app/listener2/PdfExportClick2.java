/*
 * Opens PdfExportActivity from ResultActivity, passing ExportType 2 and the activity's
 * photoInfoList under the PhotoInfoList key.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import com.elderex.scanner.activity.PdfExportActivity;
import com.elderex.scanner.activity.ResultActivity;

import click.DebouncedClickListener;

public final class PdfExportClick2 extends DebouncedClickListener {
    public final ResultActivity activity;

    public PdfExportClick2(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        int defaultFlag = ResultActivity.DEFAULT_MODE;
        ResultActivity activity = this.activity;
        activity.getClass();
        // putParcelableArrayListExtra needs photoInfoList to be an ArrayList of Parcelable items
        // so that the list can travel inside the Intent.
        activity.startActivity(new Intent(activity, PdfExportActivity.class)
                .putExtra("ExportType", 2)
                .putParcelableArrayListExtra("PhotoInfoList", activity.photoInfoList));
    }
}
