/*
 * Searches places by keyword within one unit and shows the highlighted results in the adapter
 * shared with PlaceListActivity. The unit comes from the "unitId" argument or from the session.
 * Typing only toggles the clear button; the search key, Enter or the confirm button starts page
 * one, and pull-up loads further pages. Results come back from the presenter through setData or
 * onFail into a PagingHelper. An empty keyword clears the list and shows the empty placeholder
 * without sending a request.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.place;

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
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.place.PlaceBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PlaceContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PlacePresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.ad.LinkRouter;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.evverio.component.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

public class PlaceSearchFragment extends BaseFragment<PlacePresenter> implements PlaceContact.PlaceListView {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Unit to search in: ARouter.inject fills it from the arguments, then initView defaults it to
     * the session unit.
     */
    @Autowired
    String searchUnitId;
    private PagingHelper<PlaceBean> refreshHelper;
    private com.app.jianguyu.jiangxidangjian.cc.party.module.village.place.PlaceListActivity.Adapter adapter;
    /**
     * Tells initData whether to start a new search on the typed text or fetch the next page of the
     * last search.
     */
    private boolean isRefresh = true;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_train_search;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        searchUnitId = TextUtils.isEmpty(searchUnitId) ? UserSession.getInstance().getUnitId() : searchUnitId;

        // Typing never searches by itself; it only shows the clear icon while the box has text.
        addSubscription(RxTextView.textChanges(etSearch)
                .subscribe(charSequence -> updateClearButton(charSequence)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new PlaceListActivity.Adapter();
        recyclerView.setAdapter(adapter);
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this::refresh);

        refreshLayout.setOnLoadMoreListener(this::loadMore);

        adapter.setOnItemClickListener(this::onItemClick);
        etSearch.setOnEditorActionListener(this::onSearchAction);
    }

    private void updateClearButton(CharSequence charSequence) {
        ivClearSearch.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
    }

    private void refresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        initData();
    }

    private void loadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        initData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the same detail URL as the list screen, and a null row is ignored.
        PlaceBean bean = this.adapter.getItem(position);
        if (bean != null) {
            LinkRouter.openLink(HttpRetrofit.getInstance().getBaseUrl() + "app/place/?fullscreen=2&id="
                    + bean.id);
        }
    }

    private boolean onSearchAction(TextView textView, int i, KeyEvent keyEvent) {
        // Accepts both the keyboard's search action and an Enter key event. Returning true
        // consumes the event; any other action returns false and is left to the default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            isRefresh = true;
            initData();
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        // The keyword is stored on the adapter before the request so returned rows are highlighted
        // with the text that was searched. A next page keeps the searched text.
        String keyword = isRefresh ? etSearch.getText().toString() : adapter.keyword;
        adapter.keyword = keyword;
        // An empty keyword, for example after clearing the box and pressing search, skips the
        // request, empties the list and shows the empty placeholder.
        if (!TextUtils.isEmpty(keyword)) {
            refreshHelper.resetState();
            mPresenter.queryPlaceList(isRefresh, searchUnitId, keyword);
        } else {
            adapter.setNewData(new ArrayList<>(0));
            refreshHelper.getPlaceholder().showEmpty();
        }
    }

    @OnClick({R.id.icon_back, R.id.iv_clear_search, R.id.tv_search_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                // Setting a horizontal animator before pop makes the close slide, whereas the
                // hosting activity uses no animation by default.
                setFragmentAnimator(new DefaultHorizontalAnimator());
                pop();
                break;
            case R.id.iv_clear_search:
                // Clearing the text fires textChanges, which hides the clear icon; the old results
                // stay until the next search.
                etSearch.setText("");
                break;
            case R.id.tv_search_confirm:
                isRefresh = true;
                initData();
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        setFragmentAnimator(new DefaultHorizontalAnimator());
        pop();
        return true;
    }

    @Override
    public void setData(boolean isRefresh, List<PlaceBean> baseList, boolean hasMore) {
        refreshHelper.setData(isRefresh, baseList, hasMore);
    }

    @Override
    public void onFail(boolean isRefresh, String err) {
        refreshHelper.onFail(isRefresh, err);
    }
}
