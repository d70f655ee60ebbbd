/*
 * Records one received message: its content, time, type and notification id, plus optional ids for
 * the message, channel and receiving unit. Each of the four constructors fills a different subset
 * and leaves the rest at their defaults. equals and hashCode choose their key the same way:
 * messageID when it is non-zero, otherwise messageId1.
 */
package com.app.jianguyu.jiangxidangjian.bean.notice;

public class NoticeMessage {
    /**
     * Starts false, and only setHasread changes it.
     */
    private boolean hasread = false;
    /**
     * No constructor sets this, so it stays 0 until setMessageID is called. Objects built without
     * it are compared by messageId1.
     */
    private int messageID;
    private long messageId1;//消息ID
    private String messageContent;//消息内容
    private String title;//消息标题
    private String receiveUnitId;
    private long channelId;

    public String getReceiveUnitId() {
        return receiveUnitId;
    }

    public void setReceiveUnitId(String receiveUnitId) {
        this.receiveUnitId = receiveUnitId;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getMessageId1() {
        return messageId1;
    }

    public void setMessageId1(long messageId1) {
        this.messageId1 = messageId1;
    }

    public boolean isHasread() {
        return hasread;
    }

    public void setHasread(boolean hasread) {
        this.hasread = hasread;
    }

    private long messgaeTime;//消息日期
    private String messageType;//消息类型
    private int notifactionId;

    /**
     * Leaves messageId1 at 0. Two messages built this way, with messageID also 0, are therefore
     * equal to each other.
     */
    public NoticeMessage(String messageContent, long messgaeTime, String messageType,
                         int notifactionId) {
        this.messageContent = messageContent;
        this.messgaeTime = messgaeTime;
        this.messageType = messageType;
        this.notifactionId = notifactionId;
    }

    public NoticeMessage(String messageContent, long messgaeTime, String messageType, long messageId1,
                         int notifactionId) {
        this.messageContent = messageContent;
        this.messgaeTime = messgaeTime;
        this.messageType = messageType;
        this.messageId1 = messageId1;
        this.notifactionId = notifactionId;
    }

    /**
     * The only constructor that sets channelId and title. The others leave them at 0 and null.
     */
    public NoticeMessage(String messageContent, long messgaeTime, String messageType, long messageId1,
                         int notifactionId,  long channelId,  String title) {
        this.messageContent = messageContent;
        this.messgaeTime = messgaeTime;
        this.messageType = messageType;
        this.messageId1 = messageId1;
        this.notifactionId = notifactionId;
        this.channelId = channelId;

        this.title = title;
    }
    /**
     * The only constructor that sets receiveUnitId.
     */
    public NoticeMessage(String messageContent, long messgaeTime, String messageType, long messageId1,
                         int notifactionId,  String receiveUnitId) {
        this.messageContent = messageContent;
        this.messgaeTime = messgaeTime;
        this.messageType = messageType;
        this.messageId1 = messageId1;
        this.notifactionId = notifactionId;
        this.receiveUnitId = receiveUnitId;
    }
    public int getMessageID() {
        return messageID;
    }

    public void setMessageID(int messageID) {
        this.messageID = messageID;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public long getMessgaeTime() {
        return messgaeTime;
    }

    public void setMessgaeTime(long messgaeTime) {
        this.messgaeTime = messgaeTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public int getNotifactionId() {
        return notifactionId;
    }

    public void setNotifactionId(int notifactionId) {
        this.notifactionId = notifactionId;
    }

    /**
     * The instanceof check returns false for null and for objects that are not a NoticeMessage.
     * Only this object's messageID decides which field is compared, and content, time and type are
     * ignored. So if this messageID is 0, a message whose messageId1 is 42 equals any other with
     * messageId1 42, even if the text differs.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NoticeMessage)) {
            return false;
        }
        NoticeMessage temp = (NoticeMessage) obj;
        if (messageID != 0) { // 有 messageID 时按 messageID 比较
            if (temp.getMessageID() == messageID) {
                return true;
            } else {
                return false;
            }
        } else { // 否则按 messageId1 比较
            if (temp.getMessageId1() == messageId1) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Uses messageID directly when it is non-zero. Otherwise it folds the 64-bit messageId1 into
     * an int by xoring the high half into the low half, the same formula as Long.hashCode. For
     * messageId1 0x100000002 the high half is 1 and the low half is 2, so the result is 2 ^ 1 = 3.
     */
    @Override
    public int hashCode() {
        if (messageID != 0) {
            return messageID;
        }
        return (int) (messageId1 ^ (messageId1 >>> 32));
    }

}
