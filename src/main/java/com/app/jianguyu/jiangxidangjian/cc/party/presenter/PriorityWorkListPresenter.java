/*
 * Fetches the full priority-work list in pages of 20 and passes each page to the refresh view that
 * RefreshPresenter provides. The flag picks the page through getPage and is sent back with the
 * records, so the view can either replace its list or append to it.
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
 * 重点任务列表
 */
@NullView
public class PriorityWorkListPresenter extends RefreshPresenter<View2, BpPriorityWork>{

    public void getPriorityWorkList(final boolean flag){
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(PriorityWorkInterface.class)
                        .getPriorityWorkList(getPage(flag), 20, body().toRequestBody()),
                new HttpSubscriber2<BPPageResult<BpPriorityWork>>() {
                    @Override
                    public void onSuccess(BPPageResult<BpPriorityWork> data) {
                        handleResult(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A failure reports the flag with an empty message and no error text.
                        getIRefresh().onFail(flag, "");
                    }

                    public void handleResult(BPPageResult<BpPriorityWork> bpPageResult){
                        // Only an empty page ends the list here. A short page of 13 records still
                        // leaves load-more open, and loading stops only when a later request
                        // brings back no records.
                        getIRefresh().setData(flag, bpPageResult.getRecords(), ContextUtils.isEmpty(bpPageResult.getRecords()));
                    }
                }
        );
    }

}
