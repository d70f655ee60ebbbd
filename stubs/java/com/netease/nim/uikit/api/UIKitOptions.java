// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.api): UIKit settings given to NimUIKit.init.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
    public boolean enableTeamManagerRevokeMsg = true;
    /** Longest voice recording, in seconds. */
    public int audioRecordMaxTime = 120;
}
