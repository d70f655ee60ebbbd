/*
 * Opens the main screen as the secretary and reaches two QR screens: the user's own card through
 * the Me tab's bottom menu, and the unit's code through the message tab's address book. Each QR
 * activity is built from the intent that was started. The bitmap in its image view is then decoded
 * with ZXing to check the link it encodes. Native graphics mode is what makes the generated bitmap
 * hold real pixels to decode.
 */
package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.bind;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.user.BpUserCenterFragment;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.AddressBookActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CommunityTabFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/** My QR card from the Me tab, and my unit's QR code, from the address book. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCardJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /** What the QR code shown in the screen's image reads. */
    private static String scanned(Activity screen) {
        // The code is expected in the iv_qr_code image of whichever QR screen is passed in.
        ImageView image = screen.findViewById(R.id.iv_qr_code);
        // The image may receive its bitmap after the activity is set up, so this waits until the
        // drawable is a BitmapDrawable and takes its bitmap.
        Bitmap b = waitFor(() -> image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null);
        int[] px = new int[b.getWidth() * b.getHeight()];
        // Pixels are copied row by row with a stride of the width, the packed ARGB layout that
        // RGBLuminanceSource expects.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // HybridBinarizer turns the luminance into black and white, and decode throws when it
            // finds no readable code.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        } catch (Exception e) {
            // Wrapping the error as an AssertionError fails the test with its cause and keeps
            // checked exceptions out of the method's signature.
            throw new AssertionError(e);
        }
    }

    @Test
    public void myQrCardFromTheMeTabCarriesMyCardLink() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            BpUserCenterFragment me = MainScreen.tab(main, BpUserCenterFragment.class);
            RecyclerView bottom = me.getView().findViewById(R.id.rv_user_bottom);
            // The row is found by its MenuBean's lastUrl of MY_QRCODE rather than by a fixed
            // position; the lambda yields null while the adapter is missing or lacks that item, so
            // the wait goes on. Row 0 boxes to a non-null Integer, so it still ends the wait.
            int row = waitFor(() -> {
                for (int i = 0; bottom.getAdapter() != null && i < bottom.getAdapter().getItemCount(); i++) {
                    Object item = ((com.chad.library.adapter.base.BaseQuickAdapter) bottom.getAdapter()).getItem(i);
                    if (item instanceof MenuBean && "MY_QRCODE".equals(((MenuBean) item).getLastUrl())) return i;
                }
                return null;
            });
            // The click goes to the item view of the row's view holder, as a tap on that row
            // would.
            bind(bottom, row).itemView.performClick();
            // The Me tab starts the card screen through the application, so the intent is read
            // from the application's shadow.
            Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(MyQrcodeActivity.class.getName(), intent.getComponent().getClassName());
            Activity card = Robolectric.buildActivity(MyQrcodeActivity.class, intent).setup().get();
            // The decoded text must be exactly the card link for user id 1001.
            assertEquals("dangjian://bussinessCard?userid=1001", scanned(card));
        }
    }

    @Test
    public void myUnitsQrCodeCarriesTheUnitLink() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            // message tab -> address book -> the unit QR code entry of its header
            CommunityTabFragment messages = MainScreen.tab(main, CommunityTabFragment.class);
            // The header icon of the message tab opens the address book.
            messages.getView().findViewById(R.id.iv_add_friend).performClick();
            Intent book = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(AddressBookActivity.class.getName(), book.getComponent().getClassName());
            AddressBookActivity addressBook = Robolectric.buildActivity(AddressBookActivity.class, book).setup().get();
            // The unit code view is read by reflection from the activity's field, and
            // setAccessible allows access whatever the field's visibility.
            Field code = AddressBookActivity.class.getDeclaredField("tv_contacts_code");
            code.setAccessible(true);
            ((View) code.get(addressBook)).performClick();
            Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(OrganQrcodeActivity.class.getName(), intent.getComponent().getClassName());
            Activity unit = Robolectric.buildActivity(OrganQrcodeActivity.class, intent).setup().get();
            // The unit's link is expected to carry unitId 2002.
            assertEquals("dangjian://OrganDetail?unitId=2002", scanned(unit));
        }
    }
}
