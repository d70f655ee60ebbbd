// Stand-in for the WeChat SDK's request and answer kinds (com.tencent.mm.opensdk.constants.ConstantsAPI):
// only the payment's, the one kind the app asks of WeChat.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
