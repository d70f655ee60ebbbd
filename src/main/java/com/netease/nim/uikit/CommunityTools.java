package com.netease.nim.uikit;

import android.text.TextUtils;

import com.netease.nimlib.sdk.team.model.Team;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for the community (chat) tab.
 */
public class CommunityTools {

    /**
     * Official groups are created by the app server for a unit, which marks them with
     * "official" in the team's server extension.
     */
    public static boolean isOfficial(Team team) {
        String ext = team.getExtServer();
        if (TextUtils.isEmpty(ext)) {
            return false;
        }
        try {
            return new JSONObject(ext).optBoolean("official");
        } catch (JSONException e) {
            return false;
        }
    }
}
