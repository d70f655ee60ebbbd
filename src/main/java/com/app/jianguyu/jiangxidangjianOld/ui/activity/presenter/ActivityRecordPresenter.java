/*
 * Loads one activity's records by id and saves an edited set of records. Saving is a chain of
 * steps. First, insertOrEditActivityRecord sorts pictures into uploaded urls and local paths and
 * prunes stale keys, then either saves at once or uploads the local files. Next, onUploadSuc
 * collects the uploaded keys. After the last upload, updateActivityRecord builds the DTOs and
 * posts them. The records object, imgNum and localImgNum are the state shared across those
 * callbacks, so each new submit resets them.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivityRecordBean1;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.SingleActivityRecordDTO;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.common.oss.FileUploader;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.contract.ActivityRecordContract;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.google.gson.Gson;
import com.evverio.component.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads an activity's records and saves them; local pictures are uploaded first and their keys
 * added to the record's imgNames.
 */
public class ActivityRecordPresenter extends BasePresenter<ActivityRecordContract.ActivityRecordView> implements FileUploader.UploadCallback {
    /**
     * The records being saved. Upload callbacks write keys into this object, so it must be set
     * before any upload starts.
     */
    private ActivityRecordBean1 activityRecord;
    /**
     * Counts uploads finished so far against localImgNum, the number started; saving runs when the
     * two meet.
     */
    private int imgNum;
    private int localImgNum;

    public void getActivityRecordInfo(int id) {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getActivityRecordInfo(id),
                new HttpSubscriber<ActivityRecordBean1>(context) {
                    @Override
                    public void onSuccess(ActivityRecordBean1 o) {
                        view.getActivityRecordInfoSuc(o);
                    }

                    // A failed load is dropped, and the view gets no call.
                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    public void insertOrEditActivityRecord(ActivityRecordBean1 activityRecord) {
        this.activityRecord = activityRecord;
        // With no records nothing is saved and the view is never told.
        if (activityRecord.getRecord() == null || activityRecord.getRecord().size() == 0) {
            return;
        }
        // remote pictures are full urls: the key is the text between "com/" and "%"
        List<String> localPicPaths = new ArrayList<>();
        List<String> remotePicKey = new ArrayList<>();
        for (ActivityRecordBean1.RecordBean bean : activityRecord.getRecord()) {
            if (bean.getImgPath() == null) continue;
            for (String item : bean.getImgPath()) {
                if (TextUtils.isEmpty(item)) continue;
                // Empty entries were skipped above, and any entry not starting with "http" counts
                // as a local file to upload.
                if (item.startsWith("http")) {
                    // For example, "p.com/k1%2" yields "k1": the text after the first "com/" up to
                    // the first "%".
                    remotePicKey.add(item.substring(item.indexOf("com/") + 4, item.indexOf("%")));
                } else {
                    localPicPaths.add(item);
                }
            }
        }
        // drop the keys of remote pictures removed while editing
        for (ActivityRecordBean1.RecordBean bean : activityRecord.getRecord()) {
            if (bean.getImgNames() == null) continue;
            // Walking backwards lets entries be removed by index without skipping the one that
            // slides into the freed slot.
            for (int i = bean.getImgNames().size() - 1; i >= 0; i--) {
                String key = bean.getImgNames().get(i);
                // Only keys containing "@" are checked, against the part before the first "@". For
                // example, "k1@200" is kept while "k1" is in remotePicKey. Keys without "@" are
                // always kept.
                if (!TextUtils.isEmpty(key) && key.contains("@") && !remotePicKey.contains(key.substring(0, key.indexOf("@")))) {
                    bean.getImgNames().remove(i);
                }
            }
        }
        // The counters are reset before uploads start, so a repeated submit counts from zero.
        imgNum = 0;
        localImgNum = localPicPaths.size();
        if (localImgNum > 0) {
            // The presenter itself is the upload callback, so saving continues in onUploadSuc.
            new FileUploader(context).uploadFiles(localPicPaths, this);
        } else {
            updateActivityRecord();
        }
    }

    private void updateActivityRecord() {
        List<SingleActivityRecordDTO> values = new ArrayList<>();
        for (ActivityRecordBean1.RecordBean bean : activityRecord.getRecord()) {
            SingleActivityRecordDTO dto = new SingleActivityRecordDTO();
            dto.setActivityId(bean.getActivity_id());
            dto.setTagId(bean.getTagIds());
            dto.setDueCount(bean.getDue_count());
            dto.setRecordTitle(bean.getActivity_title());
            dto.setHoster(bean.getHoster());
            dto.setNoter(bean.getNoter());
            dto.setSpeaker(bean.getSpeaker());
            dto.setRecordAddr(bean.getRecord_addr());
            dto.setLeader(bean.getLeader());
            dto.setActivityMes(bean.getActivity_mes());
            dto.setRecordTime(bean.getRecord_time());
            dto.setYoungNum(bean.getYoung_num());
            dto.setOldNum(bean.getOld_num());
            // user ids joined with "##"
            List<String> signUsers = new ArrayList<>();
            List<String> offlineSignUsers = new ArrayList<>();
            List<String> unSignUsers = new ArrayList<>();
            if (bean.getRecordUser() != null) {
                for (ActivityRecordBean1.RecordUserBean user : bean.getRecordUser()) {
                    // The three flags are checked independently, so one user can land in more than
                    // one list.
                    if (user.isSign()) signUsers.add(user.getUserId());
                    if (user.isOfflineSign()) offlineSignUsers.add(user.getUserId());
                    if (user.isAbsentUser()) unSignUsers.add(user.getUserId());
                }
            }
            // For example, ids a and b give "a##b", and no users give an empty string.
            dto.setSignUsers(TextUtils.join("##", signUsers));
            dto.setOfflineSignUsers(TextUtils.join("##", offlineSignUsers));
            dto.setUnSignUsers(TextUtils.join("##", unSignUsers));
            if (bean.getRecord_file_name() != null && bean.getRecord_file_name().size() > 0) {
                List<SingleActivityRecordDTO.FileInfo> files = new ArrayList<>();
                // File names and sizes are parallel lists matched by index, so the size list must
                // be at least as long as the name list.
                for (int j = 0; j < bean.getRecord_file_name().size(); j++) {
                    SingleActivityRecordDTO.FileInfo file = new SingleActivityRecordDTO.FileInfo();
                    file.setKey(bean.getRecord_file_name().get(j));
                    file.setFileSize(bean.getRecord_file_size().get(j));
                    files.add(file);
                }
                dto.setFiles(files);
            }
            // Picture keys carry no size; only the key is set on each FileInfo.
            if (bean.getImgNames() != null && bean.getImgNames().size() > 0) {
                List<SingleActivityRecordDTO.FileInfo> imgFiles = new ArrayList<>();
                for (String key : bean.getImgNames()) {
                    SingleActivityRecordDTO.FileInfo file = new SingleActivityRecordDTO.FileInfo();
                    file.setKey(key);
                    imgFiles.add(file);
                }
                dto.setImgfiles(imgFiles);
            }
            values.add(dto);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("records", values);
        // The body is JSON of the form {"records":[...]}, so every record goes in one request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().insertOrEditActivityRecord(body),
                new HttpSubscriber<Object>(context) {
                    @Override
                    public void onSuccess(Object o) {
                        view.insertOrEditActivityRecordSuc();
                    }

                    // Nothing here reports a failed save to the view.
                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    @Override
    public void onUploadSuc(String filePath, UploadFileBean bean) {
        // the key goes to the record holding this local picture
        imgNum++;
        for (ActivityRecordBean1.RecordBean record : activityRecord.getRecord()) {
            // contains matches the exact local path, so a path shared by two records credits only
            // the first of them.
            if (record.getImgPath() != null && record.getImgPath().contains(filePath)) {
                if (record.getImgNames() == null) {
                    record.setImgNames(new ArrayList<>());
                }
                record.getImgNames().add(bean.getKey());
                break;
            }
        }
        // Uploads can finish in any order, and only the count decides when to save; for example,
        // three local pictures save after the third success.
        if (imgNum == localImgNum) {
            updateActivityRecord();
        }
    }

    @Override
    public void onUploadFail(String filePath, String message) {
        // imgNum stays short of localImgNum, so nothing is saved; a new submit uploads again
        ToastUtils.show(context, "图片上传失败，请重新提交");
    }

    /**
     * Upload progress is not shown.
     */
    @Override
    public void onUploadProgress(String filePath, int progress) {
    }
}
