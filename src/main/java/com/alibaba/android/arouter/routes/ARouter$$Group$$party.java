/*
 * Builds the routing table for the "party" group: a single method fills a map supplied by the
 * caller, keyed by path string, with one RouteMeta per screen or fragment. Each RouteMeta records
 * five things: the route type, the destination class, a lowercased copy of the path, the group
 * name, and an optional map from extra name to an integer code. No state is kept between calls.
 * Every call to loadInto builds fresh RouteMeta objects and extras maps, and any existing entry
 * with the same key is overwritten. A lookup such as "/party/CandidatesList" against the filled
 * map gives the destination class and the seven extras declared for it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.AddCandidateActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.AddConferenceAssociationActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.BranchCommitteeActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.CandidatesListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.ChangeTermTaskListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.CommitteeManageActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.CommitteeMemberActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.CommitteeMemberDetailActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.ConferenceAssociationActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.ConfirmWorkActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.ElectionDelayedApplyActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.ElectionDelayedApprovalActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.ElectionDelayedDetailActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.ElectionEducationActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.ElectionMethodActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.FillNumActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.FillStringActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.OrganizationSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.RelateActivityActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.ReplyPreviewActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.RequestReportActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.SearchCandidateActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.SelectEnumActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.SelectStringActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.SuggestActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.SuperiorApprovalActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.TermChangePreviewActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.ThoughtWorkActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.UnitActivityListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.WorkReportActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment.ElectionAdvanceApplyFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment.ElectionDelayedApplyFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd.GDChangeTermListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd.GDElectionMethodActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd.GDSupplementChangeTermActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd.GDSupplementRequestReportActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd.GDThreeStepRequestReportActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd.GDTwoStepRequestReportActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.develop.DevelopWebActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport.DutyReportActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport.DutyReportAddActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport.DutyReportDetailActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport.DutyReportResultActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.jqgj.LetterReportActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.jqgj.TwoReportOneCommitActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.ActivityNumActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.ActivityStatisticsActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.ActivityTagSelectActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.AddActivityCommentActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.AddActivityRecordTopicActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.AddHeartToHeartTalkActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.AddSpeakingOutlineActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.AssociatedTaskListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.AttendanceAndParticipantsActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.CommonApprovalActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.CreateOrganizeLifeActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EditActivityRecordActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.FileSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.IssueApprovalCommentsActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.LeaveApprovalActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.LeaveRequestActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.LeaveStateActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.MeetingInstructionsApprovalActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionActivity2;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionProxyActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OpinionPostActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizationJoinActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizationSelectActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeDraftBoxActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListGDActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListSearchGDActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.RichTextEditActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.SpeakContentActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.SyllabusDetailActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.SyllabusEditActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.SyllabusRemindActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.OrganizeLifeChildFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.OrganizeLifeFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.message.WarnReminderActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.povertyRelief.PovertyReliefListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork.FocusWorkActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork.FocusWorkDealtActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork.FocusWorkDetailActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork.FocusWorkProcessActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.todo.CoprocessorActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.todo.NeedDoActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.todo.TodoActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.todo.TodoListFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.todo.TodoMonthFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.todo.TodoMonthGDFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.todo.TodoNotesFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.todo.TodoOrganizeLifeFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.unit.OwnUnitSelectActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.unit.SwitchRoleActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.unit.UnitGroupActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.unit.UnitStatusActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.FourPlusTwoDetailActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.FourPlusTwoListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.FourPlusTwoLoaderActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.FourPlusTwoSearchActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.NewItemsActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.PublicFormSelectActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.SendOpinionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.TagSelectActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.TwoOpenAddActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.TwoOpenDetailActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.TwoOpenLookListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.VillageDiscussionAddActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.VillageDiscussionDetailActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.place.AddPlaceActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.place.PlaceListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity.SuggestionBoxActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity.SuggestionBoxDetailActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity.SuggestionBoxPartyMemberActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity.SuggestionBoxReplyActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity.SuggestionBoxSearchActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic.PublicTypeSelectActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic.ThreeAffairPublicAddActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic.ThreeAffairPublicDetailActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic.ThreeAffairPublicListOrgActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic.ThreeAffairPublicListWebActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic.ThreeAffairPublishListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic.ThreeAffairPublishSearchActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.train.TrainDetailActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.train.TrainLaunchActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.train.TrainListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.train.TrainSettingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.twinHelp.SideTwinHelpActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.twinHelp.TwinHelpActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment.VillageListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment.VillageSentimentActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageStatistics.VillageStatisticsActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.warningStatus.activity.WarningStatusActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup through its one method and declares no fields, so every instance behaves
 * the same. The extras maps are anonymous HashMap subclasses created inside an instance method.
 * Java therefore makes each of them hold a reference to the instance of this class that created
 * it, for as long as the RouteMeta that keeps the map is reachable.
 */
public class ARouter$$Group$$party implements IRouteGroup {

    /**
     * Only writes to atlas. It never reads, clears or checks it, so entries put there under other
     * keys survive. With a null atlas, the first put throws a NullPointerException before any
     * route is registered. There are 137 puts, each under its own key, so the order of the calls
     * matters only if a key were repeated. In that case the later put would replace the earlier
     * entry under the Map contract.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/party/ActivityRemind", RouteMeta.build(RouteType.ACTIVITY, TodoActivity.class, "/party/activityremind", "party", null, -1, -2147483648));
        // The double-brace form creates an anonymous HashMap subclass and fills it in its instance
        // initializer. The order of the puts inside it has no effect on lookups. The integers are
        // codes keyed by extra name. Here month and year share code 3, while unitName and unitId
        // share code 8. Those are the same codes those two names carry in every other entry that
        // lists them.
        atlas.put("/party/ActivityStatistics", RouteMeta.build(RouteType.ACTIVITY, ActivityStatisticsActivity.class, "/party/activitystatistics", "party", new HashMap<String, Integer>() {{put("unitName", 8); put("month", 3); put("year", 3); put("unitId", 8); }}, -1, -2147483648));
        // activityTags uses code 9. The same code is declared for selectUserList under
        // /party/AddCandidate and /party/SyllabusRemind. By contrast, "tags" under
        // /party/TagSelect uses code 8, so a similar name does not mean the same code.
        atlas.put("/party/ActivityTag", RouteMeta.build(RouteType.ACTIVITY, ActivityTagSelectActivity.class, "/party/activitytag", "party", new HashMap<String, Integer>() {{put("activityTags", 9); }}, -1, -2147483648));
        atlas.put("/party/AddActivityComment", RouteMeta.build(RouteType.ACTIVITY, AddActivityCommentActivity.class, "/party/addactivitycomment", "party", null, -1, -2147483648));
        // All four extras here, including "type", use code 8. Changing one code would make this
        // entry disagree with how the same name is declared elsewhere.
        atlas.put("/party/AddActivityRecordTopic", RouteMeta.build(RouteType.ACTIVITY, AddActivityRecordTopicActivity.class, "/party/addactivityrecordtopic", "party", new HashMap<String, Integer>() {{put("contentAbstract", 8); put("topicContent", 8); put("topicTile", 8); put("type", 8); }}, -1, -2147483648));
        // Mixes code 9 for selectUserList with code 8 for unitId and title. A caller navigating
        // here has to supply each extra in the form its code describes.
        atlas.put("/party/AddCandidate", RouteMeta.build(RouteType.ACTIVITY, AddCandidateActivity.class, "/party/addcandidate", "party", new HashMap<String, Integer>() {{put("selectUserList", 9); put("unitId", 8); put("title", 8); }}, -1, -2147483648));
        // This entry pairs with /party/ConferenceAssociation further down. That entry declares the
        // same three ids, all at code 8, and adds meetingId.
        atlas.put("/party/AddConferenceAssociation", RouteMeta.build(RouteType.ACTIVITY, AddConferenceAssociationActivity.class, "/party/addconferenceassociation", "party", new HashMap<String, Integer>() {{put("transitionId", 8); put("businessId", 8); put("unitId", 8); }}, -1, -2147483648));
        atlas.put("/party/AddHeartToHeartTalk", RouteMeta.build(RouteType.ACTIVITY, AddHeartToHeartTalkActivity.class, "/party/addhearttohearttalk", "party", null, -1, -2147483648));
        atlas.put("/party/AddPlace", RouteMeta.build(RouteType.ACTIVITY, AddPlaceActivity.class, "/party/addplace", "party", null, -1, -2147483648));
        atlas.put("/party/AddSpeakingOutline", RouteMeta.build(RouteType.ACTIVITY, AddSpeakingOutlineActivity.class, "/party/addspeakingoutline", "party", null, -1, -2147483648));
        atlas.put("/party/AssociatedTaskList", RouteMeta.build(RouteType.ACTIVITY, AssociatedTaskListActivity.class, "/party/associatedtasklist", "party", null, -1, -2147483648));
        // A single extra, meetingId, at code 8. meetingId is declared with code 8 in every entry
        // that lists it, including /party/EditActivityRecord, /party/SpeakContent and
        // /party/LeaveRequest.
        atlas.put("/party/AttendanceAndParticipants", RouteMeta.build(RouteType.ACTIVITY, AttendanceAndParticipantsActivity.class, "/party/attendanceandparticipants", "party", new HashMap<String, Integer>() {{put("meetingId", 8); }}, -1, -2147483648));
        // Seven extras: transitionId 8, businessState 3, businessId 8, unitId 8, isSupplement 0,
        // type 8, applicationBuId 8. A lookup of "/party/CandidatesList" therefore yields a map of
        // size seven. businessState uses code 3 in every entry that has it.
        atlas.put("/party/CandidatesList", RouteMeta.build(RouteType.ACTIVITY, CandidatesListActivity.class, "/party/candidateslist", "party", new HashMap<String, Integer>() {{put("transitionId", 8); put("businessState", 3); put("businessId", 8); put("unitId", 8); put("isSupplement", 0); put("type", 8); put("applicationBuId", 8); }}, -1, -2147483648));
        // isShowCurrent (code 0) and transition (code 10) match exactly the map under
        // /party/GDChangeTermList. Keep the two in step if one changes.
        atlas.put("/party/ChangeTermTaskList", RouteMeta.build(RouteType.ACTIVITY, ChangeTermTaskListActivity.class, "/party/changetermtasklist", "party", new HashMap<String, Integer>() {{put("isShowCurrent", 0); put("transition", 10); }}, -1, -2147483648));
        // Declares only "type" at code 8, the most common code for that name here. The one
        // exception is /party/OpinionPost.
        atlas.put("/party/CommitteeManage", RouteMeta.build(RouteType.ACTIVITY, CommitteeManageActivity.class, "/party/committeemanage", "party", new HashMap<String, Integer>() {{put("type", 8); }}, -1, -2147483648));
        // transition uses code 10 here, as it does in every entry that declares it, and
        // transitionId uses code 8. Despite the similar names, the two are separate extras with
        // different codes.
        atlas.put("/party/CommitteeMember", RouteMeta.build(RouteType.ACTIVITY, CommitteeMemberActivity.class, "/party/committeemember", "party", new HashMap<String, Integer>() {{put("unitName", 8); put("transitionId", 8); put("unitId", 8); put("type", 8); put("transition", 10); }}, -1, -2147483648));
        // Eight extras. leader is code 10, the same code used for transition and records.
        // isSupplement and isAppointment are both code 0.
        atlas.put("/party/CommitteeMemberDetail", RouteMeta.build(RouteType.ACTIVITY, CommitteeMemberDetailActivity.class, "/party/committeememberdetail", "party", new HashMap<String, Integer>() {{put("leader", 10); put("unitName", 8); put("transitionId", 8); put("unitId", 8); put("isSupplement", 0); put("type", 8); put("isAppointment", 0); put("transition", 10); }}, -1, -2147483648));
        // Ten extras, the widest map in this group. pc, mq and skip are code 3, as in
        // /party/MeetingInstructionsApproval. rejectSponsor and skipSelection are code 0, as in
        // /party/SuperiorApproval. records is code 10.
        atlas.put("/party/CommonApproval", RouteMeta.build(RouteType.ACTIVITY, CommonApprovalActivity.class, "/party/commonapproval", "party", new HashMap<String, Integer>() {{put("buId", 8); put("isAgree", 0); put("isFastHandle", 0); put("pc", 3); put("mq", 3); put("records", 10); put("rejectSponsor", 0); put("skipSelection", 0); put("skip", 3); put("showCommonOpinion", 0); }}, -1, -2147483648));
        // Differs from /party/AddConferenceAssociation only by the added meetingId. Both routes
        // declare code 8 for each of their id extras.
        atlas.put("/party/ConferenceAssociation", RouteMeta.build(RouteType.ACTIVITY, ConferenceAssociationActivity.class, "/party/conferenceassociation", "party", new HashMap<String, Integer>() {{put("transitionId", 8); put("businessId", 8); put("unitId", 8); put("meetingId", 8); }}, -1, -2147483648));
        // Six extras: ids and unitName at code 8, businessState at code 3, isSupplement at code 0.
        // These are the same codes these names carry under /party/CandidatesList.
        atlas.put("/party/ConfirmWork", RouteMeta.build(RouteType.ACTIVITY, ConfirmWorkActivity.class, "/party/confirmwork", "party", new HashMap<String, Integer>() {{put("unitName", 8); put("transitionId", 8); put("businessState", 3); put("businessId", 8); put("unitId", 8); put("isSupplement", 0); }}, -1, -2147483648));
        atlas.put("/party/Coprocessor", RouteMeta.build(RouteType.ACTIVITY, CoprocessorActivity.class, "/party/coprocessor", "party", new HashMap<String, Integer>() {{put("todoBean", 10); }}, -1, -2147483648));
        // funNames and funCodes are both code 8. The is-prefixed flags and formDraft are code 0.
        atlas.put("/party/CreateOrganizeLife", RouteMeta.build(RouteType.ACTIVITY, CreateOrganizeLifeActivity.class, "/party/createorganizelife", "party", new HashMap<String, Integer>() {{put("isPublished", 0); put("funNames", 8); put("meetingId", 8); put("isGuangDong", 0); put("funCodes", 8); put("formDraft", 0); }}, -1, -2147483648));
        // The key reads DevelopmentWeb but the class is DevelopWebActivity. isLeader uses code 3
        // while most is-prefixed extras in this group use code 0, so an extra's name prefix does
        // not decide its code; only the declared integer counts.
        atlas.put("/party/DevelopmentWeb", RouteMeta.build(RouteType.ACTIVITY, DevelopWebActivity.class, "/party/developmentweb", "party", new HashMap<String, Integer>() {{put("isLeader", 3); put("share", 10); put("url", 8); }}, -1, -2147483648));
        // DraftBox opens OrganizeLifeDraftBoxActivity; the key does not repeat the class name.
        // isSelectMode is code 0, as under /party/OrganizeLife and /party/OrganizeLifeGD.
        atlas.put("/party/DraftBox", RouteMeta.build(RouteType.ACTIVITY, OrganizeLifeDraftBoxActivity.class, "/party/draftbox", "party", new HashMap<String, Integer>() {{put("isSelectMode", 0); }}, -1, -2147483648));
        atlas.put("/party/DutyReportActivity", RouteMeta.build(RouteType.ACTIVITY, DutyReportActivity.class, "/party/dutyreportactivity", "party", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
        // The key DutyReportAddEdit opens DutyReportAddActivity. The isEdit flag (code 0) and id
        // (code 8) are what this entry declares for it.
        atlas.put("/party/DutyReportAddEdit", RouteMeta.build(RouteType.ACTIVITY, DutyReportAddActivity.class, "/party/dutyreportaddedit", "party", new HashMap<String, Integer>() {{put("isEdit", 0); put("id", 8); }}, -1, -2147483648));
        atlas.put("/party/DutyReportDetail", RouteMeta.build(RouteType.ACTIVITY, DutyReportDetailActivity.class, "/party/dutyreportdetail", "party", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
        // Has a null extras map, as /party/DutyReportActivity's neighbours do not. Only title is
        // declared for the list screen, and id for the detail screen.
        atlas.put("/party/DutyReportResult", RouteMeta.build(RouteType.ACTIVITY, DutyReportResultActivity.class, "/party/dutyreportresult", "party", null, -1, -2147483648));
        atlas.put("/party/EditActivityRecord", RouteMeta.build(RouteType.ACTIVITY, EditActivityRecordActivity.class, "/party/editactivityrecord", "party", new HashMap<String, Integer>() {{put("meetingId", 8); }}, -1, -2147483648));
        // The first FRAGMENT route. Fragment entries use RouteType.FRAGMENT instead of ACTIVITY
        // but the same build call. There are nine of them here, and every one passes a null extras
        // map.
        atlas.put("/party/ElectionAdvanceApplyFragment", RouteMeta.build(RouteType.FRAGMENT, ElectionAdvanceApplyFragment.class, "/party/electionadvanceapplyfragment", "party", null, -1, -2147483648));
        // Seven extras. monthPeriod and reason are code 8 and isUpdate is code 0. This route uses
        // transId, not transitionId, so code that reads the extra by name must use this spelling
        // for this route.
        atlas.put("/party/ElectionDelayedApply", RouteMeta.build(RouteType.ACTIVITY, ElectionDelayedApplyActivity.class, "/party/electiondelayedapply", "party", new HashMap<String, Integer>() {{put("reason", 8); put("unitName", 8); put("transId", 8); put("businessId", 8); put("unitId", 8); put("monthPeriod", 8); put("isUpdate", 0); }}, -1, -2147483648));
        // The key ElectionDelayedApplyDetail opens ElectionDelayedDetailActivity. As under
        // /party/ElectionDelayedApply, it uses transId rather than transitionId.
        atlas.put("/party/ElectionDelayedApplyDetail", RouteMeta.build(RouteType.ACTIVITY, ElectionDelayedDetailActivity.class, "/party/electiondelayedapplydetail", "party", new HashMap<String, Integer>() {{put("records", 10); put("transId", 8); put("businessId", 8); put("unitId", 8); }}, -1, -2147483648));
        atlas.put("/party/ElectionDelayedApplyFragment", RouteMeta.build(RouteType.FRAGMENT, ElectionDelayedApplyFragment.class, "/party/electiondelayedapplyfragment", "party", null, -1, -2147483648));
        // approvalType is the only declared extra, at code 3.
        atlas.put("/party/ElectionDelayedApproval", RouteMeta.build(RouteType.ACTIVITY, ElectionDelayedApprovalActivity.class, "/party/electiondelayedapproval", "party", new HashMap<String, Integer>() {{put("approvalType", 3); }}, -1, -2147483648));
        atlas.put("/party/ElectionEducation", RouteMeta.build(RouteType.ACTIVITY, ElectionEducationActivity.class, "/party/electioneducation", "party", new HashMap<String, Integer>() {{put("transitionId", 8); put("businessId", 8); }}, -1, -2147483648));
        // Declares candidatesBuId and transition. The /party/GDElectionMethod entry declares only
        // businessState and businessId, so the two election-method screens expect different
        // extras.
        atlas.put("/party/ElectionMethod", RouteMeta.build(RouteType.ACTIVITY, ElectionMethodActivity.class, "/party/electionmethod", "party", new HashMap<String, Integer>() {{put("businessState", 3); put("businessId", 8); put("candidatesBuId", 8); put("transition", 10); }}, -1, -2147483648));
        // uploadRecord is code 0. maxFilesNum and maxFileSize are both code 3, like the other
        // numeric-looking names such as num and maxNum.
        atlas.put("/party/FileSelection", RouteMeta.build(RouteType.ACTIVITY, FileSelectionActivity.class, "/party/fileselection", "party", new HashMap<String, Integer>() {{put("uploadRecord", 0); put("businessId", 8); put("maxFilesNum", 3); put("maxFileSize", 3); }}, -1, -2147483648));
        // Six extras. num, maxNum and minimum are code 3. unit, tip and title are code 8.
        atlas.put("/party/FillNum", RouteMeta.build(RouteType.ACTIVITY, FillNumActivity.class, "/party/fillnum", "party", new HashMap<String, Integer>() {{put("unit", 8); put("num", 3); put("tip", 8); put("title", 8); put("maxNum", 3); put("minimum", 3); }}, -1, -2147483648));
        // All four extras (confirm, hint, title, content) are code 8. hint and title also appear
        // with code 8 under /party/RichTextEdit.
        atlas.put("/party/FillString", RouteMeta.build(RouteType.ACTIVITY, FillStringActivity.class, "/party/fillstring", "party", new HashMap<String, Integer>() {{put("confirm", 8); put("hint", 8); put("title", 8); put("content", 8); }}, -1, -2147483648));
        // status is code 3 while importantMatterId and name are code 8. importantMatterId keeps
        // code 8 under /party/TwoOpenAdd and /party/VillageDiscussionAdd as well.
        atlas.put("/party/FourPlusTwoDetail", RouteMeta.build(RouteType.ACTIVITY, FourPlusTwoDetailActivity.class, "/party/fourplustwodetail", "party", new HashMap<String, Integer>() {{put("importantMatterId", 8); put("name", 8); put("status", 3); }}, -1, -2147483648));
        atlas.put("/party/FourPlusTwoList", RouteMeta.build(RouteType.ACTIVITY, FourPlusTwoListActivity.class, "/party/fourplustwolist", "party", null, -1, -2147483648));
        atlas.put("/party/FourPlusTwoLoader", RouteMeta.build(RouteType.ACTIVITY, FourPlusTwoLoaderActivity.class, "/party/fourplustwoloader", "party", null, -1, -2147483648));
        atlas.put("/party/FourPlusTwoSearch", RouteMeta.build(RouteType.ACTIVITY, FourPlusTwoSearchActivity.class, "/party/fourplustwosearch", "party", null, -1, -2147483648));
        // Declares the same two extras with the same codes as /party/ChangeTermTaskList, even
        // though the destination class is a different one.
        atlas.put("/party/GDChangeTermList", RouteMeta.build(RouteType.ACTIVITY, GDChangeTermListActivity.class, "/party/gdchangetermlist", "party", new HashMap<String, Integer>() {{put("isShowCurrent", 0); put("transition", 10); }}, -1, -2147483648));
        atlas.put("/party/GDElectionMethod", RouteMeta.build(RouteType.ACTIVITY, GDElectionMethodActivity.class, "/party/gdelectionmethod", "party", new HashMap<String, Integer>() {{put("businessState", 3); put("businessId", 8); }}, -1, -2147483648));
        // The three-step report declares businessState and businessId. The
        // /party/GDTwoStepRequestReport entry below adds candidatesBuId.
        atlas.put("/party/GDThreeStepRequestReport", RouteMeta.build(RouteType.ACTIVITY, GDThreeStepRequestReportActivity.class, "/party/gdthreesteprequestreport", "party", new HashMap<String, Integer>() {{put("businessState", 3); put("businessId", 8); }}, -1, -2147483648));
        atlas.put("/party/GDTwoStepRequestReport", RouteMeta.build(RouteType.ACTIVITY, GDTwoStepRequestReportActivity.class, "/party/gdtwosteprequestreport", "party", new HashMap<String, Integer>() {{put("businessState", 3); put("businessId", 8); put("candidatesBuId", 8); }}, -1, -2147483648));
        // isPartyMeeting is code 3, not code 0, which is a second case (after isLeader) of an
        // is-prefixed extra with a numeric code.
        atlas.put("/party/IssueApprovalComments", RouteMeta.build(RouteType.ACTIVITY, IssueApprovalCommentsActivity.class, "/party/issueapprovalcomments", "party", new HashMap<String, Integer>() {{put("records", 10); put("isPartyMeeting", 3); }}, -1, -2147483648));
        // buId at code 8 and records at code 10 match the codes these names have under
        // /party/CommonApproval and /party/MeetingInstructionsApproval.
        atlas.put("/party/LeaveApproval", RouteMeta.build(RouteType.ACTIVITY, LeaveApprovalActivity.class, "/party/leaveapproval", "party", new HashMap<String, Integer>() {{put("buId", 8); put("records", 10); }}, -1, -2147483648));
        atlas.put("/party/LeaveRequest", RouteMeta.build(RouteType.ACTIVITY, LeaveRequestActivity.class, "/party/leaverequest", "party", new HashMap<String, Integer>() {{put("meetingId", 8); put("id", 8); put("content", 8); }}, -1, -2147483648));
        // Six extras; leaveBusinessState is the only one at code 3.
        atlas.put("/party/LeaveState", RouteMeta.build(RouteType.ACTIVITY, LeaveStateActivity.class, "/party/leavestate", "party", new HashMap<String, Integer>() {{put("leaveUnitName", 8); put("leaveBusinessState", 3); put("approvalName", 8); put("meetingId", 8); put("attendeesId", 8); put("approvalContent", 8); }}, -1, -2147483648));
        atlas.put("/party/LetterReport", RouteMeta.build(RouteType.ACTIVITY, LetterReportActivity.class, "/party/letterreport", "party", null, -1, -2147483648));
        // Shares buId, pc, mq, records and skip with /party/CommonApproval under identical codes.
        // It adds reply at code 8.
        atlas.put("/party/MeetingInstructionsApproval", RouteMeta.build(RouteType.ACTIVITY, MeetingInstructionsApprovalActivity.class, "/party/meetinginstructionsapproval", "party", new HashMap<String, Integer>() {{put("buId", 8); put("pc", 3); put("mq", 3); put("records", 10); put("skip", 3); put("reply", 8); }}, -1, -2147483648));
        atlas.put("/party/NeedDo", RouteMeta.build(RouteType.ACTIVITY, NeedDoActivity.class, "/party/needdo", "party", null, -1, -2147483648));
        atlas.put("/party/NewItems", RouteMeta.build(RouteType.ACTIVITY, NewItemsActivity.class, "/party/newitems", "party", null, -1, -2147483648));
        // Seven extras, all flags at code 0 except unitId and title. /party/OfficerSelectionProxy
        // declares isSearch where this one has isLeave and singleSelect.
        atlas.put("/party/OfficerSelection", RouteMeta.build(RouteType.ACTIVITY, OfficerSelectionActivity.class, "/party/officerselection", "party", new HashMap<String, Integer>() {{put("isShowSelectAll", 0); put("isLeave", 0); put("onlyPost", 0); put("unitId", 8); put("title", 8); put("singleSelect", 0); put("isSelectSub", 0); }}, -1, -2147483648));
        // OfficerSelection2 opens OfficerSelectionActivity2 and, unlike /party/OfficerSelection,
        // declares no extras.
        atlas.put("/party/OfficerSelection2", RouteMeta.build(RouteType.ACTIVITY, OfficerSelectionActivity2.class, "/party/officerselection2", "party", null, -1, -2147483648));
        atlas.put("/party/OfficerSelectionProxy", RouteMeta.build(RouteType.ACTIVITY, OfficerSelectionProxyActivity.class, "/party/officerselectionproxy", "party", new HashMap<String, Integer>() {{put("isShowSelectAll", 0); put("isSearch", 0); put("onlyPost", 0); put("unitId", 8); put("title", 8); put("isSelectSub", 0); }}, -1, -2147483648));
        // "type" is code 3 here, whereas every other route that declares "type" uses code 8. The
        // code is set per route, not per name.
        atlas.put("/party/OpinionPost", RouteMeta.build(RouteType.ACTIVITY, OpinionPostActivity.class, "/party/opinionpost", "party", new HashMap<String, Integer>() {{put("buId", 8); put("type", 3); put("content", 8); }}, -1, -2147483648));
        // callId, unitName and unitId are all code 8. callId keeps code 8 under /party/SelectEnum,
        // /party/switchUnit and /party/unitStatus.
        atlas.put("/party/OrganizationJoin", RouteMeta.build(RouteType.ACTIVITY, OrganizationJoinActivity.class, "/party/organizationjoin", "party", new HashMap<String, Integer>() {{put("callId", 8); put("unitName", 8); put("unitId", 8); }}, -1, -2147483648));
        // Three keys differ by only a few letters: /party/OrganizationSelect,
        // /party/OrganizationSelection and /party/OrganizeSelection. Each opens a different class
        // with different extras, so a typo here still resolves to a valid route.
        atlas.put("/party/OrganizationSelect", RouteMeta.build(RouteType.ACTIVITY, OrganizationSelectActivity.class, "/party/organizationselect", "party", new HashMap<String, Integer>() {{put("unitId", 8); put("title", 8); }}, -1, -2147483648));
        atlas.put("/party/OrganizationSelection", RouteMeta.build(RouteType.ACTIVITY, OrganizationSelectionActivity.class, "/party/organizationselection", "party", new HashMap<String, Integer>() {{put("isShowSearch", 0); put("isShowReplace", 0); }}, -1, -2147483648));
        // The key OrganizeLife opens OrganizeLifeListActivity. /party/OrganizeLifeGD opens
        // OrganizeLifeListGDActivity and adds activityType at code 3.
        atlas.put("/party/OrganizeLife", RouteMeta.build(RouteType.ACTIVITY, OrganizeLifeListActivity.class, "/party/organizelife", "party", new HashMap<String, Integer>() {{put("title", 8); put("isSelectMode", 0); }}, -1, -2147483648));
        atlas.put("/party/OrganizeLifeChildFragment", RouteMeta.build(RouteType.FRAGMENT, OrganizeLifeChildFragment.class, "/party/organizelifechildfragment", "party", null, -1, -2147483648));
        // Example lookup: "/party/OrganizeLifeDetail" yields EventMeetingActivity, not a class
        // named after the key, with three extras: noCheckButton at code 0, records at code 10 and
        // meetingId at code 8.
        atlas.put("/party/OrganizeLifeDetail", RouteMeta.build(RouteType.ACTIVITY, EventMeetingActivity.class, "/party/organizelifedetail", "party", new HashMap<String, Integer>() {{put("noCheckButton", 0); put("records", 10); put("meetingId", 8); }}, -1, -2147483648));
        atlas.put("/party/OrganizeLifeFragment", RouteMeta.build(RouteType.FRAGMENT, OrganizeLifeFragment.class, "/party/organizelifefragment", "party", null, -1, -2147483648));
        atlas.put("/party/OrganizeLifeGD", RouteMeta.build(RouteType.ACTIVITY, OrganizeLifeListGDActivity.class, "/party/organizelifegd", "party", new HashMap<String, Integer>() {{put("activityType", 3); put("title", 8); put("isSelectMode", 0); }}, -1, -2147483648));
        // The search variant declares activityType at code 3 and typeCode at code 8. It drops the
        // title and isSelectMode extras of /party/OrganizeLifeGD.
        atlas.put("/party/OrganizeLifeSearchGD", RouteMeta.build(RouteType.ACTIVITY, OrganizeLifeListSearchGDActivity.class, "/party/organizelifesearchgd", "party", new HashMap<String, Integer>() {{put("activityType", 3); put("typeCode", 8); }}, -1, -2147483648));
        atlas.put("/party/OrganizeSelection", RouteMeta.build(RouteType.ACTIVITY, OrganizeSelectionActivity.class, "/party/organizeselection", "party", new HashMap<String, Integer>() {{put("selectId", 8); }}, -1, -2147483648));
        // OwnOrganizationSelection opens OwnUnitSelectActivity, with no extras declared.
        atlas.put("/party/OwnOrganizationSelection", RouteMeta.build(RouteType.ACTIVITY, OwnUnitSelectActivity.class, "/party/ownorganizationselection", "party", null, -1, -2147483648));
        atlas.put("/party/PlaceList", RouteMeta.build(RouteType.ACTIVITY, PlaceListActivity.class, "/party/placelist", "party", new HashMap<String, Integer>() {{put("unitName", 8); put("unitId", 8); put("title", 8); }}, -1, -2147483648));
        atlas.put("/party/PovertyReliefList", RouteMeta.build(RouteType.ACTIVITY, PovertyReliefListActivity.class, "/party/povertyrelieflist", "party", null, -1, -2147483648));
        atlas.put("/party/PublicFormSelect", RouteMeta.build(RouteType.ACTIVITY, PublicFormSelectActivity.class, "/party/publicformselect", "party", new HashMap<String, Integer>() {{put("publicForm", 8); }}, -1, -2147483648));
        // The key PublishSuggest opens SuggestActivity, with id and title both at code 8.
        atlas.put("/party/PublishSuggest", RouteMeta.build(RouteType.ACTIVITY, SuggestActivity.class, "/party/publishsuggest", "party", new HashMap<String, Integer>() {{put("id", 8); put("title", 8); }}, -1, -2147483648));
        atlas.put("/party/RelateActivity", RouteMeta.build(RouteType.ACTIVITY, RelateActivityActivity.class, "/party/relateactivity", "party", new HashMap<String, Integer>() {{put("activityType", 3); }}, -1, -2147483648));
        // businessType is code 3 in every route that declares it. Besides this one, those are
        // /party/SuperiorApproval, /party/SupplementRequestReport and /party/TermChangePreview.
        atlas.put("/party/ReplyPreview", RouteMeta.build(RouteType.ACTIVITY, ReplyPreviewActivity.class, "/party/replypreview", "party", new HashMap<String, Integer>() {{put("businessId", 8); put("businessType", 3); }}, -1, -2147483648));
        atlas.put("/party/RequestReport", RouteMeta.build(RouteType.ACTIVITY, RequestReportActivity.class, "/party/requestreport", "party", new HashMap<String, Integer>() {{put("businessState", 3); put("businessId", 8); }}, -1, -2147483648));
        // The extra name ACTIVITY_CONTENT is upper case. Extra names are plain map keys and match
        // by exact string, so it must be spelled exactly like this when navigating.
        atlas.put("/party/RichTextEdit", RouteMeta.build(RouteType.ACTIVITY, RichTextEditActivity.class, "/party/richtextedit", "party", new HashMap<String, Integer>() {{put("isNoShowImage", 0); put("hint", 8); put("ACTIVITY_CONTENT", 8); put("title", 8); }}, -1, -2147483648));
        atlas.put("/party/SearchCandidate", RouteMeta.build(RouteType.ACTIVITY, SearchCandidateActivity.class, "/party/searchcandidate", "party", new HashMap<String, Integer>() {{put("unitId", 8); }}, -1, -2147483648));
        // Eight extras, all at code 8 except isCategory at code 0. selectId and selectName travel
        // as a pair of code-8 values, alongside parentId.
        atlas.put("/party/SelectEnum", RouteMeta.build(RouteType.ACTIVITY, SelectEnumActivity.class, "/party/selectenum", "party", new HashMap<String, Integer>() {{put("callId", 8); put("isCategory", 0); put("selectId", 8); put("unitId", 8); put("title", 8); put("type", 8); put("parentId", 8); put("selectName", 8); }}, -1, -2147483648));
        atlas.put("/party/SelectString", RouteMeta.build(RouteType.ACTIVITY, SelectStringActivity.class, "/party/selectstring", "party", null, -1, -2147483648));
        atlas.put("/party/SendOpinion", RouteMeta.build(RouteType.ACTIVITY, SendOpinionActivity.class, "/party/sendopinion", "party", new HashMap<String, Integer>() {{put("publicMatterId", 8); }}, -1, -2147483648));
        atlas.put("/party/SideTwinHelp", RouteMeta.build(RouteType.ACTIVITY, SideTwinHelpActivity.class, "/party/sidetwinhelp", "party", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
        atlas.put("/party/SpeakContent", RouteMeta.build(RouteType.ACTIVITY, SpeakContentActivity.class, "/party/speakcontent", "party", new HashMap<String, Integer>() {{put("meetingId", 8); }}, -1, -2147483648));
        atlas.put("/party/SuggestionBox", RouteMeta.build(RouteType.ACTIVITY, SuggestionBoxActivity.class, "/party/suggestionbox", "party", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
        atlas.put("/party/SuggestionBoxDetail", RouteMeta.build(RouteType.ACTIVITY, SuggestionBoxDetailActivity.class, "/party/suggestionboxdetail", "party", null, -1, -2147483648));
        atlas.put("/party/SuggestionBoxPartyMember", RouteMeta.build(RouteType.ACTIVITY, SuggestionBoxPartyMemberActivity.class, "/party/suggestionboxpartymember", "party", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
        atlas.put("/party/SuggestionBoxReply", RouteMeta.build(RouteType.ACTIVITY, SuggestionBoxReplyActivity.class, "/party/suggestionboxreply", "party", null, -1, -2147483648));
        atlas.put("/party/SuggestionBoxSearch", RouteMeta.build(RouteType.ACTIVITY, SuggestionBoxSearchActivity.class, "/party/suggestionboxsearch", "party", null, -1, -2147483648));
        // Shares pc, records, rejectSponsor and skipSelection with /party/CommonApproval at the
        // same codes. It adds businessId (code 8) and businessType (code 3).
        atlas.put("/party/SuperiorApproval", RouteMeta.build(RouteType.ACTIVITY, SuperiorApprovalActivity.class, "/party/superiorapproval", "party", new HashMap<String, Integer>() {{put("pc", 3); put("records", 10); put("rejectSponsor", 0); put("skipSelection", 0); put("businessId", 8); put("businessType", 3); }}, -1, -2147483648));
        // The key lacks the GD prefix, but it opens GDSupplementChangeTermActivity. Search for the
        // class, not the key, when tracing it.
        atlas.put("/party/SupplementChangeTerm", RouteMeta.build(RouteType.ACTIVITY, GDSupplementChangeTermActivity.class, "/party/supplementchangeterm", "party", new HashMap<String, Integer>() {{put("unitName", 8); put("transitionId", 8); put("unitId", 8); put("transition", 10); }}, -1, -2147483648));
        // Opens GDSupplementRequestReportActivity with eight extras. supId and flowKey are code 8,
        // and transition is code 10.
        atlas.put("/party/SupplementRequestReport", RouteMeta.build(RouteType.ACTIVITY, GDSupplementRequestReportActivity.class, "/party/supplementrequestreport", "party", new HashMap<String, Integer>() {{put("supId", 8); put("unitName", 8); put("businessState", 3); put("businessId", 8); put("unitId", 8); put("flowKey", 8); put("businessType", 3); put("transition", 10); }}, -1, -2147483648));
        // SyllabusDetail and SyllabusEdit each declare only speakMaterialBean, at code 10.
        atlas.put("/party/SyllabusDetail", RouteMeta.build(RouteType.ACTIVITY, SyllabusDetailActivity.class, "/party/syllabusdetail", "party", new HashMap<String, Integer>() {{put("speakMaterialBean", 10); }}, -1, -2147483648));
        atlas.put("/party/SyllabusEdit", RouteMeta.build(RouteType.ACTIVITY, SyllabusEditActivity.class, "/party/syllabusedit", "party", new HashMap<String, Integer>() {{put("speakMaterialBean", 10); }}, -1, -2147483648));
        // selectUserList is code 9 here, the same as under /party/AddCandidate. skipRemind is code
        // 0.
        atlas.put("/party/SyllabusRemind", RouteMeta.build(RouteType.ACTIVITY, SyllabusRemindActivity.class, "/party/syllabusremind", "party", new HashMap<String, Integer>() {{put("selectUserList", 9); put("skipRemind", 0); }}, -1, -2147483648));
        atlas.put("/party/TagSelect", RouteMeta.build(RouteType.ACTIVITY, TagSelectActivity.class, "/party/tagselect", "party", new HashMap<String, Integer>() {{put("title", 8); put("tags", 8); }}, -1, -2147483648));
        // Nine extras. applyStatus, flowType, businessState and businessType are code 3. records
        // is code 10 and the ids are code 8.
        atlas.put("/party/TermChangePreview", RouteMeta.build(RouteType.ACTIVITY, TermChangePreviewActivity.class, "/party/termchangepreview", "party", new HashMap<String, Integer>() {{put("businessState", 3); put("records", 10); put("transitionId", 8); put("businessId", 8); put("unitId", 8); put("flowKey", 8); put("businessType", 3); put("applyStatus", 3); put("flowType", 3); }}, -1, -2147483648));
        atlas.put("/party/ThoughtWork", RouteMeta.build(RouteType.ACTIVITY, ThoughtWorkActivity.class, "/party/thoughtwork", "party", new HashMap<String, Integer>() {{put("transitionId", 8); put("businessId", 8); }}, -1, -2147483648));
        atlas.put("/party/ThreeAffairPublicAdd", RouteMeta.build(RouteType.ACTIVITY, ThreeAffairPublicAddActivity.class, "/party/threeaffairpublicadd", "party", null, -1, -2147483648));
        atlas.put("/party/ThreeAffairPublicDetail", RouteMeta.build(RouteType.ACTIVITY, ThreeAffairPublicDetailActivity.class, "/party/threeaffairpublicdetail", "party", new HashMap<String, Integer>() {{put("id", 8); put("url", 8); }}, -1, -2147483648));
        // ThreeAffairPublicList opens ThreeAffairPublicListOrgActivity. The next keys differ by
        // "Public" versus "Publish", and /party/ThreeAffairPublicSearch opens
        // ThreeAffairPublishSearchActivity, so key and class spellings do not line up.
        atlas.put("/party/ThreeAffairPublicList", RouteMeta.build(RouteType.ACTIVITY, ThreeAffairPublicListOrgActivity.class, "/party/threeaffairpubliclist", "party", null, -1, -2147483648));
        // isPartyWork is code 0 and title is code 8. The other three-affair list and search routes
        // around it declare no extras.
        atlas.put("/party/ThreeAffairPublicListWeb", RouteMeta.build(RouteType.ACTIVITY, ThreeAffairPublicListWebActivity.class, "/party/threeaffairpubliclistweb", "party", new HashMap<String, Integer>() {{put("isPartyWork", 0); put("title", 8); }}, -1, -2147483648));
        atlas.put("/party/ThreeAffairPublicSearch", RouteMeta.build(RouteType.ACTIVITY, ThreeAffairPublishSearchActivity.class, "/party/threeaffairpublicsearch", "party", null, -1, -2147483648));
        atlas.put("/party/ThreeAffairPublishList", RouteMeta.build(RouteType.ACTIVITY, ThreeAffairPublishListActivity.class, "/party/threeaffairpublishlist", "party", null, -1, -2147483648));
        // ThreePublicTypeSelect opens PublicTypeSelectActivity, with publicType at code 3. By
        // contrast, publicForm under /party/PublicFormSelect is code 8.
        atlas.put("/party/ThreePublicTypeSelect", RouteMeta.build(RouteType.ACTIVITY, PublicTypeSelectActivity.class, "/party/threepublictypeselect", "party", new HashMap<String, Integer>() {{put("publicType", 3); }}, -1, -2147483648));
        // Five fragment routes in a row, each with a null extras map.
        atlas.put("/party/TodoListFragment", RouteMeta.build(RouteType.FRAGMENT, TodoListFragment.class, "/party/todolistfragment", "party", null, -1, -2147483648));
        atlas.put("/party/TodoMonthFragment", RouteMeta.build(RouteType.FRAGMENT, TodoMonthFragment.class, "/party/todomonthfragment", "party", null, -1, -2147483648));
        atlas.put("/party/TodoMonthFragmentGD", RouteMeta.build(RouteType.FRAGMENT, TodoMonthGDFragment.class, "/party/todomonthfragmentgd", "party", null, -1, -2147483648));
        atlas.put("/party/TodoNotesFragment", RouteMeta.build(RouteType.FRAGMENT, TodoNotesFragment.class, "/party/todonotesfragment", "party", null, -1, -2147483648));
        atlas.put("/party/TodoOrganizeLifeFragment", RouteMeta.build(RouteType.FRAGMENT, TodoOrganizeLifeFragment.class, "/party/todoorganizelifefragment", "party", null, -1, -2147483648));
        atlas.put("/party/TrainDetail", RouteMeta.build(RouteType.ACTIVITY, TrainDetailActivity.class, "/party/traindetail", "party", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
        atlas.put("/party/TrainLaunch", RouteMeta.build(RouteType.ACTIVITY, TrainLaunchActivity.class, "/party/trainlaunch", "party", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
        atlas.put("/party/TrainList", RouteMeta.build(RouteType.ACTIVITY, TrainListActivity.class, "/party/trainlist", "party", new HashMap<String, Integer>() {{put("unitName", 8); put("unitId", 8); put("title", 8); }}, -1, -2147483648));
        atlas.put("/party/TrainSetting", RouteMeta.build(RouteType.ACTIVITY, TrainSettingActivity.class, "/party/trainsetting", "party", null, -1, -2147483648));
        atlas.put("/party/TwinHelp", RouteMeta.build(RouteType.ACTIVITY, TwinHelpActivity.class, "/party/twinhelp", "party", null, -1, -2147483648));
        // Four extras. subType is code 3, the same code it has under /party/TwoOpenDetail, and
        // publicMatterId is code 8, as under /party/SendOpinion and /party/TwoOpenLookList.
        atlas.put("/party/TwoOpenAdd", RouteMeta.build(RouteType.ACTIVITY, TwoOpenAddActivity.class, "/party/twoopenadd", "party", new HashMap<String, Integer>() {{put("importantMatterId", 8); put("isEdit", 0); put("subType", 3); put("publicMatterId", 8); }}, -1, -2147483648));
        atlas.put("/party/TwoOpenDetail", RouteMeta.build(RouteType.ACTIVITY, TwoOpenDetailActivity.class, "/party/twoopendetail", "party", new HashMap<String, Integer>() {{put("subType", 3); put("id", 8); }}, -1, -2147483648));
        atlas.put("/party/TwoOpenLookList", RouteMeta.build(RouteType.ACTIVITY, TwoOpenLookListActivity.class, "/party/twoopenlooklist", "party", new HashMap<String, Integer>() {{put("publicMatterId", 8); }}, -1, -2147483648));
        atlas.put("/party/TwoReportOneCommit", RouteMeta.build(RouteType.ACTIVITY, TwoReportOneCommitActivity.class, "/party/tworeportonecommit", "party", null, -1, -2147483648));
        atlas.put("/party/UnitActivityList", RouteMeta.build(RouteType.ACTIVITY, UnitActivityListActivity.class, "/party/unitactivitylist", "party", null, -1, -2147483648));
        // buType is code 3 here and under /party/VillageDiscussionDetail.
        atlas.put("/party/VillageDiscussionAdd", RouteMeta.build(RouteType.ACTIVITY, VillageDiscussionAddActivity.class, "/party/villagediscussionadd", "party", new HashMap<String, Integer>() {{put("importantMatterId", 8); put("isEdit", 0); put("id", 8); put("buType", 3); }}, -1, -2147483648));
        atlas.put("/party/VillageDiscussionDetail", RouteMeta.build(RouteType.ACTIVITY, VillageDiscussionDetailActivity.class, "/party/villagediscussiondetail", "party", new HashMap<String, Integer>() {{put("id", 8); put("buType", 3); }}, -1, -2147483648));
        atlas.put("/party/VillageStatistics", RouteMeta.build(RouteType.ACTIVITY, VillageStatisticsActivity.class, "/party/villagestatistics", "party", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
        // The key WarningReminder opens WarnReminderActivity, with query at code 8.
        atlas.put("/party/WarningReminder", RouteMeta.build(RouteType.ACTIVITY, WarnReminderActivity.class, "/party/warningreminder", "party", new HashMap<String, Integer>() {{put("query", 8); }}, -1, -2147483648));
        atlas.put("/party/WarningStatus", RouteMeta.build(RouteType.ACTIVITY, WarningStatusActivity.class, "/party/warningstatus", "party", null, -1, -2147483648));
        // Declares records (code 10), businessState (code 3), businessId and unitId (code 8).
        atlas.put("/party/WorkReport", RouteMeta.build(RouteType.ACTIVITY, WorkReportActivity.class, "/party/workreport", "party", new HashMap<String, Integer>() {{put("records", 10); put("businessState", 3); put("businessId", 8); put("unitId", 8); }}, -1, -2147483648));
        // From here on, keys start with a lowercase letter after "/party/". They sort after the
        // uppercase ones because uppercase ASCII letters come before lowercase. The lowercased
        // third argument looks like the others, but the key itself keeps its camel case.
        atlas.put("/party/activityNum", RouteMeta.build(RouteType.ACTIVITY, ActivityNumActivity.class, "/party/activitynum", "party", null, -1, -2147483648));
        atlas.put("/party/branchCommittee", RouteMeta.build(RouteType.ACTIVITY, BranchCommitteeActivity.class, "/party/branchcommittee", "party", null, -1, -2147483648));
        atlas.put("/party/focusWork", RouteMeta.build(RouteType.ACTIVITY, FocusWorkActivity.class, "/party/focuswork", "party", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
        atlas.put("/party/focusWorkDealt", RouteMeta.build(RouteType.ACTIVITY, FocusWorkDealtActivity.class, "/party/focusworkdealt", "party", null, -1, -2147483648));
        atlas.put("/party/focusWorkDetail", RouteMeta.build(RouteType.ACTIVITY, FocusWorkDetailActivity.class, "/party/focusworkdetail", "party", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
        // reportType is code 3. lastReportTime, id and priorityWorkId are code 8.
        atlas.put("/party/focusWorkProcess", RouteMeta.build(RouteType.ACTIVITY, FocusWorkProcessActivity.class, "/party/focusworkprocess", "party", new HashMap<String, Integer>() {{put("reportType", 3); put("lastReportTime", 8); put("id", 8); put("priorityWorkId", 8); }}, -1, -2147483648));
        // The key switchUnit opens SwitchRoleActivity, with callId at code 8.
        atlas.put("/party/switchUnit", RouteMeta.build(RouteType.ACTIVITY, SwitchRoleActivity.class, "/party/switchunit", "party", new HashMap<String, Integer>() {{put("callId", 8); }}, -1, -2147483648));
        atlas.put("/party/unitGroup", RouteMeta.build(RouteType.ACTIVITY, UnitGroupActivity.class, "/party/unitgroup", "party", new HashMap<String, Integer>() {{put("groupName", 8); put("groupId", 8); }}, -1, -2147483648));
        // applyJoin and isUnitTitle are code 0. callId and unitId are code 8.
        atlas.put("/party/unitStatus", RouteMeta.build(RouteType.ACTIVITY, UnitStatusActivity.class, "/party/unitstatus", "party", new HashMap<String, Integer>() {{put("callId", 8); put("unitId", 8); put("applyJoin", 0); put("isUnitTitle", 0); }}, -1, -2147483648));
        // area is code 10 and from is code 8. /party/villageSentiment below declares areaId and
        // areaName at code 8 instead.
        atlas.put("/party/villageList", RouteMeta.build(RouteType.ACTIVITY, VillageListActivity.class, "/party/villagelist", "party", new HashMap<String, Integer>() {{put("area", 10); put("from", 8); }}, -1, -2147483648));
        // The last put. After it returns, atlas holds all 137 routes of this group plus whatever
        // entries the caller had already placed under other keys.
        atlas.put("/party/villageSentiment", RouteMeta.build(RouteType.ACTIVITY, VillageSentimentActivity.class, "/party/villagesentiment", "party", new HashMap<String, Integer>() {{put("areaId", 8); put("areaName", 8); }}, -1, -2147483648));
    }
}
