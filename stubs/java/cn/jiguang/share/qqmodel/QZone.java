// Stand-in for JShare (cn.jiguang.share.qqmodel): the QZone share target.
package cn.jiguang.share.qqmodel;

import cn.jiguang.share.android.api.Platform;

public class QZone extends Platform {
    public static final String Name = "QZone";

    public QZone() {
        super(Name, "com.tencent.mobileqq");
    }
}
