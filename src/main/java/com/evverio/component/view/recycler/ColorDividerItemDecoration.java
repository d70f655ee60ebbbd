/*
 * Draws a solid-color divider after list items: below each item in vertical orientation, to its
 * right in horizontal. getItemOffsets reserves dividerSize pixels of gap after every item that has
 * a valid adapter position. onDrawOver then fills that gap for each attached child with a
 * ColorDrawable, inset by startOffset and endOffset across the list. drawLastItem only decides
 * whether the last item's divider is painted, and drawOutOfRange stays false because nothing
 * assigns it.
 */
package com.evverio.component.view.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {

    private ColorDrawable color;
    /**
     * dividerSize is the gap thickness; startOffset and endOffset shorten the divider at each end,
     * measured inside the parent's padding.
     */
    private int dividerSize, startOffset, endOffset;
    private boolean drawLastItem = true;
    private boolean drawOutOfRange = false;

    public ColorDividerItemDecoration(int color, int dividerSize, int startOffset, int endOffset) {
        this.color = new ColorDrawable(color);
        this.dividerSize = dividerSize;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    /**
     * Same effect as setDrawLastItem.
     */
    public void setDrawLast(boolean drawLast) {
        setDrawLastItem(drawLast);
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With headersCount 0 the range check covers every adapter item, including the last.
        int headersCount = 0;
        // 0 equals LinearLayoutManager.HORIZONTAL, so an unrecognised layout manager is treated as
        // horizontal.
        int orientation = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();

        if (lm instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) lm).getOrientation();
        } else if (lm instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) lm).getOrientation();
        } else if (lm instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) lm).getOrientation();
        }
        // The gap is reserved for the last item even when drawLastItem is false, so it then stays
        // empty rather than collapsing.
        if ((position >= 0 && position < parent.getAdapter().getItemCount() - headersCount) || drawOutOfRange) {
            if (orientation == LinearLayoutManager.VERTICAL)
                outRect.bottom = dividerSize;
            else
                outRect.right = dividerSize;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null) return;

        int itemCount = parent.getAdapter().getItemCount();
        int skipCount = 0;
        itemCount += skipCount;
        int orientation = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();

        if (lm instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) lm).getOrientation();
        } else if (lm instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) lm).getOrientation();
        } else if (lm instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) lm).getOrientation();
        }

        int left = 0, right = 0;
        int top = 0, bottom = 0;

        // The cross-axis bounds are fixed for the whole pass; only the main-axis bounds change per
        // child.
        if (orientation == LinearLayoutManager.VERTICAL) {
            left = parent.getPaddingLeft() + startOffset;
            right = parent.getWidth() - parent.getPaddingRight() - endOffset;
        } else {
            top = parent.getPaddingTop() + startOffset;
            bottom = parent.getHeight() - parent.getPaddingBottom() - endOffset;
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(view);
            // Example with 5 items: positions 0 to 3 always get a divider, 4 only if drawLastItem
            // is true, and a child with no adapter position (-1) only if drawOutOfRange is true.
            if ((adapterPosition >= 0 && adapterPosition < itemCount - 1) || (adapterPosition == itemCount - 1 && drawLastItem) || (adapterPosition < 0 || adapterPosition >= itemCount) && drawOutOfRange) {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // Starting after the bottom margin lines the divider up with the decoration
                    // gap, which RecyclerView places outside the child's margins.
                    top = view.getBottom() + ((RecyclerView.LayoutParams) view.getLayoutParams()).bottomMargin;
                    bottom = top + dividerSize;
                    color.setBounds(left, top, right, bottom);
                    color.draw(c);
                } else {
                    left = view.getRight() + ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin;
                    right = left + dividerSize;
                    color.setBounds(left, top, right, bottom);
                    color.draw(c);
                }
            }
        }
    }
}
