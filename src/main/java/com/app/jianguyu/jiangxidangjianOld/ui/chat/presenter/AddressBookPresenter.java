/*
 * Builds the address book shown through an OfficialGroupChatView. loadFriend takes the SDK friend
 * accounts plus partners of one-to-one recent sessions. With none, it falls back to
 * loadRecommendFriend, which fetches suggested friends from the community server; otherwise it
 * sorts the accounts by display-name pinyin and inserts initial-letter headers. Either path ends
 * in notifyDataChanged, and isHasFriend records which one the last loadFriend call took. addFriend
 * sends a friend request and reports the outcome only as a toast, while listOfficialGroupChat
 * hands the server's official group chats to the view.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.FriendBean;
import com.app.jianguyu.jiangxidangjian.bean.chat.FriendResult;
import com.app.jianguyu.jiangxidangjianOld.bean.chat.GroupChatBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.constact.OfficialGroupChatContact;
import com.app.jianguyu.jiangxidangjianOld.util.PinyinUtils;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.mvp.BasePresenter;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class AddressBookPresenter extends BasePresenter<OfficialGroupChatContact.OfficialGroupChatView> {

    // 自己是否有好友
    private boolean isHasFriend = false;

    /**
     * Requests suggested friends for the signed-in user, passing the phone, token, user id and
     * unit id held by UserSessionManager. A failed request is swallowed, so the view keeps
     * whatever list it already shows.
     */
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

            // Flattens both suggestion groups into one list of type 2 rows with answer friends
            // first, tagging each bean 0 for the answer group and 1 for the field group. Example:
            // 2 answer and 3 field friends give five rows and no header.
            private void showRecommendFriends(FriendResult friendResult) {
                List<MultiItemResult> items = new ArrayList<>();
                for (FriendBean bean : friendResult.getAnswerFriend()) {
                    bean.setType(0);
                    items.add(new MultiItemResult(2, bean));
                }

                for (FriendBean bean : friendResult.getFieldFriend()) {
                    bean.setType(1);
                    items.add(new MultiItemResult(2, bean));
                }
                ((OfficialGroupChatContact.OfficialGroupChatView)(view)).notifyDataChanged(items);
            }
        });
    }

    /**
     * Collects the accounts to list and chooses between the real and the suggested list. For the
     * real one, it builds the grouped rows inside an Observable handed to subscribeOn.
     */
    public void loadFriend() {
        // 加载通讯录好友
        List<String> contactList = NIMClient.getService(FriendService.class).getFriendAccounts();
        // 加载最近联系人
        List<RecentContact> recents = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        // Merges in partners of P2P recent sessions only, so accounts that appear in recent chats
        // are listed even when they are not in the friend list. The contains check keeps each
        // account once when it is both a friend and a recent partner.
        if (recents != null) {
            for (RecentContact item : recents) {
                if (item.getSessionType() == SessionTypeEnum.P2P) {
                    if(contactList.contains(item.getContactId())) {
                        continue;
                    }
                    contactList.add(item.getContactId());
                }
            }
        }

        // With no account at all, the suggestion list replaces the address book and isHasFriend
        // reports false.
        if(contactList == null || contactList.size() == 0) {
            loadRecommendFriend();
            isHasFriend = false;
            return;
        }

        isHasFriend = true;
        Observable<List<MultiItemResult>> run = Observable.create(new Observable.OnSubscribe<List<MultiItemResult>>() {
            @Override
            public void call(Subscriber<? super List<MultiItemResult>> subscriber) {
                // Caches each account's pinyin once, so the comparator and the grouping loop below
                // read the same value instead of converting the display name on every comparison.
                final HashMap<String, String> initialLetterMap = new HashMap<String, String>();
                // friendList is the same list object as contactList, so the sort reorders that
                // list in place.
                final List<String> friendList = contactList;
                for (String str : friendList) {
                    initialLetterMap.put(str, PinyinUtils.getPinyin(UserInfoHelper.getUserName(str)));
                }

                // Example: three accounts whose display names give the pinyin wang, li and an
                // empty name sort as the empty-name account, then li, then wang.
                Collections.sort(friendList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareByUserName((String) o1, (String) o2);
                    }

                    private int compareByUserName(String lhs, String rhs) {
                        String lhsDisplayName = UserInfoHelper.getUserName(lhs);
                        String rhsDisplayName = UserInfoHelper.getUserName(rhs);

                        // If either display name is empty, the pair is not compared by name.
                        // Accounts with an empty display name sort before the rest.
                        if (TextUtils.isEmpty(lhsDisplayName) || TextUtils.isEmpty(rhsDisplayName)) {
                            boolean lhsEmpty = TextUtils.isEmpty(lhsDisplayName);
                            boolean rhsEmpty = TextUtils.isEmpty(rhsDisplayName);
                            return lhsEmpty == rhsEmpty ? 0 : (lhsEmpty ? -1 : 1);
                        }

                        try {
                            lhsDisplayName = initialLetterMap.get(lhs);
                            rhsDisplayName = initialLetterMap.get(rhs);
                            // A missing pinyin sorts after one that is present.
                            if (lhsDisplayName != null && rhsDisplayName != null) {
                                return lhsDisplayName.compareTo(rhsDisplayName);
                            } else {
                                return lhsDisplayName == rhsDisplayName ? 0 : (lhsDisplayName == null ? 1 : -1);
                            }
                        } catch (Exception e) {
                            return 1;
                        }
                    }
                });

                // Builds the grouped rows: a MultiItemResult(3, 4, letter) header whenever the
                // initial changes, and a MultiItemResult(4, account) row for each account.
                List<MultiItemResult> items = new ArrayList<>();
                String lastInitialLetter = null;
                for (String item : friendList) {
                    // Accounts whose cached pinyin is empty or missing get no row at all, which
                    // also keeps substring(0, 1) below from failing on an empty string.
                    if (TextUtils.isEmpty(initialLetterMap.get(item))) {
                        continue;
                    }
                    String initialLetter = initialLetterMap.get(item).substring(0, 1).toUpperCase();
                    // A header is added when the first letter differs from the previous account's.
                    // Example: the sorted pinyin anna, bai and bo yield the five rows A, anna, B,
                    // bai and bo. The check relies on the sort having put equal initials next to
                    // each other.
                    if (lastInitialLetter == null || !lastInitialLetter.equals(initialLetter)) {
                        lastInitialLetter = initialLetter;
                        items.add(new MultiItemResult(3, 4, lastInitialLetter));
                    }

                    items.add(new MultiItemResult(4, item));
                }
                // Only onNext is emitted. The subscriber below ignores completion; an error shows
                // an empty list.
                subscriber.onNext(items);
            }
        });
        subscribeOn(run, new Subscriber<List<MultiItemResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                showFriendList(new ArrayList<MultiItemResult>());
            }

            @Override
            public void onNext(List<MultiItemResult> items) {
                showFriendList(items);
            }

            private void showFriendList(List<MultiItemResult> items) {
                ((OfficialGroupChatContact.OfficialGroupChatView)(view)).notifyDataChanged(items);
            }
        });
    }

    /**
     * Sends a friend request for the bean's user id with verification required and a fixed
     * postscript. The result appears only as a toast, and the list is not reloaded.
     */
    public void addFriend(FriendBean bean) {
        //添加指定对象为好友
        VerifyType verifyType = VerifyType.VERIFY_REQUEST;
        String msg = "好友请求附言";
        AddFriendData data = new AddFriendData(bean.getUserId(), verifyType, msg);
        NIMClient.getService(FriendService.class).addFriend(data).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                handleAddFriendSuccess((Void) o);
            }

            private void handleAddFriendSuccess(Void o) {
                if (context != null) {
                    ToastUtils.showToast(context, "发送添加好友成功，待对方验证");
                }
            }

            @Override
            public void onFailed(int code) {
                if (context != null) {
                    ToastUtils.showToast(context, "发送添加好友失败");
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (context != null) {
                    ToastUtils.showToast(context, "发送添加好友失败");
                }
            }
        });
    }

    /**
     * Reflects the last loadFriend call: true once it found at least one account, and false before
     * any call or after it fell back to suggestions.
     */
    public boolean isHasFriend() {
        return this.isHasFriend;
    }

    /**
     * Fetches official group chats without session parameters and passes the server's list
     * unchanged to listOfficialGroupChatSuccess. Failures are dropped silently.
     */
    public void listOfficialGroupChat() {
        Observable listOfficialGroupChat = RetrofitClient.getInstance().getCommunityInterface().listOfficialGroupChat();
        subscribeOn(listOfficialGroupChat, new HttpSubscriber<List<GroupChatBean>>(context) {
            @Override
            public void onSuccess(List<GroupChatBean> officialGroupChats) {
                showOfficialGroupChats(officialGroupChats);
            }

            @Override
            public void onFail(Throwable e) {

            }

            private void showOfficialGroupChats(List<GroupChatBean> officialGroupChats) {
                ((OfficialGroupChatContact.OfficialGroupChatView)(view)).listOfficialGroupChatSuccess(officialGroupChats);
            }
        });
    }
}
