/*
 * Page hint made of two white text views, where the first shows the current page followed by a
 * slash and the second shows the total, for example "3/" and "5". setup rebuilds the views for a
 * given page count and alignment, and setCurrent updates the first one. With one page or none,
 * nothing is shown and setCurrent does nothing.
 */
package com.app.jianguyu.jiangxidangjian.views.rollPage;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HintTextView extends LinearLayout implements HintView {

    private Context context;

    private TextView titleView;
    private TextView countView;

    private int count;

    public HintTextView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setup(int count, int align) {
        removeAllViews();
        this.count = count;
        // Leaves the layout empty, and the text views unset, when there is one page or none; this
        // is why setCurrent checks count too.
        if (count <= 1) {
            return;
        }
        // align: 0 = left, 1 = center, 2 = right
        switch (align) {
            case 0:
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;

            case 1:
                setGravity(Gravity.CENTER);
                break;

            case 2:
                setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        countView = new TextView(context);
        countView.setTextColor(Color.WHITE);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        countView.setText(count + "");

        addView(titleView);
        addView(countView);
    }

    @Override
    public void setCurrent(int current) {
        if (count <= 1) {
            return;
        }
        // Converts the zero-based index to one-based: current 2 shows "3/".
        titleView.setText((current + 1) + "/");
    }

}
