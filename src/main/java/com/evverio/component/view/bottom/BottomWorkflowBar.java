/*
 * Keeps a list of immutable Tab values and rebuilds every child TextView from it on each change,
 * so views are never updated in place. A click on an enabled tab goes to that tab's own listener
 * when it has one, otherwise to the bar's listener; disabled tabs get no click listener at all.
 * Visibility follows the list, GONE when it is empty.
 */
package com.evverio.component.view.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bottom row of workflow buttons (approve, preview, ...), equal widths. A tab with its own click
 * listener runs it; the others go to the bar's OnClickTabClickListener. A disabled tab is a grey
 * status label. The bar shows while it has tabs.
 */
public class BottomWorkflowBar extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private OnClickTabClickListener onClickTabClickListener;

    public interface OnClickTabClickListener {
        void onTabClick(Tab tab, View view);
    }

    public static class Tab {
        public final String title;
        /** The tab's key; action and tag are the same value. */
        public final String key;
        public final String action;
        public final String tag;
        public final boolean enabled;
        /**
         * Null for tabs that defer to the bar's OnClickTabClickListener.
         */
        public final View.OnClickListener onClickListener;

        /**
         * The public constructors cover three cases; no public one takes both a disabled flag and
         * a listener.
         */
        public Tab(String title, String key) {
            this(title, key, true, null);
        }

        public Tab(String title, String key, boolean enabled) {
            this(title, key, enabled, null);
        }

        public Tab(String title, String key, View.OnClickListener onClickListener) {
            this(title, key, true, onClickListener);
        }

        private Tab(String title, String key, boolean enabled, View.OnClickListener onClickListener) {
            this.title = title;
            this.key = key;
            this.action = key;
            this.tag = key;
            this.enabled = enabled;
            this.onClickListener = onClickListener;
        }
    }

    public BottomWorkflowBar(Context context) {
        this(context, null);
    }

    public BottomWorkflowBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
    }

    public void setOnClickTabClickListener(OnClickTabClickListener listener) {
        this.onClickTabClickListener = listener;
    }

    public void addTab(Tab tab) {
        // Each change re-renders all tabs, so adding n tabs one at a time builds 1+2+...+n views
        // in total.
        tabs.add(tab);
        render();
    }

    /**
     * Adds the tab first.
     */
    public void insertTab(Tab tab) {
        tabs.add(0, tab);
        render();
    }

    /**
     * Replaces the tabs.
     */
    public void setTabBar(Tab... newTabs) {
        tabs.clear();
        // Elements are copied into the list, so later writes to the passed array do not reach the
        // bar.
        tabs.addAll(Arrays.asList(newTabs));
        render();
    }

    public void setTabs(Tab... newTabs) {
        setTabBar(newTabs);
    }

    public boolean hasTabs() {
        return !tabs.isEmpty();
    }

    public void clearTabs() {
        tabs.clear();
        render();
    }

    public void removeAllTabs() {
        clearTabs();
    }

    private void render() {
        removeAllViews();
        // 12 dp top and bottom padding, converted on each render.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (Tab tab : tabs) {
            TextView view = new TextView(getContext());
            view.setText(tab.title);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, pad, 0, pad);
            view.setTextSize(16);
            // Also turns off the TextView's enabled state; the grey is set explicitly rather than
            // through a colour state list.
            view.setEnabled(tab.enabled);
            view.setTextColor(tab.enabled ? 0xFF5B8EF2 : 0xFF999999);
            if (tab.enabled) {
                // The lambda captures the Tab, so onTabClick receives the same object given to
                // addTab or setTabBar.
                view.setOnClickListener(v -> {
                    if (tab.onClickListener != null) {
                        tab.onClickListener.onClick(v);
                    } else if (onClickTabClickListener != null) {
                        onClickTabClickListener.onTabClick(tab, v);
                    }
                });
            }
            // Width 0 with weight 1 splits the bar evenly: three tabs on 1080 px get 360 px each.
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Shown whenever any tab exists, even if all of them are disabled.
        setVisibility(tabs.isEmpty() ? GONE : VISIBLE);
    }
}
