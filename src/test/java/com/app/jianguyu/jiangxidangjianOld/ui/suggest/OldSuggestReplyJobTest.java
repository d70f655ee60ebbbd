package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The older way: the branch secretary finds a member's suggestion under 组织建言 of the older
 * 建言献策, taps its reply icon and 发布; the row then carries his reply. An empty reply is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSuggestReplyJobTest {

    private static final String SUGGESTION = "建议增加党员活动室开放时间";

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    @Test
    public void theSecretaryRepliesAndTheRowShowsIt() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SuggestListActivity list = openList(server);
            SuggestReplyActivity reply = reply(list, "已安排周末开放，欢迎参加");
            tap(reply, "发布");
            assertEquals("回复成功", waitFor(() -> ShadowToast.showedToast("回复成功") ? "回复成功" : null));
            waitFor(reply::isFinishing);
            shown(list, "已安排周末开放，欢迎参加");
        }
    }

    @Test
    public void anEmptyReplyIsNotSent() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SuggestReplyActivity reply = reply(openList(server), "");
            tap(reply, "发布");
            assertEquals("回复不能为空", waitFor(ShadowToast::getTextOfLatestToast));
            assertFalse(reply.isFinishing());
        }
    }

    /** 王芳 has offered a suggestion to her branch; its secretary, signed in the older way, opens 组织建言. */
    private static SuggestListActivity openList(BackendServer server) throws Exception {
        SignedInApp.call(server, "saas/co/api/suggess/infoSuggess/insertSelective",
                SignedInApp.token(server, "13800000002", "Pass1234"), "{\"suggess\":\"" + SUGGESTION + "\",\"originType\":1}");
        System.setProperty("app.server", server.baseUrl());
        OldSession.signInHoldingPost("13800000001", "Abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "建言献策");
        SuggestListActivity list = next(SuggestListActivity.class);
        tap(list, "组织建言");
        shown(list, "王芳的建言");
        return list;
    }

    /** The reply icon (it carries no word) on the suggestion's row. */
    private static SuggestReplyActivity reply(SuggestListActivity list, String text) throws Exception {
        View row = shown(list, SUGGESTION);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View icon = row.findViewById(R.id.img_reply);
        assertTrue(icon.isShown() && icon.getWidth() > 0);
        icon.performClick();
        SuggestReplyActivity reply = next(SuggestReplyActivity.class);
        shown(reply, SUGGESTION);
        ((EditText) reply.findViewById(R.id.et_upload_content)).setText(text);
        // typing takes a while: a tap within a second of the last one is dropped as a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return reply;
    }
}
