/*
 * Pairs an address view with a presenter: getAreaList loads areas for proId, and results come back
 * through showAreas, flagged as a province list or not, or through showError.
 */
package com.app.jianguyu.jiangxidangjian.contact;

import com.app.jianguyu.jiangxidangjian.bean.address.AreaBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface AddressContact {

    interface AddressView extends View2 {

        void showAreas(List<AreaBean> areas, boolean isProvinceList);

        void showError(String msg);
    }

    abstract class Presenter extends MultiPresenter {

        public abstract void getAreaList(String proId, boolean isGetChild);

    }

}
