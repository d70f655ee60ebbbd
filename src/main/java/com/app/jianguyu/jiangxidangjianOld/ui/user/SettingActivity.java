/*
 * Settings screen covering password change, version check with self-update download, the push
 * notification toggle, privacy and about pages, and logout or exit. onCreate loads shared
 * preferences and registers a broadcast receiver that passes download progress to messageHandler.
 * It also builds the exit dialog and progress spinner and restores the push switch. A version
 * check asks the server, then shows either an up-to-date dialog or an upgrade dialog. Accepting
 * the upgrade starts DownloadApkService with a progress dialog, and its hidden state is tracked in
 * the "downloadHide" preference. onDestroy unregisters the receiver and resets that flag, and a
 * login event closes the screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.ui.user.AboutUsActivity;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanL;
import com.app.jianguyu.jiangxidangjianOld.bean.home.CheckNewVersionBean;
import com.app.jianguyu.jiangxidangjianOld.broadcast.ProgressBroadcastReceiver;
import com.app.jianguyu.jiangxidangjianOld.common.ActivityStack;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.service.DownloadApkService;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.custom.CloseableDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 关于设置的页面
 */
public class SettingActivity extends BaseCompatActivity {

  @BindView(R.id.modifyPassword)
  TextView modifyPassword;
  @BindView(R.id.checkVersion)
  TextView checkVersion;
  @BindView(R.id.about_us)
  TextView aboutUs;
  @BindView(R.id.tv_setting_exit)
  TextView tv_setting_exit;
  @BindView(R.id.switch_notice_app)
  SwitchButton switch_notice_app;
  /**
   * One editor serves all writes. The download flag is written with commit (synchronous) and the
   * push setting with apply.
   */
  private SharedPreferences.Editor preferencesEditor;
  private SharedPreferences preferences;
  @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
  TextView tvBarTitle;

  /**
   * Spinner shown while the version request runs. It is dismissed on failure and in both outcomes
   * of a non-null response.
   */
  private KProgressHUD progressHud;
  private String newVersionName;
  /**
   * Filled from the server response and passed to the download service as the "downUrl" extra.
   */
  private String downloadUrl;
  private IntentFilter progressFilter;
  private ProgressBroadcastReceiver progressReceiver;
  private View downloadView;
  private ProgressBar downloadProgressBar;
  private Dialog downloadDialog;
  /**
   * Last percentage received from the download service. It is quoted in the toast when the user
   * taps upgrade while a hidden download is running.
   */
  private int downloadProgress;
  /**
   * Created in the upgrade branch but configured and shown only after the user accepts.
   */
  AlertDialog.Builder dialogBuilder;//检查升级
  private CloseableDialog exitDialog;

  /**
   * Receives what the progress receiver forwards. Message 1 carries the percent in arg1, message 4
   * reports failure, and anything else is ignored. Built with the no-argument constructor, it runs
   * on the looper of the thread that creates the activity.
   */
  public Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1: //更新进度
          downloadProgress = msg.arg1;
          if (downloadProgressBar != null)
            downloadProgressBar.setProgress(downloadProgress);
          // At 100, and only if a download dialog exists, the hide flag is cleared and the dialog
          // closed. A later upgrade tap then opens a new download instead of the
          // background-download toast.
          if (downloadProgress == 100 && downloadDialog != null) {
            preferencesEditor.putBoolean("downloadHide", false);
            preferencesEditor.commit();
            downloadDialog.dismiss();
          }

          break;
        case 4: //下载失败
          ToastUtils.showToast(SettingActivity.this, "下载失败");
          if (downloadDialog != null) {
            downloadDialog.dismiss();
          }
          // Failure also clears the hide flag, so the upgrade dialog can start a new download.
          preferencesEditor.putBoolean("downloadHide", false);
          preferencesEditor.commit();
          break;
        default:
          break;
      }
    }
  };

  @Override
  protected boolean useEventBus() {
    return true;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Preferences and editor must exist before the switch is restored below and before any
    // progress message reaches the handler.
    preferences = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
    preferencesEditor = preferences.edit();
    tvBarTitle.setText("设置");
    //广播接收器
    progressReceiver = new ProgressBroadcastReceiver();
    progressFilter = new IntentFilter();
    // Only broadcasts with this exact action reach the receiver.
    progressFilter.addAction("com.app.jianguyu.jiangxidangjian.service.DownloadApkService");
    //使用动态的广播接收器更新ui
    progressReceiver.setHandler(messageHandler);
    registerReceiver(progressReceiver, progressFilter);
    // Each listed id is a clickable view inside the dialog layout, and each click arrives in
    // onCloseClick below.
    exitDialog = new CloseableDialog(SettingActivity.this, R.layout.olddialog_setting_exit, new int[] {R.id.exit_current, R.id.exit_app, R.id.exit});
    exitDialog.setOnCloseClickListener(new CloseableDialog.OnCloseClickListener()
    {
      @Override
      public void onCloseClick(CloseableDialog dialog, View view)
      {
        switch (view.getId()){
          case R.id.exit_current:
            UserSessionManager.getInstance().logout(SettingActivity.this);
            break;
          case R.id.exit_app:
            ActivityStack.getInstance().finishAll();
            break;
          case R.id.exit:
            exitDialog.cancel();
            break;
        }
      }
    });
    progressHud = KProgressHUD.create(this)
        .setBackgroundColor(Color.TRANSPARENT)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setCancellable(true)
        .setAnimationSpeed(2)
        .setDimAmount(0.5f);

    // Toggling saves the choice, resumes or stops JPush delivery and recolours the switch track to
    // match.
    switch_notice_app.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          preferencesEditor.putBoolean("notice_app", true);
          preferencesEditor.apply();
          JPushInterface.resumePush(getApplicationContext());
          switch_notice_app.setBackColorRes(com.gtlm.app.comm.R.color.colorYellow);
        } else {
          preferencesEditor.putBoolean("notice_app", false);
          preferencesEditor.apply();
            JPushInterface.stopPush(getApplicationContext());
          switch_notice_app.setBackColorRes(com.gtlm.app.comm.R.color.colorDeepGray);
        }
      }
    });
    // With no saved value the switch starts on. The listener is attached first, so restoring the
    // state can also run it and resume or stop push.
    if (preferences.getBoolean("notice_app", true)) {
      switch_notice_app.setChecked(true);
    } else {
      switch_notice_app.setChecked(false);
    }
  }

  @Override
  public int setLayoutID() {
    return R.layout.oldactivity_setting;
  }

  /**
   * The listed ids are dispatched by view id in the switch below. An id matching no case does
   * nothing.
   */
  @OnClick({2131299786, 2131299791,
      2131297754,
      2131296520, 2131297027,
      2131296283, 2131299576
  })
  void setSetting(View v) {
    switch (v.getId()) {
      case com.netease.nim.uikit.R.id.img_back:
        finish();
        break;
      case R.id.tv_privacy:
        // The privacy page address is built from the HTTP client's base URL and opened in the
        // in-app web route.
        ARouter.getInstance().build("/old/simpleWeb").withString("url", RetrofitClient.baseUrl+"app/privacy/").withString("title", "隐私政策").navigation();
        break;
      case R.id.modifyPassword:
        startActivity(new Intent(this, ModifyPasswordActivity.class));
        break;
      case R.id.checkVersion:
        progressHud.show();
        // The installed version code is sent so the server can tell whether a newer build exists.
        checkAppVersion(StringUtils2.getPackageInfo(this).versionCode);
        break;
      case R.id.about_us:
        startActivity(new Intent(this, AboutUsActivity.class));
        break;
      case R.id.tv_setting_exit:
        exitDialog.show();
        break;
    }
  }

  /**
   * The request runs on the io scheduler and its results arrive on the main thread. The pid is
   * sent only when logged in, otherwise null. The last argument is 1 when the package name is the
   * ".out" variant and 0 otherwise.
   */
  public void checkAppVersion(int versionCode) {
    final String currentVersionName = StringUtils2.getPackageInfo(this).versionName;
    RetrofitClient.getInstance().getHttpInterface()
        .checkNewVersion(UserSessionManager.getInstance().isLoggedIn() ? UserSessionManager.getInstance().getPid() : null,
            versionCode,
            "com.app.jianguyu.jiangxidangjian.out".equals(getPackageName())?1:0)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpSubscriber<CheckNewVersionBean>(this, "result") {
          @Override
          public void onFail(Throwable e) {
            // Touching the spinner or showing a toast is skipped once the activity is finishing.
            if (!isFinishing()) {
              progressHud.dismiss();
              ToastUtils.showToast(SettingActivity.this, "检查失败");
            }
          }

          @Override
          public void onSuccess(CheckNewVersionBean result) {
            CheckNewVersionBean bean = (CheckNewVersionBean)result;
            handleNewVersion(bean);
          }

          public void handleNewVersion(CheckNewVersionBean model) {
            // A null model leaves newVersionName and downloadUrl unchanged and shows no dialog.
            if (model != null) {
              newVersionName = model.getAndroidVersionName();//获取最新版本号
              downloadUrl = model.getUrl();//获取下载路径
              // No newer build: only an information dialog with the installed version name is
              // shown.
              if (!model.isHaveNew()) {
                if (!isFinishing()) {
                  progressHud.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle("版本检查");
                builder.setMessage("当前版本为" + currentVersionName + "，已是最新版本");
                builder.setIcon(StringUtils2.getIconRes());
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                  }
                });
                if (!isFinishing()) {
                  builder.create().show();
                }
              } else {
                if (!isFinishing()) {
                  progressHud.dismiss();
                }
                // For example, with 2.1 on the server and 2.0 installed, this reads "最新版本为：2.1
                // 您的版本为：2.0".
                String msg = "最新版本为：" + newVersionName + " " + "您的版本为：" + currentVersionName;
                dialogBuilder = new AlertDialog.Builder(SettingActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle("版本检查")
                    .setMessage(msg)
                    .setIcon(StringUtils2.getIconRes())
                    .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        // A set hide flag means a download already runs in the background. Instead
                        // of starting the service again, the toast reports the last percent: after
                        // hiding at 40, it reads "下载了40%".
                        if (!preferences.getBoolean("downloadHide", false)) {
                          Intent intent = new Intent(SettingActivity.this, DownloadApkService.class);
                          intent.putExtra("downUrl", downloadUrl);
                          downloadView = LayoutInflater.from(SettingActivity.this).inflate(R.layout.olddownload_view, null);
                          downloadProgressBar = (ProgressBar) downloadView.findViewById(R.id.progress_bar);//初始化下载界面
                          // The red clip drawable is revealed from the left in proportion to the
                          // bar's progress.
                          ClipDrawable drawable = new ClipDrawable(new ColorDrawable(Color.RED), Gravity.LEFT, ClipDrawable.HORIZONTAL);
                          downloadProgressBar.setProgressDrawable(drawable);
                          dialogBuilder.setTitle("版本升级")
                              .setIcon(StringUtils2.getIconRes())
                              .setView(downloadView)
                              .setPositiveButton("隐藏", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                  // Hiding closes the dialog but keeps the download running. The
                                  // flag is cleared again at 100%, on failure or when this
                                  // screen is destroyed.
                                  preferencesEditor.putBoolean("downloadHide", true);
                                  preferencesEditor.commit();
                                }
                              })
                              .setNegativeButton("中止", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                  // Stops the download service. The hide flag is not touched here,
                                  // so it stays false.
                                  stopService(intent);
                                }
                              });
                          // The dialog and progress bar exist before the service starts, so the
                          // first progress message can update them.
                          downloadDialog = dialogBuilder.show();
                          startService(intent);
                        } else {
                          ToastUtils.showToast(SettingActivity.this, "当前后台正在下载中,下载了" + downloadProgress + "%");
                        }
                      }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showToast(SettingActivity.this, "请您及时更新到最新版本，以免影响新功能的使用");
                      }
                    });
                if (!isFinishing()) {
                  // Outside taps do not dismiss the dialog, so the user must choose upgrade or
                  // decline.
                  builder.show().setCanceledOnTouchOutside(false);
                }
              }
            }
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering pairs with onCreate's registration. The hide flag is reset, so a later visit
    // starts without the background-download state.
    unregisterReceiver(progressReceiver);
    preferencesEditor.putBoolean("downloadHide", false);
    preferencesEditor.commit();
  }

  /**
   * EventBus registration comes from useEventBus returning true. Any posted BlankBeanL closes this
   * screen unless it is already finishing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginEvent(BlankBeanL beanL) {
    if (!isFinishing()) {
      finish();
    }
  }
}
