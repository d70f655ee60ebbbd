package com.app.jianguyu.jiangxidangjian.ui.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.notice.NoticeDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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

/**
 * J134: a notice's attachment list (/base/AttachmentList) downloads the tapped file from OSS and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("app.server");
        server.close();
    }

    @Test
    public void recipientDownloadsAndOpensANoticeAttachment() throws Exception {
        // 李明's device: publishes a notice to 王芳, uploads the file to OSS and records it on the notice
        String pub = SignedInApp.token(server, "13800000001", "Abc123");
        String id = SignedInApp.call(server, "saas/co/api/notice/infonotice/insertSelective", pub,
                "{\"isDraft\":1,\"title\":\"学习安排\",\"text\":\"见附件\",\"notifyUser\":[{\"userId\":\"1002\"}]}")
                .getAsJsonObject("result").get("id").getAsString();
        String content = "第一周: 学习党章\n第二周: 交流心得\n";
        SignedInApp.call(server, "files/notice/plan.txt", null, "{\"content\":\"" + content.replace("\n", "\\n") + "\"}");
        SignedInApp.call(server, "saas/uc/api/sys/file/new", pub,
                "{\"buId\":\"" + id + "\",\"name\":\"学习计划.txt\",\"alikey\":\"files/notice/plan.txt\",\"size\":" + content.length() + "}");

        // 王芳 opens the notice as the route /base/noticeDetail starts it, then its attachment header
        signIn("13800000002", "Pass1234");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class).putExtra("noticeId", id);
        Activity detail = Robolectric.buildActivity(NoticeDetailActivity.class, start).setup().get();
        tapRow(detail.findViewById(R.id.notice_recyclerView), 1);
        Intent listIntent = SignedInApp.awaitStart(AttachmentListActivity.class, 10000);
        Activity list = Robolectric.buildActivity(AttachmentListActivity.class, listIntent).setup().get();

        tapRow(list.findViewById(R.id.rcv_attachment_list), 0);
        Dialog saved = null;
        for (int i = 0; i < 150 && saved == null; i++) {
            SignedInApp.idle(100);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(R.id.tv_dialog_action_right) != null) saved = d;
        }
        assertNotNull("no saved-file dialog", saved);
        // the dialog names where the file was saved
        File file = new File(((TextView) saved.findViewById(R.id.tv_dialog_tip)).getText().toString().replace("该文件已保存到", ""));
        assertTrue(file.getPath(), file.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertEquals(content, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        saved.findViewById(R.id.tv_dialog_action_right).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
    }

    private static void signIn(String mobile, String password) throws Exception {
        String access = SignedInApp.token(server, mobile, password);
        BeiPingSession.getInstance().saveTokens("bearer", access, access);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "saas/app/api/user/currentInfo").openConnection();
        c.setRequestProperty("Authorization", "bearer " + access);
        try (InputStream in = c.getInputStream()) {
            JsonObject info = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            BeiPingSession.getInstance().saveUserInfo(new Gson().fromJson(info.get("result"), BeiPingUserInfo.class));
        }
    }

    /** Waits for the row at the given position and taps it. */
    private static void tapRow(View view, int position) throws InterruptedException {
        RecyclerView rv = (RecyclerView) view;
        for (int i = 0; i < 100; i++) {
            SignedInApp.idle(100);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            if (holder != null && rv.getAdapter().getItemCount() > position) {
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("row " + position + " not shown");
    }
}
