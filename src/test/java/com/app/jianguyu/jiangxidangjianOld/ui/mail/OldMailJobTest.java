/*
 * Exercises the older party mailbox against a local BackendServer. openMailbox signs in, opens
 * 党员信箱 from the 我的 tab and waits for a known inbox mail. compose opens the write screen from there
 * with a title and a fixed body. The tests cover reading a mail and keeping a draft, and sending
 * to a member chosen through her branch, then signing in as her to find it. They also check that a
 * mail with no recipient is refused, that clicking the unit list's header keeps the picker open,
 * and that loading drafts after the server has closed leaves no dialog showing.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mail;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.answer;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.PartyContactActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: from the older main screen's 我的 tab the member opens 党员信箱, reads a mail of
 * his inbox, writes a mail and keeps it as a draft, which the 草稿箱 then lists; a mail with no
 * recipient is not sent; a mail to a member picked by her branch, then by name, is sent and she has it.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMailJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aMailIsReadAndADraftIsKept() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MailActivity mail = openMailbox(server);
            tap(mail, "请按时参加十月主题党日");
            shown(next(InboxMailDetailActivity.class), "本月主题党日安排在10月20日上午。");

            SendMailActivity write = compose(mail, "支部活动室借用申请");
            // Backing out of a written mail asks whether to keep it, and 确定 keeps it as a draft.
            write.findViewById(R.id.icon_back).performClick();
            tap(write, "确定");
            assertEquals("保存草稿成功", waitFor(() -> "保存草稿成功".equals(ShadowToast.getTextOfLatestToast()) ? "保存草稿成功" : null));

            // the mailbox reloads once the draft is kept; then the member turns to the drafts
            SignedInApp.idle(2000);
            // The current box, 收件箱, is tapped before 草稿箱 is picked. The same two taps switch to
            // 已发送 in the sending test.
            tap(mail, "收件箱");
            tap(mail, "草稿箱");
            shown(mail, "支部活动室借用申请");
        }
    }

    @Test
    public void aMailGoesToTheMemberPickedThroughHerBranch() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MailActivity mail = openMailbox(server);
            SendMailActivity write = compose(mail, "支部活动室借用申请");
            tap(write, "收件人");
            tap(write, "选择组织");
            PartyContactActivity units = next(PartyContactActivity.class);
            shown(units, "示例市直机关第二党支部");
            tap(units, "确定");
            // answer hands the picker's result back to the write screen, because Robolectric does
            // not deliver activity results by itself.
            answer(write, units);
            shown(write, "已选择组织：示例市直机关第二党支部");
            tap(write, "选择收件人");
            MailUserActivity people = next(MailUserActivity.class);
            tap(people, "王芳");
            tap(people, "确定");
            shown(write, "王芳");
            tap(write, "发送");
            // The same pause as for the draft, before the sent box is read.
            SignedInApp.idle(2000);
            tap(mail, "收件箱");
            tap(mail, "已发送");
            shown(mail, "支部活动室借用申请");

            // Signing in as the recipient replaces the session, and a new main screen is built so
            // that her own mailbox is loaded.
            OldSession.signIn("13800000002", "Pass1234");
            MainActivity hers = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(hers, "我的");
            tap(hers, "党员信箱");
            shown(next(MailActivity.class), "支部活动室借用申请");
        }
    }

    @Test
    public void aMailWithoutRecipientIsNotSent() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SendMailActivity write = compose(openMailbox(server), "支部活动室借用申请");
            tap(write, "发送");
            assertEquals("请添加收件人", waitFor(ShadowToast::getTextOfLatestToast));
            // The write screen stays open, so the written mail is not lost when it is refused.
            assertTrue(!write.isFinishing());
        }
    }

    @Test
    public void aTapOnTheUnitListsHeaderOutsideItsRowsLeavesThePickerOpen() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SendMailActivity write = compose(openMailbox(server), "支部活动室借用申请");
            tap(write, "收件人");
            tap(write, "选择组织");
            PartyContactActivity units = next(PartyContactActivity.class);
            shown(units, "示例市直机关第二党支部");
            // the list's header row, tapped beside its own rows
            ListView list = units.findViewById(R.id.lv_contacts);
            // Position 0 is the header row. performItemClick sends the click through the list's
            // item-click path, as a tap on that row would.
            list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
            assertFalse(units.isFinishing());
            shown(units, "示例市直机关第二党支部");
        }
    }

    @Test
    public void aMailboxThatFailsToLoadLeavesTheScreenFree() throws Exception {
        // Declared outside the try so the screen outlives the server, which closes at the end of
        // the block.
        MailActivity mail;
        try (BackendServer server = new BackendServer()) {
            mail = openMailbox(server);
        }
        // the server is gone, as with no network: the drafts can't be loaded
        tap(mail, "收件箱");
        tap(mail, "草稿箱");
        // The failure toast is awaited first, so the load has ended before the dialog is checked.
        // After that, the latest dialog must no longer be showing.
        waitFor(() -> "提交失败，请稍后再试!!".equals(ShadowToast.getTextOfLatestToast()) ? "failed" : null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The older main screen of the older user, its 我的 tab and 党员信箱. */
    private static MailActivity openMailbox(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000004", "Zhao1975");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "我的");
        tap(main, "党员信箱");
        MailActivity mail = next(MailActivity.class);
        // Waiting for a known inbox title makes sure the mailbox has loaded before any test acts
        // on it.
        shown(mail, "请按时参加十月主题党日");
        return mail;
    }

    private static SendMailActivity compose(MailActivity mail, String title) throws Exception {
        // add_mail opens the write screen. Every mail composed here gets the same body, and only
        // the title varies.
        mail.findViewById(R.id.add_mail).performClick();
        SendMailActivity write = next(SendMailActivity.class);
        ((EditText) write.findViewById(R.id.et_task_name)).setText(title);
        ((EditText) write.findViewById(R.id.et_task_content)).setText("下周三下午借用支部活动室开会。");
        return write;
    }
}
