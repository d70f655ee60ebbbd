package com.evverio.component.event;

/**
 * Posted on the EventBus when the login state changes (false: logged out / token invalid).
 */
public class LoginStateEvent {
    private final boolean login;

    public LoginStateEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
