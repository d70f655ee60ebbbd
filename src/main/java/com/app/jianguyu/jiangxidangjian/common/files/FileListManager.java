/*
 * Binds one or more RecyclerViews to the attachments of a business id: files go in a list with
 * tap-to-download and a delete icon, and photos go through a PhotoPicker. The same lists are read
 * back later for upload. Each start method first runs bindRecyclers, which gives every recycler a
 * request code and a key in the recyclers map. It then asks FileTransferHelper to load or split
 * the files by tag, and the result comes back through showFiles, which fills each bound recycler
 * whose key matches. File and photo picks return through handleActivityResult, routed by request
 * code, and submitUploadWithCover collects what every recycler currently holds and hands it to the
 * helper. multiSelect must be set before a start call, while limits and the callback are read only
 * when results arrive.
 */
package com.app.jianguyu.jiangxidangjian.common.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.FileRecycler;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.app.jianguyu.jiangxidangjian.photo.pick.PhotoPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.lifecycle.ActivityDestroyWatcher;
import com.evverio.component.lifecycle.LifecycleManager;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileListManager {
    /**
     * Bound recyclers keyed by their tag, or by "imgs"/"files" when the tag is empty. This is null
     * until a start method runs bindRecyclers, so most public methods below need a prior start
     * call.
     */
    private Map<String, FileRecycler> recyclers;

    private Activity activity;
    private String businessId;
    /**
     * Base for request codes: 0x101 is 257, so bound recyclers get 258, 259 and so on in argument
     * order.
     */
    private final int resultCodeBase = 0x101;
    /**
     * Read only in bindRecyclers and passed to each new PhotoPicker's setCamera, so it affects
     * pickers bound after it is set.
     */
    private boolean multiSelect;
    private FileTransferHelper uploader;
    /**
     * Separator given to the helper when loading; each startLoadWithRecyclers or
     * startUploadWithFiles call replaces it, even with null.
     */
    private FileNameSeparator uploadCallback;
    /**
     * -1 means no limit; limitList applies it in showFiles, so the full list is still loaded.
     */
    private int photoLimit = -1;
    private int fileLimit = -1;
    /**
     * Editable flag of the last start call, reused by showFiles when it sets up photo pickers
     * again.
     */
    private boolean coverMode;
    private FilesCallback callback;

    /**
     * With this constructor no result listener is registered, so the caller must forward activity
     * results to handleActivityResult.
     */
    public FileListManager(Activity activity, Controller2 controller, TextDialogLoading dialogLoading) {
        this.activity = activity;
        uploader = new FileTransferHelper(activity, controller, dialogLoading);
    }

    public FileListManager(Context context, boolean addListener) {
        activity = ContextUtils.getActivity(context);
        // The context must resolve to an Activity that also implements Controller2, because it is
        // cast for the helper.
        uploader = new FileTransferHelper(activity, (Controller2) activity, new TextDialogLoading(activity));
        if (addListener) {
            LifecycleManager.getInstance().addActivityCallback(new ActivityDestroyWatcher(activity) {
                @Override
                public void onActivityResult(Activity act, int req, int res, @Nullable Intent data) {
                    // The watcher may see results of other activities, so only those of the bound
                    // activity are forwarded.
                    if (FileListManager.this.activity == act) {
                        handleActivityResult(req, res, data);
                    }
                }
            });
        }
    }

    /**
     * 设置业务id
     *
     * @param businessId
     */
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * 开始加载附件
     *
     * @param businessId
     * @param editable
     * @param fileRecyclers
     */
    public void startUpload(String businessId, boolean editable, FileRecycler... fileRecyclers) {
        // Same as startLoadWithRecyclers with a null separator, which also clears any separator
        // set earlier.
        startLoadWithRecyclers(businessId, editable, null, fileRecyclers);
    }

    /**
     * 开始加载附件，可以指定文件分隔回调，以及指定文件列表来进行加载
     *
     * @param businessId
     * @param editable
     * @param names
     * @param beans
     * @param fileRecyclers
     */
    public void startUploadWithFiles(String businessId,
                                     boolean editable,
                                     FileNameSeparator names,
                                     List<FileBean> beans,
                                     FileRecycler... fileRecyclers) {
        this.businessId = businessId;
        coverMode = editable;
        uploadCallback = names;
        bindRecyclers(editable, fileRecyclers);

        // Unlike the load path, the beans are split from the given list rather than fetched by
        // business id; the result still goes through showFiles.
        uploadFiles(businessId, beans, names);
    }

    public void uploadFiles(String businessId, List<FileBean> beans, FileNameSeparator names) {
        // With an empty business id nothing is split or shown.
        if (!TextUtils.isEmpty(businessId)) {
            uploader.separateFileName(beans,
                    result -> {
                        onUploadResult(result);
                    }, names);
        }

    }

    private void onUploadResult(Map<String, List<FileBean>> map) {
        showFiles(coverMode, map);
    }

    /**
     * 加载附件,若还没设置附件集合，则不允许加载
     *
     * @param businessId
     */
    public void loadBusinessFiles(String businessId) {
        this.businessId = businessId;
        // Without bound recyclers there is nowhere to show files, so only a toast is shown and
        // nothing is fetched.
        if (recyclers != null && recyclers.size() > 0) {
            if (!TextUtils.isEmpty(businessId)) {
                // The helper fetches the records for this id and groups them by tag using
                // uploadCallback; onLoadResult then shows each group.
                uploader.loadingAndSeparateFileName(businessId,
                        result -> {
                            onLoadResult(result);
                        }, uploadCallback);
            }
        } else {
            ToastUtils.showToast(activity, "");
        }
    }

    private void onLoadResult(Map<String, List<FileBean>> result) {
        showFiles(coverMode, result);
    }

    /**
     * 绑定recycler并加载附件
     *
     * @param coverMode
     * @param fileRecyclers
     */
    public void startLoadWithRecyclers(String businessId, boolean coverMode, FileNameSeparator names, FileRecycler... fileRecyclers) {
        this.coverMode = coverMode;
        this.uploadCallback = names;
        bindRecyclers(coverMode, fileRecyclers);
        loadBusinessFiles(businessId);
    }

    /**
     * Only tags that have a bound recycler are shown; other groups are dropped. Example: a map
     * with "files" and "audio" where only "files" is bound fills the file list and ignores
     * "audio", and the callback hears only about "files".
     */
    private void showFiles(boolean coverMode, Map<String, List<FileBean>> map) {
        Set<String> strings = map.keySet();
        FileRecycler recycler;
        for (String tag : strings) {
            recycler = recyclers.get(tag);
            if (recycler != null) {
                // 0 为文件列表，其余为图片
                if (recycler.type == 0) {
                    if (recycler.fileAdapter != null) {
                        // The adapter gets at most fileLimit beans, while the callback below still
                        // receives the full list for the tag.
                        recycler.fileAdapter.setNewData(limitList(map.get(tag), fileLimit));
                    }
                } else {
                    if (recycler.photoPicker != null) {
                        // The picker is set up again with only the image paths of the limited
                        // list, and coverMode is passed as in bindRecyclers.
                        recycler.photoPicker.setup(activity, recycler.recyclerView, FileUploadPresenter.getImagePaths(limitList(map.get(tag), photoLimit)), coverMode);
                    }
                }
                //回调文件集合给开发者
                if (callback != null) {
                    callback.getFilesCallback(tag, map.get(tag));
                }
            }
        }
    }

    /**
     * 限制集合大小
     *
     * @param list
     * @param limit
     * @return
     */
    private List<FileBean> limitList(List<FileBean> list, int limit) {
        // Returns the same list object when no cut is needed; otherwise it copies the first limit
        // beans. Example: 5 beans with limit 3 stop after the third add, so the copy holds beans 0
        // to 2.
        if (limit == -1 || list == null || list.size() <= limit) {
            return list;
        }
        List<FileBean> res = new ArrayList<>();
        int i = 0;
        for (FileBean bean : list) {
            res.add(bean);
            if (++i == limit) {
                break;
            }
        }
        return res;
    }

    private void bindRecyclers(boolean coverMode, FileRecycler... fileRecyclers) {
        // Each call starts a fresh map, so recyclers bound by an earlier start are forgotten.
        recyclers = new ArrayMap<>(2);
        //意味着recyclerView不能为空
        int resultCode = resultCodeBase;
        // Null entries are skipped and take no request code, so binding (null, photo) gives the
        // photo recycler 258.
        for (FileRecycler recycler : fileRecyclers) {
            if (recycler != null) {
                // Pre-increment, so the first non-null recycler gets 258. startUploadWithViews
                // passes the file list first, giving it 258 and the photos 259.
                recycler.resultCode = ++resultCode;
                // 1 为图片列表
                if (recycler.type == 1) {
                    PhotoPicker picker = new PhotoPicker();
                    picker.setup(activity, recycler.recyclerView, null, coverMode);
                    picker.setCamera(multiSelect);
                    // Same value as recycler.resultCode, so handleActivityResult can route the
                    // picker's results back to this recycler.
                    picker.setRequestCodes(resultCode);

                    recycler.photoPicker = picker;
                    // Only the map key falls back to "imgs"; recycler.tag keeps its given value,
                    // and submitUploadWithCover sends that value.
                    recyclers.put(TextUtils.isEmpty(recycler.tag) ? "imgs" : recycler.tag, recycler);
                } else {
                    // Any type other than 1 is treated as a file list with a vertical
                    // LinearLayoutManager.
                    recycler.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    recycler.fileAdapter = new FileAdapter();
                    recycler.fileAdapter.setEditable(coverMode);

                    // Tapping a row asks the helper to download that file.
                    recycler.fileAdapter.setOnItemClickListener(
                            (adapter, view, position) ->
                                    onFileItemClick(recycler, adapter, view, position));

                    // Only the delete icon acts, and it removes the row from the adapter alone;
                    // nothing is sent to the server here.
                    recycler.fileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                                onFileChildClick(recycler, adapter, view, position);
                            }
                    );
                    recycler.recyclerView.setAdapter(recycler.fileAdapter);
                    recyclers.put(TextUtils.isEmpty(recycler.tag) ? "files" : recycler.tag, recycler);
                }
            }
        }
    }

    private void onFileItemClick(FileRecycler recycler, BaseQuickAdapter adapter, View view, int position) {
        FileBean item = (FileBean) recycler.fileAdapter.getItem(position);
        if (item != null) {
            uploader.downloadFile(item);
        }
    }

    private static void onFileChildClick(FileRecycler recycler, BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            recycler.fileAdapter.remove(position);
        }
    }

    /**
     * 包括照片和文件的recyclerview
     *
     * @param businessId
     * @param editable
     * @param photoView
     * @param fileView
     */
    public void startUploadWithViews(String businessId, boolean editable,
                                     @Nullable RecyclerView photoView, @Nullable RecyclerView fileView) {
        FileRecycler recyclerPhoto = null;
        if (photoView != null) {
            // The fixed tags "imgs" and "files" match the keys read by getImagePaths, getFiles and
            // openFileList.
            recyclerPhoto = new FileRecycler(1, "imgs", photoView);
        }
        FileRecycler recyclerFile = null;
        if (fileView != null) {
            recyclerFile = new FileRecycler(0, "files", fileView);
        }
        // 绑定图片和文件
        startUpload(businessId, editable, recyclerFile, recyclerPhoto);
    }

    /**
     * 只有图片的recyclerview
     *
     * @param businessId
     * @param editable
     * @param photoView
     * @param onlyOnePhotoDir 照片全在imgs下集合
     */
    public void startUploadWithView(String businessId, boolean editable,
                                    @Nullable RecyclerView photoView, boolean onlyOnePhotoDir) {
        FileRecycler recyclerPhoto = new FileRecycler(1, "imgs", photoView);
        // When onlyOnePhotoDir is set, getPhotoTag maps every bean to "imgs", so all loaded images
        // land in this one picker.
        startLoadWithRecyclers(businessId, editable, onlyOnePhotoDir ? FileListManager::getPhotoTag : null, recyclerPhoto);
    }

    /**
     * 设置照片和文件附件的限制数量，-1为不限制
     *
     * @param photos
     * @param files
     */
    public void setLimits(int photos, int files) {
        photoLimit = photos;
        fileLimit = files;
    }

    /**
     * 设置所有附件的可编辑与展示
     *
     * @param enable
     */
    public void setEditable(boolean enable) {
        // Needs a prior start call. Photo recyclers toggle their add button, and file recyclers
        // pass the flag to their FileAdapter.
        for (FileRecycler recycler : recyclers.values()) {
            if (recycler.type == 1) {
                recycler.photoPicker.setShowAdd(enable);
            } else {
                recycler.fileAdapter.setEditable(enable);
            }

        }
    }

    /**
     * 打开指定tag的文件选择
     *
     * @param tag
     */
    public void openFileSelection(String tag) {
        // The tag must name a file-list recycler, because its adapter data is sent as the files
        // already chosen. The selection screen answers with this recycler's request code.
        FileRecycler recycler = recyclers.get(tag);
        if (recycler != null) {
            ARouter.getInstance().build("/party/FileSelection")
                    .withString("businessId", businessId)
                    .withBoolean("uploadRecord", false)
                    .withParcelableArrayList("files", new ArrayList<FileBean>(recycler.fileAdapter.getData()))
                    .navigation(activity, recycler.resultCode);
        }
    }

    public void openFileList() {
        openFileSelection("files");
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        for (FileRecycler recycler : recyclers.values()) {
            if (recycler.type == 1 && recycler.photoPicker != null) {
                // A photo picker takes both its own code and that code plus 10000, while a file
                // list takes only its own code.
                if ((recycler.resultCode == requestCode || requestCode == recycler.resultCode + 10000)) {
                    recycler.photoPicker.onActivityResult2(requestCode, resultCode, data);
                }
            } else if (recycler.resultCode == requestCode) {
                if (recycler.fileAdapter == null) {
                    continue;
                }
                // A cancelled or empty result leaves the list unchanged. On success the returned
                // beans are tagged with this recycler's tag and replace the whole list.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<FileBean> beans = data.getParcelableArrayListExtra("files");
                    for (FileBean bean : beans) {
                        bean.setTag(recycler.tag);
                    }
                    recycler.fileAdapter.setNewData(beans);
                }
            }
        }
    }

    /**
     * 上传所有的录入的附件信息
     *
     * @param uploadCallback
     */
    public void submitUpload(FileTransferHelper.UploadResultCallback uploadCallback) {
        // The default submit always uploads with cover set to true.
        submitUploadWithCover(true, uploadCallback);
    }

    /**
     * 提交上传
     *
     * @param cover          是否覆盖上传
     * @param uploadCallback
     */
    public void submitUploadWithCover(boolean cover, FileTransferHelper.UploadResultCallback uploadCallback) {
        // Images from every photo recycler are merged into one path list, and tags maps each path
        // to its recycler's tag so the helper can group them again. If two pickers hold the same
        // path, the later recycler's tag wins. File beans from every file list are merged as they
        // are.
        List<FileBean> files = new ArrayList<>();
        List<String> imgs = new ArrayList<>();
        Map<String, String> tags = new ArrayMap<>();
        //所有类型的tag
        List<String> allTags = new ArrayList<>(recyclers.size());
        for (FileRecycler recycler : recyclers.values()) {
            allTags.add(recycler.tag);
            if (recycler.type == 1) {
                List<String> paths = recycler.photoPicker.getSelectedPaths();
                for (String path : paths) {
                    tags.put(path, recycler.tag);
                }
                imgs.addAll(paths);
            } else {
                if (!ContextUtils.isEmpty(recycler.fileAdapter.getData())) {
                    files.addAll(recycler.fileAdapter.getData());
                }
            }
        }
        uploader.appendImageTagMap(tags, allTags);
        uploader.uploadFile(businessId, null, cover, imgs, files, uploadCallback);
    }

    public FileTransferHelper getUploader() {
        return uploader;
    }

    public List<String> getImagePaths() {
        // Reads only the recycler under "imgs"; use getPhotoPaths for a custom tag. Returns an
        // empty list when nothing is bound there.
        FileRecycler recycler = recyclers.get("imgs");
        return recycler != null ? recycler.photoPicker.getSelectedPaths() : new ArrayList<>();
    }

    /**
     * The tag must name a photo recycler, because its photo picker is read.
     */
    public List<String> getPhotoPaths(String tag) {
        FileRecycler recycler = recyclers.get(tag);
        return recycler != null ? recycler.photoPicker.getSelectedPaths() : new ArrayList<>();
    }

    public List<FileBean> getFiles() {
        FileRecycler recycler = recyclers.get("files");
        // Returns the adapter's own data list for "files", or a new empty list when none is bound.
        return recycler != null ? recycler.fileAdapter.getData() : new ArrayList<>();
    }

    public void setFiles(List<FileBean> files) {
        // Requires a file list bound under "files".
        recyclers.get("files").fileAdapter.setNewData(files);
    }

    /**
     * 设置 文件选择的dropdown和不可用状态的展示
     *
     * @param context
     * @param enabled
     * @param views
     */
    public static void setViewsEnabled(Context context, boolean enabled, View... views) {
        // setCompoundDrawables needs explicit bounds, so the arrow is sized to its minimum width
        // and height; it is loaded only when enabling.
        Drawable rightArrowIcon = null;
        if (enabled) {
            rightArrowIcon = context.getResources().getDrawable(R.drawable.ic_arrow_right);
            rightArrowIcon.setBounds(0, 0, rightArrowIcon.getMinimumWidth(), rightArrowIcon.getMinimumHeight());
        }
        for (View view : views) {
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (!enabled) {
                    tv.setCompoundDrawables(null, null, null, null);
                    if (tv.getText().toString().equals("")) {
                        tv.setText("");
                    }
                    // Disabled text views lose their hint as well as the arrow.
                    tv.setHint("");
                } else {
                    tv.setCompoundDrawables(null, null, rightArrowIcon, null);
                    if (tv.getText().toString().equals("")) {
                        tv.setText("");
                    }
                }
            }
            // Every view gets the enabled state, including views that are not TextViews.
            view.setEnabled(enabled);
        }

    }

    /**
     * 加载附件时回调
     *
     * @param callback
     */
    public void setCallback(FilesCallback callback) {
        this.callback = callback;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Ignores the bean; used as a FileNameSeparator so that every file is grouped under "imgs".
     */
    private static String getPhotoTag(FileBean bean) {
        return "imgs";
    }

    /**
     * Called from showFiles once per shown tag, with the full list before any limit is applied.
     */
    public interface FilesCallback {
        void getFilesCallback(String tag, List<FileBean> beans);
    }
}
