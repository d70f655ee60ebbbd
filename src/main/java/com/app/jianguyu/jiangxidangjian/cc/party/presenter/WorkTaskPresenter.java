/*
 * Fetches one page of work tasks, filtered by user, position type and status, from the main
 * service's PartyInterface, and passes the page result to WorkTaskListView. Failure also calls
 * getWorkTaskListSuc, with null, so that one view method receives both outcomes.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.AssociatedWorkTaskBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.WorkTaskContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

public class WorkTaskPresenter extends WorkTaskContact.Presenter {
    @Override
    public void getWorkTaskList(int userId, int positionType, String status, int pageSize, int pageNo) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .getWorkTaskList(userId,positionType,status,pageSize,pageNo),
                new HttpSubscriber2<BPPageResult<AssociatedWorkTaskBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<AssociatedWorkTaskBean> data) {
                        showWorkTasks(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Null marks a failed load, and the view must treat a null page as no
                        // data.
                        findView(WorkTaskContact.WorkTaskListView.class)
                                .getWorkTaskListSuc(null);
                    }

                    private void showWorkTasks(BPPageResult<AssociatedWorkTaskBean> associatedWorkTaskBeans) {
                        findView(WorkTaskContact.WorkTaskListView.class)
                                .getWorkTaskListSuc(associatedWorkTaskBeans);
                    }
                });
    }
}
