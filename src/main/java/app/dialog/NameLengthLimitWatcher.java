/*
 * Caps the watched text at 16 characters by deleting everything past that point after each edit.
 */
package app.dialog;

import android.text.Editable;

import com.google.android.material.internal.TextWatcherAdapter;

public final class NameLengthLimitWatcher extends TextWatcherAdapter {
    @Override // com.google.android.material.internal.TextWatcherAdapter, android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (editable.length() > 16) {
            // Pasting 20 characters keeps the first 16. The deletion triggers the watcher again,
            // which then finds a length of 16 and stops.
            editable.delete(16, editable.length());
        }
    }
}
