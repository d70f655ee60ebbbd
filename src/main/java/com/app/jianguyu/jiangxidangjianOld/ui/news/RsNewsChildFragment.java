/*
 * Shows one channel's news feed as a list with pull-to-refresh and load-more. It asks
 * NewsPresenter for data and gets replies back through showNews and showLoading. requestNews works
 * out the page number and the top and bottom news ids that go with each request. showNews merges
 * each reply with the current list and with a cache of older items, and updates bottomNewsId, page
 * and firstLoad for the next call. Tapping a row opens the article or its comments through
 * ARouter, and a comment event from EventBus adds to the comment count of the row last tapped.
 * Inline videos are released when their row scrolls off, when the fragment pauses and when it
 * leaves view.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.app.jianguyu.jiangxidangjianOld.event.AddCommentEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.news.adapter.RsNewsAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.news.contract.NewsContract;
import com.app.jianguyu.jiangxidangjianOld.ui.news.presenter.NewsPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.pop.NewsPop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.R;
import com.evverio.component.rx.RxSupportFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 新闻ChildFragment
 */

public class RsNewsChildFragment extends RxSupportFragment implements NewsContract.NewsView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;

    View rootView;

    private int channelId;
    private int requestType;
    /**
     * Refresh sets this to 1 and load-more adds 1. showNews may set it to 0 after merging the
     * cache, or put back previousPage after an empty refresh.
     */
    private int page = 1;
    /**
     * Saved before each request so an empty refresh can put the page number back.
     */
    private int previousPage;  //上一页页数
    /**
     * Sent with each request: the first non-type-1 id in the list on later refreshes, otherwise 0
     * while the cache is empty.
     */
    private int topNewsId;
    /**
     * Sent with each request; refresh clears it, and showNews sets it from the reply or from the
     * last cached item.
     */
    private int bottomNewsId;

    private boolean argsLoaded;
    private RecyclerEmptyHelper loadingView;
    private RsNewsAdapter newsAdapter;
    private NewsPop newsPop;
    private NewsPresenter presenter;

    /**
     * -1 means no row has been tapped yet, and onNewsCommentEvent ignores events until one has.
     */
    private int clickedPosition = -1;

    /**
     * Older items kept when a refresh brings new ones; they are appended once a reply returns
     * fewer than 10 items.
     */
    private List<RsNews> cachedNews = new ArrayList<>();
    /**
     * Stays true until a reply arrives with emptyData false. It suppresses the update toasts,
     * allows the empty page, and makes refresh send topNewsId 0.
     */
    private boolean firstLoad = true;

    public static RsNewsChildFragment newInstance(int channelId) {
        RsNewsChildFragment fragment = new RsNewsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        fragment.setArguments(bundle);                  //这个bundle是要传过来的数据 bundle.putInt(key,value),对应入的get("key")
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so comment events sent while the comments
        // page is on top still reach onNewsCommentEvent.
        EventBus.getDefault().register(this);  //在子页面返回的时候,更新评论数量
        presenter = new NewsPresenter();
        // Replies come back through this fragment's NewsContract.NewsView methods, showNews and
        // showLoading.
        presenter.setProvider(this, this, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so the cached rootView is detached from its old
        // container before it is returned again.
        if (rootView != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();    //Parent就是根布局
            if (viewGroup != null) {
                viewGroup.removeView(rootView);     //从Parent中移除rootView
            }
        } else {

            if (!argsLoaded) {
                channelId = getArguments().getInt("channelId");   //getArguments() 是接受传过来的bundle数据
            }
            argsLoaded = false;
            newsPop = new NewsPop(getActivity());
            rootView = inflater.inflate(com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_rs_news_child, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
            // The adapter starts empty; the first showNews fills it.
            newsAdapter = new RsNewsAdapter(getContext(), new ArrayList<RsNews>(1));
            recyclerView.setAdapter(newsAdapter);

            // Draws the loading state and the no-data icon and text over the recycler view.
            loadingView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                    .setNoDataIcon(com.app.jianguyu.jiangxidangjian.R.drawable.oldic_not_data)
                    .setLoadingText("暂时无资讯内容哦！")
                    .build();

            // This first call has firstLoad still true, so topNewsId is 0 unless cached items
            // exist.
            requestNews(true);

            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    requestNews(true);
                }
            });

            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    requestNews(false);
                }
            });

            newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    clickedPosition = position;
                    RsNews rsNews = newsAdapter.getItem(position);
                    // Type-1 rows do nothing on tap. This check uses getItemType, while
                    // getLastNewsId and showNews test getType.
                    if (rsNews.getItemType() != 1) {                        //类型为1的条目点击不打开
                        rsNews.setClickCount(rsNews.getClickCount() + 1);   //点击数加1
                        newsAdapter.notifyItemChanged(position);
                        openNews(rsNews);
                    }
                }
            });

            newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    RsNews rsNews = newsAdapter.getItem(position);
                    switch (view.getId()) {
                        case com.app.jianguyu.jiangxidangjian.R.id.img_comment:                                          //评论按钮,打开评论页
                            clickedPosition = position;
                            // Opens the comments page; the url carries the token, phone, user id
                            // and content id as query parameters. The extras are the same as in
                            // openNews plus url, and no request code is passed.
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/newsWeb")
                                    .withString("url", RetrofitClient.baseUrl + "news/comments?uuid="
                                            + UserSessionManager.getInstance().getToken() + "&phone="
                                            + UserSessionManager.getInstance().getUserPhone() + "&userid="
                                            + UserSessionManager.getInstance().getUserId() + "&contentid=" + newsAdapter.getItem(position).getId())
                                    .withString("title", rsNews.getTitle())
                                    .withInt("channelId", channelId)
                                    .withInt("contentId", rsNews.getId())
                                    .withParcelable("rsNews", rsNews)
                                    .navigation(getActivity());
                            break;
                        case com.app.jianguyu.jiangxidangjian.R.id.img_more:                                                 //更多按钮,在底部布局处显示弹窗
                            // ll_bottom is looked up inside the tapped button's parent to anchor
                            // the popup. The channel id is copied onto the item for the popup's
                            // use.
                            View bottomLayout = ((ViewGroup) view.getParent()).findViewById(com.app.jianguyu.jiangxidangjian.R.id.ll_bottom);
                            rsNews.setChannelId(channelId);
                            newsPop.showPopup(bottomLayout, rsNews);
                            break;
                    }

                }
            });

            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {

                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    // Rows without a videoPlayer view are ignored.
                    Jzvd player = view.findViewById(com.app.jianguyu.jiangxidangjian.R.id.videoPlayer);
                    if (player == null) {
                        return;
                    }
                    // Acts only when the detached row's player holds the url that CURRENT_JZVD is
                    // playing, and CURRENT_JZVD.screen is not 1. In that case every video is
                    // released and updateIntegral is called with the given key.
                    if (Jzvd.CURRENT_JZVD != null &&
                            player.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.releaseAllVideos();
                            UserSessionManager.getInstance().updateIntegral("APP_LLNEWSZX");
                        }
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * The article opens with request code 1, and the read is recorded right after navigation
     * starts.
     */
    private void openNews(RsNews news) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/newsWeb")          //打开新闻
                .withString("title", news.getTitle())
                .withInt("channelId", channelId)
                .withInt("contentId", news.getId())
                .withParcelable("rsNews", news)
                .navigation(getActivity(), 1);
        recordNewsRead(getContext(), news);         //在后台记录
    }

    /**
     * Static, so it needs no fragment instance. It posts the read for the news item and the
     * current user, and ignores the reply.
     */
    public static void recordNewsRead(Context context, RsNews news) {
        RetrofitClient.getInstance().getHttpInterface()         //点击之后增加
                .recordUserActions(1, 1, news.getPoster(), UserSessionManager.getInstance().getUserId(),
                        news.getId(), UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getUserPhone())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String>(context, "data") {
                    @Override
                    public void onSuccess(String o) {
                        handleResult((String) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }

                    public void handleResult(String result) {       //处理结果,是空的
                    }
                });
    }


    /**
     * Scans from the top and returns the id of the first item whose getType is not 1, or 0 when
     * the list is empty or holds only type-1 items. For types [1, 1, 3] it returns the third
     * item's id.
     */
    private int getLastNewsId() {                 //获取列表中第一条类型不为1的新闻的id
        for (RsNews rsNews : newsAdapter.getData()) {
            switch (rsNews.getType()) {
                case 1:
                    break;
                default:
                    return rsNews.getId();
            }
        }
        return 0;
    }

    /**
     * Requests news of the current channel.
     *
     * @param refresh whether to refresh
     */
    private void requestNews(boolean refresh) {
        // On a later refresh with data, topNewsId is taken from the list. Otherwise it is reset to
        // 0 only when the cache is empty, and keeps its old value when cached items exist.
        if (refresh && !firstLoad && newsAdapter.getItemCount() > 0) {      //如果不是第一次进来,且adapter有数据
            topNewsId = getLastNewsId();
        } else {
            if (cachedNews.size() == 0) {
                topNewsId = 0;
            }
        }

        if (refresh) {  //刷新
            // Load-more reads the id from the list only while bottomNewsId is still 0; usually
            // showNews has set it already.
            bottomNewsId = 0;
        } else if (bottomNewsId == 0 && newsAdapter.getItemCount() > 0) {   //加载更多且还没有bottomNewsId时,从列表中取
            bottomNewsId = getLastNewsId();
        }

        previousPage = page;

        // ++page raises the field before the assignment, so page 3 becomes 4, and page 0 set after
        // a cache merge becomes 1.
        page = refresh ? 1 : ++page;            //刷新从第一页开始,加载更多则页数加1

        // 1 marks a refresh and 0 a load-more in the presenter call.
        requestType = refresh ? 1 : 0;

        loadingView.showLoading();
        presenter.getNewsData(requestType, channelId, page, topNewsId, bottomNewsId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinding is skipped when bind never ran or returned the empty unbinder; any exception
        // from unbind is caught and dropped.
        try {
            if (unbinder != null && unbinder != Unbinder.EMPTY) {
                unbinder.unbind();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops any inline video.
        Jzvd.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsCommentEvent(AddCommentEvent e) {
        // The event applies only while visible, after a row was tapped, and while that index is
        // still inside the list, which a refresh may have shortened. e.getCount() is added to that
        // row's count.
        if (getUserVisibleHint() && clickedPosition != -1 && newsAdapter.getData().size() > clickedPosition) {
            RsNews rsNews = newsAdapter.getData().get(clickedPosition);
            rsNews.setCommentCount(rsNews.getCommentCount() + e.getCount());
            newsAdapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void showNews(boolean refresh, boolean emptyData, List<RsNews> list1, int count) {
        // refreshLayout is null once the views are unbound, so a reply arriving after destroy
        // skips all UI work.
        if (refreshLayout != null) { //页面数据显示
            loadingView.hideLoading();
            if (refresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

        if (refreshLayout != null) {
            if (refresh) {
                // On a later refresh that brings items, cachedNews becomes the adapter's current
                // data. Its leading type-1 items are removed, stopping at the first item of
                // another type.
                if (!firstLoad && newsAdapter.getData().size() > 0 && list1 != null && list1.size() > 0) {     //如果不是第一次进来,且实际数据个数size()>0,且服务器传过来的数据不为null或者不为空
                    cachedNews = newsAdapter.getData();         //将Adapter中的数据放在缓存里
                    Iterator<RsNews> iterator = cachedNews.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getType() != 1) {
                            break;                                              //迭代器方式循环进行判断移除数据，iterator是和集合相关联的,不能用list的remove,要用迭代器的remove
                        }
                        iterator.remove();
                    }
                }
                if (list1 != null && list1.size() > 0) {    //服务器传过来的数据不为空
                    // For example, 6 new items with 20 cached give a 26-item list: bottomNewsId
                    // becomes the last cached id, the cache is emptied, and page becomes 0, so the
                    // next load-more asks for page 1. With 10 or more new items, the cache is kept
                    // and bottomNewsId becomes the first new item's id.
                    if (list1.size() < 10 && cachedNews.size() > 0) {   //数据小于10,缓存数据大于0
                        bottomNewsId = cachedNews.get(cachedNews.size() - 1).getId();
                        list1.addAll(cachedNews);                   //add all是添加数组,add是添加数据
                        cachedNews.clear();
                        page = 0;                                   //page复位
                    } else {
                        bottomNewsId = list1.get(0).getId();
                    }
                    newsAdapter.setNewData(list1);
                    if (!firstLoad) {
                        // count comes from the server reply and may differ from list1.size().
                        ToastUtils.showShort(getActivity(), "已更新库里选最新的" + count + "篇资讯");
                    }
                } else {                                                            //服务器没有返回数据
                    if (!firstLoad) {
                        // For example, page 4 was set to 1 by the refresh, and an empty reply puts
                        // it back to 4 so load-more continues where it was.
                        page = previousPage;                                            //如果不是第一次进入,page复位,显示暂无更新
                        ToastUtils.showShort(getActivity(), "暂无更新");
                    } else {
                        loadingView.showEmpty();                                        //第一次进来没有任何内容,显示空页面
                    }
                }

            } else {
                if (list1 != null) {
                    if (newsAdapter.getData().size() > 0 && list1.size() > 0 &&             //已有数据大于0,获取的数据>0
                            newsAdapter.getData().get(newsAdapter.getData().size() - 1).getId() == list1.get(0).getId()) {      //最终的数据id和获取的新的list1的数据中的第一条id相同
                        list1.remove(0);                                                                    //则移除
                    }
                    newsAdapter.addData(list1);
                    // A short page means the server has run out of items, so the cached older
                    // items are appended after it, with the same bottomNewsId and page reset as on
                    // refresh.
                    if (list1.size() < 10 && cachedNews.size() > 0) {
                        newsAdapter.addData(cachedNews);
                        bottomNewsId = cachedNews.get(cachedNews.size() - 1).getId();
                        cachedNews.clear();
                        page = 0;
                    }
                }
            }

            // An emptyData reply leaves firstLoad true, so the next refresh is still handled as a
            // first load.
            if (!emptyData) {
                firstLoad = false;
            }
        }
    }

    @Override
    public void showLoading(boolean refresh) {
        if (refreshLayout != null) { //页面数据显示
            loadingView.hideLoading();
            if (refresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
