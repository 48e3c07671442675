/*
 * Orders file-list entries so folders come before files, then by name compared after lowercasing
 * both.
 */
package com.elderex.scanner.custommodule.fileselector;

import java.util.Comparator;

public final class FileItemComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        FileSelectorActivity.FileItem fileItem = (FileSelectorActivity.FileItem) obj;
        FileSelectorActivity.FileItem obj22 = (FileSelectorActivity.FileItem) obj2;
        if (fileItem.file.isDirectory() && obj22.file.isFile()) {
            return -1;
        }
        if (fileItem.file.isFile() && obj22.file.isDirectory()) {
            return 1;

        }
        // Reached when both are folders, both are files, or either is neither; "b.txt" sorts
        // before "C.txt", and "Readme" ties with "readme".
        return fileItem.file.getName().toLowerCase().compareTo(obj22.file.getName().toLowerCase());
    }
}
