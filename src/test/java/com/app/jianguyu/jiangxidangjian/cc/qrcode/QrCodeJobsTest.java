/*
 * Drives the code scanner with synthetic camera frames. openScanner signs in as a member, taps the
 * work tab's scan icon and passes the started intent to scanner(), which builds CodeScanActivity
 * and calls every surfaceCreated callback so the scanner gets its surface. show() then encodes a
 * text as a QR code in one NV21 frame and hands it to the scanner's camera as a preview frame. The
 * tests cover PC login success and failure, attendance refused for another unit and refused on a
 * second scan in the same half day, text that is no app code, and a login code that is not JSON. A
 * last test covers the CC component action that returns the scanned text to its caller
 * asynchronously.
 */
package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mylhyl.zxing.scanner.ScannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** Scan a QR code from the work tab's scan icon: PC login, unit attendance. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeJobsTest {

    /**
     * Every frame and the camera preview size are 320 by 320, so the frame built in show() and the
     * size the scanner reads always agree.
     */
    private static final int W = 320, H = 320;

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /** The scanner the work tab opens (the user is no party worker here, so the right icon is the scan icon). */
    private static Activity openScanner(BackendServer server) throws Exception {
        Activity main = MainScreen.open(server, "13800000002", "Pass1234");
        BpPartyAffairsFragment work = MainScreen.tab(main, BpPartyAffairsFragment.class);
        // For this account the right header icon is expected to be the scan icon rather than
        // another action.
        ImageView right = work.getView().findViewById(R.id.iv_right);
        // the icon shows once the tab's menu has come (the bare view before it takes no tap)
        waitFor(() -> right.getVisibility() == android.view.View.VISIBLE && right.getDrawable() != null
                && shadowOf(right.getDrawable()).getCreatedFromResId() == R.drawable.ic_scan_white);
        // The click happens only after the wait has seen the scan drawable, since the bare view
        // before that takes no tap.
        right.performClick();
        Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return scanner(intent);
    }

    /** The scanner opened by the intent, its preview surface made. */
    private static Activity scanner(Intent intent) {
        // The intent must name CodeScanActivity before the activity is built from it.
        assertEquals(CodeScanActivity.class.getName(), intent.getComponent().getClassName());
        Activity scan = Robolectric.buildActivity(CodeScanActivity.class, intent).setup().get();
        ScannerView scanner = scan.findViewById(R.id.scanner_view);
        // the window makes the preview surface
        SurfaceView surface = (SurfaceView) scanner.getChildAt(0);
        // Robolectric creates no real surface, so each registered callback is told of one by hand;
        // without this the scanner's callback would never hear of a surface.
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(surface.getHolder());
        }
        return scan;
    }

    /** The camera sees a QR code of the text (one NV21 preview frame). */
    private static void show(Activity scan, String text) throws Exception {
        // The scanner's camera is a field read by reflection, so show() works only once scanner()
        // has triggered surface creation and the camera exists.
        Field f = ScannerView.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scan.findViewById(R.id.scanner_view));
        Camera.Parameters p = camera.getParameters();
        // Setting the preview size to W by H makes the size the scanner reads from the parameters
        // match the frame built below.
        p.setPreviewSize(W, H);
        camera.setParameters(p);
        // The text becomes a 320 by 320 bit matrix in which true marks a dark module.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, W, H);
        // NV21 holds W*H luma bytes followed by W*H/2 interleaved chroma bytes, so 320*320*3/2 =
        // 153600 bytes.
        byte[] frame = new byte[W * H * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            // In the luma part, index i maps to x = i % W and y = i / W, with dark modules as 0
            // and light as 255. The chroma bytes are all 128, the neutral value, so the frame is a
            // grey image of the code.
            frame[i] = i < W * H ? (byte) (m.get(i % W, i / W) ? 0 : 255) : (byte) 128;
        }
        // The shadow camera passes the frame to the preview callback the scanner registered, as a
        // real camera frame would arrive.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void scanningThePcLoginCodeLogsThePcIn() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity scan = openScanner(server);
            // The PC login code is JSON with a QRuuid field, and pc-5d1c9a is the id this test
            // expects to succeed.
            show(scan, "{\"QRuuid\":\"pc-5d1c9a\"}");
            // The result screen is started by the scanner activity itself, so the intent is read
            // from its shadow.
            Intent next = waitFor(() -> shadowOf(scan).getNextStartedActivity());
            assertEquals(QrLoginSuccessActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void anUnknownPcCodeFailsAndUnitAttendanceIsTakenOncePerHalfDay() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity scan = openScanner(server);
            show(scan, "{\"QRuuid\":\"pc-unknown\"}");
            Intent next = waitFor(() -> shadowOf(scan).getNextStartedActivity());
            assertEquals(QrloginFailActivity.class.getName(), next.getComponent().getClassName());

            // A new scanner is opened for the attendance checks, through a fresh sign-in and main
            // screen.
            Activity again = openScanner(server);
            TextView tips = again.findViewById(R.id.tv_scan_result_tips);
            // another unit's code: nothing to take
            show(again, "dangjian://scanCheck?unitId=2003");
            assertNotNull(waitFor(() -> tips.getText().toString().equals("您不是当前组织用户,无需考勤") ? true : null));
            // the user's unit: taken, the scanner closes
            show(again, "dangjian://scanCheck?unitId=2002");
            // Success finishes the scanner, but its tip view can still be read afterwards.
            assertNotNull(waitFor(() -> again.isFinishing() ? true : null));
            assertEquals(true, tips.getText().toString().endsWith("考勤成功"));
            // a second time in the same half day is refused
            Activity third = openScanner(server);
            TextView tips3 = third.findViewById(R.id.tv_scan_result_tips);
            show(third, "dangjian://scanCheck?unitId=2002");
            assertNotNull(waitFor(() -> tips3.getText().toString().endsWith("考勤失败,稍后再试") ? true : null));
            // text that is no code of the app
            show(third, "hello");
            assertNotNull(waitFor(() -> "暂不支持此类二维码扫描".equals(tips3.getText().toString()) ? true : null));
        }
    }

    @Test
    public void aLoginCodeThatIsNoJsonIsRefusedAndScanningGoesOn() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity scan = openScanner(server);
            TextView tips = scan.findViewById(R.id.tv_scan_result_tips);
            // A login code that is not JSON gets the same unsupported tip as foreign text.
            show(scan, "QRuuid=pc-5d1c9a");
            assertNotNull(waitFor(() -> "暂不支持此类二维码扫描".equals(tips.getText().toString()) ? true : null));
            // the preview starts again after the tip: the PC's code logs it in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            show(scan, "{\"QRuuid\":\"pc-5d1c9a\"}");
            Intent next = waitFor(() -> shadowOf(scan).getNextStartedActivity());
            assertEquals(QrLoginSuccessActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void theAsyncScanActionGetsTheScannedText() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000002", "Pass1234");
            // A one-element array lets the callback lambda store its result, since a captured
            // local must be effectively final.
            CCResult[] scanned = new CCResult[1];
            // The component is called by its name and action name, and the callback is delivered
            // on the main thread, which waitFor's looper idling drives.
            CC.obtainBuilder("ComponentQRCode").setContext(main).setActionName("showActivityCodeScanAsyn").build()
                    .callAsyncCallbackOnMainThread((cc, r) -> scanned[0] = r);
            // The scanner is started from the main activity passed as the call's context, so the
            // intent is read from that activity's shadow.
            Activity scan = scanner(waitFor(() -> shadowOf(main).getNextStartedActivity()));
            show(scan, "hello");
            // waitFor returns once the callback has stored a result, and the scanned text is read
            // from its result data item.
            assertEquals("hello", waitFor(() -> scanned[0]).getDataItem("result"));
        }
    }
}
