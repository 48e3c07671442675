package listener;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import click.DebouncedClickListener;
import com.elderex.scanner.activity.EditActivity;

/**
 * Sends the edited picture to QQ's share screen as a plain image intent.
 */
public final class ShareQqClickListener extends DebouncedClickListener {
    public final EditActivity activity;

    public ShareQqClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        EditActivity editActivity = this.activity;
        Uri uri = FileProvider.getUriForFile(editActivity, editActivity.getPackageName() + ".fileprovider", editActivity.currentFiles.getFile());
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        editActivity.startActivity(Intent.createChooser(intent, "分享图片"));
    }
}
