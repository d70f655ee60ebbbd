/*
 * Loads pages of letter reports and deletes single reports through the village service. Each
 * result goes to the view that findView returns for the matching contract interface. Listing and
 * deleting run on their own: each call starts one request, and its anonymous subscriber sends
 * success or failure to either the list view or the delete view. The subscriber also hands back
 * the isRefresh flag, or the row position and adapter, so the view can tell which page or row the
 * answer belongs to.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.LetterReportContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.VillageInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.module.jqgj.LetterReportActivity;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.HashMap;

import okhttp3.RequestBody;

public class LetterReportPresenter extends LetterReportContact.Presenter {

    @Override
    public void getLetterReportList(final boolean isRefresh, RequestBody body) {
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(VillageInterface.class)
                        .getLetterReportList(body, 20, getPage(isRefresh)),
                new HttpSubscriber2<BPPageResult<RSMap>>() {
                    public void onFail(String error) {
                        findView(LetterReportContact.LetterReportListView.class)
                                .onFail(isRefresh, error);
                    }

                    public void onSuccess(BPPageResult<RSMap> data) {
                        handleReportPage(data);
                    }

                    void handleReportPage(BPPageResult<RSMap> data) {
                        findView(LetterReportContact.LetterReportListView.class)
                                .applyPage(isRefresh, data);
                    }
                });
    }

    @Override
    public void delete(String id, int position, LetterReportActivity.Adapter adapter) {

        // The report is named only by an "id" entry in the map that createBody turns into the
        // request body.
        HashMap map = new HashMap();
        map.put("id", id);

        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(VillageInterface.class)
                        .deleteLetterReport(createBody(map)),
                new HttpSubscriber2<Boolean>() {
                    // A failed request is reported as deleteResult(false) with the same position
                    // and adapter, so the view handles both outcomes through one method.
                    public void onFail(String error) {
                        findView(LetterReportContact.LetterReportDeleteView.class)
                                .deleteResult(false, position, adapter);
                    }

                    public void onSuccess(Boolean data) {
                        handleDeleteResult(data);
                    }

                    void handleDeleteResult(Boolean data) {
                        // The server's Boolean is passed through as it is, so a false reply
                        // reaches the view exactly like a failed request.
                        findView(LetterReportContact.LetterReportDeleteView.class)
                                .deleteResult(data, position, adapter);
                    }
                });

    }
}
