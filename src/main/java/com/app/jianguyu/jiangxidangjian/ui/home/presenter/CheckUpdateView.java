/*
 * Drives the app-update flow for the given activity. It builds a CheckUpdatePresenter, registers
 * itself as that presenter's view, and then reacts to the presenter's callbacks. A check leads
 * either to an update dialog or, when nothing is newer or the check fails, straight to the finish
 * listener. Confirming the dialog installs a matching APK already on external storage, or
 * downloads a new one behind a progress dialog that cannot be cancelled. The finish listener fires
 * on no update, on cancel, on a failed check and on a failed download, but not after a successful
 * download, where installation starts instead.
 */
package com.app.jianguyu.jiangxidangjian.ui.home.presenter;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.home.CheckNewVersionBean;
import com.app.jianguyu.jiangxidangjian.ui.home.contact.CheckUpdateContact;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.UpdateDialog;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.Component;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;

import java.io.File;

public class CheckUpdateView implements CheckUpdateContact.DownloadView, CheckUpdateContact.UpdateView {
    private BaseActivity activity;
    private BaseDialog progressDialog;
    private ProgressBar progressBar;
    private OnFinishListener finishListener;
    private CheckUpdatePresenter presenter;
    /**
     * Set by checkUpdate2 and read by the check callbacks to decide whether the no-update and
     * failure toasts are shown.
     */
    private boolean showToast;

    public CheckUpdateView(BaseActivity activity, OnFinishListener listener) {
        this.activity = activity;
        presenter = new CheckUpdatePresenter();
        presenter.setProvider(null, activity, activity);
        presenter.view(this);
        finishListener = listener;
    }

    /**
     * Starts a check. The toast flag only affects the result messages; the update dialog appears
     * either way.
     */
    public void checkUpdate2(boolean toast){
        presenter.checkUpdate();
        showToast = toast;
    }

    @Override
    public void showUpdateDialog(boolean needUpdate, boolean force, CheckNewVersionBean bean) {
        if (needUpdate) {
            // The third argument is the negation of force, so a forced update builds the dialog
            // with false.
            UpdateDialog dialog = new UpdateDialog(activity, bean.getMes(),!force);
            dialog.setOnButtonClickListener((d, view) -> onUpdateDialogClick(bean, dialog, d, view));
            if (null != activity)
                activity.show(dialog);
        } else {
            if (finishListener != null)
                finishListener.onFinish();
            if (showToast)
                ToastUtils.showCenteredToast(activity,"已是最新版本");
        }
    }

    private void onUpdateDialogClick(CheckNewVersionBean bean, UpdateDialog dialog, UpdateDialog d, View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dialog.dismiss();
                if ( finishListener != null)
                    finishListener.onFinish();
                break;
            case R.id.confirm:
                downloadOrInstall(bean.getUrl(), bean.getCode());
                break;
        }
    }

    private void downloadOrInstall(String url, int versionCode) {
        int downloadedVersion =SharedStorage.getInstance().getInt("downloadedVersion");
        // Keeps the text after the last slash, so a url ending in a/b/c.apk gives c.apk. With no
        // slash, lastIndexOf is -1 and the whole url is kept.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(Environment.getExternalStorageDirectory() + "/" + AppUtils.getDeskName(activity) + "/", fileName);
        // An existing file is reused only when the stored downloadedVersion equals the offered
        // code; otherwise the package is downloaded again.
        if (file.exists() && downloadedVersion == versionCode) {
            presenter.installApK(file);
        } else {
            // The progress dialog is built once and reused on later downloads, with a clip
            // drawable filling the bar horizontally from the start edge.
            if (progressDialog == null) {
                progressDialog = new BaseDialog.Builder(activity)
                        .setContentLayout(R.layout.dialog_download)
                        .build();
                progressDialog.setCanceledOnTouchOutside(false);
                // Neither outside touches nor back can close it, so it stays up until a download
                // callback dismisses it.
                progressDialog.setCancelable(false);
                progressBar = (ProgressBar) progressDialog.getViewHolder().getView(R.id.progress_bar);
                ClipDrawable drawable = new ClipDrawable(new ColorDrawable(activity.getResources().getColor(R.color.bp_color_5b8ef2)), Gravity.START, ClipDrawable.HORIZONTAL);
                progressBar.setProgressDrawable(drawable);
            }
            // Reset so that a reused dialog does not show the previous download's progress.
            progressBar.setProgress(0);
            progressDialog.show();
            presenter.downloadAPK(url);
        }
    }

    @Override
    public void onCheckFailed(String error) {
        if (finishListener != null)
            finishListener.onFinish();
        if (showToast)
            ToastUtils.showCenteredToast(activity,"检查更新失败");
    }

    @Override
    public void onDownloadProgress(int progress) {
        // The bar only exists once a download has been started through downloadOrInstall.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onDownloadComplete(File apk) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showCenteredToast(Component.getContext(), "下载安装包成功,正在安装...");
        if (null != presenter) {
            presenter.installApK(apk);
        }
    }

    @Override
    public void onDownloadFailed(String error) {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        if (finishListener != null) {
            finishListener.onFinish();
        }
        ToastUtils.showCenteredToast(Component.getContext(), error);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
