/*
 * Loads the list of join applications from the office service and reports the outcome to the
 * JoinApplyView: the list on success, an empty message on failure.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.JoinApplyBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.BpJoinOrganizationContact;

import java.util.List;

import rx.Observable;

public class BpJoinOrganizationPresenter extends BpJoinOrganizationContact.Presenter {
    @Override
    public void getApplyList() {
        Observable obs = HttpRetrofit.getInstance()
                .getMainService(OfficeInterface.class)
                .getApplyList();
        subscribeOn(obs, new HttpSubscriber2<List<JoinApplyBean>>() {
            @Override
            public void onSuccess(List<JoinApplyBean> resp) {
                List<JoinApplyBean> data = resp;
                // The response list is handed over as received, with no null or empty check here.
                showApplyList(data);
            }

            @Override
            public void onFail(Throwable e) {
                // An empty string is passed instead of the throwable's message, so the view gets
                // no reason for the failure.
                findView(BpJoinOrganizationContact.JoinApplyView.class).getApplyListFail("");
            }
        });
    }

    /**
     * 显示申请信息
     */
    private void showApplyList(List<JoinApplyBean> data) {
        findView(BpJoinOrganizationContact.JoinApplyView.class).getApplyListSuc(data);
    }
}
