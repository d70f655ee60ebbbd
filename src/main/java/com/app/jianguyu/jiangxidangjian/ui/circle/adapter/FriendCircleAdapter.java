/*
 * Shows a social feed where each post is flattened into several rows: a post row, then optionally
 * a like row, comment rows and a view-all row. Bound rows take their corners, padding and triangle
 * from the rows beside them, so they form one box under a post. Taps become navigation, popups or
 * dialogs. Like, comment and delete requests go to the presenter, which calls this adapter back
 * through the view contract. Those callbacks edit the post objects and the row list, then refresh
 * only the rows whose look changed.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle.adapter;

import android.content.Intent;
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
import com.app.jianguyu.jiangxidangjian.bean.cricle.CircleMessage;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjian.bean.user.UserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.ad.LinkRouter;
import com.app.jianguyu.jiangxidangjian.photo.adapter.PhotoAdapter;
import com.app.jianguyu.jiangxidangjian.photo.adapter.PhotoDisplayHelper;
import com.app.jianguyu.jiangxidangjian.pick.utils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.ui.circle.VideoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.ui.circle.contract.CircleContract;
import com.app.jianguyu.jiangxidangjian.ui.circle.presenter.CirclePresenter;
import com.app.jianguyu.jiangxidangjian.util.DimenUtil;
import com.app.jianguyu.jiangxidangjian.util.TimeFormatUtil;
import com.app.jianguyu.jiangxidangjian.util.text.SpanUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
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
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.ViewAnimUtils;
import com.evverio.component.view.ExpandableTextView;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.photo.PhotoContents;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundFrameLayout;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Several handlers find a post's rows by walking from a row until the next CircleMessage, so a
 * post's like, comment and view-all rows must directly follow it, in that order.
 */
public class FriendCircleAdapter extends BaseMultiItemQuickAdapter implements CircleContract.CircleMessageView {
    /**
     * Receives every like, comment and delete request, and is bound to this adapter as its view in
     * the constructor, so its results come back here.
     */
    private CirclePresenter presenter;
    /**
     * When true, all likers are listed, new comments are always inserted as rows, and taps on post
     * rows or the like row do not open the detail page.
     */
    private boolean showAllLikes;
    /**
     * Every row object is a MultiItemEntity, so the library's untyped bind call is cast and routed
     * through bindItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemEntity) item);
    }

    /**
     * Implemented by the hosting screen: opens the text input with a hint, hears when a comment or
     * reply succeeded, and hears when deleting a post leaves the list empty.
     */
    public interface CommentCallback {
        void showCommentInput(View view, String commentHint);
        void commentSuc();
        void emptyCircle();
    }

    /**
     * May stay null; every use checks it first.
     */
    private CommentCallback commentCallback;

    /**
     * Default mode: delete and more buttons are live and the long lists are cut short.
     */
    public FriendCircleAdapter(CirclePresenter presenter) {
        this(presenter, false,false);
    }
    /**
     * When true, bindHeader registers no child click for the delete and more buttons, so those
     * taps never reach onItemChildClick.
     */
    private boolean readOnly;
    public FriendCircleAdapter(CirclePresenter presenter,boolean readOnly,boolean showAllLikes) {
        // The list starts empty and is filled later through the base adapter's data methods.
        super(new ArrayList<>(1));
        this.readOnly = readOnly;
        this.showAllLikes = showAllLikes;
        this.presenter = presenter;
        // Must run before any request, because the presenter reports back through this adapter.
        this.presenter.setView(this);
        // 0 图片 1 文字 2 视频 3 链接 4 点赞 5 评论 6 查看全部评论
        addItemType(0, R.layout.item_circle_image);
        addItemType(1, R.layout.item_circle_text);
        addItemType(2, R.layout.item_circle_video);
        addItemType(3, R.layout.item_circle_link);
        addItemType(4, R.layout.item_circle_like);
        addItemType(5, R.layout.item_circle_comment);
        // Types 5 and 6 share the comment layout; bindItem styles the view-all row itself and
        // never binds it as a comment.
        addItemType(6, R.layout.item_circle_comment);
        // The lambdas pass the constructor argument, which always equals the field of the same
        // name.
        setOnItemClickListener((adapter, view, i) -> onItemClick(showAllLikes,adapter, view, i));
        setOnItemChildClickListener((adapter, view, i) -> onItemChildClick(showAllLikes,adapter, view, i));
    }

    /**
     * The index is used with getItem as an index into the data list; getItem returns null outside
     * the list, which ends the handler.
     */
    private void onItemClick(boolean showAllLikes,BaseQuickAdapter adapter, View view, int i) {
        MultiItemEntity item = getItem(i);
        if (item == null) return;
        switch (item.getItemType()) {
            case 0:
            case 2:
            case 1:
            case 3:
                // In showAllLikes mode a tap on the post body does nothing, because that mode is
                // the detail page itself.
                if(showAllLikes){
                    return;
                }
                CircleMessage article = (CircleMessage) item;
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/circleDetail")
                        .withString("circleId", article.getId())
                        .navigation();
                break;
            // The view-all row wraps its post in a MultiItemResult, so the post id comes from its
            // data. It opens the detail page even when showAllLikes is set.
            case 6:
                MultiItemResult multiItemResult = (MultiItemResult) item;
                CircleMessage article2 = (CircleMessage) multiItemResult.getData();
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/circleDetail")
                        .withString("circleId", article2.getId())
                        .navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the id of the tapped child view. Each id is registered in bindItem or
     * bindHeader only on rows whose object has the type cast here.
     */
    private void onItemChildClick(boolean showAllLikes,BaseQuickAdapter adapter, View view, int i) {
        MultiItemEntity item = getItem(i);
        if (item == null) return;
        switch (view.getId()) {
            // Only registered on post rows when not readOnly, so the item is always a
            // CircleMessage here.
            case R.id.img_more:
                showMorePopup(view, i, (CircleMessage) item);
                break;
            case R.id.tv_comment:
                // A view tagged "clickTag" swallows exactly one tap and clears the tag, so that
                // tap opens no reply input.
                if (view.getTag() != null) {
                    if("clickTag".equals(view.getTag().toString())){
                        view.setTag(null);
                        return;
                    }
                }
                // Walks back from the tapped comment to its post. For rows [post A, like, c1, c2],
                // a tap on c2 at index 3 checks 3, 2, 1 and stops at 0 with A. After the loop, i
                // holds the post's index.
                if (item instanceof CircleMessage.ReplyBean) {
                    CircleMessage.ReplyBean replyBean = (CircleMessage.ReplyBean) item;
                    CircleMessage delComment = null;
                    while (i >= 0) {
                        MultiItemEntity entity = getItem(i);
                        if (entity instanceof CircleMessage) {
                            delComment = (CircleMessage) entity;
                            break;
                        }
                        i--;
                    }
                    if (delComment == null) {
                        return;
                    }
                    // Tapping one's own comment offers deletion instead of a reply.
                    if (UserSession.getInstance().getUserId().equals(replyBean.getCommentUserId())) {
                        showReplyMenu(delComment, replyBean);
                        return;
                    }
                    // i now points at the post row, so the presenter later hands onReplySent the
                    // post's index, not the comment's.
                    presenter.setReplyParams(i, delComment, replyBean.getCommentUserId(), replyBean.getCommentUserName(), replyBean.getCommentId());
                    if (commentCallback != null) {
                        commentCallback.showCommentInput(view, "回复" + replyBean.getCommentUserName());
                    }
                }
                break;
            // Only link rows register this id, so the cast holds.
            case R.id.rll_content:
                CircleMessage circleMessage = (CircleMessage)item;
                openShareLink(circleMessage,view);
                break;
            // Walks back from the like row to its post in the same way as for comments, but in
            // showAllLikes mode the tap stops there.
            case R.id.tv_like_name:
                CircleMessage likeComment = null;
                while (i >= 0) {
                    MultiItemEntity entity = getItem(i);
                    if (entity instanceof CircleMessage) {
                        likeComment = (CircleMessage) entity;
                        break;
                    }
                    i--;
                }
                if(showAllLikes){
                    return;
                }else{
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/circleDetail")
                            .withString("circleId", likeComment.getId())
                            .navigation();
                }

                break;
            // Plays a short pulse at 0.8 scale on the button before the confirm dialog appears.
            case R.id.tv_delete:
                CircleMessage circle = (CircleMessage) item;
                ViewAnimUtils.animateScalePulse(view, 0.8f);
                confirmDelete(circle);
                break;
            // Both the portrait and the name open the author's page; the flags clear activities
            // above an existing copy of that page.
            case R.id.civ_portrait:
            case R.id.tv_name:
                CircleMessage circle2 = (CircleMessage) item;
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/personalCenter")
                        .withString("userId",circle2.getUserId())
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation();
                break;
            // Passes the tapped cover view, the video key and the cover key to the video viewer.
            case R.id.img_circle_video:
                CircleMessage video = (CircleMessage) item;
                VideoBrowseActivity.startActivity(ContextUtils.getActivity(mContext), view,
                        video.getVideoKey(), video.getVideoHeadKey());
                break;
            default:
                break;
        }
    }

    /**
     * URLs containing "dangjian" are parsed as in-app links and routed by host; anything else goes
     * to LinkRouter. A host other than news, video or study does nothing.
     */
    private void openShareLink(CircleMessage circleMessage,View view) {
        String schema = circleMessage.getShareTargetUrl();
        if (schema.contains("dangjian")) {
            Uri uri = Uri.parse(schema);
            // news links read the channelid and contentid query values and also send them inside a
            // BpRsNews carrying the share title and picture.
            if(uri.getHost().equals("news")){
                String channelId = uri.getQueryParameter("channelid");
                String contentId = uri.getQueryParameter("contentid");
                BpRsNews bpRsNews = new BpRsNews();
                bpRsNews.setCatalogId(channelId);
                bpRsNews.setContentId(contentId);
                bpRsNews.setTitle(circleMessage.getShareTitle());
                bpRsNews.setUrl(circleMessage.getSharePicUrl());
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/newsWeb")
                        .withString("title", circleMessage.getShareTitle())
                        .withString("channelId", channelId)
                        .withString("contentId", contentId)
                        .withParcelable("rsNews",bpRsNews)
                        .navigation();
            } else if(uri.getHost().equals("video")){
                // The video key is the raw query minus its first four characters; a query of
                // "abcdXYZ" yields "XYZ".
                String key = uri.getQuery().substring(4);
                VideoBrowseActivity.startActivity(ContextUtils.getActivity(mContext), view.findViewById(R.id.img_link),
                        key, circleMessage.getSharePicUrl());
            } else if(uri.getHost().equals("study")){
                String contentId = uri.getQueryParameter("contentid");
                LearningListBean learn = new LearningListBean();
                learn.setId(contentId);
                learn.setTitle(circleMessage.getShareTitle());
                // A picture file entry is attached only when the share has a picture URL, so the
                // learning page receives either one image or no file list.
                if(!TextUtils.isEmpty(circleMessage.getSharePicUrl())){
                    learn.setSysFileVo(new ArrayList<>());
                    LearningListBean.SysFilesVoBean imgFile = new LearningListBean.SysFilesVoBean();
                    imgFile.setPath(circleMessage.getSharePicUrl());
                    imgFile.setType(151401);
                    learn.getSysFileVo().add(imgFile);
                }
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/learningEducationWeb")
                        .withString("title", circleMessage.getShareTitle())
                        .withParcelable("learn",learn)
                        .withString("contentId", learn.getId())
                        .navigation();
            }
        } else {
            LinkRouter.openLink(schema);
        }
    }

    /**
     * Reuses the picture-picker bottom sheet: the picture option is relabelled "删除", and the video
     * option and the v1 view are hidden, leaving delete and cancel.
     */
    private void showReplyMenu(CircleMessage delComment, CircleMessage.ReplyBean replyBean) {
        BaseDialog chooseDialog = new BaseDialog.Builder(mContext)
                .clearPadding()
                .setGravity(Gravity.BOTTOM)
                .setContentLayout(R.layout.dialog_select_pic)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_select_pic)
                .setOnViewClickListener((dialog, v) -> onReplyMenuClick(delComment, replyBean, dialog, v))
                .build()
                .setViewText(R.id.tv_select_pic, "删除");

        // These views come from the reused layout and must exist in it, or findViewById returns
        // null here.
        chooseDialog.findViewById(R.id.tv_select_video).setVisibility(View.GONE);
        chooseDialog.findViewById(R.id.v1).setVisibility(View.GONE);
        chooseDialog.show();
    }

    /**
     * Both listed buttons land here; only the relabelled one deletes, and any tap closes the
     * dialog.
     */
    private void onReplyMenuClick(CircleMessage delComment, CircleMessage.ReplyBean replyBean, BaseDialog dialog, View v) {
        if (v.getId() == R.id.tv_select_pic) {
            presenter.deleteComment(delComment, replyBean);
        }
        dialog.dismiss();
    }

    /**
     * Post rows (0 to 3) all share the header binding and add their own media. Rows 4 to 6 style
     * themselves by looking at the rows before and after them.
     */
    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                CircleMessage imageItem = (CircleMessage) item;
                bindHeader(imageItem, helper);
                PhotoContents pcPhotos = helper.getView(R.id.pc_container);
                PhotoDisplayHelper.show(mContext, pcPhotos, imageItem.getPicUrlList(), 9);
                break;
            case 1:
                CircleMessage textItem = (CircleMessage) item;
                bindHeader(textItem, helper);
                break;
            case 3:
                CircleMessage linkItem = (CircleMessage) item;
                bindHeader(linkItem, helper);
                ImageView imgLink = helper.getView(R.id.img_link);
                // The link icon shows while loading and also when the share picture fails or is
                // missing.
                Glide.with(mContext).load(linkItem.getSharePicUrl())
                        .apply(new RequestOptions()
                        .error(R.drawable.ic_circle_link)
                        .placeholder(R.drawable.ic_circle_link)
                        .centerCrop())
                        .into(imgLink);
                // Only link rows register rll_content, which is what routes a tap to
                // openShareLink.
                helper.setText(R.id.tv_link_content, linkItem.getShareTitle())
                        .addOnClickListener(R.id.rll_content)
                ;
                break;
            case 2:
                CircleMessage videoItem = (CircleMessage) item;
                bindHeader(videoItem, helper);
                ImageView imgVideo = helper.getView(R.id.img_circle_video);
                helper.addOnClickListener(R.id.img_circle_video);
                // The cover is sized from the bitmap's own aspect ratio by loadFitImage, not by
                // the layout.
                loadFitImage(imgVideo, videoItem.getVideoHeadKey());
                break;
            case 4:
                MultiItemResult multiItemResult = (MultiItemResult) item;
                // The like row's data is the post's list of likers.
                List<CircleMessage.ThumbBean> thumbBeanList = (List<CircleMessage.ThumbBean>) multiItemResult.getData();
                TextView textView = helper.getView(R.id.tv_like_name);
                helper.setText(R.id.tv_like_name, buildLikesSpan(textView, thumbBeanList))
                        .addOnClickListener(R.id.tv_like_name);
                textView.setHighlightColor(textView.getResources().getColor(R.color.highlight_text_color));
                RoundFrameLayout fl_content = helper.getView(R.id.fl_content);
                // getAdapterPosition counts header views, so subtracting the header count gives
                // the data index; plus one is the next row, and getItem gives null past the end.
                MultiItemEntity nextItemLike = getItem(helper.getAdapterPosition() + 1 - getHeaderLayoutCount());
                int radius = DensityUtils.dp2px(mContext, 2);
                // If a comment follows, the like box's bottom corners go square so it joins the
                // comment box; otherwise it closes with 2 dp corners.
                if(nextItemLike!=null&&nextItemLike.getItemType()==5){
                    fl_content.getDelegate().setCornerRadiusBottomLeft(0);
                    fl_content.getDelegate().setCornerRadiusBottomRight(0);
                } else {
                    fl_content.getDelegate().setCornerRadiusBottomLeft(radius);
                    fl_content.getDelegate().setCornerRadiusBottomRight(radius);
                }
                break;
            case 5:
                int radius2 = DensityUtils.dp2px(mContext, 2);
                CircleMessage.ReplyBean replyBean = (CircleMessage.ReplyBean) item;
                RoundTextView tvComment = helper.getView(R.id.tv_comment);
                // The previous row decides whether this comment opens the box or continues one.
                MultiItemEntity preItem = getItem(helper.getAdapterPosition() - 1 - getHeaderLayoutCount());
                int left = tvComment.getPaddingLeft();
                int top = DensityUtils.dp2px(mContext, 5);
                int right = tvComment.getPaddingRight();
                int bottom = tvComment.getPaddingBottom();
                // After a like row or another comment the top corners are square and the pointer
                // triangle is hidden. A first row under the post gets rounded corners, the
                // triangle and double top padding.
                if(preItem!=null&&(preItem.getItemType() == 4||preItem.getItemType() == 5)){
                    tvComment.getDelegate().setCornerRadiusTopLeft(0);
                    tvComment.getDelegate().setCornerRadiusTopRight(0);
                    helper.setGone(R.id.img_triangle,false);
                } else {
                    tvComment.getDelegate().setCornerRadiusTopLeft(radius2);
                    tvComment.getDelegate().setCornerRadiusTopRight(radius2);
                    // The value is halved when applied, so a first comment gets 5 dp of top
                    // padding and later comments about 2.5 dp. At a density of 2, that is 20 / 2 =
                    // 10 px against 10 / 2 = 5 px.
                    top = top*2;
                    helper.setGone(R.id.img_triangle,true);
                }
                // Another comment or the view-all row below keeps the bottom square; the last row
                // of the box rounds it.
                MultiItemEntity nextItemComment = getItem(helper.getAdapterPosition() + 1 - getHeaderLayoutCount());
                if(nextItemComment!=null&&(nextItemComment.getItemType() == 5||nextItemComment.getItemType() == 6)){
                    tvComment.getDelegate().setCornerRadiusBottomLeft(0);
                    tvComment.getDelegate().setCornerRadiusBottomRight(0);
                } else {
                    tvComment.getDelegate().setCornerRadiusBottomLeft(radius2);
                    tvComment.getDelegate().setCornerRadiusBottomRight(radius2);
                }
                // Left, right and bottom padding are read back from the view, so only the top
                // changes on each bind.
                tvComment.setPadding(left,top/2,right,bottom);
                UserInfo currentUser = new UserInfo();
                currentUser.setUserId(replyBean.getCommentUserId());
                currentUser.setUserName(replyBean.getCommentUserName());
                // A reply form ("A回复B: text") is used only when both parent id and parent name are
                // present; otherwise it is a plain comment.
                if (!TextUtils.isEmpty(replyBean.getParentUserId()) && !TextUtils.isEmpty(replyBean.getParentUserName())) {
                    UserInfo parentUser = new UserInfo();
                    parentUser.setUserId(replyBean.getParentUserId());
                    parentUser.setUserName(replyBean.getParentUserName());

                    tvComment.setText(buildReplySpan(tvComment, currentUser, parentUser, replyBean.getContent()));
                } else {
                    tvComment.setText(buildCommentSpan(tvComment, currentUser, replyBean.getContent()));
                }
                // Registering tv_comment here is what lets onItemChildClick open the reply or
                // delete flow.
                helper.addOnClickListener(R.id.tv_comment);
                tvComment.setHighlightColor(tvComment.getResources().getColor(R.color.highlight_text_color));
                break;
            case 6:
                // The view-all row is always the last row of the box: square top, rounded bottom,
                // no triangle.
                multiItemResult = (MultiItemResult) item;
                helper.setGone(R.id.img_triangle,false);
                radius = DensityUtils.dp2px(mContext, 2);
                tvComment = helper.getView(R.id.tv_comment);
                left = tvComment.getPaddingLeft();
                top = DensityUtils.dp2px(mContext, 5);
                right = tvComment.getPaddingRight();
                bottom = tvComment.getPaddingBottom();
                tvComment.getDelegate().setCornerRadiusTopLeft(0);
                tvComment.getDelegate().setCornerRadiusTopRight(0);
                tvComment.getDelegate().setCornerRadiusBottomLeft(radius);
                tvComment.getDelegate().setCornerRadiusBottomRight(radius);
                tvComment.setPadding(left,top/2,right,bottom);
                // The count comes from the post's reply total, not from how many comments are
                // shown.
                helper.setText(R.id.tv_comment, String.format(Locale.getDefault(),"查看全部%1$d条评论>",((CircleMessage)multiItemResult.getData()).getReplyNum()))
                        .setTextColor(R.id.tv_comment,mContext.getResources().getColor(R.color.bp_color_5b8ef2));
                break;
            default:
                break;
        }
    }

    /**
     * Fills the author, unit, time, location, text and flags of any post row and registers its
     * click targets.
     */
    private void bindHeader(CircleMessage circleMessage, BaseViewHolder helper) {
        CircleImageView iconPortrait = helper.getView(R.id.civ_portrait);
        iconPortrait.setUserInfo(circleMessage.getIconPath(), circleMessage.getUserName(),
                circleMessage.getUserSex() == 100351);
        helper.setText(R.id.tv_name, circleMessage.getUserName())
                .setText(R.id.tv_user_position, circleMessage.getUnitName())
                .setVisible(R.id.tv_delete, UserSession.getInstance().getUserId()
                        .equals(circleMessage.getUserId()))
                .setGone(R.id.tv_content, !TextUtils.isEmpty(circleMessage.getContent()))
                .setGone(R.id.tv_location, !TextUtils.isEmpty(circleMessage.getLocalAddress()))
                .setText(R.id.tv_location, TextUtils.isEmpty(circleMessage.getLocalAddress())
                        ? "" : circleMessage.getLocalAddress())
                .setText(R.id.tv_time, TextUtils.isEmpty(circleMessage.getPublishTime()) ? "刚刚" : TimeFormatUtil.formatRelative(DateFormatter.parse(circleMessage.getPublishTime(),"yyyy-MM-dd HH:mm:ss"),false,true))
                .setVisible(R.id.v2, helper.getAdapterPosition() - getHeaderLayoutCount() != 0)
                .addOnClickListener(R.id.civ_portrait)
                .addOnClickListener(R.id.tv_name);
                // Delete and more stay visible in readOnly mode but register no click, so taps on
                // them are not routed.
                if(!readOnly){
                    helper.addOnClickListener(R.id.tv_delete)
                            .addOnClickListener(R.id.img_more);
                }
        ExpandableTextView tvContent = helper.getView(R.id.tv_content);
        // A null content becomes an empty string so recycled views lose old text.
        tvContent.setText(TextUtils.isEmpty(circleMessage.getContent()) ? "" : circleMessage.getContent());
        // tv_only_self is shown only for showType 1.
        helper.setVisible(R.id.tv_only_self ,circleMessage.getShowType() == 1);
    }

    /**
     * The image view is recycled, so any earlier pending load kept in its tag is cleared first;
     * otherwise a late bitmap could land on the wrong row.
     */
    private void loadFitImage(@NonNull ImageView imageView, String url) {
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        imageView.setImageResource(R.drawable.bg_avatar_default);
        if (imageView.getTag() instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) imageView.getTag());
        }
        // Sizes the view from the bitmap. A tall image gets the view's minimum width and a
        // proportional height, for example min width 300 and 720x1280 gives 300*1280/720 = 533.
        // Otherwise it gets the minimum height and a proportional width, for example 200 and
        // 1920x1080 gives 355.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                showBitmap(resource, transition);
            }

            public void showBitmap(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                if (height > width) {
                    params.width = imageView.getMinimumWidth();
                    // Integer division drops the fraction of a pixel.
                    params.height = (params.width * height) / width;
                } else {
                    params.height = imageView.getMinimumHeight();
                    params.width = (params.height * width) / height;
                }
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(bitmap);
            }
        };
        // The tag keeps the target so the next bind of this view can cancel it.
        imageView.setTag(target);
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .apply(PhotoAdapter.defaultOptions())
                .into(target);
    }

    /**
     * Opens a like/comment popup to the left of the more button. It is shifted by its own width
     * plus 12 dp to the left, and up by 18 dp plus half the button's height, so it lines up with
     * the button.
     */
    private void showMorePopup(final View view, int position, CircleMessage item) {
        PopupWindow mMenuWindow;
        View commentView = View.inflate(mContext, R.layout.pop_circle_star_comment, null);
        // "取消赞" is longer than "赞", so a liked post gets the wider 192 dp popup.
        int width = DimenUtil.toPx(mContext, item.getLikeState() == 1 ? 192 : 162);
        int height = DimenUtil.toPx(mContext, 35);
        TextView tvLike = commentView.findViewById(R.id.tv_star);
        tvLike.setText(item.getLikeState() == 1 ? "取消赞" : "赞");
        // Passing true makes the popup focusable, so a tap outside closes it.
        mMenuWindow = new PopupWindow(commentView, width, height, true);
        commentView.findViewById(R.id.tv_star).setOnClickListener(v -> onLikeMenuClick(item, position, mMenuWindow, v));
        commentView.findViewById(R.id.tv_comment).setOnClickListener(v -> onCommentMenuClick(position, item, view, mMenuWindow, v));

        // A background drawable, here transparent, is set along with the focusable popup so
        // outside taps dismiss it.
        mMenuWindow.setBackgroundDrawable(new ColorDrawable(0));
        mMenuWindow.setAnimationStyle(R.style.ShowUpAnimation_R);
        // 显示PopupWindow
        mMenuWindow.showAsDropDown(view, -width - DensityUtils.dp2px(mContext, 12), -DensityUtils.dp2px(mContext, 18) - view.getHeight() / 2);
    }

    /**
     * Asks the presenter for whichever change flips likeState; the result arrives later in the
     * like or unlike callbacks.
     */
    private void onLikeMenuClick(CircleMessage item, int position, PopupWindow mMenuWindow, View view) {
        if (item.getLikeState() == 1) {
            presenter.cancelLikeCircle(position, item);
        } else {
            presenter.likeCircle(position, item);
        }

        mMenuWindow.dismiss();
    }

    /**
     * Stores the post as the comment target before showing the input, so what is sent later is
     * tied to this post and position.
     */
    private void onCommentMenuClick(int position, CircleMessage item, View view, PopupWindow mMenuWindow, View view1) {
        presenter.setCommentParams(position, item);
        if (commentCallback != null) {
            commentCallback.showCommentInput(view, "评论");
        }
        mMenuWindow.dismiss();
    }

    /**
     * Deletion runs only after the user confirms with the right-hand "删除" button.
     */
    private void confirmDelete(CircleMessage item) {
        new BPCenterDialog.Builder(mContext, 0, "确认删除当前动态?")
                .setRightText("删除")
                .setRightListener((dialog, v) -> onDeleteConfirm(item, dialog, v))
                .build()
                .show();

    }

    /**
     * The dialog closes before the request, so a slow request leaves no dialog open.
     */
    private void onDeleteConfirm(CircleMessage item, BaseDialog dialog, View v) {
        dialog.dismiss();
        presenter.deleteCircle(item);
    }

    /**
     * 评论信息
     */
    private static SpannableStringBuilder buildCommentSpan(TextView textView, UserInfo upUserInfo, String source) {
        // The content is HTML-escaped before parsing so its own markup shows as text; only the
        // user link becomes a span. A null content shows as "null".
        String completeHtml = SpanUtils.buildUserLink(upUserInfo) + ": " + TextUtils.htmlEncode(String.valueOf(source));
        Spanned spanned = Html.fromHtml(completeHtml);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        SpanUtils.bindUrlSpans(textView, ssb, completeHtml);
        return ssb;
    }

    /**
     * 回复信息
     */
    private static SpannableStringBuilder buildReplySpan(TextView textView, UserInfo upUserInfo, UserInfo reUserInfo, String source) {
        // The same as buildCommentSpan, with a second user link after "回复" for the person being
        // answered.
        String completeHtml = SpanUtils.buildUserLink(upUserInfo) + "回复" + SpanUtils.buildUserLink(reUserInfo) + ": " + TextUtils.htmlEncode(String.valueOf(source));
        Spanned spanned = Html.fromHtml(completeHtml);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        SpanUtils.bindUrlSpans(textView, ssb, completeHtml);
        return ssb;
    }

    /**
     * Builds the likers line as up to three comma-joined user links, or all of them in
     * showAllLikes mode. With five likes outside that mode, it shows three names followed by
     * "等5人点赞".
     */
    private SpannableStringBuilder buildLikesSpan(TextView text, List<CircleMessage.ThumbBean> likes) {
        // Six non-breaking spaces start the line with blank space before the first name.
        String prefix = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
        String completeHtml = "";
        if (!ContextUtils.isEmpty(likes)) {
            List<CircleMessage.ThumbBean> subItem;
            if (likes.size() > 3&&!showAllLikes) {
                subItem = likes.subList(0, 3);
            } else {
                subItem = likes;
            }
            StringBuilder likeBuilder = new StringBuilder(prefix);
            for (CircleMessage.ThumbBean thumb : subItem) {
                likeBuilder.append(thumbLinkHtml(thumb));
                likeBuilder.append("，");
            }
            // Drops the trailing full-width comma, which is one character.
            completeHtml = likeBuilder.substring(0, likeBuilder.length() - 1);
            if (likes.size() > 3&&!showAllLikes) {
                completeHtml += String.format(Locale.getDefault(),"等%1$d人点赞", likes.size());
            }
        }
        // An empty or null list leaves the HTML empty, so the row shows only its blank prefix-free
        // text.
        Spanned spanned = Html.fromHtml(completeHtml);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        SpanUtils.bindUrlSpans(text, ssb, completeHtml);
        return ssb;
    }

    private static String thumbLinkHtml(CircleMessage.ThumbBean thumb) {
        return String.format("<a href=\"at://%s\">%s</a>",
                TextUtils.htmlEncode(String.valueOf(thumb.getUserId())),
                TextUtils.htmlEncode(String.valueOf(thumb.getUserName())));
    }


    @Override
    public void onLikeClick(int position, CircleMessage circle) {
        // Called after a like succeeds; position is the post's data index.
        circle.setLikeState(1);
        circle.setLikeNum(circle.getLikeNum() + 1);
        // Adapter notifications add the header count, while addData and remove take a data index
        // and apply the header offset themselves.
        notifyItemChanged(position + getHeaderLayoutCount());
        List<CircleMessage.ThumbBean> thumbs = circle.getLikeList();
        CircleMessage.ThumbBean thumbBean = new CircleMessage.ThumbBean(UserSession.getInstance().getUserId(), UserSession.getInstance().getName());
        if (ContextUtils.isEmpty(thumbs)) {
            List<CircleMessage.ThumbBean> thumbBeanList = new ArrayList<>();
            thumbBeanList.add(thumbBean);
            circle.setLikeList(thumbBeanList);
            // The first like inserts a new like row directly under the post.
            addData(position + 1, new MultiItemResult(4, thumbBeanList));
            if (!ContextUtils.isEmpty(circle.getReplyList())) {
                // The first comment now sits below a like row, so it is rebound and loses its
                // triangle and top corners.
                notifyItemChanged(position + 2 + getHeaderLayoutCount());
            }
        } else {
            // The like row already exists at position + 1 and is rebound to show the new name.
            thumbs.add(thumbBean);
            notifyItemChanged(position + 1 + getHeaderLayoutCount());
            if (!ContextUtils.isEmpty(circle.getReplyList())) {
                notifyItemChanged(position + 2 + getHeaderLayoutCount());
            }
        }
    }

    /**
     * Shows a like-failure toast and rebinds the post row.
     */
    @Override
    public void onShareClick(int position, CircleMessage circle) {
        ToastUtils.showToast(mContext, "点赞失败");
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /**
     * Called after an unlike succeeds: it clears likeState, lowers the count, and drops the
     * current user's entries from the likers list.
     */
    @Override
    public void onCollectClick(int position, CircleMessage circle) {
        circle.setLikeState(0);
        circle.setLikeNum(circle.getLikeNum() - 1);
        List<CircleMessage.ThumbBean> thumbs = circle.getLikeList();
        if (!ContextUtils.isEmpty(thumbs)) {
            for (Iterator<CircleMessage.ThumbBean> iterator = thumbs.iterator(); iterator.hasNext(); ) {
                CircleMessage.ThumbBean thumb = iterator.next();
                // All entries with the current user's id are removed, not just the first.
                if (UserSession.getInstance().getUserId().equals(thumb.getUserId())) {
                    iterator.remove();
                }
            }

            // The like row stays while anyone still likes the post; otherwise the row at position
            // + 1 is removed.
            if (thumbs.size() > 0) {
                notifyItemChanged(position + 1 + getHeaderLayoutCount());
            } else {
                remove(position + 1);
            }
        }
    }

    /**
     * Shows an unlike-failure toast and rebinds the post row.
     */
    @Override
    public void onReportClick(int position, CircleMessage circle) {
        ToastUtils.showToast(mContext, "取消点赞失败");
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /**
     * Called after a new top-level comment is saved. It updates the count and the post row, then
     * adds the comment to the list or the rows.
     */
    @Override
    public void onCommentSent(int position, CircleMessage article, String content, String replyId) {
        if (commentCallback != null) {
            commentCallback.commentSuc();
        }
        article.setReplyNum(article.getReplyNum() + 1);
        notifyItemChanged(position + getHeaderLayoutCount());
        List<CircleMessage.ReplyBean> replyBeans = article.getReplyList();
        CircleMessage.ReplyBean replyBean = new CircleMessage.ReplyBean(
                replyId,
                article.getId() + "",
                UserSession.getInstance().getUserId(),
                UserSession.getInstance().getName(),
                content);
        // Whether a like row sits under the post shifts every comment row index by one.
        boolean hasLike = true;
        if (ContextUtils.isEmpty(article.getLikeList())) {
            hasLike = false;
        }
        if (ContextUtils.isEmpty(replyBeans)) {
            List<CircleMessage.ReplyBean> replyBeanList = new ArrayList<>();
            replyBeanList.add(replyBean);
            article.setReplyList(replyBeanList);
            // The like row gains a comment below it, so it is rebound to square its bottom
            // corners.
            if(hasLike){
                notifyItemChanged(position + 1 + getHeaderLayoutCount());
            }
            // The first comment goes right after the post, or after its like row. For a post at 4
            // with likes, it goes to 6.
            addData(position + 1 + (hasLike?1:0), replyBean);
        } else {
            // With more than two comments outside showAllLikes mode, the comment is only added to
            // the list. The row three after the post, plus one for a like row, is rebound instead
            // of a row being inserted.
            if(!showAllLikes&&replyBeans.size()>2){
                replyBeans.add(replyBean);
                notifyItemChanged(position + 3 + (hasLike?1:0) + getHeaderLayoutCount());
            } else {
                replyBeans.add(replyBean);
                // Inserts after the last comment. For a post at 4 with a like row and two old
                // comments, the list size becomes 3 and the row goes to 4 + 3 + 1 = 8.
                addData(position + replyBeans.size() + (hasLike?1:0), replyBean);
            }
        }
        ToastUtils.showToast(mContext, "评论成功");
    }

    /**
     * Shows a comment-failure toast.
     */
    @Override
    public void onHideClick(int position, CircleMessage circle) {
        ToastUtils.showToast(mContext, "评论失败");
    }

    public void setCommentCallback(CommentCallback callback) {
        commentCallback = callback;
    }

    /**
     * Matches onCommentSent, but the new entry also carries the parent user, so it binds as a
     * reply.
     */
    @Override
    public void onReplySent(int position, CircleMessage article, String content, String replyUserId, String replyUserName, String replyId) {
        if (commentCallback != null) {
            commentCallback.commentSuc();
        }
        article.setReplyNum(article.getReplyNum() + 1);
        notifyItemChanged(position + getHeaderLayoutCount());

        List<CircleMessage.ReplyBean> replyBeans = article.getReplyList();
        CircleMessage.ReplyBean replyBean = new CircleMessage.ReplyBean(
                replyId,
                article.getId() + "",
                UserSession.getInstance().getUserId(),
                UserSession.getInstance().getName(),
                replyUserId,
                replyUserName,
                content);
        boolean hasLike = true;
        if (ContextUtils.isEmpty(article.getLikeList())) {
            hasLike = false;
        }
        // Unlike onCommentSent, the like row is not rebound when the first reply is added.
        if (ContextUtils.isEmpty(replyBeans)) {
            List<CircleMessage.ReplyBean> replyBeanList = new ArrayList<>();
            replyBeanList.add(replyBean);
            article.setReplyList(replyBeanList);
            addData(position + 1 + (hasLike?1:0), replyBean);
        } else {
            // The same cap as for comments: only the list grows, and a row is rebound.
            if(!showAllLikes&&replyBeans.size()>2){
                replyBeans.add(replyBean);
                notifyItemChanged(position + 3 + (hasLike?1:0));
            } else {
                replyBeans.add(replyBean);
                // Inserted after the last shown comment, counting the like row as in
                // onCommentSent.
                addData(position + replyBeans.size() + (hasLike?1:0), replyBean);
            }
        }
        ToastUtils.showToast(mContext, "回复成功");
    }

    /**
     * Shows a reply-failure toast.
     */
    @Override
    public void onUnlikeClick(int position, CircleMessage circle) {
        ToastUtils.showToast(mContext, "回复失败");
    }

    /**
     * Called after a comment is deleted: it lowers the count and removes the object from the
     * post's list and from the rows.
     */
    @Override
    public void onDeleteReply(CircleMessage parent, CircleMessage.ReplyBean replyBean) {
        parent.setReplyNum(parent.getReplyNum() - 1);
        parent.getReplyList().remove(replyBean);
        // The row is looked up by the object itself, so a comment that was never shown as a row
        // changes only the list.
        int index = getData().indexOf(replyBean);
        if (index >= 0) {
            remove(index);
            // The rows around the removed one take their style from their neighbours.
            if (index < getData().size()) {
                notifyItemChanged(index + getHeaderLayoutCount());
            }
            if (index > 0) {
                notifyItemChanged(index - 1 + getHeaderLayoutCount());
            }
        }
        // The post row is rebound so its reply count matches.
        int index2 = getData().indexOf(parent);
        if (index2 >= 0) {
            notifyItemChanged(index2 + getHeaderLayoutCount());
        }
        ToastUtils.showToast(mContext, "删除评论成功");
    }

    /**
     * Shows a delete-reply-failure toast.
     */
    @Override
    public void onReplyClick(CircleMessage parent, CircleMessage.ReplyBean replyBean) {
        ToastUtils.showToast(mContext, "删除回复失败");
    }

    /**
     * Removes the post and all rows after it up to the next post. For [A, like, c1, B], deleting A
     * removes three rows starting at 0.
     */
    @Override
    public void onDeleteClick(CircleMessage circle) {
        int startPos = getData().indexOf(circle);
        if (startPos >= 0) {
            int endPos = getData().size();
            List<Object> removeList = new ArrayList<>();
            for (int i = startPos; i < endPos; i++) {
                // The first row is the post itself, so the check skips index startPos and stops at
                // the next post.
                if (i > startPos && (getData().get(i) instanceof CircleMessage)) {
                    break;
                } else {
                    removeList.add(getData().get(i));
                }
            }
            // The rows are removed from the data directly, so the removal range is reported by
            // hand, offset by the header count.
            getData().removeAll(removeList);
            notifyItemRangeRemoved(startPos + getHeaderLayoutCount(), removeList.size());
        }
        // When the last post goes, the host is told so it can show its empty state.
        if(ContextUtils.isEmpty(getData())&&commentCallback!=null){
            commentCallback.emptyCircle();
        }
        ToastUtils.showToast(mContext, "删除动态成功");
    }
}
