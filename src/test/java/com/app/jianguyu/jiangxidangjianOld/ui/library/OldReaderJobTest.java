/*
 * Walks the older app from a launcher login, through 我的组织, the upper committee and its search, to
 * a document. It then checks the reader and the favourites list. Searching 条例 under the 资料 filter
 * finds the PDF. The reader shows the file's name and size, its 收藏 turns to 已收藏, and 我的收藏's 资料收藏
 * tab then lists the same file.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;

import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.SearchCommunityActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.UnitStructureActivity1;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.mine.MyBranchActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.mine.MyFavActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older way: a document found by the older search opens in the older reader with its title,
 * downloaded and shown (its name and size); collected, it is listed among the 资料收藏 of 我的收藏.
 */
@RunWith(RobolectricTestRunner.class)
public class OldReaderJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aFoundDocumentOpensAndIsCollected() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // logInFromLauncher is used here rather than signIn, so the run starts from the app's
            // launcher screen and returns the main screen reached from it.
            MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
            tap(main, "我的");
            tap(main, "我的组织");
            tap(next(MyBranchActivity.class), "上级党委");
            // The search opens from the committee structure screen's ll_search view, not from a
            // labelled text, so it is clicked by id.
            next(UnitStructureActivity1.class).findViewById(R.id.ll_search).performClick();
            SearchCommunityActivity search = next(SearchCommunityActivity.class);
            ((EditText) search.findViewById(R.id.et_search)).setText("条例");
            tap(search, "资料");
            tap(search, "中国共产党支部工作条例.pdf");

            ReaderActivity reader = next(ReaderActivity.class);
            shown(reader, "中国共产党支部工作条例.pdf");
            // 27 B is the size of the file the local server returns for this document.
            shown(reader, "27 B");
            tap(reader, "收藏");
            shown(reader, "已收藏");

            // The main screen built at the start is reused, so the favourites are read in the same
            // session as the collect.
            tap(main, "我的收藏");
            MyFavActivity favourites = next(MyFavActivity.class);
            tap(favourites, "资料收藏");
            shown(favourites, "中国共产党支部工作条例.pdf");
        }
    }
}
