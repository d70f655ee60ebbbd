/*
 * Drives the comment flow on an organisation-life activity's detail screen. The activity helper
 * points the app at the test server, signs in, taps 三会一课 on the main screen and then a named
 * activity to reach its detail. One test writes text, adds a photo through the grid's last cell
 * and the gallery, and publishes. It then rebuilds the detail from the same intent to find the
 * comment and a count of one. The other test publishes with nothing entered and expects the
 * refusal toast. The teardown idles the main looper before clearing the server property.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Gallery;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.NewActivityDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.NewOrganizeLifeActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.ReleaseResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: from an activity's page (三会一课 tile) a participant comments with a photo;
 * the activity's page shows his comment.
 */
@RunWith(RobolectricTestRunner.class)
public class OldActivityCommentJobTest {

    @After
    public void tearDown() throws Exception {
        // Runs whatever this test left queued on the main looper before the server property is
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    /**
     * Each call sets the property and signs in anew, so the server passed in must still be open.
     */
    private static NewActivityDetailActivity activity(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000004", "Zhao1975");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "三会一课");
        // The list screen started by the tile tap.
        NewOrganizeLifeActivity list = Screen.next(NewOrganizeLifeActivity.class);
        tap(list, "支部党员大会：发展党员表决");
        return Screen.next(NewActivityDetailActivity.class);
    }

    @Test
    public void aCommentWithAPhotoShowsOnTheActivity() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NewActivityDetailActivity detail = activity(server);
            // Checked first, so the tap on 写评论 comes after the page has its content.
            shown(detail, "讨论接收预备党员。");
            tap(detail, "写评论");
            NewReleaseActivity form = Screen.next(NewReleaseActivity.class);
            ((EditText) form.findViewById(R.id.et_comment_content)).setText("会上发言踊跃，同意接收。");
            RecyclerView grid = form.findViewById(R.id.recyclerView);
            // The grid fills after layout. Its last cell's R.id.fiv is the one tapped, which leads
            // to the 从相册选择 choice.
            waitFor(() -> grid.getChildCount() > 0);
            grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
            tap(form, "从相册选择");
            // Hands meeting.jpg to the form as the chosen photo.
            Gallery.pick(form, "meeting.jpg");
            tap(form, "发布");
            // Publishing leads to the result screen. Reaching it is the only check at this point.
            assertNotNull(Screen.next(ReleaseResultActivity.class));

            // the activity's page, opened again, shows the comment
            NewActivityDetailActivity again = Robolectric.buildActivity(NewActivityDetailActivity.class, detail.getIntent()).setup().get();
            // A fresh screen built from the first one's intent loads again, so finding the comment
            // here shows it was stored. 全部评论（1） means exactly one comment.
            shown(again, "会上发言踊跃，同意接收。");
            shown(again, "全部评论（1）");
        }
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NewActivityDetailActivity detail = activity(server);
            shown(detail, "讨论接收预备党员。");
            tap(detail, "写评论");
            NewReleaseActivity form = Screen.next(NewReleaseActivity.class);
            // Neither text nor photo has been added before this tap.
            tap(form, "发布");
            // The toast text must match exactly.
            assertNotNull(waitFor(() -> "请添加评论或照片再发布吧".equals(ShadowToast.getTextOfLatestToast())));
        }
    }
}
