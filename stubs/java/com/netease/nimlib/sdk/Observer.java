// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an event listener registered with an observer service.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
