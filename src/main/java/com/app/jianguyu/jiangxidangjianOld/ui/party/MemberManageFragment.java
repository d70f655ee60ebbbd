/*
 * Shows a paged list of unit members fetched from the community API, ten rows per page, with
 * pull-to-refresh and load-more. initView reads searchKey and permissionId from the arguments that
 * newInstance sets, wires the list and the gesture listeners, and requests the first page. Each
 * listener adjusts pageIndex and then calls loadMembers. The request callbacks replace the list
 * when pageIndex is 0 and append otherwise. The nested adapter fills one row per member, and
 * tapping a row opens the member-info route with that member's userId.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.UnitMemberInfoBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 成员管理列表
 */
public class MemberManageFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shows a loading state over the recycler while a request is in flight; it is built in
     * initView, so loadMembers must not run before that point.
     */
    private RecyclerEmptyHelper loadingView;

    private MemberAdapter adapter;

    /**
     * Zero-based page number; the request offset is pageIndex * 10. Refresh resets it to 0,
     * load-more increments it before the request, and a failed load-more decrements it again.
     */
    private int pageIndex = 0;

    /**
     * Passed unchanged as a request parameter; it is set only from the fragment arguments.
     */
    private int searchKey;

    private String permissionId;



    /**
     * Use this factory rather than the constructor: initView reads both values back from the
     * arguments bundle, and getArguments would return null without it.
     */
    public static MemberManageFragment newInstance(int searchKey, String permissionId) {
        MemberManageFragment fragment = new MemberManageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("searchKey", searchKey);
        bundle.putString("permissionId", permissionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_answer;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        searchKey = getArguments().getInt("searchKey");
        permissionId = getArguments().getString("permissionId");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new MemberAdapter();
        recyclerView.setAdapter(adapter);
        loadingView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                .setFullScreen(false)
                .build();

        // Loads page 0 straight away; the refresh and load-more listeners below only fire on user
        // gestures.
        loadMembers();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes the success handler replace the adapter data instead of
                // appending to it.
                pageIndex = 0;
                loadMembers();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so the offset points at the next page; for
                // example, going from page 1 to page 2 gives offset 20.
                pageIndex++;
                loadMembers();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is named explicitly because the callback parameter
                // called adapter shadows it; the route receives the tapped row's userId.
                ARouter.getInstance().build("/old/memberInfo")
                        .withString("userId", MemberManageFragment.this.adapter.getItem(position).getUserId())
                        .navigation();
            }
        });
    }

    private void loadMembers() {
        loadingView.showLoading();
        // Asks for ten rows starting at pageIndex * 10 (page 3 asks for rows 30 to 39). It passes
        // the stored phone and token, the fixed searchKey and permissionId, and an empty last
        // argument.
        subscribeOn(
                RetrofitClient.getInstance()
                        .getCommunityInterface()
                        .unitMemberInfoList(
                                UserSessionManager.getInstance().getUserPhone(),
                                UserSessionManager.getInstance().getToken(),
                                pageIndex * 10,
                                10,
                                searchKey,
                                permissionId,
                                ""
                        ),
                new HttpSubscriber<List<UnitMemberInfoBean>>(getActivity()) {
                    @Override
                    public void onSuccess(List<UnitMemberInfoBean> bean) {
                        handleMembers(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        loadingView.hideLoading();

                        // A failed first page or refresh only ends the refresh animation. A failed
                        // load-more also steps pageIndex back, so the next load-more asks for the
                        // same page again.
                        if (pageIndex == 0) {
                            refreshLayout.finishRefresh();
                        } else {
                            pageIndex--;
                            refreshLayout.finishLoadMore();
                        }
                    }

                    public void handleMembers(List<UnitMemberInfoBean> members) {
                        loadingView.hideLoading();

                        // The same pageIndex test decides both whether to replace or append and
                        // which of the two refresh animations to end.
                        if (pageIndex == 0) {
                            // 刷新或第一页
                            adapter.setNewData(members);
                            refreshLayout.finishRefresh();
                        } else {
                            // 加载更多
                            adapter.addData(members);
                            refreshLayout.finishLoadMore();
                        }
                    }
                }
        );
    }



    // ======================================== 内部适配器 ========================================
    private static class MemberAdapter extends BaseQuickAdapter<UnitMemberInfoBean, BaseViewHolder> {

        public MemberAdapter() {
            // Each row is inflated from the member item layout and filled in convert.
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_member_manager);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitMemberInfoBean item) {

            bindMember(helper, item);

        }

        /**
         * Fills one row with the name, the labelled sex, education and age, the phone (an empty or
         * null phone shows only the label), and the user type name.
         */
        protected void bindMember(BaseViewHolder holder, UnitMemberInfoBean bean) {
            holder.setText(com.gtlm.app.comm.R.id.tv_name, bean.getUserName())
                    .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_sex, "性别：" + bean.getUserSex())
                    .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_eud, "学历：" + bean.getUserEducationName())
                    .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_age, "年龄：" + bean.getAge())
                    .setText(com.netease.nim.uikit.R.id.tv_phone, "联系电话：" + (TextUtils.isEmpty(bean.getPhone()) ? "" : bean.getPhone()))
                    .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_part_type, bean.getUserTypeName());

            // setGone here takes a visibility flag, so false hides both flow rows when the member
            // has no from value, and true shows them with the labelled from and to values.
            if (TextUtils.isEmpty(bean.getFrom())) {
                holder.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_part_from, false)
                        .setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_part_to, false);
            } else {
                holder.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_part_from, true)
                        .setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_part_to, true)
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_part_from, "流出地: " + bean.getFrom())
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_part_to, "流入地: " + bean.getTo());
            }
            RoundImageView riv = holder.getView(com.app.jianguyu.jiangxidangjian.R.id.riv_portrait);
            // The portrait gets the icon path and name, plus a flag that is true only when the sex
            // string equals "男".
            riv.setUserInfo(bean.getIconPath(), bean.getUserName(), "男".equals(bean.getUserSex()));

        }
    }
}
