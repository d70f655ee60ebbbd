/*
 * Collects the MVP contracts for file work: four abstract presenters for uploading, downloading,
 * saving records and listing files, plus the view callbacks they report to. The presenters declare
 * operations only, so the work lives in subclasses. The views differ mainly in how a result is
 * keyed: a whole list, a business id plus a list, or one result per local path or url.
 */
package com.app.jianguyu.jiangxidangjian.common.files;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.io.File;
import java.util.List;

public interface FileContact {

    interface FileUrlsView extends View2 {
        void onFileUrlsSuc(List<String> list);
    }

    interface UploadRecordView extends View2 {
        void onUploadRecordSuc();
        void onUploadRecordFail(String msg);
    }


    /**
     * Takes a batch of local paths, one path, or a list of urls to parse. It extends
     * MultiPresenter and binds no view type, so which callback interface gets the outcome is left
     * to the subclass.
     */
    abstract class UploadPresenter extends MultiPresenter {
        public abstract void uploadFile(List<String> list);

        public abstract void uploadFile(String filepath);

        public abstract void parseFileUrls(List<String> urls);
    }

    interface UploadView extends View2 {
        void onUploadSuc(List<FileBean> list);

        void onUploadFail(String msg);

        void onUploadProgress(int progress);
    }

    /**
     * Like UploadView, but each success also carries a business id string alongside the list.
     */
    interface GroupUploadView extends View2 {
        void onUploadSuc(String businessId, List<FileBean> list);

        void onUploadFail(String msg);

        void onUploadProgress(int progress);
    }

    /**
     * Every callback names the local path, so the results of several single-file uploads can be
     * matched to their file.
     */
    interface FileUploadView extends View2 {
        void onUploadSuc(String path, FileBean fileBean);

        void onUploadFail(String path, String msg);

        void onUploadProgress(String path, int progress);
    }

    /**
     * Downloads either one url into a directory, or a list of urls with a list of local paths.
     */
    abstract class DownloadPresenter extends MultiPresenter {

        public abstract void download(String url, String localDir);

        public abstract void download(List<String> urls, List<String> localPaths);
    }

    /**
     * What the download presenter reports to; keyed by url, so several downloads can be told apart.
     */
    interface DownloadCallback extends View2 {
        void onDownloadSuc(String url, File file);

        void onDownloadFail(String url, String msg);

        void onDownloadProgress(String url, int progress);
    }

    /**
     * Redeclares the DownloadCallback methods with the same signatures, so it adds no new
     * contract, and a DownloadView can be used wherever a DownloadCallback is expected.
     */
    interface DownloadView extends DownloadCallback {
        void onDownloadSuc(String url, File file);

        void onDownloadFail(String url, String msg);

        void onDownloadProgress(String url, int progress);
    }

    /**
     * The uploadRecords overloads differ in how the records' owner is given: a business string, a
     * business id with a url, or a business string with local paths. uploadRecordsNoCover takes a
     * type and an id separately.
     */
    abstract class RecordPresenter extends MultiPresenter {
        public abstract void uploadRecord(String bussiness,FileBean fileBean);
        public abstract void uploadRecords(String bussiness, List<FileBean> fileBeans);

        public abstract void uploadRecords(String businessId, String url, List<FileBean> fileBeans);

        public abstract void uploadRecordsNoCover(String businessType, String businessId, List<FileBean> fileBeans);

        public abstract void uploadRecords(String business, List<String> localPaths,  List<FileBean> fileBeans);

        public abstract void uploadBatchRecords(List<FileBean> fileBeans);

        public abstract void getBusinessId();
        public abstract void getBatchBusinessId(int size);
    }

    interface BusinessIdView extends View2 {
        void getBusinessIDSuc(String businessId);
        void getBusinessIDFail(String msg);
    }

    interface BatchBusinessIdView extends View2 {
        void getBatchBusinessIdSuc(List<String> businessIds);
        /**
         * Unlike the other failure callbacks, this one carries no message.
         */
        void getBatchBusinessIdFail();
    }



    /**
     * Unlike the other presenters it is bound to one view type through BasePresenter, and that
     * FileListView has only a success callback.
     */
    abstract class OSSPresenter extends BasePresenter<FileListView> {
        public abstract void getFileList(String businessType);

        public abstract void getFileList(String businessType, String businessId);
    }

    interface FileListView extends View2 {
        void getFileListSuc(List<FileBean> fileList);
    }

    /** A FileListView given as a lambda. */
    interface FileListCallback extends FileListView {
    }

    /** A GroupUploadView given to one upload call. */
    interface UploadCallback extends GroupUploadView {
    }

    /** A screen that takes the per-file upload results. */
    interface UploadListener extends FileUploadView {
    }



}
