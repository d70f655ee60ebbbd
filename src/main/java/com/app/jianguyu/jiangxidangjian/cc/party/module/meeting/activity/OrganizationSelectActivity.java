/*
 * Searches organizations by name and returns the chosen one to the calling screen. getData passes
 * the keyword to the presenter, which answers through searchUnitSuc or searchUnitFail. With a
 * unitId, the search is limited to that unit, and the list loads when the screen opens and again
 * when the search is cleared. Without a unitId, nothing is queried until the user types.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.app.jianguyu.jiangxidangjian.bean.party.UnitBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.OrganizationJoinContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.OrganizationJoinPresenter;
import com.app.jianguyu.jiangxidangjian.util.text.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;

import java.util.List;

@Route(path = "/party/OrganizationSelect")
public class OrganizationSelectActivity extends BaseActivity<OrganizationJoinPresenter> implements OrganizationJoinContact.UnitSearchView {

    /**
     * Both fields are filled from intent extras of the same names by the ARouter injection in
     * initView. A missing extra leaves the field null.
     */
    @Autowired
    String title;
    @Autowired
    String unitId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Adapter mAdapter;
    private RecyclerEmptyHelper emptyView;

    @Override
    public int setLayoutID() {
        return R.layout.activity_organization_select;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection has to happen before title and unitId are read on the lines below.
        ARouter.getInstance().inject(this);
        // An empty or missing title falls back to the default heading. The same test chooses which
        // message the empty-state helper shows.
        tvTitle.setText(TextUtils.isEmpty(title) ? "挂靠组织" : title);
        tvConfirm.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(OrganizationSelectActivity.this));
        mAdapter = new Adapter();
        recyclerView.setAdapter(mAdapter);
        emptyView = new RecyclerEmptyHelper.Builder(OrganizationSelectActivity.this, recyclerView)
                .setLoadingText(TextUtils.isEmpty(title) ? "搜索不到结果，抱歉，该组织暂未入驻系统内，若该组织入驻后，我们将第一时间通知您！您也可以联系我们，联系电话：123456789" : "没有找到相关组织")
                .setNoDataIcon(R.drawable.ic_empty_search)
                .setRetryListener(view -> {
                    emptyView.showLoading();
                    getData(tvSearch.getText().toString());
                }).build();
        // Return the chosen unit to the caller
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // Tapping a row puts its UnitBean under "unit" with RESULT_OK and closes the screen.
            intent.putExtra("unit", mAdapter.getItem(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        // RxTextView.textChanges emits the current text once on subscribe, so this handler also
        // runs at start with an empty keyword. That run hides the clear icon and queries nothing.
        // Each non-empty change stores the keyword for highlighting and starts a new search.
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(tvSearch)
                .subscribe((keywords) -> {
                    String keyword = tvSearch.getText().toString();
                    ivClearSearch.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
                    mAdapter.searchKeyword = keyword;
                    if (!TextUtils.isEmpty(keyword)) {
                        emptyView.showLoading();
                        getData(keyword);
                    }
                });
        if (!TextUtils.isEmpty(unitId)) {
            emptyView.showLoading();
            getData("");
        }
    }

    /**
     * Without unitId, findDZBUnitByName gets the keyword alone; with unitId, findUnitByName gets
     * both.
     */
    public void getData(String keyword) {
        if (TextUtils.isEmpty(unitId)) {
            mPresenter.findDZBUnitByName(keyword);
        } else {
            mPresenter.findUnitByName(keyword, unitId);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_clear_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_clear_search) {
            // Setting empty text also fires the text watcher, which hides this icon and clears the
            // highlight keyword. Only the scoped case then reloads.
            tvSearch.setText("");
            if (!TextUtils.isEmpty(unitId)) {
                emptyView.showLoading();
                getData("");
            }
        }
    }

    @Override
    public void searchUnitSuc(List<UnitBean> units) {
        // On an empty result the adapter keeps its previous rows, and only the no-data state is
        // shown.
        if (ContextUtils.isEmpty(units)) {
            emptyView.showNoData();
        } else {
            mAdapter.setNewData(units);
        }
    }

    @Override
    public void searchUnitFail(String msg) {
        emptyView.showFailure();
    }

    public static class Adapter extends BaseQuickAdapter<UnitBean, BaseViewHolder> {
        /**
         * Written by the activity's text watcher. Only rows bound after a change pick up the new
         * keyword.
         */
        private String searchKeyword;

        public Adapter() {
            super(R.layout.item_organization_select);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, UnitBean item) {
            bindItem(viewHolder, item);
        }

        protected void bindItem(BaseViewHolder holder, UnitBean item) {
            // Html.fromHtml turns the name's markup into plain text, so "<b>First</b> Branch"
            // becomes "First Branch". That text, searchKeyword and the accent color then go to
            // SpanUtils.highlightKeywords.
            holder.setText(R.id.tv_organ_name, SpanUtils.highlightKeywords(mContext, mContext.getResources().getColor(R.color.bp_color_5b8ef2),
                    new SpannableStringBuilder(Html.fromHtml(item.getName())).toString(),
                    searchKeyword));
        }
    }

}
