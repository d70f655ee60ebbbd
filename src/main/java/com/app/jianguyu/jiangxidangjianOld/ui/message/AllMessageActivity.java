/*
 * Shows the user's messages as a paged, pull-to-refresh list and opens a related detail screen
 * when a message is tapped. initData asks the presenter for page 1 with 10 items, a pull-down
 * refresh restarts at page 1, and load-more asks for the next page. The presenter answers through
 * getALLMessageSuc or getAllMessageFailed. The isInit and isRefresh flags tell those callbacks
 * whether to clear the list, which empty view to show and which indicator to stop. pageIndex is
 * shared between the listeners and the callbacks, so a failed load-more rolls it back.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.message.Message;
import com.app.jianguyu.jiangxidangjian.bean.message.NoReadMsgNumBean;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.message.contract.MessageContract;
import com.app.jianguyu.jiangxidangjianOld.ui.message.adapter.MessageAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.message.presenter.MessagePresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/old/allMessage")
public class AllMessageActivity extends BaseActivity implements MessageContract.MessageView {

    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.srf_all_message)
    SmartRefreshLayout refreshLayout;

    private Context mContext;
    private MessageAdapter mAdapter;
    /**
     * The list handed to the adapter. The success callback clears it and appends to it in place
     * before calling notifyDataSetChanged.
     */
    private List<Message> allMessage = new ArrayList<>();
    private RecyclerEmptyHelper emptyView;
    /**
     * isInit stays true until the first response, success or failure, arrives. isRefresh is true
     * from a pull-down until that refresh's response arrives.
     */
    private boolean isInit;
    private boolean isRefresh;
    @Presenter
    MessagePresenter messagePresenter;
    private int pageIndex;
    private int pageSize;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mContext = this;
        tvBarTitle.setText(getString(com.app.jianguyu.jiangxidangjian.R.string.message));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        mAdapter = new MessageAdapter(mContext, allMessage);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Message message = (Message) mAdapter.getItem(position);
                // The news map carries msgType and the ids used to build the target. A missing
                // msgType makes the string switch throw, and a non-numeric circleId makes
                // parseLong throw; the catch below handles both, so the tap does nothing.
                Map info = message.getNews();
                try {
                    switch ((String) info.get("msgType")) {
                        case "reviewQuestion":

                            break;
                        case "reviewAnswer":

                            break;
                        case "reviewDocument":

                            break;
                        // collectionQuestion falls through to inviteAnswer, and both open the
                        // question page. For example, questionId "42" gives baseUrl +
                        // "qa/detail?qid=42".
                        case "collectionQuestion":

                        case "inviteAnswer":
                            ARouter.getInstance().build("/old/answerWeb")
                                    .withBoolean("autoAddInfo", true)
                                    .withString("url", RetrofitClient.baseUrl + "qa/detail?qid=" + (String) info.get("questionId"))
                                    .withString("title", "问题详情")
                                    .navigation();

                            break;
                        // supportAnswer, answerType and commitAnswer fall through to
                        // supportComment and open the answer page at page 1 with 10 items. For
                        // example, answerId "7" and questionId "42" give baseUrl +
                        // "qa/answer?aid=7&page=1&pageSize=10&qid=42".
                        case "supportAnswer":

                        case "answerType":

                        case "commitAnswer":

                        case "supportComment":
                            ARouter.getInstance().build("/old/answerWeb")
                                    .withBoolean("autoAddInfo", true)
                                    .withString("url", RetrofitClient.baseUrl + "qa/answer?aid=" + (String) info.get("answerId") + "&page=1&pageSize=10&qid=" + (String) info.get("questionId"))
                                    .withString("title", "回答详情")
                                    .navigation();
                            break;
                        // Comment and like messages both open the circle post whose id is stored
                        // as a numeric string.
                        case "oldcomment":
                        case "thumbs":
                            ARouter.getInstance().build("/old/circleDetail").withLong("circleId", Long.parseLong((String) info.get("circleId"))).navigation();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1 and marks the next response as a replacement
                // for the current list.
                pageIndex = 1;
                isRefresh = true;
                getAllMessage(pageIndex, pageSize);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent, and getAllMessageFailed undoes
                // this step when the page cannot be fetched.
                pageIndex++;
                getAllMessage(pageIndex, pageSize);
            }
        });
        emptyView = new RecyclerEmptyHelper.Builder(mContext, recyclerView).build();
        // The loading view stays up until the first response. A failure or an empty first page
        // then replaces it with the no-data view.
        emptyView.showLoading();
    }

    @Override
    public void initData() {
        pageIndex = 1;
        pageSize = 10;
        isInit = true;
        // pageSize is set only here, so refresh and load-more reuse 10 items per page.
        getAllMessage(pageIndex, pageSize);
    }

    /**
     * The result arrives later through getALLMessageSuc or getAllMessageFailed.
     */
    private void getAllMessage(int pageIndex, int pageSize) {
        messagePresenter.getAllMessage(pageIndex, pageSize);
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_all_message;
    }

    @OnClick(R.id.img_back)
    public void onBack(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void getNoReadNumSuc(List<NoReadMsgNumBean> msgUnReadNum) {

    }

    @Override
    public void getNoReadNumFailed() {

    }

    @Override
    public void getNoReadMessageSuc(List<Message> message) {

    }

    @Override
    public void getNoReadMessageFailed() {

    }

    @Override
    public void getAllMessageFailed() {
        // A failed load-more gives its page back, so the next one asks for it again.
        if (!isInit && !isRefresh) {
            pageIndex--;
        }
        // Only a failed first load swaps the loading view for the no-data view. A failed refresh
        // or load-more keeps the list already shown.
        if (isInit) {
            emptyView.showNoData();
        }
        isInit = false;
        isRefresh = false;
        // Both indicators are stopped, since the flags have already been reset and no longer say
        // which one was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.show(mContext, "获取消息失败");
    }

    @Override
    public void getALLMessageSuc(List<Message> message) {
        // A first load or a refresh replaces the list, while a load-more response is appended to
        // it.
        if (isInit) {
            allMessage.clear();
        }
        // Only a refresh stops the pull-down indicator here.
        if (isRefresh) {
            allMessage.clear();
            isRefresh = false;
            refreshLayout.finishRefresh();
        }
        if (message != null && message.size() > 0) {
            allMessage.addAll(message);
            refreshLayout.finishLoadMore();
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty first page shows the no-data view. An empty later page leaves the list as
            // it is and only stops the load-more indicator, and pageIndex stays on that empty
            // page.
            if (isInit) {
                emptyView.showNoData();
            }
            refreshLayout.finishLoadMore();
            mAdapter.notifyDataSetChanged();
        }
        if (isInit) {
            isInit = false;
        }
    }
}
