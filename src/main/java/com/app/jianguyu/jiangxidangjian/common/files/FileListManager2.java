/*
 * Keeps a list of FileBean attachments in a RecyclerView, adds files chosen in the system file
 * picker, and removes or opens them from row clicks. setup must run before the other methods: it
 * builds the progress HUD and the adapter, and, when uploadRemotely is true, an upload presenter
 * that reports back through the UploadListener methods here. A picked file goes from
 * handleFileResult either straight into the list as a local FileBean or to the presenter, whose
 * onUploadSuc adds the returned bean. Adds and deletes are also reported to the optional
 * FileChangeListener, and getFiles returns the same list the adapter shows.
 */
package com.app.jianguyu.jiangxidangjian.common.files;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.UriUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class FileListManager2 implements FileContact.UploadListener {

    private FileUploadPresenter uploadPresenter;
    /**
     * setup replaces this with the caller's list when one is given, so later adds and deletes
     * change that same list object.
     */
    private List<FileBean> files = new ArrayList<>();
    private UploadFileAdapter fileAdapter;
    private Activity context;
    private KProgressHUD progressHud;
    private int layoutRes;
    private boolean multiMode;
    private FileOpenListener openListener;
    private boolean uploadRemotely;
    private FileChangeListener fileChangeListener;
    private boolean editable;

    public FileListManager2() {

    }

    public void setup(Activity context, RecyclerView list, boolean multiMode, List<FileBean> sourceFiles, boolean uploadRemotely) {
        progressHud = KProgressHUD.create(context)
                .setWindowColor(Color.TRANSPARENT)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        this.context = context;
        this.multiMode = multiMode;

        if (sourceFiles != null) {
            // The reference is kept rather than copied, so the caller's list, the adapter data and
            // getFiles stay one object.
            files = sourceFiles;
        }

        this.uploadRemotely = uploadRemotely;

        if (multiMode) {
            layoutRes = 14;
        } else {
            layoutRes = 13;
        }

        list.setLayoutManager(new LinearLayoutManager(context));
        fileAdapter = new UploadFileAdapter();
        // Row child clicks are routed by view id, and only the delete icon and the file name
        // react.
        fileAdapter.setOnItemChildClickListener((adapter, view, position) -> this.onItemChildClick(context, adapter, view, position));
        list.setAdapter(fileAdapter);
        fileAdapter.setNewData(files);

        if (uploadRemotely) {
            uploadPresenter = new FileUploadPresenter();
            // The activity is cast to Controller2, so remote mode needs an activity of that type
            // or this line throws ClassCastException.
            uploadPresenter.setProvider(this, (Controller2) this.context, this.context);
        }
    }

    private void onItemChildClick(Activity context, BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_delete) {
            if (fileChangeListener != null) {
                // The listener is told first, while the bean is still in the list at that
                // position.
                fileChangeListener.OnFileDelete(files.get(position));
            }
            files.remove(position);
            fileAdapter.notifyItemRemoved(position);
            files.size();
            ToastUtils.showLongToastDefault(context, "删除成功");
        } else if (id == R.id.tv_file_name) {
            FileBean bean = (FileBean) fileAdapter.getItem(position);
            // A set open listener takes over completely and gets the bean as is; otherwise the
            // file opens only when it has a non-empty local path.
            if (openListener == null) {
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getFilePath())) {
                        FileUtils.openFilePath(bean.getFilePath(), context);
                    }
                }
            } else {
                openListener.OnFileOpen(bean);
            }
        }
    }

    public void pickFile() {
        Intent chooseFile;
        Intent intent;
        chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.setType("*/*");
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
        intent = Intent.createChooser(chooseFile, "Select a File to Upload");
        try {
            // Request code 1 is the one handleFileResult accepts; if no app can pick files, the
            // exception is caught and nothing happens.
            context.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * The flag goes unchanged to the adapter's setHideDelete; before setup only the field is set.
     */
    public void setEditable(boolean b) {
        editable = b;
        if (fileAdapter != null) {
            fileAdapter.setHideDelete(b);
        }
    }

    /**
     * Only request code 1 with a URI that resolves to a non-blank path is used; a null intent or
     * URI is ignored without a message, while an unresolvable path shows a toast.
     */
    public void handleFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    String path = UriUtils.getPath(context, uri);
                    if (AppUtils.isNotBlank(path)) {
                        // In local mode the HUD is dismissed a few lines below; in remote mode
                        // onUploadSuc or onUploadFail dismisses it.
                        progressHud.show();
                        if (uploadRemotely) {
                            uploadPresenter.uploadFile(path);
                        } else {
                            FileBean bean = new FileBean();
                            // The local bean takes its size, name and path from the picked file,
                            // with no upload.
                            bean.setSize(FileUtils.getFileSize(path, 2));
                            bean.setName(FileUtils.getFileName(path));
                            bean.setPath(path);
                            files.add(bean);
                            fileAdapter.notifyDataSetChanged();
                            progressHud.dismiss();
                            if (fileChangeListener != null) {
                                fileChangeListener.OnFileAdd(bean);
                            }
                        }
                    } else {
                        ToastUtils.showLongToastDefault(context, "文件路径无效");
                    }
                }
            }
        }
    }

    @Override
    public void onUploadSuc(String s, FileBean fileBean) {
        // Ignored before setup, because the adapter exists only after it.
        if (fileAdapter != null) {
            files.add(fileBean);
            fileAdapter.notifyDataSetChanged();
            progressHud.dismiss();
            if (fileChangeListener != null) {
                fileChangeListener.OnFileAdd(fileBean);
            }
        }
    }

    @Override
    public void onUploadProgress(String s, int i) {

    }

    @Override
    public void onUploadFail(String s, String s1) {
        // Only the HUD is closed and a toast shown; the list is left unchanged.
        progressHud.dismiss();
        ToastUtils.showLongToastDefault(context, "文件上传失败");
    }

    public void setFileChangeListener(FileListManager2.FileChangeListener listener) {
        fileChangeListener = listener;
    }

    public void setFileOpenListener(FileListManager2.FileOpenListener listener) {
        openListener = listener;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    /**
     * Add fires for both local picks and remote uploads; delete fires before the row is removed.
     */
    public interface FileChangeListener {
        void OnFileAdd(FileBean fileBean);
        void OnFileDelete(FileBean fileBean);
    }

    /**
     * When set, replaces the default open-by-path behaviour of a file name click.
     */
    public interface FileOpenListener {
        void OnFileOpen(FileBean fileBean);
    }
}
