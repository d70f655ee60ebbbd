/*
 * Maps a URL to a MIME type by reducing it to its file extension and looking that up in Android's
 * MimeTypeMap.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.cache.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypeMapUtils {
    public static String getFileExtensionFromUrl(String url) {
        String urlTmp = url.toLowerCase();
        if (!TextUtils.isEmpty(urlTmp)) {
            int fragment = urlTmp.lastIndexOf('#');
            // A '#' or '?' at index 0 is kept, since only positions above 0 are cut.
            if (fragment > 0) {
                urlTmp = urlTmp.substring(0, fragment);
            }

            int query = urlTmp.lastIndexOf('?');
            if (query > 0) {
                urlTmp = urlTmp.substring(0, query);
            }

            int filenamePos = urlTmp.lastIndexOf('/');
            String filename = 0 <= filenamePos ? urlTmp.substring(filenamePos + 1) : urlTmp;

            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    return filename.substring(dotPos + 1);
                }
            }
        }

        return "";
    }

    public static String getMimeTypeFromUrl(String url){
        //根据文件后缀获取mimetype
        MimeTypeMap mimeMap = MimeTypeMap.getSingleton();
        return mimeMap.getMimeTypeFromExtension(getFileExtensionFromUrl(url));
    }

    public static String getMimeTypeFromExtension(String fileExt) {
        //根据文件后缀获取mimetype
        MimeTypeMap mimeMap = MimeTypeMap.getSingleton();
        return mimeMap.getMimeTypeFromExtension(fileExt);
    }
}
