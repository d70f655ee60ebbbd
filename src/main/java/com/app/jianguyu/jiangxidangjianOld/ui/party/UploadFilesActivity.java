/*
 * Lets the user pick files from the system chooser, uploads each through its own
 * OssTransferService, and lists the finished uploads with open and delete actions. Files passed in
 * through the uploadFiles extra are shown at start. Each UploadFileBean delivered on the EventBus
 * main thread is appended to both the adapter and uploadFileList. The two lists stay
 * index-aligned, so a delete can remove the same position from each. Confirming hands
 * uploadFileList back as an activity result and as a posted UploadFilesEvent, and onDestroy
 * cancels every upload started here.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.dialog.DialogHelper;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.event.UploadFilesEvent;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjianOld.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多文件上传、显示文件列表
 */
@Route(path = "/old/uploadFiles")
public class UploadFilesActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.img_bar_right)
    TextView imgBarRight;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_file)
    TextView tvAddFile;

    RecyclerEmptyHelper emptyView;

    private UploadFileAdapter mAdapter; // （上传完成）的文件列表
    private KProgressHUD progress;

    /**
     * Passed as the result code in setResult, not as a request code.
     */
    public static final int UPLOAD_FILE_RESULT = 0x03E9;

    /**
     * Set once from isFileId (14 when true, 13 otherwise) and passed unchanged to every upload.
     */
    private int type;
    OssTransferService ossService;

    /**
     * Keeps every service created by uploadFile, not just the latest one held in ossService, so
     * onDestroy can cancel them all.
     */
    private final ArrayList<OssTransferService> ossServices = new ArrayList<>();

    @Autowired
    boolean isFileId;
    @Autowired
    ArrayList<UploadFileBean> uploadFiles;
    /**
     * Mirrors the adapter's rows in the same order; callBack returns this list to the caller.
     */
    private ArrayList<UploadFileBean> uploadFileList = new ArrayList<>();

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_upload_files;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection fills isFileId and uploadFiles before type and the initial list are derived
        // from them.
        ARouter.getInstance().inject(this);
        progress = KProgressHUD.create(this)
                .setWindowColor(Color.TRANSPARENT)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        // Reads uploadFiles from the intent directly, replacing whatever injection put there.
        uploadFiles=getIntent().getParcelableArrayListExtra("uploadFiles");
        tvBarTitle.setText("");

        // Confirm starts disabled and is enabled when initial files exist or an upload result
        // arrives.
        changeConfirm(false);
        imgBarRight.setText("");

        if (isFileId) {
            type = 14;
        } else {
            type = 13;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        mAdapter = new UploadFileAdapter();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_file_name:
                        UploadFileBean item = (UploadFileBean) mAdapter.getItem(position);
                        // Rows without a local path cannot be opened, and the tap is ignored.
                        if (item == null || TextUtils.isEmpty(item.getPath())) return;
                        FileUtils.openFile(item.getPath(), UploadFilesActivity.this);
                        break;
                    case R.id.iv_delete:
                        mAdapter.remove(position);
                        // Removing the same position from both lists keeps them aligned; this
                        // relies on every add having gone to both lists.
                        uploadFileList.remove(position);
                        if (uploadFileList.size() == 0) {
                            tvAddFile.setText("");
                        }
                        ToastUtils.showToast(UploadFilesActivity.this, "");
                        break;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setShowButton(false)
                .setEmptyImage(R.drawable.ic_no_file)
                .setEmptyText("您还没有上传材料哦~")
                .build();
        // The empty view is shown first, and the initial files, if any, then fill the list.
        emptyView.showEmpty();
        if (uploadFiles!=null&&uploadFiles.size() > 0){
            uploadFileList.clear();
            // uploadFileList receives its own entries through addAll, separate from the list given
            // to the adapter.
            uploadFileList.addAll(uploadFiles);
            mAdapter.setNewData(uploadFiles);
            changeConfirm(true);
        }

    }

    @OnClick({R.id.img_back, R.id.img_bar_right, R.id.tv_add_file,R.id.tv_bar_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_bar_right:
                callBack();
                break;
            case R.id.tv_add_file:
                initFile();
                break;
        }
    }
    private void initFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 1);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.",
            Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; a cancelled chooser normally returns no data, which the
        // null checks skip.
        if (requestCode == 1) {
            if (null != data) {
                Uri uri = data.getData();
                if (null != uri) {
                    String path = UriUtils.getPath(this, uri);
                    // Only paths that StringUtils2.isValidFile accepts are uploaded; the HUD shown
                    // here is dismissed when an upload result arrives, or by the user, since it is
                    // cancellable.
                    if (StringUtils2.isValidFile(path)) {
                        progress.show();
                        uploadFile(new File(path));
                    } else {
                        ToastUtils.showToast(this, "文件路径无效");
                    }
                }

            }
        }
    }

    private void uploadFile(File file) {
        // A new service, with a Handler on the current thread, is created for each file.
        ossService = new OssTransferService(this, new Handler());
        ossServices.add(ossService);
        // The remote name is the user's phone, a slash, the current time, @ and the file name,
        // e.g. ending in @report.pdf for report.pdf.
        ossService.uploadFile(UserSessionManager.getInstance().getUserPhone() + "/" + TimeUtils.getCurrentTime() + "@" + file.getName(), file.getPath(), type);
    }

    @Override
    protected void onDestroy() {
        // Every started upload is cancelled before the activity is torn down.
        for (OssTransferService service : ossServices) {
            service.cancelAll();
        }
        ossServices.clear();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadFileBean bean) {
        // A null bean is ignored and leaves the HUD showing.
        if (bean != null) {
            mAdapter.addData(bean);
            uploadFileList.add(bean);
            changeConfirm(true);
            if (progress != null) {
                progress.dismiss();
            }
        }
    }

    public void callBack() {
        DialogHelper.showConfirmDialog(this,UserSessionManager.getInstance().getPid().equals("") , "", getString(R.string.info_safe_tip), (confirmed, params) -> {
            if (confirmed) {
                UploadFilesEvent uploadEvent = new UploadFilesEvent();
                // The event carries the list only when it is non-empty, while the result intent
                // always carries it, even when empty.
                if (uploadFileList.size() > 0) {
                    uploadEvent.setUploadFiles(uploadFileList);
                }
                Intent intent=new Intent();
                intent.putParcelableArrayListExtra("uploadFiles",uploadFileList);
                setResult(UPLOAD_FILE_RESULT,intent);
                // The result is set before finish so the caller receives it.
                EventBus.getDefault().post(uploadEvent);
                finish();
            }
        });
    }

    void changeConfirm(boolean isUpload) {
        // Returns early when the views are not bound yet.
        if (imgBarRight == null) {
            return;
        }
        if (isUpload) {
            imgBarRight.setEnabled(true);
            imgBarRight.setTextColor(Color.parseColor(""));
            tvAddFile.setText("");
        } else {
            imgBarRight.setEnabled(false);
            imgBarRight.setTextColor(Color.parseColor(""));
            tvAddFile.setText("");
        }

    }

    /**
     * Raw adapter whose items are cast to UploadFileBean; it registers the name and delete child
     * clicks that initView's listener handles.
     */
    private class UploadFileAdapter extends BaseQuickAdapter {

        public UploadFileAdapter() {
            super(R.layout.olditem_upload_file);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (UploadFileBean) item);
        }

        protected void bindItem(BaseViewHolder holder, UploadFileBean item) {
            holder.setText(R.id.tv_file_name, item.getName())
                    .setText(R.id.tv_file_size, FileUtils.formatFileSize(item.getFileSize()))
                    .addOnClickListener(R.id.tv_file_name)
                    .addOnClickListener(R.id.iv_delete);

            ImageView ivFile = (ImageView) holder.getView(R.id.iv_file);
            // FileUtils chooses the icon from the file name alone.
            ivFile.setImageResource(FileUtils.getFileIconRes(item.getName()));
        }
    }
}
