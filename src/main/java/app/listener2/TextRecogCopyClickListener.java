/*
 * Copies the recognized text in tvContent to the clipboard under the label "识别文本", then shows a
 * snackbar on the clicked view with the clipboard tip string, the value 1500 and the knew string
 * as its action text.
 */
package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.TextRecogActivity;
import com.elderex.scanner.util.UiUtil;

import app.resources2.StringResIds;
import app.util2.AppUtils;
import click.DebouncedClickListener;

/**
 * 文字识别复制到剪贴板点击监听器
 */
public final class TextRecogCopyClickListener extends DebouncedClickListener {
    private final TextRecogActivity activity;

    public TextRecogCopyClickListener(TextRecogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        AppUtils.copyToClipboard(activity, "识别文本", activity.tvContent.getText());
        UiUtil.showSnackbarWithRes(v, StringResIds.tip_recognizition_to_clipboard, 1500, StringResIds.knew);
    }
}
