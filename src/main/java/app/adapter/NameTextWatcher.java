/*
 * Each edit of a name row stores the field's full text in the adapter's names map under the row's
 * current position, replacing that position's previous entry.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.NameInputHolder;

/**
 * Keeps the name typed into a row of PhotoNameAdapter under that row's position.
 */
public final class NameTextWatcher implements TextWatcher {
    public final PhotoNameAdapter adapter;
    public final NameInputHolder holder;

    public NameTextWatcher(PhotoNameAdapter adapter, NameInputHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int position = holder.getBindingAdapterPosition();
        // The position is NO_POSITION while the holder has no place in the list, and then the edit
        // is not stored.
        if (position != RecyclerView.NO_POSITION) {
            adapter.names.put(position, s.toString());
        }
    }
}
