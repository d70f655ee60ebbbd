/*
 * Read-only list of earlier returns for one report. initView injects recordId and reportType and
 * sets up a plain vertical list whose rows show who modified the report, when, the reason, the
 * progress text and the reporter's name. It then starts a loading placeholder and asks the
 * presenter for the records. The result arrives in onRecordsLoaded, which either shows the no-data
 * state or fills the adapter. The only other action is the back button, which finishes the screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.ReturnBean;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.PriorityWorkPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FocusWorkReturnRecordActivity extends BaseActivity<PriorityWorkPresenter> {

    @Autowired
    String recordId;

    /**
     * Passed through unchanged to the presenter together with recordId to select which returns to
     * list.
     */
    @Autowired
    int reportType;

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RecyclerEmptyHelper loadingView;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_base_recycler;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("退回记录");
        // Injection must happen before listPageReturnReport below, which reads both injected
        // fields.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off and load-more is on, yet only one request is made here and
        // nothing handles a load-more event.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);

        BaseQuickAdapter adapter = new BaseQuickAdapter<ReturnBean, BaseViewHolder>(com.app.jianguyu.jiangxidangjian.R.layout.olditem_focus_work_return) {
            @Override
            protected void convert(BaseViewHolder helper, ReturnBean item) {
                // modifyAt is formatted as year-month-day hours:minutes; each other column is
                // shown as the bean holds it.
                helper.setText(com.gtlm.app.comm.R.id.tv_name, item.modifyBy)
                        .setText(com.netease.nim.uikit.R.id.tv_time, DateUtils2.formatTimestamp(item.modifyAt, "yyyy-MM-dd HH:mm"))
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_reason, item.returnReason)
                        .setText(com.netease.nim.uikit.R.id.tv_content, item.progressInfo)
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_return_name, item.reportUserName);
            }
        };

        recyclerView.setAdapter(adapter);

        loadingView = new RecyclerEmptyHelper.Builder(recyclerView)
                .setLoadingText("暂无退回记录")
                .build();
        loadingView.showLoading();

        // The adapter is captured by the lambda, so the callback fills the same instance attached
        // above.
        mPresenter.listPageReturnReport(recordId, reportType, (isSuccess, records) -> onRecordsLoaded(adapter, isSuccess, records));

    }

    private void onRecordsLoaded(BaseQuickAdapter adapter, boolean success, List records) {
        // ContextUtils.isEmpty covers the case where records has no entries. The success flag is
        // not consulted, so a failed request that yields no records also shows the no-data state.
        if (ContextUtils.isEmpty(records)) {
            loadingView.showNoData();
            return;
        }
        // setNewData replaces any existing rows rather than appending.
        adapter.setNewData(records);
    }

    @OnClick(com.netease.nim.uikit.R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
