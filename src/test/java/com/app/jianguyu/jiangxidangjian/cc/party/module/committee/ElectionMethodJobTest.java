package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * In the term change's steps the secretary opens 选举办法, names the method and sends it to
 * the unit above; its preview shows the method as sent, waiting, and the steps list shows it in
 * progress. A method with no name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectionMethodJobTest {

    private static final String NAME = "第一党支部委员会选举办法";

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    /** The method's page, loaded (its basis shows the default words). */
    private static ElectionMethodActivity method(ChangeTermTaskListActivity steps) throws InterruptedException {
        tap(steps, "选举办法");
        ElectionMethodActivity method = Screen.next(ElectionMethodActivity.class);
        shown(method, "依据最新党章和相关制度规定");
        return method;
    }

    @Test
    public void theMethodIsSentToTheUnitAbove() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ChangeTermTaskListActivity steps = ThoughtWorkJobTest.steps(server);
            ElectionMethodActivity method = method(steps);
            method.findViewById(R.id.tv_method_name).performClick();
            FillStringActivity name = Screen.next(FillStringActivity.class);
            ((EditText) name.findViewById(R.id.et_content)).setText(NAME);
            tap(name, "保存");
            Screen.answer(method, name);

            TermChangePreviewActivity preview = TermChangePreviewJobTest.send(method);
            shown(preview, NAME);
            shown(preview, "撤回");
            shown(ThoughtWorkJobTest.again(steps), "进行中");
        }
    }

    @Test
    public void aMethodWithNoNameIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ElectionMethodActivity method = method(ThoughtWorkJobTest.steps(server));
            tap(method, "提交");
            // the server refuses it; the page says so and stays open with what was entered
            assertTrue(waitFor(() -> "提交选举办法失败".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(method.isFinishing());
        }
    }
}
