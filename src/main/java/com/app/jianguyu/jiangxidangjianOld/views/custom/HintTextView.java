/*
 * Shows a page counter as two white text views side by side: the 1-based current index with a
 * slash in 18sp, then the total in 14sp, for example "3/" and "7". setup must run before
 * setCurrent, because setup creates both views. With a count of one or less, the layout stays
 * empty and setCurrent does nothing.
 */
package com.app.jianguyu.jiangxidangjianOld.views.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjianOld.views.PageIndicator;

public class HintTextView extends LinearLayout implements PageIndicator {
    private int count;

    private TextView currentView;
    private TextView totalView;

    private Context context;

    public HintTextView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setup(int count, int alignment) {
        // Clearing the children first stops repeated setup calls from stacking counters.
        removeAllViews();
        this.count = count;
        if (count <= 1)
            return;
        // Alignment 0, 1 and 2 select left, centre and right. Any other value keeps the current
        // gravity.
        switch (alignment) {
            case 0:
                this.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                break;
            case 1:
                this.setGravity(Gravity.CENTER);
                break;
            case 2:
                this.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                break;
        }
        currentView = new TextView(context);
        currentView.setTextColor(Color.WHITE);
        currentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        totalView = new TextView(context);
        totalView.setTextColor(Color.WHITE);
        totalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        totalView.setText(count + "");
        addView(currentView);
        addView(totalView);
    }

    @Override
    public void setCurrent(int index) {
        if (count <= 1)
            return;
        currentView.setText((index + 1) + "/");
    }
}
