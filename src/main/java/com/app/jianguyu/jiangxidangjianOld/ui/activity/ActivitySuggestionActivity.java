/*
 * Lists activity suggestions in editable rows; each row writes its text back into its own bean.
 * initView sets up the list, the divider and an empty-state helper whose retry calls initData.
 * initData shows loading and asks the presenter, which answers through setData or onFail. An empty
 * result shows the no-data state, and a non-empty one adds a header and the rows.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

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
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivitySuggestBean;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.contract.BaseContractView;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.presenter.ActivitySuggestionPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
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

/**
 * The Route path registers this screen with ARouter so it can be opened by that path.
 */
@Refresh
@Route(path = "/old/activitySuggestion")
public class ActivitySuggestionActivity extends BaseActivity implements BaseContractView, RefreshView<ActivitySuggestBean> {

    @Presenter
    ActivitySuggestionPresenter mPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rtv_confirm)
    TextView rtvConfirm;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;

    private Adapter mAdapter;
    private RecyclerEmptyHelper emptyView;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_activity_suggestion;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("填写意见");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter();
        recyclerView.setAdapter(mAdapter);
        // The 15dp divider height is converted to pixels once and captured by the decoration.
        int height = DensityUtils.dp2px(this, 15);
        recyclerView.addItemDecoration(new DrawableDividerItemDecoration(this, com.app.jianguyu.jiangxidangjian.R.drawable.old_bg_recycler_item_decoration) {

            @Override
            public int getDividerHeight() {
                return height;
            }

            @Override
            protected boolean shouldDrawDividerAt(int index) {
                // A divider is drawn after every item, with no index skipped.
                return true;
            }
        });
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setNoDataIcon(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_empty)
                .setFailureIcon(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_empty)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry re-runs the whole load, including the loading state.
                        initData();
                    }
                }).build();
    }

    @Override
    public void initData() {
        // The loading state stays until setData or onFail replaces it.
        emptyView.showLoading();
        mPresenter.getActivitySuggestion();
    }

    @OnClick(com.netease.nim.uikit.R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setData(boolean isRefresh, List<ActivitySuggestBean> results, boolean isTotalPage) {
        // Null and empty results both end in the no-data state, and the adapter is left untouched.
        if (ContextUtils.isEmpty(results)) {
            emptyView.showNoData();
        } else {
            mAdapter.setHeaderView(View.inflate(this, com.app.jianguyu.jiangxidangjian.R.layout.olditem_act_suggestion_header, null));
            mAdapter.setNewData(results);
        }

    }

    @Override
    public void onFail(boolean isRefresh, String msg) {
        emptyView.showFailure();
    }

    /**
     * Static, so rows hold no reference to the activity; each row is one ActivitySuggestBean.
     */
    public static class Adapter extends BaseQuickAdapter<ActivitySuggestBean, BaseViewHolder> {

        public Adapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_act_suggestion, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivitySuggestBean activitySuggestBean) {
            bindSuggestion(helper, activitySuggestBean);
        }

        /**
         * A new focus listener is set on each bind, so a recycled field writes back to the bean it
         * currently shows. Content is updated only when the field loses focus, so a field that
         * still has focus keeps its newest text out of the bean.
         */
        protected void bindSuggestion(BaseViewHolder holder, final ActivitySuggestBean suggestion) {
            final EditText suggestEdit = holder.getView(com.app.jianguyu.jiangxidangjian.R.id.et_suggest);
            // Write the edited text back to the bean when the field loses focus
            suggestEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        suggestion.content = suggestEdit.getText().toString();
                    }
                }
            });
            String content = suggestion.content;
            // Null or empty content sets an empty string, which clears text left over from a
            // recycled row.
            suggestEdit.setText(TextUtils.isEmpty(content) ? "" : content);
        }
    }
}
