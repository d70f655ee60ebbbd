package com.app.jianguyu.jiangxidangjianOld.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.message.Message;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * Picks one of five layouts from Message.getItemType() and fills it from the message's news map,
 * branching on its "msgType" entry.
 */
public class MessageAdapter extends BaseMultiItemQuickAdapter {

    private List<Message> messages;
    private Context context;


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item in the data must be a Message, or this cast throws.
        convertMessage(baseViewHolder, (Message) o);
    }

    public MessageAdapter(Context context, List<Message> data) {
        super(data);
        // View types 0 to 4 must match the values returned by Message.getItemType().
        addItemType(0, R.layout.olditem_no_read_message1);
        addItemType(1, R.layout.olditem_no_read_message2);
        addItemType(2, R.layout.olditem_no_read_message3);
        addItemType(3, R.layout.olditem_no_read_message4);
        addItemType(4, R.layout.olditem_no_read_message5);


        this.context = context;
        this.messages = data;
    }

    protected void convertMessage(BaseViewHolder helper, Message item) {
        // Map values are cast to String or CharSequence, so a non-text value throws
        // ClassCastException.
        Map news = item.getNews();
        String msgType = (String) news.get("msgType");
        switch (item.getItemType()) {
            case 0:
                //答问，评论，点赞，收藏
                CircleImageView circleImageView = helper.getView(R.id.civ_portrait);

                ImageView iv_pic = helper.getView(R.id.iv_pic);
                TextView tv_pic = helper.getView(R.id.tv_pic);
                ImageView iv_like = helper.getView(R.id.iv_like);

                // Question-related kinds load the avatar from "userImg"; comment and like kinds
                // pass icon, name and sex to setUserInfo.
                if ("answerType".equals(msgType) || "commitAnswer".equals(msgType)
                        || "collectionQuestion".equals(msgType)) {

                    Glide.with(context.getApplicationContext())
                            .load((String) news.get("userImg")).into(circleImageView);
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, (CharSequence) news.get("userName"));
                    iv_like.setVisibility(View.GONE);
                    String questionTitle = "";
                    if ("answerType".equals(msgType)) {

                        helper.setText(com.netease.nim.uikit.R.id.tv_content, (CharSequence) news.get("answer"));
                        questionTitle = (String) news.get("question");
                    } else if ("commitAnswer".equals(msgType)) {

                        helper.setText(com.netease.nim.uikit.R.id.tv_content, (CharSequence) news.get("title"));
                        questionTitle = (String) news.get("title");
                    } else if ("collectionQuestion".equals(msgType)) {

                        helper.setText(com.netease.nim.uikit.R.id.tv_content, "您的问题:" + (String) news.get("title") + "被收藏了");
                        questionTitle = (String) news.get("title");
                    }
                    // With an "img" URL the picture is shown; otherwise a text box shows the
                    // question title in its place.
                    if (!TextUtils.isEmpty((CharSequence) news.get("img"))) {
                        iv_pic.setVisibility(View.VISIBLE);
                        tv_pic.setVisibility(View.GONE);
                        Glide.with(context.getApplicationContext())
                                .load((String) item.getNews().get("img"))
                                .into(iv_pic);
                    } else {
                        iv_pic.setVisibility(View.GONE);
                        tv_pic.setVisibility(View.VISIBLE);
                        tv_pic.setText(questionTitle);
                    }
                } else if ("oldcomment".equals(msgType)) { //评论
                    // The sex flag is true only when "userSex" equals "0".
                    circleImageView.setUserInfo((String) news.get("commentIconPath"),
                            (String) news.get("commentUserName"),
                            "0".equals(news.get("userSex")));
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, (CharSequence) news.get("commentUserName"));

                    iv_like.setVisibility(View.GONE);
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, (CharSequence) news.get("commentContent"));

                    if (!TextUtils.isEmpty((CharSequence) item.getNews().get("picKey"))) {
                        iv_pic.setVisibility(View.VISIBLE);
                        tv_pic.setVisibility(View.GONE);
                        Glide.with(context.getApplicationContext())
                                .load("1".equals(news.get("pubType")) ? item.getNews().get("picKey") : R.mipmap.ic_link)
                                .into(iv_pic);
                    } else {
                        iv_pic.setVisibility(View.GONE);
                        tv_pic.setVisibility(View.VISIBLE);
                        tv_pic.setText((CharSequence) news.get("content"));
                    }
                } else { //点赞
                    circleImageView.setUserInfo((String) news.get("thumbIconPath"),
                            (String) news.get("thumbUserName"),
                            "0".equals(news.get("userSex")));
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, (CharSequence) news.get("thumbUserName"));
                    iv_like.setVisibility(View.VISIBLE);
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, "");
                    if (!TextUtils.isEmpty((CharSequence) item.getNews().get("picKey"))) {
                        iv_pic.setVisibility(View.VISIBLE);
                        tv_pic.setVisibility(View.GONE);
                        Glide.with(context.getApplicationContext())
                                .load("1".equals(news.get("pubType")) ? item.getNews().get("picKey") : R.mipmap.ic_link)
                                .into(iv_pic);
                    } else {
                        iv_pic.setVisibility(View.GONE);
                        tv_pic.setVisibility(View.VISIBLE);
                        tv_pic.setText((CharSequence) news.get("content"));
                    }
                }
                // "time" is parsed as a long, so non-numeric text throws NumberFormatException;
                // the result is shown as "MM月dd日 HH:mm".
                if (!TextUtils.isEmpty((CharSequence) news.get("time"))) {
                    helper.setGone(com.netease.nim.uikit.R.id.tv_time, true);
                    helper.setText(com.netease.nim.uikit.R.id.tv_time, StringUtils2.formatTime(Long.parseLong((String) item.getNews().get("time")), "MM月dd日 HH:mm"));
                } else {
                    // With visible set to false, setGone hides the time view.
                    helper.setGone(com.netease.nim.uikit.R.id.tv_time, false);
                }

                break;
            case 1:
                // Video layout: the cover always comes from "videoHeadKey", whatever the msgType.
                CircleImageView civ_portrait = helper.getView(R.id.civ_portrait);

                ImageView iv_like1 = helper.getView(R.id.iv_like);
                ImageView iv_video_head = helper.getView(R.id.iv_video_head);
                boolean isBoy = "1".equals(news.get("userSex"));
                if ("oldcomment".equals(msgType)) { //评论
                    civ_portrait.setUserInfo((String) news.get("commentIconPath"),
                            (String) news.get("commentUserName"),
                            "0".equals(news.get("userSex")));
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, (CharSequence) news.get("commentUserName"));
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, (CharSequence) news.get("commentContent"));

                    iv_like1.setVisibility(View.GONE);
                    Glide.with(context.getApplicationContext())
                            .load((String) item.getNews().get("videoHeadKey"))
                            .into(iv_video_head);
                } else { //点赞
                    civ_portrait.setUserInfo((String) news.get("thumbIconPath"),
                            (String) news.get("thumbUserName"),
                            "0".equals(news.get("userSex")));
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, (CharSequence) news.get("thumbUserName"));
                    iv_like1.setVisibility(View.VISIBLE);
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, (CharSequence) news.get(""));

                    Glide.with(context.getApplicationContext())
                            .load((String) item.getNews().get("videoHeadKey"))
                            .into(iv_video_head);
                }
                if (!TextUtils.isEmpty((CharSequence) news.get("time"))) {
                    helper.setGone(com.netease.nim.uikit.R.id.tv_time, true);
                    helper.setText(com.netease.nim.uikit.R.id.tv_time, StringUtils2.formatTime(Long.parseLong((String) item.getNews().get("time")), "MM月dd日 HH:mm"));
                } else {
                    helper.setGone(com.netease.nim.uikit.R.id.tv_time, false);
                }
                break;
            case 2:
                CircleImageView circleImageView3 = helper.getView(R.id.civ_portrait);
                if (!TextUtils.isEmpty((CharSequence) news.get("userImg"))) {
                    Glide.with(context.getApplicationContext()).load((String) news.get("userImg")).into(circleImageView3);
                } else {
                    Glide.with(context.getApplicationContext()).load((String) null).into(circleImageView3);
                }
                helper.setText(com.gtlm.app.comm.R.id.tv_user_name, (CharSequence) news.get("userName"));

                String title = "";
                // Content stays blank; the fallback text comes from "desc" for answers and "title"
                // for comments, and is empty for any other type.
                if ("supportAnswer".equals(msgType)) {
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, "");

                    title = (String) news.get("desc");
                } else if ("supportComment".equals(msgType)) {
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, "");

                    title = (String) news.get("title");
                } else {
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, "");
                }

                ImageView iv_pic1 = helper.getView(R.id.iv_pic);
                TextView tv_pic1 = helper.getView(R.id.tv_pic);

                if (!TextUtils.isEmpty((CharSequence) news.get("img"))) {
                    iv_pic1.setVisibility(View.VISIBLE);
                    tv_pic1.setVisibility(View.GONE);
                    Glide.with(context.getApplicationContext())
                            .load((String) item.getNews().get("img"))
                            .into(iv_pic1);
                } else {
                    iv_pic1.setVisibility(View.GONE);
                    tv_pic1.setVisibility(View.VISIBLE);
                    tv_pic1.setText(title);
                }

                if (!TextUtils.isEmpty((CharSequence) news.get("time"))) {
                    helper.setGone(com.netease.nim.uikit.R.id.tv_time, true);
                    helper.setText(com.netease.nim.uikit.R.id.tv_time, StringUtils2.formatTime(Long.parseLong((String) item.getNews().get("time")), "MM月dd日 HH:mm"));
                } else {
                    helper.setGone(com.netease.nim.uikit.R.id.tv_time, false);
                }
                break;
            case 3://系统通知
                CircleImageView circleImageView4 = helper.getView(R.id.civ_portrait);

                // With no "userImg" the system mail icon is used, and the name is always the
                // system notice string.
                if (!TextUtils.isEmpty((CharSequence) news.get("userImg"))) {
                    Glide.with(context.getApplicationContext()).load((String) news.get("userImg")).into(circleImageView4);
                } else {
                    Glide.with(context.getApplicationContext()).load(R.drawable.old_sys_notice_mail).into(circleImageView4);
                }
                helper.setText(com.gtlm.app.comm.R.id.tv_user_name, context.getResources().getString(R.string.system_notify_message));

                // Review rejections show the item text and the "option" reason; other msgTypes
                // clear the content text.
                if ("reviewQuestion".equals(msgType)) {
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, "您提交的" + (String) news.get("question") + "因" + (String) news.get("option") + "审核未通过，谢谢您的支持！");
                } else if ("reviewAnswer".equals(msgType)) {
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, "您提交的" + (String) news.get("answer") + "因" + (String) news.get("option") + "审核未通过，谢谢您的支持！");
                } else if ("reviewDocument".equals(msgType)) {
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, "您提交的" + (String) news.get("fileName") + "因" + (String) news.get("option") + "审核未通过，谢谢您的支持！");
                } else {
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, "");
                }

                if (!TextUtils.isEmpty((CharSequence) news.get("time"))) {
                    helper.setGone(com.netease.nim.uikit.R.id.tv_time, true);
                    helper.setText(com.netease.nim.uikit.R.id.tv_time, StringUtils2.formatTime(Long.parseLong((String) item.getNews().get("time")), "MM月dd日 HH:mm"));
                } else {
                    helper.setGone(com.netease.nim.uikit.R.id.tv_time, false);
                }
                break;
            case 4://答问收藏
                CircleImageView circleImageView5 = helper.getView(R.id.civ_portrait);

                if (!TextUtils.isEmpty((CharSequence) news.get("userImg"))) {
                    Glide.with(context.getApplicationContext())
                            .load((String) news.get("userImg")).into(circleImageView5);
                } else {
                    Glide.with(context.getApplicationContext()).load((String) null).into(circleImageView5);
                }
                helper.setText(com.gtlm.app.comm.R.id.tv_user_name, (CharSequence) news.get("userName"));
                helper.setText(com.netease.nim.uikit.R.id.tv_content,
                        (CharSequence) news.get("title"));
                // The counts must already be strings in the map, since they are cast to
                // CharSequence.
                helper.setText(R.id.tv_answer_num, (CharSequence) news.get("answerCount"));
                helper.setText(R.id.tv_collect_num, (CharSequence) news.get("collectionCount"));
                // This layout sets no time.
                break;
            default:
                break;
        }

    }
}
