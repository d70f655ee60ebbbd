package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.PriorityWork;
import com.app.jianguyu.jiangxidangjianOld.refresh.RefreshListHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.PriorityWorkDealtPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @ClassName: FocusWorkDealtActivity <br>
 * @Description: 重点工作待办<br>
 */
@Route(path = "/old/focusWorkDealt")
public class FocusWorkDealtActivity extends BaseActivity<PriorityWorkDealtPresenter> {
    @Refresh
    RefreshListHelper<PriorityWork> refreshHelper;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    private DealtRemindAdapter mAdapter;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("重点工作待办提醒");
        mAdapter = new DealtRemindAdapter();
        refreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getPriorityWorkListTodo(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getPriorityWorkListTodo(false));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        refreshHelper = new RefreshListHelper<>(refreshLayout, recyclerView, mAdapter);
        // The empty state gets its own image and text, set before any data arrives.
        refreshHelper.getStatusView().getEmptyView().setEmptyImage(com.app.jianguyu.jiangxidangjian.R.drawable.oldic_notice_empty);
        refreshHelper.getStatusView().getEmptyView().setEmptyText("暂无待办提醒哦");
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item from an out-of-range position is ignored; otherwise the id goes to the
            // detail screen under "id".
            PriorityWork item = mAdapter.getItem(position);
            if (item != null) {
                ARouter.getInstance().build("/old/focusWorkDetail")
                        .withString("id", item.id).navigation();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshHelper.showLoadingStatus();
        mPresenter.getPriorityWorkListTodo(true);
    }

    @OnClick(com.netease.nim.uikit.R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_focus_dealt;
    }

    /**
     * Being static, the adapter holds no reference to the activity, so colours are resolved
     * through the adapter's own mContext.
     */
    static
    class DealtRemindAdapter extends BaseQuickAdapter<PriorityWork, BaseViewHolder> {
        public DealtRemindAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_remind_activity);
        }

        @Override
        protected void convert(BaseViewHolder holder, PriorityWork t) {
            bindItem(holder, t);
        }

        /**
         * Badge text, text colour and icon tint are set together in both branches, so a recycled
         * row never keeps an earlier row's badge.
         */
        protected void bindItem(BaseViewHolder itemHolder, PriorityWork priorityWork) {
            ImageView msgImg = (ImageView) itemHolder.getView(com.gtlm.app.comm.R.id.img_msg_status);
            // Only status 1 counts as in progress; every other value, including 0, is shown as
            // overdue. Example: status 2 gives "已逾期" with the focus_work_ing colour on both the
            // text and the icon.
            if (priorityWork.status == 1) {
                int pass = ContextCompat.getColor(mContext, com.app.jianguyu.jiangxidangjian.R.color.focus_work_finish);
                msgImg.setVisibility(View.VISIBLE);
                itemHolder.setText(com.gtlm.app.comm.R.id.tv_activity_status, "进行中");
                itemHolder.setTextColor(com.gtlm.app.comm.R.id.tv_activity_status, pass);
                msgImg.setColorFilter(pass);
                msgImg.setVisibility(View.VISIBLE);
            } else {
                itemHolder.setText(com.gtlm.app.comm.R.id.tv_activity_status, "已逾期");
                int deadLine = ContextCompat.getColor(mContext, com.app.jianguyu.jiangxidangjian.R.color.focus_work_ing);
                itemHolder.setTextColor(com.gtlm.app.comm.R.id.tv_activity_status, deadLine);
                msgImg.setColorFilter(deadLine);
            }
            // The title prefixes the supervise code, and the time shows the signer date and
            // completion date, each formatted yyyy-MM-dd and joined by "~". tv_activity_check is
            // made invisible but keeps its space, while tv_activity_unit is removed from the
            // layout.
            itemHolder.setText(com.gtlm.app.comm.R.id.tv_message_title, "重点工作编号：" + priorityWork.superviseCode)
                    .setText(com.gtlm.app.comm.R.id.tv_message_content, priorityWork.superviseMatter)
                    .setText(com.gtlm.app.comm.R.id.tv_activity_time, DateUtils2.format(priorityWork.superviseSignerDate, "yyyy-MM-dd") + "~" + DateUtils2.format(priorityWork.completeDate, "yyyy-MM-dd"))
                    .setVisible(com.app.jianguyu.jiangxidangjian.R.id.tv_activity_check, false)
                    .setGone(com.gtlm.app.comm.R.id.tv_activity_unit, false);
        }
    }
}
