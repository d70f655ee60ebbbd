/*
 * Binds one row of a mixed message list, choosing one of five layouts by each Message's item type
 * and filling it from the string-keyed news map of that message. Type 0 covers Q&A, comment and
 * like notices, type 1 covers video comments and likes, type 2 covers support notices, type 3
 * covers system review notices and type 4 is a question card. Inside each layout the msgType entry
 * picks the fields. Images load through Glide. Wherever a time is filled in, the row shows or
 * hides its time view depending on whether a time string is present.
 */
package com.app.jianguyu.jiangxidangjian.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.message.Message;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseMultiItemQuickAdapter {
    private Context context;
    /**
     * The same list handed to the base adapter.
     */
    private List<Message> messages;

    /**
     * The adapter is raw-typed, so every item must be a Message or the cast throws.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMessage(helper, (Message) item);
    }

    /**
     * Each item type number is tied to its own layout. The base adapter inflates a row by the
     * item's getItemType, so types 0 to 4 are the valid values.
     */
    public MessageAdapter(Context context, List<Message> data) {
        super(data);
        addItemType(0, R.layout.item_no_read_message1);
        addItemType(1, R.layout.item_no_read_message2);
        addItemType(2, R.layout.item_no_read_message3);
        addItemType(3, R.layout.item_no_read_message4);
        addItemType(4, R.layout.item_no_read_message5);
        this.context = context;
        this.messages = data;
    }

    protected void bindMessage(BaseViewHolder helper, Message item) {
        // getNews must not return null. Every value is cast to String or CharSequence, so the map
        // must hold text for those keys.
        Map news = item.getNews();
        String type = (String) news.get("msgType");
        //判断类型
        switch (item.getItemType()) {
            case 0: {
                CircleImageView civLikeUserHead = (CircleImageView) helper
                        .getView(R.id.civ_portrait);
                ImageView ivPic = (ImageView) helper.getView(R.id.iv_pic);
                TextView tvPic = (TextView) helper.getView(R.id.tv_pic);
                ImageView ivcomment = (ImageView) helper.getView(R.id.iv_like);
                // The three Q&A types share avatar and name fields. Each supplies its own content
                // line and a fallback text shown when no image exists, namely the question for
                // answerType and the title for the other two.
                if ("answerType".equals(type) || "commitAnswer".equals(type) || "collectionQuestion".equals(type)) {
                    Glide.with(context.getApplicationContext()).load((String) news.get("userImg")).into(civLikeUserHead);
                    helper.setText(R.id.tv_user_name, (CharSequence) news.get("userName"));
                    ivcomment.setVisibility(View.GONE);
                    String text = null;
                    if ("answerType".equals(type)) {
                        helper.setText(R.id.tv_content, (CharSequence) news.get("answer"));
                        text = (String) news.get("question");
                    } else if ("commitAnswer".equals(type)) {
                        helper.setText(R.id.tv_content, (CharSequence) news.get("title"));
                        text = (String) news.get("title");
                    } else if ("collectionQuestion".equals(type)) {
                        helper.setText(R.id.tv_content, "您的问题:" + (String) news.get("title") + "被收藏了");
                        text = (String) news.get("title");
                    }
                    // The row shows either the image or the fallback text, never both. Views are
                    // recycled, so both visibilities are set every time.
                    if (!TextUtils.isEmpty((CharSequence) news.get("img"))) {
                        ivPic.setVisibility(View.VISIBLE);
                        tvPic.setVisibility(View.GONE);
                        Glide.with(context.getApplicationContext()).load((String) item.getNews().get("img")).into(ivPic);
                    } else {
                        ivPic.setVisibility(View.GONE);
                        tvPic.setVisibility(View.VISIBLE);
                        tvPic.setText(text);
                    }

                } else if ("comment".equals(type)) {//评论
                    // The last argument is true when userSex is "0".
                    civLikeUserHead.setUserInfo((String) news.get("commentIconPath"), (String) news.get("commentUserName"), "0".equals(news.get("userSex")));
                    helper.setText(R.id.tv_user_name, (CharSequence) news.get("commentUserName"));
                    ivcomment.setVisibility(View.GONE);
                    helper.setText(R.id.tv_content, (CharSequence) news.get("commentContent"));
                    //帖子
                    if (!TextUtils.isEmpty((CharSequence) item.getNews().get("picKey"))) {
                        ivPic.setVisibility(View.VISIBLE);
                        tvPic.setVisibility(View.GONE);
                        // A pubType of "1" loads the post's picKey image; any other pubType shows
                        // the ic_link placeholder instead.
                        Glide.with(context.getApplicationContext()).load("1".equals(news.get("pubType")) ? item.getNews().get("picKey") : R.mipmap.ic_link).into(ivPic);
                    } else {
                        ivPic.setVisibility(View.GONE);
                        tvPic.setVisibility(View.VISIBLE);
                        tvPic.setText((CharSequence) news.get("content"));
                    }
                } else {//点赞
                    civLikeUserHead.setUserInfo((String) news.get("thumbIconPath"), (String) news.get("thumbUserName"), "0".equals(news.get("userSex")));
                    helper.setText(R.id.tv_user_name, (CharSequence) news.get("thumbUserName"));
                    // For a like, the like icon is shown and the content line is cleared.
                    ivcomment.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_content, "");
                    //帖子
                    if (!TextUtils.isEmpty((CharSequence) item.getNews().get("picKey"))) {
                        ivPic.setVisibility(View.VISIBLE);
                        tvPic.setVisibility(View.GONE);
                        Glide.with(context.getApplicationContext()).load("1".equals(news.get("pubType")) ? item.getNews().get("picKey") : R.mipmap.ic_link).into(ivPic);
                    } else {
                        ivPic.setVisibility(View.GONE);
                        tvPic.setVisibility(View.VISIBLE);
                        tvPic.setText((CharSequence) news.get("content"));
                    }
                }
                // The time must be a decimal long in text form, because Long.parseLong throws on
                // anything else. It is formatted as month, day and hours:minutes.
                if (!TextUtils.isEmpty((CharSequence) news.get("time"))) {
                    helper.setGone(R.id.tv_time, true);
                    helper.setText(R.id.tv_time, AppUtils.formatTime(Long.parseLong((String) item.getNews().get("time")), "MM月dd日 HH:mm"));
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }
            break;
            //视频点赞/评论
            case 1: {
                CircleImageView civLikeUserHead = (CircleImageView) helper
                        .getView(R.id.civ_portrait);
                ImageView ivcomment = (ImageView) helper.getView(R.id.iv_like);
                ImageView ivVideoHead = (ImageView) helper.getView(R.id.iv_video_head);
                boolean male = "1".equals(news.get("userSex")) ? true : false;
                // Only "comment" counts as a comment here; any other msgType is bound as a like.
                // The video cover comes from videoHeadKey in both cases.
                if ("comment".equals(type)) {
                    civLikeUserHead.setUserInfo((String) news.get("commentIconPath"), (String) news.get("commentUserName"), "0".equals(news.get("userSex")));
                    helper.setText(R.id.tv_user_name, (CharSequence) news.get("commentUserName"));
                    helper.setText(R.id.tv_content, (CharSequence) news.get("commentContent"));
                    ivcomment.setVisibility(View.GONE);
                    Glide.with(context.getApplicationContext()).load((String) item.getNews().get("videoHeadKey")).into(ivVideoHead);
                } else {
                    civLikeUserHead.setUserInfo((String) news.get("thumbIconPath"), (String) news.get("thumbUserName"), "0".equals(news.get("userSex")));
                    helper.setText(R.id.tv_user_name, (CharSequence) news.get("thumbUserName"));
                    ivcomment.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_content, (CharSequence) news.get(""));
                    Glide.with(context.getApplicationContext()).load((String) item.getNews().get("videoHeadKey")).into(ivVideoHead);
                }
                if (!TextUtils.isEmpty((CharSequence) news.get("time"))) {
                    helper.setGone(R.id.tv_time, true);
                    helper.setText(R.id.tv_time, AppUtils.formatTime(Long.parseLong((String) item.getNews().get("time")), "MM月dd日 HH:mm"));
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }
            break;
            case 2: {
                CircleImageView civLikeUserHead = (CircleImageView) helper
                        .getView(R.id.civ_portrait);

                // A null model is still loaded when userImg is missing, so a recycled row does not
                // keep showing a previous avatar.
                if (!TextUtils.isEmpty((CharSequence) news.get("userImg"))) {
                    Glide.with(context.getApplicationContext()).load((String) news.get("userImg")).into(civLikeUserHead);
                } else {
                    Glide.with(context.getApplicationContext()).load((String) null).into(civLikeUserHead);
                }
                helper.setText(R.id.tv_user_name, (CharSequence) news.get("userName"));
                String text = null;
                // Content is always cleared for this layout, and the type only chooses the
                // fallback text: desc for supportAnswer, title for supportComment, and none
                // otherwise.
                if ("supportAnswer".equals(type)) {
                    helper.setText(R.id.tv_content, "");
                    text = (String) news.get("desc");
                } else if ("supportComment".equals(type)) {
                    helper.setText(R.id.tv_content, "");
                    text = (String) news.get("title");
                } else {
                    helper.setText(R.id.tv_content, "");
                }
                ImageView ivPic = (ImageView) helper.getView(R.id.iv_pic);
                TextView tvPic = (TextView) helper.getView(R.id.tv_pic);
                if (!TextUtils.isEmpty((CharSequence) news.get("img"))) {
                    ivPic.setVisibility(View.VISIBLE);
                    tvPic.setVisibility(View.GONE);
                    Glide.with(context.getApplicationContext()).load((String) item.getNews().get("img")).into(ivPic);
                } else {
                    ivPic.setVisibility(View.GONE);
                    tvPic.setVisibility(View.VISIBLE);
                    tvPic.setText(text);
                }
                if (!TextUtils.isEmpty((CharSequence) news.get("time"))) {
                    helper.setGone(R.id.tv_time, true);
                    helper.setText(R.id.tv_time, AppUtils.formatTime(Long.parseLong((String) item.getNews().get("time")), "MM月dd日 HH:mm"));
                } else {
                    helper.setGone(R.id.tv_time, false);
                }

            }
            break;
            //            系统通知
            case 3: {
                CircleImageView civLikeUserHead = (CircleImageView) helper
                        .getView(R.id.civ_portrait);
                // Without a user image, the system mail drawable serves as the avatar, and the
                // name is always the system-notice string.
                if (!TextUtils.isEmpty((CharSequence) news.get("userImg"))) {
                    Glide.with(context.getApplicationContext()).load((String) news.get("userImg")).into(civLikeUserHead);
                } else {
                    Glide.with(context.getApplicationContext()).load(R.drawable.sys_notice_mail).into(civLikeUserHead);
                }
                helper.setText(R.id.tv_user_name, context.getResources().getString(R.string.system_notify_message));

                // Only these three review types build content text; others clear it. Each one builds the same
                // rejection sentence around a different field.
                if ("reviewQuestion".equals(type)) {
                    // The "option" value is placed after 因 as the reason: question Q and option R
                    // give "您提交的Q因R审核未通过，谢谢您的支持！".
                    helper.setText(R.id.tv_content, "您提交的" + (String) news.get("question") + "因" + (String) news.get("option") + "审核未通过，谢谢您的支持！");
                } else if ("reviewAnswer".equals(type)) {
                    helper.setText(R.id.tv_content, "您提交的" + (String) news.get("answer") + "因" + (String) news.get("option") + "审核未通过，谢谢您的支持！");
                } else if ("reviewDocument".equals(type)) {
                    helper.setText(R.id.tv_content, "您提交的" + (String) news.get("fileName") + "因" + (String) news.get("option") + "审核未通过，谢谢您的支持！");
                } else {
                    helper.setText(R.id.tv_content, "");
                }

                if (!TextUtils.isEmpty((CharSequence) news.get("time"))) {
                    helper.setGone(R.id.tv_time, true);
                    helper.setText(R.id.tv_time, AppUtils.formatTime(Long.parseLong((String) item.getNews().get("time")), "MM月dd日 HH:mm"));
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }
            break;
            // This row shows no time. answerCount and collectionCount are cast to CharSequence, so
            // the map must hold them as strings.
            case 4: {
                CircleImageView civLikeUserHead = (CircleImageView) helper
                        .getView(R.id.civ_portrait);
                if (!TextUtils.isEmpty((CharSequence) news.get("userImg"))) {
                    Glide.with(context.getApplicationContext()).load((String) news.get("userImg")).into(civLikeUserHead);
                } else {
                    Glide.with(context.getApplicationContext()).load((String) null).into(civLikeUserHead);
                }
                helper.setText(R.id.tv_user_name, (CharSequence) news.get("userName"));
                helper.setText(R.id.tv_content, (CharSequence) news.get("title"));
                helper.setText(R.id.tv_answer_num, (CharSequence) news.get("answerCount"));
                helper.setText(R.id.tv_collect_num, (CharSequence) news.get("collectionCount"));
            }
            break;
        }
    }
}
