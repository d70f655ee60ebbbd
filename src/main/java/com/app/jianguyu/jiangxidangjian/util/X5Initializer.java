/*
 * Starts the Tencent X5 web engine through QbSdk and retries after a cleanup when the SDK reports
 * it can't load. initX5 registers logging callbacks and starts environment init; only a success
 * report from onViewInitFinished sets x5Ready, so after a failure a later call tries again.
 * checkX5Availability deletes two folders on external storage when either SDK check fails, then
 * calls initX5.
 */
package com.app.jianguyu.jiangxidangjian.util;

import android.os.Environment;

import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.ui.video.util.DirectoryDeleter;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

public class X5Initializer {
    private static boolean x5Ready;

    public static void initX5() {
        if (x5Ready) return;
        try {
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean arg0) {
                    //x5內核初始化完成的回调，为true表示x5内核加载成功
                    Logger.d("QbSdk onViewInitFinished is " + arg0);
                    // The flag is written from the SDK callback, so it stays false until init
                    // finishes, and calls made before then start init again.
                    x5Ready = arg0;
                }

                @Override
                public void onCoreInitFinished() {
                }
            };

            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int i) {
                    //tbs内核下载完成回调
                    Logger.d("QbSdk onDownloadFinish is " + i);
                }

                @Override
                public void onInstallFinish(int i) {
                    Logger.d("QbSdk onInstallFinish is " + i);
                }

                @Override
                public void onDownloadProgress(int i) {
                    //tbs内核下载进度回调
                    Logger.d("QbSdk onDownloadProgress is " + i);
                }
            });
            // Lets the SDK download its core over mobile data, not only over Wi-Fi.
            QbSdk.setDownloadWithoutWifi(true);

            //x5内核初始化接口
            QbSdk.initX5Environment(BaseApplication.getAppContext(), cb);
        } catch (Exception e) {
        }
    }

    /**
     * 检查x5是否可用
     */
    public static void checkX5Availability() {
        try {
            boolean third = QbSdk.canLoadX5FirstTimeThirdApp(BaseApplication.getAppContext());
            boolean failure = QbSdk.canLoadX5(BaseApplication.getAppContext());
            if (!third || !failure) {
                String backupPath = Environment.getExternalStorageDirectory() + "/Tencent/tbs/backup";
                DirectoryDeleter.delete(backupPath);
                String backup = Environment.getExternalStorageDirectory() + "/tbs";
                DirectoryDeleter.delete(backup);
                // Returns at once without re-initialising when x5Ready is already true.
                initX5();
            }
        } catch (Exception e) {
            Logger.d("X5WebInitCompact onFailure", new Object[0]);
        }
    }
}
