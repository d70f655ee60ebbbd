/*
 * Signs in without the UI by posting to the local backend's token endpoint and fetching the
 * current user, storing both in BeiPingSession as the login would. It then opens 村务统计 through
 * MenuRouter and builds the statistics activity from the intent it started. It checks the base
 * page's education pie: four labelled entries with their counts, a legend row per entry, and a
 * real render whose pixels are counted per slice colour. Native graphics mode makes drawing
 * produce actual pixels, which the pixel counts depend on. The local waitFor drives the main
 * looper between polls so that replies posted there are handled.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageStatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageStatistics.fragment.VillageBaseStatisticsFragment;
import com.app.jianguyu.jiangxidangjian.common.menu.MenuRouter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * 村务统计 from the menu: the village's cadres counted by education make the slices of a pie that
 * holds those counts and draws each slice in its colour, as large as its share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VillageChartScreenTest {

    /**
     * Sends one request and parses the whole reply as a JSON object; a non-2xx status makes
     * getInputStream throw an IOException, which fails the test.
     */
    private static JsonObject call(BackendServer server, String method, String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The bearer scheme is sent in lower case here, as the app's session stores it.
        if (token != null) c.setRequestProperty("Authorization", "bearer " + token);
        // setDoOutput has to be set before getOutputStream; the form is written as raw UTF-8 bytes
        // with no explicit content type.
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            // readAllBytes reads the stream to its end, so the body must be complete JSON; Gson
            // maps it to a JsonObject.
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /**
     * Tries up to 200 times. Each try advances the main looper by 100 ms of simulated time and
     * then sleeps 25 ms of real time so background threads can progress, which allows about 20 s
     * of looper time and about 5 s of sleep. A result counts only when it is neither null nor
     * Boolean.FALSE, so a boolean predicate can be passed directly. It returns null when time runs
     * out.
     */
    private static <T> T waitFor(Supplier<T> what) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T t = what.get();
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            Thread.sleep(25);
        }
        return null;
    }

    /**
     * Only a resumed instance is returned, so a fragment still being attached counts as not there
     * yet and waitFor keeps polling.
     */
    private static VillageBaseStatisticsFragment basePage(VillageStatisticsActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof VillageBaseStatisticsFragment && f.isResumed()) return (VillageBaseStatisticsFragment) f;
        }
        return null;
    }

    /**
     * Counts exact ARGB matches; parseColor gives alpha 0xFF for a #RRGGBB string, so blended
     * anti-aliased edge pixels are not counted and only each slice's solid interior adds up.
     */
    private static int pixels(Bitmap bitmap, String colour) {
        int target = Color.parseColor(colour), n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == target) n++;
            }
        }
        return n;
    }

    @Test
    public void educationPieHoldsTheCountsAndDrawsTheirShares() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // 李明 is logged in: tokens and user info as the login stores them.
            String access = call(server, "POST", "saas/uaa/oauth/token", null, "grant_type=password&username=13800000001&password=Abc123")
                    .get("access_token").getAsString();
            // The one access token is stored as both the access and the refresh token.
            BeiPingSession.getInstance().saveTokens("bearer", access, access);
            // The user info is the result member of the currentInfo reply, fetched with the new
            // token.
            BeiPingSession.getInstance().saveUserInfo(new Gson().fromJson(
                    call(server, "GET", "saas/app/api/user/currentInfo", access, null).get("result"), BeiPingUserInfo.class));

            Application app = RuntimeEnvironment.getApplication();
            // The menu is opened by its title and code as a tap on it would be; it only starts an
            // intent, so the activity is built below.
            MenuRouter.openMenu(app, "村务统计", "CUNWUTJ");
            // getNextStartedActivity removes the intent from the application's queue, so each
            // started intent can be read only once.
            Intent next = waitFor(() -> shadowOf(app).getNextStartedActivity());
            assertEquals(VillageStatisticsActivity.class.getName(), next.getComponent().getClassName());
            VillageStatisticsActivity screen = Robolectric.buildActivity(VillageStatisticsActivity.class, next).setup().get();

            VillageBaseStatisticsFragment page = waitFor(() -> basePage(screen));
            assertNotNull("the base statistics page", page);
            PieChart edu = page.getView().findViewById(R.id.pc_edu);
            // The wait ends only at exactly four entries.
            assertNotNull("the pie gets its data", waitFor(() -> edu.getData() != null && edu.getData().getEntryCount() == 4));

            // 初中及以下 1, 高中/中专 2, 大专 2, 本科及以上 1 of the six seeded cadres
            IPieDataSet set = edu.getData().getDataSet();
            String[] labels = {"初中及以下", "高中/中专", "大专", "本科及以上"};
            float[] counts = {1, 2, 2, 1};
            // Entries are compared by index, so the order of the pie's entries is part of what is
            // checked.
            for (int i = 0; i < 4; i++) {
                PieEntry e = set.getEntryForIndex(i);
                assertEquals(labels[i], e.getLabel());
                // The delta is 0, so each count must match exactly.
                assertEquals(counts[i], e.getY(), 0f);
            }
            RecyclerView legend = page.getView().findViewById(R.id.rv_edu);
            assertEquals(4, legend.getAdapter().getItemCount());

            assertTrue("laid out", edu.getWidth() > 0 && edu.getHeight() > 0);
            // The bitmap has the view's laid-out size, so draw renders the whole chart into it at
            // scale 1.
            Bitmap bitmap = Bitmap.createBitmap(edu.getWidth(), edu.getHeight(), Bitmap.Config.ARGB_8888);
            edu.draw(new Canvas(bitmap));
            // The pairing in the ratio checks below relies on the colours going to the entries in
            // order: #A3A0FB for 初中及以下, #FFDA83 for 高中/中专, #FF8373 for 大专 and #55D8FE for 本科及以上.
            int one = pixels(bitmap, "#A3A0FB"), two = pixels(bitmap, "#FFDA83"), three = pixels(bitmap, "#FF8373"), four = pixels(bitmap, "#55D8FE");
            // Requiring more than 50 pixels per colour rules out a slice that shows only as a few
            // stray edge pixels.
            assertTrue("every slice is drawn", one > 50 && two > 50 && three > 50 && four > 50);
            // a slice of two cadres is twice the size of a slice of one
            assertEquals(2.0, (double) two / one, 0.25);
            assertEquals(2.0, (double) three / four, 0.25);
            // values are off, so no value lines point out of the ring
            assertEquals(0, pixels(bitmap, "#000000"));

            TextView reserve = page.getView().findViewById(R.id.tv_reserve_leader_num);
            // The reserve leader figure on the same page is expected as the text "4".
            assertEquals("4", reserve.getText().toString());
        } finally {
            System.clearProperty("app.server");
        }
    }
}
