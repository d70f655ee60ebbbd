package com.app.jianguyu.jiangxidangjian.ui.remind;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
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
import com.app.jianguyu.jiangxidangjian.bean.OfficerSelectionEvent;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpSearchPersonalPayDueInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignUser;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.ui.pay.contact.BpPartyDuePaymentContact;
import com.app.jianguyu.jiangxidangjian.ui.pay.presenter.BpPartyDuePaymentPresenter;
import com.app.jianguyu.jiangxidangjian.ui.remind.contact.RemindContact;
import com.app.jianguyu.jiangxidangjian.ui.remind.persenter.RemindPresenter;
import com.app.jianguyu.jiangxidangjian.ui.sign.contact.SignContact;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.SignPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.AudioPlayer;
import com.app.jianguyu.jiangxidangjian.util.AudioRecorder;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.app.jianguyu.jiangxidangjian.views.custom.AudioMessageRecordButton;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

@Route(path = "/base/newRemind")
public class NewRemindActivity extends BaseActivity<RemindPresenter> implements RemindContact.UnPayedView, RemindContact.TodoView, RemindContact.UnSignView, RemindContact.UnTestView, AudioPlayer.PlayerListener {
    /**
     * Message templates. setExamWakeSmsData, setUnSignSmsData, setUnPayedSmsData and
     * setTodoSmsData substitute their placeholders before writing the text into etContent.
     */
    private static final String EXAMWEKE_MODEL = "您参与的[考试标题]还未作答，请您尽快答题";
    private static final String UNSIGN_MODEL = "[年份]年[月]月[日]号，您还未登录党建App签到，请您及时登录";
    private static final String PARTYFEE_MODEL = "[姓名]提醒您请尽快缴纳[年份]年[月]月份党费，按时交纳党费,是每一位共产党员应尽的义务,是党员关心党的事业的具体表现。";
    private static final String TODO_MODEL = "请尽快处理 [待办内容] 的待办事项";
    public static final int PARTYFEE = 1;
    public static final int UNSIGN = 2;
    public static final int EXAMWAKE = 3;
    public static final int TODO = 4;
    /**
     * Passed through unchanged to sendMessageToUnTest. When businessType is 3 and type equals
     * PARTYFEE, sending proceeds even with no selected receiver.
     */
    @Autowired
    int type;
    /**
     * Chooses the flow. It decides which template initContent writes, which list initData loads,
     * the way code and which presenter method sends.
     */
    @Autowired
    int businessType;
    @Autowired
    String unitId;
    @Autowired
    String unitName;
    /**
     * Expected in yyyy-MM form. setUnPayedSmsData splits it on '-', and the send handler converts
     * it to the yyyy年MM月份 form.
     */
    @Autowired
    String endDate;

    @Autowired
    String testId;
    @Autowired
    String testName;

    @Autowired
    String taskId;

    /**
     * Candidate receivers. Only entries whose isSelected() is true are counted, named or sent. The
     * list is replaced wholesale by selection results and cleared and refilled by the unpaid and
     * unsigned loaders.
     */
    @Autowired
    ArrayList<SelectUserBean> userBeans;

    /**
     * Only shown, as the receiver count, when disableSelect is set.
     */
    @Autowired
    int totalCount;
    /**
     * When true, tvPeople loses its drawable and click handling, so the receiver set cannot be
     * changed here.
     */
    @Autowired
    boolean disableSelect;


    @BindView(R.id.commTitleBar)
    CommTitleBar commTitleBar;
    @BindView(R.id.tv_way_push)
    TextView tvWayPush;
    @BindView(R.id.tv_way_sms)
    TextView tvWaySms;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.iv_record)
    AudioMessageRecordButton ivRecord;
    @BindView(R.id.rll_recording)
    RoundLinearLayout rllRecording;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_recording_time)
    TextView tvRecordingTime;
    @BindView(R.id.rtv_recording_mark)
    RoundTextView rtvRecordingMark;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.sb_play)
    SeekBar sbPlay;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.rll_play)
    RoundLinearLayout rllPlay;
    @BindView(R.id.cl_record)
    ConstraintLayout clRecord;

    /**
     * Today's date, captured once in initView with a 1-based month. The unsigned template and the
     * unsigned-list query use it.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Needed for voice uploads. A voice send tapped before this arrives only re-requests it and
     * sends nothing.
     */
    private String businessId;
    /**
     * Shared with FileTransferHelper and VoiceRemindUploadCallback. Each send path shows it, and
     * the *Suc callbacks dismiss it.
     */
    TextDialogLoading mLoading;
    private AlertDialog radioRightDialog;

    private String[] permissions = {Manifest.permission.RECORD_AUDIO};

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private View rootView;        //activity的根视图
    /**
     * Also becomes clRecord's height, so the voice panel occupies the space the keyboard used.
     */
    private int mKeyboardSize = 0;//软件盘的高度
    private KeyboardLayoutListener keyboardOnGlobalChangeListener;//软键盘显影回调
    private FileRecordPresenter fileRecordPresenter;
    private FileTransferHelper fileHelper;
    /**
     * Interval in milliseconds between recording-timer ticks.
     */
    private static final int PER_UPDATE_TIME = 1000;
    /**
     * Elapsed recording seconds. onRecordStart resets it to 0, and updateRunnable increments it.
     */
    private int seconds;


    /**
     * Ticks once per second on the main looper while recording and caps a clip at 60 seconds.
     */
    private Runnable updateRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            seconds++;
            tvRecordingTime.setText("正在录音"+getShortTimeShot(seconds));
            // The repost comes before the 60-second check, so endRecord's removeCallbacks cancels
            // this pending tick. At 60 the label reads 01:00.
            mHandler.postDelayed(this,PER_UPDATE_TIME);

            if(seconds == 60){
                ivRecord.resetState();
                endRecord();
            }
        }
    };

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Fills the @Autowired fields from the Intent. Everything below reads them.
        ARouter.getInstance().inject(this);
        // Playback state then arrives in notify. onDestroy removes this listener.
        AudioPlayer.getInstance().addListener(this);
        if(userBeans==null){
            userBeans = new ArrayList<>();
        }
        if(disableSelect){
            tvPeople.setCompoundDrawablePadding(0);
            tvPeople.setCompoundDrawables(null,null,null,null);
            tvPeople.setEnabled(false);
            tvPeople.setText("共"+totalCount+"人");
        }

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the calendar month.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        mLoading = new TextDialogLoading(this);
        keyboardOnGlobalChangeListener = new KeyboardLayoutListener();
        rootView = this.findViewById(android.R.id.content);
        // The content root's height changes are how KeyboardLayoutListener detects the soft
        // keyboard. onDestroy removes this listener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardOnGlobalChangeListener);
        fileHelper = new FileTransferHelper(this,this,mLoading);


        sbPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends. The progress uses the same unit as
                // PlayerState.duration, because notify sets that as the bar's max.
                AudioPlayer.getInstance().seekTo(seekBar.getProgress());

            }
        });

        ivRecord.setOnGestureListener(new AudioMessageRecordButton.OnGestureListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onRecordStart() {
                // Playback is paused and the recording bar replaces the playback bar while
                // recording.
                AudioRecorder.getInstance().startRecording(NewRemindActivity.this);
                AudioPlayer.getInstance().pause();
                rllRecording.setVisibility(View.VISIBLE);
                rllPlay.setVisibility(View.GONE);

                seconds = 0;
                tvRecordingTime.setText("正在录音"+getShortTimeShot(seconds));
                // Removing any pending tick before posting keeps repeated starts from running two
                // timers.
                mHandler.removeCallbacks(updateRunnable);
                mHandler.postDelayed(updateRunnable,PER_UPDATE_TIME);

                tvRecord.setText("松开结束");
            }

            @Override
            public void onRecordEnd() {
                endRecord();
            }

            @Override
            public void onRecordCancel() {
                // A cancel is handled exactly like an end, so the clip is kept and offered for
                // playback.
                endRecord();
            }
        });

        commTitleBar.setTitleBarRightListener(v -> {
            // switchWayRemind always selects exactly one of the two, so this guard only matters if
            // neither was ever set.
            if (!tvWayPush.isSelected() && !tvWaySms.isSelected()) {
                ToastUtils.showLongToastDefault(NewRemindActivity.this, "请选择提醒方式");
                return;
            }
            // For flows 1–3, push sends "1" and SMS sends "2". Any other businessType leaves "1".
            String way = "1";
            if (businessType == 1 || businessType == 2 || businessType == 3) {
                if (tvWayPush.isSelected()) {
                    way = "1";
                } else {
                    way = "2";
                }
            }else if(businessType == TODO){
                // 待办使用单独的推送/短信编码
                if (tvWayPush.isSelected()) {
                    way = "152661";
                } else {
                    way = "152662";
                }
            }

            String msgType  = way;
            // Only selected users are included, so an empty array means nobody is selected.
            JSONArray list = getUserList(userBeans);
            // Proceeds when there is at least one selected receiver, or in the exam flow when type
            // equals PARTYFEE.
            if ((businessType == 3 && type == NewRemindActivity.PARTYFEE) || list.length() != 0) {
                String endDateText = "";
                if (!TextUtils.isEmpty(endDate)) {
                    endDateText = DateUtils2.convertFormat(endDate, "yyyy-MM", "yyyy年MM月份");
                }
                // A visible clRecord means voice mode. Otherwise the typed text is sent.
                if(clRecord.getVisibility() == View.VISIBLE){
                    // Recording always goes to this fixed file name in the recorder's directory,
                    // so a new recording replaces the previous clip.
                    String path = AudioRecorder.getAudioDir(this)+"/FinalAudio.wav";
                    File file = new File(path);
                    if(file.exists()){
                        if(!TextUtils.isEmpty(businessId)){
                            mLoading.setMessage("正在发送提醒");
                            List<String> filePaths = new ArrayList<>();
                            filePaths.add(file.getPath());
                            // The send itself happens in VoiceRemindUploadCallback once the upload
                            // succeeds; msgType, endDateText and the user list are fixed at this
                            // tap.
                            fileHelper.uploadFile(businessId, filePaths, null, new VoiceRemindUploadCallback(this, msgType, endDateText, list));
                        }else {
                            // Without a business id the upload cannot start. The id is requested
                            // again and the user must tap send once it has arrived.
                            getBusinessId();
                        }

                    }else {
                        ToastUtils.showLongToastDefault(NewRemindActivity.this, "请录入提醒语音");
                    }
                }else {
                    // Text mode refuses to send an empty message.
                    if(TextUtils.isEmpty(etContent.getText().toString())){
                        ToastUtils.showLongToastDefault(NewRemindActivity.this, "请输入提醒内容");
                        return;
                    }
                    mLoading.setMessage("正在发送提醒");
                    mLoading.show();
                    if (businessType == 1) {
                        //向未缴纳的人发提醒
                        mPresenter.sendMessageToUnPayed(way, endDateText, list, etContent.getText().toString(),null);
                    } else if (businessType == 2) {
                        //向未签到的人发提醒
                        mPresenter.sendMessageToUnSign(way, list, etContent.getText().toString(),null);
                    } else if (businessType == 3) {
                        //未参加考试的发提醒
                        mPresenter.sendMessageToUnTest(testId, way, etContent.getText().toString(), type, list,null);
                    }else if(businessType == TODO){
                        // The user-list check above ensures at least one selected entry; only the
                        // first selected entry's unit and user ids are sent.
                        SelectUserBean first = getFirstSelected(userBeans);
                        mPresenter.sendMessageToTodo(etContent.getText().toString(), first.getUnitId(), first.getUserId(), taskId, way,null);
                    }
                }
            } else {
                ToastUtils.showLongToastDefault(NewRemindActivity.this, "请选择接收人");
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        initContent();

        switchWayRemind(false);
        updateLayoutDisplay(false);

        // A passed-in list is counted off the main thread and shown. Without one, only flows 1 and
        // 2 load receivers, so the other flows start with an unchanged label.
        if(!ContextUtils.isEmpty(userBeans)){
            mLoading.setMessage("正在处理人员信息");
            mLoading.show();
            addSubscription(Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
                int size = 0;
                for (SelectUserBean bean : userBeans) {
                    if (bean.isSelected()) {
                        size++;
                    }
                }
                subscriber.onNext(size);
            }).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        mLoading.dismissDelayed();
                        if(integer > 0){
                            String name = getShowName(userBeans);
                            // With exactly one selected user and selection disabled, only the name
                            // is shown. Otherwise the label is the first selected name plus the
                            // total, e.g. two selected gives name + "共2人".
                            if(integer==1&&disableSelect){
                                tvPeople.setText(name);
                            }else tvPeople.setText(name + "共" + String.valueOf(integer) + "人");
                        }else {
                            tvPeople.setText("");
                        }
                    }));
        }else {
            if (businessType == 1) {
                //向未缴纳的人发提醒
                mLoading.setMessage("正在获取未缴纳人员信息");
                mLoading.show();
                getUnpaidList();
            } else if (businessType == 2) {
                //向未签到的人发提醒
                mLoading.setMessage("正在获取未签到人员信息");
                mLoading.show();
                getUnsignedList();
            }
        }

        // Requested up front so a voice send usually finds businessId already set.
        getBusinessId();

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code goToAppSetting uses. The permission is checked again after
        // returning from the settings screen.
        if (requestCode == 123) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, permissions[0])
                        != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted
                    showDialogTipUseGetRadioRight();
                } else {
                    if (radioRightDialog != null && radioRightDialog.isShowing()) {
                        radioRightDialog.dismiss();
                    }
                    tvWord.setVisibility(View.VISIBLE);
                    tvAudio.setVisibility(View.VISIBLE);
                    // Re-running the tv_audio click switches to voice mode now that recording is
                    // allowed.
                    tvAudio.performClick();

                }
            }
        }else if(requestCode == 1000){
            mLoading.setMessage("正在处理...");
            mLoading.show();

            addSubscription(Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {

                if (data != null) {
                    // A null Intent keeps the previous list, which is then recounted.
                    userBeans = data.getParcelableArrayListExtra("selectUserList");
                }

                int size = 0;
                for (SelectUserBean bean : userBeans) {
                    if (bean.isSelected()) {
                        size++;
                    }
                }
                subscriber.onNext(size);
            }).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        mLoading.dismissDelayed();
                        if(integer > 0){
                            String name = getShowName(userBeans);
                            tvPeople.setText(name + "共" + String.valueOf(integer) + "人");
                        }else {
                            tvPeople.setText("");
                        }
                    }));

        }
    }

    @Override
    protected void onDestroy() {
        // Stops any recording and the timer, then deletes both audio files so the next visit
        // starts without a leftover clip.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardOnGlobalChangeListener);
        showKeyboard(false);
        if(AudioRecorder.getInstance().isRecording()){
            AudioRecorder.getInstance().stopRecording();
        }
        mHandler.removeCallbacks(updateRunnable);
        File file = new File(AudioRecorder.getAudioDir(this)+"/FinalAudio.wav");
        if(file.exists()){
            file.delete();
        }

        File file2 = new File(AudioRecorder.getAudioDir(this)+"/RawAudio.raw");
        if(file2.exists()){
            file2.delete();
        }

        AudioPlayer.getInstance().removeListener(this);
        AudioPlayer.getInstance().stop();
        super.onDestroy();
    }

    /**
     * Formats seconds as mm:ss, or h:mm:ss from one hour up. For example, 5 gives 00:05, 75 gives
     * 01:15, and 3725 gives minute 62, so minuteOfHour 2, hour 1 and "1:02:05".
     */
    private String getShortTimeShot(int seconds) {
        int minute = seconds/60;
        seconds = seconds%60;

        String sn = seconds>=10? seconds+"":"0"+seconds;
        String sm;
        if(minute >0){
            int minuteOfHour = minute % 60;
            sm = minuteOfHour>=10? minuteOfHour+"":"0"+minuteOfHour;
            if(minute>=60){
                int hour = minute/60;
                return hour+":"+sm+":"+sn;
            }
            return sm+":"+sn;

        }else return "00:"+sn;
    }

    @Override
    public void notify(AudioPlayer.PlayerState ps) {
        // The bar's max is the clip duration, so position maps straight to bar progress.
        sbPlay.setMax(ps.duration);
        sbPlay.setProgress(ps.position);

        tvDuration.setText(getShortTimeShot(ps.duration));
        tvProgress.setText(getShortTimeShot(ps.position));
        // 1 表示正在播放
        switch (ps.status) {
            case 0:
            case 2:
            // Every known status except playing shows the play icon, so tapping ivPlay starts or
            // resumes.
            case 3:ivPlay.setImageResource(R.drawable.ic_audio_message_play);break;
            case 1:ivPlay.setImageResource(R.drawable.ic_audio_message_pause);break;
            default:break;
        }
    }

    @Override
    public void
    onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1 is the request code used by the tv_audio click.
        if (requestCode == 1) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted
                    showDialogTipUseGetRadioRight();
                } else {
                    tvWord.setVisibility(View.VISIBLE);
                    tvAudio.setVisibility(View.VISIBLE);

                    // Re-running the click now passes the permission check and enters voice mode.
                    tvAudio.performClick();
                }
            } else {
                tvWord.setVisibility(View.VISIBLE);
                tvAudio.setVisibility(View.VISIBLE);

                tvAudio.performClick();
            }
        }
    }

    /**
     * Acts only while recording, so a second call does nothing, as when the 60-second cap ends a
     * clip before the button reports the release.
     */
    private void endRecord(){
        if(AudioRecorder.getInstance().isRecording()){
            AudioRecorder.getInstance().stopRecording();

            mHandler.removeCallbacks(updateRunnable);
            rllRecording.setVisibility(View.GONE);
            tvRecord.setText("重新录音");

            File file = new File(AudioRecorder.getAudioDir(this)+"/FinalAudio.wav");
            if(file.exists()){
                // The finished clip is loaded into the player and the playback bar replaces the
                // recording bar.
                AudioPlayer.getInstance().loadAsync(file.getPath());
                rllPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Treats a shrinking content root as the soft keyboard opening. It sizes the voice panel to
     * the keyboard height and shows or hides the Word/Audio tabs.
     */
    private class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
        /** 上一次rootview的高度 */
        int lastRootHeight;
        /** 是否准备好 */
        boolean layoutReady;
        /** 键盘是否弹起 */
        boolean keyboardVisible;
        @Override
        public void onGlobalLayout() {
            if(this.lastRootHeight == 0) {
                // The first measured height becomes the baseline and is never updated, so every
                // later height is compared with it.
                this.lastRootHeight = NewRemindActivity.this.rootView.getHeight();
            }else {
                if(this.lastRootHeight>NewRemindActivity.this.rootView.getHeight()) {
                    // For example, a baseline of 1800 and a current height of 1100 gives a
                    // keyboard height of 700. clRecord then takes that height.
                    int keyboardHeight = this.lastRootHeight - NewRemindActivity.this.rootView.getHeight();
                    if(NewRemindActivity.this.mKeyboardSize != keyboardHeight) {
                        NewRemindActivity.this.mKeyboardSize = keyboardHeight;
                        ViewGroup.LayoutParams layoutParams = NewRemindActivity.this.clRecord.getLayoutParams();
                        layoutParams.height =NewRemindActivity.this.mKeyboardSize;
                        NewRemindActivity.this.clRecord.setLayoutParams(layoutParams);
                    }

                    if(!this.keyboardVisible) {
                        this.keyboardVisible = true;
                        tvWord.setVisibility(View.VISIBLE);
                        tvAudio.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(this.keyboardVisible) {
                        this.keyboardVisible = false;
                        // Posted so the tabs are hidden after this layout pass rather than inside
                        // it.
                        NewRemindActivity.this.rootView.post(() -> {
                            hideRecordTabs();
                        });
                    }
                }
                this.layoutReady = true;
            }
        }
        private void hideRecordTabs(){
            // In voice mode the tabs stay visible even though the keyboard is closed.
            if(clRecord.getVisibility() != View.VISIBLE){
                tvWord.setVisibility(View.GONE);
                tvAudio.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.tv_way_push, R.id.tv_way_sms,R.id.tv_people, R.id.tv_audio,R.id.tv_word,R.id.iv_play})
    @SuppressLint("SetTextI18n")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_way_push:
                switchWayRemind(false);
                // The keyboard is only raised for text mode. In voice mode clRecord occupies that
                // space.
                if(clRecord.getVisibility() != View.VISIBLE){
                    etContent.requestFocus();
                    showKeyboard(true);
                }
                break;
            case R.id.tv_way_sms:
                // Choosing SMS rewrites the text with the template and disables editing.
                switchWayRemind(true);
                break;
            case R.id.tv_audio:{
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(permissions, 1);
                    } else {
                        switchWayRemind(false);
                        // Voice reminders go out as push only, so SMS is disabled until tv_word
                        // re-enables it.
                        tvWaySms.setEnabled(false);
                        updateLayoutDisplay(true);
                    }
                }else {
                    switchWayRemind(false);
                    tvWaySms.setEnabled(false);
                    updateLayoutDisplay(true);
                }
                break;
            }
            case R.id.tv_word:{
                tvWaySms.setEnabled(true);
                updateLayoutDisplay(false);
                etContent.requestFocus();
                showKeyboard(true);
                break;
            }

            case R.id.iv_play:{
                String path = AudioRecorder.getAudioDir(this)+"/FinalAudio.wav";
                File file = new File(path);
                if(file.exists()){
                    // 1 正在播放，2 已暂停
                    if (AudioPlayer.getInstance().getPlayState() == 1) {
                        AudioPlayer.getInstance().pause();
                    }else if (AudioPlayer.getInstance().getPlayState() == 2) {
                        AudioPlayer.getInstance().resume();
                    }else {
                        AudioPlayer.getInstance().play(file.getPath());
                    }
                }
                break;
            }

            case R.id.tv_people:
                // Opens the selection screen with the current list. The result comes back in
                // onActivityResult under request code 1000.
                ARouter.getInstance().build("/party/OfficerSelection")
                        .withParcelableArrayList("selectUserList", userBeans)
                        .withBoolean("isShowSelectAll", true)
                        .withBoolean("isReturnAllUser", true)
                        .navigation(this, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one method ends up selected. SMS always resets the text to the template and locks
     * the field, so an SMS reminder carries the template text, while push allows editing.
     */
    private void switchWayRemind(boolean isSms) {
        tvWayPush.setSelected(!isSms);
        tvWaySms.setSelected(isSms);
        if (tvWaySms.isSelected()) {
            initContent();
        }
        etContent.setEnabled(tvWayPush.isSelected());
    }

    private void initContent() {
        if (businessType == 2) {
            setUnSignSmsData();
        } else if (businessType == 1) {
            setUnPayedSmsData();
        } else if (businessType == 3) {
            setExamWakeSmsData();
        }else if(businessType == TODO){
            setTodoSmsData();
        }
        // Puts the cursor at the end of the filled-in template.
        etContent.setSelection(etContent.getText().length());
    }

    /**
     * Switches between text mode and voice mode. Any recording in progress is finished first and
     * its clip loaded for playback.
     */
    private void updateLayoutDisplay(boolean isAudio){
        ivRecord.resetState();
        if(AudioRecorder.getInstance().isRecording()){
            AudioRecorder.getInstance().stopRecording();
            mHandler.removeCallbacks(updateRunnable);
            tvRecord.setText("重新录音");
            File file = new File(AudioRecorder.getAudioDir(this)+"/FinalAudio.wav");
            if(file.exists()){
                AudioPlayer.getInstance().loadAsync(file.getPath());
            }
        }
        if(isAudio){
            // In voice mode the window no longer resizes and the keyboard is hidden, so the
            // keyboard-sized clRecord takes its place.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            showKeyboard(false);
            File file = new File(AudioRecorder.getAudioDir(this)+"/FinalAudio.wav");
            if(file.exists()){
                rllPlay.setVisibility(View.VISIBLE);
            }else{
                rllPlay.setVisibility(View.GONE);
            }

        }else{
            if (AudioPlayer.getInstance().getPlayState() == 1) {
                AudioPlayer.getInstance().pause();
            }
            // Leaving voice mode pauses playback and hides the playback bar.
            rllPlay.setVisibility(View.GONE);
        }
        rllRecording.setVisibility(View.GONE);
        tvAudio.setBackgroundColor(getResources().getColor(!isAudio?R.color.bp_color_e5e5e5:R.color.bp_color_6793ec));
        tvWord.setBackgroundColor(getResources().getColor(!isAudio?R.color.bp_color_6793ec:R.color.bp_color_e5e5e5));
        tvAudio.setTextColor(!isAudio?getResources().getColor(R.color.bp_color_666666):0xffffffff);
        tvWord.setTextColor(isAudio?getResources().getColor(R.color.bp_color_666666):0xffffffff);

        etContent.setVisibility(!isAudio?View.VISIBLE:View.GONE);

        if(!isAudio){
            // clRecord is hidden only after 250 ms, and ADJUST_RESIZE is restored at the same
            // moment.
            clRecord.postDelayed(() -> {
                clRecord.setVisibility(View.GONE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }, 250);
        }else {
            clRecord.setVisibility(View.VISIBLE);
        }
    }
    
    
    // 待办事项
    private void setTodoSmsData() {
        String content = TODO_MODEL.replace("待办内容", testName);
        etContent.setText(content);
    }

    // 参加考试
    private void setExamWakeSmsData() {
        String content = EXAMWEKE_MODEL.replace("[考试标题]","<<"+testName+">>");
        etContent.setText(content);
    }

    // 交党费
    private void setUnPayedSmsData() {
        // array[0] is the year and array[1] is the month of endDate.
        String[] array = endDate.split("-");
        String content = PARTYFEE_MODEL.replace("[姓名]", UserSession.ensureInstance().getName())
                .replace("[年份]",array[0])
                .replace("[月]",array[1]);
        etContent.setText(content);
    }

    /**
     * Uses the date captured in initView, with an unpadded 1-based month and day.
     */
    private void setUnSignSmsData() {
        String content = UNSIGN_MODEL.replace("[年份]", year + "")
                .replace("[月]", month + "")
                .replace("[日]", day + "");
        etContent.setText(content);
    }

    /**
     * Builds a one-off presenter that loads the unit's unpaid members. Each record becomes a
     * pre-selected SelectUserBean. The list is rebuilt on an IO thread, and the label is updated
     * on the main thread.
     */
    private void getUnpaidList() {
        BpPartyDuePaymentPresenter presenter = new BpPartyDuePaymentPresenter();
        presenter.setProvider(null, this, this);
        presenter.view(() -> {
            presenter.getUnitUnPayedList(unitId);
        }, new BpPartyDuePaymentContact.UnitMemberView() {
            @SuppressLint("SetTextI18n")
            @Override
            public void getUnitPartyDueMemberInfoSuc(boolean isPullToRefresh, BPPageResult<BpSearchPersonalPayDueInfoBean> pageResult) {
                addSubscription(Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
                    userBeans.clear();
                    int count = 0;
                    if(pageResult != null&&!ContextUtils.isEmpty(pageResult.getRecords())){
                        for (BpSearchPersonalPayDueInfoBean bean : pageResult.getRecords()) {
                            SelectUserBean user = new SelectUserBean();
                            user.setUserName(bean.getUserName());
                            user.setUserId(bean.getUserId());
                            user.setSex(bean.sex);
                            user.setIcon(bean.icon);
                            user.setUnitName(bean.getUnitName());
                            user.setUnitId(bean.getUnitId());
                            user.setSelected(true);
                            count+=1;
                            userBeans.add(user);
                        }
                    }
                    subscriber.onNext(count);

                }).subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            mLoading.dismissDelayed();
                            if(integer > 0){
                                String name = getShowName(userBeans);
                                tvPeople.setText(name + "共" + integer + "人");
                            }else {
                                tvPeople.setText("");
                            }

                        }));
            }

            @Override
            public void getUnitPartyDueMemberInfoFail(boolean isPullToRefresh, String error) {
                // On failure the list is left as it was and only the loading dialog closes.
                mLoading.dismissDelayed();
            }
        });
    }

    private void getUnsignedList() {
        SignPresenter unSignPresenter = new SignPresenter();
        unSignPresenter.setProvider(null, this, this);
        unSignPresenter.view(() -> {
            // Asks for today's sign-in list of unitId with the first argument 2. Each returned
            // user becomes a pre-selected receiver.
            unSignPresenter.getUnitSignAllList(2, unitId, year, month, day, false);
        }, new SignContact.SignUserListView() {
            @SuppressLint("SetTextI18n")
            @Override
            public void showUserList(int totalCount, List<SignUser> datas) {
                addSubscription(Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
                    userBeans.clear();
                    int count = 0;
                    if (!ContextUtils.isEmpty(datas)) {
                        for (SignUser user : datas) {
                            SelectUserBean bean = new SelectUserBean();
                            bean.setUserName(user.name);
                            bean.setUserId(user.userId);
                            // 性别编码：男 100351，其余 100352
                            bean.setSex("男".equals(user.sex) ? 100351 : 100352);
                            bean.setIcon(user.icon);
                            // Blank unit fields on a user fall back to the activity's own unitName
                            // and unitId.
                            bean.setUnitName(TextUtils.isEmpty(user.unitName) ? unitName : user.unitName);
                            bean.setUnitId(TextUtils.isEmpty(user.unitId) ? unitId : user.unitId);
                            bean.setSelected(true);
                            count+=1;
                            userBeans.add(bean);
                        }
                    }
                    subscriber.onNext(count);

                }).subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            mLoading.dismissDelayed();
                            if(integer > 0){
                                String name = getShowName(userBeans);
                                tvPeople.setText(name + "共" + integer + "人");
                            }else {
                                tvPeople.setText("");
                            }

                        }));

            }

            @Override
            public void showError(String error) {
                mLoading.dismissDelayed();
                Log.d("NewRemindActivity", "获取组织下未签到数据失败");
            }
        });


    }


    private void getBusinessId() {
        // The presenter is created once and reused by later retries from the send handler.
        if (fileRecordPresenter == null) {
            fileRecordPresenter = new FileRecordPresenter();
            fileRecordPresenter.setProvider(null, this, this);
        }
        fileRecordPresenter.view(() -> {
            fileRecordPresenter.getBusinessId();
        }, new FileContact.BusinessIdView() {
            @Override
            public void getBusinessIDSuc(String id) {

                businessId = id;
            }

            @Override
            public void getBusinessIDFail(String error) {
                ToastUtils.showLongToastDefault(NewRemindActivity.this, error);
            }
        });
    }


    /**
     * 如果权限被拒绝后，再次提示用户打开相关权限
     */
    private void showDialogTipUseGetRadioRight() {

        // The dialog cannot be dismissed by tapping outside. "立即开启" opens the app's settings
        // screen, which returns under request code 123.
        radioRightDialog = new AlertDialog.Builder(this)
                .setTitle("录音不可用")
                .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName() + "使用录音权限，拍摄视频")
                .setPositiveButton("立即开启", (dialog, which) -> {
                    // 跳转到应用设置界面
                    goToAppSetting();
                })
                .setNegativeButton("取消", (dialog, which) -> radioRightDialog.dismiss())
                .setCancelable(false)
                .show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    /**
     * Builds the receiver payload from selected entries only. For example, three beans with two
     * selected give a two-element array of {"unitId","userId"} objects.
     */
    private JSONArray getUserList(List<SelectUserBean> datas) {
        JSONArray array = new JSONArray();
        for (SelectUserBean user : datas) {
            if (user.isSelected()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("unitId", user.getUnitId());
                    object.put("userId", user.getUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(object);
            }
        }
        return array;
    }


    /**
     * Returns the first selected user, or null when there is none.
     */
    private SelectUserBean getFirstSelected(List<SelectUserBean> datas) {
        for (SelectUserBean data : datas) {
            if (data.isSelected()) {
                return data;
            }
        }
        return null;
    }

    /**
     * Returns the first selected user with a non-empty name, skipping selected users whose name is
     * blank. If none qualifies it returns "".
     */
    private String getShowName(ArrayList<SelectUserBean> datas) {
        for (SelectUserBean data : datas) {
            if (data.isSelected() && !TextUtils.isEmpty(data.getUserName())) {
                return data.getUserName();
            }
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onOfficerSelectionEvent(OfficerSelectionEvent event) {
        mLoading.setMessage("正在处理...");
        mLoading.show();

        addSubscription(Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {

            if (event != null) {
                userBeans = event.selectUserList;
            }

            int size = 0;
            for (SelectUserBean bean : userBeans) {
                if (bean.isSelected()) {
                    size++;
                }
            }
            subscriber.onNext(size);
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    mLoading.dismissDelayed();
                    if(integer > 0){
                        String name = getShowName(userBeans);
                        tvPeople.setText(name + "共" + String.valueOf(integer) + "人");
                    }else {
                        tvPeople.setText("");
                    }
                }));
    }


    /**
     * Each flow's result closes the loading dialog. Success finishes the screen, and failure keeps
     * it open with the entered content so the user can send again.
     */
    @Override
    public void sendMessageToUnPayedSuc(boolean isSuc) {
        mLoading.dismissDelayed();
        if (isSuc) {
            ToastUtils.showLongToastDefault(NewRemindActivity.this, "提醒成功");
            finish();
        } else {
            ToastUtils.showLongToastDefault(NewRemindActivity.this, "提醒失败");
        }
    }

    @Override
    public void sendMessageToUnSignSuc(boolean isSuc) {
        mLoading.dismissDelayed();
        if (isSuc) {
            ToastUtils.showLongToastDefault(NewRemindActivity.this, "提醒成功");
            finish();
        } else {
            ToastUtils.showLongToastDefault(NewRemindActivity.this, "提醒失败");
        }
    }

    @Override
    public void sendMessageToUnTestSuc(boolean isSuc) {
        mLoading.dismissDelayed();
        if (isSuc) {
            ToastUtils.showLongToastDefault(NewRemindActivity.this, "提醒成功");
            finish();
        } else {
            ToastUtils.showLongToastDefault(NewRemindActivity.this, "提醒失败");
        }
    }

    @Override
    public void sendMessageToTodoSuc(boolean isSuc) {
        mLoading.dismissDelayed();
        if (isSuc) {
            ToastUtils.showLongToastDefault(NewRemindActivity.this, "提醒成功");
            finish();
        } else {
            ToastUtils.showLongToastDefault(NewRemindActivity.this, "提醒失败");
        }
    }
    /**
     * Opts this screen into the base activity's EventBus handling, which onOfficerSelectionEvent
     * relies on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_new_remind;
    }
}
