/*
 * Binds the activity detail list, whose rows are topics, attendee counts, a rich-text body, a file
 * count with photos, file rows, a comment and image tab header, comments, photo pages, study
 * links, attendee lists and tags, with each item type mapped to its layout in the constructor.
 * bindItem casts each entity to the bean class matching its type, so an entity whose type and
 * class disagree fails with ClassCastException. The selected tab and the optional like presenter
 * are held on the adapter and read at bind time. Tapping a photo opens the photo browser, and in
 * the file-and-photo grid it also records an operation through the like presenter when one is set.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityInformationItemBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionPresenter;
import com.app.jianguyu.jiangxidangjian.photo.adapter.PhotoDisplayHelper;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.pick.format.DateFormatter;
import com.app.jianguyu.jiangxidangjian.text.RichText;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.photo.PhotoContents;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityInformationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used to build the tag layout manager, to convert dp for grid margins and to start the photo
     * browser from the file-and-photo grid.
     */
    private Activity activity;
    private FileUploadPresenter fileUploadPresenter;
    /**
     * True when the image tab is chosen; read only when a type 5 row binds, so a change shows only
     * after that row is redrawn.
     */
    private boolean imageTabSelected;
    /**
     * Optional; while null, photo taps open the browser without recording anything.
     */
    private LikeCollectionPresenter likePresenter;

    public ActivityInformationAdapter(Activity activity, FileUploadPresenter fileUploadPresenter) {
        super(new ArrayList());
        this.activity = activity;
        this.fileUploadPresenter = fileUploadPresenter;
        // Types 1, 9 and 11 share one layout but bind different text, and type 8 has no case in
        // bindItem, so its empty layout is shown unchanged.
        addItemType(0, R.layout.item_activity_topic);
        addItemType(1, R.layout.item_activity_participant);
        addItemType(2, R.layout.item_activity_content);
        addItemType(3, R.layout.item_activity_file_num_and_photo);
        addItemType(4, R.layout.item_common_file);
        addItemType(5, R.layout.item_activity_comment_image_tab);
        addItemType(6, R.layout.item_activity_comment_content);
        addItemType(7, R.layout.item_activity_photo);
        addItemType(8, R.layout.item_empty);
        addItemType(9, R.layout.item_activity_participant);
        addItemType(10, R.layout.item_activity_study);
        addItemType(11, R.layout.item_activity_participant);
        addItemType(12, R.layout.item_activity_tag);
        addItemType(13, R.layout.item_activity_infotag);
    }

    public void setLikePresenter(LikeCollectionPresenter likePresenter) {
        this.likePresenter = likePresenter;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, item);
    }

    @SuppressLint("DefaultLocale")
    protected void bindItem(BaseViewHolder helper, MultiItemEntity itemResult) {
        switch (itemResult.getItemType()) {
            case 0: {
                // The topic number comes from the row's position in the whole list plus one, so it
                // matches the topic order only when topics start at position 0; a topic at
                // position 2 shows "议题3".
                helper.setText(R.id.tv_title, String.format("议题%d：", helper.getAdapterPosition() + 1))
                        .setText(R.id.tv_content, ((ActivityInformationItemBean.Topic) itemResult).getContent())
                        .setGone(R.id.iv_status,((ActivityInformationItemBean.Topic)itemResult).getStatus() ==1?true:false);
                break;
            }
            case 1: {
                int participant = ((ActivityInformationItemBean.Participant) itemResult).getParticipant();       // 参会者
                int attendance = ((ActivityInformationItemBean.Participant) itemResult).getAttendance();        // 列席
                helper.setText(R.id.tv_content, String.format("参会%d人，列席%d人", participant, attendance));
                break;
            }
            case 2: {
                TextView tvContent = helper.getView(R.id.tv_content);
                ActivityInformationItemBean.Content content = (ActivityInformationItemBean.Content) itemResult;
                if (!TextUtils.isEmpty(content.getContent())) {
                    // Images inside the rich text open the photo browser at the tapped index; the
                    // else branch clears the text so a recycled view does not keep an earlier
                    // body.
                    RichText.from(content.getContent()).imageClick((text, index) -> showPhotoBrowser(text, index)).fitImages(false).into(tvContent);

                } else {
                    tvContent.setText("");
                }
                break;
            }
            case 3: {
                ActivityInformationItemBean.FileNumAndPhoto fileNumAndPhoto = (ActivityInformationItemBean.FileNumAndPhoto) itemResult;
                // The count is the size of the file list, and registering tv_content lets the
                // adapter's child click listener handle taps on "N项".
                helper.setText(R.id.tv_content, fileNumAndPhoto.getFileBeans().size() + "项")
                        .addOnClickListener(R.id.tv_content);
                PhotoContents photoContents = helper.getView(R.id.photo_contents);
                List<String> photos = new ArrayList<>();
                // A null or empty photo list leaves an empty grid instead of failing; at most 9
                // photos are passed for display.
                if (!ContextUtils.isEmpty(fileNumAndPhoto.getPhotos())) {
                    photos.addAll(fileNumAndPhoto.getPhotos());
                }
                PhotoDisplayHelper.show(mContext, photoContents, photos, 9);
                // The lambda captures this row's photos list, so a tap always opens the photos of
                // the row it was bound with.
                photoContents.setmOnItemClickListener((contents, position) -> onPhotoClicked(photos, photoContents, fileNumAndPhoto, contents, position));
                break;
            }
            case 4: {
                ActivityInformationItemBean.File file = (ActivityInformationItemBean.File) itemResult;
                helper.setText(R.id.tv_file_name, file.getFileBean().getName())
                        .setImageResource(R.id.iv_file, FileUtils.getFileIcon(FileUtils.getFileType(file.getFileBean().getName())));
                break;
            }
            case 5: {
                ActivityInformationItemBean.CommentImageTab tab = (ActivityInformationItemBean.CommentImageTab) itemResult;
                helper.setText(R.id.tv_comment_num, String.format("评论(%d)", tab.getCommentNum()))
                        .setText(R.id.tv_img_num, String.format("活动图片(%d)", tab.getImageNum()))
                        .addOnClickListener(R.id.tv_comment_num)
                        .addOnClickListener(R.id.tv_img_num);
                // Exactly one of the two tab labels is selected at a time, driven by
                // imageTabSelected.
                helper.getView(R.id.tv_comment_num).setSelected(!imageTabSelected);
                helper.getView(R.id.tv_img_num).setSelected(imageTabSelected);
                break;
            }

            case 6: {
                ActivityInformationItemBean.CommentContent commentContent = (ActivityInformationItemBean.CommentContent) itemResult;
                ActivityInformationItemBean.CommentContent.UserInfoBean userInfoBean = commentContent.getUserInfo();
                CircleImageView ivPhoto = helper.getView(R.id.iv_photo);
                if (userInfoBean != null) {
                    ivPhoto.setUserInfo(userInfoBean.getIcon(), userInfoBean.getName(), userInfoBean.getSex() == 100351 ? true : false);
                    helper.setText(R.id.tv_name, userInfoBean.getName())
                            .setText(R.id.tv_branch, TextUtils.isEmpty(commentContent.unitName) ? "" : commentContent.unitName);
                } else {
                    ivPhoto.setUserInfo("", "", false);
                    helper.setText(R.id.tv_name, "")
                            .setText(R.id.tv_branch, "");
                }
                helper.setText(R.id.tv_content, commentContent.getBody())
                        .setText(R.id.tv_time, DateUtils2.formatSmartDate(commentContent.getModifyAt()));

                List<String> photos = new ArrayList<>();

                // A null image list leaves photos empty, so the grid below is hidden.
                if (commentContent.getCommentImages() != null) {

                    for (ActivityInformationItemBean.Photo photoContent : commentContent.getCommentImages()) {
                        photos.add(photoContent.path);
                    }
                }

                PhotoContents photoContents = helper.getView(R.id.photo_activity);
                // The grid is shown with margins only when the comment has photos; otherwise it is
                // removed from the layout.
                if (photos.size() > 0) {
                    showPhotoGrid(photos, photoContents);
                } else {
                    photoContents.setVisibility(View.GONE);
                }
                break;
            }
            case 7: {
                BPPageResult pageResult = (BPPageResult) itemResult;
                List<String> photos = new ArrayList<>();
                // Unchecked cast: the page's records must be Photo beans, or the loop fails with
                // ClassCastException.
                for (ActivityInformationItemBean.Photo photoContent : (List<ActivityInformationItemBean.Photo>) pageResult.getRecords()) {
                    photos.add(photoContent.path);
                }
                PhotoContents photoContents = helper.getView(R.id.photo_contents);
                if (photos.size() > 0) {
                    showPhotoGrid(photos, photoContents);
                } else {
                    photoContents.setVisibility(View.GONE);
                }
                break;
            }
            case 9: {
                // Type 9 reuses the participant layout as a section header, setting a fixed title
                // and hiding the content text.
                helper.setText(R.id.tv_title, "关联学习").setGone(R.id.tv_content, false);
            }
            break;
            case 10: {
                ActivityInformationItemBean.Study studyMode = (ActivityInformationItemBean.Study) itemResult;
                // Status 0 picks the "学习专题:" label; every other status picks "党建智库:".
                helper.setText(R.id.tv_study_title, studyMode.getStatus() == 0 ? "学习专题:" : "党建智库:")
                        .setText(R.id.tv_study_content, studyMode.getContent())
                        .setImageResource(R.id.iv_right, R.drawable.ic_goto);
                break;
            }
            case 11: {
                ActivityInformationItemBean.Attendees attendees = (ActivityInformationItemBean.Attendees) itemResult;
                // A null or empty selection shows "0人"; otherwise the count is the size of the
                // selected user list, for example three users give "3人".
                helper.setText(R.id.tv_title, attendees.getTitle()).setText(R.id.tv_content, ContextUtils.isEmpty(attendees.getSelectUserBeans()) ? "0人" : attendees.getSelectUserBeans().size() + "人");
                break;
            }
            case 12: {
                ActivityInformationItemBean.Tag tag = (ActivityInformationItemBean.Tag) itemResult;
                helper.setText(R.id.tv_title, tag.getTag());
                break;
            }
            case 13: {
                ActivityInformationItemBean.ActivityInfoTag infoTag = (ActivityInformationItemBean.ActivityInfoTag) itemResult;
                RecyclerView rvTags = helper.getView(R.id.rcv_activity_tag);
                // A new layout manager and adapter are attached to the nested list each time this
                // row binds.
                setupTagList(rvTags, infoTag);
            }
        }
    }


    private void showPhotoBrowser(List<String> photos, int selectIndex) {
        // Passes no view rects, unlike onPhotoClicked, which supplies the grid's drawable rects.
        PhotoBrowseInfo photoBrowseInfo = PhotoBrowseInfo.create(photos, null, selectIndex);
        PhotoBrowseActivity.start(mContext, photoBrowseInfo);
    }

    /**
     * Opens the browser from the grid's rects, then records an operation for the id at the same
     * position in getBuId; that list must be at least as long as the photo list, or get(position)
     * throws IndexOutOfBoundsException.
     */
    private void onPhotoClicked(List<String> photos, PhotoContents photoContents, ActivityInformationItemBean.FileNumAndPhoto fileNumAndPhoto, ImageView contents, int position) {
        PhotoBrowseInfo photoBrowseInfo = PhotoBrowseInfo.create(photos, photoContents.getContentViewsDrawableRects(), position);
        PhotoBrowseActivity.start(activity, photoBrowseInfo);

        if (likePresenter != null && !ContextUtils.isEmpty(fileNumAndPhoto.getBuId())) {
            // The user id comes from the session, and the time is the current time formatted as
            // "yyyy-MM-dd HH:mm:ss".
            likePresenter.addOperation(fileNumAndPhoto.getBuId().get(position), UserSession.getInstance().getUserId(), 10150039, DateFormatter.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        }
    }

    private void setupTagList(RecyclerView recyclerView, ActivityInformationItemBean.ActivityInfoTag tag) {
        // Tags flow in rows from the left and wrap onto new lines when a row is full.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        //flex_direction
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //flex_wrap
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //justify_content
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        final List<String> tagNames = tag.getTagNames();
        recyclerView.setLayoutManager(layoutManager);
        // Read-only tag chips: each shows its name, and the delete icon is hidden.
        recyclerView.setAdapter(new BaseQuickAdapter(R.layout.item_activity_tag_show, tagNames) {

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindTagName(helper, (String) item);
            }

            protected void bindTagName(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_tag_name, item).setVisible(R.id.iv_delete, false);
            }
        });
    }

    private void showPhotoGrid(List<String> photos, PhotoContents photoContents) {
        // 15 dp is converted to pixels for the current screen density before it is applied as the
        // item margin.
        photoContents.setItemMargin(DensityUtils.dp2px(activity, 15.0F));
        photoContents.setVisibility(View.VISIBLE);
        PhotoDisplayHelper.show(mContext, photoContents, photos, 9);
    }


    /**
     * Only stores the flag; the caller must redraw the tab row for the selection to change on
     * screen.
     */
    public void setImageTabSelected(boolean imageTabSelected) {
        this.imageTabSelected = imageTabSelected;
    }
}
