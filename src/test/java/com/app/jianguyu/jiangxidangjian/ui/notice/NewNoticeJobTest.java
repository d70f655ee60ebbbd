/*
 * Drives the notice-publishing flow under Robolectric against a local BackendServer. Before each
 * test the secretary is signed in and goes from the main screen through the work tab and the
 * notice list to the new-notice form, which the fields keep. The first test fills in the form,
 * publishes it and checks the list and the server. The second submits the form empty. Each child
 * screen is followed by answer(parent, child) before the parent screen is checked, and the last
 * check reads the recipient's received notices through the API with her own token.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.answer;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.RichTextEditActivity;
import com.app.jianguyu.jiangxidangjian.editor.RichEditor;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The branch secretary publishes a notice from the notice list's 发布: its title, its content
 * in the rich-text editor, its time and a member picked as recipient; it is listed under 本组织发布
 * and sent to her. Without a title nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class NewNoticeJobTest {

    private BackendServer server;
    private NoticeListActivity list;
    private NewNoticeActivity form;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, which tearDown closes again.
        server = new BackendServer();
        // The taps follow the app's navigation order, and each next call picks up the screen class
        // that the tap before it should have started.
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        tap(main, "工作");
        tap(main, "通知公告");
        list = next(NoticeListActivity.class);
        tap(list, "发布");
        form = next(NewNoticeActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        // Runs the queued main-looper tasks before the server address property is cleared and the
        // server closed.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
        server.close();
    }

    @Test
    public void secretaryPublishesANoticeToAMember() throws Exception {
        ((EditText) ((RSForm) form.findViewById(R.id.rs_notice_name)).getContentView()).setText("党员大会通知");
        tap(form, "通知内容");
        RichTextEditActivity editor = next(RichTextEditActivity.class);
        ((RichEditor) editor.findViewById(R.id.re_content_edit)).setHtml("<p>周五下午三点开党员大会</p>");
        tap(editor, "完成");
        answer(form, editor);
        shown(form, "周五下午三点开党员大会");
        // Opens the start-time picker and accepts its default value with 确定; the test does not
        // check which time is set.
        tap(form, "开始时间");
        tap(form, "确定");

        tap(form, "通知范围");
        NoticeSettingActivity range = next(NoticeSettingActivity.class);
        // 请选择 opens the officer picker, and ticking one member makes the count read 已选择1人 on this
        // screen and 已选1人 back on the form.
        tap(range, "请选择");
        OfficerSelectionActivity people = next(OfficerSelectionActivity.class);
        tap(people, "王芳");
        tap(people, "确定");
        answer(range, people);
        shown(range, "已选择1人");
        tap(range, "确定");
        answer(form, range);
        shown(form, "已选1人");

        // Publishing returns to the notice list, hence answer(list, form), and the toast confirms
        // that the server accepted it.
        tap(form, "发布");
        answer(list, form);
        assertEquals("发布通知成功", ShadowToast.getTextOfLatestToast());
        // The 本组织发布 tab lists the notices this branch published, so the new title must appear
        // there.
        tap(list, "本组织发布");
        shown(list, "党员大会通知");
        // 王芳 (1002) has it among the notices sent to her
        String token = SignedInApp.token(server, "13800000002", "Pass1234");
        assertTrue(SignedInApp.call(server, "saas/co/api/notice/infonotice/app/getNoticeListByUserId/1002", token, "{}")
                .toString().contains("党员大会通知"));
    }

    @Test
    public void aNoticeWithoutATitleIsNotSent() throws Exception {
        // No title is set, so 发布 stops on the form with the prompt toast.
        tap(form, "发布");
        assertEquals("请输入通知公告标题", ShadowToast.getTextOfLatestToast());
    }
}
