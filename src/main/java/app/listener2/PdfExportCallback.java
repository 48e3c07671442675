/*
 * Serves two roles on the PDF export screen. As an item click listener it opens the system photo
 * picker limited to images through exportLauncher. As that picker's result callback, it turns each
 * chosen Uri into a new SinglePhotoInfo, appends them to the sort adapter and updates the export
 * button.
 */
package app.listener2;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.photo.info.SinglePhotoInfo;

import com.elderex.scanner.activity.PdfExportActivity;
import com.elderex.scanner.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class PdfExportCallback implements ActivityResultCallback<List<Uri>>, BaseQuickAdapter.OnItemClickListener<Object> {
    public final PdfExportActivity activity;

    public PdfExportCallback(PdfExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(List<Uri> arg) {
        int toast = PdfExportActivity.DEFAULT_EXPORT_TYPE;
        PdfExportActivity activity = this.activity;
        List<Uri> uriList = arg;
        // Cancelling the picker yields an empty list, and nothing is added then.
        if (CollectionUtils.isEmpty(uriList)) {
            return;
        }
        List<SinglePhotoInfo> photos = new ArrayList<>(uriList.size());
        for (Uri uri : uriList) {
            SinglePhotoInfo photoInfo = new SinglePhotoInfo();
            // Every field except originUri is set to null or 0, so each photo starts with only its
            // source Uri.
            photoInfo.uuid = null;
            photoInfo.name = null;
            photoInfo.originWH = null;
            photoInfo.originUri = uri;
            photoInfo.smartCoords = null;
            photoInfo.editCoords = null;
            photoInfo.scalePoints = null;
            photoInfo.editRotation = 0;
            photoInfo.editWH = null;
            photoInfo.editFile = null;
            Log.i("SinglePhotoInfo", "build: 构建null");
            photoInfo.filterType = 0;
            photoInfo.filterFile = null;
            photoInfo.waterMarkText = null;
            photoInfo.waterMarkFile = null;
            photoInfo.textRecog = null;
            photos.add(photoInfo);
        }
        activity.sortAdapter.addAll(photos);
        // After the early return, photos is never empty here, so the button ends up visible.
        activity.exportButton.setVisibility(CollectionUtils.isEmpty(photos) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(BaseQuickAdapter<Object, ?> adapter, View view, int position) {
        // The clicked adapter, view and position are ignored; any item click launches the same
        // picker.
        ActivityResultLauncher<PickVisualMediaRequest> exportLauncher = activity.exportLauncher;
        ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(mediaType).build();
        exportLauncher.launch(request);
    }
}
