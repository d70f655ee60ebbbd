/*
 * Keeps key-value data tied to activity classes and drops it when an activity is destroyed. `put`
 * records each key under the activity's class. On the first key for a class, it registers a
 * watcher that, when that activity instance is destroyed, removes all of the class's keys from the
 * shared value map.
 */
package com.evverio.component.lifecycle;

import android.app.Activity;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public class ActivityStorage {
    private LinkedHashMap<String, Object> values = new LinkedHashMap<>();
    private HashMap<Class, Set<String>> activityKeys = new HashMap<>();

    public void put(Activity activity, String key, Object object) {
        Set<String> keys = activityKeys.get(activity.getClass());
        if (keys == null) {
            keys = new HashSet<>(2);
            activityKeys.put(activity.getClass(), keys);
            LifecycleManager.getInstance().addActivityCallback(new ActivityDestroyWatcher(activity) {
                @Override
                public void onActivityDestroyed(Activity act) {
                    // Only the instance seen on the first `put` triggers cleanup, and keys added
                    // later by another instance of the same class go with it. Values are keyed by
                    // key alone, so a key reused by a different class is removed too.
                    if (activity == act) {
                        Set<String> keysBak = activityKeys.get(activity.getClass());
                        if (keysBak != null) {
                            for (String key : keysBak) {
                                Logger.e("RSLifeCycleStorage--->移除数据：" + key);
                                values.remove(key);
                            }
                        }
                        activityKeys.remove(act.getClass());
                    }
                    super.onActivityDestroyed(act);
                }
            });
        }

        Logger.e("RSLifeCycleStorage--->保存数据：" + key);
        keys.add(key);
        values.put(key, object);
    }

    public void postEvent(Activity activity, String key, Object object) {
        put(activity, key, object);
    }

    public <T> T get(String key) {
        return (T) values.get(key);
    }
}
