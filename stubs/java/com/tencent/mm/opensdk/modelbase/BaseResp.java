// Stand-in for the WeChat SDK's answer (com.tencent.mm.opensdk.modelbase.BaseResp): its kind
// (ConstantsAPI) and WeChat's code (0 done, below 0 not done).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
