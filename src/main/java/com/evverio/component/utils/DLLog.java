/*
 * Logs errors and warnings to logcat and appends each as a line of time, level/tag and content to
 * dllog.txt in the app's files directory. The file write is skipped when there is no application
 * context, and any I/O failure is swallowed.
 */
package com.evverio.component.utils;

import android.content.Context;
import android.util.Log;

import com.evverio.component.base.Component;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Error and warning log: logcat plus a line appended to files/dllog.txt.
 */
public class DLLog {
    private static final String FILE_NAME = "dllog.txt";

    public static void e(String tag, String content) {
        // String.valueOf turns a null content into the text "null" for logcat.
        Log.e(tag, String.valueOf(content));
        write("E", tag, content);
    }

    public static void w(String tag, String content) {
        Log.w(tag, String.valueOf(content));
        write("W", tag, content);
    }

    /**
     * Synchronized so that lines from different threads are appended one at a time.
     */
    private static synchronized void write(String level, String tag, String content) {
        Context context = Component.getContext();
        if (context == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), FILE_NAME), true)) {
            writer.write(time + " " + level + "/" + tag + ": " + content + "\n");
        } catch (Exception ignored) {
        }
    }
}
