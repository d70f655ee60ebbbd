// Written as butterknife-compiler 10 generates it for MyPartyFeeFragment.
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPayDuePersonDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.PayDuePersonalBean;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.ui.pay.contact.BpPartyDuePaymentContact;
import com.app.jianguyu.jiangxidangjian.ui.pay.presenter.BpPartyDuePaymentPresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.List;

public class MyPartyFeeFragment_ViewBinding implements Unbinder {
  private MyPartyFeeFragment target;

  private View view_tv_pay;

  @UiThread
  public MyPartyFeeFragment_ViewBinding(final MyPartyFeeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onPayClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view_tv_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClicked(p0);
      }
    });
    target.tvPayDue = Utils.findRequiredViewAsType(source, R.id.tv_pay_due, "field 'tvPayDue'", TextView.class);
    target.tvLastPayMonth = Utils.findRequiredViewAsType(source, R.id.tv_last_pay_month, "field 'tvLastPayMonth'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPartyFeeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayDue = null;
    target.tvLastPayMonth = null;
    target.tvPay = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view_tv_pay.setOnClickListener(null);
    view_tv_pay = null;
  }
}
