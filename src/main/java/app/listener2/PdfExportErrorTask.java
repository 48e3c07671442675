/*
 * Runnable that shows an export failure snackbar on the PdfExportActivity's contentChild view,
 * with the message chosen by the type given at construction.
 */
package app.listener2;

import app.resources2.StringResIds;
import com.elderex.scanner.activity.PdfExportActivity;
import com.elderex.scanner.util.UiUtil;

public final class PdfExportErrorTask implements Runnable {
    public final int type;
    public final PdfExportActivity activity;

    public PdfExportErrorTask(PdfExportActivity pdfExportActivity, int i) {
        this.type = i;
        this.activity = pdfExportActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        PdfExportActivity pdfExportActivity = this.activity;
        // Type 0 selects the picture failure text, and any other value, not just 1, falls to the
        // document text; both snackbars use duration 1500 and the "knew" action label.
        switch (i) {
            case 0:
                int i2 = PdfExportActivity.DEFAULT_EXPORT_TYPE;
                UiUtil.showSnackbarWithRes(pdfExportActivity.contentChild, StringResIds.failed_to_export_pic, 1500, StringResIds.knew);
                return;
            default:
                int i3 = PdfExportActivity.DEFAULT_EXPORT_TYPE;
                UiUtil.showSnackbarWithRes(pdfExportActivity.contentChild, StringResIds.failed_to_export_docx, 1500, StringResIds.knew);
                return;
        }
    }
}
