package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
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
 * The older way: a member opens 建言献策 on the older work tab, offers a suggestion to his
 * organisation and finds it under 我的建言; a blank one is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSuggestJobTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    @Test
    public void aSuggestionIsListedUnderMine() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SuggestListActivity list = openList(server);
            SuggestActivity write = write(list, "建议支部活动室周末对党员开放。");
            tap(write, "提交");
            assertEquals("提交成功", waitFor(() -> ShadowToast.showedToast("提交成功") ? "提交成功" : null));
            waitFor(write::isFinishing);
            shown(list, "建议支部活动室周末对党员开放。");
            shown(list, "我的建言");
        }
    }

    @Test
    public void aBlankSuggestionIsNotSent() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SuggestActivity write = write(openList(server), "   ");
            tap(write, "提交");
            assertEquals("请输入内容", waitFor(ShadowToast::getTextOfLatestToast));
            assertFalse(write.isFinishing());
        }
    }

    /** The older user's work tab and its 建言献策 tile; he has offered nothing yet. */
    private static SuggestListActivity openList(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000004", "Zhao1975");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "建言献策");
        SuggestListActivity list = next(SuggestListActivity.class);
        shown(list, "您还没有建言，可以");
        return list;
    }

    private static SuggestActivity write(SuggestListActivity list, String text) throws Exception {
        tap(list, "我要建言");
        SuggestActivity write = next(SuggestActivity.class);
        ((EditText) write.findViewById(R.id.et_suggest)).setText(text);
        // typing takes a while: a tap within a second of the last one is dropped as a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return write;
    }
}
