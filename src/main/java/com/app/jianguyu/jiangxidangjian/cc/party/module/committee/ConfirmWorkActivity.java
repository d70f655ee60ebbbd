/*
 * Screen for confirming the posts of committee members in a transition. It lists the members, lets
 * the user open, add or delete them, shows workflow comments and related activities, and offers
 * save, preview and commit actions through a bottom bar. initView reads the routed extras, derives
 * GD, builds the lists and the WorkflowLauncher, and then loads data. requestData picks one of
 * three sources, and each source fills the same adapter. Successful saves, commits and approvals
 * all end in goPreview, which opens the preview screen and closes this one unless the user is only
 * previewing.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.LeaderBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.GDCommitteeInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter.WfTaskCommentAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowLauncher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.mvp.HttpParams;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.swipe.EasySwipeMenuLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.List;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * 岗位确认
 */
@Route(path = "/party/ConfirmWork")

public class ConfirmWorkActivity extends BaseActivity<CommitteePresenter> implements CommitteeContact.LeaderView {
    /**
     * Request code shared by opening an existing member and adding a new one; onActivityResult
     * reloads the list when either returns RESULT_OK with data.
     */
    private static final int ADD_MEMBER_CODE = 1;
    @BindView(R.id.rvApply)
    RecyclerView rvApply;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tv_nameList)
    TextView tvNameList;
    @BindView(R.id.recyclerView_candidate)
    RecyclerView recyclerCandidate;
    @BindView(R.id.recyclerView_activity)
    RecyclerView recyclerActivity;
    @BindView(R.id.tv_add_candidate)
    TextView tvAddCandidate;
    @BindView(R.id.tv_activity_select)
    TextView tvActivitySelect;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.bottomBar)
    BottomWorkflowBar bottomBar;

    @BindView(R.id.divider_add_candidate)
    View dividerAddCandidate;
    @BindView(R.id.tv_apply_name)
    TextView tvApplyName;

    /**
     * Member list adapter; submit checks its data, and deletions remove entries from it.
     */
    BaseQuickAdapter<LeaderBean, BaseViewHolder> adapter;
    @Autowired
    String businessId;
    @Autowired
    String transitionId;
    @Autowired
    String unitId;
    @Autowired
    String unitName;
    /**
     * Compared with fixed state values in initView to choose the bottom bar tabs. It is
     * overwritten after a successful save, commit or approval, and goPreview then forwards it.
     */
    @Autowired
    int businessState;
    @Autowired
    boolean isSupplement;

    @AutoInject
    TransitionInfoBean transition;
    /**
     * Read once in initView to set GD.
     */
    @AutoInject
    int flowType;

    private RelatedActivityHelper relatedActivityHelper;
    private WorkflowLauncher mWorkflowHelper;
    private WfTaskCommentAdapter mAdapter;

    /**
     * Set to 0 for save, 2 for preview and 1 for commit; goPreview forwards it and keeps this
     * activity open only when it is 2.
     */
    private int applyStatus = 0;
    private TextDialogLoading mLoading;
    /**
     * Set once in initView; it selects the list source in requestData and the type extra sent to
     * the member detail screen.
     */
    boolean GD;

    @Override
    public int setLayoutID() {
        return R.layout.activity_confirm_work;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Everything below that reads businessId, transitionId, unitId, unitName, businessState or
        // isSupplement depends on this injection having run first.
        ARouter.getInstance().inject(this);
        mLoading = new TextDialogLoading(this);
        // these two flow types show the leadership election results instead of the candidate list
        GD = flowType == 156941 || flowType == 156942;
        if (GD) {
            tvNameList.setText("领导班子成员选举结果");
            titleBar.setTitle("");
            tvAddCandidate.setText("");
        }
        DividerItemDecoration itemDecorationCandidate = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecorationCandidate.setDrawable(getResources().getDrawable(R.drawable.bottom_more_button_divider));
        recyclerCandidate.addItemDecoration(itemDecorationCandidate);
        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling on its own.
        recyclerCandidate.setNestedScrollingEnabled(false);
        recyclerCandidate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new BaseQuickAdapter<LeaderBean, BaseViewHolder>(R.layout.item_slidable_candidate_person) {
            @Override
            protected void convert(BaseViewHolder helper, LeaderBean item) {
                bindLeader(helper, item);
            }

            protected void bindLeader(BaseViewHolder helper, LeaderBean item) {
                // An empty unit name falls back to a fixed message. The results text depends on
                // entryType and leaderStatus. The results colour is one resource when leaderStatus
                // is 1 and another otherwise.
                helper.setText(R.id.tv_branch, TextUtils.isEmpty(item.getUnitName()) ? "暂时无法获取组织关系信息" : item.getUnitName())
                        .setText(R.id.tv_name, item.getUserName())
                        .setText(R.id.rtv_post, item.getPostName())
                        .setText(R.id.tv_election_results, item.getEntryType() == 151942 ? "" :
                                (item.leaderStatus == 1 ? "" : (item.leaderStatus == 4 ? "" : "")))
                        .setTextColor(R.id.tv_election_results, getResources().getColor(item.leaderStatus == 1 ? R.color.bp_color_30c617 :R.color.bp_color_f7534f))
                        .setVisible(R.id.rtv_post, true)
                        .getView(R.id.tv_name).setSelected(item.getSexEnum() == 100352 ? true : false);
                CircleImageView ivPhoto = helper.getView(R.id.iv_photo);
                // The last argument is the inverse of the selected flag set on tv_name just above.
                ivPhoto.setUserInfo(item.getIcon(), item.getUserName(), item.getSexEnum() != 100352);
                // Registering these child ids is what routes their taps to the
                // OnItemChildClickListener set below.
                helper.addOnClickListener(R.id.tv_delete)
                        .addOnClickListener(R.id.content);
                EasySwipeMenuLayout easyMenu = (EasySwipeMenuLayout) helper.itemView;
                // Swiping to reveal delete is possible only when the session reports isPartyWork.
                easyMenu.setCanRightSwipe(UserSession.getInstance().isPartyWork());
            }
        };
        // The lambdas and anonymous classes below reach the activity through this local.
        ConfirmWorkActivity activity = this;

        adapter.setOnItemChildClickListener((adpt, view, position) -> {
            // getItem can return null for a position outside the data, so the guard skips such
            // taps.
            LeaderBean leader = adapter.getItem(position);
            if (leader != null) {
                if (view.getId() == R.id.content) {
                    // Passes the tapped leader and the transition to the detail screen; its result
                    // comes back under ADD_MEMBER_CODE and triggers a reload.
                    ARouter.getInstance().build("/party/CommitteeMemberDetail")
                            .withString("transitionId", transitionId)
                            .withString("unitId", unitId)
                            .withString("unitName", unitName)
                            .withParcelable("leader", leader)
                            .withParcelable("transition", transition)
                            .withString("type", GD ? "" : "")
                            .navigation(activity, ADD_MEMBER_CODE);
                } else if (view.getId() == R.id.tv_delete) {
                    // The dialog is dismissed by deleteLeaderInfoSuc or deleteLeaderInfoFail, or
                    // by the callbacks in deleteSupplementLeader.
                    mLoading.setMessage("正在删除委员会成员...");
                    mLoading.show();
                    // Supplement members are deleted through a direct request. Other members are
                    // deleted through the presenter, which answers through the LeaderView delete
                    // callbacks.
                    if (isSupplement) {
                        deleteSupplementLeader(leader);
                    } else {
                        mPresenter.deleteLeaderInfo(leader);
                    }
                }
            }
        });
        mAdapter = new WfTaskCommentAdapter();
        rvApply.setLayoutManager(new LinearLayoutManager(this));
        rvApply.setAdapter(mAdapter);
        // On approval success the state is updated and the preview opens. On refusal the bottom
        // bar is hidden and the comment list is reloaded.
        mWorkflowHelper = new WorkflowLauncher(this, this, new WorkflowLauncher.ApprovalCallback() {
            @Override
            public void onApprovalResult(boolean type) {
                if (type) {
                    ToastUtils.showCenteredToast(getActivity(), "");
                    businessState = 151002;
                    goPreview();
                } else {
                    ToastUtils.showCenteredToast(getActivity(), "");
                }
            }

            @Override
            public void onApprovalResultRefused(boolean isStart, boolean isNextUser) {
                bottomBar.setVisibility(View.GONE);
                ToastUtils.showCenteredToast(getActivity(), "");
                requestWorkComments();
            }
        });
        recyclerCandidate.setAdapter(adapter);
        // Runs after GD is set and the adapter is attached, because every load path writes
        // straight into adapter.
        requestData();
        // Must exist before any activity result arrives, since onActivityResult forwards to it
        // unconditionally.
        relatedActivityHelper = new RelatedActivityHelper(this, this, recyclerActivity, businessId, true);
        // These three states and 151004 get preview, save and commit tabs, but only these three
        // hide tvApplyName; any other state gets a single save tab.
        if (businessState == 151001
                || businessState == 151010
                || businessState == 151011) {
            tvApplyName.setVisibility(View.GONE);
            bottomBar.setTabBar(new BottomWorkflowBar.Tab("", "preview")
                    , new BottomWorkflowBar.Tab("", "save")
                    , new BottomWorkflowBar.Tab("", "commit"));
        } else if (businessState == 151004) {
            bottomBar.setTabBar(new BottomWorkflowBar.Tab("", "preview")
                    , new BottomWorkflowBar.Tab("", "save")
                    , new BottomWorkflowBar.Tab("", "commit"));
        } else {
            bottomBar.setTabBar(new BottomWorkflowBar.Tab("", "save"));
        }
        titleBar.setRightShow(false);
        relatedActivityHelper.setSwipeEnabled(true);
        requestWorkComments();
        // The action is chosen by each tab's tag, not by its label.
        bottomBar.setOnClickTabClickListener((tab, v) -> {
            switch (tab.tag) {
                case "save":
                    applyStatus = 0;
                    // Only these two states send modifyDraftInfo to the server; in any other
                    // state, save just shows a toast and opens the preview.
                    if (businessState == 151001
                            || businessState == 151010) {
                        mPresenter.view(() -> mPresenter.modifyDraftInfo(businessId), new CommitteeContact.FinishOpinionView() {
                            @Override
                            public void finishOpinionSuc(String s) {
                                // After a successful save, the state passed to the preview is
                                // 151001, even if the state was 151010 before.
                                businessState = 151001;
                                ToastUtils.showCenteredToast(getActivity(), "");
                                goPreview();
                            }

                            @Override
                            public void finishOpinionFail(String s) {
                                ToastUtils.showCenteredToast(getActivity(), s);
                            }
                        });
                    } else {
                        ToastUtils.showCenteredToast(getActivity(), "");
                        goPreview();
                    }
                    break;
                case "preview":
                    applyStatus = 2;
                    goPreview();
                    break;
                case "commit":
                    applyStatus = 1;
                    submit();
                    break;
            }
        });
    }

    protected void requestWorkComments() {
        // The comments are replaced only when the returned list is non-empty, so an empty result
        // keeps whatever is already shown.
        mWorkflowHelper.loadCommentsView(businessId, comments -> {
            if (!ContextUtils.isEmpty(comments))
                mAdapter.setNewData(comments);
        });
    }

    final void goPreview() {
        ARouter.getInstance().build("/party/TermChangePreview")
                .withString("businessId", businessId)
                .withInt("businessState", businessState)
                .withInt("applyStatus", applyStatus)
                .withString("transitionId", transitionId)
                .withString("unitId", unitId)
                .withInt("businessType", 150009)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(this);
        // Previewing keeps this screen so the user can return to it; save and commit close it.
        if(applyStatus != 2) {
            finish();
        }
    }

    @OnClick({R.id.tv_add_candidate, R.id.ll_activity})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_add_candidate) {
            // Unlike opening an existing member, this sends no leader, but it does send
            // isSupplement.
            ARouter.getInstance().build("/party/CommitteeMemberDetail")
                    .withString("unitId", unitId)
                    .withString("unitName", unitName)
                    .withString("type", GD ? "" : "")
                    .withParcelable("transition", transition)
                    .withBoolean("isSupplement", isSupplement)
                    .withString("transitionId", transitionId)
                    .navigation(this, ADD_MEMBER_CODE);
        } else if (id == R.id.ll_activity) {
            relatedActivityHelper.openRelateActivity();
        }
    }

    /**
     * Stops at the first member without a post id and shows a dialog instead of submitting.
     * Otherwise the static ChangeTermTaskListActivity.isPrevious decides between starting the
     * workflow and completing the process through the presenter.
     */
    public void submit() {
        for (LeaderBean leader : adapter.getData()) {
            if (TextUtils.isEmpty(leader.getPostId())) {
                new BPCenterDialog.Builder(this, 3, "委员会成员未赋予职务，请完成后提交")
                        .setLeftText("")
                        .build().show();
                return;
            }
        }
        if (!ChangeTermTaskListActivity.isPrevious) {
            // The outcome arrives in the ApprovalCallback created in initView.
            mWorkflowHelper.startWorkflowFlow("", 150009, businessId);
        } else {
            mPresenter.view(() -> mPresenter.completeProcess(businessId), new CommitteeContact.CandidateBasisView() {
                @Override
                public void getCandidateBasisSuc(String msg) {
                    ToastUtils.showCenteredToast(getActivity(), "");
                    // A successful completion sets the state forwarded to the preview to 151006.
                    businessState = 151006;
                    goPreview();
                }

                @Override
                public void getCandidateBasisFail(String msg) {
                    ToastUtils.showCenteredToast(getActivity(), "");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Both helpers see every result first so they can handle their own request codes; the
        // member list reloads only for ADD_MEMBER_CODE with RESULT_OK and non-null data.
        mWorkflowHelper.onActivityResult(requestCode, resultCode, data);
        relatedActivityHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == ADD_MEMBER_CODE) {
                requestData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * GD takes precedence over isSupplement. The presenter path answers through getLeadersSuc or
     * getLeadersFail, while the other two paths fill the adapter in their own callbacks.
     */
    private void requestData() {
        if (GD) {
            getSupplementLeaderList(false);
        } else if (isSupplement) {
            getSupplementLeaderList(true);
        } else {
            mPresenter.getLeaderInfoList(transitionId);
        }

    }

    @Override
    public void getLeadersSuc(List<LeaderBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void getLeadersFail() {
        // A failed load clears the list instead of leaving the previous members visible.
        adapter.setNewData(null);
    }

    @Override
    public void deleteLeaderInfoSuc(LeaderBean leader) {
        if (mLoading != null) mLoading.dismissDelayed();
        // The tapped leader is found by indexOf, which relies on LeaderBean's equals.
        int index = adapter.getData().indexOf(leader);
        adapter.remove(index);
    }

    @Override
    public void deleteLeaderInfoFail(LeaderBean leader, String message) {
        if (mLoading != null) mLoading.dismissDelayed();
        ToastUtils.showCenteredToast(this, message);
    }


    /**
     * The parameter hides the field of the same name. For example, requestData passes false when
     * GD is set, so the confirmation list is requested even when the isSupplement field is true.
     */
    private void getSupplementLeaderList(boolean isSupplement) {
        // The loading dialog is dismissed in both the result handler and the fail handler below.
        mLoading.show();
        ConfirmWorkActivity activity = this;
        Flow.create("",
                new RequestTask<Void, List<LeaderBean>>(this) {

                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, Void input) {
                        return isSupplement ? HttpRetrofit.getService(GDCommitteeInterface.class).supplementLeaderList(transitionId)
                                : HttpRetrofit.getService(GDCommitteeInterface.class).listConfirmationLeaders(transitionId);
                    }
                }).onResult((flow, listResult) -> {
            activity.mLoading.dismissDelayed();
            activity.adapter.setNewData(listResult);
        }).onFail((flow, ex) -> {
            activity.mLoading.dismissDelayed();
            ToastUtils.showCenteredToast(activity, ex.getMessage());
            // As in getLeadersFail, a failure empties the list.
            activity.adapter.setNewData(null);
        }).retry();
    }

    /**
     * No loading dialog is shown here because the item click handler has already shown it; both
     * callbacks dismiss it.
     */
    private void deleteSupplementLeader(LeaderBean leader) {
        ConfirmWorkActivity activity = this;
        Flow.create("", new RequestTask<Void, Boolean>(this) {

            @Override
            public Observable<ResponseBody> buildRequest(Flow flow, Void input) {
                return HttpRetrofit.getService(GDCommitteeInterface.class).deleteSupplementLeader(HttpParams.body().put("", leader.getId()).build());
            }
        }).onResult((flow, result) -> {
            if (mLoading != null) mLoading.dismissDelayed();
            int index = activity.adapter.getData().indexOf(leader);
            activity.adapter.remove(index);
        }).onFail((flow, ex) -> {
            if (mLoading != null) mLoading.dismissDelayed();
            ToastUtils.showCenteredToast(activity, ex.getMessage());
        }).retry();
    }
}
