/*
 * Lets the user type a question title while matching existing questions are listed below it, then
 * go on to a second step with that title. Every text change resets to page 1 and runs a paged
 * search of 10 items per request. Pull-to-refresh and load-more reuse the same loadData path. The
 * response callback reads page to decide whether to replace or append the results. Tapping a
 * result opens a detail page whose URL carries session values, and the adapter highlights the
 * current keyword in each title.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.answer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.answer.QASearchBean;
import com.app.jianguyu.jiangxidangjian.bean.answer.SearchAnswerBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.SpanUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class UploadAnswerFragment extends BaseFragment {

    @BindView(com.netease.nim.uikit.R.id.img_back)
    ImageView imgBack;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(R.id.et_upload_content)
    EditText etUploadContent;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    /**
     * Page index starting at 1. Page 1 replaces the list and higher pages append to it.
     * Pull-to-refresh and a text change reset it to 1 and load-more raises it before each request.
     */
    private int page = 1;
    /**
     * Holds the rows shown; loadData passes it the keyword to highlight and then replaces or
     * appends its data when a response arrives.
     */
    private UploadAnswerAdapter adapter;

    public static UploadAnswerFragment newInstance() {
        return new UploadAnswerFragment();
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_upload_answer;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The back arrow is hidden and the text back button is shown instead; the right bar item
        // acts as the next-step button handled in onViewClicked.
        tvBarTitle.setText("提问");
        imgBarRight.setText("下一步");
        tvBack.setVisibility(View.VISIBLE);
        imgBarRight.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.INVISIBLE);
        adapter = new UploadAnswerAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail URL is BASE_URL plus the session phone, the token sent as uuid, the
                // user id and the tapped row's question id, so a row whose getQuestionId() is 42
                // ends the URL with &qid=42.
                ARouter
                        .getInstance()
                        .build("/old/answerWeb")
                        .withString("url", RetrofitClient.BASE_URL + "qa/detail/?userPhonenumber=" + UserSessionManager.getInstance().getUserPhone() + "&uuid=" + UserSessionManager.getInstance().getToken() + "&userId=" + UserSessionManager.getInstance().getUserId() + "&qid=" + ((SearchAnswerBean) UploadAnswerFragment.this.adapter.getItem(position)).getQuestionId())
                        .withString("title", "问题详情")
                        .navigation();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the callback replace the list rather than append to it.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so the callback sees a page above 1 and appends the
                // new rows.
                page++;
                loadData();
            }
        });
    }

    /**
     * Sends one search for the current text and page. An empty field sends no request; it stops
     * whichever spinner is running and empties the list so old results don't stay visible.
     */
    private void loadData() {
        String keyWord = etUploadContent.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            finishLoading();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // Set before the request so rows bound from this response highlight the same text that was
        // searched.
        adapter.setKeyword(keyWord);
        // Page size is fixed at 10 per request, and the two trailing arguments are always sent as
        // empty strings.
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface()
                        .getQASearchList(UserSessionManager.getInstance().getUserPhone(),
                                UserSessionManager.getInstance().getToken(),
                                page,
                                10,
                                etUploadContent.getText().toString(),
                                "",
                                ""),
                new HttpSubscriber<QASearchBean>(getActivity()) {
                    @Override
                    public void onSuccess(QASearchBean o) {
                        handleSearchResult((QASearchBean) o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        finishLoading();
                    }

                    // Checks refreshLayout because unbinding nulls it, and the response can arrive
                    // after that. Page 1 swaps in the new list and ends the refresh spinner; later
                    // pages append and end the load-more spinner.
                    void handleSearchResult(QASearchBean answerBean) {
                        if (refreshLayout != null) {
                            if (page == 1) {
                                adapter.setNewData(answerBean.getList());
                                refreshLayout.finishRefresh();
                            } else {
                                adapter.addData(answerBean.getList());
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
    }

    /**
     * Picks the spinner by page, the same choice handleSearchResult makes on success.
     */
    private void finishLoading() {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.tv_back, com.netease.nim.uikit.R.id.img_bar_right, R.id.iv_clear})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            getActivity().finish();
        } else if (id == com.netease.nim.uikit.R.id.img_bar_right) {
            // Only the blank check trims; the untrimmed text is what UploadAnswer2Fragment
            // receives.
            String title = etUploadContent.getText().toString();
            if (title.trim().equals("")) {
                ToastUtils.showTip(getActivity(), "请添加标题");
                return;
            }
            start(UploadAnswer2Fragment.newInstance(title));
        } else if (id == R.id.iv_clear) {
            // Clearing the text fires setEtUploadContent, which hides this button and empties the
            // list through loadData.
            etUploadContent.setText("");
        }
    }

    /**
     * Runs on every character change, including setText("") from the clear button, so clearing
     * also empties the results. Each new text searches from page 1.
     */
    @OnTextChanged(R.id.et_upload_content)
    void setEtUploadContent() {
        // The clear icon is shown only while the field has text.
        if (etUploadContent.getText().toString().equals("")) {
            iv_clear.setVisibility(View.GONE);
        } else {
            iv_clear.setVisibility(View.VISIBLE);
        }
        page = 1;
        loadData();
    }

    public static class UploadAnswerAdapter extends BaseQuickAdapter<SearchAnswerBean, BaseViewHolder> {

        // search text highlighted in the question titles
        private String keyword = "";

        public UploadAnswerAdapter() {
            super(R.layout.olditem_upload_answer);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchAnswerBean item) {
            bindItem(helper, item);
        }

        /**
         * Keeps the title to one line and colors the first match of keyword in it with
         * newPrimary_color through SpanUtils. The second line is the answer count followed by a
         * fixed suffix.
         */
        protected void bindItem(BaseViewHolder holder, SearchAnswerBean item) {
            TextView title = holder.getView(R.id.tv_answer_name);
            title.setMaxLines(1);
            holder.setText(R.id.tv_answer_name, SpanUtils.highlightFirstSnippet(
                    ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.newPrimary_color),
                    item.getQuestionTitle(), keyword))
                    .setText(R.id.tv_answer_count, item.getQuestionAnswerCount() + "回答");
        }

        /**
         * Affects only rows bound after the call; loadData calls it before each request.
         */
        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }

}
