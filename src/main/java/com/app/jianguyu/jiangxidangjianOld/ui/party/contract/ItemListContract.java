/*
 * Declares view callbacks for a list screen: a list of MultiItemResult rows, two string lists
 * named birth dates and title names, and a boxed Integer count.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface ItemListContract {
    interface ItemListView extends View2 {
        /**
         * 获取列表数据成功
         */
        void getItemListSuc(List<MultiItemResult> datas);

        void getStringListsSuc(List<String> birthDates, List<String> titleNames);

        void getCountSuc(Integer val);
    }
}
