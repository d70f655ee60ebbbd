/*
 * Helpers for the web cache: a recursive directory delete and a stream copy that closes both
 * streams.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.cache.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Each subdirectory recurses with the same flag, so when isDeleteRootDir is false the files go
     * but every directory, nested ones too, remains; an empty or missing path does nothing.
     */
    public static void deleteDirs(String path, boolean isDeleteRootDir) {
        if (TextUtils.isEmpty(path))
            return;
        File root = new File(path);
        if (!root.exists())
            return;
        for (File file : root.listFiles()) {
            if (file.isDirectory()) {
                deleteDirs(file.getAbsolutePath(), isDeleteRootDir);
            } else {
                file.delete();
            }
        }
        if (isDeleteRootDir)
            root.delete();
    }

    /**
     * Copies 512 bytes at a time; out is closed even if closing in throws.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[512];
        int read;
        try {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }
}
