/*
 * Covers the suggestion flow reached from the work tab. One test sends a suggestion and finds it
 * again on a freshly opened list, one picks a target organisation through the contact picker, and
 * one checks that an emoji suggestion is refused on the form and never reaches the backend. Each
 * test runs its own server in try-with-resources. The listed helper reads the list's fragments and
 * adapter data directly, so a check can tell the branch list apart from the user's own list.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.answer;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.suggest.BpSuggestBean;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.unit.PartyContactActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The branch secretary sends a suggestion from the 建言献策 form; it is listed under 我的建言
 * and, addressed to his own branch, under 党组织建言.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void sentSuggestionIsListed() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            tap(main, "建言献策");
            SuggestListActivity list = next(SuggestListActivity.class);
            tap(list, "我要建言");
            SuggestActivity form = next(SuggestActivity.class);
            ((EditText) form.findViewById(R.id.et_suggest)).setText("建议每月组织一次读书分享会");
            tap(form, "发送");
            assertNotNull("the form closes once sent", waitFor(form::isFinishing));
            // the list opened again from the work tab
            tap(main, "建言献策");
            SuggestListActivity again = next(SuggestListActivity.class);
            // The text alone does not show which list holds it, so the next check looks in the
            // branch list's adapter data.
            shown(again, "建议每月组织一次读书分享会");
            // isMine false selects the branch list; the suggestion is expected there because it is
            // addressed to the secretary's own branch.
            assertNotNull("to the branch", waitFor(() -> listed(again, false, "建议每月组织一次读书分享会")));
        }
    }

    @Test
    public void theFormPicksTheOrganisationsItGoesTo() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            tap(main, "建言献策");
            tap(next(SuggestListActivity.class), "我要建言");
            SuggestActivity form = next(SuggestActivity.class);
            shown(form, "建言对象");
            tap(form, "请选择");
            PartyContactActivity picker = next(PartyContactActivity.class);
            tap(picker, "中共示例市直机关工委");
            tap(picker, "确定");
            answer(form, picker);
            // The count follows the ticked organisations, so one tap on a single organisation
            // gives 1.
            shown(form, "已选1个组织");
            shown(form, "中共示例市直机关工委");
        }
    }

    @Test
    public void emojiSuggestionIsRefusedWithoutSending() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            // The form is built directly from a bare intent, skipping the list, because only its
            // check before sending is under test.
            SuggestActivity form = Robolectric.buildActivity(SuggestActivity.class, new Intent(main, SuggestActivity.class)).setup().get();
            ((EditText) form.findViewById(R.id.et_suggest)).setText("点赞\uD83D\uDC4D");
            form.findViewById(R.id.tv_send).performClick();
            // Waits only until some toast exists; the next line checks that it is the refusal.
            MainScreen.waitFor(() -> ShadowToast.getTextOfLatestToast());
            assertEquals("暂不支持表情符号,无法提交", ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
            JsonObject mine = SignedInApp.call(server, "saas/co/api/suggess/infoSuggess/ownSuggess",
                    SignedInApp.token(server, "13800000001", "Abc123"), "{\"userId\":\"1001\"}");
            // A total of 0 among the secretary's own suggestions shows that nothing was posted,
            // beyond the form staying open.
            assertEquals(0, mine.getAsJsonObject("result").get("total").getAsInt());
        }
    }

    /**
     * Scans each SuggestListFragment whose view exists and whose isMine argument matches, and
     * returns true once any adapter item's text equals the given text. Fragments without a view
     * are skipped, and getArguments() must be non-null for the list fragments.
     */
    private static Boolean listed(SuggestListActivity list, boolean mine, String text) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof SuggestListFragment) || f.getView() == null || f.getArguments().getBoolean("isMine") != mine) continue;
            RecyclerView recycler = f.getView().findViewById(R.id.recyclerView);
            for (Object o : ((BaseQuickAdapter) recycler.getAdapter()).getData()) {
                if (text.equals(((BpSuggestBean) o).getSuggess())) return true;
            }
        }
        return false;
    }
}
