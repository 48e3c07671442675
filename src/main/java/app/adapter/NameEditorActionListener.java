package app.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

import app.holder.NameInputHolder;

/**
 * The keyboard action of a name row: the name is already kept by NameTextWatcher, so the action
 * is left to the system (moving on to the next row's field).
 */
public final class NameEditorActionListener implements TextView.OnEditorActionListener {
    public final PhotoNameAdapter adapter;
    public final NameInputHolder holder;

    public NameEditorActionListener(PhotoNameAdapter adapter, NameInputHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
