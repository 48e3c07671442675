package com.elderex.scanner.util;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * File helpers: the one class behind every FileUtils the code names. Null files and blank paths
 * are tolerated: lookups answer false or null, changes do nothing.
 */
public final class FileUtils {

    /** Characters a file name may not hold. */
    public static final Pattern FILE_NAME_PATTERN = Pattern.compile("[\\\\/:*?\"<>|\r\n]");

    /** A blank path gives null. */
    public static File toFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /** The file name in the directory; a blank name gives null. */
    public static File buildFile(String dir, String name) {
        return TextUtils.isEmpty(name) ? null : new File(dir, name);
    }

    public static File childFile(File dir, String name) {
        return new File(dir, name);
    }

    public static File childFile(String dir, String name) {
        return new File(dir, name);
    }

    public static String joinPath(String dir, String name) {
        return new File(dir, name).getPath();
    }

    // ---- names

    public static String getFileName(String path) {
        return path == null ? null : new File(path).getName();
    }

    public static String getParentPath(String path) {
        return path == null ? null : new File(path).getParent();
    }

    /** The name (of a path or a file name) without its last extension: "a/b.c.jpg" gives "b.c". */
    public static String getBaseName(String name) {
        if (name == null) {
            return null;
        }
        name = new File(name).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The file's directory, levels steps up from the file. */
    public static String shortPath(File file, int levels) {
        File f = file;
        for (int i = 0; i < levels && f.getParentFile() != null; i++) {
            f = f.getParentFile();
        }
        return f.getPath();
    }

    // ---- checks

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean exists(String path) {
        return exists(toFile(path));
    }

    public static boolean isDir(File file) {
        return file != null && file.isDirectory();
    }

    public static boolean isEmptyDirectory(File dir) {
        String[] names = dir == null ? null : dir.list();
        return names != null && names.length == 0;
    }

    /** An existing, readable plain file. */
    public static boolean isValidFile(File file) {
        return file != null && file.isFile() && file.canRead();
    }

    public static boolean checkReadable(File file) {
        return file != null && file.canRead();
    }

    // ---- making

    /** Makes the directory (and its parents) and returns it. */
    public static File ensureDir(String path) {
        File dir = toFile(path);
        if (dir != null) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File ensureDir(File dir) {
        if (dir != null) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void ensureParentExists(File file) {
        if (file != null && file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
    }

    public static void ensureParentExists(String path) {
        ensureParentExists(toFile(path));
    }

    /** Makes the (empty) file and its directories unless it exists; returns it. */
    public static File createFile(File file) {
        if (file != null && !file.exists()) {
            ensureParentExists(file);
            try {
                file.createNewFile();
            } catch (IOException e) {
                android.util.Log.e("FileUtils", "createFile: " + file, e);
            }
        }
        return file;
    }

    public static File createFile(String dir, String name) {
        return createFile(new File(dir, name));
    }

    public static File createFile(String path) {
        return createFile(toFile(path));
    }

    // ---- deleting

    /** Deletes the file, or the directory with everything in it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean delete(String path) {
        return delete(toFile(path));
    }

    public static boolean deleteFile(File file) {
        return file != null && file.isFile() && file.delete();
    }

    /** Deletes the directory only when it holds nothing. */
    public static boolean deleteEmptyDirectory(File dir) {
        return isEmptyDirectory(dir) && dir.delete();
    }
}
