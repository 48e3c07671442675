/*
 * Negative-button handler of the update dialog. It opens the download page URL from resources with
 * an ACTION_VIEW intent. If that throws, it shows a centred custom toast that fades in and then
 * out. The dialog is dismissed afterwards unless keepDialog is set, which UpdateDialogRunnable
 * passes for forced updates.
 */
package app.scanner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import app.listener2.TaskRunnable2;

import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;

import click.DebouncedClickListener;

public final class OpenBrowserClickListener extends DebouncedClickListener {

    public final AppUpdateHelper helper;
    public final boolean keepDialog;

    public OpenBrowserClickListener(AppUpdateHelper helper, boolean keepDialog) {
        this.helper = helper;
        this.keepDialog = keepDialog;
    }

    @Override
    public final void onDebouncedClick(View v) {
        String url = helper.getContext().getString(StringResIds.url_download);
        Context context = helper.getContext();
        try {

            Uri uri = Uri.parse(url);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the activity start from a context that need not be an activity.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        } catch (Exception e) {
            // 没有内置浏览器
            e.printStackTrace();
            LayoutInflater inflater = LayoutInflater.from(context);
            View v2 = inflater.inflate(LayoutRes.custom_toast, null);
            TextView textView = v2.findViewById(ViewIds.toast_text);
            textView.setText("没有这个浏览器应用");
            Toast toast = new Toast(context);
            toast.setDuration(500);
            toast.setView(v2);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // The fade-in lasts 500 ms, and fillAfter keeps the final alpha once it ends.
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(500);
            animation.setFillAfter(true);
            AlphaAnimation disappear = new AlphaAnimation(1, 0);
            disappear.setDuration(500);
            disappear.setFillAfter(true);
            disappear.setStartOffset(0);
            v2.startAnimation(animation);
            // The fade-out goes to TaskRunnable2 and is posted after the 500 ms fade-in, so the
            // two animations run back to back.
            new Handler().postDelayed(new TaskRunnable2(v2, disappear, 13), animation.getDuration());
            toast.show();
        }
        // Dismissal runs whether or not the browser opened, so a failed open still closes a
        // non-forced dialog.
        if (!keepDialog) {
            helper.dialog.dismiss();
        }
    }
}
