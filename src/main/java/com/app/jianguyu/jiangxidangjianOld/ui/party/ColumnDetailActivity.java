/*
 * Shows a column's detail screen: an optional image carousel header, a horizontal strip of tag
 * tabs, and a vertical list that mixes tag rows, picture, topic and video rows, and "more" rows.
 * The presenter's getColumnDetailInfo callback rebuilds everything on each load: initData,
 * onResume after the first load, pull to refresh and retry. Each tag group is flattened into a tag
 * row, its first showNum contents and, when contents remain, a more row; the hidden rows wait in
 * unShowInfoMap until that row is tapped. Tab taps scroll the list to a tag row, and list
 * scrolling selects the matching tab through the tag id every row carries. The carousel runs on a
 * Timer that posts to CarouselHandler, which reaches the ViewPager and its adapter through static
 * fields that onDestroy clears.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjianOld.bean.party.ColumnDetailBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.ColumnDetailContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.ColumnPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjianOld.util.DeepLinkRouter;
import com.app.jianguyu.jiangxidangjianOld.views.pop.NewsPop;
import com.app.jianguyu.jiangxidangjianOld.views.video.NewsVideoPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.rd.PageIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/old/ColumnDetailBean")
public class ColumnDetailActivity extends BaseActivity<ColumnPresenter> implements ColumnDetailContract.ColumnDetailView {

    /**
     * Item view types stored in each MultiItemResult. getColumnDetailInfo also builds rows with
     * the literals 1 and 6, so VIEW_TYPE_TAG and VIEW_TYPE_MORE must keep these values.
     */
    private static final int VIEW_TYPE_TAG = 1;
    private static final int VIEW_TYPE_TOPIC = 4;
    private static final int VIEW_TYPE_MORE = 6;
    private static final int VIEW_TYPE_PICTURE = 2;
    private static final int VIEW_TYPE_PICTURE_BIG = 3;
    private static final int VIEW_TYPE_VIDEO = 5;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rcv_column)
    RecyclerView rcvColumn;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refresh_column)
    SmartRefreshLayout refreshColumn;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rcv_tags)
    RecyclerView tabColumn;
    /**
     * Filled by ARouter.getInstance().inject in initView from the "title" and "id" launch extras;
     * id is sent with every detail request.
     */
    @Autowired
    String title;
    @Autowired
    String id;
    /**
     * Static so the static CarouselHandler can reach the pager. It holds whichever instance loaded
     * a banner last, and onDestroy clears it only while it still points into this activity's
     * header.
     */
    private static ViewPager rollViewPager;
    /**
     * Built in initRecycler; shows loading, failure or nothing over the list.
     */
    private RecyclerEmptyHelper emptyView;
    /**
     * Looked up in the header on each load with images and bound to the pager.
     */
    private PageIndicatorView pageViewIndicator;
    /**
     * True when the last load had carousel images; getPositionOfRecycler adds one for the header
     * row only then.
     */
    private boolean hasHeader;
    private View headerView;
    private ColumnDetailAdapter columnDetailAdapter;
    /**
     * Last first-visible list position for which the tab selection was synced, so the scroll
     * listener skips repeat work while the top row stays the same.
     */
    private int oldRecordPosition;
    private TagAdapter tabAdapter;

    /**
     * Created in initView before any load, because the timer task in startCarousel sends to it.
     */
    private CarouselHandler mHandler;
    /**
     * Replaced by each startCarousel. stopCarousel and onDestroy cancel it but never clear the
     * field.
     */
    private Timer timer;
    /**
     * Shared under the same rule as rollViewPager; CarouselHandler.advanceCarousel reads its page
     * count.
     */
    private static BannerAdapter bannerAdapter;
    /**
     * initData sets this to false, so onResume reloads only after initData has already made the
     * first request.
     */
    private boolean isFirstIn = true;
    private NewsPop newsPop;
    /**
     * Maps a tag id to the rows hidden behind that group's more row. It is rebuilt from scratch on
     * every load, so stale expansions never carry over.
     */
    private Map unShowInfoMap;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first: it fills title and id from the launch extras, which the next line and
        // every detail request read.
        ARouter.getInstance().inject(this);
        mHandler = new CarouselHandler(this);
        tvTitle.setText(title);
        tvConfirm.setVisibility(View.GONE);
        newsPop = new NewsPop(this);
        // The tag adapter has to exist before the click listener below is attached to it, and
        // initRecycler creates the list adapter both listeners use.
        initTagRecycler();
        initRecycler();
        // Tapping a tab marks it selected and redraws the strip. getPositionOfRecycler then turns
        // its tag id into an adapter position, and the list scrolls so that the tag row's top
        // meets the list's top (offset 0).
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            tabAdapter.setSelectedPosition(position);
            tabAdapter.notifyDataSetChanged();
            int tagId = tabAdapter.getData().get(position).getId();
            int targetPosition = getPositionOfRecycler(columnDetailAdapter, tagId);
            //滚动到指定的位置
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rcvColumn.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(targetPosition, 0);
        });

        //滑动底部栏刷新时，顶部栏选中item
        rcvColumn.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only linear layout managers are handled; initRecycler installs one.
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Position 0 is the header, which is always added even when hidden, so the tab
                    // strip stays hidden while the list is at its very top.
                    tabColumn.setVisibility(firstVisibleItemPosition == 0 ? View.GONE : View.VISIBLE);
                    if (firstVisibleItemPosition != oldRecordPosition) {
                        // The sync below only runs when the top row changed since the last settled
                        // scroll.
                        if (tabAdapter == null)
                            return;
                        // Turns the adapter position into a data index. For example, first visible
                        // position 5 with one header gives data index 4, whose stored tag id picks
                        // the tab.
                        int dataPosition = firstVisibleItemPosition - columnDetailAdapter.getHeaderLayoutCount();
                        if (dataPosition >= 0) {
                            // Every row carries its group's tag id as its tag, so tag, content and
                            // more rows all resolve to the same tab. getIndexOfTag falls back to
                            // tab 0 when no tab matches.
                            int tagId = (Integer) ((MultiItemResult) columnDetailAdapter.getData().get(dataPosition)).getTag();
                            int tagIndex = getIndexOfTag(tabAdapter, tagId);
                            tabAdapter.setSelectedPosition(tagIndex);
                            tabAdapter.notifyDataSetChanged();
                            ((LinearLayoutManager) tabColumn.getLayoutManager()).scrollToPositionWithOffset(tagIndex, 0);
                        }
                        // Recorded even when the header is on top, so returning to the same
                        // position does not resync.
                        oldRecordPosition = firstVisibleItemPosition;
                    }

                }
            }
        });

        //RecyclerView item中的视频滑出屏幕时的处理
        rcvColumn.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            // When a detached row's player holds the URL that is playing now, playback is stopped,
            // unless the current player's screen value is 1, and the user's integral is updated
            // with the key below.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd player = view.findViewById(com.app.jianguyu.jiangxidangjian.R.id.videoPlayer);
                // Both the detached row and the global current player must exist, and only a match
                // on the current URL counts, so rows with other videos leave playback alone.
                if (player != null && Jzvd.CURRENT_JZVD != null && player.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                        UserSessionManager.getInstance().updateIntegral("APP_LLNEWSZX");
                    }
                }
            }

        });
    }

    /**
     * Horizontal strip for the tag tabs; getColumnDetailInfo clears and refills its data on every
     * load.
     */
    private void initTagRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabColumn.setLayoutManager(linearLayoutManager);
        tabAdapter = new TagAdapter();
        tabColumn.setAdapter(tabAdapter);
    }

    /**
     * 根据tag获得tag在RecyclerView中的位置
     */
    private int getPositionOfRecycler(ColumnDetailAdapter columnDetailAdapter, int tagId) {
        // Scans the data for the tag row with this id and returns its adapter position; with a
        // header, a match at data index 3 returns 4. Only tag rows are compared, so content rows
        // of the same group never match.
        List data = columnDetailAdapter.getData();
        int position = 0;
        for (int i = 0; i < data.size(); i++) {
            if (((MultiItemResult) data.get(i)).getItemType() == VIEW_TYPE_TAG) {
                if ((Integer) ((MultiItemResult) data.get(i)).getTag() == tagId) {
                    position = hasHeader ? i + 1 : i;
                    break;
                }
            }
        }
        // When nothing matched, position is still 0, which with a header is the header itself, so
        // it is moved to the first data row. A match at index 0 without a header also returns 0.
        if (position == 0 && hasHeader) position = 1;
        return position;
    }

    /**
     * Returns the index of the tab with this tag id, or 0 when none matches.
     */
    private int getIndexOfTag(TagAdapter tabAdapter, int tagId) {
        int index = 0;
        for (int i = 0; i < tabAdapter.getData().size(); i++) {
            if (tabAdapter.getData().get(i).getId() == tagId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Stops any running timer first, so only one ever posts. The new timer sends a what=1 message
     * every 3000 ms, the first after 3000 ms, from the timer's own thread to mHandler, which runs
     * advanceCarousel on its looper.
     */
    private void startCarousel() {
        stopCarousel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }, 3000, 3000);
    }

    /**
     * A cancelled Timer cannot be scheduled again, so startCarousel always builds a new one.
     */
    private void stopCarousel() {
        if (timer != null) {
            timer.cancel();
        }
    }


    private void initRecycler() {
        // Pull to refresh re-requests the detail. Load more is off, and each response replaces the
        // whole list.
        refreshColumn.setEnableRefresh(true);
        refreshColumn.setEnableLoadMore(false);
        refreshColumn.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getColumnDetailInfo(id);
            }
        });
        rcvColumn.setLayoutManager(new LinearLayoutManager(this));
        columnDetailAdapter = new ColumnDetailAdapter();
        rcvColumn.setAdapter(columnDetailAdapter);
        // Full-screen empty state for failures. Retry re-requests the detail and switches to the
        // loading state until getColumnDetailInfo clears it.
        emptyView = new RecyclerEmptyHelper.Builder(this, rcvColumn)
                .setFailureIcon(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_no_attachment)
                .setFullScreen(true)
                .setFailureText("获取专题详情失败")
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.getColumnDetailInfo(id);
                        emptyView.showLoading();
                    }
                })
                .build();
        // Inflated without a parent and added once. getColumnDetailInfo only toggles its
        // visibility, so the header always takes adapter position 0.
        headerView = LayoutInflater.from(this)
                .inflate(com.app.jianguyu.jiangxidangjian.R.layout.oldcolumn_header, null);
        columnDetailAdapter.addHeaderView(headerView);

        // The code treats position as an index into getData(); getItem and the more branch below
        // both use it that way.
        columnDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemResult multiItemResult = (MultiItemResult) columnDetailAdapter.getItem(position);
            switch (multiItemResult.getItemType()) {
                // Both picture kinds open the news web page with the title, channel and content
                // ids, plus an RsNews carrying the same fields, an empty source and the item's
                // image URL.
                case VIEW_TYPE_PICTURE:
                case VIEW_TYPE_PICTURE_BIG:
                    ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean specialContentsBean = (ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean) multiItemResult.getData();
                    RsNews rsNews = new RsNews();
                    rsNews.setChannelId(specialContentsBean.getChannelId());
                    rsNews.setId(specialContentsBean.getContentId());
                    rsNews.setTitle(specialContentsBean.getTitle());
                    rsNews.setSource("");
                    rsNews.setImgs(specialContentsBean.getUrl());
                    ARouter.getInstance().build("/old/newsWeb")
                            .withString("title", specialContentsBean.getTitle())
                            .withInt("channelId", specialContentsBean.getChannelId())
                            .withInt("contentId", specialContentsBean.getContentId())
                            .withParcelable("rsNews", rsNews)
                            .navigation();
                    break;
                // Topics open the answer web page at baseUrl plus the topic detail path, with the
                // topic id as qid and a fixed title.
                case VIEW_TYPE_TOPIC:
                    ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean specialContentsBean4 = (ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean) multiItemResult.getData();
                    ARouter.getInstance().build("/old/answerWeb")
                            .withBoolean("autoAddInfo", true)
                            .withString("url", RetrofitClient.baseUrl + "qa/topic.detail?qid=" + specialContentsBean4.getTopicId())
                            .withString("title", "话题详情")
                            .navigation();
                    break;
                // Row clicks on video rows do nothing here.
                case VIEW_TYPE_VIDEO:
                    break;
                // Swaps the more row for its group's hidden rows at the same index. For example, a
                // more row at index 4 with two hidden rows puts them at 4 and 5. The more row is
                // gone afterwards, so each group expands at most once per load.
                case VIEW_TYPE_MORE:
                    int tag = (Integer) ((MultiItemResult) columnDetailAdapter.getData().get(position)).getTag();
                    columnDetailAdapter.getData().remove(position);
                    List<MultiItemResult> infoTagContentVos = (List<MultiItemResult>) unShowInfoMap.get(tag);
                    columnDetailAdapter.getData().addAll(position, infoTagContentVos);
                    columnDetailAdapter.notifyDataSetChanged();
                    break;
            }
        });
        // Only big-picture rows register child click ids in convertItem, so only that type is
        // handled here.
        columnDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiItemResult multiItemResult = (MultiItemResult) columnDetailAdapter.getItem(position);
            switch (multiItemResult.getItemType()) {
                case VIEW_TYPE_PICTURE_BIG:
                    ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean specialContentsBean = (ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean) multiItemResult.getData();
                    RsNews rsNews = new RsNews();
                    rsNews.setChannelId(specialContentsBean.getChannelId());
                    rsNews.setId(specialContentsBean.getContentId());
                    rsNews.setTitle(specialContentsBean.getTitle());
                    rsNews.setSource("");
                    rsNews.setImgs(specialContentsBean.getUrl());
                    // The comment icon opens the comments page, with the session token, phone,
                    // user id and content id in its query, plus the same extras as a row click.
                    if (view.getId() == com.app.jianguyu.jiangxidangjian.R.id.iv_action_comment) {
                        ARouter.getInstance().build("/old/newsWeb")
                                .withString("url", RetrofitClient.baseUrl + "news/comments?uuid=" + UserSessionManager.getInstance().getToken() + "&phone=" + UserSessionManager.getInstance().getUserPhone() + "&userid=" + UserSessionManager.getInstance().getUserId() + "&contentid=" + specialContentsBean.getContentId())
                                .withString("title", specialContentsBean.getTitle())
                                .withInt("channelId", specialContentsBean.getChannelId())
                                .withInt("contentId", specialContentsBean.getContentId())
                                .withParcelable("rsNews", rsNews)
                                .navigation();
                    } else if (view.getId() == com.app.jianguyu.jiangxidangjian.R.id.iv_action_more) {
                        // The more icon opens NewsPop for this item, anchored at the divider that
                        // shares the icon's parent.
                        ViewGroup group = (ViewGroup) view.getParent();
                        View viewById = group.findViewById(com.app.jianguyu.jiangxidangjian.R.id.divider_below);
                        newsPop.showPopup(viewById, rsNews);
                    }
                    break;
            }
        });

    }

    @Override
    public void initData() {
        // Shows loading before the first request; getColumnDetailInfo clears it or switches to
        // failure.
        emptyView.showLoading();
        mPresenter.getColumnDetailInfo(id);
        isFirstIn = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, but not on the resume that follows the first
        // request from initData.
        if (!isFirstIn)
            mPresenter.getColumnDetailInfo(id);
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_column_detail;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Releases any playing video after the base class has handled back; the back icon goes
        // through the same path.
        Jzvd.releaseAllVideos();
    }

    /**
     * Presenter callback for every load. A null bean shows the failure state and stops the refresh
     * spinner; the data already in the list stays.
     */
    @Override
    public void getColumnDetailInfo(ColumnDetailBean detailBean) {
        emptyView.clear();
        if (detailBean == null) {
            emptyView.showFailure();
            refreshColumn.finishRefresh();
            return;
        }
        //配置轮播图
        List<ColumnDetailBean.SpecialImgsBean> specialImgs = detailBean.getSpecialImgs();
        // No images hides the header and clears hasHeader. Otherwise the pager and indicator are
        // looked up in the header, the page listener is rebound and a new banner adapter is built.
        if (specialImgs == null || specialImgs.size() <= 0) {
            hasHeader = false;
            headerView.setVisibility(View.GONE);
        } else {
            hasHeader = true;
            headerView.setVisibility(View.VISIBLE);
            // Assigns the static field CarouselHandler reads.
            rollViewPager = headerView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.vp_home);
            setPageChangeListener();
            pageViewIndicator = headerView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.piv_vp_home);
            pageViewIndicator.setViewPager(rollViewPager);
            initBanner(specialImgs);
        }

        List<ColumnDetailBean.InfoTagContentVosBean> infoTagContentVos = detailBean.getInfoTagContentVos();
        ArrayList<MultiItemResult> infoTagContentVos1 = new ArrayList<>();
        // The tabs are cleared and added back one per group below, so the strip always matches
        // this response.
        if (tabAdapter != null)
            tabAdapter.setNewData(new ArrayList<>());
        unShowInfoMap = new HashMap();
        // Each group becomes, in order, a tag row, its first showNum contents, and a more row when
        // contents remain.
        for (int i = 0; i < infoTagContentVos.size(); i++) {
            ColumnDetailBean.InfoTagContentVosBean infoTagContentVosBean = infoTagContentVos.get(i);
            int showNum = infoTagContentVosBean.getShowNum();
            ColumnDetailBean.InfoTagContentVosBean.SpecialTagBean specialTag = infoTagContentVosBean.getSpecialTag();
            // The label is position/count followed by the tag name; for example, the second of
            // three groups named News shows "2/3News".
            specialTag.setShowTag((i + 1) + "/" + infoTagContentVos.size() + specialTag.getSpecialTag());
            tabAdapter.addData(specialTag);
            // 1 is VIEW_TYPE_TAG; the group's tag id becomes the row tag used for tab sync and
            // scrolling.
            MultiItemResult tagResult = new MultiItemResult(1, specialTag, specialTag.getId());
            infoTagContentVos1.add(tagResult); //唯一标签类型
            List<ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean> specialContents = infoTagContentVosBean.getSpecialContents();
            // For example, 5 contents with showNum 3: the last 2 go into unShowInfoMap, the first
            // 3 are shown, then a more row follows. With 3 or fewer contents all are shown and no
            // more row is added.
            if (specialContents.size() > showNum) {
                List<ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean> specialContentsBeans = specialContents.subList(showNum, specialContents.size());
                List<MultiItemResult> infoTagContentVos2 = doWithUnShowInfo(specialContentsBeans);
                unShowInfoMap.put(infoTagContentVosBean.getSpecialTag().getId(), infoTagContentVos2); //存储新闻组内更多的新闻，点击时将数据更新到list中显示
                List<ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean> specialContentsBeans1 = specialContents.subList(0, showNum);
                doWithShowInfo(infoTagContentVos1, specialContentsBeans1);//新闻组前showNum则数据
                // 6 is VIEW_TYPE_MORE; its tag is the group's tag id, the same key the hidden rows
                // are stored under.
                MultiItemResult multiItemResult = new MultiItemResult(6, "", infoTagContentVosBean.getSpecialTag().getId());
                infoTagContentVos1.add(multiItemResult);//... item
            } else {
                doWithShowInfo(infoTagContentVos1, specialContents);
            }
        }
        // Stops the spinner, then swaps in the rebuilt list in one step.
        refreshColumn.finishRefresh();
        columnDetailAdapter.setNewData(infoTagContentVos1);
    }

    /**
     * Builds rows for hidden contents. Types "1", "2" and "3" become big picture, picture and
     * topic rows, "MP4" or "mp4" a video row, and any other type is dropped.
     */
    private List<MultiItemResult> doWithUnShowInfo(List<ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean> specialContentsBeans) {
        ArrayList<MultiItemResult> multiItemResults = new ArrayList<>();
        for (ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean specialContentsBean : specialContentsBeans) {
            MultiItemResult multiItemResult = null;
            switch (specialContentsBean.getContentType()) {
                case "1":
                    multiItemResult = new MultiItemResult(VIEW_TYPE_PICTURE_BIG, specialContentsBean, Integer.valueOf(specialContentsBean.getTagId()));
                    break;
                case "2":
                    multiItemResult = new MultiItemResult(VIEW_TYPE_PICTURE, specialContentsBean, Integer.valueOf(specialContentsBean.getTagId()));
                    break;
                case "3":
                    multiItemResult = new MultiItemResult(VIEW_TYPE_TOPIC, specialContentsBean, Integer.valueOf(specialContentsBean.getTagId()));
                    break;
                case "MP4":
                case "mp4":
                    multiItemResult = new MultiItemResult(VIEW_TYPE_VIDEO, specialContentsBean, Integer.valueOf(specialContentsBean.getTagId()));
                    break;
            }
            if (multiItemResult != null)
                multiItemResults.add(multiItemResult);
        }
        return multiItemResults;
    }

    /**
     * Appends rows for visible contents to the list being built. Unlike doWithUnShowInfo, any type
     * other than "1", "2" or "3" becomes a video row.
     */
    private void doWithShowInfo(ArrayList<MultiItemResult> infoTagContentVos1, List<ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean> specialContentsBeans1) {
        for (ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean specialContentsBean : specialContentsBeans1) {
            MultiItemResult multiItemResult;
            switch (specialContentsBean.getContentType()) {
                case "1":
                    multiItemResult = new MultiItemResult(VIEW_TYPE_PICTURE_BIG, specialContentsBean, Integer.valueOf(specialContentsBean.getTagId()));
                    break;
                case "2":
                    multiItemResult = new MultiItemResult(VIEW_TYPE_PICTURE, specialContentsBean, Integer.valueOf(specialContentsBean.getTagId()));
                    break;
                case "3":
                    multiItemResult = new MultiItemResult(VIEW_TYPE_TOPIC, specialContentsBean, Integer.valueOf(specialContentsBean.getTagId()));
                    break;
                default:
                    multiItemResult = new MultiItemResult(VIEW_TYPE_VIDEO, specialContentsBean, Integer.valueOf(specialContentsBean.getTagId()));
                    break;
            }
            infoTagContentVos1.add(multiItemResult);
        }
    }

    private void setPageChangeListener() {
        // Cleared first because every load with images calls this on the same pager, and listeners
        // would otherwise pile up.
        rollViewPager.clearOnPageChangeListeners();
        rollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging (state 1) pauses the carousel. Settling (state 2) restarts it with a
                // fresh 3000 ms delay, which also happens after each automatic advance.
                switch (state) {
                    case 1://拖动轮播图
                        stopCarousel();
                        break;
                    case 2://滚动轮播图
                        startCarousel();
                        break;
                }
            }
        });
    }

    private void initBanner(List<ColumnDetailBean.SpecialImgsBean> specialImgs) {
        // A new adapter with freshly built image views on every load; the carousel only starts
        // with more than one image.
        bannerAdapter = new BannerAdapter(initImages(new ArrayList<>(), specialImgs));
        rollViewPager.setAdapter(bannerAdapter);
        if (specialImgs.size() > 1)
            startCarousel();
    }

    /**
     * Appends one view per image, in order, to the given list and returns that list.
     */
    private ArrayList<ImageView> initImages(ArrayList<ImageView> imgList,
                                            List<ColumnDetailBean.SpecialImgsBean> specialImgs) {
        for (int i = 0; i < specialImgs.size(); i++) {
            ImageView imageView = createImage(specialImgs.get(i));
            imgList.add(imageView);
        }
        return imgList;
    }

    /**
     * Center-cropped image with a placeholder while loading. Tapping it routes its refer link
     * through DeepLinkRouter.
     */
    private ImageView createImage(ColumnDetailBean.SpecialImgsBean specialImgsBean) {
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions()
                .placeholder(com.app.jianguyu.jiangxidangjian.R.drawable.old_unit_state_default);
        Glide.with(this)
                .load(specialImgsBean.getUrl())
                .apply(options)
                .into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeepLinkRouter.routeUrl(specialImgsBean.getReferLink());
            }
        });
        return image;
    }


    /**
     * Static with a weak reference, so queued carousel messages do not keep the activity alive;
     * the pager and adapter are reached through the static fields.
     */
    public static class CarouselHandler extends Handler {

        WeakReference<ColumnDetailActivity> activityRef;

        CarouselHandler(ColumnDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops messages once the activity has been collected.
            if (activityRef.get() == null) {
                return;
            }
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    //执行轮播图自动播放
                    advanceCarousel();
                    break;
            }
        }

        /**
         * Does nothing without a pager and adapter. It jumps from the last page to 0 without
         * animation, otherwise it animates one page forward; with 3 images, page 2 jumps to 0.
         */
        private void advanceCarousel() {
            if (activityRef == null || rollViewPager == null || bannerAdapter == null) {
                return;
            }
            if (rollViewPager.getCurrentItem() == bannerAdapter.getCount() - 1) {
                rollViewPager.setCurrentItem(0, false);
            } else {
                rollViewPager.setCurrentItem(rollViewPager.getCurrentItem() + 1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer and removes every queued message, so no advance runs after
        // destruction.
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // The static pager and adapter are cleared only while they still belong to this activity's
        // header, since another instance may have replaced them.
        if (headerView != null && rollViewPager != null
                && rollViewPager == headerView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.vp_home)) {
            rollViewPager = null;
            bannerAdapter = null;
        }
    }

    /**
     * viewpager轮播图演示布局
     */
    private class BannerAdapter extends PagerAdapter {
        /**
         * Prebuilt image views, one per page. instantiateItem adds the same view back to the
         * pager, destroyItem removes it, and isViewFromObject matches by identity.
         */
        private List<ImageView> images;

        public BannerAdapter(ArrayList<ImageView> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView(images.get(position));
        }

        /**
         * 直接添加在viewpager中
         */
        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View image = images.get(position);
            ViewPager viewPager = (ViewPager) container;
            viewPager.addView(image);
            return images.get(position);
        }
    }

    /**
     * Tag strip adapter. The selection is only a stored index, so callers must notify after
     * setSelectedPosition for the strip to redraw.
     */
    private static class TagAdapter extends BaseQuickAdapter<ColumnDetailBean.InfoTagContentVosBean.SpecialTagBean, BaseViewHolder> {
        /**
         * Defaults to 0, so the first tab looks selected until another is chosen.
         */
        int selectedIndex;

        public TagAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_column_tag);
        }

        @Override
        protected void convert(BaseViewHolder helper, ColumnDetailBean.InfoTagContentVosBean.SpecialTagBean item) {
            bindTagItem(helper, item);
        }

        protected void bindTagItem(BaseViewHolder helper, ColumnDetailBean.InfoTagContentVosBean.SpecialTagBean item) {
            int adapterPosition = helper.getAdapterPosition();
            // The selected tab gets blue text and its indicator image; the others get dark text
            // and a hidden indicator.
            boolean selected = selectedIndex == adapterPosition;
            helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_tag, item.getSpecialTag())
                    .setTextColor(com.app.jianguyu.jiangxidangjian.R.id.tv_tag, selected ? Color.parseColor("#0097ee") : Color.parseColor("#333333"))
                    .setVisible(com.app.jianguyu.jiangxidangjian.R.id.iv_tag, selected);
        }

        public void setSelectedPosition(int position) {
            selectedIndex = position;
        }
    }

    /**
     * Main list adapter over MultiItemResult rows; topic rows reuse the small picture layout.
     */
    private class ColumnDetailAdapter extends BaseMultiItemQuickAdapter {
        private final RequestOptions options;
        private final int imageHeight;

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertItem(helper, (MultiItemResult) item);
        }

        public ColumnDetailAdapter() {
            super(new ArrayList<>());
            addItemType(VIEW_TYPE_TAG, com.app.jianguyu.jiangxidangjian.R.layout.olditem_column_detail_tag);
            addItemType(VIEW_TYPE_PICTURE, com.app.jianguyu.jiangxidangjian.R.layout.olditem_column_detail_picture);
            addItemType(VIEW_TYPE_PICTURE_BIG, com.app.jianguyu.jiangxidangjian.R.layout.olditem_column_detail_picture_big);
            addItemType(VIEW_TYPE_TOPIC, com.app.jianguyu.jiangxidangjian.R.layout.olditem_column_detail_picture);
            addItemType(VIEW_TYPE_VIDEO, com.app.jianguyu.jiangxidangjian.R.layout.olditem_column_detail_video);
            addItemType(VIEW_TYPE_MORE, com.app.jianguyu.jiangxidangjian.R.layout.olditem_column_detail_more);

            // Shared options for video thumbnails: center crop, high priority, a placeholder and
            // no animation.
            options = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .placeholder(com.app.jianguyu.jiangxidangjian.R.drawable.old_bg_new_img)
                    .error(com.app.jianguyu.jiangxidangjian.R.drawable.old_bg_new_img)
                    .dontAnimate();
            // A static Jzvd setting, so it affects every player, not only this list.
            Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = 0;
            // Video height is 9/16 of the screen width minus 30 dp, plus 3 px. At 1080 px wide,
            // with 30 dp as 90 px, that is (1080 - 90) * 9 / 16 + 3 = 559 in integer division.
            imageHeight = (int) (DensityUtil2.getScreenSize(ColumnDetailActivity.this).x - DensityUtil2.dp2px(ColumnDetailActivity.this, 30f)) * 9 / 16 + 3;
        }


        protected void convertItem(BaseViewHolder helper, MultiItemResult item) {
            switch (item.getItemType()) {
                case VIEW_TYPE_TAG:
                    ColumnDetailBean.InfoTagContentVosBean.SpecialTagBean specialTagBean = (ColumnDetailBean.InfoTagContentVosBean.SpecialTagBean) item.getData();
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_tag_name, specialTagBean.getShowTag());
                    break;
                case VIEW_TYPE_PICTURE:
                    ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean specialContentsBean = (ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean) item.getData();
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_news_title, specialContentsBean.getTitle())
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_news_from, specialContentsBean.getOrigin())
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_comment_num, specialContentsBean.getCommentCount() + "评")
                            .setText(com.netease.nim.uikit.R.id.tv_time, DateUtils2.formatDate(specialContentsBean.getReleaseDate()));
                    RequestOptions options1 = new RequestOptions()
                            .placeholder(com.app.jianguyu.jiangxidangjian.R.drawable.old_column_detail_picture_default)
                            .error(com.app.jianguyu.jiangxidangjian.R.drawable.old_column_detail_picture_default)
                            .centerCrop();
                    // Replaces the crop with a center crop plus 12 px rounded corners.
                    options1 = options1.transforms(new CenterCrop(), new RoundedCorners(12));
                    ImageView iv_news_picture = helper.getView(com.app.jianguyu.jiangxidangjian.R.id.iv_news_picture);
                    Glide.with(mContext)
                            .load(specialContentsBean.getUrl())
                            .apply(options1)
                            .into(iv_news_picture);
                    break;
                case VIEW_TYPE_PICTURE_BIG:
                    ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean specialContentsBean2 = (ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean) item.getData();
                    // Big-picture rows register their more and comment icons for child clicks,
                    // which setOnItemChildClickListener handles.
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_news_title, specialContentsBean2.getTitle())
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_news_from, specialContentsBean2.getOrigin())
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_comment_num, specialContentsBean2.getCommentCount() + "评")
                            .setText(com.netease.nim.uikit.R.id.tv_time, DateUtils2.formatDate(specialContentsBean2.getReleaseDate()))
                            .addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.iv_action_more)
                            .addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.iv_action_comment);
                    ImageView iv_news_picture2 = helper.getView(com.app.jianguyu.jiangxidangjian.R.id.iv_news_picture);
                    // Fit center, so the whole picture shows, loaded at high priority.
                    RequestOptions options2 = new RequestOptions()
                            .placeholder(com.app.jianguyu.jiangxidangjian.R.drawable.old_column_detail_picture_default)
                            .error(com.app.jianguyu.jiangxidangjian.R.drawable.old_column_detail_picture_default)
                            .fitCenter()
                            .priority(Priority.HIGH);
                    Glide.with(ColumnDetailActivity.this)
                            .load(specialContentsBean2.getUrl())
                            .apply(options2)
                            .into(iv_news_picture2);
                    break;
                case VIEW_TYPE_TOPIC:
                    // The title gets a blue topic prefix via HTML, and the count line shows
                    // participants from the answer count instead of comments.
                    ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean specialContentsBean3 = (ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean) item.getData();
                    ((TextView) helper.getView(com.app.jianguyu.jiangxidangjian.R.id.tv_news_title)).setText(Html.fromHtml("<font color='#0097ee'>#话题#</font>" + specialContentsBean3.getTitle()));
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_news_from, specialContentsBean3.getOrigin())
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_comment_num, specialContentsBean3.getAnswerCount() + "人参与")
                            .setText(com.netease.nim.uikit.R.id.tv_time, DateUtils2.formatDate(specialContentsBean3.getReleaseDate()));
                    RequestOptions options3 = new RequestOptions()
                            .placeholder(com.app.jianguyu.jiangxidangjian.R.drawable.old_column_detail_picture_default)
                            .error(com.app.jianguyu.jiangxidangjian.R.drawable.old_column_detail_picture_default)
                            .centerCrop();
                    options3 = options3.transforms(new CenterCrop(), new RoundedCorners(12));
                    ImageView iv_news_picture3 = helper.getView(com.app.jianguyu.jiangxidangjian.R.id.iv_news_picture);
                    Glide.with(ColumnDetailActivity.this)
                            .load(specialContentsBean3.getUrl())
                            .apply(options3)
                            .into(iv_news_picture3);
                    break;
                // More rows have nothing to bind; their click is handled in
                // setOnItemClickListener.
                case VIEW_TYPE_MORE:
                    //更多点击效果在setOnItemClickListener()设置
                    break;
                case VIEW_TYPE_VIDEO:
                    ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean specialContentsBean5 = (ColumnDetailBean.InfoTagContentVosBean.SpecialContentsBean) item.getData();
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_news_title, specialContentsBean5.getTitle())
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_news_from, specialContentsBean5.getOrigin())
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_comment_num, specialContentsBean5.getCommentCount() + "评")
                            .setText(com.netease.nim.uikit.R.id.tv_time, DateUtils2.formatDate(specialContentsBean5.getReleaseDate()));
                    NewsVideoPlayer iv_news_video = helper.getView(com.app.jianguyu.jiangxidangjian.R.id.iv_news_video);
                    // Sets the video source with an empty title.
                    iv_news_video.setUp(specialContentsBean5.getMediaPath(), "", 0);
                    iv_news_video.backButton.setPadding(10, 10, 10, 10);
                    ConstraintLayout.LayoutParams parentParams = (ConstraintLayout.LayoutParams) iv_news_video.getLayoutParams();
                    // The height is reassigned only when it differs, so a bind does not request a
                    // new layout each time.
                    if (parentParams.height != imageHeight) {
                        parentParams.height = imageHeight;
                        iv_news_video.setLayoutParams(parentParams);
                    }
                    Glide.with(ColumnDetailActivity.this)
                            .load(specialContentsBean5.getUrl())
                            .apply(options)
                            .into(iv_news_video.thumbImageView);
                    break;
            }
        }
    }
}
