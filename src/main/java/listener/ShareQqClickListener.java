package listener;

import android.content.ComponentName;
import android.view.View;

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
        ShareWxClickListener.sendPicture(this.activity, new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
    }
}
