/*
 * Long-click listener that always returns true, so each long click counts as handled with no
 * action.
 */
package listeners;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
