/*
 * Shares all the result photos through a system chooser as one multi-image send aimed at a fixed
 * component of another package. The files become FileProvider content Uris under the
 * package-derived authority, and an empty list sends nothing.
 */
package app.listener2;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.util.CollectionUtils;

import java.util.ArrayList;

import app.photo.info.PhotoInfo;
import click.DebouncedClickListener;

/**
 * 分享按钮点击监听器
 * 将照片列表转换为可分享的Uri列表并通过QQ分享
 */
public final class ResultShareClick extends DebouncedClickListener {
    public final ResultActivity activity;

    public ResultShareClick(ResultActivity activity) {
        this.activity = activity;
    }

    /**
     * 分享按钮的点击事件处理
     * 将照片文件转换为Uri列表并发起分享
     */
    @Override
    public final void onDebouncedClick(View v) {
        String authority = activity.getPackageName() + ".fileprovider";

        if (CollectionUtils.isEmpty(activity.photoInfoList)) {
            return;
        }

        // Sized to the photo count, so adding one Uri per photo never has to grow the list.
        ArrayList<Uri> uriList = new ArrayList<>(activity.photoInfoList.size());

        for (PhotoInfo photoInfo : activity.photoInfoList) {
            Uri uri = FileProvider.getUriForFile(activity, authority, photoInfo.getFile());
            uriList.add(uri);
        }
        Intent intent = new Intent();
        // The explicit component names one activity in another package as the target of the send.
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        intent.setAction("android.intent.action.SEND_MULTIPLE");
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uriList);
        intent.setType("image/*");
        intent.resolveActivity(activity.getPackageManager());
        activity.startActivity(Intent.createChooser(intent, "分享图片"));
    }
}
