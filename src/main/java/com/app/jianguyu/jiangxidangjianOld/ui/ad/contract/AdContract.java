/*
 * Declares the callbacks AdPresenter uses to hand its view either a wrapped advert or the error
 * from loading it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.ad.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.ad.NewAdBean;
import com.evverio.component.mvp.BaseView;

public interface AdContract {
    interface View extends BaseView{
        void showAd(NewAdBean adBean);

        void showAdError(Throwable throwable);
    }
}
