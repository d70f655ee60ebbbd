/*
 * Groups static Android helpers for storage paths, a logo and a display name picked by the package
 * name, saving and decoding bitmaps, package info, keyboard control, date parsing and formatting,
 * phone masking and dp-to-pixel sizing. Several helpers build on each other: saveUserPhoto writes
 * into the folder from getStorageDir, parseToMillis and normalizeDate go through parseDate, and
 * fitRecyclerHeight sizes rows with dpToPx.
 */
package com.evverio.component.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evverio.component.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    public static String TAG = "JgyUtils";

    /**
     * Twenty-six names whose suffix runs from icon_tag0 to icon_tag25, so index n holds the name
     * ending in n; no method in this class reads the array.
     */
    public static String[] ICON_TAG_NAMES = {
            "com.app.jianguyu.jiangxidangjian.icon_tag0",
            "com.app.jianguyu.jiangxidangjian.icon_tag1",
            "com.app.jianguyu.jiangxidangjian.icon_tag2",
            "com.app.jianguyu.jiangxidangjian.icon_tag3",
            "com.app.jianguyu.jiangxidangjian.icon_tag4",
            "com.app.jianguyu.jiangxidangjian.icon_tag5",
            "com.app.jianguyu.jiangxidangjian.icon_tag6",
            "com.app.jianguyu.jiangxidangjian.icon_tag7",
            "com.app.jianguyu.jiangxidangjian.icon_tag8",
            "com.app.jianguyu.jiangxidangjian.icon_tag9",
            "com.app.jianguyu.jiangxidangjian.icon_tag10",
            "com.app.jianguyu.jiangxidangjian.icon_tag11",
            "com.app.jianguyu.jiangxidangjian.icon_tag12",
            "com.app.jianguyu.jiangxidangjian.icon_tag13",
            "com.app.jianguyu.jiangxidangjian.icon_tag14",
            "com.app.jianguyu.jiangxidangjian.icon_tag15",
            "com.app.jianguyu.jiangxidangjian.icon_tag16",
            "com.app.jianguyu.jiangxidangjian.icon_tag17",
            "com.app.jianguyu.jiangxidangjian.icon_tag18",
            "com.app.jianguyu.jiangxidangjian.icon_tag19",
            "com.app.jianguyu.jiangxidangjian.icon_tag20",
            "com.app.jianguyu.jiangxidangjian.icon_tag21",
            "com.app.jianguyu.jiangxidangjian.icon_tag22",
            "com.app.jianguyu.jiangxidangjian.icon_tag23",
            "com.app.jianguyu.jiangxidangjian.icon_tag24",
            "com.app.jianguyu.jiangxidangjian.icon_tag25"
    };

    public static String getStorageDir(Context context) {
        String dir;
        // Only the exact package name ending in .out gets its own folder; every other package uses
        // the second folder. Both paths end in a slash so a file name can be appended directly.
        if (context.getPackageName().equals("com.app.jianguyu.jiangxidangjian.out")) {
            dir =Environment.getExternalStorageDirectory()+ "/jiangxidangjian_ws/";
        } else {
            dir = Environment.getExternalStorageDirectory() + "/jiangxidangjian/";
        }
        return dir;
    }



    public static void saveUserPhoto(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The file name is the number stored under "userphone" in the "jiangxidangjian"
        // preferences followed by userphoto.jpg, so each stored number has its own file; with no
        // stored number the name is just userphoto.jpg.
        SharedPreferences sharedPreferences = context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        String phone = sharedPreferences.getString("userphone", "");
        String filename = phone + "userphoto.jpg";
        File file = new File(getStorageDir(context), filename);
        if (!file.exists()) {
            // The folder is created first because createNewFile fails when the parent directory is
            // missing; a failure is only printed and the stream below is still attempted,
            // truncating any existing photo.
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //打开文件输出流
        // PNG is lossless, so the quality value 90 has no effect.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            //压缩图片，同时将压缩后的图片输出到文件输出流中
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            //刷新文件输出流
            fileOutputStream.flush();
            //关闭文件输出流
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static Bitmap decodeBitmapFromPath(String path) {
        // Decodes at full size but as RGB_565, which stores 2 bytes per pixel and no alpha, half
        // of ARGB_8888, so transparent areas are lost; BitmapFactory.decodeFile returns null when
        // the file cannot be decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        //1、设置inJustDecodeBounds为false，不只是解析图片的大小
        options.inJustDecodeBounds = false;
        //采样率，最小是1表示不缩放，2表示缩小2倍，即为原来的1/2
        options.inSampleSize = 1;
        //3、设置图片占位方式
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        //4、使用上面的配置解析Bitmap
        return BitmapFactory.decodeFile(path, options);
    }

    //获取版本号3
    public static PackageInfo getPackageInfo3(Context context) {
        // Never returns null: a missing package or a null result gives an empty PackageInfo with
        // unset fields.
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);

            return pi == null ? new PackageInfo() : pi;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }

        return pi == null ? new PackageInfo() : pi;
    }


    public static void hideKeyboard(EditText userInput, Context context) {
        // The keyboard is dismissed through the window token of userInput, so that view must be
        // attached to the window the keyboard belongs to.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(userInput.getWindowToken(), 0);
    }

    public static Date parseDate(String dateStr, String dateFormat) throws ParseException {
        // Uses the device's default locale and time zone; null or whitespace-only input returns
        // null instead of throwing, while text that does not fit the pattern throws
        // ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

        return isNotBlank(dateStr) ? sdf.parse(dateStr) : null;
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static long parseToMillis(String timeStr, String dateFormat) {

        // Blank input and unparseable text both end as 0, which cannot be told apart from the
        // epoch itself.
        Date startDate = null;
        try {
            startDate = parseDate(timeStr, dateFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startDate == null ? 0 : toMillis(startDate);
    }

    public static String formatTime(long textTime, String dateFormat) {
        Date normalizedDate = null;
        try {
            normalizedDate = normalizeDate(textTime, dateFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatDate(normalizedDate, dateFormat);
    }

    public static String formatDate(Date date, String dateFormat) {
        DateFormat dateFormat1 = new SimpleDateFormat(dateFormat);
        String format = dateFormat1.format(date);

        return format;
    }

    public static Date normalizeDate(long textTime, String dateFormat) throws ParseException {
        // Formats then re-parses, so any field the pattern does not print is dropped: with
        // "yyyy-MM-dd" a mid-afternoon timestamp comes back as that day's local midnight.
        String formattedStr = formatDate(new Date(textTime), dateFormat);
        Date date = parseDate(formattedStr, dateFormat);

        return date;
    }

    public static boolean isDigitsOnly(String text) {
        // Scans from the last character; an empty string returns true, and Character.isDigit also
        // accepts digits of other scripts, not only 0-9. text must not be null.
        int length = text.length();
        while (--length >= 0) {
            if (!Character.isDigit(text.charAt(length))) {
                return false;
            }
        }
        return true;
    }

    public static String maskPhoneNumber(String phoneNumber) {
        // Masks the middle four of each run of eleven consecutive digits, so "13812345678" becomes
        // "138****5678"; text without such a run comes back unchanged.
        return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static boolean isNotBlank(String value) {
        return ((value != null) && !("".equals(value.trim())));
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5F);
    }


    public static void showKeyboardDelayed(final View view) {
        // Runs 100 ms later on the view's message queue. Focus is forced first because the input
        // method is shown for the focused view, and everything is skipped if the service is
        // unavailable.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();

                    imm.showSoftInput(view, 0);
                }
            }
        }, 100);
    }

    public static void fitRecyclerHeight(RecyclerView recyclerView, int itemHeight) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || recyclerView.getContext() == null) {
            return;
        }

        int size = adapter.getItemCount();
        // itemHeight is in dp and every row counts as equal: 3 items of 48 dp at density 2 give 3
        // × 96 = 288 px. The view must already have layout params, which are changed in place and
        // set again so a new layout is requested.
        int height = size * dpToPx(recyclerView.getContext(), itemHeight);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = height;
        recyclerView.setLayoutParams(params);
    }


    public static int getLogoResId(Context context) {
        String packageName = "com.app.jianguyu.jiangxidangjian.out";
        // Same exact package check as getStorageDir and getAppName; any other package gets
        // ic_logo.
        if (context.getPackageName().equals(packageName)) {
            return R.mipmap.red_cloud_logo;
        } else {
            return R.mipmap.ic_logo;
        }
    }

    public static String getAppName(Context context) {
        String packageName = "com.app.jianguyu.jiangxidangjian.out";

        if (context.getPackageName().equals(packageName)) {
            return "利民红云";
        } else {
            return "江西党建云";
        }
    }


    public static PackageInfo getPackageInfo(Context context) {
        // Inherits the never-null result of getPackageInfo3.
        return getPackageInfo3(context);
    }

    public static void showKeyboard(EditText editText) {
        showKeyboardDelayed(editText);
    }

    /**
     * Prefix of files the app saves, after its name: "江西党建云_".
     */
    public static String getNamePrefix(Context context) {
        // The prefix follows the package check in getAppName, so it changes with the package the
        // app runs as.
        return getAppName(context) + "_";
    }
}
