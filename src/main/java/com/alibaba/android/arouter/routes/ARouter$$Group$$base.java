/*
 * Registers the destinations of the "base" route group with the router: one loadInto call fills
 * the caller's atlas map, keyed by path string, with one RouteMeta per screen or fragment. Each
 * entry ties a path to a destination class, a RouteType, the group name "base", an optional map
 * from extra names to integer type codes, a priority of -1 and an extra int. The class keeps no
 * state and only adds or overwrites keys in the map it is given, so calling loadInto twice on the
 * same map leaves equivalent entries. Navigation code then looks a path up in that atlas to find
 * the class to open and the type code recorded for each extra it may carry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.jianguyu.jiangxidangjian.ui.activity.ActivityRecordActivity;
import com.app.jianguyu.jiangxidangjian.ui.activity.ActivitySuggestionActivity;
import com.app.jianguyu.jiangxidangjian.ui.activity.CreateHuodongActivity;
import com.app.jianguyu.jiangxidangjian.ui.activity.JiangTouVoteStateActivity;
import com.app.jianguyu.jiangxidangjian.ui.activity.MeetingRoomActivity;
import com.app.jianguyu.jiangxidangjian.ui.activity.NewActivityDetailActivity;
import com.app.jianguyu.jiangxidangjian.ui.activity.ReportInformationActivity;
import com.app.jianguyu.jiangxidangjian.ui.activity.ShykRemindActivity;
import com.app.jianguyu.jiangxidangjian.ui.activity.VoteWebActivity;
import com.app.jianguyu.jiangxidangjian.ui.answer.RsAnswerWebActivity;
import com.app.jianguyu.jiangxidangjian.ui.answer.UploadAnswerActivity;
import com.app.jianguyu.jiangxidangjian.ui.branch.UnitRankActivity;
import com.app.jianguyu.jiangxidangjian.ui.chat.PersonalCenterActivity;
import com.app.jianguyu.jiangxidangjian.ui.chat.SearchCommunityActivity;
import com.app.jianguyu.jiangxidangjian.ui.chat.SearchCommunityMoreActivity;
import com.app.jianguyu.jiangxidangjian.ui.chat.UnitPeopleActivity;
import com.app.jianguyu.jiangxidangjian.ui.chat.UnitStructureActivity1;
import com.app.jianguyu.jiangxidangjian.ui.circle.CircleDetailActivity;
import com.app.jianguyu.jiangxidangjian.ui.circle.FriendCircleActivity;
import com.app.jianguyu.jiangxidangjian.ui.circle.InfoPublishActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.PublishTypeActivity;
import com.app.jianguyu.jiangxidangjian.ui.circle.VideoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.ui.exam.ExamFilterActivity;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.HeartToHeartDetailActivity;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.HeartToHeartListActivity;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.HeartToHeartPublishActivity;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.HeartToHeartPublishGFActivity;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.HeartToHeartTypeSelectActivity;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.ui.home.PublicityActivity;
import com.app.jianguyu.jiangxidangjian.ui.learn.AssociatedFeatureCustomizationActivity;
import com.app.jianguyu.jiangxidangjian.ui.learn.AssociatedLearningListActivity;
import com.app.jianguyu.jiangxidangjian.ui.learn.CustomStudyUnitSelectActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.LearningEducationWebViewActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.StudyEducationActivity;
import com.app.jianguyu.jiangxidangjian.ui.library.AssociatedLibraryActivity;
import com.app.jianguyu.jiangxidangjian.ui.library.LibraryWebActivity;
import com.app.jianguyu.jiangxidangjian.ui.library.ReaderActivity;
import com.app.jianguyu.jiangxidangjian.ui.library.VoiceImportActivity;
import com.app.jianguyu.jiangxidangjian.ui.map.LowerUnitStateActivity;
import com.app.jianguyu.jiangxidangjian.ui.map.MapActivity;
import com.app.jianguyu.jiangxidangjian.ui.map.MyOrganizationActivity;
import com.app.jianguyu.jiangxidangjian.ui.map.SelectUnitActivity;
import com.app.jianguyu.jiangxidangjian.ui.map.UnfinishUnitActivity;
import com.app.jianguyu.jiangxidangjian.ui.message.AllMessageActivity;
import com.app.jianguyu.jiangxidangjian.ui.message.MessageTipsActivity;
import com.app.jianguyu.jiangxidangjian.ui.mine.FavActivity;
import com.app.jianguyu.jiangxidangjian.ui.mine.MyBranchActivity;
import com.app.jianguyu.jiangxidangjian.ui.mine.MyFavActivity;
import com.app.jianguyu.jiangxidangjian.ui.mine.RsOathWebActivity;
import com.app.jianguyu.jiangxidangjian.ui.notice.NewNoticeActivity;
import com.app.jianguyu.jiangxidangjian.ui.notice.NoticeDetailActivity;
import com.app.jianguyu.jiangxidangjian.ui.notice.NoticeListActivity;
import com.app.jianguyu.jiangxidangjian.ui.notice.NoticeSettingActivity;
import com.app.jianguyu.jiangxidangjian.ui.notice.NoticeStateActivity;
import com.app.jianguyu.jiangxidangjian.ui.notice.NoticeTimeActivity;
import com.app.jianguyu.jiangxidangjian.ui.other.ImagePreviewActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.AppraisementActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.AttachmentListActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.DangRiActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.JoinOrganizationActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.MemberInfoActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.MemberManageActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.MemberManageFragment;
import com.app.jianguyu.jiangxidangjian.ui.party.MemberManageLostFragment;
import com.app.jianguyu.jiangxidangjian.ui.party.MemberManageTabFragment;
import com.app.jianguyu.jiangxidangjian.ui.party.ParticipantDetailsActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.ParticipantDetailsActivity2;
import com.app.jianguyu.jiangxidangjian.ui.party.PartyDaySpeak;
import com.app.jianguyu.jiangxidangjian.ui.party.ReplacementActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.SearchMemberActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.SimpleOrgHomeActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.SimpleWebActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.UnitStructureActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.UploadFilesActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.UploadPatrySpeakActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.birth.BirthMsgDetailActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.birth.PartyBirthActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.fileReport.FileMyApprovalActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.fileReport.FileMySendActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.fileReport.FileReportDetailActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.fileReport.FileReportGuideActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.fileReport.FileReportUploadActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.fileReport.FileReportUploadResultActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.fileReport.RejectFileExplainActivity;
import com.app.jianguyu.jiangxidangjian.ui.pay.BillingDetailsActivity;
import com.app.jianguyu.jiangxidangjian.ui.pay.PartyDuesPaymentActivity;
import com.app.jianguyu.jiangxidangjian.ui.pay.PartyFeeDetailListActivity;
import com.app.jianguyu.jiangxidangjian.ui.pay.PartyFeeReminderActivity;
import com.app.jianguyu.jiangxidangjian.ui.pay.PaymentActivity;
import com.app.jianguyu.jiangxidangjian.ui.plugin.PluginInstallActivity;
import com.app.jianguyu.jiangxidangjian.ui.remind.NewRemindActivity;
import com.app.jianguyu.jiangxidangjian.ui.report.ReportDetailActivity;
import com.app.jianguyu.jiangxidangjian.ui.report.UploadReportActivity;
import com.app.jianguyu.jiangxidangjian.ui.sign.PersonalSignActivity;
import com.app.jianguyu.jiangxidangjian.ui.sign.SJSignRuleActivity;
import com.app.jianguyu.jiangxidangjian.ui.sign.SignCheckActivity;
import com.app.jianguyu.jiangxidangjian.ui.sign.SignManagerActivity;
import com.app.jianguyu.jiangxidangjian.ui.sign.SignManagerSJActivity;
import com.app.jianguyu.jiangxidangjian.ui.sign.SignMemberActivity;
import com.app.jianguyu.jiangxidangjian.ui.study.VideoActivity;
import com.app.jianguyu.jiangxidangjian.ui.suggest.SuggestActivity;
import com.app.jianguyu.jiangxidangjian.ui.suggest.SuggestDetailActivity;
import com.app.jianguyu.jiangxidangjian.ui.suggest.SuggestListActivity;
import com.app.jianguyu.jiangxidangjian.ui.suggest.SuggestReplyActivity;
import com.app.jianguyu.jiangxidangjian.ui.task.CreateTaskActivity;
import com.app.jianguyu.jiangxidangjian.ui.task.MineTaskDraftActivity;
import com.app.jianguyu.jiangxidangjian.ui.task.NeedDoWorkActivity;
import com.app.jianguyu.jiangxidangjian.ui.task.SendbackListActivity;
import com.app.jianguyu.jiangxidangjian.ui.task.TaskDepartmentSelectActivity;
import com.app.jianguyu.jiangxidangjian.ui.task.TaskStatisticsActivity;
import com.app.jianguyu.jiangxidangjian.ui.task.TaskTypeSelectActivity;
import com.app.jianguyu.jiangxidangjian.ui.task.ToDoDetailActivity;
import com.app.jianguyu.jiangxidangjian.ui.unit.PartyUnitInfoActivity;
import com.app.jianguyu.jiangxidangjian.ui.unit.PartyUnitUserActivity;
import com.app.jianguyu.jiangxidangjian.ui.user.AboutUsActivity;
import com.app.jianguyu.jiangxidangjian.views.webview.ExamActivity;
import com.app.jianguyu.jiangxidangjian.views.webview.NewsWebViewActivity;
import com.app.jianguyu.jiangxidangjian.views.webview.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the router's group contract, so the router can fill its route table from this group
 * without referring to any destination class itself. The class has no fields, and every call to
 * loadInto builds new RouteMeta objects and new parameter maps rather than reusing earlier ones.
 */
public class ARouter$$Group$$base implements IRouteGroup {
  /**
   * Adds 119 entries to atlas, one put per route. Each key is the exact-case path, and HashMap
   * keys are case sensitive, so a lookup for "/base/aboutus" would not find the "/base/aboutUs"
   * entry even though the RouteMeta path argument is the lowercase form. A put on a key already in
   * atlas replaces its value, so whichever registration of a path runs last wins. atlas must not
   * be null, since the first put would then throw NullPointerException.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Parameter maps use double-brace initialization: an anonymous HashMap subclass whose instance
    // initializer runs the puts. Each map is therefore a new object on every call and keeps a
    // reference to this group instance. Keys are the extra names the route declares and values are
    // integer type codes, while -1 and Integer.MIN_VALUE are the priority and extra arguments that
    // most routes in this table share.
    atlas.put("/base/AssociatedFeatureCustomization", RouteMeta.build(RouteType.ACTIVITY, AssociatedFeatureCustomizationActivity.class, "/base/associatedfeaturecustomization", "base", new HashMap<String, Integer>() {{put("meetingAssociatedStudyBeans", 9); }}, -1, Integer.MIN_VALUE));
    // Several extras can go to one screen, and their order in the map has no effect because they
    // are matched by name. The two Beans extras here are coded 9, like meetingAssociatedStudyBeans
    // on the neighbouring routes, so a caller passing those lists supplies them in the same form
    // on all three paths.
    atlas.put("/base/AssociatedLearningList", RouteMeta.build(RouteType.ACTIVITY, AssociatedLearningListActivity.class, "/base/associatedlearninglist", "base", new HashMap<String, Integer>() {{put("meetingAssociatedLibBeans", 9); put("meetingAssociatedCustomBeans", 9); put("canEdit", 0); put("meetingId", 8); put("position", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/AssociatedLibrary", RouteMeta.build(RouteType.ACTIVITY, AssociatedLibraryActivity.class, "/base/associatedlibrary", "base", new HashMap<String, Integer>() {{put("meetingAssociatedStudyBeans", 9); }}, -1, Integer.MIN_VALUE));
    // null in place of a parameter map means the route declares no typed extras, so no name has a
    // type code recorded for this destination.
    atlas.put("/base/AttachmentList", RouteMeta.build(RouteType.ACTIVITY, AttachmentListActivity.class, "/base/attachmentlist", "base", null, -1, Integer.MIN_VALUE));
    // Every path in this table starts with "/base/" and every entry names "base" as its group, so
    // all of them are placed in the atlas together by this one call.
    atlas.put("/base/ImagePreview", RouteMeta.build(RouteType.ACTIVITY, ImagePreviewActivity.class, "/base/imagepreview", "base", null, -1, Integer.MIN_VALUE));
    // RouteType.FRAGMENT rather than ACTIVITY: for these three paths, navigation in this router
    // yields a fragment instance instead of launching a screen, so the caller must attach the
    // returned object itself.
    atlas.put("/base/MemberManageFragment", RouteMeta.build(RouteType.FRAGMENT, MemberManageFragment.class, "/base/membermanagefragment", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/MemberManageLostFragment", RouteMeta.build(RouteType.FRAGMENT, MemberManageLostFragment.class, "/base/membermanagelostfragment", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/MemberManageTabFragment", RouteMeta.build(RouteType.FRAGMENT, MemberManageTabFragment.class, "/base/membermanagetabfragment", "base", null, -1, Integer.MIN_VALUE));
    // ParticipantDetail and ParticipantDetail2 register identical parameter maps, tag coded 3 and
    // taskID coded 8, but different classes. Only the key selects the destination, so the trailing
    // 2 decides which screen opens.
    atlas.put("/base/ParticipantDetail", RouteMeta.build(RouteType.ACTIVITY, ParticipantDetailsActivity.class, "/base/participantdetail", "base", new HashMap<String, Integer>() {{put("tag", 3); put("taskID", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/ParticipantDetail2", RouteMeta.build(RouteType.ACTIVITY, ParticipantDetailsActivity2.class, "/base/participantdetail2", "base", new HashMap<String, Integer>() {{put("tag", 3); put("taskID", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/PartyUnitUser", RouteMeta.build(RouteType.ACTIVITY, PartyUnitUserActivity.class, "/base/partyunituser", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/UnitStructure", RouteMeta.build(RouteType.ACTIVITY, UnitStructureActivity.class, "/base/unitstructure", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/aboutUs", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/base/aboutus", "base", null, -1, Integer.MIN_VALUE));
    // isZpOk and isHpOk share code 0 with the other flag-like extras in this table, such as
    // canEdit, isDraft and isTake. activityId on this route is coded 8, which does not match every
    // other route that takes it.
    atlas.put("/base/activityAppraisement", RouteMeta.build(RouteType.ACTIVITY, AppraisementActivity.class, "/base/activityappraisement", "base", new HashMap<String, Integer>() {{put("activityId", 8); put("isZpOk", 0); put("isHpOk", 0); put("url", 8); }}, -1, Integer.MIN_VALUE));
    // activityId is coded 3 here and on activityRecord, but 8 on activityAppraisement,
    // jiangTouVoteState and reportInformation. The code is stored per route, not per name, so a
    // caller forwarding one activityId between these screens has to supply it in the form each
    // path records.
    atlas.put("/base/activityDetail", RouteMeta.build(RouteType.ACTIVITY, NewActivityDetailActivity.class, "/base/activitydetail", "base", new HashMap<String, Integer>() {{put("activityId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/activityRecord", RouteMeta.build(RouteType.ACTIVITY, ActivityRecordActivity.class, "/base/activityrecord", "base", new HashMap<String, Integer>() {{put("activityId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/activitySuggestion", RouteMeta.build(RouteType.ACTIVITY, ActivitySuggestionActivity.class, "/base/activitysuggestion", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/addSuggest", RouteMeta.build(RouteType.ACTIVITY, SuggestActivity.class, "/base/addsuggest", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/allMessage", RouteMeta.build(RouteType.ACTIVITY, AllMessageActivity.class, "/base/allmessage", "base", null, -1, Integer.MIN_VALUE));
    // answerWeb is one of four routes whose last argument is not Integer.MIN_VALUE: it and
    // libraryWeb carry 3, and newsWeb and web carry 2. That int travels with the RouteMeta, so any
    // code that branches on a route's extra value treats these four routes differently from the
    // rest.
    atlas.put("/base/answerWeb", RouteMeta.build(RouteType.ACTIVITY, RsAnswerWebActivity.class, "/base/answerweb", "base", new HashMap<String, Integer>() {{put("query", 8); put("title", 8); put("url", 8); }}, -1, 3));
    // Code 10 marks extras such as detail here, currentActivityDetail, user, suggest and rsNews,
    // while code 9 is used for the Beans extras, uploadFiles and enums. Only the number is
    // recorded for each name, not the class of the value.
    atlas.put("/base/billingDetails", RouteMeta.build(RouteType.ACTIVITY, BillingDetailsActivity.class, "/base/billingdetails", "base", new HashMap<String, Integer>() {{put("detail", 10); }}, -1, Integer.MIN_VALUE));
    // title is coded 8 on every route that lists it, so one title value can be passed the same way
    // to any of those screens.
    atlas.put("/base/birthDay", RouteMeta.build(RouteType.ACTIVITY, DangRiActivity.class, "/base/birthday", "base", new HashMap<String, Integer>() {{put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/birthMsgDetail", RouteMeta.build(RouteType.ACTIVITY, BirthMsgDetailActivity.class, "/base/birthmsgdetail", "base", new HashMap<String, Integer>() {{put("content", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/circleDetail", RouteMeta.build(RouteType.ACTIVITY, CircleDetailActivity.class, "/base/circledetail", "base", new HashMap<String, Integer>() {{put("circleId", 8); }}, -1, Integer.MIN_VALUE));
    // createHuodong mixes two extras coded 8 with one coded 10. Extras are matched by their exact
    // string key, including case, so a caller using a different spelling such as huodongName would
    // not be matched to any of them.
    atlas.put("/base/createHuodong", RouteMeta.build(RouteType.ACTIVITY, CreateHuodongActivity.class, "/base/createhuodong", "base", new HashMap<String, Integer>() {{put("huodongNames", 8); put("currentActivityDetail", 10); put("huodongTags", 8); }}, -1, Integer.MIN_VALUE));
    // workTaskTypeCode is coded 3 and workTaskId 8. The same pair, with the same codes, appears on
    // sendbackList, so both screens take the task id and type code in matching forms.
    atlas.put("/base/createTask", RouteMeta.build(RouteType.ACTIVITY, CreateTaskActivity.class, "/base/createtask", "base", new HashMap<String, Integer>() {{put("workTaskId", 8); put("isDraft", 0); put("workTaskTypeCode", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/customStudyUnitSelectActivity", RouteMeta.build(RouteType.ACTIVITY, CustomStudyUnitSelectActivity.class, "/base/customstudyunitselectactivity", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/exam", RouteMeta.build(RouteType.ACTIVITY, ExamActivity.class, "/base/exam", "base", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    // isLeader is coded 3, not the 0 used by most is-prefixed flags in this table, so on this
    // route it has to be passed in the same form as filterType.
    atlas.put("/base/examFilter", RouteMeta.build(RouteType.ACTIVITY, ExamFilterActivity.class, "/base/examfilter", "base", new HashMap<String, Integer>() {{put("unitName", 8); put("isLeader", 3); put("unitId", 8); put("filterType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/fav", RouteMeta.build(RouteType.ACTIVITY, FavActivity.class, "/base/fav", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/fileMyApproval", RouteMeta.build(RouteType.ACTIVITY, FileMyApprovalActivity.class, "/base/filemyapproval", "base", null, -1, Integer.MIN_VALUE));
    // Some paths keep an Activity suffix, such as fileMySendActivity, fileReportGuideActivity,
    // fileReportUploadActivity and customStudyUnitSelectActivity, while their siblings do not.
    // Nothing here normalises names, so callers must use each key exactly as written.
    atlas.put("/base/fileMySendActivity", RouteMeta.build(RouteType.ACTIVITY, FileMySendActivity.class, "/base/filemysendactivity", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/fileReportDetail", RouteMeta.build(RouteType.ACTIVITY, FileReportDetailActivity.class, "/base/filereportdetail", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/fileReportGuideActivity", RouteMeta.build(RouteType.ACTIVITY, FileReportGuideActivity.class, "/base/filereportguideactivity", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/fileReportUploadActivity", RouteMeta.build(RouteType.ACTIVITY, FileReportUploadActivity.class, "/base/filereportuploadactivity", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/fileReportUploadResult", RouteMeta.build(RouteType.ACTIVITY, FileReportUploadResultActivity.class, "/base/filereportuploadresult", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/friendCircle", RouteMeta.build(RouteType.ACTIVITY, FriendCircleActivity.class, "/base/friendcircle", "base", null, -1, Integer.MIN_VALUE));
    // id is coded 8 on the heart-to-heart detail route and on both publish routes, so an id taken
    // from one of these screens can be handed to another in the same form without conversion.
    atlas.put("/base/heartToHeartDetail", RouteMeta.build(RouteType.ACTIVITY, HeartToHeartDetailActivity.class, "/base/hearttoheartdetail", "base", new HashMap<String, Integer>() {{put("joinType", 3); put("isTake", 0); put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/heartToHeartList", RouteMeta.build(RouteType.ACTIVITY, HeartToHeartListActivity.class, "/base/hearttoheartlist", "base", new HashMap<String, Integer>() {{put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/heartToHeartPublish", RouteMeta.build(RouteType.ACTIVITY, HeartToHeartPublishActivity.class, "/base/hearttoheartpublish", "base", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/heartToHeartPublishGF", RouteMeta.build(RouteType.ACTIVITY, HeartToHeartPublishGFActivity.class, "/base/hearttoheartpublishgf", "base", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // enums is coded 9 and selectedEnum 10, so the full set and the chosen entry are passed as
    // different kinds of extra even though they describe the same choice.
    atlas.put("/base/heartToHeartPublishType", RouteMeta.build(RouteType.ACTIVITY, HeartToHeartTypeSelectActivity.class, "/base/hearttoheartpublishtype", "base", new HashMap<String, Integer>() {{put("enums", 9); put("selectedEnum", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/infoPublish", RouteMeta.build(RouteType.ACTIVITY, InfoPublishActivity.class, "/base/infopublish", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/jiangTouVoteState", RouteMeta.build(RouteType.ACTIVITY, JiangTouVoteStateActivity.class, "/base/jiangtouvotestate", "base", new HashMap<String, Integer>() {{put("canMzpyVote", 3); put("activityId", 8); put("canPutongVote", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/joinOrganization", RouteMeta.build(RouteType.ACTIVITY, JoinOrganizationActivity.class, "/base/joinorganization", "base", new HashMap<String, Integer>() {{put("title", 8); }}, -1, Integer.MIN_VALUE));
    // learningEducationWeb, newsWeb, reader and videoBrowse all list contentId and channelId coded
    // 8. channelId is coded 4 only on studyEducation, so forwarding a channelId from one of these
    // screens to studyEducation needs the value in the other form.
    atlas.put("/base/learningEducationWeb", RouteMeta.build(RouteType.ACTIVITY, LearningEducationWebViewActivity.class, "/base/learningeducationweb", "base", new HashMap<String, Integer>() {{put("learn", 10); put("contentId", 8); put("title", 8); put("url", 8); put("channelId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/libVoiceImport", RouteMeta.build(RouteType.ACTIVITY, VoiceImportActivity.class, "/base/libvoiceimport", "base", null, -1, Integer.MIN_VALUE));
    // Carries the same extra value 3 as answerWeb and the same title and url extras, so the two
    // web routes differ mainly in their destination class and in answerWeb's additional query
    // extra.
    atlas.put("/base/libraryWeb", RouteMeta.build(RouteType.ACTIVITY, LibraryWebActivity.class, "/base/libraryweb", "base", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, 3));
    atlas.put("/base/lowerUnitState", RouteMeta.build(RouteType.ACTIVITY, LowerUnitStateActivity.class, "/base/lowerunitstate", "base", null, -1, Integer.MIN_VALUE));
    // The main screen is reached as "/base/main" and declares no extras, so whatever it needs at
    // launch cannot come through a typed extra recorded here.
    atlas.put("/base/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/base/main", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/map", RouteMeta.build(RouteType.ACTIVITY, MapActivity.class, "/base/map", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/meetingRoom", RouteMeta.build(RouteType.ACTIVITY, MeetingRoomActivity.class, "/base/meetingroom", "base", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
    // memberInfo lists both user, coded 10, and userId, coded 8, along with the lost fields. The
    // map records names and codes only and says nothing about which extras are required.
    atlas.put("/base/memberInfo", RouteMeta.build(RouteType.ACTIVITY, MemberInfoActivity.class, "/base/memberinfo", "base", new HashMap<String, Integer>() {{put("lostDate", 8); put("lostReason", 8); put("user", 10); put("userId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/memberManager", RouteMeta.build(RouteType.ACTIVITY, MemberManageActivity.class, "/base/membermanager", "base", new HashMap<String, Integer>() {{put("unitName", 8); put("unitId", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    // type is coded 8 here and on reader, but 3 on newRemind, searchCommunity,
    // searchCommunityMore, unitPeople, unitStructure1 and uploadAnswer. A shared type value
    // therefore cannot be forwarded unchanged between these two groups of routes.
    atlas.put("/base/messageTips", RouteMeta.build(RouteType.ACTIVITY, MessageTipsActivity.class, "/base/messagetips", "base", new HashMap<String, Integer>() {{put("lastId", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/mineTaskDraft", RouteMeta.build(RouteType.ACTIVITY, MineTaskDraftActivity.class, "/base/minetaskdraft", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/myBranch", RouteMeta.build(RouteType.ACTIVITY, MyBranchActivity.class, "/base/mybranch", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/myOrganization", RouteMeta.build(RouteType.ACTIVITY, MyOrganizationActivity.class, "/base/myorganization", "base", new HashMap<String, Integer>() {{put("unitId", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    // myfav and fav are separate keys with separate classes. Only myfav declares an extra, tagId
    // coded 3, so the two routes are not interchangeable.
    atlas.put("/base/myfav", RouteMeta.build(RouteType.ACTIVITY, MyFavActivity.class, "/base/myfav", "base", new HashMap<String, Integer>() {{put("tagId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/needDoWork", RouteMeta.build(RouteType.ACTIVITY, NeedDoWorkActivity.class, "/base/needdowork", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/newNotice", RouteMeta.build(RouteType.ACTIVITY, NewNoticeActivity.class, "/base/newnotice", "base", null, -1, Integer.MIN_VALUE));
    // newRemind has the largest parameter map in the group, with eleven names: type, businessType
    // and totalCount are coded 3, disableSelect 0, userBeans 9, and the other six 8. Renaming an
    // extra here without changing the screen leaves the route and the screen out of step.
    atlas.put("/base/newRemind", RouteMeta.build(RouteType.ACTIVITY, NewRemindActivity.class, "/base/newremind", "base", new HashMap<String, Integer>() {{put("disableSelect", 0); put("unitName", 8); put("endDate", 8); put("userBeans", 9); put("unitId", 8); put("testId", 8); put("businessType", 3); put("type", 3); put("totalCount", 3); put("taskId", 8); put("testName", 8); }}, -1, Integer.MIN_VALUE));
    // newsWeb and web both carry rsNews coded 10 and the extra value 2. newsWeb also lists
    // contentId, title, url and channelId, while web lists only rsNews, so a title or url sent to
    // web has no type code recorded in its map.
    atlas.put("/base/newsWeb", RouteMeta.build(RouteType.ACTIVITY, NewsWebViewActivity.class, "/base/newsweb", "base", new HashMap<String, Integer>() {{put("rsNews", 10); put("contentId", 8); put("title", 8); put("url", 8); put("channelId", 8); }}, -1, 2));
    atlas.put("/base/noticeDetail", RouteMeta.build(RouteType.ACTIVITY, NoticeDetailActivity.class, "/base/noticedetail", "base", new HashMap<String, Integer>() {{put("noticeId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/noticeList", RouteMeta.build(RouteType.ACTIVITY, NoticeListActivity.class, "/base/noticelist", "base", new HashMap<String, Integer>() {{put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/noticeSetting", RouteMeta.build(RouteType.ACTIVITY, NoticeSettingActivity.class, "/base/noticesetting", "base", null, -1, Integer.MIN_VALUE));
    // mDetailInfo keeps its m prefix as the extra name. The key must be used exactly as written,
    // so sending it as detailInfo would not match.
    atlas.put("/base/noticeState", RouteMeta.build(RouteType.ACTIVITY, NoticeStateActivity.class, "/base/noticestate", "base", new HashMap<String, Integer>() {{put("mDetailInfo", 10); put("noticeId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/noticeTimeSetting", RouteMeta.build(RouteType.ACTIVITY, NoticeTimeActivity.class, "/base/noticetimesetting", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/oathWeb", RouteMeta.build(RouteType.ACTIVITY, RsOathWebActivity.class, "/base/oathweb", "base", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/partyBirth", RouteMeta.build(RouteType.ACTIVITY, PartyBirthActivity.class, "/base/partybirth", "base", new HashMap<String, Integer>() {{put("infoCardBirthdayId", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/partyFeeReminder", RouteMeta.build(RouteType.ACTIVITY, PartyFeeReminderActivity.class, "/base/partyfeereminder", "base", new HashMap<String, Integer>() {{put("endDate", 8); put("unitId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/partyUnitInfo", RouteMeta.build(RouteType.ACTIVITY, PartyUnitInfoActivity.class, "/base/partyunitinfo", "base", null, -1, Integer.MIN_VALUE));
    // patrySpeak and uploadPatrySpeak must be used exactly as spelled in both key and path. They
    // register the same two extras, and partyBirth also takes infoCardBirthdayId coded 8, so that
    // id passes among the three routes in one form.
    atlas.put("/base/patrySpeak", RouteMeta.build(RouteType.ACTIVITY, PartyDaySpeak.class, "/base/patryspeak", "base", new HashMap<String, Integer>() {{put("infoCardBirthdayId", 8); put("speak", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/payment", RouteMeta.build(RouteType.ACTIVITY, PaymentActivity.class, "/base/payment", "base", new HashMap<String, Integer>() {{put("title", 8); }}, -1, Integer.MIN_VALUE));
    // year is coded 8 here but 3 on signCheck, so the two screens expect a year in different forms
    // and a caller cannot pass one value to both unchanged.
    atlas.put("/base/paymentList", RouteMeta.build(RouteType.ACTIVITY, PartyFeeDetailListActivity.class, "/base/paymentlist", "base", new HashMap<String, Integer>() {{put("year", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/paymentWithPost", RouteMeta.build(RouteType.ACTIVITY, PartyDuesPaymentActivity.class, "/base/paymentwithpost", "base", new HashMap<String, Integer>() {{put("title", 8); put("showMyPay", 0); }}, -1, Integer.MIN_VALUE));
    // isUserId is coded 0 beside userId coded 8; both are optional from this map's point of view,
    // since no required flag is recorded for either.
    atlas.put("/base/personalCenter", RouteMeta.build(RouteType.ACTIVITY, PersonalCenterActivity.class, "/base/personalcenter", "base", new HashMap<String, Integer>() {{put("isUserId", 0); put("userId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/personalSign", RouteMeta.build(RouteType.ACTIVITY, PersonalSignActivity.class, "/base/personalsign", "base", new HashMap<String, Integer>() {{put("isSj", 0); put("unitName", 8); put("unitId", 8); put("userName", 8); put("userId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/pluginInstall", RouteMeta.build(RouteType.ACTIVITY, PluginInstallActivity.class, "/base/plugininstall", "base", new HashMap<String, Integer>() {{put("isShowDetail", 0); put("pluginName", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/publicity", RouteMeta.build(RouteType.ACTIVITY, PublicityActivity.class, "/base/publicity", "base", null, -1, Integer.MIN_VALUE));
    // The destination class is imported from the jiangxidangjianOld package, as are those of
    // learningEducationWeb and studyEducation. Only the key decides which class opens, so changing
    // the import changes the destination without touching any caller.
    atlas.put("/base/pulishType", RouteMeta.build(RouteType.ACTIVITY, PublishTypeActivity.class, "/base/pulishtype", "base", new HashMap<String, Integer>() {{put("publishShowType", 3); }}, -1, Integer.MIN_VALUE));
    // reader declares nine extras: remainTime is coded 3, as it is on videoBrowse, and the other
    // eight are coded 8, including type, which most other routes code as 3.
    atlas.put("/base/reader", RouteMeta.build(RouteType.ACTIVITY, ReaderActivity.class, "/base/reader", "base", new HashMap<String, Integer>() {{put("docid", 8); put("filePath", 8); put("contentId", 8); put("from", 8); put("remainTime", 3); put("type", 8); put("title", 8); put("url", 8); put("channelId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/rejectFileExplain", RouteMeta.build(RouteType.ACTIVITY, RejectFileExplainActivity.class, "/base/rejectfileexplain", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/replacement", RouteMeta.build(RouteType.ACTIVITY, ReplacementActivity.class, "/base/replacement", "base", new HashMap<String, Integer>() {{put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/reportDetail", RouteMeta.build(RouteType.ACTIVITY, ReportDetailActivity.class, "/base/reportdetail", "base", new HashMap<String, Integer>() {{put("reportType", 3); put("reportId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/reportInformation", RouteMeta.build(RouteType.ACTIVITY, ReportInformationActivity.class, "/base/reportinformation", "base", new HashMap<String, Integer>() {{put("activityId", 8); put("isReport", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/searchCommunity", RouteMeta.build(RouteType.ACTIVITY, SearchCommunityActivity.class, "/base/searchcommunity", "base", new HashMap<String, Integer>() {{put("tabType", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/searchCommunityMore", RouteMeta.build(RouteType.ACTIVITY, SearchCommunityMoreActivity.class, "/base/searchcommunitymore", "base", new HashMap<String, Integer>() {{put("isVoice", 0); put("answerType", 3); put("sessionId", 8); put("type", 3); put("key", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/searchMember", RouteMeta.build(RouteType.ACTIVITY, SearchMemberActivity.class, "/base/searchmember", "base", new HashMap<String, Integer>() {{put("searchFlow", 0); put("searchPayment", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/selectUnit", RouteMeta.build(RouteType.ACTIVITY, SelectUnitActivity.class, "/base/selectunit", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/sendbackList", RouteMeta.build(RouteType.ACTIVITY, SendbackListActivity.class, "/base/sendbacklist", "base", new HashMap<String, Integer>() {{put("checkOrglive", 3); put("workTaskId", 8); put("workTaskTypeCode", 3); put("unitId", 8); put("startTime", 8); put("endTime", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/shykRemind", RouteMeta.build(RouteType.ACTIVITY, ShykRemindActivity.class, "/base/shykremind", "base", null, -1, Integer.MIN_VALUE));
    // signCheck takes year, month and day as three separate extras coded 3, plus isSelf and isSign
    // coded 0, so a date reaches this screen in parts rather than as one value.
    atlas.put("/base/signCheck", RouteMeta.build(RouteType.ACTIVITY, SignCheckActivity.class, "/base/signcheck", "base", new HashMap<String, Integer>() {{put("month", 3); put("unitName", 8); put("year", 3); put("unitId", 8); put("day", 3); put("isSelf", 0); put("isSign", 0); }}, -1, Integer.MIN_VALUE));
    // The flag is spelled isSJ here but isSj on personalSign. Names are case sensitive, so it must
    // be sent under the spelling of the route being opened.
    atlas.put("/base/signManager", RouteMeta.build(RouteType.ACTIVITY, SignManagerActivity.class, "/base/signmanager", "base", new HashMap<String, Integer>() {{put("isSJ", 0); put("unitId", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/signMember", RouteMeta.build(RouteType.ACTIVITY, SignMemberActivity.class, "/base/signmember", "base", new HashMap<String, Integer>() {{put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/signSJManager", RouteMeta.build(RouteType.ACTIVITY, SignManagerSJActivity.class, "/base/signsjmanager", "base", null, -1, Integer.MIN_VALUE));
    // signInfo is the only extra in the group coded 11. newExamNun is used under that exact name,
    // so a caller has to match it exactly.
    atlas.put("/base/simpleOrgHome", RouteMeta.build(RouteType.ACTIVITY, SimpleOrgHomeActivity.class, "/base/simpleorghome", "base", new HashMap<String, Integer>() {{put("signInfo", 11); put("isExamClick", 0); put("newExamNun", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/simpleVote", RouteMeta.build(RouteType.ACTIVITY, VoteWebActivity.class, "/base/simplevote", "base", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/simpleWeb", RouteMeta.build(RouteType.ACTIVITY, SimpleWebActivity.class, "/base/simpleweb", "base", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/sjSignRule", RouteMeta.build(RouteType.ACTIVITY, SJSignRuleActivity.class, "/base/sjsignrule", "base", null, -1, Integer.MIN_VALUE));
    // channelId is the only extra in the group coded 4; on every other route that lists it the
    // code is 8.
    atlas.put("/base/studyEducation", RouteMeta.build(RouteType.ACTIVITY, StudyEducationActivity.class, "/base/studyeducation", "base", new HashMap<String, Integer>() {{put("channelId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/suggest", RouteMeta.build(RouteType.ACTIVITY, SuggestListActivity.class, "/base/suggest", "base", new HashMap<String, Integer>() {{put("position", 3); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/suggestDetail", RouteMeta.build(RouteType.ACTIVITY, SuggestDetailActivity.class, "/base/suggestdetail", "base", new HashMap<String, Integer>() {{put("suggest", 10); }}, -1, Integer.MIN_VALUE));
    // suggestReply takes suggest and reply, both coded 10, and suggestDetail shares the suggest
    // extra with the same code, so one suggest value can go to either screen.
    atlas.put("/base/suggestReply", RouteMeta.build(RouteType.ACTIVITY, SuggestReplyActivity.class, "/base/suggestreply", "base", new HashMap<String, Integer>() {{put("suggest", 10); put("reply", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/taskDepartmentSelect", RouteMeta.build(RouteType.ACTIVITY, TaskDepartmentSelectActivity.class, "/base/taskdepartmentselect", "base", new HashMap<String, Integer>() {{put("departmentId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/taskStatistics", RouteMeta.build(RouteType.ACTIVITY, TaskStatisticsActivity.class, "/base/taskstatistics", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/taskTypeSelect", RouteMeta.build(RouteType.ACTIVITY, TaskTypeSelectActivity.class, "/base/tasktypeselect", "base", new HashMap<String, Integer>() {{put("workType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/toDoDetail", RouteMeta.build(RouteType.ACTIVITY, ToDoDetailActivity.class, "/base/tododetail", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/unfinishUnit", RouteMeta.build(RouteType.ACTIVITY, UnfinishUnitActivity.class, "/base/unfinishunit", "base", null, -1, Integer.MIN_VALUE));
    // unitPeople combines unitId and unitName coded 8 with type coded 3 and the flag
    // isNeedCurrentUnitGroupCreate coded 0; fromType is coded 8 even though type beside it is
    // coded 3.
    atlas.put("/base/unitPeople", RouteMeta.build(RouteType.ACTIVITY, UnitPeopleActivity.class, "/base/unitpeople", "base", new HashMap<String, Integer>() {{put("unitName", 8); put("fromType", 8); put("isNeedCurrentUnitGroupCreate", 0); put("unitId", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/unitRank", RouteMeta.build(RouteType.ACTIVITY, UnitRankActivity.class, "/base/unitrank", "base", new HashMap<String, Integer>() {{put("title", 8); }}, -1, Integer.MIN_VALUE));
    // "/base/unitStructure1" points to UnitStructureActivity1 in the chat package, while
    // "/base/UnitStructure" points to UnitStructureActivity in the party package. The keys differ
    // only by case and the suffix, so a slip between them opens a different class with a different
    // set of extras.
    atlas.put("/base/unitStructure1", RouteMeta.build(RouteType.ACTIVITY, UnitStructureActivity1.class, "/base/unitstructure1", "base", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    // imgs is coded 8 like content and the question fields, and only type is coded 3.
    atlas.put("/base/uploadAnswer", RouteMeta.build(RouteType.ACTIVITY, UploadAnswerActivity.class, "/base/uploadanswer", "base", new HashMap<String, Integer>() {{put("answerId", 8); put("imgs", 8); put("questionId", 8); put("questionTitle", 8); put("topicFlag", 8); put("type", 3); put("content", 8); }}, -1, Integer.MIN_VALUE));
    // uploadFiles is both the route name and an extra name, coded 9, next to the flag isFileId
    // coded 0.
    atlas.put("/base/uploadFiles", RouteMeta.build(RouteType.ACTIVITY, UploadFilesActivity.class, "/base/uploadfiles", "base", new HashMap<String, Integer>() {{put("uploadFiles", 9); put("isFileId", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/uploadPatrySpeak", RouteMeta.build(RouteType.ACTIVITY, UploadPatrySpeakActivity.class, "/base/uploadpatryspeak", "base", new HashMap<String, Integer>() {{put("infoCardBirthdayId", 8); put("speak", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/uploadReport", RouteMeta.build(RouteType.ACTIVITY, UploadReportActivity.class, "/base/uploadreport", "base", new HashMap<String, Integer>() {{put("reportType", 3); put("reportId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/base/video", RouteMeta.build(RouteType.ACTIVITY, VideoActivity.class, "/base/video", "base", new HashMap<String, Integer>() {{put("title", 8); put("thumbUrl", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    // rect is coded 10, and remainTime is coded 3 as on reader.
    atlas.put("/base/videoBrowse", RouteMeta.build(RouteType.ACTIVITY, VideoBrowseActivity.class, "/base/videobrowse", "base", new HashMap<String, Integer>() {{put("rect", 10); put("videoUrl", 8); put("contentId", 8); put("remainTime", 3); put("thumbUrl", 8); put("title", 8); put("channelId", 8); }}, -1, Integer.MIN_VALUE));
    // Last of the 119 entries. Every put targets a distinct key, so none replaces another within
    // one loadInto call, and the atlas gains exactly 119 keys unless it already held some of these
    // paths.
    atlas.put("/base/web", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/base/web", "base", new HashMap<String, Integer>() {{put("rsNews", 10); }}, -1, 2));
  }
}
