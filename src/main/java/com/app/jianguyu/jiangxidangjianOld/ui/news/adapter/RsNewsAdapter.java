/*
 * Binds news feed rows in three layouts: type 0 has text with at most one image, type 2 has up to
 * three images, and type 1 has a video player. The constructor builds shared Glide options and a
 * video frame height from the screen width. It also builds a LearnStudyPresenter tied to the host
 * activity, which must be an Activity implementing Controller2 or the casts fail. loadImage and
 * cancelImage keep each view's pending Glide target in its R.id.img_news tag, so a recycled view
 * drops the old request before starting a new one. Starting and stopping a video updates the
 * integral actions, the click count, the read record and study tracking.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.Jzvd;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.presenter.LearnStudyPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.news.RsNewsChildFragment;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjianOld.views.video.NewsVideoPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.utils.ContextUtils;

import java.util.List;

public class RsNewsAdapter extends BaseMultiItemQuickAdapter<RsNews, BaseViewHolder> {

    /**
     * Shared by every load: centre crop, high priority, the same drawable as placeholder and error
     * image, and no animation.
     */
    private RequestOptions requestOptions;
    /**
     * Pixel height forced onto each video frame container.
     */
    private int imageHeight;
    private LearnStudyPresenter studyPresenter;

    public RsNewsAdapter(Context context, List<RsNews> data) {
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
        // FULLSCREEN_ORIENTATION is a static field on Jzvd, so this setting applies to every
        // player in the process, not just this adapter's players.
        Jzvd.FULLSCREEN_ORIENTATION = 0;

        // The available width is the screen width minus 30dp, scaled to 16:9, plus 3 px. For
        // example, a 1080 px screen at density 3 loses 90 px, leaving 990. Then 990 * 9 / 16 gives
        // 556 in integer division, and adding 3 gives 559.
        imageHeight = (int) (DensityUtil2.getScreenSize((Activity) context).x - DensityUtil2.dp2px(context, 30.0F)) * 9 / 16 + 3;
        studyPresenter = new LearnStudyPresenter();
        studyPresenter.setProvider(null, (Controller2) ContextUtils.getActivity(context), ContextUtils.getActivity(context));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RsNews o) {
        convertNews(baseViewHolder, o);
    }

    protected void convertNews(BaseViewHolder helper, RsNews data) {
        // In this holder API, setGone(id, true) shows the view and false removes it. So the
        // comment and view counts appear only when above 0, and the top badge appears only for
        // type 1.
        helper.setText(R.id.tv_news_title, data.getTitle())
                .setText(R.id.tv_news_source, data.getSource())
                .setText(R.id.tv_news_time, DateUtils2.formatDate(data.getDate()))
                .setText(R.id.tv_news_comment, data.getCommentCount() + "评论")
                .setGone(R.id.tv_news_comment, data.getCommentCount() > 0)
                .setText(R.id.tv_news_view_count, data.getClickCount() + "浏览")
                .setGone(R.id.tv_news_view_count, data.getClickCount() > 0)
                .setGone(R.id.rtv_top, data.getType() == 1);
        switch (data.getItemType()) {
            case 0:
                // The image view is shown only when the imgs string is non-empty. Only its first
                // comma-separated URL is loaded.
                helper.setGone(R.id.img_news, !TextUtils.isEmpty(data.getImgs()));
                ImageView imageView = helper.getView(R.id.img_news);
                if (!TextUtils.isEmpty(data.getImgs())) {
                    loadImage(data.getImgs().split(",")[0], imageView);
                    // The title's line count is known only after layout, so the check is posted to
                    // run after the title view is laid out.
                    helper.getView(R.id.tv_news_title).post(() -> adjustCommentVisibility(helper, data));
                } else {
                    // A recycled row may still have a load pending from its previous item, so that
                    // load is cancelled here.
                    cancelImage(imageView);
                }
                break;
            case 1:
                helper.addOnClickListener(R.id.img_comment)
                        .addOnClickListener(R.id.img_more);

                NewsVideoPlayer videoPlayer = helper.getView(R.id.videoPlayer);
                videoPlayer.setUp(data.getVideo(), "", 0);
                // The listener is replaced on every bind, so it always captures this row's data
                // and holder.
                videoPlayer.setListener(new NewsVideoPlayer.OnPlayListener() {
                    @Override
                    public void onPlayStart() {
                        UserSessionManager.getInstance().removeIntegralAction("APP_LLNEWSZX");
                        // The click count is raised locally and shown at once. The server count is
                        // not reloaded here.
                        data.setClickCount(data.getClickCount() + 1);
                        helper.setText(R.id.tv_news_view_count, data.getClickCount() + "浏览")
                                .setGone(R.id.tv_news_view_count, data.getClickCount() > 0);
                        RsNewsChildFragment.recordNewsRead(mContext, data);

                        // Study tracking starts with the title and "-2". onPlayStop ends the same
                        // session.
                        studyPresenter.startStudy(data.getTitle(), "-2");
                    }

                    @Override
                    public void onPlayStop() {
                        UserSessionManager.getInstance().updateIntegral("APP_LLNEWSZX");

                        studyPresenter.endStudy();
                    }
                });
                videoPlayer.backButton.setPadding(10, 10, 10, 10);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.fl_vp).getLayoutParams();
                // The layout params are reassigned only when the height differs, which avoids a
                // layout request on every bind.
                if (layoutParams.height != imageHeight) {
                    layoutParams.height = imageHeight;
                    helper.getView(R.id.fl_vp).setLayoutParams(layoutParams);
                }
                // The thumbnail uses the whole imgs string as one URL, without splitting it on
                // commas.
                Glide.with(mContext).load(data.getImgs()).apply(requestOptions).into(videoPlayer.thumbImageView);
                break;
            case 2:
                // All three views are cleared first, so a recycled row does not keep images from
                // the previous item when this item has fewer URLs.
                cancelImage(helper.getView(R.id.img_news1));
                cancelImage(helper.getView(R.id.img_news2));
                cancelImage(helper.getView(R.id.img_news3));
                // At most the first three URLs are used, mapped to img_news1, img_news2 and
                // img_news3 in order. With "a,b", two loads run and img_news3 is made invisible
                // while still taking its space.
                String[] imgs = data.getImgs().split(",");
                for (int i = 0; i < imgs.length && i < 3; i++) {
                    String img = imgs[i];
                    int id = R.id.img_news3;
                    if (i == 0) {
                        id = R.id.img_news1;
                    } else if (i == 1) {
                        id = R.id.img_news2;
                    }
                    loadImage(img, helper.getView(id));
                }
                helper.setVisible(R.id.img_news3, imgs.length >= 3);
                break;

        }
    }

    private static void adjustCommentVisibility(BaseViewHolder holder, RsNews news) {
        // For example, a three-line title keeps the comment count visible when it is above 0. A
        // one- or two-line title hides the count.
        int lineCount = ((TextView) holder.getView(R.id.tv_news_title)).getLineCount();
        if (lineCount == 3) {
            holder.setGone(R.id.tv_news_comment, news.getCommentCount() > 0);
        } else {
            holder.setGone(R.id.tv_news_comment, false);
        }
    }

    private void cancelImage(ImageView imageView) {
        // The tag holds the SimpleTarget that loadImage got back from into().
        Object pending = imageView.getTag(R.id.img_news);
        if (pending instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget) pending);
            // A cleared resource may be recycled, so the view must stop drawing it.
            imageView.setImageDrawable(null);
        }
        // The tag is cleared even when no target was pending.
        imageView.setTag(R.id.img_news, null);
    }

    private void loadImage(String url, ImageView imageView) {
        // Cancelling first keeps at most one outstanding request per view.
        cancelImage(imageView);
        imageView.setTag(R.id.img_news, Glide.with(mContext).load(url).apply(requestOptions).into(new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                setDrawable((Drawable) resource, transition);
            }

            public void setDrawable(@NonNull final Drawable resource, @Nullable final Transition<? super Drawable> transition) {
                int intrinsicWidth = resource.getIntrinsicWidth();
                int intrinsicHeight = resource.getIntrinsicHeight();
                // images smaller than 30px are hidden
                if (intrinsicWidth >= 30 && intrinsicHeight >= 30) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(resource);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        }));
    }

}
