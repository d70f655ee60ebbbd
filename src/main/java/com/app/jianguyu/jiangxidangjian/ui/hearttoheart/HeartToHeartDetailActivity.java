/*
 * Shows one heart-to-heart item with its like count, wish records and a paged comment list, and
 * lets the user like it, comment on it or submit a report with photos. initView requests the like
 * state and the detail. The detail callback adds its rows and only then requests the first comment
 * page, so comments come after the detail, the record rows and the optional report form. A single
 * loading dialog is shared across requests. The inner adapter writes the typed report and the
 * chosen date into activity fields that takeSmallWish later reads, and the back key returns the
 * like and comment counts.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.CommentBean;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.LikeCollectionBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.BpHeartToHeartBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.comment.CommentContact;
import com.app.jianguyu.jiangxidangjian.common.comment.CommentPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionContact;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionPresenter;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.photo.pick.PhotoPicker;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.pick.utils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.text.RichText;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.adapter.PhotoListAdapter;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.contact.BpHeartToHeartContact;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.presenter.BpHeartToHeartPresenter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.CustomCenterDialog;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.photo.PhotoContents;
import com.evverio.component.view.portrait.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/base/heartToHeartDetail")
public class HeartToHeartDetailActivity extends BaseActivity<BpHeartToHeartPresenter> implements CommentContact.CommentView, FileContact.GroupUploadView, FileContact.BusinessIdView, LikeCollectionContact.LikeCollectionView, BpHeartToHeartContact.DetailView, BpHeartToHeartContact.SmallWishView {
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;//页面标题
    @BindView(R.id.img_bar_right)
    TextView img_bar_right;
    @BindView(R.id.ll_comment)
    ConstraintLayout clComment;//要显示评论栏

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_enroll)
    TextView tvEnroll;//报名参加
    @BindView(R.id.tv_support_num)
    TextView tvSupportNum;//点赞文字


    /**
     * Filled from the launch intent by the inject call in initView. It serves as the business id
     * for comments, likes and the wish submission.
     */
    @Autowired
    String id;
    /**
     * Compared with 2 to decide whether the comment bar shows. It is also passed to the form row
     * as its routeType and to the submit request.
     */
    @Autowired
    int joinType;
    /**
     * When true, the bar's right button becomes a submit button and a report form row is appended
     * after the detail rows.
     */
    @Autowired
    boolean isTake;

    /**
     * One dialog reused by every request. Callers change its message before showing it, and the
     * result callbacks dismiss it.
     */
    private TextDialogLoading uploading;
    private static final int PAGE_SIZE = 10;
    /**
     * Comment page, starting at 1. It is reset to 1 on refresh and after a new comment, so the
     * next result rebuilds the list instead of appending to it.
     */
    private int page = 1;
    private int likeCount = 0;
    private int commentCount = 0;
    /**
     * Result code returned on back. It stays 0 (RESULT_CANCELED) unless a comment or a like change
     * succeeds, which sets it to RESULT_OK.
     */
    private int result = 0;
    private HeartToHeartDetailAdapter heartToHeartDetailAdapter;
    @Override
    public int setLayoutID() {
        return R.layout.activity_heart_to_heart_detail;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        RichText.bind(this);
        // Must run before isTake and id are read below; otherwise they would still hold their
        // defaults.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText("");
        if (isTake){
            img_bar_right.setText("提交");
            img_bar_right.setVisibility(View.VISIBLE);
        }
        // Handles only the keyboard send action, and returning true consumes it. After a send, the
        // dialog stays up until addCommentSuc reloads page 1 and getCommentsSuc dismisses it.
        etComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    ToastUtils.showToast(HeartToHeartDetailActivity.this, "评论内容不能为空");
                } else {
                    uploading.setMessage("正在发布评论...");
                    uploading.show();
                    CommentBean commentBean = new CommentBean();
                    commentBean.setBody(etComment.getText().toString());
                    commentBean.setBusinessId(id);
                    commentBean.setUserId(UserSession.getInstance().getUserId());
                    commentBean.setCreateAt(DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss"));
                    commentPresenter.addComment(commentBean);
                }
                return true;
            }
            return false;
        });

        tvEnroll.setVisibility(View.GONE);
        uploading = new TextDialogLoading(this);
        uploading.setMessage("获取数据中...");
        uploading.show();


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        heartToHeartDetailAdapter = new HeartToHeartDetailAdapter();
        // Only comment rows register a click on this avatar, so the row data can be cast to
        // CommentBean. The index check guards against a list that was replaced after the click.
        heartToHeartDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_comment_header) {//点击用户需要进入其他用户页面
                if (position < heartToHeartDetailAdapter.getData().size() && heartToHeartDetailAdapter.getData().get(position) != null) {
                    CommentBean bean = (CommentBean) heartToHeartDetailAdapter.getData().get(position).getData();
                    if (bean != null && bean.getUserId() != null) {
                        ARouter.getInstance().build("/base/personalCenter").withString("userId", bean.getUserId()).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
                    }
                }
            }
        });
        recyclerView.setAdapter(heartToHeartDetailAdapter);
        // Refresh resets paging and clears the no-more-data flag so load more works again. It then
        // refetches the like state and the detail, which restarts the comment chain.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            uploading.setMessage("获取数据中...");
            uploading.show();
            refreshLayout.setNoMoreData(false);
            // Clearing first stops the refetched top row, which is inserted at index 0, from
            // appearing twice.
            heartToHeartDetailAdapter.setNewData(new ArrayList<>());
            likeCollectionPresenter.queryOperation(id, UserSession.getInstance().getUserId());
            mPresenter.getHeartToHeartDetail( String.valueOf(id));
        });
        // Advances the page before requesting it. getCommentsSuc appends the result because page
        // is no longer 1.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            commentPresenter.getComments(page, PAGE_SIZE, id);
        });
        // The first comment page is not requested here but from getHeartToHeartDetailSuc, once the
        // detail rows exist.
        likeCollectionPresenter.queryOperation(id, UserSession.getInstance().getUserId());//获取点赞
        mPresenter.getHeartToHeartDetail( String.valueOf(id));
        photoPicker = new PhotoPicker();
        // Created after uploading is assigned, so the helper receives the live dialog rather than
        // null.
        fileHelper = new FileTransferHelper(getActivity(), this, uploading);
    }

    @Override
    protected void onDestroy() {
        RichText.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        // Hands id, likeCount and commentCount back to the caller. The code is RESULT_OK only if a
        // like change or comment succeeded on this screen.
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("likeCount", likeCount);
        intent.putExtra("commentCount", commentCount);
        setResult(result, intent);
        super.onBackPressedSupport();
    }

    @OnClick({R.id.img_back, R.id.tv_support_num, R.id.tv_enroll,R.id.img_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressedSupport();
                break;
            case R.id.tv_support_num:
                // The selected state means this user has already liked the item. Pressing again
                // only shows a toast, because this button has no unlike path.
                if (!tvSupportNum.isSelected()) {
                    uploading.setMessage("点赞中...");
                    uploading.show();
                    likeCollectionPresenter.addOperation(id, UserSession.getInstance().getUserId(), 10150014, DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss"));
                } else {
                    ToastUtils.showCenteredToast(this, "你已经点过赞了~");
                }
                break;
            case R.id.tv_enroll:
                CustomCenterDialog customCenterDialog = new CustomCenterDialog(this, "报名参加", "报名后自愿参加，是否报名", "是", "否");
                customCenterDialog.setListener((dialog, view1) -> {
                    if (view1.getId() == R.id.tv_dialog_enter) {
                        uploading.setMessage("正在报名参加...");
                        uploading.show();
                    }
                });
                customCenterDialog.show();
                break;
            case R.id.img_bar_right:
                takeSmallWish();
                break;
        }
    }

    /**
     * 认领小心愿
     */
    private void takeSmallWish(){
        // content is written by the form row's text watcher. An empty report stops here with a
        // toast, before the dialog shows.
        if (TextUtils.isEmpty(content)){
            ToastUtils.showLongToastDefault(this,"请填写完成情况");
            return;
        }

        uploading.show();

        // With photos, the upload needs a business id. It is fetched once through getBusinessIDSuc
        // and kept in bizId, so a retry after a failed upload skips the fetch. The chain ends in
        // onUploadSuc, which submits the report.
        imgList = photoPicker.getSelectedPaths();
        if (imgList.size() > 0) {
            if (TextUtils.isEmpty(bizId)) {
                fileRecordPresenter.getBusinessId();
            } else {
                autoUploadFile();
            }
        }else{
            // With no photos, the report goes out at once with a null file id. time is set only by
            // the date picker, so it stays null until a date is chosen.
            mPresenter.takeSmallWish(id, content, joinType, null,time);
        }
    }


    /**
     * Report text, overwritten on every keystroke in the form row.
     */
    private String content;
    /**
     * Chosen date as a full timestamp; this is the value sent with the report.
     */
    private String time;
    /**
     * The same date as yyyy-MM-dd, shown in the form and restored when its row rebinds.
     */
    private String time1;
    private FileTransferHelper fileHelper;
    private PhotoPicker photoPicker;
    private List<String> imgList;//图片
    /**
     * Stops the form row from calling photoPicker.setup again each time it rebinds.
     */
    private boolean isCreatePhotoPicker;
    /**
     * Upload business id. It is empty until getBusinessIDSuc stores it, and kept for later
     * uploads.
     */
    private String bizId;
    @Presenter
    LikeCollectionPresenter likeCollectionPresenter;//点赞

    @Presenter
    CommentPresenter commentPresenter;
    @Presenter
    FileRecordPresenter fileRecordPresenter;
    @Presenter
    FileUploadPresenter fileUploadPresenter;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the picker, so photos chosen from the form row join its
        // selection.
        photoPicker.onActivityResult2(requestCode, resultCode, data);
    }

    /**
     * 自动上传文件
     */
    private void autoUploadFile() {
        // Uploads imgList under bizId. Success continues in onUploadSuc and failure in
        // onUploadFail.
        fileUploadPresenter.autoUploadFile(bizId, imgList, null, this);
    }


    @Override
    public void getHeartToHeartDetailSuc(BpHeartToHeartBean bean) {
        //非指定类型，或已有指定人时显示底部评论栏
        if (bean!=null){
            // For example, joinType 2 with no appointees keeps the comment bar hidden, while
            // joinType 1 shows it whatever the appointees are.
            if ((joinType == 2 && !TextUtils.isEmpty(bean.appointees)) || joinType != 2) {
                clComment.setVisibility(View.VISIBLE);
            }
            // Inserted at index 0 so the detail stays first.
            heartToHeartDetailAdapter.addData(0, new MultiItemResult(HeartToHeartDetailAdapter.TOP, bean, null));
            if (!ContextUtils.isEmpty(bean.list)){
                List<MultiItemResult> mList=new ArrayList<>();
                for (BpHeartToHeartBean.TakeSmallWishBean item : bean.list) {
                    mList.add(new MultiItemResult(HeartToHeartDetailAdapter.TAKE_SMALL_WISH_ITEM,item, null));
                }
                heartToHeartDetailAdapter.addData(mList);
            }

            if(isTake){
                // The form row carries joinType as its data, and the adapter reads it back as
                // routeType.
                heartToHeartDetailAdapter.addData(new MultiItemResult(HeartToHeartDetailAdapter.TAKE_SMALL_WISH_TOP,joinType));
            }

        }
        // Runs even when bean is null, so the comment list still loads and the dialog is still
        // dismissed.
        commentPresenter.getComments(page, PAGE_SIZE, id);
    }

    @Override
    public void takeSmallWishSuc() {
        uploading.dismissDelayed();
        ToastUtils.showToast(this, "提交成功");
        img_bar_right.setVisibility(View.GONE);
        // Only the result code is set on this exit; the id and count extras from the back path are
        // not sent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void takeSmallWishFail() {
        uploading.dismissDelayed();
        ToastUtils.showToast(this, "提交失败");
    }

    @Override
    public void getCommentsSuc(BPPageResult<CommentBean> result) {
        uploading.dismissDelayed();
        // Both are finished because either a refresh or a load more may have started this request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (result != null) {
            // Server total, not the number of records on this page.
            commentCount = result.getTotal();
            List<MultiItemResult> mList = new ArrayList<>();
            if (result.getRecords() != null && result.getRecords().size() > 0) {
                for (CommentBean bean : result.getRecords()) {
                    mList.add(new MultiItemResult(HeartToHeartDetailAdapter.COMMENT_ITEM, bean, null));
                }
            }
            // Keeps only the top, report-form and wish-record rows, then adds a HEADER with the
            // total and either the comments or one EMPTY row. For example, a total of 0 with no
            // records gives top rows, HEADER "0", EMPTY. Earlier comment rows are dropped, so a
            // refetched first page is never duplicated.
            if (page == 1) {//第一页以新的数据，其他页追加进来
                List<MultiItemResult> headerList = new ArrayList<>();
                for (MultiItemResult itemResult : heartToHeartDetailAdapter.getData()) {//包括头部和顶部小心愿列表
                    if (itemResult.getItemType() == HeartToHeartDetailAdapter.TOP || itemResult.getItemType() == HeartToHeartDetailAdapter.TAKE_SMALL_WISH_TOP ||itemResult.getItemType() == HeartToHeartDetailAdapter.TAKE_SMALL_WISH_ITEM) {
                        headerList.add(itemResult);
                    }
                }
                headerList.add(new MultiItemResult(HeartToHeartDetailAdapter.HEADER, "" + result.getTotal(), null));
                if (mList.size() == 0) {
                    headerList.add(new MultiItemResult(HeartToHeartDetailAdapter.EMPTY_ITEM, null, null));
                } else {
                    headerList.addAll(mList);
                }
                heartToHeartDetailAdapter.setNewData(headerList);
            } else {
                // Later pages append. An empty page adds nothing and no EMPTY row.
                heartToHeartDetailAdapter.addData(mList);
            }
        }
    }

    @Override
    public void addCommentSuc(boolean isSuc, String msg) {
        if (isSuc) {
            // A new comment refetches page 1 so it appears at the head of the list. The dialog
            // stays up until getCommentsSuc dismisses it.
            result = RESULT_OK;
            etComment.setText("");
            page = 1;
            commentPresenter.getComments(page, PAGE_SIZE, id);//成功后直接重新请求评论，以显示到评论列表第一个显示
        } else {
            // The request's own subscriber shows the server's message.
            uploading.dismissDelayed();
        }
    }

    @Override
    public void updateCommentSuc(boolean isSuc) {

    }

    @Override
    public void deleteCommentSuc(boolean isSuc) {

    }

    @Override
    public void getCommentImageSuc(BPPageResult<CommentBean.CommentImageBean> bean) {

    }

    @Override
    public void queryOperationSuc(LikeCollectionBean bean) {
        uploading.dismissDelayed();
        if (bean != null) {
            // The server's like state and count replace the local ones.
            tvSupportNum.setSelected(bean.isLiked());
            likeCount = bean.getLikedCount();
            updateSupportNum();
        }
    }
    @SuppressLint("DefaultLocale")
    private void updateSupportNum() {
        // For example, a likeCount of 3 shows "3", while 0 or less shows no text.
        if (likeCount > 0) {
            tvSupportNum.setText(String.format("%d", likeCount));
        } else {
            tvSupportNum.setText("");
        }

    }
    @Override
    public void deleteOperationSuc(int operationType, boolean isSuc) {
        uploading.dismissDelayed();
        if (isSuc) {
            result = RESULT_OK;
            tvSupportNum.setSelected(false);
            // Adjusted locally by one instead of refetching the like state.
            likeCount--;
            updateSupportNum();
        }
    }

    @Override
    public void addOperationSuc(int operationType, boolean isSuc) {
        uploading.dismissDelayed();
        if (isSuc) {
            result = RESULT_OK;
            tvSupportNum.setSelected(true);
            // Adjusted locally by one to match the successful like, with no refetch.
            likeCount++;
            updateSupportNum();
        }
    }

    @Override
    public void onUploadSuc(String suc, List<FileBean> files) {
        // Reached after the photos upload. bizId ties the uploaded files to the submitted report.
        mPresenter.takeSmallWish(id, content, joinType, bizId, time);
    }

    @Override
    public void onUploadProgress(int progress) {

    }

    @Override
    public void onUploadFail(String msg) {
        uploading.dismissDelayed();
        ToastUtils.showLongToastDefault(this, "上传文件失败");
    }

    @Override
    public void getBusinessIDSuc(String businessID) {
        // Cached so later uploads on this screen reuse the same id.
        bizId = businessID;
        autoUploadFile();
    }

    @Override
    public void getBusinessIDFail(String resultCode) {
        uploading.dismissDelayed();
        ToastUtils.showToast(this, "提交失败");
    }


    /**
     * Inner rather than static, because its rows read and write the activity's content, time,
     * time1, photoPicker and fileHelper.
     */
    public class HeartToHeartDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {
        private static final int TOP = 1;
        private static final int HEADER = 2;
        private static final int COMMENT_ITEM = 3;//评论
        private static final int EMPTY_ITEM = 4;
        private static final int TAKE_SMALL_WISH_TOP=5;//填写小心愿情况
        private static final int TAKE_SMALL_WISH_ITEM=6;//小心愿详情

        /**
         * Switches the HEADER and EMPTY rows between comment wording and enrollment wording.
         */
        private boolean isEnrolled = false;//是否已经报名参加

        HeartToHeartDetailAdapter() {
            super(new ArrayList<>());
            addItemType(TOP, R.layout.item_heart_to_heart_detail);
            addItemType(COMMENT_ITEM, R.layout.item_heart_to_heart_comment);
            addItemType(HEADER, R.layout.item_heart_to_heart_header);
            addItemType(EMPTY_ITEM, R.layout.item_heart_to_heart_empty);
            addItemType(TAKE_SMALL_WISH_TOP, R.layout.item_take_small_wish);
            addItemType(TAKE_SMALL_WISH_ITEM, R.layout.item_small_wish);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, MultiItemResult item) {
            switch (item.getItemType()) {
                case TOP:
                    BpHeartToHeartBean bean = (BpHeartToHeartBean) item.getData();
                    if (bean != null) {
                        // Start and end times are cut to their first 16 characters, so a
                        // "yyyy-MM-dd HH:mm:ss" value shows as "yyyy-MM-dd HH:mm".
                        holder.setText(R.id.tv_title, String.format("%s:%s", bean.getTypeName(), bean.getTitle()))
                                .setText(R.id.tv_name, bean.getUserName())
                                .setGone(R.id.tv_unit,false)
                                .setText(R.id.tv_unit, bean.getUnitName())
                                .setText(R.id.tv_time, String.format("%s 至 %s", bean.getStartTime().substring(0, 16), bean.getEndTime().substring(0, 16)))
                                .setText(R.id.tv_address, bean.getAddress());
                        // Images inside the rich text open in the photo browser through
                        // showPhotoBrowse.
                        RichText.from(bean.getContent()).imageClick(this::showPhotoBrowse).autoFix(false).into(holder.getView(R.id.tv_content));
                        CircleImageView ivIcon = holder.getView(R.id.iv_icon);
                        ivIcon.setVisibility(View.GONE);
                        ivIcon.setUserInfo(null, bean.getUserName(), true);
                        List<String> images = new ArrayList<>();
                        // Shared by the adapter and refilled on every bind of the top row, so it
                        // holds only this bean's attachments.
                        fileList.clear();
                        if (bean.getFiles() != null) {
                            //区分图片和附件
                            for (BpHeartToHeartBean.FilesBean imageBean : bean.getFiles()) {
                                // Files whose type equals this fixed code go to the photo grid by
                                // path. Every other file becomes an attachment, with its size
                                // string parsed as a double.
                                if ("151401".equals(imageBean.getType())) {
                                    images.add(imageBean.getPath());
                                } else {
                                    FileBean fileBean = new FileBean();
                                    fileBean.setName(imageBean.getName());
                                    fileBean.setAlikey(imageBean.getAlikey());
                                    fileBean.setSize(Double.parseDouble(imageBean.getSize()));
                                    fileList.add(fileBean);
                                }
                            }
                        }
                        RecyclerView recyclerViewFile = holder.getView(R.id.rv_file);
                        if (fileList.size() > 0) {
                            recyclerViewFile.setVisibility(View.VISIBLE);
                            fileAdapter = new FileAdapter();
                            fileAdapter.setOnItemClickListener(this::onFileItemClick);
                            recyclerViewFile.setNestedScrollingEnabled(false);
                            recyclerViewFile.setLayoutManager(new LinearLayoutManager(HeartToHeartDetailActivity.this.getContext()));
                            recyclerViewFile.setAdapter(fileAdapter);
                            fileAdapter.setNewData(fileList);
                        } else {
                            recyclerViewFile.setVisibility(View.GONE);
                        }
                        //图片
                        PhotoContents pcContainer = holder.getView(R.id.pc_container);
                        // The grid keeps its adapter across binds; later binds only replace the
                        // URL list.
                        if (pcContainer.getAdapter() == null) {
                            pcContainer.setElementType(9);
                            pcContainer.setShowFourFold(false);//不折叠
                            pcContainer.setAdapter(new PhotoListAdapter(mContext, images));
                        } else {
                            ((PhotoListAdapter) pcContainer.getAdapter()).replaceUrls(images);
                        }
                        // Passes the grid's on-screen rects so the browser can start from the
                        // tapped image.
                        pcContainer.setmOnItemClickListener((view, position) -> showPhotoBrowseWithRects(images, pcContainer, view, position));
                    }
                    break;
                case HEADER:
                    if (!isEnrolled) {
                        // The data is the total string set in getCommentsSuc, so "7" shows as
                        // 评论(7).
                        holder.setText(R.id.tv_comment_num, "评论(" + item.getData() + ")");
                    } else {
                        holder.setText(R.id.tv_comment_num, "报名参加");
                    }
                    break;
                case COMMENT_ITEM:
                    CommentBean commentBean = (CommentBean) item.getData();
                    // createAt is parsed with seconds and shown without them.
                    holder.setText(R.id.tv_item_comment_time, AppUtils.formatTime(AppUtils.parseToMillis(commentBean.getCreateAt(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm"))
                            .setText(R.id.tv_item_comment_content, commentBean.getBody())
                            .setText(R.id.tv_item_comment_user_name, commentBean.getUserInfo().getName())
                            .addOnClickListener(R.id.iv_comment_header);
                    ((CircleImageView) holder.getView(R.id.iv_comment_header)).setUserInfo(commentBean.getUserInfo().getIcon(), commentBean.getUserInfo().getName(), commentBean.getUserInfo().getSex() != 100352);
                    break;
                case EMPTY_ITEM:
                    if (!isEnrolled) {
                        holder.setText(R.id.tv_empty, "暂无评论，快去抢占头条评论吧~！");
                    } else {
                        holder.setText(R.id.tv_empty, "暂无其他人参加，您可以报名哦");
                    }
                    break;
                case TAKE_SMALL_WISH_TOP:
                    // routeType is the joinType added in getHeartToHeartDetailSuc. A value of 1
                    // changes the date label, and 2 hides the user and unit sections.
                    int routeType= (int) item.getData();
                    holder.setText(R.id.tv_user_name,UserSession.getInstance().getName())
                            .setText(R.id.tv_time,DateUtils2.formatMillis(System.currentTimeMillis(),"yyyy-MM-dd"))
                            .setText(R.id.tv_unit_name,UserSession.getInstance().getUnitName())
                            .setText(R.id.tv_time_title,routeType==1? "服务群众日期":"认领日期")
                            .setGone(R.id.cl_user,routeType==2)
                            .setGone(R.id.cl_unit,routeType==2);
                    EditText et_comment = holder.getView(R.id.et_comment);
                    // Each keystroke overwrites the activity's content field, which takeSmallWish
                    // checks and submits.
                    et_comment.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            content=s.toString();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    RecyclerView recyclerViewPicker = holder.getView(R.id.rv_photos);
                    // The shared picker is bound to this row's list only once, so its selection
                    // survives rebinds.
                    if (!isCreatePhotoPicker) {
                        photoPicker.setup(getActivity(), recyclerViewPicker);
                        isCreatePhotoPicker = true;
                    }
                    ConstraintLayout constraintLayout = holder.getView(R.id.cl_time);
                    TextView tv_time = holder.getView(R.id.tv_time);
                    // Restores a date already picked before the row was rebound.
                    if (!TextUtils.isEmpty(time1)){
                        tv_time.setText(time1);
                    }
                    constraintLayout.setOnClickListener(v->showTimePicker(tv_time,v));
                    break;
                case TAKE_SMALL_WISH_ITEM:
                    BpHeartToHeartBean.TakeSmallWishBean takeSmallWishBean = (BpHeartToHeartBean.TakeSmallWishBean) item.getData();
                    holder.setText(R.id.tv_user_name,takeSmallWishBean.userName)
                            .setText(R.id.tv_time,DateUtils2.convertDate(takeSmallWishBean.gmtCreate,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"))
                            .setText(R.id.tv_unit_name,takeSmallWishBean.unitName)
                            .setText(R.id.tv_content,takeSmallWishBean.content);
                    CircleImageView ivHead = holder.getView(R.id.iv_head);
                    ivHead.setUserInfo(takeSmallWishBean.iconUrl,takeSmallWishBean.userName,true);
                    if (!ContextUtils.isEmpty(takeSmallWishBean.files)){
                        RecyclerView rvPhotos=holder.getView(R.id.rv_photos);
                        rvPhotos.setVisibility(View.VISIBLE);
                        // Each record gets its own picker, built from the record's file paths and
                        // set up with false, separate from the shared report picker.
                        PhotoPicker photoPicker=new PhotoPicker();
                        List<String> photoPaths=new ArrayList<>();
                        for (BpHeartToHeartBean.FilesBean item1 : takeSmallWishBean.files) {
                            photoPaths.add(item1.getPath());
                        }
                        photoPicker.setup(getActivity(),rvPhotos,photoPaths,false);
                    } else {
                        holder.getView(R.id.rv_photos).setVisibility(View.GONE);
                    }
                    break;
            }
        }

        private void showTimePicker(TextView tvShowTime,View view) {
            // The chosen date goes to onTimeSelected together with this row's time view.
            TimePickerDialog.show(getActivity(), 1, (date, v) -> onTimeSelected(tvShowTime, date, v));
        }

        private void onTimeSelected(TextView tvShowTime,Date date, View v) {
            // The date-only form is shown, while the full timestamp in time is what the report
            // sends.
            time1=DateUtils2.formatMillis(date.getTime(),"yyyy-MM-dd");
            tvShowTime.setText(time1);
            time=DateUtils2.formatMillis(date.getTime(),"yyyy-MM-dd HH:mm:ss");
        }

        /**
         * 富文本中的图片浏览
         *
         * @param images
         * @param position
         */
        private void showPhotoBrowse(List<String> images, int position) {
            // Passes null rects, unlike showPhotoBrowseWithRects, and starts from the adapter's
            // context.
            PhotoBrowseInfo browseInfo = PhotoBrowseInfo.create(images, null, position);
            PhotoBrowseActivity.start(mContext, browseInfo);
        }

        /**
         * 多张图片浏览，存在动画
         *
         * @param images
         * @param photoContents
         * @param imageView
         * @param position
         */
        private void showPhotoBrowseWithRects(List<String> images, PhotoContents photoContents, ImageView imageView, int position) {
            PhotoBrowseInfo browseInfo = PhotoBrowseInfo.create(images, photoContents.getContentViewsDrawableRects(), position);
            PhotoBrowseActivity.start(HeartToHeartDetailActivity.this, browseInfo);
        }

        private void onFileItemClick(BaseQuickAdapter adapter, View v, int position) {
            // Looks up the tapped attachment in fileAdapter, which is rebuilt on each top-row
            // bind, and lets fileHelper open it.
            fileHelper.openDownloadFile(fileAdapter.getItem(position));
        }

        private FileAdapter fileAdapter;
        private List<FileBean> fileList = new ArrayList<>();

    }

    /**
     * Static list adapter for attachments. It shows each name with an icon chosen from the name's
     * extension and keeps the delete icon hidden.
     */
    public static class FileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

        public FileAdapter() {
            super(R.layout.item_common_file);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileBean item) {
            convertFile(helper, item);
        }

        protected void convertFile(BaseViewHolder helper, FileBean item) {
            helper.setText(R.id.tv_file_name, item.getName())
                    .setImageResource(R.id.iv_file, FileUtils.getFileIcon(FileUtils.getExtension(item.getName())))
                    .setVisible(R.id.iv_delete, false).addOnClickListener(R.id.iv_delete);
        }
    }
}
