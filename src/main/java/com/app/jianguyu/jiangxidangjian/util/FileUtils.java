/*
 * Groups static helpers for files. Names map to lower-case extensions, then to server kinds
 * (TYPE_*), then to icons. Sizes are summed recursively over folders and shown in binary units.
 * Opening, picking, sharing and media scanning go through Intents, using FileProvider content URIs
 * from Android N on. Many public methods only forward to another under a different name or
 * argument order. Most failures end in a toast, a null, 0 or a fallback value rather than an
 * exception.
 */
package com.app.jianguyu.jiangxidangjian.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.text.ext.UrlHashHelper;
import com.evverio.component.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * File names, kinds, sizes and opening files with other apps.
 */
public final class FileUtils {

    /** File kinds as the server stores them in a file's type (151401 is an image). */
    public static final int TYPE_IMAGE = 151401, TYPE_WORD = 151402, TYPE_EXCEL = 151403, TYPE_PPT = 151404,
            TYPE_PDF = 151405, TYPE_TXT = 151406, TYPE_VIDEO = 151407, TYPE_AUDIO = 151408, TYPE_OTHER = 151409;
    /** Size units of getFileSize. */
    public static final int SIZE_B = 1, SIZE_KB = 2, SIZE_MB = 3, SIZE_GB = 4;
    /**
     * Used by selectFile; onActivityResult must compare against this code.
     */
    public static final int REQUEST_SELECT_FILE = 1;

    private FileUtils() {
    }

    /** The extension in lower case, without the dot; "" when there is none. */
    public static String getFileExtension(String name) {
        if (name == null) return "";
        // The dot must follow the last slash: "dir.v2/readme" gives "". A trailing dot also gives
        // "". "A.JPG" gives "jpg", and "a.tar.gz" gives "gz".
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        return dot <= slash || dot == name.length() - 1 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static String getExtension(String name) {
        return getFileExtension(name);
    }

    public static String getFileName(String path) {
        if (path == null) return "";
        // With no slash, lastIndexOf is -1 and the whole text is returned; a trailing slash gives
        // "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The kind (TYPE_*) of a file name or path, from its extension. */
    public static int getFileType(String name) {
        // getFileExtension returns "" for null or no extension rather than null, so the switch
        // goes to TYPE_OTHER.
        switch (getFileExtension(name)) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return TYPE_IMAGE;
            case "doc": case "docx": case "wps":
                return TYPE_WORD;
            case "xls": case "xlsx":
                return TYPE_EXCEL;
            case "ppt": case "pptx":
                return TYPE_PPT;
            case "pdf":
                return TYPE_PDF;
            case "txt":
                return TYPE_TXT;
            case "mp4": case "3gp": case "avi": case "mov": case "mkv":
                return TYPE_VIDEO;
            case "mp3": case "wav": case "aac": case "amr": case "m4a":
                return TYPE_AUDIO;
            default:
                return TYPE_OTHER;
        }
    }

    public static boolean isImage(String name) {
        return getFileType(name) == TYPE_IMAGE;
    }

    /** Images other than gif are compressed before upload. */
    public static boolean isCompressible(String name) {
        // Gif is left out of compression.
        return isImage(name) && !"gif".equals(getFileExtension(name));
    }

    public static boolean needsCompression(String path) {
        // The file must also exist on disk.
        return isCompressible(path) && new File(path).exists();
    }

    /** The icon of a file kind (TYPE_*). */
    public static int getFileIcon(int type) {
        // Only six kinds have their own icon; video, audio and other share the unknown icon.
        switch (type) {
            case TYPE_IMAGE: return R.drawable.ic_img_default;
            case TYPE_WORD: return R.drawable.ic_flie_word;
            case TYPE_EXCEL: return R.drawable.ic_file_excel;
            case TYPE_PPT: return R.drawable.ic_flie_ppt;
            case TYPE_PDF: return R.drawable.ic_file_pdf;
            case TYPE_TXT: return R.drawable.ic_file_txt;
            default: return R.drawable.ic_file_unknown;
        }
    }

    /** The icon of a file extension ("pdf") or name. */
    public static int getFileIcon(String extOrName) {
        // A bare extension gets a dot so the extension lookup finds it: "pdf" becomes ".pdf", then
        // TYPE_PDF. extOrName must not be null.
        return getFileIcon(getFileType(extOrName.contains(".") ? extOrName : "." + extOrName));
    }

    public static int getFileIconRes(int type) {
        return getFileIcon(type);
    }

    public static int getFileIconRes(String extOrName) {
        return getFileIcon(extOrName);
    }

    public static int getFileTypeIcon(int type) {
        return getFileIcon(type);
    }

    public static int getFileIconResId(String name) {
        return getFileIcon(getFileType(name));
    }

    /** "512B", "1.50KB", "2.00MB", "1.00GB". */
    public static String formatFileSize(long size) {
        // Binary thresholds: 1536 gives "1.50KB". The pattern uses the default locale's symbols,
        // so the decimal mark may differ.
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return df.format(size / 1024.0) + "KB";
        if (size < 1024L * 1024 * 1024) return df.format(size / 1048576.0) + "MB";
        return df.format(size / 1073741824.0) + "GB";
    }

    public static String formatFileSize(double size) {
        // Truncated toward zero, so 1023.9 gives "1023B".
        return formatFileSize((long) size);
    }

    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    public static String formatSize(double size) {
        return formatFileSize((long) size);
    }

    /** The size of a file, or of all files under a folder, in the unit sizeType (SIZE_*). */
    public static double getFileSize(String path, int sizeType) {
        // Folders are summed recursively; a missing path gives 0.
        long bytes = sizeOf(new File(path));
        double size;
        switch (sizeType) {
            case SIZE_KB: size = bytes / 1024.0; break;
            case SIZE_MB: size = bytes / 1048576.0; break;
            case SIZE_GB: size = bytes / 1073741824.0; break;
            // Any unknown sizeType is treated as bytes.
            default: size = bytes;
        }
        // Rounds to two decimals through text. Root symbols keep '.' as the separator so
        // parseDouble accepts it. For example, 1,500,000 bytes in MB is 1.4305…, which becomes
        // 1.43.
        return Double.parseDouble(new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(size));
    }

    public static double getFileSizeKb(String path, int sizeType) {
        return getFileSize(path, sizeType);
    }

    public static String getAutoFileSize(String path) {
        return formatFileSize(sizeOf(new File(path)));
    }

    public static String getFileSizeText(String path) {
        return getAutoFileSize(path);
    }

    private static long sizeOf(File file) {
        if (file.isDirectory()) {
            long size = 0;
            // listFiles can return null for an unreadable folder, which then counts as 0.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) size += sizeOf(child);
            }
            return size;
        }
        // A missing file counts as 0.
        return file.exists() ? file.length() : 0;
    }

    /** MD5 (hex) of the file's bytes; of the path itself when the file cannot be read. */
    public static String md5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) digest.update(buffer, 0, n);
            // %032x pads with leading zeros, which BigInteger drops.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            // The fallback is UrlHashHelper.hash of the path text, so unreadable files still get a
            // value, but it does not come from their content.
            return UrlHashHelper.hash(path);
        }
    }

    public static boolean isFileExist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** A path on this device rather than a URL. */
    public static boolean isLocalPath(String path) {
        return path != null && !path.isEmpty() && !path.startsWith("http://") && !path.startsWith("https://");
    }

    public static String getMimeType(File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(file.getName()));
        return type == null ? "*/*" : type;
    }

    private static Uri uriOf(Context context, File file) {
        // From N on a content URI is used. The authority, package name plus ".FileProvider", must
        // match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        }
        return Uri.fromFile(file);
    }

    /** Opens the file with an app that can view its kind. */
    public static void openFile(File file, Context context) {
        // A missing file shows a toast and no Intent is sent.
        if (file == null || !file.exists()) {
            ToastUtils.showToast(context, "文件不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the viewer; the read grant lets it open the
        // content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uriOf(context, file), getMimeType(file));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "没有可以打开该文件的应用");
        }
    }

    public static void openFile(String path, Context context) {
        openFile(path == null ? null : new File(path), context);
    }

    public static void open(File file, Context context) {
        openFile(file, context);
    }

    public static void openFilePath(String path, Context context) {
        openFile(path, context);
    }

    public static void openFileByPath(String path, Context context) {
        openFile(path, context);
    }

    public static void openFileAtPath(String path, Context context) {
        openFile(path, context);
    }

    public static void openWithApp(Context context, File file) {
        openFile(file, context);
    }

    /** Lets the user pick any file; the result comes to onActivityResult with REQUEST_SELECT_FILE. */
    public static void selectFile(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Wraps the picker in a chooser so the user picks the source app.
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_SELECT_FILE);
    }

    public static void previewImages(List<String> paths, Activity activity, int position) {
        // Opens the photo browser at the given position in the list.
        PhotoBrowseActivity.start(activity, PhotoBrowseInfo.create(paths, null, position));
    }

    /** Makes a saved file visible to the gallery. */
    public static void scanFile(String path, Context context) {
        // Asks the media scanner to index the file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    public static void shareImage(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Uses the same URI scheme as openFile, but this method has no existence check and no
        // catch for a missing app.
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(context, new File(path)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享图片"));
    }

    public static void shareLocalImage(Context context, String path) {
        shareImage(path, context);
    }

    /** Writes the text to the path; the file, or null when it could not be written. */
    public static File writeTextToFile(String text, String path) {
        File file = new File(path);
        // FileWriter replaces any existing content and uses the default charset; an I/O failure
        // returns null.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File writeToFile(String text, String path) {
        return writeTextToFile(text, path);
    }
}
