/*
 * Sends election-delay application requests to the party service: submitting an application,
 * reading one by two ids or by a single id, and updating one. Each method passes its service call
 * to subscribeOn with an anonymous HttpSubscriber2, whose onSuccess forwards to a local
 * handleSuccess that reports to a view interface found with findView. Parameters go to the service
 * as given, with no JSON body built here. Failures reach the views as no-argument callbacks, so no
 * error detail is passed on.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.DelayedApplyBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.DelayedApplyParams;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.ElectionDelayedContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

public class ElectionDelayedPresenter extends ElectionDelayedContact.Presenter {

    @Override
    public void delayedApply(DelayedApplyParams params) {
        // DelayedApplyParams goes to electionDelayedApply as is, so any encoding of it is left to
        // the service interface.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).electionDelayedApply(params), new HttpSubscriber2<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // The Integer result is not passed on, because delayedApplySuc takes no
                // data.
                handleSuccess(data);
            }

            public void handleSuccess(Integer bean) {
                findView(ElectionDelayedContact.DelayedApplyView.class).delayedApplySuc();
            }

            // The Throwable is ignored, so the view gets only a signal that the submission failed.
            @Override
            public void onFail(Throwable throwable) {
                findView(ElectionDelayedContact.DelayedApplyView.class).delayedApplyFail();
            }
        });
    }

    @Override
    public void delayedApplyDetail(String delayedId,String voteId) {
        // Looks up an application by delayedId and voteId, and the result uses the same
        // DelayedDetailView callbacks as delayedDetailById, so the view cannot tell which lookup
        // produced a reply.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).electionDelayedDetail(delayedId,voteId), new HttpSubscriber2<DelayedApplyBean>() {
            @Override
            public void onSuccess(DelayedApplyBean data) {
                handleSuccess(data);
            }

            public void handleSuccess(DelayedApplyBean bean) {
                findView(ElectionDelayedContact.DelayedDetailView.class).delayedDetailByIdSuc(bean);
            }

            @Override
            public void onFail(Throwable throwable) {
                findView(ElectionDelayedContact.DelayedDetailView.class).delayedDetailByIdFail();
            }
        });
    }


    /**
     * A single-id lookup that reports to the same success and failure callbacks as
     * delayedApplyDetail.
     */
    @Override
    public void delayedDetailById(String id) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).electionDelayedDetailById(id), new HttpSubscriber2<DelayedApplyBean>() {
            @Override
            public void onSuccess(DelayedApplyBean data) {
                handleSuccess(data);
            }

            public void handleSuccess(DelayedApplyBean bean) {
                findView(ElectionDelayedContact.DelayedDetailView.class).delayedDetailByIdSuc(bean);
            }

            @Override
            public void onFail(Throwable throwable) {
                findView(ElectionDelayedContact.DelayedDetailView.class).delayedDetailByIdFail();
            }
        });
    }

    @Override
    public void electionDelayedApplyUpdate(String delayedApplyId,DelayedApplyParams bean) {
        // The application id is passed as its own argument, separate from the updated params.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).electionDelayedApplyUpdate(delayedApplyId,bean), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The Boolean is not inspected. Any successful response, including false,
                // reaches delayedApplyUpdateSuc.
                handleSuccess(data);
            }

            public void handleSuccess(Boolean bean) {
                findView(ElectionDelayedContact.DelayedApplyUpdateView.class).delayedApplyUpdateSuc();
            }

            // As with the other calls, the error is dropped and only delayedApplyUpdateFail is
            // signalled.
            @Override
            public void onFail(Throwable throwable) {
                findView(ElectionDelayedContact.DelayedApplyUpdateView.class).delayedApplyUpdateFail();
            }
        });
    }
}
