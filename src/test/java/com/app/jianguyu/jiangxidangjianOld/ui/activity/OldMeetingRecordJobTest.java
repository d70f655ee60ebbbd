/*
 * Tests an activity's record on the older version, at a phone size set by @Config. The first test
 * signs in a secretary through OldMeetingEditJobTest.openList and fills title, host, recorder and
 * body on the record screen. It waits for the success toast and the screen to close, then reopens
 * the activity from the same list to find the record, with the body under 编辑记录. The second test
 * signs in a member through OldMeetingListJobTest.openList and checks that the first record edit
 * view is hidden.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: the branch secretary opens an activity from the older 三会一课, writes its
 * record under 编辑记录 (its body too) and submits it; opened again, the activity shows the record
 * and its 编辑记录 the body. A plain member is offered no 编辑记录.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a phone: the record list goes under the activity's details
public class OldMeetingRecordJobTest {

    private static final String MEETING = "支部委员会：部署年度工作";

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    @Test
    public void theSecretaryWritesTheRecord() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NewOrganizeLifeActivity list = OldMeetingEditJobTest.openList(server);
            tap(list, MEETING);
            NewActivityDetailActivity detail = next(NewActivityDetailActivity.class);
            tap(detail, "编辑记录");
            ActivityRecordActivity record = next(ActivityRecordActivity.class);
            shown(record, "三会一课");
            // waitFor returns the host view once it exists, so the fields are filled only after
            // the record form has been built.
            EditText host = waitFor(() -> record.findViewById(R.id.et_host));
            ((EditText) record.findViewById(R.id.et_title)).setText("年度工作部署会");
            host.setText("李明");
            ((EditText) record.findViewById(R.id.et_recorder)).setText("王芳");
            ((EditText) record.findViewById(R.id.et_content)).setText("李明传达年度工作要点，支委会分工。");
            tap(record, "提交");
            // showedToast matches any toast shown so far, so the wait does not depend on which
            // toast came last.
            assertEquals("提交成功", waitFor(() -> ShadowToast.showedToast("提交成功") ? "提交成功" : null));
            // Waits for the record screen to close before the same list is tapped again.
            waitFor(record::isFinishing);

            tap(list, MEETING);
            NewActivityDetailActivity again = next(NewActivityDetailActivity.class);
            shown(again, "年度工作部署会");
            // Title and recorder appear on the reopened detail. The body is checked only inside
            // 编辑记录.
            shown(again, "王芳");
            tap(again, "编辑记录");
            shown(next(ActivityRecordActivity.class), "李明传达年度工作要点，支委会分工。");
        }
    }

    @Test
    public void aMemberIsOfferedNoRecord() throws Exception {
        try (BackendServer server = new BackendServer()) {
            tap(OldMeetingListJobTest.openList(server), "支部党员大会：发展党员表决");
            NewActivityDetailActivity detail = next(NewActivityDetailActivity.class);
            shown(detail, "讨论接收预备党员。");
            // The view exists for a member but is hidden, so the test checks isShown rather than
            // null.
            assertFalse(detail.findViewById(R.id.tv_record_edit0).isShown());
        }
    }
}
