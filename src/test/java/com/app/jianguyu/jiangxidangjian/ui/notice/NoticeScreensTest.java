/*
 * Tests NoticeDetailActivity and NoticeStateActivity by starting them from intents shaped like the
 * app's routes, with the session written directly into BeiPingSession instead of going through a
 * login screen. One server serves the whole class. Tests that need a notice publish their own
 * through the API as the publishing account, then point the session at whichever user should view
 * it. In every test, signIn runs before openDetail, so each screen is built after the session it
 * should see is in place. The tests wait for on-screen text through MainScreen.waitFor because the
 * data loads asynchronously.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Notice screens of the /base route group: a notice's detail and who has read it.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("app.server");
        server.close();
    }

    /** The session the login leaves behind: tokens and user info. */
    private static void signIn(String mobile, String password) throws Exception {
        // Saves the access token into both token slots, then GETs currentInfo with it and stores
        // its result member as the user info. Calling this again for another account is how a test
        // changes the viewing user.
        String access = SignedInApp.token(server, mobile, password);
        BeiPingSession.getInstance().saveTokens("bearer", access, access);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "saas/app/api/user/currentInfo").openConnection();
        c.setRequestProperty("Authorization", "bearer " + access);
        try (InputStream in = c.getInputStream()) {
            JsonObject info = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            BeiPingSession.getInstance().saveUserInfo(new Gson().fromJson(info.get("result"), BeiPingUserInfo.class));
        }
    }

    /** 李明 (1001) publishes a notice to the given users; returns its id. */
    private static String publish(String title, String... userIds) throws Exception {
        // Joins one {"userId":"..."} object per id with commas. For example, ("1002","1003") gives
        // [{"userId":"1002"},{"userId":"1003"}], and no ids give an empty array. The title is
        // spliced into the JSON unescaped, so it must not contain quote marks.
        StringBuilder users = new StringBuilder();
        for (String id : userIds) users.append(users.length() > 0 ? "," : "").append("{\"userId\":\"").append(id).append("\"}");
        return SignedInApp.call(server, "saas/co/api/notice/infonotice/insertSelective", SignedInApp.token(server, "13800000001", "Abc123"),
                "{\"isDraft\":1,\"title\":\"" + title + "\",\"text\":\"周五下午三点开会\",\"notifyUser\":[" + users + "]}")
                .getAsJsonObject("result").get("id").getAsString();
    }

    /** The detail screen as the notice list's route /base/noticeDetail starts it. */
    private static Activity openDetail(String noticeId) {
        // The noticeId extra is put as a String, the same type publish returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class).putExtra("noticeId", noticeId);
        return Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
    }

    /**
     * Polls until the TextView with this id shows exactly text, then returns it; a null from
     * waitFor becomes an AssertionError naming the missing text.
     */
    private static TextView awaitText(Activity screen, int id, String text) throws InterruptedException {
        TextView view = MainScreen.waitFor(() -> {
            TextView v = screen.findViewById(id);
            return v != null && text.contentEquals(v.getText()) ? v : null;
        });
        if (view == null) throw new AssertionError("\"" + text + "\" not shown");
        return view;
    }

    @Test
    public void recipientReadsTheNoticeDetail() throws Exception {
        // Published to one recipient only, user 1002.
        String id = publish("支部党员大会通知", "1002");
        signIn("13800000002", "Pass1234");
        Activity detail = openDetail(id);
        // tv_type joins the fixed prefix with the title. Waiting for the exact text makes sure the
        // detail has loaded before the button is checked.
        awaitText(detail, R.id.tv_type, "通知公告: 支部党员大会通知");
        // 王芳 did not publish it: the read-state button stays hidden for her.
        assertEquals(View.GONE, detail.findViewById(R.id.bt_state).getVisibility());
    }

    @Test
    public void publisherSeesWhoReadAndRemindsTheRest() throws Exception {
        // Two recipients, of whom only the first opens the notice next, so one should count as
        // read and one as unread.
        String id = publish("组织生活会通知", "1002", "1003");
        signIn("13800000002", "Pass1234");
        // The first recipient opens the detail and waits until it has loaded. The later count of
        // one reader rests on this view.
        awaitText(openDetail(id), R.id.tv_type, "通知公告: 组织生活会通知");

        // Switches the session to the publishing account, for whom the state button must be
        // visible.
        signIn("13800000001", "Abc123");
        Activity detail = openDetail(id);
        awaitText(detail, R.id.tv_type, "通知公告: 组织生活会通知");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_state).getVisibility());
        // The extras the state button's route /base/noticeState carries: the id and the loaded detail.
        Field info = NoticeDetailActivity.class.getDeclaredField("mDetailInfo");
        info.setAccessible(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeStateActivity.class)
                .putExtra("noticeId", id).putExtra("mDetailInfo", (NoticeInfo) info.get(detail));
        // The state screen holds NoticeStateFragment instances, told apart by their "type"
        // argument.
        AppCompatActivity state = Robolectric.buildActivity(NoticeStateActivity.class, intent).setup().get();

        // each tab's count is its own answer: wait for both
        View[] tabs = new View[2];
        // Each pass files a fragment's view by type, with 1 going into slot 0 (read) and any other
        // value into slot 1 (unread). The wait ends only once both tv_read_num texts are
        // non-empty, since neither count follows from the other.
        MainScreen.waitFor(() -> {
            for (Fragment f : state.getSupportFragmentManager().getFragments()) {
                if (f instanceof NoticeStateFragment && f.getView() != null) tabs[f.getArguments().getInt("type") == 1 ? 0 : 1] = f.getView();
            }
            return tabs[0] != null && tabs[1] != null && ((TextView) tabs[0].findViewById(R.id.tv_read_num)).getText().length() > 0
                    && ((TextView) tabs[1].findViewById(R.id.tv_read_num)).getText().length() > 0;
        });
        // The assertNotNull checks catch a wait that gave up before both tabs had a view.
        View read = tabs[0], unread = tabs[1];
        assertNotNull(read);
        assertNotNull(unread);
        assertEquals("共1人已查看", ((TextView) read.findViewById(R.id.tv_read_num)).getText().toString());
        assertEquals("共1人未查看", ((TextView) unread.findViewById(R.id.tv_read_num)).getText().toString());
        // Only the unread tab is expected to show the remind panel here.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.cl_remind).getVisibility());

        // tv_remind inside the panel sends the reminder. The toast comes only after the server
        // answers, hence the wait.
        unread.findViewById(R.id.tv_remind).performClick();
        MainScreen.waitFor(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNoticeThatIsGoneClosesItsDetail() throws Exception {
        signIn("13800000002", "Pass1234");
        // The server has no notice with this id, so the detail should show 通知不存在 and finish
        // itself; waitFor polls isFinishing until it does.
        Activity detail = openDetail("9999");
        MainScreen.waitFor(detail::isFinishing);
        assertEquals("通知不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }
}
