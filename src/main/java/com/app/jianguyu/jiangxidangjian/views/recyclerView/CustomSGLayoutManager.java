/*
 * Staggered grid layout manager that multiplies each horizontal scroll distance by a factor set
 * through setScale.
 */
package com.app.jianguyu.jiangxidangjian.views.recyclerView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CustomSGLayoutManager extends StaggeredGridLayoutManager {

    /**
     * 滑动缩放比例系数
     */
    private double scale;

    public CustomSGLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        int scrollBy = super.scrollHorizontallyBy((int)(scale * dx), recycler, state);

        // When the scaled scroll is fully consumed, the full dx is reported, so the caller sees no
        // leftover. For example, scale 0.5 and dx 100 scrolls 50 but returns 100, while a partial
        // scroll of 20 at an edge returns 20.
        if (scrollBy == (int)(scale*dx)) {
            return dx;
        }

        return scrollBy;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }
}
