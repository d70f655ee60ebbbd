/*
 * Shows a list of suggestion items loaded through the presenter and lets the user type a
 * suggestion into each row. initView builds the list, its dividers and an empty-state helper.
 * initData shows loading and asks the presenter for data. The presenter answers through setData or
 * onFail, which either shows the no-data or failure state, or adds a header and fills the adapter.
 * Text typed into a row is copied back into that row's bean when the field loses focus, so the
 * bean list holds the user's edits.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.activity.ActivitySuggestBean;
import com.app.jianguyu.jiangxidangjian.ui.activity.constact.BaseContactView;
import com.app.jianguyu.jiangxidangjian.ui.activity.presenter.ActivitySuggestionPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.mvp.RefreshView;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.recycler.DrawableDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

// 活动意见填写
@Refresh
@Route(path = "/base/activitySuggestion")
public class ActivitySuggestionActivity extends BaseActivity implements BaseContactView, RefreshView<ActivitySuggestBean> {

    /**
     * Injected through the annotation; initData calls getActivitySuggestion on it, and results
     * come back through setData or onFail.
     */
    @Presenter
    ActivitySuggestionPresenter mPresenter;

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.rtv_confirm)
    TextView rtvConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Both are created in initView; initData and the data callbacks dereference them, so they
     * depend on initView having run first.
     */
    private Adapter mAdapter;
    private RecyclerEmptyHelper emptyView;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("填写意见");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter();
        recyclerView.setAdapter(mAdapter);
        // Converted once from 15 dp to pixels and captured by the anonymous decoration, so at a
        // density of 2.0 every gap is 30 px.
        final int dividerHeight = DensityUtils.dpToPx(this, 15.0F);
        recyclerView.addItemDecoration(new DrawableDividerItemDecoration(this, R.drawable.bg_recycler_item_decoration) {
            @Override
            public int getDividerHeight() {
                return dividerHeight;
            }

            // Returning true for every position puts a divider under each row, the header
            // included.
            @Override
            protected boolean shouldDrawDividerAt(int viewHolderPos) {
                return true;
            }
        });
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setFailureIcon(R.drawable.ic_empty_fail)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                })
                .build();
    }

    @Override
    public void initData() {
        emptyView.showLoading();
        mPresenter.getActivitySuggestion();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setData(boolean isLoadMore, List<ActivitySuggestBean> datas, boolean isRefresh) {
        // When the helper reports no items, the no-data state replaces the list and the adapter is
        // left as it was.
        if (ContextUtils.isEmpty(datas)) {
            emptyView.showNoData();
        } else {
            // Inflated with no parent, so the header takes its layout parameters from the adapter
            // when it is attached.
            mAdapter.setHeaderView(View.inflate(this, R.layout.item_act_suggestion_header, null));
            // Replaces the whole row list on every call, whatever the load-more and refresh flags
            // say.
            mAdapter.setNewData(datas);
        }
    }

    @Override
    public void onFail(boolean isRefresh, String msg) {
        // Shows the failure state with the configured icon; its retry click leads back to
        // initData.
        emptyView.showFailure();
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_activity_suggestion;
    }

    /**
     * One row per bean, using the item_act_suggestion layout; it starts from an empty mutable
     * list.
     */
    public static class Adapter extends BaseQuickAdapter<ActivitySuggestBean, BaseViewHolder> {
        public Adapter() {
            super(R.layout.item_act_suggestion, new ArrayList<ActivitySuggestBean>());
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ActivitySuggestBean item) {
            // Rows are recycled, so the focus listener is attached again on every bind and
            // captures the bean for the current position.
            final EditText etSuggest = helper.getView(R.id.et_suggest);
            etSuggest.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The text reaches the bean only when focus leaves the field; text in a field
                    // that still has focus is not yet in the bean.
                    if (!hasFocus) {
                        item.content = etSuggest.getText().toString();
                    }
                }
            });
            // Set after the listener is attached; a null or empty content becomes "", so a
            // recycled row does not keep the previous bean's text.
            etSuggest.setText(TextUtils.isEmpty(item.content) ? "" : item.content);
        }
    }
}
