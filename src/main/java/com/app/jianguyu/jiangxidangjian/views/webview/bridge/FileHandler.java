/*
 * Serves two page actions. "file.choose" opens a native file selection screen, seeded with the
 * page's current files and size and count limits, and waits for its result. "file.open" builds a
 * file record from the request and hands it to a transfer helper to open. When the selection
 * screen returns OK, onResult reads the chosen files from the intent and emits them to the page as
 * an "h5.files.choosed" event.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.bridge;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FileHandler extends BaseHandler {


    /**
     * Links the selection screen's launch to onResult; both must use this same value.
     */
    private final int requestCode = 257;
    private FileTransferHelper fileManager;

    @Override
    public boolean onInvoke(String action, JSONObject request, JsMessage message) {

        if ("file.choose".equals(action)) {
            Type type = new TypeToken<ArrayList<FileBean>>() {
            }.getType();
            try {

                RSMap rsMap = RSMap.create(request);

                // Both limits default to 9 when the request omits them.
                int maxFilesNum = rsMap.with().getInt("maxFileCount", 9);
                int maxFileSize = rsMap.with().getInt("maxFileSize", 9);

                // A missing "files" key falls back to an empty JSON array, so the selection screen
                // starts with no prior files.
                String files = request.has("files") ? request.get("files").toString() : "[]";
                ArrayList<FileBean> fb = new Gson().fromJson(files, type);

                ARouter.getInstance().build("/party/FileSelection")
                        .withBoolean("uploadRecord", false)
                        .withParcelableArrayList("files", fb)
                        .withInt("maxFilesNum", maxFilesNum)//文件上传数量
                        .withInt("maxFileSize", maxFileSize)//单个附件最大尺寸
                        .navigation(activity, requestCode);
            } catch (JSONException e) {
                // A malformed request is only logged; the action still counts as handled.
                e.printStackTrace();
            }
            return true;

        } else if ("file.open".equals(action)) {
            //打开文件
            fileManager = new FileTransferHelper(activity, activity, new TextDialogLoading(activity));
            // The whole request object is mapped onto a FileBean by Gson field names.
            FileBean fileBean = new Gson().fromJson(request.toString(), FileBean.class);
            fileManager.openDownloadFile(fileBean);
        }
        return false;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, results without data and results for other request codes are ignored.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<FileBean> files = data.getParcelableArrayListExtra("files");
            agent.emitEvent("h5.files.choosed", files);
        }
    }

    @Override
    public void onDestroy() {
        activity = null;
        agent = null;
    }
}
