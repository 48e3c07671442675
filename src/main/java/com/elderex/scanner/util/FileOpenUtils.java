/*
 * Opens a file in another app that can show it, by starting an ACTION_VIEW intent whose MIME type
 * is looked up from the file's extension. On Android 7 and later, the file is passed as a
 * FileProvider content URI with read permission granted; before that, as a plain file URI. A null
 * path returns without doing anything.
 */
package com.elderex.scanner.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileOpenUtils {

    public static void openFile(Context context, String path) {
        //获取后缀名
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (path == null)
                return;
            // 创建新的文件路径对象
            File file = new File(path);
            // 创建文件意图
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // 获取当前文件的 Url 路径
            String url = Uri.fromFile(file).toString();
            // For ".../scan.pdf" the extension is "pdf"; an extension with no known type gives a
            // null type.
            String exteString = MimeTypeMap.getFileExtensionFromUrl(url);
            String typeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(exteString);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a FileProvider declared in the manifest, and the file
                // must lie under one of its configured paths, or this throws
                // IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(context, "com.elderex.scanner.fileprovider", file);
                intent.setType(typeString);
                intent.setDataAndType(contentUri, typeString);
                context.startActivity(intent);
            } else {
                intent.setType(typeString);
                intent.setDataAndType(Uri.fromFile(file), typeString);
                context.startActivity(intent);

            }
        } else {
            if (path == null)
                return;
            // 创建新的文件路径对象
            File file = new File(path);
            // 创建文件意图
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 获取当前文件的 Url 路径
            String url = Uri.fromFile(file).toString();
            String extStr = MimeTypeMap.getFileExtensionFromUrl(url);
            String typeStr = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extStr);
            intent.setDataAndType(Uri.fromFile(file), typeStr);
            context.startActivity(intent);
        }
    }
}
