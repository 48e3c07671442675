/*
 * Shares the picture shown on EditActivity's screen with the app named by a component, here
 * WeChat's image share screen. A debounced click calls sendPicture, which QQ's listener also uses.
 * sendPicture builds a content URI for the current file, puts it in a SEND intent aimed at that
 * one component, and starts the intent through a chooser.
 */
package listener;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import click.DebouncedClickListener;
import com.elderex.scanner.activity.EditActivity;

/**
 * Sends the edited picture to 微信's share screen as a plain image intent.
 */
public final class ShareWxClickListener extends DebouncedClickListener {
    public final EditActivity activity;

    public ShareWxClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        sendPicture(this.activity, new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
    }

    /** Sends the screen's picture to the share screen component names (QQ's listener too). */
    static void sendPicture(EditActivity editActivity, ComponentName component) {
        // The authority is the package name plus ".fileprovider" and must match a FileProvider
        // declared by the app. Otherwise getUriForFile throws IllegalArgumentException before any
        // intent is sent.
        Uri uri = FileProvider.getUriForFile(editActivity, editActivity.getPackageName() + ".fileprovider", editActivity.currentFiles.getFile());
        Intent intent = new Intent();
        intent.setComponent(component);
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.setType("image/*");
        // The read grant lets the receiving app open the content URI without storage permission of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        editActivity.startActivity(Intent.createChooser(intent, "分享图片"));
    }
}
