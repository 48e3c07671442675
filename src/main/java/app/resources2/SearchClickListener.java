/*
 * Opens SearchActivity from the main activity on a debounced tap. The intent carries no extras.
 */
package app.resources2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import click.DebouncedClickListener;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.SearchActivity;

public final class SearchClickListener extends DebouncedClickListener {

    public final MainActivity data;

    public SearchClickListener(MainActivity mainActivity) {
        this.data = mainActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        int i = MainActivity.INITIAL_STATE;
        // The main activity serves as the Context both for building the intent and for starting
        // it.
        Context activity = this.data;
        activity.getClass();
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
