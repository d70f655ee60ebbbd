/*
 * Defines the user module's contract: one view interface per operation outcome, plus an abstract
 * presenter listing the requests. A presenter sends each request, then looks up the matching view
 * by its interface class and calls its success or failure method. A screen therefore implements
 * only the views for the operations it starts. Several views have no failure method, so their
 * failures arrive through the success method as false, null or an empty value.
 */
package com.app.jianguyu.jiangxidangjian.cc.user.contact;

import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCenterInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.user.bean.LoginBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

public interface UserContact {

    /**
     * 登录请求
     */
    interface LoginView extends View2 {
        void loginSuc(LoginBean loginBean);
        void loginFail(String message);
    }

    /**
     * 获取用户信息
     */
    interface UserInfoView extends View2{
        void getUserInfoSuc(BeiPingUserInfo userInfo);
        void getUserInfoFail(String message);
    }
    /**
     * 退出登录请求
     */
    interface LogoutView extends View2 {
        /**
         * UserPresenter passes the Boolean from the logout response here; failures go to
         * logoutFail with the exception message.
         */
        void logoutSuc(boolean  success);
        void logoutFail(String message);
    }
    /**
     * 获取ImToken
     */
    interface ImTokenView extends View2{
        /**
         * Also called with an empty string when the token request fails, so an empty token means
         * failure.
         */
        void getImTokenSuc(String token);
    }

    /**
     * 获取用户中心信息
     */
    interface UserCenterView extends View2{
        /**
         * Gets null when the fetch fails.
         */
        void getUserCenterInfoSuc(UserCenterInfoBean userCenterInfoBean);
        /**
         * Gets false when the update request fails, not only when the server refuses it.
         */
        void updateUserCenterInfoSuc(boolean result);
    }
    /**
     * 用户注册
     */
    interface RegisterView extends View2 {
        void registerSuc(Integer id);
        void registerFail(String message);
    }

    /**
     * 安全认证短信
     */
    interface SecurityCodeView extends View2 {
        void securityCodeSuc(Boolean  value);
    }

    /**
     * 获取验证码
     */
    interface VerificationCodeView extends View2 {
        void queryVCodeSuc(Boolean  value);
    }

    /**
     * 重置密码
     */
    interface ResetPasswordView extends View2 {
        void resetPasswordSuc(Boolean value);
    }


    /**
     * 更新用户头像
     */
    interface UpdateUserIconView extends View2 {
        void updateUserIconSuc(boolean value);
    }

    //Presenter
    abstract class Presenter extends MultiPresenter {
        /**
         * UserPresenter sends these arguments unchanged as form fields of the token request once
         * the login entry succeeds.
         */
        public abstract void userLogin(String grantType,String clientId, String clientSecret,
                                       String username, String password,String sMSCode,String refresh_token,
                                       String appVersion,String phoneType,String osVersion, String longitude,  String latitude);
        public abstract void userRegister( String mobile,String code, String password);
        public abstract void securityCode(String mobile, int type);
        public abstract void getUserInfo();;
        public abstract void resetPassword( String mobile,String code, String password);
        public abstract void userLogout();
        public abstract void  getImToken(String docId);
        public abstract void  getUserCenterInfo();
        public abstract void  updateUserCenterInfo(String address,String signature,String mobile,String code,String addressId);
        public abstract void queryVerificationCode(String mobile, int type);
        public abstract void updateUserIcon( String icon);

    }
}
