package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: the branch secretary opens an activity from the older 三会一课, changes its
 * description under 编辑 (the activity form, filled from the stored activity) and submits it; the
 * reopened activity shows the new description. An emptied description is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMeetingEditJobTest {

    private static final String MEETING = "支部委员会：部署年度工作";

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    @Test
    public void theSecretaryChangesTheDescription() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NewOrganizeLifeActivity list = openList(server);
            CreateHuodongActivity form = edit(list, "部署明年支部工作并分工。");
            tap(form, "提交");
            assertEquals("发起活动成功", waitFor(() -> ShadowToast.showedToast("发起活动成功") ? "发起活动成功" : null));
            waitFor(form::isFinishing);

            tap(list, MEETING);
            shown(next(NewActivityDetailActivity.class), "部署明年支部工作并分工。");
        }
    }

    @Test
    public void anEmptiedDescriptionIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            CreateHuodongActivity form = edit(openList(server), "  ");
            tap(form, "提交");
            assertEquals("请输入活动描述", waitFor(ShadowToast::getTextOfLatestToast));
            assertFalse(form.isFinishing());
        }
    }

    /** The first branch's secretary, signed in the older way, opens 三会一课. */
    static NewOrganizeLifeActivity openList(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000001", "Abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "三会一课");
        return next(NewOrganizeLifeActivity.class);
    }

    /** The activity's 编辑 opens its form filled from the stored activity; the description is typed anew. */
    private static CreateHuodongActivity edit(NewOrganizeLifeActivity list, String description) throws Exception {
        tap(list, MEETING);
        NewActivityDetailActivity detail = next(NewActivityDetailActivity.class);
        tap(detail, "编辑");
        CreateHuodongActivity form = next(CreateHuodongActivity.class);
        shown(form, "部署明年支部工作。");
        shown(form, "第一党支部会议室");
        ((EditText) form.findViewById(R.id.et_detail_desc)).setText(description);
        return form;
    }
}
