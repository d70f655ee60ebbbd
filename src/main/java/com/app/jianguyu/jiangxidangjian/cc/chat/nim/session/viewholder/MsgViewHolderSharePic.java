/*
 * Shows a shared picture as a chat thumbnail that Glide loads from the attachment's URL, and opens
 * a full-screen photo browser on tap. Each thumbnail is requested within a square whose side is a
 * fixed share of the screen width, fitted inside it, then given a rounded mask. The static edge
 * helpers derive their limits from ScreenUtil.screenWidth, so a zero width gives zero limits.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.PicShareAttachment;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evverio.component.utils.ContextUtils;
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

public class MsgViewHolderSharePic extends MsgViewHolderBase {
    /**
     * The thumbnail and progress views are found in inflateContentView, and progressBar itself is
     * a field of the base holder.
     */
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

    public MsgViewHolderSharePic(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        PicShareAttachment attachment = (PicShareAttachment) message.getAttachment();
        String path = attachment.getUrl();
        // With an empty URL any earlier load is cleared and the default image is shown.
        if (!TextUtils.isEmpty(path)) {
            // The load is capped at the max edge in both directions and scaled with fitCenter. On
            // a 1080-pixel-wide screen this gives a 556 by 556 box that the image fits inside
            // without cropping, and the placeholder and error both show the default image.
            RequestOptions requestOptions = new RequestOptions()
                    .override(getImageMaxEdge(), getImageMaxEdge())
                    .fitCenter()
                    .placeholder(R.drawable.nim_image_default)
                    .error(R.drawable.nim_image_default);
            // Glide is bound to the application context, so the request does not follow the
            // hosting activity's lifecycle.
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .load(path)
                    .into(thumbnail);
            thumbnail.setBlendDrawable(maskBg());
        } else {
            Glide.with(context.getApplicationContext()).clear(thumbnail);
            thumbnail.setImageResource(R.drawable.nim_image_default);
        }
    }

    /**
     * Sizes the thumbnail from the bounds decoded from a local file. When decoding returns none,
     * it uses the width and height of a standard image or video attachment, and with no bounds at
     * all the layout is left unchanged.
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
     * Takes the screen width times 0.515625, truncated, so 1080 gives 556.875 and then 556.
     */
    public static int getImageMaxEdge() {
        return (int) (0.515625 * ScreenUtil.screenWidth);
    }

    /**
     * Takes the screen width times 0.2375, truncated, so 1080 gives 256.5 and then 256.
     */
    public static int getImageMinEdge() {
        return (int) (0.2375 * ScreenUtil.screenWidth);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }


    @Override
    protected void onItemClick() {
        PicShareAttachment attachment = (PicShareAttachment) message.getAttachment();
        // The browser receives the thumbnail view along with the full picture URL.
        PhotoBrowseActivity.start(ContextUtils.getActivity(context), thumbnail,attachment.getUrl());
    }


    /**
     * Received and sent pictures use the same background drawable.
     */
    @Override
    protected int leftBackground() {
        return R.drawable.ic_img_left;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.ic_img_left;
    }


    /**
     * Returns the path unchanged, so the source file itself serves as the thumbnail.
     */
    protected String thumbFromSourceFile(String path) {
        return path;
    }
}
