/*
 * Shows the branch committee of the session user's unit as a pull-to-refresh list of leaders, with
 * a header that can carry a term-expiry reminder. initView builds the list and header, then starts
 * two independent requests: the leader list through the Retrofit service and the transition info
 * through the presenter. The leader request fills the adapter and ends the refresh, while the
 * transition request only touches the header. Tapping a leader opens a chat session through the CC
 * component bus with that leader's accid.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.LeaderBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.PostponeDetailsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.portrait.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/party/branchCommittee")
public class BranchCommitteeActivity extends BaseActivity<CommitteePresenter> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BranchCommitteeAdapter mAdapter;
    private View headView;
    RecyclerEmptyHelper emptyView;

    @Override
    public int setLayoutID() {
        return R.layout.activity_branch_committee;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BranchCommitteeAdapter();
        // Only a non-null bean triggers the call, which passes its accid as userId to the
        // ComponentChat action startP2PSession.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LeaderBean leaderBean = mAdapter.getItem(position);
            if (leaderBean != null) {
                CC.obtainBuilder("ComponentChat")
                        .setContext(this)
                        .setActionName("startP2PSession")
                        .addParam("userId", leaderBean.getAccid())
                        .build()
                        .call();
            }
        });
        // Pull-to-refresh reloads only the leader list; the reminder header is fetched once, in
        // initView.
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            getUnitUserList();
        });
        // Load-more is off because the leader list is requested and replaced as a whole, with no
        // paging.
        refreshLayout.setEnableLoadMore(false);
        // The header must exist before getRemindInformation runs, because its success callback
        // looks up the reminder text view inside it.
        headView = View.inflate(BranchCommitteeActivity.this, R.layout.layout_branch_commitee_head, null);
        mAdapter.addHeaderView(headView);
        recyclerView.setAdapter(mAdapter);
        emptyView = new RecyclerEmptyHelper.Builder(recyclerView).build();
        // The loading state lasts until the leader request succeeds or fails. Either outcome
        // switches the helper and stops the refresh indicator.
        emptyView.showLoading();

        getUnitUserList();
        getRemindInformation();
    }


    public void getRemindInformation() {
        // The presenter gets the request as a lambda plus a TransitionView. The unit id comes from
        // the session and the second argument is null. Only getTransitionInfoSuc acts; the other
        // callbacks are left empty.
        mPresenter.view(() -> mPresenter.getTransitionInfo(UserSession.getInstance().getUnitId(), null), new CommitteeContact.TransitionView() {

            @Override
            public void getTransitionInfoSuc(TransitionInfoBean transitionInfoBean) {
                // A missing bean or a zero remind period leaves the reminder view as the layout
                // set it.
                if (transitionInfoBean != null && transitionInfoBean.getRemindPeriod() != 0) {
                    TextView commitee_remind = headView.findViewById(R.id.tv_commitee_remind);
                    commitee_remind.setVisibility(View.VISIBLE);
                    //设置部分文本颜色
                    String endTime = transitionInfoBean.getTermEndTime();
                    String remindText = "委员会于" + endTime + "任期届满";
                    SpannableStringBuilder builder = new SpannableStringBuilder(remindText);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.bp_color_5b8ef2));
                    String textUpToEndTime = "委员会于" + endTime;
                    // The prefix 委员会于 is four characters long, so the span runs from 4 to 4 plus
                    // the end time's length and colors exactly the end time. With a ten-character
                    // end time it covers 4 to 14, leaving 任期届满 uncolored. Exclusive-inclusive
                    // makes text inserted at the span's end take the color too.
                    builder.setSpan(redSpan, 4, textUpToEndTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    commitee_remind.setText(builder);
                }
            }

            @Override
            public void addTransitionSuc(String transitionInfoBean) {

            }

            @Override
            public void addTransitionFail() {

            }

            @Override
            public void updateTransitionSuc() {

            }

            @Override
            public void getPostponeDetailsSuc(PostponeDetailsBean postponeDetailsBean) {

            }

            @Override
            public void updateTransitionFail() {

            }
        });
    }

    public void getUnitUserList() {

        // Queries the leaders of the session unit through subscribeOn. Both outcomes call
        // finishRefresh, so a pull gesture never stays spinning.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).listLeaderByUnitId(UserSession.getInstance().getUnitId()), new HttpSubscriber2<List<LeaderBean>>() {
            @Override
            public void onSuccess(List<LeaderBean> data) {
                showLeaders(data);
            }

            @Override
            public void onFail(Throwable e) {
                emptyView.showFailure();
                refreshLayout.finishRefresh();
            }

            public void showLeaders(List<LeaderBean> data) {
                emptyView.showNoData();
                refreshLayout.finishRefresh();
                // setNewData replaces the whole list, so a refresh does not append leaders twice.
                mAdapter.setNewData(data);
            }

        });

    }

    /**
     * Binds each LeaderBean to branch_committee_item. Being static, it holds no reference to the
     * activity.
     */
    public static class BranchCommitteeAdapter extends BaseQuickAdapter<LeaderBean, BaseViewHolder> {
        public BranchCommitteeAdapter() {
            super(R.layout.branch_committee_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, LeaderBean item) {
            bindLeader(helper, item);
        }

        protected void bindLeader(BaseViewHolder helper, LeaderBean mLeaderBean) {
            CircleImageView circleImageView = helper.getView(R.id.uri);
            // The third argument is true for any sex value other than 100352.
            circleImageView.setUserInfo(mLeaderBean.getIcon(), mLeaderBean.getUserName(), mLeaderBean.getSexEnum() != 100352);
            helper.setText(R.id.name, mLeaderBean.getUserName())
                    .setText(R.id.post, mLeaderBean.getPostName());

            final String time = mLeaderBean.getEntryTime();
            // A null or empty entry time is shown as an empty string.
            helper.setText(R.id.publishTime, TextUtils.isEmpty(time) ? "" : time);
        }
    }

}
