/*
 * Handles push broadcasts from the JPush SDK and keeps a per-user list of received notices for the
 * app. resolveBundle first copies the alert text and the JSON extras of each broadcast into
 * instance fields, setting notifType and the id fields of the one type it recognizes. On a
 * received notification, addNotice appends a NoticeMessage for that type to the list stored as
 * JSON in SharedPreferences, unless a matching entry is already there. On a tapped notification,
 * clickNoticeJump marks the matching entries read and opens the page for the type. Both paths then
 * save the list, post a NoticeCome event on EventBus and set the launcher badge to the unread
 * count.
 */
package com.app.jianguyu.jiangxidangjianOld.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.common.entry.EntryReceiver;
import com.app.jianguyu.jiangxidangjianOld.bean.notice.NoticeCome;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeMessage;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.ui.message.MessageNoticeActivity2;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.PaymentActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.task.ToDoDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.util.DeepLinkRouter;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.NavigationUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyJPushReceiver implements EntryReceiver {
    private static final String TAG = "JPush";
    /**
     * Show-style codes that resolveBundle stores in showStyle; when a bundle carries more than one
     * of the big-text, big-picture and inbox keys, the one iterated last decides the value.
     */
    private static final int bigText = 1;
    private static final int inbox = 2;
    private static final int bigPicture = 3;
    /**
     * Type code of the broadcast being handled, one of the NOTIFY_, BMBT or FILE_REPORT values. It
     * stays 0 when no recognized type arrives, and clickNoticeJump then falls through to its
     * generic payload handling.
     */
    private int notifType = 0;
    private int showStyle = 0;
    private String bigTextString;
    private String bigPicPath;
    private String inboxJson;
    private int ANSWER_TYPE = 1;
    private int SUPPORT_ANSWER_TYPE = 2;
    private int COMMENT_ANSWER_TYPE = 3;
    private int SUPPORT_COMMENT_TYPE = 4;
    private int COMMENT_COMMENT_TYPE = 5;
    private int ADD_FRIEND_TYPE = 6;
    private int SYSTEM_INFO_TYPE = 7;
    private int REVIEW_QUESTION_TYPE = 8;
    private int REVIEW_ANSWER_TYPE = 9;
    private int REVIEW_DOCUMENT_TYPE = 10;
    private int COLLECT_QUESTION_TYPE = 11;
    /**
     * Ids parsed from the extras of the current broadcast. Each starts at 0, which is also what a
     * missing or unparsable id yields. addNotice uses them both to build the new entry and to look
     * for a stored duplicate.
     */
    private int activityID = 0;
    private long taskID = 0;
    private int voteId = 0;
    private String receiveUnitId = "";
    private long examineId = 0;
    private long jyxcId = 0;
    private long replaceId = 0;
    private long priorityWorkId = 0;
    private long partyDueId = 0;
    private long noticeId = 0;
    private long examScoreId = 0;
    private long contentId = 0;
    private long channelId = 0;
    private long shykId = 0;
    private long postId = 0;
    private String shykTip = "";
    private String title = "";
    private String url = "";

    /**
     * These three codes continue the numbering of the private codes below, and getIntMessageType
     * maps stored labels to them as well.
     */
    public static int NOTIFY_PRIORITYWORK = 68; // 重点工作
    public static int BMBT = 69; // 便民摆摊
    public static int FILE_REPORT = 70; // 文件上报推送



    private String activityContent = "";
    /**
     * Codes 57 to 67 identify the remaining notification types. They are compared both with
     * notifType and with the result of getIntMessageType, so each must stay distinct from the
     * others and from 0.
     */
    private static int NOTIFY_ACTIVITY = 57;
    private static int NOTIFY_TASK = 58;
    private static int NOTIFY_VOTE = 59;
    private static int NOTIFY_EXAMINE = 60;
    private static int NOTIFY_SUGGEST = 61;
    private static int NOTIFY_REPLACEMENT = 62;
    private static int NOTIFY_PARTYDUE = 63;
    private static int NOTIFY_NOTICE = 64;
    private static int NOTIFY_EXAM = 65;
    private static int NOTIFY_STUDYTASK = 66; // 学习教育
    private static int NOTIFY_SHYK = 67; // 三会一课
    /**
     * Working copy of the stored notice list. Each path that changes it reloads it through
     * StringUtils2.loadNoticeList first, and then writes it back as JSON under the key notice.
     */
    private List<NoticeMessage> noticeMessageList = new ArrayList<>();
    /**
     * Set to true by addNotice when a stored entry matches the incoming notification. As an
     * instance field it keeps its value across calls made on the same receiver object.
     */
    private boolean isRepeat;
    /**
     * Name of the preferences file that holds the notice list. onReceive builds it from the phone
     * number read by getPhoneandToken, so each phone number gets its own list.
     */
    private String sharedPreferencesName = "";
    private String userphone;
    private long bmbtId;
    private long fileReportId;

    /**
     * The order of the first steps matters. mContext must be set before getPhoneandToken and
     * refreshAppNotice read it, resolveBundle must fill notifType and the ids before addNotice or
     * clickNoticeJump use them, and the preferences name needs userphone.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.mContext = context;
        Bundle bundle = intent.getExtras();
        resolveBundle(bundle, context);
        getPhoneandToken();
        sharedPreferencesName = "jxdangjian_notice_" + userphone;
        Log.e(TAG, "[MyJPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            AppConfig.init();
            if (AppConfig.isDebug) {
                Log.d(TAG, "[MyJPushReceiver] 接收Registration Id : " + regId);
            }

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            AppConfig.init();
            if (AppConfig.isDebug) {
                Log.d(TAG, "[MyJPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            AppConfig.init();
            if (AppConfig.isDebug) {
                Log.d(TAG, "[MyJPushReceiver] 接收到推送下来的通知");
            }
            // The SDK's notification id is saved with the entry. Party-due and 三会一课 taps are later
            // matched back to their entries by this id.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            this.addNotice(context,notifactionId);
            AppConfig.init();
            if (AppConfig.isDebug) {
                Log.d(TAG, "[MyJPushReceiver] 接收到推送下来的通知的ID: " + notifactionId );
            }


        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtil.info(TAG, "[MyJPushReceiver] 用户点击打开了通知");
            // The list is loaded before clickNoticeJump because the jump sets the read flags on
            // this field's entries. The lines after it write the updated list back.
            noticeMessageList = StringUtils2.loadNoticeList(context);
            clickNoticeJump(context, intent);
            SharedPreferences.Editor editor = context.getSharedPreferences(sharedPreferencesName, context.MODE_PRIVATE).edit();
            Gson gson = new Gson();
            editor.putString("notice",gson.toJson(noticeMessageList));
            editor.apply();
            // The NoticeCome event lets listeners refresh their unread state. refreshAppNotice
            // then reloads the list and recomputes the badge.
            EventBus.getDefault().post(new NoticeCome(true));
            refreshAppNotice();


        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            AppConfig.init();
            if (AppConfig.isDebug) {
                Log.d(TAG, "[MyJPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            }

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // The connection flag defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            AppConfig.init();
            if (AppConfig.isDebug) {
                Log.w(TAG, "[MyJPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            }
        } else {
            AppConfig.init();
            if (AppConfig.isDebug) {
                Log.d(TAG, "[MyJPushReceiver] Unhandled intent - " + intent.getAction());
            }
        }
    }

    /**
     * Runs when the user taps a notification. It sets the read flag on the matching entries in
     * noticeMessageList, which onReceive saves afterwards, and then opens the page for the type.
     * Most branches open the main screen first and then navigate to an ARouter path.
     */
    private void clickNoticeJump(Context context, Intent intent) {
        // notifType comes from resolveBundle for this same broadcast. A value of 0, or an unlisted
        // type, falls through to the generic payload handling at the end. Each branch marks every
        // stored entry of its type with the matching id as read, not just the first.
        if (notifType == NOTIFY_ACTIVITY) {
            for (int i = 0; i < noticeMessageList.size(); i++) {
                // Activity, vote, bmbt and file-report entries are matched on getMessageID; party-due
                // and 三会一课 ones, whose ids are the time of arrival, on the notification id; the
                // other types are matched on getMessageId1.
                if (noticeMessageList.get(i).getMessageID() == activityID
                        && getIntMessageType(noticeMessageList.get(i).getMessageType()) == NOTIFY_ACTIVITY) {
                    noticeMessageList.get(i).setHasread(true);
                }
            }
            // Tab 1 of the main screen is opened first, then the activity detail page with the
            // parsed activity id.
            NavigationUtil.openMainTab(context, 1);
            ARouter.getInstance().build("/old/activityDetail")
                    .withInt("activityId",activityID).navigation();
        } else if (notifType == NOTIFY_TASK) {
            for (int i = 0; i < noticeMessageList.size(); i++) {
                if (noticeMessageList.get(i).getMessageId1() == taskID
                        && getIntMessageType(noticeMessageList.get(i).getMessageType()) == NOTIFY_TASK) {
                    noticeMessageList.get(i).setHasread(true);
                }
            }
            // The task page opens only when the push carried a receiveUnitId. Without one, the tap
            // only marks the entries read.
            if (!TextUtils.isEmpty(receiveUnitId)) {
                Intent todoIntent = new Intent(context.getApplicationContext(), ToDoDetailActivity.class);
                todoIntent.putExtra("notice", true);
                todoIntent.putExtra("userUnitId", receiveUnitId);
                todoIntent.putExtra("fromType", "推送");
                todoIntent.putExtra("taskID", String.valueOf(taskID));
                NavigationUtil.openIntent(context, todoIntent);
            }
        } else if (notifType == NOTIFY_VOTE) {
            for (int i = 0; i < noticeMessageList.size(); i++) {
                if (noticeMessageList.get(i).getMessageID() == voteId
                        && getIntMessageType(noticeMessageList.get(i).getMessageType()) == NOTIFY_VOTE) {
                    noticeMessageList.get(i).setHasread(true);
                }
            }
            NavigationUtil.openMain(context);
            Log.d(TAG, "onReceive: voteId"+voteId);
            // The role is 2 when the session's post type is nonzero and 1 otherwise. For example,
            // voteId 7 gives a URL starting with h5/vote?activityId=7, followed by the user and
            // unit ids, the role, isjoin=1 and the encoded passport.
            ARouter.getInstance().build("/old/simpleVote")
                    .withString("url",RetrofitClient.baseUrl+"h5/vote?activityId=" + voteId + "&requestUserId=" + UserSessionManager.getInstance().getUserId() +
                            "&userid=" + UserSessionManager.getInstance().getUserId() +
                            "&unitid=" + UserSessionManager.getInstance().getUnitId() + "&role=" +
                            (UserSessionManager.getInstance().getPostType() != 0 ?2:1) +
                            "&isjoin=1&passport=" + UserSessionManager.getInstance().getEncodedPassport())
                    .withString("title","投票")
                    .navigation();
        } else if (notifType == NOTIFY_EXAMINE) {
            for (int i = 0; i < noticeMessageList.size(); i++) {
                if (noticeMessageList.get(i).getMessageId1() == examineId
                        && getIntMessageType(noticeMessageList.get(i).getMessageType()) == NOTIFY_EXAMINE) {
                    noticeMessageList.get(i).setHasread(true);
                }
            }
            // Examine taps go to the message notice screen rather than to a single item, with
            // initType set to app_push.
            Intent messageNoticeIntent=new Intent(context.getApplicationContext(), MessageNoticeActivity2.class);
            messageNoticeIntent.putExtra("initType", "app_push");
            NavigationUtil.openIntent(context, messageNoticeIntent);
        } else if (notifType == NOTIFY_SUGGEST) {
            for (int i = 0; i < noticeMessageList.size(); i++) {
                if (noticeMessageList.get(i).getMessageId1() == jyxcId
                        && getIntMessageType(noticeMessageList.get(i).getMessageType()) == NOTIFY_SUGGEST) {
                    noticeMessageList.get(i).setHasread(true);
                }
            }
            NavigationUtil.openMain(context);
            ARouter.getInstance().build("/old/suggest")
                    .withInt("position",1).navigation();
        } else if (notifType == NOTIFY_REPLACEMENT) {
            for (int i = 0; i < noticeMessageList.size(); i++) {
                if (noticeMessageList.get(i).getMessageId1() == replaceId
                        && getIntMessageType(noticeMessageList.get(i).getMessageType()) == NOTIFY_REPLACEMENT) {
                    noticeMessageList.get(i).setHasread(true);
                }
            }
            NavigationUtil.openMain(context);
            ARouter.getInstance().build("/old/replacement").navigation();
        } else if (notifType == NOTIFY_PARTYDUE) {
            for (int i = 0; i < noticeMessageList.size(); i++) {
                // The tapped notification's id is read from the intent, with 0 as the default when
                // the extra is absent.
                if (noticeMessageList.get(i).getNotifactionId() == intent.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0)
                        && getIntMessageType(noticeMessageList.get(i).getMessageType()) == NOTIFY_PARTYDUE) {
                    noticeMessageList.get(i).setHasread(true);
                }
            }
            Intent paymentIntent=new Intent(context.getApplicationContext(), PaymentActivity.class);
            paymentIntent.putExtra("initType", "app_push");
            // The payment screen is opened inside tab 1 of the main screen, with initType set to
            // app_push.
            NavigationUtil.openMainTabWithIntent(context, 1,paymentIntent);
        }
        else if (notifType == NOTIFY_NOTICE) {
            for (int i = 0; i < noticeMessageList.size(); i++) {
                if (noticeMessageList.get(i).getMessageId1() == noticeId
                        && getIntMessageType(noticeMessageList.get(i).getMessageType()) == NOTIFY_NOTICE) {
                    noticeMessageList.get(i).setHasread(true);
                }
            }
            NavigationUtil.openMain(context);
            ARouter.getInstance().build("/old/noticeDetail")
                   .withString("noticeId",""+noticeId).navigation();
        } else if (notifType == NOTIFY_EXAM) {
            for (int i = 0; i < noticeMessageList.size(); i++) {
                if (noticeMessageList.get(i).getMessageId1() == examScoreId
                        && getIntMessageType(noticeMessageList.get(i).getMessageType()) == NOTIFY_EXAM) {
                    noticeMessageList.get(i).setHasread(true);
                }
            }
            NavigationUtil.openMain(context);
            // For example, examScoreId 12 gives exam/info?taskId=12&userId=<current user
            // id>&close=1 on the base URL.
            String examInfoUrl = RetrofitClient.baseUrl + "exam/info?taskId="
                    + examScoreId + "&userId=" + UserSessionManager.getInstance().getUserId() + "&close=1";
            ARouter.getInstance().build("/old/exam")
                    .withString("url",examInfoUrl).withString("title","答题测试").navigation();
        }
        else if (notifType == NOTIFY_STUDYTASK) {
            for (int i = 0; i < noticeMessageList.size(); i++) {
                if (noticeMessageList.get(i).getMessageId1() == contentId
                        && getIntMessageType(noticeMessageList.get(i).getMessageType()) == NOTIFY_STUDYTASK) {
                    noticeMessageList.get(i).setHasread(true);
                }
            }
            NavigationUtil.openMain(context);
            ARouter.getInstance().build("/old/learningEducationWeb")
                    .withString("contentId",""+contentId)
                    .withString("title",title).navigation();
        }
        else if (notifType == NOTIFY_PRIORITYWORK) {//重点工作推送
            for (int i = 0; i < noticeMessageList.size(); i++) {
                if (noticeMessageList.get(i).getMessageId1() == priorityWorkId
                        && getIntMessageType(noticeMessageList.get(i).getMessageType()) == NOTIFY_PRIORITYWORK) {
                    noticeMessageList.get(i).setHasread(true);
                }
            }
            NavigationUtil.openMain(context);
            ARouter.getInstance().build("/old/focusWorkDetail")
                    .withString("id",""+priorityWorkId).navigation();
        }
        else if (notifType == NOTIFY_SHYK) {//三会一课
            for (int i = 0; i < noticeMessageList.size(); i++) {
                if (noticeMessageList.get(i).getNotifactionId() == intent.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0)
                        && getIntMessageType(noticeMessageList.get(i).getMessageType()) == NOTIFY_SHYK) {
                    noticeMessageList.get(i).setHasread(true);
                }
            }
            NavigationUtil.openMain(context);
            // The reminder page opens only when the pushed postId equals the session's current
            // post id. Otherwise the pushed tip text is shown as a toast.
            if (UserSessionManager.getInstance().getPostId() == postId) {
                ARouter.getInstance().build("/old/shykRemind").navigation();
            } else {
                ToastUtils.showToast(context, shykTip);
            }
        }else if (notifType == BMBT) {
            for (int i = 0; i < noticeMessageList.size(); i++) {
                if (noticeMessageList.get(i).getMessageID() == bmbtId
                        && getIntMessageType(noticeMessageList.get(i).getMessageType()) == BMBT) {
                    noticeMessageList.get(i).setHasread(true);
                }
            }
            NavigationUtil.openMain(context);
            ARouter.getInstance().build("/old/pitchWeb").withString("title","便民摆摊").navigation();
        }else if (notifType == FILE_REPORT) {
            for (int i = 0; i < noticeMessageList.size(); i++) {
                if (noticeMessageList.get(i).getMessageID() == fileReportId
                        && getIntMessageType(noticeMessageList.get(i).getMessageType()) == FILE_REPORT) {
                    noticeMessageList.get(i).setHasread(true);
                }
            }
            NavigationUtil.openMain(context);
            ARouter.getInstance().build("/old/fileMyApproval").navigation();
        }else {

            // Handles untyped or unrecognized pushes. The raw extra JSON is parsed into a map.
            // Type operate with a url is routed as a deep link, and operate without a url opens
            // nothing. Any other type, a missing type or a null map opens the main screen.
            Bundle bundle = intent.getExtras();
            String msg = bundle.getString("cn.jpush.android.EXTRA");
            Type mapType = new TypeToken<Map<String, Object>>() {
            }.getType();
            Gson gson = new Gson();
            // Gson returns null for a null input string, which the check below handles the same
            // way as a missing type key.
            Map<String, Object> mapBundle = gson.fromJson(msg, mapType);

            if (mapBundle != null && mapBundle.containsKey("type")) {
                String type = mapBundle.get("type").toString();
                if ("operate".equals(type)) {
                    if (mapBundle.containsKey("url")){
                        String url = mapBundle.get("url").toString();
                        DeepLinkRouter.routeUrl(url);
                    }
                }else{
                    NavigationUtil.openMain(context);
                }
            } else {
                NavigationUtil.openMain(context);
            }
        }


    }
    /**
     * The badge count is the number of stored entries not yet read. For example, 5 entries of
     * which 2 are read give 3. A null or empty list gives 0.
     */
    private void refreshAppNotice() {
        int noticeNum = 0;
        noticeMessageList = StringUtils2.loadNoticeList(mContext);
        if (noticeMessageList != null && noticeMessageList.size() > 0) {
            noticeNum = noticeMessageList.size();
            for (NoticeMessage bean : noticeMessageList) {
                if (bean.isHasread()) {
                    noticeNum--;
                }
            }
        }
        LogUtil.debug(TAG, "设置app角标");
       // On MIUI the count goes through setXiaoMiBadge. On other systems it goes through
       // ShortcutBadger.
       if (StringUtils2.isMiui()) {
            setXiaoMiBadge(mContext,noticeNum);
        }else {
            ShortcutBadger.applyCount(mContext, noticeNum);
        }
    }

    /**
     * Sets messageCount by reflection on a MiuiNotification object created by class name. A count
     * of 0 becomes an empty string, and any other count becomes its digits, so 4 becomes "4".
     */
    private void setXiaoMiBadge(Context mContext,int num) {
        try {
            Object miuiNotification = Class.forName("android.app.MiuiNotification").newInstance();
            Field field = miuiNotification.getClass().getDeclaredField("messageCount");
            field.setAccessible(true);

            // The ternary yields either an empty String or a boxed int, so String.valueOf(Object)
            // produces "" or the number's text.
            field.set(miuiNotification, String.valueOf(num == 0 ? "" : num));
        } catch (Exception e) {
            // If the class or field is missing or cannot be set, the same text is sent in an
            // APPLICATION_MESSAGE_UPDATE broadcast instead, naming the package's MainActivity
            // component.
            e.printStackTrace();

            //if miui failed, send the message update broadcast

            Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            localIntent.putExtra("android.intent.extra.update_application_component_name",
                    mContext.getPackageName() + "/." + "MainActivity");
            localIntent.putExtra("android.intent.extra.update_application_message_text", String.valueOf(num == 0 ? "" : num));
            mContext.sendBroadcast(localIntent);
        }
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds a log string for a bundle. The notification id and the connection flag are read
        // with their typed getters, and the extra JSON is expanded into one line per JSON key. An
        // empty extra is skipped, and all other keys are included only when AppConfig.isDebug is
        // set.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    AppConfig.init();
                    if (AppConfig.isDebug) {
                        Log.e(TAG, "This message has no Extra data");
                    }
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                AppConfig.init();
                if (AppConfig.isDebug) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                }
            }
        }
        return sb.toString();
    }


    /**
     * Copies the broadcast into instance fields. The alert text goes into activityContent, the
     * show-style keys into showStyle and their payload fields, and the extra JSON into notifType
     * plus the ids of the matched type. A null bundle leaves every field at its default.
     */
    private void resolveBundle(Bundle bundle, Context context) {
        StringBuilder sb = new StringBuilder();
        if (bundle != null) {
            for (String key : bundle.keySet()) {

                if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                } else if (key.equals("cn.jpush.android.ALERT")) {
                    activityContent = bundle.getString(key);
                } else if (key.equals("cn.jpush.android.BIG_TEXT")) {
                    showStyle = bigText;
                    bigTextString = bundle.getString(key);
                } else if (key.equals("cn.jpush.android.BIG_PIC_PATH")) {
                    showStyle = bigPicture;
                    bigPicPath = bundle.getString(key);
                } else if (key.equals("cn.jpush.android.INBOX")) {
                    showStyle = inbox;
                    inboxJson = bundle.getString(key);
                } else if (key.equals("cn.jpush.android.EXTRA")) {
                    if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                        AppConfig.init();
                        if (AppConfig.isDebug) {
                            Log.e(TAG, "This message has no Extra data");
                        }
                        continue;
                    }

                    try {
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it = json.keys();
                        // Every JSON key is visited, but only the type key selects a branch. Ids
                        // are read from the whole object with optString, so their position in the
                        // JSON does not matter. A missing id comes back as "", which strToInt or
                        // strTolong turn into 0.
                        while (it.hasNext()) {
                            String myKey = it.next();

                            // Type dqtld starts AliveService and matches none of the branches
                            // below, so notifType keeps its earlier value.
                            if (myKey.equals("type") && json.optString(myKey).equals("dqtld")) {
                                AliveService.startService();
                            }
                            if (myKey.equals("type") && json.optString(myKey).equals("activity")) {
                                notifType = NOTIFY_ACTIVITY;
                                activityID = strToInt(json.optString("id").trim());
                            } else if (myKey.equals("type") && json.optString(myKey).equals("task")) {
                                notifType = NOTIFY_TASK;
                                taskID = strTolong(json.optString("id").trim());
                                // receiveUnitId is "" when absent, and in that case
                                // clickNoticeJump skips opening the task page.
                                receiveUnitId = json.optString("receiveUnitId").trim();
                            } else if (myKey.equals("type") && json.optString(myKey).equals("vote")) {
                                notifType = NOTIFY_VOTE;
                                try {
                                    voteId = strToInt(json.optString("id").trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (myKey.equals("type") && json.optString(myKey).equals("priorityWork")) {
                                notifType = NOTIFY_PRIORITYWORK;
                                try {
                                    priorityWorkId = strTolong(json.optString("id").trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if (myKey.equals("type") && json.optString(myKey).equals("examine")) {
                                notifType = NOTIFY_EXAMINE;
                                try {
                                    examineId = strTolong(json.optString("examineUnitScoreId").trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (myKey.equals("type") && json.optString(myKey).equals("jyxiance")) {
                                notifType = NOTIFY_SUGGEST;
                                try {
                                    jyxcId = strTolong(json.optString("id").trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (myKey.equals("type") && json.optString(myKey).equals("replacement")) {
                                notifType = NOTIFY_REPLACEMENT;
                                try {
                                    replaceId = strTolong(json.optString("id").trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if (myKey.equals("type") && json.optString(myKey).equals("partyDue")) {
                                notifType = NOTIFY_PARTYDUE;
                                // Party-due pushes carry no id. The current time from
                                // TimeUtils.nowString, parsed as a long, serves as the entry's id
                                // and as the value for the duplicate check.
                                partyDueId= Long.parseLong(TimeUtils.nowString());
                            }
                            else if (myKey.equals("type") && json.optString(myKey).equals("inform")) {
                                notifType = NOTIFY_NOTICE;
                                try {
                                    noticeId = strTolong(json.optString("noticeId").trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if (myKey.equals("type") && json.optString(myKey).equals("examTask")) {
                                notifType = NOTIFY_EXAM;
                                try {
                                    examScoreId = strTolong(json.optString("scoreId").trim().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if (myKey.equals("type") && json.optString(myKey).equals("studyTask")) {//直接进行课程学习推送
                                notifType = NOTIFY_STUDYTASK;
                                try {
                                    contentId = strTolong(json.optString("contentId").trim());
                                    // The channel id and title are saved with the entry, and the
                                    // title is also passed to the learning page when the
                                    // notification is tapped.
                                    channelId = strTolong(json.optString("channelId").trim());
                                    title = json.optString("title").trim();
                                    url = json.optString("url").trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if (myKey.equals("type") && json.optString(myKey).equals("shyk")) {//三会一课
                                notifType = NOTIFY_SHYK;
                                shykId = Long.parseLong(TimeUtils.nowString());
                                // Like the other ids, a missing or non-numeric postId falls
                                // back to 0.
                                postId = strTolong(json.optString("postId").trim());
                                shykTip = json.optString("tip").trim();
                            }
                            else if (myKey.equals("type") && json.optString(myKey).equals("gf_bmbt")) {
                                notifType = BMBT;
                                bmbtId = strTolong(json.optString("id").trim());
                            }
                            else if (myKey.equals("type") && json.optString(myKey).equals("filereport")) {
                                notifType = FILE_REPORT;
                                fileReportId = strTolong(json.optString("id").trim());
                            }else  if(myKey.equals("msgType")){
                            }
                            // Builds one log line per JSON key.
                            sb.append("\nkey:" + key + ", value: [" +
                                    myKey + " - " + json.optString(myKey) + "]");
                        }
                    } catch (JSONException e) {
                        LogUtil.debug(TAG, "Get message extra JSON error!");
                    }

                } else {
                    AppConfig.init();
                    if (AppConfig.isDebug) {
                        sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                    }
                }
            }
        }
    }

    /**
     * Parses a decimal int and returns 0 for anything Integer.parseInt rejects, such as "12a" or a
     * value beyond int range. For example, "42" gives 42. Callers trim the text first, so " 42 "
     * also gives 42.
     */
    private int strToInt(String str) {
        int tinyid = 0;
        try {
            tinyid = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tinyid;
    }
    /**
     * Works like strToInt but with Long.parseLong. For example, "9000000000" gives 9000000000,
     * while "abc" gives 0.
     */
    private long strTolong(String str) {
        long tinyid = 0;
        try {
            tinyid = Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tinyid;
    }

    /**
     * Set at the start of onReceive, and later read by getPhoneandToken, refreshAppNotice and
     * addNotice's badge update.
     */
    private Context mContext;
    /**
     * Appends the notification just received to the stored list unless an equal entry is already
     * there. It then saves the list, posts NoticeCome and refreshes the badge.
     */
    private void addNotice(Context context,int nid) {
        noticeMessageList = StringUtils2.loadNoticeList(context);
        // An entry counts as a repeat when its label maps to the current notifType and its
        // messageID or messageId1 equals one of the parsed id fields. The != 0 guards keep stored
        // zero ids from matching id fields left at 0. For example, a second task push with id 15
        // finds the stored 任务 entry whose messageId1 is 15, and the method returns without
        // writing.
        for (NoticeMessage noticeMessage : noticeMessageList) {
            int type= this.getIntMessageType(noticeMessage.getMessageType());
            int messID = noticeMessage.getMessageID();
            long messID1 = noticeMessage.getMessageId1();
            if (notifType==type&&messID!=0&&activityID==messID) {
                isRepeat = true;
            }else if(notifType==type&&messID1!=0&&taskID==messID1) {
                isRepeat = true;
            }else if(notifType==type&&messID!=0&&voteId==messID) {
                isRepeat = true;
            }else if(notifType==type&&messID1!=0&&examineId==messID1) {
                isRepeat = true;
            }else if(notifType==type&&messID1!=0&&jyxcId==messID1) {
                isRepeat = true;
            }else if(notifType==type&&messID1!=0&&replaceId==messID1) {
                isRepeat = true;
            }
            else if(notifType==type&&messID1!=0&&partyDueId==messID1) {
                isRepeat = true;
            }
            else if(notifType==type&&messID1!=0&&noticeId==messID1) {
                isRepeat = true;
            }
            else if(notifType==type&&messID1!=0&&examScoreId==messID1) {
                isRepeat = true;
            }
            else if(notifType==type&&messID1!=0&&contentId==messID1) {
                isRepeat = true;
            }
            else if(notifType==type&&messID1!=0&&shykId==messID1) {
                isRepeat = true;
            }else if(notifType==type&&messID1!=0&&priorityWorkId==messID1) {
                isRepeat = true;
            }
        }
        if (isRepeat) {
            return;
        }
        // The editor is opened before the type branches. When notifType matches none of them, for
        // example 0, the list is still written back unchanged, the event posted and the badge
        // refreshed.
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedPreferencesName, context.MODE_PRIVATE).edit();
        Gson gson = new Gson();

        // The labels passed here must match the cases in getIntMessageType. The dedupe check and
        // the read-marking both depend on mapping a stored label back to its NOTIFY_ value.
        // Activity, vote, bmbt and file-report entries are looked up by messageID, so it is set.
        if (notifType == NOTIFY_ACTIVITY) {
            noticeMessageList.add(new NoticeMessage(activityContent, System.currentTimeMillis(), "活动",
                    activityID,nid));
            noticeMessageList.get(noticeMessageList.size() - 1).setMessageID(activityID);
        } else if (notifType == NOTIFY_TASK) {
            // Task entries also carry receiveUnitId, so the unit id travels with the stored
            // notice.
            noticeMessageList.add(new NoticeMessage(activityContent, System.currentTimeMillis(), "任务", taskID,nid,receiveUnitId));
        } else if (notifType == NOTIFY_VOTE) {
            noticeMessageList.add(new NoticeMessage(activityContent, System.currentTimeMillis(), "投票",
                    voteId,nid));
            noticeMessageList.get(noticeMessageList.size() - 1).setMessageID(voteId);
        } else if (notifType == NOTIFY_EXAMINE) {
            noticeMessageList.add(new NoticeMessage(activityContent, System.currentTimeMillis(), "对标考核",
                    examineId,nid));
        }else if (notifType == NOTIFY_SUGGEST) {
            noticeMessageList.add(new NoticeMessage(activityContent, System.currentTimeMillis(), "建言献策",
                    jyxcId,nid));
        }
        else if (notifType == NOTIFY_REPLACEMENT) {
            noticeMessageList.add(new NoticeMessage(activityContent, System.currentTimeMillis(), "换届提醒",
                    replaceId,nid));
        }else if (notifType == NOTIFY_PARTYDUE) {
            noticeMessageList.add(new NoticeMessage(activityContent, System.currentTimeMillis(), "党费缴纳",
                    partyDueId,nid));
        }else if (notifType == NOTIFY_NOTICE) {
            noticeMessageList.add(new NoticeMessage(activityContent, System.currentTimeMillis(), "通知公告",
                    noticeId,nid));
        }else if (notifType == NOTIFY_EXAM) {
            noticeMessageList.add(new NoticeMessage(activityContent, System.currentTimeMillis(), "考试通知",
                    examScoreId,nid));
        }else if (notifType == NOTIFY_STUDYTASK) {//学习教育
            // Study-task entries also store the channel id and title. The 三会一课 entry below stores
            // the postId and tip text the same way.
            noticeMessageList.add(new NoticeMessage(activityContent, System.currentTimeMillis(), "特殊定制",
                    contentId,nid,channelId,title));
        }else if (notifType == NOTIFY_SHYK) {//三会一课
            noticeMessageList.add(new NoticeMessage(activityContent, System.currentTimeMillis(), "三会一课",
                    shykId,nid,postId,shykTip));
        }else if (notifType == NOTIFY_PRIORITYWORK) {//重点工作
            noticeMessageList.add(new NoticeMessage(activityContent, System.currentTimeMillis(), "重点工作",
                    priorityWorkId,nid));
        }else if (notifType == BMBT) {
            noticeMessageList.add(new NoticeMessage(activityContent, System.currentTimeMillis(), "便民摆摊",
                    bmbtId,nid));
            // The cast keeps only the low 32 bits of the long id, so ids within int range, such as
            // 5, are stored unchanged.
            noticeMessageList.get(noticeMessageList.size() - 1).setMessageID((int) bmbtId);
        }else if (notifType == FILE_REPORT) {
            noticeMessageList.add(new NoticeMessage(activityContent, System.currentTimeMillis(), "文件上报",
                    fileReportId,nid));
            noticeMessageList.get(noticeMessageList.size() - 1).setMessageID((int) fileReportId);
        }

        // The whole list, including entries from earlier broadcasts, is serialized and stored
        // under the key notice.
        editor.putString("notice",gson.toJson(noticeMessageList));
        editor.apply();
        EventBus.getDefault().post(new NoticeCome(true));
        LogUtil.debug(TAG,"activityContent:"+activityContent+
        "notifType:"+notifType+"activityID:"+activityID);
        refreshAppNotice();
    }
    /**
     * Maps a stored label to its type code. A label not listed here returns the current notifType,
     * so it counts as the type of the broadcast being handled. The switch needs a non-null label.
     * The 文件上报 case reaches default, which only breaks, so it still returns FILE_REPORT.
     */
    private int getIntMessageType(String type) {
        int typeInt = notifType;
        switch (type) {
            case "投票":
                typeInt = NOTIFY_VOTE;
                break;
            case "任务":
                typeInt = NOTIFY_TASK;
                break;
            case "活动":
                typeInt = NOTIFY_ACTIVITY;
                break;
            case "对标考核":
                typeInt = NOTIFY_EXAMINE;
                break;
            case "建言献策":
                typeInt = NOTIFY_SUGGEST;
                break;
            case "换届提醒":
                typeInt = NOTIFY_REPLACEMENT;
                break;
            case "党费缴纳":
                typeInt = NOTIFY_PARTYDUE;
                break;
            case "通知公告":
                typeInt = NOTIFY_NOTICE;
                break;
            case "考试通知":
                typeInt = NOTIFY_EXAM;
                break;
            case "特殊定制":
                typeInt = NOTIFY_STUDYTASK;
                break;
            case "三会一课":
                typeInt = NOTIFY_SHYK;
                break;
            case "重点工作":
                typeInt = NOTIFY_PRIORITYWORK;
                break;
            case"便民摆摊":
                typeInt = BMBT;
                break;
            case"文件上报":
                typeInt = FILE_REPORT;
            default:
                break;
        }
        return typeInt;
    }

    /**
     * Reads only the stored phone number from the jiangxidangjian preferences, with "" when
     * absent. mContext must already be set before this is called.
     */
    private void getPhoneandToken() {
        SharedPreferences sp = mContext.getSharedPreferences("jiangxidangjian", 0); //私有数据
        userphone = sp.getString("userphone", "");
    }
}
