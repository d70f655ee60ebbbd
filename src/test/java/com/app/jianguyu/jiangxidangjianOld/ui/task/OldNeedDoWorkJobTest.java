/*
 * Checks the older "+" choice of organisational life kinds. open logs in from the launcher, taps
 * "+", and checks that the choice screen shows 日常工作. One test picks two kinds and confirms. It
 * expects the new activity form to list both kinds and to receive them in its huodongTags extra.
 * The other test confirms with nothing picked and expects a refusal toast, with the screen still
 * open.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.CreateHuodongActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: from the older work tab's "+" a post holder picks two kinds of organisational
 * life and goes on to create the activity with them.
 */
@RunWith(RobolectricTestRunner.class)
public class OldNeedDoWorkJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theChosenLifeKindsGoOnToTheNewActivity() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NeedDoWorkActivity needDo = open(server);
            tap(needDo, "党员大会");
            tap(needDo, "党课");
            tap(needDo, "确定");
            CreateHuodongActivity create = next(CreateHuodongActivity.class);
            // Both picked kinds appear in one line joined by 、.
            shown(create, "党员大会、党课");
            // The intent extra carries the choice as two values joined by ##, and is compared as
            // written.
            assertEquals("1##4", create.getIntent().getStringExtra("huodongTags"));
        }
    }

    @Test
    public void nothingChosenIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NeedDoWorkActivity needDo = open(server);
            tap(needDo, "确定");
            // Read straight after the tap, without waiting.
            assertEquals("你尚未选中任何栏目,请确认!", ShadowToast.getTextOfLatestToast());
            // The refusal leaves the choice screen open.
            assertFalse(needDo.isFinishing());
        }
    }

    /** The older user logs in from the launcher; the older work tab's "+" opens the choice. */
    private static NeedDoWorkActivity open(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
        OldSession.tapAddTask(main);
        NeedDoWorkActivity needDo = next(NeedDoWorkActivity.class);
        // Checked before returning, so both tests start only once the screen shows this text.
        shown(needDo, "日常工作");
        return needDo;
    }
}
