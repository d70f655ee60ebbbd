// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.team.constant): whether an invitee must agree.
package com.netease.nimlib.sdk.team.constant;

public enum TeamBeInviteModeEnum {
    NeedAuth, NoAuth
}
