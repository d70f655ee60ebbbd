/*
 * Turns IM verification system messages into display text and status labels.
 * getVerifyNotificationText picks a fixed text for team invites and join requests, and an
 * event-specific text for friend notifications. Anything else falls back to the sender's name plus
 * the message content. isVerifyMessageNeedDeal tells which messages expect an answer, and
 * getVerifyNotificationDealResult labels the answer given.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.main.helper;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

/**
 * Texts of verification system messages (friend requests, team applications and invitations).
 */
public class MessageHelper {

    public static String getVerifyNotificationText(SystemMessage message) {
        // The sender's display name is only used in the fallback text at the end.
        String from = UserInfoHelper.getUserDisplayNameEx(message.getFromAccount(), "我");
        if (message.getType() == SystemMessageType.TeamInvite) return "邀请你加入群";
        if (message.getType() == SystemMessageType.ApplyJoinTeam) return "申请加入群";
        // Friend messages whose attachment is not an AddFriendNotify, or whose event matches no
        // case below, fall through to the generic text.
        if (message.getType() == SystemMessageType.AddFriend && message.getAttachObject() instanceof AddFriendNotify) {
            AddFriendNotify notify = (AddFriendNotify) message.getAttachObject();
            switch (notify.getEvent()) {
                case RECV_ADD_FRIEND_DIRECT:
                    return "已添加你为好友";
                case RECV_AGREE_ADD_FRIEND:
                    return "通过了你的好友请求";
                case RECV_REJECT_ADD_FRIEND:
                    return "拒绝了你的好友请求";
                case RECV_ADD_FRIEND_VERIFY_REQUEST:
                    // The requester's note follows a colon only when there is one, e.g.
                    // "请求添加好友：hello".
                    return "请求添加好友" + (notify.getMsg() == null ? "" : "：" + notify.getMsg());
            }
        }
        // The text is the sender name, a space and the content, with the content treated as empty
        // when null.
        return from + " " + (message.getContent() == null ? "" : message.getContent());
    }

    /** Team applications and invitations and friend requests wait for an answer. */
    public static boolean isVerifyMessageNeedDeal(SystemMessage message) {
        // Of friend notifications, only an incoming verification request waits for an answer.
        if (message.getType() == SystemMessageType.AddFriend) {
            return message.getAttachObject() instanceof AddFriendNotify
                    && ((AddFriendNotify) message.getAttachObject()).getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST;
        }
        return message.getType() == SystemMessageType.TeamInvite || message.getType() == SystemMessageType.ApplyJoinTeam;
    }

    public static String getVerifyNotificationDealResult(SystemMessage message) {
        if (message.getStatus() == SystemMessageStatus.passed) return "已同意";
        if (message.getStatus() == SystemMessageStatus.declined) return "已拒绝";
        if (message.getStatus() == SystemMessageStatus.expired) return "已过期";
        // Any status other than passed, declined or expired counts as unhandled.
        return "未处理";
    }
}
