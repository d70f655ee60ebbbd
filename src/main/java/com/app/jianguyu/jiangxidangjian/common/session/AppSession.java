package com.app.jianguyu.jiangxidangjian.common.session;

/**
 * The app-wide session: the same login as BeiPingSession.
 */
public final class AppSession {

    private AppSession() {
    }

    public static BeiPingSession getInstance() {
        return BeiPingSession.getInstance();
    }

    public static BeiPingSession ensureInstance() {
        return BeiPingSession.ensureInstance();
    }
}
