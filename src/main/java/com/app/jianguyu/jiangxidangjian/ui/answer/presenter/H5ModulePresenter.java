/*
 * Keeps local copies of downloadable HTML5 modules in step with the versions the server reports.
 * downloadH5Modules sets the app's external files folder, fetches the module list on an IO thread,
 * and compares each module with the first stored row of the same module name. It downloads when no
 * row exists, the server version is higher, the stored path is empty, or that path is gone from
 * disk. downloadModule deletes any old zip and extracted folder, downloads the new zip into the
 * folder, then unzips it on a computation thread and records the folder path and version in the
 * database. htmlFolder is set only in downloadH5Modules, which must run before downloadModule.
 */
package com.app.jianguyu.jiangxidangjian.ui.answer.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.bean.home.Html5Module;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.db.DbManager;
import com.app.jianguyu.jiangxidangjian.db.Html5ModuleDao;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.util.ZipUtils;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.View2;
import com.evverio.component.utils.RxTimer;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.io.File;
import java.util.List;

import rx.schedulers.Schedulers;

public class H5ModulePresenter extends BasePresenter<View2> {

    /**
     * Holds the external files folder followed by a separator; downloadModule and its completion
     * callback build the zip and folder paths from it.
     */
    private String htmlFolder;

    public void downloadH5Modules() {
        htmlFolder = BaseApplication.getInstance().getExternalFilesDir(null) + File.separator;
        // Both subscription and observation use IO, so the database queries in handleModules also
        // run off the main thread.
        ApiClient.getInstance().getCommunityInterface().checkH5VersionNumber(UserSession.getInstance().getUserPhone(), UserSession.getInstance().getToken()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new HttpSubscriber2<List<Html5Module>>() {
            @Override
            public void onSuccess(List<Html5Module> html5Modules) {
                handleModules(html5Modules);
            }

            public void handleModules(List<Html5Module> html5Modules) {
                if (html5Modules != null && html5Modules.size() > 0) {
                    for (Html5Module html5Module : html5Modules) {
                        // If several rows share a module name, only the first is compared.
                        List<Html5Module> existModules = DbManager.getInstance().getHtml5ModuleDao().queryBuilder()
                                .where(Html5ModuleDao.Properties.module.eq(html5Module.getModule())).build().list();
                        // download when the module is new, newer than the stored one, or its local files are gone
                        boolean needDownload=false;
                        if (existModules.size()>0){
                            Html5Module existModule = existModules.get(0);
                            // Example: a server version of 5 against a stored 4 downloads; a
                            // stored 5 whose folder still exists is skipped.
                            if (html5Module.getVersion()>existModule.getVersion()||TextUtils.isEmpty(existModule.getFileName())){
                                needDownload=true;
                            }else if (!new File(existModule.getFileName()).exists()){
                                needDownload=true;
                            }
                        }else {
                            needDownload=true;
                        }
                        if (needDownload){
                            downloadModule(html5Module);
                        }
                    }
                }
            }

            // A failed version check is ignored, and local modules stay as they are.
            @Override
            public void onFail(Throwable throwable) {
            }
        });
    }

    /**
     * Works depth-first, so children are deleted before their parent, because File.delete does not
     * remove a non-empty directory. listFiles returns null for a plain file or a missing path, so
     * those go straight to delete.
     */
    private void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private void downloadModule(Html5Module html5Module) {
        String fileName = html5Module.getModule() + ".zip";
        String destDir = htmlFolder + html5Module.getModule();

        // Clearing old files first keeps leftovers from an earlier version out of the new folder.
        // For a module x, this removes x.zip and the folder x under htmlFolder.
        new File(htmlFolder + fileName).delete();
        deleteRecursively(new File(destDir));

        // The zip is saved to the same external files folder that htmlFolder points to, so the
        // unzip step finds it at htmlFolder plus fileName. setPassIfAlreadyCompleted(false) makes
        // the task download even if an earlier completed download has the same target.
        com.liulishuo.okdownload.DownloadTask downloadTask = new com.liulishuo.okdownload.DownloadTask.Builder(
                html5Module.getDownLoadUrl(), BaseApplication.getInstance().getExternalFilesDir(null))
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();
        downloadTask.enqueue(new com.liulishuo.okdownload.core.listener.DownloadListener3() {

            @Override
            protected void completed(@NonNull com.liulishuo.okdownload.DownloadTask task) {
                Log.e("H5Module", "下载成功" + task.getFilename());
                String fileName = task.getFilename();
                // A zero-delay timer on the computation scheduler moves the unzip and database
                // writes off the download callback thread.
                RxTimer.delayOnComputation(0, provider, new rx.functions.Action1<Long>() {

                    @Override
                    public void call(Long aLong) {
                        try {
                            String destDir = htmlFolder + html5Module.getModule();
                            Log.e("H5Module", "fileName" + destDir);
                            ZipUtils.unzip(htmlFolder + fileName, destDir);
                            // Looks up the row again at this point: if one exists, its path and
                            // version are updated; if not, the server's module object is inserted
                            // with the folder path.
                            List<Html5Module> html5Modules = DbManager.getInstance().getHtml5ModuleDao().queryBuilder()
                                    .where(Html5ModuleDao.Properties.module.eq(html5Module.getModule())).build().list();
                            if (html5Modules!=null&&html5Modules.size()>0){
                                Html5Module html5Module1 = html5Modules.get(0);
                                html5Module1.setFileName(destDir);
                                html5Module1.setVersion(html5Module.getVersion());
                                DbManager.getInstance().getHtml5ModuleDao().update(html5Modules.get(0));
                            }else {
                                html5Module.setFileName(destDir);
                                DbManager.getInstance().getHtml5ModuleDao().insert(html5Module);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void progress(@NonNull com.liulishuo.okdownload.DownloadTask task, long currentOffset, long totalLength) {
            }

            @Override
            protected void started(@NonNull com.liulishuo.okdownload.DownloadTask task) {

            }

            // Download errors and cancellations write nothing to the database.
            @Override
            protected void error(@NonNull com.liulishuo.okdownload.DownloadTask task, @NonNull Exception realCause) {
            }

            @Override
            protected void canceled(@NonNull com.liulishuo.okdownload.DownloadTask task) {
            }

            @Override
            public void connected(@NonNull com.liulishuo.okdownload.DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            protected void warn(@NonNull com.liulishuo.okdownload.DownloadTask task) {

            }

            @Override
            public void retry(@NonNull com.liulishuo.okdownload.DownloadTask task, @NonNull ResumeFailedCause cause) {

            }
        });
    }
}
