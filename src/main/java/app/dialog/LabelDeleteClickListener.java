/*
 * Debounced click handler that posts a LabelEvent with code 5 for the stored label on the default
 * EventBus, leaving the actual handling to the event's subscribers.
 */
package app.dialog;

import android.view.View;

import com.elderex.scanner.database.Label;

import click.DebouncedClickListener;

import app.event.LabelEvent;

import org.greenrobot.eventbus.EventBus;

public final class LabelDeleteClickListener extends DebouncedClickListener {
    public final Label label;

    public LabelDeleteClickListener(Label label) {
        this.label = label;
    }

    @Override
    public final void onDebouncedClick(View view) {
        EventBus.getDefault().post(new LabelEvent(5, this.label));
    }
}
