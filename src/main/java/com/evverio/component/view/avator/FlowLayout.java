/*
 * ViewGroup that turns a list of people into one vertical item each (a CircleImageView, optionally
 * a name TextView) and places them left to right, wrapping when the next item would pass the inner
 * width. onMeasure and onLayout run the same wrap walk and must stay in step; spWidth is both the
 * horizontal and the vertical gap.
 */
package com.evverio.component.view.avator;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evverio.component.view.portrait.CircleImageView;

import java.util.List;

/**
 * Avatars of a list of people, wrapping to new rows, spWidth px apart. With setFlag(true) each
 * name is shown under its avatar.
 */
public class FlowLayout extends ViewGroup {
    private int spWidth;
    private boolean flag;
    /**
     * Avatars are 36 dp square and spacing defaults to 8 dp, both set once from the density.
     */
    private final int avatarSize;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        avatarSize = (int) (36 * density);
        spWidth = (int) (8 * density);
    }

    public void setSpWidth(int spWidth) {
        this.spWidth = spWidth;
        requestLayout();
    }

    public void setFlag(boolean flag) {
        // Read only while building items, so it must be set before setAllUser; existing items are
        // not rebuilt.
        this.flag = flag;
    }

    public void setAllUser(List<? extends AvatarUserBean> users) {
        // Items are rebuilt from scratch on each call; a null list just empties the layout.
        removeAllViews();
        if (users == null) {
            return;
        }
        for (AvatarUserBean user : users) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            CircleImageView avatar = new CircleImageView(getContext());
            avatar.setUserInfo(user.getIcon(), user.getName(), user.isGender());
            item.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            // Empty or null names get no text row, so such items are shorter, and each row takes
            // the height of its tallest item.
            if (flag && !TextUtils.isEmpty(user.getName())) {
                TextView name = new TextView(getContext());
                name.setText(user.getName());
                name.setTextSize(12);
                name.setSingleLine(true);
                item.addView(name);
            }
            addView(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Measured unbounded, so each item takes its natural size, the wider of avatar and
            // name, and a long name is not cut to the row.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // x > 0 keeps at least one item on every row even when it is wider than the space.
            // Example: inner width 300, items 50 wide, gap 10: x goes 0, 60, 120, 180, 240; the
            // fifth fits (240+50=290), the sixth at x=300 wraps.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + spWidth;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Width always takes the spec's size, so under wrap_content it fills what the parent
        // offers; with no children the height is just the vertical padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width, which normally equals the measured one, so rows break at the
        // same items as in onMeasure.
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + spWidth;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
