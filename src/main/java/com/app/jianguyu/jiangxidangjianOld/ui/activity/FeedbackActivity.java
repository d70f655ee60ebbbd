/*
 * Lets a user write feedback, attach up to nine pictures or recorded media, and submit it as one
 * of two types chosen by a pair of tabs. Pressing commit checks the text and records how many
 * attachments there are. Attachments whose path contains "http" are counted at once, and the
 * others are handed to an upload service. Each finished upload comes back as an event that stores
 * the remote name, size and key on the matching item and increments a shared counter. When the
 * counter reaches the attachment count, the feedback with its file list goes to the presenter, and
 * its reply or an upload failure opens a result page and closes this screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.activity.FeedbackBean;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.contract.ResultContract;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.presenter.FeedbackPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.adapter.MediaAdapter;
import com.app.jianguyu.jiangxidangjian.ui.video.RecordedActivity;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjian.views.FullyGridLayoutManager;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements ResultContract.ResultView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gtlm.app.comm.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gtlm.app.comm.R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.gtlm.app.comm.R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.rcv_feedback_pic)
    RecyclerView rcvFeedbackPic;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_welcome_tips)
    TextView tvWelcomeTips;
    @BindView(R.id.tv_function)
    TextView tvFunction;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    //判断是功能还是产品咨询
    private boolean isFunctionTab = true;
    private MediaAdapter picAdapter;
    //上传图片
    private TextDialogLoading loadingDialog;
    /**
     * Attachment count taken at commit time; uploadedFileCount is compared to it and reset to 0
     * after each submit.
     */
    private int totalFileCount;
    private int uploadedFileCount;
    /**
     * Current selection, given to the gallery and to the preview. Gallery results replace it, and
     * recording results are appended to it.
     */
    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    private MediaAdapter.OnAddClickListener adapterCallback = new MediaAdapter.OnAddClickListener() {

        @Override
        public void onAddClick() {
            showPhotoPicker();
        }
    };

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("意见反馈");
        loadingDialog = new TextDialogLoading(this);
        tvConfirm.setVisibility(View.GONE);
        updateTabs(isFunctionTab);
        // While the text can scroll, the parent is asked not to intercept touches so the drag
        // scrolls the text; on ACTION_UP the parent gets them back. Returning false leaves normal
        // EditText touch handling in place.
        etFeedbackContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_feedback_content) {
                    if (canScroll(etFeedbackContent)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // Three columns; nested scrolling is off so the grid moves with the page instead of
        // scrolling by itself.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(FeedbackActivity.this, 3, GridLayoutManager.VERTICAL, false);
        rcvFeedbackPic.setLayoutManager(manager);
        rcvFeedbackPic.setNestedScrollingEnabled(false);
        picAdapter = new MediaAdapter(FeedbackActivity.this, adapterCallback);
        picAdapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview opens only once something is selected, starting at the tapped position
                // in selectedMedia.
                if (selectedMedia.size() > 0) {
                    PictureSelector.create(FeedbackActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectedMedia);
                }
            }
        });
        // Same limit of nine that the gallery picker uses in showPhotoPicker.
        picAdapter.setSelectMax(9);
        rcvFeedbackPic.setAdapter(picAdapter);
    }

    /**
     * 多行输入框滚动冲突
     */
    public static boolean canScroll(EditText editText) {
        //竖直滚动条偏移量
        int scrollY = editText.getScrollY();
        //垂直滚动条可滚动的范围
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // A range of exactly 0 means the text fits, so there is nothing to scroll.
        if (scrollRange == 0) return false;
        return (scrollY > 0) || (scrollY < scrollRange - 1);
    }

    private void showPhotoPicker() {
        // Bottom dialog with three actions; the video row is relabelled as take photo. Every click
        // dismisses the dialog, cancel included.
        View pickerView = getLayoutInflater().inflate(R.layout.olddialog_select_pic, null);
        TextView tvSelectVideo = (TextView) pickerView.findViewById(R.id.tv_select_video);
        tvSelectVideo.setText(R.string.take_photo);
        new BaseDialog.Builder(this).clearPadding().setGravity(Gravity.BOTTOM).setContentView2(pickerView).setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_select_video, R.id.tv_select_pic).setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_select_pic:
                        // Multiple image selection from 1 to 9 with no camera. Passing
                        // selectedMedia pre-checks what is already chosen, and the result comes
                        // back in onActivityResult under CHOOSE_REQUEST.
                        PictureSelector.create(FeedbackActivity.this).openGallery(PictureMimeType.ofImage()).theme(R.style.picture_default_style).maxSelectNum(9).minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.MULTIPLE).previewImage(true).previewVideo(true).isCamera(false).isZoomAnim(true).enableCrop(false) // 裁剪
                                .compress(false) // 压缩
                                .synOrAsy(true) // 同步true或异步false 压缩 默认同步
                                .isGif(true) // 是否显示gif
                                .openClickSound(false)//是否开启点击声音
                                .selectionMedia(selectedMedia)//已选择图片
                                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_select_video:
                        // Opens the recorder with request code 4, passing the current list and the
                        // two integer extras as given; its result is read under case 4 in
                        // onActivityResult.
                        Intent intent = new Intent(FeedbackActivity.this, RecordedActivity.class);
                        intent.putParcelableArrayListExtra("select_list", selectedMedia);
                        intent.putExtra("use_type", 1);
                        intent.putExtra("from", 4);
                        startActivityForResult(intent, 4);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        }).build().show();
    }

    private void updateTabs(boolean isFunctionTab) {
        // The selected tab gets white bold text and the other grey normal text, so exactly one tab
        // is always marked.
        if (isFunctionTab) {
            tvFunction.setSelected(true);
            tvFunction.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.white));
            tvFunction.setTypeface(tvFunction.getTypeface(), Typeface.BOLD);
            tvProduct.setSelected(false);
            tvProduct.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.color_grey_999999));
            tvProduct.setTypeface(tvProduct.getTypeface(), Typeface.NORMAL);
        } else {
            tvFunction.setSelected(false);
            tvFunction.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.color_grey_999999));
            tvFunction.setTypeface(tvFunction.getTypeface(), Typeface.NORMAL);
            tvProduct.setSelected(true);
            tvProduct.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.white));
            tvProduct.setTypeface(tvProduct.getTypeface(), Typeface.BOLD);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_commit, R.id.tv_function, R.id.tv_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_function:
                // Re-tapping the already active tab does nothing.
                if (!isFunctionTab) {
                    isFunctionTab = true;
                    updateTabs(isFunctionTab);
                }
                break;
            case R.id.tv_product:
                if (isFunctionTab) {
                    isFunctionTab = false;
                    updateTabs(isFunctionTab);
                }
                break;
            case com.gtlm.app.comm.R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                String content = etFeedbackContent.getText().toString();
                // Whitespace-only text is rejected like empty text; the trimmed text is read again
                // in submitFeedback.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(FeedbackActivity.this, "尚未填入反馈意见内容");
                } else if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.show(FeedbackActivity.this, "尚未填入反馈意见内容");
                } else {
                    content = content.trim();
                    // Counts every adapter item, remote or local, because both branches of
                    // uploadImages add to uploadedFileCount.
                    totalFileCount = picAdapter.getData().size();
                    loadingDialog.setMessage("图片上传中...");
                    loadingDialog.show();
                    uploadImages();
                }
                break;
        }
    }

    private void uploadImages() {
        // A new service is made per commit; its handler reports failures back to this screen
        // through FeedbackHandler.
        OssTransferService ossTransferService = new OssTransferService(FeedbackActivity.this, new FeedbackHandler(FeedbackActivity.this));
        if (picAdapter.getData().size() > 0) {
            int fileIndex = 0;
            for (LocalMedia localMedia : picAdapter.getData()) {
                // Items whose path contains "http" are not uploaded again; they only add to the
                // counter.
                if (!localMedia.getPath().contains("http")) {
                    if (StringUtils2.hasText(localMedia.getCutPath())) {
                        // The object name is the user phone, then the formatted time, then "@",
                        // then the cut path or the current millis and the picture's index plus ".jpg".
                        String fileName = UserSessionManager.getInstance().getUserPhone() + "/" + TimeUtils.getFormattedTime() + "@" + localMedia.getCutPath();
                        ossTransferService.uploadFile(fileName, localMedia.getPath(), 13);
                    } else {
                        // fileIndex grows only in this branch, so two local pictures without a cut
                        // path end in "_0.jpg" and "_1.jpg" after the same timestamp prefix.
                        String fileName = UserSessionManager.getInstance().getUserPhone() + "/" + TimeUtils.getFormattedTime() + "@" + System.currentTimeMillis() + "_" + (fileIndex++) + ".jpg";
                        ossTransferService.uploadFile(fileName, localMedia.getPath(), 13);
                    }
                } else {
                    uploadedFileCount++;
                    // When every attachment is remote, the counter reaches the total on the last
                    // item and the feedback is submitted here without any upload event.
                    if (totalFileCount == uploadedFileCount) {
                        LogUtil.d("aa", "fileSize:" + totalFileCount + " uploadNum:" + uploadedFileCount);
                        loadingDialog.setMessage("意见反馈提交中...");
                        submitFeedback();
                        uploadedFileCount = 0;
                        continue;
                    }
                }
            }
        } else {
            // With no attachments, the submit happens at once.
            loadingDialog.setMessage("意见反馈提交中...");
            submitFeedback();
            uploadedFileCount = 0;
        }
    }

    /**
     * Runs on the main thread because it updates the dialog and adapter items; it needs this
     * screen registered with the event bus, which useEventBus asks for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadFileBean bean) {
        if (bean != null) {
            uploadedFileCount++;
            for (LocalMedia localMedia : picAdapter.getData()) {
                // Items are matched by local path; the upload's name, size and key are stored in
                // the cut path, mime type and compress path fields that submitFeedback reads.
                if (localMedia.getPath().equals(bean.getPath())) {
                    localMedia.setCutPath(bean.getName());
                    localMedia.setMimeType(bean.getFileSize() + "");
                    localMedia.setCompressPath(bean.getKey());
                    localMedia.setPath(bean.getPath());
                }
            }
            // Fires when the last pending upload reports. Example: three attachments with one
            // remote one: the loop counts 1, and the two events bring the counter to 2 and then to
            // 3, which submits.
            if (totalFileCount == uploadedFileCount) {
                LogUtil.d("aa", "fileSize:" + totalFileCount + " uploadNum:" + uploadedFileCount);
                loadingDialog.setMessage("意见反馈提交中...");
                submitFeedback();
                uploadedFileCount = 0;
            }
        }
    }

    private void submitFeedback() {
        FeedbackBean feedbackBean = new FeedbackBean();
        ArrayList<FeedbackBean.FileListBean> fileListBeen = new ArrayList<>();
        for (LocalMedia localMedia : picAdapter.getData()) {
            FeedbackBean.FileListBean fileListBean = new FeedbackBean.FileListBean();
            // The mime type field holds the size string set by onEventMainThread, for example
            // "2048", which parses to 2048.0 and becomes 2048.
            fileListBean.setFileSize((int) Double.parseDouble(localMedia.getMimeType()));
            fileListBean.setKey(localMedia.getCompressPath());
            fileListBean.setName(localMedia.getCutPath());
            fileListBeen.add(fileListBean);
        }
        // Function tab sends 1, product tab sends 2.
        feedbackBean.setType(isFunctionTab ? 1 : 2);
        feedbackBean.setContent(etFeedbackContent.getText().toString().trim());
        feedbackBean.setFileList(fileListBeen);
        // The presenter replies through onResult or onError.
        mPresenter.commitFeedback(feedbackBean);
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_feedback;
    }

    @Override
    protected boolean useEventBus() {
        // true so that the upload events reach onEventMainThread.
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectedMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        Log.i("图片-----》", media.getPath());
                    }
                    picAdapter.setData(selectedMedia);
                    picAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    // The recorder's "images" list becomes the selection when nothing is chosen
                    // yet, and is appended otherwise.
                    ArrayList<LocalMedia> mediaArrayList = data.getParcelableArrayListExtra("images");
                    if (selectedMedia == null || selectedMedia.size() == 0) {
                        selectedMedia = mediaArrayList;
                    } else {
                        selectedMedia.addAll(mediaArrayList);
                    }
                    picAdapter.setData(selectedMedia);
                    picAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Both the presenter's failure and an upload failure from FeedbackHandler end here with a
        // failure page.
        loadingDialog.dismissDelayed();
        openResultPage(false);
    }

    @Override
    public void onResult(String result) {
        loadingDialog.dismissDelayed();
        // Only this exact success message counts as success; any other reply text opens the
        // failure page.
        if ("操作成功".equals(result)) {
            openResultPage(true);
        } else {
            openResultPage(false);
        }
    }

    /**
     * Passes the outcome as the "result" extra and finishes this screen, so going back does not
     * return to the form.
     */
    private void openResultPage(boolean result) {
        Intent intent = new Intent(FeedbackActivity.this, FeedbackResultActivity.class);
        intent.putExtra("result", result);
        startActivity(intent);
        finish();
    }

    /**
     * Static, holding the activity weakly, so a pending message does not keep a finished screen
     * alive. If the screen is already gone, the message is ignored.
     */
    public static class FeedbackHandler extends Handler {
        WeakReference<FeedbackActivity> activityRef;

        FeedbackHandler(FeedbackActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled, and it reports a failure through onError with no
            // throwable.
            switch (msg.what) {
                case 1:
                    if (activityRef != null) {
                        if (activityRef.get() != null) {
                            activityRef.get().onError(null);
                        }
                    }
                    break;
            }
        }
    }
}
