/*
 * Shows a pageable, pull-to-refresh list of meetings and returns the one the user taps to the
 * hosting activity as its result. initView sets up the list and wraps the adapter in a
 * PagingHelper with an empty-state placeholder. It then resets that helper and asks the presenter
 * for the first load. Pull-to-refresh repeats that first load and load-more asks with false
 * instead of true. Tapping an item puts that meeting into the result intent under
 * WorkReportActivity.RELATE_ACTIVITY_BEAN and finishes the activity. The search and screen rows
 * open the sibling search and screen fragments through start.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.bean.party.MeetingBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.WorkReportActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter.ActivityAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.MeetingPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Lists meetings so that one can be picked as the related activity.
 * Use the {@link RelateActivityShowFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RelateActivityShowFragment extends BaseFragment<MeetingPresenter> {
    @BindView(R.id.ll_goto_search)
    LinearLayout llGotoSearch;
    @BindView(R.id.ll_goto_screen)
    LinearLayout llGotoScreen;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rcv_relate_activity)
    RecyclerView rcvRelateActivity;
    /**
     * Created in initView, so it is null until the view has been set up.
     */
    @Refresh
    PagingHelper<MeetingBean> refreshHelper;
    private ActivityAdapter activityAdapter;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String paramOne;
    private String paramTwo;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param paramOne Parameter 1.
     * @param paramTwo Parameter 2.
     * @return A new instance of fragment RelateActivityShowFragment.
     */
    public static RelateActivityShowFragment newInstance(String paramOne, String paramTwo) {
        RelateActivityShowFragment fragment = new RelateActivityShowFragment();
        // Arguments go into a Bundle so the framework can hand them back when it recreates the
        // fragment; onCreate reads them from there.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, paramOne);
        args.putString(ARG_PARAM2, paramTwo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when the fragment was built with the plain constructor instead
        // of newInstance; both params then stay null.
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_relate_activity_show;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        rcvRelateActivity.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both handlers ignore the RefreshLayout they receive and only differ in the boolean they
        // pass to the presenter.
        refreshLayout.setOnRefreshListener(this::refreshMeetings);
        refreshLayout.setOnLoadMoreListener(this::loadMoreMeetings);
        activityAdapter = new ActivityAdapter(false);
        rcvRelateActivity.setAdapter(activityAdapter);

        // The position indexes activityAdapter.getData(), so the rows on screen must come from the
        // adapter's own data list.
        activityAdapter.setOnItemClickListener((adapter, view, position) -> returnSelectedActivity(adapter, view, position));

        refreshHelper = new PagingHelper<>(refreshLayout,rcvRelateActivity, activityAdapter);
        // The placeholder shows the empty-file image and a fixed text when the helper has nothing
        // to list.
        refreshHelper.getPlaceholder().emptyState().setEmptyImage(R.drawable.ic_empty_file).setEmptyText("\u6682\u65e0\u7ec4\u7ec7\u751f\u6d3b");

        // The helper is reset before the first query is sent, so the initial load starts from its
        // reset state.
        refreshHelper.resetState();
        // The first argument is true here and in refreshMeetings and false only in
        // loadMoreMeetings; every call from this class passes the three strings empty.
        mPresenter.queryMeetingList(true,"","","");
    }

    @Override
    public void initData() {

    }

    private void refreshMeetings(RefreshLayout refreshLayout) {
        mPresenter.queryMeetingList(true,"","","");
    }

    private void loadMoreMeetings(RefreshLayout refreshLayout) {
        mPresenter.queryMeetingList(false,"","","");
    }

    private void returnSelectedActivity(BaseQuickAdapter adapter, View view, int position) {
        Intent returnIntent = new Intent();
        // The cast selects the Parcelable overload of putExtra; a list item that does not
        // implement Parcelable fails here with ClassCastException.
        returnIntent.putExtra(WorkReportActivity.RELATE_ACTIVITY_BEAN, (Parcelable) activityAdapter.getData().get(position));
        // RESULT_OK and the intent go back to the activity that started the host for a result, and
        // finish then closes the host.
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    @OnClick({R.id.ll_goto_search, R.id.ll_goto_screen})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_goto_search) {
            // Search opens with two empty strings; screen opens with 0 and an empty string.
            start(RelateActivitySearchFragment.newInstance("", ""));
        } else if (id == R.id.ll_goto_screen) {
            start(RelateActivityScreenFragment.newInstance(0, ""));
        }
    }
}
