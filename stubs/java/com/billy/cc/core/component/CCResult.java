// Stand-in for CC (com.billy.cc.core.component): the result of a component call, a success flag,
// an error message and a map of data.
package com.billy.cc.core.component;

import java.util.HashMap;
import java.util.Map;

public class CCResult {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR_BUSINESS = 1;
    public static final int CODE_ERROR_NO_COMPONENT_FOUND = -5;
    public static final int CODE_ERROR_UNSUPPORTED_ACTION_NAME = -12;
    public static final int CODE_ERROR_NULL_RESULT = -3;
    public static final int CODE_ERROR_EXCEPTION_RESULT = -4;
    public static final int CODE_ERROR_TIMEOUT = -9;

    private boolean success;
    private int code = CODE_ERROR_NULL_RESULT;
    private String errorMessage;
    private Map<String, Object> dataMap = new HashMap<>();

    public static CCResult success() {
        CCResult r = new CCResult();
        r.success = true;
        r.code = CODE_SUCCESS;
        return r;
    }

    public static CCResult success(String key, Object value) {
        return success().addData(key, value);
    }

    public static CCResult error(String message) {
        return error(CODE_ERROR_BUSINESS, message);
    }

    public static CCResult errorUnsupportedActionName() {
        return error(CODE_ERROR_UNSUPPORTED_ACTION_NAME, "unsupported action name");
    }

    static CCResult error(int code, String message) {
        CCResult r = new CCResult();
        r.code = code;
        r.errorMessage = message;
        return r;
    }

    public CCResult addData(String key, Object value) {
        dataMap.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getDataItem(String key) {
        return (T) dataMap.get(key);
    }

    public <T> T getDataItem(String key, T defaultValue) {
        T value = getDataItem(key);
        return value == null ? defaultValue : value;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Map<String, Object> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, Object> dataMap) {
        this.dataMap = dataMap == null ? new HashMap<>() : dataMap;
    }

    @Override
    public String toString() {
        return "CCResult{success=" + success + ", code=" + code + ", errorMessage=" + errorMessage + ", data=" + dataMap + "}";
    }
}
