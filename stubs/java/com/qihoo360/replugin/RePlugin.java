// Stand-in for RePlugin (com.qihoo360.replugin): no plug-in class loader here. A plug-in APK is
// "installed" by reading its package info and keeping a copy in the app's files; its screens and
// services start only if the system can resolve them. The video meeting plug-ins it carries are
// stand-ins too (plugins.video).
package com.qihoo360.replugin;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class RePlugin {
    private static Context context;
    private static RePluginConfig config = new RePluginConfig();

    public static PluginInfo install(String path) {
        RePluginEventCallbacks cb = config.eventCallbacks;
        PackageManager pm = context.getPackageManager();
        PackageInfo pkg = pm.getPackageArchiveInfo(path, config.verifySign ? PackageManager.GET_SIGNATURES : 0);
        if (pkg == null) {
            if (cb != null) cb.onInstallPluginFailed(path, RePluginEventCallbacks.InstallResult.READ_PKG_INFO_FAIL);
            return null;
        }
        // Here only the first signature has to match the host's; RePlugin itself checks the APK
        // against the signatures registered with addCertSignature.
        if (config.verifySign && !sameSigner(pm, pkg)) {
            if (cb != null) cb.onInstallPluginFailed(path, RePluginEventCallbacks.InstallResult.VERIFY_SIGN_FAIL);
            return null;
        }
        File target = apkFile(pkg.packageName);
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            if (cb != null) cb.onInstallPluginFailed(path, RePluginEventCallbacks.InstallResult.COPY_APK_FAIL);
            return null;
        }
        prefs().edit().putInt(pkg.packageName, pkg.versionCode).apply();
        PluginInfo info = new PluginInfo(pkg.packageName, target);
        if (cb != null) cb.onInstallPluginSucceed(info);
        return info;
    }

    public static boolean uninstall(String name) {
        prefs().edit().remove(name).apply();
        return apkFile(name).delete();
    }

    public static boolean isPluginInstalled(String name) {
        return context != null && prefs().contains(name) && apkFile(name).exists();
    }

    public static int getPluginVersion(String name) {
        return isPluginInstalled(name) ? prefs().getInt(name, -1) : -1;
    }

    public static PluginInfo getPluginInfo(String name) {
        return isPluginInstalled(name) ? new PluginInfo(name, apkFile(name)) : null;
    }

    /**
     * Here this only checks that the plug-in is installed, whereas RePlugin's preload loads the
     * plug-in's code ahead of use.
     */
    public static boolean preload(String name) {
        return isPluginInstalled(name);
    }

    public static Intent createIntent(String pluginName, String className) {
        return new Intent().setComponent(new ComponentName(pluginName, className));
    }

    public static boolean startActivity(Context context, Intent intent) {
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    private static boolean sameSigner(PackageManager pm, PackageInfo pkg) {
        try {
            PackageInfo host = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return pkg.signatures != null && host.signatures != null && pkg.signatures.length > 0
                    && host.signatures.length > 0 && pkg.signatures[0].equals(host.signatures[0]);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("replugin_plugins", Context.MODE_PRIVATE);
    }

    private static File apkFile(String name) {
        return new File(context.getDir("plugins", Context.MODE_PRIVATE), name + ".apk");
    }

    /** The host application's hooks. */
    public static class App {
        public static void attachBaseContext(Application app, RePluginConfig cfg) {
            context = app;
            config = cfg == null ? new RePluginConfig() : cfg;
        }

        /** The video meeting plug-ins the host carries start and register their CC components. */
        public static void onCreate() {
            plugins.video.VideoPlugin.registerAll();
        }

        /**
         * This hook and the two below do nothing here; RePlugin forwards them to its loaded
         * plug-ins.
         */
        public static void onTrimMemory(int level) {
        }

        public static void onLowMemory() {
        }

        public static void onConfigurationChanged(Configuration config) {
        }
    }
}
