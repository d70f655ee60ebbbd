// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.business.uinfo): the names shown for accounts and teams.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoHelper {
    /** The user's name, or the account when no name is known. */
    public static String getUserName(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }

    public static String getUserDisplayName(String account) {
        return getUserName(account);
    }

    /** As getUserDisplayName, but selfName for the logged-in account. */
    public static String getUserDisplayNameEx(String account, String selfName) {
        return account != null && account.equals(NimUIKit.getAccount()) ? selfName : getUserDisplayName(account);
    }

    /** The title of a conversation: the peer's name, or the team's name. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(id);
            return team != null && !TextUtils.isEmpty(team.getName()) ? team.getName() : id;
        }
        return getUserDisplayName(id);
    }
}
