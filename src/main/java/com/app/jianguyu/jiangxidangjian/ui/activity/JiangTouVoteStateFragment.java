package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.activity.VoteStateBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;

public class JiangTouVoteStateFragment extends BaseFragment {

    @BindView(R.id.tv_voted_num)
    TextView tvVotedNum;
    @BindView(R.id.rv_voted)
    RecyclerView rvVoted;
    @BindView(R.id.tv_unvote_num)
    TextView tvUnvoteNum;
    @BindView(R.id.rv_unvote)
    RecyclerView rvUnvote;

    /**
     * Read from the "isMZPY" argument: true selects getDemocraticVoteUserList and false selects
     * getVoteUserList.
     */
    private boolean isMzpy;
    private String activityId;

    private VoteStateAdapter votedAdapter;
    private VoteStateAdapter unvoteAdapter;

    public static JiangTouVoteStateFragment newInstance(boolean isMzpy, String activityId) {
        JiangTouVoteStateFragment fragment = new JiangTouVoteStateFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in initView.
        bundle.putBoolean("isMZPY", isMzpy);
        bundle.putString("activityId", activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_jiangtou_vote_state;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Assumes the fragment was made by newInstance, because without arguments getArguments
        // returns null and this line throws.
        isMzpy = getArguments().getBoolean("isMZPY");
        activityId = getArguments().getString("activityId");

        // The callback started in setupVotedList also writes to unvoteAdapter, which
        // setupUnvoteList creates, so both setups must run together before any response is
        // handled.
        setupVotedList();
        setupUnvoteList();
    }

    private void setupVotedList() {
        // Nested scrolling is turned off so that this grid takes no part in a scrolling parent's
        // nested scroll.
        rvVoted.setNestedScrollingEnabled(false);
        // 5 is the span count: with 12 people the grid has three rows, and the last row holds 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        rvVoted.setLayoutManager(layoutManager);
        votedAdapter = new VoteStateAdapter();
        rvVoted.setAdapter(votedAdapter);

        if (isMzpy) {
            loadDemocraticVoteList();
        } else {
            loadVoteList();
        }
    }

    private void setupUnvoteList() {
        rvUnvote.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        rvUnvote.setLayoutManager(layoutManager);
        unvoteAdapter = new VoteStateAdapter();
        rvUnvote.setAdapter(unvoteAdapter);
    }

    private void loadDemocraticVoteList() {
        OfficeInterface service = HttpRetrofit.getInstance().getMainService(OfficeInterface.class);
        subscribeOn(service.getDemocraticVoteUserList(activityId), new HttpSubscriber2<VoteStateBean>() {
            @Override
            public void onSuccess(VoteStateBean voteStateBean) {
                // Example: 3 voted and an empty not-voted list sets the voted label to count 3
                // with three cells, while the empty list skips its block and leaves that label and
                // grid as they were.
                if (voteStateBean == null) return;
                if (!ContextUtils.isEmpty(voteStateBean.peopleVoted)) {
                    tvVotedNum.setText("已投票(" + voteStateBean.peopleVoted.size() + ")");
                    // setNewData replaces the grid's contents rather than appending to them.
                    votedAdapter.setNewData(voteStateBean.peopleVoted);
                }
                if (!ContextUtils.isEmpty(voteStateBean.peopleNotVoted)) {
                    tvUnvoteNum.setText("未投票(" + voteStateBean.peopleNotVoted.size() + ")");
                    unvoteAdapter.setNewData(voteStateBean.peopleNotVoted);
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    private void loadVoteList() {
        OfficeInterface service = HttpRetrofit.getInstance().getMainService(OfficeInterface.class);
        // Handled the same way as loadDemocraticVoteList; only the endpoint differs.
        subscribeOn(service.getVoteUserList(activityId), new HttpSubscriber2<VoteStateBean>() {
            @Override
            public void onSuccess(VoteStateBean voteStateBean) {
                if (voteStateBean == null) return;
                if (!ContextUtils.isEmpty(voteStateBean.peopleVoted)) {
                    tvVotedNum.setText("已投票(" + voteStateBean.peopleVoted.size() + ")");
                    votedAdapter.setNewData(voteStateBean.peopleVoted);
                }
                if (!ContextUtils.isEmpty(voteStateBean.peopleNotVoted)) {
                    tvUnvoteNum.setText("未投票(" + voteStateBean.peopleNotVoted.size() + ")");
                    unvoteAdapter.setNewData(voteStateBean.peopleNotVoted);
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    /**
     * Binds each PeopleVotedBean from either list to one cell with an avatar and a name.
     */
    private static class VoteStateAdapter extends BaseQuickAdapter<VoteStateBean.PeopleVotedBean, BaseViewHolder> {

        public VoteStateAdapter() {
            super(R.layout.item_jiangtou_vote_state);
        }

        @Override
        protected void convert(BaseViewHolder helper, VoteStateBean.PeopleVotedBean item) {
            ImageView icon = helper.getView(R.id.iv_user_head);
            // A null or failed icon load shows the default header drawable instead.
            Glide.with(icon.getContext()).load(item.icon).apply(new RequestOptions().error(R.drawable.icon_default_header_user)).into(icon);
            helper.setText(R.id.tv_user_name, item.name);
        }
    }
}
