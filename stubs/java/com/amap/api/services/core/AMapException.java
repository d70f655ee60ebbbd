// Stand-in for AMap search (served jar com.amap.api:search 6.9.2 needs a host this machine cannot reach): a search outcome.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    private final int errorCode;

    /** A search that succeeded. */
    public AMapException() {
        this.errorCode = CODE_AMAP_SUCCESS;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
