/*
 * Shows a question-entry screen where each edit to the text field runs a paged search of existing
 * questions and lists them with the typed keyword highlighted in each title. Text changes,
 * pull-to-refresh and load-more all go through searchAnswers, which differ only in the refresh
 * flag. That method hands the presenter a request lambda together with an AnswerSearchView whose
 * results and failures are forwarded to PagingHelper, which holds the same refresh layout, list
 * and adapter. The right bar button passes non-blank text on to UploadAnswer2Fragment, and tapping
 * a row opens that question's detail page by URL.
 */
package com.app.jianguyu.jiangxidangjian.ui.answer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.answer.SearchAnswerBean;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.ui.answer.contact.AnswerContact;
import com.app.jianguyu.jiangxidangjian.ui.answer.presenter.AnswerPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.TextHighlightUtil;
import com.evverio.component.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class UploadAnswerFragment extends BaseFragment<AnswerPresenter> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(R.id.et_upload_content)
    EditText etUploadContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    /**
     * Created in initView and also given to PagingHelper, so both the helper and searchAnswers
     * change its data.
     */
    private UploadAnswerAdapter answerAdapter;
    /**
     * Receives each search result or failure along with its refresh flag; built last in initView,
     * after the adapter and listeners exist.
     */
    private PagingHelper<SearchAnswerBean> refreshHelper;

    public static UploadAnswerFragment newInstance() {
        return new UploadAnswerFragment();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The title bar is reused: the right TextView becomes a next-step button and tvBack takes
        // the back role, while the back image is made INVISIBLE, so it is hidden but still takes
        // up its layout space.
        tvBarTitle.setText("提问");
        imgBarRight.setText("下一步");
        tvBack.setVisibility(View.VISIBLE);
        imgBarRight.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.INVISIBLE);

        answerAdapter = new UploadAnswerAdapter();
        answerAdapter.setOnItemClickListener((adapter, view, position) -> openQuestionDetail(adapter, view, position));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(answerAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // The helper gets the same layout, list and adapter that were wired above, so the
        // callbacks in searchAnswers update what is on screen.
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, answerAdapter);
    }

    /**
     * The detail URL is the base URL followed by a query path and the questionId of the tapped
     * row. The row is read from answerAdapter rather than from the listener's adapter argument;
     * here both are the same object.
     */
    private void openQuestionDetail(BaseQuickAdapter adapter, View view, int position) {
        ARouter.getInstance().build("/base/answerWeb").withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/qa/detail/?questionId=" +
                answerAdapter.getItem(position).getQuestionId()).withString("title","问题详情").navigation();
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        searchAnswers(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        searchAnswers(false);
    }

    /**
     * An empty query sends no request: the spinners are stopped and the list is cleared locally,
     * so emptying the field also empties the results. Otherwise the keyword is given to the
     * adapter before the request, so rows bound from the response highlight it.
     */
    private void searchAnswers(boolean isRefresh) {
        String query = etUploadContent.getText().toString();
        if (TextUtils.isEmpty(query)) {
            finishRefreshing();
            answerAdapter.getData().clear();
            answerAdapter.notifyDataSetChanged();
            return;
        }
        answerAdapter.setKeyword(query);
        // The request lambda and an anonymous AnswerSearchView are passed to the presenter
        // together. The view forwards setData and onFail, each with its own isRefresh value, to
        // refreshHelper.
        mPresenter.view(() -> requestSearch(isRefresh), new AnswerContact.AnswerSearchView() {
            @Override
            public void setData(boolean isRefresh, List<SearchAnswerBean> data, boolean hasMore) {
                refreshHelper.setData(isRefresh, data, hasMore);
            }

            @Override
            public void onFail(boolean isRefresh, String message) {
                refreshHelper.onFail(isRefresh, message);
            }
        });

    }

    /**
     * Reads the field again instead of taking the query from searchAnswers; both read the same
     * EditText.
     */
    private void requestSearch(boolean isRefresh) {
        mPresenter.searchAnswer(isRefresh, etUploadContent.getText().toString());
    }

    /**
     * The null check matters because the binding's unbind sets refreshLayout to null.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Runs on every change, including the setText("") from the clear icon. Each keystroke
     * therefore starts a new first-page search, and the clear icon is shown only while the field
     * has text.
     */
    @OnTextChanged(R.id.et_upload_content)
    void setEtUploadContent() {
        if (etUploadContent.getText().toString().equals("")) {
            iv_clear.setVisibility(View.GONE);
        } else {
            iv_clear.setVisibility(View.VISIBLE);
        }
        searchAnswers(true);
    }

    @OnClick({R.id.img_bar_right, R.id.iv_clear, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                getActivity().finish();
                break;
            case R.id.img_bar_right:
                String uploadContent = etUploadContent.getText().toString();
                // Input made only of spaces gets a toast and does not move on; non-blank input is
                // passed on untrimmed.
                if (uploadContent.trim().equals("")) {
                    ToastUtil.show(getActivity(), "请添加标题");
                    return;
                }
                start(UploadAnswer2Fragment.newInstance(uploadContent));
                break;
            case R.id.iv_clear:
                etUploadContent.setText("");
                break;
        }
    }


    @Override
    public int setLayoutID() {
        return R.layout.fragment_upload_answer;
    }

    /**
     * keyword starts empty and is replaced before each search request, so rows are highlighted
     * with the latest query.
     */
    public static class UploadAnswerAdapter extends BaseQuickAdapter<SearchAnswerBean, BaseViewHolder> {

        private String keyword = "";

        public UploadAnswerAdapter() {
            super(R.layout.item_upload_answer);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchAnswerBean item) {
            bindAnswerItem(helper, item);
        }

        /**
         * Titles are limited to one line and the keyword is highlighted in a fixed colour; the
         * count text is the answer count followed by a suffix, so a count of 3 is shown as 3 and
         * then the suffix.
         */
        protected void bindAnswerItem(BaseViewHolder helper, SearchAnswerBean item) {
            TextView tv_answer_name = helper.getView(R.id.tv_answer_name);
            tv_answer_name.setMaxLines(1);
            helper.setText(R.id.tv_answer_name, TextHighlightUtil.highlight(ContextCompat.getColor(mContext, R.color.bp_color_5b8ef2), item.getQuestionTitle(), keyword))
                    .setText(R.id.tv_answer_count, item.getQuestionAnswerCount() + "回答");
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
