/*
 * Drives the older feedback screen under Robolectric against a local BackendServer. setUp points
 * the app at the server through the app.server property, signs a member in from the launcher and
 * walks from the 我的 tab to the feedback form, which both tests then fill. tearDown clears the
 * property before closing the server, so the next test starts without an old address.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: a member opens 意见反馈 on the older me tab, writes a product suggestion and
 * sends it; the result page says it was received. Empty feedback is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OldFeedbackJobTest {

    private BackendServer server;
    private FeedbackActivity form;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        // Set before any screen is opened, so the requests made by the sign-in below go to this
        // test's server.
        System.setProperty("app.server", server.baseUrl());
        MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
        tap(main, "我的");
        tap(main, "意见反馈");
        // next picks up the activity that the tap started. The form is kept in a field because
        // both tests start from it.
        form = next(FeedbackActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("app.server");
        server.close();
    }

    @Test
    public void memberSendsAProductSuggestion() throws Exception {
        tap(form, "产品建议");
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("希望学习记录能按月导出");
        tap(form, "提交");
        FeedbackResultActivity result = next(FeedbackResultActivity.class);
        shown(result, "提交成功!");
        shown(result, "我们已收到您的反馈,感谢您的建议");
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("   ");
        tap(form, "提交");
        assertEquals("尚未填入反馈意见内容", ShadowToast.getTextOfLatestToast());
    }
}
