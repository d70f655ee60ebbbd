/*
 * Pairs the plugin presenter, which fetches server info and downloads and installs plugin files,
 * with the view that receives each result. PluginManager is the view. Download results arrive
 * keyed by package name, but an install failure arrives keyed only by file name.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.plugin.contact;

import com.app.jianguyu.jiangxidangjianOld.bean.home.PluginBean;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.View2;

import java.io.File;
import java.util.List;

public interface PluginContact {

    abstract class Presenter extends BasePresenter<PluginView> {

        public abstract void getServerPluginInfo();

        public abstract void download(String appName, String url);

        public abstract void installPlugin(String pluginName, String filePath);

        public abstract void preload(String packageName);

    }

    interface PluginView extends View2{

        void onServerPluginInfo(List<PluginBean> beans);

        void onPluginsLoaded();

        void onDownloadProgress(String appName, int progress);
        void onDownloadSuccess(String appName, String url, File file);
        void onDownloadFail(String appName, String error);
        void onInstallSuccess(String packageName);
        void onInstallFail(String fileName);
    }

}
