/*
 * Lets the signed-in user pick one of their units from a list, fetches that unit's detail,
 * converts its coordinates and routes to the map with the unit id and position, then closes.
 * initView builds the list from the session's user info, and a row tap calls showOnMap. The
 * success callback of showOnMap does the navigation and the finish; initData does nothing. The
 * request runs through the base activity's subscribeOn, with an HttpSubscriber2 receiving the
 * reply.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.model.LatLng;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.map.UnitDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.MapInterface;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Opened from the map's "mine" button: lists the signed-in user's organisations; the one picked is
 * looked up and shown on the map (MapActivity.onNewIntent reads "unitId" and "unitLatLng").
 */
@Route(path = "/base/selectUnit")
public class SelectUnitActivity extends BaseActivity {

    @Override
    public int setLayoutID() {
        return R.layout.activity_select_unit;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        BeiPingUserInfo info = BeiPingSession.getInstance().getUserInfo();
        // A missing user or unit list gives an empty list, so the screen shows no rows instead of
        // failing; the same list object backs both the adapter and the click lookup.
        List<BeiPingUserInfo.UnitBean> units = info == null || info.getUnitList() == null ? new ArrayList<>() : info.getUnitList();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<BeiPingUserInfo.UnitBean, BaseViewHolder> adapter = new BaseQuickAdapter<BeiPingUserInfo.UnitBean, BaseViewHolder>(android.R.layout.simple_list_item_1, units) {
            @Override
            protected void convert(BaseViewHolder helper, BeiPingUserInfo.UnitBean item) {
                helper.setText(android.R.id.text1, item.getName());
            }
        };
        // The position indexes the same units list the adapter renders, so the tapped row and the
        // id sent always match.
        adapter.setOnItemClickListener((a, view, position) -> showOnMap(units.get(position).getId()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    private void showOnMap(String unitId) {
        // The body is a one-field JSON object, e.g. id "42" gives {"unitId":"42"}, sent with a
        // JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(Collections.singletonMap("unitId", unitId)).toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).getUnitDetailById(body), new HttpSubscriber2<UnitDetailBean>() {
            @Override
            public void onSuccess(UnitDetailBean detail) {
                // A null reply, a null record list or an empty one all end in a toast, and the
                // screen stays open for another pick.
                if (detail == null || detail.getRecords() == null || detail.getRecords().isEmpty()) {
                    ToastUtils.showShortToast(SelectUnitActivity.this, "该组织暂无位置信息");
                    return;
                }
                // Only the first record is used; any further records are ignored.
                UnitDetailBean.ListBean unit = detail.getRecords().get(0);
                // Same conversion as the map's own unit detail.
                LatLng latLng = CoordinateUtils.convert(new LatLng(unit.getLatitude(), unit.getLongitude()));
                // CLEAR_TOP with SINGLE_TOP lets an existing map activity on the back stack
                // receive these extras as a new intent, instead of a second map being stacked;
                // activities above it are cleared.
                ARouter.getInstance().build("/base/map").withParcelable("unitLatLng", latLng).withString("unitId", unit.getUnitId())
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(SelectUnitActivity.this);
                // Finishing here keeps the picker off the back stack whatever the flags did.
                finish();
            }

            @Override
            public void onFail(Throwable e) {
                // On failure the screen stays open, so the user can tap the row again.
                ToastUtils.showShortToast(SelectUnitActivity.this, "获取组织位置失败");
            }
        });
    }
}
