/*
 * Robolectric tests of the older favourites screen, run against a local BackendServer that each
 * test opens in try-with-resources. Each test points the "app.server" property at that server
 * before signing in. It then either builds MyFavActivity directly or walks from the launcher
 * through 我的 and 我的收藏. The news list fills asynchronously, so the tests poll with
 * OldSession.waitFor before touching rows. They also measure and lay out the RecyclerView
 * themselves so that row view holders exist. Results are checked on screen, in toasts, and by
 * asking the server directly.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.news.OldNewsJobTest;
import com.app.jianguyu.jiangxidangjianOld.views.webview.NewsWebViewActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older version: a member signed in the older way opens "收藏" (/old/myfav); the news tab
 * lists the member's saved news, and in edit mode deleting one removes it from the list and from
 * the server; a news article uncollected on its page leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class OldFavouritesJobTest {

    /**
     * Runs after every test; the property would otherwise keep pointing the next test at a server
     * already closed by its try block.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void savedNewsAreListedAndOneIsDeleted() throws Exception {
        // The try block closes the server even when an assertion fails.
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");

            // setup() takes the activity through create, start and resume, so its pager and
            // fragments exist by the next line.
            MyFavActivity activity = Robolectric.buildActivity(MyFavActivity.class).setup().get();
            // The pager's current fragment is the one shown first; the assertions below expect it
            // to be the news list.
            MyFavTypeFragment news = ((MyFavPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter()).getCurrentFragment();
            RecyclerView list = news.getView().findViewById(R.id.recyclerView);
            // The list is loaded from the server off the main thread, so the count is polled until
            // both saved items have arrived.
            OldSession.waitFor(() -> list.getAdapter().getItemCount() == 2);
            // Robolectric does not lay views out on its own; without measure and layout,
            // findViewHolderForAdapterPosition(0) would return null.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_news_title);
            assertEquals("坚持党的全面领导", title.getText().toString());

            // The bar's right-hand text toggles edit mode; idling the main looper runs the queued
            // adapter refresh before the list is laid out again.
            activity.findViewById(R.id.tv_bar_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Laying out again rebinds the rows, so the delete icons of edit mode are reachable.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.gtlm.app.comm.R.id.iv_delete).performClick();
            // The delete request is asynchronous, so the row count is awaited before the toast is
            // read.
            OldSession.waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

            // This asks the server directly for page 1, ten per page, with tag "0", and blocks for
            // the first emission. A total of 1 shows the delete reached the server, not just the
            // adapter.
            JSONObject page = new JSONObject(RetrofitClient.getInstance().getOfficeInterface()
                    .getCollectByTag(1, 10, "0").toBlocking().first().string());
            assertEquals(1, page.getJSONObject("result").getInt("total"));
        }
    }

    /** From the launcher: 我的 -> 我的收藏 -> the saved news opens its article (the list passes it as an object extra). */
    @Test
    public void aSavedNewsOpensItsArticle() throws Exception {
        // This path starts at the launcher, unlike the test above, which builds the screen
        // directly.
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
            Screen.tap(main, "我的");
            Screen.tap(main, "我的收藏");
            MyFavActivity favourites = Screen.next(MyFavActivity.class);
            // The shared read helper opens the article from this list and waits for the server
            // page to show the given view count.
            OldNewsJobTest.read(server, favourites, "坚持党的全面领导", "35浏览");
        }
    }

    /** From the launcher: 我的 -> 我的收藏 -> a saved news article is uncollected on its page, and 我的收藏 lists it no more. */
    @Test
    public void aSavedNewsIsUncollectedOnItsArticle() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
            Screen.tap(main, "我的");
            Screen.tap(main, "我的收藏");
            MyFavActivity favourites = Screen.next(MyFavActivity.class);
            Screen.tap(favourites, "坚持党的全面领导");
            NewsWebViewActivity article = Screen.next(NewsWebViewActivity.class);
            // the page's script, which tells the screen the article is collected, doesn't run here: the first tap collects it again (kept once)
            ImageView collect = article.findViewById(R.id.iv_collect);
            // The first tap collects the article, because the screen still believes it is
            // uncollected; the toast confirms it.
            collect.performClick();
            assertEquals("收藏成功", MainScreen.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()) ? "收藏成功" : null));
            // Called between two taps on the same icon so that the second tap is taken as a new
            // one.
            OldSession.forgetTaps();
            collect.performClick();
            // The icon resource switching to the "not collected" drawable shows that the second
            // tap uncollected the article.
            assertEquals(Boolean.TRUE, MainScreen.waitFor(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.old_icon_activity_collect_no));
            // Two back presses return to the main screen; tapping 我的收藏 again builds a fresh list
            // from the server.
            article.onBackPressed();
            favourites.onBackPressed();
            Screen.tap(main, "我的收藏");
            MyFavActivity again = Screen.next(MyFavActivity.class);
            // Waiting for the other saved item ensures the list has loaded before its size is
            // checked.
            Screen.shown(again, "基层党建工作交流会召开");
            MyFavTypeFragment news = ((MyFavPagerAdapter) ((ViewPager) again.findViewById(R.id.pager)).getAdapter()).getCurrentFragment();
            assertEquals(1, ((RecyclerView) news.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
    }

    /**
     * If the server says a favourite no longer exists, the app shows the server's message and
     * keeps the row.
     */
    @Test
    public void aFavouriteAlreadyGoneStaysListedWithTheServersAnswer() throws Exception {
        // Setup is the same as in the delete test, up to the point where the two rows are loaded.
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");

            MyFavActivity activity = Robolectric.buildActivity(MyFavActivity.class).setup().get();
            MyFavTypeFragment news = ((MyFavPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter()).getCurrentFragment();
            RecyclerView list = news.getView().findViewById(R.id.recyclerView);
            OldSession.waitFor(() -> list.getAdapter().getItemCount() == 2);
            // removed meanwhile on another device
            RetrofitClient.getInstance().getOfficeInterface().deleteCollectByTag(RequestBody.create(MediaType.parse("application/json"),
                    "{\"category\":0,\"infomationList\":[\"701\"]}")).toBlocking().first().string();

            // Edit mode is entered and rows are laid out exactly as in the delete test.
            activity.findViewById(R.id.tv_bar_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.gtlm.app.comm.R.id.iv_delete).performClick();
            // Any toast ends the wait, so the next line checks that it carries the server's
            // refusal text.
            OldSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("该收藏不存在", ShadowToast.getTextOfLatestToast());
            // The adapter still holds both rows, because a refused delete removes nothing locally.
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }
}
