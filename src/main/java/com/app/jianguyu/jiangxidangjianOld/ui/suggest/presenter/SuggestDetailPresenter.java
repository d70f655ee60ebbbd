/*
 * Loads the replies to one suggestion page by page and deletes single replies, passing each
 * outcome to the attached DetailView. Each request goes to subscribeOn with an anonymous
 * HttpSubscriber. Every callback returns early when view is null, so a result that arrives after
 * the view has gone is dropped.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest.presenter;

import com.app.jianguyu.jiangxidangjian.bean.PageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.suggest.ReplyBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.suggest.contract.SuggestDetailContract;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ContextUtils;

public class SuggestDetailPresenter extends BasePresenter<SuggestDetailContract.DetailView> {

    public void requestReplyList(String infoId, final boolean isRefresh) {

        // The page size is fixed at 20. isRefresh chooses the page through getPage and is passed
        // back unchanged in both callbacks.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getReplyInfo(getPage(isRefresh), 20, infoId), new HttpSubscriber<PageResult<ReplyBean>>() {
            @Override
            public void onSuccess(PageResult<ReplyBean> o) {
                handleReplyList((PageResult<ReplyBean>) o);
            }

            @Override
            public void onFail(Throwable e) {
                if (view == null) return;
                // The failure is reported with an empty message.
                view.getSuggestReplyFail(isRefresh, "");
            }

            public void handleReplyList(PageResult<ReplyBean> result) {
                if (view == null) return;
                // isEmptyList is ContextUtils.isEmpty applied to the same list, so the view gets
                // the data and its emptiness flag in one call.
                view.getSuggestReplySuc(isRefresh, result.getList(), ContextUtils.isEmpty(result.getList()));
            }
        });
    }

    public void deleteReply(final int position, String infoReplyId) {

        // This subscriber is built with context, unlike the paged one. The server's string result
        // is ignored.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().deleteSuggestReply(infoReplyId), new HttpSubscriber<String>(context,"") {
            @Override
            public void onSuccess(String o) {
                handleDeleteResult((String) o);
            }

            @Override
            public void onFail(Throwable e) {
              if (view == null) return;
              view.deleteReplyFail("删除回复失败");
            }

            public void handleDeleteResult(String info) {
                if (view == null) return;
                // position is never sent to the server. It only comes back to the view so it can
                // find the deleted reply's row.
                view.deleteReplySuc(position);
            }
        });
    }

}
