/*
 * Container that inflates layout_rs_keyboard into itself and hands out its inner key view and
 * title TextView; the controller shows or hides this container and wires keys through
 * getKeyboardView.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.cc.shop.R;

public class RsKeyboardView extends FrameLayout {
    private RSInnerKeyboardView keyboardView;
    private TextView tvTitle;

    public RsKeyboardView(Context context) {
        this(context, null);
    }

    public RsKeyboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RsKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as root attaches the layout's views as children, so the lookups below find
        // them and the getters return them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_rs_keyboard, this);
        keyboardView = findViewById(R.id.innerKeyboard);
        tvTitle = findViewById(R.id.tv_key_name);
    }

    public RSInnerKeyboardView getKeyboardView() {
        return keyboardView;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
