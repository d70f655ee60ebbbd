/*
 * After a password login as 李明, exercises the Me-area jobs: the positions and guide lists opened
 * by ARouter routes, the profile screen opened by a ComponentUser action, logout, and the SMS
 * security check. One BackendServer serves the class; loggedIn gives each test a logged-in session
 * and the login activity, which then acts as the context whose started activities are followed.
 * The call helper runs a ComponentUser action asynchronously and waits for its result on the main
 * thread.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.open;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.loggedInAs;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.openLogin;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.type;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCenterInfoBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * After logging in: log out (the settings screen's action), my profile, my positions, the operation guide (opened by their
 * component action and routes, as the Me tab does), the SMS security check that other screens
 * run through ComponentUser.
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * Shared by every test in the class, which is why each test logs in again through openLogin.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("app.server");
        server.close();
    }

    /**
     * The login activity is returned because routes navigated from it record their started intents
     * on it.
     */
    private static Activity loggedIn() {
        Activity login = openLogin();
        type(login, R.id.et_userName, "13800000001");
        type(login, R.id.et_userPassword, "Abc123");
        login.findViewById(R.id.btn_action_1).performClick();
        assertEquals("李明", loggedInAs("李明"));
        // the main screen the login opens, which may come after the session is set
        assertEquals(MainActivity.class.getName(), waitFor(() -> shadowOf(login).getNextStartedActivity()).getComponent().getClassName());
        return login;
    }

    /**
     * Treats a list with no adapter yet as empty, so a poll can keep waiting rather than fail.
     */
    private static int rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void myPositionsListsThePostsOfTheUser() {
        Activity from = loggedIn();
        ARouter.getInstance().build("/user/MyPostList").navigation(from);
        Activity posts = open(waitFor(() -> shadowOf(from).getNextStartedActivity()), MyPostListActivity.class);
        // The lambda returns 2 only once both rows are there; null keeps waitFor polling.
        assertEquals(Integer.valueOf(2), waitFor(() -> rows(posts) == 2 ? 2 : null));
    }

    @Test
    public void operationGuideListsTheConfiguredGuides() {
        Activity from = loggedIn();
        ARouter.getInstance().build("/user/BpOperateGuide").navigation(from);
        Activity guide = open(waitFor(() -> shadowOf(from).getNextStartedActivity()), BpOperateGuideActivity.class);
        assertEquals(Integer.valueOf(2), waitFor(() -> rows(guide) == 2 ? 2 : null));
    }

    /**
     * params are alternating key and value pairs, for example "mobile", "13800000001", "type",
     * 100007; an odd count fails at params[i + 1].
     */
    private static CCResult call(Activity context, String action, Object... params) {
        CC.Builder b = CC.obtainBuilder("ComponentUser").setContext(context).setActionName(action);
        for (int i = 0; i < params.length; i += 2) {
            b.addParam((String) params[i], params[i + 1]);
        }
        CCResult[] out = new CCResult[1];
        // The callback runs on the main thread, which waitFor's looper idling lets it reach.
        b.build().callAsyncCallbackOnMainThread((cc, result) -> out[0] = result);
        // After 45 s without a result this returns null, and the caller's next call on it throws.
        return waitFor(() -> out[0]);
    }

    @Test
    public void profileSignatureIsSavedOnTheServer() {
        Activity from = loggedIn();
        // The result is not needed here, so callAsync gets no callback; only the started profile
        // screen matters.
        CC.obtainBuilder("ComponentUser").setContext(from).setActionName("showActivityModifyPersonalInformation").build().callAsync(null);
        Activity profile = open(waitFor(() -> shadowOf(from).getNextStartedActivity()), ModifyPersonalInformationActivity.class);
        // The name field is filled from the server, so an empty text means the profile has not
        // loaded yet.
        assertEquals("李明", waitFor(() -> {
            CharSequence name = ((TextView) profile.findViewById(R.id.tv_m_name)).getText();
            return name.length() > 0 ? name.toString() : null;
        }));
        type(profile, R.id.et_signature, "为人民服务");
        profile.findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // Reads the signature back through a ComponentUser action rather than from the screen.
        UserCenterInfoBean info = call(from, "getUserCenterInfo").getDataItem("userCenterInfo");
        assertEquals("为人民服务", info.getDetail().getSignature());
    }

    @Test
    public void aSaveAfterARefusedPhoneChangeKeepsTheUserLoggedIn() throws InterruptedException {
        Activity from = loggedIn();
        CC.obtainBuilder("ComponentUser").setContext(from).setActionName("showActivityModifyPersonalInformation").build().callAsync(null);
        Activity profile = open(waitFor(() -> shadowOf(from).getNextStartedActivity()), ModifyPersonalInformationActivity.class);
        assertEquals("13800000001", waitFor(() -> {
            CharSequence phone = ((TextView) profile.findViewById(R.id.tv_m_phone)).getText();
            return phone.length() > 0 ? phone.toString() : null;
        }));
        // a new phone with a wrong code is refused
        type(profile, R.id.tv_m_phone, "13800000009");
        profile.findViewById(R.id.tv_confirm).performClick();
        // Waits for the showing dialog that has a code field, so any other dialog is ignored.
        Dialog codeDialog = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.et_code) != null ? d : null;
        });
        ((EditText) codeDialog.findViewById(R.id.et_code)).setText("123456");
        // Submits the wrong code; the expected toast reports the change as failed.
        codeDialog.findViewById(R.id.tv_dialog_action_right).performClick();
        assertTrue(waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast())));
        // the old phone back, and the signature saved
        type(profile, R.id.tv_m_phone, "13800000001");
        type(profile, R.id.et_signature, "不忘初心");
        // The second save keeps the old phone, so no code dialog should appear.
        profile.findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // time for a logout to reach the server and come back
        SignedInApp.idle(3000);
        assertTrue(BeiPingSession.getInstance().isLoggedIn());
        assertFalse(profile.isFinishing());
    }

    @Test
    public void logoutEndsTheSessionHereAndOnTheServer() {
        Activity from = loggedIn();
        // The settings screen's logout action, run directly as a component call.
        CCResult out = call(from, "showActivityLogout");
        assertTrue(out.isSuccess());
        // The action reports success both in its status and in its "result" data item.
        assertEquals(Boolean.TRUE, out.getDataItem("result"));
        assertFalse(BeiPingSession.getInstance().isLoggedIn());
        // without a login the user-info call is refused
        assertFalse(call(from, "getUserInfo").isSuccess());
    }

    @Test
    public void securityCheckPassesOnlyWithTheSmsCode() {
        Activity from = loggedIn();
        // Fails while no code has been verified.
        assertFalse(call(from, "securityCompleteAction").isSuccess());
        // A fresh code is requested before each verify attempt: the wrong code 123456 is refused,
        // and the code 000001 passes.
        assertTrue(call(from, "getVerifyCodeAction", "mobile", "13800000001", "type", 100007).isSuccess());
        assertFalse(call(from, "verifyCodeAction", "code", "123456", "type", 100007).isSuccess());
        assertTrue(call(from, "getVerifyCodeAction", "mobile", "13800000001", "type", 100007).isSuccess());
        assertTrue(call(from, "verifyCodeAction", "code", "000001", "type", 100007).isSuccess());
        // Succeeds only now, after a verified code.
        assertTrue(call(from, "securityCompleteAction").isSuccess());
    }
}
