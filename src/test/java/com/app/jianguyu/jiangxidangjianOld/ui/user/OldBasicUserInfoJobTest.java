/*
 * Robolectric tests that drive the older basic-info screen against a local BackendServer. Each
 * test puts the server's address in the "app.server" system property before signing in through
 * OldSession. Views are found by id, filled and clicked. A save goes through the title-bar action
 * and then the left button of the confirm dialog that the action opens. Asynchronous work is
 * awaited either by polling a condition with OldSession.waitFor or by idling the main looper.
 * Results are checked in the views, in UserSessionManager and, after a save, by reading the
 * profile back from the server.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.evverio.component.view.bottom.BottomBar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: the older me tab's personal row opens the basic info screen with the stored
 * profile; a changed name and promise, confirmed, are saved by the server and shown on the me tab.
 * A new phone number needs a code: without one nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OldBasicUserInfoJobTest {

    /**
     * Runs after every test, whether it passes or fails, so a server address set by one test never
     * reaches the next one; the try blocks below only close the server, they leave the property
     * set.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void editedProfileIsSavedAndShown() throws Exception {
        // try-with-resources closes the server when the test ends, also when an assertion inside
        // fails.
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");

            // setup() takes the activity through create, start and resume, so its views exist
            // before the tab switch.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomBar) main.findViewById(R.id.bottomBar)).setCurrentItem(2);
            // Runs the work that the tab switch posted to the main looper, so the me tab's
            // personal row is in place before it is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.v_personal_center).performClick();
            // Robolectric records the intent instead of launching the screen, so
            // BasicUserInfoActivity is built by hand from that same intent below.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(BasicUserInfoActivity.class.getName(), next.getComponent().getClassName());

            BasicUserInfoActivity screen = Robolectric.buildActivity(BasicUserInfoActivity.class, next).setup().get();
            EditText name = screen.findViewById(R.id.tv_m_name);
            // The profile arrives from the server asynchronously; a non-empty name field marks
            // that it has been filled in.
            OldSession.waitFor(() -> name.length() > 0);
            assertEquals("赵强", name.getText().toString());
            assertEquals("示例市直机关第二党支部", ((TextView) screen.findViewById(R.id.tv_m_party_name)).getText().toString());
            assertEquals("1998-10-01", ((TextView) screen.findViewById(R.id.tv_join_time)).getText().toString());
            assertEquals("1975-04-04", ((TextView) screen.findViewById(R.id.tv_birth_time)).getText().toString());

            name.setText("赵强国");
            ((EditText) screen.findViewById(R.id.et_signature)).setText("永远跟党走");
            // The save action only opens a confirm dialog; nothing is sent until the dialog's left
            // button is clicked on the next line.
            screen.findViewById(R.id.tv_bar_right).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_action_left).performClick();
            // Finishing the screen is taken as the sign that the server accepted the save.
            OldSession.waitFor(screen::isFinishing);

            assertTrue(screen.isFinishing());
            assertEquals("赵强国", UserSessionManager.getInstance().getUserName());
            // main was built earlier in this test and is still alive, so its me tab must pick up
            // the new name without being rebuilt.
            assertEquals("赵强国", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
            // Reads the profile back through the same Retrofit interface with the session's token,
            // so the checks below test what the server stored, not only what the app shows.
            JSONObject user = new JSONObject(RetrofitClient.getInstance().getHttpInterface()
                    .getUserByUserPhone("13800000004", UserSessionManager.getInstance().getToken())
                    .toBlocking().first().string()).getJSONObject("user");
            assertEquals("赵强国", user.getString("user_name"));
            assertEquals("永远跟党走", user.getString("signature"));
            // The join date was never edited, so this checks that untouched fields come through
            // the save unchanged.
            assertEquals("1998-10-01", user.getString("join_time"));
        }
    }

    @Test
    public void aNewPhoneNumberIsNotSavedWithoutACode() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");

            BasicUserInfoActivity screen = Robolectric.buildActivity(BasicUserInfoActivity.class).setup().get();
            EditText name = screen.findViewById(R.id.tv_m_name);
            OldSession.waitFor(() -> name.length() > 0);
            ((EditText) screen.findViewById(R.id.tv_m_phone)).setText("13900000009");
            // Only the phone field changed above and no code was entered, yet the save is
            // confirmed; this is the case the screen must refuse.
            screen.findViewById(R.id.tv_bar_right).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_action_left).performClick();
            // Lets the toast posted by the refusal be shown before its text is read.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            // The session keeps the old number, so nothing was saved locally either.
            assertEquals("13800000004", UserSessionManager.getInstance().getUserPhone());
        }
    }

    @Test
    public void aLongPromiseIsRefusedWhenTheProfileFailedToLoad() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // Sign-in needs the real server, so the address is switched only afterwards, to port 1
            // on the local host, where the profile request made by the screen cannot connect.
            OldSession.signIn("13800000004", "Zhao1975");
            // the network is gone when the screen asks for the stored profile
            System.setProperty("app.server", "http://127.0.0.1:1/");

            BasicUserInfoActivity screen = Robolectric.buildActivity(BasicUserInfoActivity.class).setup().get();
            // Lets the failed profile request finish; the fields stay empty, so they are filled by
            // hand below.
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) screen.findViewById(R.id.tv_m_name)).setText("赵强");
            ((EditText) screen.findViewById(R.id.tv_m_phone)).setText("13800000004");
            ((EditText) screen.findViewById(R.id.tv_m_id)).setText("360102197504041234");
            ((EditText) screen.findViewById(R.id.et_signature)).setText("不忘初心牢记使命永远跟党走做合格党员争当先锋");
            // The promise typed above is 22 characters long, two over the limit of 20 named in the
            // expected toast.
            screen.findViewById(R.id.tv_bar_right).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_action_left).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("一句话承诺字数不得超过20字", ShadowToast.getTextOfLatestToast());
            // The screen stays open because the length rule rejects the save.
            assertFalse(screen.isFinishing());
        }
    }
}
