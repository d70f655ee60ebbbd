/*
 * Shows the step list of a supplementary term-change record for one unit and opens the screen for
 * a tapped step. initView injects the route extras, puts transition on the shared event bus and
 * sets up the list and its tap handling. initData first fetches the supplement detail to get
 * supId, then asks for the flow list keyed by it, and the result arrives in getDataSuc or
 * getDataFail. A tapped step either opens at once through goTransitionItem or, if it has no
 * businessId yet, first has a process created and continues in createTransitionProcessSuc, with
 * taskBean carrying the item between the two calls.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.GDCommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Opened by this route path; ARouter injection in initView fills the fields below from extras with
 * the same names.
 */
@Route(path = "/party/SupplementChangeTerm")
public class GDSupplementChangeTermActivity extends BaseActivity<GDCommitteePresenter> implements CommitteeContact.StepView, CommitteeContact.TransitionProcessView {
    @Autowired
    String unitId, unitName;
    @Autowired
    String transitionId;
    @Autowired
    TransitionInfoBean transition;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter taken from the change-term list screen; its rows are either group headers of type
     * 500, which expand and collapse, or step rows.
     */
    private GDChangeTermListActivity.GDTermAdapter adapter;
    private RecyclerEmptyHelper emptyView;
    /**
     * True when the logged-in user's unit equals unitId; it decides whether steps that were never
     * started may be opened and is passed on to several target screens.
     */
    private boolean isSameUnit;
    private int flowType, businessType;
    /**
     * Id of the supplement record from the detail response; it is sent as transitionId or supId to
     * every target screen and stays null until the first response arrives.
     */
    private String supId;
    /**
     * Lets onResume skip the first resume.
     */
    private boolean isFirst = true;
    /**
     * Step that is waiting for a process to be created, kept so the success callback can attach
     * the new businessId and open it.
     */
    private RSMap taskBean;
    private TextDialogLoading mLoading;

    /**
     * Chooses the target screen from the step's businessType (type) and its businessState; a type
     * that is not listed here does nothing. A missing businessState counts as 151010, and for
     * types 150009 and 156971 that value opens an entry screen, while any other state opens
     * TermChangePreview with businessType passed along.
     */
    private void goTransitionItem(int type, RSMap item) {
        int state = item.with().getInt("businessState", 151010);
        switch (type) {
            case 150008:
                List<RSMap> activityList = item.with().getList("activities");
                // If no activities are linked, the user goes on to create the association;
                // otherwise the existing one opens, using only the first activity's activityId.
                if (ContextUtils.isEmpty(activityList)) {
                    ARouter.getInstance().build("/party/AddConferenceAssociation")
                            .withString("unitId", transition.getUnitId())
                            .withString("transitionId", supId)
                            .withInt("businessState", state)
                            .withString("businessId", item.with().getString("businessId"))
                            .navigation();
                } else {
                    ARouter.getInstance().build("/party/ConferenceAssociation")
                            .withString("unitId", transition.getUnitId())
                            .withString("transitionId", supId)
                            .withInt("businessState", state)
                            .withBoolean("isSameUnit", isSameUnit)
                            .withString("meetingId", activityList.get(0).with().getString("activityId"))
                            .withString("businessId", item.with().getString("businessId"))
                            .navigation();
                }
                break;
            case 150009:
                if (state == 151010) {
                    ARouter.getInstance().build("/party/ConfirmWork").withString("transitionId", supId)
                            .withString("unitId", transition.getUnitId())
                            .withString("unitName", transition.getUnitName())
                            .withInt("businessState", state)
                            .withBoolean("isSupplement", true)
                            .withString("businessId", item.with().getString("businessId")).navigation();
                } else {
                    // Unlike most routes here, this one passes the activity to navigation as its
                    // context.
                    ARouter.getInstance().build("/party/TermChangePreview").withString("transitionId", supId)
                            .withString("unitId", transition.getUnitId())
                            .withString("businessId", item.with().getString("businessId"))
                            .withInt("businessState", state)
                            .withInt("businessType", type)
                            .navigation(this);
                }
                break;
            case 150010:
                ARouter.getInstance().build("/party/ThoughtWork")
                        .withString("businessId", item.with().getString("businessId"))
                        .withInt("businessState", state)
                        .withBoolean("isSameUnit", isSameUnit)
                        .withString("transitionId", supId).withString("unitId", transition.getUnitId()).navigation();
                break;
            case 156971://补报
                if (state == 151010) {
                    // Unlike the other routes, this entry screen also receives the whole
                    // transition bean, supId, unitName and the step's flowKey.
                    ARouter.getInstance().build("/party/SupplementRequestReport")
                            .withString("unitId", transition.getUnitId())
                            .withString("businessId", item.with().getString("businessId"))
                            .withParcelable("transition", transition)
                            .withString("supId", supId)
                            .withString("unitId", transition.getUnitId())
                            .withString("unitName", unitName)
                            .withString("flowKey", item.with().getString("flowKey"))
                            .withInt("businessState", state)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/party/TermChangePreview").withString("businessId", item.with().getString("businessId"))
                            .withParcelable("transition", transition)
                            .withInt("businessState", state)
                            .withInt("businessType", type)
                            .withString("transitionId", supId)
                            .withString("flowKey", item.with().getString("flowKey"))
                            .withString("unitId", transition.getUnitId()).navigation(this);
                }
                break;
            case 150005:
                ARouter.getInstance().build("/party/ElectionEducation")
                        .withString("businessId", item.with().getString("businessId"))
                        .withBoolean("isSameUnit", isSameUnit)
                        .withString("transitionId", supId)
                        .withInt("businessState", state)
                        .navigation();
                break;
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_supplement_change_term;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection has to come first, because transition and unitId are read below and in every
        // later callback.
        ARouter.getInstance().inject(this);
        // Shares transition under the key "transition" with screens that read it from the event
        // bus.
        RequestHelper.getEventBus().put(this, "transition", transition);
        // The refresh indicator closes at once, without waiting for the two chained requests to
        // return.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
            refreshLayout.finishRefresh();
        });
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GDChangeTermListActivity.GDTermAdapter();
        isSameUnit = UserSession.getInstance().getUnitId().equals(unitId);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            RSMap item = adapter.getItem(position);
            if (item != null) {
                // Rows of type 500 are group headers: a tap toggles them and never opens a step.
                if (item.getItemType() == 500) {//折叠
                    if (item.isExpanded()) {
                        adapter.collapse(position);
                    } else {
                        adapter.expand(position);
                    }
                } else {
                    int state = item.with().getInt("businessState", 151010);
                    // Another unit's step that was never started (state 151010, or no state at
                    // all) cannot be opened; a dialog is shown instead.
                    if (!isSameUnit && state == 151010) {
                        new BPCenterDialog.Builder(this, 3, "该组织还未开展该工作")
                                .setLeftText("确定").build().show();
                        return;
                    }

                    // Only rows flagged editMode open; any other row shows a dialog and nothing
                    // else happens.
                    if (item.with().getBoolean("editMode")) {
                        int fromType = item.with().getInt("businessType");
                        // 尚无业务ID时先创建流程
                        if (TextUtils.isEmpty(item.with().getString("businessId")) &&
                                fromType != 156971) {
                            taskBean = item;
                            mLoading.show();
                            // The request carries the supplement id, so supId must already have
                            // been loaded.
                            transition.setTransId(supId);
                            mPresenter.createTransitionProcess(fromType, transition);
                            return;
                        }
                        goTransitionItem(fromType, item);
                    } else {
                        new BPCenterDialog.Builder(this, 3, "请按顺序完成相关流程")
                                .setLeftText("确定")
                                .build().show();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The list starts in its loading state; getDataFail switches it to the failure state.
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView).build();
        emptyView.showLoading();
        // Created last, but it is used only from taps and create callbacks, which come after
        // initView has finished.
        mLoading = new TextDialogLoading(this);
    }

    @Override
    public void initData() {
        // Flow type and business type are both 156955 for this list.
        flowType = 156955;
        businessType = 156955;

        // The requests are chained: supplementDetail runs first and its result handler starts
        // getFlowList, so the list request always carries the supId that was just received.
        mPresenter
                .view(() -> mPresenter.supplementDetail(unitId, transitionId), (CommitteeContact.RSMapResultView) resultBean -> {
                    supId = resultBean.with().getString("id");
                    mPresenter.getFlowList(RequestParams.create()
                            .put("unitId", unitId)
                            .put("flowType", flowType)
                            .put("businessId", supId)
                            .put("businessType", businessType).getParams());
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first reloads, so steps finished in a screen opened from here
        // show their new state when the user returns.
        if (isFirst)
            isFirst = false;
        else
            initData();
    }

    @Override
    public void getDataFail(String code, String msg) {
        emptyView.showFailure();
    }

    @Override
    public void getDataSuc(Object list) {
        // Unchecked cast: the presenter has to deliver a List of RSMap, and it replaces the whole
        // list.
        adapter.setNewData((List<RSMap>) list);
    }

    @Override
    public void createTransitionProcessSuc(int type, String businessId) {
        mLoading.dismissDelayed();
        // The new businessId is stored on the same row object, so a second tap on that row skips
        // creation and opens it directly.
        if (taskBean != null) {
            taskBean.put("businessId", businessId);
            goTransitionItem(type, taskBean);
        }
    }

    @Override
    public void createTransitionProcessFail(int type, String failMsg) {
        mLoading.dismissDelayed();
        // Only the message is shown; taskBean stays set until the next tap that needs a process
        // replaces it.
        ToastUtils.showCenteredToast(this, failMsg);
    }
}
