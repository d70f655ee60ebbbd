package com.app.jianguyu.jiangxidangjian.ui.news;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import cn.jzvd.Jzvd;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.views.webview.NewsWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The study tab's news: channels and their articles, the member's own channel list,
 * news search, and a comment on an article.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /** The 学习 tab lists the first channel's articles; a tapped one opens its page. */
    @Test
    public void anArticleOfAChannelOpensItsPage() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = studyTab(server);
            tap(main, "全市机关党建工作推进会召开");
            NewsWebViewActivity article = next(NewsWebViewActivity.class);
            String page = SignedInApp.get(server, pageUrl(article), null);
            assertTrue(page, page.contains("<h1>全市机关党建工作推进会召开</h1>"));
        }
    }

    /** The member adds a channel; it is kept on the server and shows as a tab with its articles. */
    @Test
    public void anAddedChannelIsKeptAndShown() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = studyTab(server);
            main.findViewById(R.id.fl_add_category).performClick();
            EditCategoryActivity edit = next(EditCategoryActivity.class);
            tap(edit, "编辑");
            tap(edit, "理论学习");
            tap(edit, "完成");
            tap(main, "理论学习");
            shown(main, "深入学习党章党规的几点体会");
            String saved = SignedInApp.get(server, "saas/uc/api/usercfg/unit/2002/channel/1001/config",
                    SignedInApp.token(server, "13800000001", "Abc123"));
            assertTrue(saved, saved.contains("\"userSaved\": [{\"id\": \"5101\"") && saved.indexOf("5104") < saved.indexOf("userUnsaved"));
        }
    }

    /** Leaving the channel list by its back arrow keeps the channel that was shown. */
    @Test
    public void backFromTheChannelListKeepsTheShownChannel() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = studyTab(server);
            View tab = shown(main, "党建动态");
            while (!(tab instanceof TabLayout)) tab = (View) tab.getParent();
            TabLayout tabs = (TabLayout) tab;
            String before = String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
            main.findViewById(R.id.fl_add_category).performClick();
            next(EditCategoryActivity.class).findViewById(R.id.img_back).performClick();
            shown(main, before);
            assertEquals(before, String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText()));
        }
    }

    /** The video channel shows the member's video tags in his order; a video plays its file. */
    @Test
    public void aVideoOfTheVideoChannelPlays() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = studyTab(server);
            tap(main, "视频");
            assertTrue("tags in the member's order", x(shown(main, "红色故事")) < x(shown(main, "微党课")));
            assertEquals(server.baseUrl() + "files/lesson1.mp4", play(main, "示例党建"));
        }
    }

    /** A video another member liked shows two likes once liked in its 更多 popup. */
    @Test
    public void aLikeCountsTheLikesTheVideoHad() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SignedInApp.call(server, "saas/uc/api/common/operation/new", SignedInApp.token(server, "13800000002", "Pass1234"),
                    "{\"businessId\":\"6105\",\"type\":10150014}");
            MainActivity main = studyTab(server);
            tap(main, "视频");
            TextView count = like(main);
            assertEquals("2", waitFor(() -> count.getText().length() > 0 ? count.getText().toString() : null));
        }
    }

    /** Opens the 更多 popup of the video row 示例党建 and taps its 点赞 once the like state has come; the popup's count. */
    private static TextView like(MainActivity main) {
        View row = shown(main, "示例党建");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.img_more).performClick();
        View star = shown(main, "点赞");
        waitFor(star::isClickable);
        tap(main, "点赞");
        return ((View) star.getParent()).findViewById(R.id.tv_support_num);
    }

    /** A keyword finds the articles whose title holds it; an empty one is refused. */
    @Test
    public void searchFindsArticlesAndRefusesAnEmptyKeyword() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = studyTab(server);
            main.findViewById(R.id.iv_search).performClick();
            SearchNewsActivity search = next(SearchNewsActivity.class);
            tap(search, "搜索");
            assertEquals("搜索关键词不得为空", waitFor(ShadowToast::getTextOfLatestToast));
            ((EditText) search.findViewById(R.id.tv_search)).setText("党支部");
            tap(search, "搜索");
            shown(search, "第一党支部召开组织生活会");
        }
    }

    /** A comment on an article is kept and listed on its page; an empty one is refused. */
    @Test
    public void aCommentIsListedOnTheArticleAndAnEmptyOneRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = studyTab(server);
            tap(main, "全市机关党建工作推进会召开");
            NewsWebViewActivity article = next(NewsWebViewActivity.class);
            String url = pageUrl(article);
            article.findViewById(R.id.tv_comment).performClick();
            tap(article, "发布");
            assertEquals("请添加评论后再提交", waitFor(ShadowToast::getTextOfLatestToast));
            ((EditText) article.findViewById(R.id.et_comment)).setText("会议精神要抓好落实");
            tap(article, "发布");
            assertEquals("提交评论成功", waitFor(() -> "提交评论成功".equals(ShadowToast.getTextOfLatestToast()) ? "提交评论成功" : null));
            shown(article, "1");
            String page = SignedInApp.get(server, url, null);
            assertTrue(page, page.contains("<li>李明：会议精神要抓好落实</li>"));
            assertFalse(page.contains("<li>李明：</li>"));
        }
    }

    /** An article screen opened without a page address says so and can be left. */
    @Test
    public void anArticleWithoutAnAddressCanBeLeft() {
        ActivityController<NewsWebViewActivity> article = Robolectric.buildActivity(NewsWebViewActivity.class).setup();
        assertEquals("网页不存在", ShadowToast.getTextOfLatestToast());
        article.pause().stop().destroy();
    }

    /** The app opened from its launcher by a member, on its 学习 tab with the news channels in. */
    private static MainActivity studyTab(BackendServer server) throws Exception {
        MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
        tap(main, "学习");
        shown(main, "党建动态");
        return main;
    }

    private static int x(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[0];
    }

    /** The path of the page the article screen loaded (the backend stand-in serves it). */
    private static String pageUrl(NewsWebViewActivity article) {
        String url = shadowOf((WebView) article.findViewById(R.id.rsWebView)).getLastLoadedUrl();
        return url.substring(url.indexOf("app/news/info"));
    }

    /** Starts the video of the list row that shows the text (past the player's mobile-data warning): the address played. */
    public static String play(Activity screen, String text) {
        View row = shown(screen, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(cn.jzvd.R.id.start).performClick();
        tap(screen, "Resume");
        return waitFor(() -> Jzvd.CURRENT_JZVD == null ? null : String.valueOf(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()));
    }
}
