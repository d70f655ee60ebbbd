package com.app.jianguyu.jiangxidangjian.ui.chat.constact;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface SearchCommunityContact {

    interface SearchCommunityView extends View2{
        /**
         * Called once per section batch. isRefresh is false only for later answer or library
         * pages.
         */
        void loadDataSuc(List<MultiItemResult> temp, boolean isRefresh);
        void loadDataFail();

    }
}
