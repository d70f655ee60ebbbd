// Stand-in for RePlugin (com.qihoo360.replugin.model): an installed plug-in, its name (the APK's
// package) and its stored APK.
package com.qihoo360.replugin.model;

import java.io.File;

public class PluginInfo {
    private final String name;
    private final File apkFile;

    public PluginInfo(String name, File apkFile) {
        this.name = name;
        this.apkFile = apkFile;
    }

    public String getName() {
        return name;
    }

    public File getApkFile() {
        return apkFile;
    }
}
