/*
 * Shows one tag's news list inside a channel, loading pages of 10 items from the server with
 * pull-to-refresh and load-more, and opening a tapped item on the "/old/newsWeb" route. The view
 * is built and wired once per fragment instance and then cached in rootView, so the first page
 * loads only once. Paging rests on lastId, which loadData derives from the last item the adapter
 * holds. Tapping an item bumps its local click count, opens it and then reports the view to the
 * server with the item's poster. A playing video is released when its row scrolls out of the list.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.news.adapter.RsNewsAdapter;
import com.app.jianguyu.jiangxidangjianOld.views.pop.NewsPop;
import com.evverio.component.R;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsVideoChildFragment extends Fragment {

    /**
     * Each load type is sent to the server as a request argument and also decides whether the
     * result replaces the list or is appended to it.
     */
    private static final int LOAD_TYPE_FIRST = 1;
    private static final int LOAD_TYPE_LOAD_MORE = 0;

    View rootView;
    Unbinder binder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RsNewsAdapter adapter;
    private NewsPop newsPop;
    /**
     * lastId is the id of the last item already shown; it is 0 when asking for the first page.
     */
    private int channelId, lastId;
    /**
     * Set by openNews just before recordAction reads it, so it always holds the poster of the item
     * opened last.
     */
    private String poster;
    private RecyclerEmptyHelper statusView;

    /**
     * channelId is read once in onCreateView, while tagId is read from the arguments again on
     * every loadData call.
     */
    public static NewsVideoChildFragment newInstance(int channelId, int tagId) {
        Bundle args = new Bundle();

        args.putInt("tagId", tagId);
        args.putInt("channelId", channelId);

        NewsVideoChildFragment fragment = new NewsVideoChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // When the view is recreated, the cached rootView is returned as is, so the setup below
        // and the first load do not run again.
        if (rootView == null) {

            channelId = getArguments().getInt("channelId");
            newsPop = new NewsPop(getContext());
            rootView = inflater.inflate(com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_rs_news_child, container, false);
            binder = ButterKnife.bind(this, rootView);

            // 初始化recyclerView
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
            // Starts empty; the first page replaces this list through setNewData.
            adapter = new RsNewsAdapter(getContext(), new ArrayList<>(1));
            recyclerView.setAdapter(adapter);

            // 初始化页面状态
            statusView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView).build();
            // Runs after statusView is built, because an empty first page calls showNoData on it.
            loadData(LOAD_TYPE_FIRST);

            refreshLayout.setOnRefreshListener((layout) ->loadData(LOAD_TYPE_FIRST));

            refreshLayout.setOnLoadMoreListener((layout) -> loadData(LOAD_TYPE_LOAD_MORE));

            adapter.setOnItemClickListener((adapter, view, position) -> {

                RsNews news = (RsNews) this.adapter.getItem(position);
                // items of type 1 are not opened
                if(news.getItemType() != 1) {
                    // Updates the count locally and redraws only this row, so the new count shows
                    // without a reload.
                    news.setClickCount(news.getClickCount() + 1);
                    this.adapter.notifyItemChanged(position);
                    openNews(news);
                }
            });

            adapter.setOnItemChildClickListener((adapter, view, position) -> {

                RsNews news = (RsNews) this.adapter.getItem(position);
                switch (view.getId()) {
                    case com.app.jianguyu.jiangxidangjian.R.id.img_comment:
                        // The comment page URL carries the token, phone, user id and content id as
                        // query parameters, and the route gets the same extras as openNews but no
                        // request code.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/newsWeb")
                                .withString("url", RetrofitClient.baseUrl + "news/comments?uuid=" + UserSessionManager.getInstance().getToken() + "&phone=" + UserSessionManager.getInstance().getUserPhone() + "&userid=" + UserSessionManager.getInstance().getUserId() + "&contentid=" + this.adapter.getItem(position).getId() )
                                .withString("title", news.getTitle())
                                .withInt("channelId", channelId)
                                .withInt("contentId", news.getId())
                                .withParcelable("rsNews", news)
                                .navigation(getActivity());
                        break;
                    case com.app.jianguyu.jiangxidangjian.R.id.img_more:
                        // The popup is anchored to ll_bottom, found through the parent of the
                        // clicked icon, so it sits at the bottom of that row.
                        View bottomView = ((ViewGroup) view.getParent()).findViewById(com.app.jianguyu.jiangxidangjian.R.id.ll_bottom);
                        news.setChannelId(channelId);
                        newsPop.showPopup(bottomView, news);
                        break;
                }
            });

            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {

                    // Rows without a videoPlayer give null here and are skipped. Jzvd.releaseAllVideos() and the
                    // integral update run only when the further checks against Jzvd.CURRENT_JZVD also pass.
                    Jzvd jzvd = view.findViewById(com.app.jianguyu.jiangxidangjian.R.id.videoPlayer);
                    // release the playing video when its item scrolls out of view
                    if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                            && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {

                        Jzvd.releaseAllVideos();

                        // Runs once for each detach that passes the checks above, with a fixed
                        // key.
                        UserSessionManager.getInstance().updateIntegral("APP_LLNEWSZX");
                    }
                }
            });
        }

        return rootView;
    }

    /**
     * lastId is 0 for a refresh or an empty list, and otherwise the id of the last shown item;
     * with items 40, 37, 31, load-more sends 31 and refresh sends 0. The request runs on the io
     * scheduler and its result is delivered on the main thread.
     */
    private void loadData(int loadType) {

        if(adapter.getData().size() > 0) {
            if(loadType == LOAD_TYPE_FIRST) lastId = 0;
            else lastId = adapter.getData().get(adapter.getData().size() - 1).getId();
        } else lastId = 0;

        RetrofitClient.getInstance()
                .getHttpInterface()
                .getVideoContentListByTag(
                        UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken()
                        , getArguments().getInt("tagId"), loadType, 10, lastId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<RsNews>>(getActivity(), "list") {
                    @Override
                    public void onSuccess(List<RsNews> val) {
                        showList(val);
                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }

                    public void showList(List<RsNews> list) {
                        // An empty first page shows the no-data state, while an empty load-more
                        // page adds nothing and leaves the list as it was.
                        if (loadType == LOAD_TYPE_FIRST) {
                            adapter.setNewData(list);
                            if (list.size() == 0) {
                                statusView.showNoData();
                            }
                        } else adapter.addData(list);
                    }

                    @Override
                    public void onCompleted() {
                        // The null check matters because onDestroy unbinds the views, which sets
                        // refreshLayout to null, and a response can still arrive afterwards.
                        if(refreshLayout != null) {
                            if (loadType == LOAD_TYPE_FIRST) refreshLayout.finishRefresh();
                            else refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Sends the user action with the poster held in the field, the user id and the given content
     * id; the reply is not used.
     */
    public void recordAction(int contentId) {
        RetrofitClient.getInstance()
                .getHttpInterface()
                .recordUserActions(1, 1, poster, UserSessionManager.getInstance().getUserId(), contentId,
                        UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getUserPhone())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String>(getActivity(), "data") {
                    @Override
                    public void onSuccess(String msg) {
                        onData(msg);
                    }

                    public void onData(String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
    }

    private void openNews(RsNews news) {

        // Navigation passes request code 1, so the result comes back to the hosting activity.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/newsWeb")
                .withString("title", news.getTitle())
                .withInt("channelId", channelId)
                .withInt("contentId", news.getId())
                .withParcelable("rsNews", news)
                .navigation(getActivity(), 1);

        // The poster must be stored before recordAction runs, because recordAction reads the field
        // and not a parameter.
        poster = news.getPoster();
        this.recordAction(news.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unbinder.EMPTY is skipped, and any exception from unbind, such as the one a second
            // unbind throws, is caught and ignored.
            if(binder != null && binder != Unbinder.EMPTY) binder.unbind();
        } catch (Exception e) {

        }
    }
}
