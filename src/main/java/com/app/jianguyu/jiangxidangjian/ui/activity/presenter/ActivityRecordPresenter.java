/*
 * Loads an activity record for display and saves edited records back to the server. Saving first
 * splits each record's image paths into remote URLs and local files, and drops image keys whose
 * remote image was removed. It then uploads the local files through a FileUploadPresenter that
 * calls back into this class. Each successful upload attaches its key to the matching record.
 * After the last upload the records are flattened into SingleActivityRecordDTO objects and posted
 * as JSON. The record, the dialog and both counters are shared across these steps, so a save must
 * begin with insertOrEditActivityRecord.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity.presenter;

import android.graphics.Color;
import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityRecordBean1;
import com.app.jianguyu.jiangxidangjian.bean.activity.SingleActivityRecordDTO;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.activity.constact.ActivityRecordContact;
import com.google.gson.Gson;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ActivityRecordPresenter extends BasePresenter<ActivityRecordContact.ActivityRecordView> implements FileContact.FileUploadView {
    /**
     * The record being saved; the upload callbacks attach keys to it, and updateActivityRecord
     * builds the request from it.
     */
    private ActivityRecordBean1 activityRecord;
    /**
     * Progress dialog shown for the whole save; it is dismissed on empty input, on a request
     * result, or on an upload failure.
     */
    private KProgressHUD progress;
    /**
     * Count of successful uploads in the current save; reset to 0 before uploading starts.
     */
    private int imgNum;
    /**
     * Number of local images queued for upload; the save request is sent when imgNum reaches this
     * value.
     */
    private int localImgNum;
    private FileUploadPresenter fileUploader;

    /*
    * 查询活动记录
    * */
    public void getActivityRecordInfo(int id) {
        // The loaded record goes straight to the view; the failure branch makes no view callback.
        subscribeOn(ApiClient.getInstance().getOfficeInterface().getActivityRecordInfo(id),
                new HttpSubscriber2<ActivityRecordBean1>() {
                    @Override
                    public void onSuccess(ActivityRecordBean1 o) {
                        deliverActivityRecord(o);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    void deliverActivityRecord(ActivityRecordBean1 e) {
                        view.getActivityRecordInfoSuc(e);
                    }
                });
    }

    /*
    * 插入或编辑活动记录
    * */
    public void insertOrEditActivityRecord(ActivityRecordBean1 activityRecord) {
        this.activityRecord = activityRecord;

        // The dialog is shown before validation, so the empty case below has to dismiss it.
        progress = KProgressHUD.create(context)
                .setWindowColor(Color.TRANSPARENT)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // A null record or an empty record list leaves nothing to save, so the method returns
        // without calling the server.
        if (activityRecord == null || activityRecord.getRecord() == null || activityRecord.getRecord().size() == 0) {
            progress.dismiss();
            return;
        }
        // 收集待上传的本地图片和已上传的远程图片key
        List<ActivityRecordBean1.RecordBean> record = activityRecord.getRecord();
        List<String> localPicPaths = new ArrayList<>();
        List<String> remotePicKey = new ArrayList<>();
        for (ActivityRecordBean1.RecordBean bean : record) {
            if (bean.getImgPath() == null || bean.getImgPath().size() <= 0) {
                continue;
            }
            for (String item : bean.getImgPath()) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                // A remote image is kept by its key: the text after the first "com/" up to the
                // first "%". Every other non-empty entry is a local path that still needs
                // uploading.
                if (item.startsWith("http")) {
                    String key = item.substring(item.indexOf("com/") + 4, item.indexOf("%"));
                    remotePicKey.add(key);
                } else {
                    localPicPaths.add(item);
                }
            }
        }
        // 删除已经通过编辑删掉的远程照片key
        for (ActivityRecordBean1.RecordBean bean : record) {
            if (bean.getImgNames() == null || bean.getImgNames().size() <= 0) {
                continue;
            }
            // Walks backwards so that removing index i does not shift entries not yet visited.
            // Only keys containing "@" are checked: the part before "@" must match a remote key
            // collected above, or the key is dropped. Keys without "@" are kept. This runs before
            // uploading, so keys that onUploadSuc adds are never pruned.
            for (int i = bean.getImgNames().size() - 1; i >= 0; i--) {
                String key = bean.getImgNames().get(i);
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (key.contains("@")) {
                    key = key.substring(0, key.indexOf("@"));
                    if (remotePicKey.contains(key) == false) {
                        bean.getImgNames().remove(i);
                    }
                }
            }
        }

        // The counters are reset for each save. With no local images the record is sent at once;
        // otherwise sending waits until onUploadSuc has counted every upload.
        imgNum = 0;
        localImgNum = localPicPaths.size();
        if (localImgNum > 0) {
            fileUploader = new FileUploadPresenter();
            // This presenter receives the upload callbacks and lends the uploader its provider and
            // context.
            fileUploader.setProvider(this, provider, context);
            fileUploader.uploadFile(localPicPaths);
        } else {
            updateActivityRecord();
        }
    }

    private void updateActivityRecord() {
        // Also returns when progress is null, which means insertOrEditActivityRecord has not run.
        if (activityRecord == null || activityRecord.getRecord() == null || activityRecord.getRecord().size() == 0
                || progress == null)
            return;

        List<ActivityRecordBean1.RecordBean> record = activityRecord.getRecord();

        Map<String, Object> map = new HashMap<>();
        List<SingleActivityRecordDTO> values = new ArrayList<>();
        for (int i = 0; i < record.size(); i++) {
            ActivityRecordBean1.RecordBean bean = record.get(i);
            SingleActivityRecordDTO recordDTO = new SingleActivityRecordDTO();
            recordDTO.setActivityId(bean.getActivity_id());
            recordDTO.setTagId(bean.getTagIds());
            recordDTO.setDueCount(bean.getDue_count());
            recordDTO.setRecordTitle(bean.getActivity_title());
            recordDTO.setHoster(bean.getHoster());
            recordDTO.setNoter(bean.getNoter());
            recordDTO.setSpeaker(bean.getSpeaker());
            recordDTO.setRecordAddr(bean.getRecord_addr());
            recordDTO.setLeader(bean.getLeader());
            recordDTO.setActivityMes(bean.getActivity_mes());
            recordDTO.setRecordTime(bean.getRecord_time());
            // User ids are joined with "##" for each category, and a user flagged both ways lands
            // in both lists. The separator is skipped only for the last user in the list, so a
            // trailing one is trimmed below. Example: A and B offline and C absent give "A##B##",
            // trimmed to "A##B", plus "C".
            String unSignUsers = "";
            String offlineSignUsers = "";
            for (int j = 0; j < bean.getRecordUser().size(); j++) {
                ActivityRecordBean1.RecordUserBean user = bean.getRecordUser().get(j);
                if (user.isOfflineSign()) {
                    if (j < bean.getRecordUser().size() - 1) {
                        offlineSignUsers += user.getUserId() + "##";
                    } else {
                        offlineSignUsers += user.getUserId();
                    }
                }
                if (user.isAbsentUser()) {
                    if (j < bean.getRecordUser().size() - 1) {
                        unSignUsers += user.getUserId() + "##";
                    } else {
                        unSignUsers += user.getUserId();
                    }
                }
            }
            if (offlineSignUsers.endsWith("##")) offlineSignUsers = offlineSignUsers.substring(0, offlineSignUsers.length() - 2);
            if (unSignUsers.endsWith("##")) unSignUsers = unSignUsers.substring(0, unSignUsers.length() - 2);
            recordDTO.setOfflineSignUsers(offlineSignUsers);
            recordDTO.setUnSignUsers(unSignUsers);
            // File keys and sizes come from parallel lists at the same index. Each size is parsed
            // as a double and turned back into text, so "12" becomes "12.0".
            if (bean.getRecord_file_name() != null && bean.getRecord_file_name().size() > 0) {
                List<SingleActivityRecordDTO.FileInfo> files = new ArrayList<>();
                for (int j = 0; j < bean.getRecord_file_name().size(); j++) {
                    SingleActivityRecordDTO.FileInfo file = new SingleActivityRecordDTO.FileInfo();
                    file.setKey(bean.getRecord_file_name().get(j));
                    file.setFileSize(Double.parseDouble(bean.getRecord_file_size().get(j)) + "");
                    files.add(file);
                }
                recordDTO.setFiles(files);
            }
            // At this point imgNames holds the pruned remote keys plus the keys added by
            // onUploadSuc.
            if (bean.getImgNames() != null && bean.getImgNames().size() > 0) {
                List<SingleActivityRecordDTO.FileInfo> imgFiles = new ArrayList<>();
                for (int j = 0; j < bean.getImgNames().size(); j++) {
                    SingleActivityRecordDTO.FileInfo file = new SingleActivityRecordDTO.FileInfo();
                    file.setKey(bean.getImgNames().get(j));
                    imgFiles.add(file);
                }
                recordDTO.setImgfiles(imgFiles);
            }
            values.add(recordDTO);
        }
        // The body is a JSON object whose "records" field holds one DTO per record, in record
        // order.
        map.put("records", values);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        subscribeOn(ApiClient.getInstance().getOfficeInterface().insertOrEditActivityRecord(requestBody),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String o) {
                        deliverRecordUpdated(o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed save only dismisses the dialog; the view gets no callback.
                        progress.dismiss();
                    }

                    void deliverRecordUpdated(String o) {
                        view.insertOrEditActivityRecordSuc();
                        progress.dismiss();
                    }
                });
    }

    @Override
    public void onUploadSuc(String localPath, FileBean fileBean) {
        // The success is counted before matching, so the save still proceeds after the last upload
        // even if no record holds localPath.
        imgNum++;
        boolean found = false;
        // Finds the first record whose imgPath contains localPath and appends the uploaded key to
        // its imgNames. Records passed over that had no imgNames get an empty list.
        for (ActivityRecordBean1.RecordBean recordBean : activityRecord.getRecord()) {
            List<String> imgNames;
            if (recordBean.getImgNames() == null) {
                imgNames = new ArrayList<>();
                recordBean.setImgNames(imgNames);
            } else {
                imgNames = recordBean.getImgNames();
            }
            for (int i = 0; recordBean.getImgPath() != null && i < recordBean.getImgPath().size(); i++) {
                if (localPath != null && localPath.equals(recordBean.getImgPath().get(i))) {
                    imgNames.add(fileBean.getAlikey());
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }
        // The request is sent only once every queued local image has succeeded; with 3 local
        // images, the third success sends it.
        if (imgNum == localImgNum) {
            updateActivityRecord();
        }
    }

    @Override
    public void onUploadProgress(String localPath, int percent) {

    }

    @Override
    public void onUploadFail(String localPath, String url) {
        // imgNum stays short of localImgNum, so nothing is saved; a new submit uploads again
        progress.dismiss();
        ToastUtils.showToast(context, "图片上传失败，请重新提交");
    }
}
