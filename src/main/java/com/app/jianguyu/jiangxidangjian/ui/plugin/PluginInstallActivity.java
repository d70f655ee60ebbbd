/*
 * Shows one plugin by name and drives its install or launch. It looks the plugin up in
 * PluginManager and fills in the title, description, version and install state. In detail mode it
 * offers buttons to install, uninstall or open the plugin; otherwise it starts the download,
 * update or launch at once. While a download runs it listens to PluginManager for progress and
 * size text. On a status callback for its own plugin it either launches the plugin and closes, or
 * shows a failure toast. Leaving the screen cancels every pending download and unregisters the
 * listener.
 */
package com.app.jianguyu.jiangxidangjian.ui.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.plugin.install.PluginInstallListener;
import com.app.jianguyu.jiangxidangjian.ui.plugin.install.PluginItem;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;

import java.util.Locale;

@Route(path = "/base/pluginInstall")
public class PluginInstallActivity extends BaseActivity implements PluginInstallListener {


    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_title2)
    TextView tvTitle;
    @BindView(R.id.loading_lottie)
    LottieAnimationView loadingLottie;
    @BindView(R.id.tv_install)
    TextView tvInstall;
    @BindView(R.id.tv_form)
    TextView tvForm;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_bottom)
    RoundTextView tvBottom;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tv_open)
    RoundTextView tvOpen;

    @Autowired
    boolean isShowDetail;

    @Autowired
    String pluginName;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must run before the lookup, since pluginName stays null until the intent
        // extras are copied in; an unknown name leaves the screen showing only its layout.
        ARouter.getInstance().inject(this);
        PluginItem item = PluginManager.getInstance().getPlugin(pluginName);
        if(item!=null){
            tvTitle.setText(item.getPluginInfo().displayName);
            tvForm.setText(item.getPluginInfo().desc);
            tvVersion.setText(String.format("版本%s",item.getPluginInfo().versionName));
            tvInstall.setText(item.isInstalled()?"已安装":"未安装");
            tvSize.setText("计算中..");
            PluginInfo pluginInfo;
            if(item.isInstalled()){
                // Installed plugin in detail mode: the loading animation is hidden and the
                // uninstall and open buttons are shown. Uninstalling closes the screen at once.
                if(isShowDetail){
                    loadingLottie.setVisibility(View.GONE);
                    tvBottom.setVisibility(View.VISIBLE);
                    tvOpen.setVisibility(View.VISIBLE);
                    tvBottom.setText("卸载");
                    tvBottom.setOnClickListener(view -> {
                        RePlugin.uninstall(pluginName);
                        finish();
                    });
                    tvOpen.setOnClickListener(view -> {
                        Activity activity = getActivity();
                        item.launch(activity);
                    });
                }else {
                    // Without detail mode an installed plugin is opened directly. Its icon is read
                    // from the installed APK. If no update is pending, the success callback is
                    // called by hand, which prepares, launches and finishes; otherwise an update
                    // download starts.
                    pluginInfo = RePlugin.getPluginInfo(pluginName);
                    item.getPluginInfo().icon = PluginManager.loadApkIcon(this, pluginInfo.getApkFile().getPath());
                    if(item.getPluginInfo().icon !=null){
                        imgIcon.setImageDrawable(item.getPluginInfo().icon);
                    }
                    if(!item.hasUpdate()){
                        notifyPluginInstallStatus(item, true);
                    }else {
                        installPlugin(true);
                    }
                }
            }else {
                // Not installed: detail mode waits for the install button, otherwise the download
                // begins immediately.
                if(isShowDetail){
                    tvBottom.setVisibility(View.VISIBLE);
                    tvBottom.setText("安装");
                    tvBottom.setOnClickListener(view -> installPlugin(false));
                }else {
                    installPlugin(false);
                }
            }
        }
    }

    /**
     * Set by the first callback that carries a positive total, so the size label is written once
     * per screen.
     */
    private boolean setSize;

    /**
     * Starts a download through PluginManager.initPlugin, or joins one already running, then
     * registers for its callbacks; the update flag only changes which labels are shown.
     */
    private void installPlugin(boolean isUpdate){
        loadingLottie.playAnimation();
        this.update = isUpdate;
        tvInstall.setText(isUpdate?"更新插件中":"下载插件中");
        PluginManager.getInstance().initPlugin(pluginName);
        PluginManager.getInstance().addListener(this);
    }

    /**
     * True when the current run is an update; the progress callback reads it to pick the
     * installing label.
     */
    private boolean update;

    @Override
    public void notifyPluginInstallChanged(PluginItem plugin, int progress, boolean isInstalling, long total) {
        // The concatenation binds only to the download label, so downloads show a percentage
        // (progress 42 gives 下载中42%), while the two installing labels have no placeholder and
        // ignore progress.
        tvInstall.setText(String.format(Locale.getDefault(),isInstalling?update?"更新中":"安装中":"下载中"+"%d%%", progress));
        if(isInstalling) {
            if (plugin.getPluginInfo().icon != null) {
                imgIcon.setImageDrawable(plugin.getPluginInfo().icon);
            }
        }
        // PluginManager sends -1 as the total during the install phase, so only download callbacks
        // with a known size can fill the size label.
        if(total > 0 && !setSize){
            setSize = true;
            tvSize.setText(FileUtils.formatFileSize(total));
        }
    }

    @Override
    public void notifyPluginInstallStatus(PluginItem plugin, boolean isSuc) {
        // PluginManager broadcasts to every listener, so events for other plugins are ignored. The
        // listener is removed before launching so that no further events reach a closing screen.
        if(pluginName.equals(plugin.getPackageName())){
            PluginManager.getInstance().removeListener(this);
            if(isSuc){
                plugin.prepare(this);
                plugin.launch(this);
                oldFinish();
            }else {
                ToastUtils.showToast(this, "加载插件失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingLottie!=null){
            loadingLottie.cancelAnimation();
        }
        // This goes through the shared manager, so it stops every plugin's download and clears all
        // pending flags, not only this screen's plugin.
        PluginManager.getInstance().cancelAll();
        PluginManager.getInstance().removeListener(this);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_plugin_install;
    }
}
