/*
 * Registers the destinations of the "old" route group with the ARouter framework, so that a path
 * string can be resolved to an Activity class. The router passes loadInto a map, and the single
 * method fills it with one RouteMeta per path. Each RouteMeta pairs the path with a target class,
 * a lowercase copy of the path, the group name, an optional map of parameter names to type codes,
 * a priority and an extra int. The class keeps no state between calls and only writes into the
 * caller's map, so the router owns the table and decides when to fill it. Lookups on a Map are
 * exact, so a caller must use the key exactly as written here, case included.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.ActivityRecordActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.ActivitySuggestionActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.CreateHuodongActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.JiangTouVoteStateActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.MeetingRoomActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.NewActivityDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.NewOrganizeLifeActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.ReportInformationActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.SearchActivityActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.ShykRemindActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.VoteWebActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.answer.RsAnswerWebActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.answer.UploadAnswerActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.AddressBookActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.CommunityActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.CustomP2PMessageActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.CustomTeamMessageActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.PersonalCenterActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.SearchCommunityActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.SearchCommunityMoreActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.SearchFriendActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.ShareSelectionActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.SystemMessageActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.UnitPeopleActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.UnitStructureActivity1;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.CircleDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.FriendCircleActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.InfoPublishActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.PublishTypeActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.VideoBrowseActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.HeartToHeartDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.HeartToHeartListActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.HeartToHeartPublishActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.LearningEducationActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.LearningEducationWebViewActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.StudyEducationActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.library.LibraryWebActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.library.ReaderActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.library.VoiceImportActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.map.LowerUnitStateActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.map.MapActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.map.MyOrganizationActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.map.SelectUnitActivity;
import com.app.jianguyu.jiangxidangjian.ui.map.UnfinishUnitActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.message.AllMessageActivity;
import com.app.jianguyu.jiangxidangjian.ui.message.MessageTipsActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.mine.FavActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.mine.MyBranchActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.mine.MyFavActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.mine.RsOathWebActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.NewNoticeActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.NoticeDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.NoticeListActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.NoticeSettingActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.NoticeStateActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.NoticeTimeActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.ActivityWebActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.AppraisementActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.BranchOnlineActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.ColumnDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.DangRiActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport.FileMyApprovalActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport.FileMySendActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport.FileReportDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport.FileReportGuideActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport.FileReportUploadActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport.FileReportUploadResultActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport.RejectFileExplainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.MemberInfoActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.MemberManageActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.OrgHomeActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.PartyBirthActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.PartyDaySpeak;
import com.app.jianguyu.jiangxidangjianOld.ui.party.PitchAnswerActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.PitchWebActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.ReplacementActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.SearchMemberActivity;
import com.app.jianguyu.jiangxidangjian.ui.party.SimpleOrgHomeActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.SimpleWebActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.SwitchRoleActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.TopicWebActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.UploadFilesActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.UploadPatrySpeakActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork.FocusWorkActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork.FocusWorkDealtActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork.FocusWorkDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork.FocusWorkProcessActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.PartyDuesPaymentActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.PaymentActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.reminder.ActivityRemindActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.report.ReportDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.report.UploadReportActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.PersonalSignActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.SJSignRuleActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.SignManagerActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.SignManagerSJActivity;
import com.app.jianguyu.jiangxidangjian.ui.study.VideoActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.suggest.SuggestActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.suggest.SuggestDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.suggest.SuggestListActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.suggest.SuggestReplyActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.task.CreateTaskActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.task.NeedDoWorkActivity;
import com.app.jianguyu.jiangxidangjian.ui.task.SendbackListActivity;
import com.app.jianguyu.jiangxidangjian.ui.task.TaskStatisticsActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.task.ToDoDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.PartyUnitUserActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.UnitGroupActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.UnitStatusActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.user.CodeScanActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.user.MyQrcodeActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.user.OperateGuideActivity;
import com.app.jianguyu.jiangxidangjianOld.views.webview.ExamActivity;
import com.app.jianguyu.jiangxidangjianOld.views.webview.NewsWebViewActivity;
import com.app.jianguyu.jiangxidangjian.views.webview.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup, whose one method the router calls to fill a group's routes. The class
 * has no fields, so any instance fills the map in the same way and instances are interchangeable.
 */
public class ARouter$$Group$$old implements IRouteGroup {
  /**
   * Only adds entries; it neither clears atlas nor checks what is already there. Calling it twice
   * leaves the same contents, and a key already put by other code is overwritten here, because
   * Map.put replaces the previous value.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Shows the layout the following entries repeat: key, RouteType.ACTIVITY, target class, the
    // key lowercased ("/old/ColumnDetailBean" becomes "/old/columndetailbean"), group "old",
    // parameter map, priority -1, and extra -2147483648, which is Integer.MIN_VALUE. The parameter
    // map uses double-brace initialisation: an anonymous HashMap subclass whose instance
    // initialiser calls put, here giving both "id" and "title" the code 8.
    atlas.put("/old/ColumnDetailBean", RouteMeta.build(RouteType.ACTIVITY, ColumnDetailActivity.class, "/old/columndetailbean", "old", new HashMap<String, Integer>() {{put("id", 8); put("title", 8); }}, -1, -2147483648));
    // A null parameter map means no parameter names or type codes are recorded for the route,
    // though the path still resolves to its class. The lowercase path "/old/p2pmessage" differs
    // from the key only in case.
    atlas.put("/old/P2PMessage", RouteMeta.build(RouteType.ACTIVITY, CustomP2PMessageActivity.class, "/old/p2pmessage", "old", null, -1, -2147483648));
    // Keys run in ASCII order, which puts capitalised names such as "/old/PartyUnitUser" before
    // all-lowercase-initial ones. That order only helps a reader find a route and has no effect on
    // the map.
    atlas.put("/old/PartyUnitUser", RouteMeta.build(RouteType.ACTIVITY, PartyUnitUserActivity.class, "/old/partyunituser", "old", null, -1, -2147483648));
    // "/old/TeamMessage" is the last capitalised key; from the next line the keys start with a
    // lowercase letter and continue in ASCII order.
    atlas.put("/old/TeamMessage", RouteMeta.build(RouteType.ACTIVITY, CustomTeamMessageActivity.class, "/old/teammessage", "old", null, -1, -2147483648));
    // Registers four parameters: three share code 3 and "url" takes 8. The anonymous map is a
    // HashMap, so the order of the put calls does not carry into the result. Only the name-to-code
    // pairs matter.
    atlas.put("/old/activityAppraisement", RouteMeta.build(RouteType.ACTIVITY, AppraisementActivity.class, "/old/activityappraisement", "old", new HashMap<String, Integer>() {{put("activityId", 3); put("mzpyVoteHp", 3); put("mzpyVoteZp", 3); put("url", 8); }}, -1, -2147483648));
    // Pairs the key with a target whose class name differs from the path ("activityDetail" and
    // NewActivityDetailActivity). The string is the only link callers use, so renaming the class
    // leaves callers working, while changing the key does not.
    atlas.put("/old/activityDetail", RouteMeta.build(RouteType.ACTIVITY, NewActivityDetailActivity.class, "/old/activitydetail", "old", new HashMap<String, Integer>() {{put("activityId", 3); }}, -1, -2147483648));
    // Here "activityId" keeps the code 3 it has on activityAppraisement, beside two names with
    // code 8. The same name can still carry different codes on other routes, as later entries
    // show.
    atlas.put("/old/activityRecord", RouteMeta.build(RouteType.ACTIVITY, ActivityRecordActivity.class, "/old/activityrecord", "old", new HashMap<String, Integer>() {{put("activityId", 3); put("address", 8); put("activityContent", 8); }}, -1, -2147483648));
    atlas.put("/old/activityRemind", RouteMeta.build(RouteType.ACTIVITY, ActivityRemindActivity.class, "/old/activityremind", "old", null, -1, -2147483648));
    atlas.put("/old/activitySuggestion", RouteMeta.build(RouteType.ACTIVITY, ActivitySuggestionActivity.class, "/old/activitysuggestion", "old", null, -1, -2147483648));
    // Has a single "url" parameter with code 8. Every route in this table that declares "url"
    // gives it 8.
    atlas.put("/old/activityWeb", RouteMeta.build(RouteType.ACTIVITY, ActivityWebActivity.class, "/old/activityweb", "old", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    atlas.put("/old/addSuggest", RouteMeta.build(RouteType.ACTIVITY, SuggestActivity.class, "/old/addsuggest", "old", null, -1, -2147483648));
    atlas.put("/old/addressBook", RouteMeta.build(RouteType.ACTIVITY, AddressBookActivity.class, "/old/addressbook", "old", null, -1, -2147483648));
    atlas.put("/old/allMessage", RouteMeta.build(RouteType.ACTIVITY, AllMessageActivity.class, "/old/allmessage", "old", null, -1, -2147483648));
    // Differs from most entries in its last argument: the extra is 3 instead of Integer.MIN_VALUE.
    // Code that reads the RouteMeta's extra value for "/old/answerWeb" sees 3, and
    // "/old/libraryWeb" carries the same 3.
    atlas.put("/old/answerWeb", RouteMeta.build(RouteType.ACTIVITY, RsAnswerWebActivity.class, "/old/answerweb", "old", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, 3));
    // The key "/old/birthDay" maps to DangRiActivity, so the path and the class name do not have
    // to match. Only this line ties them together.
    atlas.put("/old/birthDay", RouteMeta.build(RouteType.ACTIVITY, DangRiActivity.class, "/old/birthday", "old", null, -1, -2147483648));
    // "signInfo" has code 10 here, and orgHome, signMember, signSJManager and simpleOrgHome give
    // it the same 10.
    atlas.put("/old/branchOnline", RouteMeta.build(RouteType.ACTIVITY, BranchOnlineActivity.class, "/old/branchonline", "old", new HashMap<String, Integer>() {{put("signInfo", 10); }}, -1, -2147483648));
    // "circleId" carries code 4, a code that the id-like names on heartToHeartDetail,
    // heartToHeartPublish and unitGroup also use.
    atlas.put("/old/circleDetail", RouteMeta.build(RouteType.ACTIVITY, CircleDetailActivity.class, "/old/circledetail", "old", new HashMap<String, Integer>() {{put("circleId", 4); }}, -1, -2147483648));
    atlas.put("/old/codeScan", RouteMeta.build(RouteType.ACTIVITY, CodeScanActivity.class, "/old/codescan", "old", null, -1, -2147483648));
    atlas.put("/old/community", RouteMeta.build(RouteType.ACTIVITY, CommunityActivity.class, "/old/community", "old", null, -1, -2147483648));
    // Declares three names and mixes codes: two with 8 and "currentActivityDetail" with 10. Each
    // name is recorded separately with its own code.
    atlas.put("/old/createHuodong", RouteMeta.build(RouteType.ACTIVITY, CreateHuodongActivity.class, "/old/createhuodong", "old", new HashMap<String, Integer>() {{put("huodongNames", 8); put("currentActivityDetail", 10); put("huodongTags", 8); }}, -1, -2147483648));
    atlas.put("/old/createTask", RouteMeta.build(RouteType.ACTIVITY, CreateTaskActivity.class, "/old/createtask", "old", null, -1, -2147483648));
    // Shares the same "title"/"url" pair with code 8 used by answerWeb, oathWeb, pitchWeb,
    // simpleVote and simpleWeb, but keeps the default extra, unlike answerWeb.
    atlas.put("/old/exam", RouteMeta.build(RouteType.ACTIVITY, ExamActivity.class, "/old/exam", "old", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/old/fav", RouteMeta.build(RouteType.ACTIVITY, FavActivity.class, "/old/fav", "old", null, -1, -2147483648));
    atlas.put("/old/fileMyApproval", RouteMeta.build(RouteType.ACTIVITY, FileMyApprovalActivity.class, "/old/filemyapproval", "old", null, -1, -2147483648));
    atlas.put("/old/fileMySendActivity", RouteMeta.build(RouteType.ACTIVITY, FileMySendActivity.class, "/old/filemysendactivity", "old", null, -1, -2147483648));
    atlas.put("/old/fileReportDetail", RouteMeta.build(RouteType.ACTIVITY, FileReportDetailActivity.class, "/old/filereportdetail", "old", null, -1, -2147483648));
    atlas.put("/old/fileReportGuideActivity", RouteMeta.build(RouteType.ACTIVITY, FileReportGuideActivity.class, "/old/filereportguideactivity", "old", null, -1, -2147483648));
    atlas.put("/old/fileReportUploadActivity", RouteMeta.build(RouteType.ACTIVITY, FileReportUploadActivity.class, "/old/filereportuploadactivity", "old", null, -1, -2147483648));
    atlas.put("/old/fileReportUploadResult", RouteMeta.build(RouteType.ACTIVITY, FileReportUploadResultActivity.class, "/old/filereportuploadresult", "old", null, -1, -2147483648));
    atlas.put("/old/focusWork", RouteMeta.build(RouteType.ACTIVITY, FocusWorkActivity.class, "/old/focuswork", "old", null, -1, -2147483648));
    atlas.put("/old/focusWorkDealt", RouteMeta.build(RouteType.ACTIVITY, FocusWorkDealtActivity.class, "/old/focusworkdealt", "old", null, -1, -2147483648));
    // Gives "id" code 8, matching "/old/ColumnDetailBean" and "/old/pitchAnswer". The heartToHeart
    // routes give the same name code 4.
    atlas.put("/old/focusWorkDetail", RouteMeta.build(RouteType.ACTIVITY, FocusWorkDetailActivity.class, "/old/focusworkdetail", "old", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    // Has three parameters, and "reportType" has code 3 as it does on reportDetail and
    // uploadReport.
    atlas.put("/old/focusWorkProcess", RouteMeta.build(RouteType.ACTIVITY, FocusWorkProcessActivity.class, "/old/focusworkprocess", "old", new HashMap<String, Integer>() {{put("reportType", 3); put("lastReportTime", 8); put("id", 8); }}, -1, -2147483648));
    atlas.put("/old/friendCircle", RouteMeta.build(RouteType.ACTIVITY, FriendCircleActivity.class, "/old/friendcircle", "old", null, -1, -2147483648));
    // Gives "id" code 4, while some other routes give it 8. Codes are stored per route, so one
    // parameter name can map to different codes, and a caller must match the code of the specific
    // route it targets.
    atlas.put("/old/heartToHeartDetail", RouteMeta.build(RouteType.ACTIVITY, HeartToHeartDetailActivity.class, "/old/hearttoheartdetail", "old", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    atlas.put("/old/heartToHeartList", RouteMeta.build(RouteType.ACTIVITY, HeartToHeartListActivity.class, "/old/hearttoheartlist", "old", null, -1, -2147483648));
    // Repeats heartToHeartDetail's parameter map exactly, with "id" at code 4, for a different
    // target class.
    atlas.put("/old/heartToHeartPublish", RouteMeta.build(RouteType.ACTIVITY, HeartToHeartPublishActivity.class, "/old/hearttoheartpublish", "old", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    atlas.put("/old/infoPublish", RouteMeta.build(RouteType.ACTIVITY, InfoPublishActivity.class, "/old/infopublish", "old", null, -1, -2147483648));
    // Registers three parameters that all use code 3.
    atlas.put("/old/jiangTouVoteState", RouteMeta.build(RouteType.ACTIVITY, JiangTouVoteStateActivity.class, "/old/jiangtouvotestate", "old", new HashMap<String, Integer>() {{put("canMzpyVote", 3); put("activityId", 3); put("canPutongVote", 3); }}, -1, -2147483648));
    // "channelId" has code 4 here and in studyEducation, but code 3 in newsWeb, another name whose
    // code depends on the route.
    atlas.put("/old/leanEducation", RouteMeta.build(RouteType.ACTIVITY, LearningEducationActivity.class, "/old/leaneducation", "old", new HashMap<String, Integer>() {{put("channelId", 4); }}, -1, -2147483648));
    // Has four parameters: "learn" with 10 and three names with 8. Here "contentId" has code 8,
    // where newsWeb records 3.
    atlas.put("/old/learningEducationWeb", RouteMeta.build(RouteType.ACTIVITY, LearningEducationWebViewActivity.class, "/old/learningeducationweb", "old", new HashMap<String, Integer>() {{put("learn", 10); put("contentId", 8); put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/old/libVoiceImport", RouteMeta.build(RouteType.ACTIVITY, VoiceImportActivity.class, "/old/libvoiceimport", "old", null, -1, -2147483648));
    // Carries extra 3 like answerWeb and the same "title"/"url" map. These two are the only
    // entries here with an extra of 3.
    atlas.put("/old/libraryWeb", RouteMeta.build(RouteType.ACTIVITY, LibraryWebActivity.class, "/old/libraryweb", "old", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, 3));
    atlas.put("/old/lowerUnitState", RouteMeta.build(RouteType.ACTIVITY, LowerUnitStateActivity.class, "/old/lowerunitstate", "old", null, -1, -2147483648));
    // "/old/main" has no parameter map and the default extra; the lowercase path equals the key
    // because the key has no capitals.
    atlas.put("/old/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/old/main", "old", null, -1, -2147483648));
    atlas.put("/old/map", RouteMeta.build(RouteType.ACTIVITY, MapActivity.class, "/old/map", "old", null, -1, -2147483648));
    atlas.put("/old/meetingRoom", RouteMeta.build(RouteType.ACTIVITY, MeetingRoomActivity.class, "/old/meetingroom", "old", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    atlas.put("/old/memberInfo", RouteMeta.build(RouteType.ACTIVITY, MemberInfoActivity.class, "/old/memberinfo", "old", new HashMap<String, Integer>() {{put("userId", 8); }}, -1, -2147483648));
    atlas.put("/old/memberManager", RouteMeta.build(RouteType.ACTIVITY, MemberManageActivity.class, "/old/membermanager", "old", null, -1, -2147483648));
    // MessageTipsActivity is imported from the jiangxidangjian package, not the ...Old package
    // most imports use. The group a route joins comes from the "old" string argument, not from the
    // class's package, so classes from either package can be registered here.
    atlas.put("/old/messageTips", RouteMeta.build(RouteType.ACTIVITY, MessageTipsActivity.class, "/old/messagetips", "old", new HashMap<String, Integer>() {{put("lastId", 8); put("type", 8); }}, -1, -2147483648));
    atlas.put("/old/myBranch", RouteMeta.build(RouteType.ACTIVITY, MyBranchActivity.class, "/old/mybranch", "old", null, -1, -2147483648));
    // "permissionId" and "unitId" are both code 8. The same "unitId" code appears on sendbackList
    // and unitPeople.
    atlas.put("/old/myOrganization", RouteMeta.build(RouteType.ACTIVITY, MyOrganizationActivity.class, "/old/myorganization", "old", new HashMap<String, Integer>() {{put("permissionId", 8); put("unitId", 8); }}, -1, -2147483648));
    atlas.put("/old/myQrCode", RouteMeta.build(RouteType.ACTIVITY, MyQrcodeActivity.class, "/old/myqrcode", "old", null, -1, -2147483648));
    // "tagId" has code 3, the same map newOrganizeLife registers.
    atlas.put("/old/myfav", RouteMeta.build(RouteType.ACTIVITY, MyFavActivity.class, "/old/myfav", "old", new HashMap<String, Integer>() {{put("tagId", 3); }}, -1, -2147483648));
    atlas.put("/old/needDoWork", RouteMeta.build(RouteType.ACTIVITY, NeedDoWorkActivity.class, "/old/needdowork", "old", null, -1, -2147483648));
    atlas.put("/old/newNotice", RouteMeta.build(RouteType.ACTIVITY, NewNoticeActivity.class, "/old/newnotice", "old", null, -1, -2147483648));
    atlas.put("/old/newOrganizeLife", RouteMeta.build(RouteType.ACTIVITY, NewOrganizeLifeActivity.class, "/old/neworganizelife", "old", new HashMap<String, Integer>() {{put("tagId", 3); }}, -1, -2147483648));
    // Registers five parameters and sets extra 2 instead of Integer.MIN_VALUE. "/old/web" at the
    // end of the table also carries 2. "contentId" and "channelId" both have code 3 here.
    atlas.put("/old/newsWeb", RouteMeta.build(RouteType.ACTIVITY, NewsWebViewActivity.class, "/old/newsweb", "old", new HashMap<String, Integer>() {{put("rsNews", 10); put("contentId", 3); put("title", 8); put("url", 8); put("channelId", 3); }}, -1, 2));
    atlas.put("/old/noticeDetail", RouteMeta.build(RouteType.ACTIVITY, NoticeDetailActivity.class, "/old/noticedetail", "old", new HashMap<String, Integer>() {{put("noticeId", 8); }}, -1, -2147483648));
    // "isMine" uses code 0, which also marks isSj, isVoice, searchPayment, isSingle, isExamClick,
    // isAll, isNeedCurrentUnitGroupCreate, isFileId and isCompile on their routes.
    atlas.put("/old/noticeList", RouteMeta.build(RouteType.ACTIVITY, NoticeListActivity.class, "/old/noticelist", "old", new HashMap<String, Integer>() {{put("isMine", 0); }}, -1, -2147483648));
    atlas.put("/old/noticeSetting", RouteMeta.build(RouteType.ACTIVITY, NoticeSettingActivity.class, "/old/noticesetting", "old", null, -1, -2147483648));
    atlas.put("/old/noticeState", RouteMeta.build(RouteType.ACTIVITY, NoticeStateActivity.class, "/old/noticestate", "old", new HashMap<String, Integer>() {{put("noticeId", 8); }}, -1, -2147483648));
    atlas.put("/old/noticeTimeSetting", RouteMeta.build(RouteType.ACTIVITY, NoticeTimeActivity.class, "/old/noticetimesetting", "old", null, -1, -2147483648));
    atlas.put("/old/oathWeb", RouteMeta.build(RouteType.ACTIVITY, RsOathWebActivity.class, "/old/oathweb", "old", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/old/operateGuide", RouteMeta.build(RouteType.ACTIVITY, OperateGuideActivity.class, "/old/operateguide", "old", null, -1, -2147483648));
    // orgHome shares branchOnline's one-entry map, "signInfo" with code 10, for a different target
    // class.
    atlas.put("/old/orgHome", RouteMeta.build(RouteType.ACTIVITY, OrgHomeActivity.class, "/old/orghome", "old", new HashMap<String, Integer>() {{put("signInfo", 10); }}, -1, -2147483648));
    atlas.put("/old/partyBirth", RouteMeta.build(RouteType.ACTIVITY, PartyBirthActivity.class, "/old/partybirth", "old", new HashMap<String, Integer>() {{put("infoCardBirthdayId", 8); put("url", 8); }}, -1, -2147483648));
    // The key "/old/patrySpeak" is used exactly as written; a caller spelling the path differently
    // finds no entry. Its parameter map matches uploadPatrySpeak's.
    atlas.put("/old/patrySpeak", RouteMeta.build(RouteType.ACTIVITY, PartyDaySpeak.class, "/old/patryspeak", "old", new HashMap<String, Integer>() {{put("infoCardBirthdayId", 8); put("speak", 8); }}, -1, -2147483648));
    atlas.put("/old/payment", RouteMeta.build(RouteType.ACTIVITY, PaymentActivity.class, "/old/payment", "old", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
    // The key "/old/paymentWithPost" maps to PartyDuesPaymentActivity, and the route records no
    // parameters.
    atlas.put("/old/paymentWithPost", RouteMeta.build(RouteType.ACTIVITY, PartyDuesPaymentActivity.class, "/old/paymentwithpost", "old", null, -1, -2147483648));
    atlas.put("/old/personalCenter", RouteMeta.build(RouteType.ACTIVITY, PersonalCenterActivity.class, "/old/personalcenter", "old", new HashMap<String, Integer>() {{put("userId", 8); }}, -1, -2147483648));
    // Registers three parameters: "isSj" with code 0 and two names with 8.
    atlas.put("/old/personalSign", RouteMeta.build(RouteType.ACTIVITY, PersonalSignActivity.class, "/old/personalsign", "old", new HashMap<String, Integer>() {{put("isSj", 0); put("userName", 8); put("userId", 8); }}, -1, -2147483648));
    atlas.put("/old/pitchAnswer", RouteMeta.build(RouteType.ACTIVITY, PitchAnswerActivity.class, "/old/pitchanswer", "old", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/old/pitchWeb", RouteMeta.build(RouteType.ACTIVITY, PitchWebActivity.class, "/old/pitchweb", "old", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
    // The key "/old/pulishType" is kept as written and lowercased to "/old/pulishtype". It has one
    // parameter with code 3.
    atlas.put("/old/pulishType", RouteMeta.build(RouteType.ACTIVITY, PublishTypeActivity.class, "/old/pulishtype", "old", new HashMap<String, Integer>() {{put("publishShowType", 3); }}, -1, -2147483648));
    // reader declares six parameters, all with code 8, including "type", which other routes such
    // as searchCommunity record as 3.
    atlas.put("/old/reader", RouteMeta.build(RouteType.ACTIVITY, ReaderActivity.class, "/old/reader", "old", new HashMap<String, Integer>() {{put("docid", 8); put("filePath", 8); put("from", 8); put("type", 8); put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/old/rejectFileExplain", RouteMeta.build(RouteType.ACTIVITY, RejectFileExplainActivity.class, "/old/rejectfileexplain", "old", null, -1, -2147483648));
    atlas.put("/old/replacement", RouteMeta.build(RouteType.ACTIVITY, ReplacementActivity.class, "/old/replacement", "old", null, -1, -2147483648));
    atlas.put("/old/reportDetail", RouteMeta.build(RouteType.ACTIVITY, ReportDetailActivity.class, "/old/reportdetail", "old", new HashMap<String, Integer>() {{put("reportType", 3); put("reportUser", 8); put("reportId", 8); }}, -1, -2147483648));
    // Combines "activityId" with code 3 and "materialReportBean" with code 10.
    atlas.put("/old/reportInformation", RouteMeta.build(RouteType.ACTIVITY, ReportInformationActivity.class, "/old/reportinformation", "old", new HashMap<String, Integer>() {{put("activityId", 3); put("materialReportBean", 10); }}, -1, -2147483648));
    atlas.put("/old/searchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivityActivity.class, "/old/searchactivity", "old", null, -1, -2147483648));
    // Gives "type" code 3, while messageTips and reader give the same name code 8.
    atlas.put("/old/searchCommunity", RouteMeta.build(RouteType.ACTIVITY, SearchCommunityActivity.class, "/old/searchcommunity", "old", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    // Has five parameters across three codes: 0 for "isVoice", 3 for "answerType" and "type", and
    // 8 for "sessionId" and "key".
    atlas.put("/old/searchCommunityMore", RouteMeta.build(RouteType.ACTIVITY, SearchCommunityMoreActivity.class, "/old/searchcommunitymore", "old", new HashMap<String, Integer>() {{put("isVoice", 0); put("answerType", 3); put("sessionId", 8); put("type", 3); put("key", 8); }}, -1, -2147483648));
    atlas.put("/old/searchFriend", RouteMeta.build(RouteType.ACTIVITY, SearchFriendActivity.class, "/old/searchfriend", "old", null, -1, -2147483648));
    atlas.put("/old/searchMember", RouteMeta.build(RouteType.ACTIVITY, SearchMemberActivity.class, "/old/searchmember", "old", new HashMap<String, Integer>() {{put("searchPayment", 0); }}, -1, -2147483648));
    atlas.put("/old/selectUnit", RouteMeta.build(RouteType.ACTIVITY, SelectUnitActivity.class, "/old/selectunit", "old", null, -1, -2147483648));
    // The largest map has eight parameters, with "createTime" and "endTime" at code 4 and the rest
    // at 8. SendbackListActivity comes from the jiangxidangjian package, as imported above.
    atlas.put("/old/sendbackList", RouteMeta.build(RouteType.ACTIVITY, SendbackListActivity.class, "/old/sendbacklist", "old", new HashMap<String, Integer>() {{put("fromType", 8); put("createTime", 4); put("unitId", 8); put("taskName", 8); put("endTime", 4); put("taskId", 8); put("unitActivity", 8); put("userUnitName", 8); }}, -1, -2147483648));
    // Seven parameters: six share code 10 and "isSingle" has 0. "rsNews" and "learn" keep the code
    // 10 they have on newsWeb, web and learningEducationWeb.
    atlas.put("/old/shareSelection", RouteMeta.build(RouteType.ACTIVITY, ShareSelectionActivity.class, "/old/shareselection", "old", new HashMap<String, Integer>() {{put("circleShare", 10); put("activity", 10); put("learn", 10); put("rsNews", 10); put("isSingle", 0); put("fileInfo", 10); put("card", 10); }}, -1, -2147483648));
    atlas.put("/old/shykRemind", RouteMeta.build(RouteType.ACTIVITY, ShykRemindActivity.class, "/old/shykremind", "old", null, -1, -2147483648));
    // The signMember and signSJManager routes register identical maps for two different Activity
    // classes.
    atlas.put("/old/signMember", RouteMeta.build(RouteType.ACTIVITY, SignManagerActivity.class, "/old/signmember", "old", new HashMap<String, Integer>() {{put("signInfo", 10); }}, -1, -2147483648));
    atlas.put("/old/signSJManager", RouteMeta.build(RouteType.ACTIVITY, SignManagerSJActivity.class, "/old/signsjmanager", "old", new HashMap<String, Integer>() {{put("signInfo", 10); }}, -1, -2147483648));
    // SimpleOrgHomeActivity is imported from the jiangxidangjian package. Its map adds
    // "isExamClick" with code 0 and "newExamNun" with code 3 to "signInfo".
    atlas.put("/old/simpleOrgHome", RouteMeta.build(RouteType.ACTIVITY, SimpleOrgHomeActivity.class, "/old/simpleorghome", "old", new HashMap<String, Integer>() {{put("signInfo", 10); put("isExamClick", 0); put("newExamNun", 3); }}, -1, -2147483648));
    atlas.put("/old/simpleVote", RouteMeta.build(RouteType.ACTIVITY, VoteWebActivity.class, "/old/simplevote", "old", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
    // Has the same "title"/"url" map as answerWeb but the default extra. The extra is set per
    // entry and does not depend on the parameters.
    atlas.put("/old/simpleWeb", RouteMeta.build(RouteType.ACTIVITY, SimpleWebActivity.class, "/old/simpleweb", "old", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/old/sjSignRule", RouteMeta.build(RouteType.ACTIVITY, SJSignRuleActivity.class, "/old/sjsignrule", "old", null, -1, -2147483648));
    atlas.put("/old/studyEducation", RouteMeta.build(RouteType.ACTIVITY, StudyEducationActivity.class, "/old/studyeducation", "old", new HashMap<String, Integer>() {{put("channelId", 4); }}, -1, -2147483648));
    atlas.put("/old/suggest", RouteMeta.build(RouteType.ACTIVITY, SuggestListActivity.class, "/old/suggest", "old", new HashMap<String, Integer>() {{put("position", 3); }}, -1, -2147483648));
    // "suggest" is code 10 here and also on suggestReply, which adds "reply" with the same code.
    atlas.put("/old/suggestDetail", RouteMeta.build(RouteType.ACTIVITY, SuggestDetailActivity.class, "/old/suggestdetail", "old", new HashMap<String, Integer>() {{put("suggest", 10); }}, -1, -2147483648));
    atlas.put("/old/suggestReply", RouteMeta.build(RouteType.ACTIVITY, SuggestReplyActivity.class, "/old/suggestreply", "old", new HashMap<String, Integer>() {{put("suggest", 10); put("reply", 10); }}, -1, -2147483648));
    atlas.put("/old/switchRole", RouteMeta.build(RouteType.ACTIVITY, SwitchRoleActivity.class, "/old/switchrole", "old", null, -1, -2147483648));
    atlas.put("/old/systemMessage", RouteMeta.build(RouteType.ACTIVITY, SystemMessageActivity.class, "/old/systemmessage", "old", new HashMap<String, Integer>() {{put("isAll", 0); }}, -1, -2147483648));
    // TaskStatisticsActivity comes from the jiangxidangjian package and registers no parameters.
    atlas.put("/old/taskStatistics", RouteMeta.build(RouteType.ACTIVITY, TaskStatisticsActivity.class, "/old/taskstatistics", "old", null, -1, -2147483648));
    atlas.put("/old/toDoDetail", RouteMeta.build(RouteType.ACTIVITY, ToDoDetailActivity.class, "/old/tododetail", "old", null, -1, -2147483648));
    atlas.put("/old/topicWeb", RouteMeta.build(RouteType.ACTIVITY, TopicWebActivity.class, "/old/topicweb", "old", null, -1, -2147483648));
    // UnfinishUnitActivity is also imported from the jiangxidangjian package while it is
    // registered under the "old" group.
    atlas.put("/old/unfinishUnit", RouteMeta.build(RouteType.ACTIVITY, UnfinishUnitActivity.class, "/old/unfinishunit", "old", null, -1, -2147483648));
    // "groupName" with code 8 and "groupId" with code 4.
    atlas.put("/old/unitGroup", RouteMeta.build(RouteType.ACTIVITY, UnitGroupActivity.class, "/old/unitgroup", "old", new HashMap<String, Integer>() {{put("groupName", 8); put("groupId", 4); }}, -1, -2147483648));
    // Five parameters: "isNeedCurrentUnitGroupCreate" with 0, "type" with 3 and three names with
    // 8.
    atlas.put("/old/unitPeople", RouteMeta.build(RouteType.ACTIVITY, UnitPeopleActivity.class, "/old/unitpeople", "old", new HashMap<String, Integer>() {{put("unitName", 8); put("fromType", 8); put("isNeedCurrentUnitGroupCreate", 0); put("unitId", 8); put("type", 3); }}, -1, -2147483648));
    atlas.put("/old/unitStatus", RouteMeta.build(RouteType.ACTIVITY, UnitStatusActivity.class, "/old/unitstatus", "old", null, -1, -2147483648));
    atlas.put("/old/unitStructure", RouteMeta.build(RouteType.ACTIVITY, UnitStructureActivity1.class, "/old/unitstructure", "old", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    // Seven parameters: "type" with code 3 and the other six with 8.
    atlas.put("/old/uploadAnswer", RouteMeta.build(RouteType.ACTIVITY, UploadAnswerActivity.class, "/old/uploadanswer", "old", new HashMap<String, Integer>() {{put("answerId", 8); put("imgs", 8); put("questionId", 8); put("questionTitle", 8); put("topicFlag", 8); put("type", 3); put("content", 8); }}, -1, -2147483648));
    // "uploadFiles" uses code 9, the only appearance of that code in the table, beside "isFileId"
    // with 0.
    atlas.put("/old/uploadFiles", RouteMeta.build(RouteType.ACTIVITY, UploadFilesActivity.class, "/old/uploadfiles", "old", new HashMap<String, Integer>() {{put("uploadFiles", 9); put("isFileId", 0); }}, -1, -2147483648));
    atlas.put("/old/uploadPatrySpeak", RouteMeta.build(RouteType.ACTIVITY, UploadPatrySpeakActivity.class, "/old/uploadpatryspeak", "old", new HashMap<String, Integer>() {{put("infoCardBirthdayId", 8); put("speak", 8); }}, -1, -2147483648));
    // "reportType" has code 3, "isCompile" 0 and "reportId" 8. reportId has the same code on
    // reportDetail.
    atlas.put("/old/uploadReport", RouteMeta.build(RouteType.ACTIVITY, UploadReportActivity.class, "/old/uploadreport", "old", new HashMap<String, Integer>() {{put("reportType", 3); put("isCompile", 0); put("reportId", 8); }}, -1, -2147483648));
    // VideoActivity is from the jiangxidangjian package. "thumbUrl" here has code 8, as on
    // videoBrowse.
    atlas.put("/old/video", RouteMeta.build(RouteType.ACTIVITY, VideoActivity.class, "/old/video", "old", new HashMap<String, Integer>() {{put("title", 8); put("thumbUrl", 8); put("url", 8); }}, -1, -2147483648));
    // "rect" has code 10, while "videoUrl" and "thumbUrl" have 8.
    atlas.put("/old/videoBrowse", RouteMeta.build(RouteType.ACTIVITY, VideoBrowseActivity.class, "/old/videobrowse", "old", new HashMap<String, Integer>() {{put("rect", 10); put("videoUrl", 8); put("thumbUrl", 8); }}, -1, -2147483648));
    // The last entry maps "/old/web" to WebViewActivity from the jiangxidangjian package. Like
    // newsWeb it carries extra 2 and gives "rsNews" code 10.
    atlas.put("/old/web", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/old/web", "old", new HashMap<String, Integer>() {{put("rsNews", 10); }}, -1, 2));
  }
}
