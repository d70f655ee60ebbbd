/*
 * Fetches the reminder list from the main HTTP interface on an IO thread and hands it, or the
 * error, to the reminder view on the main thread.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.ShykRemindBean;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.activity.constact.ShykRemindContact;
import com.evverio.component.mvp.BasePresenter;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShykRemindPresenter extends BasePresenter<ShykRemindContact.ShykRemindView>{
    public void getShykRemind(){
        ApiClient.getInstance().getHttpInterface().getShykRemind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber2<ArrayList<ShykRemindBean>>("result") {
                    @Override
                    public void onSuccess(ArrayList<ShykRemindBean> o) {
                        deliverShykRemind(o);
                    }

                    void deliverShykRemind(ArrayList<ShykRemindBean> e) {
                        // Delivery is skipped when no view is attached, in both the success path
                        // and the failure path.
                        if(view != null){
                            view.getRemindSucc(e);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(view != null){
                            view.getRemindFail(e);
                        }
                    }
                });
    }
}
