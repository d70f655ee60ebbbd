/*
 * Lets the web page pick images, preview them and open an image viewer. Chosen images are uploaded
 * through a presenter while a loading dialog shows average progress. Once every file has reported
 * success or failure, the uploaded records go back to the page as an "h5.images.refresh" event.
 * The picker, presenter and dialog are made in onCreate, so onInvoke, onResult and onDestroy
 * depend on it having run first.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.bridge;

import android.content.Intent;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.photo.pick.PhotoPicker;
import com.app.jianguyu.jiangxidangjian.views.webview.JsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageHandler extends BaseHandler {

    private PhotoPicker picker;
    private FileUploadPresenter uploadPresenter;
    private TextDialogLoading loadingDialog;

    @Override
    public void onCreate(BaseActivity activity, RSWebView webView, JsBridge agent) {
        super.onCreate(activity, webView, agent);
        loadingDialog = new TextDialogLoading(activity);
        picker = new PhotoPicker();
        uploadPresenter = new FileUploadPresenter();
        uploadPresenter.setProvider(null, activity, activity);
    }

    @Override
    public boolean onInvoke(String action, JSONObject request, JsMessage message) {

        if ("image.choose".equals(action)) {
            // The picker calls onImagesChosen with the selected paths; its activity results arrive
            // through onResult.
            picker.open(activity, 9, this::onImagesChosen);
            return true;
        } else if ("image.preview".equals(action)) {
            try {
                // Expects imgs as an array of objects each with a path, e.g.
                // [{"path":"a.jpg"},{"path":"b.jpg"}] with index 1 passes both paths and 1 to the
                // browser.
                JSONArray jsArray = request.getJSONArray("imgs");
                ArrayList<String> images = new ArrayList<>(jsArray.length());
                for (int i = 0; i < jsArray.length(); i++) {
                    JSONObject json = jsArray.getJSONObject(i);
                    String path = json.getString("path");
                    images.add(path);
                }
                int index = request.getInt("index");
                PhotoBrowseInfo browseInfo = PhotoBrowseInfo.create(images, index);
                PhotoBrowseActivity.start(activity, browseInfo);
            } catch (JSONException e) {
                // A missing key or wrong type drops the preview but still reports the action as
                // handled.
                e.printStackTrace();
            }
            return true;
        } else if("app.news.openImgViewer".equals(action)) {
            try {
                // Unlike image.preview, this reads message.data and expects imgs as plain strings,
                // with the position under currentIndex; an empty list opens nothing.
                JSONArray jsArray = message.data.getJSONArray("imgs");
                Gson gson = new Gson();
                List<String> mImageViews = gson.fromJson(jsArray.toString(), new TypeToken<List<String>>() {
                }.getType());
                if(mImageViews.size() > 0) {
                    int pos = message.data.getInt("currentIndex");
                    PhotoBrowseActivity.startWithImages(activity, mImageViews, pos, 1);
                }
            } catch (Exception exception) {
                // Any failure, including a missing key, is only logged.
                exception.printStackTrace();
            }
            return true;
        }
        return false;
    }

    private void onImagesChosen(List<String> paths) {
        // Nothing happens, and no dialog shows, when the picker returns no paths.
        if (!ContextUtils.isEmpty(paths)) {
            loadingDialog.show();
            loadingDialog.setMessage("上传中...");
            uploadImages(paths);
        }
    }

    /**
     * Reaches the batch size once every file has called back, which is the signal to close the
     * dialog and emit.
     */
    private int uploadedCount = 0;//上传完成的文件数; 上传失败也计数
    private void uploadImages(final List<String> paths) {
        final int count = paths.size();
        // One progress slot per path, in the same order as paths, so the shown figure is an
        // average over all files.
        final int[] progress = new int[count];
        final ArrayList<FileBean> uploadedFiles = new ArrayList<>(count);

        // Reset before the presenter starts, so counts from a previous batch don't carry over.
        uploadedCount = 0;

        // Hands the presenter a lambda that uploads these paths, together with the listener that
        // tracks this batch.
        uploadPresenter.view(() -> this.startUpload(paths), new FileContact.FileUploadView() {
            @Override
            public void onUploadSuc(String srcPath, FileBean fileItem) {
                uploadedCount ++;
                uploadedFiles.add(fileItem);
                // With three images the event fires on the third callback, carrying only the files
                // that succeeded.
                if(uploadedCount == count) {
                    loadingDialog.dismissDelayed();
                    agent.emitEvent("h5.images.refresh", uploadedFiles);
                }
            }

            @Override
            public void onUploadProgress(String srcPath, int progressParam) {
                // Maps the callback's path back to its slot; a path not in the batch is ignored.
                int index = paths.indexOf(srcPath);
                if(index >= 0) {
                    progress[index] = progressParam;

                    int sum = 0;
                    for(int each : progress) {
                        sum += each;
                    }
                    // Integer average: two files at 100 and 50 give 150/2 = 75, shown as 上传中75.
                    loadingDialog.setMessage("上传中" + sum/count);
                }
            }

            @Override
            public void onUploadFail(String srcPath, String msg) {
                // Failures count toward completion so the dialog still closes, but add nothing to
                // uploadedFiles.
                uploadedCount ++;
                if(uploadedCount == count) {
                    loadingDialog.dismissDelayed();
                    agent.emitEvent("h5.images.refresh", uploadedFiles);
                }
            }
        });
    }

    private void startUpload(List<String> paths) {
        uploadPresenter.uploadFile(paths);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to the picker so it can deliver the chosen images.
        picker.onActivityResult2(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        loadingDialog.dismissDelayed();
        loadingDialog = null;
        activity = null;
        agent = null;
    }
}
