/*
 * Decides at app entry which of two environments, bp or xbp, the app runs in, and hands control to
 * the matching EntrySwitcher or EntryReceiver. The decision rests on Component's load version
 * code. "old_version" means xbp, "full_version" asks the server through EntryPresenter with a
 * passed or stored key, and any other code means bp with no switcher run. startEntry records the
 * choice with Component.setBpVersion and keeps the chosen switcher in a field. The static
 * factories build receivers and switchers from a class name, so no implementation is referenced
 * here directly.
 */
package com.app.jianguyu.jiangxidangjian.common.entry;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.Component;
import com.evverio.component.callback.Callback2;
import com.evverio.component.storage.SharedStorage;

import java.util.Map;

public class EntryManager {


    /**
     * Set by startEntry. On the full_version path this happens only after the server answers, so
     * until then getSwitcher returns the earlier value, which is null on a fresh instance.
     */
    private EntrySwitcher switcher;

    public EntrySwitcher getSwitcher() {
        return switcher;
    }

    /**
     * Passed to startEntry's callback. When a switcher ran it carries that switcher's success and
     * message, otherwise fixed values from this class.
     */
    public static class EntryResult {
        public boolean success;
        public String message;

        public EntryResult(boolean success, String msg) {
            this.success = success;
            message = msg;
        }
    }

    /**
     * Returns null when the version code is unsupported, when the class is not found, or when it
     * cannot be instantiated, since Class.newInstance needs an accessible no-argument constructor.
     * These failures are only printed.
     */
    public static EntryReceiver createReceiver(String cls) {
        if (isVersionSupported()) {
            Class clazz = null;
            try {
                clazz = Class.forName(cls);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (clazz != null) {
                try {
                    return (EntryReceiver) clazz.newInstance();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Same reflection steps as createReceiver, but for switchers.
     */
    public static EntrySwitcher createSwitcher(String cls) {
        if (isVersionSupported()) {
            Class clazz = null;
            try {
                clazz = Class.forName(cls);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (clazz != null) {
                try {
                    return (EntrySwitcher) clazz.newInstance();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The callback is called only when no receiver takes the intent. That is the case when the
     * version is unsupported, when the sp_bp_entry flag (true by default) is on and the code is
     * not old_version, or when bpReceiver is null. old_version always takes the receiver branch
     * whatever the flag says.
     */
    public void dispatchReceive(final Context context, final Intent intent, EntryReceiver bpReceiver, Callback2<String> callback) {
        if (isVersionSupported()) {
            // bp
            if (SharedStorage.getInstance().getBooleanOr("sp_bp_entry", true) &&
                    !Component.getLoadVersionCode().equals("old_version")) {
                callback.exec(true, "当前为默认北平环境");
            }else {
                // 西北坡
                if (bpReceiver != null) {
                    bpReceiver.onReceive(context, intent);
                }else {
                    callback.exec(true, "当前为西北坡环境");
                }
            }
        } else {
            // bp
            callback.exec(true, "当前为默认北平环境");

        }


    }

    public void startEntry(BaseActivity activity, EntrySwitcher bpSwitcher, EntrySwitcher xbpSwitcher, Map<String, String> arg, Callback2<EntryResult> callback) {
        if (isVersionSupported()) {
            // old_version skips the server check, so the stored entry key is neither read nor
            // written on this path.
            if (Component.getLoadVersionCode().equals("old_version")) {
                Component.getInstance().setBpVersion(false);
                switcher = xbpSwitcher;
                if (xbpSwitcher != null) {
                    // On this path the outer flag is false and the switcher's own result travels
                    // inside EntryResult, whereas the bp path below passes true.
                    xbpSwitcher.switchEntry(activity, arg, (success, message) -> {
                        callback.exec(false, new EntryResult(success, message));
                    });
                } else {
                    callback.exec(true,new EntryResult(true,"当前为西北坡环境"));
                }
                return;
            }
            EntryPresenter presenter = new EntryPresenter();
            presenter.setProvider(null, activity, activity);
            // arg must not be null here, and its "key" entry wins over stored values.
            Object resUcKey = arg.get("key");
            String bpUcKey = resUcKey != null ? resUcKey.toString() : "";

            // Lookup order is the arg key, then the stored sp_entry_key, then the stored
            // userphone. With no arg key and no stored entry key but a stored phone, the phone is
            // sent. With none of the three, bp is assumed and no request is made.
            if (TextUtils.isEmpty(bpUcKey)) {
                bpUcKey = SharedStorage.getInstance().getString("sp_entry_key");
                if (TextUtils.isEmpty(bpUcKey)) {
                    bpUcKey = SharedStorage.getInstance().getString("userphone");
                    if (TextUtils.isEmpty(bpUcKey)) {
                        Component.getInstance().setBpVersion(true);
                        callback.exec(true, new EntryResult(true,"当前为默认北平环境"));
                        return;
                    }
                }
            } else {
                // Only a key passed in arg is saved, so later launches without one reuse it. The
                // phone fallback is never written to sp_entry_key.
                SharedStorage.getInstance().put("sp_entry_key", bpUcKey);
            }
            // The server's Boolean decides: true picks the bp switcher and false the xbp switcher.
            // setBpVersion is updated before the chosen switcher runs.
            presenter.isBPVersion(bpUcKey, (success, item) -> {
                if (success) {
                    Component.getInstance().setBpVersion(item);
                    if (item) {
                        // 北平版本
                        switcher = bpSwitcher;
                        if (bpSwitcher != null) {
                            bpSwitcher.switchEntry(activity, arg, (success1, message) -> callback.exec(true, new EntryResult(success1, message)));
                        }else {
                            callback.exec(true, new EntryResult(true,"当前为北平环境"));

                        }

                    } else {
                        // 西北坡版本
                       switcher = xbpSwitcher;
                        if (xbpSwitcher != null) {
                            xbpSwitcher.switchEntry(activity, arg, (success2, message) -> {
                                callback.exec(false, new EntryResult(success2, message));
                            });
                        } else {
                            callback.exec(true,new EntryResult(true,"当前为西北坡环境"));
                        }

                    }

                } else {
                    // On request failure the environment flag and the switcher field keep their
                    // earlier values.
                    callback.exec(false, new EntryResult(false,"网络异常，请稍后再试"));
                }
            });
        } else {
            // Unsupported version codes never contact the server or run a switcher.
            Component.getInstance().setBpVersion(true);
            callback.exec(true, new EntryResult(true,"当前为北平环境"));

        }



    }

    private static boolean isVersionSupported() {
        return Component.getLoadVersionCode().equals("full_version") ||
                Component.getLoadVersionCode().equals("old_version");
    }
}
