package com.app.jianguyu.jiangxidangjian.common.session;

/**
 * The session seen from the SessionManager side: the same login as BeiPingSession.
 */
public final class SessionManager {

    private SessionManager() {
    }

    public static BeiPingSession getInstance() {
        return BeiPingSession.getInstance();
    }

    public static BeiPingSession ensureInstance() {
        return BeiPingSession.ensureInstance();
    }
}
