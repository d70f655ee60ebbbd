/*
 * Checks which screen a tapped push opens from its extras by calling JPushHelper.jumpFromPush
 * directly. startedByTapping signs in through SignedInApp against a local BackendServer, discards
 * what sign-in started, taps each push, and returns the next activity started on the application.
 * The last test taps while not signed in and follows the restart through the splash screen to the
 * held push.
 */
package com.app.jianguyu.jiangxidangjian.common.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.SplashActivity;
import com.app.jianguyu.jiangxidangjian.ui.message.MessageNoticeActivity2;
import com.app.jianguyu.jiangxidangjian.ui.task.ToDoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How a tapped push's extras choose the screen it opens (JPushHelper.jumpFromPush). */
@RunWith(RobolectricTestRunner.class)
public class JPushRouteRulesTest {

    /**
     * Started activities are read from the application's shadow, because jumpFromPush is given the
     * application as its context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /**
     * Every push carries a title, and the extra JSON is attached only when it is non-null, which
     * lets a test tap a push with no extras.
     */
    private static Bundle tapped(String extra) {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "通知");
        if (extra != null) extras.putString(JPushInterface.EXTRA_EXTRA, extra);
        return extras;
    }

    /** Taps each push with the main screen open and returns what the taps started, if anything. */
    private Intent startedByTapping(String... extras) throws Exception {
        try (BackendServer server = new BackendServer()) {
            SignedInApp.open(server, "13800000001", "Abc123");
            SignedInApp.idle(2000);
            // The loop body is empty: each call removes one started intent, so the loop empties
            // the queue and only the taps' starts remain.
            while (shadowOf(app).getNextStartedActivity() != null) {
            }
            for (String extra : extras) {
                new JPushHelper(app, false).jumpFromPush(app, tapped(extra));
            }
            SignedInApp.idle(500);
            // Only the first activity started after the taps is returned; null means none of the
            // taps opened anything.
            return shadowOf(app).getNextStartedActivity();
        }
    }

    @Test
    public void unknownTypeOpensNothing() throws Exception {
        assertNull(startedByTapping("{\"type\":\"birthdayCard\",\"id\":\"7\"}"));
    }

    @Test
    public void pushWithoutExtrasOrTypeOpensNothing() throws Exception {
        // Two taps, one with no extras and one whose extras lack a type, and neither may start an
        // activity.
        assertNull(startedByTapping(null, "{\"id\":\"7\"}"));
    }

    @Test
    public void taskWithoutReceivingUnitOpensTheTaskWithAnEmptyUnit() throws Exception {
        Intent task = startedByTapping("{\"type\":\"task\",\"id\":\"88\"}");
        assertEquals(ToDoDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("88", task.getStringExtra("workTaskId"));
        // A task push with no receiving unit still opens the task, with the unit as an empty
        // string.
        assertEquals("", task.getStringExtra("unitId"));
        assertEquals(1, task.getIntExtra("workTaskTypeCode", 0));
    }

    @Test
    public void pushTappedWhileTheAppIsClosedOpensAfterTheRestart() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // Nothing is signed in yet, so the tap restarts the app through the splash screen
            // instead of opening the push.
            new JPushHelper(app, false).jumpFromPush(app, tapped("{\"type\":\"examine\",\"id\":\"51\"}"));
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, SignedInApp.awaitStart(SplashActivity.class, 2000).getFlags());
            // The restarted app logs in and opens the main screen, which opens the held push.
            SignedInApp.open(server, "13800000001", "Abc123");
            // Signing in after the restart opens the held push with "app_push" as its initType.
            assertEquals("app_push", SignedInApp.awaitStart(MessageNoticeActivity2.class, 5000).getStringExtra("initType"));
        }
    }
}
