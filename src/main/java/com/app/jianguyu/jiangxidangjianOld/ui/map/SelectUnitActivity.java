/*
 * Shows the signed-in user's unit as the only row; a tap loads that unit's detail over the network
 * and reopens the map centred on it. A successful reply is converted to map coordinates and routed
 * to "/old/map" with "unitLatLng" and "unitId", after which this screen closes. A reply with no
 * entries, or a failed request, only shows a toast and leaves the screen open.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.model.LatLng;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.map.UnitDetailBean;
import com.app.jianguyu.jiangxidangjian.ui.map.CoordinateUtils;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;

import java.util.Collections;

/**
 * The map's "mine" button (route /old/selectUnit): the user's unit; a tap shows it on the map
 * (MapActivity.onNewIntent reads "unitId" and "unitLatLng").
 */
public class SelectUnitActivity extends BaseActivity {

    @Override
    public int setLayoutID() {
        return R.layout.activity_select_unit;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Collections.singletonList gives exactly one fixed row, the unit name read from the
        // session when the view is built.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1,
                Collections.singletonList(UserSessionManager.getInstance().getUnitName())) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        // The position is not used: the unit id is read from the session again at tap time.
        adapter.setOnItemClickListener((a, view, position) -> showOnMap(UserSessionManager.getInstance().getUnitId()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    private void showOnMap(String unitId) {
        subscribeOn(RetrofitClient.getInstance().getMapInterface().getUnitDetailById(unitId), new HttpSubscriber<UnitDetailBean>(this, "result") {
            @Override
            public void onSuccess(UnitDetailBean detail) {
                // A null detail, a null list or an empty list all mean there is no location, so
                // the screen shows a toast and stays open.
                if (detail == null || detail.getList() == null || detail.getList().isEmpty()) {
                    ToastUtils.showShortToast(SelectUnitActivity.this, "该组织暂无位置信息");
                    return;
                }
                // Only the first entry is used, even when the reply holds several.
                UnitDetailBean.ListBean unit = detail.getList().get(0);
                // Same conversion as the map's own unit detail.
                LatLng latLng = CoordinateUtils.convert(new LatLng(unit.getLatitude(), unit.getLongitude()));
                // With CLEAR_TOP and SINGLE_TOP, an existing map activity in the task is brought
                // forward and given the extras through onNewIntent, instead of a new one being
                // stacked.
                ARouter.getInstance().build("/old/map").withParcelable("unitLatLng", latLng).withString("unitId", unit.getUnitId())
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(SelectUnitActivity.this);
                finish();
            }

            @Override
            public void onFail(Throwable e) {
                // On failure the screen stays open, so the row can be tapped again.
                ToastUtils.showShortToast(SelectUnitActivity.this, "获取组织位置失败");
            }
        });
    }
}
