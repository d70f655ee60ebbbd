/*
 * Follows the secretary's path from the Me tab to a villager's opinion and the reply form, under
 * Robolectric with a local BackendServer. openReply signs in, opens the feedback screen, switches
 * to the organisation's opinions in list form, opens the orchard-contract opinion's detail and
 * taps 回复. One test types a reply and submits, then queries the advice page through the backend to
 * find the reply stored on that opinion. The other submits an empty reply and expects a toast
 * while the form stays open.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity.SuggestionBoxActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity.SuggestionBoxDetailActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity.SuggestionBoxReplyActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.user.BpUserCenterFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The secretary opens 意见反馈 from the Me tab, finds a villager's opinion among the organisation's and replies to it. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionBoxJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void anOpinionIsRepliedTo() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SuggestionBoxReplyActivity reply = openReply(server);
            ((EditText) reply.findViewById(R.id.et_comment)).setText("合同原文已在村务公开栏张贴");
            Screen.tap(reply, "提交");
            // Null until the reply screen is finishing, so the backend is queried only after the
            // submit has gone through.
            MainScreen.waitFor(() -> reply.isFinishing() ? true : null);
            String token = SignedInApp.token(server, "13800000001", "Abc123");
            // The filters, the advice text among them, narrow the page to the opinion that was
            // replied to, so records[0] is that one.
            JsonObject detail = SignedInApp.call(server, "saas/va/api/villageaffairs/va-advice/getAdvicePage?page=1&pageSize=20", token,
                    "{\"searchType\":3,\"replyStatus\":201735,\"adviceContext\":\"果园承包合同\"}").getAsJsonObject("result")
                    .getAsJsonArray("records").get(0).getAsJsonObject();
            // The first entry of its replyList holds the typed text.
            assertEquals("合同原文已在村务公开栏张贴", detail.getAsJsonArray("replyList").get(0).getAsJsonObject().get("replyContext").getAsString());
        }
    }

    @Test
    public void anEmptyReplyIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SuggestionBoxReplyActivity reply = openReply(server);
            Screen.tap(reply, "提交");
            assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
            // Refused on the client: the toast appears and the screen is not finished.
            assertFalse(reply.isFinishing());
        }
    }

    private static SuggestionBoxReplyActivity openReply(BackendServer server) throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        Screen.tap(main, "我的");
        MainScreen.tab(main, BpUserCenterFragment.class);
        Screen.tap(main, "意见反馈");
        SuggestionBoxActivity box = Screen.next(SuggestionBoxActivity.class);
        // The opinion is found only after switching to the organisation's opinions and then to
        // list view.
        Screen.tap(box, "组织意见");
        Screen.tap(box, "列表");
        Screen.shown(box, "王芳  13800000002");
        Screen.tap(box, "建议把果园承包合同原文也公开出来。");
        SuggestionBoxDetailActivity detail = Screen.next(SuggestionBoxDetailActivity.class);
        Screen.shown(detail, "村务公开 > 决议公开");
        Screen.tap(detail, "回复");
        return Screen.next(SuggestionBoxReplyActivity.class);
    }
}
