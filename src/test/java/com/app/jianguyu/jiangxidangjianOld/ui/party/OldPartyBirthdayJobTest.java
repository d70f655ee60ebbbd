package com.app.jianguyu.jiangxidangjianOld.ui.party;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.OldJsBridge;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The older way: the work tab's 政治生日 tile (/old/birthDay) shows the member's joining date,
 * his full years in the party and a card for each party birthday he has passed; on the newest card
 * he writes his birthday speech, which the card then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPartyBirthdayJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void memberSeesHisPartyYearsAndBirthdayCards() throws Exception {
        try (BackendServer server = new BackendServer()) {
            DangRiActivity screen = openBirthday(server);
            int years = years();
            shown(screen, "您的入党时间：1998-10-01");
            shown(screen, "您已入党 " + years + " 周年");
            // The newest card first, dated on that party birthday; one card a year.
            shown(screen, (1998 + years) + "年-10-01  入党" + years + "周年");
            assertEquals(years, ((RecyclerView) screen.findViewById(R.id.rv_birth)).getAdapter().getItemCount());
        }
    }

    @Test
    public void aBirthdaySpeechIsWrittenOnTheCard() throws Exception {
        try (BackendServer server = new BackendServer()) {
            UploadPatrySpeakActivity editor = openSpeechEditor(server);
            ((EditText) editor.findViewById(R.id.et_speak)).setText("不忘初心，牢记使命。");
            tap(editor, "发布");
            assertEquals("发布成功", waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()) ? "发布成功" : null));
            // the card's page shows it from now on
            assertTrue(card(server).contains("<blockquote>不忘初心，牢记使命。</blockquote>"));
        }
    }

    @Test
    public void anEmptySpeechIsNotSent() throws Exception {
        try (BackendServer server = new BackendServer()) {
            tap(openSpeechEditor(server), "发布");
            assertEquals("生日感言不得为空", ShadowToast.getTextOfLatestToast());
            assertFalse(card(server).contains("<blockquote>"));
        }
    }

    /** The older 党务 tab's 政治生日 tile. Joined on 1998-10-01 (seed). */
    private static DangRiActivity openBirthday(BackendServer server) throws Exception {
        return OldSession.openTile(server, "党务", "政治生日", DangRiActivity.class);
    }

    /** The newest card tapped, its page's 我的生日感言 (as the page hands it to the app), then 写感言. */
    private String cardUrl;

    private UploadPatrySpeakActivity openSpeechEditor(BackendServer server) throws Exception {
        tap(openBirthday(server), "入党" + years() + "周年");
        PartyBirthActivity birth = next(PartyBirthActivity.class);
        WebView web = birth.findViewById(R.id.rsWebView);
        cardUrl = shadowOf(web).getLastLoadedUrl();
        Matcher link = Pattern.compile("data-goto=\"([^\"]*)\"").matcher(card(server));
        assertTrue(link.find());
        ((OldJsBridge) shadowOf(web).getJavascriptInterface("JXRSBridge"))
                .invoke("view.goto", link.group(1).replace("&quot;", "\"").replace("&amp;", "&"), "");
        PartyDaySpeak speech = next(PartyDaySpeak.class);
        OldSession.forgetTaps();
        tap(speech, "写感言");
        return next(UploadPatrySpeakActivity.class);
    }

    private String card(BackendServer server) throws Exception {
        return SignedInApp.get(server, cardUrl.substring(server.baseUrl().length()), null);
    }

    private static int years() {
        LocalDate today = LocalDate.now();
        return today.getYear() - 1998 - (today.isBefore(LocalDate.of(today.getYear(), 10, 1)) ? 1 : 0);
    }
}
