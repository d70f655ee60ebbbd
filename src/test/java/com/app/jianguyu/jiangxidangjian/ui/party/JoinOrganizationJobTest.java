/*
 * Tests the join-a-branch flow for an account that belongs to no organisation. The account goes
 * from the main screen's 申请加入 card to its list of applications and then to the application form.
 * Robolectric does not launch the form's pickers on its own. So pick catches each started intent,
 * builds the picker, chooses a row and feeds the picker's result back to the form. Each test owns
 * its server. The retry test closes its server right after the tap, and it expects the list's load
 * to fail.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.SelectEnumActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizationJoinActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizationSelectActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * A user outside any organisation applies to join a branch from the work tab's card: the
 * form, its pickers, and the application listed as waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinOrganizationJobTest {

    @After
    public void tearDown() {
        // Servers are closed by each test's try block, so only the address property is left to
        // clear.
        System.clearProperty("app.server");
    }

    private static JoinOrganizationActivity openApplies(BackendServer server) throws Exception {
        // Signs in the account that has no organisation and taps its join card.
        Screen.tap(SignedInApp.open(server, "13800000003", "Chen2020"), "申请加入");
        return Screen.next(JoinOrganizationActivity.class);
    }

    private static OrganizationJoinActivity openForm(JoinOrganizationActivity applies) throws Exception {
        Screen.tap(applies, "申请加入组织");
        return Screen.next(OrganizationJoinActivity.class);
    }

    /** Opens the picker the form starts, picks the row and hands its result back to the form. */
    private static void pick(Activity form, Class<? extends Activity> picker, String typed, String row) throws Exception {
        // Waits up to 45000 ms for the form to start the picker. A non-null typed goes into
        // tv_search before the row is tapped. receiveResult delivers the picker's result code and
        // intent to the form, as a finished child screen would.
        Intent started = SignedInApp.awaitStart(picker, 45000);
        Activity page = Robolectric.buildActivity(picker, started).setup().get();
        if (typed != null) ((EditText) page.findViewById(R.id.tv_search)).setText(typed);
        Screen.tap(page, row);
        shadowOf(form).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void anApplicationToJoinABranchIsListedAsWaiting() throws Exception {
        try (BackendServer server = new BackendServer()) {
            JoinOrganizationActivity applies = openApplies(server);
            OrganizationJoinActivity form = openForm(applies);
            // Tapping the organisation field starts the organisation picker, and typing 第一 narrows
            // its search.
            form.findViewById(R.id.tv_organ_name).performClick();
            pick(form, OrganizationSelectActivity.class, "第一", "示例市直机关第一党支部");
            ((EditText) form.findViewById(R.id.et_name)).setText("陈静");
            form.findViewById(R.id.cb_female).performClick();
            EditText id = form.findViewById(R.id.et_id);
            // The ID field is focused, filled in and then left by moving focus to the address
            // field. That sequence is what leads the form to fill in the birth date checked next.
            id.requestFocus();
            id.setText("360102199503033456");
            form.findViewById(R.id.et_address_name).requestFocus();
            Screen.shown(form, "1995-03-03");
            ((EditText) form.findViewById(R.id.et_address_name)).setText("南昌市红谷滩区");
            // Each enum field starts SelectEnumActivity, which is used without search text.
            form.findViewById(R.id.tv_face_name).performClick();
            pick(form, SelectEnumActivity.class, null, "共青团员");
            form.findViewById(R.id.tv_education_name).performClick();
            pick(form, SelectEnumActivity.class, null, "大学本科");
            form.findViewById(R.id.tv_nation_name).performClick();
            pick(form, SelectEnumActivity.class, null, "汉族");
            Screen.tap(form, "提交");

            // waitFor gives TRUE once the form finishes. showedToast looks through all toasts
            // shown, not only the latest.
            assertEquals(Boolean.TRUE, MainScreen.waitFor(form::isFinishing));
            assertEquals(true, ShadowToast.showedToast("已提交加入组织申请"));
            // back on the list of her applications, the new one waits for the branch
            Screen.shown(applies, "申请加入示例市直机关第一党支部");
            Screen.shown(applies, "待审核");
        }
    }

    @Test
    public void aFormWithoutAnOrganisationIsNotSent() throws Exception {
        try (BackendServer server = new BackendServer()) {
            JoinOrganizationActivity applies = openApplies(server);
            // no application yet: once the list has come, its loading text goes
            SignedInApp.idle(2000);
            assertEquals(Boolean.TRUE, MainScreen.waitFor(() -> !Screen.texts(applies).contains("加载中...")));
            OrganizationJoinActivity form = openForm(applies);
            ((EditText) form.findViewById(R.id.et_name)).setText("陈静");
            Screen.tap(form, "提交");
            // Without an organisation, submit stops at the 请选择组织 toast and the form stays open.
            assertEquals(Boolean.TRUE, MainScreen.waitFor(() -> "请选择组织".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(false, form.isFinishing());
        }
    }

    @Test
    public void aListThatFailedToLoadOffersARetry() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // The try block ends right after the tap, which closes the server before the list's
            // request can complete.
            Screen.tap(SignedInApp.open(server, "13800000003", "Chen2020"), "申请加入");
        }
        // the server is gone: the list fails, and its loading gives way to a retry
        JoinOrganizationActivity applies = Screen.next(JoinOrganizationActivity.class);
        Screen.shown(applies, "加载失败，点击重试");
    }
}
