package com.elderex.scanner.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space before every item but the first of a horizontal list.
 */
public final class WhiteSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public WhiteSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}
