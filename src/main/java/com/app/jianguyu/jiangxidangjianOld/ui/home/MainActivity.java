/*
 * Drives the home screen after login. initView reads the saved login fields, resets download
 * flags, requests ad lists, loads MainFragment at a chosen tab and fires a post-login request
 * whose JSON is saved to SharedPreferences under month and day keys. Ad results come back through
 * getAdInfoSucc: types 4 and 5 sync the local AdInfoBean table and post sticky events, and type 6
 * makes the handler download splash.jpg. Back presses use a two-slot timestamp window to choose
 * between a toast and leaving; dispatch users are sent to the background and restarted through
 * SplashActivity on the next onResume. EventBus subscribers finish the screen on two login events
 * and delete a group on a KeyedHistory with sequence 0.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.AdInfoBean;
import com.app.jianguyu.jiangxidangjian.common.session.JPushHelper;
import com.app.jianguyu.jiangxidangjian.db.AdInfoBeanDao;
import com.app.jianguyu.jiangxidangjian.db.DbManager;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanL;
import com.app.jianguyu.jiangxidangjian.event.KeyedHistory;
import com.app.jianguyu.jiangxidangjian.util.X5Initializer;
import com.app.jianguyu.jiangxidangjianOld.event.FloatAdEvent;
import com.app.jianguyu.jiangxidangjianOld.event.LoginEvent2;
import com.app.jianguyu.jiangxidangjianOld.event.MovePositionEvent;
import com.app.jianguyu.jiangxidangjianOld.event.SplashAdRefreshEvent;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.service.AliveService;
import com.app.jianguyu.jiangxidangjianOld.service.DownloadUrlFileService;
import com.app.jianguyu.jiangxidangjianOld.ui.ad.contract.AdInfoContract;
import com.app.jianguyu.jiangxidangjianOld.ui.ad.presenter.AdInfoPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.home.presenter.CheckNetworkPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.home.presenter.OrganSwitchPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.dahua.PhoneRecordPlugin;
import com.app.jianguyu.jiangxidangjianOld.util.AdManager;
import com.app.jianguyu.jiangxidangjianOld.util.DeviceUtil;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.bumptech.glide.Glide;
import com.iflytek.cloud.SpeechUtility;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpUtils;
import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.Subscriber;

/**
 * 主界面
 */
@Route(path = "/old/main")
public class MainActivity extends BaseActivity<CheckNetworkPresenter> implements AdInfoContract.View {
    /**
     * Tag for the log lines written in doLoginAfter and getAdInfoFail.
     */
    private String TAG = "MainActivity";
    /**
     * Intent extra that holds the tab index for MainFragment. It is read in getMovePosition when
     * the screen is created and in onNewIntent when an existing instance is reused.
     */
    public static final String MOVE_POSITION = "move_to_position";

    /**
     * Read from the "jiangxidangjian" prefs. The value 2 holds back the initial requests for ad
     * types 5 and 4 and turns on the party-birth page after login.
     */
    private int joinBirthday;
    /**
     * Set from the post-login JSON and saved to the "config" prefs. It stays 0 when the key is
     * absent, and 0 skips the birthday handling.
     */
    private long joinTime;
    /**
     * Raw "##"-separated list of millisecond timestamps from the post-login response.
     */
    private String date;
    /**
     * Id placed both in the party-birth page url and in its extras.
     */
    private String infoCardBirthdayId;
    /**
     * Together with token, loaded by getLoginInfo and sent with the doLoginAfter request. The
     * token is also stored as the DemoCache uuid.
     */
    private String userphone;
    private String token;
    private Context mContext;
    /**
     * Handle to the "jiangxidangjian" prefs and its editor, both opened in initView.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Starts the screen with no extras, so getMovePosition falls back to its default tab.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // Stored first because the HTTP callbacks and the handler use mContext later.
        mContext = this;
        // Must run before the joinBirthday check and before doLoginAfter, because both read the
        // fields it fills.
        getLoginInfo();
        // Clears Glide's disk cache every time this screen is created. On the main thread the work
        // moves to a new thread.
        clearCacheDiskSelf();
        sp = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        editor = sp.edit();
        // The flag key adds the last saved downloadFileName, so only the flag for that file is
        // reset here.
        String downloadName = sp.getString("downloadFileName", "");
        editor.putBoolean("isDownloading" + downloadName, false);
        editor.putBoolean("isWPSDownlaoding", false);
        editor.putBoolean("downloadHide", false);
        // All three download flags go back to false each time this screen is created; apply writes
        // them in the background.
        editor.apply();

        // When joinBirthday is 2, the type 5 and type 4 requests wait until onActivityResult gets
        // RESULT_OK from the party-birth page.
        if (joinBirthday != 2) {
            adInfoPresenter.getAdInfo(5);
            adInfoPresenter.getAdInfo(4);
        }
        // The start tab comes from the launch intent extra, or from the default chosen in
        // getMovePosition.
        loadRootFragment(R.id.fl_container, MainFragment.newInstance(getMovePosition()));
        organSwitchPresenter.switchOrgan();

        // The request runs asynchronously; its response is handled later on the main thread.
        doLoginAfter();

        //科大讯飞
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_xunfei_id));

        // Type 6 is requested for every user. Its result drives the splash image download in
        // getAdInfoSucc.
        adInfoPresenter.getAdInfo(6);

        startAliveService();

        // When DeviceUtil reports the device as not supported, the launcher badge count is set to
        // 0.
        if (!DeviceUtil.isSupportedDevice()) {
            me.leolin.shortcutbadger.ShortcutBadger.applyCount(mContext, 0);
        }

        // 设置别名
        JPushHelper.setAlias(UserSessionManager.getInstance().getUserId());

        // 获取 RegistrationID
        String registrationId = JPushInterface.getRegistrationID(this);

        UserSessionManager.getInstance().getUserId();

    }

    /**
     * Dispatch users do not start AliveService. The same check also decides how hideBackground
     * leaves the screen.
     */
    private void startAliveService() {

        if (!PhoneRecordPlugin.isDispatchUser()) {
            AliveService.startService();
        }
    }

    /**
     * The default tab is 1, or 0 when the session pid equals the fixed code and the simple-version
     * flag is set. A MOVE_POSITION extra overrides both: with that pid and flag and an extra of 2,
     * the result is 2.
     */
    private int getMovePosition() {

        int defaultPos = 1;
        boolean isPidA0057D = UserSessionManager.getInstance().getPid().equals("A0057D");
        boolean simpleVersion = UserSessionManager.getInstance().isSimpleVersion();
        if (isPidA0057D && simpleVersion) {
            defaultPos = 0;
        }

        int position = getIntent().getIntExtra(MOVE_POSITION, defaultPos);
        return position;
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Runs when an existing instance gets a new intent. It first opens any IM session from a push
     * notification, then forwards a tab change to the already loaded fragment as a sticky event.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        /**
         * 处理push消息跳转IM
         */
        parseNotifyIntent(intent);

        // Here -1 means the extra is absent. Unlike creation, no default tab is applied, so the
        // current tab stays as it is.
        int position = intent.getIntExtra(MOVE_POSITION, -1);
        if (-1 != position) {
            // Posted sticky so a subscriber that registers after this call still receives the last
            // position.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MovePositionEvent(position));
        }
    }

    /**
     * Uses only the first message of the notification extra. A P2P session type opens a one-to-one
     * chat and any other type opens a team chat; a missing or empty list does nothing.
     */
    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages == null || messages.size() == 0) {
            return;
        }
        IMMessage message = messages.get(0);
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            NimUIKit.startP2PSession(this, message.getSessionId());
        } else {
            NimUIKit.startTeamSession(this, message.getSessionId());
        }
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, so the
     * prefs and ARouter calls below run on the main thread. onError is empty, so a failed request
     * leaves no trace.
     */
    private void doLoginAfter() {
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                onResponse((ResponseBody) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
            }

            // ResponseParser reads the body and, on success, passes the JSON text to the callback
            // below.
            public void onResponse(ResponseBody response) {
                ResponseParser
                        .parseResponse(mContext, response, new ResponseParser.ResponseCallback() {

                            @Override
                            public void success(final String json) {
                                try {
                                    org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                                    SharedPreferences sp = getSharedPreferences("jxdangjian_dyhdr", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = sp.edit();

                                    // The inner try lets a missing or non-numeric joinTime leave
                                    // the field unchanged (0 at first), so the other keys are
                                    // still processed.
                                    try {
                                        joinTime = jsonObject.getLong("joinTime");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The birthday page and the "zzsr" key are both skipped while
                                    // joinTime is 0.
                                    if (joinTime != 0) {
                                        if (joinBirthday == 2) {
                                            // The key combines the phone number with today's
                                            // yyyy-MM-dd, so the counter starts over each day.
                                            // Each opening adds 1, and once the stored count
                                            // equals 3 the page is no longer opened that day.
                                            String key = "dangRiShowTimes_" + UserSessionManager.getInstance().getPhoneNumber() + StringUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
                                            int tip = SpUtils.getInt2(MainActivity.this, key);
                                            if (tip != 3) {
                                                // Opened for result with PARTY_BIRTH, so
                                                // onActivityResult can make the ad requests that
                                                // initView held back.
                                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/partyBirth").withString("url", RetrofitClient.baseUrl + "card/birth/?id=" + infoCardBirthdayId + "&passport=" + UserSessionManager.getInstance().getEncodedPassport()).withString("infoCardBirthdayId", infoCardBirthdayId).navigation(MainActivity.this, PARTY_BIRTH);
                                                SpUtils.putValue(MainActivity.this, key, tip + 1);
                                            }
                                        }

                                        Date date = new Date(joinTime);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        // Calendar months start at 0, hence +1; despite its name,
                                        // afteryear holds the month. A joinTime on 15 March stores
                                        // key "zzsr3" with value 15. No year is stored, so the key
                                        // repeats every year.
                                        int afteryear = calendar.get(Calendar.MONTH) + 1;
                                        int afterday = calendar.get(Calendar.DAY_OF_MONTH);
                                        edit.putInt("zzsr" + afteryear, afterday);
                                        LogUtil.d(TAG, "zzsr:year:month" + afteryear + "day" + afterday);
                                    }

                                    // getString throws JSONException when "date" is missing. That
                                    // jumps to the catch and skips edit.apply, so the "zzsr" value
                                    // written above is also lost.
                                    date = jsonObject.getString("date");
                                    String[] arr = date.split("##");
                                    // Each part is parsed as epoch milliseconds, and parts that
                                    // are not numbers are skipped. For "x##1700000000000" only the
                                    // second part is stored.
                                    for (int i = 0; i < arr.length; i++) {
                                        long time;
                                        try {
                                            time = Long.parseLong(arr[i]);
                                        } catch (NumberFormatException e) {
                                            continue;
                                        }
                                        Date date = new Date(time);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        int lastyear = calendar.get(Calendar.YEAR);
                                        int lastmonth = calendar.get(Calendar.MONTH) + 1;
                                        int lastday = calendar.get(Calendar.DAY_OF_MONTH);
                                        // There is one day slot per year and month. A later
                                        // timestamp in the same month overwrites the day stored by
                                        // an earlier one.
                                        edit.putInt("dyhdr" + lastyear + lastmonth, lastday);
                                        LogUtil.d(TAG, "year:" + lastyear + "month" + lastmonth + "day" + lastday);
                                    }
                                    edit.apply();

                                    // activityDay is required. If it is missing, the exception
                                    // skips the "config" write below, while the "jxdangjian_dyhdr"
                                    // values are already applied.
                                    long activityDay = jsonObject.getLong("activityDay");

                                    SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putLong("joinTime", joinTime);
                                    editor.putLong("activityDay", activityDay);
                                    editor.apply();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        };

        // Sends the userphone and token loaded by getLoginInfo.
        RetrofitClient.getInstance().getHttpInterface().doLoginAfter(userphone, token)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PARTY_BIRTH is the request code used when /old/partyBirth is opened in doLoginAfter.
        if (requestCode == PARTY_BIRTH && resultCode == RESULT_OK) {
            // Makes the type 5 and type 4 requests that initView skips when joinBirthday is 2.
            adInfoPresenter.getAdInfo(5);
            adInfoPresenter.getAdInfo(4);
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_main;
    }

    /**
     * Uptimes of the two most recent back presses that Jzvd did not handle, oldest first.
     */
    private long[] mNotes = new long[2];

    @Override
    public void onBackPressedSupport() {
        // A press that Jzvd handles does not count toward the double-press check.
        if (Jzvd.backPress()) {
            return;
        }

        // Shifts the older time out and records now. Presses at uptime 5000 and 5600 give [5000,
        // 5600], and 600 < 1000 leaves the screen. A single press compares against an older or
        // zero slot and only shows the toast.
        System.arraycopy(mNotes, 1, mNotes, 0, mNotes.length - 1);
        mNotes[mNotes.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - mNotes[0] < 1000) {
            hideBackground();
        } else {
            Toast.makeText(this, getString(com.gtlm.app.comm.R.string.exit_app_hint), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 隐藏到后台
     */

    private boolean isHideBackground = false;

    /**
     * Request code for the party-birth page, matched in onActivityResult.
     */
    private final int PARTY_BIRTH = 1;

    /**
     * Dispatch users are marked and moved to the background through IntentWrapper instead of being
     * finished; everyone else finishes the activity.
     */
    private void hideBackground() {
        if (PhoneRecordPlugin.isDispatchUser()) {
            isHideBackground = true;
            com.xdandroid.hellodaemon.IntentWrapper.onBackPressed(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checks X5 availability on every resume.
        X5Initializer.checkX5Availability();

        // The flag is used once on return from the background. Unless showIncomingCallIfAny shows
        // a call, the app restarts through SplashActivity and this instance finishes.
        if (isHideBackground) {
            isHideBackground = false;
            if (!PhoneRecordPlugin.showIncomingCallIfAny(this)) {
                startActivityOld(new Intent(this, SplashActivity.class));
                oldFinish();
            }
        }
    }

    /**
     * Loads the login fields from prefs, with 0 or empty-string defaults, and gives DemoCache the
     * session user id as account and the token as uuid.
     */
    private void getLoginInfo() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        joinBirthday = sharedPreferences.getInt("joinBirthday", 0);
        infoCardBirthdayId = sharedPreferences.getString("infoCardBirthdayId", "");
        userphone = sharedPreferences.getString("userphone", "");
        token = sharedPreferences.getString("token", "");
        DemoCache.setAccount(UserSessionManager.getInstance().getUserId());
        DemoCache.setUuid(token);
    }

    /**
     * Returns true once the clear has started; on the main thread it has not finished yet. It
     * returns false only if setting it up throws right away.
     */
    public boolean clearCacheDiskSelf() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //磁盘缓存需在子线程清理
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(MainActivity.this).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(this).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Both this handler and the BlankBeanL one finish the screen. The isFinishing check stops a
     * second finish call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent2 loginEvent) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(KeyedHistory event) {
        // Only sequence 0 deletes a group, using the event title as the group id.
        if (event.getSequence() == 0) {
            deleteOfficialGroup(event.getTitle());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(BlankBeanL loginEvent) {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * The request's result is ignored in both the success and the failure callback.
     */
    public void deleteOfficialGroup(String id) {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().deleteOfficialGroup(id), new HttpSubscriber<String>(this) {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * Used by initView and onActivityResult, so it must be set before initView runs.
     */
    @Presenter
    AdInfoPresenter adInfoPresenter;

    /**
     * Used once, by switchOrgan in initView.
     */
    @Presenter(viewNull = true)
    OrganSwitchPresenter organSwitchPresenter;

    private String floatAdUrl;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message 5, so the splash download service is not started after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getAdInfoFail(Throwable throwable) {
        // A null throwable is not logged.
        if (throwable != null) {
            Log.d(TAG, "getAdInfoFail: " + throwable.getMessage());
        }
    }

    /**
     * Last type 6 image url. The handler reads it when message 5 runs, 500 ms after it was sent.
     */
    private String splashUrl;
    @Override
    public void getAdInfoSucc(int position, List<AdInfoBean> data) {
        AdInfoBeanDao adInfoBeanDao = DbManager.getInstance().getAdInfoBeanDao();
        switch (position) {
            case 4:
                if (data != null && data.size() > 0 && data.get(0) != null) {
                    // Each stored row of this type is checked against only the first entry still
                    // in data. A match updates that row and removes the entry; a mismatch deletes
                    // the row. Stored [A, B] with new [A, C] ends as [A, C]. Stored [A] with new
                    // [C, A] deletes A, then inserts C and A.
                    List<AdInfoBean> floatAds = adInfoBeanDao.queryBuilder()
                            .where(AdInfoBeanDao.Properties.bannerType.eq(position))
                            .build().list();
                    for (int i = 0; i < floatAds.size(); i++) {
                        AdInfoBean adInfoBean = floatAds.get(i);
                        boolean matched = false;
                        Iterator<AdInfoBean> it = data.iterator();
                        // 只与新列表中的第一项比较
                        if (it.hasNext()) {
                            AdInfoBean newAdInfoBean = it.next();
                            if (adInfoBean.getId().equals(newAdInfoBean.getId())) {
                                matched = true;
                                // Maps the server's -1 to AdManager.noLimit before comparing, so a
                                // stored noLimit value is not counted as a change.
                                if (newAdInfoBean.getShowFrequency() == -1) {
                                    newAdInfoBean.setShowFrequency(AdManager.noLimit);
                                }
                                boolean needUpdate = false;
                                if (adInfoBean.getShowFrequency() != newAdInfoBean.getShowFrequency()) {
                                    adInfoBean.setShowFrequency(newAdInfoBean.getShowFrequency());
                                    needUpdate = true;

                                }
                                if (adInfoBean.getUrl() != newAdInfoBean.getUrl()) {
                                    adInfoBean.setUrl(newAdInfoBean.getUrl());
                                    needUpdate = true;
                                }
                                if (adInfoBean.getTargetUrl() != newAdInfoBean.getTargetUrl()) {
                                    adInfoBean.setTargetUrl(newAdInfoBean.getTargetUrl());
                                    needUpdate = true;
                                }
                                if (needUpdate) {
                                    adInfoBeanDao.update(adInfoBean);
                                }
                                // Removes the matched entry so the insert loop below does not add
                                // it a second time.
                                it.remove();
                            }
                        }
                        if (!matched) {
                            adInfoBeanDao.delete(adInfoBean);
                        }
                    }
                    // After the matches are removed, data may be empty and nothing is inserted.
                    if (data.size() > 0) {
                        for (AdInfoBean adInfoBean : data) {
                            if (adInfoBean.getShowFrequency() == -1) {
                                adInfoBean.setShowFrequency(AdManager.noLimit);
                            }
                            adInfoBeanDao.insert(adInfoBean);
                        }
                    }
                } else {
                    // A null or empty list, or a null first item, deletes every row of this type
                    // without detaching entities already loaded.
                    adInfoBeanDao.queryBuilder().where(AdInfoBeanDao.Properties.bannerType.eq(position)).buildDelete().executeDeleteWithoutDetachingEntities();
                }

                // Posted sticky so a subscriber that registers later still gets the refresh.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new FloatAdEvent());

                // The qaHomeShowKey flag is reset after every type 4 or type 5 result.
                SpUtils.putValue(this, AdManager.qaHomeShowKey, false);

                break;
            // Same sync as type 4 against the type 5 rows, but it posts SplashAdRefreshEvent
            // instead.
            case 5:
                if (data != null && data.size() > 0 && data.get(0) != null) {
                    List<AdInfoBean> floatAds = adInfoBeanDao.queryBuilder()
                            .where(AdInfoBeanDao.Properties.bannerType.eq(position))
                            .build().list();
                    for (int i = 0; i < floatAds.size(); i++) {
                        AdInfoBean adInfoBean = floatAds.get(i);
                        boolean matched = false;
                        Iterator<AdInfoBean> it = data.iterator();
                        // 只与新列表中的第一项比较
                        if (it.hasNext()) {
                            AdInfoBean newAdInfoBean = it.next();
                            if (adInfoBean.getId().equals(newAdInfoBean.getId())) {
                                matched = true;
                                if (newAdInfoBean.getShowFrequency() == -1) {
                                    newAdInfoBean.setShowFrequency(AdManager.noLimit);
                                }
                                boolean needUpdate = false;
                                if (adInfoBean.getShowFrequency() != newAdInfoBean.getShowFrequency()) {
                                    adInfoBean.setShowFrequency(newAdInfoBean.getShowFrequency());
                                    needUpdate = true;

                                }
                                if (adInfoBean.getUrl() != newAdInfoBean.getUrl()) {
                                    adInfoBean.setUrl(newAdInfoBean.getUrl());
                                    needUpdate = true;
                                }
                                if (adInfoBean.getTargetUrl() != newAdInfoBean.getTargetUrl()) {
                                    adInfoBean.setTargetUrl(newAdInfoBean.getTargetUrl());
                                    needUpdate = true;
                                }
                                if (needUpdate) {
                                    adInfoBeanDao.update(adInfoBean);
                                }
                                it.remove();
                            }
                        }
                        if (!matched) {
                            adInfoBeanDao.delete(adInfoBean);
                        }
                    }
                    if (data.size() > 0) {
                        for (AdInfoBean adInfoBean : data) {
                            if (adInfoBean.getShowFrequency() == -1) {
                                adInfoBean.setShowFrequency(AdManager.noLimit);
                            }
                            adInfoBeanDao.insert(adInfoBean);
                        }
                    }
                } else {
                    adInfoBeanDao.queryBuilder().where(AdInfoBeanDao.Properties.bannerType.eq(position)).buildDelete().executeDeleteWithoutDetachingEntities();
                }

                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new SplashAdRefreshEvent());

                SpUtils.putValue(this, AdManager.qaHomeShowKey, false);

                break;
            case 6:

                // Only the first entry is used. Without it, or without its url, the three saved
                // splash keys are removed.
                if (data != null && data.size() > 0 && data.get(0) !=null){

                    AdInfoBean splashAdInfoBean = data.get(0);
                    if (splashAdInfoBean != null && splashAdInfoBean.getUrl() != null) {

                        splashUrl = splashAdInfoBean.getUrl();


                        String destFileDir = RetrofitClient.getStoragePath(mContext); //存储的目录

                        File destFile = new File(destFileDir, "splash.jpg");
                        String savedSplashUrl = SpUtils.getStringOrDefault(this,"splashUrl","");
                        // Downloads only when splash.jpg is missing or the saved "splashUrl"
                        // differs from the new url.
                        if(!destFile.exists() || !splashUrl.equals(savedSplashUrl)){

                            // The download starts 500 ms later through the handler, which reads
                            // splashUrl at that moment, so a newer type 6 result in between wins.
                            handler.sendEmptyMessageDelayed(5,500);
                            SpUtils.putValue(this,"splashTargetUrl",splashAdInfoBean.getTargetUrl());
                            SpUtils.putValue(this,"splashDescription",splashAdInfoBean.getDescription());
                        }
                    }else{
                        SpUtils.remove(this,"splashUrl");
                        SpUtils.remove(this,"splashTargetUrl");
                        SpUtils.remove(this,"splashDescription");
                    }
                }else{
                    SpUtils.remove(this,"splashUrl");
                    SpUtils.remove(this,"splashTargetUrl");
                    SpUtils.remove(this,"splashDescription");
                }
                break;
        }
    }

    /**
     * Message 5 starts DownloadUrlFileService to GET splashUrl into the storage path as
     * splash.jpg, with type 1 and no notification. Any other message is ignored.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

                case 5:

                   // splashUrl is set only in case 6, so it is null if no type 6 url has arrived.
                   if(splashUrl != null) {

                       Intent intent = new Intent(mContext, DownloadUrlFileService.class);
                       intent.putExtra("mUrl", splashUrl);
                       intent.putExtra("requestWay", "GET");
                       intent.putExtra("path", RetrofitClient.getStoragePath(mContext));
                       intent.putExtra("fileName", "splash.jpg");
                       intent.putExtra("type", 1);
                       intent.putExtra("showNotify", false);
                       mContext.startService(intent);
                   }

                    break;
                default:
                    break;
            }
        }
    };

}
