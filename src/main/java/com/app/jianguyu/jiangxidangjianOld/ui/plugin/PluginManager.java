/*
 * Keeps the app's registry of plugins keyed by package name and drives each one through server
 * info, download, install and start, reporting progress and results to registered listeners.
 * attach must be called first: it stores the presenter, registers itself as the presenter's view,
 * adds the enabled plugins and asks for server plugin info. The presenter then calls back through
 * the PluginView methods. onServerPluginInfo and onPluginsLoaded both lead to preloadPlugins,
 * which runs initPlugin on every plugin that is not manual-only. Download progress fills the first
 * two thirds of the listener scale, a finished download is reported at 99, and an install result
 * ends the cycle.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.plugin;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.app.jianguyu.jiangxidangjianOld.bean.home.PluginBean;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.base.Plugin;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.contact.PluginContact;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.dahua.PhoneRecordPlugin;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.presenter.PluginPresenter;
import com.evverio.component.utils.ContextUtils;
import com.qihoo360.replugin.RePlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PluginManager implements PluginContact.PluginView {

    /**
     * Created lazily by getInstance; every later call returns the same object.
     */
    private static transient PluginManager instance;
    private PluginPresenter presenter;
    /**
     * Only plugins that reported isEnabled as true at attach time are stored here, so lookups for
     * any other package return null.
     */
    private ArrayMap<String, Plugin> plugins = new ArrayMap<>(1);
    /**
     * Guards listeners together with the instance monitor that the synchronized methods below also
     * take.
     */
    private final Object lock = new Object();
    private List<PluginStateListener> listeners = new ArrayList<>(1);

    /**
     * The second null check inside the class lock stops two threads that both saw null from
     * creating two managers.
     */
    public static PluginManager getInstance(){
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }
        return instance;

    }

    private PluginManager(){
    }

    /**
     * Must run before initPlugin or any callback, because those use presenter for its context and
     * for download and install calls.
     */
    public void attach(PluginPresenter presenter){
        this.presenter = presenter;
        presenter.setView(this);
        registerPlugins(new Plugin[]{
                new PhoneRecordPlugin(),
        });
        // Server info is requested last, so the plugins are already in the map when
        // onServerPluginInfo attaches beans to them.
        presenter.getServerPluginInfo();
    }

    /**
     * A plugin whose isEnabled is false is dropped here, so it is never downloaded, started or
     * reported by hasPlugin.
     */
    private void registerPlugins(Plugin[] plugins){
        for (Plugin plugin: plugins) {
            if (plugin.isEnabled()) {
                this.plugins.put(plugin.getPackageName(), plugin);
            }
        }
    }

    /**
     * Starts a plugin that is installed and up to date; otherwise asks the presenter to download
     * it unless a download is already running. Unknown package names are ignored. needsUpdate
     * compares the server bean's version with the installed one, so it depends on
     * onServerPluginInfo having set a bean.
     */
    public void initPlugin(String packageName){
        Plugin plugin = plugins.get(packageName);
        if (plugin != null) {
            if (RePlugin.isPluginInstalled(plugin.getPackageName()) && !plugin.needsUpdate()) {
                plugin.start(presenter.getContext());
                com.orhanobut.logger.Logger.e("plugin initPlugin...");
            } else {
                // The downloading flag stops repeated preloads from starting a second download of
                // the same plugin.
                if (!plugin.isDownloading()) {
                    com.orhanobut.logger.Logger.e("plugin " + plugin.getPackageName() + " download...");
                    presenter.download(plugin.getPackageName(), plugin.getUrl());
                } else {
                    com.orhanobut.logger.Logger.e("plugin " + plugin.getPackageName() + " isDownloading...");
                }
            }
        }

    }

    /**
     * Marks the plugin as downloading and maps progress onto two thirds of the listener scale. The
     * integer division runs first, so 50 becomes 50 / 3 = 16, then 32, and 100 becomes 66.
     */
    @Override
    public void onDownloadProgress(String packageName, int progress) {
        com.orhanobut.logger.Logger.e(packageName + "plugin downloadProgress..." + progress);
        Plugin plugin = plugins.get(packageName);
        if (plugin != null) {
            plugin.setDownloading(true);
            notifyProgress(plugin, progress / 3 * 2);
        }

    }

    /**
     * Hands the file to the presenter for install and reports 99, so listeners show nearly done
     * until onInstallSuccess or onInstallFail arrives. The downloading flag stays true while the
     * install runs.
     */
    @Override
    public void onDownloadSuccess(String packageName, String url, File file) {
        com.orhanobut.logger.Logger.e(packageName + "plugin downloadSuc...");
        Plugin plugin = plugins.get(packageName);
        if (plugin != null) {
            presenter.install(file.getPath(), packageName);
            plugin.setDownloading(true);
            notifyProgress(plugin, 99);
        }

    }

    /**
     * Reports a failed load and clears the flag, so a later initPlugin can try the download again.
     */
    @Override
    public void onDownloadFail(String packageName, String error) {
        com.orhanobut.logger.Logger.d(packageName+"plugin downloadFail...");
        Plugin plugin = plugins.get(packageName);
        if (plugin != null) {
            notifyInstallState(plugin, false);
            plugin.setDownloading(false);
        }
    }

    /**
     * Starts the plugin right after install, then clears the flag and reports success.
     */
    @Override
    public void onInstallSuccess(String packageName) {
        com.orhanobut.logger.Logger.e(packageName + "plugin installSuc...");
        Plugin plugin = plugins.get(packageName);
        if (plugin != null) {
            plugin.start(presenter.getContext());
            plugin.setDownloading(false);
            notifyInstallState(plugin, true);
        }
    }

    /**
     * Both notify methods take the instance monitor and lock, the same pair that addListener and
     * removeListener hold, so those methods cannot change the list while it is being walked.
     */
    private synchronized void notifyProgress(Plugin plugin, int progress){
        synchronized (lock){
            if (!ContextUtils.isEmpty(listeners)) {
                for (PluginStateListener listener: listeners) {
                    listener.onProgress(plugin, progress);
                }
            }
        }
    }

    private synchronized void notifyInstallState(Plugin plugin, boolean result){
        synchronized (lock){
            if (!ContextUtils.isEmpty(listeners)) {
                for (PluginStateListener listener: listeners) {
                    listener.onLoadResult(plugin, result);
                }
            }
        }
    }

    public boolean hasPlugin(String pkgName){
        return plugins.get(pkgName) != null;
    }

    public Plugin getPlugin(String pkgName) {
        if (plugins != null) {
            return plugins.get(pkgName);
        }
        return null;
    }

    /**
     * Maps an install file path back to its plugin. The text after the last slash is compared with
     * each plugin's package name plus .apk, after removing any pair of slash and following
     * character that the regex /. matches. For a/b/com.guotailimin.plugin.dahua.apk the last part
     * is com.guotailimin.plugin.dahua.apk, which matches the record plugin. Returns null for an
     * empty name or when nothing matches.
     */
    public Plugin findPluginByFileName(String fileName){
        Plugin plugin = null;
        if (!TextUtils.isEmpty(fileName)) {
            String[] strings = fileName.split("/");
            String name = strings[strings.length - 1];
            Set<Map.Entry<String, Plugin>> entrySet = plugins.entrySet();
            for (Map.Entry<String, Plugin> entry : entrySet) {
                Plugin value = entry.getValue();
                if (value != null) {
                    String pluginFileName = value.getPackageName().replaceAll("/.", "")+".apk";
                    if (pluginFileName.equals(name)){
                        plugin = value;
                        break;
                    }
                }
            }
        }
        return plugin;
    }

    /**
     * Install failures arrive with a file name instead of a package name, so the plugin is looked
     * up by file name, and an unmatched name is ignored.
     */
    @Override
    public void onInstallFail(String fileName) {
        Plugin plugin = findPluginByFileName(fileName);
        if (plugin != null) {
            com.orhanobut.logger.Logger.d(plugin.getPackageName()+"plugin installFail...");
            plugin.setDownloading(false);
            notifyInstallState(plugin, false);
        }
    }

    /**
     * Attaches each server bean to the registered plugin whose getName equals the bean's plugin
     * name, and the first match wins. Beans with no match are skipped. Preloading runs whether or
     * not any bean matched, and a plugin without a bean uses the URL it gives when no bean is set.
     */
    @Override
    public void onServerPluginInfo(List<PluginBean> beans) {
        if (!ContextUtils.isEmpty(beans)) {
            for (PluginBean bean: beans) {
                String pluginName = bean.getPluginName();
                Collection<Plugin> pluginCollection = plugins.values();
                for (Plugin plugin: pluginCollection) {
                    if (plugin.getName().equals(pluginName)) {
                        plugin.setBean(bean);
                        break;
                    }
                }
            }
        }
        preloadPlugins();
    }

    @Override
    public void onPluginsLoaded() {
        preloadPlugins();
    }

    /**
     * Plugins with isManualOnly true are left for the user to start; every other plugin is started
     * or downloaded through initPlugin.
     */
    private void preloadPlugins(){
        Collection<Plugin> plugins = this.plugins.values();
        for (Plugin plugin : plugins) {
            if (!plugin.isManualOnly()) {
                initPlugin(plugin.getPackageName());
            }
        }
    }

    /**
     * Listeners receive progress and load results for every plugin, and a listener added twice is
     * called twice.
     */
    public synchronized void addListener(PluginStateListener listener){
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(PluginStateListener listener){
        synchronized (lock) {
            listeners.remove(listener);
        }
    }


}
