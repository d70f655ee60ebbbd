// Stand-in for iFlytek MSC (com.iflytek.cloud): engine start-up outcome, ErrorCode.SUCCESS or an error.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
