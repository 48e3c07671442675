/*
 * Opens the text recognition screen for the result's photos on a debounced click.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import click.DebouncedClickListener;
import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.activity.TextRecogActivity;
import com.elderex.scanner.util.CollectionUtils;

import java.util.Objects;

public final class TextRecogClickListener2 extends DebouncedClickListener {
    public final ResultActivity activity;

    public TextRecogClickListener2(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        int i = ResultActivity.DEFAULT_MODE;
        ResultActivity resultActivity = this.activity;
        // An empty photo list, as judged by CollectionUtils, makes the click do nothing, so
        // TextRecogActivity is not started from here without photos.
        if (CollectionUtils.isEmpty(resultActivity.photoInfoList)) {
            return;
        }
        // The photos go under "PhotoInfoList", the same key the PDF export launch uses.
        resultActivity.startActivity(new Intent(Objects.requireNonNull(resultActivity), TextRecogActivity.class).putParcelableArrayListExtra("PhotoInfoList", resultActivity.photoInfoList));
    }
}
