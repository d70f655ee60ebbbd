/*
 * Generic search screen with an edit box, a list fed by a caller-supplied adapter, and
 * pull-to-refresh and load-more handled by a PagingHelper. Queries go out through LoadListener,
 * with true for a fresh search and false for the next page. The caller sends results back through
 * setData or onFail, which pass them to the helper. In cancel mode the confirm button reads 取消 and
 * closes the screen, and a search runs by itself 500 ms after typing stops.
 */
package com.app.jianguyu.jiangxidangjian.ui;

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

import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.mvp.RefreshView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import rx.android.schedulers.AndroidSchedulers;

public class SearchFragment<T> extends BaseFragment implements RefreshView<T> {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.tv_search_confirm)
    TextView tvSearchConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BaseQuickAdapter<T, BaseViewHolder> adapter;
    private PagingHelper<T> refresher;
    private LoadListener loadListener;
    private boolean cancelMode;
    private String hint;
    private String query;
    private SearchPopCallback popCallback;

    public static <T> SearchFragment<T> newInstance(BaseQuickAdapter<T, BaseViewHolder> adapter) {
        SearchFragment<T> fragment = new SearchFragment<>();
        fragment.adapter = adapter;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setPopCallback(SearchPopCallback popCallback) {
        this.popCallback = popCallback;
    }

    /**
     * Can be called before or after the view exists. Values are stored, applied now if the views
     * are there, and applied again from initView. The tip is kept in query and used as the loading
     * text, not as a search term. An empty hint or tip leaves the current text as it is.
     */
    public void setSearchHint(String hint, String tip) {
        this.hint = hint;
        this.query = tip;
        if (etSearch != null) {
            if (!TextUtils.isEmpty(hint)) {
                etSearch.setHint(hint);
            }
        }

        if (refresher != null) {
            if (!TextUtils.isEmpty(tip)) {
                refresher.getPlaceholder().getBuilder().setLoadingText(tip);
            }
        }
    }

    /**
     * Read only in initView, so it must be set before the view is built.
     */
    public void setCancelMode(boolean cancelMode) {
        this.cancelMode = cancelMode;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_comm_search;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Created here, so initData, setData and onFail only work once initView has run.
        refresher = new PagingHelper<>(refreshLayout, recyclerView, adapter);

        //update clear button
        addSubscription(RxTextView.textChanges(etSearch)
                .subscribe(cas -> updateClearButton(cas)));
        etSearch.setOnEditorActionListener(this::onEditorAction);
        setSearchHint(hint, query);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // In RxJava 1, debounce emits on a background scheduler, so results are moved back to the
        // main thread before touching views. Typing "ab" and then pausing gives one search 500 ms
        // after the last key. textChanges also emits the current text on subscribe, so a first
        // check runs 500 ms after setup.
        if (cancelMode) {
            tvSearchConfirm.setText("取消");
            addSubscription(RxTextView.textChanges(etSearch)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(cas -> onSearchTextDebounced(cas)
                    ));
        }
    }

    private void updateClearButton(CharSequence cas) {
        boolean clearIconVisible = !TextUtils.isEmpty(cas);
        ivClearSearch.setVisibility(clearIconVisible ? View.VISIBLE : View.GONE);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Either the keyboard's search action or an Enter key starts a fresh search, and the event
        // is consumed. Any other action is left to the system.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            initData();
            return true;
        }
        return false;
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the next page of the text currently typed. Needs a LoadListener, since this
        // call is not guarded.
        loadListener.load(false, etSearch.getText().toString());
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    private void onSearchTextDebounced(CharSequence text) {
        initData();
    }

    /**
     * An empty query clears the list and shows the empty placeholder without calling the listener.
     * Otherwise the paging state is reset before the first page is requested.
     */
    @Override
    public void initData() {
        String replace = etSearch.getText().toString();
        if (TextUtils.isEmpty(replace)) {
            adapter.setNewData(new ArrayList<>(0));
            refresher.getPlaceholder().showEmpty();
            return;
        }
        refresher.resetState();
        if (loadListener != null) {
            loadListener.load(true, replace);
        }
    }

    @OnClick({R.id.icon_back, R.id.iv_clear_search, R.id.tv_search_confirm})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.icon_back) {
            // Only the back icon switches to the horizontal animator before closing.
            setFragmentAnimator(new DefaultHorizontalAnimator());
            pop();
        } else if (viewId == R.id.iv_clear_search) {
            // Clearing the text fires textChanges, which hides the clear icon. In cancel mode it
            // also triggers a debounced search, which shows the empty state.
            etSearch.setText("");
        } else if (viewId == R.id.tv_search_confirm) {
            if (cancelMode) {
                pop();
                return;
            }
            initData();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    @Override
    public void pop() {
        // The callback is told first, then the keyboard is hidden, then the fragment is popped.
        if (popCallback != null) {
            popCallback.pop();
        }
        hideSoftInput();
        super.pop();
    }

    @Override
    public void setData(boolean isRefresh, List<T> data, boolean hasNext) {
        refresher.setData(isRefresh, data, hasNext);
    }

    @Override
    public void onFail(boolean isRefresh, String errorMsg) {
        refresher.onFail(isRefresh, errorMsg);
    }

    public interface LoadListener {
        void load(boolean refresh, String query);
    }

    public interface SearchPopCallback {
        void pop();
    }
}
