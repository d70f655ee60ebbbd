package com.app.jianguyu.jiangxidangjian.ui.report;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;


/**
 * A member opens 我的 -> 思想动态, reads her past report, and writes a new thought report with
 * a photo from the gallery; it is then listed with the others. Without a topic it is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ThoughtReportJobTest {

    private BackendServer server;
    private ThoughtReportActivity reports;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        Activity main = SignedInApp.open(server, "13800000002", "Pass1234");
        tap(main, "我的");
        tap(main, "思想动态");
        reports = next(ThoughtReportActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("app.server");
        server.close();
    }

    /** The title bar's "+" and the popup's 思想汇报: the upload screen for a thought report. */
    private UploadReportActivity write() throws InterruptedException {
        ((CommTitleBar) reports.findViewById(R.id.titleBar)).findViewById(R.id.rl_right).performClick();
        tap(reports, "思想汇报");
        UploadReportActivity upload = next(UploadReportActivity.class);
        shown(upload, "注：请添加思想汇报图片");
        return upload;
    }

    @Test
    public void memberReadsAndWritesThoughtReports() throws Exception {
        tap(reports, "学习党章的思想汇报");
        shown(next(ReportDetailActivity.class), "学习党章的思想汇报");

        UploadReportActivity upload = write();
        ((EditText) upload.findViewById(R.id.et_comment_content)).setText("学习二十大精神的体会");
        // the photo grid's add cell opens the gallery; the user picks a photo there
        RecyclerView photos = upload.findViewById(R.id.recyclerView);
        MainScreen.waitFor(() -> photos.getAdapter() != null && photos.getChildCount() > 0);
        photos.getChildAt(0).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        File photo = File.createTempFile("report", ".png");
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/png");
        shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        tap(upload, "发布");
        MainScreen.waitFor(upload::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // back on the list, which loads again and holds the new report
        shadowOf(reports).receiveResult(shadowOf(reports).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shown(reports, "学习二十大精神的体会");
    }

    @Test
    public void aReportWhoseDetailFailedToLoadIsNotEditedBlank() throws Exception {
        shown(reports, "学习党章的思想汇报");
        // the network is gone when the member opens her report to edit it
        System.setProperty("app.server", "http://127.0.0.1:9/");
        tap(reports, "编辑");
        UploadReportActivity upload = next(UploadReportActivity.class);
        // the blank form, whose submit would drop the report's text and trainers, closes
        assertEquals(Boolean.TRUE, MainScreen.waitFor(() -> upload.isFinishing() ? true : null));
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportWithoutATopicIsNotSent() throws Exception {
        UploadReportActivity upload = write();
        tap(upload, "发布");
        assertEquals("请描述下思想汇报主题再上传吧", ShadowToast.getTextOfLatestToast());
    }
}
