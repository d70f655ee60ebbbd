// Stand-in for the WeChat SDK's request (com.tencent.mm.opensdk.modelbase.BaseReq): a request names its
// kind (ConstantsAPI).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
