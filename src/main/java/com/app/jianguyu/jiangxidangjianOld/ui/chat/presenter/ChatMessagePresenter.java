/*
 * Feeds a SystemMessageView two sections, suggested friends and system notifications, passing both
 * lists on every notifyDataChanged so that one section's rebuild keeps the other's latest rows.
 * Notifications enter items in two ways: loadMessages pages the SDK store, with loadOffset
 * tracking the read position and itemIds skipping repeats, and the observer registered in the
 * constructor and removed in unSubscribe delivers them live. refresh turns items into rows on the
 * UI thread, and uncached senders are fetched so refresh can run again. onAgree and onReject
 * answer team invites, join applications and friend requests and record the resulting status.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat.presenter;

import android.widget.Toast;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.FriendBean;
import com.app.jianguyu.jiangxidangjian.bean.chat.FriendResult;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.constact.SystemMessageContact;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.mvp.BasePresenter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;

public class ChatMessagePresenter extends BasePresenter<SystemMessageContact.SystemMessageView> {

    /**
     * Page size for each SDK query, and also the number of new messages loadMessages tries to add
     * per call.
     */
    private static final int LOAD_MESSAGE_COUNT = 10;

    private static final boolean MERGE_ADD_FRIEND_VERIFY = false;

    /**
     * Loaded system messages in display order. Paging appends to the end, and live messages are
     * inserted at index 0.
     */
    private List<SystemMessage> items = new ArrayList<>();

    private java.util.Set<Long> itemIds = new HashSet<>();

    private boolean firstLoad = true;
    private boolean isAll;

    /**
     * How many stored system messages paging has consumed, used as the query offset for the next
     * page.
     */
    private int loadOffset = 0;

    /**
     * Latest rows of each section. Both start null and are sent together on every
     * notifyDataChanged, so the view must accept a null section.
     */
    private List<MultiItemResult> friends;
    private List<MultiItemResult> messages;

    private java.util.Set<String> addFriendVerifyRequestAccounts = new HashSet<>();

    /**
     * Registers the live system-message observer as soon as the presenter exists; unSubscribe is
     * the only place it is removed.
     */
    public ChatMessagePresenter() {
        registerSystemObserver(true);
    }

    public void loadRecommendFriend() {
        Observable friend = RetrofitClient.getInstance().getCommunityInterface().imFriendRecommend(
                UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken(),
                UserSessionManager.getInstance().getUserId(),
                UserSessionManager.getInstance().getUnitId());
        subscribeOn(friend, new HttpSubscriber<FriendResult>(context) {
            @Override
            public void onSuccess(FriendResult friendResult) {
                showRecommendFriends(friendResult);
            }

            @Override
            public void onFail(Throwable e) {

            }


            private void showRecommendFriends(FriendResult friendResult) {
                List<MultiItemResult> items = new ArrayList<>();
                // The section starts with a MultiItemResult(3, 2, ...) header, followed by answer
                // friends (bean type 0) and then field friends (bean type 1), each as a type 2
                // row. On failure, friends keeps its previous value.
                items.add(new MultiItemResult(3, 2, "你可能想要认识的人"));
                for (FriendBean bean : friendResult.getAnswerFriend()) {
                    bean.setType(0);
                    items.add(new MultiItemResult(2, bean));
                }

                for (FriendBean bean : friendResult.getFieldFriend()) {
                    bean.setType(1);
                    items.add(new MultiItemResult(2, bean));
                }
                friends = items;
                ((SystemMessageContact.SystemMessageView) view).notifyDataChanged(friends, messages);
            }
        });
    }

    public void addFriend(FriendBean bean) {
        //添加指定对象为好友
        VerifyType verifyType = VerifyType.VERIFY_REQUEST;
        String msg = "好友请求附言";
        AddFriendData data = new AddFriendData(bean.getUserId(), verifyType, msg);
        NIMClient.getService(FriendService.class).addFriend(data).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                showAddFriendSuccess((Void) o);
            }

            private void showAddFriendSuccess(Void o) {
                ToastUtils.showToast(context, "发送添加好友成功，待对方验证");
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.showToast(context,"发送添加好友失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showToast(context,"发送添加好友失败");
            }
        });
    }

    /**
     * Pages through stored system messages until LOAD_MESSAGE_COUNT new ones have been added or a
     * short page shows the store is exhausted. It then rebuilds the view and asks for missing
     * sender info. isAll is kept for refresh, which shows every message only when it is true.
     */
    public void loadMessages(boolean isAll) {
        this.isAll = isAll;
        int remain = LOAD_MESSAGE_COUNT;

        // query
        boolean noMoreMessage = false;
        List<String> uids = new ArrayList<String>(LOAD_MESSAGE_COUNT);
        while (true) {
            List<SystemMessage> messages = NIMClient.getService(com.netease.nimlib.sdk.msg.SystemMessageService.class).querySystemMessagesBlock(loadOffset, LOAD_MESSAGE_COUNT);

            if (messages != null) {
                loadOffset += messages.size();
                noMoreMessage = messages.size() < LOAD_MESSAGE_COUNT;
                int count = 0;
                for (SystemMessage message : messages) {
                    // Duplicates are skipped without using up remain, so a page that overlaps
                    // earlier loads does not shrink the batch.
                    if (duplicateFilter(message)) {
                        continue;
                    }

                    if (addFriendVerifyFilter(message)) {
                        continue;
                    }

                    items.add(message);
                    count++;

                    if (!uids.contains(message.getFromAccount())) {
                        uids.add(message.getFromAccount());
                    }

                    remain--;
                    // Example with an empty list: the first page at offset 0 returns 10 messages,
                    // all accepted, and loadOffset ends at 10 - 10 + 10 = 10. If 3 of them were
                    // duplicates, remain is 3 after that page. The next page moves loadOffset to
                    // 20, and stopping after 3 accepted messages sets it to 20 - 10 + 3 = 13.
                    if (remain <= 0) {
                        // only the messages taken from this page move the offset forward
                        loadOffset -= messages.size();
                        loadOffset += count;
                        break;
                    }
                }
                // Stops once the batch is full or a short page was read; otherwise the loop
                // queries the next page at the moved offset.
                if (remain <= 0 || noMoreMessage) {
                    break;
                }
            }
        }
        refresh();

        firstLoad = false;

        refresh();

        // Only senders of this batch are checked, and those already cached by the UI kit trigger
        // no request.
        collectAndRequestUnknownUserInfo(uids);
    }

    /**
     * Handles a message pushed by the SDK observer: it goes to the top of the list, the view is
     * rebuilt, and its sender's info is fetched if unknown.
     */
    private void onIncomingMessage(SystemMessage message) {
        if (addFriendVerifyFilter(message)) {

            // delete the request message
            SystemMessage requestMessage = null;
            for (SystemMessage msg : items) {
                if (msg.getFromAccount().equals(message.getFromAccount()) && msg.getType() == SystemMessageType.AddFriend) {
                    AddFriendNotify attachData = (AddFriendNotify) msg.getAttachObject();
                    if (attachData != null) {
                        if (attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                            requestMessage = msg;
                            break;
                        }
                    }
                }
            }
            if (requestMessage != null) {
                items.remove(requestMessage);
            }
        }

        // The pushed message counts as consumed by paging, matching its insertion ahead of
        // everything already loaded.
        loadOffset++;
        items.add(0, message);
        refresh();

        List<String> uids = new ArrayList<String>(1);
        uids.add(message.getFromAccount());
        collectAndRequestUnknownUserInfo(uids);
    }

    private boolean addFriendVerifyFilter(SystemMessage message) {
        return false;
    }

    private boolean duplicateFilter(SystemMessage message) {
        if (itemIds.contains(message.getMessageId())) {
            return true;
        } else {
            itemIds.add(message.getMessageId());
            return false;
        }
    }

    /**
     * Checks the UI kit's user-info provider and requests only the accounts it has no cached info
     * for. Nothing is sent when all are cached.
     */
    private void collectAndRequestUnknownUserInfo(List<String> uids) {
        List<String> unknownFids = new ArrayList<>();
        for (String id : uids) {
            if (NimUIKit.getUserInfoProvider().getUserInfo(id) == null) {
                unknownFids.add(id);
            }
        }
        if (!unknownFids.isEmpty()) {
            requestUnknownUser(unknownFids);
        }
    }

    public void onAgree(SystemMessage message) {
        onSystemNotificationDeal(message, true);
    }

    public void onReject(SystemMessage message) {
        onSystemNotificationDeal(message, false);
    }

    /**
     * One callback serves every request type. Success stores passed or declined, onFailed hands
     * the code to onProcessFailed, and an exception only shows a toast and leaves the status
     * untouched.
     */
    private void onSystemNotificationDeal(final SystemMessage message, final boolean agree) {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                handleProcessSuccess((Void) o);
            }

            private void handleProcessSuccess(Void o) {
                onProcessSuccess(agree, message);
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
        // Team invites and join applications pass the message's target id and sender to the team
        // service, declining with an empty reason. A message of any other type than these three
        // sends nothing, so no callback fires.
        if (message.getType() == SystemMessageType.TeamInvite) {
            if (agree) {
                NIMClient.getService(TeamService.class).acceptInvite(message.getTargetId(), message.getFromAccount()).setCallback(callback);
            } else {
                NIMClient.getService(TeamService.class).declineInvite(message.getTargetId(), message.getFromAccount(), "").setCallback(callback);
            }
        } else if (message.getType() == SystemMessageType.ApplyJoinTeam) {
            if (agree) {
                NIMClient.getService(TeamService.class).passApply(message.getTargetId(), message.getFromAccount()).setCallback(callback);
            } else {
                NIMClient.getService(TeamService.class).rejectApply(message.getTargetId(), message.getFromAccount(), "").setCallback(callback);
            }
        } else if (message.getType() == SystemMessageType.AddFriend) {
            NIMClient.getService(FriendService.class).ackAddFriendRequest(message.getFromAccount(), agree).setCallback(callback);
        }
    }

    /**
     * Writes the outcome to the SDK store and to the in-memory message, then asks the view to
     * redraw just that message, so a reload and the current list agree.
     */
    private void onProcessSuccess(boolean agree, SystemMessage message) {
        SystemMessageStatus status = agree ? SystemMessageStatus.passed : SystemMessageStatus.declined;

        NIMClient.getService(com.netease.nimlib.sdk.msg.SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);
        refreshViewHolder(message);
    }

    private void onProcessFailed(int code, final SystemMessage message) {
        // Code 408 leaves the message's status unchanged. Every other failure code marks it
        // expired, both in the store and in memory, before redrawing it.
        if (code == 408) {
            return;
        } else {
            // notify fail
            final SystemMessageStatus status = SystemMessageStatus.expired;

            NIMClient.getService(com.netease.nimlib.sdk.msg.SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
            message.setStatus(status);
            refreshViewHolder(message);
        }
    }

    /**
     * Rebuilds the notification section from items on the UI thread via context.runOnUiThread and
     * sends it together with the current friends list.
     */
    private void refresh() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<MultiItemResult> items = new ArrayList<>();
                // With no messages, the task returns before notifying, so the view is never sent
                // an empty notification section.
                if(ChatMessagePresenter.this.items == null
                        || ChatMessagePresenter.this.items.size() <= 0) {
                    return;
                }

                items.add(new MultiItemResult(3, 1, "好友通知"));

                int cout = 0;
                for (SystemMessage systemMessage : ChatMessagePresenter.this.items) {
                    cout++;
                    // When isAll is false, the third message is replaced by a MultiItemResult(4,
                    // 1, ...) row and the loop stops. Example: five messages give a header, the
                    // first two messages and that closing row; with isAll true they give the
                    // header plus all five.
                    if (!isAll && cout == 3) {
                        items.add(new MultiItemResult(4, 1, "好友通知"));
                        break;
                    } else {
                        items.add(new MultiItemResult(1, systemMessage));
                    }
                }
                messages = items;
                ((SystemMessageContact.SystemMessageView) view).notifyDataChanged(friends, messages);
            }
        });

    }

    private void refreshViewHolder(SystemMessage message) {
        view.notifyMesssage(message);
    }

    private void registerSystemObserver(boolean register) {
        NIMClient.getService(com.netease.nimlib.sdk.msg.SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
    }

    Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage message) {
            handleSystemMessage(message);
        }

        private void handleSystemMessage(SystemMessage message) {
            onIncomingMessage(message);
        }
    };

    /**
     * Fetches info for the unknown accounts asynchronously. Only a code 200 with a non-empty list
     * triggers refresh, so the rows are rebuilt after the info arrives.
     */
    private void requestUnknownUser(List<String> unknownFids) {
        NimUIKit.getUserInfoProvider().getUserInfoAsync(unknownFids, new SimpleCallback() {

            @Override
            public void onResult(boolean success, Object o, int code) {
                List<NimUserInfo> infos = (List<NimUserInfo>) o;
                onUserInfoResult(success, infos, code);
            }

            private void onUserInfoResult(boolean success, List<NimUserInfo> o, int code) {
                if (code == 200 && o != null && !o.isEmpty()) {
                    refresh();
                }
            }
        });
    }

    private void deleteAllMessages() {
        NIMClient.getService(com.netease.nimlib.sdk.msg.SystemMessageService.class).clearSystemMessages();
        NIMClient.getService(com.netease.nimlib.sdk.msg.SystemMessageService.class).resetSystemMessageUnreadCount();
        items.clear();
        refresh();
        Toast.makeText(context, R.string.clear_all_success, Toast.LENGTH_SHORT).show();
    }

    private void deleteSystemMessage(SystemMessage message) {
        NIMClient.getService(com.netease.nimlib.sdk.msg.SystemMessageService.class).deleteSystemMessage(message.getMessageId());
        items.remove(message);
        refresh();
        Toast.makeText(context, R.string.delete_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes the observer before the base cleanup, so pushed messages stop reaching this
     * presenter.
     */
    @Override
    public void unSubscribe() {
        registerSystemObserver(false);
        super.unSubscribe();
    }
}
