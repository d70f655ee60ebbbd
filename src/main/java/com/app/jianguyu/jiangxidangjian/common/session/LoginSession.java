package com.app.jianguyu.jiangxidangjian.common.session;

/**
 * The logged-in user of the session: the same login as BeiPingSession.
 */
public final class LoginSession {

    private LoginSession() {
    }

    public static BeiPingSession getInstance() {
        return BeiPingSession.getInstance();
    }

    public static BeiPingSession ensureInstance() {
        return BeiPingSession.ensureInstance();
    }
}
