package com.app.jianguyu.jiangxidangjianOld.util;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * File helpers of the older screens; the work is done by the current version's FileUtils.
 */
public class FileUtils {

    /** MD5 of the file's content in hex. */
    public static String getMd5(String path) {
        return com.app.jianguyu.jiangxidangjian.util.FileUtils.md5(path);
    }

    /** Size of the file in the unit: 1 bytes, 2 KB, 3 MB, 4 GB (two decimals). */
    public static double getFileSize(String path, int unit) {
        return com.app.jianguyu.jiangxidangjian.util.FileUtils.getFileSize(path, unit);
    }

    public static String getAutoFileSize(String path) {
        return com.app.jianguyu.jiangxidangjian.util.FileUtils.getAutoFileSize(path);
    }

    public static String formatFileSize(long size) {
        return com.app.jianguyu.jiangxidangjian.util.FileUtils.formatFileSize(size);
    }

    public static String formatFileSize(double size) {
        return com.app.jianguyu.jiangxidangjian.util.FileUtils.formatFileSize(size);
    }

    public static String formatSize(long size) {
        return com.app.jianguyu.jiangxidangjian.util.FileUtils.formatSize(size);
    }

    public static String getFileName(String path) {
        return com.app.jianguyu.jiangxidangjian.util.FileUtils.getFileName(path);
    }

    public static String getMimeType(File file) {
        return com.app.jianguyu.jiangxidangjian.util.FileUtils.getMimeType(file);
    }

    /** A picture gets the older screens' own picture icon (they tell pictures from files by it). */
    public static int getFileIconRes(String name) {
        if (com.app.jianguyu.jiangxidangjian.util.FileUtils.getFileType(name) == com.app.jianguyu.jiangxidangjian.util.FileUtils.TYPE_IMAGE) {
            return com.app.jianguyu.jiangxidangjian.R.drawable.old_icon_img;
        }
        return com.app.jianguyu.jiangxidangjian.util.FileUtils.getFileIconRes(name);
    }

    public static int getFileIcon(String name) {
        return com.app.jianguyu.jiangxidangjian.util.FileUtils.getFileIcon(name);
    }

    public static void openFile(File file, Context context) {
        com.app.jianguyu.jiangxidangjian.util.FileUtils.openFile(file, context);
    }

    public static void openFile(String path, Context context) {
        com.app.jianguyu.jiangxidangjian.util.FileUtils.openFile(path, context);
    }

    public static void openFileAtPath(String path, Context context) {
        com.app.jianguyu.jiangxidangjian.util.FileUtils.openFileAtPath(path, context);
    }

    public static void openFile(Context context, File file) {
        openFile(file, context);
    }

    public static void previewImages(List<String> paths, Activity activity, int position) {
        com.app.jianguyu.jiangxidangjian.util.FileUtils.previewImages(paths, activity, position);
    }

    public static void shareImage(String path, Context context) {
        com.app.jianguyu.jiangxidangjian.util.FileUtils.shareImage(path, context);
    }

    public static void shareLocalImage(Context context, String path) {
        com.app.jianguyu.jiangxidangjian.util.FileUtils.shareLocalImage(context, path);
    }

    /** Writes the text to the path; the file, or null when writing failed. */
    public static File writeToFile(String text, String path) {
        return com.app.jianguyu.jiangxidangjian.util.FileUtils.writeToFile(text, path);
    }
}
