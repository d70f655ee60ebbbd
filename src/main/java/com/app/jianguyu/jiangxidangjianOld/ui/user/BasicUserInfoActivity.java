/*
 * Lets a signed-in user view and edit their basic profile: onCreate reads the stored phone and
 * token, fetches the user record plus the education list, and fills the form. Sex, education and
 * three dates are chosen in one shared dialog whose content view switches between a value picker
 * and a date picker; the picker callbacks write the pending choice into fields, and the dialog's
 * positive button copies it to the form. Saving checks the form and posts it with the stored phone
 * and token. On success, a changed phone opens the login screen; otherwise preferences, the NIM
 * nickname and the session are updated and the screen closes. Avatar changes go through
 * PictureSelector and an OSS upload that reports back through a Handler, and the verification-code
 * button is locked by a Timer-driven countdown feeding a second Handler.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.config.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.event.AvatarUpdatedEvent;
import com.app.jianguyu.jiangxidangjianOld.event.LoginEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.study.EducationBean;
import com.app.jianguyu.jiangxidangjianOld.bean.user.UserDetails;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.ui.other.ImagePreviewActivity;
import com.app.jianguyu.jiangxidangjianOld.util.ClickUtils;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.custom.CustomDialog;
import com.app.jianguyu.jiangxidangjian.views.custom.PickTimeView;
import com.app.jianguyu.jiangxidangjian.views.custom.PickValueView;
import com.app.jianguyu.jiangxidangjian.views.dialog.DialogHelper;
import com.billy.cc.core.component.CC;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * 修改信息
 */

public class BasicUserInfoActivity extends BaseCompatActivity implements PickTimeView.OnSelectedChangeListener,
        PickValueView.OnSelectedChangeListener, CustomDialog.CustomDialogListener {


    //输入框控件
    @BindView(R.id.et_verificaion_code)
    EditText et_verificaion_code;
    @BindView(R.id.tv_get_verificaion_code)
    TextView tv_get_verificaion_code;
    @BindView(R.id.tv_m_name)
    EditText tv_m_name;
    @BindView(R.id.tv_m_sex)
    TextView tv_m_sex;
    @BindView(R.id.tv_m_phone)
    EditText tv_m_phone;
    @BindView(R.id.tv_m_id)
    EditText tv_m_id;
    @BindView(R.id.tv_m_party_name)
    TextView tv_m_party_name;
    @BindView(R.id.tv_m_party_site)
    TextView tv_m_party_site;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_join_time)
    TextView tv_join_time;
    @BindView(R.id.tv_positive_time)
    TextView tv_positive_time;
    @BindView(R.id.tv_birth_time)
    TextView tv_birth_time;
    @BindView(R.id.et_signature)
    EditText et_signature;

    @BindView(R.id.ll_positive_time)
    LinearLayout ll_positive_time;
    @BindView(R.id.ll_join_time)
    LinearLayout ll_join_time;
    @BindView(R.id.ll_education)
    LinearLayout ll_education;
    @BindView(R.id.ll_birth_time)
    LinearLayout ll_birth_time;

    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.ll_verificaion_code)
    LinearLayout ll_verificaion_code;

    private static final String TAG = "BasicUserInfoActivity";
    /**
     * Spinner shown while a save request runs; it is dismissed in both onCompleted and onError of
     * that request.
     */
    public KProgressHUD progressHud;
    /**
     * Phone and token read from preferences in initPreferences; the old phone identifies the user
     * in every request, even after the user edits the phone field.
     */
    private String userPhone, token;
    /**
     * Server copy of the profile, null until loadUserDetails succeeds; saveUserInfo compares the
     * signature against it.
     */
    private UserDetails userDetails;
    /**
     * Tells onSelected which field the value picker is feeding: 0 stores into selectedSex, 1 into
     * selectedEducation.
     */
    private int pickerMode = 0;

    /**
     * One builder, inflated view and pair of pickers are reused for every picker dialog; each
     * click only replaces the buttons and calls show() again.
     */
    private AlertDialog.Builder dialogBuilder;
    private LinearLayout pickerContainer;
    private View dialogView;
    private PickValueView valuePicker;
    private PickTimeView timePicker;
    /**
     * True while a picker dialog is showing; onClick opens no second dialog until a button handler
     * resets it.
     */
    private boolean pickerOpen;
    /**
     * Options for the value picker in sex mode; the picker also receives the field's current text
     * as its preselected value.
     */
    private String[] sexOptions = {"", ""};

    private String[] educationOptions = {"", "",
            "", "", "",
            "",
            "", "", "", "",
            "", "",
            "",
            "",
            "",
            "", "", "",
            "", "", "", "", ""};

    /**
     * Pending choices written by the picker callbacks and read by the positive buttons; an empty
     * choice leaves the field unchanged.
     */
    private String selectedSex, selectedEducation;
    private String selectedDate;
    /**
     * Education names and ids from the server; saveUserInfo maps the education text back to an id
     * through this list.
     */
    private List<EducationBean> educationList = new ArrayList<>();
    /**
     * Same pattern that pickers, parsing and the trimmed server times use, so dates round-trip as
     * text.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Results of the latest image pick; the avatar handler reads the first entry's cropped path
     * after the upload reports back.
     */
    private ArrayList<LocalMedia> selectedMedia;
    private Timer countdownTimer;
    private CustomDialog avatarDialog;
    /**
     * Sex value sent by the save request, kept as a field so the success callback can store the
     * same value.
     */
    private int sexCode;

    private OssTransferService ossUploader;
    /**
     * Shared editor for the "jiangxidangjian" preferences; writes are collected on it and applied
     * in one apply() call.
     */
    private SharedPreferences.Editor prefsEditor;

    /**
     * Launch extra; value 1 opens the keyboard on the signature field straight away.
     */
    private int fromType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedMedia = new ArrayList<>();
        // Must run before loadUserDetails, which builds its request from userPhone and token.
        initPreferences();
        loadUserDetails();
        // Prepares the shared picker dialog before any click can use it.
        initPickerDialog();
        // Cancellable spinner on a transparent window with the background dimmed to half.
        progressHud = KProgressHUD.create(this).setWindowColor(Color.TRANSPARENT).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f);
        StringUtils2.loadHeadImage(this, iv_head);
        tvBarTitle.setText("个人基本信息");
        tvBarRight.setText("");
        tvBarRight.setVisibility(View.VISIBLE);
        fromType = getIntent().getIntExtra("fromType", 0);
        if (fromType == 1) {
            StringUtils2.showKeyboard(et_signature);
        }

    }

    /**
     * Builds the picker dialog once. setCancelable(false) means the dialog closes only through its
     * buttons, and those handlers are the only code that detaches dialogView and clears
     * pickerOpen. The date picker's default is today's date as yyyy-MM-dd.
     */
    private void initPickerDialog() {
        dialogBuilder = new AlertDialog.Builder(this).setCancelable(false);
        dialogBuilder.setIcon(StringUtils2.getDialogIcon());
        dialogView = LayoutInflater.from(this).inflate(R.layout.olddialog_roll_select, null);
        pickerContainer = dialogView.findViewById(R.id.Main_pvLayout);
        valuePicker = dialogView.findViewById(R.id.pickString);
        valuePicker.setOnSelectedChangeListener(this);
        timePicker = dialogView.findViewById(R.id.pickDate);
        timePicker.setViewType(1);
        timePicker.setOnSelectedChangeListener(this);
        // The same dialogView goes into every dialog this builder shows, so each button handler
        // removes it from its parent; an Android View can have only one parent, and the next
        // show() could not attach it otherwise.
        dialogBuilder.setView(dialogView);
        selectedDate = StringUtils2.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /**
     * Mode 0 is MODE_PRIVATE. Missing values come back as empty strings, which then go into the
     * details request unchanged.
     */
    private void initPreferences() {
        SharedPreferences sp = getSharedPreferences("jiangxidangjian", 0);
        prefsEditor = sp.edit();
        userPhone = sp.getString("userphone", "");
        token = sp.getString("token", "");
    }

    /**
     * Copies userDetails into the form and reveals the education and date rows. The ID-card field
     * becomes read-only once data has loaded, and the phone field shows the stored phone rather
     * than the server value.
     */
    private void fillUserInfo() {
        if (userDetails != null) {
            tv_m_name.setText(userDetails.getUser_name());
            tv_m_name.setSelection(userDetails.getUser_name().length());
            ll_education.setVisibility(View.VISIBLE);
            ll_join_time.setVisibility(View.VISIBLE);
            ll_positive_time.setVisibility(View.VISIBLE);
            ll_birth_time.setVisibility(View.VISIBLE);
            tv_m_id.setFocusable(false);
            tv_m_id.setEnabled(false);
            // Only codes "0" and "1" set a label; any other code, or null, leaves the sex field as
            // it is.
            if (userDetails.getUser_sex() != null) {
                switch (userDetails.getUser_sex()) {
                    case "0":
                        tv_m_sex.setText("");
                        break;
                    case "1":
                        tv_m_sex.setText("");
                        break;
                }
            }

            tv_m_phone.setText(userPhone);
            tv_m_id.setText(userDetails.getUser_idcard());

            tv_m_party_name.setText(userDetails.getUnit_name());
            tv_m_party_site.setText(userDetails.getUnit_address());
            tv_education.setText(userDetails.getEducation_name());

            // Server times are cut to their first 10 characters, so "2015-07-01 08:00:00" becomes
            // "2015-07-01" and matches the yyyy-MM-dd pattern used by the pickers and by saving.
            // This assumes each time is non-null and, when not empty, at least 10 characters long.
            if (!userDetails.getJoin_time().isEmpty())
                tv_join_time.setText(userDetails.getJoin_time().substring(0, 10));
            if (!userDetails.getPositive_time().isEmpty())
                tv_positive_time.setText(userDetails.getPositive_time().substring(0, 10));
            if (!userDetails.getBirth_time().isEmpty())
                tv_birth_time.setText(userDetails.getBirth_time().substring(0, 10));
            if (StringUtils2.isNotEmpty(userDetails.getSignature())) {
                et_signature.setText(userDetails.getSignature());
                et_signature.setSelection(userDetails.getSignature().length());
            }
        }
    }

    /**
     * Fetches the profile on the io scheduler and handles the body on the main thread.
     * ResponseParser's success callback receives a JSON string holding a "list" array of education
     * entries and a "user" object. Errors are swallowed, so on failure the form simply stays
     * unfilled.
     */
    private void loadUserDetails() {
        RetrofitClient.getInstance().getHttpInterface()
                .getUserByUserPhone(userPhone, token)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    private void handleResponse(final ResponseBody response) {
                        ResponseParser.parseResponse(BasicUserInfoActivity.this, response, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                Gson gson = new Gson();
                                try {
                                    LogUtil.d(TAG, "getUserDetails:" + result);
                                    org.json.JSONObject json = new org.json.JSONObject(result);
                                    educationList = gson.fromJson(json.getJSONArray("list")
                                            .toString(), new TypeToken<List<EducationBean>>() {
                                    }.getType());
                                    // The education list is parsed first and userDetails second;
                                    // fillUserInfo runs only when both parse without a
                                    // JSONException.
                                    userDetails = gson.fromJson(json.getJSONObject("user").toString(), UserDetails.class);
                                    fillUserInfo();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Handles back, picker fields, save, verification code and avatar taps. All five picker fields
     * share one branch that is skipped while pickerOpen is true.
     */
    @OnClick({R.id.img_back, R.id.tv_join_time, R.id.tv_positive_time, R.id.tv_birth_time, R.id.tv_education, R.id.tv_bar_right, R.id.tv_get_verificaion_code, R.id.tv_m_sex, R.id.iv_head})
    void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.img_back:
                finish();
                break;
            //性别,学历,时间选择
            case R.id.tv_m_sex:
            case R.id.tv_positive_time:
            case R.id.tv_join_time:
            case R.id.tv_birth_time:
            case R.id.tv_education:
                if (!pickerOpen) {
                    final int id = v.getId();
                    if (id == R.id.tv_m_sex) {
                        // Set before the picker is shown, so onSelected writes into selectedSex
                        // and not selectedEducation.
                        pickerMode = 0;
                        valuePicker.setValues(sexOptions, tv_m_sex.getText().toString());
                        showPickerView(valuePicker);
                        // The builder's buttons are replaced on every open, so each lambda
                        // captures the field that opened this dialog.
                        dialogBuilder.setPositiveButton("", (dialog, which) -> {
                            if (StringUtils2.isNotEmpty(selectedSex)) {
                                tv_m_sex.setText(selectedSex);
                            }
                            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                            pickerOpen = false;
                        }).setNegativeButton("", (dialog, which) -> {
                            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                            pickerOpen = false;
                        }).show();
                        // Set after show(); the positive and negative handlers clear it again when
                        // the dialog closes.
                        pickerOpen = true;

                    }

                    if (id == R.id.tv_education) {
                        pickerMode = 1;
                        valuePicker.setValues(educationOptions, tv_education.getText().toString());
                        showPickerView(valuePicker);
                        dialogBuilder.setPositiveButton("", (dialog, which) -> {
                            if (StringUtils2.isNotEmpty(selectedEducation)) {
                                tv_education.setText(selectedEducation);
                            }
                            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                            pickerOpen = false;
                        }).setNegativeButton("", (dialog, which) -> {
                            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                            pickerOpen = false;
                        }).show();
                        pickerOpen = true;
                    }

                    if (id == R.id.tv_positive_time || id == R.id.tv_join_time || id == R.id.tv_birth_time) {
                        // The clicked view itself, so one code path serves the join, positive and
                        // birth dates.
                        final TextView textView = findViewById(id);
                        try {
                            // Seeds the picker from the field's text, or from today when the field
                            // is empty. If parsing fails, the exception is caught and the picker
                            // keeps its previous time.
                            selectedDate = textView.getText().toString();
                            if (!StringUtils2.isNotEmpty(selectedDate)) {
                                selectedDate = StringUtils2.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
                            }
                            timePicker.setTimeMillis(StringUtils2.parseTime(selectedDate, "yyyy-MM-dd"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showPickerView(timePicker);
                        // selectedDate holds the seeded value unless the user scrolls, in which
                        // case onSelectedChange replaces it.
                        dialogBuilder.setPositiveButton("", (dialog, which) -> {
                            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                            pickerOpen = false;
                            if (StringUtils2.isNotEmpty(selectedDate)) {
                                // The check runs only when editing the join or positive date while
                                // the other one is already filled. For the birth date both values
                                // stay 0 and the date is always accepted.
                                long positiveTime = 0, joinTime = 0;
                                if (id == R.id.tv_join_time && !TextUtils.isEmpty(tv_positive_time.getText().toString())) {
                                    positiveTime = StringUtils2.parseTime(tv_positive_time.getText().toString(), "yyyy-MM-dd");
                                    joinTime = StringUtils2.parseTime(selectedDate, "yyyy-MM-dd");
                                } else if (id == R.id.tv_positive_time && !TextUtils.isEmpty(tv_join_time.getText().toString())) {
                                    joinTime = StringUtils2.parseTime(tv_join_time.getText().toString(), "yyyy-MM-dd");
                                    positiveTime = StringUtils2.parseTime(selectedDate, "yyyy-MM-dd");
                                }
                                // 转正时间需比入党时间晚至少一年（365天）
                                if (positiveTime > 0 && joinTime > 0 && positiveTime - joinTime < 31536000000L) {
                                    ToastUtils.showWarning(this, "入党时间与转正时间需间隔一年");
                                } else {
                                    textView.setText(selectedDate);
                                }
                            }
                        }).setNegativeButton("", (dialog, which) -> {
                            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                            pickerOpen = false;
                        }).show();
                        pickerOpen = true;
                    }
                }

                break;
            case R.id.tv_bar_right:
                showSaveConfirm();
                break;
            case R.id.tv_get_verificaion_code:
                // Ignored when ClickUtils reports a fast repeat tap; the countdown also makes the
                // button unclickable.
                if (!ClickUtils.isFastClick()) {
                    sendVerificationCode();
                }
                break;
            case R.id.iv_head:
                // Ids of the four buttons in the avatar dialog; their taps reach
                // onDialogButtonClick through setListener.
                int[] ids = new int[]{R.id.upload_icon, R.id.start_camera, R.id.look_big_image, R.id.exit};
                avatarDialog = new CustomDialog(BasicUserInfoActivity.this, R.layout.olddialog_layout, ids);
                avatarDialog.setListener(BasicUserInfoActivity.this);
                avatarDialog.show();
                break;

        }
    }

    /**
     * Handles the avatar dialog's buttons. Gallery and camera both crop to a 1:1 circle and return
     * under request code 188, which onActivityResult matches.
     */
    @Override
    public void onDialogButtonClick(CustomDialog dialog, View v) {
        switch (v.getId()) {
            case R.id.upload_icon://从相册选择
                PictureSelector.create(BasicUserInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(2)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(1)
                        .previewImage(true)// 是否可预览图片
                        .enableCrop(true)// 是否裁剪
                        .withAspectRatio(1, 1)// 用于指定截图的比例
                        .hideBottomControls(true)// 是否显示uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(true)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .openClickSound(false)
                        .cropCompressQuality(100)// 裁剪压缩质量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .rotateEnabled(false)
                        .scaleEnabled(false)
                        .forResult(188);
                break;
            case R.id.start_camera://拍照
                PictureSelector.create(BasicUserInfoActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)// 主题样式设置
                        .selectionMode(1)
                        .previewImage(true)// 是否可预览图片
                        .enableCrop(true)// 是否裁剪
                        .withAspectRatio(1, 1)// 用于指定截图的比例
                        .hideBottomControls(true)// 是否显示uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(true)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .openClickSound(false)
                        .cropCompressQuality(100)// 裁剪压缩质量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .rotateEnabled(false)
                        .scaleEnabled(false)
                        .forResult(188);
                break;
            case R.id.look_big_image:
                // Opens the preview screen without passing any extras.
                startActivity(new Intent(this, ImagePreviewActivity.class));
                break;
            case R.id.exit:
                avatarDialog.cancel();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                if (resultCode == RESULT_OK){
                    if (data != null){
                        selectedMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        if (selectedMedia.size() > 0) {
                            String path = selectedMedia.get(0).getCutPath();
                            uploadAvatar(path, System.currentTimeMillis() + ".jpg");
                        } else {
                            AppConfig.loadConfig();
                            if (AppConfig.toastEnabled) {
                                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Receives upload results from the OssTransferService created in uploadAvatar. What 0 shows
     * the new avatar, caches its encoded path, sets the "userHeaderSuccess" flag and posts
     * AvatarUpdatedEvent; what 1 shows msg.obj as text. Both depend on selectedMedia still holding
     * the uploaded image at index 0.
     */
    private Handler avatarHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //更新UI界面
                case 0:
                    // Only the image load is skipped when the view is null; caching, the flag and
                    // the event still happen.
                    if (iv_head != null) {
                        ToastUtils.showToast(BasicUserInfoActivity.this, "");
                        Glide.with(getApplicationContext()).load(selectedMedia.get(0).getCutPath()).into(iv_head);
                    }
                    StringUtils2.cacheAvatar(getApplicationContext(), StringUtils2.encodePath(selectedMedia.get(0).getCutPath()));
                    // 1.缓存头像 2.更新“更新头像” 标志，3.通知刷新个人信息
                    prefsEditor.putBoolean("userHeaderSuccess", true);
                    prefsEditor.apply();
                    EventBus.getDefault().post(new AvatarUpdatedEvent(true));
                    break;
                case 1:
                    ToastUtils.showToast(BasicUserInfoActivity.this, msg.obj.toString());
                    break;
                default:
                    break;

            }
        }
    };


    /**
     * Object key is the stored phone, a slash, a timestamp, "@" and the file name. A new uploader
     * replaces the field on each call, so onDestroy cancels only the latest one.
     */
    private void uploadAvatar(String path, String fileName) {
        ossUploader = new OssTransferService(BasicUserInfoActivity.this, avatarHandler);
        ossUploader.uploadFile(userPhone + "/" + TimeUtils.getTimestamp() + "@" + fileName, path, 4);
    }

    @Override
    protected void onDestroy() {
        //取消上传任务
        if (ossUploader != null) {
            ossUploader.cancelAll();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnTextChanged(R.id.tv_m_phone)
    void onTextChange() {
        if (!tv_m_phone.getText().toString().trim().equals(userPhone)) {
            ll_verificaion_code.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelectedChange(PickTimeView view, long mills) {
        selectedDate = dateFormat.format(mills);
    }

    @Override
    public void onSelected(PickValueView view, Object item0, Object item1, Object item2) {
        switch (pickerMode) {
            case 0:
                selectedSex = (String) item0;
                break;
            case 1:
                selectedEducation = (String) item0;
                break;
        }
    }

    /**
     * Hides every picker in the dialog's container and shows only the requested one, so one layout
     * serves both value and date modes.
     */
    private void showPickerView(View child) {
        for (int i = 0; i < pickerContainer.getChildCount(); i++) {
            pickerContainer.getChildAt(i).setVisibility(View.GONE);
        }
        child.setVisibility(View.VISIBLE);
    }


    /**
     * The second argument is true when the session's pid is empty. The dialog's callback passes
     * its answer and an Integer on to saveUserInfo.
     */
    private void showSaveConfirm() {
        DialogHelper.showConfirmDialog(
                this,
                UserSessionManager.getInstance().getPid().equals(""),
                "",
                getString(R.string.info_safe_tip),
                (yes, has) -> saveUserInfo(yes, has)
        );
    }

    /**
     * Does nothing unless the user confirmed. Checks run in order and stop at the first failure:
     * name, phone and ID must be filled; the trimmed phone must be 11 characters and pass
     * isMobileNumber; a changed phone needs a code; the signature must have no emoji.
     */
    private void saveUserInfo(boolean yes, Integer hasPidIsFirst) {
        if (yes) {
            int educationId = 1;
            if (!StringUtils2.isNotEmpty(tv_m_name.getText().toString())) {
                ToastUtils.showToast(this, "姓名不得为空");
                return;
            }
            if (!StringUtils2.isNotEmpty(tv_m_phone.getText().toString())) {
                ToastUtils.showToast(this, "联系方式不得为空");
                return;
            }
            if (!StringUtils2.isNotEmpty(tv_m_id.getText().toString())) {
                ToastUtils.showToast(this, "身份证号不得为空");
                return;
            }
            if (!(tv_m_phone.getText().toString().trim().length() == 11 && StringUtils2.isMobileNumber(tv_m_phone.getText().toString().trim()))) {
                ToastUtils.showToast(this, "请输入正确的手机号");
                return;
            }

            if (!tv_m_phone.getText().toString().trim().equals(userPhone)) {
                if (et_verificaion_code.getText().toString().equals("")) {
                    ToastUtils.showToast(this, "验证码不能为空");
                    return;
                }
            }

            if (StringUtils2.containsEmoji(et_signature.getText().toString())) {
                ToastUtils.showToast(this, "一句话承诺,不支持表情符号");
                return;
            }

            // Over 20 characters is rejected only when the signature differs from the server copy,
            // so an unchanged longer signature can still be saved.
            if (et_signature.getText().toString().length() > 20 && (userDetails == null || !et_signature.getText().toString().equals(userDetails.getSignature()))) {
                ToastUtils.showToast(this, "一句话承诺字数不得超过20字");
                return;
            }

            progressHud.show();
            // Keeps the id of the last entry whose name equals the education text; if none
            // matches, the default of 1 is sent.
            for (EducationBean b : educationList) {
                if (b.getEducation_name().equals(tv_education.getText().toString())) {
                    educationId = b.getEducation_id();
                }
            }

            sexCode = 0;
            if (tv_m_sex.getText().toString().equals("")) sexCode = 1;

            LogUtil.d(TAG, "educationId：" + educationId);

            tv_m_phone.getText().toString();
            // The old stored phone and token identify the user, and the trimmed phone field is
            // sent as the new phone. Dates are sent as the yyyy-MM-dd text shown in the form.
            RetrofitClient.getInstance().getHttpInterface()
                    .updateUserByUserPhone(userPhone, token,
                            tv_m_phone.getText().toString().trim(),
                            tv_m_name.getText().toString(),
                            sexCode,
                            tv_m_id.getText().toString(),
                            tv_join_time.getText().toString(),
                            tv_positive_time.getText().toString(),
                            tv_birth_time.getText().toString(),
                            educationId,
                            et_signature.getText().toString(),
                            et_verificaion_code.getText().toString())
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            if (progressHud != null) {
                                progressHud.dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (progressHud != null) {
                                progressHud.dismiss();
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            handleResponse((ResponseBody) o);
                        }

                        private void handleResponse(ResponseBody responseBody) {
                            ResponseParser.parseResponse(BasicUserInfoActivity.this, responseBody, new ResponseParser.ResponseCallback() {
                                @Override
                                public void success(String result) {
                                    ToastUtils.showToast(BasicUserInfoActivity.this, "");
                                    // A changed phone opens the login component through CC and
                                    // leaves this screen open without writing preferences. An
                                    // unchanged phone updates local state and then finishes.
                                    if (!userPhone.equals(tv_m_phone.getText().toString().trim())) {
                                        CC.obtainBuilder("ComponentUser")
                                                .setActionName("showActivityLogin")
                                                .build()
                                                .call();
                                    } else {
                                        String usernameStr = tv_m_name.getText().toString();
                                        prefsEditor.putString("userphone", tv_m_phone.getText().toString().trim());
                                        prefsEditor.putString("username", usernameStr);
                                        updateNimName(usernameStr);
                                        // The sex value goes into the same editor and is committed
                                        // by the apply() below.
                                        prefsEditor.putInt("", sexCode);
                                        try {
                                            // Whole years since joining are computed by integer
                                            // division by 365 days; for example, 2000 days gives
                                            // 5. If the join date cannot be parsed, the exception
                                            // is caught, joinTime and joinYear stay unwritten, and
                                            // the other edits are still applied.
                                            long joinTime = StringUtils2.parseTime(tv_join_time.getText().toString(), "yyyy-MM-dd");
                                            SharedPreferences.Editor configEditor = getSharedPreferences("config", 0).edit();
                                            configEditor.putLong("joinTime", joinTime);
                                            LogUtil.d("joinTime", joinTime + "");
                                            configEditor.apply();
                                            long currentMills = System.currentTimeMillis();
                                            long delMills = currentMills - joinTime;
                                            long delYear = delMills / 31536000000L;
                                            LogUtil.d("joinYear", delYear + "");
                                            prefsEditor.putInt("joinYear", (int) delYear);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Commits phone, name, sex and joinYear together, before
                                        // the session reloads user info and LoginEvent tells
                                        // listeners the profile changed.
                                        prefsEditor.apply();
                                        UserSessionManager.getInstance().loadUserInfo();
                                        EventBus.getDefault().post(new LoginEvent());

                                        finish();
                                    }

                                    // Runs on both branches, so the point action is recorded
                                    // whether or not the phone changed.
                                    UserSessionManager.getInstance().addIntegralAction("APP_WSUSERINFO");
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Pushes the new name to NIM as the only field; the callback ignores the result, so a failure
     * here does not affect the save.
     */
    private void updateNimName(String name) {
        //修改网易云昵称
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(UserInfoFieldEnum.Name, name);
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
            }
        });
    }

    /**
     * Sends a code to the number typed in the field and starts the countdown straight away,
     * whatever the request's result. An invalid number only shows a toast.
     */
    private void sendVerificationCode() {
        if (StringUtils2.isValidPhone(tv_m_phone.getText().toString().trim())) {
            RetrofitClient.getInstance().getHttpInterface().sendCodeForCheckPhone(tv_m_phone.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new HttpSubscriber(BasicUserInfoActivity.this) {
                        @Override
                        public void onSuccess(Object result) {
                        }

                        @Override
                        public void onFail(Throwable e) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

            countdownTimer = new Timer();
            // After a 1 s delay the task fires every second on the timer thread and posts 45, 44,
            // … 0, then -1. The first negative value reaches the handler 47 s after the start.
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = countdown--;
                    countdownHandler.sendMessage(message);
                }

                private int countdown = 45;//45秒后重发

            }, 1000, 1000);
        } else {
            ToastUtils.showToast(BasicUserInfoActivity.this, "请输入正确的手机号");
        }
    }

    /**
     * Runs on the main thread, where this field is created. While the value is 0 or more it shows
     * the seconds left and greys out the button; at -1 it restores the button and cancels the
     * timer, which ends the sequence.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tv_get_verificaion_code != null) {
                if (msg.what >= 0) {
                    tv_get_verificaion_code.setText(msg.what + "");
                    tv_get_verificaion_code.setClickable(false);
                    tv_get_verificaion_code.setBackgroundColor(Color.rgb(128, 128, 128));
                } else {
                    tv_get_verificaion_code.setText("");
                    tv_get_verificaion_code.setClickable(true);
                    tv_get_verificaion_code.setBackgroundColor(getResources().getColor(com.gtlm.app.comm.R.color.colorBlue));
                    countdownTimer.cancel();
                }
            }
        }
    };

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_modify_user_info;
    }
}
