/*
 * Shows search results for one fixed key, picking between two server queries by the searchPayment
 * argument: a unit member list paged by offset starting at page 0, or a party-payment due list
 * paged by page number starting at 1. The activity builds it through newInstance; initView reads
 * the arguments, sets up the list and loads the first page, while pull-to-refresh resets pageIndex
 * and load-more advances it before calling loadData again. Each callback wraps rows in
 * MultiItemResult, type 0 for members and 1 for payment rows, and the adapter binds each type to
 * its own layout. Only member rows open a detail screen when tapped.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDueMemberInfoBean;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.UnitMemberInfoBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchMemberFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String searchKey;
    /**
     * The page being requested; its base value is 0 for member searches and 1 for payment
     * searches, and a failed load-more steps it back by one.
     */
    private int pageIndex;
    private boolean searchPayment;
    /**
     * Switches the list between its loading and no-data states around each request.
     */
    private RecyclerEmptyHelper loadingDialog;
    private SearchMemberAdapter adapter;

    /**
     * The key and flag travel in the arguments bundle, which Android keeps when it recreates the
     * fragment, so initView can read them back.
     */
    public static SearchMemberFragment newInstance(String searchKey, boolean searchPayment) {
        SearchMemberFragment fragment = new SearchMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", searchKey);
        bundle.putBoolean("searchPayment", searchPayment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Without arguments searchKey stays null and searchPayment false, which selects the member
        // query.
        if (getArguments() != null) {
            searchKey = getArguments().getString("searchKey");
            searchPayment = getArguments().getBoolean("searchPayment");
        }
        // Payment search pages start at 1, member list pages at 0
        pageIndex = searchPayment ? 1 : 0;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new SearchMemberAdapter();
        // The same key that drives the query is given to the adapter, which passes it with the
        // names to SpanUtils.highlightAll.
        adapter.setKeyword(searchKey);
        recyclerView.setAdapter(adapter);
        loadingDialog = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                .setFullScreen(false)
                .build();
        // The first page loads before the refresh and load-more listeners are attached.
        loadData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = searchPayment ? 1 : 0;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advanced before the request; the failure callbacks undo this so the next
                // load-more asks for the same page again.
                pageIndex++;
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field rather than the callback parameter; both
                // refer to the list's adapter.
                MultiItemResult multiItemResult = (MultiItemResult) SearchMemberFragment.this.adapter.getItem(position);
                if (multiItemResult == null) {
                    return;
                }
                // Only member rows (type 0) navigate, passing the member's user id; payment rows
                // ignore taps.
                if (multiItemResult.getItemType() == 0) {
                    UnitMemberInfoBean bean = (UnitMemberInfoBean) multiItemResult.getData();
                    ARouter.getInstance().build("/old/memberInfo").withString("userId", bean.getUserId()).navigation();
                }
            }
        });
    }

    private void loadData() {
        loadingDialog.showLoading();
        if (!searchPayment) {
            // Pages are sent as an offset and a size of 10, so pageIndex 2 requests offset 20; the
            // key goes last.
            subscribeOn(RetrofitClient.getInstance().getCommunityInterface().unitMemberInfoList(
                    UserSessionManager.getInstance().getUserPhone(),
                    UserSessionManager.getInstance().getToken(),
                    pageIndex * 10, 10, 0, "", searchKey), new HttpSubscriber<List<UnitMemberInfoBean>>(getActivity()) {
                @Override
                public void onSuccess(List<UnitMemberInfoBean> data) {
                    showMembers((List<UnitMemberInfoBean>) data);
                }

                @Override
                public void onFail(Throwable throwable) {
                    loadingDialog.showNoData();
                    // Page 0 means a refresh failed, so only the refresh spinner stops; otherwise
                    // the load-more failed and pageIndex steps back.
                    if (pageIndex == 0) {
                        refreshLayout.finishRefresh();
                    } else {
                        pageIndex--;
                        refreshLayout.finishLoadMore();
                    }
                }

                public void showMembers(List<UnitMemberInfoBean> data) {
                    loadingDialog.showNoData();
                    List<MultiItemResult> temp = new ArrayList<>();
                    for (UnitMemberInfoBean bean : data) {
                        temp.add(new MultiItemResult(0, bean, null));
                    }
                    // The first page replaces the list and later pages append; this branch never
                    // marks the list as having no more data.
                    if (pageIndex == 0) {
                        adapter.setNewData(temp);
                        refreshLayout.finishRefresh();
                    } else {
                        adapter.addData(temp);
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        } else {
            // A fresh first page re-enables load-more, which an earlier search may have switched
            // off by reaching the total.
            if (pageIndex == 1) {
                refreshLayout.setNoMoreData(false);
            }
            subscribeOn(RetrofitClient.getInstance().getHttpInterface().getUnitPartyPayDueList(
                    UserSessionManager.getInstance().getUnitId(),
                    TextUtils.isEmpty(searchKey) ? null : searchKey, pageIndex, 10, "user")
                    , new HttpSubscriber<PayDueMemberInfoBean>(getActivity()) {
                        @Override
                        public void onSuccess(PayDueMemberInfoBean data) {
                            showPayDue((PayDueMemberInfoBean) data);
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            loadingDialog.showNoData();
                            // Mirrors the member branch, but with page 1 as the first page.
                            if (pageIndex == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                pageIndex--;
                                refreshLayout.finishLoadMore();
                            }
                        }

                        public void showPayDue(PayDueMemberInfoBean payDueInfo) {
                            loadingDialog.showNoData();
                            // A null body or list stops the spinner and leaves the list as it was;
                            // pageIndex is not stepped back in this case.
                            if (payDueInfo == null || payDueInfo.getList() == null) {
                                if (pageIndex == 1) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                                return;
                            }
                            List<MultiItemResult> temp = new ArrayList<>();
                            List<PayDueMemberInfoBean.ListBean> dataList = payDueInfo.getList();
                            for (PayDueMemberInfoBean.ListBean bean : dataList) {
                                temp.add(new MultiItemResult(1, bean, null));
                            }
                            // Once the adapter holds at least getTotal() rows, load-more is
                            // switched off; with a total of 25, the third page of 10 (25 rows held
                            // after the last 5) ends paging.
                            if (pageIndex == 1) {
                                adapter.setNewData(temp);
                                refreshLayout.finishRefresh();
                                if (((SearchMemberAdapter) recyclerView.getAdapter()).getData().size() >= payDueInfo.getTotal()) {
                                    refreshLayout.setNoMoreData(true);
                                }
                            } else {
                                adapter.addData(temp);
                                if (((SearchMemberAdapter) recyclerView.getAdapter()).getData().size() >= payDueInfo.getTotal()) {
                                    // Finishes the load-more after a 300 ms delay, as a success,
                                    // and marks that no more data remains.
                                    refreshLayout.finishLoadMore(300, true, true);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_search_member;
    }

    /**
     * Maps item type 0 to the member layout and type 1 to the payment layout, matching the types
     * loadData gives each MultiItemResult.
     */
    private static class SearchMemberAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {
        private String keyword;

        SearchMemberAdapter() {
            super(new ArrayList<>());
            addItemType(0, com.app.jianguyu.jiangxidangjian.R.layout.olditem_member_manager);
            addItemType(1, com.app.jianguyu.jiangxidangjian.R.layout.olditem_payment_record_with_post);
        }

        /**
         * Set once in initView before any data arrives, so every bound row uses the same key.
         */
        private void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MultiItemResult item) {
            switch (item.getItemType()) {
                case 0:
                    UnitMemberInfoBean bean = (UnitMemberInfoBean) item.getData();
                    // The name goes through SpanUtils.highlightAll with the keyword in the primary
                    // colour; the labels are prepended in code, and a missing phone prints as an
                    // empty value.
                    helper.setText(com.gtlm.app.comm.R.id.tv_name, SpanUtils.highlightAll(ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.newPrimary_color), bean.getUserName(), keyword))
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_sex, "性别：" + bean.getUserSex())
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_eud, "学历：" + bean.getUserEducationName())
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_age, "年龄：" + bean.getAge())
                            .setText(com.netease.nim.uikit.R.id.tv_phone, "联系电话：" + (TextUtils.isEmpty(bean.getPhone()) ? "" : bean.getPhone()))
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_part_type, bean.getUserTypeName());
                    // With BaseViewHolder.setGone, true shows the view and false hides it, so the
                    // flow-out and flow-in lines appear only when getFrom() is non-empty.
                    if (TextUtils.isEmpty(bean.getFrom())) {
                        helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_part_from, false).setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_part_to, false);
                    } else {
                        helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_part_from, true).setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_part_to, true)
                                .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_part_from, "流出地: " + bean.getFrom())
                                .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_part_to, "流入地: " + bean.getTo());
                    }
                    RoundImageView riv = (RoundImageView) helper.getView(com.app.jianguyu.jiangxidangjian.R.id.riv_portrait);
                    // The third argument is true only when the sex string equals the literal "男".
                    riv.setUserInfo(bean.getIconPath(), bean.getUserName(), "男".equals(bean.getUserSex()));
                    break;
                case 1:
                    PayDueMemberInfoBean.ListBean payBean = (PayDueMemberInfoBean.ListBean) item.getData();
                    // The pattern prints at most two decimals and drops trailing zeros, so 30.0
                    // prints as "30" and 12.346 as "12.35".
                    DecimalFormat df = new DecimalFormat("###.##");
                    String dfResult = df.format(payBean.getOrderToPay());
                    // Keeps the first seven characters of the last-paid month, and runs the unit
                    // name as well as the user name through highlightAll; the icon call passes
                    // true when getGener() is 0.
                    helper.setText(com.gtlm.app.comm.R.id.tv_name, SpanUtils.highlightAll(ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.newPrimary_color), payBean.getUserName(), keyword))
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_date, payBean.getLastPayMonth().substring(0, 7))
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_pay_num, dfResult + "元")
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_unit, SpanUtils.highlightAll(ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.newPrimary_color), payBean.getUName(), keyword))
                            .setText(com.netease.nim.uikit.R.id.tv_phone, payBean.getMobileNumber());
                    ((RoundImageView) helper.getView(com.app.jianguyu.jiangxidangjian.R.id.iv_icon)).setUserInfo(payBean.getIconUrl(), payBean.getUserName(), payBean.getGener() == 0);
                    break;
                default:
                    break;
            }
        }
    }
}
