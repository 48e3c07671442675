package task;

import callback.Listener;

/**
 * Stand-in for the downloader library's request (com.ixuea android-downloader is not served):
 * what to fetch (uri), where to write it (path), its id and its listener.
 */
public class DownloadRequest {
    public String uri;
    public String path;
    public String id;
    public Listener listener;
}
