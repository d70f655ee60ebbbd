/*
 * Shows one user's questions and answers as a paged list with pull-to-refresh and load-more.
 * initView sets up the adapter and listeners, then loadAnswers requests pages of 10 using the
 * shared pageNo and askTime cursor. A successful page replaces or extends the list, and a failed
 * later page rolls pageNo back. Tapping a row opens a web detail page chosen by getQorA(), and
 * tapping the answer tip on a question row opens the upload-answer screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjianOld.bean.answer.AnswerBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class AnswerFragment extends BaseFragment {

    /**
     * One-based page index: refresh resets it to 1 and load-more increments it before the request,
     * so a failed later page must be decremented back to retry the same page next time.
     */
    private int pageNo = 1;
    /**
     * Only updated when a page returns items, so an empty page keeps the previous cursor for the
     * next request.
     */
    private long askTime;
    /**
     * Whose list is requested; the adapter also compares it with the session user to pick the
     * title style.
     */
    private String userId;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AnswerAdapter answerAdapter;
    private RecyclerEmptyHelper loadingHelper;

    /**
     * initView reads "userId" from the arguments, so instances need to be created here rather than
     * with the bare constructor.
     */
    public static AnswerFragment newInstance(String userId) {
        AnswerFragment fragment = new AnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        userId = getArguments().getString("userId");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        answerAdapter = new AnswerAdapter(userId);
        recyclerView.setAdapter(answerAdapter);
        // Used for the loading state on every request; showNoData is what clears that state in
        // both callbacks.
        loadingHelper = new RecyclerEmptyHelper.Builder(getContext(), recyclerView).setFullScreen(false).build();
        loadAnswers();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 also makes loadAnswers zero askTime, so refresh starts again from
                // the first page.
                pageNo = 1;
                loadAnswers();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; onFail undoes it for any page above 1.
                pageNo++;
                loadAnswers();
            }
        });
        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnswerBean.DataBean item = answerAdapter.getItem(position);
                // The null check skips positions that have no item.
                if (item != null) {
                    // A question (1) opens its detail by its own id, e.g. id 7 gives baseUrl +
                    // "qa/detail?qid=7"; an answer (2) needs its parent question id as well, so it
                    // is ignored when getInfoQuestion() is null; other values open nothing.
                    if (item.getQorA() == 1) {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/answerWeb").withBoolean("autoAddInfo", true).withString("url", RetrofitClient.baseUrl + "qa/detail?qid=" + item.getId()).withString("title", "问题详情").navigation();
                    } else if (item.getQorA() == 2 && item.getInfoQuestion() != null) {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/answerWeb").withBoolean("autoAddInfo", true).withString("url", RetrofitClient.baseUrl + "qa/answer?aid=" + item.getId() + "&page=1&pageSize=10&qid=" + item.getInfoQuestion().getId()).withString("title", "回答详情").navigation();
                    }
                }
            }
        });
        answerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tip view is handled; bindAnswer registers it on every row but makes it
                // visible only on question rows.
                if (view.getId() == com.app.jianguyu.jiangxidangjian.R.id.tv_answer_tip) {
                    AnswerBean.DataBean item = answerAdapter.getItem(position);
                    if (item != null) {
                        // The title comes from the question itself for questions, otherwise from
                        // the nested question, or "" when that is null.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/uploadAnswer").withInt("type", 1).withString("questionTitle", item.getQorA() == 1 ? item.getQuestion() : item.getInfoQuestion() == null ? "" : item.getInfoQuestion().getQuestion()).withString("questionId", item.getId()).navigation();
                    }
                }
            }
        });
    }

    private void loadAnswers() {
        loadingHelper.showLoading();
        // askTime of the last loaded page is sent as paging cursor; reset on the first page
        if (pageNo == 1) {
            askTime = 0;
        }
        // Arguments in order: session phone and token, target user, page, page size 10, cursor.
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().getUserQAByUserId(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), userId, pageNo, 10, askTime), new HttpSubscriber<AnswerBean>(getActivity()) {
            @Override
            public void onSuccess(AnswerBean data) {
                onAnswersLoaded(data);
            }

            @Override
            public void onFail(Throwable throwable) {
                // showNoData also ends the loading state; then the indicator this request started
                // (refresh or load-more) is finished.
                loadingHelper.showNoData();
                if (pageNo == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    pageNo--;
                    refreshLayout.finishLoadMore();
                }
            }

            // Reads pageNo when the response arrives, so the page it handles is whatever value the
            // field holds at that moment.
            public void onAnswersLoaded(AnswerBean data) {
                loadingHelper.showNoData();
                if (!ContextUtils.isEmpty(data.getData())) {
                    askTime = data.getAskTime();
                }
                // Page 1 replaces the whole list (also on refresh); later pages are appended.
                if (pageNo == 1) {
                    answerAdapter.setNewData(data.getData());
                    refreshLayout.finishRefresh();
                } else {
                    answerAdapter.addData(data.getData());
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_answer;
    }

    /**
     * Binds each row to the question or answer layout; the userId passed in only decides whether
     * the title is plain or styled.
     */
    public static class AnswerAdapter extends BaseQuickAdapter<AnswerBean.DataBean, BaseViewHolder> {

        private String userId;

        public AnswerAdapter(String userId) {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_personal_answer);
            this.userId = userId;
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerBean.DataBean item) {
            bindAnswer(helper, item);
        }

        protected void bindAnswer(BaseViewHolder helper, AnswerBean.DataBean item) {
            // Questions get the "提问:" prefix with their own text; every other kind gets "回答:" with
            // the nested question, or nothing after the prefix when that is null.
            String questionTitle = item.getQorA() == 1 ? "提问:" + item.getQuestion() : "回答:" + (item.getInfoQuestion() == null ? "" : item.getInfoQuestion().getQuestion());
            // On the session user's own list the title is plain; for other users both prefixes go
            // through SpanUtils.highlightPatterns with colour #999999.
            helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_answer_name, UserSessionManager.getInstance().getUserId().equals(userId) ? questionTitle : SpanUtils.highlightPatterns(Color.parseColor("#999999"), questionTitle, "提问:", "回答:"));
            helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_answer_content, item.getQorA() == 1 ? item.getDescription() : item.getAnswer());

            // Questions show answer and collection counts, e.g. 3 and 5 give "3人回答·5人收藏"; other
            // items show support and click counts, e.g. 4 and 20 give "4赞·20人阅读".
            helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_answer_count, item.getQorA() == 1 ? item.getAnswerCount() + "人回答·" + item.getCollectionCount() + "人收藏" : item.getSupportCount() + "赞·" + item.getClickCount() + "人阅读");

            List<String> imgPath = item.getImgPath();
            // Only the first image is shown, and the view is hidden when there is none, because
            // recycled rows would otherwise keep a previous item's image.
            if (imgPath != null && imgPath.size() > 0) {
                Glide.with(mContext).load(imgPath.get(0)).into((ImageView) helper.getView(com.app.jianguyu.jiangxidangjian.R.id.img_answer));
                helper.getView(com.app.jianguyu.jiangxidangjian.R.id.img_answer).setVisibility(View.VISIBLE);
            } else {
                helper.getView(com.app.jianguyu.jiangxidangjian.R.id.img_answer).setVisibility(View.GONE);
            }
            // Visibility is set for both cases so that a recycled question row does not leave the
            // tip showing on an answer row.
            helper.getView(com.app.jianguyu.jiangxidangjian.R.id.tv_answer_tip).setVisibility(item.getQorA() == 1 ? View.VISIBLE : View.GONE);
            helper.addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.tv_answer_tip);
        }
    }
}
