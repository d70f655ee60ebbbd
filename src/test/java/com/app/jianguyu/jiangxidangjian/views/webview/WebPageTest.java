/*
 * Exercises WebViewActivity against a page served by the test backend. The page URL is passed in
 * the mUrl extra and the fallback title in defaultTitle. The first test checks that the URL is
 * loaded. It then calls imageClick on the "injectedObject" interface as page script would, and
 * expects the photo viewer to start with the tapped URL first in its PhotoBrowseInfo. When the
 * second argument is non-null, nothing starts. The second test clicks the close icon twice and
 * expects the activity to be finishing.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    // The web screen opens a page of the server; a tapped picture of the page opens the viewer.
    @Test
    public void pageImageTapOpensTheViewer() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Application app = RuntimeEnvironment.getApplication();
            String page = server.baseUrl() + "page/mobile/news.html";
            Intent intent = new Intent(app, WebViewActivity.class).putExtra("mUrl", page).putExtra("defaultTitle", "学习");
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            // webView is reached as a field, which works because the test shares the activity's
            // package.
            assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());

            ImageClickInterface bridge = (ImageClickInterface) shadowOf(web.webView).getJavascriptInterface("injectedObject");
            // A null second argument means the picture is not a link, so the screen handles the
            // tap itself.
            bridge.imageClick(server.baseUrl() + "a.png", null);
            // The viewer is started from work posted to the main looper, so it is idled before the
            // started intents are read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent, so the null check further down sees only
            // starts made after this point.
            Intent viewer = shadowOf(app).getNextStartedActivity();
            assertEquals(PhotoBrowseActivity.class.getName(), viewer.getComponent().getClassName());
            PhotoBrowseInfo info = viewer.getParcelableExtra("photoinfo");
            assertEquals(server.baseUrl() + "a.png", info.getUrls().get(0));

            // a picture that is a link is left to the page
            bridge.imageClick(server.baseUrl() + "b.png", "1");
            shadowOf(Looper.getMainLooper()).idle();
            // Null means no activity was started for the linked picture.
            assertEquals(null, shadowOf(app).getNextStartedActivity());
        }
    }

    // A quick double tap on the close icon of a page with no article id closes the screen.
    @Test
    public void doubleTapOnCloseClosesTheScreen() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(app, WebViewActivity.class)
                    .putExtra("mUrl", server.baseUrl() + "page/mobile/news.html").putExtra("defaultTitle", "学习");
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            web.findViewById(R.id.icon_finish).performClick();
            // Idling runs whatever the first click posted without moving the clock forward, so the
            // second click still counts as quick.
            shadowOf(Looper.getMainLooper()).idle();
            web.findViewById(R.id.icon_finish).performClick();
            assertTrue(web.isFinishing());
        }
    }
}
