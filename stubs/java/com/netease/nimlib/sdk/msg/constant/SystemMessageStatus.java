// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.constant): the state of a system message (a request).
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init, passed, declined, expired
}
