package com.app.jianguyu.jiangxidangjian.ui.mine;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.bind;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.user.BpUserCenterFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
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

/** J133: my favourites, from the Me tab: a collected news item is listed, and deleted in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class FavJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    private static String call(BackendServer server, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "bearer " + BeiPingSession.getInstance().getAccessToken());
        c.setRequestProperty("Content-Type", "application/json");
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    @Test
    public void aCollectedNewsItemIsListedAndCanBeDeleted() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            // the user collected a news item earlier (the news page's collect call)
            call(server, "POST", "saas/uc/api/common/operation/new",
                    "{\"type\":10150015,\"businessId\":\"n1\",\"business\":{\"title\":\"市直机关开展主题党日活动\",\"showType\":1}}");

            BpUserCenterFragment me = MainScreen.tab(main, BpUserCenterFragment.class);
            RecyclerView top = me.getView().findViewById(R.id.rv_user_top);
            int row = waitFor(() -> {
                for (int i = 0; top.getAdapter() != null && i < top.getAdapter().getItemCount(); i++) {
                    Object item = ((BaseQuickAdapter) top.getAdapter()).getItem(i);
                    if (item instanceof MenuBean && "FAV".equals(((MenuBean) item).getLastUrl())) return i;
                }
                return null;
            });
            bind(top, row).itemView.performClick();
            Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(MyFavActivity.class.getName(), intent.getComponent().getClassName());
            MyFavActivity favs = Robolectric.buildActivity(MyFavActivity.class, intent).setup().get();

            MyFavTypeFragment news = MainScreen.tab(favs, MyFavTypeFragment.class);
            RecyclerView list = news.getView().findViewById(R.id.recyclerView);
            assertEquals(Integer.valueOf(1), waitFor(() -> list.getAdapter() != null && rows(list) == 1 ? 1 : null));

            // edit mode: the row's delete icon removes it here and on the server
            favs.findViewById(R.id.tv_confirm).performClick();
            bind(list, 0).itemView.findViewById(R.id.iv_delete).performClick();
            assertEquals(Integer.valueOf(0), waitFor(() -> rows(list) == 0 ? 0 : null));
            assertTrue(call(server, "GET", "saas/uc/api/common/operation/list/page/1001/type/10150015/collections?page=1&pageSize=10", null)
                    .contains("\"total\": 0"));
        }
    }
}
