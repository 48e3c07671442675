/*
 * A debounced tap on the label list starts LabelAddActivity with the extra Action set to
 * Action_Add. No label data is put in the intent.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import com.elderex.scanner.activity.LabelActivity;
import com.elderex.scanner.activity.LabelAddActivity;

public final class LabelAddClickListener extends click.DebouncedClickListener {
    public final LabelActivity activity;

    public LabelAddClickListener(LabelActivity labelActivity) {
        this.activity = labelActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        LabelActivity labelActivity = this.activity;
        labelActivity.startActivity(new Intent(labelActivity, (Class<?>) LabelAddActivity.class).putExtra("Action", "Action_Add"));
    }
}
