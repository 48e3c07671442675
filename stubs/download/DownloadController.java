/*
 * Each started request runs on a new thread of its own, and its reports reach the main looper as
 * Messages. In each Message, what is the status and obj is an Album that carries the request's
 * path in path, its id in name, its listener in cover, the status in pageCount and any error in
 * info.
 */
package download;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.exception.BaseAppException;
import app.model.Album;
import app.render2.MessageHandler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import task.DownloadRequest;

/**
 * Stand-in for com.ixuea android-downloader's download manager (not served): downloads each
 * started request with OkHttp into request.path on its own thread, and reports to the app's
 * MessageHandler: 1 started, 2 progress (dateModified bytes of dateAdded), 5 done, 6 failed.
 */
public class DownloadController {

    public static volatile DownloadController instance;

    public final Context context;
    public final List<DownloadRequest> tasks = new ArrayList<>();
    public final MessageHandler handler = new MessageHandler(Looper.getMainLooper());
    public final OkHttpClient client = new OkHttpClient();

    public DownloadController(Context context) {
        this.context = context;
    }

    public void start(DownloadRequest request) {
        new Thread(() -> {
            post(request, 1, 0, 0, null);
            try (Response response = client.newCall(new Request.Builder().url(request.uri).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = response.body().contentLength();
                File file = new File(request.path);
                file.getParentFile().mkdirs();
                long done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        post(request, 2, done, total, null);
                    }
                }
                post(request, 5, done, total, null);
            } catch (IOException | RuntimeException e) {
                new File(request.path).delete();
                post(request, 6, 0, 0, new BaseAppException(e));
            } finally {
                tasks.remove(request);
            }
        }).start();
    }

    private void post(DownloadRequest request, int status, long done, long total, BaseAppException error) {
        Album album = new Album();
        album.path = request.path;
        album.name = request.id;
        album.cover = request.listener;
        album.pageCount = status;
        album.dateModified = done;
        album.dateAdded = total;
        album.info = error;
        handler.sendMessage(Message.obtain(handler, status, album));
    }
}
