/*
 * Loads the file records tied to a business id from the server and passes them to a file-list
 * view, and splits such records into image paths and other attachments. Both overridden
 * getFileList calls funnel into the three-argument form, which uses the view and context fields
 * inherited from the base presenter. The request goes out through STSInterface.getFileList and the
 * inherited subscribeOn. Success and failure both end in the view's getFileListSuc; on failure it
 * gets an empty list, after a toast when possible.
 */
package com.app.jianguyu.jiangxidangjian.common.oss;

import android.text.TextUtils;
import android.util.Pair;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OSSPresenter extends FileContact.OSSPresenter {
    @Override
    public void getFileList(String id) {
        // A null type means the request body carries no "tag" key at all.
        getFileList(id, null);
    }

    @Override
    public void getFileList(String id, String type) {
        // Uses the view field inherited from the base presenter, so results go to whichever view
        // the base class holds.
        getFileList(id, type, view);
    }

    public void getFileList(String id, String type, final FileContact.FileListView view) {
        // The body is a JSON object with "buId" and, only when type is non-empty, "tag"; for id
        // "u1" and type "" it is {"buId":"u1"}.
        Map map = new HashMap();
        map.put("buId", id);
        if (!TextUtils.isEmpty(type))
            map.put("tag", type);
        JSONObject mycJson = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mycJson.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).getFileList(body),
                new HttpSubscriber2<List<FileBean>>() {
                    @Override
                    public void onSuccess(List<FileBean> result) {
                        handleFileList(result);
                    }

                    public void handleFileList(final List<FileBean> result) {
                        view.getFileListSuc(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The toast is skipped when there is no context or the error has no
                        // message, but the empty-list callback below still runs, so the view sees
                        // a failure the same way as a result with no files.
                        if (OSSPresenter.this.context != null && e != null && !TextUtils.isEmpty(e.getMessage()))
                            ToastUtils.showShortToast(OSSPresenter.this.context, e.getMessage());
                        view.getFileListSuc(new ArrayList<FileBean>());
                    }
                });

    }

    /**
     * Entries whose type equals the string "151401" add only their path to the first list, and
     * every other entry, including one with a null type, goes whole into the second list. When
     * ContextUtils.isEmpty reports the input empty, both lists come back empty.
     */
    public static Pair<List<String>, List<FileBean>> SeparateImageAndAttachment(List<FileBean> dataList) {
        List<String> imageList = new ArrayList<>();
        List<FileBean> attachmentList = new ArrayList<>();
        if (!ContextUtils.isEmpty(dataList))
            for (FileBean fileBean : dataList) {
                // 151401 照片
                if (String.valueOf(151401).equals(fileBean.getType()))
                    imageList.add(fileBean.getPath());
                else
                    attachmentList.add(fileBean);
            }
        return new Pair<>(imageList, attachmentList);
    }
}
