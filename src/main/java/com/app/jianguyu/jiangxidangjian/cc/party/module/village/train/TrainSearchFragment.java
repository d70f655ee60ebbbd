/*
 * This is a search screen for training records. A keyword is submitted by the keyboard's search
 * action, the Enter key or the confirm button, and results load page by page through the presenter
 * into the list screen's adapter. Every trigger, including pull-to-refresh and load-more, sets
 * isRefresh and then calls initData. That flag decides whether the first page is fetched with the
 * field's text or the next page with the keyword last searched. The presenter answers through
 * setData or onFail, and both hand off to the paging helper. initView must run before any trigger,
 * because it creates the adapter and the helper.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.train.TrainBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.TrainContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.TrainPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.evverio.component.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

/**
 * 培训搜索页面
 */
public class TrainSearchFragment extends BaseFragment<TrainPresenter> implements TrainContact.TrainListView {
    /**
     * Ties the refresh layout, list and adapter together, and every presenter result passes
     * through it.
     */
    private PagingHelper<TrainBean> loadHelper;
    private TrainListActivity.Adapter adapter;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Autowired
    String unitId;
    @Autowired
    boolean self;
    /**
     * True for a new search or a refresh and false for load-more. Each trigger sets it just before
     * calling initData.
     */
    private boolean isRefresh = true;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_train_search;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection fills unitId and self from the arguments first, so the next line can replace a
        // null or empty unit id with the session's unit.
        ARouter.getInstance().inject(this);
        unitId = TextUtils.isEmpty(unitId) ? BeiPingSession.getInstance().getUnitId() : unitId;
        // RxTextView emits the current text on subscribe and then every change, so the clear icon
        // starts out correct and stays in step.
        addSubscription(RxTextView.textChanges(etSearch).subscribe(this::updateClearButton));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's keyword field records the keyword last searched, which initData reads back
        // when loading a further page.
        adapter = new TrainListActivity.Adapter();
        recyclerView.setAdapter(adapter);

        loadHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setOnItemClickListener(this::onItemClick);

        etSearch.setOnEditorActionListener(this::onEditorAction);
    }

    private void updateClearButton(CharSequence seq) {
        ivClearSearch.setVisibility(TextUtils.isEmpty(seq) ? View.GONE : View.VISIBLE);
    }

    private void onRefresh(RefreshLayout layout) {
        isRefresh = true;
        initData();
    }

    private void onLoadMore(RefreshLayout layout) {
        isRefresh = false;
        initData();
    }

    /**
     * Opens the detail route with the tapped item's id. A null item is skipped.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
        TrainBean bean = adapter.getItem(position);
        if (bean != null) {
            ARouter.getInstance().build("/party/TrainDetail")
                    .withString("id", bean.id)
                    .navigation();
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A keyboard search action and an Enter key event both start a fresh search. The event is
        // null when only the action id is sent, so it is checked before use. Returning true
        // consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            isRefresh = true;
            initData();
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        // A refresh takes the field's text, even an empty one; a next page keeps the searched one.
        String keyword = isRefresh ? etSearch.getText().toString() : adapter.keyword;
        adapter.keyword = keyword;

        // An empty keyword sends no request and empties the list instead. For example, after the
        // field is cleared, pressing search shows an empty list rather than every training.
        if (!TextUtils.isEmpty(keyword)) {
            loadHelper.onStartLoad();
            mPresenter.queryTrainList(isRefresh, unitId, keyword, self);
        } else {
            adapter.setNewData(new ArrayList<>(0));
            loadHelper.getStatusView().clear();
        }
    }

    @OnClick({R.id.icon_back, R.id.iv_clear_search, R.id.tv_search_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The back icon behaves like the system back key.
        if (id == R.id.icon_back) {
            setFragmentAnimator(new DefaultHorizontalAnimator());
            pop();
        } else if (id == R.id.iv_clear_search) {
            // Clearing the text only hides the icon through the text watcher; the old results stay
            // until the next search.
            etSearch.setText("");
        } else if (id == R.id.tv_search_confirm) {
            isRefresh = true;
            initData();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back plays a horizontal animation, pops this fragment and returns true, so the event is
        // not handled further.
        setFragmentAnimator(new DefaultHorizontalAnimator());
        pop();
        return true;
    }

    @Override
    public void setData(boolean isRefresh, List<TrainBean> data, boolean isEmpty) {
        loadHelper.setData(isRefresh, data, isEmpty);
    }

    @Override
    public void onFail(boolean isRefresh, String errorMsg) {
        loadHelper.onFail(isRefresh, errorMsg);
    }
}
