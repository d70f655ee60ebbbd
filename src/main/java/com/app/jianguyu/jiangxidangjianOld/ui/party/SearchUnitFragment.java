/*
 * Lists the units that match a search key and opens a unit's detail screen when it is tapped. A
 * payment flag chooses both which endpoint is queried and which activity opens. newInstance packs
 * the key and the flag into the arguments. initView reads them back, builds the adapter and click
 * handling, creates the empty-state helper, and only then calls loadUnits. The payment branch
 * converts its response into SearchUnitBean items, so both branches feed the same adapter. Each
 * row's expanded or collapsed state lives on its bean and is re-applied in bindItem on every bind.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjianOld.bean.party.SearchUnitBean;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDueUnitInfoBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.PartyDuesPaymentActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchUnitFragment extends BaseFragment {
    /**
     * Sent as the query parameter and also given to the adapter as the highlight keyword.
     */
    private String searchKey;
    /**
     * When true, the dues endpoint is queried and taps open PartyDuesPaymentActivity; when false,
     * the unit permission endpoint is used and taps open MemberManageActivity.
     */
    private boolean searchPayment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SearchUnitAdapter adapter;
    private RecyclerEmptyHelper stateHelper;

    /**
     * The argument keys written here must match the ones read in initView, because the arguments
     * are the only way these values reach the fragment.
     */
    public static SearchUnitFragment newInstance(String searchKey, boolean searchPayment) {
        SearchUnitFragment fragment = new SearchUnitFragment();
        Bundle args = new Bundle();
        args.putString("searchKey", searchKey);
        args.putBoolean("searchPayment", searchPayment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // With no arguments, searchKey stays null and searchPayment stays false, so the
        // non-payment endpoint is called with a null key.
        if(getArguments()!=null){
            searchKey=getArguments().getString("searchKey");
            searchPayment=getArguments().getBoolean("searchPayment");
        }

        adapter=new SearchUnitAdapter();
        // Must be set before data arrives, since bindItem reads the keyword on every bind.
        adapter.setKeyword(searchKey);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchUnitBean unit = (SearchUnitBean)SearchUnitFragment.this.adapter.getItem(position);
                if (unit != null) {
                    switch (view.getId()) {
                        case com.app.jianguyu.jiangxidangjian.R.id.iv_expand:
                            // The flag is stored on the bean itself, so it survives row recycling
                            // until setNewData replaces the list.
                            if (!unit.isExpand()) {
                                unit.setExpand(true);
                            } else {
                                unit.setExpand(false);
                            }

                            // Rebinding just this row makes bindItem re-apply the max lines,
                            // ellipsis and arrow icon for the new state.
                            SearchUnitFragment.this.adapter.notifyItemChanged(position);
                            return;
                        case com.app.jianguyu.jiangxidangjian.R.id.iv_unit:
                        case com.gtlm.app.comm.R.id.tv_unit_name:

                            // Only this branch sends permissionId. Beans built in the payment
                            // branch get only their id and name set.
                            if(!searchPayment){
                                Intent intent = new Intent(SearchUnitFragment.this.getActivity(), MemberManageActivity.class);
                                intent.putExtra("unitName", unit.getUnitName());
                                intent.putExtra("permissionId", unit.getPermissionId());
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(SearchUnitFragment.this.getActivity(), PartyDuesPaymentActivity.class);
                                intent.putExtra("unitName",unit.getUnitName());
                                intent.putExtra("unitId",unit.getUnitId());
                                startActivity(intent);
                            }

                            break;
                    }

                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Wraps recyclerView so that loading and no-data states can be shown over it.
        stateHelper = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                .setFullScreen(false)
                .build();
        // Must run last, because loadUnits uses stateHelper and the adapter built above.
        loadUnits();
    }


    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_search_unit;
    }

    private void loadUnits() {
        // Every outcome below calls showNoData, which ends this loading state. On success it is
        // called just before the data is set.
        stateHelper.showLoading();
        if(!searchPayment){
            subscribeOn(RetrofitClient.getInstance().getOfficeInterface().listTrUnitLikePermission(searchKey), new HttpSubscriber<List<SearchUnitBean>>(getActivity()) {
                @Override
                public void onSuccess(List<SearchUnitBean> result) {
                    onUnitsLoaded((List<SearchUnitBean>)result);
                }

                @Override
                public void onFail(Throwable t) {
                    stateHelper.showNoData();
                }

                void onUnitsLoaded(List<SearchUnitBean> units) {
                    stateHelper.showNoData();
                    adapter.setNewData(units);
                }
            });
        }else{
            // Scoped to the unit of the current session; the numeric arguments and "unit" are
            // passed exactly as written.
            subscribeOn(RetrofitClient.getInstance().getHttpInterface().getUnitPartyPayDueList(UserSessionManager.getInstance().getUnitId(), searchKey, 10, 10, "unit"), new HttpSubscriber<PayDueUnitInfoBean>(getActivity()) {
                @Override
                public void onSuccess(PayDueUnitInfoBean result) {
                    onPayDueLoaded((PayDueUnitInfoBean)result);
                }

                @Override
                public void onFail(Throwable t) {
                    stateHelper.showNoData();
                }

                void onPayDueLoaded(PayDueUnitInfoBean payDueUnitInfoBean) {
                    stateHelper.showNoData();
                    List<SearchUnitBean> units = new ArrayList<>();

                    // A null list still produces an empty list, so the adapter is cleared rather
                    // than left with old results.
                    if (payDueUnitInfoBean.getList() != null) {
                        for (PayDueUnitInfoBean.ListBean unitBean : payDueUnitInfoBean.getList()) {
                            // Only the id and name are copied; expand is left at the bean's
                            // default.
                            SearchUnitBean unit = new SearchUnitBean();
                            unit.setUnitId(unitBean.getUnitId());
                            unit.setUnitName(unitBean.getUnitName());
                            units.add(unit);
                        }
                    }

                    adapter.setNewData(units);
                }
            });
        }

    }

    /**
     * A raw adapter: convert casts every item to SearchUnitBean, so only that type may be put into
     * it.
     */
    private static class SearchUnitAdapter extends BaseQuickAdapter {

        private String keyword;

        SearchUnitAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_search_unit);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindItem(holder, (SearchUnitBean) item);
        }

        protected void bindItem(BaseViewHolder holder, final SearchUnitBean unit) {
            // highlightAll colours occurrences of the keyword within the unit name.
            holder.setText(com.gtlm.app.comm.R.id.tv_unit_name, SpanUtils.highlightAll(ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color
                            .newPrimary_color),
                    unit.getUnitName(),
                    keyword))
                    .addOnClickListener(com.gtlm.app.comm.R.id.tv_unit_name)
                    .addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.iv_unit)
                    .addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.iv_expand)
            ;

            final ImageView expandView = (ImageView)holder.getView(com.app.jianguyu.jiangxidangjian.R.id.iv_expand);
            final TextView nameView = (TextView)holder.getView(com.gtlm.app.comm.R.id.tv_unit_name);
            if (unit.isExpand()) {
                expandView.setImageResource(com.app.jianguyu.jiangxidangjian.R.drawable.old_square_up);
                // Integer.MAX_VALUE lines means no limit, so the whole name shows when expanded.
                nameView.setMaxLines(2147483647);
                nameView.setEllipsize((TextUtils.TruncateAt)null);
            } else {
                expandView.setImageResource(com.app.jianguyu.jiangxidangjian.R.drawable.old_square_down);
                nameView.setMaxLines(2);
                nameView.setEllipsize(TextUtils.TruncateAt.END);
            }

            // The expand arrow is shown only when expanded or when the collapsed name is truncated
            nameView.post(new Runnable() {
                // Posting defers this check until after layout, so getLayout reflects the max
                // lines just set.
                public void run() {
                    if (unit.isExpand()) {
                        expandView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the arrow's space, so the row does not
                        // shift when it appears.
                        expandView.setVisibility(View.INVISIBLE);
                        // If the view has no layout yet, the arrow stays hidden.
                        Layout layout = nameView.getLayout();
                        if (layout != null) {
                            int lineCount = layout.getLineCount();
                            // Ellipsis is checked on the last laid-out line. For example, a
                            // three-line name capped at 2 lines has ellipsized characters on line
                            // index 1, so the arrow is shown.
                            if (layout.getLineCount() > 0 && layout.getEllipsisCount(lineCount - 1) > 0) {
                                expandView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            });
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
