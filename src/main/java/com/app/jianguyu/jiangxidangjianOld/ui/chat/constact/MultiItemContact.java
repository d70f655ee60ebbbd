/*
 * Declares the list operations a view offers its presenter: clear, replace or append multi-type
 * items, and signal that a refresh finished.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat.constact;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface MultiItemContact {
    interface MultiItemView extends View2 {
        void clearItems();

        void replaceItems(List<MultiItemEntity> items);

        void appendItems(List<MultiItemEntity> items);

        void finishRefresh();
    }
}
