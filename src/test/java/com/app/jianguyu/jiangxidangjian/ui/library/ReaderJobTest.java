/*
 * Drives the document reader from the signed-in app against a local BackendServer. Tapping the 社区
 * tab's document row opens ReaderActivity, which is checked for the file name and its size, and
 * the downloaded bytes are read back from external storage. Collecting goes through the reader's
 * 收藏 button and is confirmed from the server's collections list, not only from the screen. Each
 * test owns its server inside try-with-resources, and tearDown clears the app.server property so a
 * later test in the same JVM does not see it.
 */
package com.app.jianguyu.jiangxidangjian.ui.library;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 社区 tab's library document opens in the reader with its title; the file is downloaded
 * from the server and shown (its name and size), and the member collects it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theDocumentOpensDownloadedAndIsCollected() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "社区");
            tap(main, "中国共产党支部工作条例.pdf");
            ReaderActivity reader = next(ReaderActivity.class);
            shown(reader, "中国共产党支部工作条例.pdf");
            // The size follows from the file checked below: "%PDF-1.4 " is 9 bytes and the six
            // Chinese characters take 3 bytes each in UTF-8, so 9 + 18 = 27.
            shown(reader, "27 B");
            File file = new File(Environment.getExternalStorageDirectory() + "/" + AppUtils.getDeskName(reader), "中国共产党支部工作条例.pdf");
            assertEquals("%PDF-1.4 支部工作条例", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

            tap(reader, "收藏");
            shown(reader, "已收藏");
            // Read with a fresh token for the same member; the match relies on the server writing
            // a space after the colon.
            String favourites = SignedInApp.get(server, "saas/uc/api/common/operation/list/page/1001/type/10150018/collections",
                    SignedInApp.token(server, "13800000001", "Abc123"));
            assertTrue(favourites, favourites.contains("\"id\": \"8301\""));
        }
    }

    @Test
    public void theDocumentOpensOnAPhoneSetToGerman() throws Exception {
        // The default locale is saved and put back in finally, so a failed assertion cannot leave
        // German formatting for later tests; the size must still read 27 B.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "社区");
            tap(main, "中国共产党支部工作条例.pdf");
            ReaderActivity reader = next(ReaderActivity.class);
            shown(reader, "27 B");
        } finally {
            Locale.setDefault(locale);
        }
    }
}
