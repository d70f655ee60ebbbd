/*
 * A screen that publishes a new heart-to-heart activity or edits an existing one, depending on the
 * injected id; a non-zero id loads that record through the presenter and fills in the form.
 * Attached pictures are held in selectList and shown by the MediaAdapter. On confirm the form is
 * checked and local pictures are uploaded to OSS. Each finished upload arrives as an
 * UploadFileBean event and is counted against fileSize, and when the count reaches the total,
 * publishInfo builds the JSON body and calls insert or update. The success callback posts a list
 * item on EventBus and closes the screen, while upload failures come back through UploadHandler
 * and re-enable the confirm button.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart.HeartToHeartDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.HeartToHeartListBean;
import com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart.HeartToHeartTypeBean;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjian.photo.pick.GlideEngine;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.contract.HeartToHeartContract;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.adapter.MediaAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.presenter.HeartToHeartPresenter;
import com.app.jianguyu.jiangxidangjian.ui.video.RecordedActivity;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.views.FullyGridLayoutManager;
import com.app.jianguyu.jiangxidangjian.views.dialog.SelectDateDialog;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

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

/*
* 心连心-发布活动
 * */
@Route(path = "/old/heartToHeartPublish")
public class HeartToHeartPublishActivity extends BaseActivity<HeartToHeartPresenter>
        implements HeartToHeartContract.HeartToHeartView,SelectDateDialog.OnDateSelectedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @Autowired
    long id;// 0：新发布 其他：被编辑的id
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Replaced by a fresh instance on every publish attempt after the previous instance's
     * transfers are cancelled; it is also cancelled in onDestroy.
     */
    OssTransferService ossService;// oss上传文件类
    /**
     * uploadNum counts the files already on the server plus the upload events received in the
     * current attempt, and is reset to 0 once publishing starts; fileSize is the adapter's item
     * count taken when confirm is pressed.
     */
    private int uploadNum, fileSize;//已上传数，总文件数
    private MediaAdapter adapter;
    /**
     * Path of the first file counted in an attempt; it is sent back as the only picture of the
     * item posted after success.
     */
    private String showFileUrl;// 返回显示的图片
    /**
     * 0 means no type has been picked, which checkCondition rejects; otherwise it is the chosen
     * list row plus one, or the type loaded from the edited record.
     */
    private int type;// 服务类型id
    public static final int picMaxSelectNum = 9;//上传图片最大数量
    /**
     * Besides the path, each entry's cutPath, mimeType and compressPath are reused to hold the
     * server file name, size and object key once the file is on the server.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Recreated empty on every confirm click, so a retry does not append the previous attempt's
     * entries.
     */
    private JSONArray fileInfos;
    /**
     * Both dialogs are created on first use and then reused; timeSelect records which one is open,
     * so onSelectDate knows which field to fill.
     */
    private SelectDateDialog selectStartDialog;//日期选择dialog
    private SelectDateDialog selectStopDialog;//日期选择dialog

    /**
     * One progress dialog is shared by record loading, type fetching, uploading and publishing;
     * its message is changed for each step.
     */
    private TextDialogLoading uploading;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_hearttoheart_publish;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before id is read below, otherwise id keeps its default 0 and the screen always
        // opens as a new publish.
        ARouter.getInstance().inject(this);
        uploading = new TextDialogLoading(this);
        // 标题
        tvTitle.setText("发布活动");
        tvConfirm.setText("发布");
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MediaAdapter(this, onAddPicClickListener);
        adapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview opens at the tapped position over the whole selectList; an empty
                // list opens nothing.
                if (selectList.size() > 0) {
                    PictureSelector.create(HeartToHeartPublishActivity.this).themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, selectList);
                }
            }
        });
        adapter.setMaxSize(picMaxSelectNum);
        recyclerView.setAdapter(adapter);

        // Editing: the form is filled in later by getHeartToHeartById once the record arrives.
        if (id != 0) {
            uploading.setMessage("获取数据中...");
            uploading.show();
            mPresenter.getHeartToHeartById(id + "");// 活动id
        }
    }

    /*
     * 获取编辑的值填充到页面
     * */
    private void initPublishView(HeartToHeartDetailBean.HeartToHeartBean bean) {
        if (bean != null) {
            // Parsing the shown start and end strings into timestamps lets onSelectDate compare
            // new picks against the loaded values instead of against 0.
            standardStartTime = StringUtils2.parseTime(bean.getFoarmtStartTime(), "yyyy-MM-dd HH:mm");
            standardStopTime = StringUtils2.parseTime(bean.getFoarmtEndTime(), "yyyy-MM-dd HH:mm");
            etTitle.setText(bean.getTitle());
            etContent.setText(bean.getContent());
            etAddress.setText(bean.getAddress());
            tvStartTime.setText(bean.getFoarmtStartTime());
            tvEndTime.setText(bean.getFoarmtEndTime());
            type = bean.getType();
            tvType.setText(bean.getHeartTypeName());
            ArrayList<LocalMedia> paths = new ArrayList<>();
            if (bean.getFileList() != null) {
                // Server file fields are packed into LocalMedia the same way onEventMainThread
                // fills them, and publishInfo reads them back; the path is set to the file URL,
                // which uploadImage counts as already uploaded when it contains "http".
                for (HeartToHeartDetailBean.HeartToHeartBean.FileListBean f : bean.getFileList()) {
                    LocalMedia l = new LocalMedia();
                    l.setCutPath(f.getName());
                    l.setMimeType(f.getFileSize());
                    l.setCompressPath(f.getKey());
                    l.setPath(f.getFileUrl());
                    paths.add(l);
                }
                if (selectList == null || selectList.size() == 0) {
                    selectList = paths;
                } else {
                    selectList.addAll(paths);
                }

            }
            // The adapter is given the same list object that selectList refers to.
            adapter.setData(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_select_type, R.id.tv_confirm,R.id.ll_select_start_time,R.id.ll_select_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden before finishing, while a focused view still exists.
                hideInputMethod();
                finish();
                break;
            case R.id.ll_select_start_time://开始时间
                // 0 selects the start field and 1 the end field; onSelectDate reads this value
                // again when the dialog reports a choice.
                timeSelect = 0;
                showSelectDateDialog();
                break;
            case R.id.ll_select_end_time://结束时间
                timeSelect = 1;
                showSelectDateDialog();
                break;
            case R.id.ll_select_type:
                uploading.setMessage("正在获取可选服务类型...");
                uploading.show();
                // The reply is handled in getHeartTypeListSuc, which closes the progress dialog
                // and opens the choice list.
                mPresenter.getHeartTypeList();
                break;
            case R.id.tv_confirm://发布
                // fileInfos and fileSize must be reset before uploading begins, because both the
                // upload loop and the event handler compare uploadNum with fileSize.
                fileInfos = new JSONArray();
                fileSize = adapter.getData().size();
                if (checkCondition()) {
                    uploading.setMessage("图片上传中...");
                    uploading.show();
                    uploadImage();
                }
                break;

            default:
                break;
        }
    }

    private int timeSelect;//选择开始时间还是还是结束时间

    private long standardStartTime;//选中开始日期标准时间戳
    private long standardStopTime;//选中结束日期标准时间戳

    private void showSelectDateDialog() {
        if (timeSelect == 0) {
            if (selectStartDialog == null) {
                selectStartDialog = new SelectDateDialog(this);
                selectStartDialog.setListener(this);
            }
            selectStartDialog.show();
        } else if (1 == timeSelect) {
            if (selectStopDialog == null) {
                selectStopDialog = new SelectDateDialog(this);
                selectStopDialog.setListener(this);
            }
            selectStopDialog.show();
        }

    }

    private void showUploadDialog() {
        View dlgView = getLayoutInflater().inflate(R.layout.olddialog_select_pic, null);
        ((TextView) dlgView.findViewById(R.id.tv_select_video)).setText(R.string.take_photo);
        new BaseDialog.Builder(this)
                .clearPadding()
                .setGravity(Gravity.BOTTOM)
                .setContentView2(dlgView)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_select_video, R.id.tv_select_pic)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_select_pic://相册
                                // The result returns to onActivityResult as CHOOSE_REQUEST; the
                                // current selectList is passed in so that earlier picks stay
                                // ticked, and the returned list replaces it.
                                PictureSelector.create(HeartToHeartPublishActivity.this)
                                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .theme(R.style.picture_default_style)
                                        .maxSelectNum(picMaxSelectNum)
                                        .minSelectNum(1)// 最小选择数量
                                        .imageSpanCount(4)// 每行显示个数
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .previewImage(true)// 是否可预览图片
                                        .previewVideo(true)// 是否可预览视频
                                        .isCamera(false)// 是否显示拍照按钮
                                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                        .enableCrop(false)// 是否裁剪
                                        .compress(false)// 是否压缩
                                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                        .isGif(true)// 是否显示gif图片
                                        .openClickSound(false)// 是否开启点击声音
                                        .selectionMedia(selectList)// 是否传入已选图片
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;// 结果回调onActivityResult code
                            case R.id.tv_select_video://拍照
                                Intent i = new Intent(HeartToHeartPublishActivity.this, RecordedActivity.class);
                                // RecordedActivity receives the current list; its "images" result
                                // is appended in onActivityResult.
                                i.putParcelableArrayListExtra("select_list", selectList);
                                i.putExtra("use_type", 1);
                                i.putExtra("from", 4);
                                startActivityForResult(i, 4);
                                break;
                        }
                        // Runs for every registered view, including cancel.
                        dialog.dismiss();
                    }
                }).build().show();
    }

    private MediaAdapter.OnAddClickListener onAddPicClickListener = new MediaAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            showUploadDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4://视频
                    ArrayList<LocalMedia> images = data.getParcelableArrayListExtra("images");
                    if (selectList == null || selectList.size() == 0) {
                        selectList = images;
                    } else {
                        selectList.addAll(images);
                    }

                    adapter.setData(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns the whole selection, so this replaces the list instead of
                    // appending to it.
                    selectList = (ArrayList) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adapter.setData(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void publishInfo() {
        for (LocalMedia media : adapter.getData()) {
            // uploadNum still holds the total count here, because it is reset only after
            // publishInfo returns, so this runs only when exactly one file is attached.
            if (uploadNum == 1) {
                showFileUrl = media.getPath();//显示到页面的图片地址
            }
            JSONObject jsonObject = new JSONObject();
            try {
                // Reads back the size, name and key that initPublishView or onEventMainThread
                // stored in the entry.
                jsonObject.put("fileSize", media.getMimeType());
                jsonObject.put("displayName", media.getCutPath());
                jsonObject.put("key", media.getCompressPath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fileInfos.put(jsonObject);
        }
        // Stays hidden until operationHeartToHeartSuc or onError shows it again.
        tvConfirm.setVisibility(View.GONE);//防止重复提交
        prepareReqParams();
        // A non-zero id updates that record; 0 inserts a new one.
        if (id != 0) {
            mPresenter.updateHeartToHeart(prepareReqParams(),id);
        }else {
            mPresenter.insertHeartToHeart(prepareReqParams());
        }
    }

    /**
     * The id goes into the body only when editing; the times are sent as the shown "yyyy-MM-dd
     * HH:mm" text, the type as its int, and the files as the fileInfos array.
     */
    private String prepareReqParams() {
        Map<String, Object> map = new HashMap<>();
        if (id != 0) {
            map.put("id", id);
        }
        map.put("address", etAddress.getText().toString());
        map.put("content", etContent.getText().toString());
        map.put("startTime", tvStartTime.getText().toString());// 开始日期
        map.put("endTime", tvEndTime.getText().toString());
        map.put("title", etTitle.getText().toString());
        map.put("type", type);
        map.put("file", fileInfos);
        JSONObject params = new JSONObject(map);
        Log.e("prepareReqParams", params.toString());
        return params.toString();
    }

    /**
     * Checks run in order: title, content, at least one picture, address, type, start time, end
     * time. The first one missing shows a toast and returns false, so no upload starts.
     */
    private boolean checkCondition() {
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtils.showWithIcon(this, "您尚未填写具体事项",
                    getResources().getDrawable(R.drawable.old_ic_hearttoheart_notice));
            return false;
        }
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.showWithIcon(this, "您尚未填写详细描述",
                    getResources().getDrawable(R.drawable.old_ic_hearttoheart_notice));
            return false;
        }
        if (fileSize == 0) {
            ToastUtils.showWithIcon(this, "您尚未上传图片",
                    getResources().getDrawable(R.drawable.old_ic_hearttoheart_notice));
            return false;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            ToastUtils.showWithIcon(this, "您尚未填写地址",
                    getResources().getDrawable(R.drawable.old_ic_hearttoheart_notice));
            return false;
        }
        if (type == 0) {
            ToastUtils.showWithIcon(this, "您尚未选择服务类型",
                    getResources().getDrawable(R.drawable.old_ic_hearttoheart_notice));
            return false;
        }
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            ToastUtils.showWithIcon(this, "您尚未填写开始日期",
                    getResources().getDrawable(R.drawable.old_ic_hearttoheart_notice));
            return false;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtils.showWithIcon(this, "您尚未填写结束日期",
                    getResources().getDrawable(R.drawable.old_ic_hearttoheart_notice));
            return false;
        }
        return true;
    }

    private void uploadImage() {
        tvConfirm.setVisibility(View.GONE);
        uploadNum = 0;
        // Stops any transfers left over from an earlier attempt before a new service with its own
        // handler takes over.
        if (ossService != null) {
            ossService.cancelAll();
        }
        ossService = new OssTransferService(this, new UploadHandler(this));
        // 发布信息，提交已选的数据信息
        int fileIndex = 0;
        for (LocalMedia l : adapter.getData()) {
            // 上传选中的图片
            if (!l.getPath().contains("http")) {
                if (StringUtils2.hasText(l.getCutPath())) {
                    // The object key is the user's phone, a slash, the current time, "@" and the
                    // file name. Without a name, millis, the picture's index and ".jpg" are used instead.
                    ossService.uploadFile(UserSessionManager.getInstance().getUserPhone() + "/"
                            + TimeUtils.getCurrentTime() + "@" + l.getCutPath(), l.getPath(), 13);
                } else {
                    // fileIndex advances only here, so unnamed pictures uploaded within the same
                    // millisecond still get different keys.
                    ossService.uploadFile(UserSessionManager.getInstance().getUserPhone() + "/"
                            + TimeUtils.getCurrentTime() + "@" + System.currentTimeMillis() + "_" + (fileIndex++) + ".jpg", l.getPath(), 13);
                }
            } else {
                // Example: with three items, one remote and two local, this raises uploadNum to 1
                // and the two upload events bring it to 3, which triggers publishInfo; if every
                // item is remote, publishing happens inside this loop at the last item.
                uploadNum++;
                if (uploadNum == 1) {
                    showFileUrl = l.getPath();//显示到页面的图片地址
                }
                if (fileSize == uploadNum) {
                    LogUtil.d("aa", "fileSize:" + fileSize + " uploadNum:" + uploadNum);
                    uploading.setMessage("事迹发布中...");
                    publishInfo();
                    uploadNum = 0;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any transfers still running for this screen before it is torn down.
        if (ossService != null) {
            ossService.cancelAll();
        }

        super.onDestroy();
    }

    /**
     * Runs on the main thread, as the subscription mode requires. Each event counts one finished
     * upload, and showFileUrl takes the path of the first upload counted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadFileBean l) {
        if (l != null) {
            uploadNum++;
            if (uploadNum == 1) {
                showFileUrl = l.getPath();//显示到页面的图片地址
            }
            for (LocalMedia m : adapter.getData()) {
                // Entries are matched by local path; the server name, size and key are written
                // into the matching entry so that publishInfo can send them.
                if (m.getPath().equals(l.getPath())) {
                    m.setCutPath(l.getName());// 设置显示的文件名
                    m.setMimeType(l.getFileSize() + "");
                    m.setCompressPath(l.getKey());
                    m.setPath(l.getPath());
                }
            }
            LogUtil.d("aaaa", "fileSize:" + fileSize + " uploadNum:" + uploadNum);
            // This is the same trigger as in uploadImage: only the event that makes the count
            // equal the total starts publishing, after which the count goes back to 0.
            if (fileSize == uploadNum) {
                LogUtil.d("aa", "fileSize:" + fileSize + " uploadNum:" + uploadNum);
                uploading.setMessage("事迹发布中...");
                publishInfo();
                uploadNum = 0;
            }
        }
    }

    private void showListDialog(final String[] items) {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Relies on getHeartTypeListSuc having placed each name at its id minus one; for
                // example, the name of id 3 sits at row 2, so tapping row 2 sets type 3.
                type = which + 1;
                tvType.setText(items[which]);
            }
        });
        listDialog.create().show();
    }

    /**
     * 隐藏输入法
     */
    private void hideInputMethod() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden only when some view has focus and the input method is active.
            if (getCurrentFocus() != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Called through UploadHandler when an upload fails; it shows the message, closes the progress
     * dialog and brings back the confirm button so the user can retry.
     */
    public void showUploadFail(String msg) {
        ToastUtils.showError(this, msg);
        if (uploading!=null){
            uploading.dismissDelayed();
        }
        if (tvConfirm!=null){
            tvConfirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The class is static and holds the activity only weakly, so messages still queued do not keep
     * a closed screen reachable; what 1 carries the failure text in obj.
     */
    public static class UploadHandler extends Handler {
        WeakReference<HeartToHeartPublishActivity> activityRef;

        UploadHandler(HeartToHeartPublishActivity context) {
            this.activityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (activityRef != null && activityRef.get() != null) {
                        activityRef.get().showUploadFail((String) msg.obj);
                    }
                    break;
            }
        }

    }

    @Override
    public void operationHeartToHeartSuc(int operationType, long putId) {
        uploading.dismissDelayed();
        tvConfirm.setVisibility(View.VISIBLE);
        // operationType 1 is answered as a new publish and 2 as an edit.
        if (operationType == 1) {
            ToastUtils.showToast(this,"发布成功~");
        } else if (operationType == 2){
            ToastUtils.showToast(this,"编辑成功~");
        }
        // The posted item is built from the form's current values and the returned putId; its
        // comment and supporter counts are set to -1, and it carries showFileUrl as its only
        // picture.
        HeartToHeartListBean.ListBean bean = new HeartToHeartListBean.ListBean();
        bean.setAddress(etAddress.getText().toString());
        bean.setContent(etContent.getText().toString());
        bean.setTitle(etTitle.getText().toString());
        bean.setType(type);
        bean.setTypeName(tvType.getText().toString());
        bean.setEndTime(tvEndTime.getText().toString());
        bean.setStartTime(tvStartTime.getText().toString());
        bean.setComentCount(-1);
        bean.setSupporterCount(-1);
        bean.setId(putId);
        List<HeartToHeartListBean.ListBean.FileBean> fileBeans = new ArrayList<>();
        HeartToHeartListBean.ListBean.FileBean fileBean = new HeartToHeartListBean.ListBean.FileBean();
        fileBean.setFileUrl(showFileUrl);
        fileBeans.add(fileBean);
        bean.setFile(fileBeans);
        EventBus.getDefault().post(bean);
        finish();
    }

    @Override
    public void getHeartToHeartListSuc(List<MultiItemResult> datas, int dataCount, boolean clear) {

    }

    @Override
    public void getHeartToHeartListFail(boolean clear) {

    }

    @Override
    public void getHeartToHeartCommentSuc(List<MultiItemResult> commentList, int totalCount) {

    }

    @Override
    public void getHeartTypeListSuc(HeartToHeartTypeBean heartTypeBean) {
        uploading.dismissDelayed();
        if (heartTypeBean != null && heartTypeBean.getList() != null && heartTypeBean.getList().size() > 0) {
            // The array has one slot per type, and each name goes to index id minus one, so the
            // ids are expected to run from 1 to the list size. A null or empty result shows no
            // dialog.
            String [] temp = new String[heartTypeBean.getList().size()];
            for (int i = 0; i < heartTypeBean.getList().size(); i++) {
                temp[heartTypeBean.getList().get(i).getId() - 1] = heartTypeBean.getList().get(i).getName();
            }
            showListDialog(temp);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any presenter error closes the progress dialog and re-enables confirm, so the form can
        // be submitted again.
        uploading.dismissDelayed();
        tvConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void getHeartToHeartById(HeartToHeartDetailBean detailBean) {
        uploading.dismissDelayed();
        // A null reply leaves the form empty and still closes the progress dialog.
        if (detailBean!=null&&detailBean.getHeartToHeart()!=null){
            initPublishView(detailBean.getHeartToHeart());
        }
    }

    @Override
    public void onSelectDate(long time) {
        if (timeSelect == 0) {
            // Example: with the end showing 10:30, a start later than the end timestamp, or one
            // that formats as 10:30, is rejected, so the start must fall in an earlier minute. The
            // end branch mirrors this against the start. Both compare against the stored
            // timestamps, which initPublishView also sets when editing.
            if (!TextUtils.isEmpty(tvEndTime.getText().toString())&&(time > standardStopTime||StringUtils2.formatTime(time,"yyyy-MM-dd HH:mm").equals(tvEndTime.getText().toString()))) {
                ToastUtils.showError(this,"开始时间必须早于截止时间");
                return;
            }
            standardStartTime = time;
            tvStartTime.setText(StringUtils2.formatTime(standardStartTime,"yyyy-MM-dd HH:mm"));
        } else if (1 == timeSelect) {
            if (!TextUtils.isEmpty(tvStartTime.getText().toString())&&(standardStartTime > time||StringUtils2.formatTime(time,"yyyy-MM-dd HH:mm").equals(tvStartTime.getText().toString()))) {
                ToastUtils.showError(this,"截止时间必须晚于开始时间");
                return;
            }
            standardStopTime = time;
            tvEndTime.setText(StringUtils2.formatTime(standardStopTime,"yyyy-MM-dd HH:mm"));
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
