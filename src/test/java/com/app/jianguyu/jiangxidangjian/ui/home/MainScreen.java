package com.app.jianguyu.jiangxidangjian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.Supplier;

/** Steps the main-screen tests share: the app opened from its launcher with a stored login, its tabs, waiting. */
public final class MainScreen {

    private MainScreen() {
    }

    /** Logs in over the server's token call, stores the tokens as a past login would, and opens the app from its launcher. */
    public static Activity open(BackendServer server, String user, String password) throws Exception {
        Activity main = launch(server, user, password);
        // a first entry shows the publicity pages once; the user leaves them
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (first != null && PublicityActivity.class.getName().equals(first.getComponent().getClassName())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return main;
    }

    /** As open, leaving what the main screen starts first (the publicity pages on a first entry) to the caller. */
    public static Activity launch(BackendServer server, String user, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "saas/uaa/oauth/token").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("grant_type=password&username=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        JSONObject token = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        BeiPingSession.getInstance().saveTokens(token.getString("token_type"), token.getString("access_token"), token.getString("refresh_token"));
        System.setProperty("app.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** A tab's fragment (of the given type) inside the main screen, once its view is made. */
    public static <T extends Fragment> T tab(Activity main, Class<T> type) {
        return type.cast(waitFor(() -> find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), type)));
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : new ArrayList<>(fragments)) {
            if (type.isInstance(f) && f.getView() != null) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The row bound to a new view holder, as the list shows it. */
    public static RecyclerView.ViewHolder bind(RecyclerView list, int row) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(row));
        list.getAdapter().bindViewHolder(holder, row);
        return holder;
    }

    /** Runs the main looper until the app has done what is waited for (its calls run on other threads). */
    public static <T> T waitFor(Supplier<T> what) {
        for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T t = what.get();
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }
}
