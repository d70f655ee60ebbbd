/*
 * Searches news by keyword and keeps up to ten recent keywords in SharedPreferences as a JSON
 * list. Confirming a search stores the keyword and asks BpNewsPresenter for the first page, and
 * load-more asks for the next page. The presenter answers through onSearchResult or onSearchFail.
 * The refreshing flag, set before each request, decides whether results replace or extend the
 * list. The history panel and the result list take turns on screen, and the text watcher and
 * search() switch between them. A video in a result row is released when that row scrolls away.
 */
package com.app.jianguyu.jiangxidangjian.ui.news;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.ui.news.adapter.SearchNewsAdapter;
import com.app.jianguyu.jiangxidangjian.ui.news.contact.BpNewsContact;
import com.app.jianguyu.jiangxidangjian.ui.news.presenter.BpNewsPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsActivity extends BaseActivity<BpNewsPresenter> implements BpNewsContact.SearchNewsView {

    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.iv_clear_search)
    ImageView iv_clear_search;
    @BindView(R.id.tv_search_confirm)
    TextView tvSearchConfirm;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.recyclerViewHistory)
    RecyclerView recyclerViewHistory;


    private SearchNewsAdapter adapter;
    private SharedPreferences prefs;
    /**
     * One editor serves saveHistory, removeHistory and clearHistory, and each of them calls apply
     * itself.
     */
    private SharedPreferences.Editor prefsEditor;
    private List<String> historyList = new ArrayList<String>();
    private NewSearchHistoryAdapter historyAdapter;
    private String keyword;

    private RecyclerEmptyHelper statusLayout;
    /**
     * Passed to SearchNewsAdapter. Messages with what 0 carry a String in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                String obj = (String) msg.obj;
            }
        }
    };
    /**
     * True makes the next result replace the list and end the refresh. False appends it and ends
     * load-more. Every path that calls search sets this first.
     */
    private boolean refreshing = true;

    @Override
    protected boolean isWhiteBar() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_search_news;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initHistory();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new SearchNewsAdapter(this,new ArrayList<>(),handler);
        recyclerView.setAdapter(adapter);
        // The helper draws loading, empty and failure states over the result RecyclerView.
        statusLayout = new RecyclerEmptyHelper.Builder(this,recyclerView).setLoadingText("暂时无资讯内容哦！").build();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A blank keyword ends refresh and load-more without sending a search.
                if(!tvSearch.getText().toString().trim().equals("")){
                    refreshing = true;
                    search(true);
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(!tvSearch.getText().toString().trim().equals("")){
                    refreshing = false;
                    search(false);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BpRsNews rsNews = SearchNewsActivity.this.adapter.getItem(position);
                // Rows of item type 1 do not respond to taps.
                if(rsNews.getItemType() == 1){
                    return;
                }
                //刷新浏览数
                rsNews.setBrowseNo(rsNews.getBrowseNo()+1);
                // Redraws only this row, so the incremented browse count shows without rebinding
                // the whole list.
                SearchNewsActivity.this.adapter.notifyItemChanged(position);
                openNews(rsNews);
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A detached row may have no player, so findViewById can return null here.
                Jzvd jzvd = view.findViewById(R.id.videoPlayer);
                // Only the player that holds the currently playing URL is stopped. Other rows
                // scrolling away leave playback alone.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())){
                    // Playback is not stopped when the current player's screen value is 1.
                    if(Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1){
                        Jzvd.releaseAllVideos();
                        NewIntegralTask.getInstance().stopRecording("APP_LLNEWSZX");
                    }
                }
            }
        });
    }

    private void initHistory() {
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        prefs = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        String listString = prefs.getString("newSearchHistory", null);
        Gson gson = new Gson();
        historyList = gson.fromJson(listString, new TypeToken<List<String>>() {
        }.getType());
        if (historyList == null) {
            historyList = new ArrayList<String>();
        }
        historyAdapter = new NewSearchHistoryAdapter(historyList);
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the row's clear icon deletes that single entry.
                    case R.id.iv_clear:
                        removeHistory(position);
                        break;
                    default:
                        break;
                }
            }
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an entry fills the search box without running a search. The text watcher
                // shows the clear icon, and the user still has to confirm.
                refreshing = true;
                tvSearch.setText(adapter.getItem(position) + "");
            }
        });
        recyclerViewHistory.setAdapter(historyAdapter);

        // The history panel starts hidden when there are no saved keywords.
        if (historyList.size() == 0) {
            ll_history.setVisibility(View.GONE);
        }

        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action and the Enter key both go through the confirm
                // button's handler, so they get the same empty-keyword check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onViewClicked(tvSearchConfirm);
                    return true;
                }
                return false;
            }
        });
    }

    @OnTextChanged(R.id.tv_search)
    void onTextChanged() {
        // Clearing the box switches back to the history panel and hides the results. Typing only
        // shows the clear icon.
        if (!tvSearch.getText().toString().equals("")) {
            iv_clear_search.setVisibility(View.VISIBLE);
        } else {
            ll_history.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            iv_clear_search.setVisibility(View.GONE);
        }
    }


    private void saveHistory() {
        // The newest keyword goes first.
        historyList.add(0, tvSearch.getText().toString());
        // The scan starts at 1 so the copy just added stays. For example, [b, a] plus "a" gives
        // [a, b, a] and then [a, b].
        if (historyList.size() > 1) {
            for (int i = 1; i < historyList.size(); i++) {
                if (historyList.get(i).equals(tvSearch.getText().toString())) {
                    historyList.remove(i);
                    break;
                }
            }
        }
        // With ten entries and no repeat, the add makes eleven and index 10 is dropped.
        if (historyList.size() == 11) {
            historyList.remove(10);
        }
        // The adapter gets historyList itself, and the same list is written to preferences.
        historyAdapter.setNewData(historyList);
        Gson gson = new Gson();
        prefsEditor.putString("newSearchHistory", gson.toJson(historyList));
        prefsEditor.apply();
    }

    private void removeHistory(int position) {
        // Guards against a position that no longer exists in the list.
        if (position < historyList.size()) {
            historyList.remove(position);
            historyAdapter.notifyItemRemoved(position);
            Gson gson = new Gson();
            prefsEditor.putString("newSearchHistory", gson.toJson(historyList));
            prefsEditor.apply();
        }
    }

    private void clearHistory() {
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        prefsEditor.remove("newSearchHistory");
        prefsEditor.apply();
    }

    @OnClick({R.id.tv_search_confirm, R.id.iv_clear_search, R.id.icon_back, R.id.img_clear_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_confirm:
                // The check trims the text, but saveHistory and search use it as typed,
                // surrounding spaces included.
                if (tvSearch.getText().toString().trim().equals("")) {
                    ToastUtils.showLongToastDefault(this, "搜索关键词不得为空");
                } else {
                    saveHistory();
                    refreshing = true;
                    search(true);
                }
                break;
            case R.id.iv_clear_search:
                tvSearch.setText("");
                break;

            case R.id.icon_back:
                finish();
                break;
            case R.id.img_clear_all:
                clearHistory();
                break;
        }
    }

    /**
     * 打开资讯
     *
     */
    private void openNews(BpRsNews rsNews) {


        ARouter.getInstance().build("/base/newsWeb")
                .withString("title", rsNews.getTitle())
                .withParcelable("rsNews", rsNews).withString("channelId", "675").withString("contentId", rsNews.getId())
                .navigation(this, 1);
        keyword = "";

    }

    /**
     * clear true asks the presenter for a first page and turns load-more back on, which an earlier
     * empty page may have turned off. clear false asks for the following page.
     */
    private void search(boolean clear) {
        ll_history.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        statusLayout.showLoading();
        if(clear){
            refreshLayout.setEnableLoadMore(true);
            statusLayout.hideFooterEmpty();
        }

        String tip = tvSearch.getText().toString();
        adapter.setSearchKeyword(tip);
        // Only the keyword and the user id are filled in. The other search parameters are passed
        // as empty strings.
        mPresenter.searchNews(clear, "","", "", "", tip,BeiPingSession.getInstance().getUserId());


    }

    @Override
    public void onSearchResult(BPPageResult<BpRsNews> res) {
        // A result that arrives after the activity starts finishing is ignored.
        if(isFinishing()){
            return;
        }
        List<BpRsNews> results = res.getRecords();
        if (results != null && results.size() > 0) {
            for (BpRsNews news : results) {
                // Each record's id is copied into contentId.
                news.setContentId(news.getId());
            }
            if(refreshing){
                refreshLayout.finishRefresh();
                adapter.setNewData(results);
            }else{
                refreshLayout.finishLoadMore();
                adapter.addData(results);
            }
        } else {
            if(refreshing){
                refreshLayout.finishRefresh();
                adapter.setNewData(null);
                // An empty first page clears the list and shows the no-data state in the result
                // area.
                statusLayout.showNoData();
                ll_history.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }else{
                refreshLayout.finishLoadMore();
                // An empty later page turns off load-more and shows the end-of-list footer until
                // the next new search.
                refreshLayout.setEnableLoadMore(false);
                statusLayout.showFooterEmpty();
            }

        }
    }

    @Override
    public void onSearchFail(String msg) {
        // A failed first page shows the failure state, while a failed later page only ends the
        // load-more spinner and keeps the rows already loaded.
        if(refreshing){
            refreshLayout.finishRefresh();
            statusLayout.showFailure();
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    public class NewSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public NewSearchHistoryAdapter( @Nullable List<String> data) {
            super(R.layout.item_new_search_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            bindHistoryItem(helper, item);
        }

        protected void bindHistoryItem(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_title, item).
                    addOnClickListener(R.id.iv_clear);
        }
    }
}
