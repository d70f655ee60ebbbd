/*
 * Shows who has voted and who has not in one activity, as two five-column grids of avatars and
 * names. initView reads the flag and activityId from the arguments set by newInstance. Each grid
 * gets its adapter before its request is sent, and that request's callback fills the adapter and
 * its count label. The two requests are independent, so either grid can fill first.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivitySignBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;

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
     * Null for one tab and "notnull" for the other; sent unchanged as the last request argument.
     */
    private String mzpyFlag;
    private VoteUserAdapter votedAdapter;
    private VoteUserAdapter unvoteAdapter;
    private int activityId;

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_jiangtou_vote_state;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Arguments are set only in newInstance, so instances must be created through it.
        mzpyFlag = getArguments().getString("isMZPY");
        activityId = getArguments().getInt("activityId");

        setupVotedList();
        setupUnvoteList();
    }

    private void setupVotedList() {
        // Nested scrolling is off so the grid moves with its scrolling parent instead of scrolling
        // on its own.
        rvVoted.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        rvVoted.setLayoutManager(layoutManager);
        votedAdapter = new VoteUserAdapter();
        rvVoted.setAdapter(votedAdapter);
        // Type 2 fetches users who have voted; the adapter must exist first because the callback
        // writes into it.
        loadVoteUsers(2);
    }

    private void setupUnvoteList() {
        rvUnvote.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        rvUnvote.setLayoutManager(layoutManager);
        unvoteAdapter = new VoteUserAdapter();
        rvUnvote.setAdapter(unvoteAdapter);
        loadVoteUsers(1);
    }

    public static JiangTouVoteStateFragment newInstance(String isMZPY, int activityId) {
        JiangTouVoteStateFragment t = new JiangTouVoteStateFragment();
        Bundle b = new Bundle();
        b.putString("isMZPY", isMZPY);
        b.putInt("activityId", activityId);
        t.setArguments(b);
        return t;
    }

    // type 1:未投票，2：已投票
    private void loadVoteUsers(final int type) {
        // Requests page 1 with up to 1000 users, so one response is treated as the whole list; the
        // label shows the server's total, which can exceed the shown items past 1000.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getVoteUserList(
                activityId + "",
                type,
                1, 1000,
                mzpyFlag),
                new HttpSubscriber<ActivitySignBean>(getActivity()) {

                    @Override
                    public void onSuccess(ActivitySignBean bean) {
                        updateVoteCount(bean);
                    }

                    public void updateVoteCount(ActivitySignBean bean) {
                        // The captured type picks which label and grid the response goes to, since
                        // both requests share this callback code.
                        if (type == 2) {
                            tvVotedNum.setText("已投票(" + bean.getTotal() + ")");
                            votedAdapter.setNewData(bean.getList());
                        } else if (type == 1) {
                            tvUnvoteNum.setText("未投票(" + bean.getTotal() + ")");
                            unvoteAdapter.setNewData(bean.getList());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * Binds each UserBean to a grid cell: an avatar loaded by Glide, which falls back to a default
     * header image when loading fails, and the user's name.
     */
    private static class VoteUserAdapter extends BaseQuickAdapter<ActivitySignBean.UserBean, BaseViewHolder> {


        public VoteUserAdapter() {
            super(R.layout.olditem_jiangtou_vote_state);
        }

        @Override
        protected void convert(BaseViewHolder holder, ActivitySignBean.UserBean item) {
            ImageView imageView = holder.getView(R.id.iv_user_head);
            Glide.with(imageView.getContext())
                    .load(item.getPath())
                    .apply(new RequestOptions().error(R.drawable.old_icon_default_header_user))
                    .into(imageView);
            holder.setText(com.gtlm.app.comm.R.id.tv_user_name, item.getUser_name());
        }
    }
}
