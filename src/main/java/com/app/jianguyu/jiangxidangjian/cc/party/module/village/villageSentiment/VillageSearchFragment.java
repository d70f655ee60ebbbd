/*
 * Searches areas by name under a unit and shows the matches in a paged list. The search key, the
 * confirm button, pull-to-refresh and load-more all lead into initData. There, the isRefresh flag
 * decides whether a new keyword is read from the box before the presenter is asked for a page. The
 * presenter answers through setData or onFail, and both hand the page to PagingHelper. Tapping a
 * row navigates by ARouter to a statistics page, a village list or the village sentiment screen,
 * depending on the from argument and the area level.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.AreaBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.area.AreaContact;
import com.app.jianguyu.jiangxidangjian.common.area.AreaPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.util.text.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.mvp.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

public class VillageSearchFragment extends BaseFragment<AreaPresenter> implements AreaContact.AreaPageView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;


    /**
     * Rows bind AreaBean items; the title highlights the current keyword, and from together with
     * item.level sets the flags for tv_val and ll_down.
     */
    private BaseQuickAdapter<AreaBean, BaseViewHolder> adapter;
    @Autowired
    String unitId;
    @Autowired
    String from;

    private PagingHelper<AreaBean> pageHelper;
    /**
     * True for a first page or a new search, false for load-more; initData reads it, so every
     * caller sets it right before calling initData.
     */
    private boolean isRefresh = true;

    /**
     * Keyword of the current query, also used for highlighting; it only changes on refresh, so
     * load-more keeps querying the same text even if the box was edited since.
     */
    private String keyword = "";

    @Override
    public int setLayoutID() {
        return R.layout.fragment_train_search;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // An empty or missing unitId argument falls back to the session's unit.
        unitId = TextUtils.isEmpty(unitId) ? BeiPingSession.getInstance().getUnitId() : unitId;
        // Every text change, including the clear button's setText(""), re-evaluates the clear
        // icon's visibility.
        addSubscription(RxTextView.textChanges(etSearch).subscribe(this::updateClearVisibility));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.item_base_entry_arrow) {
            @Override
            protected void convert(BaseViewHolder helper, AreaBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, AreaBean item) {
                String name = item.name;
                // Highlighting happens only after a non-empty keyword was searched. tv_val and
                // ll_down always get opposite flags: for from = "villageStatistics" with level 3,
                // tv_val gets false and ll_down true; for level 5, or any other from, tv_val gets
                // true and ll_down false.
                helper.setText(R.id.tv_title, TextUtils.isEmpty(keyword) ? item.name : SpanUtils.highlightKeywords(mContext, mContext.getResources().getColor(R.color.bp_color_5b8ef2), name, keyword))
                        .setGone(R.id.tv_val, !"villageStatistics".equals(from) || item.level == 5)
                        .setGone(R.id.ll_down, "villageStatistics".equals(from) && item.level != 5)
                        .addOnClickListener(R.id.ll_down);
            }
        };
        recyclerView.setAdapter(adapter);

        // PagingHelper ties refreshLayout, the list and the adapter together; setData and onFail
        // forward the presenter's results to it.
        pageHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        etSearch.setOnEditorActionListener(this::onEditorAction);
    }

    private void updateClearVisibility(CharSequence s) {
        ivClearSearch.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        initData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        initData();
    }

    /**
     * In statistics mode every row opens the statistics page with its id and code. Otherwise
     * levels below 5 drill into the village list, and level 5 or above opens the sentiment screen
     * with its id and name.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AreaBean item = this.adapter.getItem(position);
        if (item != null) {
            if ("villageStatistics".equals(from)) {
                ARouter.getInstance().build("/party/VillageStatistics").withString("areaId", item.id).withString("areaCode", item.code).navigation();
            } else if (item.level < 5) {
                openVillageList(item);
            } else
                ARouter.getInstance().build("/party/villageSentiment").withString("areaId", item.id).withString("areaName", item.name).navigation(getActivity());
        }
    }

    /**
     * ll_down is the only child view given a click listener in bindItem, so a child click always
     * opens the village list.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AreaBean item = this.adapter.getItem(position);
        openVillageList(item);
    }

    /**
     * Either the IME search action or an Enter key event starts a new search; returning true
     * consumes it, and false leaves other actions to the editor.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            isRefresh = true;
            initData();
            return true;
        }
        return false;
    }

    /**
     * Passes from on, so the list screen receives the same mode value this fragment was opened
     * with.
     */
    private void openVillageList(AreaBean AreaBean) {
        ARouter.getInstance().build("/party/villageList")
                .withParcelable("area", AreaBean)
                .withString("from", from)
                .navigation(getActivity());
    }

    @Override
    public void initData() {
        // Only a refresh re-reads the box, so page 2 of a load-more matches page 1.
        if (isRefresh) {
            keyword = etSearch.getText().toString();
        }
        // An empty keyword sends no request. Instead the list is emptied and the placeholder
        // cleared, so clearing the box and pressing search shows a blank list rather than every
        // area.
        if (!TextUtils.isEmpty(keyword)){
            pageHelper.resetState();
            // Sends unitId as unitIdWithChildren, aliasNotNull as true and the keyword as name,
            // together with the isRefresh flag.
            mPresenter.getAreaInfoPage(isRefresh, RequestParams.create()
                    .put("unitIdWithChildren", unitId)
                    .put("aliasNotNull", true)
                    .put("name", keyword)
                    .getParams());
        } else {
            adapter.setNewData(new ArrayList<>(0));
            pageHelper.getPlaceholder().clear();
        }
    }

    @OnClick({R.id.icon_back, R.id.iv_clear_search, R.id.tv_search_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back://退出
                // The horizontal animator is set before pop so that it applies to this exit.
                setFragmentAnimator(new DefaultHorizontalAnimator());
                pop();
                break;
            case R.id.iv_clear_search:
                etSearch.setText("");
                break;
            case R.id.tv_search_confirm:
                isRefresh = true;
                initData();
                break;
        }
    }

    /**
     * The back key pops this fragment and returns true, so the press is not handled further.
     */
    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    @Override
    public void setData(boolean isRefresh, List<AreaBean> villageBeans, boolean hasNext) {
        pageHelper.setData(isRefresh, villageBeans, hasNext);
    }

    @Override
    public void onFail(boolean isRefresh, String fail) {
        pageHelper.onFail(isRefresh, fail);
    }
}
