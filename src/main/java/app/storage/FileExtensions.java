package app.storage;

/** File name extensions. */
public final class FileExtensions {

    /** Extensions made of two parts, kept whole. */
    public static final CharSequence[] EXTENSIONS = {"tar.bz2", "tar.Z", "tar.gz", "tar.xz"};

    /** The extension of a file name or path without its dot, "" when there is none; null gives null. */
    public static String getExtension(String name) {
        if (name == null) {
            return null;
        }
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        for (CharSequence special : EXTENSIONS) {
            if (name.endsWith("." + special)) {
                return special.toString();
            }
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
