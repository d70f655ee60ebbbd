/*
 * Shows one balance flow entry. The amount from the passed FlowBean appears at once, and the
 * description and time are filled in when the presenter's detail request returns. The list
 * callbacks of the shared view interface are left empty, since only the detail result is used
 * here.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.shop.bean.FlowBean;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopContact;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopPresenter;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.List;

@Route(path = "/shop/BalanceDetail")
public class ShopFlowDetailActivity extends BaseActivity<ShopPresenter>
    implements ShopContact.FlowView {

  @BindView(R.id.titleBar)
  CommTitleBar titleBar;
  @BindView(R.id.tv_flow_amount)
  TextView tvFlowAmount;
  @BindView(R.id.formGroup)
  RSFormGroup formGroup;

  @Autowired
  FlowBean flowBean;

  @Override
  public int setLayoutID() {
    return R.layout.activity_flow_detail;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    ARouter.getInstance()
        .inject(this);
    // flowBean has to arrive through the route. Its id starts the detail request, and the header
    // is filled from the passed bean without waiting: getOpSymbol's result followed by opAmount.
    mPresenter.getFlowDetail(flowBean.id);
    tvFlowAmount.setText(String.format("%s%s", flowBean.getOpSymbol(), flowBean.opAmount));
  }

  @Override
  public void getFlowDetailSuc(FlowBean flowBean) {
    // The keys name rows in the form group. The detail's subject and modifyAt replace whatever
    // those rows showed.
    formGroup.setContent("payDesc", flowBean.subject);
    formGroup.setContent("payTime", flowBean.modifyAt);
  }

  @Override
  public void setData(boolean isOk, List<FlowBean> data, boolean isRefresh) {

  }

  @Override
  public void onFail(boolean isLoadMore, String msg) {

  }
}
