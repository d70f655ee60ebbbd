/*
 * Exercises the member circle end to end under Robolectric. Each test starts a BackendServer in a
 * try-with-resources block, signs in and reaches the circle list through circleTab, then drives
 * the screens with tap, shown and Screen.next. Where a count or a deletion matters, the tests also
 * ask the server directly through SignedInApp.call, so they check both what the screen shows and
 * what the backend stored. The validation tests expect a toast and a publish screen that stays
 * open.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The 学习 tab's 党员圈 lists the members' posts; a member publishes a text post from
 * the tab's camera button (long press), and comments on and likes a post in its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleJobTest {

    /**
     * Runs after every test, failing ones included, so the next test does not start with the
     * previous server's address in the app.server property.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /**
     * Every test starts from the MainActivity this returns, so a change to how the circle list is
     * reached is made here once.
     */
    private static MainActivity circleTab(BackendServer server) throws Exception {
        MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
        tap(main, "学习");
        tap(main, "党员圈");
        return main;
    }

    @Test
    public void theCircleTabListsPostsWithTheirCommentsAndLikes() throws Exception {
        // The try block closes the server after the test even when an assertion throws.
        try (BackendServer server = new BackendServer()) {
            MainActivity main = circleTab(server);
            // The seeded post's text, its place line and its existing comment, rendered as "name:
            // text", must all be in the list.
            shown(main, "今天支部组织参观革命纪念馆，很受教育。");
            shown(main, "八一起义纪念馆");
            shown(main, "陈静: 下次一起去！");
        }
    }

    @Test
    public void aTextPostIsPublishedAndListed() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = circleTab(server);
            // A long press on the camera button, not a click, leads to the text publish screen;
            // Screen.next takes the activity that press started.
            main.findViewById(R.id.iv_circle).performLongClick();
            InfoPublishActivity publish = Screen.next(InfoPublishActivity.class);
            ((EditText) publish.findViewById(R.id.et_publish_content)).setText("学习二十大精神心得");
            tap(publish, "发布");
            // After publishing, FriendCircleActivity must be the next started screen, and it must
            // show the new text together with the poster's unit name.
            FriendCircleActivity circle = Screen.next(FriendCircleActivity.class);
            shown(circle, "学习二十大精神心得");
            shown(circle, "示例市直机关第一党支部");
        }
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = circleTab(server);
            main.findViewById(R.id.iv_circle).performLongClick();
            InfoPublishActivity publish = Screen.next(InfoPublishActivity.class);
            tap(publish, "发布");
            // waitFor polls the main looper until getTextOfLatestToast stops returning null, so
            // the toast's text is compared once it has appeared.
            assertEquals("请填入一点想法吧~", waitFor(ShadowToast::getTextOfLatestToast));
            // The form must stay open after the refusal, so the typed state is kept for the user.
            assertFalse(publish.isFinishing());
        }
    }

    @Test
    public void aPostIsCommentedAndLikedInItsDetail() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = circleTab(server);
            tap(main, "八一起义纪念馆");
            CircleDetailActivity detail = Screen.next(CircleDetailActivity.class);
            shown(detail, "陈静: 下次一起去！");
            detail.findViewById(R.id.img_more).performClick();
            tap(detail, "评论");
            ((EditText) detail.findViewById(R.id.et_comment)).setText("向王芳同志学习");
            tap(detail, "发送");
            shown(detail, "李明: 向王芳同志学习");
            // The menu is opened a second time to reach 赞 after commenting.
            detail.findViewById(R.id.img_more).performClick();
            tap(detail, "赞");
            // Likers are shown joined by "，": the seeded liker first, then the signed-in member.
            shown(detail, "陈静，李明");
            // Post c901 is read straight from the server. replyNum 2 means the seeded comment plus
            // the new one, and likeState 1 means the member's like was stored. Passing
            // post.toString() as the message prints the whole post if either check fails.
            JsonObject post = SignedInApp.call(server, "saas/mgt/api/content/moments/detail/c901",
                    SignedInApp.token(server, "13800000001", "Abc123"), "{}").getAsJsonObject("result");
            assertEquals(post.toString(), 2, post.get("replyNum").getAsInt());
            assertEquals(post.toString(), 1, post.get("likeState").getAsInt());
        }
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = circleTab(server);
            tap(main, "八一起义纪念馆");
            CircleDetailActivity detail = Screen.next(CircleDetailActivity.class);
            shown(detail, "陈静: 下次一起去！");
            detail.findViewById(R.id.img_more).performClick();
            tap(detail, "评论");
            // 发送 is tapped with the comment box never filled.
            tap(detail, "发送");
            assertEquals("评论内容不能为空", waitFor(ShadowToast::getTextOfLatestToast));
        }
    }

    @Test
    public void theMembersOwnPostIsDeleted() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // The post is created through the API before the app opens, so the list's first load
            // includes it. Its id is taken from "result" so the server can be asked about it
            // afterwards.
            String id = SignedInApp.call(server, "saas/mgt/api/content/moments/new", SignedInApp.token(server, "13800000001", "Abc123"),
                    "{\"content\":\"周末义务植树\",\"pubType\":1,\"showType\":0}").get("result").getAsString();
            MainActivity main = circleTab(server);
            shown(main, "周末义务植树");
            // 删除 is tapped twice. The test relies on the first tap bringing up a second 删除 that
            // completes the deletion.
            tap(main, "删除");
            tap(main, "删除");
            // Returns true once the text has left the screen. On a 45-second timeout waitFor
            // returns null and assertNotNull fails.
            assertNotNull(waitFor(() -> !Screen.texts(main).contains("周末义务植树")));
            JsonObject gone = SignedInApp.call(server, "saas/mgt/api/content/moments/detail/" + id,
                    SignedInApp.token(server, "13800000001", "Abc123"), "{}");
            // Asking for a deleted post's detail must return this message, which proves the delete
            // reached the server.
            assertEquals("该动态已删除", gone.get("msg").getAsString());
        }
    }
}
