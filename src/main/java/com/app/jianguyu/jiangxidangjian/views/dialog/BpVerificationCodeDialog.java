/*
 * Shows a centered dialog for entering a verification code, with two action buttons, a get-code
 * button and a message line. Click handling comes from the Builder: the two action buttons call
 * their listener or cancel the dialog, and the get-code button only calls its listener. The caller
 * therefore starts the countdown through startCountDown once a code is requested. Typing in the
 * code field clears the message set by showToast, and dismissing the dialog stops the countdown
 * and restores the button.
 */
package com.app.jianguyu.jiangxidangjian.views.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gtlm.app.comm.R;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.round.RoundTextView;

/**
 *
 * 验证码弹窗
 *
 */
public class BpVerificationCodeDialog {
    private BaseDialog dialog;
    private RoundTextView getCodeButton;
    private EditText codeInput;
    private CountDownTimer countDownTimer;

    private BpVerificationCodeDialog(Builder builder) {
        // Uses a tenth of the screen width as padding on each side, e.g. 108 px on a 1080 px wide
        // screen, so the dialog spans the middle 80%.
        int horizontalMargin = DensityUtils.getScreenSize(ContextUtils.getActivity(builder.context)).x / 10;
        dialog = new BaseDialog.Builder(builder.context)
                .setGravity(Gravity.CENTER)
                .setFullWidth(true)
                .setPadding2(horizontalMargin, 0, horizontalMargin, 0)
                .setContentLayout(R.layout.dialog_modify_phone)
                .setClickViewIds(R.id.tv_dialog_action_left, R.id.tv_dialog_action_right, R.id.tv_get_seccode)
                .setOnClickListener2((baseDialog, v) -> onButtonClick(builder, baseDialog, v))
                .build();
        // Tapping outside the dialog leaves it open.
        dialog.setCanceledOnTouchOutside(false);
        // Calling onFinish after cancel resets the get-code button to clickable, with its normal
        // text and color; cancel alone does not call onFinish.
        dialog.setOnDismissListener(d -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        });
        BaseViewHolder viewHolder = dialog.getViewHolder();
        getCodeButton = (RoundTextView) viewHolder.getView(R.id.tv_get_seccode);
        codeInput = (EditText) viewHolder.getView(R.id.et_code);
        // Any edit hides the message line, so an old error disappears as soon as the user types.
        RxTextView.textChanges(codeInput).subscribe(charSequence -> onCodeChanged(viewHolder, charSequence));
        if (!TextUtils.isEmpty(builder.tip)) {
            viewHolder.setText(R.id.tv_dialog_tip, builder.tip);
        }
    }

    /**
     * The left and right buttons fall back to cancel when their listener is missing; once a
     * listener is set, closing the dialog is up to that listener.
     */
    private static void onButtonClick(Builder builder, BaseDialog baseDialog, View v) {
        if (v.getId() == R.id.tv_dialog_action_left) {
            if (builder.positiveListener != null) {
                builder.positiveListener.onClick(baseDialog, v);
            } else {
                baseDialog.cancel();
            }
        } else if (v.getId() == R.id.tv_dialog_action_right) {
            if (builder.negativeListener != null) {
                builder.negativeListener.onClick(baseDialog, v);
            } else {
                baseDialog.cancel();
            }
        } else if (v.getId() == R.id.tv_get_seccode) {
            if (builder.getCodeListener != null) {
                builder.getCodeListener.onClick(v);
            }
        }
    }

    private static void onCodeChanged(BaseViewHolder viewHolder, CharSequence charSequence) {
        viewHolder.setGone(R.id.tv_toast, false)
                .setText(R.id.tv_toast, "");
    }

    /**
     * 展示提示消息
     *
     * @param msg  消息内容
     * @param warn 为true时提示消息为红色，为false时提示消息为灰色
     */
    public void showToast(String msg, boolean warn) {
        // warn picks the red color over grey; the line stays visible until the next edit of the
        // code field.
        dialog.getViewHolder().setVisible(R.id.tv_toast, true)
                .setText(R.id.tv_toast, msg)
                .setTextColor(R.id.tv_toast, dialog.getContext().getResources().getColor(warn ? R.color.bp_color_f7534f : R.color.bp_color_999999));
    }

    public void show() {
        dialog.show();
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        getCodeButton.setClickable(false);
        // Runs for 90 s with a tick every second, and each tick shows the whole seconds left, e.g.
        // 89500 ms remaining shows 89s; the button stays unclickable until onFinish.
        countDownTimer = new CountDownTimer(90000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long l) {
                getCodeButton.setText("再次获取(" + l / 1000 + "s)");
                getCodeButton.getDelegate().setBackgroundColor(Color.parseColor("#E5E5E5"));
            }

            @Override
            public void onFinish() {
                getCodeButton.setText("重新获取");
                getCodeButton.setClickable(true);
                getCodeButton.getDelegate().setBackgroundColor(Color.parseColor("#5B8EF2"));
                countDownTimer.cancel();
            }
        }.start();
    }

    /**
     * Returns the raw field text, which may be empty, with no trimming or format check here.
     */
    public String getCode() {
        return codeInput.getText().toString();
    }



    /**
     * All listeners are optional, and tip replaces the layout's tip text only when it is
     * non-empty.
     */
    public static class Builder {
        private BaseDialog.BaseDialogClickListener positiveListener, negativeListener;
        private View.OnClickListener getCodeListener;
        private Context context;
        private String tip;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveListener(BaseDialog.BaseDialogClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(BaseDialog.BaseDialogClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setGetCodeListener(View.OnClickListener listener) {
            this.getCodeListener = listener;
            return this;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public BpVerificationCodeDialog build() {
            return new BpVerificationCodeDialog(this);
        }
    }
}
