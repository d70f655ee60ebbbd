/*
 * Shows a paged, pull-to-refresh list of results for one query, in one of three modes fixed by its
 * arguments. If searchPayment is set it shows payment-due records; otherwise it shows flow members
 * if searchFlow is set, or else members under the session's unit. For the two member modes,
 * initView registers a LoadCallback with mPresenter, and its setData and onFail fill or extend the
 * list. Payment results come back instead through showSearchResult and showSearchFail from
 * partyDuePresenter. pageIndex is the shared cursor: refresh resets it to 1, load-more increments
 * it, and loadData sends it to the chosen presenter. Each row's MultiItemResult type (0 member, 1
 * payment, 2 flow member) picks its layout, binding and click handling.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.FlowMemberBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpSearchPersonalPayDueInfoBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.pick.PickUtils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.MemberManagerPresenter;
import com.app.jianguyu.jiangxidangjian.ui.pay.contact.BpPartyDuePaymentContact;
import com.app.jianguyu.jiangxidangjian.ui.pay.presenter.BpPartyDuePaymentPresenter;
import com.app.jianguyu.jiangxidangjian.views.custom.RoundImageView;
import com.app.jianguyu.jiangxidangjian.views.dialog.DialogHelper;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.mvp.callback.LoadCallback;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.portrait.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查找成员碎片
 */
public class SearchMemberFragment extends BaseFragment<MemberManagerPresenter> implements BpPartyDuePaymentContact.SearchDueView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based page cursor. The payment path also reads it when results arrive, to decide between
     * replacing the list and appending to it.
     */
    private int pageIndex = 1;

    private String searchKey;
    private boolean searchPayment;
    private boolean searchFlow;
    /**
     * Shows the loading state while a request runs; every result and failure path calls showNoData
     * on it.
     */
    private RecyclerEmptyHelper loadingDialog;
    @Presenter
    BpPartyDuePaymentPresenter partyDuePresenter;
    private MemberResultAdapter memberAdapter;

    /**
     * The query and flags travel as fragment arguments so that initView can read them back,
     * including after the fragment is recreated.
     */
    public static SearchMemberFragment newInstance(String searchKey,boolean searchPayment,boolean searchFlow) {
        SearchMemberFragment mFragment = new SearchMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", searchKey);
        bundle.putBoolean("searchPayment",searchPayment);
        bundle.putBoolean("searchFlow",searchFlow);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_search_member;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Without arguments, searchKey stays null and both flags stay false, which selects the
        // plain member search.
        if (getArguments() != null) {
            searchKey = getArguments().getString("searchKey");
            searchPayment = getArguments().getBoolean("searchPayment");
            searchFlow = getArguments().getBoolean("searchFlow");

        }
        // Each new view starts at the first page.
        pageIndex = 1;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        memberAdapter = new MemberResultAdapter();
        // The keyword is used to highlight matches in member names, payer names and unit names.
        memberAdapter.setKeyword(searchKey);
        recyclerView.setAdapter(memberAdapter);
        // Must exist before loadData, which calls showLoading on it.
        loadingDialog = new RecyclerEmptyHelper.Builder(getContext(), recyclerView).build();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        memberAdapter.setOnItemClickListener(this::onItemClick);
        memberAdapter.setOnItemChildClickListener(this::onItemChildClick);
        // Payment mode registers no callback here; its results arrive through showSearchResult and
        // showSearchFail.
        if(!searchPayment){
            //查找党员
            if(searchFlow){
                //查流动党员
                mPresenter.view(new LoadCallback<FlowMemberBean>() {
                    @Override
                    public void setData(boolean isRefresh, List<FlowMemberBean> result, boolean
                            hasMoreData) {
                        // Each flow-member bean is wrapped as a type-2 row. A null or empty result
                        // gives an empty list, which clears the adapter on refresh and adds
                        // nothing on load-more.
                        loadingDialog.showNoData();
                        List<MultiItemResult> datas = new ArrayList<>();
                        if (!ContextUtils.isEmpty(result)) {
                            for (FlowMemberBean beiPingData : result) {
                                datas.add(new MultiItemResult(2, beiPingData, null));
                            }
                        }
                        // A refresh replaces the list and stops the refresh indicator; a later
                        // page appends and stops the load-more indicator.
                        if (isRefresh) {
                            memberAdapter.setNewData(datas);
                            refreshLayout.finishRefresh();
                        } else {
                            memberAdapter.addData(datas);
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFail(boolean isRefresh, String tips) {
                        // A failure leaves the existing rows in place and only stops whichever
                        // indicator is running.
                        loadingDialog.showNoData();
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
            }else{
                //查询
                mPresenter.view(new LoadCallback<UserDetailBean>() {
                    @Override
                    public void setData(boolean isRefresh, List<UserDetailBean> result, boolean hasMoreData) {
                        // Same flow as the flow-member callback above, but each bean becomes a
                        // type-0 row.
                        loadingDialog.showNoData();
                        List<MultiItemResult> datas = new ArrayList<>();
                        if (!ContextUtils.isEmpty(result)) {
                            for (UserDetailBean beiPingData : result) {
                                datas.add(new MultiItemResult(0, beiPingData, null));
                            }
                        }
                        if (isRefresh) {
                            memberAdapter.setNewData(datas);
                            refreshLayout.finishRefresh();
                        } else {
                            memberAdapter.addData(datas);
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFail(boolean isRefresh, String tips) {
                        loadingDialog.showNoData();
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
            }


        }


        // Loads page 1 in whichever mode the flags selected.
        loadData();
    }

    /**
     * Pull-to-refresh restarts at page 1.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadData();
    }


    /**
     * Increments before loading so the request asks for the next page; in payment mode,
     * showSearchFail undoes this if the request fails.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        loadData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a position that has no row.
        MultiItemResult multiItemResult = (MultiItemResult) memberAdapter.getItem(position);
        if (multiItemResult == null) {
            return;
        }
        // Only member rows, types 0 and 2, open the member detail page, each with that member's id
        // read from its own bean field; payment rows do nothing on click.
        switch (multiItemResult.getItemType()) {
            case 0:
                UserDetailBean beiPingData = (UserDetailBean) multiItemResult.getData();
                ARouter.getInstance().build("/base/memberInfo")
                        .withString("userId",beiPingData.id)
                        .navigation();
                break;
            case 2:
                FlowMemberBean flowMemberBean = (FlowMemberBean) multiItemResult.getData();
                ARouter.getInstance().build("/base/memberInfo")
                        .withString("userId",flowMemberBean.userId)
                        .navigation();

                break;
            default:
                break;
        }
    }

    /**
     * Only the phone text reacts. It is registered as a child click in bindItem for types 0 and 2
     * only, so payment rows never reach this handler.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

            case R.id.tv_phone:
                MultiItemResult multiItemResult = (MultiItemResult) memberAdapter.getItem(position);
                if (multiItemResult == null) {
                    return;
                }
                switch (multiItemResult.getItemType()) {
                    case 0:
                        // Type 0 and type 2 beans keep the phone number in differently named
                        // fields.
                        UserDetailBean beiPingData = (UserDetailBean) multiItemResult.getData();
                        DialogHelper.showPhoneDialog(getActivity(),beiPingData.mobile);
                        break;
                    case 2:
                        FlowMemberBean flowMemberBean = (FlowMemberBean) multiItemResult.getData();
                        DialogHelper.showPhoneDialog(getActivity(),flowMemberBean.mobileNumber);
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    private void loadData() {
        // Shown before every request, including load-more; each result and failure path switches
        // it off.
        loadingDialog.showLoading();
        if(searchPayment){
            //查缴费
            if(pageIndex == 1){
                refreshLayout.setNoMoreData(false);
            }
            // The filter month is in yyyy-MM form, taken from the device clock at the time of the
            // call.
            String filterDate = DateFormatter.format(System.currentTimeMillis(),"yyyy-MM");
            partyDuePresenter.searchPersonalPartyPayDueList(pageIndex,BeiPingSession.getInstance().getUnitId(),filterDate,0,searchKey);
        }else{
            //查名字
            if(searchFlow){
                // Flow search sends the query under keywords, together with the fixed values
                // searchType 2 and partyType 1, scoped to the session's unit.
                Map<String, Object> params = new ArrayMap<>();
                params.put("unitId", BeiPingSession.getInstance().getUnitId());
                params.put("searchType", 2);
                params.put("partyType", 1);
                params.put("keywords", searchKey);
                //查流动党员
                mPresenter.getFlowMembers(pageIndex == 1, params);
            }else{
                // Plain member search sends the query as keyword and scopes it with parentUnitId.
                // The first argument passed to getMembers is true only for page 1.
                Map<String, Object> params = new HashMap<>(2);
                params.put("keyword", searchKey);
                params.put("parentUnitId", BeiPingSession.getInstance().getUnitId());
                mPresenter.getMembers(pageIndex == 1, params);
            }
        }

    }

    /**
     * pageIndex still holds the page that was requested, so it decides whether these records
     * replace the list or are appended.
     */
    @Override
    public void showSearchResult(BPPageResult<BpSearchPersonalPayDueInfoBean> result) {
        // An empty first page clears the list; an empty later page adds nothing and only stops
        // the running indicator.
        loadingDialog.showNoData();
        List<BpSearchPersonalPayDueInfoBean> records = result.getRecords();
        if (records == null || records.size() == 0) {
            if (pageIndex == 1) {
                memberAdapter.setNewData(new ArrayList<>());
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            return;
        }
        List<MultiItemResult> list = new ArrayList<>();
        for (BpSearchPersonalPayDueInfoBean searchPersonalPayDueInfoBean : records) {
            list.add(new MultiItemResult(1, searchPersonalPayDueInfoBean, null));
        }
        // getTotal is compared with the rows now held, and load-more is closed once they reach it.
        // For example, with total 25 and 20-row pages, page 1 leaves 20 < 25 so loading stays
        // open; page 2 brings the count to 25 and closes it.
        if (pageIndex == 1) {
            memberAdapter.setNewData(list);

            refreshLayout.finishRefresh();
            if (((MemberResultAdapter) recyclerView.getAdapter()).getData().size() >= result.getTotal()) {
                refreshLayout.setNoMoreData(true);
            }
        } else {
            memberAdapter.addData(list);
            if (((MemberResultAdapter) recyclerView.getAdapter()).getData().size() >= result.getTotal()) {
                // Stops the indicator after 300 ms, reports success and marks that no more data
                // remains.
                refreshLayout.finishLoadMore(300, true, true);
            } else {
                refreshLayout.finishLoadMore();
            }
        }

    }

    /**
     * A failed later page steps pageIndex back, so the next load-more asks for the same page
     * again; a failed first page leaves pageIndex at 1.
     */
    @Override
    public void showSearchFail(String tips) {
        loadingDialog.showNoData();
        if(pageIndex == 1){
            refreshLayout.finishRefresh();
        }else {
            pageIndex--;
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * One adapter serves all three row types; types 0 and 2 share the member layout and differ
     * only in how they are bound.
     */
    private static class MemberResultAdapter extends BaseMultiItemQuickAdapter {

        private String keyword;

        /**
         * Starts empty; rows arrive through setNewData and addData.
         */
        MemberResultAdapter() {
            super(new ArrayList<>());
            addItemType(0, R.layout.item_member_manager);
            addItemType(2, R.layout.item_member_manager);
            addItemType(1, R.layout.item_payment_record_with_post);
        }

        private void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (MultiItemResult) item);
        }

        protected void bindItem(BaseViewHolder helper, MultiItemResult item) {
            switch (item.getItemType()) {
                case 0:
                    UserDetailBean userInfo = (UserDetailBean) item.getData();
                    // Requires userInfo.detail to be non-null, because education and birthday are
                    // read from it. Age is computed from the birthday, which is parsed as
                    // yyyy-MM-dd.
                    helper.setText(R.id.tv_name, SpanUtils.highlightAll(ContextCompat.getColor(mContext, R.color.bp_color_5b8ef2), userInfo.name, keyword))
                            .setText(R.id.tv_sex, "性别：" + userInfo.sexStr)
                            .setText(R.id.tv_eud, "学历：" + userInfo.detail.educationStr)
                            .setText(R.id.tv_age, "年龄：" + DateUtils2.calculateAge(DateUtils2.parseDateOrNow(userInfo.detail.birthday, "yyyy-MM-dd")))
                            .setText(R.id.tv_phone, "联系电话：" + (TextUtils.isEmpty(userInfo.mobile) ? "" : userInfo.mobile));
                    // Type-0 rows hide the outflow-organisation line and register the phone text
                    // for child clicks.
                    helper.setGone(R.id.tv_part_from, false).addOnClickListener(R.id.tv_phone);
                    CircleImageView circleImageView = helper.getView(R.id.riv_portrait);
                    circleImageView.setUserInfo(userInfo.icon, userInfo.name, 100351 == userInfo.sex);
                    break;
                case 2:
                    FlowMemberBean flowMemberBean = (FlowMemberBean) item.getData();
                    helper.setText(R.id.tv_name, flowMemberBean.userName)
                            .setText(R.id.tv_sex, "性别：" + flowMemberBean.sex)
                            .setText(R.id.tv_eud, "学历：" + (TextUtils.isEmpty(flowMemberBean.education) ? "" : flowMemberBean.education))
                            .setText(R.id.tv_age, "年龄：" + DateUtils2.calculateAge(DateUtils2.parseDateOrNow(flowMemberBean.birthday, "yyyy-MM-dd")))
                            .setText(R.id.tv_phone, "联系电话：" + (TextUtils.isEmpty(flowMemberBean.mobileNumber) ? "" : flowMemberBean.mobileNumber))
                    .addOnClickListener(R.id.tv_phone);
                    // Only flow rows show the organisations the member left and joined.
                    helper.setText(R.id.tv_part_from, "流出党组织：" + flowMemberBean.oldUnitName)
                            .setVisible(R.id.tv_part_from, true).setVisible(R.id.tv_part_in, true)
                            .setText(R.id.tv_part_in, "流入党组织：" + flowMemberBean.newUnitName);
                    CircleImageView flowCircleImageView = helper.getView(R.id.riv_portrait);
                    // Flow beans carry sex as text, so the third argument compares it with a
                    // string instead of the numeric code used for type 0.
                    flowCircleImageView.setUserInfo(flowMemberBean.icon, flowMemberBean.userName, "男".equals(flowMemberBean.sex));
                    break;
                case 1:
                BpSearchPersonalPayDueInfoBean searchPayDueInfoBean = (BpSearchPersonalPayDueInfoBean)item.getData();
                // Prints at most two decimals with no padding: "12.50" shows as 12.5 and "100" as
                // 100. The value "--" is shown unchanged, and any other non-numeric amount throws
                // NumberFormatException from parseDouble.
                DecimalFormat df = new DecimalFormat("###.##");
                String orderMoney = "--".equals(searchPayDueInfoBean.getOrderToPay()) ? "--" :
                        df.format(Double.parseDouble(searchPayDueInfoBean.getOrderToPay()));
                // Names and unit names highlight every keyword match. A month value longer than
                // seven characters keeps only its first seven, so a yyyy-MM-dd value shows as
                // yyyy-MM.
                helper.setText(R.id.tv_name, SpanUtils.highlightAll(ContextCompat.getColor(mContext, R.color.bp_color_5b8ef2),
                        searchPayDueInfoBean.getUserName(), keyword))
                        .setText(R.id.tv_date, searchPayDueInfoBean.getPayToMonth().length() > 7 ?
                                searchPayDueInfoBean.getPayToMonth().substring(0, 7) : searchPayDueInfoBean.getPayToMonth())
                        .setText(R.id.tv_pay_num, orderMoney + "元")
                        .setText(R.id.tv_unit, SpanUtils.highlightAll(ContextCompat.getColor(mContext, R.color.bp_color_5b8ef2),
                                searchPayDueInfoBean.getUnitName(), keyword))
                        .setText(R.id.tv_phone, searchPayDueInfoBean.getMobileNumber());
                RoundImageView roundImageView = helper.getView(R.id.iv_icon);
                // Payment rows pass an empty icon path, so only the name is given to the avatar
                // view.
                roundImageView.setUserInfo("", searchPayDueInfoBean.getUserName(), true);
                break;

                default:
                    break;
            }
        }
    }

}
