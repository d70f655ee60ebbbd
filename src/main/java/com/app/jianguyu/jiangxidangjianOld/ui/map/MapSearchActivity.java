/*
 * Turns typed text into a search on the map presenter and sends the chosen row, or the bare
 * keyword, back to the caller. Each edit of the text field either empties the list or starts a
 * search, and scrolling to the end asks the presenter for more. The presenter answers through
 * showResultsAndClusters, which replaces the rows and sets whether load-more stays on. The
 * caller's own "searchKey" extra is put in the field at start, which starts the first search. A
 * confirm with an empty field closes with no result, so the caller sees RESULT_CANCELED.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.ui.map.contract.MapContract;
import com.app.jianguyu.jiangxidangjianOld.ui.map.presenter.MapPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Search of the older map. Typing lists the keyword itself and the organisations matching it;
 * the choice goes back as "searchKey", an organisation also as "select".
 */
public class MapSearchActivity extends BaseActivity<MapPresenter> implements MapContract.MapView2 {

    /**
     * Its trimmed text is the keyword that every search, load-more and confirm reads.
     */
    private EditText etSearch;
    /**
     * Used only as the load-more footer, since pull-to-refresh is switched off in initView.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Each row's data is cast to AddressItem, so every MultiItemResult the presenter returns must
     * carry one.
     */
    private BaseQuickAdapter<MultiItemResult, BaseViewHolder> adapter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_map_search;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        etSearch = findViewById(R.id.tv_search);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerViewHistory);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MultiItemResult, BaseViewHolder>(R.layout.item_search_location, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MultiItemResult item) {
                ScrollDownFragment.AddressItem address = (ScrollDownFragment.AddressItem) item.getData();
                helper.setText(R.id.tv_title, address.name)
                        .setText(R.id.tv_content, address.address)
                        .setText(R.id.tv_type, address.type);
            }
        };
        // The first row is the keyword itself: it has no unit id and goes back as a text search.
        adapter.setOnItemClickListener((a, view, position) -> {
            ScrollDownFragment.AddressItem address = (ScrollDownFragment.AddressItem) adapter.getItem(position).getData();
            Intent intent = new Intent().putExtra("searchKey", address.name);
            // The caller always gets the row's name as "searchKey"; only a row with a remark also
            // goes back as "select".
            if (address.remark != null) {
                intent.putExtra("select", address);
            }
            finishWith(intent);
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        // Load-more repeats the current keyword with false, where the text watcher passes true.
        refreshLayout.setOnLoadMoreListener(layout -> mPresenter.searchMapByKey(keyword(), false));
        findViewById(R.id.tv_search_confirm).setOnClickListener(v -> {
            // A blank or all-space field closes the screen without a result.
            if (TextUtils.isEmpty(keyword())) {
                finish();
            } else {
                finishWith(new Intent().putExtra("searchKey", keyword()));
            }
        });
        findViewById(R.id.iv_clear_search).setOnClickListener(v -> etSearch.setText(""));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field empties the list at once, without asking the presenter.
                if (TextUtils.isEmpty(keyword())) {
                    adapter.setNewData(new ArrayList<>());
                } else {
                    mPresenter.searchMapByKey(keyword(), true);
                }
            }
        });
        // Setting the text fires the watcher above, so a prefilled key is searched right away.
        CharSequence searchKey = getIntent().getCharSequenceExtra("searchKey");
        if (searchKey != null) {
            etSearch.setText(searchKey);
        }
    }

    /**
     * Trims the field, for example "  abc " gives "abc", so a field holding only spaces counts as
     * empty.
     */
    private String keyword() {
        return etSearch.getText().toString().trim();
    }

    /**
     * Sets RESULT_OK before finishing, so the caller reads the extras in its result callback.
     */
    private void finishWith(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(Throwable e) {
        // Stops the loading footer after a failed request so that load-more can be tried again.
        refreshLayout.finishLoadMore();
    }

    /**
     * This screen reacts only to the combined reply; the separate result and cluster callbacks
     * leave the list as it is.
     */
    @Override
    public void showResults(List<MultiItemResult> results) {
    }

    @Override
    public void showClusters(List<ClusterItem> clusterItems, String str, int level) {
    }

    @Override
    public void showResultsAndClusters(List<MultiItemResult> results, List<ClusterItem> clusterItems, int total) {
        // A reply for a keyword cleared meanwhile is dropped.
        if (TextUtils.isEmpty(keyword())) return;
        // results holds the keyword row besides the organisations.
        refreshLayout.finishLoadMore(0, true, results.size() > total);
        // The new page replaces the rows shown, rather than being appended to them.
        adapter.setNewData(results);
    }
}
