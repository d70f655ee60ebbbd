// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg): sending messages, history and recent conversations.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    int getTotalUnreadCount();

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    List<RecentContact> queryRecentContactsBlock();

    /** Messages of the logged-in account whose text holds keyword, sent up to time, newest first; accounts limits the conversations when not empty. */
    InvocationFuture<List<IMMessage>> searchAllMessageHistory(String keyword, List<String> accounts, long time, int limit);

    /** The whole history of one conversation, oldest first. */
    List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType);

    void clearUnreadCount(String sessionId, SessionTypeEnum sessionType);

    void deleteRecentContact(RecentContact recent);

    /** Saves a conversation's changed fields (its tag). */
    void updateRecent(RecentContact recent);
}
