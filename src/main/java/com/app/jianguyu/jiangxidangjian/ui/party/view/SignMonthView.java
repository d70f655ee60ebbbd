/*
 * Draws a month calendar grid for sign-in records. Each cell gets a thin light-gray border, and
 * each day of the shown month gets its number. The selected cell gets a blue outline, and a check
 * icon appears under the number when the day's scheme is "1". The constructor sets up paints, the
 * icon bitmap and dp sizes once. onPrepare then derives per-cell sizes from itemWidth and
 * itemHeight. The border and selection hooks both draw with rectPaint, so each sets its style,
 * width and color before drawing.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.calendarview.Calendar;
import com.evverio.component.view.calendarview.MonthView;

public class SignMonthView extends MonthView {

    /**
     * 文本的画笔
     */
    private Paint textPaint = new Paint();

    /**
     * 标签的画笔
     */
    private Paint schemePaint = new Paint();

    /**
     * 标记的位图
     */
    private Bitmap checkBitmap;

    /**
     * 标记的绘制边界
     */
    Rect bitmapDestRect;

    /**
     * 标记位图的源区域
     */
    Rect bitmapBounds = new Rect();

    /**
     * 文本的基线
     */
    private float textBaseline;

    /**
     * 标记的偏移量
     */
    private float markOffset;

    /**
     * 标记的边距
     */
    private int markMargin;

    /**
     * 标记的大小
     */
    private int markerSize;

    /**
     * 图标的尺寸
     */
    private int checkSize;

    /**
     * 边框宽度
     */
    private int strokeWidth;

    public SignMonthView(Context context) {
        super(context);

        // Of the drawing hooks here, textPaint is used only to draw the check bitmap; there its
        // anti-alias flag smooths the scaled icon.
        textPaint.setTextSize(dpToPx(context, 8));
        textPaint.setColor(0xffffffff);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setFakeBoldText(true);

        // Convert at construction so the offsets scale with density; for example, 7dp at density
        // 1.5 is 11px.
        markOffset = dpToPx(getContext(), 7);
        markMargin = dpToPx(getContext(), 4);

        Paint.FontMetrics metrics = schemePaint.getFontMetrics();
        // Places a baseline so text is centered on a point markOffset down, then pushed 1dp lower.
        textBaseline = markOffset - metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);

        checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sign_check);
        bitmapDestRect = new Rect();
        // The source rect covers the whole bitmap, so drawBitmap scales the full image into the
        // checkSize square.
        bitmapBounds.set(0, 0, checkBitmap.getWidth(), checkBitmap.getHeight());
        checkSize = DensityUtils.dp2px(getContext(), 12);
        strokeWidth = DensityUtils.dp2px(getContext(), 1);
    }

    @Override
    protected void onPrepare() {
        // Division comes before multiplication, so the result is rounded down to a whole fifth.
        // For example, min 100 gives 40, and min 99 gives 19*2 = 38.
        markerSize = Math.min(itemWidth, itemHeight) / 5 * 2;
        markPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Style, width and color are reset here because onDrawCellBorder leaves rectPaint gray at
        // half width.
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(strokeWidth);
        rectPaint.setColor(Color.parseColor("#5B8EF2"));
        // The left and top edges are inset by half the stroke so the outline stays inside the
        // cell. With a 3px stroke, the inset is 1px after integer division.
        canvas.drawRect(x + strokeWidth / 2, y + strokeWidth / 2,
                x + itemWidth, y + itemHeight, rectPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        schemePaint.setColor(calendar.getSchemeColor());
        // 标记为 "1" 时绘制勾选图标
        if ("1".equals(calendar.getScheme())) {
            // This is the icon's vertical center, a tenth of the cell below the cell's text
            // baseline. For y 0, itemHeight 100, baseline 60 and a 12px icon, it is 70 and the
            // icon spans 64 to 76.
            int offset = (int) (itemTextBaseLine + y + itemHeight / 10);
            bitmapDestRect.set(
                    x + itemWidth / 2 - checkSize / 2, offset - checkSize / 2,
                    x + itemWidth / 2 + checkSize / 2, offset + checkSize / 2);
            canvas.drawBitmap(checkBitmap, bitmapBounds, bitmapDestRect, textPaint);
        }
    }

    @Override
    public void onDrawCellBorder(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        rectPaint.setStyle(Paint.Style.STROKE);
        // The width is halved with integer division, so a 1px stroke becomes 0, which Android
        // draws as a one-pixel hairline.
        rectPaint.setStrokeWidth(strokeWidth / 2);
        rectPaint.setColor(Color.parseColor("#e6e6e6"));
        canvas.drawRect(x, y,
                x + itemWidth, y + itemHeight, rectPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + itemWidth / 2;
        // Shifting up by a sixth of the cell height puts the number above the check icon drawn in
        // onDrawScheme.
        final int top = y - itemHeight / 6;
        // Days from neighboring months get no number. Today uses curDayTextPaint, and other days
        // of the month use curMonthTextPaint.
        if (calendar.isCurrentMonth()) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, itemTextBaseLine + top,
                    calendar.isCurrentDay() ? curDayTextPaint : calendar.isCurrentMonth() ? curMonthTextPaint : otherMonthTextPaint);
        }
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 7dp at density
        // 1.5 gives 10.5 + 0.5, which is 11.
        return (int) (dpValue * scale + 0.5f);
    }
}
