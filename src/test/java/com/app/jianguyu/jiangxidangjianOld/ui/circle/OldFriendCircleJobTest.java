/*
 * Tests the older member page and the post detail page against the local backend. myPage signs in,
 * switches the bottom bar to index 2 and opens the member's own page, and each test starts from
 * there. The detail tests comment on the first row and, in one case, like it. They then check what
 * the server kept, either by building the detail screen again from the same intent or by reading
 * the count back on the member page after going back.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.PersonalCenterActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.evverio.component.view.bottom.BottomBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older way: from the me tab's 我的问答 a member opens his page, whose 动态 lists
 * his posts with their comments; a post opens on its own page.
 */
@RunWith(RobolectricTestRunner.class)
public class OldFriendCircleJobTest {

    @After
    public void tearDown() {
        // Runs the work still posted to the main thread, so callbacks started by this test finish
        // before the server property is cleared and cannot run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    private static PersonalCenterActivity myPage(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000004", "Zhao1975");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).setCurrentItem(2);
        tap(main, "我的问答");
        return Screen.next(PersonalCenterActivity.class);
    }

    @Test
    public void myPageListsMyPosts() throws Exception {
        try (BackendServer server = new BackendServer()) {
            PersonalCenterActivity page = myPage(server);
            shown(page, "周六参加社区志愿服务，清理小区楼道。");
            shown(page, "2026-11-21 10:00:00");
        }
    }

    @Test
    public void aPostIsCommentedAndLikedOnItsPage() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Tapping the post's time label opens its detail page.
            tap(myPage(server), "2026-11-21 10:00:00");
            CircleDetailActivity post = Screen.next(CircleDetailActivity.class);
            shown(post, "辛苦了！");
            RecyclerView rows = post.findViewById(R.id.recyclerView);
            // Child 0 is taken as the post's row, and its comment button opens the comment input.
            rows.getChildAt(0).findViewById(R.id.tv_comment).performClick();
            ((EditText) post.findViewById(R.id.et_comment)).setText("谢谢大家的支持");
            tap(post, "发送");
            shown(post, "谢谢大家的支持");
            rows.getChildAt(0).findViewById(R.id.tv_star).performClick();

            // opened again, the post shows the comment and the like the server kept
            CircleDetailActivity again = Robolectric.buildActivity(CircleDetailActivity.class, post.getIntent()).setup().get();
            shown(again, "谢谢大家的支持");
            RecyclerView rowsAgain = again.findViewById(R.id.recyclerView);
            // waitFor gets null until the first row is bound and its tv_star reads "1", and gets
            // "1" once it does, so the assertion passes only when one like was kept.
            assertEquals("1", waitFor(() -> rowsAgain.getChildCount() > 0
                    && "1".contentEquals(((TextView) rowsAgain.getChildAt(0).findViewById(R.id.tv_star)).getText()) ? "1" : null));
        }
    }

    /** The comment count shown in the row of the post that holds the text. */
    private static String comments(PersonalCenterActivity page, String text) {
        View row = shown(page, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return ((TextView) row.findViewById(R.id.tv_comment)).getText().toString();
    }

    @Test
    public void aCommentMadeOnAPostsPageIsCountedOnMyPage() throws Exception {
        try (BackendServer server = new BackendServer()) {
            PersonalCenterActivity page = myPage(server);
            // The seeded post starts with one comment.
            assertEquals("1", comments(page, "周六参加社区志愿服务，清理小区楼道。"));
            tap(page, "2026-11-21 10:00:00");
            CircleDetailActivity post = Screen.next(CircleDetailActivity.class);
            shown(post, "辛苦了！");
            ((RecyclerView) post.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_comment).performClick();
            EditText input = post.findViewById(R.id.et_comment);
            input.setText("谢谢大家的支持");
            tap(post, "发送");
            // The input box is emptied once the comment is sent, and that is awaited before going
            // back.
            waitFor(() -> input.length() == 0); // sent: the box is emptied
            post.onBackPressed();
            // Back on the member page, the count must become 2, the seeded comment plus the new
            // one. waitFor gives the page time to refresh its count.
            assertEquals("2", waitFor(() -> "2".equals(comments(page, "周六参加社区志愿服务，清理小区楼道。")) ? "2" : null));
        }
    }
}
