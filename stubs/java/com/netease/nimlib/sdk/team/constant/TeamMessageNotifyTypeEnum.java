// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.team.constant): whether a team's messages are announced.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All, Mute
}
