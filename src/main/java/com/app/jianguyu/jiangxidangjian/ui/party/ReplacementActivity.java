/*
 * Shows term-change (换届) records, with the user's own unit rows placed first and subordinate
 * units' rows below in pages, all in one shared list adapter. initView wires the list,
 * pull-to-refresh, load-more and row-button clicks. initData asks the presenter for both sets of
 * rows, and the presenter answers through getMineReplacementSuc and getReplacementsSuc. Two
 * filters, unit name and status, are chosen from one lazily built drop-down whose list adapter is
 * swapped for each filter. Each choice reloads the first page with both filters. Reminder dialogs
 * send the chosen reminder channels through replacementTip.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.unit.ReplaceBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.SubUnitBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.ReplacementContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.ReplacePresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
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
import java.util.Date;

/**
 * 换届管理
 */
@Route(path = "/base/replacement")
public class ReplacementActivity extends BaseActivity<ReplacePresenter> implements ReplacementContact.ReplacementView {
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Shared drop-down for the organisation and status filters. It stays null until
     * createTopDialog first builds it and is then reused while the activity lives.
     */
    DialogPlus statusDialog;

    /**
     * Set by ARouter.inject in initView from the intent extra "title". It may be null.
     */
    @Autowired
    String title;

    /**
     * List inside statusDialog. Its adapter is replaced each time a filter opens, so it shows
     * either unit names or the three status choices.
     */
    private RecyclerView dialogRecyclerView;

    //搜索名字
    private String searchName, replacementStatus;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before title is read below, because injection is what copies the extra into the
        // field.
        ARouter.getInstance().inject(this);

        if (!TextUtils.isEmpty(title)) {
            tvBarTitle.setText(title);
        } else {
            tvBarTitle.setText("换届管理");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReplaceAdapter();
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reruns the full initial load: the own-unit rows plus the first page of
        // subordinates with the current filters.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false marks a load-more, so getReplacementsSuc appends the page instead of
                // replacing the list. The current name and status filters are passed unchanged.
                mPresenter.getSubReplacements(false, searchName, replacementStatus);
            }
        });

        // Built here, before any refresh can fire, because initData and getReplacementsSuc both
        // call into it.
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView).setLoadingText("暂无换届信息")
                .build();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both row buttons lead here. The dialog depends only on the row's tag: true opens
                // showMineRemind and false opens the subordinate reminder dialog. The tag must be
                // a non-null Boolean or the cast and unboxing fail.
                MultiItemResult result = (MultiItemResult) adapter.getItem(position);
                if (view.getId() == R.id.rtv_remind || view.getId() == R.id.rtv_delay) {
                    ReplaceBean replaceBean = (ReplaceBean) result.getData();
                    if ((Boolean) result.getTag()) {
                        showMineRemind();
                    } else {
                        showSubPartRemind(replaceBean);
                    }
                }
            }
        });
    }

    /**
     * Static dialog that fills in no data. Its single click target only closes it.
     */
    private void showMineRemind() {
        new BaseDialog.Builder(this).setLayoutId(R.layout.dialog_replace_pc)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setClickViewIds(R.id.tv_replace_remind)
                .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View acceptView) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }


    /**
     * Reminder dialog for a subordinate unit. Texts are filled in after build, and the app
     * checkbox is pre-checked, so an untouched dialog sends status 1.
     */
    private void showSubPartRemind(ReplaceBean replaceBean) {
        // Taken once when the dialog opens, to stamp today's date into the closing line.
        Calendar instance = Calendar.getInstance();
        BaseDialog dialog = new BaseDialog.Builder(this).setLayoutId(R.layout.dialog_replace_tip)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setClickViewIds(R.id.tv_replace_remind, R.id.tv_dialog_cancel)
                .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View acceptView) {
                        switch (acceptView.getId()) {
                            case R.id.tv_dialog_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.tv_replace_remind: {
                                CheckBox rbApp = (CheckBox) dialog.findViewById(R.id.rb_app);
                                CheckBox rbSms = (CheckBox) dialog.findViewById(R.id.rb_sms);
                                // 1 = app, 2 = sms, 3 = both
                                int status = 0;
                                if (rbApp.isChecked()) {
                                    status = 1;
                                }
                                if (rbSms.isChecked()) {
                                    status += 2;
                                }
                                // With neither box ticked, the toast shows and the dialog stays
                                // open so the user can choose again.
                                if (status == 0) {
                                    ToastUtils.showToast(ReplacementActivity.this, "请选择提醒方式");
                                    return;
                                }

                                // Closed before the request. Success is reported later through
                                // replacementTipSuc.
                                dialog.dismiss();
                                // The numeric id is joined with "" so that it is sent as a string.
                                mPresenter.replacementTip(replaceBean.getReplacementId() + "", status);
                            }
                        }
                    }
                })
                .build();

        // A status of 1 (pending) labels the action 催办. Any other status labels it 提醒.
        dialog.setText(R.id.tv_tip, replaceBean.getReplacementStatus() == 1 ? "催办" : "提醒");
        dialog.setText(R.id.tv_replace_title, getString(R.string.replace_title, replaceBean.getUnitName()));
        // getReplacementTime is treated as epoch milliseconds and shown as year and month only.
        dialog.setText(R.id.tv_replace_content, getString(R.string.replace_content, replaceBean.getUnitName(), AppUtils.formatDate(new Date(replaceBean.getReplacementTime()), "yyyy年MM月")));
        // Calendar.MONTH counts from zero, so one is added; a date in March reads 2 and is shown
        // as 2 + 1 = 3.
        dialog.setText(R.id.tv_replace_unit, getString(R.string.replace_unit_time, UserSession.getInstance().getUnitName(), instance.get(Calendar.YEAR), (instance.get(Calendar.MONTH) + 1), instance.get(Calendar.DAY_OF_MONTH)));
        CheckBox rbApp = (CheckBox) dialog.findViewById(R.id.rb_app);
        rbApp.setChecked(true);
        dialog.show();
    }


    private RecyclerEmptyHelper emptyView;

    @Override
    public void initData() {
        // Shows the loading state, then requests the own-unit rows and the first page of
        // subordinate rows. The true flag makes that page replace the list.
        emptyView.showLoading();
        //获取本人
        mPresenter.getMyReplacement();
        //获取下级
        mPresenter.getSubReplacements(true, searchName, replacementStatus);
    }

    @OnClick(R.id.img_back)
    public void onBack() {
        finish();
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_replacement;
    }


    /**
     * View-type keys for ReplaceAdapter. Each MultiItemResult's getItemType must return one of
     * these; TITLE rows carry a String heading and ITEM rows carry a ReplaceBean.
     */
    public static final int TITLE = 0;
    public static final int ITEM = 1;

    /**
     * The one adapter behind the main list, holding both own and subordinate rows. The dialog
     * methods declare local variables with the same name that shadow it.
     */
    private ReplaceAdapter mAdapter;

    /**
     * Two row types: a section heading, or one unit's term data with its action buttons. For ITEM
     * rows the Boolean tag separates the user's own unit (true) from subordinates (false).
     */
    public static class ReplaceAdapter extends BaseMultiItemQuickAdapter<MultiItemResult,
            BaseViewHolder> {

        public ReplaceAdapter() {
            // Starts with an empty list. Rows arrive through setNewData, addData, or direct
            // insertion by getMineReplacementSuc.
            super(new ArrayList<MultiItemResult>());
            addItemType(ITEM, R.layout.item_replacement);
            addItemType(TITLE, R.layout.item_replacement_title);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder viewHolder, MultiItemResult bean) {
            // Item types other than TITLE and ITEM match no case and bind nothing.
            switch (bean.getItemType()) {
                case TITLE:
                    String title = (String) bean.getData();
                    viewHolder.setText(R.id.tv_title, title);
                    break;
                case ITEM:
                    ReplaceBean replaceBean = (ReplaceBean) bean.getData();
                    if (replaceBean != null) {
                        // Tenure is shown as a number of years, and the expiry time as epoch
                        // milliseconds formatted yyyy-MM.
                        viewHolder.setText(R.id.tv_replace_title, replaceBean.getUnitName())
                                .setText(R.id.tv_replace_time1, "任届时间：" + replaceBean.getTenure() + "年")
                                .setText(R.id.tv_replace_time2, "届满时间：" + AppUtils.formatDate(new Date(replaceBean.getReplacementTime()), "yyyy-MM"));

                        RoundTextView rtvRemind = viewHolder.getView(R.id.rtv_remind);
                        //换届状态
                        TextView status = viewHolder.getView(R.id.tv_replace_status);
                        // Registering both ids sends their clicks to the activity's item-child
                        // listener, which treats them the same way.
                        viewHolder.addOnClickListener(R.id.rtv_remind);
                        viewHolder.addOnClickListener(R.id.rtv_delay);
                        // Hidden on every bind because rows are recycled. Only an own, pending row
                        // turns it back on.
                        viewHolder.setVisible(R.id.rtv_delay, false);

                        int replaceStatus = replaceBean.getReplacementStatus();
                        // Every ITEM row needs a Boolean tag; a null tag would throw here when
                        // unboxed.
                        boolean myReplace = (boolean) bean.getTag();
                        // Each branch sets the button's text, colours and stroke in full, so a
                        // recycled row never keeps the other style. For example, a subordinate
                        // pending row becomes blue with 提醒.
                        if (replaceStatus == 1) {
                            status.setText("待换届");
                            rtvRemind.setVisibility(View.VISIBLE);
                            if (!myReplace) {
                                int mBlue = Color.parseColor("#0097EE");
                                rtvRemind.getDelegate().setBackgroundColor(mBlue);
                                rtvRemind.getDelegate().setStrokeColor(mBlue);
                                rtvRemind.setText("提醒");
                                rtvRemind.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            } else {
                                rtvRemind.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                                rtvRemind.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.bp_color_666666));
                                rtvRemind.setText("上报");
                                rtvRemind.setTextColor(ContextCompat.getColor(mContext, R.color.bp_color_666666));
                                viewHolder.setVisible(R.id.rtv_delay, true);
                            }
                        } else {
                            status.setText("已换届");
                            // INVISIBLE rather than GONE keeps the button's space, so finished
                            // rows keep the same layout as pending ones.
                            rtvRemind.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * A fresh load ends the refresh and shows the empty view when no rows came back. A load-more
     * ends the load-more and appends rows, even when there are none.
     */
    @Override
    public void getReplacementsSuc(boolean isFresh, List<MultiItemResult> replaceBeans) {
        if (isFresh) {
            refreshLayout.finishRefresh();
            // setNewData makes replaceBeans the adapter's whole list, so rows inserted before this
            // call are not part of it.
            mAdapter.setNewData(replaceBeans);
            if (mAdapter.getData().size() == 0) {
                emptyView.showEmpty();
            }
        } else {
            refreshLayout.finishLoadMore();
            mAdapter.addData(replaceBeans);
        }
    }

    @Override
    public void getMineReplacementSuc(List<MultiItemResult> replaceBean) {
        // Own-unit rows also end a pending refresh, because initData's pull-to-refresh waits on
        // both requests.
        refreshLayout.finishRefresh();
        // Returns without inserting when the first row's tag equals the string "1". Otherwise the
        // rows go in front of whatever is listed.
        if (mAdapter.getData().size() > 0) {
            Object tag = mAdapter.getData().get(0).getTag();
            if (tag != null && "1".equals(tag)) {
                return;
            }
        }
        // Changes the adapter's list directly, so notifyDataSetChanged is needed before the new
        // rows appear.
        mAdapter.getData().addAll(0, replaceBean);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rfl_select_organ, R.id.rfl_select_status})
    public void onViewClicked(View view) {
        // The organisation filter must first fetch the unit list, so its dialog opens in
        // getSubUnitListSuc. The status filter has fixed choices and opens at once.
        switch (view.getId()) {
            case R.id.rfl_select_organ:
                //选择下级党组织
                mPresenter.getSubUnitList();
                break;
            case R.id.rfl_select_status:
                showStatusDialog();
                break;
        }
    }

    /**
     * Builds the shared drop-down once, inside flContainer and anchored to the top. Later calls do
     * nothing, so both filters get the same dialog and list.
     */
    private void createTopDialog() {
        if (statusDialog == null) {
            // The inflated layout's root is cast to RecyclerView, so that layout must have a
            // RecyclerView at its root.
            dialogRecyclerView = (RecyclerView) View.inflate(this, R.layout.dialog_replacement, null);
            statusDialog = new DialogPlus.Builder(this)
                    .setContainer(flContainer).setHolder(new ViewDialogHolder(dialogRecyclerView))
                    .setDismissOnBackPressed(true).setGravity(DialogPlus.Gravity.TOP)
                    .setOnDismissListener(new DialogDismissListener() {
                        // Runs on every dismissal, so both selector frames lose their highlight
                        // whichever filter opened the dialog.
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            rflSelectOrgan.getDelegate().setBackgroundColor(ContextCompat.getColor(ReplacementActivity.this, R.color.transparent));
                            rflSelectOrgan.setSelected(false);
                            rflSelectStatus.getDelegate().setBackgroundColor(ContextCompat.getColor(ReplacementActivity.this, R.color.transparent));
                            rflSelectStatus.setSelected(false);
                        }
                    }).create();
            dialogRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

    }

    @BindView(R.id.rfl_select_organ)
    RoundFrameLayout rflSelectOrgan;
    @BindView(R.id.rfl_select_status)
    RoundFrameLayout rflSelectStatus;
    @BindView(R.id.tv_select_organ)
    TextView tvSelectOrgan;
    @BindView(R.id.tv_part)
    TextView tvPart;
    @BindView(R.id.tv_select_status)
    TextView tvSelectStatus;

    @Override
    public void getSubUnitListSuc(List<SubUnitBean> subUnitBeans, boolean isUnit) {
        // Closes the shared dialog first if it is showing, before its list is switched to units.
        if (statusDialog != null && statusDialog.isShowing()) {
            statusDialog.dismiss();
        }

        createTopDialog();
        // Local adapter listing unit names. It shadows the mAdapter field and leaves the main list
        // untouched.
        BaseQuickAdapter<SubUnitBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<SubUnitBean, BaseViewHolder>(R.layout.item_replace_sub, subUnitBeans) {
            @Override
            protected void convert(BaseViewHolder helper, SubUnitBean item) {
                bindSubUnit(helper, item);
            }

            protected void bindSubUnit(BaseViewHolder viewHolder, SubUnitBean bean) {
                viewHolder.setText(R.id.tv_unit_name, bean.getUnitName());
            }
        };

        dialogRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // statusDialog is non-null here because createTopDialog ran before this listener
                // was attached.
                statusDialog.dismiss();
                // Position 0 is treated as "all": the name filter is cleared and the label reads
                // 全部. Any other position filters by that entry's unit name.
                if (position == 0) {
                    searchName = null;
                    tvSelectOrgan.setText("全部");
                } else {
                    searchName = ((SubUnitBean) adapter.getItem(position)).getUnitName();
                    tvSelectOrgan.setText(searchName);
                }

                // Any new organisation choice reloads from the first page and keeps the current
                // status filter.
                mPresenter.getSubReplacements(true, searchName, replacementStatus);
            }
        });
        // statusDialog.a() runs only when isUnit is true. The organisation selector is highlighted
        // only then.
        if (isUnit) {
            statusDialog.show();
            rflSelectOrgan.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.bp_color_5b8ef2));
            rflSelectOrgan.setSelected(true);
        }
    }

    /**
     * Presenter callback after a reminder request succeeds.
     */
    public void replacementTipSuc() {
        ToastUtils.showToast(this, "催办成功");
    }

    /**
     * Works as a toggle: while the shared dialog is open, a tap only closes it, even if the dialog
     * is showing units.
     */
    public void showStatusDialog() {
        if (statusDialog != null && statusDialog.isShowing()) {
            statusDialog.dismiss();
            return;
        }
        createTopDialog();

        // Fixed choices whose positions decide the status sent to the presenter.
        List<String> subUnitBeans = new ArrayList<>();
        subUnitBeans.add("全部");
        subUnitBeans.add("待换届");
        subUnitBeans.add("已换届");
        BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_replace_sub, subUnitBeans) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                bindStatus(helper, item);
            }

            protected void bindStatus(BaseViewHolder viewHolder, String bean) {
                viewHolder.setText(R.id.tv_unit_name, bean);
            }
        };

        dialogRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position maps directly to the status string. For example, 待换届 at position 1
                // gives "1", which matches the replacementStatus value 1 that the adapter shows as
                // pending; 已换届 gives "2", and 全部 clears the filter.
                if (position == 0) {
                    replacementStatus = null;
                } else {
                    replacementStatus = position + "";
                }

                // Reloads the first page with the new status while keeping the current unit-name
                // filter.
                mPresenter.getSubReplacements(true, searchName, replacementStatus);
                tvSelectStatus.setText((String) adapter.getItem(position));
                statusDialog.dismiss();
            }
        });

        // The highlight is set before showing the dialog and is cleared again by the dismiss
        // listener.
        rflSelectStatus.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.bp_color_5b8ef2));
        rflSelectStatus.setSelected(true);
        statusDialog.show();
    }
}
