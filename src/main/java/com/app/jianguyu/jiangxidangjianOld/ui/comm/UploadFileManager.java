/*
 * Keeps a list of attached files in a RecyclerView and handles adding, removing, opening and
 * downloading them. setup must run first, because it creates the progress HUD, the adapter and,
 * when asked, a FileUploader. pickFile starts a system chooser whose result the host passes to
 * onFilePicked, which either uploads the file and adds it in onUploadSuc or adds a local entry at
 * once. Tapping a name opens its local path, or for a remote key a copy in the download folder,
 * downloading it first through OssTransferService whose handler messages clear the downloading
 * flag.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.comm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.common.oss.FileUploader;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.util.UriUtils;
import com.gtlm.app.comm.R;
import com.evverio.component.utils.SpUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadFileManager implements FileUploader.UploadCallback {


    private Activity activity;
    private UploadFileAdapter fileAdapter;
    /**
     * A list given to setup is kept and changed in place by the add and delete paths, and
     * getUploadFiles returns it as is.
     */
    private List<UploadFileBean> uploadFiles;
    private UploadFileListener listener;
    private int fileType;// 13-file, 14-image
    private String downloadDir;

    private KProgressHUD progressHud;
    private FileUploader uploader;
    private boolean readOnly;
    /**
     * One flag covers all files, so while any download runs, tapping a file already present shows
     * a notice instead of opening it.
     */
    private boolean downloading;
    private OssTransferService downloader;
    private boolean imageMode;
    private boolean useUploader;


    public UploadFileManager() {
        this.uploadFiles = new ArrayList<>();
    }

    public void setup(Activity activity, RecyclerView recyclerView, boolean imageMode, List<UploadFileBean> uploadFiles, boolean useUploader) {
        this.progressHud = KProgressHUD.create(activity).setWindowColor(Color.TRANSPARENT)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setAnimationSpeed(2).setDimAmount(0.5f);
        this.activity = activity;
        this.imageMode = imageMode;
        if (uploadFiles != null) {
            this.uploadFiles = uploadFiles;
        }
        this.useUploader = useUploader;
        this.fileType = imageMode ? 14 : 13;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        String appName = StringUtils2.getAppName();
        // Joins the external storage root with the "deskName" preference, which defaults to the
        // app name plus a trailing slash. For example, app name "Demo" with no preference gives
        // <root>/Demo/.
        downloadDir = Environment.getExternalStorageDirectory() + "/" + SpUtils.getStringOrDefault(this.activity, "deskName", appName + "/");
        fileAdapter = new UploadFileAdapter();
        fileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_file_name:
                    UploadFileBean fileBean = (UploadFileBean) fileAdapter.getItem(position);
                    if (fileBean != null) {
                        if (!TextUtils.isEmpty(fileBean.getPath())) {
                            FileUtils.openFileAtPath(fileBean.getPath(), activity);
                        } else if (!TextUtils.isEmpty(fileBean.getKey())) {
                            // Only the last segment of the bean's name is used, so names carrying
                            // folders still land directly in downloadDir.
                            File file = new File(downloadDir, new File(fileBean.getName()).getName());
                            openOrDownload(file, fileBean.getKey());
                        }
                    }
                    break;
                case R.id.iv_delete:
                    if (listener != null) {
                        // The listener sees the item before it is taken out of the list.
                        listener.OnFileDelete(this.uploadFiles.get(position));
                    }
                    this.uploadFiles.remove(position);
                    fileAdapter.notifyItemRemoved(position);
                    this.uploadFiles.size();
                    ToastUtils.showShort(activity, "删除成功");

                    break;
                default:
                    break;
            }
        });
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.setNewData(this.uploadFiles);

        if (useUploader) {
            uploader = new FileUploader(this.activity);
        }
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        // The adapter exists only after setup, so a call before setup just records the flag.
        if (fileAdapter != null) {
            fileAdapter.setReadOnly(readOnly);
        }
    }

    /**
     * A file that exists is opened unless a download is running, and a missing one is downloaded.
     * Opening it then takes another tap once the download finishes.
     */
    private void openOrDownload(File file, String key) {
        if (file.exists()) {
            if (downloading) {
                ToastUtils.show(activity, "下载中...");
            } else {
                FileUtils.openFile(file, activity);
            }
        } else {
            startDownload(file, key);
        }
    }

    private void startDownload(File file, String key) {
        ToastUtils.show(activity, "开始下载");
        downloading = true;
        ensureDownloader();
        downloader.downloadObject(file.getName(), key, 0, 0);
    }

    /**
     * Only message codes 0 and 3 are acted on, and both clear the downloading flag.
     */
    private Handler downloadHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtils.show(activity, "下载成功");
                    downloading = false;
                    break;
                case 3:
                    ToastUtils.show(activity, "下载失败");
                    downloading = false;
                    break;
            }
        }
    };

    /**
     * Created once on first need and reused, always bound to downloadHandler.
     */
    private void ensureDownloader() {
        if (downloader == null) {
            downloader = new OssTransferService(activity, downloadHandler);
        }
    }

    /**
     * Uses request code 1, which onFilePicked checks, and accepts any MIME type limited to
     * openable content.
     */
    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 1);
        } catch (android.content.ActivityNotFoundException ex) {
        }
    }

    /**
     * The result code is not checked, and a missing intent or URI ends handling with no message.
     * The HUD shown here is dismissed at once for a local entry, or later in onUploadSuc.
     */
    public void onFilePicked(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    String filePath = UriUtils.getPath(activity, uri);
                    if (StringUtils2.isValidPath(filePath)) {
                        progressHud.show();
                        if (useUploader) {
                            uploader.uploadFile(filePath, this);
                        } else {
                            UploadFileBean fileBean = new UploadFileBean();
                            double fileSize = FileUtils.getFileSize(filePath, 1);
                            fileBean.setFileSize(fileSize);
                            fileBean.setName(FileUtils.getFileName(filePath));
                            fileBean.setPath(filePath);
                            uploadFiles.add(fileBean);
                            fileAdapter.notifyDataSetChanged();
                            progressHud.dismiss();
                            if (listener != null) {
                                listener.OnFileAdd(fileBean);
                            }

                        }
                    } else {
                        ToastUtils.showShort(activity, "文件路径无效");
                    }
                }
            }
        }
    }

    @Override
    public void onUploadSuc(String fileName, UploadFileBean fileBean) {
        if (fileAdapter != null) {
            uploadFiles.add(fileBean);
            fileAdapter.notifyDataSetChanged();
            progressHud.dismiss();
            if (listener != null) {
                listener.OnFileAdd(fileBean);
            }
        }
    }

    @Override
    public void onUploadFail(String fileName, String msg) {

    }

    @Override
    public void onUploadProgress(String fileName, int percent) {

    }

    public void setListener(UploadFileListener listener) {
        this.listener = listener;
    }

    public List<UploadFileBean> getUploadFiles() {
        return uploadFiles;
    }

    public interface UploadFileListener {
        void OnFileDelete(UploadFileBean fileBean);

        void OnFileAdd(UploadFileBean fileBean);
    }
}
