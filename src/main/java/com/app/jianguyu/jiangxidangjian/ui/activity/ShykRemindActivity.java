/*
 * Shows a list of reminders that the presenter fetches, with a colour stripe for each item's tag.
 * initView sets up the list, the adapter and an empty-state helper, shows the loading state, and
 * then asks the presenter for data. The result comes back through getRemindSucc, which fills the
 * adapter or shows no-data, or through getRemindFail, which shows the failure state. Tapping an
 * item opens the create-activity route and passes the item's tag id and name.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.ShykRemindBean;
import com.app.jianguyu.jiangxidangjian.ui.activity.constact.ShykRemindContact;
import com.app.jianguyu.jiangxidangjian.ui.activity.presenter.ShykRemindPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;

import java.util.ArrayList;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 三会一课提醒界面
 */
@Route(path = "/base/shykRemind")
public class ShykRemindActivity extends BaseActivity<ShykRemindPresenter> implements
    ShykRemindContact.ShykRemindView {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_confirm)
  TextView tvConfirm;
  @BindView(R.id.rcv_shyk_remind)
  RecyclerView rcvShykRemind;

  /**
   * Wraps the RecyclerView to show the loading, failure and no-data states. It is created in
   * initView before the request is made.
   */
  private RecyclerEmptyHelper emptyView;
  /**
   * Its data comes from getRemindSucc; item clicks read beans back from it by position.
   */
  private RemindAdapter mAdapter;

  @Override
  public int setLayoutID() {
    return R.layout.activity_shyk_remind;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    tvTitle.setText("三会一课智能提醒");
    // This screen has no confirm action, so the shared title-bar button is hidden.
    tvConfirm.setVisibility(View.GONE);

    rcvShykRemind.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new RemindAdapter();
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view,
          int position) {
        // The cast holds because this listener is only set on RemindAdapter, whose data is
        // ShykRemindBean.
        ShykRemindBean remindBean = (ShykRemindBean) adapter.getData().get(position);

        // 跳转举办三会一课
        ARouter.getInstance()
            .build("/base/createHuodong")
            .withString("huodongTags",remindBean.getTagId())
            .withString("huodongNames",remindBean.getTagName())
            .navigation();
      }
    });
    rcvShykRemind.setAdapter(mAdapter);

    emptyView = new RecyclerEmptyHelper.Builder(this, rcvShykRemind)
        .setLoadingText("暂无三会一课提醒")
        .build();
    // Loading is shown before getShykRemind is called, so the state is visible until one of the
    // two callbacks replaces it.
    emptyView.showLoading();

    mPresenter.getShykRemind();
  }

  @OnClick(R.id.iv_back)
  public void onViewClicked(View view) {
    // Only the back view is bound to this method, so any other id is ignored.
    if (view.getId() == R.id.iv_back) {
      finish();
    }
  }

  @Override
  public void getRemindFail(Throwable throwable) {
    emptyView.showFailure();
  }

  @Override
  public void getRemindSucc(ArrayList<ShykRemindBean> remindBeans) {
    // Expects a non-null list, since size() is called on it directly. An empty list leaves the
    // adapter unchanged and shows the no-data state instead.
    if (remindBeans.size() > 0) {
      mAdapter.setNewData(remindBeans);
    } else {
      emptyView.showNoData();
    }
  }

  /**
   * Inner class, so bindItem can call the activity's getTypeColor and getResources.
   */
  private class RemindAdapter extends BaseQuickAdapter<ShykRemindBean, BaseViewHolder> {

    public RemindAdapter() {
      super(R.layout.item_shyk_remind);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShykRemindBean item) {
      bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ShykRemindBean data) {
      String huodongNa = data.getTitle();
      String branchName = data.getUnitName();

      // The stripe colour depends only on the tag id. For example, tag "12" gives color_8fd8c6.
      holder.setBackgroundColor(R.id.v_remind_type,
          getTypeColor(data.getTagId()));
      holder.setText(R.id.tv_remind_title, huodongNa);
      holder.setText(R.id.tv_remind_time, data.getTipTime());
      holder.setText(R.id.tv_remind_content, data.getContent());
      // The branch name is added after a fixed label, so a null unit name shows as the text
      // "null".
      holder.setText(R.id.tv_belong_branch, "待办支部: " + branchName);
    }
  }

  // color_5cade8   11
  // color_8fd8c6   12
  // color_f8c751   10
  // color_e58684   13
  private int getTypeColor(String remindType) {
    // A switch on a String throws NullPointerException when remindType is null. Matching is exact,
    // so " 11" or "011" fall through to 0.
    switch (remindType) {
      case "11":
        return getResources().getColor(R.color.color_5cade8);
      case "12":
        return getResources().getColor(R.color.color_8fd8c6);
      case "10":
        return getResources().getColor(R.color.color_f8c751);
      case "13":
        return getResources().getColor(R.color.color_e58684);
    }
    // Any tag other than 10 to 13 gives 0, which as an ARGB colour is fully transparent, so no
    // stripe is drawn.
    return 0;
  }
}
