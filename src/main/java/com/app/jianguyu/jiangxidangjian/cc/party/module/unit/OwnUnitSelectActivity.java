/*
 * Lets the user pick one of the units stored in the session user's info and returns the choice to
 * the caller as an activity result. The list comes straight from `BeiPingSession` with no network
 * load, so the refresh and load-more gestures are turned off. Tapping a row puts "unitName" and
 * "unitId" into the result intent, sets `RESULT_OK` and finishes. When the unit list is empty, the
 * empty view is shown and the adapter keeps no data.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.unit;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 我的组织选择
 */
@Route(path = "/party/OwnOrganizationSelection")
public class OwnUnitSelectActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Adapter mAdapter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_swtich_role;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        titleBar.setTitle("选择组织");
        titleBar.setRightShow(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter();
        // The list is fixed for the life of the screen, so neither pull gesture has anything to
        // load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            BeiPingUserInfo.UnitBean item = mAdapter.getItem(i);
            // The result is sent only when the tapped position maps to an item. Otherwise the
            // activity stays open without a result.
            if (item != null) {
                Intent intent = new Intent();
                // The caller reads these two extra keys from the returned intent.
                intent.putExtra("unitName", item.getName());
                intent.putExtra("unitId", item.getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);
        RecyclerEmptyHelper emptyHelper = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setEmptyIcon(R.drawable.ic_empty_file).setEmptyText("暂无加入组织").build();
        List<BeiPingUserInfo.UnitBean> unitList = BeiPingSession.getInstance().getUserInfo().getUnitList();
        // The empty view is built before this check so it is ready for `showNoData` when the
        // session has no units.
        if (ContextUtils.isEmpty(unitList)) {
            emptyHelper.showNoData();
        } else {
            mAdapter.setNewData(unitList);
        }
    }

    public static class Adapter extends BaseQuickAdapter<BeiPingUserInfo.UnitBean, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_swtich_role);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeiPingUserInfo.UnitBean item) {
            bindUnit(helper, item);
        }

        /**
         * Uses the same row layout as the unit switcher, but hides the selection mark because this
         * picker returns on the first tap.
         */
        protected void bindUnit(BaseViewHolder helper, BeiPingUserInfo.UnitBean item) {
            helper.setText(R.id.tv_role_org, item.getName());
            helper.setGone(R.id.img_select, false);
        }
    }
}
