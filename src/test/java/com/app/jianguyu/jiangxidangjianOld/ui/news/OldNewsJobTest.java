/*
 * Robolectric tests of the older news tab against a local BackendServer. The newsTab helper sets
 * the server property, signs in, starts MainActivity and waits for the channels, and every test
 * begins from it. Articles open in NewsWebViewActivity, whose WebView records the loaded URL. The
 * public read helper, also used by the favourites tests, opens a listed article, checks its page
 * and comment bar, and goes back. Reads, likes and comments are counted by the server on another
 * thread, so pageShowing re-fetches the server page until the expected text appears. Search
 * history is checked through the app's SharedPreferences.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.news.NewsJobTest;
import com.app.jianguyu.jiangxidangjianOld.views.webview.NewsWebViewActivity;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.mine.MyFavActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The news the older way: on the older main screen's 资讯 tab the member reads articles one after
 * another (each view is counted), plays a video of a video tag (counted too), drops a channel, which the server keeps
 * (the tab loses it on the next start), and searches the news by title; and an article is
 * commented on, liked and collected.
 */
@RunWith(RobolectricTestRunner.class)
public class OldNewsJobTest {

    /**
     * Clears the server URL after each test so it does not carry over to the next.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /**
     * Each read raises the article's own count, so each call states its expected count.
     */
    @Test
    public void twoArticlesOpenOneAfterTheOtherAndEachReadIsCounted() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = newsTab(server);
            read(server, main, "全省基层党建工作推进会召开", "13浏览");
            read(server, main, "第二党支部开展主题党日活动", "6浏览");
        }
    }

    @Test
    public void aVideoOfATagPlaysAndIsCounted() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = newsTab(server);
            // The 视频 tab's channel label appearing shows the tag has loaded before a video is
            // played.
            tap(main, "视频");
            shown(main, "微党课");
            // The helper returns the URL the player was given, which must point at the server's
            // files path.
            assertEquals(server.baseUrl() + "files/lesson1.mp4", NewsJobTest.play(main, "微党课：入党誓词的由来"));
            // The video's view is counted on the server's info page for content 9121, addressed
            // with the session token as uuid.
            assertTrue(pageShowing(server, "news/info?uuid=" + UserSessionManager.getInstance().getToken() + "&contentid=9121", "8浏览") != null);
        }
    }

    @Test
    public void aDroppedChannelIsKept() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = newsTab(server);
            // This control opens the channel editor.
            main.findViewById(R.id.fl_add_category).performClick();
            EditCategoryActivity edit = next(EditCategoryActivity.class);
            // 编辑 enters edit mode, tapping 理论学习 drops it, and 完成 saves.
            tap(edit, "编辑");
            tap(edit, "理论学习");
            tap(edit, "完成");
            // The editor finishes only after saving, so a new main screen built too early could
            // still see the old channel set.
            waitFor(edit::isFinishing);
            // the next start of the older main screen shows the member's channels only
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(again, "资讯");
            shown(again, "全省基层党建工作推进会召开");
            // Only three channel tabs remain once the dropped one is gone.
            assertEquals(3, ((com.google.android.material.tabs.TabLayout) again.findViewById(R.id.tabStrip)).getTabCount());
        }
    }

    @Test
    public void searchFindsNewsByTitleAndRefusesAnEmptyKeyword() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = newsTab(server);
            main.findViewById(R.id.ll_search).performClick();
            SearchNewsActivity search = next(SearchNewsActivity.class);
            tap(search, "搜索");
            // An empty keyword is refused with a toast before any request is made.
            assertEquals("搜索关键词不得为空", waitFor(ShadowToast::getTextOfLatestToast));
            ((EditText) search.findViewById(R.id.tv_search)).setText("主题党日");
            tap(search, "搜索");
            shown(search, "第二党支部开展主题党日活动");
        }
    }

    /** A search for a keyword already in a full history of ten moves it to the top and keeps the other nine. */
    @Test
    public void aRepeatedSearchKeepsTheRestOfAFullHistory() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = newsTab(server);
            List<String> history = new ArrayList<>();
            // Builds a full history of ten entries: 关键词1 to 关键词8, then 主题党日 at index 8, then 关键词9.
            for (int i = 1; i <= 9; i++) history.add("关键词" + i);
            history.add(8, "主题党日");
            // The preferences file name and key must match the ones the search screen reads, or
            // the seeded history would be ignored.
            SharedPreferences prefs = main.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
            // commit() writes synchronously, so the history is stored before the search screen
            // opens.
            prefs.edit().putString("newSearchHistory", new Gson().toJson(history)).commit();
            main.findViewById(R.id.ll_search).performClick();
            SearchNewsActivity search = next(SearchNewsActivity.class);
            ((EditText) search.findViewById(R.id.tv_search)).setText("主题党日");
            tap(search, "搜索");
            shown(search, "第二党支部开展主题党日活动");
            // Expected result: 主题党日 moves to index 0 and 关键词1 to 关键词9 follow, so ten entries
            // remain and none is dropped.
            history.remove(8);
            history.add(0, "主题党日");
            assertEquals(new Gson().toJson(history), prefs.getString("newSearchHistory", null));
        }
    }

    /** A comment shows on the article's page, a like counts as a like (not a read), and the collected article is in 我的收藏. */
    @Test
    public void anArticleIsCommentedOnLikedAndCollected() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = newsTab(server);
            tap(main, "全省基层党建工作推进会召开");
            NewsWebViewActivity article = next(NewsWebViewActivity.class);
            // The article's URL is kept so the same server page can be fetched after the comment,
            // like and collect.
            String url = shadowOf((WebView) article.findViewById(R.id.rsWebView)).getLastLoadedUrl();
            article.findViewById(R.id.tv_comment).performClick();
            ((EditText) article.findViewById(R.id.et_comment)).setText("会议精神要抓好落实");
            tap(article, "发布");
            // waitFor keeps polling while the lambda returns null, so only the matching toast ends
            // the wait.
            assertEquals("提交评论成功", waitFor(() -> "提交评论成功".equals(ShadowToast.getTextOfLatestToast()) ? "提交评论成功" : null));
            article.findViewById(R.id.iv_support).performClick();
            TextView likes = article.findViewById(com.gtlm.app.comm.R.id.tv_support_num);
            // The like count is empty until the server answers; the first non-empty text must be
            // "1".
            assertEquals("1", waitFor(() -> likes.getText().length() > 0 ? likes.getText().toString() : null));
            OldSession.forgetTaps();
            article.findViewById(R.id.iv_collect).performClick();
            assertEquals("收藏成功", waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()) ? "收藏成功" : null));
            // Waits until the server page shows one like and one comment. The read count staying
            // at 13 shows that the like was not counted as a read.
            String page = pageShowing(server, url.substring(url.indexOf("news/info")), "点赞 1 评论 1");
            assertTrue(page, page.contains("13浏览") && page.contains("<li>赵强：会议精神要抓好落实</li>"));
            article.onBackPressed();
            // Returning to the main screen and opening 我的收藏 checks that the collect reached the
            // server's favourites.
            tap(main, "我的");
            tap(main, "我的收藏");
            shown(next(MyFavActivity.class), "全省基层党建工作推进会召开");
        }
    }

    /** Leaving the channel list by its back arrow keeps the channel that was shown. */
    @Test
    public void backFromTheChannelListKeepsTheShownChannel() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = newsTab(server);
            View tab = shown(main, "理论学习");
            while (!(tab instanceof TabLayout)) tab = (View) tab.getParent();
            TabLayout tabs = (TabLayout) tab;
            String before = String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
            main.findViewById(R.id.fl_add_category).performClick();
            // Leaves the editor by its back arrow without changing anything.
            next(EditCategoryActivity.class).findViewById(R.id.img_back).performClick();
            shown(main, before);
            assertEquals(before, String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText()));
        }
    }

    /**
     * Sets the property before signing in, so the session and the screens use this test's server.
     */
    private static MainActivity newsTab(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000004", "Zhao1975");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "资讯");
        // The 理论学习 channel showing means the channel list has loaded.
        shown(main, "理论学习");
        return main;
    }

    /** Opens the listed article: its page (with the read counted) and its comment bar show; back returns to the list. */
    public static void read(BackendServer server, Activity list, String title, String count) throws Exception {
        tap(list, title);
        NewsWebViewActivity article = next(NewsWebViewActivity.class);
        String url = shadowOf((WebView) article.findViewById(R.id.rsWebView)).getLastLoadedUrl();
        // Cuts the URL down to its path from "news/info" onward so it can be fetched from the
        // server. If that text is missing, indexOf returns -1 and substring throws.
        String page = pageShowing(server, url.substring(url.indexOf("news/info")), count);
        // The page must carry the tapped title as its heading, which shows the right article
        // opened.
        assertTrue(page, page.contains("<h1>" + title + "</h1>"));
        View bar = article.findViewById(R.id.rl_new);
        // The comment bar must be both shown and given a height; the assertion's message names the
        // missing bar.
        assertTrue("no comment bar", waitFor(() -> bar.isShown() && bar.getHeight() > 0) != null);
        article.onBackPressed();
        assertTrue(article.isFinishing());
        // The list still shows the title after going back, so the caller can open the next
        // article.
        shown(list, title);
    }

    /** The stand-in's page at the path once it shows the text (a read is counted on another thread). */
    private static String pageShowing(BackendServer server, String path, String text) {
        // Polls until the page contains the text and returns the whole HTML, so callers can check
        // more content.
        return waitFor(() -> {
            try {
                String html = SignedInApp.get(server, path, null);
                return html.contains(text) ? html : null;
            } catch (Exception e) {
                // A checked exception cannot leave the lambda, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
    }
}
