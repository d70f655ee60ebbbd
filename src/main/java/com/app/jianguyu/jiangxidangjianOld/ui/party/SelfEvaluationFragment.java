/*
 * Shows and collects the self-evaluation images for one activity id. On start it fetches any
 * existing files from the server: if some exist they appear in a read-only preview grid, otherwise
 * an editable grid lets the user add up to nine images from the gallery or a capture screen.
 * Confirm starts one upload per chosen file through OssTransferService, and each UploadFileBean
 * event received on the main thread counts as one finished file. When the count reaches the number
 * of files, the "##"-joined keys and sizes are posted to the server, and on success the preview
 * replaces the editor. Upload failures come back as Handler messages with what 1.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.SelfEvaluationBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter.PublishImageAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.adapter.ImgPreviewAdapter;
import com.app.jianguyu.jiangxidangjian.ui.video.RecordedActivity;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjian.views.FullyGridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自评
 */

public class SelfEvaluationFragment extends BaseFragment {
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.gtlm.app.comm.R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Number of files in the current upload round, set in startUpload; onEventMainThread compares
     * uploadedCount against it to spot the last file.
     */
    private int fileCount;
    private int uploadedCount;
    /**
     * The keys and sizes of finished uploads, joined with "##" and with no trailing separator; for
     * three files with keys a, b and c, fileKeys ends up as "a##b##c".
     */
    private String fileSizes = "";
    private String fileKeys = "";
    /**
     * Read from the arguments in initView and sent with both server calls.
     */
    private int activityId;
    /**
     * The host is cast to AppraisementActivity in initView, so this fragment can only live in that
     * activity; showPreview sets its isZpOk flag.
     */
    private AppraisementActivity activity;
    /**
     * The media chosen so far; it seeds the gallery picker, is passed to the capture screen and is
     * shown after a successful submit.
     */
    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    private PublishImageAdapter mediaAdapter;
    private TextDialogLoading loadingDialog;
    /**
     * Created anew for each upload round; onDestroy cancels whatever it still has running.
     */
    OssTransferService ossUploader;

    /**
     * The id goes into the arguments bundle under "activityId", which initView reads back, so it
     * survives the fragment being recreated.
     */
    public static SelfEvaluationFragment newInstance(int activityId) {
        SelfEvaluationFragment fragment = new SelfEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_self_evaluation;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The dialog is created before loadSelfFiles starts so that every later callback can show
        // or dismiss it.
        loadingDialog = new TextDialogLoading(getContext());
        activityId = getArguments().getInt("activityId");
        activity = (AppraisementActivity) getActivity();
        loadSelfFiles();
    }

    @OnClick(com.gtlm.app.comm.R.id.tv_confirm)
    void onClick(View view) {
        if (view.getId() == com.gtlm.app.comm.R.id.tv_confirm) {
            startUpload();
        }
    }

    /**
     * Takes the file count from the adapter and clears the counters and joined strings so that a
     * retry starts from nothing. It then disables confirm so a second round cannot start while
     * this one runs.
     */
    private void startUpload() {
        fileCount = mediaAdapter.getMedia().size();
        // With nothing selected it only shows a toast and leaves all state unchanged.
        if (fileCount == 0) {
            Toast.makeText(getActivity(), "", Toast.LENGTH_LONG).show();
            return;
        }
        uploadedCount = 0;
        fileKeys = "";
        fileSizes = "";
        tv_confirm.setClickable(false);
        loadingDialog.show();
        uploadPictures();
    }

    /**
     * Picks one of two modes. A non-empty server list gives the read-only preview; a null or empty
     * list builds the editable grid, and only that path creates mediaAdapter, which startUpload
     * needs. Both use a three-column grid.
     */
    private void showFiles(List<SelfEvaluationBean> fileList) {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        tv_confirm.setVisibility(View.VISIBLE);
        // Confirm stays unclickable until refreshConfirmState sees a selection.
        tv_confirm.setClickable(false);
        if (fileList != null && fileList.size() != 0) {

            ArrayList<LocalMedia> mediaList = new ArrayList<>();
            for (SelfEvaluationBean evaluation : fileList) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(evaluation.getUrl());
                // A URL that contains "gif" anywhere is marked image/gif; other entries keep
                // LocalMedia's default mime type.
                if (evaluation.getUrl() != null && evaluation.getUrl().contains("gif")) {
                    localMedia.setMimeType("image/gif");
                }
                mediaList.add(localMedia);
            }
            showPreview(mediaList);
        } else {
            tv_confirm.setBackgroundColor(Color.parseColor(""));
            tv_confirm.setText("");
            iv_no_data.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.VISIBLE);
            mediaAdapter = new PublishImageAdapter(getActivity(), addListener);
            mediaAdapter.setOnItemClickListener(new PublishImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Preview opens only once something is selected, using the fragment's
                    // selection list rather than the adapter's.
                    if (selectedMedia.size() > 0) {
                        PictureSelector.create(getActivity())
                                .themeStyle(R.style.picture_default_style)
                                .openExternalPreview(position, selectedMedia);
                    }
                }
            });
            mediaAdapter.setOnItemDeleteListener(new PublishImageAdapter.OnDeleteListener() {
                @Override
                public void onItemDeleted(int deletePosition, int currentPosition) {
                    refreshConfirmState();
                }
            });
            // This cap of nine matches the gallery's maxSelectNum(9).
            mediaAdapter.setMaxSize(9);
            recyclerView.setAdapter(mediaAdapter);
        }
    }

    /**
     * Turns the grid read-only: the adapter gets the paths and tapping one opens a full-screen
     * preview at that index. It runs both after loading existing files and after a successful
     * submit, and in either case it marks the host's isZpOk as true.
     */
    private void showPreview(final ArrayList<LocalMedia> mediaList) {
        tv_confirm.setBackgroundColor(Color.parseColor(""));
        tv_confirm.setText("");
        ImgPreviewAdapter adapter = new ImgPreviewAdapter(getActivity());
        List<String> pictures = new ArrayList<>();
        for (LocalMedia localMedia : mediaList) {
            pictures.add(localMedia.getPath());
        }
        adapter.setNewData(pictures);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                PictureSelector.create(getActivity())
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(i, mediaList);
            }
        });
        recyclerView.setAdapter(adapter);
        activity.isZpOk = true;
    }

    /**
     * As an instance field it is already set by the time showFiles hands it to the adapter.
     */
    private PublishImageAdapter.OnAddClickListener addListener
            = new PublishImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            showPicDialog();
        }
    };

    /**
     * Shows a bottom dialog with three choices. tv_select_video is relabelled as take photo and
     * opens RecordedActivity with request code 4, and tv_select_pic opens the gallery with request
     * code 188. Every choice, cancel included, ends by dismissing the dialog.
     */
    private void showPicDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.olddialog_select_pic, null);
        TextView tvSelectVideo = inflate.findViewById(R.id.tv_select_video);
        tvSelectVideo.setText(R.string.take_photo);
        new BaseDialog.Builder(getActivity())
                .clearPadding()
                .setGravity(Gravity.BOTTOM)
                .setContentView2(inflate)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_select_video, R.id.tv_select_pic)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        int id = view.getId();
                        if (id == R.id.tv_select_video) {
                            Intent intent = new Intent(getActivity(), RecordedActivity.class);
                            intent.putParcelableArrayListExtra("select_list", selectedMedia);
                            intent.putExtra("use_type", 1);
                            intent.putExtra("from", 4);
                            // Request code 4 is matched by case 4 in onActivityResult, which reads
                            // the "images" extra.
                            startActivityForResult(intent, 4);
                        } else if (id == R.id.tv_select_pic) {
                            // The gallery allows images only (gifs included), multiple choice from
                            // one to nine, with no camera tile, crop or compression, and it starts
                            // with the current selection already ticked.
                            PictureSelector.create(SelfEvaluationFragment.this)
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
                                    .isGif(true)
                                    .openClickSound(false)
                                    .selectionMedia(selectedMedia)
                                    .minimumCompressSize(100)
                                    .forResult(188);
                        }
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the selection untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4:
                    //拍照
                    ArrayList<LocalMedia> images = data.getParcelableArrayListExtra("images");
                    // Captured images are appended to a non-empty selection; for example two
                    // chosen images plus one new photo gives three. An empty selection is replaced
                    // by the returned list itself.
                    if (selectedMedia.size() != 0) {
                        selectedMedia.addAll(images);
                    } else {
                        selectedMedia = images;
                    }
                    mediaAdapter.setMedia(selectedMedia);
                    refreshConfirmState();
                    break;
                case 188:
                    //选照片
                    selectedMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        Log.i("", media.getPath());
                    }
                    mediaAdapter.setMedia(selectedMedia);
                    mediaAdapter.notifyDataSetChanged();
                    refreshConfirmState();
                    break;
            }
        }
    }

    /**
     * Enables confirm and hides the empty-state image and text when anything is selected;
     * otherwise it disables confirm and shows them again.
     */
    private void refreshConfirmState() {
        if (selectedMedia.size() > 0) {
            tv_confirm.setClickable(true);
            tv_confirm.setBackgroundColor(Color.parseColor(""));
            tv_confirm.setText("");
            iv_no_data.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.GONE);
        } else {
            tv_confirm.setClickable(false);
            tv_confirm.setBackgroundColor(Color.parseColor(""));
            tv_confirm.setText("");
            iv_no_data.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadFileBean uploadFileBean) {
        // Each non-null event counts as one finished file. For fileCount 3, the first two events
        // append their key and size followed by "##", and the third appends the bare values and
        // calls submitFiles.
        if (uploadFileBean != null) {
            uploadedCount = ++uploadedCount;
            LogUtil.debug("aaaa", "fileSize:" + fileCount + " uploadNum:" + uploadedCount);
            if (fileCount == uploadedCount) {
                fileKeys = fileKeys + uploadFileBean.getKey();
                fileSizes = fileSizes + uploadFileBean.getFileSize();
                submitFiles();
            } else {
                fileKeys = fileKeys + uploadFileBean.getKey() + "##";
                fileSizes = fileSizes + uploadFileBean.getFileSize() + "##";
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending uploads are cancelled before the fragment goes away, so no events or handler
        // messages arrive for this round afterwards.
        if (ossUploader != null) {
            ossUploader.cancelAll();
        }
        super.onDestroy();
    }

    private void uploadPictures() {
        // The handler is passed in so the uploader can report failures as messages with what 1.
        ossUploader = new OssTransferService(getActivity(), handler);
        List<LocalMedia> imgMediaList = mediaAdapter.getMedia();
        for (LocalMedia imgMedia : imgMediaList) {
            String type = imgMedia.getMimeType();
            // Keeps the text after the last "/" of the mime type, so "image/jpeg" gives "jpeg"; it
            // ends the object key, which is made from the user's phone, a date string and the
            // current milliseconds.
            type = type.substring(type.lastIndexOf("/") + 1, type.length());
            ossUploader.uploadFile(UserSessionManager.getInstance().getUserPhone() + ""
                    + TimeUtils.getDateString() + "" + System.currentTimeMillis()
                            + "" + type, imgMedia.getPath()
                    , 13);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled: it closes the dialog, lets the user press confirm again
            // and shows the message text; any other what value is ignored.
            if (msg.what == 1) {
                if (loadingDialog != null) {
                    loadingDialog.dismissDelayed();
                    tv_confirm.setClickable(true);
                }
                ToastUtils.showToast(getActivity(), msg.obj.toString());
            }
        }
    };

    /**
     * Sends the joined keys and sizes with activityId. Success locks confirm and switches to the
     * read-only preview of the selection.
     */
    private void submitFiles() {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().insertInfoActivitySelfFile(fileKeys, fileSizes, activityId),
                new HttpSubscriber<String>(getActivity()) {
                    @Override
                    public void onSuccess(String str) {
                        loadingDialog.dismissDelayed();
                        tv_confirm.setClickable(false);
                        ToastUtils.showToast(getActivity(), "");
                        showPreview(selectedMedia);
                    }

                    @Override
                    public void onFail(Throwable tr) {
                        // On failure the counter is reset and confirm re-enabled; a retry goes
                        // through startUpload, which also clears keys and sizes and uploads every
                        // file again.
                        uploadedCount = 0;
                        loadingDialog.dismissDelayed();
                        tv_confirm.setClickable(true);
                    }
                });
    }

    /**
     * A failed fetch is treated the same as having no files, so the user gets the editable grid.
     */
    private void loadSelfFiles() {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getSelfFile(activityId),
                new HttpSubscriber<List<SelfEvaluationBean>>(getActivity()) {
                    @Override
                    public void onSuccess(List<SelfEvaluationBean> evaluationList) {
                        showFiles(evaluationList);
                    }

                    @Override
                    public void onFail(Throwable tr) {
                        showFiles(null);
                    }
                });
    }
}
