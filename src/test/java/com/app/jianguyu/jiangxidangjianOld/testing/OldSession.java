package com.app.jianguyu.jiangxidangjianOld.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.user.LoginActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.home.SplashActivity;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Cipher;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Codec;
import com.app.jianguyu.jiangxidangjianOld.util.ClickUtils;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers for the older screens: an older sign-in and waiting on the main looper. */
public final class OldSession {

    private OldSession() {
    }

    /** Signs in through the older login call and keeps the session where the older login keeps it. */
    public static void signIn(String phone, String password) throws Exception {
        keep(phone, password);
    }

    /** Signs in as signIn does and opens the older main screen. */
    public static MainActivity openMain(String phone, String password) throws Exception {
        signIn(phone, password);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The seeded older post holder's main screen against the server, and the tile under one of its tabs opened. */
    public static <T extends Activity> T openTile(BackendServer server, String tab, String tile, Class<T> screen) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        MainActivity main = openMain("13800000004", "Zhao1975");
        Screen.tap(main, tab);
        Screen.tap(main, tile);
        return Screen.next(screen);
    }

    /** Signs in as signIn does and keeps the post the user holds too, as the older login does. */
    public static void signInHoldingPost(String phone, String password) throws Exception {
        JSONObject user = keep(phone, password);
        RuntimeEnvironment.getApplication().getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE).edit()
                .putInt("postId", user.getInt("postId")).commit();
    }

    private static JSONObject keep(String phone, String password) throws Exception {
        JSONObject user = new JSONObject(RetrofitClient.getInstance().getHttpInterface()
                .login(phone, Base64Cipher.crypt(Base64Codec.convert(password)), "Android", 2, 1, "14", "test", 0, 0)
                .toBlocking().first().string()).getJSONObject("result");
        RuntimeEnvironment.getApplication().getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE).edit()
                .putString("token", Base64Codec.convert(Base64Cipher.crypt(user.getString("userToken"))))
                .putString("userphone", user.getString("userMobileNumber"))
                .putString("userId", user.getString("userId"))
                .putString("username", user.getString("userName"))
                .putString("UnitId", user.getString("unitId"))
                .putString("unitName", user.getString("unitName"))
                .putString("passport", user.getString("passport"))
                .putInt("postType", user.optInt("postType"))
                .commit();
        UserSessionManager.getInstance().loadUserInfo();
        return user;
    }

    /** Opens the app from its launcher and logs in on its login screen (app.server set); returns the older main screen. */
    public static MainActivity logInFromLauncher(String phone, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        LoginActivity login = Screen.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_userName)).setText(phone);
        ((EditText) login.findViewById(R.id.et_userPassword)).setText(password);
        login.findViewById(R.id.btn_action_1).performClick();
        return Screen.next(MainActivity.class);
    }

    /** Taps the older work tab's "+" once it shows (it opens the choice of what to start). */
    public static void tapAddTask(MainActivity main) {
        View add = MainScreen.waitFor(() -> {
            View v = main.findViewById(R.id.img_add_task);
            return v != null && v.isShown() && v.getWidth() > 0 ? v : null;
        });
        if (!add.performClick()) throw new AssertionError("the work tab's + can't be tapped");
    }

    /**
     * Forgets the last tap older ClickUtils keeps and lets go ButterKnife's static tap guard, for a tap that follows
     * another at once in one test (each test starts with both let go: testing/TestApplication).
     */
    public static void forgetTaps() throws Exception {
        Field last = ClickUtils.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Turns the shown date picker's hour wheel a step, forward (before 23:00) or back (from 23:00) as asked, by a tap on its upper or lower part. */
    public static void turnHour(boolean forward) throws InterruptedException {
        NumberPicker hour = (NumberPicker) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.pickTime)).getChildAt(3);
        waitFor(() -> hour.getHeight() > 0);
        int was = hour.getValue();
        if (forward != (was < 23)) return;
        long t = SystemClock.uptimeMillis();
        float x = hour.getWidth() / 2f, y = hour.getHeight() * (forward ? 0.1f : 0.9f);
        hour.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        hour.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> hour.getValue() != was);
    }

    /** Runs the main looper (its clock too) until done holds, for at most 45 seconds (a loaded machine). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
