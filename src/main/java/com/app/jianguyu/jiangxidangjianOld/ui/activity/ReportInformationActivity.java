/*
 * Shows one activity's material report as a text description plus attachments, and lets the user
 * switch to an edit mode to change and publish it. Pictures and videos live in selectList and the
 * MediaAdapter grid; other files live in uploadFileInfo and as ReportFileItemView rows in
 * llUploadFiles, and initPublishView fills both from the report's file_json. Publishing first
 * counts grid items that are already on the server and uploads the rest through
 * OssTransferService, whose completions arrive as UploadFileBean events. When the count reaches
 * fileSize, publishInfo builds the file array and the presenter adds or updates the report, and on
 * success the rebuilt report is handed back as the activity result. Tapping a non-media file
 * downloads it through mPresenter; progress, completion and failure reach the UI through
 * DownloadMessageHandler as notifications and a dialog.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.photo.pick.GlideEngine;
import com.app.jianguyu.jiangxidangjianOld.event.HuodongChangedEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.MaterialReportUploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.NewActivityDetailBean;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.contract.MaterialReportContract;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.presenter.ReportInformationPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.adapter.MediaAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.FileDownloadContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.AttachmentDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.ui.video.RecordedActivity;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjian.views.FullyGridLayoutManager;
import com.app.jianguyu.jiangxidangjianOld.views.dialog.BaseCustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened through this ARouter path with activityId and an optional materialReportBean as extras.
 * mPresenter (an AttachmentDownloadPresenter) serves attachment downloads, while
 * reportInformationPresenter saves the report, so the class implements the view callbacks of both
 * contracts.
 */
@Route(path = "/old/reportInformation")
public class ReportInformationActivity extends BaseActivity<AttachmentDownloadPresenter> implements MaterialReportContract.MaterialReportView, FileDownloadContract.FileDownloadView {
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.divider)
    View divider;
    @BindView(com.gtlm.app.comm.R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.ll_upload_files)
    LinearLayout llUploadFiles;
    /**
     * Created anew on every upload pass in uploadImage and cancelled in onDestroy.
     */
    OssTransferService ossService;
    @BindView(com.gtlm.app.comm.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.et_content)
    EditText etContent;
    /**
     * Sent as relationId in the save request; it stays 0 if the extra is absent, because injection
     * keeps the field's current value.
     */
    @Autowired
    int activityId;
    /**
     * True while the text and attachments are editable and the confirm button publishes; false in
     * view mode, where confirm switches to editing. Only switchMode assigns it.
     */
    boolean isEditMode;
    private TextDialogLoading uploading;
    private MediaAdapter adapter;
    /**
     * Backing list of the media grid. It is sometimes replaced by a new list rather than cleared,
     * so every reassignment is followed by adapter.setData to keep the grid and this field
     * pointing at the same list.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Non-media attachments of the existing report. Deleting a row removes its entry here, and
     * publishInfo appends these after the grid items.
     */
    private List<MaterialReportUploadFileBean> uploadFileInfo = new ArrayList<>();
    /**
     * Reset on each publish press, filled by publishInfo, then rebuilt with file URLs after a
     * successful save.
     */
    private JSONArray fileInfo;
    private Handler handler;
    /**
     * Grid item count taken when publish is pressed. uploadNum counts items known to be on the
     * server; publishing starts when the two are equal. Example: with 3 items, 1 of them already
     * stored, the loop counts 1 and two upload events bring it to 3.
     */
    private int fileSize;
    private int uploadNum;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * The "deskName" preference supplies the folder name shown in download messages. The download
     * callbacks remove the "isDownloading" + file name keys through editor.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Presenter
    ReportInformationPresenter reportInformationPresenter;

    /**
     * Null means a new report. The page then opens in edit mode and publishInfo adds rather than
     * updates; after the first successful save it is filled in with the returned id.
     */
    @Autowired
    NewActivityDetailBean.ActivityBean.MaterialReportBean materialReportBean;

    public NotificationManager getNotifyManager() {
        return mNotifyManager;
    }

    /**
     * Reached from UploadErrorHandler. It warns and closes the loading dialog so the user can
     * press publish again.
     */
    public void showUploadFail(String msg) {
        ToastUtils.showWarning(ReportInformationActivity.this, msg);
        uploading.dismissDelayed();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before switchMode, whose starting mode depends on whether materialReportBean
        // was injected.
        ARouter.getInstance().inject(this);
        mNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Shared builder that updateProgress reuses for every progress notification; the same
        // channel id is used for the completion notification.
        mBuilder = new NotificationCompat.Builder(this, "下载");
        // Download callbacks post messages here, so the dialog and notification work runs on the
        // looper of the thread that calls initView.
        handler = new DownloadMessageHandler(this);

        // The back arrow is hidden and the cancel text takes its place; cancel routes to
        // onBackPressedSupport.
        ivBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.base_text_color));
        sp = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        editor = sp.edit();
        tvTitle.setText("材料上报");
        uploading = new TextDialogLoading(this);
        // Three-column grid of selected pictures and videos.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MediaAdapter(this, onAddPicClickListener);
        adapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview position indexes selectList, which relies on the adapter data and
                // selectList being the same list.
                if (selectList.size() > 0) {
                    PictureSelector.create(ReportInformationActivity.this)
                            .themeStyle(com.app.jianguyu.jiangxidangjian.R.style.picture_default_style)
                            .openExternalPreview(position, selectList);
                }
            }
        });
        // Matches picMaxSelectNum, the picker's own limit.
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);
        // Fills the page from an existing report; it does nothing for a new report.
        initPublishView();
        // A new report starts editable. An existing one starts in view mode, and switchMode(false)
        // runs initPublishView again.
        switchMode(materialReportBean == null);
    }

    @Override
    public void onBackPressedSupport() {
        // While editing an existing report, back discards the edits by returning to view mode,
        // which reloads everything from materialReportBean. For a new report, or in view mode, it
        // leaves the page.
        if(isEditMode && materialReportBean != null){
            switchMode(false);
        }else{
            super.onBackPressedSupport();
        }
    }

    public static final int picMaxSelectNum = 9;
    /**
     * The grid's add tile opens the bottom sheet for recording or picking media.
     */
    private MediaAdapter.OnAddClickListener onAddPicClickListener = new MediaAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            showUploadDialog();
        }
    };

    @OnClick({R.id.tv_cancel, com.gtlm.app.comm.R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // In edit mode the counters are reset before checkCondition, because fileSize is the
            // value it checks and uploadImage counts from zero. In view mode the press only
            // switches to editing.
            case com.gtlm.app.comm.R.id.tv_confirm:
                if(isEditMode){
                    fileInfo = new JSONArray();
                    uploadNum = 0;
                    fileSize = adapter.getData().size();
                    if (checkCondition()) {
                        uploading.setMessage("图片上传中...");
                        uploading.show();
                        uploadImage();
                    }
                }else{
                    switchMode(true);
                }
                break;
            case R.id.tv_cancel:
                onBackPressedSupport();
                break;
        }
    }

    /**
     * Edit mode turns each file row's arrow into a delete icon and puts the grid into edit mode.
     * View mode rebuilds the whole page from materialReportBean, so unsaved changes are dropped.
     * The description is enabled only in edit mode.
     */
    private void switchMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        if(isEditMode){
            tvConfirm.setText("发布");
            for(int i = 0; i < llUploadFiles.getChildCount(); i++){
                ReportFileItemView view = (ReportFileItemView)llUploadFiles.getChildAt(i);
                view.setEditMode(true);
            }
            adapter.setEditMode(true);
            adapter.notifyDataSetChanged();
        }else{
            tvConfirm.setText("编辑");
            initPublishView();
        }
        etContent.setEnabled(isEditMode);
    }

    /**
     * Clears both attachment lists and the file rows, then parses file_json and splits the
     * entries. Names whose icon resolves to old_icon_img go into the grid; all others become file
     * rows. If parsing fails, the stack trace is printed and the page shows no attachments.
     */
    private void initPublishView(){
        if(materialReportBean != null){
            etContent.setText(materialReportBean.getMaterial_description());
            llUploadFiles.removeAllViews();
            selectList.clear();
            uploadFileInfo.clear();
            List<MaterialReportUploadFileBean> materialReports = null;
            if (materialReportBean.getFile_json() != null) {
                try {
                    Gson gson = new Gson();
                    // replaceAll removes every backslash so an escaped JSON string parses; for
                    // example [{\"name\":\"a.pdf\"}] becomes [{"name":"a.pdf"}]. Backslashes
                    // elsewhere in the text are removed as well.
                    materialReports = gson.fromJson(materialReportBean.getFile_json().replaceAll("\\\\", ""), new TypeToken<List<MaterialReportUploadFileBean>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (materialReports == null) materialReports = new ArrayList<>();
            ArrayList<LocalMedia> images = new ArrayList<>();//先将图片视频分离出来
            for (MaterialReportUploadFileBean fileBean : materialReports) {
                if(FileUtils.getFileIconRes(fileBean.getName()) != com.app.jianguyu.jiangxidangjian.R.drawable.old_icon_img){
                    uploadFileInfo.add(fileBean);
                    ReportFileItemView fileItem = new ReportFileItemView(this);
                    fileItem.setEditMode(isEditMode);
                    fileItem.setFileName(fileBean.getName());
                    // A non-numeric size is replaced by "0" so parseDouble cannot throw. Any size
                    // below 1 then shows as "1B"; for example "0" shows "1B", while "2048" goes
                    // through formatFileSize.
                    if (!AppUtils.isNumeric(fileBean.getFileSize())) {  //防止文件大小为空闪退
                        fileBean.setFileSize("0");
                    }
                    if (Double.parseDouble(fileBean.getFileSize()) < 1) {
                        fileItem.setFileSize("1B");
                    } else {
                        fileItem.setFileSize(FileUtils.formatFileSize(Double.parseDouble(fileBean.getFileSize())));
                    }
                    fileItem.setIconResource(FileUtils.getFileIconRes(fileBean.getName()));
                    // ReportFileItemView only forwards clicks here in edit mode, and only the
                    // delete icon's id passes this check. Confirming removes the entry and its
                    // row, and the divider is hidden once no rows remain.
                    fileItem.setDeleteClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(v.getId() == com.app.jianguyu.jiangxidangjian.R.id.iv_file_delete){
                                BaseCustomDialog dialog = new BaseCustomDialog(ReportInformationActivity.this, "删除提示", "确定删除该材料？", "确定", "取消", true);
                                dialog.setListener(new BaseCustomDialog.OnCenterItemClickListener() {
                                    @Override
                                    public void OnCenterItemClick(BaseCustomDialog inActive, View view) {
                                        if(view.getId() == com.app.jianguyu.jiangxidangjian.R.id.tv_dialog_enter){
                                            uploadFileInfo.remove(fileBean);
                                            llUploadFiles.removeView(fileItem);
                                            divider.setVisibility(uploadFileInfo.size() > 0 ? View.VISIBLE : View.GONE);
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
                    // Only fired in view mode. It starts a download of the file's storage key,
                    // passing the file's current index in uploadFileInfo.
                    fileItem.setItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.intOSS(ReportInformationActivity.this);
                            mPresenter.downloadByKey(fileBean.getName(), fileBean.getKey(), uploadFileInfo.indexOf(fileBean));
                        }
                    });
                    llUploadFiles.addView(fileItem);
                }else {
                    // Grid items reuse LocalMedia fields: cutPath holds the display name, mimeType
                    // the file size, compressPath the storage key and path the URL.
                    // onEventMainThread and publishInfo use the same mapping.
                    LocalMedia media = new LocalMedia();
                    media.setCutPath(fileBean.getName());
                    media.setMimeType(fileBean.getFileSize());
                    media.setCompressPath(fileBean.getKey());
                    media.setPath(fileBean.getFileUrl());
                    images.add(media);
                }
            }
            // selectList was cleared above, so the else branch always adopts images as the new
            // list.
            if (selectList != null && selectList.size() != 0) {
                selectList.addAll(images);
            } else {
                selectList = images;
            }
            divider.setVisibility(uploadFileInfo.size() > 0 ? View.VISIBLE : View.GONE);
            // The grid starts read-only; switchMode(true) turns editing on afterwards.
            adapter.setEditMode(false);
            adapter.setData(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires a non-empty description and at least one grid item. File rows do not count, since
     * fileSize is the grid size. Otherwise it shows a prompt and publishing stops.
     */
    private boolean checkCondition() {
        if (TextUtils.isEmpty(etContent.getText().toString()) || fileSize == 0) {
            new BaseCustomDialog(ReportInformationActivity.this, "温馨提示", "材料上报要求完成文字和图片添加才可发布，谢谢！", "确定", null, true).show();
            return false;
        }
        return true;
    }

    /**
     * Bottom sheet with three buttons, and every button dismisses it. The relabelled first option
     * opens RecordedActivity under request code 4. The second opens the image picker for up to
     * nine images, with the current selection preselected.
     */
    private void showUploadDialog() {
        View view = getLayoutInflater().inflate(com.app.jianguyu.jiangxidangjian.R.layout.olddialog_select_pic, null);
        ((TextView)view.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_select_video)).setText(com.app.jianguyu.jiangxidangjian.R.string.take_photo);

        new BaseDialog.Builder(this)
                .clearPadding()
                .setGravity(Gravity.BOTTOM)
                .setContentView2(view)
                .setClickViewIds(
                        com.app.jianguyu.jiangxidangjian.R.id.tv_dialog_cancel,
                        com.app.jianguyu.jiangxidangjian.R.id.tv_select_video,
                        com.app.jianguyu.jiangxidangjian.R.id.tv_select_pic)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case com.app.jianguyu.jiangxidangjian.R.id.tv_select_video:
                                Intent intent = new Intent(ReportInformationActivity.this, RecordedActivity.class);
                                intent.putParcelableArrayListExtra("select_list", selectList);
                                intent.putExtra("use_type", 1);
                                intent.putExtra("from", 4);
                                startActivityForResult(intent, 4);
                                break;
                            case com.app.jianguyu.jiangxidangjian.R.id.tv_select_pic:
                                PictureSelector.create(ReportInformationActivity.this)
                                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .theme(com.app.jianguyu.jiangxidangjian.R.style.picture_default_style)
                                        .maxSelectNum(picMaxSelectNum) // 最大图片选择数量
                                        .minSelectNum(1)// 图片最小选择数量
                                        .imageSpanCount(4)// 每行显示个数
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                        .previewImage(true)
                                        .previewVideo(true)
                                        .isCamera(false)// 是否显示拍照按钮
                                        .isZoomAnim(true)// 图片列表点击 缩放效果
                                        .enableCrop(false)// 是否裁剪 true or false
                                        .compress(false)// 是否压缩 true or false
                                        .synOrAsy(true)//同步true或异步false 压缩
                                        .isGif(true)// 是否显示gif图片
                                        .openClickSound(false)// 是否开启点击声音
                                        .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;
                        }
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Only RESULT_OK results are used. A recording is appended to the current list, or becomes the
     * list when that list is empty. A gallery result replaces the list outright, because the
     * picker was opened with the current selection preselected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    ArrayList<LocalMedia> video = data.getParcelableArrayListExtra("images");
                    if (selectList != null && selectList.size() != 0) {
                        selectList.addAll(video);
                    } else {
                        selectList = video;
                    }
                    adapter.setData(selectList);
                    adapter.notifyDataSetChanged();

                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);

                    adapter.setData(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Handed to OssTransferService for upload failures. A what 1 message carries the error text in
     * obj. The weak reference lets a finished activity be collected and skips the toast once it is
     * gone.
     */
    public static class UploadErrorHandler extends Handler {
        WeakReference<ReportInformationActivity> activityRef;

        UploadErrorHandler(ReportInformationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().showUploadFail((String) msg.obj);
                }
            }
        }
    }


    /**
     * Starts one upload for each local item, meaning a path without "http" and no storage key yet.
     * Items that are already stored are counted straight away. Example: two stored items and
     * fileSize 2 reach the count in the loop and publish at once, without waiting for any event.
     */
    private void uploadImage() {
        ossService = new OssTransferService(this, new UploadErrorHandler(this));
        List<LocalMedia> selectList = adapter.getData();
        int fileIndex = 0;
        for (LocalMedia media : selectList) {
            if (!media.getPath().contains("http") && TextUtils.isEmpty(media.getCompressPath())) {
                if (StringUtils2.isValidName(media.getCutPath())) {
                    // The object name is the user's phone, a timestamp, "@" and the original name,
                    // and 13 is passed through to uploadFile.
                    ossService.uploadFile(UserSessionManager.getInstance().getUserPhone() + "/" + TimeUtils.getTimestamp() + "@" + media.getCutPath(), media.getPath(), 13);
                } else {
                    // Names rejected by isValidName are replaced by the current millis, a running
                    // index and ".jpg".
                    ossService.uploadFile(UserSessionManager.getInstance().getUserPhone() + "/" + TimeUtils.getTimestamp() + "@" + System.currentTimeMillis() + "_" + (fileIndex++) + ".jpg", media.getPath(), 13);
                }
            } else {
                uploadNum++;
                if (fileSize == uploadNum) {
                    uploading.setMessage("材料发布中...");
                    publishInfo();
                    // Reset after publishing so later events or presses count from zero.
                    uploadNum = 0;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any transfers still running when the page is destroyed.
        if (ossService != null) {
            ossService.cancelAll();
        }
        super.onDestroy();
    }

    /**
     * Each event counts as one finished upload. The grid item with the same local path receives
     * the name, size and key in its reused fields, so publishInfo treats it as stored. An event
     * with no matching item still counts. Once the count reaches fileSize, publishing starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadFileBean bean) {
        if (bean != null) {
            uploadNum++;
            for (LocalMedia media : adapter.getData()) {
                if (media.getPath().equals(bean.getPath())) {
                    media.setCutPath(bean.getName());
                    media.setMimeType(bean.getFileSize() + "");
                    media.setCompressPath(bean.getKey());
                    media.setPath(bean.getPath());
                    break;
                }
            }
            if (fileSize == uploadNum) {
                uploading.setMessage("材料发布中...");
                publishInfo();
                uploadNum = 0;
            }
        }
    }

    /**
     * Appends grid items first, then file rows, each as fileSize/displayName/key. A JSONException
     * still adds the partly filled object. A null materialReportBean means add, otherwise update.
     */
    private void publishInfo() {
        for (LocalMedia media : adapter.getData()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("fileSize", media.getMimeType());
                jsonObject.put("displayName", media.getCutPath());
                jsonObject.put("key", media.getCompressPath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fileInfo.put(jsonObject);
        }
        for (MaterialReportUploadFileBean fileBean : uploadFileInfo) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("fileSize", fileBean.getFileSize());
                jsonObject.put("displayName", fileBean.getName());
                jsonObject.put("key", fileBean.getKey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fileInfo.put(jsonObject);
        }
        if(materialReportBean == null){
            reportInformationPresenter.addMaterialReport(prepareReqParams());
        }else{
            reportInformationPresenter.updateMaterialReport(prepareReqParams());
        }
    }

    /**
     * The id is included only when updating; type is always 1, relationId is activityId and files
     * is the array built in publishInfo. Example:
     * {"type":1,"materialDescription":"text","relationId":12,"files":[...]}, with key order set by
     * the HashMap.
     */
    private String prepareReqParams() {
        Map<String, Object> params = new HashMap<>();
        if(materialReportBean != null){
            params.put("id", materialReportBean.getId());
        }
        params.put("type", 1);
        params.put("materialDescription", etContent.getText().toString());
        params.put("relationId", activityId);
        params.put("files", fileInfo);
        JSONObject jsonObj = new JSONObject(params);
        Log.e("prepareReqParams", jsonObj.toString());
        return jsonObj.toString();
    }

    /**
     * Type 0 is a new report, which also posts HuodongChangedEvent; type 1 is an edit. fileInfo is
     * rebuilt with fileUrl added, and a new bean gets the returned id. The bean is returned
     * through setResult before the page finishes, so the caller gets the saved description and
     * files.
     */
    @Override
    public void operationMaterialReportSuc(int type, int materialReportId) {
        uploading.dismissDelayed();
        if(type == 0){
            ToastUtils.showSuccess(this, "发布成功~");
            EventBus.getDefault().post(new HuodongChangedEvent());
        }else if(type == 1){
            ToastUtils.showSuccess(this, "编辑成功~");
        }
        fileInfo = new JSONArray();
        for (LocalMedia media : adapter.getData()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("fileSize", media.getMimeType());
                jsonObject.put("displayName", media.getCutPath());
                jsonObject.put("key", media.getCompressPath());
                jsonObject.put("fileUrl", media.getPath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fileInfo.put(jsonObject);
        }
        for (MaterialReportUploadFileBean fileBean : uploadFileInfo) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("fileSize", fileBean.getFileSize());
                jsonObject.put("displayName", fileBean.getName());
                jsonObject.put("key", fileBean.getKey());
                jsonObject.put("fileUrl", fileBean.getFileUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fileInfo.put(jsonObject);
        }
        if(materialReportBean == null){
            materialReportBean = new NewActivityDetailBean.ActivityBean.MaterialReportBean();
            materialReportBean.setId(materialReportId);
        }
        materialReportBean.setMaterial_description(etContent.getText().toString());
        materialReportBean.setFile_json(fileInfo.toString());
        Intent intent = new Intent();
        intent.putExtra("materialReportBean", materialReportBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void getOtherInfoSuc(List<MultiItemResult> multiItemList) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_report_information;
    }

    /**
     * Runs download results on the handler's thread. what 0 means finished (obj is the file, arg1
     * the notification id), 1 means progress (obj name, arg1 id, arg2 percent) and 2 means failed
     * (arg1 id to cancel). Nothing runs once the activity has been collected.
     */
    private static class DownloadMessageHandler extends Handler {
        WeakReference<ReportInformationActivity> activityRef;

        DownloadMessageHandler(ReportInformationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReportInformationActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        activity.showDownloadSuccessDialog((File) msg.obj);
                        activity.showDownloadSuccessNotification((File) msg.obj, msg.arg1);
                        break;
                    case 1:
                        activity.updateProgress((String) msg.obj, msg.arg1, msg.arg2);
                        break;
                    case 2:
                        activity.getNotifyManager().cancel(msg.arg1);
                        break;
                }
            }
        }
    }

    /**
     * Skipped while finishing. The folder name comes from the deskName preference, with appName as
     * default. Open passes the file to FileUtils.openFile, the negative button only closes, and
     * touches outside do not dismiss.
     */
    private void showDownloadSuccessDialog(final File apkFile) {
        if (!isFinishing()) {
            String title = apkFile.getName() + "下载完成";
            String content = "文件已存入" + sp.getString("deskName", getString(com.app.jianguyu.jiangxidangjian.R.string.appName)) + "文件夹下";
            new AlertDialog.Builder(this).setTitle(title)
                    .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FileUtils.openFile(apkFile, ReportInformationActivity.this);
                        }
                    }).setMessage(content).setIcon(StringUtils2.getAppIcon())
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show().setCanceledOnTouchOutside(false);
        }
    }

    private void showDownloadSuccessNotification(final File apkFile, int notifyId) {
        mNotifyManager.cancel(notifyId);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String type = FileUtils.getMimeType(apkFile);
        Uri uri = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, BaseApplication.getInstance().getPackageName() + ".FileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, type);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification notification = new NotificationCompat.Builder(this, "下载")
                .setContentTitle(apkFile.getName() + "下载完成")
                .setContentText("已存入" + sp.getString("deskName", getString(com.app.jianguyu.jiangxidangjian.R.string.appName)) + "文件夹下").setWhen(System.currentTimeMillis())
                .setSmallIcon(this.getApplicationInfo().icon)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), com.app.jianguyu.jiangxidangjian.R.drawable.old_launcher)).setContentIntent(contentIntent)
                .setAutoCancel(true).setPriority(Notification.PRIORITY_MAX).setDefaults(Notification.DEFAULT_ALL).build();
        mNotifyManager.notify(notifyId, notification);
    }

    /**
     * Reuses the shared builder, with progress out of a maximum of 100. FLAG_CANCEL_CURRENT
     * replaces any earlier PendingIntent with request code 0.
     */
    public void updateProgress(String name, int notifyId, int progress) {
        mBuilder.setContentTitle(name).setSmallIcon(this.getApplicationInfo().icon);
        mBuilder.setContentText(this.getString(com.app.jianguyu.jiangxidangjian.R.string.android_auto_update_download_progress, progress))
                .setProgress(100, progress, false);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        mNotifyManager.notify(notifyId, mBuilder.build());
    }

    @Override
    public void downloadProgress(String displayName, int percent, int notifyId) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = displayName;
        msg.arg1 = notifyId;
        msg.arg2 = percent;
        handler.sendMessage(msg);
    }

    @Override
    public void downloadSuc(File file, int notifyId) {
        editor.remove("isDownloading" + file.getName());
        editor.commit();
        Message msg = new Message();
        msg.obj = file;
        msg.what = 0;
        msg.arg1 = notifyId;
        handler.sendMessage(msg);
    }

    @Override
    public void downloadError(Exception e, String name, int notifyId) {
        editor.remove("isDownloading" + name);
        editor.commit();
        ToastUtils.showError(this, "下载" + name + "失败");
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = notifyId;
        handler.sendMessage(msg);
    }

    @Override
    public void alreadyDownload(File file, int notifyId) {
        editor.remove("isDownloading" + file.getName());
        editor.commit();
        FileUtils.openFile(file, this);
    }

    @Override
    public void onError(Throwable e) {
        uploading.dismissDelayed();
    }

    /**
     * Row for one non-media attachment. Its right-hand icon shows a blue delete image in edit mode
     * and a gray arrow in view mode. Clicks on the row and on the icon both arrive in onClick.
     */
    private class ReportFileItemView extends RoundConstraintLayout implements View.OnClickListener{
        private ImageView iconView;
        private ImageView deleteView;
        private TextView nameView;
        private TextView sizeView;

        private View.OnClickListener itemClickListener;
        private View.OnClickListener deleteClickListener;

        private boolean isEditMode;

        public ReportFileItemView(@NonNull Context context) {
            super(context);
            LayoutInflater.from(context).inflate(com.app.jianguyu.jiangxidangjian.R.layout.olditem_report_infomation_upload_file, this);
            iconView = findViewById(com.app.jianguyu.jiangxidangjian.R.id.iv_file_icon);
            deleteView = findViewById(com.app.jianguyu.jiangxidangjian.R.id.iv_file_delete);
            nameView = findViewById(com.gtlm.app.comm.R.id.tv_file_name);
            sizeView = findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_file_size);

            // Rows start in view mode; callers set the real mode afterwards.
            setEditMode(false);
            setOnClickListener(this);
            deleteView.setOnClickListener(this);
        }

        public void setIconResource(@DrawableRes int resource){
            iconView.setImageResource(resource);
        }

        public void setEditMode(boolean editMode) {
            this.isEditMode = editMode;
            if(editMode){
                deleteView.setImageResource(com.app.jianguyu.jiangxidangjian.R.drawable.old_delete_blue);
            }else{
                deleteView.setImageResource(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_gray_arrow_right);
            }
        }

        public void setFileName(String name){
            nameView.setText(name);
        }

        public void setFileSize(String size){
            sizeView.setText(size);
        }

        public void setItemClickListener(@Nullable OnClickListener listener){
            this.itemClickListener = listener;
        }

        public void setDeleteClickListener(@Nullable OnClickListener listener){
            this.deleteClickListener = listener;
        }

        /**
         * In edit mode only the delete listener fires, with the clicked view, so the caller's id
         * check ignores taps on the row body. In view mode a tap on either part calls the item
         * listener.
         */
        @Override
        public void onClick(View v) {
            if(isEditMode && deleteClickListener != null){
                deleteClickListener.onClick(v);
            }else{
                if(!isEditMode && itemClickListener != null){
                    itemClickListener.onClick(v);
                }
            }
        }
    }
}
