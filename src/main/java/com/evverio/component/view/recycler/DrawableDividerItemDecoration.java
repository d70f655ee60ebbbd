/*
 * Draws a drawable divider above items in a vertical list. getItemOffsets reserves the drawable's
 * intrinsic height as a top gap on an item when shouldDrawDividerAt allows it for the item before.
 * It adds leading and trailing gaps when shouldDrawFirst or shouldDrawLast return true. onDraw
 * then paints the drawable into those gaps beneath the children. Subclasses adjust this by
 * overriding those hooks and getDefaultInsets. With no drawable every gap is zero and nothing is
 * drawn.
 */
package com.evverio.component.view.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DrawableDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * Left and right insets in pixels, read as insets[0] and insets[1] in onDraw.
     */
    private int[] insets;
    private int alpha = 255;

    /**
     * divider stays null here, so getDividerHeight returns 0 and onDraw returns at once.
     */
    public DrawableDividerItemDecoration() {
        insets = getDefaultInsets();
    }

    public DrawableDividerItemDecoration(Context context, int dividerId) {
        divider = ContextCompat.getDrawable(context, dividerId);
        insets = getDefaultInsets();
    }

    public int getDividerHeight() {
        return divider != null ?
                divider.getIntrinsicHeight()
                : 0;
    }

    public int[] getDefaultInsets() {
        return new int[]{0, 0};
    }

    /**
     * Draw a divider at the end of the list
     */
    public boolean shouldDrawLast() {
        return false;
    }

    /**
     * Draw a divider at the start of the list
     */
    public boolean shouldDrawFirst() {
        return false;
    }

    /**
     * pos is the item above the gap; the gap itself sits on top of pos + 1.
     */
    protected boolean shouldDrawDividerAt(int pos) {
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // The first item takes the leading gap, and in a one-item list also the trailing gap.
        if (position == 0 && shouldDrawFirst()) {
            outRect.top = getDividerHeight();
            if (shouldDrawLast() && position == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = getDividerHeight();
            }
            return;
        }

        // Example: position 3 gets a top gap when shouldDrawDividerAt(2) is true, while position 0
        // gets none unless shouldDrawFirst returns true.
        if (position > 0) {
            if (shouldDrawDividerAt(position - 1)) {
                outRect.top = getDividerHeight();
            }
        }

        if (shouldDrawLast()) {
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = getDividerHeight();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            int childPosition = parent.getChildAdapterPosition(parent.getChildAt(i));
            // && binds tighter than ||, so when shouldDrawFirst returns true a divider is drawn
            // above every attached child.
            if (shouldDrawFirst() || childPosition > 0 && shouldDrawDividerAt(childPosition - 1)) {
                bounds.left = parent.getPaddingLeft() + insets[0];
                bounds.right = parent.getWidth() - parent.getPaddingRight() - insets[1];
                bounds.bottom = parent.getChildAt(i).getTop();
                // The divider ends at the child's top edge, filling the gap reserved above it.
                bounds.top = bounds.bottom - divider.getIntrinsicHeight();
                divider.setBounds(bounds);
                if (alpha != 255) {
                    // mutate gives this drawable its own state, so the alpha change does not reach
                    // other drawables loaded from the same resource.
                    divider.mutate().setAlpha(alpha);
                }
                divider.draw(canvas);
            }
        }
        if (shouldDrawLast()) {
            // findLastVisiblePosition casts to LinearLayoutManager, so this branch requires that
            // layout manager or a subclass of it.
            if (findLastVisiblePosition(parent) == parent.getAdapter().getItemCount() - 1) {
                // Covers the case of no attached children.
                if (parent.getChildAt(parent.getChildCount() - 1) == null) {
                    return;
                }
                bounds.left = parent.getPaddingLeft() + insets[0];
                bounds.right = parent.getWidth() - parent.getPaddingRight() - insets[1];
                bounds.top = parent.getChildAt(parent.getChildCount() - 1).getBottom();
                bounds.bottom = bounds.top + divider.getIntrinsicHeight();
                divider.setBounds(bounds);
                if (alpha != 255) {
                    divider.mutate().setAlpha(alpha);
                }
                divider.draw(canvas);
            }
        }
    }

    private int findLastVisiblePosition(RecyclerView parent) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        return layoutManager.findLastVisibleItemPosition();
    }

    /**
     * Reused for every bounds calculation, so drawing allocates no new Rect.
     */
    Rect bounds = new Rect();
}
