/*
 * Sends file-record requests to the STSInterface service and reports each outcome to a view looked
 * up with findView. Two methods fetch new business ids, either one or a batch of a given size. The
 * others turn FileBean lists into one map per file, holding size, alikey, name, tag, note, a file
 * type derived from the name, and the current user id as createBy, and post the result through
 * createBody. The upload variants differ mainly in where each record's business id and tag come
 * from. Every upload failure reports the same message, and success is reported without looking at
 * the returned value.
 */
package com.app.jianguyu.jiangxidangjian.common.files;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileRecordPresenter extends FileContact.RecordPresenter {

    @Override
    public void getBusinessId() {
        // Asks the server for one new id; both success and failure go to the BusinessIdView.
        subscribeOn(HttpRetrofit.getInstance().getService(STSInterface.class).getSISId(), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String s) {
                handleBusinessId(s);
            }

            @Override
            public void onFail(Throwable e) {
                findView(FileContact.BusinessIdView.class).getBusinessIDFail("");
            }

            public void handleBusinessId(String result) {
                findView(FileContact.BusinessIdView.class).getBusinessIDSuc(result);
            }
        });
    }

    @Override
    public void getBatchBusinessId(int size) {
        // size is how many ids are requested, and the returned list is passed on to
        // BatchBusinessIdView as it is.
        subscribeOn(HttpRetrofit.getInstance().getService(STSInterface.class).getBatchBusinessId(size), new HttpSubscriber2<List<String>>() {
            @Override
            public void onSuccess(List<String> o) {
                handleBatchBusinessIds(o);
            }

            @Override
            public void onFail(Throwable e) {
                findView(FileContact.BatchBusinessIdView.class).getBatchBusinessIdFail();
            }

            public void handleBatchBusinessIds(List<String> ids) {
                findView(FileContact.BatchBusinessIdView.class).getBatchBusinessIdSuc(ids);
            }
        });
    }

    @Override
    public void uploadRecords(String businessId, List<FileBean> beans) {
        // Delegates with an empty tag list, so no tags field is added to the request.
        uploadRecords(businessId, new ArrayList<>(0), beans);
    }

    @Override
    public void uploadRecords(String businessId, List<String> tags, List<FileBean> beans) {
        Map<String, Object> map = new HashMap<>();
        map.put("", businessId);
        if (!ContextUtils.isEmpty(tags)) {
            map.put("tags", tags);
        }
        //文件的列表
        List<Map<String, Object>> list = new ArrayList<>(beans.size());
        if (!ContextUtils.isEmpty(beans)) {
            for (FileBean bean : beans) {
                Map<String, Object> m = new HashMap<>();
                // A bean without its own buId falls back to the method's businessId.
                m.put("", TextUtils.isEmpty(bean.getBuId()) ? businessId : bean.getBuId());
                // Cast to long so the size is always put in the map as a long.
                m.put("size", (long) bean.getSize());
                m.put("alikey", bean.getAlikey());
                m.put("name", bean.getName());
                // A bean without a tag is recorded under "files"; a note is sent only when one is
                // present.
                if (TextUtils.isEmpty(bean.getTag())) {
                    m.put("tag", "files");
                } else {
                    m.put("tag", bean.getTag());
                }
                if (!TextUtils.isEmpty(bean.getNote())) {
                    m.put("note", bean.getNote());
                }
                // The file type is worked out from the name by FileUtils and sent as a string.
                m.put("type", FileUtils.getFileType(bean.getName()) + "");
                m.put("createBy", UserSession.getInstance().getUserId());
                list.add(m);
            }
        }
        map.put("", list);

        subscribeOn(HttpRetrofit.getInstance().getService(STSInterface.class).uploadFileRecordBatch(createBody(map)), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                // The returned Boolean is not checked, so any successful response is reported as
                // uploaded.
                handleUploadResult(o);
            }

            @Override
            public void onFail(Throwable e) {
                findView(FileContact.UploadRecordView.class).onUploadRecordFail("上传文件记录失败");
            }

            public void handleUploadResult(Boolean result) {
                findView(FileContact.UploadRecordView.class).onUploadRecordSuc();
            }
        });
    }

    @Override
    public void uploadRecords(String businessId, String tag, List<FileBean> beans) {
        Map<String, Object> map = new HashMap<>();
        map.put("", businessId);
        // The tag is sent at the top level only when it is not empty.
        if (!TextUtils.isEmpty(tag)) {
            map.put("tag", tag);
        }
        //文件的列表
        List<Map<String, Object>> list = new ArrayList<>(beans.size());
        if (!ContextUtils.isEmpty(beans)) {
            for (FileBean bean : beans) {
                Map<String, Object> m = new HashMap<>();
                // Here the record's business id is the bean's buId as it stands, with no fallback
                // to businessId.
                m.put("", bean.getBuId());
                m.put("size", (long) bean.getSize());
                m.put("alikey", bean.getAlikey());
                m.put("name", bean.getName());
                // The tag falls back first to the method's tag and then to "files". Example: an
                // empty bean tag with tag "contract" gives "contract", and both empty gives
                // "files".
                if (TextUtils.isEmpty(bean.getTag())) {
                    if (!TextUtils.isEmpty(tag)) {
                        m.put("tag", tag);
                    } else {
                        m.put("tag", "files");
                    }
                } else {
                    m.put("tag", bean.getTag());
                }
                if (!TextUtils.isEmpty(bean.getNote())) {
                    m.put("note", bean.getNote());
                }
                m.put("type", FileUtils.getFileType(bean.getName()) + "");
                m.put("createBy", UserSession.getInstance().getUserId());
                list.add(m);
            }
        }
        map.put("", list);

        subscribeOn(HttpRetrofit.getInstance().getService(STSInterface.class).uploadFileRecordBatch(createBody(map)), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                handleUploadResult(o);
            }

            @Override
            public void onFail(Throwable e) {
                findView(FileContact.UploadRecordView.class).onUploadRecordFail("上传文件记录失败");
            }

            public void handleUploadResult(Boolean result) {
                findView(FileContact.UploadRecordView.class).onUploadRecordSuc();
            }
        });
    }

    @Override
    public void uploadRecordsNoCover(String businessId, String tag, List<FileBean> beans) {
        Map<String, Object> map = new HashMap<>();
        map.put("", businessId);
        if (!TextUtils.isEmpty(tag)) {
            map.put("tag", tag);
        }
        //文件的列表
        List<Map<String, Object>> list = new ArrayList<>(beans.size());
        if (!ContextUtils.isEmpty(beans)) {
            for (FileBean bean : beans) {
                Map<String, Object> m = new HashMap<>();
                // Same endpoint as uploadRecords, but the payload differs: no note is sent and
                // there is no default tag.
                m.put("", bean.getBuId());
                m.put("size", (long) bean.getSize());
                m.put("alikey", bean.getAlikey());
                m.put("name", bean.getName());
                m.put("type", FileUtils.getFileType(bean.getName()) + "");
                m.put("createBy", UserSession.getInstance().getUserId());
                // A bean without a tag is sent with no tag field at all.
                if (!TextUtils.isEmpty(bean.getTag())) {
                    m.put("tag", bean.getTag());
                }
                list.add(m);
            }
        }
        map.put("", list);

        subscribeOn(HttpRetrofit.getInstance().getService(STSInterface.class).uploadFileRecordBatch(createBody(map)), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                handleUploadResult(o);
            }

            @Override
            public void onFail(Throwable e) {
                findView(FileContact.UploadRecordView.class).onUploadRecordFail("上传文件记录失败");
            }

            public void handleUploadResult(Boolean result) {
                findView(FileContact.UploadRecordView.class).onUploadRecordSuc();
            }
        });
    }

    @Override
    public void uploadBatchRecords(List<FileBean> beans) {
        Map<String, Object> map = new HashMap<>();
        // Distinct buIds kept in first-seen order. Example: beans with buIds A, B, A give [A, B],
        // which is sent as buIds next to the records to the multi-record endpoint.
        List<String> buIds = new ArrayList<>();
        //文件的列表
        List<Map<String, Object>> list = new ArrayList<>(beans.size());
        if (!ContextUtils.isEmpty(beans)) {
            for (FileBean bean : beans) {
                Map<String, Object> m = new HashMap<>();
                if (!buIds.contains(bean.getBuId())) {
                    buIds.add(bean.getBuId());
                }

                m.put("", bean.getBuId());
                m.put("size", (long) bean.getSize());
                m.put("alikey", bean.getAlikey());
                m.put("name", bean.getName());
                // A bean without a tag is recorded under "files", as in uploadRecords.
                if (TextUtils.isEmpty(bean.getTag())) {
                    m.put("tag", "files");
                } else {
                    m.put("tag", bean.getTag());
                }
                if (!TextUtils.isEmpty(bean.getNote())) {
                    m.put("note", bean.getNote());
                }
                m.put("type", FileUtils.getFileType(bean.getName()) + "");
                m.put("createBy", UserSession.getInstance().getUserId());
                list.add(m);
            }
        }

        map.put("", list);
        map.put("buIds", buIds);

        subscribeOn(HttpRetrofit.getInstance().getService(STSInterface.class).uploadFileRecordMuti(createBody(map)), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                handleUploadResult(o);
            }

            @Override
            public void onFail(Throwable e) {
                findView(FileContact.UploadRecordView.class).onUploadRecordFail("上传文件记录失败");
            }

            public void handleUploadResult(Boolean result) {
                findView(FileContact.UploadRecordView.class).onUploadRecordSuc();
            }
        });
    }

    @Override
    public void uploadRecord(String businessId, FileBean bean) {
        Map<String, Object> map = new HashMap<>();
        // A single record is sent as one flat map rather than a list, and it carries no tag.
        map.put("", businessId);
        map.put("size", (long) bean.getSize());
        map.put("alikey", bean.getAlikey());
        map.put("name", bean.getName());
        if (!TextUtils.isEmpty(bean.getNote())) {
            map.put("note", bean.getNote());
        }
        map.put("createBy", UserSession.getInstance().getUserId());
        map.put("type", FileUtils.getFileType(bean.getName()) + "");
        subscribeOn(HttpRetrofit.getInstance().getService(STSInterface.class).uploadFileRecord(createBody(map)), new HttpSubscriber2<Integer>() {
            @Override
            public void onSuccess(Integer o) {
                // The endpoint answers with an Integer, which is not passed to the view.
                handleUploadIntResult(o);
            }

            @Override
            public void onFail(Throwable e) {
                findView(FileContact.UploadRecordView.class).onUploadRecordFail("上传文件记录失败");
            }

            public void handleUploadIntResult(Integer result) {
                findView(FileContact.UploadRecordView.class).onUploadRecordSuc();
            }
        });
    }
}
