// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the options NIMClient.init takes (the stand-in reads none).
package com.netease.nimlib.sdk;

public class SDKOptions {
}
