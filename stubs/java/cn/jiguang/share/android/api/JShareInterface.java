// Stand-in for JShare (cn.jiguang.share.android.api): no share cloud here. A share goes to the
// platform's own app as a plain ACTION_SEND of the title, text and link; when that app is not
// installed the listener gets onError with "not install app". Listeners are called on the main thread.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import java.util.HashMap;

public class JShareInterface {
    public static final int ERROR_NOT_INSTALLED = 40009;
    private static Context app;

    public static void init(Context context) {
        app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Platform platform = platform(platformName);
        if (app == null || platform == null || !installed(platform.appPackage)) {
            Platform p = platform != null ? platform : new Platform(platformName, null);
            main.post(() -> listener.onError(p, Platform.ACTION_SHARE, ERROR_NOT_INSTALLED, new Throwable("not install app")));
            return;
        }
        // Only title, text and url are sent; the image fields and share type are ignored, unlike
        // JShare, which can share images.
        StringBuilder text = new StringBuilder();
        if (params.text != null) text.append(params.text);
        if (params.url != null && !params.url.isEmpty()) text.append(text.length() > 0 ? "\n" : "").append(params.url);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(platform.appPackage)
                .putExtra(Intent.EXTRA_SUBJECT, params.title).putExtra(Intent.EXTRA_TEXT, text.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(send);
        // onComplete is posted as soon as the intent starts, with an empty map, and onCancel is
        // never called.
        main.post(() -> listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>()));
    }

    private static Platform platform(String name) {
        switch (String.valueOf(name)) {
            case Wechat.Name: return new Wechat();
            case WechatMoments.Name: return new WechatMoments();
            case QQ.Name: return new QQ();
            case QZone.Name: return new QZone();
            case SinaWeibo.Name: return new SinaWeibo();
            default: return null;
        }
    }

    private static boolean installed(String pkg) {
        try {
            app.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
