/*
 * Reads a cached response body for a URL from a directory laid out as OkHttp's disk cache lays it
 * out. The entry key is the MD5 hex of the URL; key.0 holds the metadata text and key.1 the body.
 * The metadata is scanned for gzip encoding, and if it is found the body stream is wrapped so
 * callers read decompressed bytes. The caller owns the returned stream and must close it.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.cache.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;

import okio.BufferedSource;
import okio.ByteString;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

public class OKHttpFile {
    private static final int ENTRY_METADATA = 0;
    private static final int ENTRY_BODY = 1;

    public static InputStream getCacheFile(File httpCacheDir,String url) {
        InputStream fileInputStream = null;
        if(TextUtils.isEmpty(url))
            return null;

        String key = ByteString.encodeUtf8(url.toString()).md5().hex();
        File metaDataFile = new File(httpCacheDir.getAbsolutePath(),key+".0");
        File bodyFile = new File(httpCacheDir.getAbsolutePath(),key+".1");

        try {
            // Both entry files must exist; otherwise null is returned, as if nothing were cached.
            if(!metaDataFile.exists() || !bodyFile.exists()) {
                return fileInputStream;
            }


            BufferedReader metaDataInput = new BufferedReader(new FileReader(metaDataFile),1024);
            String line;
            // 读取行
            boolean isGzip = false;
            while ((line = metaDataInput.readLine()) != null) {
                // A line counts only if it contains both "Content-Encoding" and "gzip"; scanning
                // stops at the first match.
                if(!line.contains("Content-Encoding") || !line.contains("gzip")){
                    continue;
                }

                isGzip = true;
                break;
            }
            metaDataInput.close();

            // 输出文件
            fileInputStream = new FileInputStream(bodyFile);
            if (isGzip) {// 处理gzip压缩文件
                Source bs = Okio.source(fileInputStream);
                Source gzipSource = new GzipSource(bs);
                BufferedSource source = Okio.buffer(gzipSource);
                fileInputStream = source.inputStream();
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
            return null;
        }

        return fileInputStream;
    }
}
