/*
 * Handles two kinds of HomeFragment events: a choice made in a ChooseSheet, which starts one of
 * the fragment's activity-result launchers, and the list result of such a launch, which starts a
 * follow-up activity. The int passed at construction selects the result branch. A value of 0 sends
 * the URIs straight to ScanBrowseActivity. Any other value filters them by MIME type into
 * SinglePhotoInfo objects for PdfExportActivity. The launchers and the context all come from the
 * shared host fragment, so it must be attached when either callback runs.
 */
package app.file.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import app.photo.info.FileRef;
import app.photo.info.SinglePhotoInfo;
import app.resources2.StringResIds;
import app.ui2.ChooseSheet;

import com.elderex.scanner.activity.PdfExportActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.UiUtil;


import java.util.ArrayList;
import java.util.List;

public final class ExportResultListener implements ActivityResultCallback, ChooseSheet.OnChooseListener {
    /**
     * Set at construction and read only by onActivityResult: 0 selects the ScanBrowseActivity
     * branch, and every other value selects the PDF-export branch.
     */
    public final int type;
    public final HomeFragment host;

    public ExportResultListener(HomeFragment host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onChoose(FileRef ref) {
        int defaultValue = HomeFragment.DEFAULT_VALUE;
        HomeFragment home = host;
        // Throws NullPointerException at once if the host or, two lines below, the chosen path is
        // null.
        home.getClass();
        String path = ref.path;
        path.getClass();
        // "0" opens a PDF document, "1" picks images
        if (!path.equals("0")) {
            // Any path other than "0" or "1" falls through, and nothing is launched.
            if (path.equals("1")) {
                androidx.activity.result.ActivityResultLauncher documentLauncher = home.documentLauncher;
                androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder()
                        .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                documentLauncher.launch(request);
            }
        } else {
            // If no activity can handle this launch, the code retries through the settings
            // launcher, passing the same MIME type as a single string.
            try {
                home.permissionLauncher.launch(new String[]{"application/pdf"});
            } catch (ActivityNotFoundException e) {
                home.settingsLauncher.launch("application/pdf");
            }
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = type;
        androidx.fragment.app.Fragment fragment = host;
        switch (kind) {
            case 0:
                {
                    List list = (List) result;
                    int defaultValue = HomeFragment.DEFAULT_VALUE;
                    fragment.getClass();
                    if (!CollectionUtils.isEmpty(list)) {
                        // Uses CameraFlag 2, and copies the URIs into an ArrayList because
                        // putParcelableArrayListExtra requires that type.
                        fragment.startActivity(new Intent(fragment.requireContext(), ScanBrowseActivity.class).putExtra("CameraFlag", 2)
                                .putParcelableArrayListExtra("UriList", new ArrayList<>(list)));
                    }
                    return;
                }
            default:
                {
                    List list = (List) result;
                    int defaultValue = HomeFragment.DEFAULT_VALUE;
                    fragment.getClass();
                    if (!CollectionUtils.isEmpty(list)) {
                        ArrayList photoInfos = new ArrayList<>(list.size());
                        // Acts as a flag rather than a counter: any rejected URI sets it to 1, so
                        // the toast shows once however many URIs are rejected.
                        int invalid = 0;
                        // Keep supported images; remember whether any URI had another or no type
                        for (Uri uri : (List<Uri>) list) {
                            String mimeType = fragment.requireContext().getContentResolver().getType(uri);
                            // A URI whose type the resolver cannot report is treated the same as
                            // an unsupported type.
                            if (mimeType != null) {
                                // String switch matching is exact and case-sensitive, so for
                                // example "image/PNG" or "image/webp" is rejected.
                                switch (mimeType) {
                                    case "image/jpeg":
                                    case "image/tiff":
                                    case "image/bmp":
                                    case "image/gif":
                                    case "image/jpg":
                                    case "image/png":
                                    case "image/tif":
                                        {
                                            // Only originUri carries data; every other field is
                                            // explicitly set to null or 0.
                                            SinglePhotoInfo info = new SinglePhotoInfo();
                                            info.uuid = null;
                                            info.name = null;
                                            info.originWH = null;
                                            info.originUri = uri;
                                            info.smartCoords = null;
                                            info.editCoords = null;
                                            info.scalePoints = null;
                                            info.editRotation = 0;
                                            info.editWH = null;
                                            info.editFile = null;
                                            Log.i("SinglePhotoInfo", "build: 构建null");
                                            info.filterType = 0;
                                            info.filterFile = null;
                                            info.waterMarkText = null;
                                            info.waterMarkFile = null;
                                            info.textRecog = null;
                                            photoInfos.add(info);
                                            // continue skips the invalid flag below; unsupported
                                            // types break out of the switch and reach it.
                                            continue;
                                        }
                                    default:
                                        break;
                                }
                            }
                            invalid = 1;
                        }
                        if (invalid != 0) {
                            UiUtil.showToastRes(fragment.getContext(), StringResIds.tip_has_invalid_image_type);
                        }
                        // Runs even when every URI was rejected, so the export screen may open
                        // with an empty list. For example, a png, a pdf and an untyped URI yield
                        // one SinglePhotoInfo and one toast, and this call starts the activity
                        // with that single item.
                        fragment.startActivity(new Intent(fragment.getContext(), PdfExportActivity.class).putExtra("ExportType", 1)
                                .putExtra("AllowAdd", true).putParcelableArrayListExtra("PhotoInfoList", photoInfos));
                    }
                    return;
                }
        }
    }
}
