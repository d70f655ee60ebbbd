package com.app.jianguyu.jiangxidangjian.common.session;

import com.evverio.component.annotation.RsInterfaceDescribe;

/**
 * Reads the @RsInterfaceDescribe a screen class declares: which app interfaces it supports
 * ("ADFloatToast", "CancelAuthPrompt", ...) with their extras.
 */
public final class RsInterfaceUtils {

    private RsInterfaceUtils() {
    }

    public static RsInterfaceDescribe getInterfaceDescribe(Object target) {
        return target == null ? null : target.getClass().getAnnotation(RsInterfaceDescribe.class);
    }

    public static boolean hasInterfaceDescribe(Object target) {
        return getInterfaceDescribe(target) != null;
    }

    public static boolean supportsInterface(Object target, String name) {
        return indexOf(getInterfaceDescribe(target), name) >= 0;
    }

    /** The extra given for that interface (extras follow the names' order), 0 when none. */
    public static int getInterfaceExtra(Object target, String name) {
        RsInterfaceDescribe describe = getInterfaceDescribe(target);
        int index = indexOf(describe, name);
        if (index < 0 || describe.extra().length == 0) return 0;
        return describe.extra()[Math.min(index, describe.extra().length - 1)];
    }

    private static int indexOf(RsInterfaceDescribe describe, String name) {
        if (describe == null) return -1;
        String[] names = describe.name();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) return i;
        }
        return -1;
    }
}
