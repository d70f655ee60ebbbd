/*
 * Contract that PluginManager uses to register, download, start and open a plugin. Each plugin is
 * identified by its package name and matched to server info by getName.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.plugin.base;

import android.content.Context;
import android.os.IInterface;

import com.app.jianguyu.jiangxidangjianOld.bean.home.PluginBean;

public interface Plugin<T extends IInterface> {

    String getPackageName();

    String getName();

    boolean isEnabled();

    boolean isManualOnly();

    String getUrl();

    void setDownloading(boolean downloading);

    boolean isDownloading();

    void start(Context context);

    void setBean(PluginBean bean);

    boolean needsUpdate();

    void openActivity(Context context);

}
