/*
 * Shows one news channel as a pull-to-refresh, load-more list whose rows may hold inline video
 * players. onCreateView binds views once, builds the adapter and starts the first load. The
 * presenter replies through onNewsPage or onNewsPageFail with the same refresh flag, so the right
 * animation is stopped and the list is either replaced or extended. Row taps open the detail page,
 * child taps open a popup or a comments page, and a detach listener stops a playing video once its
 * row scrolls out of view.
 */
package com.app.jianguyu.jiangxidangjian.ui.news;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.ui.news.adapter.RsNewsAdapter;
import com.app.jianguyu.jiangxidangjian.ui.news.contact.BpNewsContact;
import com.app.jianguyu.jiangxidangjian.ui.news.presenter.BpNewsPresenter;
import com.app.jianguyu.jiangxidangjian.views.pop.NewsPop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.mvp.PresenterInjector;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsVideoChildFragment extends Fragment implements BpNewsContact.NewsPageView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Presenter
    BpNewsPresenter presenter;
    Unbinder unbinder;
    View rootView;
    private RecyclerEmptyHelper stateView;
    private RsNewsAdapter adapter;
    private int page;
    private String channelId;
    private NewsPop newsPop;


    /**
     * Arguments survive fragment recreation, which is why channelId is read from them in
     * onCreateView rather than passed to a constructor.
     */
    public static NewsVideoChildFragment newInstance(String channelId, int tagId) {
        NewsVideoChildFragment childFragment = new NewsVideoChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        bundle.putString("channelId", channelId);
        childFragment.setArguments(bundle);
        return childFragment;
    }

    /**
     * Runs before onCreateView, so presenter is set before loadData uses it. The host activity
     * must implement Controller2, or the cast throws ClassCastException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain Fragment: its @Presenter field is filled here, with the screen as controller.
        new PresenterInjector().inject(this, (Controller2) getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept when the fragment's view is rebuilt, so the same tree is returned and
        // binding, listeners and the first load are not repeated.
        if (rootView == null) {
            channelId = getArguments().getString("channelId");
            newsPop = new NewsPop(getContext());
            rootView = inflater.inflate(R.layout.fragment_rs_news_child, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
            adapter = new RsNewsAdapter(getContext(), new ArrayList<>(1));
            recyclerView.setAdapter(adapter);
            // stateView overlays empty and no-data states on recyclerView; onNewsPage and
            // onNewsPageFail drive it.
            stateView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView).build();

            // The first load counts as a refresh, so its reply replaces the empty list and ends
            // the refresh animation.
            loadData(true);
            refreshLayout.setOnRefreshListener(this::onRefresh);
            refreshLayout.setOnLoadMoreListener(this::onLoadMore);
            adapter.setOnItemClickListener(this::onItemClick);
            adapter.setOnItemChildClickListener(this::onItemChildClick);
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {

                }

                /**
                 * 实现RecyclerView 滑动后视频播放定位问题。关键实在这里
                 */
                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    Jzvd jzvd = view.findViewById(R.id.videoPlayer);
                    // Acts only when the detached row's player holds the URL now playing. Rows
                    // without a player, or with another video, leave playback alone.
                    if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        // A player whose screen value is 1 keeps playing. Otherwise all videos are
                        // released, and the NewIntegralTask recording under its key is stopped
                        // along with playback.
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.releaseAllVideos();
                            NewIntegralTask.getInstance().stopRecording("APP_LLNEWSZX");
                        }
                    }
                }
            });
        }
        return rootView;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BpRsNews rsNews = adapter.getItem(i);
        // Type 1 rows ignore taps. Every other type bumps the browse count locally, redraws that
        // row, then opens the detail page.
        switch (rsNews.getItemType()) {
            case 1:
                break;
            default:
                rsNews.setBrowseNo(rsNews.getBrowseNo() + 1);
                adapter.notifyItemChanged(i);
                openNews(rsNews);
        }
    }

    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BpRsNews rsNews = adapter.getItem(i);
        switch (view.getId()) {
            case R.id.img_more:
                // The popup anchors on the ll_bottom view found in the same row as the tapped more
                // icon.
                View topView = ((ViewGroup) view.getParent()).findViewById(R.id.ll_bottom);
                // Concatenation turns a null channelId into the text "null" rather than null.
                rsNews.setCatalogId(channelId + "");
                newsPop.show2(topView, rsNews, getActivity());
                break;
            case R.id.img_comment:
                // Comments need a unit list in the session; without one, only a permission toast
                // is shown.
                if (UserSession.getInstance().hasUnitList()) {
                    //打开Web详情页，开启评论功能，注意此处的id是contendId
                    ARouter.getInstance().build("/base/newsWeb")
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/news/comments?id="
                                    + rsNews.getContentId() + "&token=" + UserSession.getInstance().getAccessToken() + "&userid=" + UserSession.getInstance().getUserId())
                            .withString("title", rsNews.getTitle())
                            .withString("channelId", channelId)
                            .withString("contentId", rsNews.getContentId())
                            .withParcelable("rsNews", rsNews)
                            .navigation(getActivity());

                } else {
                    ToastUtils.showLongResToast(getContext(), R.string.no_permission_tip);
                }
                break;
        }
    }

    /**
     * isRefresh is handed to the presenter and comes back in the reply, which is how onNewsPage
     * chooses between replacing and appending.
     */
    private void loadData(boolean isRefresh) {
        if (adapter.getData().size() > 0) {
            if (!isRefresh) {
                page = 0;
            } else {
                // contentId is parsed as an int, so a non-numeric id throws NumberFormatException
                // here.
                page = Integer.parseInt(adapter.getData().get(adapter.getData().size() - 1).getContentId());
            }
        } else {
            page = 0;
        }
        presenter.getNewsListByChannel(isRefresh, channelId, UserSession.getInstance().getUserId());
    }

    private void openNews(BpRsNews rsNews) {
        // Opened with request code 0x01 from the host activity.
        ARouter.getInstance().build("/base/newsWeb")
                .withString("title", rsNews.getTitle())
                .withString("channelId", channelId)
                .withString("contentId", rsNews.getContentId())
                .withParcelable("rsNews", rsNews)
                .navigation(getActivity(), 0x01);
    }

    /**
     * 释放数据资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unbinding is swallowed; the EMPTY check skips unbinders that hold no
        // views.
        try {

            if (unbinder != null && unbinder != Unbinder.EMPTY)
                unbinder.unbind();
        } catch (Exception e) {
        }

    }

    /**
     * A reply after onDestroy finds refreshLayout nulled by unbind and skips the animation calls,
     * but the list code below still runs. An empty refresh shows the no-data state without
     * clearing old rows, and an empty load-more changes nothing.
     */
    @Override
    public void onNewsPage(boolean isRefresh, BPPageResult<BpRsNews> bpRsNewsPageResult) {
        //关闭刷新动画
        if (refreshLayout != null) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        List<BpRsNews> records = bpRsNewsPageResult.getRecords();
        if (isRefresh) {
            if (records == null || records.size() <= 0) {
                stateView.showNoData();
            } else {
                adapter.setNewData(records);
            }

        } else {
            if (records != null && records.size() > 0) {
                adapter.addData(records);
            }
        }
    }

    /**
     * Only stops the animation and clears the state view; no message reaches the user. Once
     * refreshLayout has been unbound, nothing happens at all.
     */
    @Override
    public void onNewsPageFail(boolean isRefresh, String message) {
        if (refreshLayout != null) {
            stateView.clear();
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
