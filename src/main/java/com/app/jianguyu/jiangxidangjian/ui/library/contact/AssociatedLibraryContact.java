/*
 * Pairs the library search view with its presenter. The presenter loads library tags and pages of
 * documents, and the results come back through getLibTagSuc and searchDocumentListSuc, which
 * AssociatedLibraryPresenter also calls with null on failure.
 */
package com.app.jianguyu.jiangxidangjian.ui.library.contact;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.lib.LibTagBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.SearchLibBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface AssociatedLibraryContact {

    public interface AssociatedLibraryView extends View2 {
        void getLibTagSuc(List<LibTagBean> list);

        void searchDocumentListSuc(BPPageResult<SearchLibBean> result);
    }

    public static abstract class Presenter extends MultiPresenter {
        public abstract void getLibTag();

        public abstract void searchDocumentList(int catId, int pageIndex, String key);
    }
}
