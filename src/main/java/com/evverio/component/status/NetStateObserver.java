/*
 * Callbacks a NetStateChangeReceiver makes for each connectivity broadcast it receives.
 */
package com.evverio.component.status;

public interface NetStateObserver {

    void onNetConnected(int con);

    void onNetDisconnected();
}
