/*
 * Requests the branch listing with the session's phone and token and turns it into one flat list
 * for the DataChangeView. Each non-empty group is preceded by a type-1 MultiItemResult header row,
 * and the groups appear in the order orgin, study, other.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.app.jianguyu.jiangxidangjian.bean.branch.BranchResultBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.DataChangeContract;
import com.evverio.component.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BranchOnlinePresenter extends BasePresenter<DataChangeContract.DataChangeView> {
    public void loadBranchOnline() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().branchList(UserSessionManager.getInstance().getUserPhone()
        ,UserSessionManager.getInstance().getToken()), new HttpSubscriber<BranchResultBean>(context,"result") {
            @Override
            public void onSuccess(BranchResultBean o) {
                handleBranch((BranchResultBean) o);
            }

            private void handleBranch(BranchResultBean bean) {
                List<MultiItemEntity> result=new ArrayList<>();
                List<BranchResultBean.OrginBean> orgin=bean.getOrgin();
                // A null or empty group adds neither a header nor items. Example: orgin with 2
                // items, empty study and other with 1 item give [header, o1, o2, header, x1].
                if (orgin!=null&&orgin.size()>0){
                    result.add(new MultiItemResult(1,"组织生活"));
                    result.addAll(orgin);
                }
                List<BranchResultBean.StudyBean> study=bean.getStudy();
                if (study!=null&&study.size()>0){
                    result.add(new MultiItemResult(1,"学习教育"));
                    result.addAll(study);
                }
                List<BranchResultBean.OtherBean> other=bean.getOther();
                if (other!=null&&other.size()>0){
                    result.add(new MultiItemResult(1,"其他"));
                    result.addAll(other);
                }
                // The list is built fresh for each response and passed whole to the view.
                view.notifyDataChanged(result);
            }

            // Failures are ignored, so the view gets no call when the request fails.
            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }
}
