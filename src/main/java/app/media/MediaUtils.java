/*
 * Maps sort codes to display labels and image content URIs to small storage codes.
 */
package app.media;

import android.net.Uri;
import android.provider.MediaStore;

public final class MediaUtils {

	// 1 为日期、4 为名称；最高位置位时为反向顺序
	public static String getSortLabel(int sortType) {
		return switch (sortType) {
			// -2147483647 is 0x80000001, the top bit plus date code 1. Any unlisted code,
			// including 0, gives an empty label.
			case -2147483647 -> "日期（从新到旧）";
			case 1 -> "日期（从旧到新）";
			case 4 -> "名称（从A到Z）";
			case -2147483644 -> "名称（从Z到A）";
			default -> "";
		};
	}


	public static int getStorageType(Uri mediaUri) {
		if (mediaUri == null) {
			return 0;
		} else if (mediaUri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
			return 1;
		} else if (mediaUri.equals(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY))) {
			return 1;
		} else if (mediaUri.equals(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_INTERNAL))) {
			return 2;
		}
		// 0 covers null and any URI that matches none of the three image collection URIs.
		return 0;
	}
}
