/*
 * Holds the state that concrete plugins share: the server bean and a downloading flag. From these
 * it derives the download URL and whether an update is needed.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.plugin.base;

import android.os.IInterface;

import com.app.jianguyu.jiangxidangjianOld.bean.home.PluginBean;
import com.qihoo360.replugin.RePlugin;

public abstract class BasePlugin<T extends IInterface> implements Plugin<T>{

    private PluginBean bean;
    private boolean downloading;

    @Override
    public boolean isDownloading(){
        return downloading;
    }

    @Override
    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    /**
     * Returns -1 when no bean has been set.
     */
    private int getBeanVersion(){
        if (bean != null) {
            return bean.getVersion();
        }
        return -1;
    }

    /**
     * Empty when no bean is set; subclasses can supply their own fallback.
     */
    @Override
    public String getUrl(){
        if (bean != null) {
            return bean.getUrl();
        }
        return "";
    }

    /**
     * True only when the server reports a higher version than the one RePlugin has for this
     * package; equal versions need no update.
     */
    @Override
    public boolean needsUpdate(){
        int version = RePlugin.getPluginVersion(getPackageName());
        return getBeanVersion() > version;
    }

    @Override
    public void setBean(PluginBean bean) {
        this.bean = bean;
    }

}
