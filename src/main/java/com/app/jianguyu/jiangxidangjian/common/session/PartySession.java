package com.app.jianguyu.jiangxidangjian.common.session;

/**
 * The party organisation of the session: the same login as BeiPingSession.
 */
public final class PartySession {

    private PartySession() {
    }

    public static BeiPingSession getInstance() {
        return BeiPingSession.getInstance();
    }

    public static BeiPingSession ensureInstance() {
        return BeiPingSession.ensureInstance();
    }
}
