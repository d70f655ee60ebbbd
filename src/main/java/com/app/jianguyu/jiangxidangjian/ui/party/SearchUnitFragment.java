/*
 * Lists the units whose names match a search key, with the key highlighted in each name.
 * newInstance stores the key and a payment flag as arguments. initView reads them back, sets up
 * the adapter and a loading helper over the list, then calls loadUnits. loadUnits asks the
 * community service for units matching the key under the session's unit id and hands the result to
 * the adapter. Tapping a unit's name or icon opens member management, or dues payment when the
 * flag is set. Tapping the expand icon switches the row between a two-line name and the full name.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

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

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.SearchUnitBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.pay.PartyDuesPaymentActivity;
import com.app.jianguyu.jiangxidangjian.ui.pay.presenter.BpPartyDuePaymentPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;

import java.util.List;

public class SearchUnitFragment extends BaseFragment<BpPartyDuePaymentPresenter> {

    /**
     * Holds the fetched units; each click handler reads its items and loadUnits replaces its data.
     */
    private SearchUnitAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set only from the fragment arguments in initView; it is both the query text and the
     * highlight key.
     */
    private String searchKey;
    /**
     * Picks the screen a tapped unit opens: dues payment when true, member management when false.
     */
    private boolean searchPayment;
    /**
     * Built in initView before loadUnits runs, because loadUnits calls showLoading on it straight
     * away.
     */
    private RecyclerEmptyHelper loadingDialog;

    /**
     * The key and flag go into the arguments bundle so initView can read them back under the same
     * two keys.
     */
    public static SearchUnitFragment newInstance(String searchKey, boolean searchPayment) {
        SearchUnitFragment fragment = new SearchUnitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", searchKey);
        bundle.putBoolean("searchPayment", searchPayment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_search_unit;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Without arguments, searchKey stays null and searchPayment stays false.
        if (getArguments() != null) {
            searchKey = getArguments().getString("searchKey");
            searchPayment = getArguments().getBoolean("searchPayment");
        }
        adapter = new SearchUnitAdapter();
        // The key is stored on the adapter before any data arrives, so every bound row is
        // highlighted with it.
        adapter.setSearchKey(searchKey);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        loadingDialog = new RecyclerEmptyHelper.Builder(getContext(), recyclerView).build();
        loadUnits();
    }

    /**
     * Reads the item through the fragment's own adapter field, not the callback parameter; a null
     * item (no row at that position) ends the handler.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SearchUnitBean unit = this.adapter.getItem(position);
        if (unit == null) return;
        switch (view.getId()) {
            case R.id.iv_expand:
                // Flips the item's expand flag, so the state lives on the bean and survives
                // rebinding.
                if (!unit.isExpand()) {
                    unit.setExpand(true);
                } else {
                    unit.setExpand(false);
                }
                // Rebinding only this row makes bindItem apply the new line limit and icon.
                this.adapter.notifyItemChanged(position);
                break;
            case R.id.tv_unit_name:
            case R.id.iv_unit:
                // Both targets get the same unitName and unitId extras; only the activity class
                // differs.
                if (!searchPayment) {
                    Intent intent = new Intent(getActivity(), MemberManageActivity.class);
                    intent.putExtra("unitName", unit.getName());
                    intent.putExtra("unitId", unit.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), PartyDuesPaymentActivity.class);
                    intent.putExtra("unitName", unit.getName());
                    intent.putExtra("unitId", unit.getId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Binds each unit row: the highlighted name, click targets for name, icon and expand icon, and
     * the collapsed or expanded layout.
     */
    private static class SearchUnitAdapter extends BaseQuickAdapter<SearchUnitBean, BaseViewHolder> {

        private String searchKey;

        SearchUnitAdapter() {
            super(R.layout.item_search_unit);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchUnitBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, SearchUnitBean item) {
            // Registering these three child clicks is what routes taps to the fragment's
            // onItemChildClick.
            helper.setText(R.id.tv_unit_name, SpanUtils.highlightAll(ContextCompat.getColor(mContext, R.color.bp_color_5b8ef2), item.getName(), searchKey))
                    .addOnClickListener(R.id.tv_unit_name)
                    .addOnClickListener(R.id.iv_unit)
                    .addOnClickListener(R.id.iv_expand);
            ImageView iv = helper.getView(R.id.iv_expand);
            TextView tv = helper.getView(R.id.tv_unit_name);
            // Expanded rows show the whole name with no ellipsis; collapsed rows stop at two lines
            // and end with an ellipsis.
            if (item.isExpand()) {
                iv.setImageResource(R.drawable.square_up);
                tv.setMaxLines(Integer.MAX_VALUE);
                tv.setEllipsize(null);
            } else {
                iv.setImageResource(R.drawable.square_down);
                tv.setMaxLines(2);
                tv.setEllipsize(TextUtils.TruncateAt.END);
            }
            // When collapsed, the expand icon is only shown if the name is actually truncated
            tv.post(new Runnable() {
                @Override
                public void run() {
                    // An expanded row always shows the icon, so it can be collapsed again.
                    if (item.isExpand()) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the icon's space, so the row layout
                        // does not shift when it appears.
                        iv.setVisibility(View.INVISIBLE);
                        // The layout can be null if the text has not been laid out yet; the icon
                        // then stays hidden.
                        Layout layout = tv.getLayout();
                        if (layout != null) {
                            int lineCount = layout.getLineCount();
                            if (layout.getLineCount() > 0) {
                                // An ellipsis on the last visible line means the name was cut off.
                                // For example, a name needing three lines, shown in two, has
                                // ellipsis characters on line index 1, so the icon is shown.
                                if (layout.getEllipsisCount(lineCount - 1) > 0) {
                                    iv.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            });
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }
    }

    /**
     * Both branches send the same findUnitByName request, scoped to the session's unit id and
     * filtered by searchKey.
     */
    private void loadUnits() {
        loadingDialog.showLoading();
        if (!searchPayment) {
            subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).findUnitByName(BeiPingSession.getInstance().getUnitId(), searchKey), new HttpSubscriber2<List<SearchUnitBean>>() {
                @Override
                public void onFail(Throwable throwable) {
                    // On failure, the helper switches from loading to the no-data state and the
                    // list keeps whatever it held.
                    loadingDialog.showNoData();
                }

                @Override
                public void onSuccess(List<SearchUnitBean> data) {
                    onUnitsLoaded(data);
                }

                void onUnitsLoaded(List<SearchUnitBean> data) {
                    // Leaves the loading state, then setNewData replaces the whole list with the
                    // response.
                    loadingDialog.showNoData();
                    adapter.setNewData(data);
                }
            });
        } else {
            subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).findUnitByName(BeiPingSession.getInstance().getUnitId(), searchKey), new HttpSubscriber2<List<SearchUnitBean>>() {
                @Override
                public void onFail(Throwable throwable) {
                    loadingDialog.showNoData();
                }

                @Override
                public void onSuccess(List<SearchUnitBean> data) {
                    onUnitsLoaded(data);
                }

                void onUnitsLoaded(List<SearchUnitBean> data) {
                    loadingDialog.showNoData();
                    adapter.setNewData(data);
                }
            });
        }
    }
}
