/*
 * Phone-number edit text that regroups digits 3-4-4 with spaces after every edit, using a watcher
 * added in the constructor. The shown text always carries spaces, so callers strip them before
 * use.
 */
package com.app.jianguyu.jiangxidangjian.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 手机号输入框：按 3-4-4 自动插入空格，取值时调用方去掉空格
 */
public class FormattedEditText extends AppCompatEditText {
    /**
     * Set while the watcher rewrites the text, so the change that its own replace triggers is
     * ignored instead of recursing.
     */
    private boolean formatting;

    public FormattedEditText(Context context) {
        this(context, null);
    }

    public FormattedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Rebuilds the text from scratch. It removes all spaces, then puts one before the
                // 4th and the 8th character, so 13812345678 becomes 138 1234 5678.
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                // Replaces only when the result differs, so text that is already formatted
                // triggers no further change.
                if (!sb.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), sb);
                    formatting = false;
                }
            }
        });
    }
}
