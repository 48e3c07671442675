/*
 * Shares every photo on the result screen at once. Each photo file becomes a content Uri through
 * the app's FileProvider, and the list goes to AppUtils.shareImages.
 */
package app.listener2;

import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.util.CollectionUtils;

import java.util.ArrayList;

import app.photo.info.PhotoInfo;
import app.util2.AppUtils;
import click.DebouncedClickListener;

/**
 * 分享所有照片按钮点击监听器
 * 将所有照片转换为可分享的Uri列表并调用分享方法
 */
public final class ResultShareAllClick extends DebouncedClickListener {
    public final ResultActivity activity;

    public ResultShareAllClick(ResultActivity activity) {
        this.activity = activity;
    }

    /**
     * 分享所有照片按钮的点击事件处理
     * 将所有照片文件转换为Uri列表并调用分享方法
     */
    @Override
    public final void onDebouncedClick(View v) {
        // Derived from the package name, e.g. package a.b gives a.b.fileprovider; getUriForFile
        // throws if no declared provider matches it.
        String authority = activity.getPackageName() + ".fileprovider";
        // An empty list returns before any Uri is built.
        if (CollectionUtils.isEmpty(activity.photoInfoList)) {
            return;
        }

        ArrayList<Uri> uriList = new ArrayList<>(activity.photoInfoList.size());

        for (PhotoInfo photoInfo : activity.photoInfoList) {
            Uri uri = FileProvider.getUriForFile(activity, authority, photoInfo.getFile());
            uriList.add(uri);
        }

        AppUtils.shareImages(activity, uriList);
    }
}
