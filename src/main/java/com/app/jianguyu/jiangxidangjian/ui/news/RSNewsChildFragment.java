/*
 * Shows one news channel as a pull-to-refresh, load-more list, with an optional image banner
 * header built from an app-menu response. onCreateView reads channelId and urlPosition from the
 * arguments, builds and caches the view tree, and asks BpNewsPresenter for the first page. Results
 * come back through onNewsPage, onLoadError or onNewsPageFail, which stop the refresh or load-more
 * animation and fill the adapter. When urlPosition is set, AppMenuPresenter is queried and
 * getAppMenuSuc turns the first menu's ext JSON into banner slides. Item clicks open the news page
 * through ARouter and remember the row, so a later PositionHolder event can adjust its comment
 * count.
 */
package com.app.jianguyu.jiangxidangjian.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.bean.news.NewsBannerBean;
import com.app.jianguyu.jiangxidangjian.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.event.PositionHolder;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.app.jianguyu.jiangxidangjian.ui.news.adapter.RsNewsAdapter;
import com.app.jianguyu.jiangxidangjian.ui.news.contact.BpNewsContact;
import com.app.jianguyu.jiangxidangjian.ui.news.contact.NewsListContact;
import com.app.jianguyu.jiangxidangjian.ui.news.presenter.BpNewsPresenter;
import com.app.jianguyu.jiangxidangjian.views.pop.NewsPop;
import com.app.jianguyu.jiangxidangjian.views.rollPage.LoopPagerAdapter;
import com.app.jianguyu.jiangxidangjian.views.rollPage.NewsHintView;
import com.app.jianguyu.jiangxidangjian.views.rollPage.RollPagerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenter contracts; the paged-news callbacks and the app-menu
 * success callback carry the logic.
 */
public class RSNewsChildFragment extends BaseFragment implements AppMenuContact.AppMenuView, BpNewsContact.NewsPageView, NewsListContact.NewsListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Kept so onDestroy can release the ButterKnife bindings, which nulls recyclerView and
     * refreshLayout.
     */
    Unbinder unbinder;
    private RsNewsAdapter adapter;
    /**
     * selectedPosition is the data index of the last clicked row, -1 until a click;
     * onNewsCommentEvent reads it.
     */
    private int page = 1, selectedPosition = -1, lastNewsId;
    /**
     * Rows appended after a short load-more page in onNewsPage, then cleared there.
     */
    private List<BpRsNews> cachedNews = new ArrayList<>();
    /**
     * When true, an empty refresh result shows the no-data placeholder.
     */
    private boolean emptyHintEnabled = true;
    private String channelId, urlPosition;
    /**
     * While false, onCreateView reads channelId and urlPosition from the arguments; it is set
     * false again after that step.
     */
    private boolean needsArgs;
    private RollPagerView bannerView;
    /**
     * Kept so a banner click can look up its slide's link by pager position.
     */
    private List<NewsBannerBean.CarouselListBean> carouselList;
    private NewsPop newsPopup;
    @Presenter
    AppMenuPresenter appMenuPresenter;

    @Presenter
    BpNewsPresenter newsPresenter;
    private RecyclerEmptyHelper statusView;
    /**
     * Cached so later onCreateView calls return the same view tree instead of building a new one.
     */
    View rootView;

    // 根据频道创建实例
    public static RSNewsChildFragment newInstance(String channelId, String urlPosition) {
        // Arguments go into a Bundle so the framework can recreate the fragment with them;
        // onCreateView reads them back.
        RSNewsChildFragment fragment = new RSNewsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("urlPosition", urlPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive even while the view is
        // hidden; onNewsCommentEvent checks getUserVisibleHint for that reason.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a repeat call the cached view is detached from its old parent first, since a view can
        // have only one parent; all setup below runs only on the first call.
        if (rootView != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (null != viewGroup) {
                viewGroup.removeView(rootView);
            }
        } else {
            if (!needsArgs) {
                Bundle bundle = getArguments();
                channelId = bundle.getString("channelId");
                urlPosition = bundle.getString("urlPosition");
                // The banner menu is requested only for a non-empty urlPosition; the answer
                // arrives in getAppMenuSuc.
                if(!TextUtils.isEmpty(urlPosition)) {
                    appMenuPresenter.getAppMenu(urlPosition);
                }
            }
            needsArgs = false;

            newsPopup = new NewsPop(getActivity());
            rootView = inflater.inflate(R.layout.fragment_rs_news_child, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
            // The adapter starts empty; onNewsPage replaces or extends its data.
            adapter = new RsNewsAdapter(getContext(), new ArrayList<BpRsNews>(1));
            recyclerView.setAdapter(adapter);
            statusView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                    .setEmptyText("暂时无资讯内容哦！").build();

            // The first load is a refresh, so onNewsPage replaces data rather than appending.
            loadNews(true);
            refreshLayout.setOnRefreshListener(this::onRefresh);
            refreshLayout.setOnLoadMoreListener(this::onLoadMore);
            adapter.setOnItemClickListener(this::onItemClick);
            adapter.setOnItemChildClickListener(this::onItemChildClick);
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {

                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    Jzvd videoPlayer = view.findViewById(R.id.videoPlayer);
                    // Releases playback only when the detached row's player holds the URL now
                    // playing and that player is not fullscreen, so fullscreen video keeps going
                    // after its row scrolls away; NewIntegralTask recording for the same key is
                    // stopped with it.
                    if (videoPlayer != null && Jzvd.CURRENT_JZVD != null && videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();//直接释放
                            NewIntegralTask.getInstance().stopRecording("APP_LLNEWSZX");
                        }
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Pull-to-refresh reloads page one and also re-requests the banner, so the header is rebuilt
     * from fresh menu data.
     */
    private void onRefresh(RefreshLayout ref) {
        loadNews(true);
        if(!TextUtils.isEmpty(urlPosition)) {
            appMenuPresenter.getAppMenu(urlPosition);
        }
    }

    private void onLoadMore(RefreshLayout ref) {
        loadNews(false);
    }

    // 新闻被打开浏览次数加一
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position is a data index; the browse count is raised locally before the detail page
        // opens, and the row is redrawn at its adapter position.
        selectedPosition = position;
        BpRsNews rsNews = this.adapter.getItem(position);
        // Rows of item type 1 are not opened and their count is left as is.
        if (rsNews.getItemType() != 1) {
            rsNews.setBrowseNo(rsNews.getBrowseNo() + 1);
            // Adapter rows include headers: with the banner header present, header count 1, data
            // position 3 is redrawn at adapter row 4.
            this.adapter.notifyItemChanged(position + this.adapter.getHeaderLayoutCount());
            openNews(rsNews);
        }
    }

    // 评论以及菜单被点击的处理
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BpRsNews news = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.img_more:
                View bottomView = ((ViewGroup) view.getParent()).findViewById(R.id.ll_bottom);
                // String concatenation turns a null channelId into the text "null" rather than a
                // null catalog id.
                news.setCatalogId("" + channelId);
                newsPopup.show2(bottomView, news, getActivity());
                break;

            case R.id.img_comment:
                // The comments page opens only for users with a unit list; anyone else gets a
                // no-permission toast.
                if (UserSession.getInstance().hasUnitList()) {
                    // The web URL is the API base URL plus the content id, the access token and
                    // the user id as query parameters.
                    ARouter.getInstance().build("/base/newsWeb")
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl()
                                    + "app/comments?id=" + news.getContentId()
                                    + "&token=" + UserSession.getInstance().getAccessToken()
                                    + "&userid=" + UserSession.getInstance().getUserId())
                            .withString("title", news.getTitle())
                            .withString("channelId", channelId)
                            .withString("contentId", news.getContentId())
                            .withParcelable("rsNews", news)
                            .navigation(getActivity());
                } else {
                    ToastUtils.showLongResToast(getContext(), R.string.no_permission_tip);
                }
                break;
        }
    }

    // 添加新闻banner
    @Override
    public void getAppMenuSuc(List<MenuBean> menuList) {
        // Uses the first menu entry whose ext is non-empty and parses that ext as NewsBannerBean
        // JSON; no such entry, or no carousel items, leaves the list unchanged.
        if (ContextUtils.isEmpty(menuList)) {
            return;
        }
        MenuBean bean = null;
        for (MenuBean menuBean : menuList) {
            if (!TextUtils.isEmpty(menuBean.ext)) {
                bean = menuBean;
                break;
            }

        }
        if (bean == null) {
            return;
        }
        NewsBannerBean newsBannerBean = new Gson().fromJson(bean.ext, NewsBannerBean.class);
        if (newsBannerBean != null && !ContextUtils.isEmpty(newsBannerBean.carouselList)) {
            carouselList = newsBannerBean.carouselList;
            List<String> imgList = new ArrayList<>();
            for (NewsBannerBean.CarouselListBean carouselListBean : carouselList) {
                imgList.add(carouselListBean.image);
            }
            // The header is inflated and added once; later calls reuse bannerView and only replace
            // its hint and adapter, so repeated refreshes never stack headers.
            if (bannerView == null) {
                View header = View.inflate(getContext(), R.layout.layout_news_banner_header, null);
                bannerView = header.findViewById(R.id.rollPagerView);
                adapter.addHeaderView(header);
            }
            bannerView.setHintView(new NewsHintView(getContext(), carouselList));
            bannerView.setAdapter(new BannerPagerAdapter(bannerView, imgList));
            // Auto-play every 5000 ms is turned on only when there is more than one image.
            if (imgList.size() > 1) {
                bannerView.setPlayDelay(5000);
            }
        }
    }

    /**
     * Looping banner pages: each page index maps to the same index in imageUrls and in
     * carouselList, since imgList is built from carouselList in order.
     */
    private class BannerPagerAdapter extends LoopPagerAdapter {
        private List<String> imageUrls = new ArrayList<>();

        public BannerPagerAdapter(RollPagerView viewPager, List<String> images) {
            super(viewPager);
            imageUrls.clear();
            imageUrls.addAll(images);
        }

        @Override
        public View createView(ViewGroup container, final int position) {
            // Each page is a full-size, centre-cropped image loaded by Glide with a placeholder,
            // and its click goes to onBannerClick with the same position.
            ImageView view = new ImageView(getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.unit_state_default);
            Glide.with(getContext())
                    .load(imageUrls.get(position))
                    .apply(options)
                    .into(view);
            view.setOnClickListener(v -> onBannerClick(position, v));
            return view;
        }

        /*
        跳转到指定新闻（如果和新闻的结构一样的话）
         */
        private void onBannerClick(final int position, View view) {
            if (carouselList.get(position) == null || TextUtils.isEmpty(carouselList.get(position).link)
                    || !carouselList.get(position).link.startsWith("dangjian://news/")) {
                return;
            }
            NewsBannerBean.CarouselListBean banner = carouselList.get(position);
            BpRsNews rsNews = new BpRsNews();
            rsNews.setTitle(banner.title);
            rsNews.setUrl(banner.image);
            rsNews.setContentId(banner.link.substring(banner.link.indexOf("news/") + 5));
            openNews(rsNews);
        }

        @Override
        public int getRealCount() {
            // The looping pager asks for the real item count separately from its own page count.
            return imageUrls.size();
        }

    }

    /**
     * 点击某一项的跳转
     */
    private void openNews(BpRsNews rsNews) {
        // Opens the news web page with request code 1, passing title, channel, content id and the
        // news object itself.
        ARouter.getInstance().build("/base/newsWeb")
                .withString("title", rsNews.getTitle())
                .withString("channelId", channelId)
                .withString("contentId", rsNews.getContentId())
                .withParcelable("rsNews", rsNews)
                .navigation(getActivity(), 1);
        openNewsDetail(getContext(), rsNews);
    }

    // 加载新闻
    private void loadNews(boolean refresh) {
        // The refresh flag is passed through to the presenter and back into onNewsPage, which uses
        // it to replace or append.
        statusView.showLoading();
        newsPresenter.getNewsListByChannel(refresh, channelId, UserSession.getInstance().getUserId());
    }

    public static void openNewsDetail(Context context, BpRsNews rsNews) {
    }

    @Override
    public int setLayoutID() {
        return 0;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
        // Leaving the screen stops any playing video.
        JzvdStd.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsCommentEvent(PositionHolder event) {
        // Adds event.getIndex() to the comment count of the last clicked row: with
        // selectedPosition 2, commentNo 5 and index 1 it becomes 6 and adapter row 3 is redrawn
        // with one header; the size check skips the update if the list has since shrunk below that
        // index.
        if (getUserVisibleHint() && selectedPosition != -1 && adapter.getData().size() > selectedPosition) {
            BpRsNews rsNews = adapter.getData().get(selectedPosition);
            rsNews.setCommentNo(rsNews.getCommentNo() + event.getIndex());
            adapter.notifyItemChanged(selectedPosition + adapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hidden tab stops any playing video.
        if (!isVisibleToUser) {
            JzvdStd.releaseAllVideos();
        }
    }

    @Override
    public void onLoadError(boolean refresh) {
        if (refreshLayout != null) {
            statusView.clear();
            if (refresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onNewsPage(boolean refresh, BPPageResult<BpRsNews> page) {
        // Each callback first stops whichever animation the request started, matching the refresh
        // flag.
        if (refreshLayout != null) {
            statusView.clear();
            if (refresh) {
                refreshLayout.finishRefresh();

            } else {
                refreshLayout.finishLoadMore();
            }
        }
        if (refreshLayout != null) {
            List<BpRsNews> records = page.getRecords();
            if (refresh) {
                // A refresh with rows replaces the list; an empty refresh keeps the old rows and
                // only shows the no-data hint when enabled.
                if (records != null && records.size() > 0) {
                    adapter.setNewData(records);
                } else if (emptyHintEnabled) {
                    statusView.showNoData();
                }
            } else {
                if (records != null) {
                    // Drops the first new record when its id equals the last shown id, so a page
                    // boundary overlap is not shown twice: last shown "40" and new page "40","39"
                    // adds only "39".
                    if (adapter.getData().size() > 0 && records.size() > 0 && TextUtils.equals(adapter.getData().get(adapter.getData().size() - 1).getId(), records.get(0).getId())) {
                        records.remove(0);
                    }
                    adapter.addData(records);
                }
                // A load-more page of fewer than 20 rows counts as the end; cached rows are then
                // appended, the last one's id is kept, the cache cleared and page reset to 0. That
                // id must be numeric text, or parseInt throws.
                if (null != records && records.size() < 20 && cachedNews.size() > 0) {
                    adapter.addData(cachedNews);
                    lastNewsId = Integer.parseInt(cachedNews.get(cachedNews.size() - 1).getId());
                    cachedNews.clear();
                    this.page = 0;
                }
            }
        }
    }

    @Override
    public void onNewsPageFail(boolean refresh, String msg) {
        if (refreshLayout != null) {
            statusView.clear();
            if (refresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onNewsLoaded(boolean refresh, boolean hasMore, List<RsNews> year, int loadType) {}

    @Override
    public void getAppMenuFail(String msg) {

    }

}
