/*
 * Lists the current user's applications to join an organisation with their review state, and lets
 * the user send a new application. The list is requested through the presenter, which reports back
 * through getApplyListSuc or getApplyListFail from the JoinApplyView contract. The list is
 * reloaded on first display, on pull-to-refresh, on retry from the empty view, on every onResume,
 * and after an application goes through. Sending an application chains two CC component calls.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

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
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.JoinApplyBean;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.BpJoinOrganizationContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.BpJoinOrganizationPresenter;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/base/joinOrganization")
public class JoinOrganizationActivity extends BaseActivity<BpJoinOrganizationPresenter> implements BpJoinOrganizationContact.JoinApplyView {

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    /**
     * Shows loading, empty and failure states over recyclerView; its retry action reloads the
     * list.
     */
    private RecyclerEmptyHelper emptyView;
    private JoinApplyAdapter joinApplyAdapter;
    /**
     * Injected from the "title" extra in initView; when it is empty, the title bar keeps the title
     * set in the layout.
     */
    @Autowired
    String title;


    @Override
    public int setLayoutID() {
        return R.layout.activity_join_organization;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        joinApplyAdapter = new JoinApplyAdapter();
        recyclerView.setAdapter(joinApplyAdapter);
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setEmptyText("暂无申请").setOnRetryListener(v -> getApplyJoinList())
                .build();
        // Load-more is disabled because the whole list comes back from a single request; only
        // pull-to-refresh applies.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(r -> getApplyJoinList());
        // The loading state is cleared in getApplyListSuc, or turns to a retry in getApplyListFail.
        emptyView.startLoading();
        getApplyJoinList();
    }

    private void getApplyJoinList() {
        // mPresenter comes from BaseActivity typed with BpJoinOrganizationPresenter; no result is
        // returned here.
        mPresenter.getApplyList();
    }

    @Override
    protected void onResume() {
        // Reloads every time the screen returns to the foreground, so states changed on other
        // screens show up.
        getApplyJoinList();
        super.onResume();
    }

    @Override
    public void getApplyListSuc(List<JoinApplyBean> beans) {
        emptyView.finishLoading();
        refreshLayout.finishRefresh();
        // A null or empty result keeps the rows already shown.
        if (beans != null && beans.size() > 0) {
            joinApplyAdapter.setNewData(beans);
        }
    }

    @Override
    public void getApplyListFail(String msg) {
        emptyView.showFailure();
        // Guards against refreshLayout having been nulled, as the view binding's unbind does.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    private class JoinApplyAdapter extends BaseQuickAdapter<JoinApplyBean, BaseViewHolder> {


        JoinApplyAdapter() {
            super(R.layout.item_party_join_apply);
        }

        @Override
        protected void convert(BaseViewHolder helper, JoinApplyBean item) {
            // setGone shows the refusal reason only when there is a comment and the state is
            // neither "100111" nor "100112". For example, state "100112" with any comment hides
            // it, while another state with comment "x" shows "驳回理由：x".
            helper.setText(R.id.tv_apply_name, item.getTitle())
                    .setText(R.id.tv_apply_status, item.getCheckStateStr())
                    .setTextColor(R.id.tv_apply_status, statusColor(item.getCheckState()))
                    .setText(R.id.tv_apply_time, item.getApplyTime())
                    .setGone(R.id.tv_refuse_reason, !TextUtils.isEmpty(item.getComment())
                            && !"100112".equals(item.getCheckState()) && !"100111".equals(item.getCheckState()))
                    .setText(R.id.tv_refuse_reason, "驳回理由：" + item.getComment());
            ((ImageView) helper.getView(R.id.img_msg_status)).setColorFilter(statusColor(item.getCheckState()));
        }

        /**
         * Maps "100111" and "100112" to their own colours and every other state to a third colour.
         * checkState must not be null, because a switch on a String throws NullPointerException.
         */
        private int statusColor(String checkState) {
            switch (checkState) {
                case "100111":
                    return mContext.getResources().getColor(R.color.bp_color_fbad02);
                case "100112":
                    return mContext.getResources().getColor(R.color.bp_color_30c617);

                default:
                    return mContext.getResources().getColor(R.color.bp_color_f7534f);
            }
        }
    }


    /**
     * Runs the "applyJoinOrgan" call on ComponentParty, then, once the application is sent,
     * "getUserInfo" on ComponentUser. The toast and reload happen on the main thread once the
     * second call returns; a failed application shows no success.
     */
    @OnClick(R.id.tv_apply)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_apply) {
            // Holds the activity so the nested callbacks can pass it as context and for the toast.
            JoinOrganizationActivity context = this;
            CC.obtainBuilder("ComponentParty")
                    .setActionName("applyJoinOrgan")
                    .setContext(this)
                    .build()
                    .callAsync((cc, result) -> {
                        if (!result.isSuccess()) {
                            return;
                        }
                        // The second call's result is not checked, so the toast and reload follow
                        // whenever it returns.
                        CC.obtainBuilder("ComponentUser")
                                .setActionName("getUserInfo")
                                .setContext(context)
                                .build()
                                .callAsyncCallbackOnMainThread((component, result1) -> {
                                    ToastUtils.showCenteredToast(context, "申请成功");
                                    getApplyJoinList();
                                });
                    });
        }
    }
}
