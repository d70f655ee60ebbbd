/*
 * Drives the signed-in app as the branch secretary: it taps 我发起的, opens the task his branch
 * started, taps 催办 and confirms, then waits for the 催办成功 toast. It then checks the server side as
 * well. It asks the test backend's task list directly over HTTP, using a bearer token for the same
 * account, and expects the first record's urgeCount to be 1. This shows that the tap reached the
 * server and was not only reported by the toast.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;


import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The branch secretary opens 工作任务 -> 我发起的, opens the task his branch started and
 * reminds the members who have not completed it.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRemindJobTest {

    @After
    public void tearDown() {
        // The app.server property names the backend the app talks to, so clearing it stops a later
        // test from reaching this test's server after it has closed.
        System.clearProperty("app.server");
    }

    @Test
    public void secretaryRemindsTheMembersOfHisBranchsTask() throws Exception {
        // Try-with-resources closes the backend even when an assertion fails partway through.
        try (BackendServer server = new BackendServer()) {
            MineTaskActivity list = TaskSteps.openList(server, "13800000001", "Abc123");
            tap(list, "我发起的");
            tap(list, "工作任务：组织党员学习新修订党章");
            ToDoDetailActivity detail = next(ToDoDetailActivity.class);
            tap(detail, "催办");
            tap(detail, "确定");
            // The reminder is answered asynchronously, so the test polls until the latest toast
            // matches. The assertion after it repeats the check, so a wait that ran out fails
            // there with the expected text in the message.
            MainScreen.waitFor(() -> "催办成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("催办成功", ShadowToast.getTextOfLatestToast());

            // the task's record counts the reminder
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()
                    + "saas/co/api/getwtlist?page=1&pageSize=20&unitId=2002&state=7").openConnection();
            // The token comes from SignedInApp for the same credentials the list was opened with,
            // sent with the "bearer " prefix.
            c.setRequestProperty("Authorization", "bearer " + SignedInApp.token(server, "13800000001", "Abc123"));
            try (InputStream in = c.getInputStream()) {
                JsonObject page = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                // The first record on that page is the task that was reminded, and one confirmed
                // 催办 must raise its count to exactly 1.
                assertEquals(1, page.getAsJsonObject("result").getAsJsonArray("records").get(0).getAsJsonObject().get("urgeCount").getAsInt());
            }
        }
    }
}
