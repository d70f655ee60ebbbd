package com.app.jianguyu.jiangxidangjian.common.session;

/**
 * The current unit of the session: the same login as BeiPingSession.
 */
public final class UnitSession {

    private UnitSession() {
    }

    public static BeiPingSession getInstance() {
        return BeiPingSession.getInstance();
    }

    public static BeiPingSession ensureInstance() {
        return BeiPingSession.ensureInstance();
    }
}
