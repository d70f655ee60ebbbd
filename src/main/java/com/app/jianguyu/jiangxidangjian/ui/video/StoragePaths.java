package com.app.jianguyu.jiangxidangjian.ui.video;

import android.os.Environment;

/**
 * Where recorded and cut videos are kept.
 */
public final class StoragePaths {
    public static final String VIDEO_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath();

    private StoragePaths() {
    }
}
