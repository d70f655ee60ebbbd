/*
 * Renders a shared news, study or video item as a card and sends a tap to the matching screen. The
 * attachment's content field picks the kind: "video" with an http or https label treats the label
 * as the video URL, "study" marks education content, and anything else is handled as news.
 * bindContentView shows the title, a link line and a label, and onItemClick repeats the same video
 * test so the card text and the opened screen agree. getNewsUrl builds the link line in the
 * non-video cases.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.NewsShareAttachment;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.ArrayList;

public class MsgViewHolderShareNews extends MsgViewHolderBase {


    private ImageView shareImg;
    private TextView titleTv;
    private TextView contentTv;
    private TextView labelTv;

    public MsgViewHolderShareNews(BaseMultiItemFetchLoadAdapter adapter) {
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
        // Binding is skipped for a null attachment, and any other attachment must be a
        // NewsShareAttachment or the cast throws.
        if (message.getAttachment() == null) {
            return;
        }
        NewsShareAttachment attachment = (NewsShareAttachment) message.getAttachment();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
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
        // The null check keeps startsWith from being called on a missing label. A video whose
        // label is not a web URL falls back to the generated page URL.
        if ("video".equals(attachment.getContent()) && attachment.getLabel()!=null && (attachment.getLabel().startsWith("http://") || attachment.getLabel().startsWith("https://"))){
            contentTv.setText(attachment.getLabel());
        }else {
            contentTv.setText(getNewsUrl(attachment));
        }
        // Only "study" gets the education label, and video and all other content show the news
        // label.
        labelTv.setText("study".equals(attachment.getContent())?"学习教育":"新闻资讯");
        if (!TextUtils.isEmpty(attachment.getImageUrl())){
            Glide.with(shareImg).load(attachment.getImageUrl()).into(shareImg);
        }else {
            shareImg.setImageResource(R.mipmap.ic_link);
        }
    }

    /**
     * Joins the HTTP client's base URL, a study or news path and the content id, then appends the
     * current access token. With content "study" and id 7, the result is the base URL followed by
     * "app/edu/info/?id=7&token=" and the token. The path is appended as is, with no slash added.
     */
    private String getNewsUrl(NewsShareAttachment attachment){
        String newsUrl;
        if("study".equals(attachment.getContent())){
            newsUrl = HttpRetrofit.getInstance().getBaseUrl() + "app/edu/info/?id=" + attachment.getContentId() + "&token="+ UserSession.getInstance().getAccessToken();
        }else {
            newsUrl = HttpRetrofit.getInstance().getBaseUrl() + "app/news/info/?id=" + attachment.getContentId() + "&token="+ UserSession.getInstance().getAccessToken();
        }
        return newsUrl;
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
        NewsShareAttachment attachment = (NewsShareAttachment) message.getAttachment();
       // Uses the same video test as bindContentView, passing the label as the playback URL and
       // the image URL as the thumbnail.
       if ("video".equals(attachment.getContent()) && attachment.getLabel()!=null && (attachment.getLabel().startsWith("http://") || attachment.getLabel().startsWith("https://"))){
           ARouter.getInstance()
                   .build("/base/video")
                   .withString("title", attachment.getTitle())
                   .withString("url", attachment.getLabel())
                   .withString("thumbUrl", attachment.getImageUrl())
                   .navigation();
       }else if ("study".equals(attachment.getContent())){
           LearningListBean bean = new LearningListBean();
           // Appending an empty string turns the content id into the String that is read back by
           // getId for the route.
           bean.setId(attachment.getContentId()+"");
           bean.setTitle(attachment.getTitle());
           // A cover entry is added only when an image URL exists, so for items without an image
           // the bean's file list is never set.
           if (!TextUtils.isEmpty(attachment.getImageUrl())){
               bean.setSysFileVo(new ArrayList<LearningListBean.SysFilesVoBean>());
               LearningListBean.SysFilesVoBean vo = new LearningListBean.SysFilesVoBean();
               vo.setPath(attachment.getImageUrl());
               vo.setType(151401);
               bean.getSysFileVo().add(vo);
           }
           ARouter.getInstance()
                   .build("/base/learningEducationWeb")
                   .withString("title",attachment.getTitle())
                   .withParcelable("learn",bean)
                   .withString("contentId",bean.getId())
                   .navigation();
       }else {
           // For news, the label becomes the origin and the image URL goes into the url field. The
           // bean then travels as a parcelable together with the channel and content ids.
           BpRsNews news = new BpRsNews();
           news.setCatalogId(attachment.getChannelId());
           news.setContentId(attachment.getContentId());
           news.setTitle(attachment.getTitle());
           news.setOrigin(attachment.getLabel());
           news.setUrl(attachment.getImageUrl());
           ARouter.getInstance()
                   .build("/base/newsWeb")
                   .withString("title",attachment.getTitle())
                   .withParcelable("rsNews",news)
                   .withString("channelId",attachment.getChannelId())
                   .withString("contentId",attachment.getContentId())
                   .navigation();
       }
    }
}
