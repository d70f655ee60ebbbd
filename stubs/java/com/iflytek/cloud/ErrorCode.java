// Stand-in for iFlytek MSC (com.iflytek.cloud): result codes of the speech stand-ins.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_ENGINE_NOT_SUPPORTED = 21001;
    public static final int ERROR_ENGINE_INIT_FAIL = 21002;
    public static final int ERROR_ENGINE_BUSY = 21003;
    public static final int ERROR_NO_MATCH = 10118;
}
