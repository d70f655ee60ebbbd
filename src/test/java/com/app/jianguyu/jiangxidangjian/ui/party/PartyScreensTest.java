/*
 * Exercises the organisation screens against one BackendServer shared by the whole class, whose
 * base URL reaches the app through the "app.server" system property. Most tests sign in through
 * MainScreen.open and tap their way into 党员管理; the term-change test instead fills the session
 * itself with signIn and builds its activity with Robolectric. The helpers shows, tabOf, kindTabs
 * and pageOf walk view trees and fragment managers to find what a screen displays at that moment.
 * The screens fill from server answers after they open, so each check first polls, idling the main
 * thread between looks.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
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

/**
 * Organisation screens of the /base route group: 党员管理's member tabs, a member's page and searching the
 * organisation's members by name, and the branches' term changes.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyScreensTest {

    /**
     * One server for all tests, so every test sees the same seeded members and branches.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        // Set before any test opens a screen, so every screen the tests build talks to this
        // server.
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Cleared before closing so a later test class in the same JVM does not pick up a dead
        // server's address.
        System.clearProperty("app.server");
        server.close();
    }

    /** The session the login leaves behind: tokens and user info. */
    private static void signIn(String mobile, String password) throws Exception {
        // The token from the server fills both token slots of the session, so no login screen has
        // to run.
        String access = SignedInApp.token(server, mobile, password);
        BeiPingSession.getInstance().saveTokens("bearer", access, access);
        // The user info comes straight from currentInfo with the token as a bearer header; a
        // failing request makes getInputStream throw, which fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "saas/app/api/user/currentInfo").openConnection();
        c.setRequestProperty("Authorization", "bearer " + access);
        try (InputStream in = c.getInputStream()) {
            JsonObject info = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            // Only the answer's "result" member is the user info, so that member alone is mapped
            // to BeiPingUserInfo.
            BeiPingSession.getInstance().saveUserInfo(new Gson().fromJson(info.get("result"), BeiPingUserInfo.class));
        }
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given text:
     * "王" does not match "王芳". A null view is neither a TextView nor a ViewGroup, so it gives
     * false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Returns the root view of the first fragment of the kind whose view has been made, or null
     * while there is none, which callers take as "not ready yet".
     */
    private static View tabOf(AppCompatActivity screen, Class<? extends Fragment> kind) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    @Test
    public void secretaryFindsAMemberByName() throws Exception {
        Activity main = MainScreen.open(server, "13800000001", "Abc123");
        Screen.tap(main, "党员管理");
        // 党员管理's search bar opens the member search
        Screen.tap(Screen.next(MemberManageActivity.class), "搜索党员");
        AppCompatActivity search = Screen.next(SearchMemberActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("王");

        View members = null;
        // Up to 100 rounds of 100 ms, about ten seconds, fetching the fragment again each round
        // because it may be added late. The loop ends only once 王芳 shows and 李明 no longer does, so
        // it waits until the list has been narrowed by the typed name.
        for (int i = 0; i < 100 && (members == null || !shows(members, "王芳") || shows(members, "李明")); i++) {
            SignedInApp.idle(100);
            members = tabOf(search, SearchMemberFragment.class);
        }
        assertTrue("王芳 is found", members != null && shows(members, "王芳"));
        assertFalse("a member of another name is not", shows(members, "李明"));
    }

    @Test
    public void secretaryOpensHisMembersByKind() throws Exception {
        Activity main = MainScreen.open(server, "13800000001", "Abc123");
        Screen.tap(main, "党员管理");
        AppCompatActivity manage = Screen.next(MemberManageActivity.class);
        // 在册党员: a tab per kind, its count over its title, in the order of the pages
        View kinds = kindTabs(manage, 0).getView();
        TextView female = kinds.findViewById(R.id.tv_tab3);
        // The counts come from the server after the screen opens, so this waits until the 女党员
        // count reads "1" before reading the others.
        assertTrue(MainScreen.waitFor(() -> "1".contentEquals(female.getText())));
        assertEquals("2", ((TextView) kinds.findViewById(R.id.tv_tab1)).getText().toString());
        // At the start the first kind's tab is the selected one.
        assertTrue(kinds.findViewById(R.id.ll_tab1).isSelected());

        Screen.tap(manage, "女党员");
        // The 女党员 tab is tv_tab3/ll_tab3 but pager position 2: the tab ids count from one, the
        // pager from zero.
        assertEquals(2, ((ViewPager) kinds.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(kinds.findViewById(R.id.ll_tab3).isSelected() && !kinds.findViewById(R.id.ll_tab1).isSelected());
        // pageOf gives null until the page's fragment has its view, so waitFor repeats it, looking
        // up the kind tabs afresh each time.
        RecyclerView page = MainScreen.waitFor(() -> pageOf(kindTabs(manage, 0), 2));
        assertTrue(MainScreen.waitFor(() -> shows(page, "王芳")));
        // Checks that the list and its first row were laid out with a size, not merely filled with
        // data.
        assertTrue(page.getHeight() > 0 && page.getChildAt(0).getHeight() > 0);
        assertFalse(shows(page, "李明"));

        // 流动党员: its two tabs open their pages too
        Screen.tap(manage, "流动党员");
        Screen.tap(manage, "流入党员");
        // 流入党员 is the second tab of the 流动党员 kind (type 1), so its pager stands at position 1.
        assertEquals(1, ((ViewPager) kindTabs(manage, 1).getView().findViewById(R.id.pager)).getCurrentItem());

        // a member's row opens her page: each field's value beside its title, no lost-contact rows
        Screen.tap(manage, "在册党员");
        Screen.tap(manage, "王芳");
        AppCompatActivity info = Screen.next(MemberInfoActivity.class);
        showsField(info, "姓名", "王芳");
        showsField(info, "联系电话", "13800000002");
        showsField(info, "性别", "女");
        showsField(info, "所在党组织", "示例市直机关第一党支部");
        showsField(info, "党员类型", "正式党员");
        showsField(info, "出生日期", "1990-02-02");
        showsField(info, "入党时间", "2012-06-18");
        // A member who has not lost contact has no 失联情形 row on her page.
        assertFalse(Screen.texts(info).contains("失联情形"));
    }

    @Test
    public void secretaryCountsHisFlowingMembersByDirection() throws Exception {
        Activity main = MainScreen.open(server, "13800000001", "Abc123");
        Screen.tap(main, "党员管理");
        AppCompatActivity manage = Screen.next(MemberManageActivity.class);
        Screen.tap(manage, "流动党员");
        // 流动党员: two members flowed out of the branch and one flowed in, each count over its own title
        View kinds = MainScreen.waitFor(() -> kindTabs(manage, 1) == null ? null : kindTabs(manage, 1).getView());
        TextView out = kinds.findViewById(R.id.tv_tab21);
        // The counts arrive from the server; once the out-flow count has text, both counts are
        // read.
        MainScreen.waitFor(() -> out.getText().length() > 0);
        assertEquals("2", out.getText().toString());
        assertEquals("1", ((TextView) kinds.findViewById(R.id.tv_tab22)).getText().toString());
    }

    @Test
    public void aLostMembersPageTellsHowContactWasLost() throws Exception {
        Activity main = MainScreen.open(server, "13800000001", "Abc123");
        Screen.tap(main, "党员管理");
        AppCompatActivity manage = Screen.next(MemberManageActivity.class);
        Screen.tap(manage, "失联党员");
        // In the 失联党员 list each row carries its reason as "失联情形：" plus the text, and tapping that
        // row opens the member's page.
        Screen.tap(manage, "失联情形：外出务工失去联系");
        AppCompatActivity info = Screen.next(MemberInfoActivity.class);
        showsField(info, "姓名", "王芳");
        showsField(info, "失联情形", "外出务工失去联系");
        showsField(info, "失联日期", "2026-06-01");
    }

    /** The page shows the value in the row of the field's title. */
    private static void showsField(AppCompatActivity page, String title, String value) {
        // Title and value count as one row when their TextViews share a parent; the title is the
        // failure message, so a failure names the field.
        assertSame(title, Screen.shown(page, title).getParent(), Screen.shown(page, value).getParent());
    }

    /** The member tabs of 在册党员 (type 0) or 流动党员 (type 1). */
    private static MemberManageTabFragment kindTabs(AppCompatActivity manage, int type) {
        // Matches on the fragment's own type field and returns the first match, or null if that
        // kind's tabs are not yet added.
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberManageTabFragment && ((MemberManageTabFragment) f).type == type) return (MemberManageTabFragment) f;
        }
        return null;
    }

    /** The list of the kind tabs' page at the position, once made. */
    private static RecyclerView pageOf(MemberManageTabFragment tabs, int position) {
        // The kind pages are children of the tabs fragment, so they are found in its child
        // fragment manager, not the activity's.
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof MemberManageFragment && ((MemberManageFragment) f).position == position && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @Test
    public void secretarySeesHisBranchTermChange() throws Exception {
        signIn("13800000001", "Abc123");
        // The screen as the menu's route /base/replacement starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplacementActivity.class).putExtra("title", "换届提醒");
        // setup() runs the activity through create, start and resume, so the list begins loading
        // at once.
        AppCompatActivity screen = Robolectric.buildActivity(ReplacementActivity.class, intent).setup().get();
        View list = screen.findViewById(R.id.recyclerView);
        // Polls up to about ten seconds, until the branch's row appears in the list.
        for (int i = 0; i < 100 && !shows(list, "示例市直机关第一党支部"); i++) SignedInApp.idle(100);
        assertTrue(shows(list, "我的换届"));
        assertTrue(shows(list, "示例市直机关第一党支部"));
        // His own pending term change: to be reported or put off, not reminded; both are done on a computer.
        assertTrue(shows(list, "待换届"));
        assertTrue(shows(list, "上报"));
        Screen.tap(screen, "延期");
        // Tapping 延期 on his pending change only tells him to report from a computer.
        Screen.shown(screen, "请在电脑端上报换届信息");
    }
}
