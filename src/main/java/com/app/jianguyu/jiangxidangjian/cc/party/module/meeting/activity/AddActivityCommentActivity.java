/*
 * Collects a text comment and optional picked photos for the business item whose id arrives in the
 * launching Intent, then posts the comment through the party presenter. With photos selected,
 * submission has two stages: each path is uploaded by the file upload presenter, each success
 * callback turns the result into a comment image entry, and the comment is posted only when the
 * number of uploads matches the number of selected paths. A successful post returns RESULT_OK and
 * closes the screen. A failed post or upload only dismisses the loading dialog, so the user stays
 * on the form.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityCommentBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.SessionManager;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.photo.pick.PhotoPicker;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers supply activityId, and optionally title, hint and businessType, as Intent extras.
 */
@Route(path = "/party/AddActivityComment")
public class AddActivityCommentActivity extends BaseActivity<PartyPresenter> implements PartyContact.ActivityCommentView, FileContact.FileUploadView {
    @BindView(R.id.commTitleBar)
    CommTitleBar commTitleBar;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.et_comment)
    EditText et_comment;
    /**
     * A fresh instance is built on each submit and kept in a field, so the upload callbacks can
     * attach images to the same object before posting it.
     */
    private ActivityCommentBean activityComment;
    private String activityId;
    private PhotoPicker photoPicker;
    private TextDialogLoading loading;
    /**
     * Holds the paths selected when the user submitted; onUploadSuc compares against this size, so
     * it must be set before any upload starts.
     */
    private List<String> imgList;
    /**
     * An optional hint; when present it is also used as the toast text for an empty comment.
     */
    private String hint;
    /**
     * Zero when the extra is absent; only positive values are copied onto the comment.
     */
    int businessType;

    @Presenter
    FileUploadPresenter fileUploadPresenter;

    /**
     * These two lists collect results from each upload and are cleared before every new batch, so
     * a resubmit does not count files from an earlier attempt.
     */
    private List<FileBean> uploadedImg = new ArrayList<>();
    private List<ActivityCommentBean.CommentImageBean> commentImageList = new ArrayList<>();

    @Override
    public int setLayoutID() {
        return R.layout.activity_add_comment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activityId = getIntent().getStringExtra("activityId");
        String title = getIntent().getStringExtra("title");
        businessType = getIntent().getIntExtra("businessType", 0);
        hint = getIntent().getStringExtra("hint");
        if (!TextUtils.isEmpty(title)){
            commTitleBar.setTitle(title);
        }
        if (!TextUtils.isEmpty(hint)){
            et_comment.setHint(hint);
        }
        loading = new TextDialogLoading(this);
        // The title bar's right action is the submit button.
        commTitleBar.setTitleBarRightListener(v -> AddComment());
        photoPicker = new PhotoPicker();
        // The picker shows its selection in rvPhotos and relies on onActivityResult being
        // forwarded to it.
        photoPicker.setup(this, rvPhotos);
    }

    private void AddComment() {
        // Only empty text is rejected, because isEmpty checks length alone; whitespace-only text
        // passes. The rejection happens before the loading dialog appears.
        if (TextUtils.isEmpty(et_comment.getText())) {
            ToastUtils.showLongToastDefault(this, TextUtils.isEmpty(hint)?"请填写评论内容":hint);
            return;
        }
        loading.show();
        imgList = photoPicker.getSelectedPaths();
        activityComment = new ActivityCommentBean();
        activityComment.setBusinessId(activityId);
        activityComment.setBody(et_comment.getText().toString());
        if(businessType > 0){
            activityComment.businessType= businessType;
        }
        activityComment.setUserId(SessionManager.getInstance().getUserId());
        // For example, with 3 selected paths three onUploadSuc calls are expected, and the third
        // one posts the comment.
        if (imgList.size() > 0) {
            uploadedImg.clear();
            commentImageList.clear();
            fileUploadPresenter.uploadFile(imgList);
        }else{
            // With no photos the comment is posted at once, without an image list.
            mPresenter.AddActivityComment(activityComment);            
        }
    }

    @Override
    public void AddActivityCommentSuc() {
        loading.dismissDelayed();
        ToastUtils.showToast(this, "发布成功");
        // RESULT_OK lets the launching screen know a comment was added.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void AddActivityCommentFail() {
        // The text and photo selection remain, so the user can submit again.
        loading.dismissDelayed();
    }

    @Override
    public void onUploadSuc(String key, FileBean fileBean) {
        // Images keep the order in which callbacks arrive. With 2 paths, the first callback leaves
        // the sizes at 1 versus 2 and waits; the second makes them 2 versus 2 and posts.
        uploadedImg.add(fileBean);
        ActivityCommentBean.CommentImageBean commentImageBean = new ActivityCommentBean.CommentImageBean();
        commentImageBean.setAlikey(fileBean.getAlikey());
        commentImageBean.setName(fileBean.getName());
        commentImageBean.setSize(fileBean.getSize());
        commentImageBean.setType(fileBean.getType());
        commentImageList.add(commentImageBean);
        // Submit the comment once every selected image has been uploaded
        if(uploadedImg.size() == imgList.size()){
            activityComment.setCommentImages(commentImageList);
            mPresenter.AddActivityComment(activityComment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first; the picker then receives its result so the selection it shows in
        // rvPhotos is updated.
        this.photoPicker.onActivityResult2(requestCode, resultCode, data);
    }

    @Override
    public void onUploadFail(String key, String des) {
        // A failed file is never added to uploadedImg, so the size check in onUploadSuc cannot
        // match and the comment is not posted from this batch.
        loading.dismissDelayed();
        ToastUtils.showLongToastDefault(this, "上传文件失败");
    }

    /**
     * Progress is ignored, and the loading dialog shows no percentage.
     */
    @Override
    public void onUploadProgress(String key, int progress) {

    }
}
