/*
 * Lists the issue templates of the user's unit in a paged, searchable list, lets the user tick
 * several, and returns the ticked records to the caller as a result. Each search-box edit resets
 * to page 1 and asks the presenter for data. requestIssueListSuc then replaces or appends the
 * adapter data depending on pageNum, and pull-to-refresh or a successful create also reloads page
 * 1. Ids passed in under "selectIssueIds" tick matching rows when they are bound, and unticking a
 * row drops its id so a rebind does not tick it again. The create button saves the search text as
 * a new template.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.IssueListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拟定议题模版
 */
public class IssueModelActivity extends BaseActivity<PartyPresenter> implements PartyContact.SpeakMaterialView, PartyContact.IssueListView {


    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.et_issue_search_input)
    EditText etIssueSearchInput;
    @BindView(R.id.tv_issue_create)
    TextView tvIssueCreate;
    @BindView(R.id.srl_issue_list)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rcv_issue_list)
    RecyclerView rcvIssueList;
    @BindView(R.id.img_clear)
    ImageView imgClear;


    /**
     * Holds the latest page from the server; the adapter is first built on this list, and each
     * response then reassigns the field.
     */
    private List<IssueListBean.RecordsBean> issueList = new ArrayList<>();
    private BaseQuickAdapter<IssueListBean.RecordsBean, BaseViewHolder> adapter;

    private RecyclerEmptyHelper emptyHelper;

    /**
     * Filled only in confirmSelection; it is created as an ArrayList, so the cast to ArrayList<?
     * extends Parcelable> there succeeds.
     */
    private List<IssueListBean.RecordsBean> selectedModels = new ArrayList<>();
    /**
     * Ids from the launching intent; null when the caller passed none, and every use checks for
     * that.
     */
    private ArrayList<String> selectedIds;
    /**
     * One-based page index: 1 makes the next response replace the list, and any higher value makes
     * it append.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private String searchText = "";


    @Override
    public int setLayoutID() {
        return R.layout.activity_issue_model;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("拟定议题模板");
        // Read before the first row is bound, so bindRecord can pre-tick rows from it.
        selectedIds = getIntent().getStringArrayListExtra("selectIssueIds");
        unitId = UserSession.getInstance().getUnitId();
        // Long.parseLong throws NumberFormatException if the session user id is null or not
        // numeric.
        userId = Long.parseLong(UserSession.getInstance().getUserId());
        titleBar.setTitleBarRightListener(this::confirmSelection);
        imgClear.setOnClickListener(this::clearSearch);
    }


    /**
     * Collects every ticked row from the adapter data, which covers all pages loaded so far, and
     * returns them under "SELECTED_MODELS" with RESULT_OK. With nothing ticked it only shows a
     * toast and the page stays open.
     */
    private void confirmSelection(View view) {
        List<IssueListBean.RecordsBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                selectedModels.add(data.get(i));
            }
        }
        if (selectedModels.size() == 0) {
            ToastUtils.showShortToast(this, "尚未选中主题模板");
            return;
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("SELECTED_MODELS", (ArrayList<? extends Parcelable>) selectedModels);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Setting empty text fires the search watcher, so onSearch reloads the unfiltered first page
     * and hides this clear button.
     */
    private void clearSearch(View view) {
        etIssueSearchInput.setText("");
    }


    private String unitId;
    private long userId;

    @Override
    public void initData() {
        super.initData();
        initList();
        // initList must run first, because the response handler uses the adapter and emptyHelper
        // that initList creates.
        requestIssues();
    }

    /**
     * Runs on every text change, so each keystroke sends a new page-1 request.
     */
    @OnTextChanged(R.id.et_issue_search_input)
    void onSearch() {
        pageNum = 1;
        searchText = etIssueSearchInput.getText().toString();
        requestIssues();
        imgClear.setVisibility(searchText.length() == 0 ? View.GONE : View.VISIBLE);
    }

    private void requestIssues() {
        mPresenter.requestIssueList(pageNum, pageSize, buildRequestJson());
    }

    /**
     * Builds the filter body. "content" is added only when the search text is non-empty, and
     * "unitId" is always added. For example, a search for "abc" gives an object with both keys,
     * while an empty search gives only unitId.
     */
    private String buildRequestJson() {
        Map<String, Object> mparam = new HashMap<>();
        if (!TextUtils.isEmpty(searchText)) {
            mparam.put("content", searchText);
        }
        mparam.put("unitId", unitId);
        return new JSONObject(mparam).toString();
    }

    /**
     * Branches on pageNum as it stands when the response arrives. Page 1 ends the refresh,
     * re-enables load-more and replaces the list, showing the no-data view when the list is empty.
     * Later pages end the load-more and append, and an empty later page turns load-more off.
     */
    @Override
    public void requestIssueListSuc(IssueListBean issueListBean) {
        emptyHelper.clear();
        issueList = issueListBean.getRecords();
        if (1 == pageNum) {
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.finishRefresh();
            if (issueList == null || issueList.isEmpty()) {
                adapter.setNewData(new ArrayList<>());
                emptyHelper.showNoData();
            } else {
                adapter.setNewData(issueList);
            }
        } else {
            smartRefreshLayout.finishLoadMore();
            if (issueList == null || issueList.isEmpty()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                adapter.addData(issueList);
            }
        }
    }

    private void initList() {
        rcvIssueList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<IssueListBean.RecordsBean, BaseViewHolder>(R.layout.item_issue, issueList) {

            @Override
            protected void convert(BaseViewHolder holder, IssueListBean.RecordsBean bean) {
                bindRecord(holder, bean);
            }

            // Ticks the bean when its id is in selectedIds, then mirrors isSelect onto the status
            // icon. It never clears the flag, so a flag set here stays on the bean.
            protected void bindRecord(BaseViewHolder holder, IssueListBean.RecordsBean bean) {
                holder.setText(R.id.tv_issue_name, bean.getContent());
                ImageView imgLeftCircle = holder.getView(R.id.iv_choose_status);
                // templates passed in by the caller start out selected
                if (selectedIds != null && selectedIds.contains(bean.getId())) {
                    bean.setSelect(true);
                }
                imgLeftCircle.setSelected(bean.isSelect());
            }
        };
        rcvIssueList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);

        // The helper shows its loading view from here until the first response calls clear.
        emptyHelper = new RecyclerEmptyHelper.Builder(this, rcvIssueList)
                .setLoadingText("暂无议题模板,请添加").setFullScreen(false)
                .build();
        smartRefreshLayout.setEnableLoadMore(true);
        emptyHelper.showLoading();


        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }


    /**
     * Toggles the bean's flag in place and rebinds only that row. On untick the id is also removed
     * from selectedIds; otherwise bindRecord would set the flag back to true during that same
     * rebind.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IssueListBean.RecordsBean selectedBean = (IssueListBean.RecordsBean) adapter.getData().get(position);

        selectedBean.setSelect(!selectedBean.isSelect());
        if (!selectedBean.isSelect() && selectedIds != null) {
            selectedIds.remove(selectedBean.getId());
        }
        this.adapter.notifyItemChanged(position);

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reload();
    }

    /**
     * The page is advanced before the request, so the response takes the append branch.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        requestIssues();
    }


    @OnClick(R.id.tv_issue_create)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_issue_create:
                // The trimmed search-box text becomes the new template's content, and blank text
                // only shows a toast. unitId must be numeric for Long.parseLong to succeed.
                String content = etIssueSearchInput.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    mPresenter.createIssueModel(content.trim(), userId, 0, 0, Long.parseLong((unitId)));
                } else {
                    ToastUtils.showShortToast(this, "填入的模板不能为空");

                }
                break;
        }
    }

    /**
     * Presenter callback after a template is created. The reload still applies the current search
     * text.
     */
    @Override
    public void getSpeakMaterialSuc(String result) {
        ToastUtils.showShortToast(this, "创建主题模板成功");
        reload();
    }

    /**
     * Resets to page 1 so the response replaces the list instead of appending to it.
     */
    private void reload() {
        pageNum = 1;
        requestIssues();
    }
}
