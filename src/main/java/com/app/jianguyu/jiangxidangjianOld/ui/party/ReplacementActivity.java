/*
 * Shows a pull-to-refresh list of term-renewal records: the caller's own unit first, then its
 * sub-units, each with a status and an action button. The activity asks ReplacePresenter for data
 * and gets results back through the SubUnitContract.SubUnitView callbacks, which refill or extend
 * the shared ReplaceAdapter. Two filters, by sub-unit name and by status, live in searchName and
 * replacementStatus; every reload and load-more passes both to the presenter. Both filter pickers
 * share one top-anchored DialogPlus, built lazily, whose RecyclerView gets a new adapter each time
 * a picker opens. Item buttons open either a simple dialog for the caller's own unit or a reminder
 * dialog that sends a reminder request.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.unit.ReplaceBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.SubUnitBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.SubUnitContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.ReplacePresenter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialogplus.DialogDismissListener;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.dialogplus.ViewDialogHolder;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundFrameLayout;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registers the screen with ARouter so other code can open it by this path instead of by class.
 */
@Route(path = "/old/replacement")
public class ReplacementActivity extends BaseActivity<ReplacePresenter> implements SubUnitContract.SubUnitView {
    /**
     * Row view types for ReplaceAdapter; a MultiItemResult's item type must be one of these two
     * for its row to be bound.
     */
    public static final int ITEM = 1;
    public static final int TITLE = 0;

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_part)
    TextView tvPart;
    @BindView(R.id.rfl_select_organ)
    RoundFrameLayout rflSelectOrgan;
    @BindView(R.id.rfl_select_status)
    RoundFrameLayout rflSelectStatus;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_select_organ)
    TextView tvSelectOrgan;
    @BindView(R.id.tv_select_status)
    TextView tvSelectStatus;

    /**
     * Holds a title row and record rows; row data comes only from the presenter callbacks below.
     */
    private ReplaceAdapter mAdapter;

    /**
     * One dialog serves both the sub-unit picker and the status picker; whichever picker opened
     * last has set the adapter on dialogRecyclerView.
     */
    DialogPlus statusDialog;
    private RecyclerView dialogRecyclerView;
    /**
     * Null means no unit filter; otherwise it is the unit name picked in the sub-unit list.
     */
    private String searchName;
    /**
     * Null means all statuses; otherwise it is "1" or "2", from the status picker's position.
     */
    private String replacementStatus;
    private RecyclerEmptyHelper emptyView;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_replacement;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("换届管理");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReplaceAdapter();
        recyclerView.setAdapter(mAdapter);
        // Pull-down runs the full initData, so the own-unit block and the first page are both
        // fetched again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Load-more passes false so getReplacementsSuc appends the next page rather than replacing
        // the list, with the same filters as the current list.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getSubReplacements(false, searchName, replacementStatus);
            }
        });
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setLoadingText("暂无换届信息")
                .build();

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both buttons lead here. The row's tag must hold a Boolean, or the unboxing cast
                // below throws.
                MultiItemResult itemResult = (MultiItemResult) adapter.getItem(position);
                if (view.getId() == R.id.rtv_remind || view.getId() == R.id.rtv_delay) {
                    ReplaceBean replaceBean = (ReplaceBean) itemResult.getData();
                    boolean isMine = (boolean) itemResult.getTag();
                    if (isMine)
                        showMineRemind();
                    else
                        showSubPartRemind(replaceBean);
                }
            }
        });
    }

    /**
     * Opens a fixed-layout dialog for the caller's own unit; its single clickable view only closes
     * it.
     */
    private void showMineRemind() {
        new BaseDialog.Builder(this)
                .setContentLayout(R.layout.olddialog_replace_pc)
                .setFullWidth(true)
                .setGravity(Gravity.CENTER)
                .setClickViewIds(R.id.tv_replace_remind)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * Builds a reminder dialog for one sub-unit: its header text depends on the status, the body
     * is filled from the bean, and the signature shows the session's unit name and today's date.
     */
    private void showSubPartRemind(ReplaceBean replaceBean) {
        Calendar calendar = Calendar.getInstance();
        BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentLayout(R.layout.olddialog_replace_tip)
                .setFullWidth(true)
                .setGravity(Gravity.CENTER)
                .setClickViewIds(R.id.tv_replace_remind, R.id.tv_dialog_cancel)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_dialog_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.tv_replace_remind:
                                CheckBox cbApp = (CheckBox) dialog.findViewById(R.id.rb_app);
                                CheckBox cbSms = (CheckBox) dialog.findViewById(R.id.rb_sms);
                                // Encodes the chosen channels as bit flags: app only gives 1, SMS
                                // only gives 2, both give 3.
                                int tapType = 0;
                                if (cbApp.isChecked())
                                    tapType += 1;
                                if (cbSms.isChecked())
                                    tapType += 2;
                                // With neither box ticked, the dialog stays open and no request is
                                // sent.
                                if (tapType == 0) {
                                    ToastUtils.showToast(ReplacementActivity.this, "请选择提醒方式");
                                    return;
                                }
                                dialog.dismiss();
                                // Dismisses before the request so a second tap cannot send it
                                // again. The id goes as a string and the result arrives in
                                // replacementTipSuc.
                                mPresenter.replacementTip(replaceBean.getReplacementId() + "", tapType);
                                break;
                        }
                    }
                })
                .build()
                .setText2(com.netease.nim.uikit.R.id.tv_tip, replaceBean.getReplacementStatus() == 1 ? "催办" : "提醒")
                .setText2(R.id.tv_replace_title, getString(R.string.replace_title, replaceBean.getUnitName()))
                .setText2(R.id.tv_replace_content, getString(R.string.replace_content, replaceBean.getUnitName(),
                        StringUtils2.formatDate(replaceBean.getReplacementTime(), "yyyy年MM月")))
                .setText2(R.id.tv_replace_unit, getString(R.string.replace_unit_time, UserSessionManager.getInstance().getUnitName(),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        ((CheckBox) dialog.findViewById(R.id.rb_app)).setChecked(true);
        dialog.show();
    }

    @Override
    public void initData() {
        // The loading state stays until a callback calls showNoData or fills the adapter.
        emptyView.showLoading();
        mPresenter.getMyReplacement();
        // Both requests go out together; true marks the sub-unit list as a fresh first page.
        mPresenter.getSubReplacements(true, searchName, replacementStatus);
    }

    @OnClick(R.id.img_back)
    public void onBack() {
        finish();
    }


    @Override
    public void getReplacementsSuc(boolean isReplace, List<MultiItemResult> result) {
        // A refresh replaces the whole list, and the empty state shows only when the new page is
        // empty.
        if (isReplace) {
            refreshLayout.finishRefresh();
            mAdapter.setNewData(result);
            if (mAdapter.getData().size() == 0)
                emptyView.showNoData();
        } else {
            // A later page is appended and ends the load-more spinner instead of the refresh one.
            refreshLayout.finishLoadMore();
            mAdapter.addData(result);
        }
    }

    @Override
    public void getMineReplacementSuc(List<MultiItemResult> result) {
        refreshLayout.finishRefresh();
        // Returns early when the current first row's tag equals the string "1"; otherwise the
        // own-unit rows are inserted.
        if (mAdapter.getData().size() > 0) {
            Object tag = mAdapter.getData().get(0).getTag();
            if (tag != null && "1".equals(tag)) return;
        }
        // The own-unit rows go in at index 0, ahead of any sub-unit rows already present, and the
        // whole list is redrawn.
        mAdapter.getData().addAll(0, result);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rfl_select_organ, R.id.rfl_select_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rfl_select_organ:
                mPresenter.getSubUnitList();
                break;
            case R.id.rfl_select_status:
                showStatusDialog();
                break;
        }
    }

    /**
     * Creates the shared dialog only once, attached inside flContainer and anchored to its top;
     * later calls reuse it.
     */
    private void createTopDialog() {
        if (statusDialog == null) {
            dialogRecyclerView = (RecyclerView) View.inflate(this, R.layout.olddialog_replacement, null);
            statusDialog = new DialogPlus.Builder(this)
                    .setContainer(flContainer)
                    .setHolder(new ViewDialogHolder(dialogRecyclerView))
                    .setDismissOnBackPressed(true)
                    .setGravity(DialogPlus.Gravity.TOP)
                    .setOnDismissListener(new DialogDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialogPlus) {
                            // Closing the dialog by any path clears both filter buttons'
                            // highlights, since it is not tracked which picker was open.
                            rflSelectOrgan.getDelegate().setBackgroundColor(ContextCompat.getColor(ReplacementActivity.this, com.gtlm.app.comm.R.color.transparent));
                            rflSelectOrgan.setSelected(false);
                            rflSelectStatus.getDelegate().setBackgroundColor(ContextCompat.getColor(ReplacementActivity.this, com.gtlm.app.comm.R.color.transparent));
                            rflSelectStatus.setSelected(false);
                        }
                    })
                    .create();
            dialogRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    public void getSubUnitListSuc(List<SubUnitBean> subUnitBeans, boolean isShow) {
        // Closes any open picker before the sub-unit list swaps in its own adapter.
        if (statusDialog != null && statusDialog.isShowing()) {
            statusDialog.dismiss();
        }
        createTopDialog();
        BaseQuickAdapter<SubUnitBean, BaseViewHolder> adapter = new BaseQuickAdapter<SubUnitBean, BaseViewHolder>(R.layout.olditem_replace_sub, subUnitBeans) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, SubUnitBean subUnitBean) {
                baseViewHolder.setText(com.gtlm.app.comm.R.id.tv_unit_name, subUnitBean.getUnitName());
            }
        };
        dialogRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                statusDialog.dismiss();
                // Row 0 acts as "all": it clears the unit filter whatever bean sits there. Any
                // other row filters by that bean's unit name.
                if (position == 0) {
                    searchName = null;
                    tvSelectOrgan.setText("全部");
                } else {
                    SubUnitBean bean = (SubUnitBean) adapter.getItem(position);
                    searchName = bean.getUnitName();
                    tvSelectOrgan.setText(searchName);
                }
                // Reloads from the first page with the new unit filter and the unchanged status
                // filter.
                mPresenter.getSubReplacements(true, searchName, replacementStatus);
            }
        });

        // When isShow is false the list is prepared but not shown, and the organ button is not
        // highlighted.
        if (isShow) {
            statusDialog.show();
            rflSelectOrgan.getDelegate().setBackgroundColor(ContextCompat.getColor(this, com.gtlm.app.comm.R.color.newPrimary_color));
            rflSelectOrgan.setSelected(true);
        }
    }

    /**
     * Called after a reminder request succeeds, to confirm it with a toast.
     */
    public void replacementTipSuc() {
        ToastUtils.showToast(this, "催办成功");
    }

    /**
     * Binds two row kinds: TITLE rows show their data as a string, and ITEM rows show a
     * ReplaceBean, whose buttons depend on status and on whether the row is the caller's own unit.
     */
    public static class ReplaceAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {
        public ReplaceAdapter() {
            // Starts empty; rows arrive only through setNewData, addData or direct insertion.
            super(new ArrayList<MultiItemResult>());
            addItemType(ITEM, R.layout.olditem_replacement);
            addItemType(TITLE, R.layout.olditem_replacement_title);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MultiItemResult result) {
            switch (result.getItemType()) {
                case TITLE:
                    baseViewHolder.setText(R.id.tv_title, (String) result.getData());
                    break;

                case ITEM:
                    ReplaceBean replaceBean = (ReplaceBean) result.getData();
                    if (replaceBean != null) {
                        baseViewHolder
                                .setText(R.id.tv_replace_title, replaceBean.getUnitName())
                                .setText(R.id.tv_replace_time1, "任届时间：" + replaceBean.getTenure() + "年")
                                .setText(R.id.tv_replace_time2, "届满时间：" + StringUtils2.formatDate(replaceBean.getReplacementTime(), "yyyy-MM"));
                        RoundTextView rtv_remind = baseViewHolder.getView(R.id.rtv_remind);
                        TextView tv_status = baseViewHolder.getView(R.id.tv_replace_status);
                        // Registers both buttons as child views, so taps reach the activity's
                        // child-click listener, which picks the dialog.
                        baseViewHolder.addOnClickListener(R.id.rtv_remind);
                        baseViewHolder.addOnClickListener(R.id.rtv_delay);
                        // The second button is hidden by default and shown only for the caller's
                        // own pending row, because recycled holders may still show it from an
                        // earlier row.
                        baseViewHolder.setVisible(R.id.rtv_delay, false);

                        int status = replaceBean.getReplacementStatus();
                        boolean isMine = (boolean) result.getTag();
                        // Status 1 is the pending state. Sub-unit rows get a filled reminder
                        // button, and own rows get an outlined button plus the second button.
                        if (status == 1) {
                            tv_status.setText("待换届");
                            rtv_remind.setVisibility(View.VISIBLE);
                            if (!isMine) {
                                int color = Color.parseColor("#0097EE");
                                rtv_remind.getDelegate().setBackgroundColor(color);
                                rtv_remind.getDelegate().setStrokeColor(color);
                                rtv_remind.setText("提醒");
                                rtv_remind.setTextColor(ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.white));
                            } else {
                                rtv_remind.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.transparent));
                                rtv_remind.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.center_color));
                                rtv_remind.setText("上报");
                                rtv_remind.setTextColor(ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.center_color));
                                baseViewHolder.setVisible(R.id.rtv_delay, true);
                            }

                        } else {
                            tv_status.setText("已换届");
                            // INVISIBLE keeps the button's space, so completed rows stay aligned
                            // with pending ones.
                            rtv_remind.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * @description: 查询类型
     */
    public void showStatusDialog() {
        // A second tap while the dialog is open only closes it, so the status button works as a
        // toggle.
        if (statusDialog != null && statusDialog.isShowing()) {
            statusDialog.dismiss();
            return;
        }

        createTopDialog();

        List<String> statuses = new ArrayList<>();
        statuses.add("全部");
        statuses.add("待换届");
        statuses.add("已换届");
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.olditem_replace_sub, statuses) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {
                baseViewHolder.setText(com.gtlm.app.comm.R.id.tv_unit_name, s);
            }
        };
        dialogRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position maps to the query value: 0 gives null (all), 1 gives "1" (pending,
                // matching status 1 in the adapter) and 2 gives "2".
                if (position == 0)
                    replacementStatus = null;
                else
                    replacementStatus = position + "";
                mPresenter.getSubReplacements(true, searchName, replacementStatus);
                tvSelectStatus.setText((String) adapter.getItem(position));
                statusDialog.dismiss();
            }
        });
        // Highlights the status button while its list is open; the dialog's dismiss listener
        // clears it.
        rflSelectStatus.getDelegate().setBackgroundColor(ContextCompat.getColor(this, com.gtlm.app.comm.R.color.newPrimary_color));
        rflSelectStatus.setSelected(true);

        statusDialog.show();
    }

}
