/*
 * Lets a user write a new reply to a suggestion, or edit one, with optional photos; intent extras
 * say which and prefill the text and files. Sending checks the text, then with photos selected
 * obtains a business id if none is held, uploads only newly picked photos and submits the reply
 * with that id. Success posts a refresh event and closes with RESULT_OK; each failure dismisses
 * the loading dialog and leaves the screen open.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity;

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
import com.app.jianguyu.jiangxidangjian.cc.party.contact.SuggestionBoxContact;
import com.app.jianguyu.jiangxidangjian.cc.party.event.SuggestionBoxRefreshEvent;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.SuggestionBoxPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.photo.pick.PhotoPicker;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 回复意见箱
 */
@Route(path = "/party/SuggestionBoxReply")
public class SuggestionBoxReplyActivity extends BaseActivity<SuggestionBoxPresenter>
        implements SuggestionBoxContact.AddSuggestionBoxView, FileContact.GroupUploadView, FileContact.BusinessIdView {


    @BindView(R.id.title)
    CommTitleBar commTitleBar;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.et_comment)
    EditText et_comment;

    @Presenter
    FileRecordPresenter fileRecordPresenter;
    @Presenter
    FileUploadPresenter fileUploadPresenter;

    private String id;
    private String replyId;
    private TextDialogLoading loading;
    private boolean isEdit;
    private String content;
    /**
     * Files already on the reply being edited; they prefill the picker by path and are matched by
     * path again when sending.
     */
    private ArrayList<FileBean> fileList;

    private PhotoPicker photoPicker;
    private List<String> imgList;
    /**
     * Business id for the uploaded files: taken from the intent, or fetched on the first send that
     * has photos, then kept.
     */
    private String busId;


    @Override
    public int setLayoutID() {
        return R.layout.activity_suggestion_box_reply;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        replyId = getIntent().getStringExtra("replyId");
        id = getIntent().getStringExtra("id");
        busId = getIntent().getStringExtra("busId");
        fileList = getIntent().getParcelableArrayListExtra("fileList");
        content = getIntent().getStringExtra("content");
        isEdit = getIntent().getBooleanExtra("isEdit", false);


        et_comment.setText(content);
        loading = new TextDialogLoading(this);

        photoPicker = new PhotoPicker();
        List<String> urls = new ArrayList<>();
        if (!ContextUtils.isEmpty(fileList)) {
            for (FileBean o : fileList) {
                urls.add(o.getPath());

            }
        }
        photoPicker.setup(this, rvPhotos,urls);

        commTitleBar.setTitleBarRightListener(v -> AddComment());
    }

    /**
     * Empty text stops here with a toast. Without selected photos the reply is sent at once, with
     * null in place of busId.
     */
    private void AddComment() {
        if (TextUtils.isEmpty(et_comment.getText())) {
            ToastUtils.showLongToastDefault(this, "请填写回复内容");
            return;
        }
        // The dialog stays up through the business id request and the upload; each failure
        // callback dismisses it.
        loading.show();
        imgList = photoPicker.getSelectedPaths();
        if (imgList.size() > 0) {
            if (TextUtils.isEmpty(busId))
                fileRecordPresenter.getBusinessId();
            else
                autoUploadFile();
        } else {
            if (isEdit) {
                mPresenter.updatateSuggestionBoxReply(replyId, id, et_comment.getText().toString(), null);
            } else {
                mPresenter.addSuggestionBoxReply(id, et_comment.getText().toString(), null);
            }
        }
    }

    /**
     * Example: selected paths a, b and c with existing files for a and x leave b and c in imgList
     * to upload and pass the FileBean for a as existingFiles; x, no longer selected, is not passed
     * on.
     */
    private void autoUploadFile() {

        // Already uploaded files that are still selected are not uploaded again
        ArrayList<FileBean> existingFiles=null;
        // With no existing files, existingFiles stays null and all selected paths are uploaded.
        if(!ContextUtils.isEmpty(fileList)){
            existingFiles=new ArrayList<>();
            for (FileBean o : fileList) {
                if(imgList.contains(o.getPath())){
                    // Removing from imgList while looping over fileList leaves the loop itself
                    // undisturbed.
                    imgList.remove(o.getPath());
                    existingFiles.add(o);
                }
            }
        }

        // This activity is the upload callback, so onUploadSuc or onUploadFail continues the flow.
        fileUploadPresenter.autoUploadFile(busId, imgList, existingFiles, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.onActivityResult2(requestCode, resultCode, data);
    }

    @Override
    public void addSuggestionBoxSuc() {
        EventBus.getDefault().post(new SuggestionBoxRefreshEvent());
        loading.dismissDelayed();
        ToastUtils.showToast(this, "回复成功");
        // -1 is Activity.RESULT_OK, telling a caller that started this screen for a result that
        // the reply was saved.
        setResult(-1);
        finish();
    }

    @Override
    public void addSuggestionBoxFail() {
        loading.dismissDelayed();
        ToastUtils.showToast(this, "回复失败");
    }

    @Override
    public void getBusinessIDSuc(String data) {
        // Kept, so a retry from this screen skips the business id request.
        busId = data;
        autoUploadFile();
    }

    @Override
    public void getBusinessIDFail(String error) {
        loading.dismissDelayed();
        ToastUtils.showToast(this, "回复失败");
    }

    @Override
    public void onUploadSuc(String data, List<FileBean> failList) {
        // Same add-or-update choice as AddComment, now with the business id the files belong to.
        if (isEdit) {
            mPresenter.updatateSuggestionBoxReply(replyId, id, et_comment.getText().toString(), busId);
        } else {
            mPresenter.addSuggestionBoxReply(id, et_comment.getText().toString(), busId);
        }
    }

    @Override
    public void onUploadFail(String error) {
        loading.dismissDelayed();
        ToastUtils.showLongToastDefault(this, "上传文件失败");
    }

    @Override
    public void onUploadProgress(int progress) {

    }
}
