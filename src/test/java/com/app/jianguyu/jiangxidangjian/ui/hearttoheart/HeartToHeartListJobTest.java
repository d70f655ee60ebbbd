package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.BpHeartToHeartBean;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A member opens 谈心谈话 from the work tab and finds her own talk under 我的连心服务 and a
 * branch colleague's under 身边连心服务; a talk's row opens the talk.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartToHeartListJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void ownAndNearbyTalksAreListed() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // 王芳 of the same branch and 李明 himself have published from their phones.
            SignedInApp.call(server, "saas/ua/api/unitactivity/hearttoheart/app/insertHeartToHeart",
                    SignedInApp.token(server, "13800000002", "Pass1234"), "{\"title\":\"帮扶孤寡老人\",\"type\":1,\"content\":\"每周探望\",\"startTime\":\"2026-12-01 09:00:00\",\"endTime\":\"2026-12-31 18:00:00\"}");
            SignedInApp.call(server, "saas/ua/api/unitactivity/hearttoheart/app/insertHeartToHeart",
                    SignedInApp.token(server, "13800000001", "Abc123"), "{\"title\":\"走访困难党员\",\"type\":2,\"content\":\"上门谈心\",\"startTime\":\"2026-12-02 09:00:00\",\"endTime\":\"2026-12-02 11:00:00\"}");
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            Screen.tap(main, "谈心谈话");
            HeartToHeartListActivity list = Screen.next(HeartToHeartListActivity.class);
            assertNotNull("own talk", waitFor(() -> listed(list, 0, "走访困难党员")));
            assertNotNull("colleague's talk", waitFor(() -> listed(list, 1, "帮扶孤寡老人")));
            // his seeded talk shows as a row of his own and opens the talk
            Screen.tap(list, "谈心谈话:与预备党员谈心");
            Screen.shown(Screen.next(HeartToHeartDetailActivity.class), "了解思想动态，帮助制定学习计划");
        }
    }

    /** True once the tab's list holds a talk of that title. */
    private static Boolean listed(HeartToHeartListActivity list, int tab, String title) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Each tab's fragment carries its list type (0 own, 1 nearby).
            if (!(f instanceof HeartToHeartListFragment) || f.getView() == null || f.getArguments().getInt("ARG_MSG") != tab) continue;
            RecyclerView recycler = f.getView().findViewById(R.id.recyclerView);
            for (Object o : ((BaseQuickAdapter) recycler.getAdapter()).getData()) {
                if (title.equals(((BpHeartToHeartBean) o).getTitle())) return true;
            }
        }
        return false;
    }
}
