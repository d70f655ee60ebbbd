package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.editor.RichEditor;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Gallery;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From 谈心谈话 a member publishes a talk with its type, times, place and a photo; the photo
 * is uploaded to the storage and filed under the talk, and the talk is listed as her own.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartToHeartPublishJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    private static HeartToHeartListActivity talks(BackendServer server) throws Exception {
        MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
        tap(main, "工作");
        tap(main, "谈心谈话");
        return Screen.next(HeartToHeartListActivity.class);
    }

    @Test
    public void aTalkWithAPhotoIsPublishedAndListed() throws Exception {
        try (BackendServer server = new BackendServer()) {
            HeartToHeartListActivity list = talks(server);
            tap(list, "发布");
            HeartToHeartPublishActivity form = Screen.next(HeartToHeartPublishActivity.class);

            ((EditText) form.findViewById(R.id.et_title)).setText("结对帮扶困难党员");
            ((RichEditor) form.findViewById(R.id.et_content)).setHtml("每月上门一次，帮助解决实际困难");
            ((EditText) form.findViewById(R.id.et_address)).setText("青山湖社区");
            // the types come after the form opens; tapped before they have, 服务类型 only asks for them
            // again, and a user taps it once more
            waitFor(() -> {
                if (Screen.texts(form).contains("志愿服务")) return true;
                tap(form, "服务类型");
                return null;
            });
            tap(form, "志愿服务");
            tap(form, "开始时间");
            tap(form, "确定");
            tap(form, "结束时间");
            tap(form, "确定");
            Gallery.pickPhoto(form, form.findViewById(R.id.recyclerView), "visit.jpg");
            tap(form, "发布");
            assertNotNull(waitFor(form::isFinishing));

            // The system hands the form's result back to the list that opened it.
            shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
            shown(list, "结对帮扶困难党员");
            JsonObject mine = SignedInApp.call(server, "saas/ua/api/unitactivity/hearttoheart/app/getHeartToHeartForUser",
                    SignedInApp.token(server, "13800000001", "Abc123"), "{}").getAsJsonObject("result");
            String id = mine.getAsJsonArray("records").get(0).getAsJsonObject().get("id").getAsString();
            JsonArray files = SignedInApp.call(server, "saas/uc/api/sys/file/list",
                    SignedInApp.token(server, "13800000001", "Abc123"), "{\"buId\":\"" + id + "\"}").getAsJsonArray("result");
            assertEquals(1, files.size());
        }
    }

    @Test
    public void aTalkWithoutAPhotoIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            tap(talks(server), "发布");
            HeartToHeartPublishActivity form = Screen.next(HeartToHeartPublishActivity.class);
            ((EditText) form.findViewById(R.id.et_title)).setText("结对帮扶困难党员");
            ((RichEditor) form.findViewById(R.id.et_content)).setHtml("每月上门一次");
            // as a user would, waits for the form to load (its photo grid shows its add cell): before, 发布 only asks for the talk's id again
            RecyclerView photos = form.findViewById(R.id.recyclerView);
            waitFor(() -> photos.getChildCount() > 0);
            tap(form, "发布");
            // any toast shown since: a later answer's toast may come after the form's
            assertNotNull(waitFor(() -> ShadowToast.showedToast("您尚未上传图片") ? true : null));
            assertFalse(form.isFinishing());
        }
    }
}
