/*
 * Screen for writing a birthday speech with optional photos. initView fills the @Autowired fields,
 * prefills the text and seeds the photo picker from the "fileList" extra. Tapping publish
 * validates the text and shows the loading dialog, then either uploads the newly picked photos
 * through fileUploadPresenter or saves straight away. A successful upload comes back through
 * onUploadSuc, which saves the speech. Saving posts the id and text as JSON and, on success,
 * returns the text to the caller and finishes. Every completion path dismisses the loading dialog
 * that publish showed.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.photo.pick.PhotoPicker;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.google.gson.Gson;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Route(path = "/base/uploadPatrySpeak")
public class UploadPatrySpeakActivity extends BaseActivity implements FileContact.UploadCallback {
    @BindView(R.id.img_bar_right)
    TextView imgBarRight;

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;

    @BindView(R.id.et_speak)
    EditText etSpeak;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;

    /**
     * Filled by ARouter.inject in initView. infoCardBirthdayId is both the key handed to the
     * upload and the id sent when saving.
     */
    @Autowired
    String speak, infoCardBirthdayId;

    @Presenter
    FileUploadPresenter fileUploadPresenter;

    private PhotoPicker photoPicker;

    private TextDialogLoading loading;

    /**
     * Photos already attached when the screen opened, read from the "fileList" extra; null when
     * that extra is absent.
     */
    private ArrayList<FileBean> fileList;
    private List<String> imgList;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the check below, which reads speak.
        ARouter.getInstance().inject(this);

        tvBarTitle.setText("生日感言");
        imgBarRight.setText("发布");
        imgBarRight.setVisibility(View.VISIBLE);

        if (AppUtils.isNotBlank(speak)) {
            etSpeak.setText(speak);
        }

        photoPicker = new PhotoPicker();

        fileList = getIntent().getParcelableArrayListExtra("fileList");

        // With no fileList, the picker starts with an empty path list rather than null.
        List<String> pathList = new ArrayList<String>();
        if (!ContextUtils.isEmpty(fileList)) {
            for (FileBean file : fileList) {
                pathList.add(file.getPath());
            }
        }

        photoPicker.setup(this, rvPhotos, pathList);

        loading = new TextDialogLoading(this);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_upload_patry_speak;
    }

    @OnClick({R.id.img_back, R.id.img_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.img_bar_right:
                // The text is trimmed only for this check. Whitespace-only input such as "   " is
                // rejected, while the saved speech keeps its original spacing.
                if (etSpeak.getText().toString().trim().equals("")) {
                    ToastUtils.showLongToastDefault(this, "生日感言不得为空");
                    return;
                }

                loading.show();
                imgList = photoPicker.getSelectedPaths();
                // Example: picked paths [a, b, c] with fileList holding a FileBean for a leaves
                // imgList as [b, c] and oldList as [a's bean]. If every picked path was already
                // attached, the presenter is still called with an empty imgList.
                if (imgList.size() > 0) {
                    // Files that were already uploaded are passed on as-is; only new paths are uploaded
                    ArrayList<FileBean> oldList = null;
                    if (!ContextUtils.isEmpty(fileList)) {
                        oldList = new ArrayList<>();
                        for (FileBean fileBean : fileList) {
                            if (imgList.contains(fileBean.getPath())) {
                                imgList.remove(fileBean.getPath());
                                oldList.add(fileBean);
                            }
                        }
                    }
                    // The presenter reports back through this activity's onUploadSuc, onUploadFail
                    // and onUploadProgress.
                    fileUploadPresenter.autoUploadFile(infoCardBirthdayId, imgList, oldList, this);
                } else {
                    saveBirthdaySpeech();
                }

                break;
        }
    }

    @OnTextChanged(R.id.et_speak)
    void OnEtSpeakChange() {
        // Shows the current length against 100; for example, 42 characters gives "42/100". The
        // limit itself is not checked here.
        tvNum.setText(etSpeak.length() + "/100");
    }


    private void saveBirthdaySpeech(){
        // Gson turns this map into the JSON body {"id": ..., "speech": ...}, with the speech sent
        // untrimmed.
        Map map = new HashMap();

        map.put("id", infoCardBirthdayId);
        map.put("speech", etSpeak.getText().toString());

        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).saveBirthdaySpeech(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map))), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String o) {
                // The response must be a String or the callback throws. Its content is not used.
                handleSuccess(o);
            }

            @Override
            public void onFail(Throwable e) {
                loading.dismissDelayed();
                ToastUtils.showLongToastDefault(UploadPatrySpeakActivity.this, "发布失败");
            }

            // Hands the typed text back under "speak" with RESULT_OK so the opening screen can
            // show it, then closes.
            public void handleSuccess(String response) {
                loading.dismissDelayed();
                ToastUtils.showLongToastDefault(UploadPatrySpeakActivity.this, "发布成功");

                Intent intent = new Intent();
                intent.putExtra("speak", etSpeak.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the picker can take in photos chosen in the screens it launched.
        photoPicker.onActivityResult2(requestCode, resultCode, data);
    }

    @Override
    public void onUploadSuc(String callBack, List<FileBean> list) {
        saveBirthdaySpeech();
    }

    @Override
    public void onUploadFail(String callBack) {
        loading.dismissDelayed();
        ToastUtils.showLongToastDefault(this, "上传图片失败");
    }

    @Override
    public void onUploadProgress(int progress) {

    }
}
