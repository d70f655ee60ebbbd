/*
 * Shows the details of one activity, passed in through the Intent, and lets the user publish a
 * text comment with media attached. The user picks media from a bottom dialog that opens either
 * the recorder screen or the gallery picker. The chosen items are kept in selectedMedia and pushed
 * into the grid adapter. On publish, a text-only post goes straight to submitComment; otherwise
 * uploadMedia hands each file to OssTransferService. Each FileBean that arrives over EventBus
 * appends its key and size, and the last one triggers submitComment. uploadedCount and totalCount
 * are shared by the click handler, the upload loop and the event handler, so together they mark a
 * round that is still in progress.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.circle.adapter.MediaGridAdapter;
import com.app.jianguyu.jiangxidangjian.ui.sign.ReleaseResultActivity;
import com.app.jianguyu.jiangxidangjian.ui.video.RecordedActivity;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.ClickThrottle;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.util.IdGenerator;
import com.app.jianguyu.jiangxidangjian.views.FullyGridLayoutManager;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewReleaseActivity extends BaseActivity{


    @BindView(R.id.tv_activity_name)
    TextView tv_activity_name;
    @BindView(R.id.tv_activity_time)
    TextView tv_activity_time;
    @BindView(R.id.tv_activity_site)
    TextView tv_activity_site;
    @BindView(R.id.tv_activity_create)
    TextView tv_activity_create;
    @BindView(R.id.et_comment_content)
    EditText et_comment_content;
    @BindView(R.id.tv_release)
    TextView tv_release;

    private String tag = "ReleaseActivity";

    private KProgressHUD progressHud;
    private String userPhone;
    private long startTime, endTime;
    private int activityId;
    /**
     * Holds the keys of uploaded files, joined by commas. It stays null until uploadMedia or a
     * submit callback resets it to "".
     */
    private String fileKey = null;
    /**
     * Holds the file sizes divided by 1024, joined by commas in the same order as fileKey.
     */
    private String fileSize = "";
    /**
     * While uploadedCount is below totalCount, an upload round is in progress. After a round
     * succeeds the two are equal, so the next publish is allowed to start.
     */
    private int totalCount = 0, uploadedCount = 0;
    private MediaGridAdapter adapter;
    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * activity. OssTransferService posts to it, and what == 1 carries a message text in obj that
     * is shown to the user.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (progressHud != null) {
                    progressHud.dismiss();
                }
                // The round is abandoned, so a new publish may start.
                totalCount = 0;
                ToastUtils.showLongToastDefault(NewReleaseActivity.this, msg.obj.toString());
            }
        }
    };

    @Override
    public int setLayoutID() {
        return R.layout.activity_release;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        loadUserPhone();

        Intent intent = getIntent();
        activityId = intent.getIntExtra("activityID", 0);
        String activityname = intent.getStringExtra("activityname");
        tv_activity_name.setText(activityname);
        String starttime = intent.getStringExtra("starttime");
        // Both extras are parsed with the same pattern. The millis are then shown below as a
        // "yyyy.MM.dd-yyyy.MM.dd" range.
        startTime = AppUtils.parseToMillis(starttime, "yyyy-MM-dd HH:mm:ss");
        String endtime = intent.getStringExtra("endtime");
        endTime = AppUtils.parseToMillis(endtime, "yyyy-MM-dd HH:mm:ss");

        Date d_start = new Date(startTime);
        Date d_end = new Date(endTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String start = sdf.format(d_start);
        String end = sdf.format(d_end);
        String s = start + "-" + end;
        tv_activity_time.setText(s);

        String site = intent.getStringExtra("site");
        tv_activity_site.setText(site);

        String create = intent.getStringExtra("create");
        tv_activity_create.setText(create);

        // Together with the next line, this makes the comment box wrap across lines instead of
        // scrolling sideways.
        et_comment_content.setSingleLine(false);
        et_comment_content.setHorizontallyScrolling(false);

        setupRecycler();
        // The HUD is built once and reused by every publish attempt. It can be cancelled, but
        // cancelling only hides it and does not stop the uploads or the request.
        progressHud = KProgressHUD.create(this)
                .setWindowColor(0)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

    }

    private void setupRecycler() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Lays the media out in a vertical grid of three columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        adapter = new MediaGridAdapter(this, picListener);
        adapter.setOnItemClickListener(new MediaGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes straight into selectedMedia, so the preview only opens when
                // that list has items.
                if (selectedMedia.size() > 0) {
                    PictureSelector.create(NewReleaseActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectedMedia);
                }
            }
        });
        // Limits the grid to nine items, the same as maxSelectNum in the picker.
        adapter.setMaxCount(9);
        recyclerView.setAdapter(adapter);
    }

    /**
     * This list can be replaced outright in onActivityResult. That is why the adapter is handed
     * the list again after each change.
     */
    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    private MediaGridAdapter.OnAddPicClickListener picListener = new MediaGridAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPickDialog();
        }
    };
    //底部弹框
    private void showPickDialog() {
        //自定义布局
        View inflate = getLayoutInflater().inflate(R.layout.dialog_select_pic, null);
        TextView tvSelectVideo = inflate.findViewById(R.id.tv_select_video);
        // The first option is relabelled take_photo. It opens RecordedActivity with request code
        // 4, which onActivityResult handles.
        tvSelectVideo.setText(R.string.take_photo);
        new BaseDialog.Builder(this)
                //清除屏幕内边距
                .clearPadding()
                //布局在底部
                .setGravity(Gravity.BOTTOM)
                //将自定义布局view 传给Dialog
                .setContentView2(inflate)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_select_video, R.id.tv_select_pic)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        switch (v.getId()) {
                            case R.id.tv_select_video:
                                Intent intent = new Intent(NewReleaseActivity.this, RecordedActivity.class);
                                // Sends the current selection along with the recorder request.
                                intent.putParcelableArrayListExtra("select_list", selectedMedia);
                                intent.putExtra("use_type", 1);
                                intent.putExtra("from", 4);
                                startActivityForResult(intent, 4);
                                break;
                            //打开图片选择器
                            case R.id.tv_select_pic:
                                // Opens a gallery of images only, with one to nine picks. Because
                                // the current selection is passed in through selectionMedia, the
                                // result can replace selectedMedia in full.
                                PictureSelector.create(NewReleaseActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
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
                                        // glideOverride(160, 160): this picker version sizes thumbnails itself
                                        .isGif(true)
                                        .openClickSound(false)
                                        .selectionMedia(selectedMedia)
                                        .minimumCompressSize(100)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;
                        }
                        // Runs for all three click ids, including cancel, so the dialog always
                        // closes.
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    private void loadUserPhone(){
        SharedPreferences shareInSp = this.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        // If nothing is stored the phone is "", and every upload key then begins with "/".
        userPhone = shareInSp.getString("userphone", "");
    }

    @OnClick({R.id.tv_release, R.id.tv_release_exit})
    void onClickSome(View view) {
        switch (view.getId()) {
            case R.id.tv_release:
                //防止重复点击
                if(ClickThrottle.isRapidClick()){
                    return;
                }
                //上传仍在进行中，不重新开始
                if (uploadedCount < totalCount) {
                    progressHud.show();
                    return;
                }

                //如果没有文字也没有图片，则不准发布
                if(validateComment()){
                    // The HUD stays up until a submit callback or the upload failure handler
                    // dismisses it.
                    progressHud.show();
                    //如果有视频和图片，则把图片上传并将URL拼接上文字，消息提交服务器
                    if (selectedMedia.size() == 0) {//无图有字
                        submitComment();
                    } else {
                        //遍历上传图片
                        uploadMedia();
                    }
                }
                break;
            case R.id.tv_release_exit:
                finish();
                break;
        }
    }

    private boolean validateComment(){
        String content = et_comment_content.getText().toString().trim();
        // Publishing is refused only when both the trimmed text is empty and no media is selected.
        // Either one alone is enough.
        if (TextUtils.isEmpty(content) && selectedMedia.size() == 0) {
            Toast.makeText(this, "请添加评论或照片再发布吧", Toast.LENGTH_LONG).show();
            progressHud.dismiss();
            return false;
        }

        //校验评论中是否含有表情
        if(AppUtils.containsEmoji(content)){
            Toast.makeText(this, "发布失败，不支持表情符号", Toast.LENGTH_LONG).show();
            progressHud.dismiss();
            return false;
        }

        return true;
    }

    private void submitComment() {
        HashMap<String, Object> map = new HashMap<>();
        // Sent as a JSON body. For posts with media, fileKey and fileSize are the comma-joined
        // strings built in onEventMainThread.
        map.put("activityId", activityId);
        map.put("fileKey", fileKey);
        map.put("fileSize", fileSize);
        map.put("commentMes", et_comment_content.getText().toString().trim());
        subscribeOn(ApiClient.getInstance().getOfficeInterface()
                .addActivityCommentsAndFiles(RequestBody.create(MediaType.parse("application/json"), new JSONObject(map).toString())),
                new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String data) {
                // The response data is not read; success only moves on to the result screen.
                openReleaseResult(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                progressHud.dismiss();
                tv_release.setClickable(true);
                // Clears the keys after the request completes, so stale keys are not sent with a
                // later text-only post.
                fileKey = "";

            }

            @Override
            public void onFail(Throwable throwable) {
                progressHud.dismiss();
                Toast.makeText(NewReleaseActivity.this, "上传失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                if(tv_release != null){
                    tv_release.setClickable(true);
                }
                fileKey = "";
            }

            public void openReleaseResult(String data) {
                Intent intent = new Intent(NewReleaseActivity.this, ReleaseResultActivity.class);
                // uploadedCount is still the number of files uploaded in this round, or 0 for a
                // text-only post.
                intent.putExtra("commentImgNum", uploadedCount);
                startActivity(intent);
                finish();
            }
        });
    }

    private void uploadMedia() {
        // Resets the accumulators and sets totalCount before any upload starts, so every FileBean
        // event is compared against the right total.
        fileKey = "";
        fileSize = "";
        uploadedCount = 0;
        totalCount = selectedMedia.size();
        OssTransferService ossTransferService = new OssTransferService(this, uploadHandler);
        for (LocalMedia localMedia : selectedMedia) {
            // This local variable shadows the fileKey field. Each object key is the user's phone,
            // a fresh id, "@" and the file name, so the same file picked twice still gets two
            // different keys.
            String fileKey = userPhone + "/" + IdGenerator.nextId() + "@" + FileUtils.getFileName(localMedia.getPath());
            ossTransferService.upload(fileKey, localMedia.getPath(), 13);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave the selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //录制页面返回
                case 4:
                    // The recorder's result is added to the existing selection, or it becomes the
                    // selection when nothing was chosen yet.
                    ArrayList<LocalMedia> media_list = data.getParcelableArrayListExtra("images");
                    if (selectedMedia.size() != 0) {
                        selectedMedia.addAll(media_list);
                    } else {
                        selectedMedia = media_list;
                    }
                    adapter.setData(selectedMedia);
                    break;
                //图片选择之后的回调
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    selectedMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectedMedia) {
                        Log.i("图片-----》", localMedia.getPath());
                    }
                    adapter.setData(selectedMedia);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    //新建一个接收EventBus发送过来的数据的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileBean fileBean) {
        if (fileBean != null) {
            // The parts are joined in the order the uploads finish, not the order of selection.
            // With three files, the first two events build "k1,k2," and the third builds
            // "k1,k2,k3", which brings uploadedCount up to totalCount and calls submitComment
            // once.
            uploadedCount++;
            if (totalCount == uploadedCount) {
                fileKey = fileKey + fileBean.getAlikey();
                fileSize = fileSize + (fileBean.getSize() / 1024);
                submitComment();
            } else {
                fileKey = fileKey + fileBean.getAlikey() + ",";
                fileSize = fileSize + (fileBean.getSize() / 1024) + ",";
            }
        }
    }
}
