package com.app.jianguyu.jiangxidangjian.ui.suggest;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.suggest.BpReplyBean;
import com.app.jianguyu.jiangxidangjian.bean.suggest.BpSuggestBean;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J111: the branch secretary opens a member's suggestion from 党组织建言 and replies; the reply is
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
            SignedInApp.call(server, "saas/co/api/suggess/infoSuggess/insertSelective",
                    SignedInApp.token(server, "13800000002", "Pass1234"), "{\"suggess\":\"建议增加党员活动室开放时间\",\"originType\":1}");
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            Intent open = new Intent(main, SuggestListActivity.class).putExtra("title", "建言献策");
            SuggestListActivity list = Robolectric.buildActivity(SuggestListActivity.class, open).setup().get();
            BpSuggestBean item = waitFor(() -> orgItem(list));
            assertNotNull("the member's suggestion reaches the branch", item);
            // The intents ARouter builds for /base/suggestDetail (row tap) and /base/suggestReply (回复).
            SuggestDetailActivity detail = Robolectric.buildActivity(SuggestDetailActivity.class,
                    new Intent(main, SuggestDetailActivity.class).putExtra("suggest", item)).setup().get();
            SuggestReplyActivity reply = Robolectric.buildActivity(SuggestReplyActivity.class,
                    new Intent(main, SuggestReplyActivity.class).putExtra("suggest", item)).setup().get();
            ((EditText) reply.findViewById(R.id.et_upload_content)).setText("已安排周末开放，欢迎参加");
            reply.findViewById(R.id.tv_send).performClick();
            assertNotNull("sent", waitFor(reply::isFinishing));
            RecyclerView replies = detail.findViewById(R.id.recyclerView);
            assertNotNull("listed on the suggestion", waitFor(() -> {
                for (Object o : ((BaseQuickAdapter) replies.getAdapter()).getData()) {
                    if ("已安排周末开放，欢迎参加".equals(((BpReplyBean) o).getReply())) return true;
                }
                return null;
            }));
        }
    }

    private static BpSuggestBean orgItem(SuggestListActivity list) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof SuggestListFragment) || f.getView() == null || f.getArguments().getBoolean("isMine")) continue;
            RecyclerView recycler = f.getView().findViewById(R.id.recyclerView);
            for (Object o : ((BaseQuickAdapter) recycler.getAdapter()).getData()) {
                if ("建议增加党员活动室开放时间".equals(((BpSuggestBean) o).getSuggess())) return (BpSuggestBean) o;
            }
        }
        return null;
    }
}
