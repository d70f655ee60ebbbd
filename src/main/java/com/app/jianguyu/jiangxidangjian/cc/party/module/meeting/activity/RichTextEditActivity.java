/*
 * Rich-text editor screen that opens with an optional title, placeholder and initial HTML. Confirm
 * returns the editor's HTML with RESULT_OK, and cancel finishes without a result. The picture
 * button opens a single-image gallery, and the chosen image is uploaded through
 * fileUploadPresenter while a loading dialog shows. On success the uploaded image is inserted into
 * the editor using the URL built from its alikey, and on failure a toast is shown.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.editor.RichEditor;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/RichTextEdit")
public class RichTextEditActivity extends BaseActivity implements FileContact.UploadListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.re_content_edit)
    RichEditor reContentEdit;
    @BindView(R.id.iv_picture_select)
    ImageView ivPictureSelect;
    @BindView(R.id.group_img)
    Group groupImg;
    /**
     * Performs the uploads started in uploadImage. Its outcome arrives through the onUpload
     * callbacks below.
     */
    @Presenter
    FileUploadPresenter fileUploadPresenter;
    /**
     * A new dialog is created for each upload, and both success and failure dismiss it.
     */
    private TextDialogLoading uploadPhotoLoading;

    @Autowired
    String title;
    @Autowired
    String hint;
    /**
     * When true, the image-picking group is hidden.
     */
    @Autowired
    boolean isNoShowImage;

    @Autowired(name = "ACTIVITY_CONTENT")
    String contentHtml;

    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public int setLayoutID() {
        return R.layout.activity_rich_text_edit;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must run before the fields below are read.
        ARouter.getInstance().inject(this);
        // Back is hidden in favour of cancel, so the editor is only left by cancel, which returns
        // no result, or by confirm.
        ivBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvTitle.setText(TextUtils.isEmpty(title) ? "活动内容" : title);
        reContentEdit.setPadding(16, 16, 16, 16);
        // Initial HTML is loaded only if the caller supplied some.
        if (!TextUtils.isEmpty(contentHtml)) {
            reContentEdit.setHtml(contentHtml);
        }
        groupImg.setVisibility(isNoShowImage ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(hint)) {
            reContentEdit.setPlaceholder(hint);
        }
    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.iv_picture_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                String content = reContentEdit.getHtml();
                // An empty editor blocks confirm with a toast, and the screen stays open.
                if (content == null || TextUtils.isEmpty(content)) {
                    ToastUtils.showShortToast(this, "尚未填写任何内容");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(
                        CreateOrganizeLifeActivity.ACTIVITY_CONTENT, content);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_picture_select:
                // Opens the gallery for images only, single selection, four per row and no
                // cropping. The pick comes back to onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(RichTextEditActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .enableCrop(false)
                        .isGif(true)
                        .freeStyleCropEnabled(false)
                        .openClickSound(false)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                        AppLogger.logDebug("图片裁剪后地址-----》", media.getCutPath());
                        if (media.isCompressed()) {
                            AppLogger.logDebug("图片压缩后地址-----》", media.getCompressPath());
                        }
                    }
                    // Only the first pick is uploaded. The editor is focused first so the image
                    // insertion has a target.
                    if (selectList.size() > 0) {
                        reContentEdit.focusEditor();
                        uploadImage(selectList.get(0).getPath());
                    }
                    break;
            }
        }
    }

    private void uploadImage(String path) {
        uploadPhotoLoading = new TextDialogLoading(this);
        uploadPhotoLoading.setMessage("图片上传中...");
        uploadPhotoLoading.show();
        fileUploadPresenter.uploadFile(path);
    }

    @Override
    public void onUploadSuc(String filePath, FileBean fileBean) {
        // The dialog closes before the image is inserted.
        uploadPhotoLoading.dismissDelayed();
        String alikey = fileBean.getAlikey();
        // The displayable URL is derived from the uploaded file's alikey.
        String url = fileUploadPresenter.getUrl(alikey);
        // Wrapped in runOnUiThread so the editor is touched on the main thread whichever thread
        // delivers this callback.
        runOnUiThread(() -> {
            // The alt text wraps the alikey as [##key##].
            reContentEdit.insertImage(url, "[##" + alikey + "##]");
        });
    }

    @Override
    public void onUploadProgress(String filePath, int percent) {

    }

    @Override
    public void onUploadFail(String filePath, String cause) {
        // On failure the dialog closes, a toast is shown and the editor content is unchanged.
        uploadPhotoLoading.dismissDelayed();
        ToastUtils.showShortToast(this, "上传图片失败");
    }
}
