/*
 * Shows a paged, pull-to-refresh list of messages and opens a detail screen for a tapped message,
 * chosen by its msgType. initView wires the list, the adapter, the refresh and load-more listeners
 * and a loading placeholder, and initData asks the injected presenter for page 1 of size 10. Two
 * result handlers, getALLMessageSuc and getAllMessageFailed, read the shared isInit and isRefresh
 * flags. From them they decide whether to clear the list, roll back the page counter, show the
 * no-data state and stop the refresh or load-more animation. The unread-message callbacks do
 * nothing here.
 */
package com.app.jianguyu.jiangxidangjian.ui.message;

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
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.message.Message;
import com.app.jianguyu.jiangxidangjian.bean.message.NoReadMsgNumBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.ui.message.adapter.MessageAdapter;
import com.app.jianguyu.jiangxidangjian.ui.message.contract.MessagePresenter2;
import com.app.jianguyu.jiangxidangjian.ui.message.presenter.MessagePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/base/allMessage")
public class AllMessageActivity extends BaseActivity implements MessagePresenter2 {

    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srf_all_message)
    SmartRefreshLayout refreshLayout;

    private Context mContext;

    /**
     * The list handed to MessageAdapter at construction; the success handler changes it in place
     * and then calls notifyDataSetChanged.
     */
    private List<Message> allMessage = new ArrayList<>();
    private MessageAdapter mAdapter;

    /**
     * Counts pages from 1: refresh resets it to 1, and load-more increments it before the request.
     * A failed load-more decrements it again, so at page 3 a failed load-more goes 3 to 4 and back
     * to 3.
     */
    private int pageIndex;  // 当前页数
    private int pageSize;   //页面数据数量
    /**
     * isInit is true only from initData until the first result is handled; isRefresh is true from
     * a pull-to-refresh until its result arrives.
     */
    private boolean isInit;
    private boolean isRefresh;

    private RecyclerEmptyHelper emptyView;

    @Presenter
    MessagePresenter messagePresenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_all_message;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        ARouter.getInstance().inject(this);
        mContext = this;
        tvBarTitle.setText(getString(R.string.message));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        mAdapter = new MessageAdapter(mContext,allMessage);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The target screen depends on the message's news map: msgType picks the route and
                // the other keys fill in its ids.
                Message message = (Message) mAdapter.getItem(position);
                Map map = message.getNews();
                // Any exception is caught and printed, so a malformed message simply opens
                // nothing. This covers a null msgType, since a switch on a null String throws, a
                // non-String value and a missing or non-numeric circleId in Long.parseLong.
                try{
                    String type = (String) map.get("msgType");
                    switch (type){
                        case "answerType":
                        case "commitAnswer":
                        case "supportAnswer":
                        case "supportComment":
                            // With answerId a1 and questionId q1 the url is the base url plus
                            // "app/qa/reply-detail?answerId=a1&page=1&pageSize=10&questionId=q1".
                            ARouter.getInstance().build("/base/answerWeb")
                                    .withBoolean("autoAddInfo", true)
                                    .withString("url",HttpRetrofit.getInstance().getBaseUrl() + "app/qa/reply-detail?answerId="
                                            + (String) map.get("answerId")+"&page=1&pageSize=10&questionId="+(String) map.get("questionId"))
                                    .withString("title", "回答详情").navigation();
                            break;
                        // Review notices are recognised but open nothing.
                        case "reviewDocument":
                        case "reviewQuestion":
                        case "reviewAnswer":
                            break;
                        case "inviteAnswer":
                        case "collectionQuestion":
                            ARouter.getInstance().build("/base/answerWeb")
                                    .withBoolean("autoAddInfo", true)
                                    .withString("url",HttpRetrofit.getInstance().getBaseUrl() + "app/qa/detail?questionId="
                                            + (String) map.get("questionId"))
                                    .withString("title", "问题详情").navigation();
                            break;
                        case "thumbs":
                        case "comment":
                            ARouter.getInstance().build("/base/circleDetail")
                                    .withLong("circleId", Long.parseLong((String) map.get("circleId"))).navigation();
                            break;
                        default:
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        recyclerView.setAdapter(mAdapter);

        // Refresh sets isRefresh so the success handler clears the old items before adding page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                isRefresh = true;
                getAllMessage(pageIndex,pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves before the request; getAllMessageFailed undoes it when the
                // load fails.
                pageIndex++;
                getAllMessage(pageIndex,pageSize);
            }
        });

        emptyView = new RecyclerEmptyHelper.Builder(mContext, recyclerView).build();
        // The loading placeholder stays until a result handler changes the state, and it shows
        // no-data on an empty or failed first load.
        emptyView.showLoading();

    }

    @Override
    public void initData() {
        pageIndex = 1;
        pageSize = 10;
        isInit = true;
        getAllMessage(pageIndex,pageSize);
    }

    private void getAllMessage(int pageIndex,int pageSize){
        messagePresenter.getAllMessage(pageIndex, pageSize);
    }

    @OnClick({R.id.img_back})
    public void onBack(View v){
        int id = v.getId();
        switch (id){
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * The page is rolled back only for a load-more, which is neither the first load nor a refresh.
     * Both animations are finished whichever request failed, and the flags are reset so the next
     * request starts clean.
     */
    public void getAllMessageFailed() {
        if (!isInit && !isRefresh){
            pageIndex--;
        }
        if (isInit){
            emptyView.showNoData();
        }
        isInit = false;
        isRefresh = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShortToast(mContext,"获取消息失败");
    }

    /**
     * On a first load or a refresh the list is cleared before new items are added. For example, a
     * refresh returning 10 items replaces the list, while a load-more returning nothing keeps the
     * current items and only stops the load-more animation.
     */
    public void getALLMessageSuc(List<Message> messageList) {
        if (isInit){
            allMessage.clear();
        }
        if (isRefresh){
            allMessage.clear();
            isRefresh = false;
            refreshLayout.finishRefresh();
        }
        if (messageList != null && messageList.size() > 0){
            allMessage.addAll(messageList);
            refreshLayout.finishLoadMore();
            mAdapter.notifyDataSetChanged();
        }else {
            // The no-data state appears only when the first load is empty; an empty later page
            // leaves the existing items visible.
            if (isInit){
                emptyView.showNoData();
            }
            refreshLayout.finishLoadMore();
            mAdapter.notifyDataSetChanged();
        }
        if (isInit){
            isInit = false;
        }
    }

    /**
     * The unread-message and unread-count callbacks are left empty; this screen handles only the
     * full message list.
     */
    public void getNoReadMessageFailed() {

    }

    public void getNoReadMessageSuc(List<Message> messageList) {

    }

    public void getNoReadNumFailed() {

    }

    public void getNoReadNumSuc(List<NoReadMsgNumBean> noReadMsgNumBeanList) {

    }
}
