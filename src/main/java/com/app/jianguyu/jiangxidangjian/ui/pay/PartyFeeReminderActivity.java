/*
 * Screen for sending a party-fee reminder to the unpaid members of a unit, either as typed text or
 * as a recorded voice message, by push, SMS or both. initData asks the presenter for the unit's
 * unpaid list, and getUnitPartyDueMemberInfoSuc turns it into userBeans with every member
 * selected. The selection screen can replace that list, either through onActivityResult or through
 * onOfficerSelectionEvent. The title-bar send action validates the way, recipients and content; in
 * audio mode it uploads the recording under businessId before calling sendMessageToUnPayed. The
 * voice file on disk, the shared AudioRecorder and AudioPlayer singletons, and the recording timer
 * tie the record, play and send steps together.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.OfficerSelectionEvent;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpSearchPersonalPayDueInfoBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.ui.pay.contact.BpPartyDuePaymentContact;
import com.app.jianguyu.jiangxidangjian.ui.pay.presenter.BpPartyDuePaymentPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.AudioPlayer;
import com.app.jianguyu.jiangxidangjian.util.AudioRecorder;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.app.jianguyu.jiangxidangjian.views.custom.AudioMessageRecordButton;
import com.google.gson.Gson;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

/**
 * <p>
 * 描述：党费提醒
 */
@Route(path = "/base/partyFeeReminder")
public class PartyFeeReminderActivity
        extends BaseActivity<BpPartyDuePaymentPresenter>
        implements FileContact.BusinessIdView,
        BpPartyDuePaymentContact.SendMessageView,
        BpPartyDuePaymentContact.UnitMemberView,
        AudioPlayer.PlayerListener {

    @BindView(R.id.commTitleBar)
    CommTitleBar commTitleBar;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.cl_record)
    ConstraintLayout clRecord;
    /**
     * The selected flag of this view and of tvWaySms acts as a checkbox; the send action builds
     * the way code from the two flags.
     */
    @BindView(R.id.tv_way_push)
    TextView tvWayPush;
    @BindView(R.id.tv_way_sms)
    TextView tvWaySms;
    /**
     * Shows how many recipients in userBeans are selected, as in "5人", or stays empty when none
     * are selected.
     */
    @BindView(R.id.tv_people)
    TextView tvPeople;
    /**
     * Press-and-hold record button; its gesture listener starts recording, and both release and
     * cancel stop it.
     */
    @BindView(R.id.iv_record)
    AudioMessageRecordButton ivRecord;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_recording_time)
    TextView tvRecordingTime;
    @BindView(R.id.rll_recording)
    RoundLinearLayout rllRecording;
    /**
     * The max is the clip duration and the progress is the play position, both set in notify.
     */
    @BindView(R.id.sb_play)
    SeekBar sbPlay;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.rll_play)
    RoundLinearLayout rllPlay;

    /**
     * Built in initView after mLoading exists, because it takes the loading dialog; it uploads the
     * recorded voice file.
     */
    private FileTransferHelper fileHelper;
    /**
     * 录音权限
     */
    private String[] permissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * 录音时间记录
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Elapsed recording seconds, reset at each record start and advanced once per tick of
     * updateRunnable; recording stops when it reaches 60.
     */
    private int seconds = 0;
    /*
    缓存的人员列表
     */
    private ArrayList<SelectUserBean> userBeans = new ArrayList<>();

    /*
    模版
     */
    private static final String MODEL = "[姓名]提醒您请尽快缴纳[年份]年[月]月份党费，按时交纳党费,是每一位共产党员应尽的义务,是党员关心党的事业的具体表现。";

    /*
    记录语音id
     */
    private String businessId;
    /*
    路由参数
     */
    @Autowired
    String unitId;
    /**
     * Expected in yyyy-MM form, because the send action converts it with that pattern and the SMS
     * toggle splits it on '-' into year and month.
     */
    @Autowired
    String endDate;
    /*
    录音计时刷新间隔(毫秒)
     */
    private static final int PER_UPDATE_TIME = 1000;
    /*
    presenter
     */
    @Presenter
    FileRecordPresenter fileRecordPresenter;
    /**
     * loading加载
     */
    TextDialogLoading mLoading;

    /**
     * inject must run first so that unitId and endDate are set before initData reads them.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // Registers notify for playback updates; the listener is removed again in onDestroy.
        AudioPlayer.getInstance().addListener(this);
        mLoading = new TextDialogLoading(this);

        fileHelper = new FileTransferHelper(this, this, mLoading);
        // Runtime permission is only checked on API 23 and up; the answer arrives in
        // onRequestPermissionsResult under request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 1);
            }
        }
        sbPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean user) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {

            }

            // Seeks only when the finger lifts, so dragging the bar does not seek on every
            // progress change.
            @Override
            public void onStopTrackingTouch(SeekBar sb) {
                AudioPlayer.getInstance().seekTo(sb.getProgress());
            }
        });
        ivRecord.setOnGestureListener(new AudioMessageRecordButton.OnGestureListener() {

            @Override
            public void onRecordStart() {
                // Starting a recording pauses any playback and swaps the player panel for the
                // recording panel.
                AudioRecorder.getInstance().startRecord(PartyFeeReminderActivity.this);
                AudioPlayer.getInstance().pause();
                rllRecording.setVisibility(View.VISIBLE);
                rllPlay.setVisibility(View.GONE);

                // The timer restarts from zero, so the first tick one second later shows 00:01.
                seconds = 0;
                tvRecordingTime.setText("正在录音00:00");
                // Removing first keeps a single runnable posted; without it a leftover tick would
                // make the counter advance twice per second.
                mHandler.removeCallbacks(updateRunnable);
                mHandler.postDelayed(updateRunnable, 1000);

                tvRecord.setText("松开结束");
            }

            @Override
            public void onRecordEnd() {
                endRecord();
            }

            @Override
            public void onRecordCancel() {
                // Cancel is handled like release: the recording is stopped, kept and loaded for
                // playback.
                endRecord();
            }
        });
        // Send action: checks the way, then the recipients, then the text or voice content, before
        // calling the presenter.
        commTitleBar.setTitleBarRightListener(view -> {
            if (!tvWayPush.isSelected() && !tvWaySms.isSelected()) {
                ToastUtils.showLongToastDefault(this, "请选择提醒方式");
                return;
            }

            // Way codes: "1" push only, "2" SMS only, "3" both push and SMS.
            String wayType;
            if (tvWayPush.isSelected()) {
                if (tvWaySms.isSelected()) {
                    wayType = "3";
                } else {
                    wayType = "1";
                }
            } else {
                wayType = "2";
            }

            //接收人列表
            JSONArray userList = getUserList(userBeans);
            // Only selected entries of userBeans become recipients, so a list where nothing is
            // selected stops here.
            if (userList.length() == 0) {
                ToastUtils.showLongToastDefault(this, "请选择接收人");
                return;
            }

            // Turns the yyyy-MM endDate into the yyyy年MM月份 form sent along with the reminder.
            String dateStr = DateUtils2.convertFormat(endDate, "yyyy-MM", "yyyy年MM月份");
            //发送提醒
            if (clRecord.getVisibility() == View.VISIBLE) {
                //语音文件
                File file = new File(AudioRecorder.getAudioDir(this) + "/" + "FinalAudio.wav");
                // Audio mode is chosen by clRecord being visible, and it needs the recorded WAV
                // file on disk.
                if (!file.exists()) {
                    ToastUtils.showLongToastDefault(this, "请录入提醒语音");
                    return;
                }
                //等待获取完businessID
                if (TextUtils.isEmpty(businessId)) {
                    // If the id has not arrived yet, it is requested again and nothing is sent;
                    // the user has to tap send again once getBusinessIDSuc has stored it.
                    fileRecordPresenter.getBusinessId();
                    return;
                }
                //先上传语音文件
                mLoading.setMessage("正在发送提醒");
                // The upload takes a list of paths; only the single recorded file goes in it.
                List<String> filePaths = new ArrayList<>();
                filePaths.add(file.getPath());
                // On success the returned file beans are serialized to JSON and passed as the file
                // URL argument; on failure only a toast is shown.
                fileHelper.uploadFile(businessId, filePaths, null, new FileTransferHelper.UploadResultCallback() {
                    @Override
                    public void onUploadSucceeded(List<FileBean> fileBeanList) {
                        mLoading.show();
                        Gson gson = new Gson();
                        String fileUrl = gson.toJson(fileBeanList);
                        // The text box content is sent as well, next to the voice file.
                        mPresenter.sendMessageToUnPayed(wayType, dateStr, userList, etContent.getText().toString(), fileUrl);
                    }

                    @Override
                    public void onUploadFailed() {
                        ToastUtils.showLongToastDefault(PartyFeeReminderActivity.this, "语音文件上传失败");
                    }
                });
            } else {
                //文字
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtils.showLongToastDefault(this, "请输入提醒内容");
                    return;
                }
                mLoading.setMessage("正在发送提醒");
                mLoading.show();
                // Text mode passes null as the file argument.
                mPresenter.sendMessageToUnPayed(wayType, dateStr, userList, etContent.getText().toString(), null);
            }
        });
    }

    /**
     * Does nothing unless a recording is running, so a release after the 60-second auto-stop has
     * no effect.
     */
    private void endRecord() {
        if (AudioRecorder.getInstance().isRecording()) {
            AudioRecorder.getInstance().stopRecord();
            mHandler.removeCallbacks(updateRunnable);
            rllRecording.setVisibility(View.GONE);
            tvRecord.setText("重新录音");
            File file = new File(AudioRecorder.getAudioDir(this) + "/" + "FinalAudio.wav");
            if (file.exists()) {
                // Preloads the new recording so the play button can start it; the player panel is
                // only shown when the file exists.
                AudioPlayer.getInstance().loadAsync(file.getPath());
                rllPlay.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int setLayoutID() {
        return R.layout.activity_party_fee_reminder;
    }

    /**
     * Runs after initView, so mLoading and the injected fields are ready.
     */
    @Override
    public void initData() {
        // performClick toggles SMS on from its initial unselected state, which fills in the
        // template text and locks the text box.
        tvWaySms.performClick();
        updateLayoutDisplay(false);
        mLoading.setMessage("正在获取未缴纳人员信息");
        mLoading.show();
        // The unpaid list and the business id are requested together; each answer comes back
        // through its own view callback.
        mPresenter.getUnitUnPayedList(unitId);
        fileRecordPresenter.getBusinessId();
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 123 is the return from the app settings page opened by goToAppSetting; the
        // permission is checked again and the non-cancelable dialog is either shown again or
        // dismissed.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUseGetRadioRight();
                } else {
                    // Dismissal is needed here because the dialog was built non-cancelable and has
                    // not been closed by a button press.
                    if (radioRightDialog != null) {
                        if (radioRightDialog.isShowing()) {
                            radioRightDialog.dismiss();
                        }
                    }
                }
            }
        } else if (requestCode == 1000) {
            // Code 1000 is the return from the officer selection screen opened in onViewClicked.
            mLoading.setMessage("正在处理...");
            mLoading.show();
            // The selected entries are counted on an io thread and the label is updated on the
            // main thread.
            addSubscription(Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    if (data != null) {
                        // The selection screen is asked to return all users, so the new list is
                        // stored whole and its selected flags decide who receives; with no data,
                        // the old list is counted again.
                        userBeans = data.getParcelableArrayListExtra("selectUserList");
                    }
                    int count = 0;
                    for (SelectUserBean userBean : userBeans) {
                        if (userBean.isSelected()) {
                            count++;
                        }
                    }
                    subscriber.onNext(count);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer count) {
                            mLoading.dismissDelayed();
                            if (count > 0) {
                                // For example, 5 selected entries show "5人"; zero clears the
                                // label.
                                tvPeople.setText(String.valueOf(count) + "人");
                            } else {
                                tvPeople.setText("");
                            }
                        }
                    }));
        }
    }

    /**
     * Stops any recording and the timer, then deletes the WAV and raw files so a later visit does
     * not find an old recording.
     */
    @Override
    protected void onDestroy() {
        showKeyboard(false);
        if (AudioRecorder.getInstance().isRecording()) {
            AudioRecorder.getInstance().stopRecord();
        }
        mHandler.removeCallbacks(updateRunnable);

        File file = new File(AudioRecorder.getAudioDir(this) + "/" + "FinalAudio.wav");
        if (file.exists()) {
            file.delete();
        }
        file = new File(AudioRecorder.getAudioDir(this) + "/" + "RawAudio.raw");
        if (file.exists()) {
            file.delete();
        }
        // The listener is removed before stop so this finishing screen's views receive no further
        // updates.
        AudioPlayer.getInstance().removeListener(this);
        AudioPlayer.getInstance().stop();
        super.onDestroy();
    }

    /**
     * Refreshes the seek bar and both time labels from the player state, formatting values with
     * getShortTimeShot, which reads them as seconds.
     */
    @Override
    public void notify(AudioPlayer.PlayerState playerState) {
        sbPlay.setMax(playerState.duration);
        sbPlay.setProgress(playerState.position);
        tvDuration.setText(getShortTimeShot(playerState.duration));
        tvProgress.setText(getShortTimeShot(playerState.position));

        // Status 1 shows the pause icon, and 0, 2 and 3 show the play icon; any other status
        // leaves the icon unchanged.
        switch (playerState.status) {
            case 1:
                ivPlay.setImageResource(R.drawable.ic_audio_message_pause);
                break;
            case 0:
            case 2:
            case 3:
                ivPlay.setImageResource(R.drawable.ic_audio_message_play);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 from initView is handled; an empty result array is ignored, and a
        // denial shows the settings dialog.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUseGetRadioRight();
                }
            }
        }
    }

    @OnClick({R.id.tv_people, R.id.tv_way_push, R.id.tv_way_sms, R.id.tv_word,
            R.id.tv_audio, R.id.iv_play})
    @SuppressLint("SetTextI18n")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_people:
                // Passes the current list so earlier choices stay marked; the result comes back as
                // request 1000 in onActivityResult.
                ARouter.getInstance()
                        .build("/party/OfficerSelection")
                        .withParcelableArrayList("selectUserList", userBeans)
                        .withBoolean("isShowSelectAll", true)
                        .withBoolean("isReturnAllUser", true)
                        .navigation(this, 1000);
                break;
            case R.id.iv_play:
                File file = new File(AudioRecorder.getAudioDir(this) + "/" + "FinalAudio.wav");
                if (file.exists()) {
                    // Play state 1 pauses, 2 resumes, and any other state plays the file from the
                    // start.
                    if (AudioPlayer.getInstance().getPlayState() == 1) {
                        AudioPlayer.getInstance().pause();
                    } else if (AudioPlayer.getInstance().getPlayState() == 2) {
                        AudioPlayer.getInstance().resume();
                    } else {
                        AudioPlayer.getInstance().play(file.getPath());
                    }
                }
                break;
            case R.id.tv_way_push:
                tvWayPush.setSelected(!tvWayPush.isSelected());
                break;
            case R.id.tv_way_sms:
                // Turning SMS on overwrites the text with MODEL, filled with the user's name and
                // with year and month from endDate.
                tvWaySms.setSelected(!tvWaySms.isSelected());
                if (tvWaySms.isSelected()) {
                    String[] items = endDate.split("-");
                    etContent.setText(MODEL.replace("[姓名]",UserSession.ensureInstance().getName()).replace("[年份]",items[0]).replace("[月]", items[1]));
                }
                // The text box is locked while SMS is selected; turning SMS off unlocks it and
                // keeps the text.
                etContent.setEnabled(!tvWaySms.isSelected());
                break;
            case R.id.tv_word:
                updateLayoutDisplay(false);
                break;
            case R.id.tv_audio:
                updateLayoutDisplay(true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds an array of {"unitId","userId"} objects, one per selected entry; an object is still
     * appended if a put throws.
     */
    private JSONArray getUserList(List<SelectUserBean> list) {
        JSONArray jsonArray = new JSONArray();
        for (SelectUserBean bean : list) {
            if (bean.isSelected()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("unitId", bean.getUnitId());
                    jsonObject.put("userId", bean.getUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        }
        return jsonArray;
    }

    /**
     * Ticks once per PER_UPDATE_TIME and reposts itself until removed from mHandler.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        @SuppressLint("SetTextI18n")
        public void run() {
            seconds++;
            tvRecordingTime.setText("正在录音" + getShortTimeShot(seconds));

            // The next tick is posted before the limit check, so endRecord's removeCallbacks at 60
            // also drops that tick.
            mHandler.postDelayed(this, PER_UPDATE_TIME);

            // After 60 one-second ticks the recording is stopped, and the button is reset first so
            // it leaves its pressed state.
            if (seconds == 60) {
                ivRecord.resetState();
                endRecord();
            }
        }
    };

    /**
     * 切换UI显示模式
     *
     * @param isAudio 显示模式
     */
    private void updateLayoutDisplay(boolean isAudio) {
        // Any running recording is stopped and kept before switching, so a mode change during
        // recording also stops the timer and loads the file.
        ivRecord.resetState();
        if (AudioRecorder.getInstance().isRecording()) {
            AudioRecorder.getInstance().stopRecord();
            mHandler.removeCallbacks(updateRunnable);
            tvRecord.setText("重新录音");
            File file = new File(AudioRecorder.getAudioDir(this) + "/" + "FinalAudio.wav");
            if (file.exists()) {
                AudioPlayer.getInstance().loadAsync(file.getPath());
            }
        }

        // Audio mode hides the keyboard and shows the player only if a recording exists; text mode
        // pauses playing audio and hides the player.
        if (isAudio) {
            showKeyboard(false);
            File file = new File(AudioRecorder.getAudioDir(this) + "/" + "FinalAudio.wav");
            rllPlay.setVisibility(file.exists() ? View.VISIBLE : View.GONE);
        } else {
            if (AudioPlayer.getInstance().getPlayState() == 1) {
                AudioPlayer.getInstance().pause();
            }
            rllPlay.setVisibility(View.GONE);
        }
        rllRecording.setVisibility(View.GONE);
        // The active tab gets the blue background and white text; the other tab gets grey.
        tvAudio.setBackgroundColor(!isAudio ? getResources().getColor(R.color.bp_color_e5e5e5)
                : getResources().getColor(R.color.bp_color_6793ec));
        tvWord.setBackgroundColor(isAudio ? getResources().getColor(R.color.bp_color_e5e5e5)
                : getResources().getColor(R.color.bp_color_6793ec));
        tvAudio.setTextColor(!isAudio ? getResources().getColor(R.color.bp_color_666666)
                : Color.WHITE);
        tvWord.setTextColor(isAudio ? getResources().getColor(R.color.bp_color_666666)
                : Color.WHITE);
        etContent.setVisibility(isAudio ? View.GONE : View.VISIBLE);
        // clRecord changes 200 ms later than etContent, and the send action picks text or audio
        // from clRecord, so it follows this delayed change.
        clRecord.postDelayed(() -> clRecord.setVisibility(!isAudio ? View.GONE : View.VISIBLE), 200);
    }

    private AlertDialog radioRightDialog;

    /**
     * Non-cancelable: the positive button opens the app settings, which return as request 123, and
     * the negative button finishes the screen.
     */
    private void showDialogTipUseGetRadioRight() {
        // Each call builds a new dialog and replaces the stored reference that onActivityResult
        // dismisses.
        radioRightDialog = new AlertDialog.Builder(this)
                .setTitle("录音不可用")
                .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName() + "使用录音权限，拍摄视频")
                .setPositiveButton("立即开启", (dialog, which) -> {
                    goToAppSetting();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    finish();
                })
                .setCancelable(false)
                .show();
    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 123 sends the return from settings to the permission re-check in
        // onActivityResult.
        startActivityForResult(intent, 123);
    }

    /**
     * 获取短码时间(00:00)
     *
     * @param timeMillis 时长(秒)
     * @return 时间
     */
    private String getShortTimeShot(int timeMillis) {
        // Despite the parameter name, the input is seconds: 9 gives "00:09", 75 gives "01:15", and
        // 3725 gives 62 minutes, so "1:02:05".
        int mSeconds = timeMillis / 60;
        int sSeconds = timeMillis % 60;
        String sSec = sSeconds >= 10 ? sSeconds + "" : "0" + sSeconds;
        String mSec;
        if (mSeconds > 0) {
            int m = mSeconds % 60;
            mSec = m >= 10 ? m + "" : "0" + m;
            if (mSeconds >= 60) {
                return (mSeconds / 60) + ":" + mSec + ":" + sSec;
            } else {
                return mSec + ":" + sSec;
            }
        } else {
            return "00:" + sSec;
        }
    }

    /**
     * Returning true opts this screen into the base class's EventBus handling, which
     * onOfficerSelectionEvent needs.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * Rebuilds userBeans on an io thread from the returned records, marking each one selected, so
     * by default every unpaid member is a recipient.
     */
    @Override
    public void getUnitPartyDueMemberInfoSuc(boolean showError, BPPageResult<BpSearchPersonalPayDueInfoBean> pageResult) {
        addSubscription(Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // The list is cleared first so a repeated load does not add members twice; a null
                // or empty page leaves it empty with a count of 0.
                userBeans.clear();

                int count = 0;
                if (pageResult != null) {
                    List<BpSearchPersonalPayDueInfoBean> infoBeanList = pageResult.getRecords();
                    if (!ContextUtils.isEmpty(infoBeanList)) {
                        for (BpSearchPersonalPayDueInfoBean infoBean : infoBeanList) {
                            SelectUserBean userBean = new SelectUserBean();
                            userBean.setUserName(infoBean.getUserName());
                            userBean.setUserId(infoBean.getUserId());
                            userBean.setSex(infoBean.sex);
                            userBean.setIcon(infoBean.icon);
                            userBean.setUnitName(infoBean.getUnitName());
                            userBean.setUnitId(infoBean.getUnitId());
                            userBean.setSelected(true);
                            count++;

                            userBeans.add(userBean);
                        }
                    }
                }
                subscriber.onNext(count);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        mLoading.dismissDelayed();
                        if (count > 0) {
                            tvPeople.setText(String.valueOf(count) + "人");
                        } else {
                            tvPeople.setText("");
                        }
                    }
                }));
    }

    /**
     * Only the loading dialog is closed; userBeans stays as it was, empty on the first load, so
     * the send action reports that no recipients are selected.
     */
    @Override
    public void getUnitPartyDueMemberInfoFail(boolean showError, String errorMsg) {
        mLoading.dismissDelayed();
    }

    /*
    获取选中的人员信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onOfficerSelectionEvent(OfficerSelectionEvent event) {
        //进度条
        mLoading.setMessage("正在处理...");
        // Follows the same counting path as request 1000 in onActivityResult.
        mLoading.show();

        //获取选中人员的数量
        addSubscription(Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                if (event != null) {
                    // A null event keeps the current list, which is just counted again.
                    userBeans = event.selectUserList;
                }
                int count = 0;
                for (SelectUserBean userBean : userBeans) {
                    if (userBean.isSelected()) {
                        count++;
                    }
                }
                subscriber.onNext(count);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        mLoading.dismissDelayed();
                        if (count > 0) {
                            tvPeople.setText(String.valueOf(count) + "人");
                        } else {
                            tvPeople.setText("");
                        }
                    }
                }));
    }

    /**
     * Stored for the send action, which requests it again and returns without sending when it is
     * empty.
     */
    @Override
    public void getBusinessIDSuc(String id) {
        businessId = id;
    }

    @Override
    public void getBusinessIDFail(String msg) {
        ToastUtils.showLongToastDefault(this, msg);
    }

    /**
     * On false the loading dialog closes and the screen stays open; on true a toast is shown and
     * the screen finishes.
     */
    @Override
    public void sendMessageToUnPayedSuc(boolean suc) {
        mLoading.dismissDelayed();
        if (suc) {
            ToastUtils.showLongToastDefault(this, "提醒成功");
            finish();
        }
    }
}
