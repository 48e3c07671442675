/*
 * Opens WebdavActivity from MeFragment on a debounced click.
 */
package app.file.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.WebdavActivity;

public final class WebdavClickListener extends DebouncedClickListener {
    public final MeFragment host;

    public WebdavClickListener(MeFragment host) {
        this.host = host;
    }

    @Override
    public final void onDebouncedClick(View view) {
        androidx.fragment.app.Fragment fragment = host;
        // The intent is built from the fragment's current context, so the fragment should be
        // attached when the click arrives.
        Context context = fragment.getContext();
        fragment.startActivity(new Intent(context, WebdavActivity.class));
    }
}
