/*
 * Saves an image or video from a URL into a folder on external storage and tells the media scanner
 * about it. save() starts an okdownload task and keeps it so that unSubscribe can cancel it. When
 * it completes, images whose header says PNG or GIF are renamed to that extension, and the view
 * receives the saved path. If the download errors, resetDownload fetches the URL again with
 * HttpURLConnection, decodes it as a bitmap and writes it out as a JPEG through
 * saveImageToGallery. notifyMedia is a separate helper that inserts a file into MediaStore and
 * scans it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.contract.SaveContract;
import com.evverio.component.mvp.BasePresenter;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;

/**
 * The view receives saveSuc or saveFail, each with the video and load flags passed to save().
 */
public class PhotoBrowerPresenter extends BasePresenter<SaveContract.SaveView> {

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        // Cancels the current download when the presenter unsubscribes; only the last task started
        // by save() is held.
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Name of the folder under the external storage root where every saved file is written.
     */
    public static String PATH = "dangjian";

    public void save(final String url, final boolean video, final boolean load) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + PATH;
        final File dir = new File(path);
        if (!dir.exists()) {
            // mkdir creates only the last folder, and its result is ignored, so a failure shows up
            // later as a download or write error.
            dir.mkdir();
        }
        // Example name: the app name followed by the current milliseconds and ".jpg" or ".mp4";
        // images keep ".jpg" until the completed callback checks their real type.
        final String fileName = context.getString(R.string.appName) + System.currentTimeMillis() + (video ? ".mp4" : ".jpg");
        // Progress callbacks are limited to one every 30 ms. A file already marked complete is
        // downloaded again rather than skipped.
        task = new DownloadTask.Builder(url, dir)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();
        task.enqueue(new DownloadListener3() {
            @Override
            protected void error(@NonNull DownloadTask task, @NonNull Exception e) {
                // Any download error falls back to the bitmap path, even for videos, which then
                // cannot decode and end in saveFail.
                resetDownload(video, url, load);
            }

            @Override
            protected void started(@NonNull DownloadTask task) {

            }

            @Override
            protected void completed(@NonNull DownloadTask task) {
                if (context != null) {
                    File file = new File(dir + "/" + fileName);
                    if (!video) {
                        BitmapFactory.Options optionsFile = new BitmapFactory.Options();
                        // inJustDecodeBounds reads only the header, so the MIME type is found
                        // without loading the pixels.
                        optionsFile.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getPath(), optionsFile);
                        String mimeType = optionsFile.outMimeType;
                        if ("image/png".equals(mimeType)) {
                            file = rename(file, "png");
                        } else if ("image/gif".equals(mimeType)) {
                            file = rename(file, "gif");
                        }
                    }
                    // Asks the media scanner to index the saved file so it shows up in gallery
                    // apps.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(file));
                    context.sendBroadcast(intent);
                    if (view != null) {
                        view.saveSuc(file.getPath(), video, load);
                    }
                }
            }

            @Override
            protected void canceled(@NonNull DownloadTask task) {
                if (view != null) {
                    view.saveFail(video, load);
                }
            }

            @Override
            protected void warn(@NonNull DownloadTask task) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {

            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }
        });
    }

    @NonNull
    private File rename(File file, String type) {
        String toPath = file.getPath();
        int index = toPath.lastIndexOf(".");
        toPath = toPath.substring(0, index + 1);
        toPath += type;
        File newFile = new File(toPath);
        if (file.renameTo(newFile)) {
            return newFile;
        } else {
            return file;
        }
    }

    /**
     * Replaced by each save() call.
     */
    DownloadTask task;

    /**
     * Runs the download and the save inside one Observable and emits a single boolean. The view
     * gets saveSuc with the original URL, not a file path, when saving worked, and saveFail
     * otherwise.
     */
    private void resetDownload(final boolean video, final String url, final boolean load) {
        subscribeOn(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                Bitmap bitmap = downloadImg(url);
                boolean saved = false;
                if (bitmap != null) {
                    saved = saveImageToGallery(context, bitmap);
                }
                subscriber.onNext(saved);
            }
        }), new Subscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (view != null) {
                    if (aBoolean) {
                        view.saveSuc(url, video, load);
                    } else {
                        view.saveFail(video, load);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Sets a 6-second connect timeout and no read timeout. Any exception is printed and null is
     * returned, as is a stream BitmapFactory cannot decode; the connection is always disconnected.
     */
    public static Bitmap downloadImg(String url) {
        Bitmap bm = null;
        HttpURLConnection conn = null;
        try {
            URL iconUrl = new URL(url);
            conn = (HttpURLConnection) iconUrl.openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            try (InputStream is = conn.getInputStream()) {
                bm = BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bm;
    }

    /**
     * 保存图片到图库并更新图库
     *
     * @param context，上下文对象
     * @param bmp，需要保存的图片
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + PATH;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // 生成图片文件名
        String fileName = System.currentTimeMillis() + ".jpg";
        // 保存图片
        File file = new File(dir, fileName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            boolean result = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            if (result) {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    /**
     * 生成的图片回到图库
     *
     * @param context，上下文对象
     * @param path，图片在图库中的名称
     * @param imgFile，生成的图片
     */
    public static void notifyMedia(Context context, String path, File imgFile) {
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), imgFile.getAbsolutePath(), path, null);
            Uri uri = Uri.fromFile(imgFile);
            //通知图库更新
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            String[] paths = new String[]{imgFile.getPath()};
            String[] types = new String[]{"image/jpeg"};
            MediaScannerConnection.scanFile(context, paths, types, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    File f = new File(path);
                    boolean result = f.exists();
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
