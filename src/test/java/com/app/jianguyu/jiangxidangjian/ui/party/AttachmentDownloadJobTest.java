/*
 * Checks two outcomes of tapping an attachment of a seeded notice. A stored file is downloaded and
 * offered for opening. A file the storage lacks ends in the storage client's error toast. Both
 * tests sign in the recipient account and build NoticeDetailActivity for notice id "1" from an
 * intent. They tap its attachment header row, then build the AttachmentListActivity that tap
 * started. Rows, dialogs and toasts appear only after asynchronous work, so each wait idles the
 * looper in 100 ms steps.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.notice.NoticeDetailActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
 * 王芳 opens the seeded notice "十二月学习安排", its attachment list (the screen the detail's
 * attachment header starts), taps a file: it is downloaded from the storage stand-in and opened.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentDownloadJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        // Every test in the class reaches this one server through the app.server property.
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("app.server");
        server.close();
    }

    /** From the launcher to the notice's attachment list, as the detail's header row opens it. */
    private static Activity openAttachmentList() throws Exception {
        // The returned main screen is not used; only the signed-in session it leaves is needed.
        SignedInApp.open(server, "13800000002", "Pass1234");
        // the intent the route /base/noticeDetail makes for the seeded notice
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class).putExtra("noticeId", "1");
        Activity detail = Robolectric.buildActivity(NoticeDetailActivity.class, start).setup().get();
        // Row 1 of the detail's list is the one that starts the attachment list.
        tapRow(detail.findViewById(R.id.notice_recyclerView), 1);
        // Robolectric records started activities without launching them, so the test waits up to
        // 10000 ms for the intent to AttachmentListActivity and builds the screen from it.
        Intent list = SignedInApp.awaitStart(AttachmentListActivity.class, 10000);
        return Robolectric.buildActivity(AttachmentListActivity.class, list).setup().get();
    }

    @Test
    public void tappedAttachmentIsDownloadedAndOpened() throws Exception {
        Activity list = openAttachmentList();
        tapRow(list.findViewById(R.id.rcv_attachment_list), 0);
        Dialog saved = null;
        // Polls up to 150 rounds of 100 ms. It takes the latest showing dialog only if it has a
        // right action button, which passes over other dialogs without that button.
        for (int i = 0; i < 150 && saved == null; i++) {
            SignedInApp.idle(100);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(R.id.tv_dialog_action_right) != null) saved = d;
        }
        assertNotNull("no saved-file dialog", saved);
        // The tip reads 该文件已保存到 followed by the saved path, so removing the prefix leaves the
        // file's path.
        File file = new File(((TextView) saved.findViewById(R.id.tv_dialog_tip)).getText().toString().replace("该文件已保存到", ""));
        // The name only has to end with the attachment's name, so any leading part added when
        // saving is allowed.
        assertTrue(file.getName(), file.getName().endsWith("学习计划.txt"));
        assertEquals("第一周: 学习党章\n第二周: 交流心得\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // The right button starts an ACTION_VIEW intent typed text/plain, and
        // getNextStartedActivity reads it without launching anything.
        saved.findViewById(R.id.tv_dialog_action_right).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
    }

    @Test
    public void anAttachmentMissingFromStorageShowsTheFailure() throws Exception {
        Activity list = openAttachmentList();
        // Counts the toasts before the tap, so the loop waits for a new toast rather than one left
        // over from earlier.
        int toasts = ShadowToast.shownToastCount();
        // Row 1 names a file that storage does not hold.
        tapRow(list.findViewById(R.id.rcv_attachment_list), 1);
        for (int i = 0; i < 150 && ShadowToast.shownToastCount() == toasts; i++) SignedInApp.idle(100);
        // the storage's own message, as the OSS client reports it
        assertEquals("The specified key does not exist.", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the row at the given position and taps it. */
    private static void tapRow(View view, int position) throws InterruptedException {
        RecyclerView rv = (RecyclerView) view;
        for (int i = 0; i < 100; i++) {
            SignedInApp.idle(100);
            // Measures and lays out the list at a fixed exact size of 1080 by 1920 each round.
            // Without a layout pass no view holders are bound, and
            // findViewHolderForAdapterPosition returns null.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            // A bound holder and an adapter count past the position are both needed before the
            // click. After 100 rounds the row counts as not shown.
            if (holder != null && rv.getAdapter().getItemCount() > position) {
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("row " + position + " not shown");
    }
}
