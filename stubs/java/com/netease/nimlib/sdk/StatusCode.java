// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the client's login state.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, PWD_ERROR
}
