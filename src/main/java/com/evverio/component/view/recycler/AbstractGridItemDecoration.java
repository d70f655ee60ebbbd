/*
 * Works out the spacing for each item in a grid RecyclerView and leaves the actual offsets to a
 * subclass. getItemOffsets looks up the item's adapter position and view type, then calls
 * applyOffsets with a first-column flag and a first-row flag. Both flags are computed only for
 * view types that the subclass marks as spanning. They are false otherwise, and also when the
 * layout manager is not a GridLayoutManager.
 */
package com.evverio.component.view.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class AbstractGridItemDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        // The adapter is cached on first use and read by every helper below, so later calls keep
        // using this instance.
        if (adapter == null) {
            adapter = parent.getAdapter();
        }
        int fullSpanType = adapter.getItemViewType(adapterPosition);        //大类型，占据一整行

        int spanCount = getSpanCount(parent);

        applyOffsets(outRect,
                adapterPosition,
                fullSpanType,
                isSpanningType(fullSpanType) && isFirstColumn(parent, adapterPosition, spanCount),
                isSpanningType(fullSpanType) && isFirstRow(parent, adapterPosition, spanCount));
    }

    public abstract void applyOffsets(Rect outRect, int adapterPosition, int fullSpanType, boolean isFirstColumn, boolean isFirstRow);

    /**
     * Header types mark where a group begins for the column count in isFirstColumn.
     */
    public abstract boolean isHeaderType(int type);

    public abstract boolean isSpanningType(int type);

    protected RecyclerView.Adapter adapter;

    private boolean isFirstColumn(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup spanLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            int spanSize = spanLookup.getSpanSize(pos);
            // Example with spanCount 2, span size 1 and a header at 3: position 4 gives
            // groupPosition 0 (first column), 5 gives 1 (not first), 6 gives 2 (first again). With
            // no header before pos, findGroupStart returns -1 and groupPosition equals pos.
            int groupStart = findGroupStart(pos);
            int groupPosition = pos - (groupStart + 1);
            return groupPosition * spanSize % spanCount == 0;
        } else {
            return false;
        }
    }

    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup spanLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            int spanSize = spanLookup.getSpanSize(pos);
            int groupType = adapter.getItemViewType(pos);
            // Walks back over at most spanCount / spanSize earlier positions. Example with
            // spanCount 3, span size 1 and pos 10: if the types at 9, 8 and 7 all match, i drops
            // to 6 and the result is false. A different type at 8, or reaching the start of the
            // list, gives true.
            int i = pos - 1;
            while (true) {
                int itemsPerRow = spanCount / spanSize;
                if (i < pos - itemsPerRow) {
                    return false;
                }
                if (i < 0 || adapter.getItemViewType(i) != groupType) {
                    return true;
                }
                i--;
            }
        }
        return false;
    }

    private int findGroupStart(int pos) {
        while (pos >= 0) {
            int itemViewType = adapter.getItemViewType(pos);
            if (isHeaderType(itemViewType)) {
                return pos;
            } else {
                pos--;
            }
        }
        return -1;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        // The helpers never use -1, since they return false for anything but a GridLayoutManager.
        return -1;
    }


}
