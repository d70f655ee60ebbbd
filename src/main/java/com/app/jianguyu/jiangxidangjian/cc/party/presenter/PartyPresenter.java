/*
 * Turns user actions on the party-activity screens into HTTP calls and routes each reply to a
 * screen callback. Each public method builds its request: path or query arguments, a JSON body
 * from a map, a Gson-serialized list, or the base class's createBody. It hands the PartyInterface
 * call and an anonymous HttpSubscriber2 to the inherited subscribeOn, and the subscriber delivers
 * the reply to the PartyContact view interface that findView returns for that method. Failure
 * handling differs per method: some toast the server message, some call a dedicated fail callback,
 * many reuse the success callback with null, false, an empty list or a fixed message, and a few
 * ignore the error. The organize-life create, update and draft-save calls share private builders
 * that flatten topics, attendees, associated ids, labels and optional approvers into nested JSON
 * arrays.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.party.AssociatedTaskAndActivityBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingAssociatedStudyBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingRecordTopicSpeakBean;
import com.app.jianguyu.jiangxidangjian.bean.party.OpinionCollectBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityCommentBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityInformationItemBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityRecordBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityTypesBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.CollectedAndLikedBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ConfigurationBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.EventMeetingInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.GroupCodeBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.IssueListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.MeetingApplyInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ParticipantsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.SpeakMaterialBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.VoteDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.VotedStatusBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.WorkTypesBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.ActivityGroupBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.pick.util.DateFormatter;
import com.google.gson.Gson;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method picks the PartyContact view interface its result goes to, so one presenter instance
 * feeds many distinct view interfaces. The class's own state is one constant; context, findView,
 * subscribeOn, createBody and getPage come from the base class.
 */
public class PartyPresenter extends PartyContact.Presenter {

    /**
     * Page size for the comment-image feed requested by getCommentImage; the text comments in
     * getComments use a literal 20, so the two feeds are paged with different sizes.
     */
    private static final int commentImagePageSize = 18;

    /**
     * Long.parseLong(meetingId) runs before anything is subscribed, so a null, empty or
     * non-numeric id throws NumberFormatException straight to the caller instead of reaching
     * onFail. getEventMeetingInfo calls the same endpoint; this variant differs only in the view
     * it reports to and in how it handles failure.
     */
    @Override
    public void getOrganizeLifeInfo(String meetingId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getEventMeetingInfo(Long.parseLong(meetingId)),
                new HttpSubscriber2<EventMeetingInfoBean>() {
                    @Override
                    public void onSuccess(EventMeetingInfoBean data) {
                        handleResult(data);
                    }

                    public void handleResult(EventMeetingInfoBean eventMeetingInfoBean) {
                        findView(PartyContact.OrganizeLifeInfoView.class).getInfoSuc(eventMeetingInfoBean);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        // The server message is only written to the debug log, never shown to the
                        // user; the log line is skipped when isUnSubscribe() is true or the error
                        // carries no text.
                        if (!isUnSubscribe() && error != null && !TextUtils.isEmpty(error.getMessage())) {
                            AppLogger.logDebug("WUFS", error.getMessage());
                        }
                        // Runs regardless of subscription state or error text, so the info view
                        // always receives the same fixed user-facing failure message.
                        findView(PartyContact.OrganizeLifeInfoView.class).getInfoFail("获取活动信息失败");
                    }
                });
    }

    /**
     * The param string is sent verbatim as the JSON body, so the caller is responsible for its
     * format; page number and size travel as separate service arguments. A failure only toasts the
     * message while subscribed; IssueListView gets no callback on that path.
     */
    @Override
    public void requestIssueList(int pageNum, int pageSize, String param) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).queryIssueModelList(pageNum, pageSize, requestBody),
                new HttpSubscriber2<IssueListBean>() {

                    @Override
                    public void onSuccess(IssueListBean data) {
                        handleResult(data);
                    }

                    public void handleResult(IssueListBean data) {
                        findView(PartyContact.IssueListView.class).requestIssueListSuc(data);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (!isUnSubscribe() && error != null && !TextUtils.isEmpty(error.getMessage())) {
                            ToastUtils.showShortToast(context, error.getMessage());
                        }
                    }
                });
    }

    /**
     * The body comes from prepareCreateIssueModelParams, which renames the arguments to server
     * keys and can drop terminal. Only success reaches IssueModelCreateView; a failure shows a
     * toast and nothing else.
     */
    @Override
    public void createIssueModel(String lastModule, long userId, int clientType, int terminal, long buId) {
        String param = prepareCreateIssueModelParams(lastModule, userId, clientType, terminal,buId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).createIssueModel(requestBody),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        handleResult(data);
                    }

                    public void handleResult(String data) {
                        findView(PartyContact.IssueModelCreateView.class).createIssueModelSuc(data);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (!isUnSubscribe() && error != null && !TextUtils.isEmpty(error.getMessage())) {
                            ToastUtils.showShortToast(context, error.getMessage());
                        }
                    }
                });
    }


    /**
     * Same endpoint and eager id parsing as getOrganizeLifeInfo, but the bean goes to
     * MeetingInfoView, and a failure only toasts with no view callback.
     */
    @Override
    public void getEventMeetingInfo(String meetingId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getEventMeetingInfo(Long.parseLong(meetingId)),
                new HttpSubscriber2<EventMeetingInfoBean>() {

                    @Override
                    public void onSuccess(EventMeetingInfoBean data) {
                        handleResult(data);
                    }

                    public void handleResult(EventMeetingInfoBean data) {
                        findView(PartyContact.MeetingInfoView.class).getEventMeetingInfoSuc(data);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (!isUnSubscribe() && error != null && !TextUtils.isEmpty(error.getMessage())) {
                            ToastUtils.showShortToast(context, error.getMessage());
                        }
                    }
                });
    }


    /**
     * Unlike most methods here, the subscriber is built with the "result" argument. The
     * participant bean is handed to the view unchanged, and the eager Long.parseLong means a bad
     * id throws before any request.
     */
    @Override
    public void getEventMeetingParticipants(String meetingId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getEventMeetingParticipants(Long.parseLong(meetingId)),
                new HttpSubscriber2<ParticipantsBean>("result") {

                    @Override
                    public void onSuccess(ParticipantsBean data) {
                        handleResult(data);
                    }

                    public void handleResult(ParticipantsBean data) {
                        findView(PartyContact.MeetingParticipantsView.class).getEventMeetingParticipantsSuc(data);
                    }


                    @Override
                    public void onFail(Throwable error) {
                        if (!isUnSubscribe() && error != null && !TextUtils.isEmpty(error.getMessage())) {
                            ToastUtils.showShortToast(context, error.getMessage());
                        }
                    }
                });
    }

    /**
     * meetingId is passed to the service as a string, so no parsing happens and no
     * NumberFormatException can occur. Failures are swallowed entirely and the view hears nothing.
     */
    @Override
    public void getMeetingRecord(String meetingId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getMeetingRecord(meetingId),
                new HttpSubscriber2<ArrayList<ActivityRecordBean>>() {

                    @Override
                    public void onSuccess(ArrayList<ActivityRecordBean> resultData) {
                        handleResult(resultData);
                    }

                    public void handleResult(ArrayList<ActivityRecordBean> data) {
                        // The null check on findView means a reply that arrives when findView
                        // yields no MeetingRecordView is dropped instead of causing a
                        // NullPointerException.
                        if (findView(PartyContact.MeetingRecordView.class) != null)
                            findView(PartyContact.MeetingRecordView.class).getMeetingRecordSuc(data);
                    }


                    @Override
                    public void onFail(Throwable error) {
                    }
                });
    }

    /**
     * Loads a paged result of meeting infos for meetingId. Success and failure both go through
     * getMeetingInfoPageSuc, so the view cannot tell an error from an empty answer except by the
     * null it receives.
     */
    public void getHeartTalkMeetingRecord(String meetingId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getHeartTalkMeetingRecord(meetingId),
                new HttpSubscriber2<BPPageResult<EventMeetingInfoBean>>() {

                    @Override
                    public void onSuccess(BPPageResult<EventMeetingInfoBean> data) {
                        handleResult(data);
                    }

                    public void handleResult(BPPageResult<EventMeetingInfoBean> data) {
                        if (findView(PartyContact.MeetingInfoPageView.class) != null)
                            findView(PartyContact.MeetingInfoPageView.class).getMeetingInfoPageSuc(data);
                    }


                    @Override
                    public void onFail(Throwable error) {
                        // Failure is signalled by passing null to the success callback, so
                        // getMeetingInfoPageSuc must treat null as no data; the same view null
                        // check guards both paths.
                        if (findView(PartyContact.MeetingInfoPageView.class) != null)
                            findView(PartyContact.MeetingInfoPageView.class).getMeetingInfoPageSuc(null);
                    }
                });
    }

    /**
     * Builds the issue-model JSON body; the keys do not follow the parameter names: content goes
     * under content, userId under createBy, buId under unitId, clientType under isDeleted and
     * terminal under modifyBy. Example: content x, userId 7, clientType 1, terminal 0, buId 3
     * yields content x, createBy 7, unitId 3 and isDeleted 1, with no modifyBy key. HashMap gives
     * no fixed key order in the output.
     */
    private String prepareCreateIssueModelParams(String content, long userId, int clientType, int terminal, long buId) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("createBy", userId);
        params.put("unitId", buId);
        params.put("isDeleted", clientType);
        // A terminal of zero leaves the modifyBy key out entirely rather than sending 0.
        if (terminal != 0) {
            params.put("modifyBy", terminal);
        }
        JSONObject jsonObject = new JSONObject(params);
        return jsonObject.toString();
    }

    @Override
    public void getActivityType() {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getActivityType(), new HttpSubscriber2<List<ActivityTypesBean>>("result") {
            @Override
            public void onSuccess(List<ActivityTypesBean> result) {
                handleResult(result);
            }

            public void handleResult(List<ActivityTypesBean> data) {
                findView(PartyContact.ActivityTypeView.class).getActivityTypeSuc(data);
            }

            @Override
            public void onFail(Throwable error) {
                // On failure the view's fail callback runs first and unconditionally, so the
                // screen can leave its loading state even when the toast below is suppressed
                // because the subscription is off or the error has no message.
                findView(PartyContact.ActivityTypeView.class).getActivityTypeFail();
                if (!isUnSubscribe() && error != null && !TextUtils.isEmpty(error.getMessage())) {
                    ToastUtils.showShortToast(context, error.getMessage());
                }
            }
        });
    }

    /**
     * Reports to the same ActivityTypeView as getActivityType, but through getWorkTypeSuc. On
     * failure only a toast may appear; getActivityTypeFail is not called, so the view gets no
     * failure signal for work types.
     */
    @Override
    public void getWorkType(String unitId, int code, String typeCode) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getWorkType(unitId, code, typeCode),
                new HttpSubscriber2<WorkTypesBean>("result") {

                    @Override
                    public void onSuccess(WorkTypesBean data) {
                        handleResult(data);
                    }

                    public void handleResult(WorkTypesBean data) {
                        findView(PartyContact.ActivityTypeView.class).getWorkTypeSuc(data);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (!isUnSubscribe() && error != null && !TextUtils.isEmpty(error.getMessage())) {
                            ToastUtils.showShortToast(context, error.getMessage());
                        }
                    }
                });
    }


    /**
     * Takes no arguments and passes the server's string straight to BusinessIdView; failures only
     * toast.
     */
    @Override
    public void getBusinessId() {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getBusinessId(),
                new HttpSubscriber2<String>("result") {

                    @Override
                    public void onSuccess(String data) {
                        handleResult(data);
                    }

                    public void handleResult(String data) {
                        findView(PartyContact.BusinessIdView.class).getBusinessIdSuc(data);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (!isUnSubscribe() && error != null && !TextUtils.isEmpty(error.getMessage())) {
                            ToastUtils.showShortToast(context, error.getMessage());
                        }
                    }
                });
    }

    /**
     * Flattens the whole form into one JSON body with the builder overload that has no approvers,
     * then posts it to the create endpoint. The builder sends the first argument under id only
     * when it is non-empty, parses createBy as a long, and iterates the topic, attendee, study,
     * document and label lists. A null list or a non-numeric createBy therefore throws before any
     * request is made.
     */
    @Override
    public void createOrganizeLife(String projectName, String title, String unitId, String typeCode, long startTime,
                                   long endTime, int isSign, String address, String latitude, String longitude,
                                   List<EventMeetingInfoBean.UaMeetingTopicVoListBean> uaMeetingTopicVoList,
                                   List<EventMeetingInfoBean.AttendeesListBean> attendeesList, String content,
                                   String sendType, int isCreateChatGroup, int isReport, int isSucceed,
                                   String procedureCode, String createBy, String modifyBy, int isDeleted, String valState,
                                   String customUserIds, String customGroupIds, String customOrgCodes,
                                   List<String> studyInfos,List<String> documentInfos, int isLearningDuration, List<EventMeetingInfoBean.MeetingLabelVoListBean> labelNames) {
        String param = prepareCreateOrganizeLifeParams(projectName, title, unitId, typeCode, startTime, endTime, isSign, address,
                latitude, longitude, uaMeetingTopicVoList, attendeesList, content, sendType, isCreateChatGroup, isReport, createBy,
                modifyBy, isDeleted, valState, customUserIds, customGroupIds, customOrgCodes, studyInfos,documentInfos,isLearningDuration,labelNames);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).createOrganizeLife(requestBody),
                new HttpSubscriber2<String>() {

                    @Override
                    public void onSuccess(String id) {
                        handleResult(id);
                    }

                    public void handleResult(String id) {
                        findView(PartyContact.OrganizeLifeSaveView.class).createOrganizeLifeSuc(id);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (!isUnSubscribe() && error != null && !TextUtils.isEmpty(error.getMessage())) {
                            ToastUtils.showShortToast(context, error.getMessage());
                        }
                        // Failure is reported through createOrganizeLifeSuc with a fixed message
                        // in place of the id, so the view receives a string on both paths and has
                        // to tell them apart itself. The toast before it depends on the
                        // subscription still being active and the error having text.
                        findView(PartyContact.OrganizeLifeSaveView.class).createOrganizeLifeSuc("创建组织生活失败");
                    }
                });
    }

    /**
     * Builds the same body as createOrganizeLife and posts it to the update endpoint. No approver
     * list is ever sent here, because this overload calls the builder variant without
     * approveUsers.
     */
    @Override
    public void updateOrganizeLife(String projectName, String title, String unitId, String typeCode, long startTime,
                                   long endTime, int isSign, String address, String latitude, String longitude,
                                   List<EventMeetingInfoBean.UaMeetingTopicVoListBean> uaMeetingTopicVoList,
                                   List<EventMeetingInfoBean.AttendeesListBean> attendeesList,
                                   String content, String sendType, int isCreateChatGroup, int isReport, int isSucceed, String procedureCode,
                                   String createBy, String modifyBy, int isDeleted, String valState,
                                   String customUserIds, String customGroupIds, String customOrgCodes,
                                   List<String> studyInfos, List<String> documentInfos, int isLearningDuration, List<EventMeetingInfoBean.MeetingLabelVoListBean> meetingLabelVoList) {
        String param = prepareCreateOrganizeLifeParams(projectName,
                title, unitId, typeCode, startTime, endTime, isSign, address,
                latitude, longitude, uaMeetingTopicVoList, attendeesList,
                content, sendType, isCreateChatGroup, isReport,
                createBy, modifyBy, isDeleted, valState, customUserIds, customGroupIds, customOrgCodes, studyInfos,documentInfos, isLearningDuration,meetingLabelVoList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).updateOrganizeLife(requestBody),
                new HttpSubscriber2<String>() {

                    @Override
                    public void onSuccess(String id) {
                        handleResult(id);
                    }

                    public void handleResult(String id) {
                        findView(PartyContact.OrganizeLifeSaveView.class).updateOrganizeLifeSuc(id);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (!isUnSubscribe() && error != null && !TextUtils.isEmpty(error.getMessage())) {
                            ToastUtils.showShortToast(context, error.getMessage());
                        }
                        // As with creation, failure reuses updateOrganizeLifeSuc with a fixed
                        // message in place of the returned id.
                        findView(PartyContact.OrganizeLifeSaveView.class).updateOrganizeLifeSuc("更新组织生活失败");
                    }
                });
    }

    /**
     * Overload that also carries approveUsers. It selects the builder variant that adds them as an
     * array of unitId/userId objects, but only when ContextUtils.isEmpty reports the list
     * non-empty. Replies go to the same updateOrganizeLifeSuc as the other update overload, so the
     * view cannot tell which overload answered.
     */
    public void updateOrganizeLife(String projectName, String title, String unitId, String typeCode, long startTime,
                                   long endTime, int isSign, String address, String latitude, String longitude,
                                   List<EventMeetingInfoBean.UaMeetingTopicVoListBean> uaMeetingTopicVoList,
                                   List<EventMeetingInfoBean.AttendeesListBean> attendeesList,
                                   String content, String sendType, int isCreateChatGroup, int isReport, int isSucceed, String procedureCode,
                                   String createBy, String modifyBy, int isDeleted, String valState,
                                   String customUserIds, String customGroupIds, String customOrgCodes,
                                   List<String> studyInfos, List<String> documentInfos, int isLearningDuration, List<NextUsersBean> approveUsers, List<EventMeetingInfoBean.MeetingLabelVoListBean> meetingLabelVoList) {
        String param = prepareCreateOrganizeLifeParams(projectName,
                title, unitId, typeCode, startTime, endTime, isSign, address,
                latitude, longitude, uaMeetingTopicVoList, attendeesList,
                content, sendType, isCreateChatGroup, isReport,
                createBy, modifyBy, isDeleted, valState, customUserIds, customGroupIds, customOrgCodes, studyInfos,documentInfos, isLearningDuration, approveUsers,meetingLabelVoList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).updateOrganizeLife(requestBody),
                new HttpSubscriber2<String>() {

                    @Override
                    public void onSuccess(String id) {
                        handleResult(id);
                    }

                    public void handleResult(String id) {
                        findView(PartyContact.OrganizeLifeSaveView.class).updateOrganizeLifeSuc(id);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (!isUnSubscribe() && error != null && !TextUtils.isEmpty(error.getMessage())) {
                            ToastUtils.showShortToast(context, error.getMessage());
                        }
                        findView(PartyContact.OrganizeLifeSaveView.class).updateOrganizeLifeSuc("更新组织生活失败");
                    }
                });
    }

    /**
     * Draft save: id fills the builder's first slot, so a non-empty id is sent under the id key
     * and an empty one leaves the key out. Unlike create and update, failure has its own
     * saveOrganizeLifeDataFail callback with a fixed message, and the server text is only logged.
     */
    @Override
    public void saveOrganizeLifeData(String id, String title, String unitId, String typeCode, long startTime,
                                     long endTime, int isSign, String address, String latitude, String longitude,
                                     List<EventMeetingInfoBean.UaMeetingTopicVoListBean> uaMeetingTopicVoList,
                                     List<EventMeetingInfoBean.AttendeesListBean> attendeesList, String content, String sendType, int isCreateChatGroup,
                                     int isReport, int isSucceed, String createBy, String modifyBy, int isDeleted, String valState, String customUserIds,
                                     String customGroupIds, String customOrgCodes,
                                     List<String> studyInfos, List<String> documentInfos, int isLearningDuration,
                                     List<EventMeetingInfoBean.MeetingLabelVoListBean> meetingTimeSignInfo) {
        String param = prepareCreateOrganizeLifeParams(id,
                title, unitId, typeCode, startTime, endTime, isSign, address,
                latitude, longitude, uaMeetingTopicVoList, attendeesList,
                content, sendType, isCreateChatGroup, isReport,
                createBy, modifyBy, isDeleted, valState, customUserIds, customGroupIds, customOrgCodes, studyInfos,documentInfos, isLearningDuration,meetingTimeSignInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).saveOrganizeLifeData(requestBody),
                new HttpSubscriber2<String>() {

                    @Override
                    public void onSuccess(String datas) {
                        handleResult(datas);
                    }

                    public void handleResult(String datas) {
                        findView(PartyContact.OrganizeLifeSaveView.class).saveOrganizeLifeDataSuc(datas);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (!isUnSubscribe() && error != null && !TextUtils.isEmpty(error.getMessage())) {
                            AppLogger.logDebug("WUfS", error.getMessage());
                        }
                        findView(PartyContact.OrganizeLifeSaveView.class).saveOrganizeLifeDataFail("保存草稿失败,请稍后重试");
                    }
                });
    }


    /**
     * The body always has buId; tag is added only for a non-empty key, so null and an empty string
     * both give an untagged query. On failure the view receives an empty list rather than null,
     * after a toast that shows only while subscribed.
     */
    @Override
    public void getFileList(String buId, String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("buId", buId);
        if (!TextUtils.isEmpty(key))
            params.put("tag", key);
        JSONObject jsonObject = new JSONObject(params);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getFileList(requestBody),
                new HttpSubscriber2<List<FileBean>>() {

                    @Override
                    public void onSuccess(List<FileBean> resultData) {
                        handleResult(resultData);
                    }

                    public void handleResult(List<FileBean> data) {
                        findView(PartyContact.FileListView.class).getFileListSuc(data);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (!isUnSubscribe() && error != null && !TextUtils.isEmpty(error.getMessage())) {
                            ToastUtils.showShortToast(context, error.getMessage());
                        }
                        findView(PartyContact.FileListView.class).getFileListSuc(new ArrayList<>());
                    }
                });
    }

    /**
     * Sends exactly the same request as getFileList but reports to FileListWithKeyView and returns
     * the key it was called with, so a screen that issues several tagged queries can match each
     * list to its tag. Failure is silent apart from an empty list delivered with that same key.
     */
    public  void getFileListWithTag(String buId, String key){
        Map<String, Object> params = new HashMap<>();
        params.put("buId", buId);
        if (!TextUtils.isEmpty(key))
            params.put("tag", key);
        JSONObject jsonObject = new JSONObject(params);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getFileList(requestBody),
                new HttpSubscriber2<List<FileBean>>() {

                    @Override
                    public void onSuccess(List<FileBean> resultData) {
                        handleResult(resultData);
                    }

                    public void handleResult(List<FileBean> data) {
                        // key is captured by the anonymous subscriber, which Java allows because
                        // the parameter is effectively final; the value passed back is the
                        // original argument, even when it was empty and no tag was sent.
                        findView(PartyContact.FileListWithKeyView.class).getFileListWithKeySuc(data,key);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.FileListWithKeyView.class).getFileListWithKeySuc(new ArrayList<>(), key);
                    }
                });
    }


    /**
     * Before sending, each record's mainId and recordId are resolved by matching the names typed
     * for it against that record's meeting users. The whole list is then serialized with Gson,
     * resolved ids included. The lookup has to run before serialization, or the body would carry
     * the ids the beans held before.
     */
    @Override
    public void updateActivityRecord(ArrayList<ActivityRecordBean> datas) {
        for (ActivityRecordBean activityRecordBean : datas) {
            // Records with neither name set are skipped by the lookup and keep whatever ids they
            // already hold, but they are still included in the request.
            if(TextUtils.isEmpty(activityRecordBean.getMainName()) && TextUtils.isEmpty(activityRecordBean.getRecordName()))
                continue;
            // The flags ensure only the first matching user sets each id and let the scan stop
            // once both are found. Example: mainName A, recordName B, users A(1), C(2), B(3) set
            // mainId 1 on the first user and recordId 3 on the third, then break. A name left
            // empty never sets its flag, so that scan runs over the whole list.
            boolean isSetMain = false;
            boolean isSetRecord = false;
            // The user list is iterated directly, so a null getMeetingRecordUserVoList throws
            // NullPointerException for any record that has at least one name.
            for (ActivityRecordBean.MeetingRecordUserVoListBean meetingRecordUserVoListBean : activityRecordBean.getMeetingRecordUserVoList()) {
                // Names are compared with equals, so matching is exact and case-sensitive; a name
                // with no matching user leaves the corresponding id unchanged.
                if(!TextUtils.isEmpty(activityRecordBean.getMainName()) && !isSetMain && activityRecordBean.getMainName().equals(meetingRecordUserVoListBean.getMeetingUserName())){
                    activityRecordBean.setMainId(meetingRecordUserVoListBean.getMeetingUserId());
                    isSetMain = true;
                    if(isSetRecord)
                        break;
                }
                // Tested against the same user as the main-name check, so a user whose name equals
                // both names fills both ids in one pass, and the break here then fires because
                // isSetMain is already true.
                if(!TextUtils.isEmpty(activityRecordBean.getRecordName()) && !isSetRecord && activityRecordBean.getRecordName().equals(meetingRecordUserVoListBean.getMeetingUserName())){
                    activityRecordBean.setRecordId(meetingRecordUserVoListBean.getMeetingUserId());
                    isSetRecord = true;
                    if(isSetMain)
                        break;
                }
            }

        }
        // Gson serializes the beans in datas, the caller's own list, so the resolved ids also stay
        // set on the caller's objects after this call returns.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).updateActivityRecord(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(datas))),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String resultData) {
                        handleResult(resultData);
                    }

                    public void handleResult(String data) {
                        findView(PartyContact.ActivityRecordUpdateView.class).updateActivityRecordSuc();
                    }


                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.ActivityRecordUpdateView.class).updateActivityRecordFail();
                    }
                });
    }

    /**
     * id is always sent; each opinion text is included only when non-empty, so a call may carry
     * just one of the two. Example: opinion ok with an empty massesOpinion yields a body holding
     * only id and comprehensiveOpinion. The response content is ignored: the view gets true for
     * any success and false for any failure.
     */
    @Override
    public void expressComprehensiveOpinion(String meetingId, String opinion, String massesOpinion) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", meetingId);
        if(!TextUtils.isEmpty(opinion))
            params.put("comprehensiveOpinion", opinion);
        if(!TextUtils.isEmpty(massesOpinion))
            params.put("theMassesOpinion", massesOpinion);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).expressComprehensiveOpinion(requestBody),
                new HttpSubscriber2<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        findView(PartyContact.OpinionExpressView.class).expressComprehensiveOpinionSuc(true);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.OpinionExpressView.class).expressComprehensiveOpinionSuc(false);
                    }
                });

    }

    /**
     * Sends unitId, userId and url as a JSON body and forwards the server's Boolean. Any failure
     * is reported as false through the same callback, so a false result does not separate a
     * negative answer from a failed request.
     */
    @Override
    public void urlAccessible(String unitId, String userId, String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("unitId", unitId);
        params.put("userId", userId);
        params.put("url", url);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).urlAccessible(requestBody),
                new HttpSubscriber2<Boolean>() {

                    @Override
                    public void onSuccess(Boolean data) {
                        handleResult(data);
                    }

                    public void handleResult(Boolean data) {
                        findView(PartyContact.UrlAccessibleView.class).urlAccessibleSuc(data);
                    }


                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.UrlAccessibleView.class).urlAccessibleSuc(false);
                    }
                });
    }

    /**
     * Both keys are always written, even when content is null or empty. A failure is reported as
     * false through saveDutySuc, the same callback that carries the server's Boolean.
     */
    @Override
    public void saveDuty(String id, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("duty", content);
        JSONObject jsonObject = new JSONObject(params);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).saveDuty(requestBody),
                new HttpSubscriber2<Boolean>() {

                    @Override
                    public void onSuccess(Boolean data) {
                        handleResult(data);
                    }

                    public void handleResult(Boolean data) {
                        findView(PartyContact.DutyView.class).saveDutySuc(data);
                    }


                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.DutyView.class).saveDutySuc(false);
                    }
                });
    }

    /**
     * Builds one JSON object per task id, each repeating the same unitId and activityId, and sends
     * the list as a JSON array. Example: ids t1 and t2 give two objects that differ only in
     * workTaskId. A null or empty workTaskIds list still triggers the request, with an empty array
     * as the body.
     */
    @Override
    public void addWorkTaskActivity(String unitId, String activityId, List<String> workTaskIds) {
        List<Map<String, Object>> paramss = new ArrayList<>();
        if (workTaskIds != null && workTaskIds.size() > 0) {
            for (String workTaskId : workTaskIds) {
                Map<String, Object> params = new HashMap<>();
                params.put("unitId", unitId);
                params.put("activityId", activityId);
                params.put("workTaskId", workTaskId);
                paramss.add(params);
            }
        }
        // Gson turns the list of maps into an array of plain JSON objects; because each map is a
        // HashMap, key order inside each object is not fixed.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramss));
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).addWorkTaskActivity(requestBody),
                new HttpSubscriber2<Boolean>() {

                    @Override
                    public void onSuccess(Boolean data) {
                        handleResult(data);
                    }

                    public void handleResult(Boolean data) {
                        findView(PartyContact.AssociatedTaskView.class).addWorkTaskActivitySuc(data);
                    }


                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.AssociatedTaskView.class).addWorkTaskActivitySuc(false);
                    }
                });
    }

    /**
     * Each object carries only an id key holding one of the given ids. As with adding, a null or
     * empty list still sends an empty array. Results share AssociatedTaskView with the add call
     * but arrive through deleteWorkTaskActivitySuc, and failure is reported as false.
     */
    @Override
    public void deleteWorkTaskActivity(List<String> workTaskIds) {
        List<Map<String, Object>> paramss = new ArrayList<>();
        if (workTaskIds != null && workTaskIds.size() > 0) {
            for (String workTaskId : workTaskIds) {
                Map<String, Object> params = new HashMap<>();
                params.put("id", workTaskId);
                paramss.add(params);
            }
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramss));
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).deleteWorkTaskActivity(requestBody),
                new HttpSubscriber2<Boolean>() {

                    @Override
                    public void onSuccess(Boolean data) {
                        handleResult(data);
                    }

                    public void handleResult(Boolean data) {
                        findView(PartyContact.AssociatedTaskView.class).deleteWorkTaskActivitySuc(data);
                    }


                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.AssociatedTaskView.class).deleteWorkTaskActivitySuc(false);
                    }
                });
    }

    /**
     * Page number, page size, unit and date go straight into the service call as arguments.
     * Failure is reported by passing null to the success callback.
     */
    @Override
    public void getRelatedWorkTaskFinishedList(int pageNum, int pageSize, String unitId, String date) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getRelatedWorkTaskFinishedList(pageNum, pageSize, unitId, date),
                new HttpSubscriber2<BPPageResult<AssociatedTaskAndActivityBean>>() {

                    @Override
                    public void onSuccess(BPPageResult<AssociatedTaskAndActivityBean> result) {
                        handleResult(result);
                    }

                    public void handleResult(BPPageResult<AssociatedTaskAndActivityBean> data) {
                        findView(PartyContact.AssociatedTaskView.class).getRelatedWorkTaskFinishedListSuc(data);
                    }


                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.AssociatedTaskView.class).getRelatedWorkTaskFinishedListSuc(null);
                    }
                });
    }

    /**
     * createBody from the base class turns the bean into the request body. The response text is
     * discarded: the view only learns success or failure through two separate callbacks.
     */
    @Override
    public void AddActivityComment(ActivityCommentBean commentBean) {
        // Overwrites the comment's unitId with the session's unit before the body is built, so any
        // unitId the caller set is discarded, and the change persists on the caller's bean.
        commentBean.unitId = UserSession.getInstance().getUnitId();
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).AddActivityComment(createBody(commentBean)),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        handleResult(data);
                    }

                    public void handleResult(String data) {
                        findView(PartyContact.ActivityCommentView.class).AddActivityCommentSuc();
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.ActivityCommentView.class).AddActivityCommentFail();
                    }
                });
    }

    /**
     * The user id comes from UserSession rather than from an argument, so the collected and liked
     * state is for the session's user. Errors are ignored and the view is not told.
     */
    @Override
    public void getCollectedAndLiked(String activityId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getCollectedAndLiked(activityId,
                UserSession.getInstance().getUserId()), new HttpSubscriber2<CollectedAndLikedBean>() {
            @Override
            public void onSuccess(CollectedAndLikedBean collectedAndLikedBean) {
                handleResult(collectedAndLikedBean);
            }

            public void handleResult(CollectedAndLikedBean collectedAndLikedBean) {
                findView(PartyContact.ActivityInfoView.class).getCollectedAndLikedSuc(collectedAndLikedBean);
            }

            @Override
            public void onFail(Throwable error) {
            }
        });
    }

    /**
     * The page number comes from the base class's getPage(isRefresh), with a fixed size of 20.
     * isRefresh is passed back with the result so the view knows whether the page answers a
     * refresh. Errors are ignored.
     */
    @Override
    public void getComments(String activityId, boolean isRefresh) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getComments(activityId, getPage(isRefresh), 20),
                new HttpSubscriber2<BPPageResult<ActivityInformationItemBean.CommentContent>>() {
                    @Override
                    public void onSuccess(BPPageResult<ActivityInformationItemBean.CommentContent> commentContent) {
                        handleResult(commentContent);
                    }

                    public void handleResult(BPPageResult<ActivityInformationItemBean.CommentContent> commentContent) {
                        findView(PartyContact.ActivityInfoView.class).getCommentsSuc(commentContent, isRefresh);
                    }

                    @Override
                    public void onFail(Throwable error) {
                    }
                });
    }

    /**
     * Uses the same getPage(isRefresh) paging as getComments but requests commentImagePageSize
     * (18) photos per page, and passes isRefresh back in the same way. Errors are ignored.
     */
    @Override
    public void getCommentImage(String activityId, boolean isRefresh) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getCommentImage(activityId, getPage(isRefresh), commentImagePageSize),
                new HttpSubscriber2<BPPageResult<ActivityInformationItemBean.Photo>>() {
                    @Override
                    public void onSuccess(BPPageResult<ActivityInformationItemBean.Photo> commentImages) {
                        handleResult(commentImages);
                    }

                    public void handleResult(BPPageResult<ActivityInformationItemBean.Photo> commentImages) {
                        findView(PartyContact.ActivityInfoView.class).getCommentImageSuc(commentImages, isRefresh);
                    }

                    @Override
                    public void onFail(Throwable error) {
                    }
                });
    }

    /**
     * The activity id is sent under the key meetingId, and no paging arguments are sent even
     * though the result is a page type. Failure passes null to getOpinionListSuc.
     */
    @Override
    public void getOpinionList(String activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("meetingId", activityId);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getOpinionList(requestBody),
                new HttpSubscriber2<BPPageResult<OpinionCollectBean>>() {

                    @Override
                    public void onSuccess(BPPageResult<OpinionCollectBean> bpPageResult) {
                        handleResult(bpPageResult);
                    }

                    public void handleResult(BPPageResult<OpinionCollectBean> bpPageResult) {
                        findView(PartyContact.OpinionView.class).getOpinionListSuc(bpPageResult);
                    }


                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.OpinionView.class).getOpinionListSuc(null);
                    }
                });
    }

    /**
     * personList becomes a bare JSON array of unitId/userId objects via getNextUsers, while
     * activityId and opinionId travel as separate service arguments. A null personList throws
     * NullPointerException inside getNextUsers before any request is made.
     */
    @Override
    public void addOpinionPersonList(String activityId, String opinionId, List<NextUsersBean> personList) {
        JSONArray nextUserArray = getNextUsers(personList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), nextUserArray.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .addOpinionPersonList(activityId, opinionId, requestBody),
                new HttpSubscriber2<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        findView(PartyContact.OpinionView.class).addOpinionPersonListSuc(true);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.OpinionView.class).addOpinionPersonListSuc(false);
                    }
                });
    }

    /**
     * Converts each user into an object holding only unitId and userId, keeping list order. If put
     * throws JSONException, the partly filled object is still appended, so the array has one entry
     * per input. It serves both the opinion person list and approveUsers in the organize-life
     * builder.
     */
    private JSONArray getNextUsers(List<NextUsersBean> data) {
        JSONArray array = new JSONArray();
        for (NextUsersBean nextUsersBean : data) {
            JSONObject object = new JSONObject();
            try {
                object.put("unitId", nextUsersBean.getUnitId());
                object.put("userId", nextUsersBean.getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        return array;
    }

    @Override
    public void updateOpinion(String meetingId, String opinionId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("meetingId", meetingId);
        // opinionId is sent under the key userId and content under meetingOpinion; all three keys
        // are always present. The response body is ignored, and only success or failure reaches
        // the view.
        params.put("userId", opinionId);
        params.put("meetingOpinion", content);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).updateOpinion(requestBody),
                new HttpSubscriber2<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        findView(PartyContact.OpinionView.class).updateOpinionSuc(true);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.OpinionView.class).updateOpinionSuc(false);
                    }
                });
    }

    /**
     * Result and failure go to MeetingTopicSpeakView through separate success and fail callbacks;
     * the fail callback receives no error details.
     */
    @Override
    public void getMeetingRecordTopicSpeak(String meetingId, String topicId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getMeetingRecordTopicSpeak(meetingId,topicId),
                new HttpSubscriber2<List<MeetingRecordTopicSpeakBean>>() {
                    @Override
                    public void onSuccess(List<MeetingRecordTopicSpeakBean> meetingRecordTopicSpeakBeans) {
                        handleResult(meetingRecordTopicSpeakBeans);
                    }

                    public void handleResult(List<MeetingRecordTopicSpeakBean> meetingRecordTopicSpeakBeans) {
                        findView(PartyContact.MeetingTopicSpeakView.class).getMeetingRecordTopicSpeakSuc(meetingRecordTopicSpeakBeans);
                    }


                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.MeetingTopicSpeakView.class).getMeetingRecordTopicSpeakFail();
                    }
                });
    }
    /**
     * Writes go to MeetingTopicSpeakUpdateView rather than the reading view. The list is turned
     * into a body by createBody, and the response object is discarded, so only completion versus
     * failure matters.
     */
    @Override
    public void updateMeetingRecordTopicSpeak(List<MeetingRecordTopicSpeakBean> topicSpeakBeans) {
        RequestBody body = createBody(topicSpeakBeans);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).updateMeetingRecordTopicSpeak(body),
                new HttpSubscriber2<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        findView(PartyContact.MeetingTopicSpeakUpdateView.class).updateMeetingRecordTopicSpeakSuc();
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.MeetingTopicSpeakUpdateView.class).updateMeetingRecordTopicSpeakFail();
                    }
                });
    }


    /**
     * Requests page 1 with size 1000 in a single call, so at most the first 1000 associated items
     * are fetched. type is echoed to the view on both paths, which lets one view issue this for
     * several types and route each reply; failure sends null data with the type.
     */
    @Override
    public void getEventMeetingAssociatedInfo(String activityId, int type) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .getEventMeetingAssociatedInfo(activityId, type, 1, 1000),
                new HttpSubscriber2<BPPageResult<MeetingAssociatedStudyBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<MeetingAssociatedStudyBean> result) {
                        handleResult(result);
                    }

                    public void handleResult(BPPageResult<MeetingAssociatedStudyBean> data) {
                        findView(PartyContact.MeetingAssociatedInfoView.class).getEventMeetingAssociatedInfoSuc(type, data);
                    }


                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.MeetingAssociatedInfoView.class).getEventMeetingAssociatedInfoSuc(type, null);
                    }
                });
    }

    @Override
    public void exportMeetingRecord(String activityId, int recordType) {
        // The service expects an array of ids, so the single activity id is wrapped in a
        // one-element array. recordType is passed back to exportMeetingRecordSuc with the returned
        // string.
        String[] body = {activityId};
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).downloadMeetingRecord(recordType, body),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        handleResult(s);
                    }

                    public void handleResult(String s) {
                        findView(PartyContact.MeetingRecordView.class).exportMeetingRecordSuc(s, recordType);
                    }


                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.MeetingRecordView.class).exportMeetingRecordFail();
                    }
                });
    }

    /**
     * The reply is forwarded only when ContextUtils.isEmpty reports the list non-empty, so an
     * empty or missing list produces no callback. Errors are ignored as well.
     */
    @Override
    public void getVoteDetail(List<String> voteIds) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getVoteDetail(voteIds),
                new HttpSubscriber2<List<VoteDetailBean>>() {
                    @Override
                    public void onSuccess(List<VoteDetailBean> voteDetailBeans) {
                        handleResult(voteDetailBeans);
                    }

                    public void handleResult(List<VoteDetailBean> voteDetailBeans) {
                        if (!ContextUtils.isEmpty(voteDetailBeans))
                            findView(PartyContact.ActivityInfoView.class).getVoteDetailSuc(voteDetailBeans);
                    }


                    @Override
                    public void onFail(Throwable error) {
                    }
                });
    }

    /**
     * User and unit come from UserSession, not from arguments. A null status is dropped without
     * notifying the view, and errors are ignored.
     */
    @Override
    public void getVotedStatus(String activityId, List<String> voteIds) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .getVotedStatus(voteIds, activityId, UserSession.getInstance().getUserId(), UserSession.getInstance().getUnitId()),
                new HttpSubscriber2<VotedStatusBean>() {
                    @Override
                    public void onSuccess(VotedStatusBean type) {
                        handleResult(type);
                    }

                    public void handleResult(VotedStatusBean type) {
                        if (type != null)
                            findView(PartyContact.ActivityInfoView.class).getVotedStatusSuc(type);
                    }

                    @Override
                    public void onFail(Throwable error) {
                    }
                });
    }

    @Override
    public void getActivityGroup(String unitId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getActivityGroup(unitId),
                new HttpSubscriber2<List<ActivityGroupBean>>() {
                    @Override
                    public void onSuccess(List<ActivityGroupBean> activityGroupBeans) {
                        handleResult(activityGroupBeans);
                    }

                    public void handleResult(List<ActivityGroupBean> activityGroupBeans) {
                        findView(PartyContact.ActivityGroupView.class).getActivityGroupSuc(activityGroupBeans);
                    }

                    // The error's message text, not a fixed string, is handed to
                    // getActivityGroupFail.
                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.ActivityGroupView.class).getActivityGroupFail(error.getMessage());
                    }
                });
    }

    /**
     * Like getEventMeetingAssociatedInfo, this fetches page 1 with size 1000 in one request;
     * failure delivers null to the success callback.
     */
    @Override
    public void getSpeakMaterialList(String meetingId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getSpeakMaterialList(1, 1000, meetingId),
                new HttpSubscriber2<BPPageResult<SpeakMaterialBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<SpeakMaterialBean> speakMaterialBeans) {
                        handleResult(speakMaterialBeans);
                    }

                    public void handleResult(BPPageResult<SpeakMaterialBean> speakMaterialBeans) {
                        findView(PartyContact.SpeakMaterialListView.class).getSpeakMaterialListSuc(speakMaterialBeans);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.SpeakMaterialListView.class).getSpeakMaterialListSuc(null);
                    }
                });
    }

    /**
     * Clears the path of every FileBean in both material lists before the body is built, so no
     * paths are sent. The clearing mutates the caller's bean and persists after the call. A null
     * bean skips the clearing but is still passed to createBody. The server's reply string is
     * ignored; the view only gets true or false.
     */
    @Override
    public void updateMySpeakMaterial(SpeakMaterialBean speakMaterialBean) {
        if (speakMaterialBean != null) {
            if(!ContextUtils.isEmpty(speakMaterialBean.getMaterialFiles())){
                for (FileBean fileBean : speakMaterialBean.getMaterialFiles()) {
                    fileBean.setPath(null);
                }
            }
            if(!ContextUtils.isEmpty(speakMaterialBean.getMeetingSpeakFiles())){
                for (FileBean fileBean : speakMaterialBean.getMeetingSpeakFiles()) {
                    fileBean.setPath(null);
                }
            }
        }
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).updateMySpeakMaterial(createBody(speakMaterialBean)),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String type) {
                        handleResult(type);
                    }

                    public void handleResult(String type) {
                        findView(PartyContact.SpeakMaterialUpdateView.class).updateSpeakMaterialSuc(true);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.SpeakMaterialUpdateView.class).updateSpeakMaterialSuc(false);
                    }
                });
    }

    /**
     * unitId and typeCode go in a JSON body rather than as service arguments. Failure delivers
     * null to getGroupCodeSuc, the same callback used for success.
     */
    @Override
    public void getGroupCodeByTypeCode(String unitId, String typeCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("unitId", unitId);
        params.put("typeCode", typeCode);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getGroupCodeByTypeCode(requestBody),
                new HttpSubscriber2<List<GroupCodeBean>>() {

                    @Override
                    public void onSuccess(List<GroupCodeBean> groupCodeBeans) {
                        handleResult(groupCodeBeans);
                    }

                    public void handleResult(List<GroupCodeBean> groupCodeBeans) {
                        findView(PartyContact.GroupCodeView.class).getGroupCodeSuc(groupCodeBeans);
                    }


                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.GroupCodeView.class).getGroupCodeSuc(null);
                    }
                });
    }

    /**
     * Failure delivers null to the same getMeetingApplyInfoSuc callback used for success.
     */
    @Override
    public void getMeetingApplyInfo(String id) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getMeetingApplyInfo(id),
                new HttpSubscriber2<MeetingApplyInfoBean>() {
                    @Override
                    public void onSuccess(MeetingApplyInfoBean meetingApplyInfoBean) {
                        handleResult(meetingApplyInfoBean);
                    }

                    public void handleResult(MeetingApplyInfoBean data) {
                        findView(PartyContact.MeetingApplyView.class).getMeetingApplyInfoSuc(data);
                    }


                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.MeetingApplyView.class).getMeetingApplyInfoSuc(null);
                    }
                });
    }

    /**
     * Fetches the configuration list for a unit and an integer type; failure delivers null to
     * getTypeSuc.
     */
    public void getType(String unitId,int type) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getType(unitId,type),
                new HttpSubscriber2<List<ConfigurationBean>>() {
                    @Override
                    public void onSuccess(List<ConfigurationBean> type) {
                        handleResult(type);
                    }

                    public void handleResult(List<ConfigurationBean> type) {
                        findView(PartyContact.ConfigurationTypeView.class).getTypeSuc(type);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(PartyContact.ConfigurationTypeView.class).getTypeSuc(null);
                    }
                });
    }

    /**
     * 组装创建/更新组织生活的请求参数（含审批人）
     */
    private String prepareCreateOrganizeLifeParams(String projectName, String title,
                                                   String unitId, String typeCode, long startTime, long endTime,
                                                   int isSign, String address, String latitude, String longitude,
                                                   List<EventMeetingInfoBean.UaMeetingTopicVoListBean> uaMeetingTopicVoList,
                                                   List<EventMeetingInfoBean.AttendeesListBean> attendeesList, String content,
                                                   String sendType, int isCreateChatGroup, int isReport,
                                                   String createBy, String modifyBy, int isDeleted, String valState, String procedureCode,
                                                   String customUserIds, String customGroupIds,
                                                   List<String> studyInfos,List<String> documentInfos, int isLearningDuration,
                                                   List<NextUsersBean> approveUsers,
                                                   List<EventMeetingInfoBean.MeetingLabelVoListBean> labelNames) {
        // Both timestamps are turned into text with DateFormatter and the pattern below, so the
        // server receives formatted strings rather than the raw long values.
        Map<String, Object> params = new HashMap<>();
        String startTimeStr = DateFormatter.format(startTime, "yyyy-MM-dd HH:mm:ss");
        String endTimeStr = DateFormatter.format(endTime, "yyyy-MM-dd HH:mm:ss");
        // A null or empty first argument produces a body without an id key; title below follows
        // the same rule.
        if (!TextUtils.isEmpty(projectName))
            params.put("id", projectName);
        if (!TextUtils.isEmpty(title))
            params.put("title", title);
        params.put("unitId", unitId);
        params.put("typeCode", typeCode);
        params.put("startTime", startTimeStr);
        params.put("endTime", endTimeStr);
        params.put("isSign", isSign);
        params.put("address", address);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        // Each nested list is converted to a JSONArray by a helper that iterates it directly, so
        // null for any of the topic, attendee, study, document or label lists throws
        // NullPointerException. An empty list is sent as an empty array.
        params.put("uaMeetingTopicVoList", getUaMeetingTopicVoList(uaMeetingTopicVoList));
        params.put("attendeesList", getAttendeesList(attendeesList));
        params.put("content", content);
        params.put("sendType", sendType);
        params.put("isCreateChatGroup", isCreateChatGroup);
        params.put("isReport", isReport);
        // createBy must be a numeric string: null, empty or non-numeric text throws
        // NumberFormatException here, before any request exists. modifyBy falls back to 0 when
        // empty, so an empty string sends 0 and 15 sends 15.
        params.put("createBy", Long.parseLong(createBy));
        params.put("modifyBy", Long.parseLong(!TextUtils.isEmpty(modifyBy) ? modifyBy : "0"));
        params.put("isDeleted", isDeleted);
        // The keys from here on differ from the parameter names: valState is written under
        // comprehensiveOpinion, customUserIds under secretaryOpinion, and customGroupIds under
        // status.
        params.put("comprehensiveOpinion", valState);
        params.put("procedureCode", procedureCode);
        params.put("secretaryOpinion", customUserIds);
        params.put("status", customGroupIds);
        params.put("studyInfos", getAssociatedList(studyInfos));
        params.put("documentInfos", getAssociatedList(documentInfos));
        params.put("isLearningDuration", isLearningDuration);
        // approveUsers is optional: the key is added only when ContextUtils.isEmpty reports
        // entries, and this is the only difference from the overload below.
        if (!ContextUtils.isEmpty(approveUsers))
            params.put("approveUsers", getNextUsers(approveUsers));
        params.put("meetingLabelVoList", getMeetingLabelVoList(labelNames));
        JSONObject jsonObject = new JSONObject(params);
        // Writes the whole body at error level under this tag on every call, including names, the
        // address and the coordinates from the form.
        Log.e("prepareReqParams", jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * 组装创建/更新组织生活的请求参数
     */
    private String prepareCreateOrganizeLifeParams(String projectName, String title,
                                                   String unitId, String typeCode, long startTime, long endTime,
                                                   int isSign, String address, String latitude, String longitude,
                                                   List<EventMeetingInfoBean.UaMeetingTopicVoListBean> uaMeetingTopicVoList,
                                                   List<EventMeetingInfoBean.AttendeesListBean> attendeesList, String content,
                                                   String sendType, int isCreateChatGroup, int isReport,
                                                   String createBy, String modifyBy, int isDeleted, String valState, String procedureCode,
                                                   String customUserIds, String customGroupIds,
                                                   List<String> studyInfos, List<String> documentInfos, int isLearningDuration,
                                                   List<EventMeetingInfoBean.MeetingLabelVoListBean> labelNames) {
        // Same key-for-key body as the approver variant above, except that approveUsers never
        // appears. Any change to keys or conversions has to be made in both bodies to keep create,
        // update and draft save consistent.
        Map<String, Object> params = new HashMap<>();
        String startTimeStr = DateFormatter.format(startTime, "yyyy-MM-dd HH:mm:ss");
        String endTimeStr = DateFormatter.format(endTime, "yyyy-MM-dd HH:mm:ss");
        if (!TextUtils.isEmpty(projectName))
            params.put("id", projectName);
        if (!TextUtils.isEmpty(title))
            params.put("title", title);
        params.put("unitId", unitId);
        params.put("typeCode", typeCode);
        params.put("startTime", startTimeStr);
        params.put("endTime", endTimeStr);
        params.put("isSign", isSign);
        params.put("address", address);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("uaMeetingTopicVoList", getUaMeetingTopicVoList(uaMeetingTopicVoList));
        params.put("attendeesList", getAttendeesList(attendeesList));
        params.put("content", content);
        params.put("sendType", sendType);
        params.put("isCreateChatGroup", isCreateChatGroup);
        params.put("isReport", isReport);
        params.put("createBy", Long.parseLong(createBy));
        params.put("modifyBy", Long.parseLong(!TextUtils.isEmpty(modifyBy) ? modifyBy : "0"));
        params.put("isDeleted", isDeleted);
        params.put("comprehensiveOpinion", valState);
        params.put("procedureCode", procedureCode);
        params.put("secretaryOpinion", customUserIds);
        params.put("status", customGroupIds);
        params.put("studyInfos", getAssociatedList(studyInfos));
        params.put("documentInfos", getAssociatedList(documentInfos));
        params.put("isLearningDuration", isLearningDuration);
        params.put("meetingLabelVoList", getMeetingLabelVoList(labelNames));
        JSONObject jsonObject = new JSONObject(params);
        Log.e("prepareReqParams", jsonObject.toString());
        return jsonObject.toString();
    }
    /**
     * Copies seven fields per attendee in list order, including the id and meetingId each bean
     * holds. If put throws JSONException, the partly filled object is still appended, so the array
     * length always matches the list.
     */
    private JSONArray getAttendeesList(List<EventMeetingInfoBean.AttendeesListBean> attendeesList) {
        JSONArray jsonArray = new JSONArray();
        for (EventMeetingInfoBean.AttendeesListBean attendeesListBean : attendeesList) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", attendeesListBean.getId());
                jsonObject.put("unitId", attendeesListBean.getUnitId());
                jsonObject.put("meetingId", attendeesListBean.getMeetingId());
                jsonObject.put("userId", attendeesListBean.getUserId());
                jsonObject.put("userName", attendeesListBean.getUserName());
                jsonObject.put("userType", attendeesListBean.getUserType());
                jsonObject.put("signType", attendeesListBean.getSignType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Wraps each id string in an object with a single id key; example: ids a and b become two
     * objects, one with id a and one with id b. The same helper serves both studyInfos and
     * documentInfos.
     */
    private JSONArray getAssociatedList(List<String> ids) {
        JSONArray jsonArray = new JSONArray();
        for (String id : ids) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Copies id, meetingId, topicContent and topicId for each topic, keeping list order.
     */
    private JSONArray getUaMeetingTopicVoList(List<EventMeetingInfoBean.UaMeetingTopicVoListBean> uaMeetingTopicVoList) {
        JSONArray jsonArray = new JSONArray();
        for (EventMeetingInfoBean.UaMeetingTopicVoListBean topicVoListBean : uaMeetingTopicVoList) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", topicVoListBean.getId());
                jsonObject.put("meetingId", topicVoListBean.getMeetingId());
                jsonObject.put("topicContent", topicVoListBean.getTopicContent());
                jsonObject.put("topicId", topicVoListBean.getTopicId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Declared to return Object but always returns a JSONArray, which the enclosing JSONObject
     * nests as an array. Only meetingId and labelName are copied from each label.
     */
    private Object getMeetingLabelVoList(List<EventMeetingInfoBean.MeetingLabelVoListBean> labelVoListBeans) {
        JSONArray jsonArray = new JSONArray();
        for (EventMeetingInfoBean.MeetingLabelVoListBean topicVoListBean : labelVoListBeans) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("meetingId", topicVoListBean.getMeetingId());
                jsonObject.put("labelName", topicVoListBean.getLabelName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }
}
