/*
 * Wraps listing, downloading and uploading files behind one shared loading dialog, turning
 * presenter callbacks into simpler callbacks for the caller. Listing uses a new OSSPresenter on
 * each call, while one download presenter and one upload presenter are created on first use and
 * reused by later calls on the same helper. The listing, download and upload methods show the
 * dialog first and close it in the callbacks they handle before passing control on. A download by
 * alikey falls back to a plain URL download when it fails and the bean has a path, and the
 * subFolder upload overloads post their callbacks to the UI thread.
 */
package com.app.jianguyu.jiangxidangjian.common.files;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

/**
 * 文件上下传控制器
 */
public class FileTransferHelper {

    private Controller2 controller;
    private Activity activity;
    private TextDialogLoading loadingDialog;
    /**
     * Created without a listener on first use by any download or open method, then shared by all
     * later downloads.
     */
    private FileDownloadPresenter downloadPresenter;
    /**
     * Created on demand by changeToUploadPresenter and shared by separation, image tag and upload
     * calls.
     */
    private FileUploadPresenter uploadPresenter;

    public interface SeparatedFilesCallback {
        void onGetFileSuc(Map<String, List<FileBean>> map);
    }

    public interface AllFilesCallback {
        void onGetAllFileSuc(List<FileBean> fileBeans);
    }

    public FileTransferHelper(Activity activity,
                              Controller2 controller) {
        // When no dialog is supplied, a new TextDialogLoading bound to the activity is used.
        this(activity, controller, new TextDialogLoading(activity));
    }

    public FileTransferHelper(Activity activity,
                              Controller2 controller,
                              TextDialogLoading loadingDialog) {
        this.activity = activity;
        this.controller = controller;
        this.loadingDialog = loadingDialog;
    }

    /**
     * The callback runs only once the list arrives, right after the dialog is asked to close.
     */
    public void loadingAllFile(String folder,
                               String subFolder,
                               AllFilesCallback callback) {
        loadingDialog.setMessage("正在加载");
        loadingDialog.show();
        // Each call builds its own presenter and provider, so two list loads never share one.
        OSSPresenter presenter = new OSSPresenter();
        presenter.setProvider((FileContact.FileListCallback) fileBeans -> {
            loadingDialog.dismissDelayed();
            callback.onGetAllFileSuc(fileBeans);
        }, controller, activity);
        presenter.getFileList(folder, subFolder);
    }

    public void loadingAndSeparateFileName(String folder,
                                           SeparatedFilesCallback callback,
                                           FileNameSeparator separator) {
        // No message is set, so the dialog keeps whatever text it last had.
        loadingDialog.show();
        OSSPresenter presenter = new OSSPresenter();
        presenter.setProvider((FileContact.FileListCallback) fileBeans -> {
            loadingDialog.dismissDelayed();
            changeToUploadPresenter();
            // The upload presenter does the grouping with the caller's separator, and its map goes
            // to the callback unchanged.
            callback.onGetFileSuc(uploadPresenter.separateImageAndAttachment(fileBeans, separator));
        }, controller, activity);
        presenter.getFileList(folder);
    }

    /**
     * Runs at once on the given list, with no dialog and no network fetch.
     */
    public void separateFileName(List<FileBean> files,
                                 SeparatedFilesCallback callback,
                                 FileNameSeparator separator) {
        changeToUploadPresenter();
        callback.onGetFileSuc(uploadPresenter.separateImageAndAttachment(files, separator));
    }

    public void openDownloadFile(FileBean bean) {
        if (downloadPresenter == null) {
            downloadPresenter = new FileDownloadPresenter();
            downloadPresenter.setProvider(null, controller, activity);
        }
        // A null or empty filePath falls through to the download directory and remote sources.
        if (!TextUtils.isEmpty(bean.getFilePath())) {
            String path = bean.getFilePath();
            FileUtils.openFile(new File(path), activity);
        } else if (downloadPresenter.checkFileExists(bean.getName(), null)) {
            // A copy downloaded earlier is opened from the download directory under the bean's
            // name, skipping a new download.
            String path = downloadPresenter.getDownloadPath();
            FileUtils.openFile(new File(path, bean.getName()), activity);
        } else {
            // With no alikey there is nothing to fetch, so the call ends without any message.
            if (!TextUtils.isEmpty(bean.getAlikey())) {
                downloadFile(bean);
            }
        }
    }

    public void downloadFile(FileBean bean) {
        if (downloadPresenter == null) {
            downloadPresenter = new FileDownloadPresenter();
            downloadPresenter.setProvider(null, controller, activity);
        }

        loadingDialog.setMessage("下载附件中...");
        loadingDialog.show();

        // view is handed a runnable that starts the download by name and alikey, plus the callback
        // for its result.
        downloadPresenter.view(() -> this.startDownload(bean), new FileContact.DownloadCallback() {
            @Override
            public void onDownloadSuc(String s, File file) {
                loadingDialog.dismissDelayed();
                // The storage root prefix is swapped for a label, so
                // /storage/emulated/0/Download/a.pdf shows as 根目录/Download/a.pdf.
                new BPCenterDialog.Builder(activity, "该文件已保存到" + file.getPath().replace("/storage/emulated/0", "根目录"))
                        .setType(0)
                        .setRightText("打开")
                        .setRightListener((dialog, which) -> openSavedFile(file, dialog, which))
                        .build()
                        .show();
            }

            private void openSavedFile(File file, BaseDialog dialog, View which) {
                FileUtils.openFile(file, activity);
                dialog.dismiss();
            }

            @Override
            public void onDownloadProgress(String s, int progress) {
                // The percentage replaces the whole message, so a progress of 40 shows 40% in the
                // text.
                loadingDialog.setMessage("下载附件" + progress + "%");
            }

            @Override
            public void onDownloadFail(String s, String msg) {
                // Falls back to a plain URL download when the bean has a path and the download
                // was not canceled. That call shows the dialog again, so it is not dismissed here.
                if (bean.getPath() != null && !FileDownloadPresenter.CANCEL_DOWNLOAD.equals(msg)) {
                    downloadFromUrl(bean.getPath());
                } else {
                    loadingDialog.dismissDelayed();
                    ToastUtils.showCenteredToast(activity, msg);
                }
            }
        });
    }

    private void startDownload(FileBean bean) {
        downloadPresenter.download(bean.getName(), bean.getAlikey());
    }

    public void downloadFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // For a URL ending in /files/my%20report.pdf?t=1 this takes my%20report.pdf?t=1; a
                // URL with no slash keeps the whole string, since lastIndexOf gives -1.
                String name = url.substring(url.lastIndexOf("/") + 1);
                // strip the query string, if any
                int queryStart = name.indexOf("?");
                if (queryStart >= 0) {
                    name = name.substring(0, queryStart);
                }
                // Percent escapes and plus signs are decoded as UTF-8, so my%20report.pdf becomes
                // my report.pdf.
                name = URLDecoder.decode(name, "UTF-8");
                downloadFromUrlWithName(name, url);
            } catch (UnsupportedEncodingException e) {
                // Only printed, so no download starts and no toast appears.
                e.printStackTrace();
            }
        } else {
            // Covers both null and empty URLs.
            ToastUtils.showCenteredToast(activity, "下载文件地址无效");
        }
    }

    public void downloadFromUrlWithName(String name, String url) {
        if (downloadPresenter == null) {
            downloadPresenter = new FileDownloadPresenter();
            downloadPresenter.setProvider(null, controller, activity);
        }

        loadingDialog.setMessage("下载附件中...");
        loadingDialog.show();

        // name and url go to downloadFileByUrl unchanged, and the result callback mirrors
        // downloadFile's.
        downloadPresenter.view(() -> this.startUrlDownload(name, url), new FileContact.DownloadCallback() {
            @Override
            public void onDownloadSuc(String s, File file) {
                loadingDialog.dismissDelayed();
                new BPCenterDialog.Builder(activity, "该文件已保存到" + file.getPath().replace("/storage/emulated/0", "根目录"))
                        .setType(0)
                        .setRightText("打开")
                        .setRightListener((dialog, which) -> openSavedFile(file, dialog, which))
                        .build()
                        .show();
            }

            private void openSavedFile(File file, BaseDialog dialog, View which) {
                FileUtils.openFile(file, activity);
                dialog.dismiss();
            }

            @Override
            public void onDownloadProgress(String s, int progress) {
                loadingDialog.setMessage("下载附件" + progress + "%");
            }

            @Override
            public void onDownloadFail(String s, String msg) {
                // Unlike downloadFile, a failure here has no further fallback.
                loadingDialog.dismissDelayed();
                ToastUtils.showCenteredToast(activity, msg);
            }
        });
    }

    private void startUrlDownload(String name, String url) {
        downloadPresenter.downloadFileByUrl(name, url);
    }

    /**
     * Creates the upload presenter if needed and passes both collections to it; it is the same
     * instance the upload and separate methods here use.
     */
    public void appendImageTagMap(Map<String, String> imageTagAttemp,
                                  List<String> separatorCache) {
        changeToUploadPresenter();

        uploadPresenter.setImageTagMap(imageTagAttemp, separatorCache);
    }

    public void uploadFile(String folder,
                           List<String> attachments,
                           List<FileBean> filesUploaded,
                           UploadResultCallback callback) {
        changeToUploadPresenter();

        loadingDialog.show();

        // When neither list has entries, reports success at once with filesUploaded as given and
        // never calls the presenter.
        if (ContextUtils.isEmpty(attachments) && ContextUtils.isEmpty(filesUploaded)) {
            loadingDialog.dismissDelayed();
            callback.onUploadSucceeded(filesUploaded);
            return;
        }

        // These callbacks touch the dialog on whatever thread the presenter uses, unlike the
        // subFolder overload, which posts them to the UI thread.
        uploadPresenter.autoUploadFile(folder, attachments, filesUploaded, new FileContact.UploadCallback() {
            @Override
            public void onUploadProgress(int propertion) {
                loadingDialog.setMessage("上传附件" + propertion + "%");
            }

            @Override
            public void onUploadSuc(String s, List<FileBean> filesUploaded) {
                loadingDialog.setMessage("保存中...");
                loadingDialog.dismissDelayed();
                callback.onUploadSucceeded(filesUploaded);
            }

            @Override
            public void onUploadFail(String s) {
                loadingDialog.dismissDelayed();
                callback.onUploadFailed();
            }
        });
    }

    public void uploadFile(String folder,
                           String subFolder,
                           List<String> attachments,
                           List<FileBean> filesUploaded,
                           UploadResultCallback callback) {
        // willRemoveImageTag defaults to true here.
        uploadFile(folder, subFolder, true, attachments, filesUploaded, callback);
    }

    public void uploadFile(String folder,
                           String subFolder,
                           boolean willRemoveImageTag,
                           List<String> attachments,
                           List<FileBean> filesUploaded,
                           UploadResultCallback callback) {
        changeToUploadPresenter();

        loadingDialog.show();

        // There is no empty-input shortcut here, so the presenter is called even when both lists
        // are empty.
        uploadPresenter.autoUploadFile(folder, subFolder, attachments, filesUploaded, willRemoveImageTag, new FileContact.UploadCallback() {
            @Override
            public void onUploadProgress(int propertion) {
                // Each callback is posted with runOnUiThread, so dialog updates and the caller's
                // callback run on the main thread.
                activity.runOnUiThread(() -> showUploadProgress(propertion));
            }

            private void showUploadProgress(int propertion) {
                loadingDialog.setMessage("上传附件" + propertion + "%");
            }

            @Override
            public void onUploadSuc(String s, List<FileBean> filesUploaded) {
                activity.runOnUiThread(() -> onUploadDone(callback, filesUploaded));
            }

            private void onUploadDone(UploadResultCallback callback, List<FileBean> filesUploaded) {
                loadingDialog.setMessage("上传中...");
                loadingDialog.dismissDelayed();
                callback.onUploadSucceeded(filesUploaded);
            }

            @Override
            public void onUploadFail(String s) {
                activity.runOnUiThread(() -> onUploadError(callback));
            }

            private void onUploadError(UploadResultCallback callback) {
                loadingDialog.dismissDelayed();
                callback.onUploadFailed();
            }
        });
    }

    /**
     * Built once with no upload listener, because results reach callers through the UploadCallback
     * passed on each call.
     */
    private void changeToUploadPresenter() {
        if (uploadPresenter == null) {
            uploadPresenter = new FileUploadPresenter();
            uploadPresenter.setProvider(null, controller, activity);
        }
    }

    /**
     * Success gets the list the presenter reports, or the caller's own filesUploaded when the
     * first uploadFile overload finds nothing to upload.
     */
    public interface UploadResultCallback {
        void onUploadFailed();

        void onUploadSucceeded(List<FileBean> fileAfterUploadSuc);
    }
}
