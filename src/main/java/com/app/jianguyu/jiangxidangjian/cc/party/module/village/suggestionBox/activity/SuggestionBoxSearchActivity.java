/*
 * Searches suggestions by keyword and keeps a short search history. Two areas share the screen and
 * only one is visible at a time: the history list, shown on open when saved history exists, and
 * the paged results, which a search switches to. History is loaded from shared preferences as one
 * string joined by ##, edited in memory by searches and deletions, and written back in onDestroy.
 * Results arrive from the presenter through setData and onFail and are handed to PagingHelper.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.suggestionBox.SuggestionBoxListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.SuggestionBoxContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.fragment.SuggestionBoxListFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.SuggestionBoxPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索意见箱
 */
@Route(path = "/party/SuggestionBoxSearch")
public class SuggestionBoxSearchActivity extends BaseActivity<SuggestionBoxPresenter> implements
        SuggestionBoxContact.SuggestionBoxListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerView_search;


    private SuggestionBoxListFragment.SuggestionBoxListAdapter adapter;
    private PagingHelper<SuggestionBoxListBean> refreshHelper;

    //意见箱类型
    private int searchType;
    private BaseQuickAdapter<String, BaseViewHolder> searchAdapter;
    private List<String> searchHistoryList;

    private String searchText;


    @Override
    public int setLayoutID() {
        return R.layout.activity_suggestion_box_search;
    }

    public static final String SEARCH_HISTORY = "SEARCH_HISTORY_SUGGESTION_BOX";

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Defaults to 2 when the caller gives no searchType; it is passed unchanged with every
        // query.
        searchType = getIntent().getIntExtra("searchType", 2);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new SuggestionBoxListFragment.SuggestionBoxListAdapter();
        recyclerView.setAdapter(adapter);

        // The results list is handed to PagingHelper, which setData and onFail feed; pull-down
        // refresh is then disabled.
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        refreshLayout.setEnableRefresh(false);

        iv_back.setOnClickListener(v -> finish());
        tv_search.setOnClickListener(v -> {
                    search(et_search.getText().toString());
                }
        );

        iv_clear.setOnClickListener(v -> et_search.setText(""));
        et_search.requestFocus();
        // Only the keyboard's search action runs a query, but returning true consumes every editor
        // action.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(et_search.getText().toString());
            }
            return true;
        });
        // Opens the detail screen for the tapped result, keyed by its id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SuggestionBoxListBean suggestionBoxListBean = (SuggestionBoxListBean) adapter.getItem(position);
            ARouter.getInstance().build("/party/SuggestionBoxDetail")
                    .withString("id", suggestionBoxListBean.id)
                    .navigation();
        });

        initSearchHistory();

    }

    private void initSearchHistory() {
        // A fresh list on each call; it is filled from preferences at the end of this method.
        searchHistoryList = new ArrayList<>();
        recyclerView_search.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_his_party) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                bindHistoryItem(helper, item);
            }

            protected void bindHistoryItem(BaseViewHolder helper, String item) {
                // Registers the row's delete icon for child clicks, which are handled below.
                helper.setText(R.id.tv_name, item).addOnClickListener(R.id.iv_clear);
            }
        };
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.header_search_his_party, null);
        // The header's clear icon empties the in-memory history and shows the results area;
        // onDestroy then saves an empty string.
        inflate.findViewById(R.id.iv_clear).setOnClickListener(view -> {
            searchHistoryList.clear();
            recyclerView_search.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        });
        searchAdapter.addHeaderView(inflate);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            String text = (String) adapter.getData().get(position);
            search(text);

        });

        // Deletes one history entry; when none remain, the history area is hidden in favour of the
        // results.
        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            searchHistoryList.remove(position);
            adapter.notifyDataSetChanged();
            if (searchHistoryList.size() <= 0) {
                recyclerView_search.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        });
        recyclerView_search.setAdapter(searchAdapter);
        // Saved history is one string joined by ##; for example "a##b" splits into entries a and
        // b, oldest first.
        String history_str = SpUtils.getString(this, SEARCH_HISTORY);
        if (!TextUtils.isEmpty(history_str)) {
            String[] split = history_str.split("##");
            searchHistoryList.addAll(Arrays.asList(split));
            searchAdapter.setNewData(searchHistoryList);
            recyclerView_search.setVisibility(View.VISIBLE);
            // With history present the results area starts hidden; otherwise it is shown straight
            // away.
            refreshLayout.setVisibility(View.GONE);
        } else {
            recyclerView_search.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Every call with non-empty text records it in history, including text already searched. Text already in
     * history keeps its place. History is then trimmed by dropping the oldest entry: with five
     * saved, a sixth distinct search removes index 0. A query is sent only when the text is
     * non-empty and differs from the previous query, so repeating the same search does not reload
     * the results.
     */
    private void search(String searchText) {
        if (!TextUtils.isEmpty(searchText) && !searchHistoryList.contains(searchText)) {
            searchHistoryList.add(searchText);
        }
        // Checked on every call, even with empty text; only one entry is removed per call, so a
        // longer list loaded from preferences shrinks by one per call.
        if (searchHistoryList.size() > 5) {
            searchHistoryList.remove(0);
        }
        // Compared with the last query sent, not with the history, so picking a history entry
        // other than the last query still reloads.
        if (!TextUtils.isEmpty(searchText) && !searchText.equals(this.searchText)) {
            this.searchText = searchText;
            mPresenter.getSuggestionBoxSearchList(true, searchType, this.searchText);
            // Hides the keyboard and swaps the history area for the results only when a query is
            // actually sent.
            AppUtils.hideKeyboard(et_search, getActivity());
            recyclerView_search.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Joins entries with ## and cuts the trailing separator: [a, b] becomes "a##b##", then
        // "a##b".
        if (searchHistoryList.size() > 0) {
            StringBuilder s = new StringBuilder();
            for (String str : searchHistoryList) {
                s.append(str).append("##");
            }
            s.delete(s.length() - 2, s.length());
            SpUtils.putValue(this, SEARCH_HISTORY, s.toString());
        } else {
            // An empty history overwrites any older saved string, so cleared history stays
            // cleared.
            SpUtils.putValue(this, SEARCH_HISTORY, "");
        }

    }


    @Override
    public void setData(boolean isRefresh, List<SuggestionBoxListBean> data, boolean hasMore) {
        // Presenter callbacks are forwarded unchanged to PagingHelper.
        refreshHelper.setData(isRefresh, data, hasMore);
    }

    @Override
    public void onFail(boolean isRefresh, String error) {
        refreshHelper.onFail(isRefresh, error);
    }


}
