package app.file.ui;

import android.view.View;

import app.event.TextOption;
import app.webdav2.oo0O_2;

public final class EventClickListener implements View.OnClickListener {
    public final int action;

    public EventClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = FileFragment.REQUEST_CODE_NONE;
                // Only action 0 reacts, posting TextOption(1, "", 0); other actions ignore the
                // click.
                oo0O_2.OooO0O0().OooO0o0(new TextOption(1, "", 0));
                return;
            default:
                return;
        }
    }
}
