/*
 * Adds edge margins and split spacing around list items, on the axis the layout scrolls along.
 * When a paint is set, it also reserves a strip after each item and paints a horizontal bar under
 * every visible child except the last. Orientation comes from a LinearLayoutManager and defaults
 * to vertical for any other manager. All settings are public fields set by the caller; zero values
 * and a null paint add nothing.
 */
package com.elderex.scanner.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public int dividerEndMargin;
    public int dividerOffset;
    public Paint dividerPaint;
    public int dividerSpacing;
    public int dividerStartMargin;
    public int paddingLeft;
    public int paddingRight;

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // 1 is LinearLayoutManager.VERTICAL and 0 is HORIZONTAL; vertical is kept when the manager
        // isn't linear.
        int orientation = 1;
        boolean notLinear = recyclerView.getLayoutManager() == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager);
        if (!notLinear) {
            orientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
        }
        RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
        // A missing holder gives -1, which fails every position test below, so such a view only
        // gets the divider strip.
        int position = childViewHolder != null ? childViewHolder.getPosition() : -1;
        // Each side of a gap gets half the spacing, and integer division drops any odd pixel. With
        // spacing 20 and three items, item 0 gets right 10, item 1 gets left 10 and right 10, and
        // item 2 gets left 10, so each gap is 20; spacing 15 gives gaps of 14.
        int halfSpacing = this.dividerSpacing / 2;
        if (orientation == 0) {
            int startMargin = this.dividerStartMargin;
            if (startMargin > 0 && position == 0) {
                // The start and end margins are assigned, and the half spacings below are added on
                // top of them.
                rect.left = startMargin;
            }
            if (this.dividerEndMargin > 0 && position >= 0 && recyclerView.getAdapter() != null && position == recyclerView.getAdapter().getItemCount() - 1) {
                rect.right = this.dividerEndMargin;
            }
            if (this.dividerSpacing > 0) {
                if (position > 0) {
                    rect.left += halfSpacing;
                }
                if (position >= 0 && recyclerView.getAdapter() != null && position < recyclerView.getAdapter().getItemCount() - 1) {
                    rect.right += halfSpacing;
                }
            }
            if (this.dividerPaint != null) {
                // Reserves dividerOffset pixels at the right of every item, the last included.
                rect.right += this.dividerOffset;
                return;
            }
            return;
        }
        // Vertical path: the same rules as above, applied to top and bottom.
        int startMargin = this.dividerStartMargin;
        if (startMargin > 0 && position == 0) {
            rect.top = startMargin;
        }
        if (this.dividerEndMargin > 0 && position >= 0 && recyclerView.getAdapter() != null && position == recyclerView.getAdapter().getItemCount() - 1) {
            rect.bottom = this.dividerEndMargin;
        }
        if (this.dividerSpacing > 0) {
            if (position > 0) {
                rect.top += halfSpacing;
            }
            if (position >= 0 && recyclerView.getAdapter() != null && position < recyclerView.getAdapter().getItemCount() - 1) {
                rect.bottom += halfSpacing;
            }
        }
        if (this.dividerPaint != null) {
            // Makes room for the bar that onDraw paints below each item.
            rect.bottom += this.dividerOffset;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView) {
        if (this.dividerPaint != null) {
            // Bars span the list's padded width, inset further by this decoration's own
            // paddingLeft and paddingRight. With width 1080, no list padding and paddingRight 16,
            // the right edge is 1064.
            int left = recyclerView.getPaddingLeft() + this.paddingLeft;
            int width = (recyclerView.getWidth() - recyclerView.getPaddingRight()) - this.paddingRight;
            int childCount = recyclerView.getChildCount();
            // Stops before the last visible child, so the final visible item gets no bar; only
            // children currently laid out are drawn.
            for (int i = 0; i < childCount - 1; i++) {
                View childAt = recyclerView.getChildAt(i);
                // The bar starts under the child's bottom margin and is dividerOffset pixels tall,
                // which fills the space getItemOffsets reserved.
                int bottom = childAt.getBottom() + ((RecyclerView.LayoutParams) childAt.getLayoutParams()).bottomMargin;
                canvas.drawRect((float) left, (float) bottom, (float) width, (float) (bottom + this.dividerOffset), this.dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
    }
}
