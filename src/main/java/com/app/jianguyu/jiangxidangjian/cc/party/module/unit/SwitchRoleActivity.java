/*
 * Lets the user switch the session's current unit among the units in the session user's info. The
 * current unit starts highlighted and a tap moves the highlight. The title bar's right action
 * sends the highlighted unit's id to `UnitPresenter` with a loading dialog shown. On success the
 * user info is refreshed through the "ComponentUser" component before a `FlagHolder(false)` event
 * is posted, the caller waiting on `callId` is answered, and the screen closes. On failure the
 * dialog closes and the screen stays. `Adapter.selectedPosition` is the shared state between the
 * tap handler, the row binding and the right action.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.unit;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.unit.UnitContact;
import com.app.jianguyu.jiangxidangjian.common.unit.UnitPresenter;
import com.app.jianguyu.jiangxidangjian.event.FlagHolder;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 组织切换页面
 */
@Route(path = "/party/switchUnit")
public class SwitchRoleActivity extends BaseActivity<UnitPresenter> implements UnitContact.SwitchUnitView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Autowired
    String callId;
    private Adapter mAdapter;
    private TextDialogLoading loading;

    @Override
    public int setLayoutID() {
        return R.layout.activity_swtich_role;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        titleBar.setTitle("组织切换");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            mAdapter.setSelectedPosition(i);
        });
        recyclerView.setAdapter(mAdapter);
        RecyclerEmptyHelper emptyHelper = new RecyclerEmptyHelper.Builder(this, recyclerView).setEmptyIcon(R.drawable.ic_empty_file).setEmptyText("暂无加入组织").build();
        // Created here because both presenter callbacks dismiss it.
        loading = new TextDialogLoading(this);
        List<BeiPingUserInfo.UnitBean> unitList = BeiPingSession.getInstance().getUserInfo().getUnitList();
        if (ContextUtils.isEmpty(unitList)) {
            emptyHelper.showNoData();
        } else {
            // Finds the index of the unit whose id equals the session's unit id. With units A, B,
            // C and session unit B, `selectedPosition` becomes 1. If nothing matches, the field
            // keeps its default of 0 and the first row is highlighted. It is set before
            // `setNewData` so the first bind already sees it.
            int selectedPosition = 0;
            for (BeiPingUserInfo.UnitBean unitBean : unitList) {
                if (unitBean.getId().equals(BeiPingSession.getInstance().getUnitId())) {
                    mAdapter.selectedPosition = selectedPosition;
                    break;
                }
                selectedPosition++;
            }
            mAdapter.setNewData(unitList);
        }
        titleBar.setTitleBarRightListener(v -> {
            // The null check stops the switch request when no item exists at the highlighted
            // position, for example when the unit list is empty.
            BeiPingUserInfo.UnitBean item = mAdapter.getItem(mAdapter.selectedPosition);
            if (item == null) {
                return;
            }
            loading.show();
            // String concatenation turns the unit id into the string the presenter takes.
            mPresenter.switchUnit("" + item.getId());
        });
    }

    @Override
    public void switchUnitSuc(String roleId) {
        // The callback runs on the main thread and does not inspect `result`. The toasts, the
        // event, the caller's reply and `finish()` all follow completion of the user-info call.
        CC.obtainBuilder("ComponentUser").setActionName("getUserInfo")
                .setContext(SwitchRoleActivity.this)
                .build().callAsyncCallbackOnMainThread((cc, result) -> {
            ToastUtils.showCenteredToast(SwitchRoleActivity.this, "申请成功");
            // 关闭加载弹框
            loading.dismissDelayed();
            ToastUtils.showCenteredToast(this, "切换组织成功");

            EventBus.getDefault().post(new FlagHolder(false));

            // `callId` is set only when this screen was opened with that extra. `sendCCResult`
            // then answers the waiting call with success before the screen closes.
            if (callId != null) {
                CC.sendCCResult(callId, com.billy.cc.core.component.CCResult.success());
            }
            finish();
        });
    }

    @Override
    public void switchUnitFail() {
        // Only the dialog is closed, so the user can pick another unit and retry.
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(this, "切换组织失败");
    }

    public static class Adapter extends BaseQuickAdapter<BeiPingUserInfo.UnitBean, BaseViewHolder> {

        /**
         * Package-private so `initView` can set the initial highlight directly without triggering
         * a refresh.
         */
        int selectedPosition;

        public Adapter() {
            super(R.layout.item_swtich_role);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeiPingUserInfo.UnitBean item) {
            bindUnit(helper, item);
        }

        protected void bindUnit(BaseViewHolder helper, BeiPingUserInfo.UnitBean item) {
            helper.setText(R.id.tv_role_org, item.getName());
            // A row is highlighted through the item view's selected state when its adapter
            // position equals `selectedPosition`.
            helper.itemView.setSelected(helper.getAdapterPosition() == selectedPosition);
        }

        /**
         * `notifyDataSetChanged` rebinds every row, so the previously highlighted row is cleared
         * along with the new one being marked.
         */
        void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
}
