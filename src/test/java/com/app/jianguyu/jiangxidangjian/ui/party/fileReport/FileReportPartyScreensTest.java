/*
 * Drives the file report screens against one BackendServer shared by the class. The guide test
 * signs in through the app and taps from the work tab; the others fill the session with signIn and
 * build each screen with Robolectric from the intent its route would give. The receiver picker is
 * run by hand: the start of SelectUpUnitUserActivity is awaited, that activity is built from the
 * captured intent, its rows are tapped, and its result intent is handed back to the upload screen
 * with receiveResult, as the system would return an activity result. The approval test creates a
 * report through the server API, then reads the approver's two lists.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.party.fileReport.fragment.FileApprovalFragment;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * File report screens of the /base route group: a branch sends materials to a user of the upper unit,
 * who finds them among the reports to approve.
 */
@RunWith(RobolectricTestRunner.class)
public class FileReportPartyScreensTest {

    /**
     * One server for all tests, so a report sent in one test stays on the server for the tests
     * after it.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        // Set before any screen is built, so every screen here talks to this server.
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Cleared before closing so later test classes in the same JVM do not see this server's
        // address.
        System.clearProperty("app.server");
        server.close();
    }

    /** The session the login leaves behind: tokens and user info. */
    private static void signIn(String mobile, String password) throws Exception {
        // The server's token fills both token slots, so screens built afterwards run as this user
        // without a login screen.
        String access = SignedInApp.token(server, mobile, password);
        BeiPingSession.getInstance().saveTokens("bearer", access, access);
        // User info fetched directly with the token as a bearer header; only the answer's "result"
        // member is stored.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "saas/app/api/user/currentInfo").openConnection();
        c.setRequestProperty("Authorization", "bearer " + access);
        try (InputStream in = c.getInputStream()) {
            JsonObject info = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            BeiPingSession.getInstance().saveUserInfo(new Gson().fromJson(info.get("result"), BeiPingUserInfo.class));
        }
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; a null view gives
     * false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Waits for a list row showing the text and taps it. */
    private static void tapRow(RecyclerView list, String text) throws InterruptedException {
        // Polls up to 100 times, 100 ms apart, looking only at rows the list has laid out:
        // getChildCount counts attached rows, not all the adapter's items. After about ten seconds
        // without a match it fails naming the text.
        for (int i = 0; i < 100; i++) {
            SignedInApp.idle(100);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (shows(list.getChildAt(c), text)) {
                    list.getChildAt(c).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no row \"" + text + "\"");
    }

    /** A finger's tap on the screen where the view shows (the window routes it to the view that takes it). */
    private static void touch(Activity screen, View where) throws InterruptedException {
        // Centre of the view in window coordinates: a view at (40, 200) sized 100 by 60 gives x =
        // 90, y = 230.
        int[] at = new int[2];
        where.getLocationInWindow(at);
        float x = at[0] + where.getWidth() / 2f, y = at[1] + where.getHeight() / 2f;
        View window = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Sent to the decor view rather than via performClick on the view, so the touch goes
        // through the window's own hit testing, as a finger's would.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the click time to run and start the next screen before the caller looks for it.
        SignedInApp.idle(300);
    }

    @Test
    public void theGuidesEntriesShowAndOpenTheirScreens() throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        tap(main, "文件报送");
        FileReportGuideActivity guide = next(FileReportGuideActivity.class);
        // Each entry's picture must have been laid out with a height and hold a drawable.
        for (int id : new int[]{R.id.iv_file_report_upload, R.id.iv_file_report_my_send, R.id.iv_file_report_my_approve}) {
            View entry = guide.findViewById(id);
            assertTrue("a picture with a size", entry.getHeight() > 0 && ((android.widget.ImageView) entry).getDrawable() != null);
        }
        // each word sits on its entry's picture: a tap on it opens that entry's screen
        touch(guide, shown(guide, "文件上报"));
        next(FileReportUploadActivity.class);
        touch(guide, shown(guide, "我的发起"));
        // 我的发起 lists a report the server already holds.
        shown(next(FileMySendActivity.class), "第四季度党建工作总结");
        touch(guide, shown(guide, "我的审批"));
        next(FileMyApprovalActivity.class);
    }

    @Test
    public void branchSendsMaterialsToTheUpperUnit() throws Exception {
        // Signs in as 王芳, the branch member who sends the materials.
        signIn("13800000002", "Pass1234");
        // The screen as the guide's route /base/fileReportUploadActivity starts it (no extras).
        Activity upload = Robolectric.buildActivity(FileReportUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileReportUploadActivity.class)).setup().get();
        ((TextView) upload.findViewById(R.id.et_file_title)).setText("第一季度党建材料");
        ((TextView) upload.findViewById(R.id.et_detail)).setText("请审阅");

        // Receivers: 李明, a member of the upper unit's committee.
        upload.findViewById(R.id.tv_select_member).performClick();
        // Waits up to 5000 ms for the picker intent the upload screen starts; building the picker
        // from it keeps whatever extras the upload screen put in.
        Intent pick = SignedInApp.awaitStart(SelectUpUnitUserActivity.class, 5000);
        Activity select = Robolectric.buildActivity(SelectUpUnitUserActivity.class, pick).setup().get();
        RecyclerView units = select.findViewById(R.id.recyclerView);
        // The unit's row must be tapped first; only then does 李明's row appear.
        tapRow(units, "中共示例市直机关工委");
        tapRow(units, "李明");
        // The confirm control finishes the picker with its result intent set.
        select.findViewById(R.id.rl_right).performClick();
        assertTrue(select.isFinishing());
        // The same intent that started the picker goes back with the result, so the upload screen
        // can match it to its request.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("李明", ((TextView) upload.findViewById(R.id.tv_member)).getText().toString());

        // No attachment: the screen asks, and the user sends anyway (a moment later: taps closer
        // together than ButterKnife's debounce are dropped).
        SignedInApp.idle(300);
        // Sending with no attachment first asks for confirmation in a dialog.
        upload.findViewById(R.id.tv_remind).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您还未上传附件，确定继续上报么？", ((TextView) ask.findViewById(R.id.tv_dialog_tip)).getText().toString());
        ask.findViewById(R.id.tv_dialog_enter).performClick();
        // Sending goes to the server; the screen closes once it answers, and the toast confirms
        // it.
        MainScreen.waitFor(upload::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());
    }

    @Test
    public void aReceiverTappedOffAndOnAgainIsChosenOnce() throws Exception {
        // Same sender as above, picking 李明 once before opening the picker a second time.
        signIn("13800000002", "Pass1234");
        Activity upload = Robolectric.buildActivity(FileReportUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileReportUploadActivity.class)).setup().get();
        upload.findViewById(R.id.tv_select_member).performClick();
        Intent pick = SignedInApp.awaitStart(SelectUpUnitUserActivity.class, 5000);
        Activity select = Robolectric.buildActivity(SelectUpUnitUserActivity.class, pick).setup().get();
        tapRow(select.findViewById(R.id.recyclerView), "中共示例市直机关工委");
        tapRow(select.findViewById(R.id.recyclerView), "李明");
        select.findViewById(R.id.rl_right).performClick();
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        // The picker opened again starts with 李明 chosen; the user taps him off and on again.
        SignedInApp.idle(300);
        // The second pick begins from the screen that already holds 李明 as its receiver.
        upload.findViewById(R.id.tv_select_member).performClick();
        Intent again = SignedInApp.awaitStart(SelectUpUnitUserActivity.class, 5000);
        Activity reselect = Robolectric.buildActivity(SelectUpUnitUserActivity.class, again).setup().get();
        RecyclerView units = reselect.findViewById(R.id.recyclerView);
        tapRow(units, "中共示例市直机关工委");
        tapRow(units, "李明");
        // The second tap undoes the first, so 李明 ends up chosen.
        tapRow(units, "李明");
        reselect.findViewById(R.id.rl_right).performClick();
        shadowOf(upload).receiveResult(again, Activity.RESULT_OK, shadowOf(reselect).getResultIntent());
        // "已选1人": the choice carried in and the fresh one count as one person, not two.
        assertEquals("已选1人", ((TextView) upload.findViewById(R.id.tv_select_member)).getText().toString());
        assertEquals("李明", ((TextView) upload.findViewById(R.id.tv_member)).getText().toString());
    }

    @Test
    public void upperUnitFindsTheMaterialsToApprove() throws Exception {
        // 王芳's branch sends materials to 李明, as the upload screen does.
        SignedInApp.call(server, "saas/gzw/api/file/file-report/saveAndStartFlow", SignedInApp.token(server, "13800000002", "Pass1234"),
                "{\"fileTitle\":\"第二季度党建材料\",\"fileContent\":\"请审阅\",\"key\":\"gzw-clsb\",\"sendType\":1,"
                        + "\"approveUsers\":[{\"userId\":\"1001\",\"userName\":\"李明\"}]}");
        // Signs in as 李明, the receiver named in the report just created through the API.
        signIn("13800000001", "Abc123");
        // The screen as the guide's route /base/fileMyApproval starts it (no extras).
        AppCompatActivity approval = Robolectric.buildActivity(FileMyApprovalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileMyApprovalActivity.class)).setup().get();
        // The approval screen holds FileApprovalFragments; the one whose "type" argument is 1 is
        // the pending list, any other is taken as the handled list.
        View pending = null, handled = null;
        // Polls up to about ten seconds until the pending list shows the new report, fetching the
        // fragments afresh each round.
        for (int i = 0; i < 100 && (pending == null || !shows(pending, "第二季度党建材料")); i++) {
            SignedInApp.idle(100);
            for (Fragment f : approval.getSupportFragmentManager().getFragments()) {
                if (f instanceof FileApprovalFragment) {
                    if (f.getArguments().getInt("type") == 1) pending = f.getView(); else handled = f.getView();
                }
            }
        }
        assertTrue("listed as 待审批", pending != null && shows(pending, "第二季度党建材料"));
        // The handled list must exist and not show the report; a missing list fails too.
        assertFalse("not yet 已审批", handled == null || shows(handled, "第二季度党建材料"));
    }

    @Test
    public void materialsWithoutReceiversAreNotSent() throws Exception {
        // Title and detail are filled, but no receiver is chosen.
        signIn("13800000002", "Pass1234");
        Activity upload = Robolectric.buildActivity(FileReportUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileReportUploadActivity.class)).setup().get();
        ((TextView) upload.findViewById(R.id.et_file_title)).setText("第三季度党建材料");
        ((TextView) upload.findViewById(R.id.et_detail)).setText("请审阅");
        upload.findViewById(R.id.tv_remind).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // With no receiver the dialog reports the missing field, not the missing attachment.
        assertEquals("您还有上报对象未填写，请您填写完整", ((TextView) ask.findViewById(R.id.tv_dialog_tip)).getText().toString());
        // Its only button closes the question; nothing is sent.
        ask.findViewById(R.id.tv_dialog_enter).performClick();
        // Gives any send time to happen before checking that none did.
        SignedInApp.idle(500);
        // No toast at all: no send was started.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
    }
}
