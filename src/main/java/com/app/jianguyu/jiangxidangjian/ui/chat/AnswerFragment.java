/*
 * Lists one user's questions and answers page by page, with pull-to-refresh and load-more. When
 * the viewed user is the logged-in user, it also shows a summary header. newInstance puts the user
 * id in the arguments, and initView reads it, builds the adapter and loads page 1. pageNo and
 * lastRefreshTime are shared by the refresh, load-more and network callbacks: page 1 resets the
 * timestamp and replaces the data, later pages append, and a failed later page rolls pageNo back.
 * Tapping a row opens a web detail page through ARouter, and the answer/edit tip opens the upload
 * screen.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.answer.AnswerBean;
import com.app.jianguyu.jiangxidangjian.bean.answer.UserAnswerSummaryBean;
import com.app.jianguyu.jiangxidangjian.bean.other.ImgBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AnswerFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_answer_count)
    TextView tv_answer_count;
    @BindView(R.id.tv_read_num)
    TextView tv_read_num;
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;
    private RecyclerEmptyHelper statusView;
    private AnswerAdapter answerAdapter;
    /**
     * Counts from 1; page 1 means a fresh list, and higher values mean pages to append.
     */
    private int pageNo = 1;
    private String userId;
    /**
     * Set only when page 1 is requested and then sent unchanged with every later page, so all
     * pages of one listing carry the same timestamp.
     */
    private long lastRefreshTime;

    public static AnswerFragment newInstance(String userId) {
        AnswerFragment fragment = new AnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // If there are no arguments, userId stays null.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The adapter needs the viewed user id to decide whether the answer/edit tip is shown.
        answerAdapter = new AnswerAdapter(userId);
        recyclerView.setAdapter(answerAdapter);
        statusView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView).setFullScreen(false).build();
        // The first page is requested before the refresh and click listeners are attached.
        loadAnswers();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        answerAdapter.setOnItemClickListener(this::onItemClick);
        answerAdapter.setOnItemChildClickListener(this::onChildClick);
        // Compares the session's user id with the viewed id, so the summary header loads only on
        // the user's own page.
        if (UserSession.getInstance().getUserId().equals(userId)) {
            loadSummary();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always starts again from page 1, which also renews lastRefreshTime in
        // loadAnswers.
        pageNo = 1;
        loadAnswers();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request, and onFail lowers it again.
        pageNo++;
        loadAnswers();
    }

    /**
     * A question (QorA 1) opens its detail page by question id. An answer (QorA 2) with a parent
     * question opens the reply page with answerId, page=1, pageSize=10 and the parent's
     * questionId. Any other item does nothing.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AnswerBean bean = answerAdapter.getItem(position);
        if (bean == null)
            return;
        if (bean.getQorA() == 1) {
            ARouter.getInstance().build("/base/answerWeb").withBoolean("autoAddInfo", true)
                    .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/qa/detail?questionId=" + bean.getId())
                    .withString("title", "问题详情").navigation();
        } else if (bean.getQorA() == 2 && bean.getInfoQuestion() != null) {
            ARouter.getInstance().build("/base/answerWeb").withBoolean("autoAddInfo", true)
                    .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/qa/reply-detail?answerId=" + bean.getId() +
                            "&page=1&pageSize=10&questionId=" + bean.getInfoQuestion().getId()).withString("title", "回答详情").navigation();
        }
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the answer/edit tip reacts. A question (QorA 1) opens a new answer; anything else
        // with a parent question opens an edit of the existing answer with its text and images.
        if (view.getId() == R.id.tv_answer_tip) {
            AnswerBean bean = answerAdapter.getItem(position);
            if (bean == null)
                return;
            if (bean.getQorA() == 1) {
                ARouter.getInstance().build("/base/uploadAnswer").withInt("type", 1)
                        .withString("questionTitle", bean.getQuestion())
                        .withString("questionId", bean.getId()).navigation();
            } else if (bean.getInfoQuestion() != null) {
                // Stays null when the answer has no images, and is then sent as an empty string
                // for "imgs".
                List<ImgBean> oldImgs = null;
                if (!ContextUtils.isEmpty(bean.getImgPath())) {
                    oldImgs = new ArrayList<>();
                    // Each image URL becomes an ImgBean holding the full URL and a key cut between
                    // ".com/" (the +5 skips those five characters) and "?Expires=".
                    for (String img : bean.getImgPath()) {
                        ImgBean imgBean = new ImgBean();
                        imgBean.setUrl(img);
                        // 截取图片地址中的存储 key
                        imgBean.setKey(img.substring(img.indexOf(".com/")+5, img.indexOf("?Expires=")));
                        oldImgs.add(imgBean);
                    }
                }
                // Type 2 opens the upload screen in edit mode, passing the current answer text and
                // its images as JSON.
                ARouter.getInstance().build("/base/uploadAnswer").withInt("type", 2)
                        .withString("questionTitle", bean.getInfoQuestion().getQuestion())
                        .withString("questionId", bean.getInfoQuestion().getId())
                        .withString("answerId", bean.getId())
                        .withString("content", bean.getAnswer())
                        .withString("imgs", oldImgs == null ? "" : new Gson().toJson(oldImgs)).navigation();
            }
        }
    }

    private void loadAnswers() {
        statusView.showLoading();
        if (pageNo == 1) {
            lastRefreshTime = System.currentTimeMillis();
        }
        // Requests ten records per page. It sends both the session user id and the viewed user id,
        // plus the shared timestamp.
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class)
                .getUserQAByUserId(UserSession.getInstance().getUserId(), userId, pageNo, 10, lastRefreshTime), new HttpSubscriber2<BPPageResult<AnswerBean>>() {
            @Override
            public void onSuccess(BPPageResult<AnswerBean> o) {
                applyAnswers(o);
            }

            @Override
            public void onFail(Throwable e) {
                // The status view is switched to its no-data state on failure and on success
                // alike.
                statusView.showNoData();
                if (pageNo == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    // Undoes the increment made in onLoadMore. For example, if page 3 fails,
                    // pageNo goes back to 2 and the next load-more asks for page 3 again.
                    pageNo--;
                    refreshLayout.finishLoadMore();
                }
            }

            void applyAnswers(BPPageResult<AnswerBean> result) {
                statusView.showNoData();
                if (pageNo == 1) {
                    // Page 1 replaces everything in the adapter.
                    answerAdapter.setNewData(result.getRecords());
                    refreshLayout.finishRefresh();
                } else {
                    // Appends only while the server total exceeds what is loaded. With a total of
                    // 25 and 20 loaded, the records are added; with 20 and 20, they are skipped,
                    // but load-more still finishes.
                    if (result.getTotal() > answerAdapter.getData().size()) {
                        answerAdapter.addData(result.getRecords());
                    }
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void loadSummary() {
        // On failure nothing happens, so the header stays as the layout defines it.
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).getUserAnswerSummary(), new HttpSubscriber2<UserAnswerSummaryBean>() {
            @Override
            public void onSuccess(UserAnswerSummaryBean o) {
                applySummary(o);
            }

            @Override
            public void onFail(Throwable e) {

            }

            void applySummary(UserAnswerSummaryBean bean) {
                // The header becomes visible only after a non-null summary arrives.
                if (bean != null) {
                    tv_answer_count.setText("我的提问（" + bean.userQuestion + "） · 我的回答（" + bean.userAnswer + "）");
                    tv_read_num.setText(bean.answerCount + "赞 · " + bean.readCount + "阅读");
                    ll_answer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_answer;
    }


    /**
     * Binds each AnswerBean to item_personal_answer. Questions and answers share one layout and
     * differ only in which fields fill it.
     */
    public static class AnswerAdapter extends BaseQuickAdapter<AnswerBean, BaseViewHolder> {
        private String userId;

        AnswerAdapter(String userId) {
            super(R.layout.item_personal_answer);
            this.userId = userId;
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerBean item) {
            bindAnswer(helper, item);
        }

        protected void bindAnswer(BaseViewHolder helper, AnswerBean bean) {
            // The tip reads "回答" for questions and "编辑" for answers. setGone keeps it visible when
            // the viewed user is the session user or the item is a question, and hides it
            // otherwise.
            helper.setText(R.id.tv_answer_name, bean.getQorA() == 1 ? "提问:" + bean.getQuestion() : "回答:" + (bean.getInfoQuestion() == null ? "" : bean.getInfoQuestion().getQuestion()))
                    .setText(R.id.tv_answer_content, bean.getQorA() == 1 ? bean.getDescription() : bean.getAnswer())
                    .setText(R.id.tv_answer_count, bean.getQorA() == 1 ? bean.getAnswerCount() + "人回答·" + bean.getCollectionCount() + "人收藏" : bean.getSupportCount() + "赞·" + bean.getClickCount() + "人阅读")
                    .setText(R.id.tv_answer_tip, bean.getQorA() == 1 ? "回答" : "编辑")
                    .addOnClickListener(R.id.tv_answer_tip)
                    .setGone(R.id.tv_answer_tip, UserSession.getInstance().getUserId().equals(userId) || bean.getQorA() == 1);
            // Only the first image is shown; with no images, the image view is removed from the
            // layout.
            if (bean.getImgPath() != null && bean.getImgPath().size() > 0) {
                Glide.with(mContext).load(bean.getImgPath().get(0)).into((ImageView) helper.getView(R.id.img_answer));
                helper.getView(R.id.img_answer).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.img_answer).setVisibility(View.GONE);
            }
        }
    }
}
