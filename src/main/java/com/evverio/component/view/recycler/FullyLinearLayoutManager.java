/*
 * Sizes a RecyclerView with a linear layout to the total size of all its adapter items, not only
 * the visible ones. onMeasure measures every item through measureChild, adds up the sizes along
 * the orientation and takes the cross-axis size from the first item. An EXACTLY spec wins over the
 * computed size on its axis. childSize is a scratch array that each measureChild call overwrites
 * before onMeasure reads it.
 */
package com.evverio.component.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "FullyLinearLayoutManager";

    private int[] childSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        int widthSpecSize = View.MeasureSpec.getSize(widthSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // Every item is measured on each pass, so the cost grows with the item count.
        for (int i = 0; i < getItemCount(); i++) {
            // UNSPECIFIED lets each child report the size it wants rather than fitting the parent.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(widthSpecSize, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(heightSpecSize, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == HORIZONTAL) {
                width += childSize[0];
                // Example for a vertical list with items measuring 100x40 and 120x50: height
                // becomes 90, and width becomes 100, taken from the first item only.
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height += childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        // AT_MOST is not clamped: the summed size is used even if it exceeds the given bound.
        setMeasuredDimension((widthMode == View.MeasureSpec.EXACTLY) ? widthSpecSize : width, (heightMode == View.MeasureSpec.EXACTLY) ? heightSpecSize : height);
    }

    /**
     * Measures the view for this position with the parent's padding applied, writes its
     * margin-inclusive size into childSize and returns the view to the recycler. Any exception is
     * printed and swallowed, and childSize is then set to zero for this item.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] childSize) {
        try {
            View view = recycler.getViewForPosition(position);//这里可能抛出IndexOutOfBoundsException异常 
            if (view != null) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

                // getChildMeasureSpec subtracts this manager's padding from the given spec before
                // applying the child's layout size.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), lp.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), lp.height);
                view.measure(childWidthSpec, childHeightSpec);

                childSize[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;           //测量后的宽度
                childSize[1] = view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;  //测量后的高度
                // The measured view goes back to the recycler, since measuring does not add it to
                // the layout.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            childSize[0] = 0;
            childSize[1] = 0;
        }
    }
}
