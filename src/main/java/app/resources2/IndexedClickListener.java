/*
 * Posts a TextOption(1, "", 0) event to the default EventBus when a view is clicked. The index
 * fixed at construction selects the case.
 */
package app.resources2;

import android.view.View;

import app.event.TextOption;
import org.greenrobot.eventbus.EventBus;


public final class IndexedClickListener implements View.OnClickListener {
    
    public final int index;
    
    public IndexedClickListener(int i) {
        this.index = i;
    }
    
    @Override
    public final void onClick(View view) {
        // Indices 0 through 6 all post the same event. Any other index posts nothing.
        switch (index) {
            case 0:
                EventBus.getDefault().post(new TextOption(1, "", 0));
                return;
            case 1:
                EventBus.getDefault().post(new TextOption(1, "", 0));
                return;
            case 2:
                EventBus.getDefault().post(new TextOption(1, "", 0));
                return;
            case 3:
                EventBus.getDefault().post(new TextOption(1, "", 0));
                return;
            case 4:
                EventBus.getDefault().post(new TextOption(1, "", 0));
                return;
            case 5:
                EventBus.getDefault().post(new TextOption(1, "", 0));
                return;
            case 6:
                EventBus.getDefault().post(new TextOption(1, "", 0));
                return;
        }
    }
}
