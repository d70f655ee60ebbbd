/*
 * Lets the user dictate text by speech, edit it, name it, and import it into the document library.
 * A tap on the microphone goes through a RECORD_AUDIO permission check, then starts recognition in
 * the presenter, which returns text through voiceSuc to be appended in the editor. Saving asks for
 * a name in a dialog, writes the text to a .txt file in app storage, and uploads it with
 * OssTransferService. That service replies through the handler, which wraps the uploaded URL and
 * file details in an ImportDocument list and posts it as JSON to the library service. A successful
 * post closes the screen, and onDestroy cancels any upload still running.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.app.jianguyu.jiangxidangjian.bean.lib.ImportDocument;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.library.contract.VoiceImportContract;
import com.app.jianguyu.jiangxidangjianOld.ui.library.presenter.VoiceImportPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.google.gson.Gson;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.BaseDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/old/libVoiceImport")
@RuntimePermissions
public class VoiceImportActivity extends BaseActivity implements VoiceImportContract.VoiceView {

    @BindView(R.id.et_voice)
    EditText et_voice;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @Presenter
    VoiceImportPresenter voiceImportPresenter;
    /**
     * Set in initView and used as the context for the permission dialogs and toasts.
     */
    private Context mContext;
    @BindView(com.netease.nim.uikit.R.id.tv_tip)
    TextView tv_tip;
    /**
     * Set by savaFile and read later in the handler, so an upload message must only arrive after a
     * file has been written.
     */
    private File file;
    OssTransferService ossService;

    /**
     * Not bound by annotation. It is looked up from each new save dialog and replaced every time
     * the dialog opens.
     */
    EditText et_file_name;
    private String fileName;
    /**
     * Built without a Looper, this Handler uses the looper of the thread creating the activity,
     * which is the main thread, so upload results are handled on the UI thread. Only what == 0 is
     * acted on, and its obj is taken as the uploaded file's URL string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ImportDocument importDocument = new ImportDocument();
                // The second argument to getFileSize is passed as given; the size comes from the
                // file written by savaFile.
                importDocument.setFileSize(FileUtils.getFileSize(file.getPath(), 2));
                importDocument.setFileName(file.getName());
                // The type is the text after the last dot, lowercased: "Memo.TXT" gives "txt". A
                // name with no dot makes lastIndexOf return -1, so the whole name is used.
                importDocument.setMineType(file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase());
                importDocument.setUrl((String) msg.obj);
                importDocument.setVisibleType(1);
                importDocument.setImportType(3);
                importDocument.setAppDownload(0);
                List<ImportDocument> importDocuments = new ArrayList<>();
                importDocuments.add(importDocument);
                // The server receives a one-element JSON array, and the import call is made with
                // type 1.
                uploadFile(new Gson().toJson(importDocuments), 1);
            }
        }
    };

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_voice_import;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
    }

    @OnClick({R.id.iv_voice, R.id.tv_save, R.id.tv_close})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.iv_voice:
                // Hides the tip before recording starts.
                tv_tip.setVisibility(View.GONE);
                //记录音频权限
                VoiceImportActivityPermissionsDispatcher.toLuyinWithCheck(VoiceImportActivity.this);
                break;
            case R.id.tv_save:
                // Only exactly empty text is refused, so text of spaces alone still opens the
                // dialog.
                if ("".equals(et_voice.getText().toString())) {
                    ToastUtils.showToast(this, "文档不得为空");
                    return;
                }
                showSaveDialog();
                break;
        }
    }

    @OnTextChanged(R.id.et_voice)
    void OnTvSaveChanged() {
        if ("".equals(et_voice.getText().toString())) {
            tv_save.setEnabled(false);
            tv_save.setTextColor(Color.parseColor("#999999"));
        } else {
            tv_save.setEnabled(true);
            tv_save.setTextColor(Color.parseColor("#333333"));
        }
    }
    // 保存对话框

    private void showSaveDialog() {
        final BaseDialog dialog = new BaseDialog.Builder(this)
                .setGravity(Gravity.CENTER)
                .setContentLayout(R.layout.olddialog_save_file)
                .setClickViewIds(R.id.tv_cancel, R.id.tv_confirm)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                dialog.cancel();
                                break;
                            case R.id.tv_confirm:
                                // Returning without cancel keeps the dialog open so the user can
                                // type a name.
                                if ("".equals(et_file_name.getText().toString())) {
                                    ToastUtils.showToast(VoiceImportActivity.this, "文档名称不得为空");
                                    return;
                                }
                                // The name must be stored before savaFile, which builds the file
                                // path from it. savaFile only starts the upload, so the dialog
                                // closes while the upload runs.
                                fileName = et_file_name.getText().toString();
                                savaFile();
                                dialog.cancel();
                                break;
                        }
                    }
                })
                .build();

        // Assigned before show because both the confirm handler and the watcher below read it.
        et_file_name = dialog.findViewById(R.id.et_file_name);
        ImageView clearView = dialog.findViewById(R.id.iv_clear);
        clearView.setOnClickListener(new View.OnClickListener() {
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
                // INVISIBLE rather than GONE keeps the clear icon's space, so the field does not
                // shift as text appears.
                if ("".equals(et_file_name.getText().toString())) {
                    clearView.setVisibility(View.INVISIBLE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();
        // Opens the keyboard on the name field right after the dialog is shown.
        StringUtils2.showSoftInput(et_file_name);
    }

    @Override
    public void voiceSuc(String result) {
        // 语音识别文字追加到输入框末尾
        et_voice.setText(et_voice.getText().toString() + result);
        et_voice.setSelection(et_voice.getText().toString().length());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant result to the dispatcher, which then calls toLuyin or one of the denial
        // handlers below.
        VoiceImportActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void toLuyin() {
        // Reached only after RECORD_AUDIO is granted. Recognized text comes back through voiceSuc.
        voiceImportPresenter.startVoice(true);
    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    void showRationaleForRecord(final PermissionRequest request) {
        new AlertDialog.Builder(mContext)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // proceed continues to the system permission prompt, and cancel below ends
                        // the request without asking.
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("需要音频权限，应用将要申请音视频权限")
                .show();
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void showRecordDenied() {
        //权限被拒绝
        ToastUtils.showMessage(mContext, "拒绝音频权限将无法语音搜索");
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void onRecordNeverAskAgain() {
        //多次拒绝 提示用户到设置界面检查权限是否打开
        new AlertDialog.Builder(mContext)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package-scheme URI with this app's package name opens this app's own
                        // details page in system settings.
                        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("您已经禁止了音频权限,是否现在去开启")
                .show();
    }

    public void uploadFile(String json, int type) {
        // Sends the user's phone, token and id with the JSON and type. The request runs on the io
        // scheduler, and its callbacks are delivered on the main thread so the toasts and finish
        // can touch the UI.
        RetrofitClient.getInstance()
                .getLibraryInterface()
                .insertDocument(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(),
                        UserSessionManager.getInstance().getUserId(), json, type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody o) {
                        handleResult((ResponseBody) o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showToast(VoiceImportActivity.this, "导入失败");
                    }

                    // Any successful response counts as an import; the body is not inspected
                    // before the toast and finish.
                    public void handleResult(ResponseBody latestNewsResposeBean) {
                        ToastUtils.showToast(VoiceImportActivity.this, "导入成功");
                        finish();
                    }
                });
    }

    private void savaFile() {
        // The path is the app's external files directory plus the chosen name and ".txt", so the
        // name "memo" becomes .../memo.txt. If writeToFile returns null, nothing is uploaded.
        file = FileUtils.writeToFile(et_voice.getText().toString(), getExternalFilesDir(null).getPath() + "/" + fileName + ".txt");
        if (null != file) {
            //上传OSS
            ossService = new OssTransferService(this, handler);
            // The object key is the phone, "/", the current time, "@" and the file name, so saving
            // the same name twice gives two distinct keys. The result arrives later through the
            // handler.
            ossService.uploadFile(UserSessionManager.getInstance().getUserPhone() + "/" + TimeUtils.getCurrentTime() + "@" + file.getName(), file.getPath(), 12);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending uploads so they do not report to the handler after the screen is gone.
        // ossService stays null if no save ever reached the upload step.
        if(null!=ossService){
            ossService.cancelAll();
        }
        super.onDestroy();
    }
}
