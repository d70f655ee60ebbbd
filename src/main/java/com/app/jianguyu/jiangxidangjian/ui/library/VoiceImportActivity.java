/*
 * Screen where the user builds a text by speech, saves it as a .txt file and imports that file
 * into the library. Tapping the microphone goes through a runtime audio-permission check, then the
 * voice presenter appends each recognised result to the text box. Saving asks for a file name in a
 * dialog, writes the text to the app's external files directory and passes the path to the
 * file-upload presenter. When the upload succeeds, onUploadSuc builds one ImportDocument and
 * uploadFile posts it as JSON to the library service, closing the screen on success.
 */
package com.app.jianguyu.jiangxidangjian.ui.library;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.ImportDocument;
import com.app.jianguyu.jiangxidangjian.bean.lib.ImportDocuments;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.LibraryInterface;
import com.app.jianguyu.jiangxidangjian.ui.library.contact.VoiceImportContact;
import com.app.jianguyu.jiangxidangjian.ui.library.presenter.VoiceImportPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.google.gson.Gson;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 笔记导入页面
 */
@Route(path = "/base/libVoiceImport")
@RuntimePermissions
public class VoiceImportActivity extends BaseActivity implements FileContact.FileUploadView, VoiceImportContact.VoiceImportView {

    /**
     * Holds the dictated text; its whole content is written to the file on save, and its emptiness
     * drives the save button's state.
     */
    @BindView(R.id.et_voice)
    EditText et_voice;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.tv_save)
    TextView tv_save;

    //上传文件临时名称
    private String fileName;
    //上传文件名称
    EditText et_file_name;

    //阿里上传服务
    OssTransferService ossService;

    /**
     * Set to this in initView and used to build the permission dialogs and toasts.
     */
    private Context mContext;
    /**
     * The last text file written by savaFile, or null when writing failed.
     */
    private File file;

    @Presenter
    VoiceImportPresenter voiceImportPresenter;
    @Presenter
    FileUploadPresenter fileUploadPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_voice_import;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
    }

    @OnTextChanged(R.id.et_voice)
    void OnTvSaveChanged() {
        // Runs on every edit, so both typed and recognised text keep the button in step: an empty
        // box disables it and turns it grey, any content enables it and turns it dark.
        if ("".equals(et_voice.getText().toString())) {//文档为空时保存按钮不可点击
            tv_save.setEnabled(false);
            tv_save.setTextColor(Color.parseColor("#999999"));
        } else {
            tv_save.setEnabled(true);
            tv_save.setTextColor(Color.parseColor("#333333"));
        }
    }

    @OnClick({R.id.iv_voice, R.id.tv_save,R.id.tv_close})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close://结束
                finish();
                break;
            case R.id.iv_voice:
                // 语音识别
                tv_tip.setVisibility(View.GONE);
                // Goes through the permissions dispatcher rather than calling toLuyin directly, so
                // recording starts only once RECORD_AUDIO is granted.
                VoiceImportActivityPermissionsDispatcher.toLuyinWithPermissionCheck(this);
                break;
            case R.id.tv_save://保存
                // Checked again here even though the button is disabled when empty, so a click
                // alone never opens the dialog for empty text.
                if ("".equals(et_voice.getText().toString())) {
                    ToastUtils.showLongToastDefault(this, "文档不得为空");
                } else {
                    //显示输入文档名称时dialog
                    showSaveDialog();
                }
                break;
            default:
                break;
        }
    }

    //显示保存文件名dialog
    private void showSaveDialog() {
        // The dialog's click listener reads et_file_name when clicked; the field is assigned just
        // after build() and before show(), so it is set before the user can press confirm.
        BaseDialog dialog = new BaseDialog.Builder(this)
                .setGravity(Gravity.CENTER)
                .setLayoutId(R.layout.dialog_save_file)
                .setClickViewIds(R.id.tv_cancel, R.id.tv_confirm)
                .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                dialog.cancel();
                                break;
                            case R.id.tv_confirm:
                                // An empty name keeps the dialog open with a toast. Otherwise the
                                // name is stored in fileName before savaFile, which builds the
                                // path from it.
                                if ("".equals(et_file_name.getText().toString())) {
                                    ToastUtils.showLongToastDefault(VoiceImportActivity.this, "文档名称不得为空");
                                } else {
                                    fileName = et_file_name.getText().toString();
                                    savaFile();
                                    dialog.cancel();
                                }
                                break;
                        }
                    }
                }).build();
        et_file_name = dialog.findViewById(R.id.et_file_name);
        ImageView ivClear = dialog.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_file_name.setText("");
            }
        });
        et_file_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the name field has text, for example hidden for
                // "" and visible for "a".
                if ("".equals(et_file_name.getText().toString())) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        dialog.show();
        // Called after show() so the field is on screen when it takes focus and the keyboard
        // opens.
        AppUtils.requestFocusAndShowKeyboard(et_file_name);
    }

    //保存文本成txt
    private void savaFile() {
        // A name of "memo" gives the path <external files dir>/memo.txt. When writeTextToFile
        // returns null, nothing is uploaded and no message is shown.
        file = FileUtils.writeTextToFile(et_voice.getText().toString(),
                getExternalFilesDir(null).getPath() + "/" + fileName + ".txt");
        if (file != null) {
            fileUploadPresenter.uploadFile(file.getPath());
        }
    }

    /**
     * 文件上传到阿里之后进行导入
     */
    public void uploadFile(List<ImportDocument> importDocumentList) {
        // The list is wrapped in ImportDocuments so Gson serialises it as the request's JSON body.
        ImportDocuments importDocuments = new ImportDocuments();
        importDocuments.setDocuments(importDocumentList);
        subscribeOn(HttpRetrofit.getInstance().getMainService(LibraryInterface.class)
                .insertDocument(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(importDocuments))), new HttpSubscriber2<String>() {

            @Override
            public void onSuccess(String data) {
                onImportDone(data);
            }

            @Override
            public void onFail(Throwable e) {
                ToastUtils.showLongToastDefault(VoiceImportActivity.this, "导入失败,请稍后重试");
            }

            // On success the screen shows a toast and closes; on failure it stays open with the
            // text kept, so the user can retry.
            public void onImportDone(String data) {//导入成功之后结束页面
                ToastUtils.showLongToastDefault(VoiceImportActivity.this, "导入成功");
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops any pending transfers only when a transfer service has been set; otherwise
        // onDestroy just continues.
        if(ossService !=null)
        ossService.cancelAll();
        super.onDestroy();
    }

    @Override
    public void voiceSuc(String result) {
        // Appends rather than replaces, so dictating in several passes builds one text. For
        // example, "abc" plus a result "de" gives "abcde", and the cursor moves to position 5 at
        // the end.
        et_voice.setText(et_voice.getText().toString() + result);
        et_voice.setSelection(et_voice.getText().toString().length());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to the dispatcher is what runs toLuyin after a grant, or the
        // denied or never-ask-again handler.
        VoiceImportActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.RECORD_AUDIO})
    void toLuyin() {
        // Only reached once RECORD_AUDIO is granted; recognised text comes back through voiceSuc.
        voiceImportPresenter.startVoice(true);
    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    void showRationaleForRecord(final PermissionRequest request) {
        // The dialog cannot be dismissed, so the user must choose: "好的" continues the permission
        // request and "取消" cancels it, which leads to showRecordDenied.
        new AlertDialog.Builder(mContext).setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.proceed();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.cancel();
            }
        }).setCancelable(false).setMessage("需要音频权限，应用将要申请音视频权限").show();
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void showRecordDenied() {
        ToastUtils.showToast(mContext, "拒绝音频权限将无法语音搜索");
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void onRecordNeverAskAgain() {
        // When the user has blocked the permission for good, the positive button opens this app's
        // system settings page, found by the package URI, so it can be enabled there.
        new AlertDialog.Builder(mContext).setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                startActivity(intent);
                dialog.cancel();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setCancelable(false).setMessage("您已经禁止了音频权限,是否现在去开启").show();
    }

    @Override
    public void onUploadProgress(String musicPath, int progress) {

    }

    @Override
    public void onUploadSuc(String musicPath, FileBean fileBean) {
        // Turns the uploaded file's details into the single entry of the import request, using the
        // file's name, size and stored key.
        ImportDocument importDocument = new ImportDocument();
        importDocument.setFileSize(fileBean.getSize());
        importDocument.setFileName(fileBean.getName());
        // The type is the lowercased text after the last dot. For example, "Memo.TXT" gives
        // lastIndexOf 4 and "txt". A name with no dot gives -1, so the whole name is used,
        // lowercased.
        importDocument.setMineType(fileBean.getName().substring(fileBean.getName().lastIndexOf(".") + 1).toLowerCase());
        importDocument.setUrl(fileBean.getAlikey());
        importDocument.setVisibleType(1);
        importDocument.setImportType(2);
        importDocument.setAppDownload(0);
        List<ImportDocument> importDocumentList = new ArrayList<>();
        importDocumentList.add(importDocument);
        uploadFile(importDocumentList);
    }

    @Override
    public void onUploadFail(String musicPath, String msg) {
        // Upload failure shows the same message as a failed import and leaves the screen open.
        ToastUtils.showLongToastDefault(VoiceImportActivity.this, "导入失败,请稍后重试");
    }
}
