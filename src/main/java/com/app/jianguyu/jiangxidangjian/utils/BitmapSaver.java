/*
 * Writes a bitmap as a JPEG into a folder on external storage, then makes it visible to the
 * gallery. It first inserts the file into the media store; if that returns nothing, it scans the
 * file and broadcasts the scanned uri. The return value reports only whether compression
 * succeeded.
 */
package com.app.jianguyu.jiangxidangjian.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    public static boolean saveBitmap(Context context, Bitmap bitmap) {

        final String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dangjian";

        File appDir = new File(root);
        if (!appDir.exists()) {
            // mkdir creates only the last directory level, and its result is not checked; a failed
            // create surfaces as an IOException when the stream opens, and the method then returns
            // false.
            appDir.mkdir();
        }
        // The current time in milliseconds keeps names distinct for saves made in different
        // milliseconds.
        String fileName = "Party_98" + System.currentTimeMillis() + ".jpg";

        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            final boolean[] isSuccess;
            try {
                // Quality 100 is the highest JPEG setting; the finally block closes the stream
                // even when compression throws.
                isSuccess = new boolean[]{bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)};
                fos.flush();
            } finally {
                fos.close();
            }

            if (isSuccess[0]) {
                // 通知图库更新
                String inserted = null;
                try {
                    inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // A null from insertImage means the media store did not take the image, so the
                // file is scanned instead, and the scanner's callback broadcasts the resulting
                // uri.
                if (inserted == null) {
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, (path, uri) -> notifyMediaScanner(context, path, uri));
                }
            }


            // Returns true once compression succeeds, even if both gallery updates fail.
            return isSuccess[0];
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private static void notifyMediaScanner(Context context, String path, Uri uri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
    }
}
