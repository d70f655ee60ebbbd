/*
 * Signs in and works through the 三会一课 list with the title-bar menu. openMenu waits for the list to
 * show its add icon before clicking it. startMeeting picks 党员大会 and types the topic and place. One
 * test adds content and participants and publishes. Two tests keep the form as a draft and delete
 * it from the draft box, one of them after a refresh. One test publishes without content and
 * expects a refusal. Screen.answer hands each sub-page's result back to the form, in place of the
 * system.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.CreateOrganizeLifeActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeDraftBoxActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.RichTextEditActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.todo.NeedDoActivity;
import com.app.jianguyu.jiangxidangjian.editor.RichEditor;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the meeting list's 发起, a party worker picks the meeting type, fills in the topic,
 * place, content and participants and publishes; the new meeting is listed. Without content the
 * page refuses to publish. Left unpublished and kept as a draft, it is listed in 草稿箱, opens again
 * and is deleted there.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingCreateJobTest {

    @After
    public void tearDown() {
        // Lets pending meeting work settle before the server address is cleared.
        MeetingSteps.settle();
        System.clearProperty("app.server");
    }

    /** The list's title-bar menu, once the worker's rights have come and put the add icon in its corner. */
    static void openMenu(OrganizeLifeListActivity list) throws Exception {
        // The list shows nothing public for whether the rights have arrived, so the test reads
        // this private flag by reflection.
        Field rightsCame = OrganizeLifeListActivity.class.getDeclaredField("isRightShow");
        rightsCame.setAccessible(true);
        // Waits until the flag is true, since the menu icon is only there once the rights have
        // come.
        assertEquals(Boolean.TRUE, MainScreen.waitFor(() -> {
            try {
                return rightsCame.getBoolean(list);
            } catch (IllegalAccessException e) {
                // setAccessible(true) was called above, so this is not expected; it is turned into
                // a test failure.
                throw new AssertionError(e);
            }
        }));
        // Opening the menu is the only way to reach 发起, 统计 and 草稿箱.
        MeetingSteps.click(list, R.id.rl_right);
    }

    /** The list's title-bar menu, 发起, the type 党员大会 and the topic and place typed in. */
    private static CreateOrganizeLifeActivity startMeeting(OrganizeLifeListActivity list) throws Exception {
        openMenu(list);
        tap(list, "发起");
        // 发起 first opens a type picker; the form itself only opens after a type is chosen.
        NeedDoActivity types = Screen.next(NeedDoActivity.class);
        tap(types, "党员大会");
        // The picker's title-bar button confirms the chosen type.
        MeetingSteps.click(types, R.id.rl_right);
        CreateOrganizeLifeActivity form = Screen.next(CreateOrganizeLifeActivity.class);
        ((EditText) form.findViewById(R.id.et_topic_input)).setText("党员大会：讨论年度工作");
        ((EditText) form.findViewById(R.id.et_place_select)).setText("第一会议室");
        return form;
    }

    @Test
    public void aPublishedMeetingIsListed() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000001", "Abc123");
            CreateOrganizeLifeActivity form = startMeeting(list);

            // The content is written in a separate rich-text page.
            MeetingSteps.click(form, R.id.tv_content_edit);
            RichTextEditActivity content = Screen.next(RichTextEditActivity.class);
            ((RichEditor) content.findViewById(R.id.re_content_edit)).setHtml("<p>总结全年工作，安排明年计划。</p>");
            tap(content, "完成");
            // Passes the editor's result to the form, as the system would on return.
            Screen.answer(form, content);

            MeetingSteps.click(form, R.id.tv_join_people_select);
            OfficerSelectionActivity people = Screen.next(OfficerSelectionActivity.class);
            // Taps each member in turn to pick them as a participant.
            tap(people, "李明");
            tap(people, "王芳");
            tap(people, "确定");
            // Passes the picked members back to the form; the name then shows on it.
            Screen.answer(form, people);
            shown(form, "王芳");

            // Publishes the meeting with topic, place, content and participants filled in.
            MeetingSteps.click(form, R.id.tv_confirm);
            assertTrue(MainScreen.waitFor(form::isFinishing));
            // back on the list, its page loads again and holds the new meeting
            MeetingSteps.returnTo(list);
            shown(list, "党员大会：讨论年度工作");
        }
    }

    @Test
    public void aDraftIsListedInTheDraftBox() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000001", "Abc123");
            CreateOrganizeLifeActivity form = startMeeting(list);
            // Going back from a filled form asks whether to keep it.
            form.onBackPressed();
            // the prompt's right-hand button keeps the form as a draft
            tap(form, "取消");
            assertTrue(MainScreen.waitFor(form::isFinishing));
            // The menu icon has to be there again before the draft box can be opened.
            openMenu(list);
            tap(list, "草稿箱");
            OrganizeLifeDraftBoxActivity drafts = Screen.next(OrganizeLifeDraftBoxActivity.class);
            tap(drafts, "党员大会：讨论年度工作");
            // The reopened form shows the saved place, so the draft kept more than its topic.
            shown(Screen.next(CreateOrganizeLifeActivity.class), "第一会议室");

            // 选择 switches the draft list into pick mode, where a tap marks a row instead of
            // opening it.
            tap(drafts, "选择");
            tap(drafts, "党员大会：讨论年度工作");
            tap(drafts, "删除");
            // Confirms the delete prompt.
            tap(drafts, "确定");
            // Returns the text only once the success toast shows; until then the lambda yields
            // null.
            assertEquals("删除成功", MainScreen.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) ? "删除成功" : null));
        }
    }

    @Test
    public void aDraftPickedAgainAfterARefreshIsDeleted() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000001", "Abc123");
            CreateOrganizeLifeActivity form = startMeeting(list);
            form.onBackPressed();
            tap(form, "取消");
            assertTrue(MainScreen.waitFor(form::isFinishing));
            openMenu(list);
            tap(list, "草稿箱");
            OrganizeLifeDraftBoxActivity drafts = Screen.next(OrganizeLifeDraftBoxActivity.class);
            tap(drafts, "选择");
            // This pick is wiped by the refresh below.
            tap(drafts, "党员大会：讨论年度工作");
            // pulled down, the list loads again with nothing picked
            SmartRefreshLayout refresh = drafts.findViewById(R.id.refreshLayout);
            refresh.autoRefresh();
            // Tapping before the reload ends could act on the old list.
            MainScreen.waitFor(() -> !refresh.isRefreshing());
            // Picks the same draft again on the reloaded list; deleting it must still work.
            tap(drafts, "党员大会：讨论年度工作");
            tap(drafts, "删除");
            tap(drafts, "确定");
            assertEquals("删除成功", MainScreen.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) ? "删除成功" : null));
        }
    }

    @Test
    public void aMeetingWithoutContentIsNotPublished() throws Exception {
        try (BackendServer server = new BackendServer()) {
            CreateOrganizeLifeActivity form = startMeeting(MeetingSteps.openList(server, "13800000001", "Abc123"));
            MeetingSteps.click(form, R.id.tv_confirm);
            // The toast is read straight after the tap, so the refusal has to happen without any
            // server call.
            assertEquals("会议内容不能为空", ShadowToast.getTextOfLatestToast());
        }
    }
}
