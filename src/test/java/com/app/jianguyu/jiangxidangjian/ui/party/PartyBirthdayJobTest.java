package com.app.jianguyu.jiangxidangjian.ui.party;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.birth.PartyBirthActivity;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.OldJsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的 → 政治生日 shows the member's joining date, his full years in the party, a card for
 * each party birthday he has passed and, to a party worker, the members of his branch with theirs;
 * on a card a member writes her birthday speech.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyBirthdayJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void secretarySeesHisPartyYearsCardsAndTheBranchMembers() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            Screen.tap(main, "我的");
            Screen.tap(main, "政治生日");
            DangRiActivity screen = Screen.next(DangRiActivity.class);
            // joined on 2005-07-01 (seed)
            LocalDate today = LocalDate.now();
            int years = today.getYear() - 2005 - (today.isBefore(LocalDate.of(today.getYear(), 7, 1)) ? 1 : 0);
            shown(screen, "您的入党时间：2005-07-01");
            shown(screen, "您已入党 " + years + " 周年");
            // the newest card first, dated on that party birthday; one card a year
            shown(screen, (2005 + years) + "年-07-01  入党" + years + "周年");
            assertEquals(years, ((RecyclerView) screen.findViewById(R.id.rv_birth)).getAdapter().getItemCount());
            // 王芳 of his branch, with her joining date
            shown(screen, "王芳");
            shown(screen, "2012-06-18");
        }
    }

    /** On a card she writes her birthday speech, which the card's page then shows. */
    @Test
    public void aBirthdaySpeechIsWrittenOnTheCard() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000002", "Pass1234");
            Screen.tap(main, "我的");
            Screen.tap(main, "政治生日");
            // joined on 2012-06-18 (seed): her first card
            Screen.tap(Screen.next(DangRiActivity.class), "2013年-06-18  入党1周年");
            PartyBirthActivity card = Screen.next(PartyBirthActivity.class);
            WebView web = card.findViewById(R.id.rsWebView);
            String page = new URL(shadowOf(web).getLastLoadedUrl()).getFile().substring(1);
            // the page's 我的生日感言, as the page hands it to the app
            Matcher link = Pattern.compile("data-goto=\"([^\"]*)\"").matcher(SignedInApp.get(server, page, null));
            assertTrue(link.find());
            ((OldJsBridge) shadowOf(web).getJavascriptInterface("JXRSBridge"))
                    .invoke("view.goto", link.group(1).replace("&quot;", "\"").replace("&amp;", "&"), "");
            PartyDaySpeak speech = Screen.next(PartyDaySpeak.class);
            // 写感言 (a control with no words), once the page's frame has passed
            shadowOf(Looper.getMainLooper()).idle();
            speech.findViewById(R.id.tv_to_write).performClick();
            UploadPatrySpeakActivity editor = Screen.next(UploadPatrySpeakActivity.class);
            ((EditText) editor.findViewById(R.id.et_speak)).setText("不忘初心，牢记使命。");
            Screen.tap(editor, "发布");
            assertNotNull(MainScreen.waitFor(() -> ShadowToast.showedToast("发布成功") ? true : null));
            assertTrue(SignedInApp.get(server, page, null).contains("<blockquote>不忘初心，牢记使命。</blockquote>"));
        }
    }
}
