/*
 * Searches meetings by keyword and returns the chosen one to the host activity. Each text change
 * either shows the tips panel, when the box is empty, or asks MeetingPresenter for the first page
 * using the typed text. Pull-to-refresh and load-more read the box again, trim it, and refuse a
 * blank keyword with a toast. Tapping a result puts it into the result intent and finishes the
 * activity; cancel calls the base fragment's pop().
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.WorkReportActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter.ActivityAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.MeetingPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RelateActivitySearchFragment extends BaseFragment<MeetingPresenter> {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.cl_search_tips)
    ConstraintLayout clSearchTips;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv_relate_activity_search)
    RecyclerView rcvRelateActivitySearch;

    @Refresh
    private PagingHelper refreshHelper;
    private ActivityAdapter resultAdapter;
    /**
     * Both come from the arguments bundle in onCreate, and either is null when no bundle was set.
     */
    private String presetKeyword;
    private String presetExtra;

    public static RelateActivitySearchFragment newInstance(String param1, String param2) {
        RelateActivitySearchFragment fragment = new RelateActivitySearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            presetKeyword = getArguments().getString(ARG_PARAM1);
            presetExtra = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_relate_activity_search;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        rcvRelateActivitySearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        // These run only when a pull or load-more gesture happens; typing triggers its own query
        // in onTextChanged.
        refreshLayout.setOnRefreshListener(this::refreshSearch);
        refreshLayout.setOnLoadMoreListener(this::loadMoreSearch);
        resultAdapter = new ActivityAdapter(false);
        rcvRelateActivitySearch.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(this::onResultItemClick);
        // Built after the adapter is attached because it wraps the layout, the list and the
        // adapter together.
        refreshHelper = new PagingHelper<>(refreshLayout,rcvRelateActivitySearch,resultAdapter);
        refreshHelper.getPlaceholder().emptyState().setEmptyImage(R.drawable.ic_empty_file).setEmptyText("未找到搜索内容");
    }

    private void refreshSearch(RefreshLayout refreshLayout) {
        // Whitespace-only input trims to empty and is refused. finishRefresh ends the refresh
        // state, since no query will call back to end it.
        String keyword = etSearchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            mPresenter.queryMeetingList(true,"","",keyword);
        }else {
            ToastUtils.showCenteredToast(getActivity(),"搜索关键不能为空");
            refreshLayout.finishRefresh();
        }
    }

    private void loadMoreSearch(RefreshLayout refreshLayout) {
        // Same check for load-more, which passes false and ends with finishLoadMore.
        String keyword = etSearchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            mPresenter.queryMeetingList(false,"","",keyword);
        }else {
            ToastUtils.showCenteredToast(getActivity(),"搜索关键不能为空");
            refreshLayout.finishLoadMore();
        }
    }

    private void onResultItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Results must be Parcelable or the cast throws. The host receives RESULT_OK with the
        // meeting under RELATE_ACTIVITY_BEAN.
        intent.putExtra(WorkReportActivity.RELATE_ACTIVITY_BEAN, (Parcelable) (resultAdapter.getData().get(position)));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @OnClick(R.id.tv_cancel_search)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_cancel_search:
                pop();
                break;
        }
    }

    @OnTextChanged(R.id.et_search_input)
    void onTextChanged(CharSequence s) {
        // Every change to the text fires a query, so typing "ab" sends "a" and then "ab". The text
        // is sent without trimming, so "a " goes out here, while a later refresh sends "a".
        if (TextUtils.isEmpty(s)) {
            refreshLayout.setVisibility(View.GONE);
            clSearchTips.setVisibility(View.VISIBLE);
        } else {
            clSearchTips.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // Called before each new first-page query, as the screen fragment does.
            refreshHelper.resetState();
            mPresenter.queryMeetingList(true,"","",s.toString());
        }
    }

}
