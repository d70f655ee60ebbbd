/*
 * Loads a page of replies for one suggestion and deletes single replies. Both results go to the
 * ReplyContact.ReplyView held in the inherited view field. Requests go through ApiClient's
 * OfficeInterface with plain parameters rather than a JSON body.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest.presenter;

import com.app.jianguyu.jiangxidangjian.bean.PageResult;
import com.app.jianguyu.jiangxidangjian.bean.suggest.ReplyBean;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.suggest.constact.ReplyContact;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ContextUtils;

public class SuggestDetailPresenter extends BasePresenter<ReplyContact.ReplyView> {

    public void requestReplyList(String suggestId, final boolean refresh) {
        // The page comes from getPage(refresh), the size is 20 and the filter is suggestId; the
        // records are read from getList.
        subscribeOn(ApiClient.getInstance().getOfficeInterface().getReplyInfo(getPage(refresh), 20, suggestId), new HttpSubscriber2<PageResult<ReplyBean>>() {
            @Override
            public void onSuccess(PageResult<ReplyBean> o) {
                handleReplyPage(o);
            }

            @Override
            public void onFail(Throwable e) {
                // An empty message is passed, so the view supplies the wording.
                view.replyListFail(refresh, "");
            }

            public void handleReplyPage(PageResult<ReplyBean> pageResult) {
                view.replyListSuc(refresh, pageResult.getList(), ContextUtils.isEmpty(pageResult.getList()));
            }
        });
    }

    public void deleteReply(final int position, String id) {
        subscribeOn(ApiClient.getInstance().getOfficeInterface().deleteSuggestReply(id), new HttpSubscriber2<String>("") {
            @Override
            public void onSuccess(String o) {
                handleDeleteResult(o);
            }

            @Override
            public void onFail(Throwable e) {
                view.deleteReplyFail("删除回复失败");
            }

            public void handleDeleteResult(String s) {
                // The returned string is ignored: any successful response reports back the
                // position the caller gave.
                view.deleteReplySuc(position);
            }
        });
    }
}
