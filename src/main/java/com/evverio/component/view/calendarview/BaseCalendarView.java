/*
 * Abstract View that lays out the items list in rows of 7 equal cells and measures its height from
 * the row count. Each draw computes cell size and text baseline, calls the two prepare hooks, then
 * for each cell draws border, selection, scheme mark and text through subclass methods. Taps are
 * mapped from coordinates to a cell and passed to the owning CalendarView, and mostly horizontal
 * flings ask it to page forward or back. Cell width is only known after the first onDraw.
 */
package com.evverio.component.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared drawing of MonthView and WeekView: a grid of day cells, 7 to a row. The paints and
 * sizes are there under both names the subclasses use (mItemWidth / itemWidth, ...).
 */
abstract class BaseCalendarView extends View {
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFCCCCCC);
    protected Paint mCurDayTextPaint = textPaint(0xFF5B8EF2);
    protected Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mCurMonthLunarTextPaint = textPaint(0xFF999999);
    protected Paint mOtherMonthLunarTextPaint = textPaint(0xFFDDDDDD);
    protected Paint mCurDayLunarTextPaint = textPaint(0xFF5B8EF2);
    protected Paint mSelectedLunarTextPaint = textPaint(Color.WHITE);
    protected Paint mSchemePaint = fillPaint(0xFFFF7043);
    protected Paint mSelectedPaint = fillPaint(0xFF5B8EF2);
    /**
     * Aliases point at the same Paint objects, so changing a paint through either name changes
     * both.
     */
    protected Paint curMonthTextPaint = mCurMonthTextPaint;
    protected Paint otherMonthTextPaint = mOtherMonthTextPaint;
    protected Paint curDayTextPaint = mCurDayTextPaint;
    protected Paint markPaint = mSchemePaint;
    protected Paint rectPaint = mSelectedPaint;

    /**
     * Each pair holds the same value, written together in onDraw (and height in the constructor),
     * so subclasses may read either name.
     */
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected int itemWidth;
    protected int itemHeight;
    protected float itemTextBaseLine;

    final List<Calendar> items = new ArrayList<>();
    CalendarView owner;
    private final GestureDetector detector;

    BaseCalendarView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mCurMonthLunarTextPaint.setTextSize(10 * density);
        mOtherMonthLunarTextPaint.setTextSize(10 * density);
        mCurDayLunarTextPaint.setTextSize(10 * density);
        mSelectedLunarTextPaint.setTextSize(10 * density);
        // Cell height is fixed at 52 dp; width comes from the view's width in onDraw.
        mItemHeight = itemHeight = (int) (52 * density);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar c = itemAt(e.getX(), e.getY());
                if (c != null && owner != null) {
                    owner.onItemClick(c);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Only a mostly horizontal fling pages: leftward (negative vx) goes to the next
                // page, rightward to the previous; a vertical fling returns false.
                if (owner != null && Math.abs(vx) > Math.abs(vy)) {
                    if (vx < 0) owner.scrollToNext(); else owner.scrollToPrevious();
                    return true;
                }
                return false;
            }
        });
    }

    private Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        // getResources works here because field initializers run after View's constructor has
        // finished.
        p.setTextSize(16 * getResources().getDisplayMetrics().density);
        return p;
    }

    private static Paint fillPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    /**
     * Before drawing, once the cell size is known.
     */
    protected void onPreviewHook() {
    }

    /**
     * Same hook as onPreviewHook.
     */
    protected void onPrepare() {
    }

    /**
     * Draws the cell's outline (none by default).
     */
    public void onDrawCellBorder(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
    }

    /**
     * The return value decides whether the scheme mark is still drawn on a selected cell; see
     * onDraw.
     */
    abstract boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y);

    abstract void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    private Calendar itemAt(float x, float y) {
        // Width is zero until the first onDraw, so a tap before that finds no cell.
        if (mItemWidth == 0) {
            return null;
        }
        // Row times 7 plus column: with 154x156 px cells, a tap at (400, 200) is row 1, column 2,
        // index 9. Taps past the last item give null.
        int index = (int) (y / mItemHeight) * 7 + (int) (x / mItemWidth);
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows round up with a minimum of one: 35 items give 5 rows, 36 give 6, none still gives
        // 1. The width spec's mode is ignored.
        int rows = Math.max(1, (items.size() + 6) / 7);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division can leave up to 6 px unused at the right: 1080/7 = 154 and 7*154 =
        // 1078.
        mItemWidth = itemWidth = getWidth() / 7;
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        // Centres text vertically from the main text paint's metrics; for example height 156,
        // descent 10 and bottom minus top 48 give 78 - 10 + 24 = 92. The smaller lunar paints
        // share this baseline.
        mTextBaseLine = itemTextBaseLine = mItemHeight / 2F - m.descent + (m.bottom - m.top) / 2;
        // Both hooks run after the sizes above are set, so subclasses can rely on them.
        onPreviewHook();
        onPrepare();
        Calendar selected = owner != null ? owner.getSelected() : null;
        for (int i = 0; i < items.size(); i++) {
            Calendar c = items.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = c.hasScheme();
            // Matched by equals against the owner's selected item; with no owner or no selection
            // no cell counts as selected.
            boolean isSelected = c.equals(selected);
            onDrawCellBorder(canvas, c, x, y, hasScheme);
            boolean drawnSelected = isSelected && drawSelected(canvas, c, x, y, hasScheme);
            // The mark is drawn on unselected cells, and on a selected one only when drawSelected
            // returned true; returning false skips the mark for that cell.
            if (hasScheme && (drawnSelected || !isSelected)) {
                drawScheme(canvas, c, x, y);
            }
            // Text is drawn last so it sits above the selection and the mark.
            drawText(canvas, c, x, y, hasScheme, isSelected);
        }
    }
}
