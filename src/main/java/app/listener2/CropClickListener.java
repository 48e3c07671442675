/*
 * Debounced save button handler for the crop screen; each click that gets past the debounce starts
 * the activity's save task.
 */
package app.listener2;

import android.view.View;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.CropActivity;

/**
 * 保存
 */
public final class CropClickListener extends DebouncedClickListener {public final CropActivity activity;

    public CropClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        final int NO_RESULT = CropActivity.NO_RESULT;
        //这里是做保存操作
        activity.startSaveTask();
    }
}
