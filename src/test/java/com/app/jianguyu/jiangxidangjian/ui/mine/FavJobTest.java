/*
 * Collects two items the way a member would, a news article from its page's collect icon and a
 * document from the reader's 收藏 button, then checks that My favourites lists each by name. The
 * news item shows on the first tab and the document only after switching to 资料收藏. In edit mode the
 * document's own delete icon must remove it, which is confirmed by the toast and by its name
 * leaving the screen. The server lives in try-with-resources, and tearDown clears the app.server
 * property.
 */
package com.app.jianguyu.jiangxidangjian.ui.mine;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.texts;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.ui.library.ReaderActivity;
import com.app.jianguyu.jiangxidangjian.views.webview.NewsWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My favourites, from the Me tab: a news item and a document collected on their pages are listed by name, and deleted in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class FavJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void collectedNewsAndDocumentAreListedByNameAndCanBeDeleted() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "学习");
            tap(main, "全市机关党建工作推进会召开");
            next(NewsWebViewActivity.class).findViewById(R.id.iv_collect).performClick();
            // Waiting for this exact text makes sure the collect request has come back before the
            // test moves on.
            assertEquals("收藏成功", waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()) ? "收藏成功" : null));
            tap(main, "社区");
            tap(main, "中国共产党支部工作条例.pdf");
            ReaderActivity reader = next(ReaderActivity.class);
            tap(reader, "收藏");
            shown(reader, "已收藏");

            tap(main, "我的");
            tap(main, "收藏");
            MyFavActivity favs = next(MyFavActivity.class);
            shown(favs, "全市机关党建工作推进会召开");
            tap(favs, "资料收藏");
            // The row's view is kept so its delete icon can be found next to it once edit mode is
            // on.
            View doc = shown(favs, "中国共产党支部工作条例.pdf");

            // edit mode: the row's delete icon removes it
            tap(favs, "编辑");
            ((View) doc.getParent()).findViewById(R.id.iv_delete).performClick();
            // The delete icon was looked up in the text view's parent, so the icon of this row is
            // pressed, not that of another collected item.
            assertEquals("取消收藏成功", waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()) ? "取消收藏成功" : null));
            assertEquals(Boolean.TRUE, waitFor(() -> !texts(favs).contains("中国共产党支部工作条例.pdf")));
        }
    }
}
