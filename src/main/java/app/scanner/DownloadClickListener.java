/*
 * Handles the positive button of the update dialog. It does nothing while helper.checking is set,
 * and it opens an already downloaded APK for install. Otherwise it starts the download service if
 * that is not running, makes sure a shared DownloadController exists, builds a signed download
 * URL, and submits a DownloadRequest. The request's SessionListener exposes this listener through
 * outer, which lets the progress runnables reach the dialog.
 */
package app.scanner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixuea.android.downloader.DownloadService;
import com.elderex.scanner.util.FileOpenUtils;

import callback.Listener;

import click.DebouncedClickListener;

import download.DownloadController;

import app.exception.BaseAppException;

import com.elderex.scanner.util.FileUtils;

import task.DownloadRequest;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public final class DownloadClickListener extends DebouncedClickListener {

    public final AppUpdateHelper helper;
    public final String apkPath;
    public final String downloadUrl;

    public DownloadClickListener(AppUpdateHelper helper, String apkPath, String downloadUrl) {
        this.helper = helper;
        this.apkPath = apkPath;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // 检测中时，暂不处理下载请求
        if (helper.checking) {
            return;
        }
        // A null apkPath counts as not downloaded; the download branch then throws at the
        // empty-path check.
        boolean isApkExists = (apkPath != null) && FileUtils.toFile(apkPath).exists();
        if (isApkExists) {
            // 安装
            FileOpenUtils.openFile(helper.getContext(), apkPath);
            return;
        }
        // 下载
        Context context = helper.getContext();
        // The application context is used so that the service start and the controller are tied to
        // the application rather than to the dialog's activity.
        context = context.getApplicationContext();
        // 下载服务未运行时启动service
        List<ActivityManager.RunningServiceInfo> runningServices = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningServices(Integer.MAX_VALUE);
        boolean serviceRunning = false;
        // A service is counted as running only when a running entry's class name equals
        // DownloadService.
        if (runningServices != null && runningServices.size() != 0) {
            for (int i = 0; i < runningServices.size(); i++) {
                if (runningServices.get(i).service.getClassName().equals(DownloadService.class.getName())) {
                    serviceRunning = true;
                    break;
                }
            }
        }
        if (!serviceRunning) {
            context.startService(new Intent(context, DownloadService.class));
        }
        // 创建下载管理单例
        if (DownloadService.downloadManager == null) {
            synchronized (DownloadController.class) {
                if (DownloadController.instance == null) {
                    DownloadController.instance = new DownloadController(context);
                }
            }
            DownloadService.downloadManager = DownloadController.instance;
        }
        DownloadController controller = DownloadService.downloadManager;

        // 提交下载任务
        String uri = downloadUrl;
        String path = apkPath;
        URL url = null;
        String key = "null";
        // 生成带鉴权参数的下载地址
        try {
            url = new URL(uri);
            String path1 = url.getPath();
            Date date = new Date();
            // Expiry is the current time in seconds plus 180. For example, a clock of 1000 s gives
            // 1180.
            long expireTime = date.getTime() / 1000 + 3 * 60;
            String magicKey = "YOUR_CDN_AUTH_KEY";
            long siteID = 1813587225;

            String uuid = UUID.randomUUID().toString();
            // Removing the dashes from the UUID leaves a 32-character hex random token.
            String rand = uuid.replaceAll("-", "");
            // The signed string is path-expiry-rand-siteID-magicKey. The auth_key value repeats
            // these fields, without magicKey, and ends with the MD5 of this string.
            String unsignedStr = String.format("%s-%d-%s-%d-%s", path1,
                    expireTime, rand, siteID, magicKey);
            // The final form is uri?auth_key=expiry-rand-siteID- followed by the hex hash appended
            // below.
            key = uri + "?auth_key=" + String.format("%d-%s-%d-", expireTime, rand, siteID);
            String hashmd5 = String.format("%s", "");
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                byte[] array = md5.digest(unsignedStr.getBytes());
                StringBuffer sb = new StringBuffer();
                for (byte item : array) {
                    // Each byte becomes two lowercase hex digits. For example, -5 is shifted to
                    // 251 and gives fb, and 10 gets a leading zero and gives 0a.
                    int i = item;
                    if (i < 0) i += 256;
                    if (i < 16) sb.append("0");
                    sb.append(Integer.toHexString(i));
                }
                hashmd5 = sb.toString().toLowerCase();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            key += hashmd5;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        DownloadRequest request = new DownloadRequest();
        // An empty key or path aborts the click with BaseAppException before anything is queued.
        if (TextUtils.isEmpty(key)) {
            throw new BaseAppException("uri cannot be null.");
        }
        request.uri = key;
        if (TextUtils.isEmpty(path)) {
            throw new BaseAppException("path cannot be null.");
        }
        request.path = path;
        System.currentTimeMillis();
        if (TextUtils.isEmpty(null)) {
            // The id is the whole signed URL, and the random token makes it differ on each click.
            request.id = key;
        } else {
            request.id = null;
        }
        request.listener = new SessionListener();

        // The request is added to the controller's task list before start is called.
        controller.tasks.add(request);
        controller.start(request);
    }

    /**
     * Download callback for this click; outer lets ProgressUpdater and ProgressTextRunnable reach
     * the helper and its dialog.
     */
    public final class SessionListener extends Listener {
        public final DownloadClickListener outer = DownloadClickListener.this;
    }
}
