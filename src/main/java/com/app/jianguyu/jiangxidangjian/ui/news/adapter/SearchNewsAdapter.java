/*
 * Binds search-result news rows of three layouts to a list: item type 0 shows a title with an
 * optional single image, type 2 shows up to three images, and type 1 embeds a video player. Every
 * row gets the title with the current search keyword passed to SpanUtils.highlightAll, plus the
 * source, the formatted release time, and the comment and view counts. Video rows report playback
 * start and stop to NewIntegralTask. They also send the news id to the Handler given at
 * construction, so the owning screen can react.
 */
package com.app.jianguyu.jiangxidangjian.ui.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jzvd.JzvdStd;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.app.jianguyu.jiangxidangjian.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjian.video.NewsVideoPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.utils.SpanUtils;

import java.util.List;

public class SearchNewsAdapter extends BaseMultiItemQuickAdapter<BpRsNews, BaseViewHolder> {

    private RequestOptions requestOptions;
    private String searchKeyword = "";
    /**
     * Receives one Message each time a video countdown starts, with what set to 0 and obj set to
     * the news id.
     */
    private Handler handler;
    /**
     * Height in pixels of the video frame, computed once in the constructor from the screen width.
     */
    private int imageHeight;

    /**
     * The context must be an Activity because it is cast for the screen-size lookup; any other
     * Context throws ClassCastException here.
     */
    public SearchNewsAdapter(Context context, List<BpRsNews> data, Handler handler) {
        super(data);
        addItemType(0, R.layout.item_rs_news1);
        addItemType(2, R.layout.item_rs_news2);
        addItemType(1, R.layout.item_rs_news_video);
        requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).placeholder(R.drawable.ic_img_default).error(R.drawable.ic_img_default).dontAnimate();
        // This is a static field, so the setting applies to every JzvdStd player in the app, not
        // just to this adapter's players.
        JzvdStd.FULLSCREEN_ORIENTATION = 0;
        Point point = DensityUtil2.getScreenSize((Activity) context);
        // Gives a 16:9 frame for the screen width minus 30dp, plus 3 pixels; e.g. width 1080 with
        // 30dp = 90px gives (990 * 9) / 16 = 556 by integer division, then 559.
        imageHeight = (point.x - DensityUtil2.dp2px(context, 30.0F)) * 9 / 16 + 3;
        this.handler = handler;
    }

    /**
     * Takes effect only on rows bound afterwards; rows already on screen keep the old highlight
     * until they are rebound.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    @Override
    protected void convert(BaseViewHolder holder, BpRsNews item) {
        convertNews(holder, item);
    }

    protected void convertNews(final BaseViewHolder holder, final BpRsNews news) {
        // The comment and view labels are toggled by whether each count is positive; for type 0
        // rows with an image, the comment label is set again after layout.
        holder.setText(R.id.tv_news_title, SpanUtils.highlightAll(ContextCompat.getColor(mContext, R.color.bp_color_5b8ef2), news.getTitle(), searchKeyword))
                .setText(R.id.tv_news_source, news.getOrigin())
                .setText(R.id.tv_news_time, DateUtils2.formatTime(DateUtils2.parseTime(news.getReleaseTime())))
                .setText(R.id.tv_news_comment, news.getCommentNo() + "评论").setGone(R.id.tv_news_comment, news.getCommentNo() > 0)
                .setText(R.id.tv_news_view_count, news.getBrowseNo() + "浏览").setGone(R.id.tv_news_view_count, news.getBrowseNo() > 0);
        switch (news.getItemType()) {
            case 0:
                // The image view's visibility follows the same check that guards loading: a
                // non-empty URL starting with http.
                holder.setGone(R.id.img_news, !TextUtils.isEmpty(news.getUrl()) && news.getUrl().startsWith("http"));
                if (!TextUtils.isEmpty(news.getUrl()) && news.getUrl().startsWith("http")) {
                    // The URL field may hold several comma-separated addresses; only the first is
                    // loaded here.
                    Glide.with(mContext).load(news.getUrl().split(",")[0]).apply(requestOptions).into((ImageView) holder.getView(R.id.img_news));
                    // Posted so it runs after the title has been laid out, when getLineCount
                    // reflects the wrapped text; with three lines the comment label follows its
                    // count, otherwise it is hidden.
                    holder.getView(R.id.tv_news_title).post(new Runnable() {
                        @Override
                        public void run() {
                            int lineCount = ((TextView) holder.getView(R.id.tv_news_title)).getLineCount();
                            if (lineCount == 3) {
                                holder.setGone(R.id.tv_news_comment, news.getCommentNo() > 0);
                            } else {
                                holder.setGone(R.id.tv_news_comment, false);
                            }
                        }
                    });
                }
                break;
            case 2:
                // Up to three of the comma-separated URLs are loaded; the first goes to img_news1,
                // the second to img_news2 and the third to img_news3.
                String[] strings = news.getUrl().split(",");
                for (int i = 0; i < strings.length; i++) {
                    if (i >= 3) break;
                    String url = strings[i];
                    int imgId = R.id.img_news3;
                    if (i == 0) imgId = R.id.img_news1;
                    else if (i == 1) imgId = R.id.img_news2;
                    ImageView img = holder.getView(imgId);
                    Glide.with(mContext).load(url).apply(requestOptions).into(img);
                }
                // With fewer than three URLs, e.g. "a,b", the third image slot is hidden with
                // setVisible rather than removed, so the row keeps its layout.
                holder.setVisible(R.id.img_news3, strings.length >= 3);
                break;
            case 1:
                NewsVideoPlayer videoPlayer = holder.getView(R.id.videoPlayer);
                videoPlayer.setUp(news.getMediaPath(), news.getTitle(), 0);
                videoPlayer.setListener(new NewsVideoPlayer.ControlListener() {
                    @Override
                    public void onCountDownStart() {
                        // The count is bumped locally and the label refreshed at once, so the row
                        // shows the new view without reloading the list.
                        NewIntegralTask.getInstance().startRecording("APP_LLNEWSZX");
                        news.setBrowseNo(news.getBrowseNo() + 1);
                        holder.setText(R.id.tv_news_view_count, news.getBrowseNo() + "浏览").setGone(R.id.tv_news_view_count, news.getBrowseNo() > 0);
                        Message message = new Message();
                        message.obj = news.getId();
                        message.what = 0;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onCountDownStop() {
                        NewIntegralTask.getInstance().stopRecording("APP_LLNEWSZX");
                    }
                });
                videoPlayer.backButton.setPadding(10, 10, 10, 10);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.fl_vp).getLayoutParams();
                // Setting layout params triggers a new layout pass, so this is done only when the
                // stored height differs.
                if (layoutParams.height != imageHeight) {
                    layoutParams.height = imageHeight;
                    holder.getView(R.id.fl_vp).setLayoutParams(layoutParams);
                }
                // Unlike type 0, the whole URL string is used as the thumbnail address, without
                // splitting on commas.
                Glide.with(mContext).load(news.getUrl()).apply(requestOptions).into(videoPlayer.thumbImageView);
                break;
        }
    }
}
