/*
 * Looks up a content URI's display name by querying the context's content resolver for the single
 * display-name column, returning null whenever no usable value is found.
 */
package document;

import android.content.ContentResolver;
import android.database.Cursor;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cn.hutool.core.io.IoUtil;

public final class UriDisplayName extends DisplayNameSource {
    public Context context;
    public Uri uri;

    @Override // document.DisplayNameSource
    public final String getDisplayName() {
        Uri uri = this.uri;
        ContentResolver contentResolver = this.context.getContentResolver();
        String str = null;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, new String[]{"_display_name"}, null, null, null);
            // An empty cursor or a null column value leaves the result null, and a null cursor
            // throws here and is caught below, so the caller sees null as well.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                str = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            // Runs on every path, so the cursor is closed even after a failed query.
            IoUtil.close(cursor);
        }
        return str;
    }
}
