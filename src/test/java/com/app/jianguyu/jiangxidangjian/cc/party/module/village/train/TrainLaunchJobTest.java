/*
 * Exercises the training screens reached from the work tab's 集中培训 tile, under Robolectric with a
 * local BackendServer. openList signs in and opens the training list, and openLaunch goes on to
 * the launch form through the title bar's right-hand view. One test launches a training, checks
 * its detail, writes a learning note on it and confirms the saved record through the backend.
 * Another seeds a training with TrainFlow.launch and edits its address from the detail; the last
 * publishes without a title and expects a toast.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.AddActivityCommentActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The secretary launches a training from the work tab's 集中培训 tile, sees its detail and writes a learning note under it, and edits a training. */
@RunWith(RobolectricTestRunner.class)
public class TrainLaunchJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aTrainingIsLaunched() throws Exception {
        try (BackendServer server = new BackendServer()) {
            TrainLaunchActivity launch = openLaunch(server);
            ((EditText) launch.formGroup.getForm("title").getContentView()).setText("村两委干部履职能力培训");
            // The time form is set directly and not through its picker; each end takes a display
            // text and a full value with seconds.
            RSForm time = launch.formGroup.getForm("time");
            // the times as the range picker gives them
            time.setStartTime("2026-12-20 09:00", "2026-12-20 09:00:00");
            time.setEndTime("2026-12-20 17:00", "2026-12-20 17:00:00");
            ((EditText) launch.formGroup.getForm("address").getContentView()).setText("村委会会议室");
            Screen.tap(launch, "发布");
            TrainDetailActivity detail = Screen.next(TrainDetailActivity.class);
            Screen.shown(detail, "村两委干部履职能力培训");
            // The detail joins the two display texts with 至, here 2026-12-20 09:00 至 2026-12-20
            // 17:00.
            Screen.shown(detail, "2026-12-20 09:00 至 2026-12-20 17:00");
            Screen.shown(detail, "暂无学习心得");
            // a learning note written on the training's detail shows under it
            Screen.tap(detail, "添加学习心得");
            AddActivityCommentActivity note = Screen.next(AddActivityCommentActivity.class);
            ((EditText) note.findViewById(R.id.et_comment)).setText("履职要点记清楚了");
            Screen.tap(note, "发布");
            // The note screen must be finishing before its result is handed back to the detail.
            assertNotNull(MainScreen.waitFor(note::isFinishing));
            // Robolectric does not return the note screen's result to the detail by itself, so it
            // is delivered here; the two checks below depend on it.
            shadowOf(detail).receiveResult(note.getIntent(), shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
            Screen.shown(detail, "履职要点记清楚了");
            // The heading's count reads 1 for the one note just written.
            Screen.shown(detail, "学习心得(1)");

            String token = SignedInApp.token(server, "13800000001", "Abc123");
            // The training page is fetched with a GET and parsed by hand; records[0] is the
            // training launched above.
            JsonObject training = new Gson().fromJson(SignedInApp.get(server,
                    "saas/ua/api/centralizedtraining/ua-centralized-training/getCentralizedTrainingPage?unitId=2002&page=1&pageSize=20", token),
                    JsonObject.class).getAsJsonObject("result").getAsJsonArray("records").get(0).getAsJsonObject();
            assertEquals("村两委干部履职能力培训", training.get("title").getAsString());
            assertEquals("村委会会议室", training.get("address").getAsString());
        }
    }

    @Test
    public void aTrainingIsEditedFromItsDetail() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // The training is created straight through the backend with no receivers (a null
            // receiver gives an empty user list), so only the edit path runs through the UI.
            TrainFlow.launch(server, SignedInApp.token(server, "13800000001", "Abc123"), "党务干部业务培训", null);
            TrainListActivity list = openList(server);
            Screen.tap(list, "党务干部业务培训");
            TrainDetailActivity detail = Screen.next(TrainDetailActivity.class);
            Screen.tap(detail, "编辑");
            TrainLaunchActivity edit = Screen.next(TrainLaunchActivity.class);
            Screen.shown(edit, "党务干部业务培训");
            ((EditText) edit.formGroup.getForm("address").getContentView()).setText("党群服务中心");
            Screen.tap(edit, "发布");
            // Publishing the edit opens a fresh detail screen that shows the new address.
            Screen.shown(Screen.next(TrainDetailActivity.class), "党群服务中心");
        }
    }

    @Test
    public void aTrainingWithoutTitleIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            TrainLaunchActivity launch = openLaunch(server);
            // A time range is set first, so the toast checked below is the one for the missing
            // title.
            RSForm time = launch.formGroup.getForm("time");
            time.setStartTime("2026-12-20 09:00", "2026-12-20 09:00:00");
            time.setEndTime("2026-12-20 17:00", "2026-12-20 17:00:00");
            Screen.tap(launch, "发布");
            assertEquals("请输入培训主题", ShadowToast.getTextOfLatestToast());
            assertFalse(launch.isFinishing());
        }
    }

    private static TrainListActivity openList(BackendServer server) throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        Screen.tap(main, "集中培训");
        TrainListActivity list = Screen.next(TrainListActivity.class);
        Screen.shown(list, "组织发起的");
        return list;
    }

    private static TrainLaunchActivity openLaunch(BackendServer server) throws Exception {
        TrainListActivity list = openList(server);
        // The title bar's right-hand view is clicked by its id rather than tapped by its text.
        list.findViewById(com.evverio.component.R.id.rl_right).performClick();
        TrainLaunchActivity launch = Screen.next(TrainLaunchActivity.class);
        Screen.shown(launch, "示例市直机关第一党支部");
        return launch;
    }
}
