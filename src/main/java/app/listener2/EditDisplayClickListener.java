/*
 * Opens the display screen for the edit screen's current files, passing the URI that currentFiles
 * builds under the extra key "Uri".
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import com.elderex.scanner.activity.DisplayActivity;
import com.elderex.scanner.activity.EditActivity;

public final class EditDisplayClickListener extends click.DebouncedClickListener {
    public final EditActivity activity;

    public EditDisplayClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        EditActivity editActivity = this.activity;
        // The URI is built when the button is tapped, so it reflects whatever currentFiles holds
        // at that moment.
        Intent putExtra = new Intent(editActivity, (Class<?>) DisplayActivity.class).putExtra("Uri", editActivity.currentFiles.buildUri());
        this.activity.getClass();
        editActivity.startActivity(putExtra);
    }
}
