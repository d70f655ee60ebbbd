/*
 * Checks the server for a newer version, chooses whether and how to show the update dialog,
 * downloads the package and starts its installer. checkUpdate posts the request and starts a
 * 5-second timer; the response callbacks set checkFinish, which the timer reads. downloadAPK uses
 * okdownload first and falls back to downloadAPKOld, which streams over HttpURLConnection on a
 * single worker thread. installApK hands the file to the system installer only when its signers
 * match the running app, and unSubscribe stops both download paths.
 */
package com.app.jianguyu.jiangxidangjian.ui.home.presenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.bean.home.CheckNewVersionBean;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.home.contact.CheckUpdateContact;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.base.Component;
import com.evverio.component.utils.NetworkUtil;
import com.evverio.component.utils.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CheckUpdatePresenter  extends CheckUpdateContact.Presenter {
    /**
     * Either callback sets this to true, and each checkUpdate sets it back to false. The 5-second timer reports
     * failure only while it is still false.
     */
    private boolean checkFinish;
    /**
     * The okdownload task currently running. unSubscribe cancels it.
     */
    private DownloadTask task;
    private static final int BUFFER_SIZE = 10 * 1024;
    /**
     * Set on the worker thread each time downloadAPKOld runs.
     */
    private HttpURLConnection urlConnection;
    /**
     * Created on first use in downloadAPKOld, so fallback downloads run one at a time. unSubscribe
     * shuts it down.
     */
    private ExecutorService executorService;

    @Override
    public void checkUpdate() {
        // With no network, nothing happens at all: no request is sent, no timer starts and no view
        // callback fires.
        if (NetworkUtil.isNetworkAvailable(getContext())){
            checkFinish = false;
            // The installed version code and name are sent so the server can compare them. type
            // and product are fixed numeric values.
            int versionCode= AppUtils.getPackageInfo2(context).versionCode;
            Map<String,Object> params=new HashMap<>();
            params.put("androidCode",versionCode);
            params.put("androidName",AppUtils.getPackageInfo2(context).versionName);
            params.put("type",153401);
            params.put("product", 153601);
            // The user's unit id comes from the shared storage key "bp_user_unit".
            String unitId = SharedStorage.getInstance().getString("bp_user_unit");
            params.put("unitId",unitId);
            // The response reaches onSuccess or onFail. Both set checkFinish, which silences the
            // timeout below.
            subscribeOn(HttpRetrofit.getInstance().getMainService(HttpInterface.class).checkNewVersion(createBody(params)), new HttpSubscriber2<CheckNewVersionBean>(){

                @Override
                public void onSuccess(CheckNewVersionBean model) {
                    handleResult(model);
                }

                @Override
                public void onFail(String msg) {
                    checkFinish = true;
                    if (findView(CheckUpdateContact.UpdateView.class)!=null){
                        findView(CheckUpdateContact.UpdateView.class).onCheckFailed(msg);
                    }
                }

                public void handleResult(CheckNewVersionBean result){
                    // The server sends these flags as ints. Only 1 means true; any other value
                    // means false.
                    boolean haveNew = result.isHaveNew()==1?true:false;
                    boolean isHaveToUp = result.isHaveToUp()==1?true:false;
                    checkFinish = true;
                    if (haveNew) {
                        // A forced update shows the dialog at once and skips both reminder rules.
                        if (isHaveToUp){//强更
                            if (findView(CheckUpdateContact.UpdateView.class)!=null) {
                                findView(CheckUpdateContact.UpdateView.class).showUpdateDialog(haveNew, isHaveToUp, result);
                            }
                            return;
                        }
                        // Whole days are counted by integer division. For example, with createAt
                        // 7.5 days ago and remindDays 7, 7 >= 7 holds and the dialog opens with
                        // both flags false. At 6.9 days the count is 6, so the code goes on to the
                        // remindTimes rule.
                        if(result.getRemindDays()>0 && !TextUtils.isEmpty(result.getCreateAt())){
                            long createAtTime = AppUtils.parseToMillis(result.getCreateAt(),"yyyy-MM-dd HH:mm:ss");
                            long now = System.currentTimeMillis();
                            if ((now - createAtTime) / (24 * 60 * 60 * 1000) >= result.getRemindDays()){
                                if (findView(CheckUpdateContact.UpdateView.class)!=null) {
                                    findView(CheckUpdateContact.UpdateView.class).showUpdateDialog(false, false, result);
                                }
                                return;
                            }
                        }
                        if(result.getRemindTimes()>0){
                            // The day mark uses the default locale's yyyy-MM-dd date, so the
                            // counter restarts when the local date changes.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String currentDay = format.format(new Date());
                            String oldDay = SharedStorage.getInstance().getString("remindDayMark");
                            // On the same day, this showing is counted first. With 2 stored, it
                            // becomes 3 and is passed over here when the limit is below 3. On a
                            // new day, the count restarts at 1 and the code falls through to the
                            // dialog below.
                            if(currentDay.equals(oldDay)){
                                int remindTimes = SharedStorage.getInstance().getInt("remindTimes")+1;
                                SharedStorage.getInstance().put("remindTimes",remindTimes);
                                // Once over the limit, the dialog still opens, but with both flags
                                // false, the same as the remindDays branch.
                                if (remindTimes > result.getRemindTimes()){
                                    if (findView(CheckUpdateContact.UpdateView.class)!=null) {
                                        findView(CheckUpdateContact.UpdateView.class).showUpdateDialog(false, false, result);
                                    }
                                    return;
                                }
                            }else {
                                //今天第一次提醒
                                SharedStorage.getInstance().put("remindTimes",1);
                                SharedStorage.getInstance().put("remindDayMark",currentDay);
                            }
                        }
                    }

                    // This is reached with no new version, or with an optional update that neither
                    // reminder rule claimed. Here the real flags are passed.
                    if (findView(CheckUpdateContact.UpdateView.class)!=null) {
                        findView(CheckUpdateContact.UpdateView.class).showUpdateDialog(haveNew, isHaveToUp, result);
                    }
                }
            });
            //超过5秒检查更新还没有结果，则认为超时，提示用户
            addSubscription(Observable.timer(5000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // This runs on the main thread 5000 ms after the request. If neither
                        // callback has set checkFinish by then, the view receives a failure
                        // message.
                        if (this.checkFinish != true){
                            if (findView(CheckUpdateContact.UpdateView.class)!=null) {
                                findView(CheckUpdateContact.UpdateView.class).onCheckFailed("检查更新失败");
                            }
                        }
                    }));
        }
    }

    @Override
    public void downloadAPK(String url) {
        try {
            // An empty URL returns here without trying the fallback.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The file name is everything after the last slash: "a/b/app.apk" gives "app.apk".
            String file_name = url.substring(url.lastIndexOf("/") + 1);
            // The folder is the external storage root plus the name from AppUtils.getDeskName.
            // downloadAPKOld builds the same path.
            String file_path = Environment.getExternalStorageDirectory() + "/" + AppUtils.getDeskName(context) + "/";
            File file = new File(file_path + file_name);
            file.deleteOnExit();
            // Progress callbacks come at most every 30 ms. setPassIfAlreadyCompleted(false) makes
            // a complete file download again.
            task = new DownloadTask.Builder(url, new File(file_path)).setFilename(file_name).setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false).build();

            DownloadTask.enqueue(new DownloadTask[]{task}, new DownloadListener1() {

                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {

                }

                @Override
                public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                    // For example, 2,500,000 of 10,000,000 bytes gives 25.
                    int progress = (int) (currentOffset * 100l / totalLength);
                    // Once the presenter is unsubscribed, view callbacks are skipped.
                    if (!isUnSubscribe()&&findView(CheckUpdateContact.DownloadView.class) != null)
                        findView(CheckUpdateContact.DownloadView.class).onDownloadProgress(progress);
                }

                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                    // Only COMPLETED reports the file. Every other end cause shows a retry toast
                    // and restarts the download through downloadAPKOld, unless the presenter is
                    // unsubscribed.
                    if (cause == EndCause.COMPLETED) {
                        if (!isUnSubscribe()&&findView(CheckUpdateContact.DownloadView.class) != null)
                            findView(CheckUpdateContact.DownloadView.class).onDownloadComplete(task.getFile());
                    }
                    else {
                        if (!isUnSubscribe()) {
                            ToastUtils.showCenteredToast(Component.getContext(), "下载安装包失败,正在重试中...");
                            downloadAPKOld(url);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (!isUnSubscribe())
                ToastUtils.showCenteredToast(Component.getContext(), "下载安装包失败,正在重试中...");
            // An exception while building or enqueueing also falls back. Here only the toast
            // depends on isUnSubscribe; the fallback runs either way.
            downloadAPKOld(url);
        }
    }

    public void downloadAPKOld(String url) {
        // The executor is created lazily and reused by later fallback calls until unSubscribe
        // shuts it down.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();}
        // Everything below runs on the worker thread, so the progress callbacks in the loop are
        // called off the UI thread. Only completion and failure are posted to it.
        executorService.execute(() -> {
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            File file = null;
            try {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // The connect and read timeouts are 10 s each. A timeout surfaces as an
                // IOException and ends in onDownloadFailed.
                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(10 * 1000);
                urlConnection.setReadTimeout(10 * 1000);
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                // 连接
                urlConnection.connect();
                // This is -1 when the server sends no length; progress then stays at 0.
                long bytetotal = urlConnection.getContentLength();
                long bytesum = 0;
                int byteread = 0;
                int lastProgress = 0;
                bis = new BufferedInputStream(urlConnection.getInputStream());

                String file_name = url.substring(url.lastIndexOf("/") + 1);
                String file_path = Environment.getExternalStorageDirectory() + "/" + AppUtils.getDeskName(context) + "/";

                file = new File(file_path, file_name);
                // A missing file gets its parent folders and an empty file. For an existing file,
                // opening the FileOutputStream below truncates it.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    file.deleteOnExit();
                }

                bos = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buf = new byte[BUFFER_SIZE];
                while ((byteread = bis.read(buf)) != -1) {
                    bytesum += byteread;
                    bos.write(buf, 0, byteread);
                    // For example, 5,120,000 of 10,240,000 bytes gives 50. Without a known length,
                    // the value stays 0.
                    int progress = bytetotal > 0 ? (int) (bytesum * 100L / bytetotal) : 0;
                    // The view is called only when the percentage changes, so it gets at most
                    // about a hundred updates.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        if (findView(CheckUpdateContact.DownloadView.class) != null)
                            findView(CheckUpdateContact.DownloadView.class).onDownloadProgress(progress);
                    }
                    // With a correct length, 100 is reached on the last chunk, so the loop stops
                    // there.
                    if (progress == 100) {//最后一次进度
                        break;
                    }
                }
                // 读取结束或进度达到100时通知下载完成
                File finalFile = file;
                // Completion is posted to the UI thread. There, findView is checked for null.
                if (context != null && !isUnSubscribe())
                    context.runOnUiThread(() -> {
                        // Completion is posted even when the loop ended at end-of-stream without
                        // reaching 100 percent.
                        if (findView(CheckUpdateContact.DownloadView.class) != null)
                            findView(CheckUpdateContact.DownloadView.class).onDownloadComplete(finalFile);
                    });
            } catch (IOException e) {
                // Only IOException is caught here. Connection, read and file errors all end in
                // onDownloadFailed on the UI thread.
                e.printStackTrace();
                if (context != null&&!isUnSubscribe()) {
                    context.runOnUiThread(() -> {
                        if (findView(CheckUpdateContact.DownloadView.class) != null)
                            findView(CheckUpdateContact.DownloadView.class).onDownloadFailed("下载安装包失败");
                    });
                }
            } finally {
                // Both streams are closed, whether the download finished or failed, and close
                // errors are ignored.
                try {
                    if (bos != null)
                        bos.close();
                    if (bis != null)
                        bis.close();
                } catch (IOException ignored) {
                }
            }
        });
    }

    @Override
    public void installApK(File file) {
        // "downloadedVersion" is reset to 0 before any check, even when the install goes no
        // further.
        SharedStorage.getInstance().put("downloadedVersion", 0);
        // A missing file or a signer mismatch returns silently, and no view is told.
        if (!file.exists()) return;
        if (!hasSameSignerAsApp(file)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From Android N, the file has to be shared through the FileProvider with authority
        // packageName + ".FileProvider" and a read grant. Older versions take a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, BaseApplication.getInstance().getPackageName() + ".FileProvider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(new File(file.getPath())), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Reads the archive's signatures and the installed app's, and compares them as sets, so their
     * order does not matter. Returns false when the archive cannot be parsed, has another package
     * name or has no signatures, when the installed app has none, or on any exception.
     */
    private boolean hasSameSignerAsApp(File file) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            // The package name must match before any signature is compared.
            if (archive == null || !packageName.equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // For example, an archive whose one signature equals the installed app's one signature
            // returns true. An extra or different signature on either side returns false.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Both download paths are stopped before the base teardown: the okdownload task is cancelled
     * and the worker thread is interrupted through shutdownNow.
     */
    @Override
    public void unSubscribe() {
        if (task != null) {
            task.cancel();
        }
        if (executorService != null) {
            executorService.shutdownNow();
        }
        super.unSubscribe();
    }
}
