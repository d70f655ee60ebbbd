/*
 * Adapts the older two-method scroll listener to the parent panel's ScrollDownChangeListener, so
 * older screens keep their callback names.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The current version's pull-down panel under the older listener names.
 */
public class ScrollDownLayout extends com.app.jianguyu.jiangxidangjian.ui.map.ScrollDownLayout {

    public interface OnScrollChangedListener {
        void onScrollChanged(float progress);

        void onStatusChanged(Status status);
    }

    public ScrollDownLayout(Context context) {
        super(context);
    }

    public ScrollDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing null clears the parent's listener; otherwise progress goes to onScrollChanged and
     * the finished status goes to onStatusChanged.
     */
    public void setOnScrollChangedListener(final OnScrollChangedListener listener) {
        super.setOnScrollChangedListener(listener == null ? null : new ScrollDownChangeListener() {
            @Override
            public void onScrollProgressChanged(float progress) {
                listener.onScrollChanged(progress);
            }

            @Override
            public void onScrollFinished(Status status) {
                listener.onStatusChanged(status);
            }
        });
    }
}
