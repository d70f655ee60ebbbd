package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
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
 * The older way: on the older 资讯 tab a video's 更多 offers 分享 and 分享到圈子; the member adds
 * his words to the shared video and publishes it; the friend circle that opens shows the post. A
 * post with nothing to show is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OldCirclePublishJobTest {

    private static final String VIDEO = "微党课：入党誓词的由来";

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    /** From the older start: the video's 更多, 分享, 分享到圈子; the form that opens with the video. */
    private static InfoPublishActivity shareForm(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000004", "Zhao1975");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "资讯");
        tap(main, "视频");
        ((View) shown(main, VIDEO).getParent()).findViewById(R.id.img_more).performClick();
        tap(main, "分享");
        tap(main, "分享到圈子");
        InfoPublishActivity form = Screen.next(InfoPublishActivity.class);
        shown(form, VIDEO);
        return form;
    }

    @Test
    public void aSharedVideoIsPublishedToTheCircle() throws Exception {
        try (BackendServer server = new BackendServer()) {
            InfoPublishActivity form = shareForm(server);
            ((EditText) form.findViewById(R.id.et_publish_content)).setText("推荐大家看看这节微党课");
            tap(form, "发布");
            assertNotNull(waitFor(() -> "动态发布成功~".equals(ShadowToast.getTextOfLatestToast())));
            assertNotNull(waitFor(form::isFinishing));

            // the older friend circle opens, with the post (the seeded video has no link to show)
            shown(Screen.next(FriendCircleActivity.class), "推荐大家看看这节微党课");
        }
    }

    @Test
    public void aPostWithNothingToShowIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // the seeded video carries no link, so without words there is nothing to post
            InfoPublishActivity form = shareForm(server);
            tap(form, "发布");
            assertNotNull(waitFor(() -> "动态发布失败~".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(form.isFinishing());
        }
    }
}
