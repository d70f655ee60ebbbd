package com.app.jianguyu.jiangxidangjian.cc.user.bean;

/**
 * The token answer of a login (oauth/token): access and refresh token and the token type.
 */
public class LoginBean {

    private String access_token;
    private String token_type;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
