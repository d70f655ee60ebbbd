package com.app.jianguyu.jiangxidangjian.ui.video.util;

import java.io.File;

/**
 * Deletes a folder with everything in it.
 */
public final class DirectoryDeleter {

    private DirectoryDeleter() {
    }

    /** True when nothing is left at path. */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return !file.exists() || file.delete();
    }
}
