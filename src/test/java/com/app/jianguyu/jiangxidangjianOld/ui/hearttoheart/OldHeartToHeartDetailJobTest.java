/*
 * Drives the older talk-detail screen against a local BackendServer. Each test points the app at
 * the server through the app.server property, signs in, and walks from the main screen through the
 * talk list to one talk. The first test checks that a sent comment and a support tap show at once
 * and are still there when the screen is rebuilt from the same intent. The second checks that
 * sending an empty comment gives a refusal toast.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: from the older work tab's 谈心谈话 a member opens a talk, comments on it and
 * supports it; both are kept and show on the talk.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHeartToHeartDetailJobTest {

    @After
    public void tearDown() {
        // Runs tasks still queued on the main looper while this test's server address is set, then
        // clears the address so the next test sets its own.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    private static HeartToHeartDetailActivity openTalk(BackendServer server) throws Exception {
        // The address is set before sign-in and before any screen is built, because those are the
        // steps that talk to the server.
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000004", "Zhao1975");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "谈心谈话");
        HeartToHeartListActivity list = Screen.next(HeartToHeartListActivity.class);
        tap(list, "谈心谈话:看望老党员");
        HeartToHeartDetailActivity talk = Screen.next(HeartToHeartDetailActivity.class);
        shown(talk, "上门谈心，了解生活困难");
        return talk;
    }

    @Test
    public void aTalkIsCommentedAndSupported() throws Exception {
        try (BackendServer server = new BackendServer()) {
            HeartToHeartDetailActivity talk = openTalk(server);
            EditText comment = talk.findViewById(R.id.et_comment);
            comment.setText("感谢组织的关心");
            // The comment is sent through the editor's IME send action rather than a button, as a
            // keyboard would send it.
            comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
            shown(talk, "感谢组织的关心");
            shown(talk, "评论(1)");

            // The support count is 3 in the server's data, and tapping the number adds one, so 3
            // becomes 4.
            shown(talk, "3");
            tap(talk, "3");
            shown(talk, "4");
            // opened again, the talk shows the support and the comment the server kept
            HeartToHeartDetailActivity again = Robolectric.buildActivity(HeartToHeartDetailActivity.class, talk.getIntent()).setup().get();
            shown(again, "感谢组织的关心");
            shown(again, "4");
        }
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            HeartToHeartDetailActivity talk = openTalk(server);
            ((EditText) talk.findViewById(R.id.et_comment)).onEditorAction(EditorInfo.IME_ACTION_SEND);
            // The toast text is read through waitFor, so a toast posted after the action returns
            // is still caught.
            assertEquals("评论内容不能为空", waitFor(ShadowToast::getTextOfLatestToast));
        }
    }
}
