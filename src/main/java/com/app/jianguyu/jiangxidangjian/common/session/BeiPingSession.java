/*
 * Holds the login of the current user. Tokens, the IM token, the region code and the
 * first-secretary flag are read from and written to SharedStorage on each call, while the user
 * info is cached in a static field that is lazily reloaded from storage. Unit, post and role
 * answers all come from the unit-list entry whose id equals the user's unitId. Static fields are
 * shared with the subclass, so every facade reads the same user; logout removes the tokens and the
 * user info.
 */
package com.app.jianguyu.jiangxidangjian.common.session;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.CustomInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.evverio.component.base.Component;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.SpUtils;

import java.util.List;

/**
 * Session of the BeiPing (new) login: OAuth tokens and the user info of /getUserInfo, kept in
 * SharedStorage so that every process and a restart see the same login.
 */
public class BeiPingSession {

    /**
     * Keys of the serialized user info and the current unit id; saveUserInfo writes both and
     * removes both on null.
     */
    private static final String KEY_USER_INFO = "bp_user_info";
    private static final String KEY_UNIT = "bp_user_unit";
    private static BeiPingSession instance;

    /** Shared by every session facade (UserSession and the like). */
    static BeiPingUserInfo userInfo;
    /**
     * customInfo and secondaryFlag live only in memory and are never stored, so a new process
     * starts with null and false.
     */
    private static CustomInfoBean customInfo;
    private static boolean secondaryFlag;

    /**
     * Protected so UserSession can extend it; the subclass keeps its own singleton but shares
     * these static fields.
     */
    protected BeiPingSession() {
    }

    public static synchronized BeiPingSession getInstance() {
        if (instance == null) {
            instance = new BeiPingSession();
        }
        return instance;
    }

    /** Like getInstance, but reloads the stored user info when this process has none yet. */
    public static BeiPingSession ensureInstance() {
        BeiPingSession session = getInstance();
        // Reloads only when nothing is cached; if nothing is stored, userInfo stays null and later
        // calls read storage again.
        if (userInfo == null) {
            userInfo = SharedStorage.getInstance().getObject(KEY_USER_INFO, BeiPingUserInfo.class);
        }
        return session;
    }

    public static BeiPingSession getSession() {
        return ensureInstance();
    }

    public BeiPingUserInfo getUserInfo() {
        // Falls back to ensureInstance, which reloads from storage into the same static field.
        if (userInfo == null) {
            ensureInstance();
        }
        return userInfo;
    }

    public void setUserInfo(BeiPingUserInfo info) {
        userInfo = info;
        saveUserInfo(info);
    }

    /**
     * Writes the cache and storage together; a null info removes the stored user and unit keys and
     * returns early, while a null mobile or unit id is stored as empty text.
     */
    public void saveUserInfo(BeiPingUserInfo info) {
        userInfo = info;
        if (info == null) {
            SpUtils.remove(Component.getContext(), KEY_USER_INFO);
            SpUtils.remove(Component.getContext(), KEY_UNIT);
            return;
        }
        SharedStorage.getInstance().putObject(KEY_USER_INFO, info);
        SharedStorage.getInstance().put(KEY_UNIT, info.getUnitId() == null ? "" : info.getUnitId());
        SharedStorage.getInstance().put("userphone", info.getMobile() == null ? "" : info.getMobile());
    }

    public void saveTokens(String tokenType, String accessToken, String refreshToken) {
        SharedStorage.getInstance().put("token_type", tokenType);
        SharedStorage.getInstance().put("access_token", accessToken);
        // A null refresh token leaves the earlier one stored, so a token answer without one keeps
        // the old refresh token in place.
        if (refreshToken != null) {
            SharedStorage.getInstance().put("refresh_token", refreshToken);
        }
    }

    public void clearTokens() {
        SpUtils.remove(Component.getContext(), "token_type");
        SpUtils.remove(Component.getContext(), "access_token");
        SpUtils.remove(Component.getContext(), "refresh_token");
    }

    /** Forgets the login: tokens, IM token and user info. */
    public void logout() {
        clearTokens();
        SpUtils.remove(Component.getContext(), "bp_im_token");
        saveUserInfo(null);
        // customInfo is cleared in memory as well, since it has no stored copy to remove.
        customInfo = null;
    }

    public String getAccessToken() {
        return SharedStorage.getInstance().getString("access_token");
    }

    public String getRefreshToken() {
        return SharedStorage.getInstance().getString("refresh_token");
    }

    public boolean hasRefreshToken() {
        return !TextUtils.isEmpty(getRefreshToken());
    }

    public boolean isLoggedIn() {
        // Needs both a stored access token and user info; getUserInfo may first reload the info
        // from storage.
        return !TextUtils.isEmpty(getAccessToken()) && getUserInfo() != null;
    }

    public void setImToken(String token) {
        SharedStorage.getInstance().put("bp_im_token", token);
    }

    public String getImToken() {
        return SharedStorage.getInstance().getString("bp_im_token");
    }

    public String getUserId() {
        BeiPingUserInfo info = getUserInfo();
        return info == null || info.getUserId() == null ? "" : String.valueOf(info.getUserId());
    }

    public String getName() {
        return getUserInfo() == null ? "" : getUserInfo().getName();
    }

    public String getIcon() {
        return getUserInfo() == null ? "" : getUserInfo().getIcon();
    }

    public int getSex() {
        return getUserInfo() == null ? 0 : getUserInfo().getSex();
    }

    public String getMobile() {
        return getUserInfo() == null ? "" : getUserInfo().getMobile();
    }

    /** The IM account: the server's accid, else the user id. */
    public String getAccid() {
        BeiPingUserInfo info = getUserInfo();
        if (info == null) return "";
        // Example: an empty accid with user id 42 gives "42"; with no user id either, the result
        // is empty.
        return TextUtils.isEmpty(info.getAccid()) ? getUserId() : info.getAccid();
    }

    /** The current unit, as the server last reported it (switchUnit then getUserInfo). */
    public String getUnitId() {
        BeiPingUserInfo info = getUserInfo();
        return info == null || info.getUnitId() == null ? "" : info.getUnitId();
    }

    public String getUnitName() {
        BeiPingUserInfo.UnitBean unit = getCurrentUnit();
        // Prefers the name in the unit-list entry and falls back to the unitName of the user info
        // when the entry is missing or unnamed.
        if (unit != null && !TextUtils.isEmpty(unit.getName())) return unit.getName();
        return getUserInfo() == null ? "" : getUserInfo().getUnitName();
    }

    public int getUnitType() {
        BeiPingUserInfo.UnitBean unit = getCurrentUnit();
        return unit == null ? 0 : unit.getType();
    }

    /** The entry of the unit list that is the current unit, or null. */
    public BeiPingUserInfo.UnitBean getCurrentUnit() {
        if (!hasUnitList()) return null;
        String unitId = getUnitId();
        // unitId is never null here because getUnitId returns an empty string instead, so the
        // comparison cannot throw even when an entry's id is null; an empty unitId matches only an
        // entry whose id is also empty.
        for (BeiPingUserInfo.UnitBean unit : getUserInfo().getUnitList()) {
            if (unitId.equals(unit.getId())) return unit;
        }
        return null;
    }

    public boolean hasUnitList() {
        BeiPingUserInfo info = getUserInfo();
        List<BeiPingUserInfo.UnitBean> list = info == null ? null : info.getUnitList();
        return list != null && !list.isEmpty();
    }

    /** The user's post (role) in the current unit; 0 is an ordinary member. */
    public int getPostType() {
        BeiPingUserInfo.UnitBean unit = getCurrentUnit();
        return unit == null ? 0 : unit.getPostType();
    }

    public String getPostStr() {
        BeiPingUserInfo.UnitBean unit = getCurrentUnit();
        return unit == null || unit.getPostName() == null ? "" : unit.getPostName();
    }

    /** A party-work (党务) post in the current unit. */
    public boolean isPartyWork() {
        BeiPingUserInfo.UnitBean unit = getCurrentUnit();
        return unit != null && unit.isPartyWork();
    }

    public boolean isLeader() {
        BeiPingUserInfo.UnitBean unit = getCurrentUnit();
        return unit != null && unit.isLeader();
    }

    public boolean isFirstSecretary() {
        // The flag is stored per user under "firstSecretary" plus the user id; with no user the
        // key is just "firstSecretary".
        return SharedStorage.getInstance().getBoolean("firstSecretary" + getUserId());
    }

    public void setFirstSecretary(boolean firstSecretary) {
        SharedStorage.getInstance().put("firstSecretary" + getUserId(), firstSecretary);
    }

    /** A unit with no lower units. */
    public boolean isLeafUnit() {
        BeiPingUserInfo.UnitBean unit = getCurrentUnit();
        return unit != null && unit.isLeaf();
    }

    /** A unit with a parent, i.e. not a top unit. */
    public boolean isNonTopUnit() {
        BeiPingUserInfo.UnitBean unit = getCurrentUnit();
        // Example: a parent id of "12" gives true, while "0", empty or null give false, as does a
        // missing current unit.
        return unit != null && !TextUtils.isEmpty(unit.getParentId()) && !"0".equals(unit.getParentId());
    }

    public void setRegionCode(String regionCode) {
        SharedStorage.getInstance().put("bp_region_code", regionCode);
    }

    public String getRegionCode() {
        return SharedStorage.getInstance().getString("bp_region_code");
    }

    public boolean isFengCheng() {
        return "fengCheng".equals(getRegionCode());
    }

    public void setSecondaryFlag(boolean flag) {
        secondaryFlag = flag;
    }

    public boolean getSecondaryFlag() {
        return secondaryFlag;
    }

    public void setCustomInfo(CustomInfoBean info) {
        customInfo = info;
    }

    public CustomInfoBean getCustomInfo() {
        return customInfo;
    }

    /** 2 on the anniversary of joining the party, else 1 (0 when unknown). */
    public int getJoinBirthday() {
        // The value is read as text and parsed only when every character is a digit; a negative
        // value or missing user info gives 0.
        String value = getUserInfo() == null ? null : String.valueOf(getUserInfo().getJoinBirthday());
        return value == null || !value.matches("\\d+") ? 0 : Integer.parseInt(value);
    }

    public BeiPingUserInfo.UcCardBirthdayVo getUcCardBirthdayVo() {
        return getUserInfo() == null ? null : getUserInfo().getUcCardBirthdayVo();
    }
}
