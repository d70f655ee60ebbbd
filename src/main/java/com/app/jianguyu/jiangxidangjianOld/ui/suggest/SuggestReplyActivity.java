/*
 * Lets the user write a reply to a suggestion, or edit an existing one, and publish it. initView
 * injects the routed extras, shows the suggestion text and any earlier reply, and keeps the
 * publish button grey while the text box is empty. Publishing checks the text, then calls
 * replySuggess when no reply was passed in or updateSuggestReply otherwise; on success it posts a
 * SuggestChangedEvent and closes. The voice icon goes through RecordAudioPermissions, and
 * recognised speech comes back through voiceSuc, which appends it to the text.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.SuggestChangedEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.suggest.ReplyBean;
import com.app.jianguyu.jiangxidangjianOld.bean.suggest.SuggestBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.ui.library.contract.VoiceImportContract;
import com.app.jianguyu.jiangxidangjianOld.ui.library.presenter.VoiceImportPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.view.dialog.TextDialogLoading;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;
import rx.functions.Action1;

@Route(path = "/old/suggestReply")
@RuntimePermissions
public class SuggestReplyActivity extends BaseActivity implements VoiceImportContract.VoiceView {
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(R.id.tv_upload_title)
    TextView tvUploadTitle;
    @BindView(R.id.et_upload_content)
    EditText etUploadContent;
    @BindView(R.id.img_tip)
    ImageView imgTip;
    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(com.netease.nim.uikit.R.id.tv_tip)
    TextView tvTip;


    @Presenter
    VoiceImportPresenter voiceImportPresenter;

    /**
     * Filled by ARouter.inject in initView. suggest must be present because initView and both
     * publish paths read it unconditionally; reply being null means a new reply rather than an
     * edit.
     */
    @Autowired
    SuggestBean suggest;
    @Autowired
    ReplyBean reply;
    /**
     * Created in initView, shown before each network call, and dismissed with a delay on both
     * success and failure.
     */
    private TextDialogLoading loading;


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must come first, because suggest and reply stay null until injection and are read on the
        // following lines.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText("建言回复");
        imgBarRight.setText("发布");
        imgBarRight.setVisibility(View.VISIBLE);
        tvUploadTitle.setText(suggest.getSuggess());
        if (reply != null) {
            etUploadContent.setText(reply.getReply());
        }
        // Hides the tip text once, after the delay of 3000 passed to RxTimer.delayOnMain; the Long
        // handed to call is ignored.
        RxTimer.delayOnMain(3000, this, new Action1() {
            @Override
            public void call(Object o) {
                hideTip((Long) o);
            }

            private void hideTip(Long aLong) {
                tvTip.setVisibility(View.GONE);
            }
        });
        loading = new TextDialogLoading(this);
        // Only onTextChanged does anything: it turns the publish text grey for empty input and the
        // primary colour otherwise. Publishing stays clickable either way, and the real check
        // happens in onUploadReply.
        etUploadContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etUploadContent.getText().toString())) {
                    imgBarRight.setTextColor(ContextCompat.getColor(SuggestReplyActivity.this, com.gtlm.app.comm.R.color.color_grey_999999));
                } else {
                    imgBarRight.setTextColor(ContextCompat.getColor(SuggestReplyActivity.this, com.gtlm.app.comm.R.color.newPrimary_color));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The starting colour is grey even when a prior reply was filled in above, because the
        // watcher was attached after that setText; the first edit recolours it.
        imgBarRight.setTextColor(ContextCompat.getColor(this, com.gtlm.app.comm.R.color.color_grey_999999));
    }

    @OnClick(com.netease.nim.uikit.R.id.img_bar_right)
    public void onUploadReply() {
        String replyContent = etUploadContent.getText().toString();
        if (TextUtils.isEmpty(replyContent)) {
            ToastUtils.show(this, "回复不能为空");
            return;
        }
        if(StringUtils2.containsEmoji(etUploadContent.getText().toString())){
            ToastUtils.showWarning(this, "暂不支持表情符号,无法提交");
            return;
        }
        loading.show();

        // reply chooses between create and update: when null, a new reply is posted against the
        // suggestion's id; otherwise the existing reply is updated by its own id.
        if (reply == null) {
            subscribeOn(RetrofitClient.getInstance().getOfficeInterface().replySuggess(suggest.getSuggessId(), replyContent), new HttpSubscriber<String>(SuggestReplyActivity.this, "") {


                @Override
                public void onSuccess(String o) {
                    handleSuccess((String) o);
                }

                // On failure the screen stays open with the typed text intact, so the user can
                // publish again.
                @Override
                public void onFail(Throwable e) {
                    loading.dismissDelayed();
                    ToastUtils.show(SuggestReplyActivity.this, "回复失败");
                }

                public void handleSuccess(String o) {
                    ToastUtils.show(SuggestReplyActivity.this, "回复成功");
                    // Both paths post the event keyed by the suggestion id, not the reply id, so
                    // subscribers refresh the same suggestion after a create or an update.
                    EventBus.getDefault().post(new SuggestChangedEvent(suggest.getSuggessId()));
                    loading.dismissDelayed();
                    finish();
                }
            });
        } else {
            subscribeOn(RetrofitClient.getInstance().getOfficeInterface().updateSuggestReply(reply.getReplyId(), replyContent), new HttpSubscriber<String>(SuggestReplyActivity.this, "") {



                @Override
                public void onSuccess(String o) {
                    handleSuccess((String) o);
                }

                @Override
                public void onFail(Throwable e) {
                    loading.dismissDelayed();
                    ToastUtils.show(SuggestReplyActivity.this, "回复失败");
                }

                public void handleSuccess(String o) {
                    ToastUtils.show(SuggestReplyActivity.this, "更新回复成功");
                    loading.dismissDelayed();
                    EventBus.getDefault().post(new SuggestChangedEvent(suggest.getSuggessId()));
                    finish();
                }
            });
        }

    }

    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_suggest_reply;
    }

    @OnClick({R.id.img_tip, R.id.img_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_tip:
                if (tvTip.getVisibility() == View.GONE) {
                    tvTip.setVisibility(View.VISIBLE);
                    RxTimer.delayOnMain(3000, this, new Action1() {
                        @Override
                        public void call(Object o) {
                            hideTip((Long) o);
                        }

                        private void hideTip(Long aLong) {
                            tvTip.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            case R.id.img_voice:
                // Voice input never calls toLuyin directly; it goes through the permission check,
                // which may ask the user first.
                RecordAudioPermissions.startVoiceInput(this);
                break;
        }
    }

    /**
     * Called by RecordAudioPermissions only once RECORD_AUDIO is held.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void toLuyin() {
        voiceImportPresenter.startVoice(true);
    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    void showRationaleForRecord(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("需要音频权限，应用将要申请音视频权限")
                .show();
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void showRecordDenied() {
        ToastUtils.show(this, "拒绝音频权限将无法语音搜索");
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void onRecordNeverAskAgain() {
        new AlertDialog.Builder(this)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("您已经禁止了音频权限,是否现在去开启")
                .show();
    }

    @Override
    public void voiceSuc(String text) {
        etUploadContent.setText(etUploadContent.getText().toString() + text);
    }
}
