/*
 * Screen for entering a map search keyword: while the box is empty it lists saved past picks, and
 * while it has text, every edit asks the presenter for matching places, with further pages loaded
 * when the list is scrolled to its end. History is kept in historyItems and saved as JSON in
 * shared preferences. searchResults is the list the adapter shows; in history mode,
 * refreshHistoryList builds it as a mirror of historyItems, so removals must touch both. Picking a
 * row or confirming a typed keyword records it in history, returns it to the caller in a RESULT_OK
 * intent with a "searchKey" extra (plus "select" for rows that carry a code), and finishes. The
 * presenter answers through showSearchResults or showError.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.ui.map.constact.MapContact;
import com.app.jianguyu.jiangxidangjian.ui.map.presenter.MapPresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.KeyboardUtils;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MapSearchActivity extends BaseActivity<MapPresenter> implements MapContact.MapView2 {
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.tv_search_confirm)
    TextView tvSearchConfirm;
    @BindView(R.id.recyclerViewHistory)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.iv_clear_search)
    ImageView iv_clear_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_clear_all)
    TextView tvClearAll;
    @BindView(R.id.img_clear_all)
    ImageView imgClearAll;

    /**
     * Rows the adapter currently shows: while the box is empty, these are the history entries
     * wrapped as type-1 rows; otherwise, the presenter's results. setNewData hands this same list
     * to the adapter, so removing from it changes the adapter's data.
     */
    private List<MultiItemResult> searchResults;

    private MapSearchHistoryAdapter historyAdapter;
    /**
     * Saved picks, newest first, rewritten under "mapSearchHistory" as a JSON array after every
     * change.
     */
    private List<ScrollDownFragment.AddressItem> historyItems;
    /**
     * Created once in loadHistory and reused for every write; each write ends with apply, so
     * saving is asynchronous.
     */
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    /**
     * Switches the list area between rows, the empty image, loading and failure; its retry action
     * reruns the current keyword.
     */
    private RecyclerEmptyHelper statusLayout;


    public MapSearchActivity() {
        historyItems = new ArrayList<>();
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_map_search;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {


        setupHistoryList();

        loadHistory();

        // Keyboard search key: empty or blank text shows a toast. Other text takes the same path
        // as tapping the confirm button, whose label is then the search label because the box is
        // not empty. Returning true consumes the action either way.
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:

                        if (TextUtils.isEmpty(tvSearch.getText().toString().trim())) {
                            ToastUtils.showLongToastDefault(MapSearchActivity.this, "\u641c\u7d22\u5173\u952e\u8bcd\u4e0d\u5f97\u4e3a\u7a7a");
                        } else {
                            onViewClicked(tvSearchConfirm);
                        }
                        return true;
                }
                return false;
            }
        });

        // The adapter and empty-state helper are already set up here, which matters because this
        // setText fires onTextChanged, which uses both and starts a search for the passed key at
        // once.
        String searchKey = getIntent().getStringExtra("searchKey");
        if (searchKey != null) {
            tvSearch.setText(searchKey);
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard while the window still exists, before the base class tears the
        // activity down.
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    // Initialize the history list
    private void setupHistoryList() {
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new MapSearchHistoryAdapter();
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                // Only the delete icon of a history row, registered in convertItem, is handled; it
                // drops the entry at that position from both lists.
                switch (view.getId()) {
                    case R.id.iv_clear:
                        removeHistoryItem(position);
                        break;
                }
            }
        });
        //列表点击事件
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Works for history rows and result rows alike, since both wrap an AddressItem;
                // the pick is moved to the front of the history before the screen returns.
                final ScrollDownFragment.AddressItem item = (ScrollDownFragment.AddressItem) searchResults.get(position).getData();
                addToHistory(item);
                //传值更新地地图位置
                Intent intent = new Intent();
                intent.putExtra("searchKey", item.name);
                // Only rows with a code are sent back whole as "select"; plain keyword rows return
                // just "searchKey".
                if (item.code != null) {
                    intent.putExtra("select", item);
                }
                setResult(RESULT_OK, intent);

                KeyboardUtils.hideSoftInput(MapSearchActivity.this);

                finish();
            }
        });
        recyclerViewHistory.setAdapter(historyAdapter);

        // The retry action clears the rows, shows loading and requests the current keyword again,
        // passing true as a new search in onTextChanged does.
        statusLayout = new RecyclerEmptyHelper.Builder(this, recyclerViewHistory)
                .setLoadingText("\u6682\u65e0\u76f8\u5173\u5185\u5bb9\n\u8bf7\u6362\u4e2a\u5173\u952e\u5b57\u8bd5\u8bd5\u5427~")
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        historyAdapter.setNewData(new ArrayList<>());
                        statusLayout.showLoading();
                        mPresenter.searchMapByKey(tvSearch.getText().toString().trim(), true);
                    }
                })
                .build();
        // Starts on the empty image until loadHistory fills the list.
        statusLayout.showImageOnly();

        // Pull-to-refresh is off. Reaching the end of the list asks for the next page by passing
        // false, while new searches pass true.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.searchMapByKey(tvSearch.getText().toString().trim(), false);
            }
        });
    }


    // Extract the history list from shared preferences
    @SuppressWarnings("unchecked")
    private void loadHistory() {
        // Private preferences file; the history lives under the "mapSearchHistory" key.
        prefs = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        if (historyItems == null) {
            historyItems = new ArrayList<>();
        }
        try {

            Gson gson = new Gson();
            // A missing key gives null, and Gson returns null for null input, so on first use the
            // history stays empty without an exception.
            String json = prefs.getString("mapSearchHistory", null);
            Type type = new TypeToken<List<ScrollDownFragment.AddressItem>>() {
            }.getType();
            // Malformed JSON throws here, and the catch below then deletes the stored key.
            ArrayList<ScrollDownFragment.AddressItem> array = gson.fromJson(json, type);

            if (array != null) {

                // Fill data into history list, skipping entries without a name

                for (ScrollDownFragment.AddressItem item : array) {
                    if (!TextUtils.isEmpty(item.name)) {
                        historyItems.add(item);
                    }
                }
                // Store the cleaned list if entries were dropped
                if (historyItems.size() < array.size()) {
                    // Example: if three entries are stored and one has an empty name, two are kept
                    // and the key is rewritten with just those two.
                    prefsEditor.putString("mapSearchHistory", new Gson().toJson(historyItems));
                    prefsEditor.apply();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Drop the unreadable stored history
            prefsEditor.remove("mapSearchHistory");
            prefsEditor.apply();
        }

        // Runs after both the success and the failure path, so the list shows whatever history
        // survived, which may be none.
        refreshHistoryList();
    }

    @SuppressWarnings("unchecked")
    private void refreshHistoryList() {
        // Fill data into history list
        searchResults = new ArrayList<>();
        for (ScrollDownFragment.AddressItem item : historyItems) {
            // Each entry becomes a type-1 row, which the adapter draws with the history layout and
            // a delete icon.
            searchResults.add(new MultiItemResult(1, item, ""));
        }
        // A fresh list is built each time, so searchResults stays index-aligned with historyItems
        // until a search replaces it.
        historyAdapter.setNewData(searchResults);
        // An empty history shows the image-only state instead of a blank list.
        if (searchResults.size()==0){
            statusLayout.showImageOnly();
        }
    }

    // Listen for changes and update the list.
    @OnTextChanged(R.id.tv_search)
    void onTextChanged() {
        // Runs on every edit, including the setText from initView and the clear icon. Exactly
        // empty text means history mode; any other text, even spaces alone, means search mode.
        if (tvSearch.getText().toString().equals("")) {
            iv_clear_search.setVisibility(View.GONE);
            tvClearAll.setVisibility(View.VISIBLE);
            imgClearAll.setVisibility(View.VISIBLE);
            // onViewClicked checks for this label: while it is shown, the confirm button closes
            // the screen instead of searching.
            tvSearchConfirm.setText("\u53d6\u6d88");

            refreshHistoryList();
        } else {
            iv_clear_search.setVisibility(View.VISIBLE);
            tvClearAll.setVisibility(View.GONE);
            imgClearAll.setVisibility(View.GONE);
            tvSearchConfirm.setText("\u641c\u7d22");

            // Clears the rows and shows loading before each request; several quick edits each
            // start a new first-page search for the trimmed text.
            historyAdapter.setNewData(new ArrayList<>());
            statusLayout.showLoading();
            mPresenter.searchMapByKey(tvSearch.getText().toString().trim(), true);
        }
    }

    private void addToHistory(ScrollDownFragment.AddressItem item) {
        // Add item to the front of the history
        historyItems.add(0, item);

        // Remove an older entry with the same name
        if (historyItems.size() > 1) {
            // Starts at 1 to skip the item just inserted; only the first older entry with an equal
            // name is removed.
            for (int i = 1; i < historyItems.size(); i++) {
                if (item.name.equals(historyItems.get(i).name)) {
                    historyItems.remove(i);
                    break;
                }
            }
        }

        // Reduce array if it has 6 items
        if (historyItems.size() == 6) {
            // Index 5 is the sixth and oldest entry. Example: with five saved, a new name makes
            // six, and the last is dropped to get back to five. A repeated name removes its old
            // copy first, so nothing is dropped.
            historyItems.remove(5);
        }

        // The whole list is rewritten as JSON on every change.
        prefsEditor.putString("mapSearchHistory", new Gson().toJson(historyItems));
        prefsEditor.apply();
    }

    private void removeHistoryItem(int position) {
        // The position comes from the adapter, so both lists must still be aligned as in history
        // mode; each loses the same index.
        historyItems.remove(position);
        searchResults.remove(position);
        // Removes just this row from the view instead of rebinding the whole list.
        historyAdapter.notifyItemRemoved(position);

        if (searchResults.size() == 0) {

            statusLayout.showImageOnly();

        }


        prefsEditor.putString("mapSearchHistory", new Gson().toJson(historyItems));
        prefsEditor.apply();
    }

    private void clearHistory() {
        historyItems.clear();
        // Only in history mode is searchResults the history mirror; while a keyword is typed, the
        // shown search results stay in place.
        if (TextUtils.isEmpty(tvSearch.getText().toString().trim())) {
            searchResults.clear();
            statusLayout.showImageOnly();
        }
        // notify adapter
        historyAdapter.notifyDataSetChanged();

        // Clear and remove preferences
        prefsEditor.remove("mapSearchHistory");
        // With the key gone, the next loadHistory reads null and starts empty.
        prefsEditor.apply();
    }

    @Override
    protected boolean isWhiteBar() {
        return true;
    }

    @OnClick({R.id.tv_search_confirm, R.id.iv_clear_search, R.id.img_clear_all})
    public void onViewClicked(View view) {
        // Reached from the three click bindings and from the keyboard search action.
        switch (view.getId()) {
            case R.id.img_clear_all:
                clearHistory();
                break;
            case R.id.tv_search_confirm:

                // The label that onTextChanged sets for an empty box means cancel: the screen
                // closes without setting a result.
                if (tvSearchConfirm.getText().toString().equals("\u53d6\u6d88")) {

                    KeyboardUtils.hideSoftInput(this);
                    finish();
                } else {


                    // Text made only of spaces still shows the search label, so it reaches this
                    // check and gets the toast.
                    if (TextUtils.isEmpty(tvSearch.getText().toString().trim())) {
                        ToastUtils.showLongToastDefault(MapSearchActivity.this, "\u641c\u7d22\u5173\u952e\u8bcd\u4e0d\u5f97\u4e3a\u7a7a");
                    } else {

                        // A typed keyword becomes a history entry with only a name; because it has
                        // no code, it is returned without a "select" extra.
                        ScrollDownFragment.AddressItem item = new ScrollDownFragment.AddressItem();
                        item.name = tvSearch.getText().toString().trim();
                        addToHistory(item);
                        //传值更新地地图位置
                        Intent intent = new Intent();
                        intent.putExtra("searchKey", tvSearch.getText().toString().trim());
                        setResult(RESULT_OK, intent);

                        KeyboardUtils.hideSoftInput(MapSearchActivity.this);

                        finish();
                    }
                }
                break;
            case R.id.iv_clear_search:
                // Setting empty text fires onTextChanged, which switches back to the history list.
                tvSearch.setText("");
                break;
        }
    }

    @Override
    public void showResults(List<MultiItemResult> datas) {

    }

    @Override
    public void showAreaUnits(List<ClusterItem> datas, String key, int pageNum) {

    }

    @Override
    public void showSearchResults(List<MultiItemResult> datas, List<ClusterItem> units, int pageNum) {
        // A response that arrives after the box was cleared is dropped, so it cannot replace the
        // history list.
        if (tvSearch.getText().toString().equals("")) {
            return;
        }

        // Ends the spinner that a next-page request started.
        refreshLayout.finishLoadMore();

        // The adapter shows exactly datas, and setKeyword stores the text that convertItem
        // highlights in result rows.
        searchResults = datas;
        historyAdapter.setNewData(searchResults);
        historyAdapter.setKeyword(tvSearch.getText().toString().trim());

        // Example: pageNum 2 with 2 rows gives 2 < 3, so this branch resets the no-more-data flag;
        // 3 or more rows take the else branch.
        if (searchResults.size() < pageNum + 1) {
            // An earlier keyword's last page left no-more-data set; this one has more pages.
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(false);
        } else {
            // Finishes after 500 ms as a success with no more data, so further scrolling no longer
            // calls onLoadMore.
            refreshLayout.finishLoadMore(500, true, true);
        }

    }

    @Override
    public void showError(Throwable e) {

        // Ends loading as failed, empties the rows and shows the failure view, whose retry runs
        // the search again.
        refreshLayout.finishLoadMore(false);
        historyAdapter.setNewData(new ArrayList<>());
        statusLayout.showFailure();
    }

    /**
     * One adapter serves both modes by item type: 1 for history rows and 0 for search result rows.
     */
    public class MapSearchHistoryAdapter extends BaseMultiItemQuickAdapter {

        /**
         * Text highlighted in result rows; it starts empty and keeps the last search's value.
         */
        private String keyword;

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        MapSearchHistoryAdapter() {
            super(new ArrayList());
            addItemType(1, R.layout.item_new_search_history);
            addItemType(0, R.layout.item_search_location);
            keyword = "";
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            MultiItemResult multiItemResult = (MultiItemResult) item;
            convertItem(helper, multiItemResult);
        }

        /**
         * The item must be a MultiItemResult wrapping an AddressItem, or the casts throw.
         */
        protected void convertItem(BaseViewHolder helper, MultiItemResult data) {
            int color = ContextCompat.getColor(mContext, R.color.bp_color_5b8ef2);
            ScrollDownFragment.AddressItem item = (ScrollDownFragment.AddressItem) data.getData();
            switch (data.getItemType()) {
                case 1:
                    // Registers the delete icon so its taps reach the child-click listener in
                    // setupHistoryList.
                    helper.setText(R.id.tv_title, item.name).addOnClickListener(R.id.iv_clear);
                    break;
                case 0:
                    // Rows with a code are places: the first match of keyword is highlighted in
                    // the name and address, the address, type and divider are shown, and the
                    // search icon is hidden. setGone with true shows a view, and with false hides
                    // it.
                    if (item.code != null) {

                        helper.setText(R.id.tv_title, SpanUtils.highlightFirstSnippet(color, item.name, keyword));
                        helper.setText(R.id.tv_content, SpanUtils.highlightFirstSnippet(color, item.address, keyword));
                        helper.setText(R.id.tv_type, item.type);
                        helper.setGone(R.id.tv_content, true);
                        helper.setGone(R.id.divider, true);
                        helper.setGone(R.id.tv_type, true);
                        helper.setGone(R.id.tv_content, true);
                        helper.setGone(R.id.iv_search, false);
                    } else {

                        // Rows without a code are shown as a plain keyword with a search icon, and
                        // with no address, type or divider.
                        helper.setText(R.id.tv_title, item.name);
                        helper.setGone(R.id.tv_content, false);
                        helper.setGone(R.id.divider, false);
                        helper.setGone(R.id.tv_type, false);
                        helper.setGone(R.id.tv_content, false);
                        helper.setGone(R.id.iv_search, true);


                    }
                    break;
            }
        }
    }
}
