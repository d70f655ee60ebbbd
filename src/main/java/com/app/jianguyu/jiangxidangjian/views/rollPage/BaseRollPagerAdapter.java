package com.app.jianguyu.jiangxidangjian.views.rollPage;

/**
 * Looping adapter for a RollPagerView; subclasses give the count and the page views.
 */
public abstract class BaseRollPagerAdapter extends LoopPagerAdapter {

    public BaseRollPagerAdapter(RollPagerView rollPagerView) {
        super(rollPagerView);
    }
}
