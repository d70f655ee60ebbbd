/*
 * Exercises the older talk publish form against a local BackendServer. publishForm sets the server
 * address, signs in and opens the form from the talk list's 发布服务. The first test fills in title,
 * content, place, type, start and end times and a gallery photo, publishes, waits for the form to
 * finish, and rebuilds the list to see the new talk under its type. The second leaves out the
 * photo and expects the form's refusal notice.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Gallery;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: from 谈心谈话's 发布服务 a member publishes a talk with its type, dates, place
 * and a photo (uploaded to the storage first); it is listed as his own.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHeartToHeartPublishJobTest {

    @After
    public void tearDown() {
        // Lets work still queued by the form run before the server address is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    private static HeartToHeartPublishActivity publishForm(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000004", "Zhao1975");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "谈心谈话");
        HeartToHeartListActivity list = Screen.next(HeartToHeartListActivity.class);
        tap(list, "发布服务");
        return Screen.next(HeartToHeartPublishActivity.class);
    }

    @Test
    public void aTalkWithAPhotoIsPublishedAndListed() throws Exception {
        try (BackendServer server = new BackendServer()) {
            HeartToHeartPublishActivity form = publishForm(server);
            ((EditText) form.findViewById(R.id.et_title)).setText("帮助孤寡老人打扫卫生");
            ((EditText) form.findViewById(R.id.et_content)).setText("每周六上午上门");
            ((EditText) form.findViewById(R.id.et_address)).setText("幸福里小区");
            tap(form, "服务类型");
            tap(form, "志愿服务");
            // the end an hour after the start (the start an hour back late at night, the wheel wraps)
            tap(form, "开始时间");
            // Each picker is confirmed with its own 确定 before the next one opens, so the start is
            // fixed before the end is chosen.
            OldSession.turnHour(false);
            tap(form, "确定");
            tap(form, "结束时间");
            OldSession.turnHour(true);
            tap(form, "确定");
            RecyclerView grid = form.findViewById(R.id.recyclerView);
            // The photo grid fills in only after layout, so its children are awaited. Clicking the
            // last child's fiv view brings up the 从相册选择 choice.
            waitFor(() -> grid.getChildCount() > 0);
            grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
            tap(form, "从相册选择");
            // Gallery.pick hands the form the named image as the gallery's result.
            Gallery.pick(form, "old-visit.jpg");
            tap(form, "发布");
            // isFinishing is awaited because the form closes itself only after publishing has gone
            // through the server.
            assertNotNull(waitFor(form::isFinishing));

            // the talk is kept: the list, opened again, shows it as his own
            shown(Robolectric.buildActivity(HeartToHeartListActivity.class, new Intent(form, HeartToHeartListActivity.class)).setup().get(), "志愿服务:帮助孤寡老人打扫卫生");
        }
    }

    @Test
    public void aTalkWithoutAPhotoIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            HeartToHeartPublishActivity form = publishForm(server);
            ((EditText) form.findViewById(R.id.et_title)).setText("帮助孤寡老人打扫卫生");
            ((EditText) form.findViewById(R.id.et_content)).setText("每周六上午上门");
            // Only title and content are filled in, so the missing photo is what gets refused,
            // with 您尚未上传图片.
            tap(form, "发布");
            // the form's notices are toasts of a text with an icon above it
            assertNotNull(waitFor(() -> ShadowToast.getLatestToast() != null
                    && "您尚未上传图片".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString())));
        }
    }
}
