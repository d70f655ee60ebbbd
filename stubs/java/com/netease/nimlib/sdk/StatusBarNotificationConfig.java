// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): how new messages are announced in the status bar.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {
    public boolean ring = true;
    public boolean vibrate = true;
    public boolean showBadge = true;
    public Class<? extends android.app.Activity> notificationEntrance;
}
