package paths;

import java.io.File;

/** Path relations. */
public final class PathUtils {

    /**
     * Whether child lies below parent, counting whole path segments ("/a/bc" is not below "/a/b").
     * The path itself counts unless strict.
     */
    public static boolean isChildPath(String child, String parent, boolean strict) {
        if (child == null || parent == null) {
            return false;
        }
        if (child.equals(parent)) {
            return !strict;
        }
        return child.startsWith(parent.endsWith(File.separator) ? parent : parent + File.separator);
    }
}
