/*
 * Manages the links between a task and meeting activities: it lists them, adds one, removes one,
 * updates its extra content and switches a link to another meeting. Each request builds a map body
 * with createBody and sends the outcome to its own view interface found with findView, so a screen
 * has to implement only the views for the actions it uses. In every write request the taskId
 * argument goes under the key activityId and the activityId argument under businessId, so callers
 * must pass them in that order. No success handler checks the Boolean the server returns.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityRelatedBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.RelatedMeetingContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelatedMeetingPresenter extends RelatedMeetingContact.Presenter {

    @Override
    public void requestRelatedMeetingList(String topId) {
        // Lists the meetings linked to topId and passes the list to the view unchanged. Any
        // failure calls the view's fail method, with no message.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                      .relatedMeetingList(topId),
                new HttpSubscriber2<List<ActivityRelatedBean>>() {
                    @Override
                    public void onSuccess(List<ActivityRelatedBean> data) {
                        handleList(data);
                    }

                    public void handleList(List<ActivityRelatedBean> list) {
                        findView(RelatedMeetingContact.RelatedMeetingListView.class).requestRelatedMeetingListSuc(list);
                    }
                    @Override
                    public void onFail(Throwable throwable) {
                        findView(RelatedMeetingContact.RelatedMeetingListView.class).requestRelatedMeetingListFail();
                    }
                }
        );
    }

    @Override
    public void requestRelatedMeetingRemove(String taskId, String activityId, String content, int position) {
        Map<String, Object> params = new HashMap<>();
        // The keys cross over: taskId is sent as activityId and activityId as businessId.
        params.put("activityId", taskId);
        params.put("businessId", activityId);
        params.put("content", content);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                      .relatedMeetingRemove(createBody(params)),
                new HttpSubscriber2<Boolean>(true) {
                    @Override
                    public void onSuccess(Boolean data) {
                        handleResult(data);
                    }

                    public void handleResult(Boolean isSuc){
                        // The server's Boolean is not checked, so any response that arrives
                        // removes the row at position.
                        findView(RelatedMeetingContact.RemoveRelatedMeetingView.class).removeRelatedMeetingSuc(position);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        findView(RelatedMeetingContact.RemoveRelatedMeetingView.class).removeRelatedMeetingFail();
                    }
                }
        );
    }

    @Override
    public void requestRelatedMeetingNew(String taskId, String activityId, String content, boolean completeFlag) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", taskId);
        params.put("businessId", activityId);
        // content is sent only when it is not empty, so an empty string leaves the key out, while
        // completeFlag is always sent.
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        params.put("completeFlag", completeFlag);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                      .relatedMeetingNew(createBody(params)),
                new HttpSubscriber2<Boolean>(true) {
                    @Override
                    public void onSuccess(Boolean data) {
                        handleResult(data);
                    }

                    public void handleResult(Boolean isSuc){
                        findView(RelatedMeetingContact.RelatedMeetingNewView.class).getRelatedMeetingNewSuc();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        findView(RelatedMeetingContact.RelatedMeetingNewView.class).getRelatedMeetingNewFail();
                    }
                }
        );
    }

    @Override
    public void requestRelatedMeetingUpdateAdditional(String taskId, String activityId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", taskId);
        params.put("businessId", activityId);
        params.put("content", content);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                      .relatedMeetingUpdateAdditional(createBody(params)),
                new HttpSubscriber2<Boolean>(true) {
                    @Override
                    public void onSuccess(Boolean data) {
                        handleResult(data);
                    }

                    public void handleResult(Boolean isSuc) {
                        findView(RelatedMeetingContact.UpdateAdditionalView.class).updateAdditionalSuc();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        findView(RelatedMeetingContact.UpdateAdditionalView.class).updateAdditionalFail();
                    }
                }
        );
    }

    @Override
    public void requestRelatedMeetingChangeRelatedMeeting(String taskId, String activityId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", taskId);
        params.put("businessId", activityId);
        // Here the third argument is sent as originalActivityId, so it carries the meeting being
        // replaced, not text.
        params.put("originalActivityId", content);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                      .relatedMeetingChangeRelatedMeeting(createBody(params)),
                new HttpSubscriber2<Boolean>(true) {
                    @Override
                    public void onSuccess(Boolean data) {
                        handleResult(data);
                    }

                    public void handleResult(Boolean isSuc){
                        // The Boolean result is ignored here too, so any response that arrives
                        // tells the view the switch worked.
                        findView(RelatedMeetingContact.ChangeRelatedMeetingView.class).getRelatedMeetingChangeRelatedMeetingSuc();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        findView(RelatedMeetingContact.ChangeRelatedMeetingView.class).getRelatedMeetingChangeRelatedMeetingFail();
                    }
                }
        );
    }
}
