package com.app.jianguyu.jiangxidangjianOld.views;

/**
 * A view that shows which page of a pager is current.
 */
public interface PageIndicator {

    /** Builds the indicator for count pages; alignment 0 left, 1 centre, 2 right. */
    void setup(int count, int alignment);

    void setCurrent(int index);

    /** Builds a centred indicator and marks the page at position. */
    default void initIndicators(int count, int position) {
        setup(count, 1);
        setCurrent(position);
    }
}
