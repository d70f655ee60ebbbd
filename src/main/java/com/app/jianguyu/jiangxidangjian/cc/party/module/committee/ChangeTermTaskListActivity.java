/*
 * Shows the task rows of one term transition and sends each tap to the page for that task.
 * initView reads the routed transition, picks which term to show, asks CommitteePresenter for the
 * task list and draws each TransitionTaskBean with a status icon, label and color taken from its
 * businessState. A tap opens a page chosen by businessType and businessState. If the row has no
 * businessId yet, the tap first asks the presenter to create the process, and
 * createTransitionProcessSuc opens the page using the row kept in taskBean. The list is fetched
 * again on pull-to-refresh and on each resume after the first, unless isProxyOperation() is true.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.TransitionTaskBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.session.AppSession;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Locale;

/**
 * @Description 换届任务列表
 */
@Route(path = "/party/ChangeTermTaskList")
public class ChangeTermTaskListActivity extends BaseActivity<CommitteePresenter> implements
        CommitteeContact.TransitionListView, CommitteeContact.TransitionProcessView {

    /**
     * Static, so it is shared by every instance and outlives this activity; initView sets it to
     * true when the current term is shown and to false when the next term is shown.
     */
    public static boolean isPrevious;
    /**
     * Filled from the "transition" extra by ARouter.inject at the start of initView; nearly every
     * method reads it, so a launch without this extra fails with a NullPointerException in
     * initView.
     */
    @Autowired
    TransitionInfoBean transition;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.tv_trans_num)
    TextView tvTransNum;
    @BindView(R2.id.tv_trans_type)
    TextView tvTransType;
    @BindView(R2.id.titleBar)
    CommTitleBar titleBar;
    BaseQuickAdapter<TransitionTaskBean, BaseViewHolder> adapter;
    private TextDialogLoading mLoading;
    private RecyclerEmptyHelper emptyView;
    /**
     * Copy of the local sameUnit for goTransitionItem, which passes it on to several of the pages
     * it opens.
     */
    boolean isSameUnit;

    /**
     * Stays false when the launching Intent has no "isShowCurrent" extra, because inject uses the
     * field's own value as the default.
     */
    @Autowired
    boolean isShowCurrent;

    @Override
    public int setLayoutID() {
        return R.layout.activity_change_term_task_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before anything reads transition or isShowCurrent, because both are still unset
        // until this call.
        ARouter.getInstance().inject(this);
        // The transition is posted before the branch below may replace its transId with the next
        // one.
        RequestHelper.getEventBus().postEvent(this, "transition", transition);
        tvTransType.setVisibility(View.GONE);
        tvTransNum.setGravity(Gravity.CENTER);
        // The next term is shown only when the caller did not ask for the current one and a next
        // transition id exists. For example, with termNum 5 the header reads "第5届" on the first
        // branch and "第6届" on the second.
        if (isShowCurrent || TextUtils.isEmpty(transition.getNextTransId())) {
            tvTransNum.setText(String.format(Locale.getDefault(), "第%d届", transition.getTermNum()));
            isPrevious = true;
        } else {
            // From here on, the list request, refresh, creation and every opened page use the next
            // term's id, because this changes the shared transition object itself.
            transition.setTransId(transition.getNextTransId());
            tvTransNum.setText(String.format(Locale.getDefault(), "第%d届", transition.getTermNum() + 1));
            isPrevious = false;
        }
        // Compares the logged-in unit with the transition's unit. A null session unit id would
        // throw here.
        boolean sameUnit = AppSession.getInstance().getUnitId().equals(transition.getUnitId());
        isSameUnit = sameUnit;
        // finishRefresh is called as soon as the request is issued, so the spinner does not wait
        // for the result.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getTransitionList(transition.getTransId());
            refreshLayout.finishRefresh();
        });
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<TransitionTaskBean, BaseViewHolder>(R.layout.item_change_term_task_list) {
            @Override
            protected void convert(BaseViewHolder helper, TransitionTaskBean item) {
                bindTaskItem(helper, item);
            }

            // Each bound row resets its label, its completion text and its hidden img_must. This
            // matters because rows are recycled.
            protected void bindTaskItem(BaseViewHolder helper, TransitionTaskBean taskBean) {
                int textColor;
                ImageView img = helper.getView(R.id.img_status);
                TextView tvStatus = helper.getView(R.id.tv_status);
                TextView tvOverTime = helper.getView(R.id.tv_finish_time);
                TextView tvName = helper.getView(R.id.tv_title);
                tvName.setText(taskBean.getBusinessName());
                helper.setGone(R.id.img_must, false);
                tvOverTime.setText("完成时间：----");
                // An empty state gets the same icon, label and color as state 151010, which
                // matches how the click handler treats an empty state as 151010.
                if (TextUtils.isEmpty(taskBean.getBusinessState())) {
                    img.setImageResource(R.drawable.ic_seal_no_start);
                    tvStatus.setText("未开始");
                    textColor = getResources().getColor(R.color.bp_color_fbad02);
                } else {
                    tvStatus.setText("进行中");
                    textColor = getResources().getColor(R.color.bp_color_5b8ef2);
                    switch (Integer.parseInt(taskBean.getBusinessState())) {
                        case 151001://未开始
                            img.setImageResource(R.drawable.ic_seal_qicao);
                            tvStatus.setText("未开始");
                            textColor = getResources().getColor(R.color.bp_color_fbad02);
                            break;
                        case 151002:
                            img.setImageResource(R.drawable.ic_seal_pending_approval);
                            break;
                        case 151003:
                            img.setImageResource(R.drawable.ic_seal_finish);
                            tvOverTime.setText("完成时间：" + taskBean.getCompleteTime());
                            textColor = getResources().getColor(R.color.bp_color_30c617);
                            tvStatus.setText("已结束");
                            break;
                        case 151004:
                            img.setImageResource(R.drawable.ic_seal_rejected);
                            tvOverTime.setText("完成时间：----");
                            break;
                        case 151005:
                            img.setImageResource(R.drawable.ic_seal_pending_replied);
                            break;
                        case 151006:
                            img.setImageResource(R.drawable.ic_seal_suggest);
                            break;
                        case 151007:
                            img.setImageResource(R.drawable.ic_seal_ing);
                            break;
                        case 151008://自动审核通过
                            img.setImageResource(R.drawable.ic_apply_auto_pass);
                            tvOverTime.setText("完成时间：" + taskBean.getCompleteTime());
                            textColor = getResources().getColor(R.color.bp_color_30c617);
                            tvStatus.setText("已结束");
                            break;
                        case 151009://自动审核未通过
                            img.setImageResource(R.drawable.ic_apply_auto_fail);
                            tvOverTime.setText("完成时间：----");
                            break;
                        case 151010:
                            textColor = getResources().getColor(R.color.bp_color_fbad02);
                            img.setImageResource(R.drawable.ic_seal_no_start);
                            tvStatus.setText("未开始");
                            break;
                        case 151011:
                            textColor = getResources().getColor(R.color.bp_color_fbad02);
                            img.setImageResource(R.drawable.ic_seal_recall);
                            tvStatus.setText("未开始");
                            break;
                    }
                }
                // One color tints both the status text and the img_msg_status icon. For example,
                // state 151003 gives the green color with the "已结束" label and the real completion
                // time.
                ImageView imgStatus = helper.getView(R.id.img_msg_status);
                tvStatus = helper.getView(R.id.tv_status);
                tvStatus.setTextColor(textColor);
                imgStatus.setColorFilter(textColor);
            }
        };
        // The click listener is set up here and works with createTransitionProcessSuc, as the
        // overview explains; it only adds the rules below.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            TransitionTaskBean item = this.adapter.getItem(position);
            if (null != item) {
                // An empty state is read as 151010, so rows with no state are blocked by the same
                // rule.
                int businessState = TextUtils.isEmpty(item.getBusinessState()) ? 151010 : Integer.parseInt(item.getBusinessState());
                // A user from another unit cannot open a task whose state is 151010 or empty; they
                // only see a notice dialog.
                if (!sameUnit && businessState == 151010) {
                    new BPCenterDialog.Builder(this, 3, "该组织还未开展该工作")
                            .setLeftText("确定")
                            .build().show();
                    return;
                }
                // businessType must be numeric, or this line throws. It is parsed here and passed
                // on, both to the creation request and to goTransitionItem.
                int businessType = Integer.parseInt(item.getBusinessType());
                if (TextUtils.isEmpty(item.getBusinessId())) {
                    // The clicked row is kept so createTransitionProcessSuc can fill in the new
                    // id. A second tap before the reply replaces it.
                    taskBean = item;
                    // mLoading is created at the end of initView; taps can only come after that,
                    // so it is set by the time this runs.
                    mLoading.show();
                    mPresenter.createTransitionProcess(businessType, transition);
                } else {
                    goTransitionItem(businessType, item);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The empty helper starts in its loading state before the first request. Only a failure
        // changes it here, through getTransitionListFail.
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView).build();
        emptyView.showLoading();
        mPresenter.getTransitionList(transition.getTransId());
        // Created after the list request. No click can reach this line's consumer before initView
        // returns.
        mLoading = new TextDialogLoading(this);
    }

    /**
     * Chooses the target page from businessType and businessState, and treats an empty state as
     * 151010. Types 150003, 150004, 150007 and 150009 open their own editing page only in state
     * 151010 and open TermChangePreview in any other state. Types 150005, 150006 and 150010 always
     * open their own page. Type 150008 depends on whether the row has activities. Any other type
     * does nothing.
     */
    private void goTransitionItem(int businessType, TransitionTaskBean item) {
        int businessState = TextUtils.isEmpty(item.getBusinessState()) ? 151010 : Integer.parseInt(item.getBusinessState());
        switch (businessType) {
            case 150003:
                if (businessState == 151010) {
                    ARouter.getInstance().build("/party/RequestReport")
                            .withString("unitId", transition.getUnitId())
                            .withString("businessId", item.getBusinessId())
                            .withInt("businessState", businessState)
                            .navigation();
                    return;
                }
                // navigation(this) starts the preview from this activity's context, while the
                // other branches call navigation() and leave the context to ARouter.
                ARouter.getInstance().build("/party/TermChangePreview")
                        .withString("businessId", item.getBusinessId())
                        .withInt("businessState", businessState)
                        .withInt("businessType", businessType)
                        .withString("transitionId", transition.getTransId())
                        .withString("unitId", transition.getUnitId())
                        .navigation(this);
                break;
            case 150004:
                if (businessState == 151010) {
                    ARouter.getInstance().build("/party/WorkReport")
                            .withString("unitId", transition.getUnitId())
                            .withString("businessId", item.getBusinessId())
                            .withInt("businessState", businessState)
                            .navigation();
                    return;
                }
                ARouter.getInstance().build("/party/TermChangePreview")
                        .withString("businessId", item.getBusinessId())
                        .withInt("businessState", businessState)
                        .withInt("businessType", businessType)
                        .withString("transitionId", transition.getTransId())
                        .withString("unitId", transition.getUnitId())
                        .navigation(this);
                break;
            case 150005://换届选举前教育
                ARouter.getInstance().build("/party/ElectionEducation")
                        .withString("businessId", item.getBusinessId())
                        .withBoolean("isSameUnit", isSameUnit)
                        .withString("transitionId", transition.getTransId())
                        .withInt("businessState", businessState)
                        .navigation();
                break;
            case 150006:
                ARouter.getInstance().build("/party/CandidatesList")
                        .withString("transitionId", transition.getTransId())
                        .withString("unitId", transition.getUnitId())
                        .withParcelable("transition", transition)
                        .withBoolean("isSameUnit", isSameUnit)
                        .withString("businessId", item.getBusinessId())
                        .withInt("businessState", businessState)
                        .navigation();
                break;
            case 150007: //选举方式
                if (businessState == 151010) {
                    ARouter.getInstance().build("/party/ElectionMethod")
                            .withString("unitId", transition.getUnitId())
                            .withParcelable("transition", transition)
                            .withString("candidatesBuId", getTransitionItem(150006).getBusinessId())
                            .withString("businessId", item.getBusinessId())
                            .withInt("businessState", businessState)
                            .navigation();
                    return;
                }
                ARouter.getInstance().build("/party/TermChangePreview")
                        .withString("businessId", item.getBusinessId())
                        .withInt("businessState", businessState)
                        .withInt("businessType", businessType)
                        .withString("transitionId", transition.getTransId())
                        .withString("unitId", transition.getUnitId())
                        .navigation(this);
                break;
            case 150008:
                // When the row already has activities, the first one's id is passed as meetingId
                // to the page for the existing meeting. Otherwise the page for adding a meeting
                // opens with no meetingId.
                if (item.getActivities() != null && item.getActivities().size() > 0) {
                    ARouter.getInstance().build("/party/ConferenceAssociation")
                            .withString("unitId", transition.getUnitId())
                            .withString("transitionId", transition.getTransId())
                            .withInt("businessState", businessState)
                            .withBoolean("isSameUnit", isSameUnit)
                            .withString("meetingId", item.getActivities().get(0).getActivityId())
                            .withString("businessId", item.getBusinessId())
                            .navigation();
                    return;
                }
                ARouter.getInstance().build("/party/AddConferenceAssociation")
                        .withString("unitId", transition.getUnitId())
                        .withString("transitionId", transition.getTransId())
                        .withInt("businessState", businessState)
                        .withBoolean("isSameUnit", isSameUnit)
                        .withString("businessId", item.getBusinessId())
                        .navigation();
                break;
            case 150009:
                if (businessState == 151010) {
                    ARouter.getInstance().build("/party/ConfirmWork")
                            .withString("transitionId", transition.getTransId())
                            .withString("unitId", transition.getUnitId())
                            .withString("unitName", transition.getUnitName())
                            .withInt("businessState", businessState)
                            .withString("businessId", item.getBusinessId())
                            .navigation();
                    return;
                }
                ARouter.getInstance().build("/party/TermChangePreview")
                        .withString("transitionId", transition.getTransId())
                        .withString("unitId", transition.getUnitId())
                        .withString("businessId", item.getBusinessId())
                        .withInt("businessState", businessState)
                        .withInt("businessType", businessType)
                        .navigation(this);
                break;
            case 150010:
                ARouter.getInstance().build("/party/ThoughtWork")
                        .withString("businessId", item.getBusinessId())
                        .withInt("businessState", businessState)
                        .withBoolean("isSameUnit", isSameUnit)
                        .withString("transitionId", transition.getTransId())
                        .withString("unitId", transition.getUnitId())
                        .navigation();
                break;
        }
    }

    /**
     * Performs a linear search of the adapter's current rows by comparing the number's text with
     * businessType; for example, 150006 matches "150006". It returns the first match, or a new
     * empty TransitionTaskBean instead of null, so callers can chain a getter directly.
     */
    private TransitionTaskBean getTransitionItem(int entranceType) {
        for (TransitionTaskBean taskBean : adapter.getData()) {
            if (String.valueOf(entranceType).equals(taskBean.getBusinessType())) {
                return taskBean;
            }
        }
        return new TransitionTaskBean();
    }

    /**
     * Skips the first onResume, because initView has already requested the list. Later resumes,
     * such as returning from a page opened by a tap, reload it.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!isProxyOperation()) {
            if (isFirst) {
                isFirst = false;
            } else {
                mPresenter.getTransitionList(transition.getTransId());
            }
        }
    }

    @Override
    public void getTransitionListSuc(List<TransitionTaskBean> list) {
        // Replaces all rows with the new list, which also refreshes the data that
        // getTransitionItem searches.
        adapter.setNewData(list);
    }

    @Override
    public void getTransitionListFail(String errMsg) {
        emptyView.showFailure();
    }

    /**
     * The row waiting for a businessId from createTransitionProcess. It is set only by the click
     * handler, before that request is sent.
     */
    private TransitionTaskBean taskBean;

    @Override
    public void createTransitionProcessSuc(int businessType, String businessId) {
        mLoading.dismissDelayed();
        // The null check covers a success reply that arrives with no row stored. The reply's
        // businessType, not the stored row's own type, picks the page.
        if (null != taskBean) {
            taskBean.setBusinessId(businessId);
            goTransitionItem(businessType, taskBean);
        }
    }

    @Override
    public void createTransitionProcessFail(int businessType, String errMsg) {
        mLoading.dismissDelayed();
        // taskBean stays set after a failure, and the next tap without an id replaces it.
        ToastUtils.showCenteredToast(this, errMsg);
    }
}
