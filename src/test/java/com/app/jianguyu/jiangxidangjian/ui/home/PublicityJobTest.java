/*
 * Checks that a user's first entry to the main screen starts the publicity screen with the
 * server's pages and one dot per page, that its start control closes it, and that a later entry of
 * the same user starts no publicity screen. The test launches the main screen against a
 * BackendServer and waits for a started activity. It builds the publicity activity from that
 * intent by hand, then builds a second main screen from the first one's intent.
 */
package com.app.jianguyu.jiangxidangjian.ui.home;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The publicity pages on the first entry to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PublicityJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theFirstEntryShowsTheConfiguredPublicityPagesOnce() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.launch(server, "13800000001", "Abc123");
            // Each poll pops one started intent. An intent for another activity is dropped and the
            // lambda gives null, so only the publicity intent ends the wait.
            Intent intent = waitFor(() -> {
                Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return i == null || PublicityActivity.class.getName().equals(i.getComponent().getClassName()) ? i : null;
            });
            assertEquals(PublicityActivity.class.getName(), intent.getComponent().getClassName());
            // Robolectric does not start the activity an intent names, so the publicity screen is
            // built from the captured intent and run through create, start and resume here.
            Activity publicity = Robolectric.buildActivity(PublicityActivity.class, intent).setup().get();
            // the server's promote_wizard config: two pictures, one dot each
            ViewPager pages = publicity.findViewById(R.id.viewPager);
            RecyclerView dots = publicity.findViewById(R.id.rv_column);
            // The pager's adapter can be set only after the pictures arrive, so the wait lasts
            // until it exists and holds exactly two pages; the dots are counted after that.
            assertEquals(Integer.valueOf(2), waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 ? 2 : null));
            assertEquals(2, dots.getAdapter().getItemCount());
            publicity.findViewById(R.id.tv_start).performClick();
            assertTrue(publicity.isFinishing());
            // the next entry of the same user shows no publicity
            Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
            Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Passes when nothing was started, or when what was started is not the publicity
            // screen.
            assertTrue(again == null || !PublicityActivity.class.getName().equals(again.getComponent().getClassName()));
        }
    }
}
