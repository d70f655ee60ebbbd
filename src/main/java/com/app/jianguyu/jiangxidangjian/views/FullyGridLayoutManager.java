/*
 * Sizes a grid RecyclerView to fit its content when the parent leaves a dimension open. onMeasure
 * walks every adapter position and has measureItem fill the shared measuredSize array with one
 * child's width and height, margins included. It adds one cell extent along the scrolling axis for
 * each group of span items. The cross-axis size comes from the first item alone, and an EXACTLY
 * spec in either direction replaces the computed value.
 */
package com.app.jianguyu.jiangxidangjian.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that measures its own size from its items.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch output of measureItem, reused across items and measure passes; if measureItem
     * returns early or catches an exception, the previous item's values stay and are counted
     * again.
     */
    private int[] measuredSize = new int[2];

    /**
     * measureItem compares positions against this state's item count; nothing in this class
     * updates it.
     */
    final RecyclerView.State tempState = new RecyclerView.State();

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        // Only an index that is a multiple of span starts a new row (vertical) or column
        // (horizontal), so only those indexes add to the scrolling-axis total; e.g. 7 items with
        // span 3 add at i = 0, 3 and 6, giving a vertical height of three item heights.
        for (int i = 0; i < count; i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);

            if (getOrientation() == HORIZONTAL) {
                if (i % span == 0) {
                    width = width + measuredSize[0];
                }

                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + measuredSize[1];
                }

                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }

        // An exact parent size wins over the content size, so only AT_MOST and UNSPECIFIED keep
        // the summed value; AT_MOST is not clamped to widthSize here.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }


        setMeasuredDimension(width, height);
    }


    /**
     * Measure a child view, taking the padding of the parent RecyclerView into account.
     *
     * @param position   Adapter position to measure
     * @param widthSpec  Width MeasureSpec for the child
     * @param heightSpec Height MeasureSpec for the child
     * @param measured   <code>int[2]</code> where x and y measured  width and height will be stored
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measured) {
        // Positions at or beyond tempState's count leave measured untouched.
        if (position >= tempState.getItemCount()) {
            return;
        }

        try {
            // The recycler is asked for the view at adapter position 0, whatever position was
            // passed in; after measuring, recycleView hands it back so the real layout can reuse
            // it.
            final View child = recycler.getViewForPosition(0);
            if (child != null) {
                final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int hPadding = getPaddingLeft() + getPaddingRight();
                final int vPadding = getPaddingTop() + getPaddingBottom();
                // getChildMeasureSpec combines the given spec, the parent padding and the child's
                // layout width or height; margins are then added so measured holds the whole cell
                // footprint.
                child.measure(ViewGroup.getChildMeasureSpec(widthSpec, hPadding, lp.width), ViewGroup.getChildMeasureSpec(heightSpec, vPadding, lp.height));
                measured[0] = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                measured[1] = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
                recycler.recycleView(child);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
