/*
 * Searches news content by keyword and keeps a newest-first search history of up to ten terms in
 * shared preferences. Typing, the IME search key and the confirm button all lead through
 * onViewClicked to saveSearchHistory and loadNews. loadNews fetches one page of ten results off
 * the main thread and either replaces the rows (loadType 1) or appends them (loadType 0);
 * pull-to-refresh and load-more call it with those types. The history panel and the results panel
 * swap visibility depending on whether text is present and whether a refresh returned anything.
 * Opening a result navigates to the news page route and records a view, and the results adapter
 * can also ask for a view record through the handler field.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news;

import android.content.Context;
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
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.news.adapter.SearchNewsAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索
 */
public class SearchNewsActivity extends BaseCompatActivity {

    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.tv_search_confirm)
    TextView tvSearchConfirm;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    SearchNewsAdapter adapter;
    /**
     * Poster of the last opened news item, sent with every view record, including those requested
     * through the handler; null until openNews has run.
     */
    private String posterUrl;
    /**
     * Id of the last row currently shown, sent to the server as the paging cursor; 0 when the list
     * is empty.
     */
    private int lastNewsId;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shows the loading, no-data and end-of-list states over the results list.
     */
    RecyclerEmptyHelper loadStateManager;
    @BindView(R.id.recyclerViewHistory)
    RecyclerView recyclerViewHistory;
    private NewSearchHistoryAdapter historyAdapter;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.iv_clear_search)
    ImageView iv_clear_search;

    /**
     * Search terms, newest first and at most ten. The same instance is passed to historyAdapter
     * and then edited in place, so each edit is followed by a notify call or setNewData.
     */
    private List<String> historyList = new ArrayList<>();
    private SharedPreferences prefs;
    /**
     * One editor is reused for every history write, and each write ends with apply().
     */
    private SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initHistory uses tvSearch, ll_history and recyclerViewHistory, so these views must
        // already be bound when super.onCreate returns.
        initHistory();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // The handler is passed in so rows can ask for a view record: a message with what 0 and
        // the content id in arg1.
        adapter = new SearchNewsAdapter(this, new ArrayList<>(), handler);
        recyclerView.setAdapter(adapter);
        loadStateManager = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setFullScreen(false)
                .setLoadingText("\u65e0\u641c\u7d22\u7ed3\u679c")
                .build();

        //刷新加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // A blank query sends no request and only stops the refresh indicator, so the
                // indicator does not keep spinning.
                if(!tvSearch.getText().toString().trim().equals(""))
                loadNews(1);
                else refresh.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                if(!tvSearch.getText().toString().trim().equals(""))
                loadNews(0);
                else refresh.finishLoadMore();
            }
        });

        //头条条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RsNews rsNews = (RsNews) SearchNewsActivity.this.adapter.getItem(position);

                // Rows of item type 1 are never opened. Other rows get their click count raised
                // locally and redrawn before navigating.
                if (rsNews.getItemType() != 1) {
                    rsNews.setClickCount(rsNews.getClickCount() + 1);
                    SearchNewsActivity.this.adapter.notifyItemChanged(position);
                    openNews(rsNews);
                }
            }
        });

        //条目移出屏幕时释放正在播放的视频
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.videoPlayer);
                // Only the player view inside a detached row is checked; rows without
                // R.id.videoPlayer give null here and are skipped. The analytics event is ended
                // only in the same branch that calls Jzvd.releaseAllVideos().
                if (null != jzvd && null != Jzvd.CURRENT_JZVD && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                        UserSessionManager.getInstance().endEvent("APP_LLNEWSZX");
                    }
                }
            }
        });

    }

    private void initHistory() {
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));

        prefs = this.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // A missing key gives null, Gson returns null for null input, and the check below turns
        // that into an empty list.
        String jsonHistory = prefs.getString("newSearchHistory", null);

        historyList = new Gson().fromJson(jsonHistory, new TypeToken<List<String>>() {
        }.getType());
        if (historyList == null) historyList = new ArrayList<>();

        historyAdapter = new NewSearchHistoryAdapter(historyList);
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's clear icon removes the entry; convert registers that icon as a
                // child click.
                if (view.getId() == R.id.iv_clear) {
                    removeHistoryItem(position);
                }
            }
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a history term searches right away without saving it again, so its place
                // in the list does not change; setText also fires onTextChanged.
                tvSearch.setText(adapter.getItem(position) + "");
                loadNews(1);
            }
        });
        recyclerViewHistory.setAdapter(historyAdapter);

        if (historyList.size() == 0) ll_history.setVisibility(View.GONE);

        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the IME search action and a hardware Enter key take the confirm button
                // path, so the empty-query check and history saving apply to them too.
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
        // The check is untrimmed: whitespace-only text counts as non-empty and just shows the
        // clear icon. Only truly empty text brings back the history and hides the results.
        if (!tvSearch.getText().toString().equals("")) {
            iv_clear_search.setVisibility(View.VISIBLE);
        } else {
            ll_history.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            iv_clear_search.setVisibility(View.GONE);
        }
    }

    private void saveSearchHistory() {
        // The new term goes to the front, then the loop removes the first older copy from index 1
        // on. For example, [a, b, c] searched with "b" becomes [b, a, b, c], then [b, a, c].
        historyList.add(0, tvSearch.getText().toString());
        if (historyList.size() > 1)
            for (int i = 1; i < historyList.size(); i++) {
                if (historyList.get(i).equals(tvSearch.getText().toString())) {
                    historyList.remove(i);
                    break;
                }
            }
        // Runs after the duplicate scan: an 11th entry drops the oldest at index 10.
        if (historyList.size() == 11) historyList.remove(10);//只保存10条
        historyAdapter.setNewData(historyList);

        prefsEditor.putString("newSearchHistory", new Gson().toJson(historyList));
        prefsEditor.apply();
    }

    private void removeHistoryItem(int position) {
        // Ignores a position that no longer exists in the list.
        if (position < historyList.size()) {
            historyList.remove(position);
            historyAdapter.notifyItemRemoved(position);

            prefsEditor.putString("newSearchHistory", new Gson().toJson(historyList));
            prefsEditor.apply();
        }
    }

    private void clearHistory() {
        historyList.clear();
        historyAdapter.notifyDataSetChanged();

        // Removing the key makes the next initHistory start from an empty list.
        prefsEditor.remove("newSearchHistory");
        prefsEditor.apply();
    }

    @OnClick({R.id.tv_search_confirm, R.id.icon_back, R.id.img_clear_all, R.id.iv_clear_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_confirm:
                // Whitespace-only keywords get a toast. Otherwise the untrimmed text is saved and
                // searched.
                if (tvSearch.getText().toString().trim().equals("")) {
                    ToastUtils.showToast(this, "\u641c\u7d22\u5173\u952e\u8bcd\u4e0d\u5f97\u4e3a\u7a7a");
                } else {
                    saveSearchHistory();

                    loadNews(1);
                }
                break;

            case R.id.icon_back:
                finish();
                break;

            case R.id.img_clear_all:
                clearHistory();
                break;

            case R.id.iv_clear_search:
                tvSearch.setText("");
                break;
        }
    }

    /**
     * 跳到新闻页面
     */
    private void openNews(RsNews rsNews) {
        ARouter.getInstance().build("/old/newsWeb")
                .withString("title", rsNews.getTitle())
                .withParcelable("rsNews", rsNews)
                .withInt("channelId", 675)
                .withInt("contentId", rsNews.getId())
                .navigation(this, 1);

        // posterUrl is stored before recordUserAction because that method reads the field.
        posterUrl = rsNews.getPoster();
        recordUserAction(rsNews.getId());
    }

    /**
     * 加载
     */
    private void loadNews(int loadType) {
        // Every search hides the history and shows the results panel in its loading state until
        // the response arrives.
        ll_history.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        loadStateManager.showLoading();
        // The id of the current last row becomes the cursor sent with loadType. For example, rows
        // ending in id 532 send 532; an empty list sends 0.
        if (adapter.getItemCount() > 0 && adapter.getItem(adapter.getItemCount() - 1) != null)
            lastNewsId = ((RsNews) adapter.getItem(adapter.getItemCount() - 1)).getId();
        else lastNewsId = 0;

        String keyWord = tvSearch.getText().toString();
        adapter.setKeyword(keyWord);
        // Asks for 10 results (the last argument) on the io scheduler and handles them on the main
        // thread. This 10 matches the size check in onNewsLoaded.
        RetrofitClient.getInstance()
                .getHttpInterface()
                .getContentListByTitle(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), keyWord, lastNewsId, loadType, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<RsNews>>(this, "list") {

                    @Override
                    public void onSuccess(List<RsNews> rsNews) {
                        onNewsLoaded(rsNews);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (loadType == 1)
                            refreshLayout.finishRefresh();
                        else
                            refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onCompleted() {
                        // Once the activity is finishing, views are left untouched.
                        if (isFinishing()) {
                            return;
                        }
                        if (loadType == 1)
                            refreshLayout.finishRefresh();
                        else
                            refreshLayout.finishLoadMore();
                    }

                    public void onNewsLoaded(List<RsNews> rsNews) {
                        if (isFinishing()) {
                            return;
                        }
                        // Type 1 replaces the rows, and an empty result then shows a toast,
                        // returns to the history view and hides the results. Type 0 appends.
                        if (loadType == 1) {
                            SearchNewsActivity.this.adapter.setNewData(rsNews);
                            if (rsNews.size() == 0) {
                                ToastUtils.showToast(SearchNewsActivity.this, "\u65e0\u641c\u7d22\u7ed3\u679c");
                                ll_history.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                        } else
                            SearchNewsActivity.this.adapter.addData(rsNews);

                        // An empty page shows the no-data state. A page of 1 to 9 rows, for
                        // example 7, marks the end of the list, while exactly 10 rows leave
                        // load-more open.
                        if (rsNews.size() == 0) {
                            loadStateManager.showNoData();
                        } else {
                            //当list数据不满10个，显示没有更多
                            if (rsNews.size() < 10) {
                                loadStateManager.showFooterEmpty();
                            }
                        }
                    }
                });
    }

    /**
     * Passed to SearchNewsAdapter. Only what 0 is handled, with arg1 used as the content id to
     * record.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                //浏览量
                recordUserAction(msg.arg1);
            }
        }
    };

    /**
     * 浏览记录
     */
    public void recordUserAction(int id) {
        // Results and failures are ignored. The poster sent is the field's current value, which
        // may be from an earlier opened item, or null.
        RetrofitClient.getInstance()
                .getHttpInterface()
                .recordUserActions(1, 1, this.posterUrl, UserSessionManager.getInstance().getUserId(), id, UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getUserPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String>(this, "data") {
                    @Override
                    public void onSuccess(String str) {
                        this.onActionRecorded(str);
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    public void onActionRecorded(String str) {
                    }
                });
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_search_news;
    }

    @Override
    protected boolean isWhiteBar() {
        return true;
    }

    /**
     * Untyped BaseQuickAdapter over the history strings. Each row shows its term and reports taps
     * on its clear icon as child clicks.
     */
    public class NewSearchHistoryAdapter extends BaseQuickAdapter {

        public NewSearchHistoryAdapter(@Nullable List<String> list) {
            super(R.layout.olditem_new_search_history, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            String title = (String) item;
            helper.setText(R.id.tv_title, title)
                    .addOnClickListener(R.id.iv_clear);
        }
    }
}
