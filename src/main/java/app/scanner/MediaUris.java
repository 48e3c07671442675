/*
 * Holds the MediaStore and document-provider Uris for the app's pictures root. They are built once
 * when the class loads, from the paths in StoragePaths, so loading this class also loads
 * StoragePaths.
 */
package app.scanner;

import android.net.Uri;
import android.provider.MediaStore;

import com.elderex.scanner.util.AndroidVersionUtil;
import com.elderex.scanner.util.DocumentUriBuilder;

/**
 * 图片相关的Uri
 */
public final class MediaUris {

    /**
     * On Android 10 and later, the images collection comes from the primary external volume.
     * Earlier releases use the single external images Uri.
     */
    public static final Uri imageContentUri = AndroidVersionUtil.isAndroid10OrLater() ?
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) :
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * 图片根目录的树Uri
     */
    public static final Uri folderUri;
    /**
     * 图片根目录的文档Uri
     */
    public static final Uri folderMediaUri;

    static {
        DocumentUriBuilder.buildTreeUri(StoragePaths.allDocumentsDir);
        String picturesDir = StoragePaths.picturesDir;
        // Both Uris point at the same pictures directory: one is a tree Uri and the other is a
        // document Uri.
        folderUri = DocumentUriBuilder.buildTreeUri(picturesDir);
        folderMediaUri = DocumentUriBuilder.buildExternalDocumentUri(picturesDir);
    }
}
