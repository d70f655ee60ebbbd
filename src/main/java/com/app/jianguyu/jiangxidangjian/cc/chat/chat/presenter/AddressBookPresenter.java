/*
 * Builds address book lists for AddressBookContact.View from NetEase IM data and app HTTP
 * services. loadFriends, loadContacts and loadContactsAndFriend differ only in where account ids
 * come from: the friend list, P2P recent sessions, or both. Each then maps accounts to the pinyin
 * of their display names, sorts them, and emits a flat list of letter headers and account entries
 * through notifyDataChanged. An empty source makes each of them return before notifying the view,
 * and the two boolean flags record that case. Recommended friends, friend requests and official
 * group chats go through separate network calls.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.FriendBean;
import com.app.jianguyu.jiangxidangjian.bean.chat.FriendResult;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact.AddressBookContact;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ToastUtils;
import com.netease.nim.uikit.business.contact.core.util.PingYinUtil;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressBookPresenter extends BasePresenter<AddressBookContact.View> implements AddressBookContact.Presenter {

    /**
     * Written by both loadFriends and loadContactsAndFriend: true when the account list they built
     * was non-empty, false when they returned early.
     */
    private boolean isHasFriend = false;
    /**
     * Written only by loadContacts: true when recent sessions yielded at least one P2P contact.
     */
    private boolean isHasContacts = false;

    @Override
    public void loadRecommendFriend() {
        // The recommendation query is scoped by the current user's id, unit, party and region, all
        // taken from UserSession.
        subscribeOn(HttpRetrofit.getInstance().createService(CommunityInterface.class)
                .imFriendRecommend(UserSession.getInstance().getUserId(), UserSession.getInstance().getUnitId(), UserSession.getInstance().getPartyId(), UserSession.getInstance().getRegionId()), new HttpSubscriber2<FriendResult>() {
            @Override
            public void onSuccess(FriendResult result) {
                List<MultiItemResult> items = new ArrayList<>();

                // Answer friends are added first and tagged with type 0, field friends after them
                // with type 1; every entry uses item type 2.
                for (FriendBean bean : result.getAnswerFriend()) {
                    bean.setType(0);
                    items.add(new MultiItemResult(2, bean));
                }

                for (FriendBean bean : result.getFieldFriend()) {
                    bean.setType(1);
                    items.add(new MultiItemResult(2, bean));
                }

                // Called with the combined list even when both sources were empty, in which case
                // the list is empty.
                view.notifyDataChanged(items);
            }

            // Failures produce no view callback.
            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    @Override
    public void loadContactsAndFriend() {
        // Starts from the IM friend accounts and appends the contact id of each P2P recent session
        // not already present, so recent contacts add no duplicates; team sessions are ignored.
        List<String> friends = NIMClient.getService(FriendService.class).getFriendAccounts();
        //从最近会话获取联系人
        List<RecentContact> recentContacts = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        if (recentContacts != null) {
            for (RecentContact recent : recentContacts) {
                if (recent.getSessionType() == SessionTypeEnum.P2P && !friends.contains(recent.getContactId())) {
                    friends.add(recent.getContactId());
                }
            }
        }

        // With no accounts the method returns before subscribing, so the view receives no
        // notifyDataChanged call; isHasFriend() reports this case.
        if (friends == null || friends.size() == 0) {
            isHasFriend = false;
            return;
        }
        isHasFriend = true;
        // The emitter sends exactly one list through onNext and never calls onCompleted.
        subscribeOn(rx.Observable.create(emitter -> {
            // Pinyin of each display name is computed once and reused both by the comparator and
            // by the letter grouping below.
            final Map<String, String> usernameMap = new HashMap<>();
            for (String account : friends) {
                String userName = UserInfoHelper.getUserName(account);
                usernameMap.put(account, PingYinUtil.getPingYin(userName));
            }

            /**
             * 按昵称排序
             */
            Collections.sort(friends, (o1, o2) -> {
                // When either display name is empty, the comparator does not compare pinyin; it
                // places accounts with an empty display name first.
                String name1 = UserInfoHelper.getUserName(o1);
                String name2 = UserInfoHelper.getUserName(o2);

                if (TextUtils.isEmpty(name1) || TextUtils.isEmpty(name2)) {
                    return TextUtils.isEmpty(name1) ? (TextUtils.isEmpty(name2) ? 0 : -1) : 1;
                } else {

                    try {
                        // With both names non-empty, accounts are ordered by their pinyin strings
                        // using String.compareTo, e.g. "lisi" before "zhangsan"; if the lookup or
                        // comparison throws, for example on a null pinyin, o1 is reported as
                        // greater.
                        return usernameMap.get(o1).compareTo(usernameMap.get(o2));
                    } catch (Exception e) {
                        return 1;
                    }
                }
            });

            // Walks the sorted accounts and inserts a MultiItemResult(3, 4, letter) header
            // whenever the uppercased first pinyin character changes. Example: pinyin lisi, liwu,
            // zhangsan gives header L, lisi's account, liwu's account, header Z, zhangsan's
            // account. The sort puts equal initials next to each other, so each run of one letter
            // gets one header.
            List<MultiItemResult> items = new ArrayList<>();
            String lastLetter = null;
            for (String account : friends) {

                String firstLetter = usernameMap.get(account);
                // Accounts whose pinyin is null or empty get neither a header nor an entry, so
                // they are left out of the list.
                if (!TextUtils.isEmpty(firstLetter)) {
                    firstLetter = firstLetter.substring(0, 1).toUpperCase();
                    if (lastLetter == null || !lastLetter.equals(firstLetter)) {
                        items.add(new MultiItemResult(3, 4, firstLetter));
                        lastLetter = firstLetter;
                    }
                    items.add(new MultiItemResult(4, account));
                }
            }

            emitter.onNext(items);
        }), new rx.Subscriber<List<MultiItemResult>>() {
            @Override
            public void onNext(List<MultiItemResult> results) {
                view.notifyDataChanged(results);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                // On error the view is still notified, with an empty list.
                view.notifyDataChanged(new ArrayList<>());
            }
        });

    }

    /**
     * 从最近会话获取联系人
     */
    @Override
    public void loadContacts() {
        // Only P2P recent sessions count, and contains() keeps each contact id once, in
        // recent-session order until the sort below.
        List<String> contacts = new ArrayList<>();
        List<RecentContact> recentContacts = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        if (recentContacts != null) {
            for (RecentContact recent : recentContacts) {
                if (recent.getSessionType() == SessionTypeEnum.P2P && !contacts.contains(recent.getContactId())) {
                    contacts.add(recent.getContactId());
                }
            }
        }

        // An empty result returns without notifying the view; isHasContacts records this case.
        if (contacts.size() == 0) {
            isHasContacts = false;
            return;
        }

        isHasContacts = true;

        // Same pinyin mapping, sort and letter grouping as loadContactsAndFriend, applied to
        // recent-session contacts only.
        subscribeOn(rx.Observable.create(emitter -> {
            final Map<String, String> usernameMap = new HashMap<>();
            for (String account : contacts) {
                String userName = UserInfoHelper.getUserName(account);
                usernameMap.put(account, PingYinUtil.getPingYin(userName));
            }

            /**
             * 按昵称排序
             */
            Collections.sort(contacts, (o1, o2) -> {
                String name1 = UserInfoHelper.getUserName(o1);
                String name2 = UserInfoHelper.getUserName(o2);

                // An empty display name sorts before a non-empty one, and two empty names tie;
                // pinyin is compared only when both names are present.
                if (TextUtils.isEmpty(name1) || TextUtils.isEmpty(name2)) {
                    return TextUtils.isEmpty(name1) ? (TextUtils.isEmpty(name2) ? 0 : -1) : 1;
                } else {

                    try {
                        return usernameMap.get(o1).compareTo(usernameMap.get(o2));
                    } catch (Exception e) {
                        return 1;
                    }
                }
            });

            List<MultiItemResult> items = new ArrayList<>();
            String lastLetter = null;
            for (String account : contacts) {

                String firstLetter = usernameMap.get(account);
                if (!TextUtils.isEmpty(firstLetter)) {
                    firstLetter = firstLetter.substring(0, 1).toUpperCase();
                    if (lastLetter == null || !lastLetter.equals(firstLetter)) {
                        items.add(new MultiItemResult(3, 4, firstLetter));
                        lastLetter = firstLetter;
                    }
                    items.add(new MultiItemResult(4, account));
                }
            }

            emitter.onNext(items);
        }), new rx.Subscriber<List<MultiItemResult>>() {

            @Override
            public void onNext(List<MultiItemResult> results) {
                view.notifyDataChanged(results);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                // On error the view is still notified, with an empty list.
                view.notifyDataChanged(new ArrayList<>());
            }
        });

    }

    @Override
    public void loadFriends() {
        // Uses the IM friend list only; recent sessions are not consulted, unlike
        // loadContactsAndFriend.
        List<String> friends = NIMClient.getService(FriendService.class).getFriendAccounts();
        // Here the null check comes before the list is used, and an empty list also skips
        // notifying the view.
        if (friends == null || friends.size() == 0) {
            isHasFriend = false;
            return;
        }
        isHasFriend = true;
        // The building pipeline is identical in all three load methods, so any change to the sort
        // or the grouping has to be made in each copy.
        subscribeOn(rx.Observable.create(emitter -> {
            final Map<String, String> usernameMap = new HashMap<>();
            for (String account : friends) {
                String userName = UserInfoHelper.getUserName(account);
                usernameMap.put(account, PingYinUtil.getPingYin(userName));
            }

            /**
             * 按昵称排序
             */
            Collections.sort(friends, (o1, o2) -> {
                String name1 = UserInfoHelper.getUserName(o1);
                String name2 = UserInfoHelper.getUserName(o2);

                if (TextUtils.isEmpty(name1) || TextUtils.isEmpty(name2)) {
                    return TextUtils.isEmpty(name1) ? (TextUtils.isEmpty(name2) ? 0 : -1) : 1;
                } else {

                    try {
                        return usernameMap.get(o1).compareTo(usernameMap.get(o2));
                    } catch (Exception e) {
                        return 1;
                    }
                }
            });

            List<MultiItemResult> items = new ArrayList<>();
            String lastLetter = null;
            for (String account : friends) {

                String firstLetter = usernameMap.get(account);
                if (!TextUtils.isEmpty(firstLetter)) {
                    firstLetter = firstLetter.substring(0, 1).toUpperCase();
                    if (lastLetter == null || !lastLetter.equals(firstLetter)) {
                        items.add(new MultiItemResult(3, 4, firstLetter));
                        lastLetter = firstLetter;
                    }
                    items.add(new MultiItemResult(4, account));
                }
            }

            emitter.onNext(items);
        }), new rx.Subscriber<List<MultiItemResult>>() {
            @Override
            public void onNext(List<MultiItemResult> results) {
                view.notifyDataChanged(results);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                view.notifyDataChanged(new ArrayList<>());
            }
        });
    }

    /**
     * Sends a friend request for the bean's user id that the other user must verify, with a fixed
     * note text. It is not part of AddressBookContact.Presenter and reports its result only
     * through toasts, with no view callback.
     */
    public void addFriend(FriendBean bean) {

        VerifyType verifyType = VerifyType.VERIFY_REQUEST;
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(bean.getUserId(), verifyType, "好友请求附言")).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // Each toast is skipped when context is null.
                if (context != null) {
                    ToastUtils.showLongToastDefault(context, "发送添加好友成功，待对方验证");
                }
            }

            @Override
            public void onFailed(int code) {
                if (context != null) {
                    ToastUtils.showLongToastDefault(context, "发送添加好友失败");
                }
            }

            // An exception is reported with the same failure text as a failure code.
            @Override
            public void onException(Throwable exception) {
                if (context != null) {
                    ToastUtils.showLongToastDefault(context, "发送添加好友失败");
                }
            }
        });
    }

    /**
     * Result of the most recent loadFriends or loadContactsAndFriend call; false before either has
     * run.
     */
    public boolean isHasFriend() {
        return isHasFriend;
    }

    /**
     * Result of the most recent loadContacts call; false before it has run.
     */
    public boolean isHasContacts() {
        return isHasContacts;
    }


    @Override
    public void listOfficialGroupChat() {
        // Uses the string service and BeiPingSession's unit id rather than UserSession, and hands
        // the raw response string to the view unparsed.
        subscribeOn(HttpRetrofit.getInstance().createStringService(CommunityInterface.class).listOfficialGroupChat(BeiPingSession.getInstance().getUnitId()), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String groupChat) {
                view.listOfficialGroupChatSuccess(groupChat);
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }
}
