/*
 * Gives the rest of the app the signed-in user from shared preferences, both as a LoginUserBean
 * snapshot built by loadUserInfo and through getters that reread the preferences on every call;
 * the getters see later writes, while getUserInfo does not until loadUserInfo runs again. It also
 * forwards integral actions to one IntegralTask, whose tasks are loaded only when a token is
 * stored. clearLoginState wipes the preferences and the snapshot, and logout also closes every
 * tracked screen and opens the login screen through CC.
 */
package com.app.jianguyu.jiangxidangjianOld.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.billy.cc.core.component.CC;
import com.evverio.component.base.Component;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.user.LoginUserBean;
import com.app.jianguyu.jiangxidangjianOld.task.IntegralTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The signed-in user of the older version, read from the "jiangxidangjian" preferences that the
 * login (LoginEntry, SplashEntry) writes, and the user's integral tasks.
 */
public class UserSessionManager {

    private static final String PREFS = "jiangxidangjian";
    /**
     * volatile together with the synchronized getInstance makes the single instance visible to
     * every thread once built.
     */
    private static volatile UserSessionManager instance;

    /**
     * Replaced as a whole by loadUserInfo and clearLoginState; it is an empty bean until the first
     * load.
     */
    private LoginUserBean userInfo = new LoginUserBean();
    private final IntegralTask integralTask = new IntegralTask();

    /**
     * The first call builds the instance and loads the stored user at once, so the preferences and
     * Component's context must be ready by then.
     */
    public static synchronized UserSessionManager getInstance() {
        if (instance == null) {
            instance = new UserSessionManager();
            instance.loadUserInfo();
        }
        return instance;
    }

    /**
     * Opens the private "jiangxidangjian" preferences through Component's context on every call.
     */
    private SharedPreferences sp() {
        return Component.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Rereads the stored user and, when signed in, the integral tasks. */
    public void loadUserInfo() {
        SharedPreferences sp = sp();
        // Builds a JSON object from the stored values so that Gson can fill LoginUserBean; Gson
        // sets the fields whose names match these property names and ignores properties with no
        // matching field.
        JsonObject o = new JsonObject();
        o.addProperty("userId", sp.getString("userId", ""));
        // Several keys differ from the property names: "username" becomes userName, "userphone"
        // userMobileNumber, "UnitId" unitId, "userheader" fileUrl and "token" userToken. A missing
        // string becomes "" and a missing int 0.
        o.addProperty("userName", sp.getString("username", ""));
        o.addProperty("userMobileNumber", sp.getString("userphone", ""));
        o.addProperty("unitId", sp.getString("UnitId", ""));
        o.addProperty("unitName", sp.getString("unitName", ""));
        o.addProperty("fileUrl", sp.getString("userheader", ""));
        o.addProperty("rolesName", sp.getString("rolesName", ""));
        o.addProperty("pId", sp.getString("pId", ""));
        o.addProperty("permissionId", sp.getString("permissionId", ""));
        o.addProperty("passport", sp.getString("passport", ""));
        o.addProperty("postName", sp.getString("postName", ""));
        o.addProperty("postType", sp.getInt("postType", 0));
        o.addProperty("postId", sp.getInt("postId", 0));
        o.addProperty("userType", sp.getInt("userType", 0));
        o.addProperty("sex", sp.getInt("sex", 0));
        o.addProperty("joinYear", sp.getInt("joinYear", 0));
        o.addProperty("joinBirthday", sp.getInt("joinBirthday", 0));
        o.addProperty("minimalism", sp.getInt("minimalism", 0));
        o.addProperty("isMultiplePost", sp.getInt("isMultiplePost", 0));
        o.addProperty("appVersion", sp.getInt("appVersion", 0));
        // Stored as an int but turned into a boolean: only 1 gives true, e.g. 2 gives false.
        o.addProperty("leAnDispatchUser", sp.getInt("isLeAnDispatchUser", 0) == 1);
        o.addProperty("infoCardBirthdayId", sp.getString("infoCardBirthdayId", ""));
        o.addProperty("deskName", sp.getString("deskName", ""));
        o.addProperty("userToken", sp.getString("token", ""));
        userInfo = new Gson().fromJson(o, LoginUserBean.class);
        // isLoggedIn reads the token from the preferences again, not from the new bean.
        if (isLoggedIn()) {
            integralTask.loadTasks();
        }
    }

    public LoginUserBean getUserInfo() {
        return userInfo;
    }

    public boolean isLoggedIn() {
        // An empty token, the default when none is stored, counts as logged out.
        String token = getToken();
        return token != null && token.length() > 0;
    }

    public String getToken() {
        return sp().getString("token", "");
    }

    public String getUserPhone() {
        return sp().getString("userphone", "");
    }

    /**
     * Returns the same value as getUserPhone.
     */
    public String getPhoneNumber() {
        return getUserPhone();
    }

    public String getUserId() {
        return sp().getString("userId", "");
    }

    public String getUserName() {
        return sp().getString("username", "");
    }

    public String getUnitId() {
        return sp().getString("UnitId", "");
    }

    public String getUnitName() {
        return sp().getString("unitName", "");
    }

    public String getPid() {
        return sp().getString("pId", "");
    }

    /**
     * getPid defaults to "", so calling equals on it cannot throw; a null pId gives false, and ""
     * matches when no pId is stored.
     */
    public boolean isSamePid(String pId) {
        return getPid().equals(pId);
    }

    public int getPostType() {
        return sp().getInt("postType", 0);
    }

    public int getPostId() {
        return sp().getInt("postId", 0);
    }

    /** True when the user holds a post in the unit. */
    public boolean hasPost() {
        // 0 is also the default when no postId is stored, so a user with no stored data has no
        // post.
        return getPostId() != 0;
    }

    public boolean isMultiplePost() {
        // Stored as an int; only 1 means true.
        return sp().getInt("isMultiplePost", 0) == 1;
    }

    /** Users of a type other than the ordinary member (type 0). */
    public boolean isSpecialUser() {
        // e.g. a userType of 0 or no stored value gives false, 1 or 2 gives true.
        return sp().getInt("userType", 0) != 0;
    }

    public int getSex() {
        return sp().getInt("sex", 0);
    }

    public String getAreaCode() {
        return sp().getString("adCode", "");
    }

    public String getDeskName() {
        // Falls back to the app name resource when no desk name is stored.
        return sp().getString("deskName", Component.getContext().getString(R.string.app_name));
    }

    public String getPassport() {
        return sp().getString("passport", "");
    }

    public void setPassport(String passport) {
        // apply() writes to disk in the background, but later reads of these preferences see the
        // new value at once.
        sp().edit().putString("passport", passport).apply();
    }

    /** The passport as a URL query value. */
    public String getEncodedPassport() {
        // Uri.encode escapes reserved characters such as '+', '/' and '=', e.g. "a+b" becomes
        // "a%2Bb".
        return Uri.encode(getPassport());
    }

    public boolean isSimpleVersion() {
        // Stored as an int flag; 1 means the simple version, any other value the full one.
        return sp().getInt("minimalism", 0) == 1;
    }

    public void setSimpleVersion(boolean simple) {
        // Leaves the userInfo snapshot unchanged, so it keeps the old minimalism value until
        // loadUserInfo runs.
        sp().edit().putInt("minimalism", simple ? 1 : 0).apply();
    }

    /** A one-off action (sign-in, feedback ...) that earns its integral at once. */
    public void addIntegralAction(String code) {
        integralTask.completeTask(code);
    }

    /** Starts timing a timed task (reading, watching). */
    public void removeIntegralAction(String code) {
        integralTask.resetDailyCount(code);
    }

    /** Adds the time since the timing started; the task completes after five minutes a day. */
    public void updateIntegral(String code) {
        integralTask.accumulateTime(code);
    }

    public void endEvent(String code) {
        // Does the same as updateIntegral: both add the elapsed time through accumulateTime.
        integralTask.accumulateTime(code);
    }

    public boolean isIntegralDone(String code) {
        // hasTask is checked first, so an unknown code gives false without asking isFinished.
        return integralTask.hasTask(code) && integralTask.isFinished(code);
    }

    /** Forgets the signed-in user, keeping the login name for the next login. */
    public void clearLoginState() {
        // Read before clearing so that the login name survives.
        String loginName = sp().getString("loginName", "");
        // Android's editor applies clear() before the puts of the same edit, whatever the call
        // order, so e.g. a loginName of "abc" is kept while "token" is removed.
        sp().edit().clear().putString("loginName", loginName).apply();
        // The snapshot is reset too, so getUserInfo no longer returns the old user; isLoggedIn now
        // gives false because the token is gone.
        userInfo = new LoginUserBean();
    }

    /** Forgets the signed-in user and goes back to the login screen, closing the app's screens. */
    public void logout(Context context) {
        clearLoginState();
        // Finishes every tracked screen before the login screen is opened with the given context.
        ActivityStack.getInstance().finishAll();
        // Calls the "ComponentUser" component's "showActivityLogin" action through CC.
        CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").setContext(context).build().call();
    }
}
