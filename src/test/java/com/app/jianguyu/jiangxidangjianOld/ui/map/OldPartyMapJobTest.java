package com.app.jianguyu.jiangxidangjianOld.ui.map;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older way: the older 我的 tab's 党建地图 (route /old/map) opens the older map; after the first
 * location fix it centres there at street level, asks for the organisations in view and shows
 * their totals.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPartyMapJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        System.clearProperty("app.location");
    }

    /** The older main screen's 我的 -> 党建地图, at the 工委's place: the map's start. */
    private static Intent mapStart(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        System.setProperty("app.location", "28.682,115.898");
        MainActivity main = OldSession.openMain("13800000004", "Zhao1975");
        tap(main, "我的");
        tap(main, "党建地图");
        return SignedInApp.awaitStart(MapActivity.class, 45000);
    }

    @Test
    public void mapShowsTheOrganisationsInView() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MapActivity map = Robolectric.buildActivity(MapActivity.class, mapStart(server)).setup().get();
            // At street level only the organisation at the user's place (the 工委, one member) is in view.
            Screen.shown(map, "当前区域：1个党组织 1名党员");
        }
    }

    /** A unit picked on the search screen is handed back and its detail is loaded into the panel. */
    @Test
    public void pickedSearchResultShowsTheUnitDetail() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MapActivity map = Robolectric.buildActivity(MapActivity.class, mapStart(server)).setup().get();
            map.findViewById(R.id.tv_search).performClick();
            MapSearchActivity search = Screen.next(MapSearchActivity.class);
            Intent next = search.getIntent();
            ((TextView) search.findViewById(R.id.tv_search)).setText("第一");
            tap(search, "示例市直机关第一党支部");
            assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

            shadowOf(map).receiveResult(next, Activity.RESULT_OK, shadowOf(search).getResultIntent());
            // The panel of the current tab (党组织) lists the unit's detail rows, its address row first.
            RecyclerView list = map.getSupportFragmentManager().getFragments().get(0).getView().findViewById(com.evverio.component.R.id.recyclerView);
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
            OldSession.waitFor(() -> !rows.getData().isEmpty());
            ScrollDownFragment.AddressItem unit = (ScrollDownFragment.AddressItem) ((MultiItemResult) rows.getData().get(0)).getData();
            assertEquals("示例市直机关第一党支部", unit.name);
            assertEquals("李明书记", unit.leader);
            assertEquals("共2名党员", unit.memberCount);
        }
    }

    /** The map's "mine" button lists the user's unit; a tap shows it in the map's panel. */
    @Test
    public void mineButtonShowsTheUsersUnit() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class, mapStart(server)).setup();
            map.get().findViewById(R.id.iv_mine).performClick();
            SelectUnitActivity select = Screen.next(SelectUnitActivity.class);
            tap(select, "示例市直机关第二党支部");
            map.newIntent(SignedInApp.awaitStart(MapActivity.class, 45000));
            RecyclerView list = map.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(com.evverio.component.R.id.recyclerView);
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
            OldSession.waitFor(() -> !rows.getData().isEmpty());
            assertEquals("示例市直机关第二党支部", ((ScrollDownFragment.AddressItem) ((MultiItemResult) rows.getData().get(0)).getData()).name);
        }
    }
}
