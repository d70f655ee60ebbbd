/*
 * Declares the callbacks NewAdPresenter uses to pass its view either a fetched advert or the
 * request error.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.ad.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.ad.NewAdBean;
import com.evverio.component.mvp.BaseView;

public interface NewAdContract {
    interface View extends BaseView{
        void showNewAd(NewAdBean adBean);

        void showNewAdError(Throwable throwable);
    }
}
