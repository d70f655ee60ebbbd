/*
 * Implements the NimInitializer hook that starts the NIM chat SDK and its UI kit. initNim reads
 * the saved account and token and initializes NIMClient once per instance. Only in the main
 * process does it run initUIKit, which sets up the UI kit, the session, chatroom and contact
 * helpers, the online-state provider, and custom message parsing and view holders. After that it
 * runs an extra initializer loaded by class name through reflection. getRetrofit supplies no
 * client.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.utils;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.cc.chat.nim.DemoCache;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.NIMInitManager;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.NimSDKOptionConfig;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.chatroom.ChatRoomSessionHelper;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.contact.ContactHelper;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.event.DemoOnlineStateContentProvider;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.preference.Preferences;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.NimDemoLocationProvider;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.SessionHelper;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.ActivityShareAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CallAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CallReplyAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CardAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CustomAttachParser;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.FileAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.NewsShareAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.PicShareAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.VideoShareAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder.MsgViewHolderCall;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder.MsgViewHolderCallReply;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder.MsgViewHolderCard;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder.MsgViewHolderShareActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder.MsgViewHolderShareFile;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder.MsgViewHolderShareNews;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder.MsgViewHolderSharePic;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder.MsgViewHolderShareVideo;
import com.app.jianguyu.jiangxidangjian.common.session.NimInitializer;
import com.evverio.component.base.Component;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.util.NIMUtil;

import retrofit2.Retrofit;

public class NimInitImpl implements NimInitializer {
    public static final String TAG = "NimInitImpl";
    /**
     * This per-instance flag is set after NIMClient.init whether or not the process is the main
     * one, so a later call on the same instance skips all initialization.
     */
    private  boolean isInitIMOK;
    /**
     * 初始化NIM SDK，只执行一次；主进程中还初始化UIKit
     */
    @Override
    public void initNim() {
        // This runs before the guard, so DemoCache gets the context on every call, including
        // repeat calls.
        DemoCache.setContext(Component.getContext());
        String account  = Preferences.getUserAccount();
        String token    = Preferences.getUserToken();
        if(!isInitIMOK){
            // When account or token is empty, getLoginInfo returns null, and the SDK is
            // initialized without login info.
            NIMClient.init(Component.getContext(), getLoginInfo(account, token), NimSDKOptionConfig.getSDKOptions(Component.getContext()));
            // The UI kit and NIMInitManager are set up only in the main process, and UIKit comes
            // before NIMInitManager. Other processes of the app get only NIMClient.init.
            if (NIMUtil.isMainProcess(Component.getContext())) {
                initUIKit();
                NIMInitManager.getInstance().init(true);
            }
            isInitIMOK=true;
        }
    }

    /**
     * UIKit初始化
     */
    private void initUIKit() {
        // 初始化
        NimUIKit.init(Component.getContext(),buildUIKitOptions());

        // 设置地理位置提供者
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());

        // 会话窗口的定制初始化。
        SessionHelper.init();

        // 聊天室聊天窗口的定制初始化。
        ChatRoomSessionHelper.init();

        // 通讯录列表定制初始化
        ContactHelper.init();

        // 在线状态内容提供者
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());

        //自定义消息
        registerMsgItemHolder();
        // 存在旧版初始化实现时一并初始化
        NimInitializer initializer = getOldInitImpl();
        // This is null when the class cannot be loaded. Its initNim runs last, after this class
        // has registered its own holders.
        if(null != initializer)
            initializer.initNim();
    }

    /**
     *
     * 注册自定义消息解析器及消息的ViewHolder
     */
    public void registerMsgItemHolder(){
        // getService needs NIMClient.init to have run, which initNim guarantees before it reaches
        // initUIKit. Outside callers of this public method must keep that order. The parser is
        // registered before the holders, which map each attachment class to its view holder.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // 名片消息
        NimUIKit.registerMsgItemViewHolder(CardAttachment.class, MsgViewHolderCard.class);
        // 新闻消息
        NimUIKit.registerMsgItemViewHolder(NewsShareAttachment.class, MsgViewHolderShareNews.class);
        // 文件消息
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, MsgViewHolderShareFile.class);
        // 图片消息
        NimUIKit.registerMsgItemViewHolder(PicShareAttachment.class, MsgViewHolderSharePic.class);
        // 小视频消息
        NimUIKit.registerMsgItemViewHolder(VideoShareAttachment.class, MsgViewHolderShareVideo.class);
        // 音视频通话消息
        NimUIKit.registerMsgItemViewHolder(CallAttachment.class, MsgViewHolderCall.class);
        // 活动分享消息
        NimUIKit.registerMsgItemViewHolder(ActivityShareAttachment.class, MsgViewHolderShareActivity.class);
        // 音视频通话回执消息
        NimUIKit.registerMsgItemViewHolder(CallReplyAttachment.class, MsgViewHolderCallReply.class);

    }

    /**旧版初始化实现的类名，通过反射加载*/
    private static String old="com.app.jianguyu.jiangxidangjianOld.nim.OldNimInit";
    public static NimInitializer getOldInitImpl(){
        Object object=null;
        try {
            // newInstance needs a public no-arg constructor. A missing class, an inaccessible
            // constructor or a failed instantiation is only logged, and object stays null.
            object = Class.forName(old).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // Casting null gives null, so callers must null-check, as initUIKit does.
        return (NimInitializer)object;
    }


    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // The UI kit cache lives in an "/app" subfolder of the SDK cache directory.
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(Component.getContext()) + "/app";
        options.enableTeamManagerRevokeMsg = false; // 关闭群管理员撤回消息
        // 录音最长时间（秒）
        options.audioRecordMaxTime = 60;
        // The maximum recording time is 60 seconds.
        return options;
    }

    private LoginInfo getLoginInfo(String account,String token) {
        if(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // DemoCache keeps a lower-cased account, while the LoginInfo keeps the original case,
            // e.g. "UserA" is cached as "usera".
            DemoCache.setAccount(account.toLowerCase());
            LoginInfo info = new LoginInfo(account, token);
            return info;
        } else {
            // If either value is empty, the result is null and nothing is cached.
            return null;
        }
    }
    @Override
    public Retrofit getRetrofit() {
        // Always returns null, so no Retrofit client comes from this initializer.
        return null;
    }

}
