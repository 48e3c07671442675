/*
 * Sends files to the WebDAV account held in a MergeState, through a WebDavDataSource built when
 * the client is created. uploadFile first makes sure the target directory exists, then PUTs the
 * file there with OkHttp. It reports the outcome as an UploadResult code and text rather than
 * throwing.
 */
package app.data2;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import app.webdav.WebDavClient;
import app.webdav2.WebDavDataSource;

import davhandler.ResponseChecks;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import pairs.OperationResult;
import pairs.UploadResult;

import settings.MergeState;

/** Uploads files to the stored WebDAV account. */
public final class CloudClient {
    public final Object dataSource = new WebDavDataSource(new MergeState());

    public final boolean isAvailable() {
        return ((MergeState) ((WebDavDataSource) dataSource).config).isConfigured();
    }

    /** Creates dir (relative to the server address) if missing, then PUTs the file as dir/name. */
    public final UploadResult uploadFile(File file, String name, String dir) {
        WebDavDataSource source = (WebDavDataSource) dataSource;
        // Creating the directory comes first because the PUT needs its parent. If creation fails,
        // its own code and data are returned and nothing is uploaded.
        OperationResult created = source.createDirectory(dir);
        if (!created.isSuccess()) {
            return new UploadResult(created.code, created.data);
        }
        MergeState config = (MergeState) source.config;
        // The URL is the configured base address followed by dir, "/" and name. With dir "/scans"
        // and name "a.jpg", the file lands at base + "/scans/a.jpg".
        Request request = new Request.Builder()
                .url(config.baseUrl + dir + "/" + name)
                .put(RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        try {
            ((WebDavClient) source.target).execute(request, ResponseChecks::handle);
            // Code 1 means success, and the text is the path relative to the base address.
            return new UploadResult(1, dir + "/" + name);
        } catch (IOException e) {
            Log.e("CloudClient", "uploadFile: 上传失败" + file, e);
            // An IOException from the request gives code 2 and a message asking the user to check
            // the network or WebDAV settings. The file is logged.
            return new UploadResult(2, "请检查网络或WebDav配置！");
        }
    }
}
