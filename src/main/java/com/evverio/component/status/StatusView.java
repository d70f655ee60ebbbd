/*
 * View that reserves the system status bar's height so content under a transparent status bar sits
 * below it. The height is read once, in the constructor, from the platform dimen
 * status_bar_height. From Lollipop on it measures full width by that height and, on API 21 and 22,
 * can paint a gradient background; earlier versions give it no size.
 */
package com.evverio.component.status;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.evverio.component.R;

/**
 * @description 状态栏占位View,增加透明状态栏时，布局被状态栏覆盖问题
 */
public class StatusView extends View {

    private int barSize;
    //是否使用渐变
    private boolean statusGradient = true;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = getResources();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StatusView);
        // The attribute defaults to false, and every constructor reaches this one, so the field
        // initializer of true is always overwritten.
        statusGradient = a.getBoolean(R.styleable.StatusView_is_status_gradient,false);
        barSize = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, barSize);
            //5.1_API22,6.0 之后不应该再使用该种方法处理,应该使用android:fitSystemWindows=true
            if (statusGradient && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1){
                setBackgroundResource(R.drawable.status_bar_gradient);
            }
        } else {
            setMeasuredDimension(0,0);
        }
    }

    /**
     * Read only in onMeasure, so a change shows on the next measure pass.
     */
    public void setStatusGradient(boolean statusGradient) {
        this.statusGradient = statusGradient;
    }

    public int getBarSize(){
        return this.barSize;
    }
}
