/*
 * Lays out up to nine square ImageViews in a grid filled from a PhotoContentsBaseAdapter.
 * setAdapter attaches the adapter back to this view, and notifyDataChanged then trims or reuses
 * the children, asks the adapter to create and bind each one, and gives each a click listener that
 * reports its position. onMeasure sizes every cell from a fixed three-column width, and onLayout
 * places children row by row, with two columns when four photos are shown four-fold; both read the
 * same child count, so measure and layout agree.
 */
package com.evverio.component.view.photo;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evverio.component.view.photo.adapter.PhotoContentsBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of photos, 3 to a row (2 to a row for exactly 4 photos when showFourFold), square cells
 * with itemMargin between them. At most elementType photos are shown (elementType 9 or more: up
 * to 9).
 */
public class PhotoContents extends ViewGroup {
    /**
     * Cell width is always divided by this, also in the two-column four-fold case, so four photos
     * then take two thirds of the width.
     */
    private static final int COLUMNS = 3;
    private PhotoContentsBaseAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int itemMargin;
    private int elementType = 9;
    private boolean showFourFold = true;

    public interface OnItemClickListener {
        void onItemClick(ImageView view, int position);
    }

    public PhotoContents(Context context) {
        this(context, null);
    }

    public PhotoContents(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoContents(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default gap of 4dp rounded to the nearest pixel: at density 2.75 it is 11 plus 0.5,
        // giving 11.5, truncated to 11.
        itemMargin = (int) (4 * getResources().getDisplayMetrics().density + 0.5F);
    }

    public void setAdapter(PhotoContentsBaseAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        // Runs even for a null adapter, which removes every child.
        notifyDataChanged();
    }

    public PhotoContentsBaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * The click lambdas read this field when a tap happens, so a listener set after binding still
     * receives clicks.
     */
    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
        requestLayout();
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
        notifyDataChanged();
    }

    public void setShowFourFold(boolean showFourFold) {
        this.showFourFold = showFourFold;
        requestLayout();
    }

    /**
     * Clamps elementType to 1..9: 0 gives 1, 12 gives 9.
     */
    private int maxCount() {
        return Math.min(Math.max(elementType, 1), 9);
    }

    /**
     * Rebinds the children from the adapter, reusing the ImageViews already there.
     */
    public void notifyDataChanged() {
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), maxCount());
        // Removing from the end keeps indexes 0..count-1 in place for reuse.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ImageView old = i < getChildCount() ? (ImageView) getChildAt(i) : null;
            ImageView view = adapter.createView(old, this, i);
            // A different view replaces the old one at the same index, so child order always
            // matches adapter positions.
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            // Copied into a final local so each lambda keeps its own index.
            final int position = i;
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((ImageView) v, position);
                }
            });
            adapter.bindView(i, view);
        }
        requestLayout();
    }

    /**
     * Screen rects of the shown photos, in order (for the browse animation).
     */
    public List<Rect> getContentViewsDrawableRects() {
        List<Rect> rects = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            Rect rect = new Rect();
            getChildAt(i).getGlobalVisibleRect(rect);
            rects.add(rect);
        }
        return rects;
    }

    private int columns() {
        // Depends on the current child count, so it changes whenever notifyDataChanged changes the
        // count.
        return showFourFold && getChildCount() == 4 ? 2 : COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        // Example: width 330, no padding, margin 12 gives (330 - 24) / 3 = 102 per cell; a
        // negative result is clamped to 0 below.
        int cell = (width - getPaddingLeft() - getPaddingRight() - itemMargin * (COLUMNS - 1)) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Ceiling division: 5 photos in 3 columns give 2 rows, so the height is 2 * 102 + 12 = 216
        // with the numbers above.
        int rows = (count + columns() - 1) / columns();
        setMeasuredDimension(width, getPaddingTop() + getPaddingBottom() + rows * cell + (rows - 1) * itemMargin);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // The column comes from the index remainder and the row from the quotient, each step
            // being one cell plus the margin.
            int left = getPaddingLeft() + (i % columns) * (cell + itemMargin);
            int top = getPaddingTop() + (i / columns) * (cell + itemMargin);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
