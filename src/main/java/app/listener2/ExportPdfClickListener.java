/*
 * Starts PdfExportActivity from the ResultActivity on a debounced click and hands over the
 * activity's current photo list.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import click.DebouncedClickListener;
import com.elderex.scanner.activity.PdfExportActivity;
import com.elderex.scanner.activity.ResultActivity;

public final class ExportPdfClickListener extends DebouncedClickListener {
    public final ResultActivity activity;

    public ExportPdfClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        int i = ResultActivity.DEFAULT_MODE;
        ResultActivity resultActivity = this.activity;
        resultActivity.getClass();
        // ExportType is always 1 from this listener, and the photos are passed as a parcelable
        // array list under the "PhotoInfoList" key.
        resultActivity.startActivity(new Intent(resultActivity, PdfExportActivity.class).putExtra("ExportType", 1).putParcelableArrayListExtra("PhotoInfoList", resultActivity.photoInfoList));
    }
}
