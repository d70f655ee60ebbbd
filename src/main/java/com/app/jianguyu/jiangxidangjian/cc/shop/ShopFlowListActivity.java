/*
 * Lists balance flow entries with pull-to-refresh and load-more. Refresh asks the presenter for
 * the first page and load-more asks for the next. Results come back through setData or onFail,
 * which pass them to PagingHelper along with the adapter and refresh layout. Tapping an entry
 * opens the detail screen with that FlowBean, except for entries whose op is 155001.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.shop.bean.FlowBean;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopContact;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/shop/BalanceList")
public class ShopFlowListActivity extends BaseActivity<ShopPresenter>
    implements ShopContact.FlowView {

  RecyclerEmptyHelper emptyView;
  @BindView(R.id.titleBar)
  CommTitleBar titleBar;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  private BaseQuickAdapter<FlowBean, BaseViewHolder> mAdapter;
  PagingHelper<FlowBean> refreshHelper;

  @Override
  public int setLayoutID() {
    return R.layout.activity_flow_list;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new BaseQuickAdapter<FlowBean, BaseViewHolder>(R.layout.item_shop_flow) {
      @Override
      protected void convert(BaseViewHolder helper, FlowBean flowBean) {
        // Each row shows opName, modifyAt, and the op symbol joined directly to opAmount.
        helper.setText(R.id.tv_flow_title, flowBean.opName)
            .setText(R.id.tv_flow_time, flowBean.modifyAt)
            .setText(R.id.tv_flow_amount, flowBean.getOpSymbol() + flowBean.opAmount);
      }
    };
    recyclerView.setAdapter(mAdapter);
    emptyView = new RecyclerEmptyHelper.Builder(recyclerView).setLoadingText("暂无余额明细")
        .build();
    // The loading state shows until the first page is handed to the helper.
    emptyView.showLoading();
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      FlowBean flowBean = mAdapter.getItem(position);
      // A null item or op 155001 opens nothing. Any other item is passed whole as the "flowBean"
      // parcelable that the detail screen injects.
      if (flowBean == null || flowBean.op == 155001) {
        return;
      }
      ARouter.getInstance()
          .build("/shop/BalanceDetail")
          .withParcelable("flowBean", flowBean)
          .navigation();
    });
    // The helper has to exist before the first request below, because setData and onFail call into
    // it.
    refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, mAdapter);
    refreshLayout.setOnRefreshListener(v -> mPresenter.getFlowList(true));
    refreshLayout.setOnLoadMoreListener(v -> mPresenter.getFlowList(false));
    // true asks for the first page, the same request a pull-to-refresh makes.
    mPresenter.getFlowList(true);
  }

  @Override
  public void setData(boolean isOk, List<FlowBean> data, boolean isRefresh) {
    // Passes the result straight through, so how pages are merged and how the empty view is
    // handled is decided by the helper.
    refreshHelper.setData(isOk, data, isRefresh);
  }

  @Override
  public void onFail(boolean isLoadMore, String msg) {
    refreshHelper.onFail(isLoadMore, msg);
  }

  @Override
  public void getFlowDetailSuc(FlowBean flowBean) {

  }
}
