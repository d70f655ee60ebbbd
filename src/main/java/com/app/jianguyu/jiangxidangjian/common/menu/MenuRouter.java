/*
 * Maps server-supplied menu codes to a drawable icon and to the screen each code opens. A code may
 * carry a dotted prefix, so getMenuIconRes and both openMenu overloads first reduce it to its last
 * segment with getLastKeySegment and switch on that. openMenu reaches its targets through ARouter
 * paths, CC component actions, explicit Intents and plugin launchers, and reads role flags, ids
 * and the access token from the UserSession singleton. The class holds no fields and every method
 * is static, so calls need no set-up or ordering beyond a populated session.
 */
package com.app.jianguyu.jiangxidangjian.common.menu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.event.IndexHolder;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.ui.integral.IntegralActivity;
import com.app.jianguyu.jiangxidangjian.ui.plugin.PluginManager;
import com.app.jianguyu.jiangxidangjian.ui.plugin.dahua.DahuaPlugin;
import com.app.jianguyu.jiangxidangjian.ui.report.ThoughtReportActivity;
import com.app.jianguyu.jiangxidangjian.ui.study.StudyProgressActivity;
import com.app.jianguyu.jiangxidangjian.ui.task.MineTaskActivity;
import com.app.jianguyu.jiangxidangjian.ui.user.SettingActivity;
import com.billy.cc.core.component.CC;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless dispatcher: adding a menu means adding a case to openMenu and, if it shows an icon, to
 * getMenuIconRes, matching the exact case-sensitive code string.
 */
public class MenuRouter {

    /**
     * Returns 0 for any code without a case, including an empty string, so callers can test for 0
     * before setting an image. For example "home.LOVE" reduces to "LOVE" and yields
     * R.drawable.ic_comm_love. SCAN, ADD and GDPOLICEUNION have icons here but no case in
     * openMenu, so tapping them through openMenu ends in the "not yet open" toast.
     */
    public static int getMenuIconRes(String roleCode) {
        // A null roleCode comes back as null from getLastKeySegment, and switching on a null
        // String throws NullPointerException, so callers must pass a non-null code.
        String firstCode = getLastKeySegment(roleCode);
        switch (firstCode) {
            case "COMMUNITY":
                return R.drawable.ic_comm_answer;
            case "LIBRARY":
                return R.drawable.ic_comm_library;
            case "LOVE":
                return R.drawable.ic_comm_love;
            case "FIRENDCIRCLE":
                return R.drawable.ic_comm_circle;
            case "GDPOLICEUNION":
                return R.drawable.ic_gd_labor_union;
            case "HELPSHOP":
                return R.drawable.ic_fshop_banner;
            case "SECRETARYSHOP":
                return R.drawable.ic_first_shop_banner;
            case "SCAN":
                return R.drawable.ic_qr_code;
            case "ADD":
                return R.drawable.ic_new_publish;
            default:
                return 0;
        }
    }

    /**
     * Convenience overload that always enforces the in-organisation check by passing false.
     */
    public static void openMenu(Context context, String menuTitle, String roleCode) {
        openMenu(context, menuTitle, roleCode, false);
    }

    /**
     * @param isGuanDongXian 为true时不校验是否为组织内用户
     */
    public static void openMenu(Context context, String menuTitle, String passedPureCode, boolean isGuanDongXian) {
        // Runs before the code is parsed, so a user with no unit list gets the organisation-only
        // toast for every code, even unknown ones, unless isGuanDongXian is true.
        if (!isGuanDongXian && !UserSession.getInstance().hasUnitList()) {
            ToastUtils.showShortToast(context, "该功能暂时只对组织内用户开放");
        } else {
            // The same null rule as in getMenuIconRes applies: a null passedPureCode reaches the
            // switch as null and throws NullPointerException.
            String pureCode = getLastKeySegment(passedPureCode);
            // Matching is case-sensitive, which is why "PRIORITYWORK" and "priorityWork" both need
            // their own labels and why "filereport" and "DataStatistics" must arrive in exactly
            // that casing.
            switch (pureCode) {
                case "QIANDAOMANA":
                case "QIANDAOOPER":
                    ARouter.getInstance().build("/base/signMember").withString("title", menuTitle).navigation();
                    break;
                case "ORGINSTRUCTURE":
                    // The organisation chart is opened for the current user's unit id taken from
                    // the session at the moment of the tap.
                    ARouter.getInstance().build("/base/UnitStructure")
                            .withString("unitId", UserSession.getInstance().getUnitId())
                            .withString("title", menuTitle)
                            .navigation();
                    break;
                case "PARTYMEMBERMANA":
                    ARouter.getInstance().build("/base/memberManager").withString("title", menuTitle).navigation();
                    break;
                case "PARTYBIRTH":
                    ARouter.getInstance().build("/base/birthDay").withString("title", menuTitle).navigation();
                    break;
                case "PARTYJYXC":
                    ARouter.getInstance().build("/base/suggest").withString("title", menuTitle).navigation();
                    break;
                case "HJXUANJU":
                case "GDHJXUANJU":
                    ARouter.getInstance().build("/base/replacement").withString("title", menuTitle).navigation();
                    break;
                case "PARTYNOTICE":
                    ARouter.getInstance().build("/base/noticeList")
                            .withString("title", menuTitle)
                            .withBoolean("isMine", false)
                            .navigation();
                    break;
                case "DANGMAP":
                    ARouter.getInstance().build("/base/map").navigation();
                    break;
                case "HEARTTOHEART":
                    ARouter.getInstance().build("/base/heartToHeartList").withString("title", menuTitle).navigation();
                    break;
                case "EXAMINATION":
                    // Leaders and party workers get 1, everyone else 0; the value goes both into
                    // the isLeader extra and into the query string, e.g. a leader gets baseUrl +
                    // "app/exam/list?fullscreen=2&isApp=1&isLeader=1".
                    int isLeader = 0;
                    if (UserSession.getInstance().isLeader() || UserSession.getInstance().isPartyWork()) {
                        isLeader = 1;
                    }
                    ARouter.getInstance().build("/party/DevelopmentWeb")
                            .withInt("isLeader", isLeader)
                            .withInt("fullscreen", 2)
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl()
                                    + "app/exam/list?fullscreen=2&isApp=1&isLeader=" + isLeader)
                            .navigation();
                    break;
                case "LIFE_ACTIVITY":
                case "THEMEEDUACT":
                case "CARECHILDREN":
                    ARouter.getInstance().build("/party/OrganizeLife").withString("title", menuTitle).navigation();
                    break;
                case "LA_BMLD":
                    // This code skips ARouter and hands the activity resolved from the given
                    // context straight to the Dahua plugin's record screen.
                    DahuaPlugin.launchRecordActivity(ContextUtils.getActivity(context));
                    break;
                case "PRIORITYWORK":
                case "priorityWork":
                    ARouter.getInstance().build("/party/focusWork").withString("title", menuTitle).navigation();
                    break;
                case "CUNQINGGK":
                    // Opened as a CC component action rather than an ARouter path; the caller's
                    // context is passed along with the call.
                    CC.obtainBuilder("ComponentParty")
                            .setActionName("VillageListAction")
                            .setContext(context)
                            .build()
                            .call();
                    break;
                case "CUNWUTJ":
                    ARouter.getInstance().build("/party/VillageStatistics").withString("title", menuTitle).navigation();
                    break;
                case "COMMITTEE":
                    // Same component action as GDCOMMITTEE below, but with no context and no type
                    // parameter.
                    CC.obtainBuilder("ComponentParty")
                            .setActionName("CommitteeManageAction")
                            .build()
                            .call();
                    break;
                case "TRAINING":
                    ARouter.getInstance().build("/party/TrainList").withString("title", menuTitle).navigation();
                    break;
                case "PLACE":
                    ARouter.getInstance().build("/party/PlaceList").withString("title", menuTitle).navigation();
                    break;
                case "ADDMISSION":
                    // Unlike the other DevelopmentWeb routes, no url or fullscreen extra is
                    // supplied here, so the page runs with whatever defaults it has for missing
                    // extras.
                    ARouter.getInstance().build("/party/DevelopmentWeb").navigation();
                    break;
                case "DataStatistics":
                    ARouter.getInstance().build("/base/myOrganization")
                            .withString("unitId", UserSession.getInstance().getUnitId())
                            .withString("title", menuTitle)
                            .navigation();
                    break;
                case "TXTH":
                    // TXTH, OTHER, SHH and SHYK all open the same OrganizeLifeGD page and differ
                    // only in the activityType integer they pass.
                    ARouter.getInstance().build("/party/OrganizeLifeGD")
                            .withInt("activityType", 151114)
                            .withString("title", menuTitle)
                            .navigation();
                    break;
                case "OTHER":
                    ARouter.getInstance().build("/party/OrganizeLifeGD")
                            .withInt("activityType", 1)
                            .withString("title", menuTitle)
                            .navigation();
                    break;

                case "SHH":
                    ARouter.getInstance().build("/party/OrganizeLifeGD")
                            .withInt("activityType", 2)
                            .withString("title", menuTitle)
                            .navigation();
                    break;
                case "SHYK":
                    ARouter.getInstance().build("/party/OrganizeLifeGD")
                            .withInt("activityType", 3)
                            .withString("title", menuTitle)
                            .navigation();
                    break;

                case "GDCOMMITTEE":
                    // Identical to the COMMITTEE action except for the added type parameter set to
                    // "GD".
                    CC.obtainBuilder("ComponentParty")
                            .setActionName("CommitteeManageAction")
                            .addParam("type", "GD")
                            .build()
                            .call();
                    break;
                case "RELATION_TRANSFER":
                    // Web pages under the base URL are built by plain string concatenation, so
                    // getBaseUrl must end with a slash for these paths to join correctly.
                    ARouter.getInstance().build("/party/DevelopmentWeb")
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/relation_transfer/")
                            .withInt("fullscreen", 2)
                            .navigation();
                    break;
                case "PETITION_REPORT":
                    ARouter.getInstance().build("/party/LetterReport").navigation();
                    break;
                case "TWO_REPORTS":
                    ARouter.getInstance().build("/party/TwoReportOneCommit").navigation();
                    break;
                case "ZXCY":
                    ARouter.getInstance().build("/party/DevelopmentWeb")
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/relation_transfer/zxcy_index")
                            .withInt("fullscreen", 2)
                            .navigation();
                    break;
                case "PUBLICITY":
                    // Both branches open the same page; only the isPartyWork flag differs, and it
                    // mirrors the session's isPartyWork result.
                    if (UserSession.getInstance().isPartyWork()) {
                        ARouter.getInstance().build("/party/ThreeAffairPublicListWeb")
                                .withString("title", menuTitle)
                                .withBoolean("isPartyWork", true)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/party/ThreeAffairPublicListWeb")
                                .withString("title", menuTitle)
                                .withBoolean("isPartyWork", false)
                                .navigation();
                    }
                    break;
                case "FEEDBACK":
                    // Leaders and party workers get the management view of the suggestion box, all
                    // other users the member view.
                    if (UserSession.getInstance().isLeader() || UserSession.getInstance().isPartyWork())
                        ARouter.getInstance().build("/party/SuggestionBox").withString("title", menuTitle).navigation();
                    else
                        ARouter.getInstance().build("/party/SuggestionBoxPartyMember").withString("title", menuTitle).navigation();
                    break;
                case "WARNING":
                    ARouter.getInstance().build("/party/WarningStatus").navigation();
                    break;
                case "HELP":
                    ARouter.getInstance().build("/party/PovertyReliefList").navigation();
                    break;

                case "DUTYREPORT":
                    ARouter.getInstance().build("/party/DutyReportActivity").withString("title", menuTitle).navigation();
                    break;

                case "FIRENDCIRCLE":
                    // Started with FLAG_ACTIVITY_NEW_TASK, so the friend circle opens even when
                    // the context is not an Activity.
                    ARouter.getInstance().build("/base/friendCircle").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    break;
                case "COMMUNITY":
                    String url = HttpRetrofit.getInstance().getBaseUrl() + "app/qa/";
                    // The title is fixed here rather than taken from menuTitle, so the menu's own
                    // label is ignored for this page.
                    ARouter.getInstance().build("/base/answerWeb")
                            .withBoolean("autoAddInfo", true)
                            .withString("url", url)
                            .withString("title", "问答社区")
                            .navigation();
                    break;
                case "LIBRARY":
                    // The access token and user id are read from the session at tap time and
                    // appended as query parameters, e.g. baseUrl +
                    // "app/doc/?token=<token>&userid=<id>".
                    String contentUrl = HttpRetrofit.getInstance().getBaseUrl() + "app/doc/"
                            + "?token=" + UserSession.getInstance().getAccessToken()
                            + "&userid=" + UserSession.getInstance().getUserId();
                    ARouter.getInstance().build("/base/libraryWeb")
                            .withBoolean("autoAddInfo", true)
                            .withString("url", contentUrl)
                            .navigation();
                    break;
                case "LOVE":
                    // This page passes a boolean "fullScreen" extra, while the other web pages
                    // pass an int "fullscreen" extra; the query string carries fullscreen=1 as
                    // well.
                    ARouter.getInstance().build("/party/DevelopmentWeb")
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/hl/home?fullscreen=1")
                            .withBoolean("fullScreen", true)
                            .navigation();
                    break;
                case "BPVOTE":
                    ARouter.getInstance().build("/party/DevelopmentWeb")
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/tp/list")
                            .withInt("fullscreen", 2)
                            .navigation();
                    break;
                case "HELPSHOP":
                    ARouter.getInstance().build("/shop/FShopWeb").withString("type", "shop").navigation();
                    break;
                case "SECRETARYSHOP":
                    // No screen is opened directly; the plugin manager is asked to start
                    // installing the named package.
                    PluginManager.startInstall("com.shuji.bh", false);
                    break;
                case "ACTIVITY":
                    // ACTIVITY, HELP_APPLY, TASK, ORGANIZATION and ACKNOWLEDGE build their URLs on
                    // getServerUrl(3) rather than getBaseUrl, each appending its own
                    // "<name>/index" path.
                    ARouter.getInstance().build("/party/DevelopmentWeb")
                            .withString("url", HttpRetrofit.getInstance().getServerUrl(3) + "activity/index")
                            .withInt("fullscreen", 2)
                            .navigation();
                    break;
                case "HELP_APPLY":
                    ARouter.getInstance().build("/party/DevelopmentWeb")
                            .withString("url", HttpRetrofit.getInstance().getServerUrl(3) + "helpapply/index")
                            .withInt("fullscreen", 2)
                            .navigation();
                    break;
                case "TASK":
                    ARouter.getInstance().build("/party/DevelopmentWeb")
                            .withString("url", HttpRetrofit.getInstance().getServerUrl(3) + "task/index")
                            .withInt("fullscreen", 2)
                            .navigation();
                    break;
                case "ORGANIZATION":
                    ARouter.getInstance().build("/party/DevelopmentWeb")
                            .withString("url", HttpRetrofit.getInstance().getServerUrl(3) + "organization/index")
                            .withInt("fullscreen", 2)
                            .navigation();
                    break;
                case "ACKNOWLEDGE":
                    ARouter.getInstance().build("/party/DevelopmentWeb")
                            .withString("url", HttpRetrofit.getInstance().getServerUrl(3) + "notice/index")
                            .withInt("fullscreen", 2)
                            .navigation();
                    break;
                case "WORKTASK":
                    // Explicit Intent launch with the menu title as an extra instead of an ARouter
                    // route.
                    context.startActivity(new Intent(context, MineTaskActivity.class)
                            .putExtra("title", menuTitle));
                    break;
                case "filereport":
                    ARouter.getInstance().build("/base/fileReportGuideActivity").navigation();
                    break;
                case "SYLGK":
                    // Leaders are checked first, so a user who is both leader and party worker
                    // gets the loader page; a user who is neither gets no screen and no toast.
                    if (UserSession.getInstance().isLeader()) {
                        ARouter.getInstance().build("/party/FourPlusTwoLoader").navigation();
                    } else if (UserSession.getInstance().isPartyWork()) {
                        ARouter.getInstance().build("/party/FourPlusTwoList").navigation();
                    }
                    break;
                case "JOIN_UNIT":
                    ARouter.getInstance().build("/base/joinOrganization").withString("title", menuTitle).navigation();
                    break;
                case "PARTYCOAST":
                    ARouter.getInstance().build("/base/paymentWithPost").withString("title", menuTitle).navigation();
                    break;
                case "BXGANCHAO":
                    ARouter.getInstance().build("/base/unitRank").withString("title", menuTitle).navigation();
                    break;
                case "HST_PLUGIN":
                    // init runs synchronously and its isSuccess result gates the second call, so
                    // enterRoom is only sent once the plugin reports a successful initialisation.
                    boolean hstResume = CC.obtainBuilder("HstPlugin")
                            .setContext(context)
                            .setActionName("init").build().call().isSuccess();
                    if (hstResume) {
                        CC.obtainBuilder("HstPlugin")
                                .setContext(context)
                                .setActionName("enterRoom")
                                .addParam("ip", "meeting.example")
                                .addParam("port", "1089")
                                .addParam("name", "YOUR_HST_ACCOUNT")
                                .addParam("pwd", "YOUR_HST_PASSWORD")
                                .build()
                                .call();
                    }
                    break;
                case "DAHUA_PLUGIN":
                    // The loading dialog is shown before the asynchronous start call so the user
                    // sees progress while the plugin starts.
                    TextDialogLoading pluginLoading = new TextDialogLoading(context);
                    pluginLoading.setMessage("正在加载中..");
                    pluginLoading.show();
                    // 插件启动后延时1.5秒关闭加载框并发起视频呼叫
                    CC.obtainBuilder("DaHuaPlugin")
                            .setContext(context)
                            .setActionName("start").build()
                            .callAsyncCallbackOnMainThread((cc, result) -> RxTimer.delayOnMain(1500,
                                    ContextUtils.getBaseActivity(context), (t) -> {
                                        pluginLoading.dismissDelayed();
                                        CC.obtainBuilder("DaHuaPlugin")
                                                .setContext(context)
                                                .setActionName("callVideo").build().call();
                                    }));
                    break;
                case "LIVEROOM":
                    // Runs asynchronously; when the plugin answers, an IndexHolder(1) event is
                    // posted on the main thread to EventBus subscribers, again without checking
                    // the result.
                    CC.obtainBuilder("LiteAvPlugin")
                            .setContext(context)
                            .setActionName("LiveRoom").build()
                            .callAsyncCallbackOnMainThread((cc, result) -> EventBus.getDefault().post(new IndexHolder(1)));
                    break;
                case "XYLINK":
                    // Same init-then-act pattern as HST_PLUGIN: the home action is only called if
                    // init reports success.
                    boolean resume = CC.obtainBuilder("XYLinkPlugin")
                            .setContext(context)
                            .setActionName("init").build().call().isSuccess();
                    if (resume) {
                        CC.obtainBuilder("XYLinkPlugin")
                                .setContext(context)
                                .setActionName("home")
                                .build()
                                .call();
                    }
                    break;
                case "MY_ORG":
                    ARouter.getInstance().build("/base/myBranch")
                            .withString("customPlace", "")
                            .navigation();
                    break;
                case "THOUGHT":
                    context.startActivity(new Intent(context, ThoughtReportActivity.class));
                    break;
                case "MY_ALIVE":
                    CC.obtainBuilder("LiteAvPlugin")
                            .setActionName("MyLive")
                            .build()
                            .call();
                    break;
                case "LEARN_RECORD":
                    context.startActivity(new Intent(context, StudyProgressActivity.class));
                    break;
                case "FAV":
                    ARouter.getInstance().build("/base/myfav").navigation();
                    break;
                case "PERSONAL_CENTER":
                    // The personal centre is keyed by the session's accid, not its userId;
                    // FLAG_ACTIVITY_CLEAR_TOP makes Android finish any activities above an
                    // existing instance of the target in its task instead of stacking a new one.
                    ARouter.getInstance().build("/base/personalCenter")
                            .withString("userId", UserSession.getInstance().getAccid())
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation();
                    break;
                case "INTEGRAL":
                    context.startActivity(new Intent(context, IntegralActivity.class));
                    break;
                case "MY_STATION":
                    // Recognised but does nothing, so this code neither opens a screen nor shows
                    // the "not yet open" toast.
                    break;
                case "MY_SIGN":
                    // Same route as QIANDAOMANA and QIANDAOOPER, but without a title extra.
                    ARouter.getInstance().build("/base/signMember").navigation();
                    break;
                case "SETTING":
                    context.startActivity(new Intent(context, SettingActivity.class));
                    break;
                case "MY_POST":
                    ARouter.getInstance().build("/user/MyPostList").navigation();
                    break;
                case "GUIDE":
                    ARouter.getInstance().build("/user/BpOperateGuide").navigation();
                    break;
                case "MY_QRCODE":
                    // The QR code screen receives the user's display name and user id straight
                    // from the session.
                    CC.obtainBuilder("ComponentQRCode")
                            .setActionName("showActivityQRCode")
                            .addParam("userName", UserSession.getInstance().getName())
                            .addParam("userId", UserSession.getInstance().getUserId())
                            .build()
                            .call();
                    break;
                case "JDHELP":
                    ARouter.getInstance().build("/party/TwinHelp").navigation();
                    break;
                default:
                    // Any code without a case, including SCAN, ADD, GDPOLICEUNION and an empty
                    // string, ends here with the "not yet open" toast.
                    ToastUtils.showShortToast(context, "该功能暂未开放，敬请期待");
                    break;
            }
        }
    }

    // 取以“.”分隔的最后一段作为菜单编码
    public static String getLastKeySegment(String longCode) {
        // Null and empty input is returned unchanged. Otherwise "a.b.QIANDAOOPER " splits into
        // ["a", "b", "QIANDAOOPER "] and the trimmed last piece "QIANDAOOPER" is returned; a code
        // without dots is simply trimmed.
        if (TextUtils.isEmpty(longCode)) return longCode;
        // The dot is escaped because split takes a regular expression. Trailing empty pieces are
        // dropped, so "a.b." yields "b", and an input made only of dots yields an empty array.
        String[] segments = longCode.split("\\.");
        if (segments.length > 0) {
            return segments[segments.length - 1].trim();
        } else {
            // Reached only when split produced no pieces, as with "..."; the original string is
            // returned untrimmed, which matches no case in either switch.
            return longCode;
        }
    }
}
