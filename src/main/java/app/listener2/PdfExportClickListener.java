/*
 * Shares a finished export from PdfExportActivity when a dialog button is pressed. Actions 1 and 2
 * send the single exported PDF through a FileProvider content URI. Actions 3 and 4 send the URIs
 * of all page images in pageList. Any other action value does nothing.
 */
package app.listener2;

import android.content.DialogInterface;

import androidx.core.content.FileProvider;

import app.photo.info.ExportInfo;
import app.photo.info.PageList;
import app.resources2.StringResIds;
import app.util2.AppUtils;
import com.elderex.scanner.activity.PdfExportActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class PdfExportClickListener implements DialogInterface.OnClickListener {
    /**
     * Used only by actions 1 and 2; its file must sit under a path the fileprovider authority
     * exposes, or getUriForFile throws IllegalArgumentException.
     */
    public final ExportInfo fileInfo;
    /**
     * Used only by actions 3 and 4, whose page URIs are shared in list order.
     */
    public final PageList pageList;
    public final PdfExportActivity activity;
    public final int action;

    public PdfExportClickListener(PdfExportActivity pdfExportActivity, int i, ExportInfo exportInfo, PageList pageList) {
        this.activity = pdfExportActivity;
        this.action = i;
        this.fileInfo = exportInfo;
        this.pageList = pageList;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        int defaultExportType = PdfExportActivity.DEFAULT_EXPORT_TYPE;
        PdfExportActivity pdfExportActivity = this.activity;
        pdfExportActivity.getClass();

        int action = this.action;
        if (action == 1 || action == 2) {
            AppUtils.shareFile(pdfExportActivity, "application/pdf", FileProvider.getUriForFile(pdfExportActivity, "com.elderex.scanner.fileprovider", this.fileInfo.file), pdfExportActivity.getString(StringResIds.send));
        } else if (action == 3 || action == 4) {
            PageList pageList = this.pageList;
            // Sized to the item count up front; an empty item list still calls shareImages, with
            // no URIs.
            ArrayList arrayList = new ArrayList(pageList.items.size());
            Iterator<ExportInfo> it = pageList.items.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().uri);
            }
            AppUtils.shareImages(pdfExportActivity, arrayList);
        }
    }
}
