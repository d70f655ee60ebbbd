/*
 * Declares the view callback the discover screen implements so its presenter can push the rebuilt,
 * sorted list of recommendation cards.
 */
package com.app.jianguyu.jiangxidangjian.ui.discover.mvp;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface DiscoverContract {

    interface DiscoverView extends View2{

        /**
         * Receives the complete current list each time, not a delta, so implementations should
         * replace what they show.
         */
        void notifyChatChanged(List<MultiItemResult> item);
    }
}
