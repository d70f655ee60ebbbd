/*
 * Detects repeated calls within one second using a single static timestamp shared by every caller
 * in the process.
 */
package com.evverio.component.utils;

public class ClickThrottle {

    private static long lastCallTime = 0;

    private static int intervalMillis = 1000;

    /**
     * @return true表示间隔太短 1秒
     */
    public static boolean isCalledTooSoon() {
        long currentTime = System.currentTimeMillis();
        boolean val = (currentTime - lastCallTime) <= intervalMillis;
        // Updated even on a rejected call, so taps every 900 ms all return true.
        lastCallTime = currentTime;
        return val;
    }

}
