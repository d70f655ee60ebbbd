/*
 * A single callback delivers a list of unread-count beans for the view to display.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjian.bean.party.UnReadCountBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface UnReadContact {
    interface UnReadView extends View2{
        void showUnReadCounts(List<UnReadCountBean> counts);
    }
}
