/*
 * Shows a shared video as a still thumbnail that Glide loads from the attachment's thumbnail URL,
 * and the bubble itself plays nothing. Binding caps the request at the max edge on both sides,
 * fits the image inside that box and applies a rounded mask, the same steps as the picture share
 * holder but with the video layout. The edge limits are computed from ScreenUtil.screenWidth on
 * each call.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.VideoShareAttachment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;

public class MsgViewHolderShareVideo extends MsgViewHolderBase {
    protected MsgThumbImageView thumbnail;
    protected View progressCover;
    protected TextView progressLabel;

    @Override
    protected void inflateContentView() {
        thumbnail = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        progressBar = (ProgressBar) findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = (TextView) findViewById(R.id.message_item_thumb_progress_text);
    }

    public MsgViewHolderShareVideo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // The cast requires the attachment to be a VideoShareAttachment.
        VideoShareAttachment attachment = (VideoShareAttachment) message.getAttachment();
        String path = attachment.getThumbUrl();
        if (!TextUtils.isEmpty(path)) {
            // On a 720-pixel-wide screen the box is 371 by 371, since 720 × 0.515625 = 371.25 is
            // truncated. The placeholder and error both show the default image.
            RequestOptions requestOptions = new RequestOptions()
                    .override(getImageMaxEdge(), getImageMaxEdge())
                    .fitCenter()
                    .placeholder(R.drawable.nim_image_default)
                    .error(R.drawable.nim_image_default);
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .load(path)
                    .into(thumbnail);
            thumbnail.setBlendDrawable(maskBg());
        } else {
            // An empty thumbnail URL cancels any earlier load for this view and leaves it blank,
            // where the picture holder shows the default image instead.
            Glide.with(context.getApplicationContext()).clear(thumbnail);
            thumbnail.setImageDrawable(null);
        }
    }

    /**
     * Uses the size decoded from a local file when decoding returns bounds, and otherwise the
     * width and height of a standard image or video attachment. It then resizes the thumbnail
     * within the min and max edges, and without bounds it changes nothing.
     */
    private void setImageSize(String path) {
        int[] bounds = null;
        if (path != null) {
            bounds = BitmapDecoder.decodeBound(new File(path));
        }
        if (bounds == null) {
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment imageAttachment = (ImageAttachment) message.getAttachment();
                bounds = new int[]{imageAttachment.getWidth(), imageAttachment.getHeight()};
            } else if (message.getMsgType() == MsgTypeEnum.video) {
                VideoAttachment videoAttachment = (VideoAttachment) message.getAttachment();
                bounds = new int[]{videoAttachment.getWidth(), videoAttachment.getHeight()};
            }
        }

        if (bounds != null) {
            ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(
                    bounds[0],
                    bounds[1],
                    getImageMaxEdge(),
                    getImageMinEdge());
            setLayoutParams(imageSize.width, imageSize.height, thumbnail);
        }
    }

    private int maskBg() {
        return R.drawable.nim_message_item_round_bg;
    }

    /**
     * Truncates 0.515625 of the screen width, which sets the largest thumbnail edge.
     */
    public static int getImageMaxEdge() {
        return (int) (0.515625 * ScreenUtil.screenWidth);
    }

    /**
     * Truncates 0.2375 of the screen width, which sets the smallest edge passed to the thumbnail
     * size calculation, so 720 gives 171.
     */
    public static int getImageMinEdge() {
        return (int) (0.2375 * ScreenUtil.screenWidth);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_video;
    }


    @Override
    protected void onItemClick() {
        // a shared video bubble does not react to clicks
    }
}
