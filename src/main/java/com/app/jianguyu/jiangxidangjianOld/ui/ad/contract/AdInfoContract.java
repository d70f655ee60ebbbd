/*
 * Declares the view callbacks for AdInfoPresenter: a failure, or the fetched list together with
 * the type that was requested, so one view can tell replies for different types apart.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.ad.contract;

import com.app.jianguyu.jiangxidangjian.bean.AdInfoBean;
import com.evverio.component.mvp.BaseView;

import java.util.List;

public interface AdInfoContract {
    interface View extends BaseView{
        void getAdInfoFail(Throwable throwable);

        void getAdInfoSucc(int type, List<AdInfoBean> result);
    }
}
