/*
 * Shows the signed-in user's saved items in one list: saved activities and saved news, fetched by
 * two separate requests that both start in initData. Activity results are inserted at the top of
 * the adapter under an "活动" header row. News results are appended at the end under a "资讯" header,
 * so the final order does not depend on which response arrives first. FavAdapter picks a row
 * layout from each item's type number and binds news, video, header and activity rows. Row taps
 * open a news or activity detail screen, and inline video playback stops when its row scrolls off
 * or the screen pauses.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.branch.BranchEventCollectRecord;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.video.NewsVideoPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
@Route(path = "/old/fav")
public class FavActivity extends BaseActivity {
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds a mix of header, activity and news entities; both request callbacks and the click
     * handler read and change it.
     */
    private FavAdapter favAdapter;
    private RecyclerEmptyHelper emptyView;

    /**
     * Item type numbers for activity rows and header rows; FavAdapter maps each to a layout, and
     * the click handler tests the activity one.
     */
    public static final int ACTVITY = 5;
    public static final int TITLE = 4;

    /**
     * Next news page to request, starting at 1; it advances only after a non-empty page, so an
     * empty reply leaves the same page to be asked for again.
     */
    private int page = 1;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("我的收藏");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        favAdapter = new FavAdapter(this);
        recyclerView.setAdapter(favAdapter);
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView).setLoadingText("暂无收藏").build();
        // Pull-to-refresh is turned off, so the list is only filled by the initial requests and
        // the load-more gesture.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        // Stops inline playback when the row holding the currently playing video scrolls out of
        // the list.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd videoPlayer = view.findViewById(R.id.videoPlayer);
                if (videoPlayer != null) {
                    // Rows are matched by video URL rather than by player instance, because
                    // recycled rows may hold a different player; rows without a player, or with
                    // another video, are left alone.
                    if (Jzvd.CURRENT_JZVD != null && videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        // A player whose screen mode is 1 keeps running; otherwise all videos are
                        // released and the APP_LLNEWSZX integral action is sent to the session
                        // manager.
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.releaseAllVideos();
                            UserSessionManager.getInstance().updateIntegral("APP_LLNEWSZX");
                        }
                    }
                }
            }
        });

        favAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds mixed types, so the item's class is checked before any cast.
                MultiItemEntity data = (MultiItemEntity) favAdapter.getItem(position);
                if (data instanceof RsNews) {
                    RsNews rsNews = (RsNews) data;
                    // Video rows (type 1) play inline and do not open a detail page.
                    if (rsNews.getItemType() != 1) {
                        // The view count is raised locally and only this row is rebound, so the
                        // new count shows without a reload; e.g. 7 becomes "8浏览".
                        rsNews.setClickCount(rsNews.getClickCount() + 1);
                        favAdapter.notifyItemChanged(position);
                        startNewsDetailActivity(rsNews);
                    }
                } else {
                    // Header rows are not RsNews and have type TITLE, so they reach this branch
                    // and fail the check, and tapping them does nothing.
                    if (data.getItemType() == ACTVITY) {
                        // Items of type ACTVITY are assumed to be BranchEventCollectRecord
                        // instances, since only the activity request adds them.
                        BranchEventCollectRecord collect = (BranchEventCollectRecord) data;
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/activityDetail")
                                .withInt("activityId", collect.getActivity_id()).navigation();
                    }
                }

            }
        });
    }

    private void startNewsDetailActivity(RsNews rsNews) {
        // Opens the news detail route for a result with request code 1, passing the whole item
        // plus its title and id; the channel id is always 0 here.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/newsWeb")
                .withString("title", rsNews.getTitle())
                .withInt("channelId", 0) // 频道ID
                .withInt("contentId", rsNews.getId())
                .withParcelable("rsNews", rsNews).navigation(this, 1);
    }

    @Override
    public void initData() {
        // The loading state is replaced by the empty state only from the news callbacks, and only
        // when the adapter is still empty then.
        emptyView.showLoading();

        // The two requests run independently, and neither waits for the other.
        getActivityCollection();
        requestNewsCollection();
    }

    private void getActivityCollection() {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getActivityCollections(
                UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken()),
                new HttpSubscriber<List<BranchEventCollectRecord>>(this, "datamap") {
                    @Override
                    public void onFail(Throwable e) {
                    }

                    @Override
                    public void onSuccess(List<BranchEventCollectRecord> activities) {
                        addActivities(activities);
                    }

                    private void addActivities(List<BranchEventCollectRecord> activities) {
                        if (activities != null && activities.size() > 0) {
                            // Inserting the list at 0 and then the header at 0 leaves the header
                            // above the activities at the very top, ahead of any news already
                            // present. A null or empty list inserts nothing.
                            favAdapter.addData(0, activities);
                            favAdapter.addData(0, new MultiItemResult(TITLE, "活动"));
                        }
                    }
                });
    }

    private void requestNewsCollection() {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getUserContentCollection(
                UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getUserId(), page, 20),
                new HttpSubscriber<List<RsNews>>(this, "list") {
                    @Override
                    public void onFail(Throwable e) {
                        // On failure the load-more spinner stops, and the empty view replaces the
                        // loading view only if the list holds nothing at all, activities included.
                        refreshLayout.finishLoadMore();
                        if (favAdapter.getData().size() == 0) {
                            emptyView.showEmpty();
                        }
                    }

                    @Override
                    public void onSuccess(List<RsNews> data) {
                        addNews(data);
                    }

                    private void addNews(List<RsNews> data) {
                        // The news header is added only with the first non-empty page, so later
                        // pages append under the same header; e.g. a first page of 20 items adds
                        // 21 rows.
                        if (page == 1 && data.size() > 0) {
                            favAdapter.addData(new MultiItemResult(TITLE, "资讯"));
                        }
                        // The reply list is assumed non-null; an empty one adds nothing but still
                        // runs the steps below.
                        favAdapter.addData(data);
                        if (data.size() > 0) {
                            page++;
                        }
                        refreshLayout.finishLoadMore();
                        // The empty state is checked only after news arrive; activity rows already
                        // in the list keep it from showing.
                        if (favAdapter.getData().size() == 0) {
                            emptyView.showEmpty();
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        // Releases every player before the activity pauses, so no video keeps playing in the
        // background.
        Jzvd.releaseAllVideos();
        super.onPause();
    }

    @OnClick(com.netease.nim.uikit.R.id.img_back)
    public void onBack() {
        finish();
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_fav;
    }

    /**
     * Binds five row types by item type number: 0 single-image news, 2 multi-image news, 1 video
     * news, TITLE headers and ACTVITY collect records. Items are held as raw Objects and cast on
     * binding.
     */
    public static class FavAdapter extends BaseMultiItemQuickAdapter {
        /**
         * Pixel height given to every video row's container, computed once in the constructor from
         * the screen width.
         */
        private int videoHeight;
        private RequestOptions imageOptions;

        public FavAdapter(Context context) {
            // Starts with an empty list; the activity's request callbacks fill it later.
            super(new ArrayList());
            this.addItemType(0, R.layout.olditem_rs_news1);
            this.addItemType(2, R.layout.olditem_rs_news2);
            this.addItemType(1, R.layout.olditem_rs_news_video);
            this.addItemType(TITLE, R.layout.olditem_party_affairs_title);
            this.addItemType(ACTVITY, R.layout.olditem_collect_record);

            imageOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.old_bg_new_img)
                    .error(R.drawable.old_bg_new_img)
                    .dontAnimate();

            // This is a static field on Jzvd, so setting it affects every player in the process,
            // not only this list's. For the height below, a 1080 px wide screen at density 3 gives
            // (1080 - 90) * 9 / 16 = 556 after integer division, plus 3, so 559 px.
            Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = 0;
            // 16:9 video height for the screen width minus 30dp margins
            videoHeight = (int) (DensityUtil2.getScreenSize((Activity) context).x - DensityUtil2.dp2px(context, 30.0F)) * 9 / 16 + 3;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Every item is assumed to implement MultiItemEntity; bindItem then branches on its
            // type.
            MultiItemEntity multiItemEntity = (MultiItemEntity) item;
            bindItem(helper, multiItemEntity);
        }


        protected void bindItem(BaseViewHolder helper, MultiItemEntity multiItemEntity) {
            // 活动收藏
            if (multiItemEntity.getItemType() == ACTVITY) {
                BranchEventCollectRecord collect = (BranchEventCollectRecord) multiItemEntity;
                helper.setText(R.id.tv_collect_title, collect.getActivity_name());
                // Creation time is shown in the yyyy-MM-dd HH:mm pattern.
                helper.setText(R.id.tv_collect_time, StringUtils2.formatTime(collect.getGmt_create(), "yyyy-MM-dd HH:mm"));

            } else if (multiItemEntity.getItemType() == TITLE) {
                // Header rows show their label, and the item's data is assumed to be a
                // CharSequence; tv_message_all is hidden on every header.
                helper.setText(R.id.tv_title, (CharSequence) ((MultiItemResult) multiItemEntity).getData())
                        .setVisible(R.id.tv_message_all, false);

            } else if (multiItemEntity instanceof RsNews) {
                RsNews newsItem = (RsNews) multiItemEntity;
                // These fields are shared by all three news layouts. setGone shows a view when its
                // flag is true and removes it otherwise, so the comment and view counts disappear
                // at zero; e.g. 3 comments shows "3评论".
                helper.setText(R.id.tv_news_title, newsItem.getTitle())
                        .setText(R.id.tv_news_source, newsItem.getSource())
                        .setText(R.id.tv_news_time, DateUtils2.formatDate(newsItem.getDate()))
                        .setText(R.id.tv_news_comment, newsItem.getCommentCount() + "评论").setGone(R.id.tv_news_comment, newsItem.getCommentCount() > 0)
                        .setText(R.id.tv_news_view_count, newsItem.getClickCount() + "浏览").setGone(R.id.tv_news_view_count, newsItem.getClickCount() > 0);

                switch (newsItem.getItemType()) {
                    case 0:
                        // The image is shown only when the comma-separated imgs string is
                        // non-empty, and only its first URL is loaded; e.g. "a.jpg,b.jpg" loads
                        // a.jpg.
                        helper.setGone(R.id.img_news, !TextUtils.isEmpty(newsItem.getImgs()));
                        if (!TextUtils.isEmpty(newsItem.getImgs()))
                            Glide.with(mContext)
                                    .load(newsItem.getImgs().split(",")[0])
                                    .apply(imageOptions)
                                    .into((ImageView) helper.getView(R.id.img_news));
                        break;
                    case 1:
                        // Clicks on these two icons go to the adapter's child-click listener; the
                        // comment icon is then hidden and the more icon shown.
                        helper.addOnClickListener(R.id.img_comment)
                                .addOnClickListener(R.id.img_more);
                        helper.setVisible(R.id.img_comment, false)
                                .setVisible(R.id.img_more, true);

                        NewsVideoPlayer videoPlayer = (NewsVideoPlayer) helper.getView(R.id.videoPlayer);
                        // Each bind re-runs setUp on a possibly recycled player with this item's
                        // video URL and title.
                        videoPlayer.setUp(newsItem.getVideo(), newsItem.getTitle(), 0);
                        // The listener captures this item and holder. On exit it withdraws the
                        // APP_LLNEWSZX action, raises the view count by one and redraws only that
                        // count; a finished playback reports the action.
                        videoPlayer.setListener(new NewsVideoPlayer.PlayerListener() {
                            @Override
                            public void onExit() {
                                UserSessionManager.getInstance().removeIntegralAction("APP_LLNEWSZX");

                                newsItem.setClickCount(newsItem.getClickCount() + 1);
                                helper.setText(R.id.tv_news_view_count, newsItem.getClickCount() + "浏览")
                                        .setGone(R.id.tv_news_view_count, newsItem.getClickCount() > 0);
                            }

                            @Override
                            public void onPlayFinished() {
                                UserSessionManager.getInstance().updateIntegral("APP_LLNEWSZX");
                            }
                        });
                        videoPlayer.backButton.setPadding(10, 10, 10, 10);

                        RelativeLayout.LayoutParams lpParams = (RelativeLayout.LayoutParams) helper.getView(R.id.fl_vp).getLayoutParams();
                        // The container height is written only when it differs, which avoids a
                        // layout pass on each rebind.
                        if (lpParams.height != videoHeight) {
                            lpParams.height = videoHeight;
                            helper.getView(R.id.fl_vp).setLayoutParams(lpParams);
                        }

                        // Unlike type 0, the whole imgs string is used as the thumbnail URL
                        // without splitting on commas.
                        Glide.with(mContext)
                                .load(newsItem.getImgs())
                                .apply(imageOptions)
                                .into(videoPlayer.thumbImageView);

                        break;
                    case 2:
                        // Loads at most the first three comma-separated URLs into the three slots,
                        // in order.
                        String[] images = newsItem.getImgs().split(",");
                        for (int i = 0; i < images.length && i < 3; i++) {
                            String image = images[i];
                            int resId = (i == 0) ? R.id.img_news1 : (i == 1 ? R.id.img_news2 : R.id.img_news3);
                            ImageView imageView = helper.getView(resId);
                            Glide.with(mContext).load(image).apply(imageOptions).into(imageView);
                        }
                        // Unused slots become invisible rather than gone, so they keep their
                        // space; e.g. two URLs hide only img_news3. The first slot is never hidden
                        // here.
                        helper.setVisible(R.id.img_news2, images.length >= 2);
                        helper.setVisible(R.id.img_news3, images.length >= 3);
                        break;
                }
            }
        }
    }
}
