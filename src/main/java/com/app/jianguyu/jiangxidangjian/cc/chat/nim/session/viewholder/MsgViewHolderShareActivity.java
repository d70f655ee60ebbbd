/*
 * Renders a chat message whose attachment is an ActivityShareAttachment as a card with an icon,
 * title, description and a fixed label, and opens its link when tapped. The base holder inflates
 * the layout named by getContentResId and then calls inflateContentView to look up the card's
 * views, before bindContentView fills them. A tap either hands a bean copied from the attachment
 * to LinkRouter or, when the stored flag is false, opens the URL through a web page route.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.share.ActivityShareBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.ActivityShareAttachment;
import com.app.jianguyu.jiangxidangjian.common.ad.LinkRouter;
import com.bumptech.glide.Glide;
import com.evverio.component.storage.SharedStorage;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderShareActivity extends MsgViewHolderBase {


    /**
     * Card views are looked up once in inflateContentView and reused each time the holder is bound
     * to another message.
     */
    private ImageView shareImg;
    private TextView titleTv;
    private TextView contentTv;
    private TextView labelTv;

    public MsgViewHolderShareActivity(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_share;
    }

    @Override
    protected void inflateContentView() {
        shareImg = findViewById(R.id.img_share);
        titleTv = findViewById(R.id.tv_share_title);
        contentTv = findViewById(R.id.tv_share_content);
        labelTv = findViewById(R.id.tv_share_label);
    }

    @Override
    protected void bindContentView() {
        // Nothing is bound when the message has no attachment, and the cast below requires any
        // attachment present to be an ActivityShareAttachment.
        if (message.getAttachment() == null) {
            return;
        }
        ActivityShareAttachment attachment = (ActivityShareAttachment) message.getAttachment();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Received and sent cards get the same title color and grey text colors.
        if (isReceivedMessage()) {
            titleTv.setTextColor(ContextCompat.getColor(context,R.color.base_title_color));
            contentTv.setTextColor(ContextCompat.getColor(context,R.color.color_grey_999999));
            labelTv.setTextColor(ContextCompat.getColor(context,R.color.color_grey_999999));
        } else {
            titleTv.setTextColor(ContextCompat.getColor(context,R.color.base_title_color));
            contentTv.setTextColor(ContextCompat.getColor(context,R.color.color_grey_999999));
            labelTv.setTextColor(ContextCompat.getColor(context,R.color.color_grey_999999));
        }
        view.setLayoutParams(layoutParams);
        titleTv.setText(attachment.getTitle());
        contentTv.setText(attachment.getDesc());
        labelTv.setText("主题活动");
        // An empty or null icon URI falls back to the bundled link icon, which also replaces any
        // image set by an earlier bind of this holder.
        if (!TextUtils.isEmpty(attachment.getIconUri())){
            Glide.with(shareImg).load(attachment.getIconUri()).into(shareImg);
        }else {
            shareImg.setImageResource(R.mipmap.ic_link);
        }
    }


    @Override
    protected int rightBackground() {
        return R.drawable.nim_message_card_right_selector;
    }

    @Override
    protected void onItemClick() {
        if (message.getAttachment() == null) {
            return;
        }
        ActivityShareAttachment attachment = (ActivityShareAttachment) message.getAttachment();

        // The flag read from shared storage defaults to true, so the LinkRouter path is taken
        // unless the value was stored as false.
        if (SharedStorage.getInstance().getBooleanOr("sp_bp_entry",true)){
            ActivityShareBean bean = new ActivityShareBean();
            bean.setTitle(attachment.getTitle());
            bean.setDesc(attachment.getDesc());
            bean.setIconUri(attachment.getIconUri());
            // The URL and the Wx URL both receive the attachment's single link.
            bean.setUrl(attachment.getUrl());
            bean.setWxUrl(attachment.getUrl());
            LinkRouter.handleLink(attachment.getUrl(), bean);
        }else {
            String url = attachment.getUrl();
            // This route gets only the URL, without the title, description or icon.
            ARouter.getInstance().build("/old/topicWeb")
                    .withString("url", url)
                    .navigation();
        }
    }
}
