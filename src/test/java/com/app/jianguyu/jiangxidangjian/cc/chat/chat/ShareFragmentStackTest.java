/*
 * Checks the page stack inside ShareSelectionActivity. After a backend-only login it opens the
 * picker with a news item and taps through to the contacts and then the groups page. It then steps
 * back with the groups page's back control and with the activity's back press. At each step it
 * checks which ShareSelectionFragment is the visible one, its bar title, and whether lower pages
 * are kept hidden or removed. The helper shown idles the main looper first, so fragment
 * transactions from the last tap have run before visibility is read.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The share picker's pages stack: "new chat" pushes the contacts page over the recent chats, "choose
 * a group" pushes the groups page over that, and back steps down the stack again until the picker
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFragmentStackTest {

    /** The page the user sees: the one fragment of the stack that is shown. */
    private static ShareSelectionFragment shown(ShareSelectionActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        ShareSelectionFragment shown = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareSelectionFragment && ((ShareSelectionFragment) f).isSupportVisible()) {
                // Fails if two pages are visible at once; if none is visible the helper returns
                // null.
                assertEquals("one page shown at a time", null, shown);
                shown = (ShareSelectionFragment) f;
            }
        }
        return shown;
    }

    @Test
    public void newChatAndGroupPagesStackAndBackPopsThem() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // Logs in at the backend only, with the same token request as the login screen; no IM
            // login is made here.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "saas/uaa/oauth/token").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write("grant_type=password&username=13800000001&password=Abc123".getBytes(StandardCharsets.UTF_8));
            }
            JSONObject token = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            BeiPingSession.getInstance().saveTokens(token.getString("token_type"), token.getString("access_token"), token.getString("refresh_token"));

            // the reader's share button opens /chat/shareSelection with the news item
            BpRsNews news = new BpRsNews();
            news.setTitle("学习贯彻党的二十大精神");
            ShareSelectionActivity screen = Robolectric.buildActivity(ShareSelectionActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ShareSelectionActivity.class).putExtra("rsNews", news)).setup().get();
            ShareSelectionFragment recent = shown(screen);
            assertEquals("选择一个聊天", recent.tvBarTitle.getText().toString());

            recent.getView().findViewById(R.id.tv_new_chat).performClick();
            ShareSelectionFragment contacts = shown(screen);
            assertEquals("选择联系人", contacts.tvBarTitle.getText().toString());
            assertTrue("the recent chats stay below", recent.isAdded() && recent.isHidden());

            // The contacts page's own new-chat row leads to the groups page, pushing a third page.
            contacts.getView().findViewById(R.id.tv_new_chat).performClick();
            ShareSelectionFragment groups = shown(screen);
            assertEquals("选择群聊", groups.tvBarTitle.getText().toString());

            // The page's back control pops it: groups must be removed, not only hidden, and
            // contacts shown again.
            groups.tvBack.performClick();
            assertEquals(contacts, shown(screen));
            assertFalse(groups.isAdded());

            // The activity's back press pops one page at a time, so with only the recent page left
            // it does not finish yet; the next press closes the picker.
            screen.onBackPressed();
            assertEquals(recent, shown(screen));
            assertFalse(screen.isFinishing());
            screen.onBackPressed();
            assertTrue("back on the first page closes the picker", screen.isFinishing());
        } finally {
            // Cleared in finally because this class has no tearDown.
            System.clearProperty("app.server");
        }
    }
}
