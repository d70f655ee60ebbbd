/*
 * FrameLayout built in code: a centred column of a 24 dp icon over an 11 sp title, plus a red
 * rounded badge overlaid at the top, shifted 16 dp right of centre. setSelected tints icon and
 * title together, and BottomBar assigns the position and calls setSelected when switching tabs.
 */
package com.evverio.component.view.bottom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the main BottomBar: icon over title, tinted when selected, with an unread badge.
 */
public class BottomBarTab extends FrameLayout {
    private static final int SELECTED_COLOR = 0xFF5B8EF2;
    private static final int NORMAL_COLOR = 0xFF999999;
    private final ImageView icon;
    private final TextView title;
    private final TextView badge;
    /**
     * -1 until BottomBar.addItem sets it; the package-private setter keeps that within this
     * package.
     */
    private int tabPosition = -1;

    public BottomBarTab(Context context, int iconRes, String titleText) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        icon.setImageResource(iconRes);
        column.addView(icon, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(11);
        title.setGravity(Gravity.CENTER);
        column.addView(title);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        badge = new TextView(context);
        badge.setTextSize(10);
        badge.setTextColor(0xFFFFFFFF);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF3B30);
        // Radius is half the 16 dp height, so a one-digit badge is round and longer text a pill;
        // the minimum width keeps it no narrower than tall.
        bg.setCornerRadius(8 * density);
        badge.setBackground(bg);
        badge.setMinWidth((int) (16 * density));
        badge.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = (int) (16 * density);
        badgeParams.topMargin = (int) (2 * density);
        addView(badge, badgeParams);
        // Applies the unselected tint up front; icon and title must already exist here because
        // setSelected uses them.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super keeps the view's own selected state in step with the tint.
        super.setSelected(selected);
        int color = selected ? SELECTED_COLOR : NORMAL_COLOR;
        // SRC_IN replaces the icon's colours with the tint while keeping its shape, so any icon
        // resource shows as one flat colour.
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        title.setTextColor(color);
    }

    /**
     * 0 or less hides the badge; over 99 shows "99+".
     */
    public void setUnreadCount(int count) {
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
        // Text is set even when hidden: 5 shows "5", 100 shows "99+", 0 hides the badge with text
        // "0".
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public int getTabPosition() {
        return tabPosition;
    }

    void setTabPosition(int position) {
        this.tabPosition = position;
    }
}
