/*
 * Collects a text reply and optional photos and submits them as one JSON request. The submit
 * button checks the text and shows a loading dialog. It then posts at once when no photos are
 * picked, or first uploads every picked photo through FileUploader. Each successful upload
 * callback records the returned key and counts up; when the count reaches the number of paths,
 * pitchAnswer posts the id, text and keys. A server success returns RESULT_OK and closes the
 * screen, while any failure only dismisses the dialog and leaves the screen open.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.common.oss.FileUploader;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.comm.PhotoPicker;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.google.gson.Gson;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Route(path = "/old/pitchAnswer")
public class PitchAnswerActivity extends BaseActivity implements FileUploader.UploadCallback {
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.et_content)
    EditText etContent;
    @Autowired
    String id;

    private PhotoPicker photoPicker;
    private TextDialogLoading textDialogLoading;
    private FileUploader fileUploader;
    /**
     * Uploads finished in the current submit; reset to 0 on each submit and compared with
     * imgPathList.size().
     */
    private int imgSize;
    /**
     * Keys of uploaded files, in the order their success callbacks arrive.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Snapshot of the selected paths taken at submit, so the completion check uses a fixed count.
     */
    private List<String> imgPathList;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_pitch_answer;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before pitchAnswer reads id.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText("问题回复");
        imgBarRight.setText("提交");
        imgBarRight.setVisibility(View.VISIBLE);
        photoPicker = new PhotoPicker();
        // The picker shows its photos in rvPhotos and learns of chosen photos through
        // onActivityResult below.
        photoPicker.setupGrid(this, rvPhotos);
        textDialogLoading = new TextDialogLoading(this);
        fileUploader = new FileUploader(this);


    }

    @OnClick({com.netease.nim.uikit.R.id.img_back, com.netease.nim.uikit.R.id.img_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case com.netease.nim.uikit.R.id.img_bar_right:
                // Only exactly empty text is rejected; whitespace-only text passes because nothing
                // is trimmed.
                if (etContent.getText().toString().equals("")) {
                    ToastUtils.show(this, "回复内容为空");
                    return;
                }
                textDialogLoading.show();
                imgPathList = photoPicker.getSelectedPaths();
                // Resetting here drops counts left by an earlier failed submit: if 2 of 3 uploads
                // had succeeded before one failed, imgSize would otherwise start at 2 and post too
                // early.
                imgSize = 0;
                imgUrlList.clear();
                // With no selected photos the post goes straight out with imgSize 0, so no image
                // field is added.
                if (ContextUtils.isEmpty(imgPathList))
                    pitchAnswer();
                else
                    fileUploader.uploadFiles(imgPathList, this);
                break;
        }
    }


    @Override
    public void onUploadSuc(String s, UploadFileBean uploadFileBean) {
        imgSize++;
        imgUrlList.add(uploadFileBean.getKey());
        // With 3 paths the post fires on the third success; a failed upload never increments
        // imgSize, so that submit never posts.
        if (imgSize == imgPathList.size())
            pitchAnswer();
    }

    private void pitchAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("replyContent", etContent.getText().toString());
        // Added only after at least one upload; the keys are serialised as a JSON array, for
        // example ["k1","k2"].
        if (imgSize != 0)
            map.put("replyImageJson", new Gson().toJson(imgUrlList));
        // The whole map is serialised by Gson and sent as an application/json body.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().pitchAnswer(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map))), new HttpSubscriber<String>(this) {
            @Override
            public void onSuccess(String response) {
                textDialogLoading.dismissDelayed();
                ToastUtils.show(PitchAnswerActivity.this, "上传成功");
                // The result is set before finish so the caller sees RESULT_OK.
                PitchAnswerActivity.this.setResult(RESULT_OK);
                PitchAnswerActivity.this.finish();
            }

            @Override
            public void onFail(Throwable e) {
                textDialogLoading.dismissDelayed();
            }
        });
    }

    @Override
    public void onUploadFail(String filePath, String message) {
        // Closes the dialog and shows a toast, leaving the text and selection for another submit.
        textDialogLoading.dismissDelayed();
        ToastUtils.show(PitchAnswerActivity.this, "上传失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to photoPicker, whatever its request code.
        photoPicker.onPhotoResult(requestCode, resultCode, data);
    }

    @Override
    public void onUploadProgress(String s, int i) {

    }
}
