/*
 * Formats byte counts for display and turns absolute paths under external storage into the
 * relative paths the MediaStore helpers store.
 */
package com.elderex.scanner.util;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;

/**
 * @Description 存储卡相关工具类
 */
public final class StorageUtils {


    /**
     * Each unit is 1024 of the one before, shown with two decimals: 1536 gives "1.50KB", 5 gives
     * "5.00B", and 0 gives "0B".
     */
    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        if (fileS == 0) {
            return wrongSize;
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    @Nullable
    public static String getRelativePath(String absolutePath) {
        String storagePath = Environment.getExternalStorageDirectory().getPath();
        if (!TextUtils.isEmpty(absolutePath) && absolutePath.startsWith(storagePath)) {
            return absolutePath.replace(storagePath + "/", "");
        } else {
            return null;
        }
    }

}
