package app.listener2;

import android.view.View;

import app.util2.AppUtils;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.TextRecogActivity;

/**
 * 文字识别页 - 复制文本按钮点击监听器
 */
public final class ShareTextClickListener extends DebouncedClickListener {

    public final TextRecogActivity activity;

    public ShareTextClickListener(TextRecogActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        TextRecogActivity textRecogActivity = activity;
        // String.valueOf turns the displayed CharSequence into a plain String, dropping any spans
        // before sharing.
        AppUtils.shareText(textRecogActivity, String.valueOf(textRecogActivity.tvContent.getText()), null);
    }
}
