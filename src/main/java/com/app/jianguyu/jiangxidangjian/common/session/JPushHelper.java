/*
 * Wraps JPush for this app: binds the logged-in user's alias with timed retries, stops push on
 * logout, prompts once to enable notifications, updates the launcher badge, and routes a tapped
 * notification to a screen. Routing has two paths: when MainActivity is not alive, jumpFromPush
 * parks the extras as a sticky BundleHolder on EventBus and launches SplashActivity, and a
 * JPushHelper later built with activityStart true picks that event up and replays jumpFromPush.
 * Alias state is static: loggedOut gates all retries and retryCount drives the back-off delay.
 */
package com.app.jianguyu.jiangxidangjian.common.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.event.BundleHolder;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.ui.home.SplashActivity;
import com.app.jianguyu.jiangxidangjian.ui.message.MessageNoticeActivity2;
import com.app.jianguyu.jiangxidangjian.ui.pay.PaymentActivity;
import com.app.jianguyu.jiangxidangjian.ui.task.ToDoDetailActivity;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.AppManager;
import com.evverio.component.base.Component;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.view.dialog.BaseDialog;
import com.orhanobut.logger.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光推送工具类
 */

public class JPushHelper {

    @Retention(RetentionPolicy.SOURCE)
    private @interface PushType {
    }


    /**
     * Sequence numbers passed to JPush to tag alias requests, 1025, 1024 and 1023; they are public
     * and not final.
     */
    public static int ALIAS_SEQUENCE_SET = 1024 + 1;
    public static int ALIAS_SEQUENCE_DELETE = 1024;
    public static int ALIAS_SEQUENCE_STOP = 1024 - 1;
    /**
     * Set by logout and cleared by setAlias; while true, setAliasWithRetry returns at once, which
     * also cancels any timeout retry already posted when it fires.
     */
    private static boolean loggedOut;

    /**
     * Only when activityStart is true does the constructor look for a BundleHolder left by the
     * cold-start path of jumpFromPush and replay it; removeAllStickyEvents then clears every
     * sticky event on the default bus, not only that one.
     */
    public JPushHelper(Context context, boolean activityStart) {
        if (activityStart) {
            Logger.i("[JPushHelper] open mainActivity push jump...");
            BundleHolder bundleHolder = EventBus.getDefault().getStickyEvent(BundleHolder.class);
            if (bundleHolder != null) {
                jumpFromPush(context, bundleHolder.extras);
                EventBus.getDefault().removeAllStickyEvents();
            }
        }
    }

    /**
     * Entry point after login: loggedOut must be cleared first, otherwise a previous logout would
     * make setAliasWithRetry return without doing anything.
     */
    public static void setAlias(String alias) {
        loggedOut = false;
        setAliasWithRetry(alias, false);
    }

    public static void promptNotificationSettings(Activity context) {

        // The stored flag is written as soon as the dialog is shown, whether or not the user
        // accepts, so the prompt appears at most once while that storage entry survives.
        boolean checkNotification = SharedStorage.getInstance().getBooleanOr("checkNotification", false);
        if (!checkNotification && !isNotificationEnabled(context)) {
            new BPCenterDialog.Builder(context, "检测到当前消息通知处于关闭状态，是否去打开？")
                    .setRightText("打开")
                    .setRightListener((dialog, view) -> onPromptConfirmed(context, dialog, view))
                    .build().show();
            SharedStorage.getInstance().put("checkNotification", true);
        }
    }

    /**
     * Dialog and view are ignored; tapping the right button only opens the system notification
     * settings.
     */
    private static void onPromptConfirmed(Activity context, BaseDialog dialog, View view) {
        openNotificationSettings(context);
    }

    /**
     * 检查应用的通知是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        // Defaults to false, so any exception from NotificationManagerCompat is reported as
        // notifications disabled and leads to the prompt.
        boolean notifications = false;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            notifications = manager.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notifications;
    }

    /**
     * 准备打开通知的系统设置页面
     */
    private static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent();
        //这种方案适用于 API 26, 即8.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //这种方案适用于 API 21——25，即 5.0——7.1 之间的版本可以使用
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName()); //传入的应用包名
            intent.putExtra("app_uid", activity.getApplicationInfo().uid); //应用的UID
        } else { //这种方案适用于 API 21 以下
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * loggedOut is set before the alias is deleted and push stopped, so a timeout retry that fires
     * later cannot register the alias again; setAliasWithRetry resumes push on the next login.
     */
    public static void logout() {
        loggedOut = true;
        JPushInterface.deleteAlias(Component.getContext(), ALIAS_SEQUENCE_DELETE);
        JPushInterface.stopPush(Component.getContext());
    }

    public static void setAliasWithRetry(String alias, boolean isRetry) {
        if (loggedOut)  {
            Logger.d("Jpush logout stop");
            return;
        }

        // A fresh call resets retryCount to 1 and a retry increments it; onSetAliasResult reads it
        // to lengthen the next delay.
        if (!isRetry) {
            retryCount = 1;
        } else {
            retryCount++;
        }

        // Captured before the request so the delayed retry is posted to the looper of the thread
        // that called this method.
        Handler handler = new Handler(Looper.myLooper());
        Logger.d("Jpush Set alias in handler.");

        // Logout stops push, so the next login resumes it before binding the alias.
        if (JPushInterface.isPushStopped(Component.getContext())) {
            JPushInterface.resumePush(Component.getContext());
        }

        // 调用 JPush 接口来设置别名。
        JPushInterface.setAlias(BaseApplication.getAppContext(), ALIAS_SEQUENCE_SET, alias);
        // Two alias calls are made: the sequence-based setAlias and setAliasAndTags with null
        // tags; only the second one's callback feeds onSetAliasResult and thus the retry loop.
        JPushInterface.setAliasAndTags(BaseApplication.getAppContext(), alias, null,(code, alias1, tags) -> onSetAliasResult(handler, alias, code, alias1, tags));

    }

    public static int retryCount = 1;
    /**
     * Code 0 ends the loop, 6002 (timeout) schedules another attempt, and any other code only
     * logs, so no retry follows.
     */
    private static void onSetAliasResult(Handler handler, String alias, int code, String alias1, Set tags) {
        switch (code) {
            case 0:
                // 如果极光服务器返回错误码为 0，则说明已经成功设置别名和标签
                Logger.d("Jpush Set tag and alias success");
                break;
            case 6002:
                // 超时后按重试次数延迟，再次设置别名
                long delay = (retryCount - 1) * 10 * 1000 + 2 * 1000;
                Logger.d("Jpush Failed to set alias and tags due to timeout. Try again after " + delay / 1000 + "s.", new Object[0]);
                handler.postDelayed(() -> retrySetAlias(alias), delay);
                break;
            default:
                Logger.d("Jpush Failed with errorCode = " + code, new Object[0]);
        }
    }

    private static void retrySetAlias(String alias) {
        setAliasWithRetry(alias, true);
    }

    /**
     * Expects the Bundle from a JPush notification; it reads the title and the JSON extra, whose
     * "type" field selects the destination.
     */
    public void jumpFromPush(Context context, Bundle extras) {
        if (!AppManager.getInstance().isExit(MainActivity.class)) {//如果APP不存在
            // Posted sticky so the extras wait on the bus until a JPushHelper built with
            // activityStart true collects them after the app starts.
            EventBus.getDefault().postSticky(new BundleHolder(extras));//回调bundle意图
            Logger.i("[JPushHelper] no mainActivity and restart app..." + extras);
            Intent intent = new Intent(context,
                    SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Logger.i("[JPushHelper] has mainActivity and jump" + extras);
            String title = extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String extra = extras.getString(JPushInterface.EXTRA_EXTRA);
            Type typeOfObject = new TypeToken<Map<String, Object>>() {
            }.getType();
            // Gson returns null for a null extra string, and the next check then quits without
            // routing; numbers in this Object map become Double, so a numeric id 12 later
            // stringifies as "12.0" while string ids pass through unchanged.
            Map<String, Object> map = new Gson().fromJson(extra, typeOfObject);
            if (null == map || !map.containsKey("type")) {
                return;
            }
            String pushType = map.get("type").toString();

            //分类型进行 推送 路由到指定页面
            switch (pushType) {
                // A type with no matching case falls out of the switch and nothing opens.
                case "bpvote":
                    ARouter.getInstance().build("/party/DevelopmentWeb")
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/tp/list")
                            .withInt("fullscreen", 2)
                            .navigation();
                    break;

                // Cases that call map.get("id").toString() require the payload to carry an id;
                // NEW_TASK is added because the caller's Context need not be an Activity.
                case "priorityWork"://重点工作
                    ARouter.getInstance().build("/party/focusWorkDetail")
                            .withString("id", map.get("id").toString())
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    break;
                // Three push types share the meeting detail screen, passing id as meetingId.
                case "activity"://活动
                case "fayan"://发言
                case "ActivityLeave"://请假
                    ARouter.getInstance().build("/party/OrganizeLifeDetail")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("meetingId", map.get("id").toString())
                            .navigation();
                    break;
                // role is 2 when the session's role type is non-zero and 1 when it is 0; the user
                // id is sent twice, as requestUserId and userid.
                case "vote":
                    ARouter.getInstance().build("/base/simpleVote")
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "h5/vote?" +
                                    "activityId=" + map.get("id") + "&requestUserId=" + UserSession.getInstance().getUserId()
                                    + "&userid=" + UserSession.getInstance().getUserId()
                                    + "&unitid=" + UserSession.getInstance().getUnitId()
                                    + "&role=" + (UserSession.getInstance().getRoleType() != 0 ? 2 : 1)
                                    + "&isjoin=1"
                                    + "&passport=" + UserSession.getInstance().getPassport()
                            )
                            .withString("title", "投票")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    break;
                // A missing receiveUnitId becomes an empty string, while String.valueOf turns a
                // missing id into the text "null" rather than throwing.
                case "task": //任务
                    Object receiveUnitId = map.get("receiveUnitId");
                    Intent intent = new Intent(context.getApplicationContext(), ToDoDetailActivity.class);
                    intent.putExtra("unitId", receiveUnitId != null ? receiveUnitId.toString() : "");
                    intent.putExtra("workTaskTypeCode", 1);
                    intent.putExtra("workTaskId", String.valueOf(map.get("id")));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "partyDue"://党费
                    Intent intent1 = new Intent(context.getApplicationContext(), PaymentActivity.class);
                    intent1.putExtra("initType", "app_push");
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "examine":  //审批 推送
                    // Reuses the intent variable declared under the task case, which compiles
                    // because all cases share one switch block scope and it is reassigned before
                    // use.
                    intent = new Intent(context, MessageNoticeActivity2.class);
                    intent.putExtra("initType", "app_push");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "jyxiance":
                    ARouter.getInstance().build("/base/suggest")
                            .withInt("position", 1)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    break;
                case "replacement":
                    ARouter.getInstance().build("/base/replacement")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    break;
                case "shyk":
                    ARouter.getInstance().build("/base/shykRemind")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    break;
                case "paymentPayed":
                    ARouter.getInstance().build("/base/paymentWithPost")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withBoolean("showMyPay", true)
                            .navigation();
                    break;
                case "inform": //通知公告 推送
                    ARouter.getInstance().build("/base/noticeDetail")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("noticeId", map.get("noticeId").toString())
                            .navigation();
                    break;
                case "unsign":
                    ARouter.getInstance().build("/base/signMember")
                            .navigation();
                    break;

                // A non-empty scoreId opens that exam's detail page with CLEAR_TOP added;
                // otherwise the exam list opens.
                case "examTask": //学习测试
                    if (map.containsKey("scoreId") && !TextUtils.isEmpty(map.get("scoreId").toString())) {
                        ARouter.getInstance()
                                .build("/party/DevelopmentWeb")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/exam/detail?close=1&testId=" + map.get("scoreId").toString() + "&isApp=1&fullScreen="
                                        + 2)
                                .withInt("fullscreen", 2)
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/party/DevelopmentWeb")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/exam/list?fullScreen=2&isApp=1")
                                .withInt("fullscreen", 2)
                                .navigation();
                    }
                    break;
                case "studyTask": //学习教育
                    ARouter.getInstance().build("/base/learningEducationWeb")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("contentId", map.get("id").toString())
                            .withString("title", title)
                            .navigation();
                    break;
                case "fileReport":
                    ARouter.getInstance().build("/base/fileReportDetail")
                            .withString("fileReportId", map.get("id").toString())
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    break;
                case "jieduibangfu": //结对帮扶
                    // The id packs two values joined by "##": "7##15" gives pid=7 and id=15; an id
                    // without "##" splits into one part and nothing opens.
                    Object id = map.get("id");
                    if (id != null) {
                        String[] split = id.toString().split("##");
                        if (split.length >= 2) {
                            ARouter.getInstance()
                                    .build("/party/DevelopmentWeb")
                                    .withString("url",
                                            HttpRetrofit.getInstance().getBaseUrl() + "app/fc_party/help-in-pairs?pid=" + split[0] + "&id=" + split[1])
                                    .withInt("fullscreen", 2)
                                    .navigation();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 更新角标
     */
    public static void updateBadge(Context context, int num) {
        // ShortcutBadger is skipped on Xiaomi devices, but the count is stored in every case.
        if (!AppUtils.isXiaomi())
            me.leolin.shortcutbadger.ShortcutBadger.applyCount(context, num);

        SharedStorage.getInstance().put("badge", num);
    }


}
