package com.app.jianguyu.jiangxidangjianOld.ui.answer;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.OldStudyEducationJobTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: the 问答社区提问 task of the older 红心积分 page opens the Q&A community, where the
 * member asks a question (a title is needed); it is kept and listed in the community.
 */
@RunWith(RobolectricTestRunner.class)
public class OldAnswerJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aQuestionAskedIsListedInTheCommunity() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OldStudyEducationJobTest.startHeartTask(OldStudyEducationJobTest.signIn(server), "问答社区提问");
            RsAnswerWebActivity community = next(RsAnswerWebActivity.class);
            String home = loaded(community);
            tap(community, "提问");
            UploadAnswerActivity ask = next(UploadAnswerActivity.class);
            tap(ask, "下一步");
            assertEquals("请添加标题", waitFor(ShadowToast::getTextOfLatestToast));
            ((EditText) ask.findViewById(R.id.et_upload_content)).setText("支部如何开展主题党日？");
            tap(ask, "下一步");
            ((EditText) shown(ask, "支部如何开展主题党日？").getRootView().findViewById(R.id.et_upload_content)).setText("想了解活动的组织方法。");
            tap(ask, "发布");
            RsAnswerWebActivity pending = next(RsAnswerWebActivity.class);
            String page = SignedInApp.get(server, loaded(pending), null);
            assertTrue(page, page.contains("<h1>支部如何开展主题党日？</h1>"));
            String listed = SignedInApp.get(server, home, null);
            assertTrue(listed, listed.contains("<li>支部如何开展主题党日？（赵强）</li>"));
        }
    }

    /** The path and query of the stand-in's page that the screen loaded. */
    private static String loaded(RsAnswerWebActivity page) {
        String url = shadowOf((WebView) page.findViewById(R.id.rsWebView)).getLastLoadedUrl();
        return url.substring(url.indexOf("qa/"));
    }
}
