// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.constant): the kind of message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, image, video, file, custom, notification
}
