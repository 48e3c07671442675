/*
 * Shares every photo in ResultActivity's photoInfoList in one SEND_MULTIPLE intent. Each file is
 * first turned into a content URI. The intent names a fixed target component and is wrapped in a
 * chooser. Nothing happens when the list is empty.
 */
package app.listener2;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import app.photo.info.PhotoInfo;
import click.DebouncedClickListener;
import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShareClickListener2 extends DebouncedClickListener {
    public final ResultActivity activity;

    public ShareClickListener2(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        ResultActivity resultActivity = this.activity;
        // The authority is the package name plus .fileprovider, so it must match the provider
        // declared in the manifest or getUriForFile throws.
        String authority = resultActivity.getPackageName() + ".fileprovider";
        int defaultFlag = ResultActivity.DEFAULT_MODE;
        if (!CollectionUtils.isEmpty(resultActivity.photoInfoList)) {
            ArrayList arrayList = new ArrayList(resultActivity.photoInfoList.size());
            Iterator it = resultActivity.photoInfoList.iterator();
            while (it.hasNext()) {
                // Each PhotoInfo file becomes a content URI, in list order, so the shared images
                // keep the order of photoInfoList.
                arrayList.add(FileProvider.getUriForFile(resultActivity, authority, ((PhotoInfo) it.next()).getFile()));
            }
            resultActivity.getClass();
            Intent intent = new Intent();
            // setComponent makes this an explicit intent for one fixed activity; the chooser below
            // then wraps that explicit intent.
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
            intent.setType("image/*");
            intent.resolveActivity(resultActivity.getPackageManager());
            resultActivity.startActivity(Intent.createChooser(intent, "分享图片"));
        }
    }
}
