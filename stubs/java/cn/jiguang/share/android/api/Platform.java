// Stand-in for JShare (cn.jiguang.share.android.api): a share target, named, with the package of
// the app that does the sharing.
package cn.jiguang.share.android.api;

public class Platform {
    public static final int SHARE_WEBPAGE = 3;
    public static final int ACTION_SHARE = 9;

    private final String name;
    final String appPackage;

    protected Platform(String name, String appPackage) {
        this.name = name;
        this.appPackage = appPackage;
    }

    public String getName() {
        return name;
    }
}
