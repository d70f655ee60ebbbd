// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg): the stored system messages (requests, invites).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

public interface SystemMessageService {
    /** Newest first. */
    List<SystemMessage> querySystemMessagesBlock(int offset, int limit);

    int querySystemMessageUnreadCountBlock();

    void resetSystemMessageUnreadCount();

    void deleteSystemMessage(long messageId);

    void clearSystemMessages();

    void setSystemMessageStatus(long messageId, SystemMessageStatus status);
}
