package com.app.jianguyu.jiangxidangjian.cc.chat.base;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Intent;
import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.MessageCompact;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.NimUserInfoCompact;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.TeamCompact;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.UserInfoCompact;
import com.app.jianguyu.jiangxidangjian.bean.share.ActivityShareBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CommunityTabFragment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.DemoCache;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.LogoutHelper;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.SessionHelper;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.ActivityShareAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.utils.NimManage;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.billy.cc.core.component.IMainThread;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.ContextUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat component reached through CC by the name "ComponentChat". Each action must send exactly one
 * result: actions that return true send it later from a callback, and the others send it before
 * returning.
 */
public class Component implements IComponent, IMainThread {

    @Override
    public boolean onCall(final CC cc) {
        switch (cc.getActionName()) {
            case "loginNim": {//登录网易云信
                String account = (String) cc.getParamItem("account");
                String token = (String) cc.getParamItem("token");
                Class mainActivity = (Class) cc.getParamItem("clazz");
                {

                    // The context and account are stored in DemoCache before login starts.
                    // Returning true leaves NimManage.login responsible for sending the result
                    // through cc.
                    DemoCache.setContext(com.evverio.component.base.Component.getContext());
                    DemoCache.setAccount(account);
                    NimManage.getInstance().login(account, token, mainActivity, cc);
                }
                return true;
            }
            case "CommunityTabFragment"://获取社群首页fragment
            {
                // A new fragment is created on every call, so callers never share an instance.
                CommunityTabFragment fragment = new CommunityTabFragment();
                CC.sendCCResult(cc.getCallId(), CCResult.success(cc.getActionName(), fragment));
                break;
            }
            case "startP2PSession": {//拉起聊天窗口
                String account = (String) cc.getParamItem("userId");
                String shareContent = (String) cc.getParamItem("message");
                // The shared text is sent into the conversation before it opens, and only when
                // there is text. An empty or null message just opens the chat.
                if (!TextUtils.isEmpty(shareContent)) {
                    MsgService msgService = NIMClient.getService(MsgService.class);
                    IMMessage message;
                    message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, shareContent);
                    msgService.sendMessage(message, false);
                    NimUIKit.setIsShareing(true);
                }
                SessionHelper.startP2PSession(cc.getContext(), account);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case "addFriend"://添加好友
            {
                this.addFriend(cc);
                return true;//返回true表示异步，返回false或其他表示同步,不传默认同步
            }
            case "isMyFriend": {//查询是否是好友
                this.checkIsMyFriend(cc);
                break;
            }
            case "checkNIMLoginStatus"://判断当前网易是否已经登录
            {
                // Only LOGINED counts as logged in. Every other status, including one still in
                // progress, returns an error.
                if (NIMClient.getStatus() == StatusCode.LOGINED) {
                    CC.sendCCResult(cc.getCallId(), CCResult.success());
                } else {
                    CC.sendCCResult(cc.getCallId(), CCResult.error("nim client no login"));
                }
                break;
            }
            case "getFriendAccounts"://获取好友列表
            {
                this.getFriendAccounts(cc);
                break;
            }
            case "getTotalUnreadCount": {
                int count = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                CC.sendCCResult(cc.getCallId(), CCResult.success("count", count));
                break;
            }
            case "querySystemMessageUnreadCount": {
                // This is a blocking query that runs on whatever thread CC calls it on. This
                // action is not in the main-thread list.
                int count = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock();
                CC.sendCCResult(cc.getCallId(), CCResult.success("count", count));
                break;
            }
            case "getCommentUserName"://获取备注后的好友名字
            {
                this.getUserName(cc);
                break;
            }
            case "parseNotifyIntent": {
                Intent intent = (Intent) cc.getParamItem("intent");
                ArrayList<IMMessage> message = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                // hasImMessage is true only when the notification extra holds a non-empty message
                // list.
                CC.sendCCResult(cc.getCallId(), CCResult.success().addData("hasImMessage", !ContextUtils.isEmpty(message)));
                break;
            }
            case "chatHistorySearchIntent"://由全局搜索 拉取聊天窗口
            {
                IMMessage messages = (IMMessage) cc.getParamItem("messages");
                // A null message still reports success without opening anything. Any session type
                // other than P2P is opened as a team session.
                if (messages != null) {
                    if (messages.getSessionType() == SessionTypeEnum.P2P) {
                        SessionHelper.startP2PSession(cc.getContext(), messages.getSessionId(), messages);
                    } else {
                        SessionHelper.startTeamSession(cc.getContext(), messages.getSessionId(), messages);
                    }

                }
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case "updateChatUserInfo": {
                this.updateChatUserInfo(cc);
                // Success is reported as soon as the update is requested. Its outcome is never
                // passed back to the caller.
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case "createNormalTeam": {
                this.createNormalTeam(cc);
                // Success is reported before the team exists. The user sees the real outcome only
                // through the toast in createNormalTeam.
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case "addUsersToNormalTeam": {
                this.addUsersToNormalTeam(cc);
                // Success is reported before the members are added. The outcome is shown only as a
                // toast.
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case "getUserInfoByProvider": {
                this.getUserInfoByProvider(cc);
                break;
            }
            case "getUserTitleName": {
                this.getUserTitleName(cc);
                break;
            }
            case "getUserInfo": {
                this.getUserInfo(cc);
                break;
            }
            case "startTeamSession": {
                this.startTeamSession(cc);
                break;
            }
            case "queryTeamList": {
                this.queryTeamList(cc);
                return true;
            }
            case "startTeamList": {
                String message = (String) cc.getParamItem("message");
                ARouter.getInstance().build("/chat/TeamListActivity")
                        .withString("message", message)
                        .navigation();
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case "logoutNim": {//退出网易云信
                LogoutHelper.logout();
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case "registerMsgHolder"://注册聊天自定义Holder
            {
                break;
            }
            case "searchAllMessageHistory": {
                this.searchAllMessageHistory(cc);
                return true;
            }
            case "shareActivity": {
                ActivityShareBean activity = (ActivityShareBean) cc.getParamItem("activity");
                String sessionId = (String) cc.getParamItem("id");
                // The Boolean is unboxed here, so "isTeam" must be supplied or this throws.
                boolean isTeam = (Boolean) cc.getParamItem("isTeam");
                // 创建活动分享消息
                ActivityShareAttachment stickerAttachment = ActivityShareAttachment.createAttachment(
                        activity.getTitle(), activity.getDesc(), activity.getUrl(), activity.getIcon(),
                        activity.getIconUri());
                IMMessage message = MessageBuilder.createCustomMessage(sessionId, isTeam ? SessionTypeEnum.Team : SessionTypeEnum.P2P, "主题活动", stickerAttachment);
                NIMClient.getService(MsgService.class).sendMessage(message, false);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case "checkTeamStatus": {
                String tid = (String) cc.getParamItem("tid");
                Team team = NimUIKit.getTeamProvider().getTeamById(tid);
                // A team that the local provider does not know reports false, the same as a team
                // the user has left.
                if (team != null) {
                    boolean status = team.isMyTeam();//判断当前用户是否在群中
                    CC.sendCCResult(cc.getCallId(), CCResult.success("teamStatus", status));
                } else {
                    CC.sendCCResult(cc.getCallId(), CCResult.success("teamStatus", false));
                }
                break;
            }
            case "getUnReadByTid": {
                String tid = (String) cc.getParamItem("tid");
                IMMessage createEmptyMessage = MessageBuilder.createEmptyMessage(tid, SessionTypeEnum.Team, 0L);
                createEmptyMessage.setStatus(MsgStatusEnum.unread);//设置消息为"未读"状态
                RequestCallbackWrapper<List<RecentContact>> callback = new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        int unReadNum = 0;
                        // A failed query or a null list reports 0 rather than an error. If several
                        // entries match tid, the last one wins.
                        if (code == 200 && result != null) {
                            for (RecentContact recent : result) {
                                if (recent.getSessionType() == SessionTypeEnum.Team) {
                                    if (recent.getContactId().equals(tid)) {
                                        unReadNum = recent.getUnreadCount();
                                    }
                                }
                            }
                            CC.sendCCResult(cc.getCallId(), CCResult.success("unReadNum", unReadNum));
                        } else {
                            CC.sendCCResult(cc.getCallId(), CCResult.success("unReadNum", 0));
                        }
                    }
                };
                // The answer comes back asynchronously, which is why this case returns true.
                NIMClient.getService(MsgService.class).queryRecentContacts()
                        .setCallback(callback);
                return true;
            }
        }
        return false;
    }

    private void searchAllMessageHistory(final CC cc) {
        String key = (String) cc.getParamItem("key");
        List<String> sessionTypeList = (List<String>) cc.getParamItem("sessions");
        boolean allSearch = (Boolean) cc.getParamItem("isAllData");
        // The search is anchored at the current time. It caps results at 3 with isAllData and 20
        // without, for example a full result page versus a short preview.
        NIMClient.getService(MsgService.class).searchAllMessageHistory(key, sessionTypeList, System.currentTimeMillis(), allSearch ? 3 : 20)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {

                    @Override
                    public void onResult(int code, List<IMMessage> imMessages, Throwable throwable) {
                        if (imMessages != null) {
                            List<MessageCompact> messageCompacts = new ArrayList<>();
                            MessageCompact messageCompact;
                            for (IMMessage message : imMessages) {
                                messageCompact = new MessageCompact();
                                messageCompact.setContent(message.getContent());
                                messageCompact.setFromAccount(message.getFromAccount());
                                messageCompact.setSessionId(message.getSessionId());
                                messageCompact.setSessionType(message.getSessionType().getValue());
                                // The original IMMessage is kept with the compact copy so the
                                // caller can pass it back to "chatHistorySearchIntent".
                                messageCompact.setSerializable(message);
                                messageCompacts.add(messageCompact);
                            }
                            CC.sendCCResult(cc.getCallId(), CCResult.success("messageHistories", messageCompacts));
                        } else {
                            CC.sendCCResult(cc.getCallId(), CCResult.error("搜索聊天记录失败  错误码：" + code));
                        }
                    }
                });
    }

    private void queryTeamList(final CC cc) {
        NIMClient.getService(TeamService.class).queryTeamList()
                .setCallback(new RequestCallback<List<Team>>() {
                    @Override
                    public void onSuccess(List<Team> o) {
                        List<TeamCompact> teamCompactList = new ArrayList<>();
                        TeamCompact teamCompact;
                        // Each Team is flattened to TeamCompact with only icon, member count, id
                        // and name.
                        for (Team team : o) {
                            teamCompact = new TeamCompact();
                            teamCompact.setIcon(team.getIcon());
                            teamCompact.setMemberCount(team.getMemberCount());
                            teamCompact.setId(team.getId());
                            teamCompact.setName(team.getName());
                            teamCompactList.add(teamCompact);
                        }

                        CC.sendCCResult(cc.getCallId(), CCResult.success("teamList", teamCompactList));
                    }

                    @Override
                    public void onFailed(int i) {
                        CC.sendCCResult(cc.getCallId(), CCResult.error("查询群列表失败  错误码：" + i));
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        CC.sendCCResult(cc.getCallId(), CCResult.error("查询群列表失败"));
                    }
                });
    }

    private void startTeamSession(CC cc) {
        String tid = (String) cc.getParamItem("tid");
        SessionHelper.startTeamSession(cc.getContext(), tid);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void getUserInfo(CC cc) {
        String account = (String) cc.getParamItem("account");
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        NimUserInfoCompact compact = new NimUserInfoCompact();
        // This expects a locally known user record for the account; a null record throws here.
        // Only the extension and the gender value are returned.
        compact.setExtension(userInfo.getExtension());
        compact.setGenderEnum(userInfo.getGenderEnum().getValue());
        CC.sendCCResult(cc.getCallId(), CCResult.success("userInfo", compact));
    }

    private void getUserTitleName(CC cc) {
        String account = (String) cc.getParamItem("account");
        Integer sessionType = (Integer) cc.getParamItem("sessionType");
        // sessionType is the integer value of SessionTypeEnum. It must be non-null because it is
        // unboxed.
        String titleName = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.typeOfValue(sessionType));
        CC.sendCCResult(cc.getCallId(), CCResult.success("userTitleName", titleName));
    }

    private void getUserInfoByProvider(CC cc) {
        String account = (String) cc.getParamItem("account");
        // The UIKit provider is used here, not UserService directly. Only name and avatar are
        // copied.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        UserInfoCompact compact = new UserInfoCompact();
        compact.setName(userInfo.getName());
        compact.setAvatar(userInfo.getAvatar());
        CC.sendCCResult(cc.getCallId(), CCResult.success("userInfo", compact));
    }

    private void addUsersToNormalTeam(final CC cc) {
        List<String> account = (List<String>) cc.getParamItem("accounts");
        String teamId = (String) cc.getParamItem("teamId");
        // This callback runs on the main thread because "addUsersToNormalTeam" is listed in
        // shouldActionRunOnMainThread, so the toasts can be shown here.
        NIMClient.getService(TeamService.class).addMembers(teamId, account).setCallback(new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                ToastUtils.showLongToastDefault(cc.getContext(), "添加成功");
            }

            @Override
            public void onFailed(int i) {
                ToastUtils.showLongToastDefault(cc.getContext(), "添加失败  错误码：" + i);
            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtils.showLongToastDefault(cc.getContext(), "添加失败");
            }
        });
    }

    private void createNormalTeam(final CC cc) {
        List<SortModel> selectedList = (List<SortModel>) cc.getParamItem("selectedList");
        TeamTypeEnum type = TeamTypeEnum.Normal;
        // The team name and introduction are fixed text. Only members are taken from the caller.
        Map<TeamFieldEnum, Serializable> fields = new HashMap();
        fields.put(TeamFieldEnum.Name, "三会一课");
        fields.put(TeamFieldEnum.Introduce, "三会一课");
        List<String> accounts = new ArrayList<>();
        for (SortModel sortModel : selectedList) {
            // Entries with a blank user_id are skipped, so an empty selection creates a team with
            // no invited accounts.
            if (AppUtils.isNotBlank(sortModel.getUser_id())) {
                accounts.add(sortModel.getUser_id());
            }
        }
        NIMClient.getService(TeamService.class).createTeam(fields, type, "", accounts)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult createTeamResult) {
                        ToastUtils.showLongToastDefault(cc.getContext(), "创建成功");
                    }

                    @Override
                    public void onFailed(int i) {
                        ToastUtils.showLongToastDefault(cc.getContext(), "创建失败  错误码：" + i);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                    }
                });
    }

    private void getUserName(CC cc) {
        // This reads the "friend" parameter, not "account" like the other user lookups.
        String account = (String) cc.getParamItem("friend");
        String userName = UserInfoHelper.getUserName(account);
        CC.sendCCResult(cc.getCallId(), CCResult.success("userName", userName));
    }

    private void getFriendAccounts(CC cc) {
        List<String> friendAccounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        CC.sendCCResult(cc.getCallId(), CCResult.success("friendAccounts", friendAccounts));
    }

    private void updateChatUserInfo(CC cc) {
        String userName = (String) cc.getParamItem("userName");
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(UserInfoFieldEnum.Name, userName);
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int i, Void aVoid, Throwable throwable) {

            }
        });
    }

    private void checkIsMyFriend(CC cc) {
        String userId = (String) cc.getParamItem("userId");
        // An empty or null userId returns an error instead of querying the friend list.
        if (!TextUtils.isEmpty(userId)) {
            boolean isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(userId);
            CC.sendCCResult(cc.getCallId(), CCResult.success("isFriend", isMyFriend));
        } else {
            CC.sendCCResult(cc.getCallId(), CCResult.error("调用isMyFriend----> userId 不能为空"));
        }
    }

    private void addFriend(final CC cc) {
        String uid = (String) cc.getParamItem("uid");
        if (!TextUtils.isEmpty(uid)) {
            VerifyType verifyType = VerifyType.VERIFY_REQUEST; // 需要对方验证
            // The request requires the other side to verify. Each callback branch sends exactly
            // one result, which matches the true returned in onCall.
            NIMClient.getService(FriendService.class).addFriend(new AddFriendData(uid, verifyType, "好友请求附言"))
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            ToastUtils.showLongToastDefault(cc.getContext(), "发送添加好友成功，待对方验证");
                            CC.sendCCResult(cc.getCallId(), CCResult.success());
                        }

                        @Override
                        public void onFailed(int code) {
                            ToastUtils.showLongToastDefault(cc.getContext(), "发送添加好友失败");
                            CC.sendCCResult(cc.getCallId(), CCResult.error("发送添加好友失败"));
                        }

                        @Override
                        public void onException(Throwable exception) {
                            ToastUtils.showLongToastDefault(cc.getContext(), "发送添加好友失败");
                            CC.sendCCResult(cc.getCallId(), CCResult.error("发送添加好友失败"));
                        }
                    });
        } else {
            // An empty uid fails at once, so no request is sent.
            CC.sendCCResult(cc.getCallId(), CCResult.error("添加好友uid 不能为空"));
        }
    }

    @Override
    public Boolean shouldActionRunOnMainThread(String actionName, CC cc) {
        //以下 action 需要在UI线程运行，返回true即可
        if (cc.getActionName().equals("initNim")) {
            return true;
        }
        if (cc.getActionName().equals("addFriend")) {
            return true;
        }
        if (cc.getActionName().equals("createNormalTeam")) {
            return true;
        }
        if (cc.getActionName().equals("addUsersToNormalTeam")) {
            return true;
        }
        return null;
    }

    @Override
    public String getName() {
        // Callers address this component by this exact name, so renaming it breaks every CC call
        // that targets it.
        return "ComponentChat";
    }
}
