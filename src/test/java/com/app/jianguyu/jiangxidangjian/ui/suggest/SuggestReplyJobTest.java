/*
 * Tests replying to a member's suggestion and deleting that reply. Each test first posts the
 * suggestion straight to the backend with the member's token, then signs the secretary in and
 * walks the work tab, 建言献策, the branch tab and the suggestion's detail page to the reply form.
 * After sending, the detail page must show the reply. The second test then deletes the reply from
 * its own row and waits for both the success toast and the text's removal. Each test repeats the
 * whole setup with its own server.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The branch secretary opens a member's suggestion from 党组织建言 and replies; the reply is
 * listed on the suggestion.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestReplyJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void secretaryRepliesToAMembersSuggestion() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Posted before the secretary's app opens, so the branch list already holds the
            // suggestion when it first loads.
            SignedInApp.call(server, "saas/co/api/suggess/infoSuggess/insertSelective",
                    SignedInApp.token(server, "13800000002", "Pass1234"), "{\"suggess\":\"建议增加党员活动室开放时间\",\"originType\":1}");
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            tap(main, "建言献策");
            SuggestListActivity list = next(SuggestListActivity.class);
            tap(list, "党组织建言");
            tap(list, "建议增加党员活动室开放时间");
            SuggestDetailActivity detail = next(SuggestDetailActivity.class);
            tap(detail, "回复");
            SuggestReplyActivity reply = next(SuggestReplyActivity.class);
            ((EditText) reply.findViewById(R.id.et_upload_content)).setText("已安排周末开放，欢迎参加");
            tap(reply, "发送");
            // The reply form closing is taken as the send being done; only then is the detail page
            // checked for the text.
            assertNotNull("sent", waitFor(reply::isFinishing));
            shown(detail, "已安排周末开放，欢迎参加");
        }
    }

    @Test
    public void secretaryDeletesHerReply() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SignedInApp.call(server, "saas/co/api/suggess/infoSuggess/insertSelective",
                    SignedInApp.token(server, "13800000002", "Pass1234"), "{\"suggess\":\"建议增加党员活动室开放时间\",\"originType\":1}");
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            tap(main, "建言献策");
            SuggestListActivity list = next(SuggestListActivity.class);
            tap(list, "党组织建言");
            tap(list, "建议增加党员活动室开放时间");
            SuggestDetailActivity detail = next(SuggestDetailActivity.class);
            tap(detail, "回复");
            SuggestReplyActivity reply = next(SuggestReplyActivity.class);
            ((EditText) reply.findViewById(R.id.et_upload_content)).setText("已安排周末开放，欢迎参加");
            tap(reply, "发送");
            assertNotNull("sent", waitFor(reply::isFinishing));
            // the delete of her own reply, on its row
            View text = shown(detail, "已安排周末开放，欢迎参加");
            RecyclerView replies = detail.findViewById(R.id.recyclerView);
            // findContainingItemView climbs from the reply's text to its row, so the delete tapped
            // is the one on this reply and not on another row.
            replies.findContainingItemView(text).findViewById(R.id.tv_reply_delete).performClick();
            // A miss is mapped to null so waitFor keeps polling until the latest toast is the
            // delete message.
            assertNotNull("deleted", waitFor(() -> "删除回复成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null));
            // Polls until the reply's text is gone from the detail page's texts, which covers the
            // list reloading after the delete.
            assertNotNull("the reply is gone", waitFor(() -> !Screen.texts(detail).contains("已安排周末开放，欢迎参加") ? true : null));
        }
    }
}
