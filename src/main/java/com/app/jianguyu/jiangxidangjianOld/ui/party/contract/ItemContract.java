/*
 * Declares three view callbacks: one that delivers a single MultiItemResult, one a list of strings
 * and one a boxed Integer count.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface ItemContract {
    interface ItemView extends View2 {
        /**
         * 获取条目数据成功
         */
        void getItemSuc(MultiItemResult multiItem);

        void getStringListSuc(List<String> itemData);

        void getItemCountSuc(Integer val);
    }
}
