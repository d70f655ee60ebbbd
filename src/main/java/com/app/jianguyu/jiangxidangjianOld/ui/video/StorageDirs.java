/*
 * Defines the three folder paths under external storage where the video screens keep recorded
 * video, pictures and trimmed clips.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.video;

import android.os.Environment;

public class StorageDirs {
    //视频文件保存路径
    public static String videoDir = Environment.getExternalStorageDirectory() + "/江西党建云/video/";
    //图片文件保存路径
    public static String pictureDir = Environment.getExternalStorageDirectory() + "/江西党建云/picture/";
    //裁剪输出目录
    public static String editDir = Environment.getExternalStorageDirectory() + "/江西党建云/edit/";
}
