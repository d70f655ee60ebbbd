/*
 * Follows voice import from the library web page to the saved document. The WebView here only
 * records what it loads, so the test fetches the page's HTML from the BackendServer, pulls out the
 * JSBridge.invoke call behind 语音导入, and makes that call itself on the bridge object the activity
 * registered as "JSBridge". VoiceImportActivity must first refuse an empty text and then save the
 * dictated text under the name typed into the dialog. The library page, fetched again, must list
 * the result as a .txt file.
 */
package com.app.jianguyu.jiangxidangjian.ui.library;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.views.webview.jsbridge.BPJsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * From the 社区 tab's 文库 the member opens voice import, is refused an empty document, then
 * keeps the text taken down as a named document, which the library then lists.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceImportJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aDictatedTextIsKeptAsADocument() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "社区");
            tap(main, "文库");
            LibraryWebActivity library = next(LibraryWebActivity.class);
            WebView web = library.findViewById(R.id.rsWebView);
            String url = shadowOf(web).getLastLoadedUrl();
            String home = url.substring(url.indexOf("app/doc"));
            // the page's 语音导入 calls the app's bridge
            Matcher call = Pattern.compile("JSBridge.invoke\\('([^']+)', '([^']*)', null\\)").matcher(SignedInApp.get(server, home, null));
            // Group 1 is the quoted first argument and group 2 the second, which may be empty;
            // find must succeed before group() can be read.
            assertTrue(call.find());
            ((BPJsBridge) shadowOf(web).getJavascriptInterface("JSBridge")).invoke(call.group(1), call.group(2), null);

            VoiceImportActivity voice = next(VoiceImportActivity.class);
            tap(voice, "保存");
            assertEquals("文档不得为空", waitFor(ShadowToast::getTextOfLatestToast));
            ((EditText) voice.findViewById(R.id.et_voice)).setText("本周支部学习了党章第二章，大家交流了体会。");
            tap(voice, "保存");
            ((EditText) shown(voice, "文档名称").getRootView().findViewById(R.id.et_file_name)).setText("支部学习记录");
            tap(voice, "确定");
            // The wait asks for this exact text, because otherwise the latest toast could still be
            // the earlier refusal and end the wait at once.
            assertEquals("导入成功", waitFor(() -> "导入成功".equals(ShadowToast.getTextOfLatestToast()) ? "导入成功" : null));
            assertTrue(SignedInApp.get(server, home, null).contains("<li>支部学习记录.txt</li>"));
        }
    }
}
