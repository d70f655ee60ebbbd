/*
 * Declares the MVP contract for plugin management. An install view is told, per package name,
 * about download progress, completion or failure and about install success or failure. A list view
 * shows the plugin info from the server. An abstract presenter starts downloads, preloads,
 * installs and the server query.
 */
package com.app.jianguyu.jiangxidangjian.ui.plugin.contact;

import com.app.jianguyu.jiangxidangjian.bean.home.PluginInfo;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.io.File;
import java.util.List;

public interface PluginContact {

    interface PluginInstallView extends View2 {

        void onDownloadProgress(String packageName, int percent, long contentLen);

        void onDownloadComplete(String packageName, String url, File file);

        void onDownloadFailed(String packageName, String message);

        void onPluginInstalled(String packageName);

        void onPluginInstallFailed(String packageName);
    }

    interface PluginListView extends View2 {

        void showServerPlugins(List<PluginInfo> pluginInfoList);

    }

    abstract class Presenter extends MultiPresenter {

        public abstract void installPlugin(String packageName,String url);

        public abstract void preload(String packageName);

        public abstract void download(String packageName, String url);

        public abstract void getServerPluginInfo();

    }
}
