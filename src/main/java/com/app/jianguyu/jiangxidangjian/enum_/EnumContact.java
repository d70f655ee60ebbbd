/*
 * Declares the contract between the enum presenter and its view: three presenter requests, each
 * keyed by an id, and each answered through getEnumSuc or getEnumFail with that same id.
 */
package com.app.jianguyu.jiangxidangjian.enum_;

import com.app.jianguyu.jiangxidangjian.bean.EnumBean;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface EnumContact {

    abstract class Presenter extends BasePresenter<EnumView> {

        public abstract void getEnumByParentId(String parentId);

        public abstract void getCategoryByParentId(String parentId);

        public abstract void getPartySort(String apiSubUnitId, String installListNo);
    }

    interface EnumView extends View2 {

        void getEnumSuc(String parentId, List<EnumBean> list);

        void getEnumFail(String parentId, String msg);
    }
}
