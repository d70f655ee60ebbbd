/*
 * Settings screen offering logout, exiting the app, password change, a version check with an
 * in-app APK download, about, privacy policy and a cache entry. initView opens the
 * "jiangxidangjian" preferences and registers a ProgressBroadcastReceiver for the
 * DownloadApkService action. It hands that receiver progressHandler, which moves the progress bar
 * and closes the download dialog. A version check posts JSON to checkNewVersion; if the server
 * reports a newer version and the user confirms, a progress dialog opens and DownloadApkService is
 * started with the returned URL. The "downloadHide" preference ties these together: the hide
 * button sets it, and the handler and onDestroy clear it.
 */
package com.app.jianguyu.jiangxidangjian.ui.user;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.cc.core.component.CCResult;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.home.CheckNewVersionBean;
import com.app.jianguyu.jiangxidangjian.broadcast.ProgressBroadcastReceiver;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.JPushHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.service.DownloadApkService;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.custom.CenterChoiceDialog;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.billy.cc.core.component.CC;
import com.google.gson.Gson;
import com.evverio.component.base.AppManager;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SettingActivity extends BaseActivity{
    @BindView(R.id.rtv_logout)
    TextView tv_setting_exit;
    @BindView(R.id.tv_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_modify_pwd)
    TextView modifyPassword;
    @BindView(R.id.tv_check_version)
    TextView checkVersion;
    @BindView(R.id.tv_about)
    TextView aboutUs;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private CenterChoiceDialog exitDialog;
    private TextDialogLoading loadingDialog;
    private String newVersionName;//升级获取到的新版本的版本号
    private String downloadUrl;//下载新版本的网址
    private ProgressBroadcastReceiver progressReceiver;
    private IntentFilter receiverFilter;
    /**
     * 下到的进度，根据Service中广播发送过来的信息来维护
     */
    private int downloadProgress;
    /**
     * Created only by onUpdateConfirm, so it stays null until a download is confirmed; this is why
     * the handler null-checks it.
     */
    private Dialog downloadDialog;
    /**
     * 更新下载提示框的进度条
     */
    private ProgressBar progressBar;
    /**
     * Opened in initView. The handler, the update callbacks and onDestroy all write "downloadHide"
     * through this one editor, so initView must run before any of them.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Only what == 1 (percent in arg1) and what == 4 (failure) are handled; any other code is
     * ignored.
     */
    public Handler progressHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                //下载进度
                case 1:
                    // Worked cases: arg1 = 60 only moves the bar; arg1 = 100 fills it, then clears
                    // downloadHide and dismisses the dialog, but only if a dialog was created on
                    // this screen.
                    downloadProgress = msg.arg1;
                    if (progressBar!=null){
                        progressBar.setProgress(downloadProgress);
                    }
                    if (downloadProgress == 100){
                        if (downloadDialog != null ){
                            prefsEditor.putBoolean("downloadHide",false);
                            prefsEditor.commit();
                            downloadDialog.dismiss();
                        }
                    }
                    break;
                //下载失败
                case 4:
                    ToastUtils.showLongToastDefault(SettingActivity.this,"下载失败");
                    if (downloadDialog != null){
                        downloadDialog.dismiss();
                    }
                    // Unlike the 100 case, a failure clears the flag whether or not a dialog
                    // exists.
                    prefsEditor.putBoolean("downloadHide",false);
                    prefsEditor.commit();
                    break;
            }
        }
    };

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        prefs = getSharedPreferences("jiangxidangjian",MODE_PRIVATE);
        prefsEditor = prefs.edit();
        tvBarTitle.setText("设置");
        tvConfirm.setVisibility(View.INVISIBLE);
        progressReceiver = new ProgressBroadcastReceiver();
        receiverFilter = new IntentFilter();
        // The receiver only gets broadcasts carrying exactly this action string.
        receiverFilter.addAction("com.app.jianguyu.jiangxidangjian.service.DownloadApkService");
        progressReceiver.setHandler(progressHandler);

        // Paired with unregisterReceiver in onDestroy; the handler must already be set, because
        // messages can arrive as soon as the receiver is registered.
        registerReceiver(progressReceiver,receiverFilter);
        // The three IDs are the dialog items that report clicks to onExitDialogClick.
        exitDialog = new CenterChoiceDialog(this, R.layout.dialog_setting_exit,
                new int[]{R.id.exit_current, R.id.exit_app, R.id.exit});
        exitDialog.setOnCenterItemClickListener((dialog, itemView) -> {
            onExitDialogClick(dialog, itemView);
        });
        loadingDialog = new TextDialogLoading(this);
    }
    /**
     * The logout item hands its result to onLogoutResult on the main thread, while exit-app closes
     * every activity without logging out.
     */
    private void onExitDialogClick(CenterChoiceDialog dialog, View itemView) {
        switch (itemView.getId()) {
            //退出当前
            case R.id.exit_current:
                //注销云信即时通讯
                CC.obtainBuilder("ComponentChat").setActionName("logoutNim").build().call();
                //跳转到登录界面
                CC.obtainBuilder("ComponentUser")
                        .setContext(this)
                        .setActionName("showActivityLogout")
                        .build()
                        .callAsyncCallbackOnMainThread((cc, result) -> {
                            onLogoutResult(cc, result);
                        });
                break;
            //退出应用
            case R.id.exit_app:
                //关闭所有Activity
                AppManager.getInstance().finishAllActivity();
                break;
            //关闭对话框
            case R.id.exit:
                exitDialog.cancel();
                break;
        }
    }
    private void onLogoutResult(CC cc, CCResult result) {
        // Stays false unless the call succeeded, in which case the "result" item is unboxed as the
        // outcome.
        boolean success = false;
        if (result.isSuccess()) {
            success = (Boolean) result.getDataItem("result");
        }
        // Push logout, closing all activities and going to login all happen whatever the outcome;
        // only the toast text depends on it.
        JPushHelper.logout();
        AppManager.getInstance().finishAllActivity();
        ToastUtils.showShortToast(this, success ? "退出登录成功" : "退出登录失败");

        UserSession.getInstance().navigateToLogin(this);
    }

    /**
     * One handler serves seven views and dispatches on the ID; tv_clear_cache only shows a toast.
     */
    @OnClick({R.id.tv_modify_pwd,R.id.tv_check_version,R.id.tv_about,R.id.tv_clear_cache,
            R.id.rtv_logout,R.id.iv_back,R.id.tv_privacy})
    void setSetting(View view){
        switch (view.getId()){
            //返回
            case R.id.iv_back:
                finish();
                break;
             //退出登录
            case R.id.rtv_logout:
                exitDialog.show();
                break;
             //关于我们
            case R.id.tv_about:
                Intent intent = new Intent(this,AboutUsActivity.class);
                startActivity(intent);
                break;
            //检查更新
            case R.id.tv_check_version:
                loadingDialog.show();
                // The installed versionCode is what checkNewVersion2 sends. The loading dialog
                // shown just above is dismissed on both success and failure.
                int versionCode = AppUtils.getPackageInfo2(this).versionCode;
                checkNewVersion2(versionCode);
                break;
            //清理缓存
            case R.id.tv_clear_cache:
                ToastUtils.showCenteredToast(this,"清理缓存成功");
                break;
            //修改密码
            case R.id.tv_modify_pwd:
                //跳转到修改密码界面
                CC call = CC.obtainBuilder("ComponentUser")
                        .setActionName("showActivityResetPassword")
                        .setContext(this).build();
                call.call();
                break;

            case R.id.tv_privacy:
                //跳转到隐私政策界面
                ARouter.getInstance().build("/base/simpleWeb")
                        .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/privacy/")
                        .withString("title", "隐私政策")
                        .navigation();
        }
    }

    /**
     * 检查是否有新版本
     *
     * @param localCode APP当前的VersionCode
     */
    public void checkNewVersion2(final int localCode) {
        // The JSON body holds the local version code and name, two fixed numeric fields and the
        // unit ID from BeiPingSession.
        final String currentVersion = AppUtils.getPackageInfo2(this).versionName;
        Map<String, Object> params = new HashMap<>();
        params.put("androidCode", localCode);
        params.put("androidName", currentVersion);
        params.put("type", 153401);
        params.put("product", 153601);
        params.put("unitId", BeiPingSession.getInstance().getUnitId());

        // The request runs on the io scheduler and the callbacks run on the main thread, which is
        // what allows them to show dialogs and touch views.
        HttpRetrofit.getInstance().getMainService(HttpInterface.class).checkNewVersion(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber2<CheckNewVersionBean>("result") {
            @Override
            public void onSuccess(CheckNewVersionBean result) {
                showVersionResult(result);
            }


            // If versionInfo is null, only the loading dialog closes. Otherwise the version name
            // and URL are stored first, so onUpdateConfirm can read downloadUrl, and any isHaveNew
            // value other than 0 shows the upgrade/cancel dialog.
            public void showVersionResult(CheckNewVersionBean versionInfo) {
                loadingDialog.dismissDelayed();
                if (null != versionInfo) {
                    newVersionName = versionInfo.getAndroidVersionName();
                    downloadUrl = versionInfo.getUrl();
                    if (versionInfo.isHaveNew() == 0) {//不需要更新
                        String message = "当前版本为" + currentVersion + "，已是最新版本";
                        new BPCenterDialog.Builder(getActivity(), 1, message)
                                .setTitle("检查更新")
                                .setLeftText("确定")
                                .build()
                                .show();
                    } else {
                        String message = "最新版本为：" + newVersionName + " 您的版本为：" + currentVersion;

                        new BPCenterDialog.Builder(getActivity(), 0, message)
                                .setTitle("检查更新")
                                .setRightText("立即升级")
                                .setLeftText("取消")
                                .setRightListener(this::onUpdateConfirm)
                                .setLeftListener(this::onUpdateLater)
                                .build()
                                .show();
                    }
                }
            }

            // "downloadHide" is true from a hide tap until the handler sees 100 or a failure, or
            // this screen is destroyed.
            // While it is set, this only closes the dialog and starts no second download.
            private void onUpdateConfirm(BaseDialog dialog, View itemView) {
                // The prompt closes first, even when the flag below stops a new download.
                dialog.dismiss();
                boolean hide = prefs.getBoolean("downloadHide",false);
                if (hide){
                    return;
                }
                Intent intent = new Intent(SettingActivity.this,DownloadApkService.class);
                intent.putExtra("downUrl",downloadUrl);

                // A new progress bar is inflated for each download and stored in the field, so
                // progressHandler updates the bar in the current dialog.
                View view = LayoutInflater.from(SettingActivity.this).inflate(R.layout.download_view,null);
                progressBar = view.findViewById(R.id.progress_bar);
                // The bar's fill is a plain color clipped from the left, so at progress 40 of the
                // default maximum 100 the left 40% is shown.
                ClipDrawable clipDrawable = new ClipDrawable(new ColorDrawable(
                        ContextCompat.getColor(getActivity(), R.color.bp_color_5b8ef2)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
                progressBar.setProgressDrawable(clipDrawable);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("版本升级").setIcon(AppUtils.getLogoResId())
                        .setView(view)
                        .setPositiveButton("隐藏",this::onHideDownload);
                // The dialog is shown before the service starts, so progressBar already exists
                // when the first progress message arrives.
                downloadDialog = builder.show();
                startService(intent);
            }

            private void onHideDownload(DialogInterface dialog, int which) {
                // commit writes synchronously, so the next onUpdateConfirm reads the new value.
                prefsEditor.putBoolean("downloadHide",true);
                prefsEditor.commit();
            }

            // Cancelling only shows a reminder; downloadUrl stays stored.
            private void onUpdateLater(BaseDialog dialog, View itemView) {
                dialog.dismiss();
                ToastUtils.showLongToastDefault(SettingActivity.this, "请您及时更新到最新版本，以免影响新功能的使用");
            }

            @Override
            public void onFail(Throwable e) {
                // Closes the loading dialog on a network or parse failure, just as
                // showVersionResult does on success.
                loadingDialog.dismissDelayed();
                ToastUtils.showLongToastDefault(SettingActivity.this, "检查更新失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered, so this relies on initView
        // having registered it.
        unregisterReceiver(progressReceiver);
        prefsEditor.putBoolean("downloadHide",false);
        prefsEditor.commit();
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_setting;
    }
}
