/*
 * Lists the send-back records of one work task for one unit, 20 per page, fetched through
 * WorkTaskDetailPresenter. Route extras are injected first in initView and the first page loads at
 * once; pull-to-refresh and load-more are switched off, so that initial call is the only load the
 * code here triggers. When workTaskTypeCode is 1, a button opens CompleteWorkTaskActivity for a
 * result, and any return from it closes this screen, passing RESULT_OK on when it succeeded.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskSendBack;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.WorkTaskDetailContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.WorkTaskDetailPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.custom.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/base/sendbackList")
public class SendbackListActivity extends BaseActivity<WorkTaskDetailPresenter> implements WorkTaskDetailContact.SendBackView {
  @BindView(R.id.tv_bar_title)
  TextView tvBarTitle;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  private SendbackAdapter mAdapter;
  @Autowired
  String title;
  @Autowired
  String startTime;
  @Autowired
  String endTime;
  @Autowired
  String unitId;
  @Autowired
  String workTaskId;
  @Autowired
  int checkOrglive;

  @Autowired
  int workTaskTypeCode;
  @BindView(R.id.tv_to_complete_task)
  TextView tv_to_complete_task;
  private boolean isRefresh;
  private int page = 1;
  @BindView(R.id.tv_reason)
  TextView tv_reason;

  @Override
  public int setLayoutID() {
    return R.layout.activity_sendback_list;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    // Must run before the lines below, which read workTaskId, unitId and workTaskTypeCode from the
    // injected fields.
    ARouter.getInstance().inject(this);
    tvBarTitle.setText("退回详情");
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setHasFixedSize(true);
    mAdapter = new SendbackAdapter();
    recyclerView.setAdapter(mAdapter);

    // Both listeners route to listSendback, but the two gestures are disabled just below, so they
    // fire only if re-enabled.
    refreshLayout.setOnRefreshListener(refreshLayout -> listSendback(true));
    refreshLayout.setOnLoadMoreListener(refreshLayout -> listSendback(false));
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setEnableRefresh(false);
    listSendback(true);
    // The complete-task button shows only when workTaskTypeCode is 1.
    tv_to_complete_task.setVisibility(workTaskTypeCode==1?View.VISIBLE:View.GONE);
  }

  @OnClick({R.id.img_back, R.id.tv_to_complete_task})
  void onClick(View v) {
    switch (v.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.tv_to_complete_task:
        Intent intent = new Intent(this, CompleteWorkTaskActivity.class);
        intent.putExtra("workTaskId", workTaskId);
        intent.putExtra("taskName", title);

        // Start and end times arrive as "yyyy-MM-dd HH:mm" strings and are passed on as
        // milliseconds from AppUtils.parseToMillis.
        intent.putExtra("createTime", AppUtils.parseToMillis(startTime, "yyyy-MM-dd HH:mm"));
        intent.putExtra("endTime", AppUtils.parseToMillis(endTime, "yyyy-MM-dd HH:mm"));

        intent.putExtra("checkOrglive", checkOrglive);
        intent.putExtra("unitId", unitId);
        intent.putExtra("title", title);

        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1);
        break;
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Both branches finish: a cancel or any other request code closes this screen with no result
    // set.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    } else {
      finish();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * A refresh restarts at page 1 and a load-more asks for the next page, so after the initial load
   * a load-more requests page 2. isRefresh records which mode the reply belongs to.
   */
  public void listSendback(boolean isRefresh) {
    this.isRefresh = isRefresh;
    if (isRefresh) {
      page = 1;
    } else {
      page++;
    }
    mPresenter.workTaskSendBack(workTaskId, unitId, page, 20,workTaskTypeCode);
  }

  @Override
  public void workTaskSendBackFail() {
    // Stops only the indicator that matches the mode of the failed request.
    if (isRefresh) {
      refreshLayout.finishRefresh();
    } else {
      refreshLayout.finishLoadMore();
    }
  }

  @Override
  public void workTaskSendBackSuc(BPPageResult<BpWorkTaskSendBack> result) {
    // A refresh that returns no records keeps the previous list and reason text.
    if (isRefresh) {
      refreshLayout.finishRefresh();
      List<BpWorkTaskSendBack> records = result.getRecords();

      if (records != null && records.size() > 0) {
        // The header shows the reason of the last record on the page.
        tv_reason.setText(records.get(records.size() - 1).getReason());
        mAdapter.setNewData(records);
      }
    } else {
      refreshLayout.finishLoadMore();
      // A load-more appends the returned records after the current ones.
      mAdapter.addData(result.getRecords());
    }
  }

  /**
   * Binds one send-back record per item_sendback row: creator name, time, reason, unit name and an
   * avatar.
   */
  private static class SendbackAdapter extends BaseQuickAdapter<BpWorkTaskSendBack, BaseViewHolder> {

    public SendbackAdapter() {
      super(R.layout.item_sendback);
    }

    @Override
    protected void convert(BaseViewHolder helper, BpWorkTaskSendBack item) {
      bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, BpWorkTaskSendBack item) {
      holder.setText(R.id.tv_name, item.getCreateName())
            .setText(R.id.tv_time, item.getCreateTime())
            .setText(R.id.tv_reason, item.getReason())
            .setText(R.id.tv_unit_name, item.getCreateUnitName());
      RoundImageView viewHead = holder.getView(R.id.iv_head);
      // The avatar gets an empty URL and the creator name; the flag is true only when sex parses
      // to 100351.
      viewHead.setUserInfo("", item.getCreateName(), Integer.parseInt(item.getSex()) == 100351);
    }
  }
}
