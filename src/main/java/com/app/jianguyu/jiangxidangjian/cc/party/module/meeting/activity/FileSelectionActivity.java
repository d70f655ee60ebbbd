/*
 * Lets the user build a list of attachments for the caller. A file picked after
 * FileUtils.selectFile arrives in onActivityResult, is checked for existence and total size, and
 * is uploaded through mPresenter; only onUploadSuc adds it to the adapter. Tapping a row passes a
 * local path to FileUtils.openFile, otherwise downloads through fileHelper. Confirm runs the
 * sensitive-info check, then either returns the list at once or, when uploadRecord is set, first
 * saves it through recordPresenter and returns it in onUploadRecordSuc. businessId, both limits,
 * mAdapter and loading are shared by these callbacks, so initView must run first.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.common.sensitiveinfo.SensitiveInfoChecker;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.UriUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.luck.picture.lib.permissions.RxPermissions;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

/**
 * 附件选择页面
 */
@Route(path = "/party/FileSelection")
public class FileSelectionActivity extends BaseActivity<FileUploadPresenter> implements FileContact.BusinessIdView,
        FileContact.UploadRecordView, FileContact.FileUploadView {

    /**
     * Used in place of maxFilesNum when the injected value is 0, which is also what a missing
     * extra leaves.
     */
    public static final int DEFAULT_MAX_FILE_COUNT = 9;

    /**
     * Fallback for maxFileSize in the same way; onActivityResult multiplies it by 1024 before
     * comparing sizes.
     */
    public static final int DEFAULT_MAX_FILE_SIZE = 100;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecyclerEmptyHelper emptyView;

    /**
     * Holds the storage-permission request so onDestroy can dispose it.
     */
    private Disposable disposable;

    /**
     * One dialog shared with fileHelper and shown for file and record uploads; each upload or
     * record callback dismisses it.
     */
    private TextDialogLoading loading;

    ///////////////////////////////////////////////////////////////////////////
    // 文件上传逻辑
    ///////////////////////////////////////////////////////////////////////////

    private FileTransferHelper fileHelper;

    ///////////////////////////////////////////////////////////////////////////
    // 参数
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 附件信息记录Mvp
     */
    @Presenter
    FileRecordPresenter recordPresenter;

    /**
     * 业务附件ID
     */
    @Autowired
    String businessId;

    /**
     * 最大上传文件数量
     */
    @Autowired
    int maxFilesNum;

    /**
     * 最大上传文件尺寸 mb
     */
    @Autowired
    int maxFileSize;


    /**
     * 是否上传记录
     */
    @Autowired
    boolean uploadRecord;

    /**
     * Its data is the current attachment list: counted against maxFilesNum, summed against
     * maxFileSize and put in the result Intent.
     */
    private Adapter mAdapter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_file_selection;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("附件");
        // Injection must precede the checks below, which replace a 0 with the defaults; an extra
        // sent as 0 and a missing one both end up at 9 files and 100.
        ARouter.getInstance().inject(this);

        if (maxFilesNum == 0) {
            maxFilesNum = DEFAULT_MAX_FILE_COUNT;
        }

        if (maxFileSize == 0) {
            maxFileSize = DEFAULT_MAX_FILE_SIZE;
        }
        final FileSelectionActivity activity = this;
        ArrayList<FileBean> list = getIntent().getParcelableArrayListExtra("files");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter();
        mAdapter.setNewData(list);
        recyclerView.setAdapter(mAdapter);

        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setNoDataIcon(R.drawable.ic_empty_file)
                .setLoadingText("您还没有上传材料哦")
                .build();
        emptyView.showNoData();

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                mAdapter.remove(position);
                if (mAdapter.getItemCount() == 0) {
                    emptyView.showNoData();
                }
            }
        });

        loading = new TextDialogLoading(this);
        loading.setMessage("上传中...");

        // Created after loading so it can be handed the dialog; the row click handler below uses
        // it for entries without a local path.
        fileHelper = new FileTransferHelper(this, this, loading);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileBean bean = activity.mAdapter.getItem(position);
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getFilePath())) {
                    FileUtils.openFile(bean.getFilePath(), activity);
                } else {
                    fileHelper.downloadFile(bean);
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
                activity.mAdapter.remove(position));

        // 请求读写存储权限
        disposable = new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtils.showCenteredToast(activity, "读取文件权限被拒");
                    }
                });

        // When records will be uploaded but no id was passed, one is requested; getBusinessIDSuc
        // stores it, and until that reply businessId keeps its injected value.
        if (uploadRecord && TextUtils.isEmpty(businessId)) {
            // 获取业务ID
            recordPresenter.getBusinessId();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 carrying a data Intent is handled, and a null Uri returns without
        // any message.
        if (requestCode == 1 && data != null) {
            Uri uri = data.getData();
            Logger.d("FileSelection uri" + uri);
            if (uri == null) {
                return;
            }

            // A null or empty path from UriUtils falls through to the invalid-path toast in the
            // else branch.
            String path = UriUtils.getPath(this, uri);

            if (!TextUtils.isEmpty(path)) {
                // Prefix rewrites: "/root/sdcard/a.doc" becomes "/sdcard/a.doc", and the next
                // check turns a second prefix into a path under /storage/emulated/0, before the
                // File is tested for existence.
                if (path.startsWith("/root")) {
                    path = path.substring("/root".length());
                }

                if (path.startsWith("/QQBrowser")) {
                    path = "/storage/emulated/0" + path.substring("/QQBrowser".length());
                }

                Logger.d("FileSelection path" + path);

                File file = new File(path);
                if (!file.exists()) {
                    ToastUtils.showLongToastDefault(this, "文件路径无效");
                    return;
                }

                // Adds getSize() of every listed file to the picked file's size and compares the
                // sum with maxFileSize * 1024; with the default 100 the limit is 102400, so a list
                // totalling 100000 refuses a file measuring 3000.
                double fileSizeKb = 0;
                for (FileBean bean : mAdapter.getData()) {
                    fileSizeKb += bean.getSize();
                }

                if (fileSizeKb + FileUtils.getFileSize(file.getPath(),
                        2) > maxFileSize * 1024) {
                    ToastUtils.showLongToastDefault(this, "已达最大上传文件大小");
                    return;
                }

                // The dialog stays up until onUploadSuc or onUploadFail; onUploadProgress rewrites
                // its text meanwhile, and a failed upload leaves the list unchanged.
                loading.show();
                mPresenter.uploadFile(businessId, file.getPath());
            } else {
                ToastUtils.showLongToastDefault(this, "文件路径无效");
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.tv_file_upload})
    public void onViewClicked(View view) {
        final FileSelectionActivity activity = this;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Nothing happens when the check does not pass; the list stays and confirm can be
                // tapped again.
                SensitiveInfoChecker.checkSensitiveInfo(activity, (pass, code) -> {
                    if (pass) {
                        // With uploadRecord the result waits for onUploadRecordSuc, which returns
                        // the same two extras; otherwise they go back immediately, the list copied
                        // into a fresh ArrayList.
                        if (uploadRecord) {
                            recordPresenter.uploadRecords(businessId, mAdapter.getData());
                            loading.show();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("files", new ArrayList<>(mAdapter.getData()));
                            intent.putExtra("businessId", businessId);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
                break;
            case R.id.tv_file_upload:
                // Only the count is checked before picking, the size after it; with the default 9
                // a tenth pick is refused here.
                if (mAdapter.getData().size() < maxFilesNum) {
                    FileUtils.selectFile(activity);
                } else {
                    ToastUtils.showLongToastDefault(activity, "已达最大上传数");
                }

                break;
        }
    }

    /**
     * The returned bean's getSize() now counts toward the size check for later picks.
     */
    @Override
    public void onUploadSuc(String url, FileBean fileBean) {
        loading.dismissDelayed();
        mAdapter.addData(fileBean);
    }

    @Override
    public void onUploadProgress(String url, int progress) {
        loading.setMessage("上传中" + progress + "%");
    }

    @Override
    public void onUploadFail(String url, String error) {
        loading.dismissDelayed();
    }

    /**
     * Leaves the activity open with its list, so confirm can be retried.
     */
    @Override
    public void onUploadRecordFail(String errMsg) {
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(this, "上传文件记录失败");
    }

    @Override
    public void onUploadRecordSuc() {
        loading.dismissDelayed();
        Intent intent = new Intent();
        intent.putExtra("files", new ArrayList<>(mAdapter.getData()));
        intent.putExtra("businessId", businessId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Replaces businessId, which later file uploads and the returned result then carry.
     */
    @Override
    public void getBusinessIDSuc(String businessId) {
        this.businessId = businessId;
    }

    @Override
    public void getBusinessIDFail(String errMsg) {
        ToastUtils.showCenteredToast(this, "获取业务ID失败");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the permission callback from firing after the activity is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Row adapter over FileBean using item_common_file: shows the name, an icon picked from the
     * type derived from the name, and a delete button registered as a child click for the
     * activity's item child listener.
     */
    public static class Adapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

        /**
         * False by default, so the delete button shows unless setReadOnly(true) is called.
         */
        private boolean readOnly;

        public Adapter() {
            super(R.layout.item_common_file);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileBean item) {
            bindFileItem(helper, item);
        }

        /**
         * readOnly is read at bind time, so changing it affects only rows bound afterwards; rows
         * already shown keep their button until rebound.
         */
        protected void bindFileItem(BaseViewHolder helper, FileBean item) {
            helper.setText(R.id.tv_file_name, item.getName())
                    .setImageResource(R.id.iv_file, FileUtils.getFileIcon(FileUtils.getFileType(item.getName())))
                    .setVisible(R.id.iv_delete, !readOnly)
                    .addOnClickListener(R.id.iv_delete);
        }

        public void setReadOnly(boolean readOnly) {
            this.readOnly = readOnly;
        }
    }
}
