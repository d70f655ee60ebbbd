/*
 * Saves a remote image or video into the PATH folder on external storage and tells the view
 * whether it worked. save queues an OkDownload task, kept in task so unSubscribe can cancel it.
 * When the download completes, an image's real format is read from its header and its extension
 * fixed, a media-scan broadcast is sent, and the view gets saveSuc. If the download errors,
 * resetDownload tries again with HttpURLConnection, decodes the response to a bitmap and writes it
 * as a JPEG through saveImageToGallery.
 */
package com.app.jianguyu.jiangxidangjian.photo.browse;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.evverio.component.base.Component;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.AppUtils;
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

public class PhotoBrowerPresenter extends BasePresenter<PhotoBrowseContract.SaveView> {
    /**
     * Folder name under the external storage root, used by both save and saveImageToGallery;
     * because it is public and not final, changing it redirects the next save.
     */
    public static String PATH = "dangjian";
    /**
     * Holds only the most recent download; a second save replaces it, so unSubscribe cancels just
     * that one.
     */
    DownloadTask task;

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        if (task != null) {
            task.cancel();
        }
    }

    public void save(String url, boolean video, boolean longClick) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator
                + PATH;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // A name is prefix + current milliseconds + extension, e.g. prefix "x" at time 123 for an
        // image gives "x123.jpg"; images always start as .jpg and may be renamed later.
        String fileName = AppUtils.getNamePrefix(Component.getContext())
                + System.currentTimeMillis() + (video ? ".mp4" : ".jpg");

        task = new DownloadTask.Builder(url, dir)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();

        task.enqueue(new DownloadListener3() {
            @Override
            protected void started(@NonNull DownloadTask task) {
            }

            @Override
            protected void completed(@NonNull DownloadTask task) {
                if (context != null) {
                    File file = new File(dir + "/" + fileName);
                    if (!video) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds reads only the header, so outMimeType is filled
                        // without allocating pixels; any type other than PNG or GIF keeps the .jpg
                        // name.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getPath(), options);
                        String type = options.outMimeType;
                        if ("image/png".equals(type)) {
                            file = rename(file, "png");
                        } else if ("image/gif".equals(type)) {
                            file = rename(file, "gif");
                        }
                    }

                    // The scan uses the name after any rename, so the gallery indexes the file
                    // under its final path.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    if (view != null) {
                        view.saveSuc(file.getPath(), video, longClick);
                    }
                }
            }

            @Override
            protected void canceled(@NonNull DownloadTask task) {
                if (view != null) {
                    // A cancel, including one from unSubscribe, reaches the view as a failure.
                    view.saveFail(video, longClick);
                }
            }

            @Override
            protected void warn(@NonNull DownloadTask task) {

            }

            @Override
            protected void error(@NonNull DownloadTask task, @NonNull Exception e) {
                // Any download error leads to one more attempt that does not use OkDownload.
                resetDownload(video, url, longClick);
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
            }
        });
    }

    @NonNull
    private File rename(File file, String s) {
        // Replaces everything after the last dot, e.g. ".../p123.jpg" with "png" gives
        // ".../p123.png"; if renameTo fails, the original file is returned.
        int i = file.getPath().lastIndexOf(".");
        String newPath = file.getPath().substring(0, i + 1) + s;
        File newFile = new File(newPath);
        if (file.renameTo(newFile)) {
            return newFile;
        }
        return file;
    }

    private void resetDownload(boolean isVideo, String url, boolean longClick) {
        // The emitter sends one Boolean, which is true only when both the fetch and the JPEG write
        // succeed.
        subscribeOn(Observable.create(subscriber -> {
            Bitmap bitmap = downloadImg(url);
            if (bitmap != null) {
                boolean ret = saveImageToGallery(context, bitmap);
                subscriber.onNext(ret);
            } else {
                subscriber.onNext(false);
            }
        }), new Subscriber() {
            @Override
            public void onNext(Object o) {
                Boolean ret = (Boolean) o;
                if (view != null) {
                    if (ret) {
                        // On this path the view gets the source url as its path argument, not the
                        // saved file's path.
                        view.saveSuc(url, isVideo, longClick);
                    } else {
                        view.saveFail(isVideo, longClick);
                    }
                }
            }


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    public static Bitmap downloadImg(String url) {
        // Returns null if connecting, reading or decoding fails; the finally block disconnects in
        // every case.
        Bitmap bmp = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(6000);//设置超时
            conn.setDoInput(true);
            conn.setUseCaches(false);
            try (InputStream is = conn.getInputStream()) {
                bmp = BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bmp;
    }

    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator
                + PATH;

        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // Unlike save, this name has no prefix, only the current milliseconds.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Writes at JPEG quality 100; the stream is closed here on the normal path, and in the
            // catch block after an IOException.
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // If compress reports failure, the file stays on disk, but no scan is sent and false
            // is returned.
            if (isSuccess) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    public static void notifyMedia(Context context, String fileLatestName, final File file) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Registers the file with MediaStore under fileLatestName; its FileNotFoundException
            // is the only checked failure caught here.
            MediaStore.Images.Media.insertImage(contentResolver, file.getAbsolutePath(), fileLatestName, null);
            Uri contentUri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
            context.sendBroadcast(intent);
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()},
                    new String[]{"image/jpeg"},
                    (path, uri) -> {
                        File file1 = new File(path);
                        boolean result = file1.exists();
                    });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
