/*
 * Shows and edits the current user's personal profile. On start it loads the profile through the
 * presenter and fills the form, and the user can save address, signature and phone, or replace the
 * avatar. A save with an unchanged phone is submitted directly. A changed phone must first pass a
 * format check and a verification-code dialog, and a successful save on that path then calls a
 * logout component action. The avatar flow runs picker, onActivityResult, file upload,
 * updateUserIcon, then the local cache and session update. Results come back through the
 * view-contract callbacks, which share the loading dialog, the cached profile bean and iconPath,
 * and ccResult is returned to a CC caller on back.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCenterInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.user.contact.UserContact;
import com.app.jianguyu.jiangxidangjian.cc.user.presenter.UserPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.common.sensitiveinfo.SensitiveInfoChecker;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.app.jianguyu.jiangxidangjian.utils.FormValidator;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPBottomDialog;
import com.app.jianguyu.jiangxidangjian.views.dialog.BpVerificationCodeDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.storage.DebugConfig;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.portrait.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Arrays;
import java.util.List;

@Route(path = "/user/ModifyPersonalInformation")
public class ModifyPersonalInformationActivity extends BaseActivity<UserPresenter>
        implements UserContact.SecurityCodeView, UserContact.UserCenterView, UserContact.UpdateUserIconView, FileContact.FileUploadView, AppMenuContact.AppMenuView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_m_name)
    TextView tvMName;
    @BindView(R.id.tv_m_sex)
    TextView tvMSex;
    @BindView(R.id.tv_m_address)
    RSForm tvMAddress;
    @BindView(R.id.tv_m_phone)
    EditText tvMPhone;
    @BindView(R.id.et_verificaion_code)
    EditText etVerificaionCode;
    @BindView(R.id.ll_verificaion_code)
    LinearLayout llVerificaionCode;
    @BindView(R.id.tv_m_id)
    TextView tvMId;
    @BindView(R.id.tv_m_party_name)
    TextView tvMPartyName;
    @BindView(R.id.tv_m_party_site)
    TextView tvMPartySite;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_join_time)
    TextView tvJoinTime;
    @BindView(R.id.tv_positive_time)
    TextView tvPositiveTime;
    @BindView(R.id.tv_birth_time)
    TextView tvBirthTime;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_to_dpm)
    LinearLayout ll_to_dpm;

    /**
     * Launch mode, read from ARouter or from a CC call; 1 opens the page with the keyboard on the
     * signature field and the scroll view moved to the bottom.
     */
    @Autowired
    int fromType;

    @Presenter
    FileUploadPresenter fileUploadPresenter;

    @Presenter
    AppMenuPresenter appMenuPresenter;

    /**
     * Set true only when a save goes through the verification-code dialog; after a successful
     * save, updateUserCenterInfoSuc then calls the "logOut" action.
     */
    private boolean isModifyPwd;
    /**
     * Sex code from the loaded profile; it is compared against 100352 to pick the last flag passed
     * to ivHead.setUserInfo.
     */
    private int sex;
    /**
     * CC call id when the page is opened as a CC component, null when it is opened through
     * ARouter; it decides how fromType is read and whether a result is sent back on exit.
     */
    private String callId;
    /**
     * Result reported to a CC caller; it starts as an error and becomes success after any
     * successful profile or avatar update.
     */
    private CCResult ccResult;
    /**
     * Server path of the uploaded avatar, held between onUploadSuc and updateUserIconSuc and
     * cleared on either failure.
     */
    private String iconPath;
    /**
     * Editor over the "jiangxidangjian" preferences, used to record a successful avatar change.
     */
    private SharedPreferences.Editor editor;

    private TextDialogLoading textDialogLoading;
    /**
     * Built in getCodeConfirm; the code request is sent only from this dialog's listener, so it
     * exists when securityCodeSuc starts its countdown.
     */
    private BpVerificationCodeDialog mBpModifyPhoneDialog;
    /**
     * Profile as last loaded; it stays null until getUserCenterInfoSuc runs, and the phone watcher
     * compares typed numbers against its mobile.
     */
    private UserCenterInfoBean mUserCenterInfoBean;
    /**
     * True when the phone field differs from the loaded mobile, or when nothing is loaded yet; it
     * routes Confirm through the verification-code path.
     */
    private boolean changePhone;

    @Override
    public int setLayoutID() {
        return R.layout.activity_modify_personal_information;
    }

    /**
     * Runs once the layout is bound: it reads the launch parameters, shows the loading dialog, and
     * starts two async loads (profile and app menu) whose callbacks fill the page.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        SharedPreferences sharedpreferences = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        // A non-null call id means a CC call opened the page, so fromType comes from the CC params
        // (default 0); otherwise ARouter injection reads it from the Intent extra.
        callId = CCUtil.getNavigateCallId(this);
        if (callId == null) {
            ARouter.getInstance().inject(this);
        } else {
            fromType = CCUtil.getNavigateParam(this, "fromType", 0);
        }

        //通用loading类
        textDialogLoading = new TextDialogLoading(this);
        textDialogLoading.setLoadingText("正在加载...");
        // Stays up until getUserCenterInfoSuc dismisses it.
        textDialogLoading.showLoading();

        tvTitle.setText("个人基本信息");

        // fromType 1 opens focused on editing the signature: the keyboard is shown for etSignature
        // and the scroll view jumps to the bottom.
        if (fromType == 1) {
            AppUtils.showKeyboardDelayed(etSignature);
            scrollView.fullScroll(View.FOCUS_DOWN);
        }

        // Default result, so leaving without a successful update reports an error with an empty
        // message to a CC caller.
        ccResult = CCResult.error("");

        // Async; the answer arrives in getUserCenterInfoSuc.
        mPresenter.getUserCenterInfo();


        //判断是不是修改了手机号
        tvMPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires when getUserCenterInfoSuc sets the loaded mobile, which resets
                // changePhone to false. Example: with mobile X loaded, editing to Y gives true,
                // and editing back to X gives false.
                String phone = s.toString();
                if (mUserCenterInfoBean != null) {
                    if (!phone.equals(mUserCenterInfoBean.getMobile())) {
                        changePhone = true;
                    } else {
                        changePhone = false;
                    }
                } else {
                    // Before the profile arrives, any text counts as changed, so Confirm would ask
                    // for verification.
                    changePhone = true;
                }
            }
        });

        // The answer in getAppMenuSuc decides whether the party-application entry ll_to_dpm is
        // shown.
        appMenuPresenter.getAppMenu("PERSONAL_INFO");
    }

    /**
     * Handles only the picker's CHOOSE_REQUEST with RESULT_OK; cancelled or other results are
     * ignored and the avatar is left as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (data != null) {
                        // 图片、视频、音频选择结果回调
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Only the first item is used; getCutPath is the crop output, which both
                        // picker options produce because they enable a 1:1 crop.
                        if (selectList.size() > 0) {
                            textDialogLoading.showLoading();
                            textDialogLoading.setLoadingText("上传中…");
                            //上传图片
                            fileUploadPresenter.uploadFile(selectList.get(0).getCutPath());
                        } else {
                            // An empty selection shows a toast only when DebugConfig reports
                            // debug; otherwise nothing happens.
                            if (DebugConfig.getInstance().isDebug())
                                Toast.makeText(ModifyPersonalInformationActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * One handler for all five bound clicks; the binding's debouncing listeners route each click
     * here.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.iv_head, R.id.tv_get_verificaion_code, R.id.ll_to_dpm})
    public void onViewClicked(View view) {
        ModifyPersonalInformationActivity activity = this;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            case R.id.tv_confirm:
                // The save runs only inside the callback, and only after the sensitive-info check
                // reports valid.
                SensitiveInfoChecker.checkSensitiveInfo(this, (isValid, resultCode) -> {
                    if (isValid) {
                        if (tvMPhone != null) {
                            // The phone watcher keeps changePhone up to date. A changed number
                            // needs a valid format and then a code from the dialog. An unchanged
                            // number saves directly with a null code and isModifyPwd false, so no
                            // logout follows.
                            if (changePhone) {
                                if (FormValidator.checkPhone(getActivity(), tvMPhone.getText().toString())) {
                                    getCodeConfirm();
                                }
                            } else {
                                isModifyPwd = false;
                                //修改个人基本信息
                                mPresenter.updateUserCenterInfo(tvMAddress.getAddressDetail(), etSignature.getText().toString(),
                                        tvMPhone.getText().toString(), null, tvMAddress.getAddressId());
                            }
                        }
                    }
                });
                break;
            case R.id.iv_head:
                // 图片选择
                BPBottomDialog dialog = new BPBottomDialog.Builder(this, Arrays.asList("从相册选择图片", "拍照", "查看大图"))
                        .setOnItemClickListener((adapter, view1, position) -> {
                            switch (position) {
                                case 0:
                                    // 进入相册
                                    PictureSelector.create(activity)
                                            .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .theme(R.style.picture_default_style) // 主题样式设置
                                            .maxSelectNum(2)// 最大图片选择数量
                                            .minSelectNum(1)// 最小选择数量
                                            .imageSpanCount(4)// 每行显示个数
                                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                            .previewImage(true)// 是否可预览图片
                                            .enableCrop(true)// 是否裁剪
                                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                            .hideBottomControls(true)// 是否显示uCrop工具栏
                                            .isGif(false)// 是否显示gif图片
                                            .freeStyleCropEnabled(false)// 裁剪框是否可以拖拽
                                            .circleDimmedLayer(true)// 是否圆形裁剪
                                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                            .openClickSound(false)// 是否开启点击声音
                                            .cropCompressQuality(100)// 裁剪压缩质量
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .rotateEnabled(false) // 裁剪是否可旋转图片
                                            .scaleEnabled(false)// 裁剪是否可放大缩小图片
                                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                                    break;
                                case 1:
                                    PictureSelector.create(activity)
                                            .openCamera(PictureMimeType.ofImage())// 单独拍照
                                            .theme(R.style.picture_default_style) // 主题样式设置
                                            .selectionMode(PictureConfig.SINGLE)// 单选或多选
                                            .previewImage(true)// 是否可预览图片
                                            .enableCrop(true)// 是否裁剪
                                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                            .hideBottomControls(true)// 是否显示uCrop工具栏
                                            .isGif(false)// 是否显示gif图片
                                            .freeStyleCropEnabled(false)// 裁剪框是否可以拖拽
                                            .circleDimmedLayer(true)// 是否圆形裁剪
                                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                            .openClickSound(false)// 是否开启点击声音
                                            .cropCompressQuality(100)// 裁剪压缩质量
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .rotateEnabled(false) // 裁剪是否可旋转图片
                                            .scaleEnabled(false)// 裁剪是否可放大缩小图片
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                    break;
                                case 2:
                                    // Opens the image preview route without passing any extra.
                                    ARouter.getInstance().build("/base/ImagePreview").navigation();
                                    break;
                            }
                        }).build();
                dialog.show();
                break;
            case R.id.tv_get_verificaion_code:
                break;
            case R.id.ll_to_dpm:
                // Builds the party-application page URL from the HTTP client's base URL and opens
                // it in the DevelopmentWeb route; this is the last case, so the missing break lets
                // nothing fall through.
                String url = HttpRetrofit.getInstance().getBaseUrl() + "app/dpm/party-apply/";
                ARouter.getInstance().build("/party/DevelopmentWeb").withString("url", url).navigation();
        }
    }

    /**
     * Shows the phone-change verification dialog. "Get code" asks the presenter to send a code to
     * the typed number, with the reply in securityCodeSuc. The button set through
     * setNegativeListener submits the profile with that code.
     */
    private void getCodeConfirm() {
        mBpModifyPhoneDialog = new BpVerificationCodeDialog.Builder(ModifyPersonalInformationActivity.this)
                .setGetCodeListener(view -> {
                    String mobile = tvMPhone.getText().toString();
                    mPresenter.securityCode(mobile, 100006);
                })
                .setNegativeListener((dialog, view) -> {
                    String code = mBpModifyPhoneDialog.getCode();
                    // An empty code keeps the dialog open with a prompt; a non-empty one sets
                    // isModifyPwd, so a successful save triggers the logOut action.
                    if (!TextUtils.isEmpty(code)) {
                        isModifyPwd = true;
                        //修改个人基本信息
                        mPresenter.updateUserCenterInfo(tvMAddress.getAddressDetail(), etSignature.getText().toString(),
                                tvMPhone.getText().toString(), code, tvMAddress.getAddressId());
                        dialog.dismiss();
                    } else {
                        ToastUtils.showToast(ModifyPersonalInformationActivity.this, "请输入验证码");
                    }
                }).build();
        mBpModifyPhoneDialog.show();
    }

    /**
     * Fills the form from the loaded profile; a null bean only closes the loading dialog and
     * leaves mUserCenterInfoBean unchanged.
     */
    @Override
    public void getUserCenterInfoSuc(UserCenterInfoBean userCenterInfoBean) {
        textDialogLoading.dismissDelayed();
        if (userCenterInfoBean != null) {
            // Stored before the phone text is set, so the watcher compares against this mobile and
            // sets changePhone back to false.
            mUserCenterInfoBean = userCenterInfoBean;
            sex = userCenterInfoBean.getSex();
            tvMName.setText(userCenterInfoBean.getName());
            tvMSex.setText(userCenterInfoBean.getSexStr());
            tvMPhone.setText(userCenterInfoBean.getMobile());
            tvMId.setText(userCenterInfoBean.getIdcard());


            if (!TextUtils.isEmpty(userCenterInfoBean.getIcon())) {
                // When the name is empty, a fixed label is used instead; the third argument is
                // true unless sex equals 100352.
                ivHead.setUserInfo(userCenterInfoBean.getIcon(), TextUtils.isEmpty(tvMName.getText().toString()) ? "群众" : tvMName.getText().toString(), 100352 != sex);
            } else {
                ivHead.setImageResource(R.drawable.ic_setting_default);
            }
            // Each nested section may be null and is then skipped, which leaves those fields as
            // laid out.
            if (userCenterInfoBean.getPartyUnit() != null) {
                tvMPartyName.setText(userCenterInfoBean.getPartyUnit().getName());
            }
            if (userCenterInfoBean.getPartyMember() != null) {
                tvJoinTime.setText(userCenterInfoBean.getPartyMember().getJoinTime());
                tvPositiveTime.setText(userCenterInfoBean.getPartyMember().getPositiveTime());
            }
            if (userCenterInfoBean.getDetail() != null) {
                etSignature.setText(userCenterInfoBean.getDetail().getSignature());
                String addressId = userCenterInfoBean.getDetail().getAddressId();
                // The address id is applied only when non-empty, while the address detail is set
                // either way.
                if (!TextUtils.isEmpty(addressId)) {
                    tvMAddress.setAddress(addressId);
                }
                tvMAddress.setAddressDetail(userCenterInfoBean.getDetail().getAddress());
                tvEducation.setText(userCenterInfoBean.getDetail().getEducationStr());
                tvBirthTime.setText(userCenterInfoBean.getDetail().getBirthday());
            }
        }
    }

    /**
     * Handles both save paths. On success the CC result becomes success, and if the save went
     * through the verification dialog the app's "logOut" action is called through CC; on failure
     * ccResult is left unchanged.
     */
    @Override
    public void updateUserCenterInfoSuc(boolean suc) {
        textDialogLoading.dismissDelayed();
        if (suc) {
            ToastUtils.showLongToastDefault(ModifyPersonalInformationActivity.this, "修改成功");
            ccResult = CCResult.success();

            if (isModifyPwd) {
                CC.obtainBuilder("ComponentAPP").setContext(this).setActionName("logOut").build().call();
            }
        } else {
            ToastUtils.showLongToastDefault(ModifyPersonalInformationActivity.this, "修改失败");
        }
    }

    /**
     * Second step of the avatar flow: it keeps the uploaded path for display and sends the file's
     * key to updateUserIcon, and the loading dialog stays up until updateUserIconSuc.
     */
    @Override
    public void onUploadSuc(String fileKey, FileBean value) {
        textDialogLoading.setLoadingText("正在更新头像信息");
        iconPath = value.getPath();
        //mPresenter 头像信息
        mPresenter.updateUserIcon(value.getAlikey());
    }

    @Override
    public void onUploadProgress(String fileKey, int percentage) {
        // Example: a percentage of 42 shows the upload label followed by 42%.
        textDialogLoading.setLoadingText("上传中" + percentage + "%");
    }

    /**
     * Ends the avatar flow here and clears iconPath so that no stale path is kept.
     */
    @Override
    public void onUploadFail(String fileKey, String errorMessage) {
        ToastUtils.showLongToastDefault(ModifyPersonalInformationActivity.this, "上传失败");
        textDialogLoading.dismissDelayed();
        iconPath = null;
    }

    /**
     * Final avatar step. On success it shows the new icon, caches the decoded bitmap locally,
     * flags "userHeaderSuccess" in preferences and writes iconPath into the session's user info.
     * On failure it clears iconPath.
     */
    @Override
    public void updateUserIconSuc(boolean suc) {
        textDialogLoading.dismissDelayed();
        if (suc) {
            // Only the visible update depends on the view check; the caching, preference and
            // session writes below run either way.
            if (ivHead != null) {
                ToastUtils.showLongToastDefault(ModifyPersonalInformationActivity.this, "头像修改成功");
                ivHead.setUserInfo(iconPath, TextUtils.isEmpty(tvMName.getText().toString()) ? "群众" : tvMName.getText().toString(), 100352 != sex);
            }
            //保存用户头像
            AppUtils.saveUserPhoto(getApplicationContext(), AppUtils.decodeBitmapFromPath(iconPath));
            ccResult = CCResult.success();
            editor.putBoolean("userHeaderSuccess", true);
            editor.apply();
            BeiPingUserInfo beiPingUserInfo = BeiPingSession.getInstance().getUserInfo();
            beiPingUserInfo.setIcon(iconPath);
            BeiPingSession.getInstance().saveUserInfo(beiPingUserInfo);

        } else {
            ToastUtils.showLongToastDefault(ModifyPersonalInformationActivity.this, "头像修改失败");
            iconPath = null;
        }
    }

    /**
     * Sends ccResult to the CC caller before finishing, but only when a CC call opened the page;
     * an ARouter launch has no call id.
     */
    @Override
    public void onBackPressedSupport() {
        if (!TextUtils.isEmpty(callId))
            CC.sendCCResult(callId, ccResult);
        super.onBackPressedSupport();
    }

    /**
     * The resend countdown starts only when the code request succeeded.
     */
    @Override
    public void securityCodeSuc(Boolean aBoolean) {
        if (aBoolean) {
            mBpModifyPhoneDialog.startCountDown();
        }
    }

    //获取应用菜单
    @Override
    public void getAppMenuSuc(List<MenuBean> menuBeans) {
        // Only the first top-level menu's children are scanned, and the entry is made visible when
        // any child has menu type "100205"; nothing here hides it again.
        if (menuBeans.size() > 0) {
            List<MenuBean> children = menuBeans.get(0).getChildren();
            for (MenuBean bean : children) {
                if (bean.getMenuType().equals("100205")) {
                    //获取菜单成功显示发展党员页面入口
                    ll_to_dpm.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A failed menu load leaves the entry's visibility as it was.
     */
    @Override
    public void getAppMenuFail(String errorMessage) {

    }
}
