/*
 * Exposes user features to other components over the CC bus under the name ComponentUser. onCall
 * maps each action name either to an activity launch or to a presenter request whose callback
 * posts the reply. Presenter actions each build a fresh UserPresenter on the calling activity,
 * register the matching view callback and start the request. Auto-login chains calls: it asks the
 * address component for a location, then logs in with the stored refresh token, and its callbacks
 * fetch an IM token before replying.
 */
package com.app.jianguyu.jiangxidangjian.cc.user.component;

import android.content.Intent;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCenterInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.user.LoginActivity;
import com.app.jianguyu.jiangxidangjian.cc.user.ModifyPersonalInformationActivity;
import com.app.jianguyu.jiangxidangjian.cc.user.RegisterActivity;
import com.app.jianguyu.jiangxidangjian.cc.user.ResetPasswordActivity;
import com.app.jianguyu.jiangxidangjian.cc.user.VerifyPersonalInformationActivity;
import com.app.jianguyu.jiangxidangjian.cc.user.bean.LoginBean;
import com.app.jianguyu.jiangxidangjian.cc.user.contact.UserContact;
import com.app.jianguyu.jiangxidangjian.cc.user.presenter.UserPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.AppUtils;
import com.orhanobut.logger.Logger;

public class UserComponent implements IComponent {

    /**
     * The returned flag tells CC whether the reply comes later. The branches that break have
     * already sent their result and fall through to return false. The branches that return true
     * leave the reply to an asynchronous presenter callback.
     */
    @Override
    public boolean onCall(CC cc) {
        switch (cc.getActionName()) {
            case "showActivityLogin": {
                // Built by hand instead of through navigateTo so the plugin parameter, defaulting
                // to false, can be copied into the intent.
                Intent intent = CCUtil.createNavigateIntent(cc, LoginActivity.class);
                intent.putExtra("plugin", cc.getParamItem("plugin", false));
                cc.getContext().startActivity(intent);
                // The success reply is sent as soon as the activity is started, without waiting
                // for the user to log in.
                CC.sendCCResult(cc.getCallId(), CCResult.success());
            }
            break;
            case "showActivityRegister": {
                CCUtil.navigateTo(cc, RegisterActivity.class);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
            }
            break;
            case "showActivityResetPassword": {
                CCUtil.navigateTo(cc, ResetPasswordActivity.class);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
            }
            break;
            case "showActivityVerifyPersonalInformation": {
                CCUtil.navigateTo(cc, VerifyPersonalInformationActivity.class);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
            }
            break;
            case "showActivityModifyPersonalInformation": {
                CCUtil.navigateTo(cc, ModifyPersonalInformationActivity.class);
                return true;
            }
            case "AutoLoginAction": {
                autoLogin(cc);
                return true;
            }
            case "getUserInfo": {
                getUserInfo(cc);
                return true;
            }
            case "getUserCenterInfo": {
                getUserCenterInfo(cc);
                return true;
            }
            case "updateUserPhoto":
                updateUserPhoto(cc);
                return true;
            case "showActivityLogout":
                userLogout(cc);
                return true;
            case "getVerifyCodeAction":
                getVerifyCode(cc);
                return true;
            case "securityCompleteAction":
                securityComplete(cc);
                return true;
            case "verifyCodeAction":
                verifySecurityCode(cc);
                return true;
            // An unknown action name gets CC's unsupported-action error right away.
            default: {
                CC.sendCCResult(cc.getCallId(), CCResult.errorUnsupportedActionName());
            }
            break;
        }
        return false;
    }

    /**
     * Both callbacks report CC success and carry the outcome in the result item, so callers must
     * read that item rather than the success flag. Only a successful logout clears the session and
     * the stored login name.
     */
    private void userLogout(final CC cc) {
        // The caller's context must be a BaseActivity, as in every presenter action here, or this
        // cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) cc.getContext();
        final UserPresenter authPresenter = new UserPresenter();
        authPresenter.setProvider(null, activity, activity);
        authPresenter.view(authPresenter::userLogout, new UserContact.LogoutView() {
            @Override
            public void logoutSuc(boolean suc) {
                BeiPingSession.getInstance().logout();
                CC.sendCCResult(cc.getCallId(), CCResult.success("result", suc));
                SharedStorage.getInstance().put("loginUserName", "");
            }

            @Override
            public void logoutFail(String msg) {
                CC.sendCCResult(cc.getCallId(), CCResult.success("result", false));
            }
        });
    }

    private void updateUserPhoto(final CC cc) {
        BaseActivity activity = (BaseActivity) cc.getContext();
        final UserPresenter authPresenter = new UserPresenter();
        authPresenter.setProvider(null, activity, activity);
        // The icon callback is put in place before updateUserIcon starts the request with the key
        // parameter.
        authPresenter.put(UserContact.UpdateUserIconView.class,
                (UserContact.UpdateUserIconView) result -> sendUpdatePhotoResult(cc, result));
        String key = (String) cc.getParamItem("key");
        authPresenter.updateUserIcon(key);
    }

    /**
     * The reply is success for both values of result.
     */
    private static void sendUpdatePhotoResult(CC cc, boolean result) {
        CC.sendCCResult(cc.getCallId(), CCResult.success());

    }

    private void getUserCenterInfo(final CC cc) {
        BaseActivity activity = (BaseActivity) cc.getContext();
        final UserPresenter authPresenter = new UserPresenter();
        authPresenter.setProvider(null, activity, activity);
        authPresenter.view(authPresenter::getUserCenterInfo, new UserContact.UserCenterView() {
            @Override
            public void getUserCenterInfoSuc(UserCenterInfoBean info) {

                // The presenter reports a failed load as a null bean: the caller gets an error then.
                CC.sendCCResult(cc.getCallId(), info != null ? CCResult.success("userCenterInfo", info) : CCResult.error("获取用户信息失败"));
            }

            @Override
            public void updateUserCenterInfoSuc(boolean suc) {

            }
        });
    }

    private void getVerifyCode(final CC cc) {
        BaseActivity activity = (BaseActivity) cc.getContext();
        final UserPresenter authPresenter = new UserPresenter();
        authPresenter.setProvider(null, activity, activity);
        // Both parameters are read up front. A missing type makes the unboxing cast throw
        // NullPointerException, and a non-integer type throws ClassCastException.
        String phone = (String) cc.getParamItem("mobile");
        int type = (int) cc.getParamItem("type");
        authPresenter.view(() -> requestSecurityCode(authPresenter, phone, type),
                (UserContact.SecurityCodeView) result -> sendVerifyCodeResult(cc, result));
    }

    private static void requestSecurityCode(UserPresenter authPresenter, String phone, int type) {
        authPresenter.securityCode(phone, type);
    }

    /**
     * A null result counts as failure, so only Boolean.TRUE produces success.
     */
    private static void sendVerifyCodeResult(CC cc, Boolean result) {
        if (result == null || !result) {
            CC.sendCCResult(cc.getCallId(), CCResult.error("获取验证码失败"));
        } else {
            CC.sendCCResult(cc.getCallId(), CCResult.success());
        }

    }

    private void securityComplete(final CC cc) {
        BaseActivity activity = (BaseActivity) cc.getContext();
        final UserPresenter authPresenter = new UserPresenter();
        authPresenter.setProvider(null, activity, activity);
        // Here the callback goes straight to the presenter instead of through a view interface.
        // Only result decides the reply; the error flag is not read.
        authPresenter.securityComplete((error, result) -> sendSecurityCompleteResult(cc, error, result));
    }

    private static void sendSecurityCompleteResult(CC cc, boolean error, Boolean result) {
        if (result == null || !result) {
            CC.sendCCResult(cc.getCallId(), CCResult.error("需要验证用户身份信息"));
        } else {
            CC.sendCCResult(cc.getCallId(), CCResult.success());
        }
    }

    private void verifySecurityCode(final CC cc) {
        BaseActivity activity = (BaseActivity) cc.getContext();
        final UserPresenter authPresenter = new UserPresenter();
        authPresenter.setProvider(null, activity, activity);
        String code = (String) cc.getParamItem("code");
        int type = (int) cc.getParamItem("type");
        // Only this code type is checked; other types get an error result
        if (type == 100007) {
            authPresenter.verifySecurityCode(code, (error, result) -> sendVerifyCodeCheckResult(cc, error, result));
        } else {
            // Other types reuse the shared sender with a null result, which that sender treats as
            // a failed check.
            sendVerifyCodeCheckResult(cc, true, null);
        }
    }

    private static void sendVerifyCodeCheckResult(CC cc, boolean error, Boolean result) {
        if (result == null || !result) {
            CC.sendCCResult(cc.getCallId(), CCResult.error("验证码错误"));
        } else {
            CC.sendCCResult(cc.getCallId(), CCResult.success());
        }
    }

    /**
     * The success reply carries no data because the fetched info is not forwarded. Only the
     * failure message is passed on.
     */
    private void getUserInfo(final CC cc) {
        BaseActivity activity = (BaseActivity) cc.getContext();
        final UserPresenter authPresenter = new UserPresenter();
        authPresenter.setProvider(null, activity, activity);
        authPresenter.view(authPresenter::getUserInfo, new UserContact.UserInfoView() {
            @Override
            public void getUserInfoSuc(BeiPingUserInfo info) {
                CC.sendCCResult(cc.getCallId(), CCResult.success());
            }

            @Override
            public void getUserInfoFail(String msg) {
                CC.sendCCResult(cc.getCallId(), CCResult.error(msg));
            }
        });
    }

    /**
     * The context is cast here, before the asynchronous hop, so a wrong context type fails before
     * any location request. The location reply is delivered on the main thread, and login starts
     * only from inside that callback.
     */
    private void autoLogin(final CC cc) {
        final BaseActivity activity = (BaseActivity) cc.getContext();
        CC.obtainBuilder("ComponentAddress")
                .setActionName("getLocationInfo")
                .build()
                .callAsyncCallbackOnMainThread((cc2, result) -> autoLoginWithLocation(activity, cc, cc2, result));

    }

    /**
     * A failed location lookup is logged, and login still proceeds with empty coordinates. Three
     * callbacks are registered before userLogin runs. Login success records the login type but
     * sends nothing. User-info success requests an IM token for that user id, and the token
     * callback sends the final success. A failure at login or user info replies with its message
     * instead.
     */
    private void autoLoginWithLocation(final BaseActivity activity, final CC cc, final CC cc2,
                                       CCResult result) {
        AMapLocation aMapLocation = null;
        if (result.isSuccess()) {
            aMapLocation = (AMapLocation) result.getDataItem("aMapLocation");
        } else {
            Logger.d("aMapLocation getInfo " + result.getErrorMessage(), new Object[0]);
        }
        UserPresenter presenter = new UserPresenter();
        presenter.setProvider(null, activity, activity);

        presenter.view(new UserContact.LoginView() {
            @Override
            public void loginSuc(LoginBean login) {
                SharedStorage.getInstance().put("loginType", "autoLogin");
            }

            @Override
            public void loginFail(String error) {
                CC.sendCCResult(cc.getCallId(), CCResult.error(error));
            }
        });
        presenter.view(new UserContact.UserInfoView() {
            @Override
            public void getUserInfoSuc(BeiPingUserInfo info) {
                presenter.getImToken(String.valueOf(info.getUserId()));
            }

            @Override
            public void getUserInfoFail(String msg) {
                CC.sendCCResult(cc.getCallId(), CCResult.error(msg));
            }
        });
        // The token is not forwarded; the reply is plain success.
        presenter.view((UserContact.ImTokenView) token -> sendLogoutResult(cc, token));
        // This login uses the refresh_token grant with the refresh token stored locally. App
        // version, device brand and model, OS release and location are sent along with it.
        String refreshToken = SharedStorage.getInstance().getString("refresh_token");
        String appVersionName = AppUtils.getPackageInfo(activity).versionName;
        String phoneInfo = Build.BRAND + " " + Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        // Coordinates are turned into text by concatenation, so a longitude of 115.89 is sent as
        // "115.89". With no location, both values are empty strings.
        String long_lat = aMapLocation == null ? "" : aMapLocation.getLongitude() + "";
        String lat_lat = aMapLocation == null ? "" : aMapLocation.getLatitude() + "";
        presenter.userLogin("refresh_token", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "", "", "",
                refreshToken, appVersionName, phoneInfo, osVersion, long_lat, lat_lat);
    }

    private static void sendLogoutResult(CC cc, String result) {
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Callers must use this exact name in their CC builder to reach onCall.
     */
    @Override
    public String getName() {
        return "ComponentUser";
    }
}
