package com.app.jianguyu.jiangxidangjian.cc.address;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J127, as far as it runs here: the address picker the organise-life and place screens open, with the
 * served AMap SDK on a machine that can reach no AMap host (no location fix, no place search).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    private static CCResult[] call(Activity from, String action) {
        CCResult[] out = new CCResult[1];
        CC.obtainBuilder("ComponentAddress").setContext(from).setActionName(action).build()
                .callAsyncCallbackOnMainThread((cc, r) -> out[0] = r);
        return out;
    }

    @Test
    public void thePickerOpensItsSearchAndReturnsNoAddressWhenNothingIsPicked() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            // as CreateOrganizeLifeActivity asks for an address
            CCResult[] picked = call(main, "showActivityAddressSelection");
            Intent intent = waitFor(() -> shadowOf(main).getNextStartedActivity());
            assertEquals(AddressSelectionActivity.class.getName(), intent.getComponent().getClassName());
            Activity select = Robolectric.buildActivity(AddressSelectionActivity.class, intent).setup().get();
            assertEquals("选择地址", ((TextView) select.findViewById(R.id.tv_title)).getText().toString());

            select.findViewById(R.id.tv_search_address).performClick();
            Intent searchIntent = waitFor(() -> shadowOf(select).getNextStartedActivity());
            assertEquals(AddressSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
            Activity search = Robolectric.buildActivity(AddressSearchActivity.class, searchIntent).setup().get();
            ((EditText) search.findViewById(R.id.tv_search)).setText("市直机关");
            // the place search needs AMap's host: it answers with an error code, and no place is listed
            Thread.sleep(3000);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = search.findViewById(R.id.recycler_view);
            assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
            // leaving the search and then the picker (back key) without a pick: the caller gets no address
            search.findViewById(R.id.tv_cancel).performClick();
            select.onBackPressed();
            CCResult result = waitFor(() -> picked[0]);
            assertFalse(result.isSuccess());
            assertEquals(null, result.getDataItem("address"));
        }
    }

    @Test
    public void withoutALocationServiceTheLocationCallFailsWithAMapsCode() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            CCResult[] located = call(main, "getLocationInfo");
            CCResult result = waitFor(() -> located[0]);
            assertFalse(result.isSuccess());
            assertTrue(result.getErrorMessage(), result.getErrorMessage().startsWith("ErrorCode:"));
        }
    }
}
