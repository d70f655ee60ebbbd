/*
 * Circular image view built on the base CircleImageView, with a setAvatar entry point.
 */
package com.app.jianguyu.jiangxidangjian.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.evverio.component.view.portrait.CircleImageView;

/**
 * 圆形头像：有头像地址时显示图片，否则按姓名和性别显示文字头像
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes all four arguments unchanged to the inherited showUserInfo.
     */
    public void setAvatar(String icon, String name, boolean male, boolean drawText) {
        showUserInfo(icon, name, male, drawText);
    }
}
