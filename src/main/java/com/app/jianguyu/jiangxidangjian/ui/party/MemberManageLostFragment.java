/*
 * Lists party members who have lost contact with the session's unit, with keyword search and
 * paging. `initView` sets up the adapter, click handlers, refresh and load-more listeners and an
 * empty-state helper, then requests the first page and shows loading. `getData` always sends lost
 * type 0, the session unit id and the current search key to `getMembersLost`. The presenter
 * answers through `getMemberLost`, which replaces or appends rows and drives the refresh and
 * empty-state views. Every search text change restarts from the first page.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.MembersLostBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.MemberManagerContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.MemberManagerPresenter;
import com.app.jianguyu.jiangxidangjian.utils.FormValidator;
import com.app.jianguyu.jiangxidangjian.views.dialog.DialogHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.portrait.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 失联党员
 */
@Route(path = "/base/MemberManageLostFragment")
public class MemberManageLostFragment extends BaseFragment<MemberManagerPresenter> implements MemberManagerContact.LostMembersView {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MemberLostAdapter memberLostAdapter;
    private PagingHelper<MembersLostBean.RecordsBean> refreshHelper;
    /**
     * Shows the loading, no-data and failure states over `recyclerView`; `getMemberLost` clears it
     * on each reply.
     */
    private RecyclerEmptyHelper emptyView;
    /**
     * Null until the user types, and sent as `keyword` as it is.
     */
    private String searchKey;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        memberLostAdapter = new MemberLostAdapter();
        // Besides `userId`, passes the lost reason and lost date so the info screen can show them.
        memberLostAdapter.setOnItemClickListener((adapter, view, position) -> {
            MembersLostBean.RecordsBean recordsBean = memberLostAdapter.getItem(position);
            if (recordsBean != null) {
                ARouter.getInstance().build("/base/memberInfo")
                        .withString("userId", recordsBean.userId)
                        .withString("lostReason", recordsBean.lostSituationStr)
                        .withString("lostDate", recordsBean.lostDate)
                        .navigation();
            }
        });
        // Only `tv_phone` is registered as a clickable child, so this always concerns the phone
        // number.
        memberLostAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MembersLostBean.RecordsBean recordsBean = memberLostAdapter.getItem(position);
            if (recordsBean != null){
                DialogHelper.showPhoneDialog(getActivity(), recordsBean.mobile);
            }
        });
        recyclerView.setAdapter(memberLostAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> getData(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false));
        emptyView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView).build();
        // The request is sent before loading is shown, and `getMemberLost` later clears that
        // state.
        getData(true);
        emptyView.showLoading();
    }

    private void getData(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("lostType", 0);//失联
        // The unit comes from the session, not from routed arguments.
        params.put("unitId", BeiPingSession.getInstance().getUnitId());
        params.put("keyword", searchKey);
        mPresenter.getMembersLost(isRefresh, params);
    }

    @OnTextChanged(R.id.et_search)
    void onSearchTextChange() {
        searchKey = et_search.getText().toString();
        getData(true);
    }

    @Override
    public void getMemberLost(boolean isRefresh, MembersLostBean bean) {
        // Resets any earlier empty-state view before this reply decides the new one.
        emptyView.clear();
        if (bean != null) {
            if (isRefresh) {
                if (ContextUtils.isEmpty(bean.records)) {
                    refreshLayout.finishRefresh();
                    emptyView.showNoData();
                }else {
                    refreshLayout.finishRefresh();
                }
                // Replaces rows even when the list is empty, so results from an earlier search
                // disappear.
                memberLostAdapter.setNewData(bean.records);
            }else {
                refreshLayout.finishLoadMore();
                if (ContextUtils.isEmpty(bean.records)) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // Non-empty pages are appended after the existing rows.
                    memberLostAdapter.addData(bean.records);
                }
            }
        } else {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            emptyView.showFailure();
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_member_manage_lost;
    }

    private static class MemberLostAdapter extends BaseQuickAdapter<MembersLostBean.RecordsBean, BaseViewHolder> {

        public MemberLostAdapter() {
            super(R.layout.item_member_manager_lost);
        }

        @Override
        protected void convert(BaseViewHolder helper, MembersLostBean.RecordsBean item) {
            helper.setText(R.id.tv_name, item.userName)
                    .setText(R.id.tv_sex, "性别：" +(100351 == item.sex ? "男" : 100352 == item.sex ? "女" : ""))
                    .setText(R.id.tv_eud, "学历：" +(TextUtils.isEmpty(item.educationStr) ? "" : item.educationStr))
                    .setText(R.id.tv_age, "年龄：" +(item.age == 0 ? "" : item.age))
                    .setText(R.id.tv_phone, "联系电话：" + FormValidator.maskPhone(mContext, item.mobile, false))
                    .setText(R.id.tv_lost_reason, "失联情形：" + item.lostSituationStr)
                    .setText(R.id.tv_lost_date, "失联日期：" + item.lostDate)
                    .addOnClickListener(R.id.tv_phone);
            CircleImageView imageView = helper.getView(R.id.riv_portrait);
            imageView.setUserInfo(item.icon, item.userName, true);
        }
    }
}
