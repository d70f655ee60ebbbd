/*
 * Fetches the to-do list of priority work in pages of 20 and passes each page to the refresh view
 * that RefreshPresenter provides. The flag picks the page through getPage and travels back with
 * the records, so the view knows whether to replace its list or append to it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.BpPriorityWork;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PriorityWorkInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.annotation.NullView;
import com.evverio.component.mvp.RefreshPresenter;
import com.evverio.component.mvp.View2;
import com.evverio.component.utils.ContextUtils;

/**
 * 重点任务待办列表
 */
@NullView
public class PriorityWorkDealtPresenter extends RefreshPresenter<View2, BpPriorityWork> {

    public void getPriorityWorkListTodo(final boolean flag){
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(PriorityWorkInterface.class)
                        .getPriorityWorkListTodo(getPage(flag), 20, body().toRequestBody()),
                new HttpSubscriber2<BPPageResult<BpPriorityWork>>() {
                    @Override
                    public void onSuccess(BPPageResult<BpPriorityWork> data) {
                        handleResult(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A failure reports the flag with an empty message, so the view gets no
                        // error text to show.
                        getIRefresh().onFail(flag, "");
                    }

                    public void handleResult(BPPageResult<BpPriorityWork> bpPageResult){
                        // The last argument marks the end of the list. It is true when the page is
                        // empty or holds fewer than 20 records, so 13 records give true and stop
                        // further loading, while exactly 20 give false and leave load-more open.
                        getIRefresh().setData(flag, bpPageResult.getRecords(), ContextUtils.isEmpty(bpPageResult.getRecords()) || bpPageResult.getRecords().size() < 20);
                    }
                }
        );
    }
}
