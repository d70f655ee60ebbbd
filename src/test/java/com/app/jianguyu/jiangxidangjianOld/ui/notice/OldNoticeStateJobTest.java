package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: the publisher opens the notice (/old/noticeDetail), sees who has read it
 * (/old/noticeState) and reminds the rest; without a reminder kind nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OldNoticeStateJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /** The detail screen as the notice list's route /old/noticeDetail starts it. */
    private static Activity openDetail(String noticeId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class).putExtra("noticeId", noticeId);
        Activity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        OldSession.waitFor(() -> {
            TextView title = detail.findViewById(R.id.tv_notice_title);
            return title != null && "通知公告: 组织生活会通知".contentEquals(title.getText());
        });
        assertEquals("通知公告: 组织生活会通知", ((TextView) detail.findViewById(R.id.tv_notice_title)).getText().toString());
        return detail;
    }

    /** A tap; ButterKnife's click debounce is lifted on the main looper before the next one. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publisherSeesWhoReadAndRemindsTheRest() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // 赵强 (1004) has published a notice to 李明 (1001) and 王芳 (1002).
            String id = SignedInApp.call(server, "saas/co/api/notice/infonotice/insertSelective",
                    SignedInApp.token(server, "13800000004", "Zhao1975"),
                    "{\"isDraft\":1,\"title\":\"组织生活会通知\",\"text\":\"周五下午三点开会\",\"notifyUser\":[{\"userId\":\"1001\"},{\"userId\":\"1002\"}]}")
                    .getAsJsonObject("result").get("id").getAsString();

            // 李明 reads it; the read-state button is the publisher's only.
            OldSession.signIn("13800000001", "Abc123");
            assertEquals(View.GONE, openDetail(id).findViewById(R.id.bt_state).getVisibility());

            OldSession.signIn("13800000004", "Zhao1975");
            Activity detail = openDetail(id);
            assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_state).getVisibility());

            // The state button's route /old/noticeState carries the notice id.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeStateActivity.class).putExtra("noticeId", id);
            AppCompatActivity state = Robolectric.buildActivity(NoticeStateActivity.class, intent).setup().get();
            View[] tabs = new View[2];
            OldSession.waitFor(() -> {
                for (Fragment f : state.getSupportFragmentManager().getFragments()) {
                    if (f instanceof NoticeStateFragment && f.getView() != null) {
                        tabs[f.getArguments().getInt("type") - 1] = f.getView();
                    }
                }
                return tabs[1] != null && tabs[1].findViewById(R.id.cl_remind).getVisibility() == View.VISIBLE
                        && tabs[0] != null && ((TextView) tabs[0].findViewById(R.id.tv_read_num)).getText().length() > 0;
            });
            assertEquals("共1人已查看", ((TextView) tabs[0].findViewById(R.id.tv_read_num)).getText().toString());
            assertEquals("共1人未查看", ((TextView) tabs[1].findViewById(R.id.tv_read_num)).getText().toString());
            // The reminder bar belongs to the not-viewed list only.
            assertEquals(View.GONE, tabs[0].findViewById(R.id.cl_remind).getVisibility());

            // Push is preselected; with it switched off there is no reminder kind and nothing is sent.
            tap(tabs[1].findViewById(R.id.tv_choice_push));
            tap(tabs[1].findViewById(R.id.tv_remind));
            assertEquals("请选择提醒方式", ShadowToast.getTextOfLatestToast());

            tap(tabs[1].findViewById(R.id.tv_choice_message));
            tap(tabs[1].findViewById(R.id.tv_remind));
            OldSession.waitFor(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());
        }
    }
}
