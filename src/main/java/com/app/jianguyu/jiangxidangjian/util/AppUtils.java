/*
 * Static helpers used across the app: cropping a bitmap to a circle, reading per-user data from
 * the "jiangxidangjian" preferences, building an address from a reverse-geocode result, parsing
 * and formatting dates, checking input, showing and hiding the keyboard, fading views and grouping
 * digits in numbers. Several helpers read the key "userphone" from the "jiangxidangjian"
 * preferences file and build names from it, so notices and the profile photo are kept per phone
 * number. downloadUserPhoto and loadUserPhoto share the file name phone + "userphoto.jpg" under
 * HttpRetrofit.getStoragePath(): the first hands the download to a service, and the second decodes
 * whatever file is there and crops it to a circle. The date methods build on each other:
 * parseToMillis goes through parseDate, and formatTime goes through normalizeDate, which formats
 * and then parses.
 */
package com.app.jianguyu.jiangxidangjian.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeMessage;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.service.DownloadUrlFileService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.storage.DebugConfig;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Log tag for the debug messages below, each printed only when DebugConfig.isDebug is true
     * after DebugConfig.init().
     */
    public static String TAG = "JgyUtils";

    /**
     * 绘制一个圆型bitmap
     *
     * @param bitmap 原始bitmap
     * @return 绘制结果
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        // The output has the source's size and ARGB_8888 so that pixels outside the circle can
        // stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        // Clears the whole canvas to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // Centre and radius all come from the width with integer division: a 100x100 bitmap gets
        // centre (50, 50) and radius 50, touching all four edges.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getWidth() / 2, bitmap.getWidth() / 2, paint);
        // SRC_IN keeps source pixels only where the circle was painted, so the bitmap drawn next
        // shows through the circle and the rest stays transparent; the grey colour serves only as
        // the mask's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Returns the notice list saved as JSON under key "notice" in a preferences file whose name
     * ends in the current phone number, so each number has its own list. An absent key gives a
     * null string, which Gson turns into null, and the method then returns a new empty mutable
     * list rather than null.
     */
    public static List<NoticeMessage> loadNotices(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        String phone = sharedPreferences.getString("userphone", "");
        sharedPreferences = context.getSharedPreferences("jxdangjian_notice_" + phone, Context.MODE_PRIVATE);
        String jsonNotice = sharedPreferences.getString("notice", null);
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds NoticeMessage
        // elements instead of plain maps.
        List<NoticeMessage> args = new Gson().fromJson(jsonNotice, new TypeToken<List<NoticeMessage>>() {
        }.getType());
        if (args != null) {
            DebugConfig.init();
            if (DebugConfig.isDebug)
                Log.d(TAG, "读取成功" + args.size());
        } else {
            args = new ArrayList<>();
        }
        return args;
    }

    /**
     * 将逆地理编码结果拼接为详细地址
     */
    public static String formatAddress(RegeocodeAddress address) {
        // Pieces are appended in the order city, district, township, first road name, street
        // number, with no separators, and each one is skipped when null.
        String street = null;
        StringBuffer sb = new StringBuffer();
        String city = address.getCity();
        String district = address.getDistrict();
        String township = address.getTownship();
        List<RegeocodeRoad> roadList = address.getRoads();
        RegeocodeRoad road = null;
        // Only the first road in the list is used; an empty or null list leaves street null.
        if (roadList != null && roadList.size() > 0) {
            road = roadList.get(0);
            if (road != null)
                street = road.getName();
        }
        String doorNo = null;
        StreetNumber streetNumber = address.getStreetNumber();
        if (streetNumber != null) {
            doorNo = streetNumber.getNumber();
        }
        String property = address.getBuilding();
        if (city != null) {
            sb.append(city);
        }
        if (district != null) {
            sb.append(district);
        }
        if (township != null) {
            sb.append(township);
        }
        if (street != null) {
            sb.append(street);
        }

        if (doorNo != null) {
            sb.append(doorNo);
        }
        // The building is a fallback used only when neither a road nor a door number is known, and
        // it is left out when it equals the district text; for example city A, district B,
        // township C, no road, no number and building D give "ABCD附近".
        if ((street == null && doorNo == null) && property != null) {
            if (!property.equals(district)) {
                sb.append(property + "附近");
            }
        }
        return sb.toString();
    }

    public static String getWebViewCachePath(Context context) {
        // Fixed subfolder of the app's internal cache dir; this method does not create the folder.
        return context.getCacheDir().getAbsolutePath() + "/webView_cache";
    }

    /**
     * Sets "userHeaderSuccess" to false before DownloadUrlFileService starts, so the flag reads
     * false from the start of the download. The service receives the trimmed URL, a GET request,
     * the storage dir and the per-phone file name that loadUserPhoto reads back.
     */
    public static void downloadUserPhoto(Context context, String url) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("jiangxidangjian",
                Context.MODE_PRIVATE);
        String username = sharedPreferences.getString("userphone", "");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("userHeaderSuccess", false);
        editor.apply();

        Intent intent = new Intent(context, DownloadUrlFileService.class);
        intent.putExtra("mUrl", url.trim());
        intent.putExtra("requestWay", "GET");
        intent.putExtra("path", HttpRetrofit.getStoragePath());
        String fileName = username + "userphoto" + ".jpg";
        intent.putExtra("fileName", fileName);
        intent.putExtra("type", 2);
        context.startService(intent);
    }

    /**
     * Decodes the same per-phone file that downloadUserPhoto requests. decodeFile returns null
     * when the file is missing or can't be decoded, and that null is returned without cropping.
     */
    public static Bitmap loadUserPhoto(Context context) {
        DebugConfig.init();
        if (DebugConfig.isDebug)
            Log.e(TAG, "读取图片");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        SharedPreferences sharedPreferences = context.getSharedPreferences("jiangxidangjian",
                Context.MODE_PRIVATE);
        String username = sharedPreferences.getString("userphone", "");
        String fileName = username + "userphoto" + ".jpg";
        Bitmap bitmap = BitmapFactory.decodeFile(HttpRetrofit.getStoragePath() + fileName, options);
        DebugConfig.init();
        if (DebugConfig.isDebug)
            Log.e(TAG, "读取图片成功");
        if (bitmap != null) {
            bitmap = AppUtils.toCircleBitmap(bitmap);
        }
        return bitmap;
    }


    /**
     * Looks up this app's own package with no flags. On NameNotFoundException it returns an empty
     * PackageInfo instead of null, so callers can read fields without a null check but get default
     * values such as a null versionName.
     */
    public static PackageInfo getPackageInfo2(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }

        return pi == null ? new PackageInfo() : pi;
    }

    //  隐藏键盘
    public static void hideKeyboard(Activity activity) {
        // The window token comes from the focused view, so nothing happens when the activity is
        // null or has no focused view. HIDE_NOT_ALWAYS hides the keyboard unless it was shown with
        // SHOW_FORCED.
        if (activity != null) {
            if (activity.getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 解析日期字符串
     *
     * @param datetime      传入日期
     * @param formatPattern 格式
     * @return Date        返回解析后的日期
     */
    public static Date parseDate(String datetime, String formatPattern) throws ParseException {
        // A new SimpleDateFormat is built on each call, so no instance is shared between threads.
        // Blank or null input returns null instead of throwing, while text that does not fit the
        // pattern throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat(formatPattern);
        return isNotBlank(datetime) ? sdf.parse(datetime) : null;
    }

    /**
     * 将日期转为毫秒级时间戳
     *
     * @param datetime 要转换的日期
     * @return long   转换后的时间戳
     */
    public static long toMillis(Date datetime) {
        return datetime.getTime();
    }

    /**
     * 解析出毫秒级时间戳
     *
     * @param datetime      时间字符串
     * @param formatPattern 时间格式化模式
     * @return long
     */
    public static long parseToMillis(String datetime, String formatPattern) {
        // Both failure cases collapse to 0: blank input, where parseDate returns null, and text
        // that does not match the pattern, where the exception is printed and date stays null. For
        // example ("", "yyyy-MM-dd") gives 0.
        Date date = null;
        try {
            date = parseDate(datetime, formatPattern);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return 0;
        } else {
            return toMillis(date);
        }
    }

    /**
     * Rounds the timestamp down to the pattern's precision through normalizeDate, then formats it
     * with the same pattern.
     */
    public static String formatTime(long datetime, String formatPatern) {
        Date date = null;
        try {
            date = normalizeDate(datetime, formatPatern);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatDate(date, formatPatern);
    }

    public static Date normalizeDate(long datetime, String formatPattern) throws ParseException {
        // Round-trips the timestamp through text so that any field the pattern omits is reset;
        // with "yyyy-MM-dd", any moment of a day comes back as midnight of that day in the default
        // time zone.
        Date date = new Date(datetime);
        String dateStr = formatDate(date, formatPattern);
        Date d = parseDate(dateStr, formatPattern);
        return d;
    }

    /**
     * 格式化日期字符串
     *
     * @param datetime      传入日期
     * @param formatPattern 格式
     * @return String        返回格式化后的日期字符串
     */
    public static String formatDate(Date datetime, String formatPattern) {
        // Uses the default locale and time zone, as parseDate does, so the two match when
        // round-tripping.
        SimpleDateFormat sdf = new SimpleDateFormat(formatPattern);
        return sdf.format(datetime);
    }

    // 正则校验手机号
    public static boolean isPhoneNumber(String str) {
        // An 11-digit string such as "13812345678" matches: a 3-digit prefix 13x, 14x, 15x, 17x or
        // 18x, then 8 digits. A prefix such as 16x or 19x does not match. The pattern is compiled
        // again on every call.
        Pattern p = Pattern.compile("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(17[0-9]{1})|(18[0-9]{1}))+\\d{8})$");
        Matcher m = p.matcher(str);
        return m.matches();
    }


    // 判断是否为正确数字
    public static boolean isNumeric(String str) {
        // Anything Double.parseDouble accepts counts as numeric, including surrounding whitespace,
        // a sign, exponent form such as "1e3" and "NaN". null and empty text are caught and give
        // false.
        try {
            double d = Double.parseDouble(str);
        } catch (Exception exception) {
            return false;
        }
        return true;
    }

    // 判断字符串为空
    public static boolean isNotBlank(String str) {
        // null, and text that is only whitespace such as "  ", count as blank.
        if (str != null) {
            if (!"".equals(str.trim())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomi() {
        // Case-insensitive comparison with the device manufacturer string.
        String brand = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(brand)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        // Compares the class name of the given context with the top activity of the most recent
        // task, so it can only return true when the context is the Activity currently on top; a
        // Service or Application context does not match.
        String activityName = context.getClass().getName();
        if (context != null && !TextUtils.isEmpty(activityName)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
            if (tasksInfo != null && tasksInfo.size() > 0) {
                //应用程序位于堆栈的顶层  
                if (activityName.equals(tasksInfo.get(0).topActivity.getClassName()))
                    return true;
            }
        }

        return false;
    }

    public static String getAppName() {
        // Reads through the application singleton, so it needs no Context but relies on
        // BaseApplication.getInstance() being set.
        return BaseApplication.getInstance().getResources().getString(R.string.appName);
    }

    public static int getLogoResId() {
        return R.mipmap.ic_logo;
    }

    public static String getDeskName(Context context) {
        // Falls back to the app name string when "deskName" has not been saved.
        return context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE)
                .getString("deskName", context.getString(R.string.appName));
    }

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.3 dp at density 3.0 is 3.9,
        // plus 0.5 is 4.4, which gives 4.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // Same rounding as dp2px, but with scaledDensity, which includes the user's font size
        // setting.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 使用正则匹配Unicode范围判断是否含有emoji表情
     *
     * @param source 要检测的字符串
     * @return 是否含有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // find() reports a hit at the first character anywhere in the string that falls in one of
        // the three ranges. The first two ranges are written as surrogate pairs and cover
        // supplementary characters; the third is a range in the Basic Multilingual Plane.
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }


    /**
     * 自动弹出键盘
     */
    public static void requestFocusAndShowKeyboard(final View view) {
        // Runs 100 ms later on the view's thread through postDelayed, giving the view time to be
        // attached and laid out. It makes the view focusable, including in touch mode, so
        // requestFocus can succeed before showSoftInput is asked to show the keyboard for it.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = view.getContext();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                    imm.showSoftInput(view, 0);
                }
            }
        }, 100);
    }

    public static String formatInt(int data) {
        // Integers have no '.', so they take the grouping-only pattern: 1234567 gives "1,234,567".
        return formatDecimal(data + "");
    }

    // 千分位符号
    public static String formatDecimal(String data) {
        DecimalFormat format = null;
        // The number of digits after the first '.' picks a pattern that keeps exactly that many
        // decimals, up to five: "1234.5" keeps one and gives "1,234.5", while "1.1234567" is
        // rounded to "1.12346". A '.' at index 0, as in ".5", fails the > 0 test and takes the
        // integer pattern.
        if (data.indexOf(".") > 0) {
            switch (data.length() - data.indexOf(".") - 1) {
                // A trailing point, as in "12.", leaves zero digits after it and takes the integer
                // pattern.
                case 0: {
                    format = new DecimalFormat("###,##0");
                    break;
                }
                case 1: {
                    format = new DecimalFormat("###,##0.0");
                    break;
                }
                case 2: {
                    format = new DecimalFormat("###,##0.00");
                    break;
                }
                case 3: {
                    format = new DecimalFormat("###,##0.000");
                    break;
                }
                case 4: {
                    format = new DecimalFormat("###,##0.0000");
                    break;
                }
                default: {
                    format = new DecimalFormat("###,##0.00000");
                    break;
                }
            }
        } else {
            format = new DecimalFormat("###,##0");
        }
        double n;
        try {
            // Text that can't be parsed is formatted as 0 with the chosen pattern; for example, an
            // already grouped "1,234" fails to parse and gives "0".
            n = Double.parseDouble(data);
        } catch (Exception e) {
            n = 0;
        }
        return format.format(n);
    }

    /**
     * 淡入淡出View
     */
    public static void fadeView(final View view, final boolean isFadeOut, int duration) {
        // Fades between alpha 1 and 0 over duration ms. The view is made visible when the
        // animation starts, so a GONE view can fade in. At the end, a fade-out leaves the view
        // GONE and a fade-in leaves it VISIBLE.
        AlphaAnimation alphaAnimation;
        if (isFadeOut)
            alphaAnimation = new AlphaAnimation(1, 0);
        else
            alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(duration);
        view.startAnimation(alphaAnimation);
        // The listener is attached after startAnimation; its callbacks come from later animation
        // frames, so they still reach it.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(isFadeOut ? View.GONE : View.VISIBLE);
            }
        });
    }
}
