/*
 * Pages through submitted reports and deletes one by id. The list call takes a RequestBody that
 * the caller has already built, picks the page with getPage(reset) at 20 per page, and passes the
 * raw page of RSMap rows with the reset flag to ReportCommitListView. A delete is sent as a record
 * update and reports the position with a true or false outcome to DelReportCommitView.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.ReportCommitContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.mvp.RequestParams;

import okhttp3.RequestBody;

public class ReportCommitPresenter extends ReportCommitContact.Presenter {

    @Override
    public void getReportCommitList(final boolean reset, RequestBody map) {
        // The filter body comes from the caller as it is, and only the page number and page size
        // 20 are added here.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getReportCommitList(map, getPage(reset), 20), new HttpSubscriber2<BPPageResult<RSMap>>() {
            @Override
            public void onSuccess(BPPageResult<RSMap> data) {
                handleResult(data);
            }

            public void handleResult(BPPageResult<RSMap> bpPage) {
                findView(ReportCommitContact.ReportCommitListView.class).applyPage(reset, bpPage);
            }

            @Override
            public void onFail(String errMsg) {
                // The reset flag goes back with the message, so the view can tell a failed reload
                // from a failed load-more.
                findView(ReportCommitContact.ReportCommitListView.class).onFail(reset, errMsg);
            }
        });
    }

    @Override
    public void delReportCommit(int position, String id) {
        // The delete sends the id with isDeleted set to the string "1", not a number.
        RequestParams requestParams = RequestParams.create().put("id", id).put("isDeleted", "1");
        RequestBody requestBody = requestParams.toRequestBody();
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).delReportCommit(requestBody), new HttpSubscriber2<BPPageResult<Boolean>>() {
            @Override
            public void onSuccess(BPPageResult<Boolean> data) {
                handleResult(data);
            }

            public void handleResult(BPPageResult<Boolean> result) {
                // The response page is not examined, so any reply that arrives is reported as true
                // for the row at position.
                findView(ReportCommitContact.DelReportCommitView.class).delReportCommitSuc(position, true);
            }

            @Override
            public void onFail(Throwable throwable) {
                findView(ReportCommitContact.DelReportCommitView.class).delReportCommitSuc(position, false);
            }
        });
    }
}
