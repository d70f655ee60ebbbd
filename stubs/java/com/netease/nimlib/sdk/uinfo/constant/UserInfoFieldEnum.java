// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.uinfo.constant): the user fields that can be updated.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name
}
