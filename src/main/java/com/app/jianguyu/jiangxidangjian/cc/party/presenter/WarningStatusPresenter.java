/*
 * Drives the warning screens through the main service's PartyInterface: loading tabs, paging the
 * warning list, ignoring one warning, and sending reminders for one warning or for a whole type.
 * Tab results go to WarningTabsView and everything else goes to WarningListView. The list request
 * gets its page number from getPage(refresh), and the same refresh flag is passed back with the
 * data so the view knows which page the results belong to. Tab and list failures are dropped
 * silently, while the three action calls report failure through a fixed view call.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.warningStatus.WarningListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.warningStatus.WarningStatusTagsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.WarningStatusContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.List;

public class WarningStatusPresenter extends WarningStatusContact.Presenter {
    @Override
    public void getWarningTabs() {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .getWarningTabs(),
                new HttpSubscriber2<List<WarningStatusTagsBean>>() {
                    @Override
                    public void onSuccess(List<WarningStatusTagsBean> data) {
                        showWarningTabs(data);
                    }

                    // Left empty, so a failed tab load leaves the tabs view untouched.
                    @Override
                    public void onFail(Throwable throwable) {

                    }

                    private void showWarningTabs(List<WarningStatusTagsBean> warningStatusTagsBeans) {
                        findView(WarningStatusContact.WarningTabsView.class)
                                .getWarningTabsSuc(warningStatusTagsBeans);
                    }
                });
    }

    @Override
    public void getWarningList(boolean refresh, int type) {
        // Page size is fixed at 20; the page number comes from getPage with the refresh flag.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .getWarningList(type,getPage(refresh),20),
                new HttpSubscriber2<WarningListBean>() {
                    @Override
                    public void onSuccess(WarningListBean data) {
                        showWarningList(data);
                    }

                    // Left empty; a failed page load sends nothing to the list view.
                    @Override
                    public void onFail(Throwable throwable) {

                    }

                    private void showWarningList(WarningListBean warningListBean) {
                        findView(WarningStatusContact.WarningListView.class)
                                .showWarningList(warningListBean,refresh);
                    }
                });
    }


    @Override
    public void ignoreWarning(String id,final int type, final int position) {
        // The current user's id from UserSession is sent with the warning type and id.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .ignoreWarning(type, id, UserSession.getInstance().getUserId()),
                new HttpSubscriber2<WarningListBean>() {
                    @Override
                    public void onSuccess(WarningListBean data) {
                        showIgnoreResult(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // On failure the list view is switched to its empty state.
                        findView(WarningStatusContact.WarningListView.class)
                                .showEmpty();
                    }

                    // The response body is not read; success only removes the row at the position
                    // the caller supplied.
                    private void showIgnoreResult(WarningListBean data) {

                        findView(WarningStatusContact.WarningListView.class)
                                .removeWarning(position);
                    }
                });
    }

    @Override
    public void remind(String id,int type, String code) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .remindWarning(type, id,code),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        showRemindResult(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // On failure, refreshing is turned off.
                        findView(WarningStatusContact.WarningListView.class)
                                .setRefreshing(false);
                    }

                    private void showRemindResult(Boolean success) {
                        // The server's Boolean result sets the refreshing state directly: true
                        // keeps it on and false turns it off.
                        findView(WarningStatusContact.WarningListView.class)
                                .setRefreshing(success.booleanValue());
                    }
                });
    }

    @Override
    public void remindAll(int type) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .remindAllWarning(type),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        showRemindAllResult(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // On failure, load-more is disabled.
                        findView(WarningStatusContact.WarningListView.class)
                                .setLoadMoreEnabled(false);
                    }

                    private void showRemindAllResult(Boolean success) {

                        // The Boolean result from remind-all sets whether load-more is enabled.
                        findView(WarningStatusContact.WarningListView.class)
                                .setLoadMoreEnabled(success);
                    }
                });
    }
}
