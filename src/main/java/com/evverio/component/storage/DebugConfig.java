package com.evverio.component.storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.evverio.component.base.Component;

/**
 * Debug switch: debug output is on when the app is debuggable and the switch (setEnabled) is on.
 * The static flags are refreshed by init().
 */
public class DebugConfig {
    private static final DebugConfig INSTANCE = new DebugConfig();

    /** The switch set by setEnabled. */
    public static boolean enabled = true;
    /** Debuggable build with the switch on. */
    public static boolean isDebug;
    public static boolean debug;
    public static boolean debugEnabled;

    private DebugConfig() {
    }

    /**
     * Also refreshes the static flags.
     */
    public static DebugConfig getInstance() {
        init();
        return INSTANCE;
    }

    public static void init() {
        Context context = Component.getContext();
        boolean debuggable = context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        isDebug = debuggable && enabled;
        debug = isDebug;
        debugEnabled = isDebug;
    }

    public void setEnabled(boolean on) {
        enabled = on;
        init();
    }

    public boolean isDebug() {
        return isDebug;
    }
}
