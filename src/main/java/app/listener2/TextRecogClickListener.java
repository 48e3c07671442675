/*
 * Debounced button that opens the text-recognition screen for the file being edited, passing that
 * file's Uri as a one-element list under the UriList extra.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.EditActivity;
import com.elderex.scanner.activity.TextRecogActivity;

public final class TextRecogClickListener extends DebouncedClickListener {public final EditActivity activity;

    public TextRecogClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        final int NO_RESULT = EditActivity.NO_RESULT;
        final EditActivity activity = this.activity;

        // The Uri is built from the current file record at click time, so it reflects any rename
        // or save done earlier on this screen.
        activity.startActivity(new Intent(activity, TextRecogActivity.class)
            .putParcelableArrayListExtra("UriList",
                CollectionUtils.asList(new Uri[]{activity.currentFiles.buildUri()})
            )
        );
    }
}
