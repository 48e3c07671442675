package text;

/**
 * Joins path parts into the given builder and returns the whole path.
 */
public final class FormatUtils {

    public static String buildPath(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
