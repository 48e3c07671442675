/*
 * Decides which entries the selector lists, using the activity's fileTypes. Only readable,
 * non-hidden entries can pass, and directories always pass so the user can keep navigating. Each
 * type is tried as a category word ("image", "video", "doc", "audio") matched against a
 * FileExtensions list. It is then tried as a bare extension. With no types set, any file with a
 * non-blank name passes.
 */
package app.fileselector.listeners;

import android.text.TextUtils;

import com.elderex.scanner.custommodule.fileselector.FileSelectorActivity;

import java.io.File;
import java.io.FileFilter;

import app.fileselector.filetypes.FileExtensions;

public final class FileSelectorFilter implements FileFilter {
    public final FileSelectorActivity activity;

    public FileSelectorFilter(FileSelectorActivity fileSelectorActivity) {
        this.activity = fileSelectorActivity;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        FileSelectorActivity fileSelectorActivity = this.activity;
        int requestCode = FileSelectorActivity.REQUEST_CODE;
        if (file.canRead() && !file.isHidden()) {
            if (file.isDirectory()) {
                return true;
            }
            // A file is accepted on the first type that matches. For example, types ["doc", "pdf"]
            // accept "report.pdf" through the bare-extension check of the "pdf" entry even if the
            // doc list lacks it.
            if (fileSelectorActivity.fileTypes != null && fileSelectorActivity.fileTypes.size() > 0) {
                String name = file.getName();
                for (String type : fileSelectorActivity.fileTypes) {
                    // Category checks lower-case the name and test endsWith against each listed
                    // extension, so they ignore the case of the name itself.
                    if ("image".equals(type) && !TextUtils.isEmpty(name)) {
                        String lowerName = name.toLowerCase();
                        for (String extension : FileExtensions.IMAGE_EXTENSIONS) {
                            if (lowerName.endsWith(extension)) {
                                return true;
                            }
                        }
                    }
                    if ("video".equals(type) && !TextUtils.isEmpty(name)) {
                        String lowerName = name.toLowerCase();
                        for (String extension : FileExtensions.VIDEO_EXTENSIONS) {
                            if (lowerName.endsWith(extension)) {
                                return true;
                            }
                        }
                    }
                    if ("doc".equals(type) && !TextUtils.isEmpty(name)) {
                        String lowerName = name.toLowerCase();
                        for (String extension : FileExtensions.DOC_EXTENSIONS) {
                            if (lowerName.endsWith(extension)) {
                                return true;
                            }
                        }
                    }
                    if ("audio".equals(type) && !TextUtils.isEmpty(name)) {
                        String lowerName = name.toLowerCase();
                        for (String extension : FileExtensions.AUDIO_EXTENSIONS) {
                            if (lowerName.endsWith(extension)) {
                                return true;
                            }
                        }
                    }
                    // Every type, category words included, is also tried as a literal extension,
                    // and this test is case-sensitive: type "pdf" accepts "a.pdf" but not "a.PDF".
                    if (name.endsWith("." + type)) {
                        return true;
                    }
                }
                // Reached only when no type in the list matched the file.
                return false;
            } else if (file.getName().trim().length() == 0) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
