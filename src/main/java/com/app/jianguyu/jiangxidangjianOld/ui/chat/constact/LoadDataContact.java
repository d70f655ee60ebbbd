package com.app.jianguyu.jiangxidangjianOld.ui.chat.constact;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface LoadDataContact {
    /**
     * noMoreData tells the view that no further page follows this data.
     */
    interface LoadDataView extends View2 {
        void loadDataSuc(List<MultiItemResult> data, boolean noMoreData);
    }

}
