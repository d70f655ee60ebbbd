package com.app.jianguyu.jiangxidangjian.views.rollPage;

/**
 * <pre>
 *   desc   : Hint View we can customize by self
 * </pre>
 */

public interface HintView {
    /**
     * @param size size of views in loopPagerAdapter
     * @param gravity  center,left,right
     */
    void setup(int size, int gravity);

    /**
     * @param current index of the selected indicator
     */
    void setCurrent(int current);
}
