/*
 * Both tests create a talk through the API under a second account. They then open the app as the
 * first member and build HeartToHeartDetailActivity directly with that talk's id and joinType 0,
 * skipping the list. The first test sends a comment with the keyboard send action and polls the
 * detail list's adapter until a CommentBean with that body appears. The second waits for the
 * talk's loading dialog to close, then sends only spaces. It checks that the same dialog shows
 * while sending and closes after the server refuses.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.CommentBean;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The secretary opens a member's talk and comments on it; the comment is listed under the talk. */
@RunWith(RobolectricTestRunner.class)
public class HeartToHeartCommentJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void commentIsListedUnderTheTalk() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // The talk is published by another account, so the signed-in member comments on
            // someone else's talk. Its id comes from result.id.
            String id = SignedInApp.call(server, "saas/ua/api/unitactivity/hearttoheart/app/insertHeartToHeart",
                    SignedInApp.token(server, "13800000002", "Pass1234"),
                    "{\"title\":\"帮扶孤寡老人\",\"type\":1,\"content\":\"每周探望\",\"startTime\":\"2026-12-01 09:00:00\",\"endTime\":\"2026-12-31 18:00:00\"}")
                    .getAsJsonObject("result").get("id").getAsString();
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            // The intent ARouter builds for /base/heartToHeartDetail when a row of the list is tapped.
            Intent open = new Intent(main, HeartToHeartDetailActivity.class).putExtra("id", id).putExtra("joinType", 0);
            // setup() runs create, start and resume, so the talk's request is already under way
            // when the test continues.
            HeartToHeartDetailActivity detail = Robolectric.buildActivity(HeartToHeartDetailActivity.class, open).setup().get();
            EditText comment = detail.findViewById(R.id.et_comment);
            comment.setText("我也参加，周六上午可以");
            // There is no send button to tap here; the keyboard's send action is what sends.
            comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
            RecyclerView list = detail.findViewById(R.id.recyclerView);
            // The supplier returns true when the comment is found and null otherwise. Null keeps
            // waitFor polling, and a timeout fails with "listed".
            assertNotNull("listed", waitFor(() -> {
                // The adapter's items are MultiItemResult wrappers holding several kinds of data.
                // Only the CommentBean ones are compared by body.
                for (Object o : ((BaseQuickAdapter) list.getAdapter()).getData()) {
                    Object data = ((MultiItemResult) o).getData();
                    if (data instanceof CommentBean && "我也参加，周六上午可以".equals(((CommentBean) data).getBody())) return true;
                }
                return null;
            }));
        }
    }

    @Test
    public void aRefusedCommentClosesTheSendingDialog() throws Exception {
        try (BackendServer server = new BackendServer()) {
            String id = SignedInApp.call(server, "saas/ua/api/unitactivity/hearttoheart/app/insertHeartToHeart",
                    SignedInApp.token(server, "13800000002", "Pass1234"),
                    "{\"title\":\"帮扶孤寡老人\",\"type\":1,\"content\":\"每周探望\",\"startTime\":\"2026-12-01 09:00:00\",\"endTime\":\"2026-12-31 18:00:00\"}")
                    .getAsJsonObject("result").get("id").getAsString();
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            Intent open = new Intent(main, HeartToHeartDetailActivity.class).putExtra("id", id).putExtra("joinType", 0);
            HeartToHeartDetailActivity detail = Robolectric.buildActivity(HeartToHeartDetailActivity.class, open).setup().get();
            // Taken right after setup, so this is the dialog shown while the talk loads. The later
            // checks rely on the same Dialog object being shown again while sending.
            Dialog loading = ShadowDialog.getLatestDialog();
            // Waits until the talk has arrived, so the send below is not mixed up with the first
            // load.
            assertNotNull("the talk has come", waitFor(() -> loading.isShowing() ? null : true));
            // only spaces: sent, and refused by the server
            EditText comment = detail.findViewById(R.id.et_comment);
            comment.setText("   ");
            comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
            // Checked before the looper is idled, so the send action itself must have shown the
            // dialog.
            assertTrue(loading.isShowing());
            assertNotNull("the sending dialog closes", waitFor(() -> loading.isShowing() ? null : true));
        }
    }
}
