/*
 * Page indicator that draws its dots as rounded rectangles in two colours, one for the selected
 * page and one for the others. The two drawable factory methods are overrides from ShapeHintView.
 */
package com.app.jianguyu.jiangxidangjian.views.rollPage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.evverio.component.utils.DensityUtils;

public class ColorPointHintView extends ShapeHintView {
    private int selectedColor, normalColor;

    public ColorPointHintView(Context context, int selectedColor, int normalColor) {
        super(context);
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    @Override
    public Drawable createSelectedDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(selectedColor);
        // A 4 dp corner radius on an 8 by 8 dp shape is half its side, so each dot draws as a
        // circle.
        drawable.setCornerRadius(DensityUtils.dp2px(getContext(), 4));
        drawable.setSize(DensityUtils.dp2px(getContext(), 8), DensityUtils.dp2px(getContext(),8));
        return drawable;
    }

    @Override
    public Drawable createNormalDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(normalColor);
        drawable.setCornerRadius(DensityUtils.dp2px(getContext(), 4));
        drawable.setSize(DensityUtils.dp2px(getContext(),8),  DensityUtils.dp2px(getContext(),8));
        return drawable;
    }
}
