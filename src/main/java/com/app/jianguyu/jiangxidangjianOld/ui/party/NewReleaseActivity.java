/*
 * Lets a user post a comment on an activity, optionally with up to nine images, and then opens a
 * result screen. initView fills the activity header from intent extras and prepares the image grid
 * and the progress HUD. Images are picked through a bottom dialog, and the picks arrive in
 * onActivityResult. On release the input is checked, then either the comment is sent at once or
 * each selected image is uploaded first. Each finished upload arrives as an UploadFileBean event;
 * these events build the comma-joined keys and sizes that submitComment sends once the count
 * reaches the total.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjian.photo.pick.GlideEngine;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter.PublishImageAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.ReleaseResultActivity;
import com.app.jianguyu.jiangxidangjian.ui.video.RecordedActivity;
import com.app.jianguyu.jiangxidangjianOld.util.ClickUtils;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.views.FullyGridLayoutManager;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.BaseDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewReleaseActivity extends BaseActivity{

    /**
     *
     * 新评论
     */

    @BindView(R.id.tv_activity_name)
    TextView tv_activity_name;
    @BindView(com.gtlm.app.comm.R.id.tv_activity_time)
    TextView tv_activity_time;
    @BindView(R.id.tv_activity_site)
    TextView tv_activity_site;
    @BindView(R.id.tv_activity_create)
    TextView tv_activity_create;
    @BindView(R.id.et_comment_content)
    EditText et_comment_content;  //内容
    @BindView(R.id.tv_release)
    TextView tv_release;

    private  KProgressHUD progressHud;

    private  String tag = "ReleaseActivity";

    //文件上传
    private String fileKey=null;
    /**
     * Comma-separated file sizes in the order uploads finish, built alongside fileKey and sent as
     * fileSize.
     */
    private String fileSizes = "";
    /**
     * Set to the number of selected files in uploadFiles; the event handler compares it with
     * uploadedCount to detect the last upload.
     */
    private int totalFileCount = 0;     // 总共上传个数
    private int uploadedCount = 0;      // 上传完毕的个数

    private int activityId;
    private long startTime;
    private long endTime;
    private  String userPhone;

    /**
     * Handed to OssTransferService. A message with what equal to 1 dismisses the HUD and shows
     * msg.obj as a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (null != progressHud) {
                    progressHud.dismiss();
                }
                ToastUtils.showToast(NewReleaseActivity.this,msg.obj.toString());
            }
        }
    };

    @Override
    public int setLayoutID() {

        return R.layout.oldactivity_release;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        loadUserPhone();
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing.
        activityId = intent.getIntExtra("activityID",0);
        tv_activity_name.setText(intent.getStringExtra("activityname"));

        // Both times arrive as "yyyy-MM-dd HH:mm:ss" strings. They are shown as start day and end
        // day in yyyy.MM.dd form, joined by a hyphen.
        startTime =  StringUtils2.dateToMillis(intent.getStringExtra("starttime"),"yyyy-MM-dd HH:mm:ss");
        endTime = StringUtils2.dateToMillis(intent.getStringExtra("endtime"),"yyyy-MM-dd HH:mm:ss");
        Date date1 = new Date(startTime);
        Date date2 = new Date(endTime);
        SimpleDateFormat simdf = new SimpleDateFormat("yyyy.MM.dd");
        String time = simdf.format(date1) +"-"+ simdf.format(date2);

        tv_activity_time.setText(time);
        tv_activity_site.setText(intent.getStringExtra("site"));
        tv_activity_create.setText(intent.getStringExtra("create"));
        //设置为多行文本显示
        et_comment_content.setSingleLine(false);
        et_comment_content.setHorizontallyScrolling(false);
        initRecyclerView();
        // The HUD is created once here and shown on release; the user can cancel it.
        progressHud = KProgressHUD.create(this)
                .setWindowColor(Color.TRANSPARENT)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true)
                .setAnimationSpeed(2).setDimAmount(0.5f);
    }

    //Post列表
    /**
     * 已选图片的适配器
     */
    private PublishImageAdapter mediaAdapter;
    /**
     * 已选择的图片
     */

    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * The grid's add cell opens the photo and camera dialog.
     */
    private PublishImageAdapter.OnAddClickListener mediaCallback = new PublishImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            showSelectDialog();
        }
    };

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(com.evverio.component.R.id.recyclerView);
        // Three columns. The adapter caps the grid at nine items, which matches the picker's
        // maxSelectNum.
        int spanCount = 3;
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
        mediaAdapter = new PublishImageAdapter(this, mediaCallback);
        mediaAdapter.setOnItemClickListener(new PublishImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 点击大图
                if (selectedMedia.size() > 0)
                    PictureSelector.create(NewReleaseActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, selectedMedia);
            }
        });

        // 最大9张图
        mediaAdapter.setMaxSize(9);
        recyclerView.setAdapter(mediaAdapter);
    }

    /**
     * 展示选择对话框 选择拍照或选择图片
     */
    private void showSelectDialog() {
        // The dialog reuses the select-video row as a take-photo entry, so that id leads to the
        // recording screen.
        View contentView = getLayoutInflater().inflate(R.layout.olddialog_select_pic, null);
        TextView tvSelectVideo = contentView.findViewById(R.id.tv_select_video);
        tvSelectVideo.setText(R.string.take_photo);
        // 使用对话框
        new BaseDialog.Builder(this)
                .clearPadding()
                .setGravity(Gravity.BOTTOM)
                .setContentView(contentView)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_select_video, R.id.tv_select_pic)
                .setOnClickListener(new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        // Every button, including cancel, reaches the dismiss call after its case.
                        switch (v.getId()) {
                            case R.id.tv_dialog_cancel:
                                break;
                            case R.id.tv_select_pic: // 选择图片
                                // Opens the gallery for images only, up to nine, with the current
                                // selectedMedia preselected. The returned list therefore replaces
                                // the selection as a whole, and the result comes back under
                                // CHOOSE_REQUEST.
                                PictureSelector.create(NewReleaseActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .theme(R.style.picture_default_style)
                                        .maxSelectNum(9)
                                        .minSelectNum(1)
                                        .imageSpanCount(4)
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .previewImage(true)
                                        .previewVideo(true)
                                        .isCamera(false)
                                        .isZoomAnim(true)
                                        .enableCrop(false)
                                        .compress(false)
                                        .synOrAsy(true)
                                        .isGif(true)
                                        .openClickSound(false)
                                        .selectionMedia(selectedMedia)
                                        .minimumCompressSize(100)
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;
                            case R.id.tv_select_video: // 拍照
                                // Starts the recording screen with request code 4 and the current
                                // selection; onActivityResult appends whatever it returns.
                                Intent intent = new Intent(NewReleaseActivity.this, RecordedActivity.class);
                                intent.putParcelableArrayListExtra("select_list", selectedMedia);
                                intent.putExtra("use_type", 1);
                                intent.putExtra("from", 4);
                                startActivityForResult(intent, 4);
                                break;
                        }
                        dialog.dismiss();
                    }
                }).build().show();
    }

    // 加载用户手机号
    private void loadUserPhone() {
        // A missing key yields an empty phone, which then becomes an empty prefix in the upload
        // keys.
        SharedPreferences spf = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        userPhone = spf.getString("userphone", "");
    }

    @OnClick({R.id.tv_release, R.id.tv_release_exit})
    void onClickSome(View view) {

        switch (view.getId()) {
            case R.id.tv_release_exit:
                finish();
                break;
            case R.id.tv_release:
                // Ignores taps that ClickUtils reports as too quick in succession, so a double tap
                // does not start two submissions.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (!validateInput()) { // 评论内容格式控制
                    return;
                }
                // The HUD stays up until the submit callbacks or the handler dismiss it.
                progressHud.show();
                // 没有图片直接提交，否则先上传图片
                if (selectedMedia.size() == 0) {
                    submitComment();
                } else {
                    uploadFiles();
                }
                break;


        }
    }

    /**
     * Rejects a post that has neither text nor images, and any text containing emoji; text alone
     * or images alone are enough. Text made only of whitespace counts as empty.
     */
    private boolean validateInput() {
        String input = et_comment_content.getText().toString().trim();
        if(TextUtils.isEmpty(input)){
            if(selectedMedia.size()==0){
                Toast.makeText(this,"请添加评论或照片再发布吧",Toast.LENGTH_LONG).show();
                progressHud.dismiss();
                return false;
            }
        }
        boolean emjiResult = StringUtils2.containsEmoji(input);
        if (emjiResult) {
            Toast.makeText(this,"发布失败，不支持表情符号",Toast.LENGTH_LONG).show();
            progressHud.dismiss();
            return false;
        }
        return true;
    }

    /**
     * Sends activityId, the joined file keys and sizes, and the trimmed comment text as a single
     * JSON body. With no images, fileKey holds whatever an earlier run left: null on a first post,
     * or an empty string after a finished attempt.
     */
    private void submitComment() {
        // 构造请求 成员评论
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", activityId);
        map.put("fileKey", fileKey);
        map.put("fileSize", fileSizes);
        map.put("commentMes", et_comment_content.getText().toString().trim());



        String jsonStr = new org.json.JSONObject(map).toString();

        RequestBody rbBuilder = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        subscribeOn(
                RetrofitClient.getInstance().getOfficeInterface().addActivityCommentsAndFiles(rbBuilder),
                new HttpSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String bean) {
                        handleSubmitResult(bean);
                    }
                    // Re-enables the release button and clears fileKey once the request stream
                    // completes.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressHud.dismiss();
                        tv_release.setClickable(true);
                        fileKey = "";
                    }
                    @Override
                    public void onFail(Throwable e) {
                        progressHud.dismiss();
                        Toast.makeText(NewReleaseActivity.this, "上传失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                        if (null != tv_release) {
                            tv_release.setClickable(true);
                        }
                        fileKey = "";
                    }

                    public void handleSubmitResult(String bean) {
                        // Passes uploadedCount as the image count. It keeps its value from the
                        // last uploadFiles run and stays 0 until one has run.
                        Intent intent = new Intent(NewReleaseActivity.this, ReleaseResultActivity.class);
                        intent.putExtra("commentImgNum", uploadedCount);
                        startActivity(intent);
                        finish();
                    }
                }
        );
    }


    /**
     * Resets the shared accumulators first, then queues one upload per selected file. The order in
     * which uploads finish decides the order of the keys and sizes.
     */
    private void uploadFiles() {
        fileKey = "";
        fileSizes = "";
        uploadedCount = 0;
        totalFileCount = selectedMedia.size();

        OssTransferService ossTransferService = new OssTransferService(this, handler);
        for (LocalMedia media : selectedMedia) {
            //唯一Key
            String path = userPhone+"/" + TimeUtils.getTimestamp() + "@" + FileUtils.getFileName(media.getPath());
            ossTransferService.uploadFile(path, media.getPath(), 13);
        }
    }

    /**
     * 获得拍照或图库里选择的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the selection unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4) {
                ArrayList<LocalMedia> addList = data.getParcelableArrayListExtra("images");
                // From the recorder, new items are appended to an existing selection; if there is
                // none yet, the returned list itself becomes the selection.
                if (selectedMedia.size() != 0) {
                    selectedMedia.addAll(addList);
                } else {
                    selectedMedia = addList;
                }
                mediaAdapter.setMedia(selectedMedia);
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) { // 图片/视频选择结果回调
                // From the gallery, the result replaces the selection, because the picker was
                // started with the current items preselected.
                selectedMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : selectedMedia) {
                    Log.i("图片-----》", localMedia.getPath());
                }
                mediaAdapter.setMedia(selectedMedia);
                mediaAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 文件上传
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadFileBean uploadfile) {
        // Null events are ignored and are not counted.
        if (uploadfile == null) {
            return;
        }
        // Each event counts one finished upload. With three files, the first two events add "key,"
        // and "size,", and the third adds its values without a trailing comma and then submits.
        uploadedCount += 1;
        if (totalFileCount == uploadedCount) {
            /**
             * 最后一个fileKey 后不需要，
             */
            fileKey += uploadfile.getKey();
            fileSizes += uploadfile.getFileSize();
            submitComment();
        } else {
            fileKey += (uploadfile.getKey() + ",");
            fileSizes += (uploadfile.getFileSize() + ",");
        }
    }

}
