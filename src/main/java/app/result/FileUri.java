package app.result;

import java.net.URI;

/** One entry of a remote WebDAV listing: its href, for example /dav/奇妙扫描/备份文件/x.msbak. */
public final class FileUri {
    public final URI uri;

    public FileUri(URI uri) {
        this.uri = uri;
    }

    public final String getFileName() {
        String path = uri.getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
