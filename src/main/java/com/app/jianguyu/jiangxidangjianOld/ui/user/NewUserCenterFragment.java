/*
 * Shows the signed-in user's profile page with name, unit, avatar, activity counts and a signature
 * line, plus entries that open other screens. Cached profile values are read from the private
 * "jiangxidangjian" preferences in initView, and the counts and signature are fetched again from
 * the community API on every onStart. Tapping the avatar opens a dialog whose items launch the
 * gallery or camera picker. The cropped result arrives in onActivityResult, is uploaded through
 * OssTransferService, and the outcome comes back as a message to uploadHandler. A successful
 * upload saves the bitmap locally, sets a preference flag and posts AvatarUpdatedEvent, which this
 * fragment also receives along with login, notice and version-switch events.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.config.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.event.LoginEvent;
import com.app.jianguyu.jiangxidangjianOld.event.AvatarUpdatedEvent;
import com.app.jianguyu.jiangxidangjianOld.event.VersionSwitchEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.notice.NoticeCome;
import com.app.jianguyu.jiangxidangjianOld.bean.user.UserCenterBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.FeedbackActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.integral.IntegralActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.mail.MailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.message.MessageNoticeActivity2;
import com.app.jianguyu.jiangxidangjianOld.ui.other.ImagePreviewActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.SwitchRoleActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.report.ThoughtReportActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.study.StudyProgressActivity;
import com.app.jianguyu.jiangxidangjian.ui.study.StudyStatusActivity;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjianOld.views.custom.CustomDialog;
import com.bumptech.glide.Glide;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.portrait.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements CustomDialog.CustomDialogListener so the avatar dialog reports its item taps to
 * onDialogItemClick.
 */
public class NewUserCenterFragment extends BaseFragment implements CustomDialog.CustomDialogListener {

    @BindView(R.id.icon_user_portrait)
    CircleImageView iconUserPortrait;
    @BindView(R.id.tv_study_record)
    TextView tvStudyRecord;
    @BindView(R.id.cl_personal)
    ConstraintLayout clPersonal;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_heart)
    TextView tvHeart;
    @BindView(R.id.tv_fav)
    TextView tvFav;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_heart_count)
    TextView tvHeartCount;
    @BindView(R.id.tv_fav_count)
    TextView tvFavCount;
    @BindView(R.id.tv_setting_map)
    TextView tvSettingMap;
    @BindView(R.id.v_setting_map)
    View vSettingMap;
    @BindView(R.id.tv_setting_two_code)
    TextView tvSettingTwoCode;
    @BindView(R.id.v_code_divider)
    View vCodeDivider;
    @BindView(R.id.tv_thought)
    TextView tvThought;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_mail)
    TextView tv_mail;
    @BindView(R.id.tv_notice_num)
    TextView tv_notice_num;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.iv_signature)
    ImageView iv_signature;
    /**
     * phone becomes the folder prefix of the upload key in uploadPortrait; all five strings are
     * filled by loadPreferences and default to empty when a key is missing.
     */
    private String phone, token, userName, unitName, postName;
    /**
     * Created in loadPreferences and later used by uploadHandler to set the avatar flag, so
     * initView must have run before any upload completes.
     */
    private SharedPreferences.Editor prefsEditor;
    private TextDialogLoading loadingDialog;
    private CustomDialog avatarDialog;
    /**
     * Passed to maxSelectNum for the gallery picker.
     */
    private static int selectLimit = 2;
    private int pictureStyle = R.style.picture_default_style;
    /**
     * Holds the last picker result; uploadHandler reads element 0, which exists because
     * uploadPortrait is only called when this list is non-empty.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    @BindView(R.id.tv_user_party_name)
    TextView tvUserPartyName;

    @OnClick({R.id.v_personal_center, R.id.tv_study_record, R.id.tv_question, R.id.tv_heart,
            R.id.tv_question_count, R.id.tv_heart_count, R.id.tv_fav, R.id.tv_fav_count, R.id.tv_setting,
            R.id.tv_setting_my_org, R.id.tv_setting_two_code, R.id.tv_setting_heart_to_heart, R.id.tv_setting_oath,
            R.id.tv_guide, R.id.tv_setting_map, R.id.tv_setting_feed_back, R.id.tv_change_post, R.id.tv_thought,
            R.id.tv_change_version, R.id.tv_mail,
            R.id.icon_user_portrait, R.id.rl_notice, R.id.ll_signature
    })
    public void onViewClicked(View view) {
        // Dispatches on view id; ids that share a case, such as a label and its count, open the
        // same screen.
        switch (view.getId()) {
            case R.id.v_personal_center:
                startActivity(new Intent(getActivity(), BasicUserInfoActivity.class));
                break;
            case R.id.tv_study_record:
                // Users whose pid equals this exact code get StudyStatusActivity and every other
                // pid gets StudyProgressActivity; getPid() must return non-null, since equals is
                // called on it.
                if (UserSessionManager.getInstance().getPid().equals("A0031D")) {
                    startActivity(new Intent(getActivity(), StudyStatusActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), StudyProgressActivity.class));
                }
                break;
            case R.id.tv_question_count:
            case R.id.tv_question:
                // Navigates by ARouter path rather than by class, passing the current user id
                // under "userId".
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/personalCenter")
                        .withString("userId", UserSessionManager.getInstance().getUserId()).navigation();
                break;
            case R.id.tv_heart_count:
            case R.id.tv_heart:
                startActivity(new Intent(getActivity(), IntegralActivity.class));
                break;
            case R.id.tv_fav:
            case R.id.tv_fav_count:
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/myfav").navigation();
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_setting_my_org:
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/myBranch").navigation();
                break;
            case R.id.tv_setting_two_code:
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/myQrCode").navigation();
                break;
            case R.id.tv_setting_heart_to_heart:
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/heartToHeartList").navigation();
                break;
            case R.id.tv_setting_oath:
                // The page URL is built from RetrofitClient.baseUrl plus "news/rdsc/", so it
                // follows whatever base URL the client holds.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/oathWeb")
                        .withString("url", RetrofitClient.baseUrl + "news/rdsc/")
                        .withString("title", "入党誓词").navigation();
                break;
            case R.id.tv_setting_map:
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/map").navigation();
                break;
            case R.id.tv_guide:
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/operateGuide").navigation();
                break;
            case R.id.tv_change_post:
                startActivity(new Intent(getActivity(), SwitchRoleActivity.class));
                break;
            case R.id.tv_change_version:
                // Flips the simple-version flag and broadcasts the new value; if it was true, the
                // session stores false and VersionSwitchEvent(false) is posted, which
                // onVersionSwtichEvent in this fragment also receives and uses to refresh the unit
                // name.
                boolean isSimple = UserSessionManager.getInstance().isSimpleVersion();
                UserSessionManager.getInstance().setSimpleVersion(!isSimple);
                EventBus.getDefault().post(new VersionSwitchEvent(!isSimple));
                break;
            case R.id.tv_setting_feed_back:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.tv_mail://信箱
                startActivity(new Intent(getActivity(), MailActivity.class));
                break;
            case R.id.tv_thought://思想汇报
                startActivity(new Intent(getActivity(), ThoughtReportActivity.class));
                break;
            case R.id.icon_user_portrait:
                // A new dialog is built on each tap and kept in avatarDialog so the exit item can
                // cancel it; the four ids are the items reported to this listener.
                avatarDialog = new CustomDialog(getActivity(), R.layout.olddialog_layout,
                        new int[]{R.id.upload_icon, R.id.start_camera, R.id.look_big_image, R.id.exit});
                avatarDialog.setListener(this);
                avatarDialog.show();
                break;
            case R.id.rl_notice://消息通知
                startActivity(new Intent(getActivity(), MessageNoticeActivity2.class));
                break;
            case R.id.ll_signature://签名或职位
                // Opens the same screen as the personal-centre entry, but with fromType 1 in the
                // extras.
                Intent intent = new Intent(getActivity(), BasicUserInfoActivity.class);
                intent.putExtra("fromType", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_new_user_center;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Forces the QR-code entry and its divider to be visible.
        tvSettingTwoCode.setVisibility(View.VISIBLE);
        vCodeDivider.setVisibility(View.VISIBLE);
        // Must run before refreshAvatar and the setText calls, since those read userName and
        // unitName, and before any upload because it creates prefsEditor.
        loadPreferences();
        refreshAvatar();
        // The notice badge starts hidden, and no code in this fragment makes it visible again.
        hideNoticeNum();
        tvUserName.setText(userName);
        tvUserPartyName.setText(unitName);
        iv_signature.setColorFilter(-1);//设置图片白色
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here rather than in initView refreshes counts and signature each time the
        // fragment starts again, for example after returning from another screen.
        loadUserCenter();
    }

    private void hideNoticeNum() {
        tv_notice_num.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeCome come) {
        // Only a true isNoticeCome hides the badge; false leaves it as it is.
        if (come.isNoticeCome()){
            hideNoticeNum();
        }
    }

    private void loadPreferences() {
        // Missing keys fall back to empty strings, so a fresh install shows a blank name and unit
        // instead of failing.
        SharedPreferences prefs = getActivity().getSharedPreferences("jiangxidangjian", Activity.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        phone = prefs.getString("userphone", "");
        token = prefs.getString("token", "");
        userName = prefs.getString("username", "");
        unitName = prefs.getString("unitName", "");
        postName = prefs.getString("postName", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AvatarUpdatedEvent event) {
        // The view null check skips the refresh when views are no longer bound; this fragment
        // posts this event itself after a successful upload, so it also reacts to its own save.
        if (event.isUpdated() && iconUserPortrait != null) {
            refreshAvatar();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Takes the name from UserSessionManager rather than preferences and updates the cached
        // userName that refreshAvatar's fallback uses.
        if (tvUserName != null) {
            userName = UserSessionManager.getInstance().getUserName();
            tvUserName.setText(userName);
            refreshAvatar();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionSwtichEvent(VersionSwitchEvent versionSwitchEvent) {
        // Only a switch to the full version updates the unit label; a switch to the simple version
        // leaves it untouched.
        if (!versionSwitchEvent.simpleVersion) {
            if (tvUserPartyName != null) {
                tvUserPartyName.setText(UserSessionManager.getInstance().getUnitName());
            }
        }
    }

    private void refreshAvatar() {
        // The locally saved bitmap is shown only when it exists and the "userHeaderSuccess" flag
        // is true; otherwise the view builds the avatar from the stored file name, user name and a
        // gender flag.
        SharedPreferences prefs = getActivity().getSharedPreferences("jiangxidangjian", Activity.MODE_PRIVATE);
        String imgFileName = prefs.getString("userheader", "");
        Bitmap bitmap = StringUtils2.getLocalBitmap(getActivity());
        if (iconUserPortrait != null) {
            if (bitmap != null && prefs.getBoolean("userHeaderSuccess", false)) {
                iconUserPortrait.setImageBitmap(bitmap);
            } else {
                // A missing "sex" key defaults to 0, and gender == 0 is what gets passed, so an
                // unset value is treated the same as a stored 0.
                int gender = prefs.getInt("sex", 0);
                iconUserPortrait.setUserInfo(imgFileName, userName, gender == 0);
            }
        }
    }

    @Override
    public void onDialogItemClick(CustomDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.upload_icon:
                // Gallery picking of one image with a fixed square crop and a circular dimmed
                // layer, without free-style crop, rotation or scaling; the result returns to
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(pictureStyle)
                        .maxSelectNum(selectLimit)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .hideBottomControls(true)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .cropCompressQuality(100)
                        .minimumCompressSize(100)
                        .rotateEnabled(false)
                        .scaleEnabled(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.start_camera:
                // Uses the same crop settings and request code as the gallery branch, so both
                // paths deliver a cropped square to one shared result handler.
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                        .theme(pictureStyle)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .hideBottomControls(true)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .cropCompressQuality(100)
                        .minimumCompressSize(100)
                        .rotateEnabled(false)
                        .scaleEnabled(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.look_big_image:
                startActivity(new Intent(getActivity(), ImagePreviewActivity.class));
                break;
            case R.id.exit:
                // Cancels the dialog stored by onViewClicked; the other items leave it open.
                avatarDialog.cancel();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectedMedia) {
                    Log.i("图片-----》", media.getPath());
                    LogUtil.log("图片裁剪后地址-----》", media.getCutPath());
                }
                // Uploads the cropped path, not the original; the name is the current epoch
                // milliseconds plus ".jpg", for example 1700000000000.jpg.
                if (selectedMedia.size() > 0) {
                    uploadPortrait(selectedMedia.get(0).getCutPath(), System.currentTimeMillis() + ".jpg");
                } else {
                    // An empty result shows a toast only when AppConfig.isDebug is set.
                    AppConfig.getInstance();
                    if (AppConfig.isDebug) {
                        Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    private void uploadPortrait(final String filePath, String fileName) {
        // The service reports back through uploadHandler, which dismisses the loading dialog
        // created here, so the dialog must exist before any message arrives.
        OssTransferService uploadService = new OssTransferService(getActivity(), uploadHandler);
        loadingDialog = new TextDialogLoading(getActivity());
        loadingDialog.setLoadingText("头像上传中,请稍后");
        loadingDialog.showLoading();
        uploadService.uploadFile(phone + "/" + TimeUtils.getCurrentDate() + "@" + fileName, filePath, 4);
    }


    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that constructs
     * the fragment; what 0 means success and what 1 means failure, with the text in obj.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops messages that arrive after the fragment is detached, since every branch needs
            // the activity.
            if (getActivity() == null) {
                return;
            }

            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadingDialog.dismissLoading();
                    if (iconUserPortrait != null) {
                        ToastUtils.showToast(getActivity(), "上传成功");
                        // Shows the uploaded crop straight from its local path.
                        Glide.with(getActivity().getApplicationContext()).load(selectedMedia.get(0).getCutPath()).into(iconUserPortrait);
                    }
                    // Saving the bitmap and setting the flag is what makes refreshAvatar prefer
                    // the local copy later; if decoding returns null, neither happens and no
                    // AvatarUpdatedEvent is posted.
                    if (StringUtils2.getBitmap(selectedMedia.get(0).getCutPath()) != null) {
                        StringUtils2.saveLocalBitmap(getActivity().getApplicationContext(), StringUtils2.getBitmap(selectedMedia.get(0).getCutPath()));
                        prefsEditor.putBoolean("userHeaderSuccess", true);
                        prefsEditor.apply();
                        EventBus.getDefault().post(new AvatarUpdatedEvent(true));
                    }
                    break;
                case 1:
                    loadingDialog.dismissLoading();
                    // The failure text is taken from msg.obj, so the service must attach a
                    // non-null object.
                    ToastUtils.showToast(getActivity(), msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * 加载个人中心状态
     */
    private void loadUserCenter() {
        // Counts are written by string concatenation, so a score of 12 shows as "12".
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().getUserCenter(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getEncodedPassport()), new HttpSubscriber<UserCenterBean>(getActivity()) {
            @Override
            public void onSuccess(UserCenterBean userCenter) {
                tvQuestionCount.setText("" + userCenter.getDynamicStateCount());
                tvHeartCount.setText("" + userCenter.getScore());
                tvFavCount.setText("" + userCenter.getCollectCount());
                // A non-empty signature is shown after the prefix and hides the hint icon;
                // otherwise a placeholder prompt is shown together with the icon.
                if (StringUtils2.isNotEmpty(userCenter.getSignature())){
                    tv_signature.setText("一句话承诺：" + userCenter.getSignature());
                    iv_signature.setVisibility(View.GONE);
                }else {
                    tv_signature.setText("一句话承诺：可以描述自己的党内外职务等");
                    iv_signature.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending upload messages so none are handled after the fragment is destroyed.
        uploadHandler.removeCallbacksAndMessages(null);
    }
}
