/*
 * Staggered grid layout manager that scales each horizontal scroll delta by scrollFactor before
 * scrolling.
 */
package com.app.jianguyu.jiangxidangjianOld.views.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CustomSGLayoutManager extends StaggeredGridLayoutManager {

    /**
     * Starts at 0.0, so until setScrollFactor is called horizontal scrolling moves nothing while
     * each delta is reported as fully consumed.
     */
    private double scrollFactor;

    public CustomSGLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomSGLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int notConsumed = super.scrollHorizontallyBy((int)(scrollFactor*dx), recycler, state);
        // super returns the distance it scrolled; if that equals the full scaled amount, the whole
        // dx is reported consumed. With factor 0.5 and dx 40, a full scroll of 20 returns 40, but
        // 12 at an edge returns 12.
        return notConsumed == (int)(scrollFactor*dx) ? dx : notConsumed;
    }

    public void setScrollFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

}
