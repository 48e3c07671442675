/*
 * Spaces grid cells evenly, assuming cells fill columns in adapter order so that the column is
 * position % spanCount. spanCount must be non-zero, or the remainder throws. With includeEdge the
 * outer edges also get full spacing; without it only the gaps between cells do. A missing holder
 * gives position -1, and Java's remainder keeps that column negative.
 */
package com.elderex.scanner.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(view);
        int position = childViewHolder != null ? childViewHolder.getPosition() : -1;
        int column = position % this.spanCount;
        if (this.includeEdge) {
            // Spacing 30 over 3 columns: column 0 gets left 30 and right 10, column 1 gets 20 and
            // 20, column 2 gets 10 and 30. Each inner gap adds up to 30.
            outRect.left = this.spacing - ((this.spacing * column) / this.spanCount);
            outRect.right = ((this.spacing * (column + 1)) / this.spanCount) + 0;
            // Only the first row gets a top gap, and every cell gets a bottom gap, so rows are
            // spaced once.
            if (position < this.spanCount) {
                outRect.top = this.spacing;
            }
            outRect.bottom = this.spacing;
            return;
        }
        // Same example without edges: column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // column 2 gets 20 and 0. Inner gaps are still 30 and the outer edges are 0.
        outRect.left = (this.spacing * column) / this.spanCount;
        outRect.right = this.spacing - ((this.spacing * (column + 1)) / this.spanCount);
        if (position >= this.spanCount) {
            outRect.top = this.spacing;
        }
    }
}
