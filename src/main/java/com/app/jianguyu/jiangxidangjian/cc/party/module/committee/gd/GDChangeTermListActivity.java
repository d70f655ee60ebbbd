/*
 * Shows the step list of one term change for a unit and routes each step to its own screen.
 * initView reads the routed transition, picks the current or the next term, and wires the row
 * click handler. initData asks the presenter for the flow list; the result fills the adapter, sets
 * the flow type and decides whether the flow may be switched. A click on a step with no businessId
 * first asks the presenter to create it, and createTransitionProcessSuc then resumes routing
 * through goTransitionItem with the stored row. The tv_trans_type label lets the user change the
 * flow over HTTP, after which the list reloads.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityRelatedBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.RelatedMeetingContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.GDCommitteeInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.ChangeTermTaskListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.GDCommitteePresenter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.RelatedMeetingPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.pop.BPPopPlus;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.runner.ActionTask;
import com.evverio.component.eventTask.runner.TaskRunner;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Route(path = "/party/GDChangeTermList")
public class GDChangeTermListActivity extends BaseActivity implements CommitteeContact.StepView, CommitteeContact.TransitionProcessView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tv_trans_num)
    TextView tvTransNum;
    /**
     * Filled by ARouter injection in initView. initView may replace its transId with the next
     * term's id, and every later request and route reads that value.
     */
    @Autowired
    TransitionInfoBean transition;
    /**
     * When true, or when there is no next transition id, the current term is shown instead of the
     * next one.
     */
    @Autowired
    boolean isShowCurrent;

    GDTermAdapter adapter;

    @Presenter
    GDCommitteePresenter committeePresenter;

    /**
     * Lets onResume skip its first call, so only later resumes reload the list.
     */
    private boolean isFirst = true;
    /**
     * Fixed businessType sent with every flow-list request in initData. The item-click lambda
     * declares a local of the same name that hides this field.
     */
    private int businessType = 150001;
    private TextDialogLoading mLoading;
    private RecyclerEmptyHelper emptyView;
    /**
     * The list row whose step is being created on the server. createTransitionProcessSuc writes
     * the new businessId into it and then routes it.
     */
    private RSMap taskBean;
    @BindView(R.id.tv_trans_type)
    TextView tvTransType;
    /**
     * Zero until a load reports a step through onStepChanged or the user switches flows. initData
     * leaves it out of the request while it is zero, and goTransitionItem treats any value other
     * than 156942 as 156941.
     */
    private int flowType;

    /**
     * Set on each load from the state of the 150003/156961 step, and checked by onViewClicked
     * before the flow switcher opens.
     */
    private boolean canSwitchFlow;

    /**
     * True when the session's unit id equals the transition's unit id; several step screens
     * receive it.
     */
    boolean isSameUnit;

    @Override
    public int setLayoutID() {
        return R.layout.activity_change_term_task_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before anything below reads transition or isShowCurrent, because only this call
        // fills those fields.
        ARouter.getInstance().inject(this);
        // Posts the transition on the shared event bus under the key "transition", before the
        // next-term branch below may change its transId.
        RequestHelper.getEventBus().put(this, "transition", transition);
        // Example: termNum 5 with a non-empty nextTransId and isShowCurrent false takes the else
        // branch, switches transId to the next id and shows 第6届. With isShowCurrent true it shows
        // 第5届 and keeps the id. The static ChangeTermTaskListActivity.isPrevious records which
        // branch ran.
        if (isShowCurrent || TextUtils.isEmpty(transition.getNextTransId())) {
            tvTransNum.setText(String.format(Locale.getDefault(), "第%d届", transition.getTermNum()));
            ChangeTermTaskListActivity.isPrevious = true;
        } else {
            transition.setTransId(transition.getNextTransId());
            tvTransNum.setText(String.format(Locale.getDefault(), "第%d届", transition.getTermNum() + 1));
            ChangeTermTaskListActivity.isPrevious = false;
        }
        // The click lambda captures this value, so editing rights are fixed when the view is
        // built.
        boolean isCanEdit = UserSession.getInstance().getUnitId().equals(transition.getUnitId());
        isSameUnit = isCanEdit;
        // Pull-to-refresh calls initData and then ends the refresh straight away, rather than in
        // the result callback.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
            refreshLayout.finishRefresh();
        });
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GDTermAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            RSMap item = GDChangeTermListActivity.this.adapter.getItem(position);
            if (item != null) {
                RSMap.Build with = item.with();
                // Type 500 rows are group headers: a click toggles their expansion and never
                // starts a step.
                if (item.getItemType() == 500) {
                    boolean expanded = item.isExpanded();
                    if (expanded) {
                        adapter.collapse(position);
                    } else {
                        adapter.expand(position);
                    }
                } else {
                    // A missing businessState counts as 151010. Users from another unit cannot
                    // open a step still in that state and see a dialog instead.
                    int businessState = with.getInt("businessState", 151010);
                    if (!isCanEdit && businessState == 151010) {
                        new BPCenterDialog.Builder(this, 3, "该组织还未开展该工作").setLeftText("确定").build().show();
                        return;
                    }
                    // Rows whose editMode is false are blocked with a dialog asking the user to
                    // finish the steps in order.
                    if (with.getBoolean("editMode")) {
                        int businessType = with.getInt("businessType");
                        String businessId = with.getString("businessId");
                        // No businessId means the step has not been created yet. The row is kept
                        // in taskBean, the loader is shown, and the presenter is asked to create
                        // the step; routing continues in createTransitionProcessSuc.
                        if (TextUtils.isEmpty(businessId)) {
                            taskBean = item;
                            mLoading.show();
                            // Under flow 156942 the 150003 step is created as type 156961. For
                            // example, businessType 150003 with flowType 156942 sends 156961,
                            // while with flowType 156941 it sends 150003 unchanged.
                            if (businessType == 150003 && flowType == 156942) {
                                businessType = 156961;
                            }
                            committeePresenter.createTransitionProcess(businessType, transition);
                        } else {
                            // A row that already has a businessId routes at once, with its own
                            // businessType.
                            goTransitionItem(businessType, item);
                        }

                    } else {
                        new BPCenterDialog.Builder(this, 3, "请按顺序完成相关流程").setLeftText("确定").build().show();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView).build();
        emptyView.showLoading();
        // The loader is built last. Only the click and flow-switch handlers show it, and they run
        // after initView returns.
        mLoading = new TextDialogLoading(this);
    }

    @Override
    public void initData() {
        // Requests the step list for the unit and the current transId. flowType is left out of the
        // parameters while it is still 0, and businessType is always the field's 150001.
        committeePresenter.view(() -> committeePresenter.getFlowList(RequestParams.create()
                .put("unitId", transition.getUnitId())
                .putIfNotNull("flowType", flowType == 0 ? null : flowType)
                .put("businessId", transition.getTransId())
                .put("businessType", businessType).getParams()), new CommitteeContact.StepView() {
            @Override
            public void getDataSuc(Object mData) {
                setListData((List<RSMap>) mData);
            }

            @Override
            public void getDataFail(String code, String msg) {
                emptyView.showFailure();
            }

            // Replaces the adapter rows first, because getTransitionItem searches adapter data.
            public void setListData(List<RSMap> data) {
                adapter.setNewData(data);
                // If no 150003 or 156961 row exists, the lookup yields an empty map. The 151010
                // default then applies, so switching is allowed.
                RSMap.Build attr = getTransitionItem(150003, 156961).with();
                int businessState = attr.getInt("businessState", 151010);
                // canSwitchFlow is worked out again on every load, so switching is only allowed
                // while this step is in one of these states.
                canSwitchFlow = businessState == 151010 || businessState == 151001;
            }

            @Override
            public void onStepChanged(int step) {
                // Stores the flow type the load reports and labels it: 156942 shows 二上二下, and any
                // other value shows 三上三下.
                flowType = step;
                tvTransType.setText(flowType == 156942 ? "二上二下" : "三上三下");
            }
        });
    }

    /**
     * Opens the screen for one step, chosen by businessType. For 150004, 150003/156961, 150007 and
     * 150009, businessState 151010 opens the editing screen and any other state opens
     * TermChangePreview. Types not in the switch do nothing.
     */
    private void goTransitionItem(int businessType, RSMap data) {
        int businessState = data.with().getInt("businessState", 151010);
        // Publishes the flow type for the opened screen, normalised so that 0 or any value other
        // than 156942 becomes 156941.
        RequestHelper.getEventBus().put(this, "flowType", flowType == 156942 ? 156942 : 156941);
        switch (businessType) {
            case 150004:
                if (businessState == 151010) {
                    ARouter.getInstance()
                            .build("/party/WorkReport")
                            .withString("unitId", transition.getUnitId())
                            .withString("businessId", data.with().getString("businessId"))
                            .withInt("businessState", businessState)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/party/TermChangePreview")
                            .withString("businessId", data.with().getString("businessId"))
                            .withInt("businessState", businessState)
                            .withInt("businessType", businessType)
                            .withString("transitionId", transition.getTransId())
                            .withString("unitId", transition.getUnitId())
                            .navigation(this);
                }
                break;
            case 150005:
                ARouter.getInstance()
                        .build("/party/ElectionEducation")
                        .withString("businessId", data.with().getString("businessId"))
                        .withBoolean("isSameUnit", isSameUnit)
                        .withString("transitionId", transition.getTransId())
                        .withInt("businessState", businessState)
                        .navigation();
                break;
            // Both the request-report step and its 156961 variant land here. flowType picks the
            // report screen, and candidatesBuId comes from the 150006 row, or from an empty map
            // when there is none.
            case 150003:
            case 156961:
                if (businessState == 151010) {
                    ARouter.getInstance()
                            .build(flowType == 156942 ? "/party/GDTwoStepRequestReport" : "/party/GDThreeStepRequestReport")
                            .withString("unitId", transition.getUnitId())
                            .withString("businessId", data.with().getString("businessId"))
                            .withParcelable("transition", transition)
                            .withString("candidatesBuId", getTransitionItem(150006).with().getString("businessId"))
                            .withInt("businessState", businessState).navigation();
                } else {
                    ARouter.getInstance()
                            .build("/party/TermChangePreview")
                            .withString("businessId", data.with().getString("businessId"))
                            .withParcelable("transition", transition)
                            .withInt("businessState", businessState)
                            .withInt("businessType", businessType)
                            .withInt("flowType", flowType == 156942 ? 156942 : 156941)
                            .withString("transitionId", transition.getTransId())
                            .withString("unitId", transition.getUnitId())
                            .navigation(this);
                }
                break;
            // applicationBuId comes from whichever 150003 or 156961 row appears first in the list.
            case 150006:
                ARouter.getInstance()
                        .build("/party/CandidatesList")
                        .withString("transitionId", transition.getTransId())
                        .withString("unitId", transition.getUnitId())
                        .withParcelable("transition", transition)
                        .withBoolean("isSameUnit", isSameUnit)
                        .withString("applicationBuId", getTransitionItem(150003, 156961).with().getString("businessId"))
                        .withString("type", "GD")
                        .withString("businessId", data.with().getString("businessId"))
                        .withInt("businessState", businessState)
                        .navigation();
                break;
            case 150007:
                // Posts the candidate and application step ids on the event bus before navigating.
                // This branch always passes flowType 156941, whatever the current flow.
                RequestHelper.getEventBus().put(this, "candidatesBuId", getTransitionItem(150006).with().getString("businessId"));
                RequestHelper.getEventBus().put(this, "applicationBuId", getTransitionItem(150003, 156961).with().getString("businessId"));
                if (businessState == 151010) {
                    ARouter.getInstance().build("/party/GDElectionMethod")
                            .withString("unitId", transition.getUnitId())
                            .withParcelable("transition", transition)
                            .withInt("flowType", 156941)
                            .withString("businessId", data.with().getString("businessId"))
                            .withInt("businessState", businessState)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/party/TermChangePreview")
                            .withString("businessId", data.with().getString("businessId"))
                            .withInt("businessState", businessState)
                            .withInt("businessType", businessType)
                            .withInt("flowType", 156941)
                            .withParcelable("transition", transition)
                            .withString("transitionId", transition.getTransId())
                            .withString("unitId", transition.getUnitId())
                            .navigation(this);
                }
                break;
            case 150008:
                // Before either meeting screen opens, the step's related meetings are fetched with
                // a new RelatedMeetingPresenter bound to this activity. businessState and
                // businessId are captured for the callbacks.
                mLoading.show();
                mLoading.setMessage("加载中...");
                String businessId = data.with().getString("businessId");
                RelatedMeetingPresenter relatedMeetingPresenter = new RelatedMeetingPresenter();
                relatedMeetingPresenter.setProvider(this);
                relatedMeetingPresenter.view(() -> relatedMeetingPresenter.requestRelatedMeetingList(businessId), new RelatedMeetingContact.RelatedMeetingListView() {
                    @Override
                    public void requestRelatedMeetingListSuc(List<ActivityRelatedBean> data) {
                        mLoading.dismissDelayed();
                        // With at least one related meeting, the first meeting's id opens the
                        // association screen. An empty list, or a failed request below, opens the
                        // add screen instead.
                        if (!ContextUtils.isEmpty(data)) {
                            ARouter.getInstance()
                                    .build("/party/ConferenceAssociation")
                                    .withString("unitId", transition.getUnitId())
                                    .withString("transitionId", transition.getTransId())
                                    .withInt("businessState", businessState)
                                    .withBoolean("isSameUnit", isSameUnit)
                                    .withString("meetingId", data.get(0).getId())
                                    .withString("businessId", businessId).navigation();
                        } else {
                            ARouter.getInstance()
                                    .build("/party/AddConferenceAssociation")
                                    .withString("unitId", transition.getUnitId())
                                    .withString("transitionId", transition.getTransId())
                                    .withInt("businessState", businessState)
                                    .withBoolean("isSameUnit", isSameUnit)
                                    .withString("businessId", businessId)
                                    .navigation();
                        }
                    }

                    @Override
                    public void requestRelatedMeetingListFail() {
                        mLoading.dismissDelayed();
                        ARouter.getInstance()
                                .build("/party/AddConferenceAssociation")
                                .withString("unitId", transition.getUnitId())
                                .withString("transitionId", transition.getTransId())
                                .withInt("businessState", businessState)
                                .withBoolean("isSameUnit", isSameUnit)
                                .withString("businessId", businessId)
                                .navigation();
                    }
                });
                break;
            case 150010:
                ARouter.getInstance()
                        .build("/party/ThoughtWork")
                        .withString("businessId", data.with().getString("businessId"))
                        .withInt("businessState", businessState)
                        .withBoolean("isSameUnit", isSameUnit)
                        .withString("transitionId", transition.getTransId())
                        .withString("unitId", transition.getUnitId())
                        .navigation();
                break;
            // Like 150004, this step opens ConfirmWork only in state 151010 and TermChangePreview
            // in any other state.
            case 150009:
                if (businessState == 151010) {
                    ARouter.getInstance()
                            .build("/party/ConfirmWork")
                            .withString("transitionId", transition.getTransId())
                            .withString("unitId", transition.getUnitId())
                            .withString("unitName", transition.getUnitName())
                            .withInt("businessState", businessState)
                            .withString("businessId", data.with().getString("businessId"))
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/party/TermChangePreview")
                            .withString("transitionId", transition.getTransId())
                            .withString("unitId", transition.getUnitId())
                            .withString("businessId", data.with().getString("businessId"))
                            .withInt("businessState", businessState)
                            .withInt("businessType", businessType)
                            .navigation(this);
                }
                break;
        }
    }

    /**
     * Returns the first row, in list order, whose businessType matches any of the given types, so
     * list order wins over argument order. It never returns null: when nothing matches it returns
     * a new empty RSMap.
     */
    private RSMap getTransitionItem(int... types) {
        for (RSMap data : adapter.getData()) {
            int businessType = data.with().getInt("businessType");
            for (int type : types) {
                if (type == businessType) {
                    return data;
                }
            }
        }
        return new RSMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume does nothing. Every later one, for example on coming back from a step
        // screen, reloads the list.
        if (isFirst) {
            isFirst = false;
        } else {
            initData();
        }
    }


    /**
     * Stores the new businessId in the saved row, which is the adapter's own item object. A later
     * click on that row then routes straight away instead of creating the step again. When no row
     * is stored, this only closes the loader.
     */
    @Override
    public void createTransitionProcessSuc(int businessType, String businessId) {
        mLoading.dismissDelayed();
        if (taskBean != null) {
            taskBean.put("businessId", businessId);
            goTransitionItem(businessType, taskBean);
        }
    }

    /**
     * Closes the loader and shows the server message. taskBean stays set and the row keeps an
     * empty businessId, so the next click tries to create the step again.
     */
    @Override
    public void createTransitionProcessFail(int businessType, String msg) {
        mLoading.dismissDelayed();
        ToastUtils.showCenteredToast(this, msg);
    }

    @OnClick(R.id.tv_trans_type)
    public void onViewClicked(View view) {
        // The switcher only opens while the last load set canSwitchFlow. The label stays selected
        // while the popup shows and is cleared by its close callback.
        if (canSwitchFlow) {
            view.setSelected(true);
            BPPopPlus.create(this, 0, () -> view.setSelected(false), (plus, item, popView, px) -> {
                // Each pick asks for confirmation, warning that data must be filled in again after
                // the change.
                new BPCenterDialog.Builder(this, "流程变更后，数据需要重填")
                        .setRightListener((dialog, buttonView) -> {
                            // Picking the flow already in use sends nothing and only closes the
                            // popup and the dialog.
                            if (flowType != (int) item.value) {
                                // Shows the loader, then calls changeTransType with the transition
                                // id and the new value. On success it stores the new flow,
                                // relabels the control and reloads; on failure it shows a toast.
                                // The loader is dismissed when the flow completes.
                                Flow.create((ActionTask) task -> {
                                    mLoading.show();
                                    mLoading.setMessage("正在切换流程...");
                                }).linkNext(HttpRetrofit.getService(GDCommitteeInterface.class).changeTransType(transition.getTransId(), (int) item.value))
                                        .onResult((flow, success) -> {
                                            if (success) {
                                                flowType = (int) item.value;
                                                tvTransType.setText(item.text);
                                                initData();
                                            } else ToastUtils.showToast(getContext(), "切换流程失败");
                                        }).catchException().onComplete((ActionTask) task -> mLoading.dismissDelayed()).retry();
                            }
                            plus.dismiss();
                            dialog.dismiss();
                        }).build().show();
            }, BPPopPlus.createItem(156941, "三上三下"), BPPopPlus.createItem(156942, "二上二下")).showAt(view, -DensityUtils.dipToPx(this, 20), 0);
        }
    }

    /**
     * Left empty: list results arrive through the anonymous StepView built in initData, not
     * through the activity.
     */
    @Override
    public void getDataSuc(Object data) {

    }

    /**
     * Renders two row kinds from RSMap items, each with its own layout: 500 for group headers and
     * 501 for task rows. It starts with an empty list until setNewData is called.
     */
    public static class GDTermAdapter extends BaseMultiItemQuickAdapter<RSMap, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder helper, RSMap item) {
            convertItem(helper, item);
        }

        public GDTermAdapter() {
            super(Collections.emptyList());
            addItemType(500, R.layout.item_change_term_title);
            addItemType(501, R.layout.item_gd_change_term_task_list);
        }

        protected void convertItem(BaseViewHolder helper, RSMap item) {
            switch (item.getItemType()) {
                // Task row: sets the title, shows the img_must marker only when mainNode is true,
                // shows a placeholder finish time, and hides the v1 line on the last row.
                case 501:
                    int position = helper.getAdapterPosition();
                    int resColor;
                    helper.setText(R.id.tv_title, item.with().getString("businessName"))
                            .setGone(R.id.img_must, item.with().getBoolean("mainNode", false))
                            .setText(R.id.tv_finish_time, "完成时间：----")
                            .setVisible(R.id.v1, position != getItemCount() - 1) //最后一个item竖线隐藏
                    ;
                    // An empty businessState shows the 未开始 look. Otherwise the row starts as 进行中
                    // in blue, and the cases below override the icon, label and color. 151007,
                    // 151006, 151002 and 151005 only change the icon, while 151004 and 151009 also
                    // reset the finish time.
                    if (TextUtils.isEmpty(item.with().getString("businessState"))) {
                        helper.setImageResource(R.id.img_status, R.drawable.ic_seal_no_start);
                        helper.setText(R.id.tv_status, "未开始");
                        resColor = mContext.getResources().getColor(R.color.bp_color_fbad02);
                    } else {
                        helper.setText(R.id.tv_status, "进行中");
                        resColor = mContext.getResources().getColor(R.color.bp_color_5b8ef2);
                        switch (item.with().getInt("businessState", 151010)) {
                            //未开始
                            case 151010:
                                helper.setImageResource(R.id.img_status, R.drawable.ic_seal_no_start);
                                resColor = mContext.getResources().getColor(R.color.bp_color_fbad02);
                                helper.setText(R.id.tv_status, "未开始");
                                break;
                            case 151011:
                                resColor = mContext.getResources().getColor(R.color.bp_color_fbad02);
                                helper.setImageResource(R.id.img_status, R.drawable.ic_seal_recall);
                                helper.setText(R.id.tv_status, "未开始");
                                break;
                            case 151001:
                                helper.setImageResource(R.id.img_status, R.drawable.ic_seal_qicao);
                                resColor = mContext.getResources().getColor(R.color.bp_color_fbad02);
                                helper.setText(R.id.tv_status, "未开始");
                                break;
                            case 151007:
                                helper.setImageResource(R.id.img_status, R.drawable.ic_seal_ing);
                                break;
                            //已结束
                            case 151003:
                                helper.setImageResource(R.id.img_status, R.drawable.ic_seal_finish);
                                helper.setText(R.id.tv_finish_time, "完成时间：" + item.with().getString("completeTime", "----"));
                                resColor = mContext.getResources().getColor(R.color.bp_color_30c617);
                                helper.setText(R.id.tv_status, "已结束");
                                break;
                            //有建议
                            case 151006:
                                helper.setImageResource(R.id.img_status, R.drawable.ic_seal_suggest);
                                break;
                            case 151008:
                                helper.setImageResource(R.id.img_status, R.drawable.ic_apply_auto_pass);
                                helper.setText(R.id.tv_finish_time, "完成时间：" + item.with().getString("completeTime", "----"));
                                resColor = mContext.getResources().getColor(R.color.bp_color_30c617);
                                helper.setText(R.id.tv_status, "已结束");
                                break;
                            //已驳回
                            case 151004:
                                helper.setImageResource(R.id.img_status, R.drawable.ic_seal_rejected);
                                helper.setText(R.id.tv_finish_time, "完成时间：----");
                                break;
                            case 151009:
                                helper.setImageResource(R.id.img_status, R.drawable.ic_apply_auto_fail);
                                helper.setText(R.id.tv_finish_time, "完成时间：----");
                                break;
                            case 151002:
                                helper.setImageResource(R.id.img_status, R.drawable.ic_seal_pending_approval);
                                break;
                            case 151005:
                                helper.setImageResource(R.id.img_status, R.drawable.ic_seal_pending_replied);
                                break;
                        }
                    }

                    // The color chosen above tints both the status text and the img_msg_status
                    // icon.
                    ImageView imgStatus = helper.getView(R.id.img_msg_status);
                    TextView tvStatus = helper.getView(R.id.tv_status);
                    tvStatus.setTextColor(resColor);

                    imgStatus.setColorFilter(resColor);
                    break;
                case 500:
                    // Header: nodeState picks the number badge. 151003 gives the finished badge,
                    // 151007 the in-progress badge, and anything else the not-started badge. The
                    // in-progress state also gets 12sp text instead of 8sp.
                    int state = item.with().getInt("nodeState", 151010);
                    helper.setText(R.id.tv_title, item.with().getString("nodeName"))
                            .setText(R.id.tv_down, item.with().getString("secondStep"))
                            .setText(R.id.tv_up, item.with().getString("firstStep"))
                            .setText(R.id.tv_num, item.with().getString("position"))
                            .setBackgroundRes(R.id.tv_num, state == 151003 ? R.drawable.term_num_finish
                                    : state == 151007 ? R.drawable.ic_term_ing : R.drawable.term_num_no_start);
                    // Each sub-step label is selected once its own state (firstState or
                    // secondState, default 151010) is 151003.
                    helper.getView(R.id.tv_up).setSelected(item.with().getInt("firstState", 151010) == 151003);
                    helper.getView(R.id.tv_down).setSelected(item.with().getInt("secondState", 151010) == 151003);
                    // tv_down and tv_up are hidden when their step text is empty. v1 is hidden
                    // when the item's own position field is 1 and v2 when it is 4, whatever the
                    // row's place in the adapter.
                    helper.setVisible(R.id.tv_down, !TextUtils.isEmpty(item.with().getString("secondStep")))
                            .setVisible(R.id.tv_up, !TextUtils.isEmpty(item.with().getString("firstStep")))
                            .setVisible(R.id.v1, item.with().getInt("position") != 1)
                            .setVisible(R.id.v2, item.with().getInt("position") != 4);
                    ((TextView) helper.getView(R.id.tv_num)).setTextSize(state == 151007 ? 12 : 8);
                    break;
            }
        }
    }
}
