/*
 * Pages through the priority-work to-do list for a refreshable screen, 20 items per request. Each
 * page or failure goes back to the refresh holder from RefreshPresenter.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.PageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.PriorityWork;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.evverio.component.annotation.NullView;
import com.evverio.component.mvp.RefreshPresenter;
import com.evverio.component.mvp.View2;
import com.evverio.component.utils.ContextUtils;

@NullView
public class PriorityWorkDealtPresenter extends RefreshPresenter<View2, PriorityWork> {
    /**
     * isHead is passed to getPage to pick the page, and back to every getIRefresh call for this
     * request. A failure reports onFail with an empty message.
     */
    public void getPriorityWorkListTodo(boolean isHead){
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                .getPriorityWorkListTodo(body().add("page", getPage(isHead)).add("pageSize",20).build()),
                new HttpSubscriber<PageResult<PriorityWork>>(context) {
                    @Override
                    public void onSuccess(PageResult<PriorityWork> o) {
                        handleResult((PageResult<PriorityWork>) o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getIRefresh().onFail(isHead, "");
                    }

                    public void handleResult(PageResult<PriorityWork> result){
                        // The flag is true for an empty page or one shorter than 20. A page of 13
                        // gives true, while a full page of 20 gives false. The size check only
                        // runs when isEmpty reports false.
                        getIRefresh().setData(isHead, result.getList(),
                                ContextUtils.isEmpty(result.getList()) || result.getList().size() < 20);
                    }
                });
    }
}
