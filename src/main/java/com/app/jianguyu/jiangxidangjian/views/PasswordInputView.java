/*
 * Numeric password field limited to six characters. It tells an InputListener the full text once
 * the text reaches six.
 */
package com.app.jianguyu.jiangxidangjian.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 支付密码输入框：6 位数字，输满后回调 InputListener
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int LENGTH = 6;
    private InputListener inputListener;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The number class with password variation brings up a numeric keyboard and masks the
        // digits.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at LENGTH, so the completion check below can only match at
        // exactly six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires when this change added characters and the text now holds exactly LENGTH, such as
        // typing the sixth digit or a setText with six digits. Each such change fires again,
        // because nothing records an earlier report.
        if (inputListener != null && text != null && text.length() == LENGTH && lengthAfter > 0) {
            inputListener.onInputComplete(text.toString());
        }
    }

    public interface InputListener {
        void onInputComplete(String text);
    }
}
