/*
 * Builds a notification screen from two lists: recommended friends fetched over HTTP, and IM
 * system messages (friend requests, team invites, join applications) read page by page from the
 * local store or received live through an observer. Both lists are kept in fields, and every
 * change sends the pair to the view through notifyDataChanged. Paged loading and incoming messages
 * share items, itemIds, addFriendVerifyRequestAccounts and loadOffset. The constructor registers
 * the observer and unSubscribe removes it. Agree and reject call the team or friend service, then
 * write the resulting status back to the store and the message.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat.presenter;

import android.widget.Toast;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.FriendBean;
import com.app.jianguyu.jiangxidangjian.bean.chat.FriendResult;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact.ChatMessageContact;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings(value = "unchecked")
public class ChatMessagePresenter extends BasePresenter<ChatMessageContact.View> implements ChatMessageContact.Presenter {

    /**
     * Turns on addFriendVerifyFilter in both loadMessages and onIncomingMessage, so only one
     * verify request per sender is kept in the list.
     */
    private static final boolean MERGE_ADD_FRIEND_VERIFY = true;
    /**
     * Used both as the page size for each store query and as the maximum number of messages one
     * loadMessages call accepts.
     */
    private static final int LOAD_MESSAGE_COUNT = 10;

    /**
     * When false, refresh shows only the first two messages and then a type 4 row instead of the
     * rest.
     */
    private boolean isAll;
    /**
     * New live messages are inserted at index 0; paged results are appended at the end.
     */
    private List<SystemMessage> items = new ArrayList<>();

    private List<MultiItemResult> friends;
    private List<MultiItemResult> messages;

    /**
     * Filled by duplicateFilter; shown code only adds ids to it and never removes them.
     */
    private Set<Long> itemIds = new HashSet<>();

    private boolean firstLoad = true;
    /**
     * Store position where the next query starts: the count of stored messages consumed by paging
     * plus the live messages received.
     */
    private int loadOffset = 0;

    /**
     * Senders whose verify request is already shown; later requests from them are filtered or
     * replace the shown one.
     */
    private Set<String> addFriendVerifyRequestAccounts = new HashSet<>();

    /**
     * Registration happens before any load, so live messages can reach onIncomingMessage before
     * loadMessages has run.
     */
    public ChatMessagePresenter() {
        registerSystemObserver(true);
    }

    @Override
    public void loadRecommendFriend() {
        // Sends the session's phone, token, user id and unit id to the recommendation endpoint.
        subscribeOn(HttpRetrofit.getInstance().getDefaultService(CommunityInterface.class).
                imFriendRecommend(UserSession.getInstance().getUserPhone(),
                        UserSession.getInstance().getToken(),
                        UserSession.getInstance().getUserId(),
                        UserSession.getInstance().getUnitId()),
                new HttpSubscriber2<FriendResult>() {
                    @Override
                    public void onSuccess(FriendResult friendResult) {
                        // Row order is a type 3 header, then answer friends tagged 0, then field
                        // friends tagged 1, each as a type 2 row; messages may still be null if
                        // refresh has not run yet.
                        List<MultiItemResult> friends = new ArrayList<>();
                        friends.add(new MultiItemResult(3, 2, "你可能想要认识的人"));
                        for (FriendBean friendBean : friendResult.getAnswerFriend()) {
                            friendBean.setType(0);
                            friends.add(new MultiItemResult(2, friendBean));
                        }
                        for (FriendBean friendBean : friendResult.getFieldFriend()) {
                            friendBean.setType(1);
                            friends.add(new MultiItemResult(2, friendBean));
                        }
                        ChatMessagePresenter.this.friends = friends;
                        view.notifyDataChanged(friends, messages);
                    }

                    // A failure leaves friends and the view unchanged.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void addFriend(FriendBean friendBean) {
        // VERIFY_REQUEST needs the other side's approval, so the success toast only confirms that
        // the request was sent.
        VerifyType verifyType = VerifyType.VERIFY_REQUEST;
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(friendBean.getUserId(), verifyType, "好友请求附言"))
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ToastUtils.showLongToastDefault(context, "发送添加好友成功，待对方验证");
                    }

                    @Override
                    public void onFailed(int i) {
                        ToastUtils.showLongToastDefault(context, "发送添加好友失败");
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        ToastUtils.showLongToastDefault(context, "发送添加好友失败");
                    }
                });
    }

    @Override
    public void loadMessages(boolean isAll) {
        this.isAll = isAll;

        // Collects each sender once so that user info is requested only for distinct accounts.
        List<String> unknownAccounts = new ArrayList<>(LOAD_MESSAGE_COUNT);
        int failCount = 0;
        int loadedCount = 0;
        // Reads pages until LOAD_MESSAGE_COUNT messages are accepted or the store runs out.
        // Example: page one returns 10 and 7 pass, so the next query starts at 10; page two
        // reaches 10 accepted after 3 included, so loadOffset becomes 20 - 10 + 3 = 13.
        while (true) {
            List<SystemMessage> systemMessages = NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(loadOffset, LOAD_MESSAGE_COUNT);
            if (systemMessages != null) {
                loadOffset += systemMessages.size();
                boolean noMore = false;
                if (systemMessages.size() < LOAD_MESSAGE_COUNT) {
                    noMore = true;
                }
                int include = 0;
                for (SystemMessage msg : systemMessages) {
                    // duplicateFilter records the id before addFriendVerifyFilter runs, so
                    // messages read again from offset 13 next time are dropped as duplicates.
                    if (duplicateFilter(msg) || (MERGE_ADD_FRIEND_VERIFY && addFriendVerifyFilter(msg))) {
                        continue;
                    }
                    items.add(msg);
                    include++;
                    if (!unknownAccounts.contains(msg.getFromAccount())) {
                        unknownAccounts.add(msg.getFromAccount());
                    }
                    loadedCount++;
                    if (loadedCount >= LOAD_MESSAGE_COUNT) {
                        loadOffset -= systemMessages.size();
                        loadOffset += include;
                        noMore = true;
                        break;
                    }
                }
                if (!noMore) {
                    continue;
                }
            } else {
                // A null page counts as a failure; after more than 10 failures (11 attempts) the
                // loop gives up with whatever it has.
                failCount++;
                if (failCount > 10) {
                    break;
                }
                continue;
            }
            break;
        }

        refresh();

        final boolean isFirstLoad = firstLoad;

        firstLoad = false;

        refresh();

        // Only senders the UIKit provider does not already know are fetched.
        collectAndRequestUnknownUserInfo(unknownAccounts);
    }

    private void onIncomingMessage(SystemMessage message) {
        // The filter returns true here when the sender already has a verify request shown, or when
        // the attachment is null. The earlier verify request from that sender is then removed, and
        // the new message is still added at the top.
        if (MERGE_ADD_FRIEND_VERIFY && addFriendVerifyFilter(message)) {
            SystemMessage toDelete = null;
            for (SystemMessage item : items) {
                if (item.getFromAccount().equals(message.getFromAccount()) &&
                        item.getType() == SystemMessageType.AddFriend) {
                    AddFriendNotify attachObject = (AddFriendNotify) item.getAttachObject();
                    if (attachObject != null && attachObject.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                        toDelete = item;
                        break;
                    }
                }
            }

            if (toDelete != null) {
                items.remove(toDelete);
            }
        }

        // Counts the live message as consumed so that later paging starts one position further.
        loadOffset++;

        items.add(0, message);

        refresh();

        List<String> unknownAccounts = new ArrayList<>(1);
        unknownAccounts.add(message.getFromAccount());
        collectAndRequestUnknownUserInfo(unknownAccounts);
    }

    /**
     * Tests and marks in one step: the first call for an id returns false and records it, and any
     * later call returns true.
     */
    private boolean duplicateFilter(SystemMessage msg) {
        if (itemIds.contains(msg.getMessageId())) {
            return true;
        }

        itemIds.add(msg.getMessageId());
        return false;
    }

    /**
     * Returns true for an AddFriend message with no attachment, or for a verify request from a
     * sender already recorded. The first verify request from a sender records it and returns
     * false; other AddFriend events and other types return false.
     */
    private boolean addFriendVerifyFilter(SystemMessage msg) { // 过滤掉重复好友验证的消息
        if (msg.getType() != SystemMessageType.AddFriend) {
            return false;
        }

        AddFriendNotify attachObject = (AddFriendNotify) msg.getAttachObject();
        if (attachObject == null) {
            return true;
        }

        if (attachObject.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
            if (addFriendVerifyRequestAccounts.contains(msg.getFromAccount())) {
                return true;
            }

            addFriendVerifyRequestAccounts.add(msg.getFromAccount());

            return false;
        }

        return false;
    }

    // 发起请求
    private void collectAndRequestUnknownUserInfo(List<String> accounts) {
        List<String> unknownAccounts = new ArrayList<>();
        for (String account : accounts) {
            if (NimUIKit.getUserInfoProvider().getUserInfo(account) == null) {
                unknownAccounts.add(account);
            }
        }

        // An empty list makes no request.
        if (!unknownAccounts.isEmpty()) {

            requestUnknownUser(unknownAccounts);
        }
    }

    /**
     * 同意
     */
    public void onAgree(SystemMessage message) {
        onSystemNotificationDeal(message, true);
    }

    /**
     * 拒绝
     */
    public void onReject(SystemMessage message) {
        onSystemNotificationDeal(message, false);
    }

    /**
     * 处理系统通知
     */
    private void onSystemNotificationDeal(final SystemMessage message, final boolean pass) {
        // An exception leaves the message status and the view unchanged and shows a toast.
        RequestCallback<Void> callback = new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                onProcessSuccess(pass, message);
            }

            @Override
            public void onFailed(int code) {
                onProcessFailed(code, message);
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showToast(context, "操作失败");
            }
        };
        // Team invites map to accept/decline, join applications to pass/reject, and friend
        // requests to ackAddFriendRequest; other types send nothing and the callback never runs.
        if (message.getType() == SystemMessageType.TeamInvite) {
            if (pass) {
                NIMClient.getService(TeamService.class).acceptInvite(message.getTargetId(), message.getFromAccount())
                        .setCallback(callback);
            } else {
                NIMClient.getService(TeamService.class).declineInvite(message.getTargetId(), message.getFromAccount(), "")
                        .setCallback(callback);
            }
        } else if (message.getType() == SystemMessageType.ApplyJoinTeam) {
            if (pass) {
                NIMClient.getService(TeamService.class).passApply(message.getTargetId(), message.getFromAccount())
                        .setCallback(callback);
            } else {
                NIMClient.getService(TeamService.class).rejectApply(message.getTargetId(), message.getFromAccount(), "")
                        .setCallback(callback);
            }
        } else if (message.getType() == SystemMessageType.AddFriend) {
            NIMClient.getService(FriendService.class).ackAddFriendRequest(message.getFromAccount(), pass)
                    .setCallback(callback);
        }
    }

    /**
     * 成功回调
     */
    private void onProcessSuccess(final boolean pass, final SystemMessage message) {
        // update vh
        SystemMessageStatus status = pass ? SystemMessageStatus.passed : SystemMessageStatus.declined;
        // The status is written to the store and to the in-memory object, so the view holder shows
        // it without a reload.
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);

        refreshViewHolder(message);
    }

    /**
     * 失败回调
     */
    private void onProcessFailed(int code, final SystemMessage message) {
        // Code 408 returns with no status change; any other failure code marks the message expired
        // in the store and in memory.
        if (code == 408) {
            return;
        }
        // update vh
        SystemMessageStatus status = SystemMessageStatus.expired;
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);

        refreshViewHolder(message);
    }

    private void refresh() {
        // Rows are rebuilt on the UI thread from the current items, so callers off that thread can
        // call this safely.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<MultiItemResult> messages = new ArrayList<>();
                // With no items it returns without notifying, so the view keeps its previous rows,
                // for example after deleteAllMessages.
                if (items == null || items.size() <= 0) {
                    return;
                }
                messages.add(new MultiItemResult(3, 1, "好友通知"));
                int index = 0;
                for (SystemMessage item : items) {
                    index++;
                    // Example: with 5 items and isAll false, the rows are the header, item 1, item
                    // 2 and a type 4 row; with 2 items no type 4 row appears.
                    if (!isAll && index == 3) {
                        messages.add(new MultiItemResult(4, 1, "好友通知"));
                        break;
                    }
                    messages.add(new MultiItemResult(1, item));
                }
                ChatMessagePresenter.this.messages = messages;
                view.notifyDataChanged(friends, messages);
            }
        });
    }

    /**
     * Updates only this message's row instead of rebuilding both lists.
     */
    private void refreshViewHolder(SystemMessage msg) {
        view.notifyMessage(msg);
    }

    /**
     * 观察者，收到新消息后，更新界面
     */
    private void registerSystemObserver(boolean register) {
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
    }

    /**
     * A field initializer runs before the constructor body, so registerSystemObserver(true)
     * receives a non-null observer.
     */
    Observer<SystemMessage> systemMessageObserver =
            new Observer<SystemMessage>() {
                @Override
                public void onEvent(SystemMessage message) {
                    onIncomingMessage(message);
                }
            };

    private void requestUnknownUser(List<String> accounts) {
        NimUIKit.getUserInfoProvider().getUserInfoAsync(accounts, new SimpleCallback<List<NimUserInfo>>() {
            @Override
            public void onResult(boolean success, List<NimUserInfo> results, int code) {
                // The list is redrawn only on code 200 with a non-empty result, so names can
                // appear; other outcomes leave the rows as they are.
                if (code == 200 && results != null && !results.isEmpty()) {
                    refresh();
                }
            }
        });
    }

    /*
     * 清空系统消息
     */
    private void deleteAllMessages() {
        // Clears the store and its unread count before emptying items; because items is empty,
        // refresh then leaves the view's rows untouched.
        NIMClient.getService(SystemMessageService.class).clearSystemMessages();
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
        items.clear();
        refresh();
        Toast.makeText(context, R.string.clear_all_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * 删除系统消息
     */
    private void deleteSystemMessage(SystemMessage message) {
        // Removes the message from the store first, then from items; its id stays in itemIds.
        NIMClient.getService(SystemMessageService.class).deleteSystemMessage(message.getMessageId()); // 删除数据库数据
        items.remove(message);
        refresh();
        Toast.makeText(context, R.string.delete_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void unSubscribe() {
        // The observer is removed before the base cleanup, so no further live messages reach this
        // presenter.
        registerSystemObserver(false);
        super.unSubscribe();
    }
}
