/*
 * Builds and shows the update dialog. It derives the APK cache path from versionName and
 * versionCode, and it labels the positive button install when that file already exists and update
 * otherwise. After show(), it replaces the click handlers of all three buttons with the download,
 * browser and ignore listeners, so clicks no longer dismiss the dialog on their own.
 */
package app.scanner;

import android.content.DialogInterface;
import android.util.Log;

import java.io.File;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.resources2.StringResIds;

public final class UpdateDialogRunnable implements Runnable {

    public final AppUpdateHelper helper;
    public final String versionName;
    public final int versionCode;
    public final String updateLog;
    public final boolean forceUpdate;
    public final String downloadUrl;

    public UpdateDialogRunnable(AppUpdateHelper helper, String versionName,
                                int versionCode, String updateLog, boolean forceUpdate, String downloadUrl) {
        this.helper = helper;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.updateLog = updateLog;
        this.forceUpdate = forceUpdate;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        // getName keeps only the part of versionName after its last slash. For example,
        // versionName 2.1 with code 15 gives cacheUpdateApkDir/2.1(15).apk.
        String path_update = StoragePaths.cacheUpdateApkDir +
                "/" + new File(versionName).getName() + "(" + versionCode + ").apk";
        // 确保目录存在
        Log.i("AppUpdateHelper", "checkPackage: path_update = " + path_update);
        // Creates the cache directory so that the downloader can write the file into it.
        new File(path_update).getParentFile().mkdirs();

        // 创建对话框
        var builder = new MaterialAlertDialogBuilder(helper.getContext());
        builder.setTitle(helper.getContext().getString(StringResIds.discover_new_version_str, versionName));
        builder.setMessage(updateLog);

        // 按钮配置
        boolean isApkExists = (path_update != null) &&
                new File(path_update).exists();
        // The existence check is made once, so the label does not change if the file appears while
        // the dialog is open.
        builder.setPositiveButton(isApkExists ? StringResIds.install : StringResIds.update, null);
        builder.setNegativeButton(StringResIds.external_update, null);
        builder.setNeutralButton(StringResIds.ignore_update, null);
        builder.setCancelable(!forceUpdate); // 强制更新时不可取消

        // 显示对话框
        helper.dialog = builder.show();
        setup_button(path_update, forceUpdate, versionCode);
    }

    // 初始化按钮监听
    private void setup_button(String path_update, boolean forceUpdate, int versionCode) {
        // 下载动作
        helper.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new DownloadClickListener(helper, path_update, downloadUrl));
        // 外部浏览器动作
        helper.dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setOnClickListener(new OpenBrowserClickListener(helper, forceUpdate));
        // 忽略本次版本更新
        helper.dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                .setOnClickListener(new IgnoreUpdateClickListener(helper, forceUpdate, versionCode));
    }
}
