package com.app.jianguyu.jiangxidangjianOld.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            String[] steps = System.getProperty("steps", "").split(";");
            for (String s : steps) {
                if (s.isEmpty()) continue;
                try {
                    if (s.startsWith("tap ")) Screen.tap(a, s.substring(4));
                    else if (s.startsWith("next ")) a = Screen.next((Class<Activity>) Class.forName(s.substring(5)));
                    else if (s.startsWith("wait ")) for (int i = 0; i < Integer.parseInt(s.substring(5)) * 10; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); }
                } catch (Throwable e) { System.out.println("!!! " + s + " " + e); }
                for (Intent n; (n = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null && !s.startsWith("next"); ) { System.out.println("STARTED " + n + " " + n.getExtras()); break; }
                System.out.println(">>> " + s + " " + a.getClass().getSimpleName() + " " + Screen.texts(a));
            }
        }
    }
}
