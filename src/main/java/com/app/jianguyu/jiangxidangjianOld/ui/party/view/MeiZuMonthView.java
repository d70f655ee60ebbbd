/*
 * Draws each day cell of a month calendar. The day number sits above the lunar text, and a
 * selected day gets a filled circle behind it. A day with a scheme gets a colored dot near its
 * top-right corner, carrying the scheme text in small white bold letters. The constructor sizes
 * the dot and the text paint in dp, and onPreviewHook sets the selection radius from the cell
 * size. The x and y passed to each draw hook are the cell's top-left corner, as the centering
 * arithmetic shows.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evverio.component.view.calendarview.Calendar;
import com.evverio.component.view.calendarview.MonthView;

public class MeiZuMonthView extends MonthView {

    /**
     * 任务
     */
    private Paint textPaint = new Paint();
    /**
     * 点
     */
    private Paint circlePaint = new Paint();
    /**
     * Radius of the selection circle, two fifths of the smaller cell side, set in onPreviewHook.
     */
    private int radius;
    private float circleSize;
    private int circleMargin;
    private float textBaseline;

    public MeiZuMonthView(Context context) {
        super(context);

        textPaint.setTextSize(dpToPx(context, 8));
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setFakeBoldText(true);

        circleSize = dpToPx(getContext(), 7);
        circleMargin = dpToPx(getContext(), 4);
        Paint.FontMetrics metrics = circlePaint.getFontMetrics();
        // Vertical offset of the scheme text below circleMargin, built from circleSize,
        // circlePaint's font metrics and 1dp, so the text lands on the dot.
        textBaseline = circleSize - metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);
    }

    @Override
    protected void onPreviewHook() {
        // The division runs first: a 100 by 80 cell gives 80 / 5 * 2 = 32.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Fills a circle centered in the cell, using the radius from onPreviewHook.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, radius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        //绘制点
        circlePaint.setColor(calendar.getSchemeColor());
        // The dot's center is circleMargin + circleSize/2 in from the right edge and circleMargin
        // + circleSize down from the top, with radius circleSize. At density 2 (circleSize 14,
        // margin 8), a 100-wide cell at x 0, y 0 centers the dot at (85, 22).
        canvas.drawCircle(x + mItemWidth - circleMargin - circleSize / 2, y + circleMargin + circleSize, circleSize, circlePaint);
        //绘制文本
        canvas.drawText(calendar.getScheme(),
                x + mItemWidth - circleMargin - circleSize / 2 - measureScheme(calendar.getScheme()) / 2
                , y + circleMargin + textBaseline, textPaint);
    }


    /**
     * Width of the scheme text in textPaint; onDrawScheme halves it to center the text on the dot.
     */
    private float measureScheme(String scheme) {
        return textPaint.measureText(scheme);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Relative to mTextBaseLine, the day number is raised by a sixth of the cell height and
        // the lunar text lowered by a tenth.
        int cx = x + mItemWidth / 2;
        int top = y - mItemHeight / 6;
        // Selected days use the selected paints. Scheme days use the scheme paint only inside the
        // current month. Other days use today's paints first, then current-month paints, then
        // other-month paints.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mSelectTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mCurMonthLunarTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint : calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }

    /**
     * Rounds to the nearest pixel: 7dp at density 2.75 gives 7 * 2.75 + 0.5 = 19.75, truncated to
     * 19.
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
