package com.app.jianguyu.jiangxidangjian.ui.sign;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * J38: the branch's first secretary opens 工作 -> 签到 -> 书记签到, reads his sign rule, and signs
 * at his post; the sign is then on record for the day. A second tap within a minute is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SecretarySignJobTest {

    private BackendServer server;
    private SignManagerSJActivity sign;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        System.setProperty("app.location", "28.6921,115.8485");
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        tap(main, "工作");
        tap(main, "签到");
        SignManagerActivity manager = next(SignManagerActivity.class);
        tap(manager, "书记签到");
        sign = next(SignManagerSJActivity.class);
        shown(sign, "示例市直机关第一党支部活动室");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("app.location");
        System.clearProperty("app.server");
        server.close();
    }

    /** Taps 签到 once the location is in, and waits for the answer. */
    private void signIn() {
        MainScreen.waitFor(() -> sign.findViewById(com.app.jianguyu.jiangxidangjian.R.id.rtv_sign).isEnabled());
        tap(sign, "签到");
        MainScreen.waitFor(() -> sign.findViewById(com.app.jianguyu.jiangxidangjian.R.id.rtv_sign).isEnabled());
    }

    @Test
    public void secretarySignsAtHisPostUnderHisRule() throws Exception {
        tap(sign, "签到规则");
        shown(next(SJSignRuleActivity.class), "考勤日期为周一、三、五");

        signIn();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // the day's secretary signs on record hold it, at the place the phone reported
        JsonObject day = SignedInApp.call(server, "saas/uc/api/cosign/getDaySignList", SignedInApp.token(server, "13800000001", "Abc123"),
                "{\"type\":1,\"signTime\":\"" + LocalDate.now() + " 00:00:00\"}");
        assertEquals(1, day.getAsJsonArray("result").size());
        assertEquals(((TextView) sign.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_location)).getText().toString(),
                day.getAsJsonArray("result").get(0).getAsJsonObject().get("address").getAsString());
    }

    @Test
    public void aSecondSignWithinAMinuteIsRefused() throws Exception {
        signIn();
        tap(sign, "签到");
        assertEquals("你刚刚签到过了，请不要频繁签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDaysListHasRoomBelowTheCalendar() throws Exception {
        signIn();
        // the page scrolls: the list below the calendar is laid out with its row, not squeezed to nothing
        RecyclerView list = sign.findViewById(com.app.jianguyu.jiangxidangjian.R.id.recyclerView);
        View row = MainScreen.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0 ? list.getChildAt(0) : null);
        assertNotNull("a row with a size", row);
    }
}
