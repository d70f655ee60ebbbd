/*
 * Binds search results with the same three row layouts as the news feed. Each title highlights
 * every occurrence of the current keyword in the primary colour. Images load straight into their
 * views with Glide, without the tag tracking the feed uses. When a video starts playing, the news
 * id is sent to the supplied Handler instead of being recorded here. setKeyword only stores the
 * keyword, so rows show a new keyword only when they are next bound.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jzvd.Jzvd;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjianOld.views.video.NewsVideoPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.utils.SpanUtils;

import java.util.List;

public class SearchNewsAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Receives one message each time a video starts playing in a row.
     */
    private Handler handler;
    private RequestOptions requestOptions;
    /**
     * Defaults to an empty keyword until setKeyword is called.
     */
    private String keyword = "";
    private int imageHeight;

    public SearchNewsAdapter(Context context, List<RsNews> data, Handler handler) {
        super(data);
        addItemType(0, R.layout.olditem_rs_news1);
        addItemType(2, R.layout.olditem_rs_news2);
        addItemType(1, R.layout.olditem_rs_news_video);
        requestOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .placeholder(R.drawable.old_bg_new_img)
                .error(R.drawable.old_bg_new_img)
                .dontAnimate();
        Jzvd.FULLSCREEN_ORIENTATION = 0;
        this.handler = handler;

        // Same 16:9 video frame height as the feed adapter: the screen width minus 30dp, times
        // 9/16, plus 3 px.
        imageHeight = (int) (DensityUtil2.getScreenSize((Activity) context).x - DensityUtil2.dp2px(context, 30.0F)) * 9 / 16 + 3;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The adapter is declared without a type parameter, so each item is cast here. Any item
        // that is not an RsNews throws ClassCastException.
        convertNews(baseViewHolder, (RsNews) o);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    protected void convertNews(BaseViewHolder helper, RsNews data) {
        // highlightAll colours every match of keyword in the title, using the primary colour.
        helper.setText(R.id.tv_news_title, SpanUtils.highlightAll(ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.newPrimary_color),data.getTitle(), keyword))
                .setText(R.id.tv_news_source, data.getSource())
                .setText(R.id.tv_news_time, DateUtils2.formatDate(data.getDate()))
                .setText(R.id.tv_news_comment, data.getCommentCount() + "评论")
                .setGone(R.id.tv_news_comment, data.getCommentCount() > 0)
                .setText(R.id.tv_news_view_count, data.getClickCount() + "浏览")
                .setGone(R.id.tv_news_view_count, data.getClickCount() > 0);
        switch (data.getItemType()) {
            case 0:
                helper.setGone(R.id.img_news, !TextUtils.isEmpty(data.getImgs()));
                if (!TextUtils.isEmpty(data.getImgs())) {
                    Glide.with(mContext).load(data.getImgs().split(",")[0]).apply(requestOptions).into((ImageView) helper.getView(R.id.img_news));
                    helper.getView(R.id.tv_news_title).post(new Runnable() {
                        @Override
                        public void run() {
                            // Same rule as the feed: the comment count stays only when the title
                            // fills exactly 3 lines, and is hidden otherwise.
                            int lineCount = ((TextView) helper.getView(R.id.tv_news_title)).getLineCount();
                            if (lineCount == 3) {
                                helper.setGone(R.id.tv_news_comment, data.getCommentCount() > 0);
                            } else {
                                helper.setGone(R.id.tv_news_comment, false);
                            }
                        }
                    });
                }
                break;
            case 1:
                NewsVideoPlayer videoPlayer = helper.getView(R.id.videoPlayer);
                videoPlayer.setUp(data.getVideo(), "", 0);
                videoPlayer.setListener(new NewsVideoPlayer.OnPlayListener() {
                    @Override
                    public void onPlayStart() {
                        UserSessionManager.getInstance().removeIntegralAction("APP_LLNEWSZX");
                        data.setClickCount(data.getClickCount() + 1);
                        helper.setText(R.id.tv_news_view_count, data.getClickCount() + "浏览")
                                .setGone(R.id.tv_news_view_count, data.getClickCount() > 0);
                        // The message carries what = 0 and arg1 = the news id. The handler's owner
                        // decides what to do with the read.
                        Message message = new Message();
                        message.arg1 = data.getId();
                        message.what = 0;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onPlayStop() {
                        // Stopping only updates the integral action. This adapter does no study
                        // tracking.
                        UserSessionManager.getInstance().updateIntegral("APP_LLNEWSZX");
                    }
                });
                videoPlayer.backButton.setPadding(10, 10, 10, 10);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.fl_vp).getLayoutParams();
                if (layoutParams.height != imageHeight) {
                    layoutParams.height = imageHeight;
                    helper.getView(R.id.fl_vp).setLayoutParams(layoutParams);
                }
                Glide.with(mContext).load(data.getImgs()).apply(requestOptions).into(videoPlayer.thumbImageView);
                break;
            case 2:
                String[] imgs = data.getImgs().split(",");
                // For example, "a,b,c,d" loads a, b and c into the three views and ignores d.
                for (int i = 0; i < imgs.length && i < 3; i++) {
                    String img = imgs[i];
                    int id = R.id.img_news3;
                    if (i == 0) {
                        id = R.id.img_news1;
                    } else if (i == 1) {
                        id = R.id.img_news2;
                    }
                    ImageView imageView = helper.getView(id);
                    Glide.with(mContext).load(img).apply(requestOptions).into(imageView);
                }
                // Fewer than three URLs makes img_news3 invisible, but it keeps its space in the
                // row.
                helper.setVisible(R.id.img_news3, imgs.length >= 3);
                break;

        }
    }

}
