package com.app.jianguyu.jiangxidangjian.cc.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.billy.cc.core.component.CC;

import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the account tests share: the app's way to the login screen, typing, waiting. */
final class AccountFlow {

    private AccountFlow() {
    }

    /** The login screen, opened by the app's own call (ComponentUser.showActivityLogin, as the launcher makes it). */
    static Activity openLogin() {
        // Nobody is logged in yet: the session singletons outlive a test in this JVM, a phone's new process would not.
        BeiPingSession.getInstance().logout();
        Application app = RuntimeEnvironment.getApplication();
        CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();
        return open(shadowOf(app).getNextStartedActivity(), LoginActivity.class);
    }

    /** Starts the screen the app asked for, after checking it is the expected one. */
    static Activity open(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The name of the logged-in user once it is the expected one. */
    static String loggedInAs(String name) {
        return waitFor(() -> BeiPingSession.getInstance().isLoggedIn() && name.equals(BeiPingSession.getInstance().getName()) ? name : null);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the app has done what is waited for (its calls run on other threads). */
    static <T> T waitFor(Supplier<T> what) {
        for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T t = what.get();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }
}
