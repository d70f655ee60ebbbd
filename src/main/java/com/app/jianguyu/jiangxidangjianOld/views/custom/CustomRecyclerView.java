/*
 * Scales both fling velocities by one factor before the normal fling runs; the default factor of 1
 * keeps the usual behaviour.
 */
package com.app.jianguyu.jiangxidangjianOld.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView whose fling speed is scaled (0.5 flings half as far). */
public class CustomRecyclerView extends RecyclerView {

    private double flingScale = 1;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setflingScale(double scale) {
        flingScale = scale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The products are cast to int, which truncates: 1001 * 0.5 gives 500.
        return super.fling((int) (velocityX * flingScale), (int) (velocityY * flingScale));
    }
}
