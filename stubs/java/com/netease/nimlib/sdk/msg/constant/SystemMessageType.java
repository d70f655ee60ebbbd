// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.constant): the kind of system message.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    ApplyJoinTeam, TeamInvite, AddFriend
}
