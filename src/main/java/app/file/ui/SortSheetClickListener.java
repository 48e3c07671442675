/*
 * Debounced click handler that opens the sort bottom sheet for FileFragment. It passes the
 * controller's lastPosition as the current sort flag, and passes the label from
 * MediaUtils.getSortLabel for that position as the sheet's text. The sheet reports the chosen item
 * to an ItemClickListener built with this listener and code 5.
 */
package app.file.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dialog.ArgumentBuilder;
import app.listener3.ItemClickListener;
import app.media.MediaUtils;
import app.ui2.SortSheet;
import click.DebouncedClickListener;
import pairs.Pair2;

public final class SortSheetClickListener extends DebouncedClickListener {
    public final FileFragment fragment;

    public SortSheetClickListener(FileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        FileFragment fragment = this.fragment;
        SortSheet sortSheet = new SortSheet(fragment.requireContext(), ArgumentBuilder.build(new Pair2<>("SortFlag", fragment.fileController.lastPosition), new Pair2<>("SortContent", MediaUtils.getSortLabel(fragment.fileController.lastPosition))));
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = sortSheet.getBehavior();
        bottomSheetBehavior.setHalfExpandedRatio(0.5f);
        // The half-expanded ratio of 0.5 places that state at half the parent height. Skipping
        // collapsed makes a sheet that is being hidden go straight to hidden.
        bottomSheetBehavior.setSkipCollapsed(true);
        sortSheet.listener = new ItemClickListener(this, 5);
        sortSheet.show();
    }
}
