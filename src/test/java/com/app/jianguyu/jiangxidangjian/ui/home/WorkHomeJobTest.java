package com.app.jianguyu.jiangxidangjian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;
import com.app.jianguyu.jiangxidangjian.bean.branch.OrgHomeBean;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.party.adapter.BpPartAffairAdapter;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The work tab of the main screen, reached from the launcher with a stored login. */
@RunWith(RobolectricTestRunner.class)
public class WorkHomeJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void workTabShowsMenuTodosBadgesSignsInAndOpensATile() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            // opening the page signed the user in for the day: the sign dialog, closed with its control
            View sign = Screen.shown(main, "要成功，就要长期等待而不焦躁，态度从容却持续敏锐！");
            View close = sign.getRootView().findViewById(R.id.img_sign_close);
            assertTrue(close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);
            close.performClick();
            assertNotNull(waitFor(() -> !sign.isShown()));
            // the user's two todos with their header, the server's menu for the unit
            Screen.shown(main, "当前待办（2）");
            Screen.shown(main, "审批：第一党支部十月组织生活会");
            Screen.shown(main, "党务工作");
            // unread badges on the tiles: two unread letters in the mailbox
            assertEquals("2", waitFor(() -> badge(main, "党员信箱", "2")));
            // a tile opens its screen through the menu router
            Screen.tap(main, "三会一课");
            Intent next = SignedInApp.awaitStart(OrganizeLifeListActivity.class, 45000);
            assertEquals("三会一课", next.getStringExtra("title"));
        }
    }

    /** The row whose title, tile name or todo title is the text, or -1. */
    static int rowOf(BpPartAffairAdapter adapter, String text) {
        List<MultiItemResult> rows = new ArrayList<>(adapter.getData());
        for (int i = 0; i < rows.size(); i++) {
            Object data = rows.get(i).getData();
            String label = data instanceof String ? (String) data
                    : data instanceof BpTodoBean ? ((BpTodoBean) data).getTitle()
                    : data instanceof OrgHomeBean ? ((OrgHomeBean) data).getName() : null;
            if (text.equals(label)) return i;
        }
        return -1;
    }

    /** The badge shown on the tile of the given name, when it reads the expected count. */
    private static String badge(Activity main, String tile, String expected) {
        View name = Screen.shown(main, tile);
        TextView count = ((View) name.getParent().getParent()).findViewById(R.id.rtv_count);
        assertNotNull(count);
        return count.isShown() && count.getWidth() > 0 && expected.contentEquals(count.getText()) ? expected : null;
    }
}
