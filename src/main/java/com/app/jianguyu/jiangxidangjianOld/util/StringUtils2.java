package com.app.jianguyu.jiangxidangjianOld.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.evverio.component.base.Component;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.view.portrait.CircleImageView;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeMessage;
import com.app.jianguyu.jiangxidangjianOld.views.webview.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * String, date and app-info helpers of the older version.
 */
public class StringUtils2 {

    public static boolean isNotEmpty(String s) {
        return s != null && s.trim().length() > 0 && !"null".equals(s);
    }

    public static boolean isEmpty(String s) {
        return !isNotEmpty(s);
    }

    public static boolean isValidString(String s) {
        return isNotEmpty(s);
    }

    public static boolean hasText(String s) {
        return isNotEmpty(s);
    }

    /** A time sent as text: milliseconds are formatted with the pattern, any other text is kept as it is. */
    public static String formatTime(String time, String pattern) {
        return time != null && time.matches("\\d+") ? formatTime(Long.parseLong(time), pattern) : time;
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** A coordinate sent as text: a number other than 0. */
    public static boolean isValidCoordinate(String s) {
        try {
            return isNotEmpty(s) && Double.parseDouble(s) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A count as shown in the statistics lists. */
    public static String formatCount(int count) {
        return String.valueOf(count);
    }

    /** Shows (or hides) the view now and turns it back after millis. */
    public static void showForDuration(View view, boolean show, int millis) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        view.postDelayed(() -> view.setVisibility(show ? View.GONE : View.VISIBLE), millis);
    }

    public static String formatDate(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    /** The time of the text in the pattern, or 0 when it does not parse. */
    public static long parseTime(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** True when the text holds a character outside the Basic Multilingual Plane or a symbol such as an emoji. */
    public static boolean containsEmoji(String s) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) return true;
        }
        return false;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public static String getAppName() {
        return Component.getContext().getString(R.string.app_name);
    }

    public static int getAppIcon() {
        return Component.getContext().getApplicationInfo().icon;
    }

    public static int getDialogIcon() {
        return getAppIcon();
    }

    /** Folder under external storage: the ".out" package keeps its files apart. */
    public static String getDirName(Context context) {
        return "com.app.jianguyu.jiangxidangjian.out".equals(context.getPackageName()) ? "jiangxidangjian_ws" : "jiangxidangjian";
    }

    public static String getDownloadDirName(Context context) {
        return getDirName(context);
    }

    public static String getAppDirName(Context context) {
        return getDirName(context);
    }

    /** Keeps the user's head image address for the screens that show it. */
    public static void saveFileUrl(Context context, String url) {
        context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE).edit().putString("userheader", url).apply();
    }

    /** The notices kept for the signed-in user (see MyJPushReceiver), newest last. */
    public static List<NoticeMessage> loadNoticeList(Context context) {
        String phone = context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE).getString("userphone", "");
        String json = context.getSharedPreferences("jxdangjian_notice_" + phone, Context.MODE_PRIVATE).getString("notice", "");
        List<NoticeMessage> list = TextUtils.isEmpty(json) ? null
                : new Gson().fromJson(json, new TypeToken<List<NoticeMessage>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** Same list as loadNoticeList. */
    public static List<NoticeMessage> loadNotices(Context context) {
        return loadNoticeList(context);
    }

    /** Xiaomi launchers badge from the notifications, so no count is set there. */
    public static boolean isBadgeUnsupported() {
        return isMiui();
    }

    public static Bitmap getBitmap(String path) {
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    private static File headerFile(Context context) {
        return new File(context.getFilesDir(), "user_header.png");
    }

    /** Keeps the user's head image on this device. */
    public static void saveLocalBitmap(Context context, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(headerFile(context))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The head image kept by saveLocalBitmap, or null. */
    public static Bitmap getLocalBitmap(Context context) {
        File f = headerFile(context);
        return f.exists() ? BitmapFactory.decodeFile(f.getPath()) : null;
    }

    public static Bitmap getUserHeaderBitmap(Context context) {
        return getLocalBitmap(context);
    }

    /**
     * Shows the signed-in user's head image: the kept bitmap once an upload succeeded, else the
     * "userheader" URL with the user's name.
     */
    public static void loadUserPortrait(Context context, CircleImageView view) {
        Bitmap bitmap = getUserHeaderBitmap(context);
        if (bitmap != null && SpUtils.getBoolean2(context, "userHeaderSuccess", false)) {
            view.setImageBitmap(bitmap);
        } else {
            view.setUserInfo(SpUtils.getStringOrDefault(context, "userheader", ""),
                    UserSessionManager.getInstance().getUserName(), UserSessionManager.getInstance().getSex() == 0);
        }
    }

    /** Shows the kept head image, or loads the saved head image address. */
    public static void loadHeadImage(Context context, ImageView view) {
        Bitmap bitmap = getLocalBitmap(context);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            Glide.with(context).load(context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE).getString("userheader", "")).into(view);
        }
    }

    public static void loadAvatar(Context context, ImageView view) {
        loadHeadImage(context, view);
    }

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** True when the named activity is this app's start screen. */
    public static boolean isTopActivity(String className) {
        Context context = Component.getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch != null && launch.getComponent() != null && launch.getComponent().getClassName().equals(className);
    }

    /** Message of a server error code; "未知原因" for codes without one. */
    public static String getErrorMessage(int code) {
        switch (code) {
            case 99: return "网络不可用，请检查网络设置";
            case 1: return "该账号不存在";
            case 2: return "该账号存在异常，无法登录";
            case 3: return "该账号未激活，无法登录";
            case 4: return "单位不存在";
            case 5: return "密码错误";
            case 6: return "参数异常";
            case 7: return "该Token不存在，请重新登录！";
            case 8: return "该Token已经过期，请重新登录！";
            case 9: return "发送短信失败";
            case 10: return "短信验证码未过期";
            case 11: return "角色信息错误";
            case 13: return "该手机号无对应有效验证码";
            case 14: return "验证码错误";
            case 15: return "无权限";
            case 16: return "党组织信息错误";
            case 17: return "党组织已经注销";
            case 28: return "用户名错误";
            case 30: return "Jee频道未回返内容";
            default: return "未知原因";
        }
    }

    /** Tells the user a request failed: no network, or the server did not take it. */
    public static void handleError(Context context) {
        ToastUtils.showToast(context, isNetworkConnected(context) ? "请求失败，请稍后重试" : getErrorMessage(99));
    }

    public static boolean hasContent(String s) {
        return isNotEmpty(s);
    }

    public static boolean isValidName(String s) {
        return isNotEmpty(s);
    }

    public static boolean isValid(String s) {
        return isNotEmpty(s);
    }

    public static long parseDate(String text, String pattern) {
        return parseTime(text, pattern);
    }

    public static long dateToMillis(String text, String pattern) {
        return parseTime(text, pattern);
    }

    public static long stringToMillis(String text, String pattern) {
        return parseTime(text, pattern);
    }

    public static long parseToMillis(String text, String pattern) {
        return parseTime(text, pattern);
    }

    public static long convertTime(String text, String pattern) {
        return parseTime(text, pattern);
    }

    public static String millisToDate(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    public static String millisToString(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    /** True for a text of digits only. */
    public static boolean isNumeric(String s) {
        return s != null && s.matches("\\d+");
    }

    /** A mainland mobile number: 11 digits starting with 1 and 3 to 9. */
    public static boolean isValidPhone(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    public static boolean isMobileNumber(String s) {
        return isValidPhone(s);
    }

    public static boolean isValidUrl(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }

    public static boolean isImage(String s) {
        return s != null && s.toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)(\\?.*)?");
    }

    public static boolean isValidFile(String path) {
        return isNotEmpty(path) && new File(path).isFile();
    }

    public static boolean isValidPath(String path) {
        return isValidFile(path);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int toPixels(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int getIconRes() {
        return getAppIcon();
    }

    public static int getAlertIcon() {
        return getAppIcon();
    }

    public static int getIcon() {
        return getAppIcon();
    }

    public static int getAppIconRes() {
        return getAppIcon();
    }

    public static String getTitleText() {
        return getAppName();
    }

    public static String getTitle() {
        return getAppName();
    }

    public static String getAppFolderName(Context context) {
        return getDirName(context);
    }

    public static String getFileDirName(Context context) {
        return getDirName(context);
    }

    public static void cacheAvatar(Context context, String url) {
        saveFileUrl(context, url);
    }

    /** The local file as a file: address. */
    public static String encodePath(String path) {
        return Uri.fromFile(new File(path)).toString();
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /** True for a class of this app (its screens are named after the app's packages). */
    public static boolean isOwnActivity(String className) {
        return className != null && className.startsWith("com.app.jianguyu.");
    }

    /** True unless the context is an activity that is finishing or gone. */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    public static boolean isContextValid(Context context) {
        return isContextAlive(context);
    }

    public static boolean isValid(Context context) {
        return isContextAlive(context);
    }

    public static boolean canLoadImage(Context context) {
        return isContextAlive(context);
    }

    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(EditText editText) {
        showKeyboard(editText);
    }
}
