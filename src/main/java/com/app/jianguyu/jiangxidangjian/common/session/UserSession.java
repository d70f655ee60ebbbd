/*
 * Extends the login session with the names the screens use. User name, phone, token, passport and
 * organisation codes are read through the inherited session or from SharedStorage, and the login
 * screen is opened through the CC component bus. It keeps its own singleton, but every value comes
 * from the static user info and storage it shares with BeiPingSession.
 */
package com.app.jianguyu.jiangxidangjian.common.session;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.CustomInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.Component;
import com.evverio.component.storage.SharedStorage;

/**
 * The logged-in user as the screens see it: the BeiPing session plus the passport of the
 * passport-mode servers.
 */
public class UserSession extends BeiPingSession {

    private static UserSession instance;

    private UserSession() {
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public static UserSession ensureInstance() {
        // Reloads the shared user info first, so the returned instance sees the stored user even
        // in a new process.
        BeiPingSession.ensureInstance();
        return getInstance();
    }

    public static UserSession getCurrent() {
        return ensureInstance();
    }

    public String getUserName() {
        return getName();
    }

    public String getUserPhone() {
        String mobile = getMobile();
        // Falls back to the "userphone" copy that saveUserInfo writes when the user info has no
        // mobile.
        return TextUtils.isEmpty(mobile) ? SharedStorage.getInstance().getString("userphone") : mobile;
    }

    public String getToken() {
        return getAccessToken();
    }

    public String getPassport() {
        return SharedStorage.getInstance().getString("passport");
    }

    public void setPassport(String passport) {
        SharedStorage.getInstance().put("passport", passport);
    }

    public String getEncodedPassport() {
        // Uri.encode percent-escapes the passport so it can be placed in a URL.
        return Uri.encode(getPassport());
    }

    /** The code of the user's top organisation (e.g. "A0057D"). */
    public String getPid() {
        BeiPingUserInfo.UnitBean unit = getCurrentUnit();
        return unit == null || unit.getPid() == null ? "" : unit.getPid();
    }

    public String getPartyId() {
        return getPid();
    }

    public String getRegionId() {
        return getRegionCode();
    }

    public boolean hasNoUnitId() {
        return TextUtils.isEmpty(getUnitId());
    }

    public int getRoleType() {
        return getPostType();
    }

    public boolean hasPostType() {
        // Post type 0 is an ordinary member, so any other value counts as holding a post.
        return getPostType() != 0;
    }

    public boolean isPartyOrLeader() {
        return isPartyWork() || isLeader();
    }

    /** Activities carry tags when the unit's custom info lists its type codes. */
    public boolean isActivityTagEnabled() {
        CustomInfoBean info = getCustomInfo();
        // Each level is null-checked, and tags need a non-empty type_codes list.
        return info != null && info.joined_type_code != null && info.joined_type_code.type_codes != null
                && !info.joined_type_code.type_codes.isEmpty();
    }

    /** True for the ".out" build of the app (the one that keeps its files in jiangxidangjian_ws/). */
    public boolean isInsideApp() {
        Context context = Component.getContext();
        return context != null && "com.app.jianguyu.jiangxidangjian.out".equals(context.getPackageName());
    }

    public void navigateToLogin(Context context) {
        // Asks the ComponentUser component for its showActivityLogin action with the caller's
        // context.
        CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").setContext(context).build().call();
    }
}
