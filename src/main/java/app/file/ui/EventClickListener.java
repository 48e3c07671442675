/*
 * Click listener that, for action code 0, posts a TextOption(1, "", 0) event to the default
 * EventBus for its subscribers. Any other action code makes the click do nothing.
 */
package app.file.ui;

import android.view.View;

import app.event.TextOption;
import org.greenrobot.eventbus.EventBus;

public final class EventClickListener implements View.OnClickListener {
    public final int action;

    public EventClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EventBus.getDefault().post(new TextOption(1, "", 0));
                return;
            default:
                return;
        }
    }
}
