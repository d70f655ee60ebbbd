/*
 * Runs a password reset by SMS verification code, used both as "修改密码" and, when launched with a
 * `type` extra of 2, as "忘记密码". The user enters a phone number, and `getValiCode` requests a code;
 * on success `startCountdown` starts a 60-second `Timer` whose ticks go through `countdownHandler`
 * to relabel the code button on the main thread. The two password fields are checked live by
 * text-change handlers and focus listeners that recolor their `RoundLinearLayout` borders and fill
 * the hint `TextView`s. `confirmChange` rechecks every field, encodes the password and submits
 * phone, encoded password and code; on success it sets `passwordChanged`, logs out, opens the
 * login screen through CC and finishes. `countdownTimer` is shared by `startCountdown`, the
 * handler and `onDestroy`.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.nim.LogoutHelper;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Cipher;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Codec;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.dialog.BaseCustomDialog;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundLinearLayout;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.register_phone_number)
    EditText etPhoneNum;
    @BindView(R.id.register_validate_code)
    EditText etValidateCode;
    @BindView(R.id.get_verificaion_code_button)
    TextView tvGetValiCode;
    @BindView(R.id.register_passwd_Et)
    EditText etPasswd;
    @BindView(R.id.register_passwd_confirm_Et)
    EditText etPasswdConfirm;
    @BindView(R.id.iv_visible_confirm_password)
    ImageView ivVisibleConfirmPassword;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.iv_visible_password)
    ImageView ivVisiblePassword;

    /**
     * Snapshots of the form fields, refreshed from the EditTexts at the start of `getValiCode`
     * (phone only) and `confirmChange`; `confirmPassword` is overwritten with its encoded form
     * just before the modify request.
     */
    private String phone;
    private String validateCode;
    private String password;
    private String confirmPassword;
    /**
     * Created anew by each successful code request and cancelled either by the handler when the
     * count passes zero or by `onDestroy`.
     */
    private Timer countdownTimer;
    /**
     * Set only when the server reports a successful change; from then on `countdownHandler`
     * ignores every tick, so the button is no longer relabelled while the screen finishes.
     */
    private boolean passwordChanged;
    @BindView(R.id.tv_register_phone_number)
    TextView tvRegisterPhoneNumber;
    @BindView(R.id.tv_register_validate_code)
    TextView tvRegisterValidateCode;
    @BindView(R.id.tv_register_password)
    TextView tvRegisterPassword;
    @BindView(R.id.tv_register_password_confirm)
    TextView tvRegisterPasswordConfirm;
    @BindView(R.id.rll_register_phone_number)
    RoundLinearLayout rllRegisterPhoneNumber;
    @BindView(R.id.rll_register_validate_code)
    RoundLinearLayout rllRegisterValidateCode;
    @BindView(R.id.rll_register_password)
    RoundLinearLayout rllRegisterPassword;
    @BindView(R.id.rll_register_password_confirm)
    RoundLinearLayout rllRegisterPasswordConfirm;

    /**
     * Full rule for submission and focus-loss checks: 6 to 24 ASCII letters or digits, e.g.
     * "abc123" passes, "abc" and "abc 123" fail.
     */
    private String passwordPattern = "^[0-9A-Za-z]{6,24}$";
    /**
     * Looser rule for use while typing: allows 0 to 24 characters, so a short, still-growing entry
     * such as "abc" is not flagged, while a space or symbol ("ab c") is flagged at once.
     */
    private String partialPasswordPattern = "^[0-9A-Za-z]{0,24}$";
    /**
     * An 11-digit mobile number: a three-digit prefix from the listed groups followed by exactly 8
     * digits, e.g. "13812345678" matches via 13[0-9] plus "12345678".
     */
    String phonePattern = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";
    /**
     * Read from the launching Intent's "type" extra, default 0; only the value 2 changes anything
     * (the title).
     */
    private int type;

    // 密码显示方式
    private class MaskPasswordTransformation extends PasswordTransformationMethod {
        /**
         * Wraps the field text so every character is shown as '*' while the real text stays in the
         * EditText.
         */
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskPasswordTransformation.MaskedCharSequence(source);
        }

        /**
         * Keeps the source's length so cursor and selection positions match the real text, but
         * reports '*' from `charAt` for each index.
         */
        private class MaskedCharSequence implements CharSequence {
            private CharSequence text;

            MaskedCharSequence(CharSequence source) {
                text = source;
            }

            @Override
            public int length() {
                return text.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return text.subSequence(start, end);
            }

            @Override
            public char charAt(int index) {
                return '*';
            }
        }
    }

    /**
     * Receives the countdown ticks posted from the `Timer` thread so the button is updated on the
     * main thread; `msg.what` carries the seconds left.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After a successful password change the ticks are dropped so the finishing screen's
            // button is left alone.
            if (passwordChanged) {
                return;
            }

            if (tvGetValiCode == null) {
                return;
            }

            // Values 60 down to 0 keep the button disabled and grey with the seconds shown; the
            // first negative value (-1) restores the blue clickable "重新获取" button and stops the
            // timer.
            if (msg.what >= 0) {
                tvGetValiCode.setText("再次获取" + "(" + msg.what + "s" + ")");
                tvGetValiCode.setClickable(false);
                tvGetValiCode.setBackgroundResource(R.drawable.old_check_code_bg_gray);
            } else {
                tvGetValiCode.setText("重新获取");
                tvGetValiCode.setClickable(true);
                tvGetValiCode.setBackgroundResource(R.drawable.old_check_code_bg_blue);
                countdownTimer.cancel();
            }
        }
    };

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_modify_password;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // A missing extra gives 0, which shows the "修改密码" title like any value other than 2.
        type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            tvTitle.setText("忘记密码");
        } else {
            tvTitle.setText("修改密码");
        }

        // The phone and code fields only change border color on focus; the two password fields
        // also validate their content and compare each other on focus loss.
        bindFocusColor(etPhoneNum, rllRegisterPhoneNumber);
        bindFocusColor(etValidateCode, rllRegisterValidateCode);
        bindPasswordFocusValidation(etPasswd, rllRegisterPassword, tvRegisterPassword);
        bindPasswordFocusValidation(etPasswdConfirm, rllRegisterPasswordConfirm, tvRegisterPasswordConfirm);

        tvConfirm.setVisibility(View.GONE);


        // Both password fields start masked with '*' and their eye icons unselected; the icon's
        // selected state is what `onViewClicked` reads to decide which way to toggle.
        etPasswd.setTransformationMethod(new MaskPasswordTransformation());//当前为隐藏状态
        ivVisiblePassword.setSelected(false);
        etPasswdConfirm.setTransformationMethod(new MaskPasswordTransformation());//当前为隐藏状态
        ivVisibleConfirmPassword.setSelected(false);
    }

    @OnClick({R.id.iv_back, R.id.iv_visible_confirm_password, R.id.iv_visible_password})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_visible_confirm_password:
                // The eye icon's selected state records whether the confirm field is currently in
                // plain text; each click flips it and swaps the transformation accordingly.
                if (ivVisibleConfirmPassword.isSelected()) {
                    //隐藏密码
                    ivVisibleConfirmPassword.setSelected(false);
                    etPasswdConfirm.setTransformationMethod(new MaskPasswordTransformation());//当前为隐藏状态
                    etPasswdConfirm.requestFocus();
                    // After swapping the transformation, the cursor is moved to the end of the
                    // text so further typing appends rather than inserting at position 0.
                    etPasswdConfirm.setSelection(etPasswdConfirm.getText().length());
                } else {
                    //显示密码
                    ivVisibleConfirmPassword.setSelected(true);
                    etPasswdConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//当前为明文状态
                    etPasswdConfirm.requestFocus();
                    etPasswdConfirm.setSelection(etPasswdConfirm.getText().length());
                }

                break;
            case R.id.iv_visible_password:

                // Same toggle as for the confirm field, applied to the first password field and
                // its own eye icon.
                if (ivVisiblePassword.isSelected()) {
                    //隐藏密码
                    ivVisiblePassword.setSelected(false);
                    etPasswd.setTransformationMethod(new MaskPasswordTransformation());//当前为隐藏状态
                    etPasswd.requestFocus();
                    etPasswd.setSelection(etPasswd.getText().length());
                } else {
                    //显示密码
                    ivVisiblePassword.setSelected(true);
                    etPasswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//当前为明文状态
                    etPasswd.requestFocus();
                    etPasswd.setSelection(etPasswd.getText().length());
                }

                break;
        }
    }

    /**
     * 发送验证码
     */
    @OnClick(R.id.get_verificaion_code_button)
    public void getValiCode() {
        // Spaces are removed before validation, so "138 1234 5678" becomes "13812345678" and
        // passes the pattern.
        phone = etPhoneNum.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(ModifyPasswordActivity.this, "手机号不能为空");
        } else if (!phone.matches(phonePattern)) {
            ToastUtils.showToast(ModifyPasswordActivity.this, "请输入正确的手机号");
        } else {
            // The request runs on the IO scheduler and its result is delivered on the main thread,
            // so the toasts, dialogs and timer start below run on the UI thread.
            RetrofitClient.getInstance().getHttpInterface().SendCodeForNewPsw(phone)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtils.showToast(ModifyPasswordActivity.this, "网络异常，请稍后重试");
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            handleResponse(responseBody);
                        }

                        public void handleResponse(ResponseBody responseBody) {
                            try {
                                String rawData = responseBody.string();
                                AppConfig.getInstance();
                                if (AppConfig.debug) Log.i("ModifyPasswordActivity", "raw data:" + rawData);
                                JSONObject jsonObject = new JSONObject(rawData);
                                // The body is JSON with a boolean STATUS; on false, INFO holds an
                                // integer code and msg an optional text.
                                if (!jsonObject.getBoolean("STATUS")) {
                                    int rawCode = jsonObject.getInt("INFO");
                                    // `optString` gives "" when msg is absent, which routes the
                                    // error to `StringUtils2.getErrorMessage` for a text derived
                                    // from the code.
                                    String msg = jsonObject.optString("msg");
                                    // Code 10002 is shown as a "无法提交" dialog with a single confirm
                                    // button instead of a toast.
                                    if (rawCode == 10002) {
                                        BaseCustomDialog dialog = new BaseCustomDialog(ModifyPasswordActivity.this, "无法提交",
                                                msg, "确定", null);
                                        dialog.show();
                                    } else {
                                        if (TextUtils.isEmpty(msg)) {
                                            String info = StringUtils2.getErrorMessage(rawCode);
                                            ToastUtils.showToast(ModifyPasswordActivity.this, info);
                                        } else {
                                            ToastUtils.showToast(ModifyPasswordActivity.this, msg);
                                        }
                                    }
                                } else {
                                    // The countdown starts only after the server accepts the
                                    // request; a failed request leaves the button clickable for
                                    // another try.
                                    startCountdown();
                                    ToastUtils.showToast(ModifyPasswordActivity.this, "验证码请求成功");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Schedules a task that first fires after 1 s and then every 1 s, posting 60, 59, … 0 and then
     * -1, so the button shows a count for 61 ticks and is re-enabled on the 62nd, when the handler
     * cancels the timer.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            // Lives inside the task, so each new timer restarts the count at 60.
            int countdown = 60;

            @Override
            public void run() {
                Message msg = new Message();
                // Post-decrement sends the current value before lowering it, so the first message
                // carries 60, not 59.
                msg.what = countdown--;
                countdownHandler.sendMessage(msg);
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null until the first successful code request; cancelling it and clearing
        // the handler's queue stops ticks arriving after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @OnTextChanged(R.id.register_passwd_Et)
    void onTextChanged() {
        // Only reacts while the field has focus, so text changes made while it is unfocused do not
        // touch the border or hint.
        if (etPasswd.isFocused()) {
            // Uses the looser pattern, so only a wrong character or more than 24 characters turns
            // the border red while typing; too short an entry is caught on focus loss or on
            // submit.
            if (!TextUtils.isEmpty(etPasswd.getText().toString()) && !etPasswd.getText().toString().matches(partialPasswordPattern)) {
                rllRegisterPassword.getDelegate().setStrokeColor(getResources().getColor(R.color.base_red_color));
                tvRegisterPassword.setText("请输入6-24位数字或字母的密码，区分大小写，不支持空格、特殊符号");
            } else {
                rllRegisterPassword.getDelegate().setStrokeColor(getResources().getColor(R.color.color_0097ee));
                tvRegisterPassword.setText("");
            }
        }

    }

    @OnTextChanged(R.id.register_passwd_confirm_Et)
    void onConfirmChanged() {
        // Same live check as `onTextChanged`, applied to the confirm field and its own border and
        // hint.
        if (etPasswdConfirm.isFocused()) {
            if (!TextUtils.isEmpty(etPasswdConfirm.getText().toString()) && !etPasswdConfirm.getText().toString().matches(partialPasswordPattern)) {
                rllRegisterPasswordConfirm.getDelegate().setStrokeColor(getResources().getColor(R.color.base_red_color));
                tvRegisterPasswordConfirm.setText("请输入6-24位数字或字母的密码，区分大小写，不支持空格、特殊符号");
            } else {
                rllRegisterPasswordConfirm.getDelegate().setStrokeColor(getResources().getColor(R.color.color_0097ee));
                tvRegisterPasswordConfirm.setText("");
            }
        }
    }

    /**
     * 确认修改密码
     */
    @OnClick(R.id.tv_confirm)
    public void confirmChange() {
        // Fields are checked in order (phone, code, password format, match), and only the first
        // failure is reported, with focus moved to that field.
        phone = etPhoneNum.getText().toString().replace(" ", "");
        validateCode = etValidateCode.getText().toString();
        password = etPasswd.getText().toString();
        confirmPassword = etPasswdConfirm.getText().toString();
        // Here the phone is only checked for being non-empty; the pattern check is done in
        // `getValiCode`.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入11位数手机号码");
            etPhoneNum.requestFocus();
        } else if (TextUtils.isEmpty(validateCode)) {
            ToastUtils.showToast(this, "验证码不能为空");
            etValidateCode.requestFocus();
        } else if (!password.matches(passwordPattern)) {
            ToastUtils.showToast(this, "请输入6-24位数字或字母的密码，区分大小写，不支持空格、特殊符号");
            etPasswd.requestFocus();
        } else if (!password.equals(confirmPassword)) {
            ToastUtils.showToast(this, "两次输入密码不一致");
            etPasswdConfirm.requestFocus();
        } else {
            // On submit, a leftover red or blue state on the unfocused confirm field is reset to
            // the neutral grey border.
            if (!etPasswdConfirm.isFocused()) {
                rllRegisterPasswordConfirm.getDelegate().setStrokeColor(Color.parseColor("#E5E5E5"));
                tvRegisterPasswordConfirm.setText("");
            }

            // At this point `confirmPassword` equals `password`; it is passed through
            // `Base64Codec.encode` and the result through `Base64Cipher.encode` before being sent.
            confirmPassword = Base64Cipher.encode(Base64Codec.encode(confirmPassword));
            RetrofitClient.getInstance().getHttpInterface().modifyPassword(phone, confirmPassword, validateCode)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtils.showToast(ModifyPasswordActivity.this, "密码修改失败，请检查网络后重试");
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            handleResponse(responseBody);
                        }

                        public void handleResponse(ResponseBody responseBody) {
                            try {
                                String rawData = responseBody.string();
                                AppConfig.getInstance();
                                if (AppConfig.debug) Log.i("NetImageActivity", "raw data:" + rawData);
                                JSONObject jsonObject = new JSONObject(rawData);
                                // The same STATUS/INFO/msg layout as the code request, but here
                                // msg is read with `getString`, so a failure body without msg
                                // raises JSONException, which the catch below only prints.
                                if (!jsonObject.getBoolean("STATUS")) {
                                    int rawCode = jsonObject.getInt("INFO");
                                    String msg = jsonObject.getString("msg");
                                    if (rawCode == 10002) {
                                        BaseCustomDialog dialog = new BaseCustomDialog(ModifyPasswordActivity.this, "无法提交",
                                                msg, "确定", null);
                                        dialog.show();
                                    } else if (rawCode == 10001) {
                                        BaseCustomDialog dialog =
                                                new BaseCustomDialog(ModifyPasswordActivity.this, "账号异常",
                                                        msg, "立即验证", "取消");
                                        dialog.setListener(new BaseCustomDialog.OnCenterItemClickListener() {
                                            @Override
                                            public void OnCenterItemClick(BaseCustomDialog dialog, View view) {
                                                if (view.getId() == R.id.tv_dialog_enter) {
                                                    Intent intent = new Intent(ModifyPasswordActivity.this,
                                                            VerifyInformationActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                        dialog.show();
                                    } else {
                                        String info = StringUtils2.getErrorMessage(rawCode);
                                        ToastUtils.showToast(ModifyPasswordActivity.this, info);
                                    }
                                } else {
                                    // The flag is set before finishing so any countdown ticks
                                    // still queued are ignored by the handler.
                                    passwordChanged = true;
                                    ToastUtils.showToast(ModifyPasswordActivity.this, "密码修改成功");
                                    // The user is logged out, the login screen is requested from
                                    // the "ComponentUser" component via CC, and this screen
                                    // closes.
                                    LogoutHelper.logout();
                                    CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();
                                    finish();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 设置输入框获取焦点及失去焦点颜色
     *
     * @param editText
     * @param layoutView
     */
    private void bindFocusColor(EditText editText, RoundLinearLayout layoutView) {
        // Blue border while focused, grey #E5E5E5 when focus leaves; content is not validated
        // here.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View editView, boolean hasFocus) {
                // Without a layout or its delegate there is no border to color, so the focus
                // change is ignored.
                if (layoutView == null || layoutView.getDelegate() == null) {
                    return;
                }
                if (hasFocus) {
                    layoutView.getDelegate().setStrokeColor(getResources().getColor(R.color.color_0097ee));
                } else {
                    layoutView.getDelegate().setStrokeColor(Color.parseColor("#E5E5E5"));
                }
            }
        });
    }

    /**
     * 设置密码输入框获取焦点及失去焦点颜色，并校验密码格式及两次输入是否一致
     *
     * @param editText
     * @param layoutView
     * @param hintView
     */
    private void bindPasswordFocusValidation(EditText editText, RoundLinearLayout layoutView, TextView hintView) {
        // Replaces any previous focus listener on the field; the format check below runs on both
        // gaining and losing focus.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View editView, boolean hasFocus) {
                if (layoutView == null || layoutView.getDelegate() == null) {
                    return;
                }

                // Non-empty text that fails the full 6–24 pattern keeps the border red with the
                // hint, whether the field is gaining or losing focus; empty text is never flagged
                // here.
                if (!TextUtils.isEmpty(editText.getText().toString()) && !editText.getText().toString().matches(passwordPattern)) {
                    layoutView.getDelegate().setStrokeColor(Color.parseColor("#FD2841"));
                    hintView.setText("请输入6-24位数字或字母的密码，区分大小写，不支持空格、特殊符号");
                } else {
                    if (hasFocus) {
                        layoutView.getDelegate().setStrokeColor(getResources().getColor(R.color.color_0097ee));
                        hintView.setText("");
                    } else {
                        layoutView.getDelegate().setStrokeColor(Color.parseColor("#E5E5E5"));
                        hintView.setText("");

                        // When either password field loses focus with valid content and both
                        // fields are filled, they are compared, and the result is always shown on
                        // the confirm field: red with "输入不一致" if they differ, grey with no hint if
                        // equal.
                        if (!TextUtils.isEmpty(etPasswd.getText().toString()) && !TextUtils.isEmpty(etPasswdConfirm.getText().toString())) {

                            if (!etPasswd.getText().toString().equals(etPasswdConfirm.getText().toString())) {
                                rllRegisterPasswordConfirm.getDelegate().setStrokeColor(getResources().getColor(R.color.base_red_color));
                                tvRegisterPasswordConfirm.setText("输入不一致");
                            } else {
                                rllRegisterPasswordConfirm.getDelegate().setStrokeColor(Color.parseColor("#E5E5E5"));
                                tvRegisterPasswordConfirm.setText("");
                            }
                        }
                    }
                }
            }
        });
    }
}
