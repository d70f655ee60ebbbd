/*
 * Single-wheel value picker. setValues maps an array of objects onto a NumberPicker as text
 * labels, and each user scroll reports the objects at the new and old positions to the listener.
 */
package com.app.jianguyu.jiangxidangjian.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * 滚轮选值控件（单列）：滚动后把选中值回调给监听
 */
public class PickValueView extends LinearLayout {
    private final NumberPicker picker;
    /**
     * Indexed by the picker's value, which runs from 0 to length minus 1 after setValues. It is
     * null until setValues is called, and changes made before that are not reported.
     */
    private Object[] values;
    private OnSelectedChangeListener listener;

    public PickValueView(Context context) {
        this(context, null);
    }

    public PickValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (listener != null && values != null) {
                // The new value is passed as left and the previous one as middle. Right is always
                // null.
                listener.onSelected(this, values[newVal], values[oldVal], null);
            }
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * 设置可选值和默认选中值（不在列表里时选第一个）
     */
    public void setValues(Object[] values, Object selected) {
        this.values = values;
        String[] labels = new String[values.length];
        int index = 0;
        // Labels come from String.valueOf. The last element equal to selected becomes the
        // selection. A selected value not in the array, or null, leaves index 0. Elements must be
        // non-null because equals is called on each, and the array must be non-empty for the range
        // below.
        for (int i = 0; i < values.length; i++) {
            labels[i] = String.valueOf(values[i]);
            if (values[i].equals(selected)) {
                index = i;
            }
        }
        // The labels are cleared first, so the range change never runs against old labels that may
        // be fewer than the new range needs.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(labels);
        // setValue does not fire the change listener, so the default selection is not reported.
        picker.setValue(index);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedChangeListener {
        void onSelected(PickValueView view, Object left, Object middle, Object right);
    }
}
