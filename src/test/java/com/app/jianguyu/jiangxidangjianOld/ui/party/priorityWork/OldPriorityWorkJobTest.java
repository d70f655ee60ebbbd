/*
 * Robolectric tests of the older 重点工作 screens, driven through the Screen helpers against a local
 * BackendServer. openList sets the server address and signs in, then builds the older
 * MainActivity. It settles that screen and clears the activities started along the way, then taps
 * the tile and returns the FocusWorkActivity list. One test presses 催办 and confirms it. It then
 * reads the backend's push/poll endpoint to check that an urging message naming the work was
 * queued. The other test fills the progress form and submits it, then reopens the same work from
 * the same list to see the report listed.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The older way: from the older work tab's 重点工作 tile, 赵强 urges the liable person of
 * the work he issued, and reports progress on the work he is liable for.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPriorityWorkJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theIssuerUrgesTheLiablePerson() throws Exception {
        try (BackendServer server = new BackendServer()) {
            FocusWorkActivity list = openList(server);
            Screen.tap(list, "开展党员志愿服务活动");
            FocusWorkDetailActivity detail = Screen.next(FocusWorkDetailActivity.class);
            Screen.shown(detail, "ZD2026003");
            Screen.tap(detail, "催办");
            Screen.tap(detail, "确定");
            // The lambda returns null until the success toast shows, so waitFor keeps waiting
            // instead of ending on a false.
            MainScreen.waitFor(() -> "催办成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
            // The push is read straight from the backend over HTTP for alias 1002, outside the
            // app. This proves the urge reached the server and not just the toast.
            try (InputStream in = new URL(server.baseUrl() + "push/poll?alias=1002").openStream()) {
                String pushes = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(pushes, pushes.contains("请尽快完成重点工作：开展党员志愿服务活动"));
            }
        }
    }

    @Test
    public void theLiablePersonReportsProgress() throws Exception {
        try (BackendServer server = new BackendServer()) {
            FocusWorkActivity list = openList(server);
            Screen.tap(list, "整理第二支部党员档案");
            FocusWorkDetailActivity detail = Screen.next(FocusWorkDetailActivity.class);
            Screen.tap(detail, "汇报进展情况");
            FocusWorkProcessActivity process = Screen.next(FocusWorkProcessActivity.class);
            ((EditText) process.findViewById(R.id.et_process_input)).setText("已核对完成六成档案");
            Screen.tap(process, "整体未完成");
            Screen.tap(process, "提交");
            // The form closes itself once the submit succeeds, so isFinishing stands for the save
            // having gone through.
            MainScreen.waitFor(() -> process.isFinishing() ? true : null);
            assertTrue(process.isFinishing());
            // the work opened again lists the report
            Screen.tap(list, "整理第二支部党员档案");
            Screen.shown(Screen.next(FocusWorkDetailActivity.class), "已核对完成六成档案");
        }
    }

    /** The older main screen opens on its work tab; its 重点工作 tile opens the list. */
    private static FocusWorkActivity openList(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000004", "Zhao1975");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling first lets start-up launches get queued, so the drain loop below can remove them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each call removes one queued intent. After this loop only the tile tap adds launches for
        // Screen.next to find.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the main screen itself opened at start
        }
        Screen.tap(main, "重点工作");
        return Screen.next(FocusWorkActivity.class);
    }
}
