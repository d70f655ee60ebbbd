/*
 * A screen that lists the user's saved items, with saved activities and saved news in one
 * multi-type list. initData shows the loading state and fires two requests at once. Activity
 * results are inserted at the top under an "活动" heading, and news results are appended under "资讯",
 * so the activities sit first whichever reply arrives first. FavAdapter picks a layout from each
 * item's type. Row clicks open a news detail or an activity detail. Video players that scroll off
 * screen, and every player on pause, are released and their integral recording stopped.
 */
package com.app.jianguyu.jiangxidangjian.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.branch.BranchEventCollectRecord;
import com.app.jianguyu.jiangxidangjian.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.app.jianguyu.jiangxidangjian.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjian.video.NewsVideoPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/fav")
public class FavActivity extends BaseActivity {
    /**
     * Item-type values shared with FavAdapter. News rows use 0, 1 and 2, so these must stay clear
     * of those.
     */
    public static final int TITLE = 4;
    public static final int ACTVITY = 5;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RecyclerEmptyHelper emptyView;
    private FavAdapter favAdapter;
    /**
     * Next news page to request. It starts at 1 and is bumped only after a non-empty page arrives.
     */
    private int page = 1;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("我的收藏");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        favAdapter = new FavAdapter(FavActivity.this);
        recyclerView.setAdapter(favAdapter);
        emptyView = new RecyclerEmptyHelper.Builder(FavActivity.this, recyclerView).setLoadingText("暂无收藏").build();

        // Pull-to-refresh is turned off. Content comes from initData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Acts only when the detached row holds a video player whose source contains the
                // URL playing in the shared current player, and that player's screen value is not
                // 1. Then all videos are released and the recording of the news integral task
                // stops.
                Jzvd jzvd = (Jzvd) view.findViewById(R.id.videoPlayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()) && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                    Jzvd.releaseAllVideos();
                    NewIntegralTask.getInstance().stopRecording("APP_LLNEWSZX");
                }
            }
        });
        // News rows of type 1 (the video layout) do nothing on a row click. Other news rows bump
        // their local click count, redraw and open the detail page. Heading rows match neither
        // branch.
        favAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object o = favAdapter.getItem(position);//点击的每一条item
            if (o instanceof RsNews) {
                RsNews rsNews = (RsNews) o;
                if (rsNews.getItemType() != 1) {
                    rsNews.setClickCount(rsNews.getClickCount() + 1);
                    favAdapter.notifyItemChanged(position);
                    startNewsDetailActivity(rsNews);
                }
            } else if (((MultiItemEntity) o).getItemType() == ACTVITY) {
                BranchEventCollectRecord item = (BranchEventCollectRecord) o;
                ARouter.getInstance().build("/base/activityDetail")
                        .withInt("activityId", item.getActivity_id())
                        .navigation();
            }
        });
    }

    /**
     * Starts the detail page for a result with request code 1, passing the news item and its id.
     */
    private void startNewsDetailActivity(RsNews rsNews) {
        ARouter.getInstance().build("/base/newsWeb")
                .withString("title", rsNews.getTitle())
                .withInt("channelId", 0)
                .withString("contentId", rsNews.getId())
                .withParcelable("rsNews", rsNews)
                .navigation(this, 1);
    }

    @Override
    public void initData() {
        emptyView.showLoading();
        // Both calls send async requests. The list layout doesn't depend on which reply comes back
        // first.
        getActivityCollection();
        requestNewsCollection();
    }

    private void getActivityCollection() {
        subscribeOn(ApiClient.getInstance().getHttpInterface().getActivityCollections(UserSession.getInstance().getUserPhone(),
                UserSession.getInstance().getToken()), new HttpSubscriber2<List<BranchEventCollectRecord>>("datamap") {
            @Override
            public void onSuccess(List<BranchEventCollectRecord> response) {
                addActivities(response);
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * A null or empty list adds nothing, not even the heading. The records are put at index 0 and
     * the heading then in front of them. Example: with news [资讯, n1] already present, activities
     * a1 and a2 give [活动, a1, a2, 资讯, n1].
     */
    private void addActivities(List<BranchEventCollectRecord> response) {
        if (response != null && response.size() > 0) {
            favAdapter.addData(0, response);
            favAdapter.addData(0, new MultiItemResult(TITLE, "活动"));
        }
    }

    private void requestNewsCollection() {
        subscribeOn(ApiClient.getInstance().getHttpInterface().getUserContentCollection(
                UserSession.getInstance().getUserPhone(),
                UserSession.getInstance().getToken(),
                UserSession.getInstance().getUserId(), page, 20),
                new HttpSubscriber2<List<RsNews>>("list") {
                    @Override
                    public void onSuccess(List<RsNews> response) {
                        addNews(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure stops the load-more indicator and shows the empty state when
                        // the adapter holds nothing.
                        refreshLayout.finishLoadMore();
                        if (favAdapter.getData().size() == 0) {
                            emptyView.showEmpty();
                        }
                    }
                });
    }

    private void addNews(List<RsNews> response) {
        // The "资讯" heading is added only for a non-empty first page. Example: page 1 returns 20
        // items, so the heading and 20 rows are appended and page becomes 2. An empty page leaves
        // page as it is.
        if (page == 1 && response.size() > 0) {
            favAdapter.addData(new MultiItemResult(TITLE, "资讯"));
        }
        favAdapter.addData(response);
        if (response.size() > 0) {
            page++;
        }
        refreshLayout.finishLoadMore();
        // The empty state is shown here, or on a failed news request, once the adapter holds nothing at all.
        if (favAdapter.getData().size() == 0) {
            emptyView.showEmpty();
        }
    }

    @OnClick(R.id.img_back)
    public void onBack() {
        this.finish();
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_fav;
    }

    /**
     * Maps type 0 to the single-image news layout, 2 to the three-image one, 1 to the video one,
     * and TITLE and ACTVITY to the heading and activity-record layouts.
     */
    public static class FavAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        private int imageHeight;

        private RequestOptions requestOptions;

        /*
         * 构造方法
         * */
        public FavAdapter(Context context) {
            super(new ArrayList<>());
            addItemType(0, R.layout.item_rs_news1);
            addItemType(2, R.layout.item_rs_news2);
            addItemType(1, R.layout.item_rs_news_video);
            addItemType(TITLE, R.layout.item_party_affairs_title);
            addItemType(ACTVITY, R.layout.item_collect_record);

            requestOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.ic_img_default)
                    .error(R.drawable.ic_img_default)
                    .dontAnimate();

            // A static Jzvd setting, so it applies to every player in the app and not just this
            // list.
            Jzvd.FULLSCREEN_ORIENTATION = 0;
            // The context is cast to Activity, so it must be one. The video height is 9/16 of the
            // screen width less 30dp, plus 3. Example: a 1080px screen at density 3 gives
            // 1080-90=990, then 990*9/16=556 in integer math, and 556+3=559.
            int screenWidth = DensityUtil2.getScreenSize((Activity) context).x - DensityUtil2.dp2px(context, 30.0F);
            imageHeight = screenWidth * 9 / 16 + 3;//视频的高度
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
            if (item.getItemType() == ACTVITY) {
                BranchEventCollectRecord record = (BranchEventCollectRecord) item;
                helper.setText(R.id.tv_collect_title, record.getActivity_name());
                helper.setText(R.id.tv_collect_time, AppUtils.formatTime(record.getGmt_create(), "yyyy-MM-dd HH:mm"));
            } else if (item.getItemType() == TITLE) {
                // The heading text comes from the MultiItemResult data. The "all" link in that
                // layout is hidden.
                helper.setText(R.id.tv_title, (CharSequence) ((MultiItemResult) item).getData())
                        .setVisible(R.id.tv_message_all, false);
            } else if (item instanceof RsNews) {
                RsNews news = (RsNews) item;
                helper.setText(R.id.tv_news_title, news.getTitle())
                        .setText(R.id.tv_news_source, news.getSource())
                        .setText(R.id.tv_news_time, DateUtils2.formatTime(news.getDate()))
                        .setText(R.id.tv_news_comment, news.getCommentCount() + "评论")
                        .setGone(R.id.tv_news_comment, news.getCommentCount() > 0)
                        .setText(R.id.tv_news_view_count, news.getClickCount() + "浏览")
                        .setGone(R.id.tv_news_view_count, news.getClickCount() > 0);
                switch (news.getItemType()) {
                    case 0:
                        // Only the first URL of the comma-separated imgs string is loaded. The
                        // image view is gone when the string is empty.
                        helper.setGone(R.id.img_news, !TextUtils.isEmpty(news.getImgs()));
                        if (!TextUtils.isEmpty(news.getImgs())) {
                            String[] imgs = news.getImgs().split(",");
                            ImageView imageView = helper.getView(R.id.img_news);
                            Glide.with(mContext).load(imgs[0]).apply(requestOptions).into(imageView);
                        }
                        break;
                    case 1:
                        // A new listener object replaces the player listener on every bind. Each
                        // countdown start adds one to the shown view count for that news item.
                        helper.addOnClickListener(R.id.img_comment).addOnClickListener(R.id.img_more);
                        helper.setVisible(R.id.img_comment, false).setVisible(R.id.img_more, true);
                        NewsVideoPlayer newsPlayer = helper.getView(R.id.videoPlayer);
                        newsPlayer.setUp(news.getVideo(), news.getTitle(), 0);
                        newsPlayer.setListener(new NewsVideoPlayer.ControlListener() {
                            @Override
                            public void onCountDownStart() {
                                NewIntegralTask.getInstance().startRecording("APP_LLNEWSZX");
                                //点击量加1
                                news.setClickCount(news.getClickCount() + 1);
                                helper.setText(R.id.tv_news_view_count, news.getClickCount() + "浏览")
                                        .setGone(R.id.tv_news_view_count, news.getClickCount() > 0);
                            }

                            @Override
                            public void onCountDownStop() {
                                NewIntegralTask.getInstance().stopRecording("APP_LLNEWSZX");
                            }
                        });
                        newsPlayer.backButton.setPadding(10, 10, 10, 10);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.fl_vp).getLayoutParams();
                        // The layout params are written only when the height differs, which avoids
                        // a relayout on each rebind.
                        if (params.height != imageHeight) {
                            params.height = imageHeight;
                            helper.getView(R.id.fl_vp).setLayoutParams(params);
                        }
                        // The thumbnail is loaded from the whole imgs string, with no split on
                        // commas.
                        Glide.with(mContext).load(news.getImgs()).apply(requestOptions).into(newsPlayer.thumbImageView);
                        break;
                    case 2:
                        // At most the first three URLs are loaded, into img_news1 to img_news3.
                        // img_news2 and img_news3 are hidden when fewer URLs are given.
                        String[] imgs = news.getImgs().split(",");
                        for (int i = 0; i < imgs.length; i++) {
                            if (i >= 3) {
                                break;
                            }
                            String img = imgs[i];
                            int viewId;
                            if (i == 0) {
                                viewId = R.id.img_news1;
                            } else if (i == 1) {
                                viewId = R.id.img_news2;
                            } else {
                                viewId = R.id.img_news3;
                            }
                            ImageView imageView = helper.getView(viewId);
                            Glide.with(mContext).load(img).apply(requestOptions).into(imageView);
                        }
                        // Example: "a,b" splits into two URLs, so img_news1 and img_news2 are
                        // loaded and only img_news3 is hidden.
                        helper.setVisible(R.id.img_news2, imgs.length >= 2);
                        helper.setVisible(R.id.img_news3, imgs.length >= 3);
                        break;
                }

            }
        }
    }

    @Override
    protected void onPause() {
        // Stops video playback and its integral recording before the activity pauses.
        JzvdStd.releaseAllVideos();
        NewIntegralTask.getInstance().stopRecording("APP_LLNEWSZX");
        super.onPause();
    }

}
