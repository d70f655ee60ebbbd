/*
 * Process-wide registry and installer for RePlugin plugins. init wires a PluginPresenter and asks
 * the server for the plugin list. The returned list fills a map keyed by package name, and
 * installed plugins that cannot be uninstalled are prepared. init also watches created activities,
 * so a plugin's start activity gets a back-key hook and a permission dialog until granted.
 * initPlugin downloads missing or outdated plugins. The presenter reports progress, completion,
 * install success and failure to the view methods here, which set each item's pending flag and
 * broadcast to listeners. init must precede anything that uses the presenter.
 */
package com.app.jianguyu.jiangxidangjian.ui.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.home.PluginInfo;
import com.app.jianguyu.jiangxidangjian.ui.plugin.contact.PluginContact;
import com.app.jianguyu.jiangxidangjian.ui.plugin.install.PluginInstallListener;
import com.app.jianguyu.jiangxidangjian.ui.plugin.install.PluginItem;
import com.app.jianguyu.jiangxidangjian.ui.plugin.presenter.PluginPresenter;
import com.evverio.component.base.Component;
import com.evverio.component.lifecycle.ActivityDestroyWatcher;
import com.evverio.component.lifecycle.LifecycleManager;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.orhanobut.logger.Logger;
import com.qihoo360.replugin.RePlugin;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PluginManager implements PluginContact.PluginInstallView {

    /**
     * Keyed by package name, so a server list that repeats a name keeps the last item. It is
     * filled only by the server-list callback in init, and lookups return null until that list
     * arrives.
     */
    private ArrayMap<String,PluginItem> plugins = new ArrayMap<>(1);
    private static transient PluginManager instance;
    private Handler handler = new Handler(Looper.myLooper());

    private PluginPresenter presenter;
    /**
     * Copy-on-write, so a listener can remove itself during a broadcast without breaking the loop,
     * as the install screen does in its status callback.
     */
    private CopyOnWriteArrayList<PluginInstallListener> listeners = new CopyOnWriteArrayList<>();

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the install screen by route. The extra keys must match the names its injector reads,
     * pluginName and isShowDetail.
     */
    public static void startInstall(String pluginName,boolean isShow) {
        ARouter.getInstance().build("/base/pluginInstall")
                .withString("pluginName",pluginName)
                .withBoolean("isShowDetail",isShow)
                .navigation();
    }

    /**
     * Each call builds a new presenter and adds another activity callback to LifecycleManager.
     */
    public void init(Controller2 activity){
        presenter = new PluginPresenter();
        presenter.setProvider(this, activity);
        presenter.setView(this);
        presenter.view(()->{
            loadServerPlugins();
        }, new PluginContact.PluginListView() {
            @Override
            public void showServerPlugins(List<PluginInfo> pluginInfos) {
                if(!ContextUtils.isEmpty(pluginInfos)){
                    for (PluginInfo item:pluginInfos
                         ) {
                        // Special plugins are kept only for one exact package name and are skipped
                        // otherwise; every other plugin becomes a generic item. An empty or null
                        // list leaves the map unchanged.
                        if(item.pluginSpecial){
                            if("com.guotailimin.plugin.dahua".equals(item.packageName)){
                                plugins.put(item.packageName,new com.app.jianguyu.jiangxidangjian.ui.plugin.dahua.DahuaPlugin(item));
                            }
                        }else {
                            plugins.put(item.packageName,new com.app.jianguyu.jiangxidangjian.ui.plugin.install.BasePluginItem<>(item));
                        }
                    }
                }
                // Runs even for an empty list, preparing any qualifying plugin already in the map.
                autoStartPlugins();
            }
        });
        LifecycleManager.getInstance().addActivityCallback(new ActivityDestroyWatcher() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String startName = activity.getClass().getName();
                // Activities whose class name contains the host app's package segment are skipped,
                // so only plugin activities are compared with each item's start activity.
                if (startName.contains("jiangxidangjian")) {
                    return;
                }
                for (PluginItem item:plugins.values()){
                    if(item!=null && startName.equals(item.getPluginInfo().startActivity)){
                        hookWindowCallback(activity);
                        // The dialog appears each time a start activity is created while its item
                        // is not granted. The ok view grants, any other click view revokes, and
                        // both dismiss the dialog.
                        if(startName.equals(item.getPluginInfo().startActivity) && !item.isGranted()){
                            BaseDialog dialog = new BaseDialog.Builder(Component.getContext())
                                    .setActivityContext(activity)
                                    .setFullWidth(true)
                                    .clearPadding()
                                    .setContentLayout(R.layout.dialog_grant_authorization)
                                    .setClickViewIds(R.id.tv_ok, R.id.tv_cancel)
                                    .setOnClickListener2((dialog1, view) -> {
                                        handleGrantResult(item, dialog1, view);
                                    })
                                    .build()
                                    .setText2(R.id.tv_name,item.getPluginInfo().displayName  + "申请获取以下权限：");
                            if(item.getPluginInfo().icon != null){
                                ImageView imgIcon = (ImageView) dialog.getViewHolder().getView( R.id.img_icon);
                                imgIcon.setImageDrawable(item.getPluginInfo().icon);
                            }
                            dialog.show();
                        }
                    }
                }
            }

            private void handleGrantResult(PluginItem item, BaseDialog dialog, View view) {
                if(view.getId() == R.id.tv_ok){
                    item.setGranted(true);
                }else {
                    item.setGranted(false);
                }
                dialog.dismiss();
            }
        });
    }

    private void loadServerPlugins(){
        presenter.getServerPluginInfo();
    }

    /**
     * Wraps the activity's current window callback in a dynamic proxy so the back key finishes the
     * activity directly; every other callback method is forwarded to the original callback.
     */
    public void hookWindowCallback(Activity activity){
        final Window.Callback callback = activity.getWindow().getCallback();
        final Class[]interfaces={Window.Callback.class};
        Window.Callback proxy = (Window.Callback)Proxy.newProxyInstance(activity.getClassLoader(),
                interfaces,  new WindowCallbackHandler(callback){
                    @Override
                    public void onBackPressed() {
                        activity.finish();
                    }
                });
        activity.getWindow().setCallback(proxy);
    }

    private abstract static class WindowCallbackHandler implements InvocationHandler{
        private Window.Callback callback;

        public WindowCallbackHandler(Window.Callback callback) {
            this.callback = callback;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Only the key code is checked, so both key-down and key-up of back call
            // onBackPressed. Returning true marks the event handled, so the original callback
            // never sees it.
            if("dispatchKeyEvent".equals(method.getName()) && ((KeyEvent)args[0]).getKeyCode()==KeyEvent.KEYCODE_BACK){// Back键的处理
                onBackPressed();
                return true;
            }
            return method.invoke(callback,args);
        }

        public abstract void onBackPressed();
    }

    /**
     * Unknown names are ignored. A missing or outdated plugin is downloaded unless its pending
     * flag shows a download already running. An installed, current plugin is only prepared, and no
     * listener event is sent in that case.
     */
    public void initPlugin(String pluginName){
        PluginItem item = plugins.get(pluginName);
        if(item !=null ){
            if(!RePlugin.isPluginInstalled(item.getPackageName()) || item.hasUpdate()){
                if(!item.getPending()){
                    Logger.e("plugin " + item.getPackageName() + " download...");
                    presenter.download(item.getPackageName(),item.getUrl());
                }else {
                    Logger.e("plugin " + item.getPackageName() + " isDownloading...");
                }
            }else {
                item.prepare(presenter.getContext());
                Logger.e("plugin initPlugin...");
            }
        }
    }

    @Override
    public void onDownloadProgress(String packageName,int progress,long total) {
        Logger.e(packageName + "plugin downloadProgress..." + progress);
        PluginItem item = plugins.get(packageName);
        if(item !=null ){
            item.setPending(true);
            notifyInstallChanged(item,progress,false,total);
        }
    }

    @Override
    public void onDownloadComplete(String packageName,String url,File file) {
        Logger.e(packageName + "plugin downloadSuc...");
        PluginItem item = plugins.get(packageName);
        if(item !=null ){
            // The icon is read from the downloaded APK before installing, so listeners can show it
            // during installation. Progress is then fixed at 99 with total -1, which keeps the
            // screen from rewriting its size label.
            item.getPluginInfo().icon = PluginManager.loadApkIcon(Component.getContext(),file.getPath());
            presenter.install(file.getPath(),packageName);
            item.setPending(true);
            notifyInstallChanged(item,99,true,-1L);
        }
    }

    @Override
    public void onDownloadFailed(String packageName, String ver) {
        Logger.d(packageName  + "plugin downloadFail...", new Object[0]);
        PluginItem item = plugins.get(packageName);
        if(item !=null ){
            // Listeners hear the failure before the pending flag is cleared. A listener that
            // retries from inside this callback would still see the item pending, so initPlugin
            // would skip the download.
            notifyInstallStatus(item,false);
            item.setPending(false);
        }
    }

    @Override
    public void onPluginInstalled(String packageName) {
        Logger.e(packageName + "plugin installSuc...");
        PluginItem item = plugins.get(packageName);
        if(item !=null ){
            // The item is prepared before pending is cleared and listeners are notified, so a
            // listener that launches on success gets a prepared item.
            item.prepare(presenter.getContext());
            item.setPending(false);
            notifyInstallStatus(item,true);
        }

    }

    /**
     * Reads the icon from an APK file without installing it: the archive's ApplicationInfo gets
     * its source paths set to the file so that loadIcon can resolve its resources. Returns null
     * when the file cannot be parsed or loading runs out of memory.
     */
    public static Drawable loadApkIcon(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if(info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;

            try {
                return appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                Log.e("ApkIconLoader", e.toString());
            }
        }
        return null;
    }

    /**
     * Synchronized with addListener and removeListener; each listener is called on the caller's
     * thread, in registration order.
     */
    private synchronized void notifyInstallChanged(PluginItem plugin,int progress,boolean isInstalling,long totalSize){
        if(!ContextUtils.isEmpty(listeners)){
            for (PluginInstallListener item:listeners
                 ) {
                item.notifyPluginInstallChanged(plugin,progress,isInstalling,totalSize);
            }
        }
    }

    private synchronized void notifyInstallStatus(PluginItem plugin,boolean isSuc){
        if(!ContextUtils.isEmpty(listeners)){
            for (PluginInstallListener item:listeners
                 ) {
                item.notifyPluginInstallStatus(plugin,isSuc);
            }
        }
    }

    /**
     * True only once the server list has included this name.
     */
    public boolean hasPlugin(String pluginName) {
        return plugins.get(pluginName)!=null;
    }

    public PluginItem getPlugin(String pluginName){
        if(plugins!=null){
            return plugins.get(pluginName);
        }else {
            return null;
        }

    }

    /**
     * Maps an installer's APK path back to an item by file name: the last path segment must equal
     * the package name plus .apk, so .../com.a.b.apk matches package com.a.b. The regex "/."
     * removes a slash and the character after it, which leaves a dotted package name unchanged.
     * Returns null for an empty path or when nothing matches.
     */
    public PluginItem findPluginByApk(String apkPath) {
        if(!TextUtils.isEmpty(apkPath)) {
            String[] fileNames = apkPath.split("/");
            String tempName = fileNames[fileNames.length - 1];
            for (Map.Entry<String, PluginItem> plugin : plugins.entrySet()) {
                PluginItem item = plugin.getValue();
                if (item != null) {
                    String apkName = item.getPackageName().replaceAll("/.", "") + ".apk";
                    if (apkName.equals(tempName)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onPluginInstallFailed(String apkPath) {
        // Install failure reports only a path, so the item is found by file name. An APK whose
        // name differs from its package is not matched, and no listener is told.
        PluginItem item = findPluginByApk(apkPath);
        if(item !=null ){
            Logger.d(item.getPackageName()  + "plugin installFail...", new Object[0]);
            item.setPending(false);
            notifyInstallStatus(item,false);
        }
    }

    /**
     * At start-up only plugins that cannot be uninstalled are prepared, and only if RePlugin
     * already has them installed; the others wait for initPlugin.
     */
    private void autoStartPlugins(){
        for (PluginItem item:plugins.values()){
            if(!item.canUninstall()){
                if(RePlugin.isPluginInstalled(item.getPackageName())){
                    item.prepare(presenter.getContext());
                }
            }
        }
    }

    public synchronized void addListener(PluginInstallListener listener) {
        this.listeners.add(listener);
    }

    public synchronized void removeListener(PluginInstallListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Cancels the presenter's work if init has run, then clears pending on every item so that the
     * next initPlugin starts a fresh download.
     */
    public void cancelAll(){
        if(presenter!=null){
            presenter.cancel();
        }
        for (PluginItem item:plugins.values()){
            item.setPending(false);
        }
    }
}
