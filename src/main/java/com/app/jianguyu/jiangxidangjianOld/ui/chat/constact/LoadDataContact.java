package com.app.jianguyu.jiangxidangjianOld.ui.chat.constact;

import com.app.jianguyu.jiangxidangjian.ui.chat.constact.SearchCommunityContact;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;

import java.util.List;

public interface LoadDataContact {
    /**
     * noMoreData tells the view that no further page follows this data. The view is fed by the
     * current version's search presenter.
     */
    interface LoadDataView extends SearchCommunityContact.SearchCommunityView {
        void loadDataSuc(List<MultiItemResult> data, boolean noMoreData);
    }

}
