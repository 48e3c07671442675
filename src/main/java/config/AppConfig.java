package config;

/**
 * 应用服务器的设置. The value of the "verify" header is not in the code: it is a plain setting
 * here. The servers' addresses stay the code's own literals; the system property
 * {@value #SERVER_PROPERTY}, read where each URL is built, points their base (scheme, host and
 * port) at another server, e.g. the local stand-in: -Dscanner.server=http://127.0.0.1:8090
 */
public final class AppConfig {

    public static final String SERVER_PROPERTY = "scanner.server";

    public static final String VERIFY = "scanner";

    public static String getVerifyKey() {
        return VERIFY;
    }

    public static String getVerifyCode() {
        return VERIFY;
    }

    public static String getVerifyValue() {
        return VERIFY;
    }

    /** The WebDAV server's address (ends in /dav/): the one written, or the system property {@value #WEBDAV_PROPERTY}. */
    public static final String WEBDAV_PROPERTY = "scanner.webdav.url";

    public static String webdavUrl(String url) {
        String base = System.getProperty(WEBDAV_PROPERTY);
        return base == null || base.isEmpty() ? url : base;
    }

    /** The URL as written, or with its scheme and host replaced by the {@value #SERVER_PROPERTY} base. */
    public static String url(String url) {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return base.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }
}
