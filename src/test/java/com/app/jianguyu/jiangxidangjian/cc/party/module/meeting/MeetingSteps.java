package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.lang.reflect.Method;

import androidx.test.platform.app.InstrumentationRegistry;

import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;

/** Steps the meeting tests share: the meeting list from the work tab, a screen's answer to the one that opened it. */
final class MeetingSteps {

    private MeetingSteps() {
    }

    /** Opens the app signed in, the work tab, and its 三会一课 tile. */
    static OrganizeLifeListActivity openList(BackendServer server, String mobile, String password) throws Exception {
        MainActivity main = SignedInApp.open(server, mobile, password);
        tap(main, "工作");
        tap(main, "三会一课");
        return Screen.next(OrganizeLifeListActivity.class);
    }

    /** Opens the meeting of the title from the 三会一课 list, on the tab given (none: its first). */
    static EventMeetingActivity openMeeting(OrganizeLifeListActivity list, String title, String tab) throws InterruptedException {
        tap(list, title);
        EventMeetingActivity detail = Screen.next(EventMeetingActivity.class);
        if (tab != null) tap(detail, tab);
        return detail;
    }

    /** Taps a view that shows no words (an icon, a title-bar button), once the last tap's frame has passed. */
    static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /**
     * Lets the last tap's frame pass: ButterKnife takes no tap until then, and a test that ends
     * first would leave the next one's taps unheard.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen comes to the front again, as when the one over it closes. */
    static void returnTo(Activity screen) throws ReflectiveOperationException {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        // its fragments resume after it
        Method postResume = Activity.class.getDeclaredMethod("onPostResume");
        postResume.setAccessible(true);
        postResume.invoke(screen);
    }
}
