/*
 * A ListView that ignores the parent's height limit and measures itself tall enough to show every
 * row.
 */
package com.app.jianguyu.jiangxidangjian.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NestedListView extends ListView {

	public NestedListView(Context context) {
		super(context);
	}

	public NestedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is Integer.MAX_VALUE >> 2 because a MeasureSpec keeps its mode in the top two
		// bits, so the size must fit in the lower 30 bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
