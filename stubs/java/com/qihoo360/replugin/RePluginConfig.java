// Stand-in for RePlugin (com.qihoo360.replugin): the host's settings given at attach time.
package com.qihoo360.replugin;

public class RePluginConfig {
    RePluginEventCallbacks eventCallbacks;
    boolean verifySign = true;

    public RePluginConfig setEventCallbacks(RePluginEventCallbacks callbacks) {
        this.eventCallbacks = callbacks;
        return this;
    }

    /** When on, only APKs signed like the host install. */
    public RePluginConfig setVerifySign(boolean verifySign) {
        this.verifySign = verifySign;
        return this;
    }
}
