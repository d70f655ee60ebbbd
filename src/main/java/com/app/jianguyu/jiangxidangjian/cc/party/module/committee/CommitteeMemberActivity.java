/*
 * Shows the members of one committee term in a refreshable list and lets the user open, remove or
 * add members. ARouter injection in initView fills the fields from Intent extras, and those values
 * steer the rest. transitionId picks which presenter query initData runs and whether rows can
 * swipe, while type "GD" changes the title, the row buttons and the add menu. Presenter callbacks
 * feed the PagingHelper or update the adapter. Screens opened with request code APPOINTMENT
 * trigger a reload when they return, and finish reports the final member count to the caller.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.LeaderBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.views.pop.BPPopPlus;
import com.app.jianguyu.jiangxidangjian.views.pop.BasePopWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.swipe.EasySwipeMenuLayout;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/party/CommitteeMember")
public class CommitteeMemberActivity extends BaseActivity<CommitteePresenter> implements CommitteeContact.LeaderView {

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    BaseQuickAdapter<LeaderBean, BaseViewHolder> adapter;

    @Autowired
    TransitionInfoBean transition;
    @Autowired
    String transitionId;
    @Autowired
    String unitId;
    @Autowired
    String unitName;
    @Autowired
    String type;
    PagingHelper<LeaderBean> mRefreshHelper;

    /**
     * These values serve both as the request code for the detail screen and as the values of the
     * two add-menu items. onActivityResult reloads only for APPOINTMENT.
     */
    public static final int APPOINTMENT = 1;
    public static final int ELECTION = 2;

    private BasePopWindow pop;
    private final int ADD_MEMBER_CODE = 1;

    @Override
    public int setLayoutID() {
        return R.layout.activity_committee_member;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must come first, because the adapter, the click handlers and initData all read the
        // injected transitionId, unitId, unitName, type and transition.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh simply reruns initData, and loading more pages is turned off.
        refreshLayout.setOnRefreshListener(layout -> initData());
        refreshLayout.setEnableLoadMore(false);
        adapter = new BaseQuickAdapter<LeaderBean, BaseViewHolder>(R.layout.item_committee_member) {
            @Override
            protected void convert(BaseViewHolder helper, LeaderBean item) {
                bindLeader(helper, item);
            }

            protected void bindLeader(BaseViewHolder helper, LeaderBean item) {
                helper.setText(R.id.tv_name, item.getUserName());
                CircleImageView imageView = helper.getView(R.id.civ_photo);
                imageView.setUserInfo(item.getIcon(), item.getUserName(), item.getSexEnum() != 100352);
                helper.setText(R.id.tv_post, item.getPostName());
                // Registers the three row buttons with the child-click listener below, which
                // branches on their ids.
                helper.addOnClickListener(R.id.right)
                        .addOnClickListener(R.id.content)
                        .addOnClickListener(R.id.tv_supplement);
                EasySwipeMenuLayout layout = (EasySwipeMenuLayout) helper.itemView;
                // A row can be swiped open to show the remove button only in a party-work session
                // with a specific term. When transitionId is empty the list is read-only.
                layout.setCanRightSwipe(BeiPingSession.getInstance().isPartyWork() && !TextUtils.isEmpty(transitionId));
                // For type "GD" the swipe button gets its own label, and the supplement button is
                // shown only when the member has a supId. For any other type the supplement button
                // is always hidden.
                if ("GD".equals(type)) {
                    helper.setText(R.id.right, "离任");
                    helper.setGone(R.id.tv_supplement, !TextUtils.isEmpty(item.getSupId()));
                } else {
                    helper.setGone(R.id.tv_supplement, false);
                }
            }
        };
        adapter.setOnItemChildClickListener((BaseQuickAdapter quickAdapter, View view, int position) -> {
            // getItem can return null for a stale position; the click is then ignored.
            LeaderBean leader = adapter.getItem(position);
            if (leader != null) {
                if (view.getId() == R.id.content) {
                    // Passes the leader's own transId rather than this screen's transitionId.
                    // Request code APPOINTMENT makes the list reload when the detail screen
                    // returns.
                    ARouter.getInstance().build("/party/CommitteeMemberDetail")
                            .withString("transitionId", leader.getTransId())
                            .withString("unitId", unitId)
                            .withString("unitName", unitName)
                            .withParcelable("leader", leader)
                            .withString("type", type)
                            .withParcelable("transition", transition)
                            .withBoolean("isAppointment", true)
                            .navigation(this, APPOINTMENT);
                } else if (view.getId() == R.id.right) {
                    // Removal starts straight away; the row itself is removed only in
                    // deleteLeaderInfoSuc, once the presenter reports success.
                    mPresenter.deleteLeaderInfo(leader);
                } else if (view.getId() == R.id.tv_supplement) {
                    // Started without a request code, so coming back from this screen does not
                    // reload the list.
                    ARouter.getInstance().build("/party/SupplementChangeTerm")
                            .withString("unitId", unitId)
                            .withString("unitName", unitName)
                            .withString("transitionId", transitionId)
                            .withParcelable("transition", transition)
                            .navigation();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        mRefreshHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        // The empty icon and text apply whenever a load yields no members. resetState is called
        // only after the placeholder is configured.
        mRefreshHelper.getPlaceholder().getBuilder()
                .setEmptyIcon(R.drawable.ic_empty_file)
                .setEmptyText("暂无委员会成员");
        mRefreshHelper.resetState();

        // Shown by default. initData hides it again when there is no transitionId, so members can
        // be added only for a specific term.
        titleBar.setRightShow(true);
        titleBar.setTitleBarRightListener(v -> {
            if("GD".equals(type)) {
                // For "GD" the button opens a two-item menu. APPOINTMENT opens the detail screen
                // for a result, and any other value (ELECTION) opens the supplement screen; the
                // menu is dismissed after either choice.
                BPPopPlus.create(this, 0, () -> {

                }, (basePopWindow, item, view, position) -> {
                    int value = (Integer) item.value;
                    if (value == APPOINTMENT) {
                        ARouter.getInstance().build("/party/CommitteeMemberDetail")
                                .withString("unitId", unitId)
                                .withString("unitName", unitName)
                                .withString("type", type)
                                .withBoolean("isAppointment", true)
                                .withParcelable("transition", transition)
                                .withString("transitionId", transitionId)
                                .navigation(this, APPOINTMENT);
                    } else {
                        ARouter.getInstance().build("/party/SupplementChangeTerm")
                                .withString("unitId", unitId)
                                .withString("unitName", unitName)
                                .withString("transitionId", transitionId)
                                .withParcelable("transition", transition)
                                .navigation();

                    }
                    basePopWindow.dismiss();
                }, new BPPopPlus.Item[]{BPPopPlus.createItem(APPOINTMENT, "任命增补"),
                        BPPopPlus.createItem(ELECTION, "选举增补")}).showAt(v, -DensityUtils.dp2px(this, 0f), 0);
            }else{
                // Other types go straight to the detail screen without isAppointment. It still
                // uses request code APPOINTMENT, so the list reloads on return.
                ARouter.getInstance().build("/party/CommitteeMemberDetail")
                        .withString("unitId", unitId)
                        .withString("unitName", unitName)
                        .withParcelable("transition", transition)
                        .withString("transitionId", transitionId)
                        .navigation(this, APPOINTMENT);
            }
        });
        if ("GD".equals(type)) {
            titleBar.setTitle("领导班子成员");
            titleBar.setRightText("增补成员");
        }
    }

    @Override
    public void initData() {
        // A null or empty transitionId loads the unit's current committee by unitId and hides the
        // add button. Otherwise the members of that term are loaded.
        if (TextUtils.isEmpty(transitionId)) {
            mPresenter.getCurrentCommitteeMembers(unitId);
            titleBar.setRightShow(false);
        } else {
            mPresenter.getLeaderInfoList(transitionId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers the reload, including a cancelled return, since only
        // requestCode is checked.
        if (requestCode == APPOINTMENT) {
            initData();
        }
    }

    @Override
    public void getLeadersSuc(List<LeaderBean> data) {
        // The presenter's full member list goes to the PagingHelper, which also drives the empty
        // placeholder set up in initView.
        mRefreshHelper.setData(true, data, true);
    }

    @Override
    public void getLeadersFail() {
        // The failure is reported to the PagingHelper with an empty message.
        mRefreshHelper.onFail(true, "");
    }

    @Override
    public void deleteLeaderInfoSuc(LeaderBean data) {
        // The row is found by LeaderBean equality, so this relies on the presenter passing back
        // the same or an equal object.
        int position = adapter.getData().indexOf(data);
        adapter.remove(position);
    }

    @Override
    public void deleteLeaderInfoFail(LeaderBean data, String msg) {
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * Before closing, returns leaderCount with RESULT_OK. The count is 0 when ContextUtils.isEmpty
     * reports the data empty and otherwise the row count; for example, 3 rows give leaderCount 3.
     * If the activity closes before initView has built the adapter, no result is set.
     */
    @Override
    public void finish() {
        if (adapter != null) {
            Intent intent = new Intent();
            intent.putExtra("leaderCount", ContextUtils.isEmpty(adapter.getData()) ? 0 : adapter.getData().size());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
