/*
 * Downloads plugin packages, installs them through RePlugin and reports each stage back to the
 * view. installPlugin is the entry point: a plugin that is already installed is reported at once,
 * otherwise download fetches the package and, when it completes, install hands the file to
 * RePlugin. install never calls the view itself; install results reach the view only through
 * onPluginEvent, which is why this presenter registers for the event bus. The download task is
 * kept in a field so that unSubscribe can cancel it when the presenter is torn down.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.plugin.presenter;

import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjianOld.event.PluginInstallEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.home.PluginBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.contact.PluginContact;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.evverio.component.utils.RxTimer;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.qihoo360.replugin.RePlugin;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class PluginPresenter extends PluginContact.Presenter {

    /**
     * Only the most recent download is held here, so unSubscribe cancels that one task.
     */
    DownloadTask task;

    @Override
    protected boolean useEventBus() {
        // Enables delivery of PluginInstallEvent to onPluginEvent, the only route by which install
        // results reach the view.
        return true;
    }

    @Override
    public void installPlugin(String pluginName, String downloadUrl) {
        // A missing plugin goes through download, which installs it once the file is complete; an
        // installed one skips straight to the success callback.
        if (!RePlugin.isPluginInstalled(pluginName)) {
            download(pluginName, downloadUrl);
        } else
            view.onInstallSuccess(pluginName);
    }

    @Override
    public void preload(String pluginName) {
        // Preloading is only attempted for plugins that are already installed; otherwise the call
        // does nothing.
        if (RePlugin.isPluginInstalled(pluginName)) {
            RePlugin.preload(pluginName);
        }
    }

    @Override
    public void getServerPluginInfo() {
        // A successful response passes the server's plugin list to the view.
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().listPluginVersion(), new HttpSubscriber<List<PluginBean>>(context, "list") {
            @Override
            public void onSuccess(List<PluginBean> o) {
                showPlugins((List<PluginBean>) o);
            }

            @Override
            public void onFail(Throwable t) {
                // A failed request still ends the view's loading state, but no plugin list is
                // delivered.
                view.onPluginsLoaded();
            }

            void showPlugins(List<PluginBean> pluginInfos) {
                view.onServerPluginInfo(pluginInfos);
            }
        });
    }

    @Override
    public void download(String pluginName, String downloadUrl) {
        // Packages are stored in an app-named folder at the root of external storage.
        String path = Environment.getExternalStorageDirectory() + "/" + StringUtils2.getAppFolderName(context) + "/";
        // The regex "/." removes every slash together with the character after it, so "a/bc"
        // becomes "ac.apk".
        String fileName = pluginName.replaceAll("/.", "") + ".apk";
        // Any earlier copy is deleted, and together with setPassIfAlreadyCompleted(false) this
        // means every call fetches the file again.
        new File(path, fileName).delete();

        // Progress callbacks are throttled to at most one every 30 ms.
        task = new DownloadTask
                .Builder(downloadUrl, new File(path))
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();
        task.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model info) {
                view.onDownloadProgress(pluginName, 0);
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                // The percentage is offset*100/total, so 512 of 2048 bytes reports 25; an unknown
                // or zero total reports 0 instead of dividing by zero.
                if (view != null)
                    view.onDownloadProgress(pluginName,
                            totalLength > 0 ? (int) (currentOffset * 100 / totalLength) : 0);
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task,
                                @NonNull EndCause cause, @Nullable Exception realCause,
                                @NonNull Listener1Assist.Listener1Model info) {
                if (view != null) {
                    // Only a completed download goes on to install. A cancel, such as the one from
                    // unSubscribe, ends silently, and every other cause is reported to the view as
                    // a failure.
                    if (cause == EndCause.COMPLETED) {
                        view.onDownloadSuccess(pluginName,
                               task.getUrl() , task.getFile());
                        install(task.getFile().getPath());
                    } else if (cause != EndCause.CANCELED) {
                        view.onDownloadFail(pluginName, "下载插件失败");
                    }
                }
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }
        });
    }

    public void install(String filePath) {
        // The install is scheduled through RxTimer.delayOnMain with zero delay and the presenter's
        // provider, rather than being run directly inside the download callback.
        RxTimer.delayOnMain(0, provider, new Action1() {
            @Override
            public void call(Object o) {
                doInstall((Long) o);
            }

            private void doInstall(Long aLong) {
                RePlugin.install(filePath);
            }
        });
    }

    public void install(String filePath, String pluginName) {
        // Same as install(filePath), except that an already installed plugin is reported as a
        // success and is not installed again.
        if (!RePlugin.isPluginInstalled(pluginName)) {
            RxTimer.delayOnMain(0, provider, new Action1() {
                @Override
                public void call(Object o) {
                    doInstall((Long) o);
                }

                private void doInstall(Long aLong) {
                    RePlugin.install(filePath);
                }
            });
        } else
            view.onInstallSuccess(pluginName);
    }

    /**
     * Delivered on the main thread. The view is checked for null because the event can arrive
     * after the view has been detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPluginEvent(PluginInstallEvent event) {
        if (view != null)
            if (event.success)
                view.onInstallSuccess(event.pluginName);
            else
                view.onInstallFail(event.pluginName);
    }

    @Override
    public void unSubscribe() {
        // The running download is cancelled before the base class drops its subscriptions; the
        // cancel leads to taskEnd with CANCELED, which reports nothing.
        if (task!=null)
        task.cancel();
        super.unSubscribe();
    }
}
