/*
 * Searches important-matter records by name and keeps a search history that lasts between visits.
 * initView sets up the result list with a PagingHelper and the history list with a
 * BaseQuickAdapter. search() stores the term in the shared params object and asks the presenter
 * for the list. It then hides the history and shows the results, which come back through setData
 * and onFail into the PagingHelper. While the screen is open the history lives in
 * searchHistoryList; it is loaded from SpUtils as one "##"-joined string and written back in
 * onDestroy, so initSearchHistory must run before search or onDestroy use the list.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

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
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.ImportantMatterListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.ParamsImportantMatterList;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.adapter.FourPlusTwoListAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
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
 * 描述：四议两公开搜索
 */
@Route(path = "/party/FourPlusTwoSearch")
public class FourPlusTwoSearchActivity extends BaseActivity<FourPlusTwoPresenter> implements FourPlusTwoContact.ImportantMatterListView {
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

    /**
     * Result list adapter, shared with refreshHelper, which fills it page by page.
     */
    private FourPlusTwoListAdapter adapter;
    private PagingHelper<ImportantMatterListBean> refreshHelper;
    /**
     * One query object reused for every search; its name field also holds the last submitted term,
     * which search() compares against to skip repeats.
     */
    private ParamsImportantMatterList params;

    @Override
    public int setLayoutID() {
        return R.layout.activity_four_plus_two_search;
    }

    /**
     * Adapter for the history rows; each row is one stored search term.
     */
    private BaseQuickAdapter<String, BaseViewHolder> searchAdapter;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FourPlusTwoListAdapter();
        recyclerView.setAdapter(adapter);
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        // Pull-to-refresh is off, so a first-page load only starts from search(); the PagingHelper
        // still gets the layout for its paging.
        refreshLayout.setEnableRefresh(false);

        iv_back.setOnClickListener(v -> finish());
        //参数
        params = new ParamsImportantMatterList();
        //搜索
        tv_search.setOnClickListener(v -> {
            search(et_search.getText().toString());
        });
        //清除输入框文字
        iv_clear.setOnClickListener(v -> et_search.setText(""));
        // The search box takes focus as soon as the screen opens.
        et_search.requestFocus();

        // Returns true for every editor action, so the IME event is consumed even when it is not
        // IME_ACTION_SEARCH and no search runs.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH)
                search(et_search.getText().toString());
            return true;
        });
        //适配器点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The listener's adapter parameter is not typed by item, hence the cast; the detail
            // screen receives the record's id, status and name.
            ImportantMatterListBean bean = (ImportantMatterListBean) adapter.getData().get(position);
            ARouter.getInstance()
                    .build("/party/FourPlusTwoDetail")
                    .withString("importantMatterId", bean.id)
                    .withInt("status", bean.status)
                    .withString("name", bean.name)
                    .navigation();
        });
        // Must stay in initView, because this is where searchHistoryList is created before
        // search() or onDestroy read it.
        initSearchHistory();
    }

    private void initSearchHistory() {
        searchHistoryList = new ArrayList<>();
        recyclerView_search.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the term and registers its own iv_clear as a child click, which the
        // listener at the child-click handler turns into a delete.
        searchAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_his_party) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                setItemText(helper, item);
            }

            protected void setItemText(BaseViewHolder helper, final String item) {
                helper.setText(R.id.tv_name, item);
                helper.addOnClickListener(R.id.iv_clear);
            }
        };
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_search_his_party, null);
        // Clears only the in-memory list and switches to the results; the stored string is
        // overwritten with "" in onDestroy.
        headerView.findViewById(R.id.iv_clear).setOnClickListener(view -> {
            searchHistoryList.clear();
            recyclerView_search.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        });
        searchAdapter.addHeaderView(headerView);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            search((String) adapter.getData().get(position));
        });

        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Rows only appear after setNewData(searchHistoryList), so the position indexes that
            // same list; when the last entry goes, the results area takes over.
            searchHistoryList.remove(position);
            adapter.notifyDataSetChanged();
            if (searchHistoryList.size() <= 0) {
                recyclerView_search.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }

        });
        recyclerView_search.setAdapter(searchAdapter);
        // Example: a stored value "road##bridge" splits into ["road", "bridge"], which fills the
        // history and shows it instead of the results.
        String historySearch = SpUtils.getString2(this, SEARCH_HISTORY);
        if (!TextUtils.isEmpty(historySearch)) {
            String[] split = historySearch.split("##");
            searchHistoryList.addAll(Arrays.asList(split));
            searchAdapter.setNewData(searchHistoryList);
            recyclerView_search.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            recyclerView_search.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Preference key under which onDestroy writes the joined history and initSearchHistory reads
     * it.
     */
    public static final String SEARCH_HISTORY = "SEARCH_HISTORY";
    private List<String> searchHistoryList;

    /**
     * 搜索
     */
    private void search(String name) {
        // Empty input or a term equal to the current params.name is ignored; submitting "road"
        // twice in a row sends one request.
        if (TextUtils.isEmpty(name) || name.equals(params.name)) return;
        //记录搜索的名称，下次用户进入此页面首先显示它
        if (!searchHistoryList.contains(name)) {
            // New terms go to the end of the list; a term already present keeps its first
            // position.
            searchHistoryList.add(name);
        }
        params.name = name;
        mPresenter.getImportantMatterList(true, params);
        AppUtils.hideKeyboard(et_search, getActivity());
        recyclerView_search.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Joins the history with "##" and trims the trailing separator: ["road", "bridge"] builds
        // "road##bridge##", then deleting the last two chars leaves "road##bridge".
        if (searchHistoryList.size() > 0) {
            StringBuilder his = new StringBuilder();
            String howS;
            for (String s : searchHistoryList) {
                his.append(s).append("##");
            }
            his.delete(his.length() - 2, his.length());
            howS = his.toString();
            SpUtils.putValue(this, SEARCH_HISTORY, howS);
        } else {
            // Storing "" makes the next initSearchHistory find nothing and open on the results
            // area.
            SpUtils.putValue(this, SEARCH_HISTORY, "");
        }
    }

    @Override
    public void setData(boolean isStart, List<ImportantMatterListBean> data, boolean isFinish) {
        // Paging and appending are left to refreshHelper, which works from the isStart and
        // isFinish flags.
        refreshHelper.setData(isStart, data, isFinish);
    }

    @Override
    public void onFail(boolean isStart, String msg) {
        // Failure handling also goes to refreshHelper, with the same isStart flag.
        refreshHelper.onFail(isStart, msg);
    }
}
