// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the result codes the stand-in answers with.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    /** Wrong account or token. */
    int RES_EUIDPASS = 302;
    /** Not allowed (not a member, not logged in). */
    int RES_FORBIDDEN = 403;
    int RES_ENONEXIST = 404;
    int RES_EXCEPTION = 1000;
}
