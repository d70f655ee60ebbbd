/*
 * Drives RePlugin plugins for the plugin screens: it checks whether a plugin is installed, reads
 * the server plugin list from the "android.plugin" config entry, and downloads a plugin APK with
 * OkDownload into a folder on external storage. Progress, completion and failure go to
 * PluginInstallView, and a finished file is passed straight to RePlugin.install. Install outcomes
 * reach the view only through PluginEvent in onPluginEvent. The last started download is kept in
 * task so that cancel and unSubscribe can stop it.
 */
package com.app.jianguyu.jiangxidangjian.ui.plugin.presenter;

import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.event.PluginEvent;
import com.app.jianguyu.jiangxidangjian.bean.home.PluginInfo;
import com.app.jianguyu.jiangxidangjian.common.config.ConfigPresenter;
import com.app.jianguyu.jiangxidangjian.ui.plugin.contact.PluginContact;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.RxTimer;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.qihoo360.replugin.RePlugin;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PluginPresenter extends PluginContact.Presenter {

    @Override
    public void installPlugin(String name, String url) {
        // A plugin that is already installed is not downloaded again; the view is told at once, as
        // if the install had just finished.
        if (!RePlugin.isPluginInstalled(name)) {
            download(name, url);
        } else {
            findView(PluginContact.PluginInstallView.class).onPluginInstalled(name);
        }
    }

    @Override
    public void preload(String path) {
        // Only installed plugins are preloaded; an unknown path is ignored silently.
        if (RePlugin.isPluginInstalled(path)) RePlugin.preload(path);
    }

    /**
     * Config source read by getServerPluginInfo; it must be set before that method runs.
     */
    @Presenter
    ConfigPresenter presenter;

    @Override
    public void getServerPluginInfo() {
        // The TypeToken subclass keeps the full generic type ArrayList<PluginInfo>, which a class
        // literal cannot express, so the config value can be built as a typed list.
        Type type = new TypeToken<ArrayList<PluginInfo>>() {
        }.getType();
        presenter.<ArrayList<PluginInfo>>getConfigObject("android.plugin", type, (k, t) -> {
            // A null or empty list leaves the view unchanged rather than clearing it.
            if (!ContextUtils.isEmpty(t)) {
                findView(PluginContact.PluginListView.class).showServerPlugins(t);
            }
        });
    }

    /**
     * Holds only the most recent download; a second download call replaces it, so cancel then
     * stops only the newer task.
     */
    DownloadTask task;

    @Override
    public void download(String pluginName, String downUrl) {
        // Target folder is the external storage root plus a folder named by AppUtils.getDeskName.
        String path = Environment.getExternalStorageDirectory() + "/" + AppUtils.getDeskName(context) + "/";
        String plugin = pluginName.replaceAll("/.", "") + ".apk";
        File file = new File(path, plugin);
        // Removes any earlier copy so the download starts fresh; together with
        // setPassIfAlreadyCompleted(false), a file from an earlier run is never reused.
        file.delete();

        task = new DownloadTask.Builder(downUrl, new File(path))
                .setFilename(plugin)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();
        task.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                // A total of -1 tells the view the size is not yet known.
                findView(PluginContact.PluginInstallView.class).onDownloadProgress(pluginName, 0, -1L);
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                if (view != null) {
                    // Multiplying by 100L before dividing keeps the percent from rounding to zero,
                    // e.g. 512 of 2048 bytes gives 51200 / 2048 = 25; an unknown or zero total
                    // reports 0.
                    int v = totalLength > 0 ? (int) (currentOffset * 100L / totalLength) : 0;
                    findView(PluginContact.PluginInstallView.class).onDownloadProgress(pluginName, v, totalLength);
                }

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause endCause, @Nullable Exception e,
                    @NonNull Listener1Assist.Listener1Model model) {
                // Callbacks can arrive after the view has been detached, so nothing is reported
                // then.
                if (view == null) {
                    return;
                }
                if (endCause == EndCause.COMPLETED) {
                    findView(PluginContact.PluginInstallView.class).onDownloadComplete(pluginName, task.getUrl(), task.getFile());
                    PluginPresenter.this.install(task.getFile().getPath());
                } else if (endCause != EndCause.CANCELED) {
                    findView(PluginContact.PluginInstallView.class).onDownloadFailed(pluginName, "下载插件失败");
                }
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause resumeFailedCause) {

            }
        });
    }

    /**
     * The value RePlugin.install returns is discarded here; success or failure reaches the view
     * only as a PluginEvent.
     */
    public void install(String path) {
        RxTimer.timer(0, provider, t -> RePlugin.install(path));
    }

    /**
     * Same as install(path), but an installed plugin is reported to the view at once and not
     * reinstalled.
     */
    public void install(String path, String name) {

        if (!RePlugin.isPluginInstalled(name)) {
            RxTimer.timer(0, provider, t -> RePlugin.install(path));

        } else {
            findView(PluginContact.PluginInstallView.class).onPluginInstalled(name);
        }

    }


    @Override
    protected boolean useEventBus() {
        // onPluginEvent receives events only while this presenter is registered with EventBus, and
        // this flag asks for that registration.
        return true;
    }

    /**
     * MAIN delivery makes the view callbacks run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPluginEvent(PluginEvent event) {
        if (view != null) {
            if (event.installed) {
                findView(PluginContact.PluginInstallView.class).onPluginInstalled(event.name);
            } else {
                findView(PluginContact.PluginInstallView.class).onPluginInstallFailed(event.name);
            }
        }
    }


    @Override
    public void unSubscribe() {
        // Cancels before the base teardown so that a running download stops with the presenter.
        cancel();
        super.unSubscribe();
    }

    public void cancel() {
        if (task != null) {
            task.cancel();
        }
    }
}
