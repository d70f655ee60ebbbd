/*
 * Binds news rows of three kinds from one list of BpRsNews: a text row with one image, a row with
 * up to three images, and a video row. Every row first gets the shared title, source, time,
 * counters and top tag, then the item type selects the image or video handling. Image loads go
 * through Glide into a SimpleTarget stored as a tag on the ImageView, so a reused view can cancel
 * its earlier load before a new one begins. Video rows hook the player's countdown into the
 * integral task recorder and the study presenter, which the constructor wires to the hosting
 * activity.
 */
package com.app.jianguyu.jiangxidangjian.ui.news.adapter;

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

import cn.jzvd.JzvdStd;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.presenter.LearnStudyPresenter;
import com.app.jianguyu.jiangxidangjian.ui.news.RSNewsChildFragment;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.app.jianguyu.jiangxidangjian.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjian.video.NewsVideoPlayer;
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

public class RsNewsAdapter extends BaseMultiItemQuickAdapter<BpRsNews, BaseViewHolder> {
    /**
     * Shared by every image and thumbnail load: center crop, high priority, a default image while
     * loading and on error, and no animation.
     */
    private RequestOptions requestOptions;
    /**
     * Height in pixels of the video frame, computed once in the constructor.
     */
    private int imageHeight;
    private LearnStudyPresenter studyPresenter;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BpRsNews bpRsNews) {
        bindNews(baseViewHolder, bpRsNews);
    }

    public RsNewsAdapter(Context context, List<BpRsNews> data) {
        super(data);
        addItemType(0, R.layout.item_rs_news1);
        addItemType(2, R.layout.item_rs_news2);
        addItemType(1, R.layout.item_rs_news_video);

        requestOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .placeholder(R.drawable.ic_img_default)
                .error(R.drawable.ic_img_default).dontAnimate();
        // This is a static field of the player library, so the setting applies to every player,
        // not just this adapter's.
        JzvdStd.FULLSCREEN_ORIENTATION = 0;

        // context must be an Activity here, and it must also implement Controller2 for the
        // presenter below. The height is 16:9 of the screen width minus 30 dp, plus 3 px: on a
        // 1080 px screen where 30 dp is 90 px, 990 × 9 / 16 is 556 after integer division, giving
        // 559.
        int screenW = DensityUtil2.getScreenSize((Activity) context).x - DensityUtil2.dp2px(context, 30.0F);
        imageHeight = screenW * 9 / 16;
        imageHeight += 3;

        studyPresenter = new LearnStudyPresenter();
        studyPresenter.setProvider(null, (Controller2) ContextUtils.getActivity(context), ContextUtils.getActivity(context));
    }

    protected void bindNews(BaseViewHolder baseViewHolder, final BpRsNews bpRsNews) {
        int priority = 0;
        // An empty or null priority counts as 0; only priorities 1 through 10 show the top tag.
        if (!TextUtils.isEmpty(bpRsNews.getPriority())) {
            priority = Integer.parseInt(bpRsNews.getPriority());
        }
        boolean isTop = priority >= 1 && priority <= 10;
        // setGone shows the view when its condition is true, so zero comments or views hide those
        // labels, and a non-top item hides the tag.
        baseViewHolder.setText(R.id.tv_news_title, bpRsNews.getTitle())
                .setText(R.id.tv_news_source, bpRsNews.getOrigin())
                .setText(R.id.tv_news_time, DateUtils2.formatDate(DateUtils2.parseDate(bpRsNews.getReleaseTime())))
                .setText(R.id.tv_news_comment, bpRsNews.getCommentNo() + "评论")
                .setGone(R.id.tv_news_comment, bpRsNews.getCommentNo() > 0)
                .setText(R.id.tv_news_view_count, bpRsNews.getBrowseNo() + "浏览")
                .setGone(R.id.tv_news_view_count, bpRsNews.getBrowseNo() > 0)
                .setGone(R.id.rtv_top, isTop);
        switch (bpRsNews.getItemType()) {
            case 0:
                baseViewHolder.setGone(R.id.img_news, !TextUtils.isEmpty(bpRsNews.getUrl()));
                ImageView imageView = baseViewHolder.getView(R.id.img_news);
                if (!TextUtils.isEmpty(bpRsNews.getUrl())) {
                    // Only the first comma-separated URL is used; a value of "," splits to an
                    // empty array, which is why the length is checked.
                    String[] images = bpRsNews.getUrl().split(",");
                    if (images.length > 0) {
                        loadImage(images[0], imageView);
                    }
                    // The title's line count is known only after layout, so the comment label is
                    // adjusted in a post.
                    baseViewHolder.getView(R.id.tv_news_title).post(() -> updateCommentVisibility(baseViewHolder, bpRsNews));
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    // Cancelling here stops an earlier load for this reused view from filling an
                    // image that should stay hidden.
                    cancelImage(imageView);
                    imageView.setVisibility(View.GONE);
                }
                break;
            case 2:
                // A reused holder may still have loads from another item in flight, so all three
                // are cancelled before up to three new loads.
                cancelImage(baseViewHolder.getView(R.id.img_news1));
                cancelImage(baseViewHolder.getView(R.id.img_news2));
                cancelImage(baseViewHolder.getView(R.id.img_news3));
                String[] images = bpRsNews.getUrl().split(",");
                for (int j = 0; j < images.length; j++) {
                    if (j >= 3) {
                        break;
                    }
                    String image = images[j];
                    // The first URL goes to the first view, the second to the second and the third
                    // to the third; later URLs are skipped by the break above.
                    int viewId = R.id.img_news3;
                    if (j == 0) {
                        viewId = R.id.img_news1;
                    } else if (j == 1) {
                        viewId = R.id.img_news2;
                    }
                    loadImage(image, baseViewHolder.getView(viewId));
                }
                // With fewer than three URLs the third view becomes invisible but keeps its space,
                // unlike GONE.
                baseViewHolder.setVisible(R.id.img_news3, images.length >= 3);
                break;
            case 1:
                baseViewHolder.addOnClickListener(R.id.img_comment).addOnClickListener(R.id.img_more);
                NewsVideoPlayer videoPlayer = baseViewHolder.getView(R.id.videoPlayer);
                videoPlayer.setUp(bpRsNews.getMediaPath(), bpRsNews.getTitle(), 0);
                videoPlayer.setListener(new NewsVideoPlayer.ControlListener() {
                    @Override
                    public void onCountDownStart() {
                        NewIntegralTask.getInstance().startRecording("APP_LLNEWSZX");
                        // The browse count rises only in the local item and its label; then the
                        // detail page opens and a study session starts, and onCountDownStop ends
                        // both the recording and the session.
                        bpRsNews.setBrowseNo(bpRsNews.getBrowseNo() + 1);
                        baseViewHolder.setText(R.id.tv_news_view_count, bpRsNews.getBrowseNo() + "浏览")
                                .setGone(R.id.tv_news_view_count, bpRsNews.getBrowseNo() > 0);
                        RSNewsChildFragment.openNewsDetail(mContext, bpRsNews);
                        studyPresenter.startStudy(bpRsNews.getTitle(),
                                "-2",
                                bpRsNews.getContentId(),
                                2);
                    }

                    @Override
                    public void onCountDownStop() {
                        NewIntegralTask.getInstance().stopRecording("APP_LLNEWSZX");
                        studyPresenter.endStudy();
                    }
                });
                videoPlayer.backButton.setPadding(10, 10, 10, 10);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseViewHolder.getView(R.id.fl_vp).getLayoutParams();
                // The layout params are replaced only when the height differs, which avoids a
                // layout request on every bind.
                if (layoutParams.height != imageHeight) {
                    layoutParams.height = imageHeight;
                    baseViewHolder.getView(R.id.fl_vp).setLayoutParams(layoutParams);
                }
                Glide.with(mContext).load(bpRsNews.getUrl()).apply(requestOptions).into(videoPlayer.thumbImageView);
                break;
        }
    }

    private static void updateCommentVisibility(BaseViewHolder holder, BpRsNews data) {
        int lineCount = ((TextView) holder.getView(R.id.tv_news_title)).getLineCount();
        // The comment label stays visible only when the title fills exactly three lines and there
        // is at least one comment; any other line count hides it.
        if (lineCount == 3) {
            holder.setGone(R.id.tv_news_comment, data.getCommentNo() > 0);
        } else {
            holder.setGone(R.id.tv_news_comment, false);
        }
    }

    private void cancelImage(ImageView imageView) {
        // Each ImageView keeps its pending target under the R.id.img_news tag key, set by
        // loadImage.
        Object pending = imageView.getTag(R.id.img_news);
        if (pending instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) pending);
            // A cleared resource may be recycled, so the view must stop drawing it.
            imageView.setImageDrawable(null);
        }
        // The tag is reset in every case, so the view carries no stale target afterwards.
        imageView.setTag(R.id.img_news, null);
    }

    private void loadImage(String url, ImageView imageView) {
        // Cancelling first ensures that only the newest request for this view can set its
        // drawable.
        cancelImage(imageView);
        // into returns the target it was given, which is stored so cancelImage can find it later.
        imageView.setTag(R.id.img_news, Glide.with(mContext)
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        showImage(resource, transition);
                    }

                    public void showImage(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        // Images under 30 px in either dimension hide the view instead: a 20 × 400
                        // drawable hides it, while a 300 × 200 one is shown center-cropped.
                        if (width >= 30 && height >= 30) {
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
