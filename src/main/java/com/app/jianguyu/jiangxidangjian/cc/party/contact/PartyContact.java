/*
 * Defines the MVP contracts for party organisation life screens. Each nested view interface
 * extends View2 and lists the callbacks that one screen receives. The single abstract Presenter, a
 * MultiPresenter, declares every request those screens can send. Requests and callbacks pair up by
 * name: getMeetingRecord is answered by getMeetingRecordSuc, and exportMeetingRecord ends in
 * exportMeetingRecordSuc or exportMeetingRecordFail. Some callbacks carry the same kind of value
 * the request took, such as a keyword, a refresh flag or an id with an event type, so a view can
 * tell which request a reply belongs to. A screen implements only the view interfaces whose
 * callbacks it needs.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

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
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.ArrayList;
import java.util.List;

public interface PartyContact {

    interface ConfigurationTypeView extends View2 {
        void getTypeSuc(List<ConfigurationBean> list);
    }


    /**
     * Receives one boolean, the result of urlAccessible, which takes the caller's origin, the URL
     * and a type string.
     */
    interface UrlAccessibleView extends View2 {
        void urlAccessibleSuc(boolean param);
    }

    /**
     * getActivityType takes no arguments and answers through getActivityTypeSuc or
     * getActivityTypeFail. getWorkType pages by pageIndex and filters by keyword under a
     * businessRefMainId, and it answers with one WorkTypesBean rather than a list.
     */
    interface ActivityTypeView extends View2 {

        void getActivityTypeSuc(List<ActivityTypesBean> list);

        void getActivityTypeFail();

        void getWorkTypeSuc(WorkTypesBean workTypesBean);
    }

    /**
     * Answers getActivityGroup(keyword); only the failure callback carries a message string.
     */
    interface ActivityGroupView extends View2 {

        void getActivityGroupSuc(List<ActivityGroupBean> list);

        void getActivityGroupFail(String message);

    }

    /**
     * Receives the answer to getGroupCodeByTypeCode, which narrows its results by a parent code
     * and a keyword.
     */
    interface GroupCodeView extends View2 {
        void getGroupCodeSuc(List<GroupCodeBean> groupCodeBeans);
    }

    /**
     * Extends View2 by its fully qualified name, which is the same type as the imported View2.
     * getBusinessId takes no arguments, so its id reaches the screen only through
     * getBusinessIdSuc.
     */
    interface BusinessIdView extends com.evverio.component.mvp.View2 {

        void getBusinessIdSuc(String businessId);

    }

    /**
     * Serves three requests: getOpinionList(issueId) returns a page result, while updateOpinion
     * and addOpinionPersonList each report a single boolean.
     */
    interface OpinionView extends View2 {
        void getOpinionListSuc(BPPageResult<OpinionCollectBean> result);

        void updateOpinionSuc(boolean b);

        void addOpinionPersonListSuc(boolean b);
    }

    interface OrganizeLifeInfoView extends View2 {
        void getInfoSuc(EventMeetingInfoBean info);

        void getInfoFail(String message);
    }

    /**
     * Serves three presenter methods. saveOrganizeLifeData reports either the saved id or a
     * failure message. createOrganizeLife and updateOrganizeLife each report a success message,
     * and no failure callback is declared for them here.
     */
    interface OrganizeLifeSaveView extends View2 {
        void saveOrganizeLifeDataSuc(String id);

        void saveOrganizeLifeDataFail(String message);

        void createOrganizeLifeSuc(String successMeg);

        void updateOrganizeLifeSuc(String successMeg);
    }


    /**
     * getRelatedWorkTaskFinishedList answers with a BPPageResult, while addWorkTaskActivity and
     * deleteWorkTaskActivity each answer with a single boolean.
     */
    interface AssociatedTaskView extends View2 {

        void getRelatedWorkTaskFinishedListSuc(BPPageResult<AssociatedTaskAndActivityBean> results);

        void addWorkTaskActivitySuc(boolean param);

        void deleteWorkTaskActivitySuc(boolean param);

    }


    interface FileListView extends View2 {

        void getFileListSuc(List<FileBean> files);

    }

    /**
     * Hands back the keyword together with the files, so a search screen can compare it with the
     * term currently entered before showing the results.
     */
    interface FileListWithKeyView extends View2 {

        void getFileListWithKeySuc(List<FileBean> results, String keyword);

    }

    interface MeetingInfoPageView extends View2 {
        void getMeetingInfoPageSuc(BPPageResult<EventMeetingInfoBean> result);
    }

    interface MeetingInfoView extends View2 {
        void getEventMeetingInfoSuc(EventMeetingInfoBean result);
    }

    interface MeetingParticipantsView extends View2 {
        void getEventMeetingParticipantsSuc(ParticipantsBean result);
    }

    /**
     * The tab index travels next to the page result, so one view can route replies for several
     * tabs. The request, getEventMeetingAssociatedInfo, passes a type together with the meeting
     * id.
     */
    interface MeetingAssociatedInfoView extends View2 {
        void getEventMeetingAssociatedInfoSuc(int tabIndex, BPPageResult<MeetingAssociatedStudyBean> result);
    }

    /**
     * The export callback carries an id and an event type, the same pair of values that
     * exportMeetingRecord takes.
     */
    interface MeetingRecordView extends View2 {
        void getMeetingRecordSuc(ArrayList<ActivityRecordBean> results);

        void exportMeetingRecordSuc(String id, int eventType);

        void exportMeetingRecordFail();
    }

    /**
     * Confirms or rejects updateActivityRecord, which sends back an ArrayList of the same
     * ActivityRecordBean type that getMeetingRecordSuc delivers.
     */
    interface ActivityRecordUpdateView extends View2 {
        void updateActivityRecordSuc();

        void updateActivityRecordFail();

    }


    interface MeetingApplyView extends View2 {

        void getMeetingApplyInfoSuc(MeetingApplyInfoBean result);
    }

    interface DutyView extends View2 {
        void saveDutySuc(boolean param);
    }


    interface SpeakMaterialListView extends View2 {
        void getSpeakMaterialListSuc(BPPageResult<SpeakMaterialBean> result);
    }

    interface SpeakMaterialUpdateView extends View2 {
        void updateSpeakMaterialSuc(boolean param);
    }


    /**
     * Answers getMeetingRecordTopicSpeak, which is keyed by both a user id and a record id.
     */
    interface MeetingTopicSpeakView extends View2 {
        void getMeetingRecordTopicSpeakSuc(List<MeetingRecordTopicSpeakBean> result);


        void getMeetingRecordTopicSpeakFail();
    }

    /**
     * Confirms updateMeetingRecordTopicSpeak, which takes a list of the same bean type that
     * getMeetingRecordTopicSpeakSuc returns.
     */
    interface MeetingTopicSpeakUpdateView extends View2 {
        void updateMeetingRecordTopicSpeakSuc();

        void updateMeetingRecordTopicSpeakFail();
    }

    interface SpeakMaterialView extends View2 {
        void getSpeakMaterialSuc(String url);
    }

    interface OpinionExpressView extends View2 {
        void expressComprehensiveOpinionSuc(boolean b);
    }

    /**
     * The comment and comment-image callbacks carry the refresh flag that getComments and
     * getCommentImage take, so the view knows which kind of load each page belongs to. Liked and
     * collected state, voted status and vote details arrive through separate callbacks.
     */
    interface ActivityInfoView extends View2 {
        void getCommentsSuc(BPPageResult<ActivityInformationItemBean.CommentContent> results, boolean refresh);

        void getVotedStatusSuc(VotedStatusBean result);

        void getCommentImageSuc(BPPageResult<ActivityInformationItemBean.Photo> result, boolean refresh);

        void getCollectedAndLikedSuc(CollectedAndLikedBean result);

        void getVoteDetailSuc(List<VoteDetailBean> result);
    }

    /**
     * Answers AddActivityComment, which takes its whole payload as one ActivityCommentBean.
     */
    interface ActivityCommentView extends View2 {
        void AddActivityCommentSuc();

        void AddActivityCommentFail();
    }

    /**
     * Answers requestIssueList, which pages by pageNo and pageSize and filters by issueTitle.
     */
    interface IssueListView extends View2 {

        void requestIssueListSuc(IssueListBean result);

    }


    interface IssueModelCreateView extends View2 {
        void createIssueModelSuc(String result);
    }

    /**
     * Declares every request for all the views above, so a concrete presenter must implement all
     * of them even when a screen uses only a few.
     */
    abstract class Presenter extends MultiPresenter {

        public abstract void getBusinessId();

        public abstract void getOrganizeLifeInfo(String id);

        public abstract void getOpinionList(String issueId);

        public abstract void updateOpinion(String sn, String id, String value);

        public abstract void addOpinionPersonList(String ids, String name, List<NextUsersBean> nextUsers);

        /**
         * Takes the whole meeting form as separate arguments. startTime and endTime are longs, and
         * topics, attendees, photos, attachments and labels are passed as lists.
         */
        public abstract void createOrganizeLife(String id, String title, String userType, String content, long startTime, long endTime, int repeat, String addrPrefix, String session, String sessionTime, List<EventMeetingInfoBean.UaMeetingTopicVoListBean> topics, List<EventMeetingInfoBean.AttendeesListBean> attendeesList, String addrOwner, String addrId, int addrType, int placeType, int lessonType, String cc, String meetingLabel, String contentKey, int contentType, String contentId, String styleType, String photoKey, String attachmentKey, List<String> photos, List<String> attachments, int isPublic, List<EventMeetingInfoBean.MeetingLabelVoListBean> labelVoList);


        /**
         * Takes the same argument list as createOrganizeLife minus meetingLabel; labels still
         * arrive through labelVoList.
         */
        public abstract void saveOrganizeLifeData(String id, String title, String userType, String content, long startTime, long endTime, int repeat, String addrPrefix, String session, String sessionTime, List<EventMeetingInfoBean.UaMeetingTopicVoListBean> topics, List<EventMeetingInfoBean.AttendeesListBean> attendeesList, String addrOwner, String addrId, int addrType, int placeType, int lessonType, String cc, String contentKey, int contentType, String contentId, String styleType, String photoKey, String attachmentKey, List<String> photos, List<String> attachments, int isPublic, List<EventMeetingInfoBean.MeetingLabelVoListBean> labelVoList);


        /**
         * Its argument list matches createOrganizeLife exactly, including meetingLabel, so the
         * same collected form values fit either call.
         */
        public abstract void updateOrganizeLife(String id, String title, String userType, String content, long startTime, long endTime, int repeat, String addrPrefix, String session, String sessionTime, List<EventMeetingInfoBean.UaMeetingTopicVoListBean> topics, List<EventMeetingInfoBean.AttendeesListBean> attendeesList, String addrOwner, String addrId, int addrType, int placeType, int lessonType, String cc, String meetingLabel, String contentKey, int contentType, String contentId, String styleType, String photoKey, String attachmentKey, List<String> photos, List<String> attachments, int isPublic, List<EventMeetingInfoBean.MeetingLabelVoListBean> labelVoList);


        /**
         * Paged query filtered by keyword and scoped by associationBizKey; the result returns
         * through AssociatedTaskView.
         */
        public abstract void getRelatedWorkTaskFinishedList(int pageNo, int pageSize, String keyword, String associationBizKey);

        /**
         * Links the ids in recordVoList to associationBizKey, whereas deleteWorkTaskActivity takes
         * only the ids.
         */
        public abstract void addWorkTaskActivity(String cc, String associationBizKey, List<String> recordVoList);

        public abstract void deleteWorkTaskActivity(List<String> recordVoList);

        public abstract void requestIssueList(int pageNo, int pageSize, String issueTitle);

        /**
         * The association fields mix types: associationExtra and beenIssuedId are longs, while the
         * flag and the type are ints. The result returns as a String through IssueModelCreateView.
         */
        public abstract void createIssueModel(String associationBizKey, long associationExtra, int associationFlag, int associationType, long beenIssuedId);


        /**
         * The result goes to FileListView or FileListWithKeyView; only the second receives the
         * keyword back.
         */
        public abstract void getFileList(String fileKey, String keyword);

        public abstract void urlAccessible(String from, String url, String type);

        public abstract void exportMeetingRecord(String id, int eventType);

        public abstract void AddActivityComment(ActivityCommentBean params);

        public abstract void getCollectedAndLiked(String associationBizKey);

        /**
         * Needs both the association key and the option ids, whereas getVoteDetail takes only the
         * option ids and answers with a list.
         */
        public abstract void getVotedStatus(String associationBizKey, List<String> optionId);

        public abstract void getVoteDetail(List<String> optionId);

        public abstract void getComments(String associationBizKey, boolean refresh);

        public abstract void getCommentImage(String associationBizKey, boolean refresh);

        public abstract void getEventMeetingParticipants(String id);

        public abstract void getEventMeetingInfo(String id);

        public abstract void getEventMeetingAssociatedInfo(String id, int type);

        public abstract void getMeetingRecord(String id);

        /**
         * getMeetingApplyInfo and saveDuty are both keyed by gcode; saveDuty reports a boolean
         * through DutyView.
         */
        public abstract void getMeetingApplyInfo(String gcode);

        public abstract void saveDuty(String gcode, String duty);

        /**
         * Sends one whole SpeakMaterialBean, the same type that getSpeakMaterialList(userId)
         * returns in a page; the outcome arrives as a boolean.
         */
        public abstract void updateMySpeakMaterial(SpeakMaterialBean result);

        public abstract void getSpeakMaterialList(String userId);

        public abstract void updateActivityRecord(ArrayList<ActivityRecordBean> array);

        public abstract void getMeetingRecordTopicSpeak(String userId, String recordId);

        public abstract void getActivityGroup(String keyword);

        public abstract void getGroupCodeByTypeCode(String parentCode, String keyword);

        public abstract void updateMeetingRecordTopicSpeak(List<MeetingRecordTopicSpeakBean> params);

        public abstract void getWorkType(String businessRefMainId, int pageIndex, String keyword);

        public abstract void getActivityType();

        /**
         * Answers through OpinionExpressView with a single boolean.
         */
        public abstract void expressComprehensiveOpinion(String comprehensiveOpinionFileId, String id, String comprehensiveOpinion);

    }

}
