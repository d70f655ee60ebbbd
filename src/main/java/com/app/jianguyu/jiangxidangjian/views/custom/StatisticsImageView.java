/*
 * Image view that paints a white, filled, anti-aliased circle behind its image, centred and as
 * large as the shorter side allows.
 */
package com.app.jianguyu.jiangxidangjian.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class StatisticsImageView extends AppCompatImageView {
    private Paint paint;

    public StatisticsImageView(Context context) {
        super(context);
        initPaint();
    }

    public StatisticsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StatisticsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint(){
        paint =new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the smaller side, so a 100x60 view gets a circle of radius 30 at (50,
        // 30). Drawing it before super.onDraw keeps the image on top.
        int radius = Math.min(getWidth(),getHeight())/2 ;
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, paint);
        super.onDraw(canvas);
    }
}
