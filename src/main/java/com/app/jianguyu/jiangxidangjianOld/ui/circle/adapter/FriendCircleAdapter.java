/*
 * Shows a feed of posts as one flat row list: each post row (types 0 to 3, a CircleMessage) may be
 * followed by one likes row (type 4, a MultiItemResult holding the post's thumb list) and then its
 * comment rows (type 5, ReplyBean). Taps on child views call the presenter to like, comment, reply
 * or delete. The adapter is also the presenter's view, so results come back through the on*
 * callbacks. Those callbacks change the CircleMessage and insert, remove or refresh rows. Row
 * positions are data positions, and the header count is added only when notifying.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.cricle.CircleMessage;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjian.bean.user.UserInfo;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.VideoBrowseActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.contract.CircleMessageContract;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.presenter.CirclePresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.comm.PhotoViewHelper;
import com.app.jianguyu.jiangxidangjianOld.util.DeepLinkRouter;
import com.app.jianguyu.jiangxidangjianOld.util.DisplayUtil;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.util.text.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ViewAnimUtils;
import com.evverio.component.view.ExpandableTextView;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.photo.PhotoContents;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * readOnly turns off the like, comment and delete taps on post rows, and makes a tap on a post row
 * open its detail page instead.
 */
public class FriendCircleAdapter extends BaseMultiItemQuickAdapter implements CircleMessageContract.CircleMessageView {


    /**
     * Host callback for the comment input and for feed-level events; may stay null, and every use
     * checks for that.
     */
    private CommentListener commentListener;
    /**
     * Gets its view set to this adapter in the constructor, so that its results reach the
     * callbacks below.
     */
    private CirclePresenter presenter;
    private boolean readOnly;

    /**
     * Builds an adapter with liking, commenting and deleting turned on.
     */
    public FriendCircleAdapter(CirclePresenter presenter) {
        this(presenter, false);
    }

    public FriendCircleAdapter(CirclePresenter presenter, boolean readOnly) {
        // Starts with an empty list; rows are added later through the base adapter's data methods.
        super(new ArrayList<>(1));
        this.readOnly = readOnly;
        this.presenter = presenter;
        // Must run before any click can reach the presenter, or its results would have no view to
        // return to.
        this.presenter.setView(this);
        // item types: 0 image, 1 text, 2 video, 3 link, 4 likes, 5 comment
        addItemType(0, R.layout.olditem_circle_image);
        addItemType(1, R.layout.olditem_circle_text);
        addItemType(2, R.layout.olditem_circle_video);
        addItemType(3, R.layout.olditem_circle_link);
        addItemType(4, R.layout.olditem_circle_like);
        addItemType(5, R.layout.olditem_circle_comment);
        // The lambda passes the constructor's readOnly argument, which equals the field.
        setOnItemClickListener((adapter, view, position) -> handleItemClick(readOnly, adapter, view, position));
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Casting null is legal in Java, so the null check after the two casts still stops
                // a missing row; child clicks are only registered on post rows, so the
                // CircleMessage cast matches.
                MultiItemEntity item = (MultiItemEntity) getItem(position);
                CircleMessage circleMessage = (CircleMessage) item;
                if (item == null) return;
                switch (view.getId()) {
                    case com.gtlm.app.comm.R.id.tv_star:
                        // Likes only when not yet liked (thumbState 0). The star is disabled to
                        // block repeat taps until the row is rebound, because bindUserInfo enables
                        // it again.
                        if (circleMessage.getThumbState() == 0) {
                            view.setEnabled(false);
                            ViewAnimUtils.animateScalePulse(view, 0.8f);
                            presenter.likeCircle(position, circleMessage);
                        }
                        break;
                    case R.id.tv_comment:
                        ViewAnimUtils.animateScalePulse(view, 0.8f);
                        // The presenter keeps the position and post, so that the later onComment
                        // call knows where to insert the new row.
                        presenter.setCommentParams(position, circleMessage);
                        if (commentListener != null)
                            commentListener.showCommentInput(view, "评论");
                        break;
                    case com.gtlm.app.comm.R.id.tv_name:
                    case R.id.civ_portrait:
                        // Tapping either the name or the portrait opens the poster's personal
                        // center by user id.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                .build("/old/personalCenter")
                                .withString("userId", circleMessage.getUserId())
                                .navigation();
                        break;
                    case R.id.img_delete:
                        ViewAnimUtils.animateScalePulse(view, 0.8f);
                        showDeletePopup(view, circleMessage);
                        break;
                    case R.id.img_circle_video:
                        // Passes the tapped cover image with the video key and cover key to the
                        // video browser.
                        VideoBrowseActivity.startActivity(ContextUtils.getActivity(mContext), view, circleMessage.getVideoKey(), circleMessage.getVideoHeadKey());
                        break;
                    case R.id.rll_content:
                        openShareLink(circleMessage, view);
                        break;
                }
            }
        });
    }

    /**
     * Handles taps on whole rows. A tap on a comment row finds the post that owns it, then offers
     * deletion when the comment is the current user's own, or opens a reply input otherwise. In
     * read-only mode a tap on a post row opens its detail page, and likes rows do nothing.
     */
    private void handleItemClick(boolean readOnly, BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) getItem(position);
        if(item==null) return;
        if(item.getItemType()==5) {
            // A view tagged "clickTag" uses up this tap: the tag is cleared and the reply logic is
            // skipped for this one click.
            if(view.getTag() != null && "clickTag".equals(view.getTag().toString())) {
                view.setTag(null);
                return;
            }
            CircleMessage.ReplyBean replyBean = (CircleMessage.ReplyBean) item;
            CircleMessage circleMessage=null;
            int circlePosition = position;
            // walk back to the circle message that owns this comment
            while(circlePosition>=0) {
                Object obj = getItem(circlePosition);
                if(obj instanceof CircleMessage) {
                    circleMessage = (CircleMessage) obj;
                    break;
                }
                circlePosition--;
            }
            // If no post row lies above the comment, the tap is dropped.
            if(circleMessage==null) return;
            // The user's own comment gives a delete option instead of a reply.
            if(UserSessionManager.getInstance().getUserId().equals(replyBean.getUserId())) {
                showDeleteReplyDialog(circleMessage,replyBean);
            } else {
                // circlePosition is now the owning post's data position, which the reply callbacks
                // use as their base for inserting rows.
                presenter.setReplyParams(circlePosition,circleMessage,replyBean.getUserId(),replyBean.getUserName());
                if (commentListener != null)
                    commentListener.showCommentInput(view, "回复"+replyBean.getUserName());
            }
        } else if (readOnly) {
            switch (item.getItemType()) {
                case 1:
                case 0:
                case 2:
                case 3:
                    CircleMessage circleMessage = (CircleMessage) item;
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/old/circleDetail")
                            .withLong("circleId", circleMessage.getId())
                            .navigation();
                    break;
            }
        }
    }

    /**
     * Opens a shared link. A URL containing "dangjian" that does not start with the API base URL
     * is read as an app link whose host picks the screen: news, video or study. Any other URL goes
     * to DeepLinkRouter.
     */
    private void openShareLink(CircleMessage circleMessage,View view) {
        String shareLinkUrl = circleMessage.getShareTargetUrl();
        if(shareLinkUrl.contains("dangjian") && !shareLinkUrl.startsWith(RetrofitClient.BASE_URL)) {
            Uri uri = Uri.parse(shareLinkUrl);
            // Hosts other than news, video and study match no branch, so nothing opens for them.
            if(uri.getHost().equals("news")) {
                String channelid = uri.getQueryParameter("channelid");
                String contentid = uri.getQueryParameter("contentid");
                // Integer.parseInt throws NumberFormatException when either query parameter is
                // missing or not numeric.
                int cid=Integer.parseInt(channelid);
                int id=Integer.parseInt(contentid);
                // A minimal news object is built from the share data and passed to the news screen
                // with the same channel and content ids.
                RsNews rsNews=new RsNews();
                rsNews.setChannelId(cid);
                rsNews.setId(id);
                rsNews.setTitle(circleMessage.getShareTitle());
                rsNews.setSource("");
                rsNews.setImgs(circleMessage.getSharePicUrl());
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/old/newsWeb")
                        .withString("title", circleMessage.getShareTitle())
                        .withInt("channelId", cid)
                        .withInt("contentId", id)
                        .withParcelable("rsNews",rsNews)
                        .navigation();
            } else if(uri.getHost().equals("video")) {
                // Drops the first four characters of the raw query. For a query such as key=abc123
                // the key becomes abc123.
                String key = uri.getQuery().substring(4);
                // The link image inside the tapped row is the view handed to the video browser.
                VideoBrowseActivity.startActivity(ContextUtils.getActivity(mContext), view.findViewById(R.id.img_link), key, circleMessage.getSharePicUrl());
            } else if(uri.getHost().equals("study")) {
                String learnId=uri.getQueryParameter("contentid");
                LearningListBean learn=new LearningListBean();
                learn.setId(learnId);
                learn.setTitle(circleMessage.getShareTitle());
                // The picture list is set only when there is a share picture; otherwise it is left
                // unset.
                if(!TextUtils.isEmpty(circleMessage.getSharePicUrl())) {
                    learn.setPicPath(new ArrayList<>(1));
                    learn.getPicPath().add(circleMessage.getSharePicUrl());
                }
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/old/learningEducationWeb")
                        .withString("title", circleMessage.getShareTitle())
                        .withParcelable("learn",learn)
                        .withString("contentId", learn.getId())
                        .navigation();
            }

        } else {
            // All other URLs, including those under the API base URL, are handled by the router.
            DeepLinkRouter.routeUrl(shareLinkUrl);
        }
    }

    /**
     * Reuses the bottom picture-picker dialog as a delete menu. The pick-picture entry is
     * relabelled as delete, and the video entry and the v1 divider are hidden. Any handled click
     * closes the dialog, and only the delete entry calls the presenter.
     */
    private void showDeleteReplyDialog(CircleMessage circleMessage, CircleMessage.ReplyBean replyBean) {
        BaseDialog dialog = new BaseDialog.Builder(mContext)
                .clearPadding()
                .setGravity(Gravity.BOTTOM)
                .setContentLayout(R.layout.olddialog_select_pic)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_select_pic)
                .setOnViewClickListener((dialog1, view) -> {
                    switch (view.getId()) {
                        case R.id.tv_select_pic:
                            presenter.deleteComment(circleMessage,replyBean);
                            break;
                    }
                    // Runs for both cancel and delete, so the dialog closes either way.
                    dialog1.dismiss();
                }).build().setViewText(R.id.tv_select_pic, "删除");
        dialog.findViewById(R.id.tv_select_video).setVisibility(View.GONE);
        dialog.findViewById(com.netease.nim.uikit.R.id.v1).setVisibility(View.GONE);
        dialog.show();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every row in the list is a MultiItemEntity, so the cast holds for all types.
        bindItem(helper, (MultiItemEntity) item);
    }

    /**
     * Binds one row by its type. Post rows share bindUserInfo and then fill in their own media.
     * The likes and comment rows style themselves by looking at the rows next to them.
     */
    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                bindUserInfo((CircleMessage) item, helper);
                break;
            case 0:
                CircleMessage circleMessage = (CircleMessage) item;
                bindUserInfo(circleMessage, helper);
                PhotoContents photoContents = helper.getView(R.id.pc_container);
                PhotoViewHelper.showPhotos(mContext, photoContents, circleMessage.getPicKey(), 9);
                break;
            case 2:
                CircleMessage videoCircle = (CircleMessage) item;
                bindUserInfo(videoCircle, helper);
                ImageView imgCircleVideo = helper.getView(R.id.img_circle_video);
                // Registers the cover for child clicks, which routes the tap to the video case of
                // the child handler.
                helper.addOnClickListener(R.id.img_circle_video);
                loadImage(imgCircleVideo, videoCircle.getVideoHeadKey());
                break;
            case 3:
                CircleMessage linkCircle = (CircleMessage) item;
                bindUserInfo(linkCircle, helper);
                ImageView imgLink = helper.getView(R.id.img_link);
                // Link previews show the link icon while loading and when the share picture fails
                // or is absent.
                Glide.with(mContext)
                        .load(linkCircle.getSharePicUrl())
                        .apply(new RequestOptions()
                                .error(R.drawable.old_ic_circle_link)
                                .placeholder(R.drawable.old_ic_circle_link)
                                .centerCrop())
                        .into(imgLink);
                helper.setText(R.id.tv_link_content, linkCircle.getShareTitle())
                        .addOnClickListener(R.id.rll_content);
                break;
            case 4:
                // Turns the holder's adapter position into a data position by removing the header
                // rows.
                int position=helper.getAdapterPosition()- getHeaderLayoutCount();
                // The row's payload is the same list object the post holds, so when onPraise
                // appends to the post's list, the change shows on the next bind of this row.
                List<CircleMessage.ThumbBean> thumbList = (List<CircleMessage.ThumbBean>) ((MultiItemResult) item).getData();
                TextView tvLikeName = helper.getView(R.id.tv_like_name);
                helper.setText(R.id.tv_like_name, buildLikeText(tvLikeName,thumbList));
                int nextPosition=position+1;
                // divider shows only when a comment follows the likes row
                boolean showDivider=getData().size()>nextPosition && (((MultiItemEntity)getItem(nextPosition)).getItemType()== 5);
                helper.setVisible(com.netease.nim.uikit.R.id.v1,showDivider);
                tvLikeName.setHighlightColor(tvLikeName.getResources().getColor(com.gtlm.app.comm.R.color.highlight_text_color));
                break;
            case 5:
                CircleMessage.ReplyBean replyBean = (CircleMessage.ReplyBean) item;
                TextView tvComment = helper.getView(R.id.tv_comment);
                // Data position of the row above; the null check covers the case where getItem
                // finds no row there.
                MultiItemEntity prevEntity = (MultiItemEntity) getItem(helper.getAdapterPosition() - 1-getHeaderLayoutCount());
                // Left, right and bottom padding are read back from the view and only the top is
                // replaced, so repeated binds never add up.
                int paddingLeft = tvComment.getPaddingLeft();
                int padding =  DensityUtils.dp2px(mContext, 5);
                int paddingRight = tvComment.getPaddingRight();
                int paddingBottom = tvComment.getPaddingBottom();
                // A comment straight after its post (no likes row) starts the comment block. It
                // takes the block's background and twice the top padding (10dp instead of 5dp).
                // Comments after a likes row or another comment take the other background.
                if(prevEntity == null || (prevEntity.getItemType()!= 4 && prevEntity.getItemType()!= 5)) {
                    tvComment.setBackgroundResource(R.drawable.old_bg_circle_like);
                    padding *= 2;
                } else {
                    tvComment.setBackgroundResource(R.drawable.old_bg_highlight_text);
                }
                tvComment.setPadding(paddingLeft,padding,paddingRight,paddingBottom);
                UserInfo fromInfo = new UserInfo();
                fromInfo.setUserId(replyBean.getUserId());
                fromInfo.setUserName(replyBean.getUserName());
                // With no reply target (either field empty) the text is "name:content"; otherwise
                // it names both users.
                if(TextUtils.isEmpty(replyBean.getAnswerUserId()) || TextUtils.isEmpty(replyBean.getAnswerUserName())) {
                    tvComment.setText(buildCommentText(tvComment,fromInfo, replyBean.getContent()));
                } else {
                    UserInfo toInfo = new UserInfo();
                    toInfo.setUserId(replyBean.getAnswerUserId());
                    toInfo.setUserName(replyBean.getAnswerUserName());
                    tvComment.setText(buildReplyText(tvComment,fromInfo, toInfo, replyBean.getContent()));
                }
                tvComment.setHighlightColor(tvComment.getResources().getColor(com.gtlm.app.comm.R.color.highlight_text_color));
                break;
        }
    }

    /**
     * Fills the header, text and action bar that all four post types share, from one
     * CircleMessage.
     */
    private void bindUserInfo(CircleMessage circleMessage, BaseViewHolder helper) {
        CircleImageView imgPortrait = helper.getView(R.id.civ_portrait);
        imgPortrait.setUserInfo(circleMessage.getIconPath(), circleMessage.getUserName(), circleMessage.getUserSex() == 0);
        helper.setText(com.gtlm.app.comm.R.id.tv_name, circleMessage.getUserName())
                .setText(com.gtlm.app.comm.R.id.tv_user_position, circleMessage.getUnitName())
                .setVisible(R.id.img_delete, UserSessionManager.getInstance().getUserId().equals(circleMessage.getUserId()))
                .setGone(com.netease.nim.uikit.R.id.tv_content, !TextUtils.isEmpty(circleMessage.getContent()))
                .setGone(R.id.tv_location, !TextUtils.isEmpty(circleMessage.getLocalAddress()))
                .setText(R.id.tv_location, TextUtils.isEmpty(circleMessage.getLocalAddress()) ? "" : circleMessage.getLocalAddress())
                .setText(com.netease.nim.uikit.R.id.tv_time, TextUtils.isEmpty(circleMessage.getTime()) ? "刚刚" : circleMessage.getTime())
                .setText(com.gtlm.app.comm.R.id.tv_star, circleMessage.getLikeNum() > 0 ? circleMessage.getLikeNum() + "" : "")
                .setText(R.id.tv_comment, circleMessage.getReplyNum() > 0 ? circleMessage.getReplyNum() + "" : "")
                .setVisible(R.id.v2,helper.getAdapterPosition()-getHeaderLayoutCount()!=0)
                .addOnClickListener(R.id.civ_portrait)
                .addOnClickListener(com.gtlm.app.comm.R.id.tv_name);
        // In read-only mode these views get no child click listener, so their taps never reach the
        // handler.
        if(!readOnly) {
            helper.addOnClickListener(R.id.img_delete)
                    .addOnClickListener(com.gtlm.app.comm.R.id.tv_star)
                    .addOnClickListener(R.id.tv_comment);
        }
        TextView tvStar=helper.getView(com.gtlm.app.comm.R.id.tv_star);
        // Enables the star again after a like tap disabled it; it is shown selected when
        // thumbState is 1.
        tvStar.setEnabled(true);
        tvStar.setSelected(circleMessage.getThumbState() == 1);
        ExpandableTextView expandableTextView = helper.getView(com.netease.nim.uikit.R.id.tv_content);
        expandableTextView.setText(TextUtils.isEmpty(circleMessage.getContent()) ? "" : circleMessage.getContent());
        // Shows the only-self marker when showType is 1.
        helper.setVisible(R.id.tv_only_self, circleMessage.getShowType()==1);
    }

    /**
     * Loads a video cover and resizes the view to the picture's aspect ratio. The Glide target is
     * kept in the view's tag so that a recycled view can cancel its previous load first.
     */
    private void loadImage(@NonNull ImageView imgCircleVideo, String url) {
        imgCircleVideo.setAdjustViewBounds(true);
        imgCircleVideo.setScaleType(ImageView.ScaleType.FIT_XY);
        // The default picture shows until the new bitmap arrives, so a recycled view does not keep
        // the old cover.
        imgCircleVideo.setImageResource(R.drawable.oldbg_avatar_default);
        if (imgCircleVideo.getTag() instanceof SimpleTarget) {
            // Clears the earlier request on this view, so a late result cannot overwrite the
            // current row's cover.
            Glide.with(mContext).clear((SimpleTarget<?>) imgCircleVideo.getTag());
        }
        SimpleTarget bitmapTarget=new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, Transition transition) {
                setBitmap((Bitmap) resource,transition);
            }
            public void setBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                int bitmapHeight = bitmap.getHeight();
                int bitmapWidth = bitmap.getWidth();
                ViewGroup.LayoutParams layoutParams = imgCircleVideo.getLayoutParams();
                // keep the shorter side at its minimum size and scale the other by aspect ratio
                if(bitmapHeight>bitmapWidth) {
                    layoutParams.width = imgCircleVideo.getMinimumWidth();
                    layoutParams.height=layoutParams.width*bitmapHeight/bitmapWidth;
                }
                else {
                    layoutParams.height = imgCircleVideo.getMinimumHeight();
                    layoutParams.width= layoutParams.height*bitmapWidth/bitmapHeight;
                }
                imgCircleVideo.setLayoutParams(layoutParams);
                imgCircleVideo.setImageBitmap(bitmap);
            }
        };
        // Kept in the tag so the next loadImage on this view can clear it.
        imgCircleVideo.setTag(bitmapTarget);
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .apply(ImageGridAdapter.defaultOptions())
                .into(bitmapTarget);
    }

    /**
     * Shows a small delete popup, 87x47 dp, under the delete icon with its right edge aligned to
     * the icon's right edge. Tapping it opens a confirmation dialog, and either button closes both
     * the dialog and the popup.
     */
    private void showDeletePopup(View v,CircleMessage circleMessage) {
        View popupView = View.inflate(mContext, R.layout.oldpop_circle_del, null);
        int width= (int) DisplayUtil.dp2px(mContext, 87);
        int height= (int) DisplayUtil.dp2px(mContext, 47);
        PopupWindow popupWindow=new PopupWindow(popupView,width,height,true);
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog baseDialog = new BaseDialog.Builder(mContext)
                        .setGravity(Gravity.CENTER)
                        .setContentLayout(R.layout.olddialog_circle_delete_tip)
                        .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_dialog_enter)
                        .setOnViewClickListener(new BaseDialog.BaseDialogClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                switch (view.getId()) {
                                    case R.id.tv_dialog_enter:
                                        dialog.dismiss();
                                        // The post is removed from the list only later, in
                                        // onDelete, when the presenter reports success.
                                        presenter.deleteCircle(circleMessage);
                                        popupWindow.dismiss();
                                        break;
                                    case R.id.tv_dialog_cancel:
                                        dialog.dismiss();
                                        popupWindow.dismiss();
                                        break;
                                }
                            }
                        }).build().setViewText(R.id.tv_dialog_tip, "确认删除当前动态?");
                baseDialog.show();
            }
        });
        // Gives the popup a transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(com.gtlm.app.comm.R.style.ShowUpAnimation_TR);
        // An x offset of anchor width minus popup width lines up the right edges; for a 40px icon
        // and a 120px popup the offset is -80.
        popupWindow.showAsDropDown(v,v.getWidth()-width,0);
    }

    /**
     * Builds "user-link:message" as HTML, parses it, then lets SpanUtils attach link handling to
     * the resulting text.
     */
    private static SpannableStringBuilder buildCommentText(TextView commentText,UserInfo fromUser, String replyMsg) {
        String html =  SpanUtils.buildUserLink(fromUser) +":" + encodeText(replyMsg);
        Spanned spannedText = Html.fromHtml(html);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(spannedText);
        SpanUtils.bindUrlSpans(commentText,spannableString,html);
        return spannableString;
    }

    private static SpannableStringBuilder buildReplyText(TextView commentText,UserInfo fromUser, UserInfo toUser, String replyMsg) {
        // Same as buildCommentText, but with the "回复" text and a second user link between the
        // sender and the message.
        String html =  SpanUtils.buildUserLink(fromUser) + "回复" + SpanUtils.buildUserLink(toUser) + ":" + encodeText(replyMsg);
        Spanned spannedText = Html.fromHtml(html);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(spannedText);
        SpanUtils.bindUrlSpans(commentText,spannableString,html);
        return spannableString;
    }

    /**
     * Joins one link per liker, separated by commas, after six leading non-breaking spaces. The
     * substring drops the final comma; two likers A and B give the spaces, then A's link, a comma
     * and B's link. An empty or null list gives empty text.
     */
    private static SpannableStringBuilder buildLikeText(TextView textView,List<CircleMessage.ThumbBean> thumbList) {
        String html = "";
        if (!ContextUtils.isEmpty(thumbList)) {
            StringBuilder stringBuilder=new StringBuilder("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
            for (CircleMessage.ThumbBean thumbBean : thumbList) {
                stringBuilder.append(formatThumbLink(thumbBean));
                stringBuilder.append(",");
            }
            html = stringBuilder.substring(0,stringBuilder.length()-1);
        }
        Spanned spannedText = Html.fromHtml(html);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(spannedText);
        SpanUtils.bindUrlSpans(textView,spannableString,html);
        return spannableString;
    }

    private static String formatThumbLink(CircleMessage.ThumbBean thumbBean) {
        return String.format("<a href=\"at://%s\">%s</a>", encodeText(thumbBean.getThumbUserId()), encodeText(thumbBean.getThumbUserName()));
    }

    private static String encodeText(String text) {
        // A null value becomes the literal text "null". Other text is HTML-escaped so that
        // characters like < and & cannot break the built markup.
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    /**
     * Called after a like succeeds; position is the post's data position. It updates the post,
     * rebinds it (which also enables the star again), and then either adds a likes row at
     * position+1 with the user as the first liker, or appends the user to the list an existing
     * likes row already shows.
     */
    @Override
    public void onPraise(int position, CircleMessage circleMessage) {
        circleMessage.setThumbState(1);
        circleMessage.setLikeNum(circleMessage.getLikeNum() + 1);
        int dataPosition = position + getHeaderLayoutCount();
        notifyItemChanged(dataPosition);
        int thumbPosition = position + 1;
        List<CircleMessage.ThumbBean> thumbList = circleMessage.getThumbsList();
        CircleMessage.ThumbBean thumbBean = new CircleMessage.ThumbBean(UserSessionManager.getInstance().getUserId(), UserSessionManager.getInstance().getUserName());
        if(ContextUtils.isEmpty(thumbList)) {
            thumbList=new ArrayList<>();
            thumbList.add(thumbBean);
            circleMessage.setThumbsList(thumbList);
            addData(thumbPosition, new MultiItemResult(4,thumbList));
            if(!ContextUtils.isEmpty(circleMessage.getReplyList())) {
                // The first comment moves down to position+2 and now follows a likes row, so it is
                // rebound to switch its background.
                notifyItemChanged(thumbPosition+1+ getHeaderLayoutCount());
            }
        } else {
            thumbList.add(thumbBean);
            // The likes row shares thumbList, so a rebind is enough to show the new name.
            notifyItemChanged(thumbPosition+ getHeaderLayoutCount());
            if(!ContextUtils.isEmpty(circleMessage.getReplyList())) {
                notifyItemChanged(thumbPosition+1+ getHeaderLayoutCount());
            }
        }
    }

    @Override
    public void onCancelPraise(int position,CircleMessage circleMessage) {
        ToastUtils.show(mContext,"点赞失败");
        notifyItemChanged(position+ getHeaderLayoutCount());
    }

    @Override
    public void onComment(int position, CircleMessage circleMessage, String content, String selfReplyId) {
        if(commentListener!=null) commentListener.commentSuc();
        circleMessage.setReplyNum(circleMessage.getReplyNum() + 1);
        int dataPosition = position + getHeaderLayoutCount();
        notifyItemChanged(dataPosition);
        List<CircleMessage.ReplyBean> replyList = circleMessage.getReplyList();
        CircleMessage.ReplyBean replyBean = new CircleMessage.ReplyBean(selfReplyId,
                circleMessage.getId()+"",
                UserSessionManager.getInstance().getUserId(), UserSessionManager.getInstance().getUserName(), content);
        int thumbPosition = position + 1;
        boolean hasThumb=ContextUtils.isEmpty(circleMessage.getThumbsList());
        if(ContextUtils.isEmpty(replyList)) {
            replyList=new ArrayList<>();
            replyList.add(replyBean);
            circleMessage.setReplyList(replyList);
            if(!hasThumb) {
                // The likes row is rebound so its divider appears now that a comment follows it.
                notifyItemChanged(thumbPosition+ getHeaderLayoutCount());
            }
            // The first comment goes directly after the post, or after its likes row.
            addData(thumbPosition+(hasThumb?0:1), replyBean);
        } else {
            replyList.add(replyBean);
            // After the append, the list size points to the row after the last comment. Example:
            // post at 3, likes at 4, comments at 5 and 6; the new size 3 gives 3+3+1 = 7.
            addData(position + replyList.size()+(hasThumb?0:1), replyBean);
        }
        ToastUtils.show(mContext, "评论成功");
    }

    @Override
    public void onHide(int position,CircleMessage circleMessage) {
        ToastUtils.show(mContext,"评论失败");
    }

    @Override
    public void onReplyComment(int position, CircleMessage circleMessage, String content, String replyUserId, String replyUserName, String selfReplyId) {
        if(commentListener!=null) commentListener.commentSuc();
        circleMessage.setReplyNum(circleMessage.getReplyNum() + 1);
        int dataPosition = position + getHeaderLayoutCount();
        notifyItemChanged(dataPosition);
        List<CircleMessage.ReplyBean> replyList = circleMessage.getReplyList();
        CircleMessage.ReplyBean replyBean = new CircleMessage.ReplyBean(selfReplyId,circleMessage.getId()+"", UserSessionManager.getInstance().getUserId(), UserSessionManager.getInstance().getUserName(),replyUserId,replyUserName, content);
        int thumbPosition = position + 1;
        boolean hasThumb=ContextUtils.isEmpty(circleMessage.getThumbsList());
        if(ContextUtils.isEmpty(replyList)) {
            replyList=new ArrayList<>();
            replyList.add(replyBean);
            circleMessage.setReplyList(replyList);
            addData(thumbPosition+(hasThumb?0:1), replyBean);
        } else {
            replyList.add(replyBean);
            addData(position + replyList.size()+(hasThumb?0:1), replyBean);
        }
        ToastUtils.show(mContext, "回复成功");
    }

    @Override
    public void onReport(int position,CircleMessage circleMessage) {
        ToastUtils.show(mContext,"回复失败");
    }

    @Override
    public void onDeleteReply(CircleMessage circleMessage, CircleMessage.ReplyBean replyBean) {
        circleMessage.setReplyNum(circleMessage.getReplyNum()-1);
        circleMessage.getReplyList().remove(replyBean);
        // Finds the row through the list's indexOf, which matches the same object the post's list
        // held.
        int position = getData().indexOf(replyBean);
        if(position>=0) {
            remove(position);
            // The rows around the removed one take their style from their neighbours.
            if(position<getData().size()) notifyItemChanged(position+getHeaderLayoutCount());
            if(position>0) notifyItemChanged(position-1+getHeaderLayoutCount());
        }
        position=getData().indexOf(circleMessage);
        if(position>=0) notifyItemChanged(position+getHeaderLayoutCount());
        ToastUtils.show(mContext, "删除评论成功");
    }

    @Override
    public void onReplyTo(CircleMessage circleMessage, CircleMessage.ReplyBean replyBean) {
        ToastUtils.show(mContext,"删除回复失败");
    }

    @Override
    public void onDelete(CircleMessage circleMessage) {
        int position = getData().indexOf(circleMessage);
        if(position>=0) {
            int dataLength = getData().size();
            List<Object> removeObjects=new ArrayList<>();
            // remove the message together with its likes and comment rows
            for (int i = position; i < dataLength; i++) {
                Object item = getData().get(i);
                if(i>position && item instanceof CircleMessage) break;
                removeObjects.add(item);
            }
            // The range is reported by hand because the backing list is changed directly.
            getData().removeAll(removeObjects);
            notifyItemRangeRemoved(position+getHeaderLayoutCount(),removeObjects.size());
        }
        // The host is told only when no rows remain after the removal.
        if(ContextUtils.isEmpty(getData()) && commentListener!=null)
            commentListener.emptyCircle();
        ToastUtils.show(mContext, "删除动态成功");
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Implemented by the host screen. It shows the input with a hint ("评论" or "回复" plus a name),
     * hears of a successful comment or reply, and hears when the last row is removed.
     */
    public interface CommentListener {
        void showCommentInput(View v, String hint);
        void commentSuc();
        void emptyCircle();
    }
}
