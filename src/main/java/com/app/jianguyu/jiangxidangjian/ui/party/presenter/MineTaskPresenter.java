/*
 * Fetches the current user's task lists and deletes tasks in batches, reporting to a task list
 * view and a task delete view. Both list calls pass the caller's paging and filter values through
 * unchanged and add the unit id from the BeiPingSession singleton, so the session should hold a
 * unit before they run. Both send the page to TaskListView.getTaskListSuc on success and null on
 * failure, so that one method carries both outcomes. Each callback checks that its view is found
 * before calling it.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.party.MineTaskBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.MineTaskContact;

import java.util.List;

public class MineTaskPresenter extends MineTaskContact.Presenter{
    @Override
    public void getPerTaskList(int pageNum, int pageSize, String keyword, int state, int flag, String beginTime, int sort) {
        // pageNum and pageSize go to the server unchanged. This presenter keeps no page counter,
        // so the caller tracks which page it asked for.
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(OfficeInterface.class)
                .getPerTaskList(pageNum,pageSize,keyword,state,flag,beginTime, BeiPingSession.getInstance().getUnitId(),sort), new HttpSubscriber2<BPPageResult<MineTaskBean>>() {
            @Override
            public void onSuccess(BPPageResult<MineTaskBean> o) {
                showTaskPage(o);
            }

            private void showTaskPage(BPPageResult<MineTaskBean> o) {
                if (findView(MineTaskContact.TaskListView.class) != null) {
                    findView(MineTaskContact.TaskListView.class).getTaskListSuc(o);
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (findView(MineTaskContact.TaskListView.class) != null) {
                    // Here null stands for failure, and the throwable is not passed on.
                    findView(MineTaskContact.TaskListView.class).getTaskListSuc(null);
                }
            }
        });
    }

    @Override
    public void getwtlist(int pageNum, int pageSize, String keyword, Integer type, String beginTime, int isOrder) {
        // Follows the same flow as getPerTaskList against a different endpoint. The boxed Integer
        // type and isOrder are passed through as given.
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(OfficeInterface.class)
                .getwtlist(pageNum,pageSize,keyword,type,beginTime,BeiPingSession.getInstance().getUnitId(),isOrder), new HttpSubscriber2<BPPageResult<MineTaskBean>>() {
            @Override
            public void onSuccess(BPPageResult<MineTaskBean> o) {
                showTaskPage(o);
            }

            private void showTaskPage(BPPageResult<MineTaskBean> o) {
                if (findView(MineTaskContact.TaskListView.class) != null) {
                    findView(MineTaskContact.TaskListView.class).getTaskListSuc(o);
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (findView(MineTaskContact.TaskListView.class) != null) {
                    findView(MineTaskContact.TaskListView.class).getTaskListSuc(null);
                }
            }
        });
    }

    @Override
    public void deleteBatchIdsWorkTask(List<String> list) {
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(OfficeInterface.class)
                .deleteBatchIdsWorkTask(body().put("workTaskIdList",list).build()), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                // A false Boolean from the server is reported as a failed delete.
                showDeleteResult(o);
            }

            private void showDeleteResult(Boolean o) {
                if (findView(MineTaskContact.TaskDeleteView.class) != null) {
                    // Boolean.FALSE.equals avoids unboxing a null result. A null result counts as
                    // success, so only an explicit false reaches the fail callback, and it does so
                    // with a null message.
                    if (Boolean.FALSE.equals(o)) {
                        findView(MineTaskContact.TaskDeleteView.class).mineTaskDeleteViewFail(null);
                    } else {
                        findView(MineTaskContact.TaskDeleteView.class).mineTaskDeleteViewSuc();
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (findView(MineTaskContact.TaskDeleteView.class) != null) {
                    // A transport or server failure passes the exception's message on, and that
                    // message can itself be null.
                    findView(MineTaskContact.TaskDeleteView.class).mineTaskDeleteViewFail(e.getMessage());
                }
            }
        });
    }
}
