// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.team.constant): the team fields set on creation or update.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, Introduce, InviteMode, BeInviteMode
}
