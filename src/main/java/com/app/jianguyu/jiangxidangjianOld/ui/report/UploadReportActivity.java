/*
 * Lets the user write a thought report or an experience report, attach pictures and pick trainers,
 * then save it as a new report or as an edit of an existing one. initView reads the routed extras
 * and titles the screen by reportType. When both the edit flag and a report id are given, it loads
 * that report, so its text, trainers, pictures and other files fill the form. Pictures reach
 * selectList and the grid from the gallery picker or the recording screen through
 * onActivityResult. submit counts the pictures not yet on the server, and uploadImage starts one
 * upload for each of them while putting the keys and sizes of stored pictures and listed files
 * into fileKeys and fileSizes. Each upload event then appends its own key until the count is met,
 * when updateReport or insertReportSXHB sends the "##"-joined strings together with the trainer
 * IDs.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.TrainUserBean;
import com.app.jianguyu.jiangxidangjianOld.bean.study.ReportDetailBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.event.MemberSelectEvent;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter.PublishImageAdapter;
import com.app.jianguyu.jiangxidangjian.ui.video.RecordedActivity;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.PinyinUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjian.views.FullyGridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

@Route(path = "/old/uploadReport")
public class UploadReportActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Passed to the grid adapter as its picture limit; the gallery picker below uses its own
     * literal 9.
     */
    public static final int picMaxSelectNum = 9;//图片上传选取数量
    @BindView(R.id.et_comment_content)
    EditText et_comment_content;
    /**
     * Trimmed editor text captured by submit and sent by insertReportSXHB; updateReport reads the
     * editor again instead.
     */
    private String comment;
    /**
     * Number of pictures that must be uploaded before the report is sent: the grid's pictures
     * minus those whose path contains "http", which are already stored.
     */
    private int fileSize;
    /**
     * Upload callbacks received so far; the report is sent when this reaches fileSize. It is set
     * back to 0 at the start of each submit and when the report request fails.
     */
    private int uploadNum;
    /**
     * Injected from the "reportType" extra. 1 means a thought report and 2 an experience report;
     * it picks the title, hint, tip and the result screen opened after a new report is saved. Any
     * other value leaves those texts unset and opens no result screen.
     */
    @Autowired
    int reportType;
    @BindView(R.id.report_title)
    TextView report_title;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;//图片展示列表
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;//文件展示列表
    @BindView(R.id.tv1)
    TextView tv1;//选择图片标题
    @BindView(R.id.tv_foster_select)
    TextView tvFosterSelect;//选择培养人
    @BindView(com.netease.nim.uikit.R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.tv_foster_people)
    TextView tvFosterPeople;//选择的培养人
    @BindView(R.id.tv2)
    TextView tv2;//选择文件标题
    @BindView(R.id.ll_foster_people)
    LinearLayout ll_foster_people;
    private PublishImageAdapter photoAdapter;//图片展示适配器
    /**
     * Chosen trainers. Each MemberSelectEvent replaces the list, and loading an edited report
     * fills it from trainUser. Its IDs build both the picker's preselection string and getUserIds.
     */
    private ArrayList<SortModel> selMemList = new ArrayList<>();
    /**
     * File list for a report being edited. Only setFileAdapter creates it, and only when the
     * report has non-image files, so it stays null for a new report; uploadImage checks for that.
     */
    ReportFileAdapter adapter;
    /**
     * fileSizes and fileKeys grow in step, so the nth size belongs to the nth key, both separated
     * by "##". submit clears them before each attempt.
     */
    private String fileSizes = "";
    private String fileKeys = "";
    /**
     * True opens the screen as an edit: submitting calls updateReport instead of insertReportSXHB,
     * and the report is loaded when reportId is also non-empty.
     */
    @Autowired
    boolean isCompile;
    @Autowired
    String reportId;//编辑时的汇报id
    /**
     * Pictures shown in the grid and handed to the picker and the previewer. Pictures loaded from
     * an edited report carry their http URL as path, their stored file name as cut path and their
     * size in the mime type field.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();//相册选中集合
    /**
     * Non-image files of the loaded report. The detail response handler fills this list and
     * onCompleted hands it to setFileAdapter; it stays null if the report had no files.
     */
    private List<ReportDetailBean> reportDetailBeans;

    /**
     * Created anew by every uploadImage call; onDestroy cancels its transfers.
     */
    private OssTransferService ossService;
    /**
     * Tapping the grid's add cell opens the chooser for taking a photo or picking from the
     * gallery.
     */
    private PublishImageAdapter.OnAddClickListener onAddPicClickListener = new PublishImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            showUploadDialog();//选择图片的方式：拍照，相册
        }
    };

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_update_report;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the reportType and isCompile checks below, which read the injected
        // fields.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);

        // Only types 1 and 2 relabel the title, hint and tip.
        if (reportType == 1) {
            report_title.setText("思想汇报");
            et_comment_content.setHint("请描述思想汇报的主题和内容");
            tv_tip.setText("注：请添加思想汇报图片");
        } else if (reportType == 2) {
            report_title.setText("心得体会");
            et_comment_content.setHint("请描述心得体会的主题和内容");
            tv_tip.setText("注：请添加心得体会图片");
        }
        initWidget();
        // submit shows this dialog, and the request callbacks dismiss it.
        loading = new TextDialogLoading(this);
        // Loading needs both the edit flag and a non-empty reportId.
        if (isCompile&&StringUtils2.isNotEmpty(reportId)) {
            getReportSXHBDetails();//获取数据
        }
        // Lets the multi-line editor scroll its own text inside the scrolling page; see onTouch.
        et_comment_content.setOnTouchListener(this);
    }

    /**
     * While the editor's text can scroll, this asks the parent not to intercept the touch, and it
     * lets go again on ACTION_UP. Returning false leaves the event to the EditText itself, so
     * cursor placement and selection still work.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.et_comment_content && canVerticalScroll(et_comment_content)) {
            //说明当前是EditText
            //告诉父控件，事件自行处理，不要拦截事件
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if(event.getAction() == MotionEvent.ACTION_UP) {
                //释放掉
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * EditText竖直方向能否够滚动
     *
     */
    private boolean canVerticalScroll(EditText editText) {
        // -1 checks upward and 1 checks downward, so this is true whenever the text is taller than
        // the view in either direction.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }

    private void initWidget() {
        // Pictures are laid out three to a row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        photoAdapter = new PublishImageAdapter(this, onAddPicClickListener);
        photoAdapter.setOnItemClickListener(new PublishImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The tapped position is used as an index into selectList, and the preview is
                // skipped while that list is empty.
                if (selectList.size() > 0) {
                    PictureSelector.create(UploadReportActivity.this).themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, selectList);
                }
            }
        });
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        // The adapter limits the grid to picMaxSelectNum pictures.
        photoAdapter.setMaxSize(picMaxSelectNum);
        recyclerView.setAdapter(photoAdapter);
    }

    /**
     * 图片选择回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled result leaves the current pictures unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 4 comes from the recording screen opened in showUploadDialog. Its
                // "images" list is appended to the current pictures, or becomes the list when none
                // are chosen yet.
                case 4://自定义录像返回
                    ArrayList<LocalMedia> list = intent.getParcelableArrayListExtra("images");
                    if (selectList.size() != 0) {
                        selectList.addAll(list);
                    } else {
                        selectList = list;
                    }
                    photoAdapter.setMedia(selectList);
                    break;
                // The gallery result replaces selectList outright. The picker was opened with the
                // current selection preselected, so the returned list is the whole new selection.
                case PictureConfig.CHOOSE_REQUEST://图片、视频选择结果回调
                    // 图片选择结果回调
                    selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(intent);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    photoAdapter.setMedia(selectList);
                    photoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 上传图片获取方式，是直接相机录制还是去相册选择或是相机拍照
     */
    private void showUploadDialog() {

        // The layout's video entry is relabelled to take photo. It opens the recording screen with
        // use_type 1 and the current pictures, and its result comes back as request code 4.
        View view = getLayoutInflater().inflate(R.layout.olddialog_select_pic, null);
        TextView tvRecord = (TextView) view.findViewById(R.id.tv_select_video);

        tvRecord.setText(R.string.take_photo);

        // Cancel and both choices share one listener, which dismisses the dialog after handling
        // the tap; cancel matches no case, so it only dismisses.
        new BaseDialog.Builder(this)
                .clearPadding()
                .setGravity(Gravity.BOTTOM)
                .setContentView2(view)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_select_video, R.id.tv_select_pic)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_select_video:
                                Intent intent = new Intent(UploadReportActivity.this, RecordedActivity.class);
                                intent.putParcelableArrayListExtra("select_list", selectList);
                                intent.putExtra("use_type", 1);
                                intent.putExtra("from", 4);
                                startActivityForResult(intent, 4);
                                break;
                            case R.id.tv_select_pic:
                                // The gallery shows images only, allows one to nine choices and
                                // preselects selectList, so its result replaces the whole
                                // selection.
                                PictureSelector.create(UploadReportActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .theme(R.style.picture_default_style)
                                        .maxSelectNum(9)
                                        .minSelectNum(1)// 最小选择数量
                                        .imageSpanCount(4)// 每行显示个数
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                        .previewImage(true)// 是否可预览图片
                                        .previewVideo(true)// 是否可预览视频
                                        .isCamera(false)// 是否显示拍照按钮
                                        .isZoomAnim(true)// 图片列表点击 缩放效果
                                        .enableCrop(false)// 是否裁剪
                                        .compress(false)// 是否压缩
                                        .synOrAsy(true)//同步true或异步false 压缩
                                        .isGif(true)// 是否显示gif图片
                                        .openClickSound(false)// 是否开启点击声音
                                        .selectionMedia(selectList)// 是否传入已选图片
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;
                        }
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Handles the trainer row, the exit button and the submit button.
     */
    @OnClick({R.id.ll_foster_people, R.id.tv_exit, R.id.tv_submit})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_foster_people://培养人选择
                // ids stays null when no trainer is chosen. Each trainer adds "##userId,unitId",
                // and substring(2) drops the leading "##"; users 5 and 7 in unit 3 give
                // "5,3##7,3".
                String ids = null;
                if (selMemList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (SortModel sm : selMemList) {
                        sb.append("##" + sm.getUser_id() + "," + sm.getUnit_id());
                    }
                    ids = sb.toString().trim().substring(2);
                }
                // Opens the member picker for the current user's unit with request code 16.
                // onActivityResult has no case for 16; picked members are handled by the
                // MemberSelectEvent subscriber below.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/PartyUnitUser").withString("unitID", UserSessionManager.getInstance().getUnitId()).withString("selMemList", ids).withBoolean("is_show_phone", true).withString("title", "培养人").navigation(this, 16);
                break;
            case R.id.tv_exit:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }


    //上传图片
    private void uploadImage() {
        // Starts the uploads without waiting for them. The UploadFileBean subscriber counts
        // finished uploads against fileSize. fileIndex keeps the generated names distinct within
        // one submit when several pictures share the same millisecond.
        ossService = new OssTransferService(this, new Handler());
        int fileIndex = 0;
        for (LocalMedia media : photoAdapter.getMedia()) {
            // A path containing "http" marks a picture loaded from the edited report. submit has
            // already left it out of fileSize, so it is not uploaded again.
            if (!media.getPath().contains("http")) {
                if (StringUtils2.isNotEmpty(media.getCutPath())) {//是否有裁剪路径,有是裁剪后上传
                    // The object key is phone/date@name, and bindFileItem shows only the part
                    // after "@". The crop path is used as the name when present; otherwise the
                    // current time and the picture's index plus ".jpg" is used.
                    ossService.uploadFile(
                            UserSessionManager.getInstance().getUserPhone() + "/" + TimeUtils.getDateString() + "@" + media.getCutPath()
                            , media.getPath(), 13);
                } else {//没有用原路径上传
                    ossService.uploadFile(
                            UserSessionManager.getInstance().getUserPhone() + "/" + TimeUtils.getDateString() + "@" + System.currentTimeMillis() + "_" + (fileIndex++) + ".jpg",
                            media.getPath(), 13);
                }
            } else {//是已提交过的图片，没变过
                // Reuses the stored name and size that loading put into the cut path and mime type
                // fields.
                fileKeys += media.getCutPath() + "##";
                fileSizes += media.getMimeType() + "##";
            }
        }
        // Only the files still in the list are added, so a file deleted from it is left out of the
        // saved report.
        if (adapter != null) {
            List<ReportDetailBean> data = adapter.getData();
            if (!ContextUtils.isEmpty(data)) {
                for (ReportDetailBean reportFileBean : data) {
                    fileKeys += reportFileBean.getFileName() + "##";
                    fileSizes += reportFileBean.getSize() + "##";
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // ossService exists only once a submit has reached uploadImage.
        if (ossService != null) {
            //停止网络请求
            ossService.cancelAll();
        }
        super.onDestroy();
    }

    /**
     * 上传图片成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadFileBean event) {
        if (event == null)
            return;
        // Every upload event counts. The event that brings the count to fileSize appends its key
        // and size without "##" and then sends the report, while earlier events add a trailing
        // separator. With one kept picture a and two new uploads, fileKeys goes from "a##" to
        // "a##k1##" to "a##k1##k2".
        uploadNum++;
        if (fileSize == uploadNum) {
            fileKeys += event.getKey();
            fileSizes += event.getFileSize();
            // The same edit flag that chose the load path here chooses update over insert.
            if (isCompile) {
                updateReport();
            } else {
                insertReportSXHB();
            }
        } else {
            fileKeys += event.getKey() + "##";
            fileSizes += event.getFileSize() + "##";
        }
    }

    /**
     * 提交汇报
	 * 1、上传文件
     */
    private void submit() {
        // Resetting here lets a failed attempt be retried without counts or keys left over from
        // the last try.
        uploadNum = 0;
        fileKeys = "";
        fileSizes = "";
        comment = et_comment_content.getText().toString().trim();
        if (comment.isEmpty()) {
            Toast.makeText(this, "请描述下思想汇报主题再上传吧", Toast.LENGTH_LONG).show();
            return;
        }
        // Text is rejected if PinyinUtils reports special characters; emoji are named in the
        // message.
        if (PinyinUtils.containsSpecialChar(comment)) {
            Toast.makeText(this, "请不要输入特殊字符和表情", Toast.LENGTH_LONG).show();
            return;
        }

        // At least one picture is required, even when editing; this count still includes loaded
        // pictures until the loop below subtracts them.
        fileSize = photoAdapter.getMedia().size();
        if (fileSize == 0) {
            Toast.makeText(this, "请上传图片再提交吧", Toast.LENGTH_LONG).show();
            return;
        }

        loading.show();
        // The button stays disabled until a request callback re-enables it, so a second tap cannot
        // start another round of uploads.
        tv_submit.setClickable(false);
        // After this loop, fileSize counts only the pictures uploadImage will upload.
        for (LocalMedia media : photoAdapter.getMedia()) {
            if (media.getPath().contains("http")) {
                fileSize--;
            }
        }
        uploadImage();
        // With nothing to upload no upload event will come, so the report is sent here with the
        // keys uploadImage collected from stored pictures and listed files.
        if (fileSize == 0) {
            if (isCompile) {
                updateReport();
            } else {
                insertReportSXHB();
            }
        }
    }

    /**
     * 新增思想汇报或心得体会
     */
    private void insertReportSXHB() {
        // Creates a report from comment, the collected keys and sizes, reportType and the trainer
        // IDs, which are null when no trainer was chosen.
        RetrofitClient.getInstance().getHttpInterface().insertNewReportSXHB(fileKeys,
                comment, reportType, fileSizes, getUserIds())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // onCompleted only re-enables the button; handleResponse closes the
                        // loading dialog.
                        tv_submit.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadNum = 0;
                        // On a request error the dialog closes and the button becomes usable
                        // again, so the user can resubmit from the same form.
                        loading.dismissDelayed();
                        tv_submit.setClickable(true);
                        Toast.makeText(UploadReportActivity.this, "上传失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Object responseBodyResponse) {
                        handleResponse((ResponseBody) responseBodyResponse);
                    }

                    void handleResponse(ResponseBody responseBodyResponse) {
                        // The dialog closes before parsing, so it closes whether or not the server
                        // accepts the report. Only the success callback opens the result screen,
                        // and this screen stays open underneath.
                        loading.dismissDelayed();
                        ResponseParser.parseResponse(UploadReportActivity.this, responseBodyResponse, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String data) {
                                if (reportType == 1) {
                                    Intent intent = new Intent(UploadReportActivity.this, SummitThoughtResultActivity.class);
                                    startActivity(intent);
                                } else if (reportType == 2) {
                                    Intent intent = new Intent(UploadReportActivity.this, FeelingsResultActivity.class);
                                    startActivity(intent);
                                }
                                tv_submit.setClickable(true);
                            }
                        });
                    }
                });
    }

    private void getReportSXHBDetails() {
        // Parsing happens in onNext, and onCompleted then shows the collected files and pictures;
        // the fields filled in onNext must be ready before completion.
        subscribeOn(RetrofitClient.getInstance().getHttpInterface()
                        .getReportSXHBDetails(reportId),
                new Subscriber() {
                    @Override
                    public void onCompleted() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // reportDetailBeans is null when the report had no files and empty
                                // when all its files were images; setFileAdapter hides the file
                                // list in both cases.
                                setFileAdapter(reportDetailBeans);
                                // The grid is refreshed only when pictures were loaded.
                                if (!ContextUtils.isEmpty(selectList)) {
                                    photoAdapter.setMedia(selectList);
                                    photoAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A blank form must not be submitted over the report, so the screen closes.
                        runOnUiThread(() -> {
                            Toast.makeText(UploadReportActivity.this, "加载失败", Toast.LENGTH_LONG).show();
                            finish();
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    void handleResponse(ResponseBody o) {
                        ResponseParser.parseResponse(UploadReportActivity.this, o,
                                new ResponseParser.ResponseCallback() {
                                    @Override
                                    public void success(String result) {
                                        Gson gson = new Gson();
                                        try {
                                            // result must hold reportFiles and trainUser arrays
                                            // and a reportName string. A missing key throws, and
                                            // the catch below leaves the form only partly filled.
                                            org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                                            List<ReportDetailBean> reportFileBeans = gson.fromJson(jsonObject.getJSONArray("reportFiles").toString(), new TypeToken<List<ReportDetailBean>>() {
                                            }.getType());
                                            List<TrainUserBean> trainUserBeans = gson.fromJson(jsonObject.getJSONArray("trainUser").toString(), new TypeToken<List<TrainUserBean>>() {
                                            }.getType());
                                            // The trainer label shows the first name, or the first
                                            // two names joined with "、" and followed by "...". For
                                            // trainers A, B and C it reads "A、B..." and the count
                                            // label reads "共3人". Every trainer is also added to
                                            // selMemList under the current user's unit id.
                                            String tipShow = "";
                                            if (trainUserBeans != null && trainUserBeans.size() > 0) {
                                                int i = 0;
                                                for (TrainUserBean trainUserBean : trainUserBeans) {
                                                    if (i == 0) {
                                                        tipShow = trainUserBean.getUserName();
                                                    }
                                                    if (i == 1) {
                                                        tipShow += ("、" + trainUserBean.getUserName() + "...");
                                                    }
                                                    i++;
                                                    SortModel sortModel = new SortModel();
                                                    sortModel.setMobile_number(trainUserBean.getMobileNumber());
                                                    sortModel.setUser_name(trainUserBean.getUserName());
                                                    sortModel.setUser_id(trainUserBean.getUserId());
                                                    sortModel.setUnit_id(UserSessionManager.getInstance().getUnitId());
                                                    selMemList.add(sortModel);
                                                }

                                                tvFosterPeople.setText(tipShow);
                                                tvFosterPeople.setVisibility(View.VISIBLE);
                                                if (trainUserBeans.size() == 1) {
                                                    tvFosterSelect.setText("");
                                                } else {
                                                    tvFosterSelect.setText("共" + trainUserBeans.size() + "人");
                                                    tvFosterSelect.setTextColor(Color.parseColor("#0097ee"));
                                                }
                                            } else {
                                                // With no trainers the whole trainer row is hidden,
                                                // so none can be picked while editing this report.
                                                ll_foster_people.setVisibility(View.GONE);
                                            }

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        et_comment_content.setText(jsonObject.getString("reportName"));
                                                        // Moves the cursor to the end of the loaded text.
                                                        et_comment_content.setSelection(et_comment_content.getText().length());
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                }
                                            });
                                            // Without files nothing more is added,
                                            // reportDetailBeans stays null, and onCompleted hides
                                            // the file list.
                                            if (ContextUtils.isEmpty(reportFileBeans))
                                                return;
                                            List<LocalMedia> imageBeans = new ArrayList<>();
                                            reportDetailBeans = new ArrayList<>();
                                            // Image files become grid entries whose path is their
                                            // URL; in submit and uploadImage that "http" path
                                            // marks them as already stored. Other files go to the
                                            // file list.
                                            for (ReportDetailBean reportDetailBean : reportFileBeans) {
                                                if (ContextUtils.isImageFile(reportDetailBean.getFileName())) {
                                                    LocalMedia localMedia = new LocalMedia();
                                                    localMedia.setCutPath(reportDetailBean.getFileName());
                                                    localMedia.setMimeType(reportDetailBean.getSize());
                                                    localMedia.setPath(reportDetailBean.url);
                                                    imageBeans.add(localMedia);
                                                } else {
                                                    reportDetailBeans.add(reportDetailBean);
                                                }
                                            }
                                            // These are only added to selectList here; onCompleted
                                            // passes selectList to the grid.
                                            selectList.addAll(imageBeans);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                    }
                }
        );
    }


    private void setFileAdapter(List<ReportDetailBean> reportFileBeans) {
        // With no files the list view is hidden. Otherwise the adapter holds the given list, and
        // deleting a row changes the data that uploadImage later reads.
        if (!ContextUtils.isEmpty(reportFileBeans)) {
            adapter = new ReportFileAdapter(reportFileBeans);
            recyclerView2.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ReportDetailBean reportFileBean = (ReportDetailBean) adapter.getItem(position);
                    if (reportFileBean != null) {
                        // Opens the reader with the file's URL, id and display name; "onlySend" is
                        // passed as the from value.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/reader")
                                .withString("url", reportFileBean.getImageUrl())
                                .withString("docid", reportFileBean.getFileId())
                                .withString("title", reportFileBean.getReportFileName())
                                .withString("from", "onlySend")
                                .navigation();
                    }
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is removed right away, but the stored report changes only when the
                    // form is submitted.
                    if (view.getId() == R.id.iv_file_delete) {
                        ReportDetailBean reportFileBean = (ReportDetailBean) adapter.getItem(position);
                        if (reportFileBean != null) {
                            adapter.remove(position);
                        }
                    }
                }
            });
        } else {
            recyclerView2.setVisibility(View.GONE);
        }
    }


    /**
     * Rows for the non-image files of an edited report; each row shows the name, the size and a
     * type icon, with a delete button.
     */
    private class ReportFileAdapter extends BaseQuickAdapter<ReportDetailBean, BaseViewHolder> {

        public ReportFileAdapter(List<ReportDetailBean> data) {
            super(R.layout.olditem_report_infomation_upload_file, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReportDetailBean item) {
            bindFileItem(helper, item);
        }

        protected void bindFileItem(BaseViewHolder holder, ReportDetailBean reportDetailBean) {

            String fileName = reportDetailBean.getFileName();
            if (fileName.contains("@")) {
                String[] split = fileName.split("@");
                if (split.length > 1)
                    fileName = split[1];
            }
            holder.setText(com.gtlm.app.comm.R.id.tv_file_name, fileName);
            // The suffix is taken from the full stored name after its last dot and is matched
            // case-sensitively below. A name without a dot yields the whole name, which normally
            // falls to the unknown icon.
            String[] split = reportDetailBean.getFileName().split("\\.");
            String suffix = "unKown";
            if (split.length > 0) {
                suffix = split[split.length - 1];
            }
            // getSize must hold a numeric string. It is parsed as a number and formatted by
            // FileUtils, and anything below 1 shows as "1KB".
            if (Double.parseDouble(reportDetailBean.getSize()) < 1) {
                holder.setText(R.id.tv_file_size, "1KB");
            } else {
                holder.setText(R.id.tv_file_size, FileUtils.formatFileSize((long) Double.parseDouble(reportDetailBean.getSize())));
            }
            // Registers the delete icon so that taps on it reach the child click listener set in
            // setFileAdapter.
            holder.addOnClickListener(R.id.iv_file_delete);
            switch (suffix) {
                case "gif":
                case "png":
                case "jpeg":
                case "jpg": {
                    holder.setImageResource(R.id.iv_file_icon, R.drawable.old_icon_img);
                }
                break;
                case "doc":
                case "docx": {
                    holder.setImageResource(R.id.iv_file_icon, R.drawable.old_icon_word);
                }
                break;
                case "pdf": {
                    holder.setImageResource(R.id.iv_file_icon, R.drawable.old_icon_pdf);
                }
                break;
                case "xlsx":
                case "xls": {
                    holder.setImageResource(R.id.iv_file_icon, R.drawable.old_icon_excle);
                }
                break;
                case "ppt":
                case "pptx": {
                    holder.setImageResource(R.id.iv_file_icon, R.drawable.old_icon_ppt);
                }
                break;
                case "txt": {
                    holder.setImageResource(R.id.iv_file_icon, R.drawable.old_icon_txt);
                }
                break;
                default: {
                    holder.setImageResource(R.id.iv_file_icon, R.drawable.old_file_ic_session_unknow);
                }
                break;
            }

        }
    }

	/**
	 * 修改汇报
	 */
    private void updateReport() {
        // Sends the trimmed editor text as both text arguments after reportId, together with the
        // collected keys, sizes and trainer IDs. On success the screen closes; on failure the
        // button becomes usable again for another try.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                        .updateReport(reportId,
                                et_comment_content.getText().toString().trim(),
                                et_comment_content.getText().toString().trim(),
                                fileKeys,
                                fileSizes,
                                getUserIds()),
                new HttpSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        handleSuccess((String) data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        uploadNum = 0;
                        loading.dismissDelayed();
                        tv_submit.setClickable(true);
                        Toast.makeText(UploadReportActivity.this, "修改失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }

                    void handleSuccess(String data) {
                        // The success path shows a toast and finishes without opening a result
                        // screen, unlike a new report.
                        loading.dismissDelayed();
                        Toast.makeText(UploadReportActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                        UploadReportActivity.this.finish();
                    }
                });
    }

    /**
     * 获取培养人用户ID，以##分隔
     */
    private String getUserIds() {

        // Returns null when no trainer is chosen; otherwise it returns the user IDs joined with
        // "##", such as "5##7". index keeps the separator off the front.
        String ids = null;
        if (!ContextUtils.isEmpty(selMemList)) {
            StringBuilder sb = new StringBuilder();
            int index = 0;
            for (SortModel sm : selMemList) {
                if (index != 0) {
                    sb.append("##");
                }
                sb.append(sm.getUser_id());
                index++;
            }
            ids = sb.toString();
        }
        return ids;
    }


    /**
     * Created in initView, so it exists only after that has run.
     */
    private TextDialogLoading loading;

    /**
     * 培养人选择回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberSelectEvent event) {
        // The event's list replaces the selection, so members dropped in the picker are removed as
        // well. One member shows their name alone, and more show the first two names with "共N人".
        // An empty list hides the names and asks the user to select again.
        selMemList = (ArrayList<SortModel>) event.getMemberList();
        int memSize = selMemList.size();
        if (memSize > 0) {
            StringBuilder sb = new StringBuilder();
            if (selMemList.size() == 1) {//只有1个用户，直接显示该用户名
                sb.append(selMemList.get(0).getUser_name());
                tvFosterPeople.setText(sb);
                tvFosterPeople.setVisibility(View.VISIBLE);
                tvFosterSelect.setText("");
            } else {
                int index = 0;
                for (SortModel sm : selMemList) {
                    // The loop stops after the second name, so "A、B..." appears however many
                    // members are chosen.
                    sb.append(index == 0 ? sm.getUser_name() : "、" + sm.getUser_name());//最多显示前两个用户名+...
                    if (index == 1) {
                        sb.append("...");
                        break;
                    }
                    index++;
                }
                tvFosterPeople.setText(sb);
                tvFosterPeople.setVisibility(View.VISIBLE);
                tvFosterSelect.setText(String.format(Locale.getDefault(), "共%d人", memSize));//选择多个用户，显示：共XX人
            }
        } else {//没选择用户时
            tvFosterPeople.setVisibility(View.GONE);
            tvFosterSelect.setText("请选择");
        }
    }
}
