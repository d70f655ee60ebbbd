// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.friend): friends and friend requests.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.List;

public interface FriendService {
    List<String> getFriendAccounts();

    InvocationFuture<Void> addFriend(AddFriendData data);

    InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree);

    boolean isMyFriend(String account);

    boolean isNeedMessageNotify(String account);
}
