/*
 * Lazily allocated string-keyed store that a flow chain shares through its root. A missing key, a
 * stored null and an empty store all yield the default. Reads cast without a check, so a wrong
 * type fails where the caller uses the value.
 */
package com.evverio.component.eventTask.flow;

import java.util.HashMap;

/**
 * 流程链上下文的数据
 */

public class FlowContext {
    private HashMap<String, Object> data;

    public <T> void put(String key, T value) {
        if (data == null) {
            data = new HashMap<>();
        }
        data.put(key, value);
    }
    public <T> T getOrDefault(String key, T defaultValue) {
        if (data == null)
            return defaultValue;
        Object o = data.get(key);
        if (o == null) {
            return defaultValue;
        }
        return (T) o;
    }
    public <T> T get(String key) {
        return getOrDefault(key, null);
    }

    public void clear() {
        if (data != null) {
            data.clear();
        }
    }
}
