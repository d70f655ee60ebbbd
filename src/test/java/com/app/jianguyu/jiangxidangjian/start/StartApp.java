package com.app.jianguyu.jiangxidangjian.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric hosts the app as a phone would. The Application is created from the
 * manifest, then the launcher activity is started and every screen the app opens after it is
 * followed, printed (activity and visible texts) and written as a PNG to target/screens. The backend
 * stand-in runs for the while; -Dstart.login=phone:password fills and sends the login form when it shows.
 * Until the launcher compiles, the first screen of -Dstart.fallback that does is started.
 * Run by the README's start command (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            System.out.println("BACKEND " + server.baseUrl());
            grantPermissions();
            follow(firstScreen());
        }
    }

    /** The user accepts the permission prompts, as on a phone. */
    private static void grantPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) {
            shadowOf(app).grantPermissions(asked);
        }
    }

    private static Intent firstScreen() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> candidates = new ArrayList<>();
        String first = System.getProperty("start.activity", "");
        if (!first.isEmpty()) {
            candidates.add(new Intent().setClassName(app, first));
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher != null) {
            // the launcher entry is an alias of the splash screen: the screen it targets is opened
            ActivityInfo entry = app.getPackageManager().resolveActivity(launcher, 0).activityInfo;
            candidates.add(launcher.setClassName(app, entry.targetActivity != null ? entry.targetActivity : entry.name));
        }
        for (String name : System.getProperty("start.fallback", "").split(",")) {
            if (!name.isEmpty()) {
                candidates.add(new Intent().setClassName(app, name.trim()));
            }
        }
        for (Intent intent : candidates) {
            try {
                Class.forName(intent.getComponent().getClassName());
                return intent;
            } catch (ClassNotFoundException e) {
                System.out.println("START " + intent.getComponent().getClassName() + " is not in the build yet");
            }
        }
        return null;
    }

    private static void follow(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(System.getProperty("start.screens", "target/screens"));
        dir.mkdirs();
        int max = Integer.getInteger("start.max", 6);
        String login = System.getProperty("start.login", "");
        for (int n = 1; intent != null && n <= max; n++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            idle();
            Activity activity = controller.get();
            show(n, activity, dir);
            if (!login.isEmpty() && logIn(activity, login)) {
                System.out.println("  logged in as " + login.split(":")[0]);
                login = "";
                idle();
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /** Lets the screen work (timers, server answers) until it opens another one, or start.wait seconds pass. */
    private static void idle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 1000 * Long.getLong("start.wait", 10);
        while (System.currentTimeMillis() < end && shadowOf(app).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }

    private static void show(int n, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("SCREEN " + n + ": " + activity.getClass().getName() + " " + texts);
        File png = new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
        screenshot(root, png);
        System.out.println("  screenshot " + png.getPath());
    }

    /** Fills the login form (user name, password) and presses its button, where the screen has one. */
    private static boolean logIn(Activity activity, String login) {
        View user = find(activity, "et_userName"), password = find(activity, "et_userPassword"), button = find(activity, "btn_action_1");
        if (!(user instanceof EditText) || !(password instanceof EditText) || button == null || !user.isShown()) {
            return false;
        }
        String[] parts = login.split(":", 2);
        ((EditText) user).setText(parts[0]);
        ((EditText) password).setText(parts[1]);
        button.performClick();
        return true;
    }

    private static View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                texts.add(t.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void screenshot(View root, File png) throws Exception {
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
