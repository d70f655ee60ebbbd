/*
 * Serves as the home screen activity, reached through the "/base/main" route, that hosts
 * MainFragment in fl_container. initView runs a one-time publicity page, an update check, the
 * daily birthday popup, speech and push setup, an ad and an icon switch, then loads MainFragment
 * with the target tab taken from the launch intent. Intents that arrive later go through
 * onNewIntent, which asks the chat component about them and posts a sticky MessageHolder for the
 * fragment. A double back press within one second exits; for dispatch users it goes to the
 * background instead and sets a flag that onResume uses to restart through SplashActivity.
 * EventBus events close the activity or delete an official group.
 */
package com.app.jianguyu.jiangxidangjian.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.KeyedHistory;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanL;
import com.app.jianguyu.jiangxidangjian.event.MessageHolder;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.JPushHelper;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.ad.AdManager;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.presenter.LearnStudyPresenter;
import com.app.jianguyu.jiangxidangjian.service.AliveService;
import com.app.jianguyu.jiangxidangjian.ui.home.presenter.CheckNetworkPresenter;
import com.app.jianguyu.jiangxidangjian.ui.home.presenter.CheckUpdateView;
import com.app.jianguyu.jiangxidangjian.ui.home.presenter.OrganSwitchPresenter;
import com.app.jianguyu.jiangxidangjian.ui.plugin.PluginManager;
import com.app.jianguyu.jiangxidangjian.ui.plugin.dahua.DahuaPlugin;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.X5Initializer;
import com.billy.cc.core.component.CC;
import com.iflytek.cloud.SpeechUtility;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/base/main")
public class MainActivity extends BaseActivity<CheckNetworkPresenter> {

    /**
     * Log tag used by initData when printing the push alias and registration ID.
     */
    private String TAG = MainActivity.class.getSimpleName();

    // 用于MainActivity跳转到MainFragment时，传递一个参数：跳转的位置
    public static final String MOVE_POSITION = "move_to_position";

    //双击退出
    private long[] mNotes = new long[2];

    //进入的是生日页面
    private int joinBirthday;
    /**
     * Filled by getLoginInfo from the session's birthday card; stays null when the session has
     * none.
     */
    private String infoCardBirthdayId;//生日卡ID
    /**
     * Request code passed to ARouter when the birthday page is opened for a result.
     */
    private final int PARTY_BIRTH = 1;//党员生日

    /**
     * Used only in onResume, where it uploads study progress each time the activity comes to the
     * foreground.
     */
    @Presenter(viewNull = true)
    LearnStudyPresenter learnStudyPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_main;
    }

    /**
     * Used once in initView to switch the launcher icon.
     */
    @Presenter
    OrganSwitchPresenter organSwitchPresenter;

    /**
     * Set by hideBackground for dispatch users and read and reset by the next onResume, so the
     * restart there happens once per background trip.
     */
    private boolean isHideBackground = false;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The key includes the user ID, so each account sees the publicity page only once. The
        // page also needs a unit list, and the flag is saved right after navigating.
        if (!SpUtils.contains2(this, "hadInBeiPing" + BeiPingSession.getInstance().getUserId())
                && BeiPingSession.getInstance().hasUnitList()) {
            ARouter.getInstance().build("/base/publicity").navigation();
            SpUtils.putValue(this, "hadInBeiPing" + BeiPingSession.getInstance().getUserId(), true);
        }
        // The update check is skipped when the stored login type is "refresh_token".
        if (!"refresh_token".equals(SharedStorage.getInstance().getString("loginType"))) {
            new CheckUpdateView(this, () ->
                    Logger.d("home check update")).checkUpdate2(false);
        }

        getLoginInfo();

        // getMovePosition returns null when the launch intent has no MOVE_POSITION extra.
        loadRootFragment(R.id.fl_container, MainFragment.newInstance(getMovePosition()));
        // 初始化语音配置
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_xunfei_id));//放在mainactivity中
        new JPushHelper(this, true);
        JPushHelper.updateBadge(this, 0);
        JPushHelper.isNotificationEnabled(this);

        AdManager.getInstance().showCallbackAd(this, (isShow, adsBean) -> {
            Logger.d("加载广告成功");
        });

        organSwitchPresenter.switchAppIcon();
        PluginManager.getInstance().hookWindowCallback(this);

    }

    /**
     * Starts the keep-alive service only for users who are not dispatch users.
     */
    private void startAliveService() {
        if (!DahuaPlugin.isDispatchUser()) {
            AliveService.startService();
        }
    }

    private String getMovePosition() {
        return getIntent().getStringExtra(MOVE_POSITION);
    }

    @Override
    public void initData() {
        super.initData();
        // The user ID becomes the push alias, so pushes can target this account.
        String alia = BeiPingSession.getInstance().getUserId();
        //推送Alias设为用户ID
        JPushHelper.setAlias(alia);

        String rid = JPushInterface.getRegistrationID(this);
        Log.d(TAG, "推送Alias:" + alia);
        Log.d(TAG, "推送registrationID:" + rid);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity gets new notification intents here, not through initView, so they must
        // be parsed again.
        parseNotifyIntent(intent);
    }

    /**
     * 处理来自第三方推送或者UI组件消息栏发送过来的Intent
     */
    private void parseNotifyIntent(Intent intent) {
        // Makes a synchronous CC call that asks the chat component whether the intent holds an IM
        // message. If it does, the target tab is forced to "MESSAGE".
        boolean hasImMessage = (boolean) CC.obtainBuilder("ComponentChat").setActionName("parseNotifyIntent").addParam("intent", intent).build().call().getDataItem("hasImMessage");
        if (hasImMessage) {
            intent.putExtra(MOVE_POSITION, "MESSAGE");
        }
        String moveTo = intent.getStringExtra(MOVE_POSITION);
        // The event is posted sticky so MainFragment still receives it if it registers for
        // EventBus after this post.
        EventBus.getDefault().postSticky(new MessageHolder(moveTo));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(BlankBeanL event) {
        // The isFinishing check stops a second finish when the event arrives while the activity is
        // already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(KeyedHistory event) {
        // Only sequence 0 triggers a deletion, and the event's title is used as the IM group ID.
        if (event.getSequence() == 0) {
            deleteOfficialGroup(event.getTitle());
        }
    }

    public void deleteOfficialGroup(String imGrpGid) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(
                CommunityInterface.class).deleteOfficialGroup(imGrpGid), new HttpSubscriber2<String>() {
            @Override
            public void onFail(Throwable e) {

            }

            @Override
            public void onSuccess(String obj) {
                onDeleteSuccess(obj);
            }

            public void onDeleteSuccess(String obj) {

            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // The video player handles back first, for example to leave fullscreen, and the exit logic
        // then does not run.
        if (JzvdStd.backPress()) {
            return;
        }
        //双击退出
        System.arraycopy(mNotes, 1, mNotes, 0, mNotes.length - 1);
        // Two-slot sliding window: the times array shifts left and the newest press fills the last
        // slot. Presses at 5000 ms and 5600 ms leave [5000, 5600]; 5600 - 5000 < 1000, so the app
        // exits. The array starts at zeros, so the first press always shows the hint.
        mNotes[mNotes.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - mNotes[0] < 1000) {
            hideBackground();
        } else {
            Toast.makeText(this, getString(R.string.exit_app_hint), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shown-ad records are cleared on exit. Dispatch users are sent to the background rather than
     * finished, so the process stays running.
     */
    private void hideBackground() {
        AdManager.getInstance().clearShownRecords();
        if (DahuaPlugin.isDispatchUser()) {
            isHideBackground = true;
            com.xdandroid.hellodaemon.IntentWrapper.onBackPressed(this);
        }else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Study upload and the X5 check run before super.onResume.
        learnStudyPresenter.uploadStudy();
        X5Initializer.checkX5Availability();
        super.onResume();
        // On returning after hideBackground, an active incoming call is shown if there is one.
        // Otherwise the app restarts from SplashActivity and this activity finishes through the
        // old methods.
        if (isHideBackground) {
            isHideBackground = false;
            if (!DahuaPlugin.showIncomingCallIfActive(this)) {
                startActivityOld(new Intent(this, SplashActivity.class));
                oldFinish();
            }
        }
    }

    private void getLoginInfo() {
        joinBirthday = BeiPingSession.getInstance().getJoinBirthday();
        BeiPingUserInfo.UcCardBirthdayVo ucCardBirthdayVo = BeiPingSession.getInstance().getUcCardBirthdayVo();
        if (ucCardBirthdayVo != null) {
            infoCardBirthdayId = ucCardBirthdayVo.getId();
        }
        // A joinBirthday of 2 triggers the popup. The key joins the user ID and today's date, so
        // the count resets each day for each user.
        if (joinBirthday==2) {
            String key = "dangRiShowTimes_" +BeiPingSession.getInstance().getUserId()+
                    AppUtils.formatTime(System.currentTimeMillis(),"yyyy-MM-dd");
            int times = SpUtils.getInt2(this,key);
            // The popup shows while times != 3: counts 0, 1 and 2 each open it and step to 1, 2
            // and 3, then it stops for the day.
            if (times != 3){//每天弹窗仅显示3次
                ARouter.getInstance().build("/base/partyBirth")
                        .withString("url",
                                HttpRetrofit.getInstance().getBaseUrl()+"app/birth/?id="
                                        +infoCardBirthdayId
                                        +"&token="+BeiPingSession.getInstance().getAccessToken())
                        .withString("infoCardBirthdayId",infoCardBirthdayId)
                        .navigation(this,PARTY_BIRTH);
                // The count is increased right after navigating, whatever the birthday page
                // returns.
                SpUtils.putValue(this,key,times+1);
            }
        }
    }
}
