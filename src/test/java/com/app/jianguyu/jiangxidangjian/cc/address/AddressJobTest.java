/*
 * Drives the ComponentAddress component through the CC bus from a signed-in main screen, building
 * each activity it starts with Robolectric from the started intent. The tests cover the picker
 * list around a fixed point, a keyword search whose chosen place comes back as the CC result, a
 * location call with no point set, and a failed place search. app.server and app.location are
 * system properties, cleared after each test so one test's point does not carry into the next.
 */
package com.app.jianguyu.jiangxidangjian.cc.address;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.bind;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The address picker the organise-life and place screens open shows the current point and the places near it,
 * and a place searched by keyword is returned to the caller. The location is the fixed point of app.location; places
 * come from the map stand-in's place data (stubs/amap/places.json).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        System.clearProperty("app.location");
    }

    private static CCResult[] call(Activity from, String action) {
        // The one-element array lets the lambda store the async result. It stays null until the
        // callback runs on the main thread, so callers poll it with waitFor.
        CCResult[] out = new CCResult[1];
        CC.obtainBuilder("ComponentAddress").setContext(from).setActionName(action).build()
                .callAsyncCallbackOnMainThread((cc, r) -> out[0] = r);
        return out;
    }

    private static Activity next(Activity from, Class<?> expected) {
        // Waits until the screen has started an activity, then fails at once if that activity is
        // not the expected class.
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() runs the lifecycle through resume, so the screen begins loading its data.
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity screen) {
        // Both picker screens use the recycler_view id and a BaseQuickAdapter.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter();
    }

    private static String title(Activity screen, int row) {
        return ((TextView) bind(screen.findViewById(R.id.recycler_view), row).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void thePickerListsThePlacesAroundThePointAndReturnsTheSearchedPlace() throws Exception {
        // Set before the server and screens start, so the app reads this point instead of a device
        // location.
        System.setProperty("app.location", "28.6921,115.8485");
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            // as CreateOrganizeLifeActivity asks for the place of a meeting
            CCResult[] picked = call(main, "showActivityAddressSelection");
            Activity select = next(main, AddressSelectionActivity.class);
            assertEquals("选择地址", ((TextView) select.findViewById(R.id.tv_title)).getText().toString());
            // the point's own address first, then the places within 1 km, nearest first
            waitFor(() -> adapter(select).getData().size() >= 4);
            assertEquals("江西省南昌市红谷滩区卫东街道", title(select, 0));
            assertEquals("示例小区", title(select, 1));
            // Exactly four, so the list did not keep growing after the first load.
            assertEquals(4, adapter(select).getData().size());

            select.findViewById(R.id.tv_search_address).performClick();
            Activity search = next(select, AddressSearchActivity.class);
            ((EditText) search.findViewById(R.id.tv_search)).setText("市直机关");
            // only the office building is of the searched kinds (housing, schools, buildings)
            waitFor(() -> adapter(search).getData().size() > 0);
            assertEquals(1, adapter(search).getData().size());
            assertEquals("示例市直机关办公大楼", title(search, 0));
            // Tapping the row ends the pick. The place goes back through the picker's CC call, and
            // the picker finishes.
            bind(search.findViewById(R.id.recycler_view), 0).itemView.performClick();

            CCResult result = waitFor(() -> picked[0]);
            assertTrue(result.isSuccess());
            // Address, area code and latitude come from the searched place, not from the fixed
            // point: 28.676, not 28.6921.
            assertEquals("江西省南昌市东湖区八一大道1号", result.getDataItem("address"));
            assertEquals("360102", result.getDataItem("areaCode"));
            assertEquals(28.676, (double) result.getDataItem("latitude"), 1e-9);
            assertTrue(select.isFinishing());
        }
    }

    @Test
    public void withoutALocationSettingTheLocationCallFailsWithTheClientsCode() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            // This test sets no app.location.
            CCResult[] located = call(main, "getLocationInfo");
            CCResult result = waitFor(() -> located[0]);
            assertFalse(result.isSuccess());
            // The message begins with the location client's error code; the full message is shown
            // if the assertion fails.
            assertTrue(result.getErrorMessage(), result.getErrorMessage().startsWith("ErrorCode:13 "));
        }
    }

    @Test
    public void aPlaceSearchThatFailsShowsTheMapServicesCode() throws Exception {
        System.setProperty("app.location", "28.6921,115.8485");
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            call(main, "showActivityAddressSelection");
            AddressSelectionActivity select = (AddressSelectionActivity) next(main, AddressSelectionActivity.class);
            waitFor(() -> adapter(select).getData().size() >= 4);
            // the map service answers a search with a network error
            select.onPoiSearched(null, 1804);
            // The toast shows the service's code as given.
            assertEquals("高德服务异常: 1804", ShadowToast.getTextOfLatestToast());
        }
    }
}
