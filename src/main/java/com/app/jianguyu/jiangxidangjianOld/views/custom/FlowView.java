/*
 * Draws one step of a flow chart: a solid yellow rectangle on the left framing a wrapped text
 * block, a dashed outline on the right holding a title, a subtitle and an optional footer stacked
 * vertically, and an optional arrow pointing down below them. onMeasure splits the display width
 * 2/5 to 3/5, builds the four StaticLayouts and stores leftHeight and contentHeight. onDraw reads
 * those fields, so it relies on a measure pass having run. Text is centred because the paint
 * aligns CENTER and each layout is translated to the middle of its column.
 */
package com.app.jianguyu.jiangxidangjianOld.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.gtlm.app.comm.R;

public class FlowView extends View {
    private Context context;
    private CharSequence titleText = "无";
    private CharSequence subtitleText = "无";
    private CharSequence leftText = "无";
    private CharSequence footerText = "";

    private StaticLayout titleLayout;
    private StaticLayout subtitleLayout;
    private StaticLayout leftLayout;
    private StaticLayout footerLayout;
    private Paint linePaint;
    private int leftHeight;
    private int rightHeight;
    private int marginX;
    private int marginY;
    private int leftWidth;
    private int rightWidth;
    private TextPaint textPaint;
    private int contentHeight;
    private boolean showArrow = true;

    public FlowView(Context context) {
        this(context, null, 0);
    }

    public FlowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        linePaint = new Paint();
        marginX = dpToPx(10);
        marginY = dpToPx(16);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(spToPx(18));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        leftWidth = 2 * screenWidth / 5;
        rightWidth = 3 * screenWidth / 5;
        // At a 1080 px display width and density 3, marginX is 30, so leftWidth is 432, rightWidth
        // is 648, the right-hand layouts wrap at 528 px and the left layout wraps at 372 px.
        titleLayout = new StaticLayout(titleText, textPaint, rightWidth - 4 * marginX, Layout.Alignment.ALIGN_NORMAL, 1F, 0, true);
        subtitleLayout = new StaticLayout(subtitleText, textPaint, rightWidth - 4 * marginX, Layout.Alignment.ALIGN_NORMAL, 1F, 0, true);
        leftLayout = new StaticLayout(leftText, textPaint, leftWidth - 2 * marginX, Layout.Alignment.ALIGN_NORMAL, 1F, 0, true);
        footerLayout = new StaticLayout(footerText, textPaint, rightWidth - 4 * marginX, Layout.Alignment.ALIGN_NORMAL, 1F, 0, true);
        // An empty footer gets two vertical margins and a non-empty one gets three, so the dashed
        // box ends one marginY below the footer text when a footer is present.
        if (footerText.toString().equals(""))
            contentHeight = marginY * 2 + titleLayout.getHeight() + subtitleLayout.getHeight() + footerLayout.getHeight();
        else
            contentHeight = marginY * 3 + titleLayout.getHeight() + subtitleLayout.getHeight() + footerLayout.getHeight();
        leftHeight = marginY + leftLayout.getHeight();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getMode(heightMeasureSpec);

        // Both branches use the full offered width and the taller column plus 60dp, which is the
        // same 60dp the arrow covers in onDraw.
        if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, Math.max(leftHeight + dpToPx(60), contentHeight + dpToPx(60)));
        } else {
            setMeasuredDimension(widthSize, Math.max(leftHeight + dpToPx(60), contentHeight + dpToPx(60)));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(getResources().getColor(R.color.yellowColor));
        linePaint.setStrokeWidth(dpToPx(2));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(null);
        // The frame runs from marginY to 2*marginY plus the text height, and the text starts at
        // 1.5*marginY, so half a margin of padding sits above the text and half below.
        canvas.drawRect(marginX, marginY, marginX + leftWidth, marginY + leftHeight, linePaint);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        int topY = (int) (marginY * 1.5);
        canvas.save();
        // The rectangle spans marginX to marginX + leftWidth, so this x is its horizontal centre.
        canvas.translate(leftWidth / 2 + marginX, topY);
        leftLayout.draw(canvas);
        canvas.restore();
        // Dashes are 8 px on and 8 px off. The effect is cleared at the start of the next draw.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);
        linePaint.setPathEffect(dashPathEffect);
        Path path = new Path();
        // The outline starts at y = 16dp, which is the rectangle's top, and ends at 16dp +
        // leftHeight, which is its bottom. That leaves the left edge open where it passes through
        // the rectangle. The top edge is drawn at y = 2 so the stroke stays inside the view.
        path.moveTo(leftWidth - marginX, dpToPx(16));
        path.lineTo(leftWidth - marginX, 2);
        path.lineTo(leftWidth + rightWidth - marginX, 2);
        path.lineTo(leftWidth + rightWidth - marginX, contentHeight);
        path.lineTo(leftWidth - marginX, contentHeight);
        path.lineTo(leftWidth - marginX, dpToPx(16) + leftHeight);
        canvas.drawPath(path, linePaint);

        int contentY = marginY;
        canvas.save();
        // The dashed box spans leftWidth - marginX to leftWidth + rightWidth - marginX, so this x
        // is its centre.
        canvas.translate(leftWidth + rightWidth / 2 - marginX, contentY);
        titleLayout.draw(canvas);
        canvas.restore();
        // fontMetrics.top is negative, so -(top + bottom) / 2 pushes the subtitle down by half the
        // difference between the font's ascent and descent, instead of by a full margin.
        contentY = (int) (titleLayout.getHeight() - top / 2 - bottom / 2 + marginY);
        canvas.save();
        canvas.translate(leftWidth + rightWidth / 2 - marginX, contentY);
        subtitleLayout.draw(canvas);
        canvas.restore();
        // These are the same terms as in contentHeight, so the footer's bottom sits exactly one
        // marginY above the box's bottom edge.
        contentY = titleLayout.getHeight() + subtitleLayout.getHeight() + marginY * 2;
        canvas.save();
        canvas.translate(leftWidth + rightWidth / 2 - marginX, contentY);
        footerLayout.draw(canvas);
        canvas.restore();
        if (showArrow) {
            arrowPaint = new Paint();
            arrowPaint.setAntiAlias(true);
            arrowPaint.setStyle(Paint.Style.STROKE);
            arrowPaint.setStrokeWidth(8);
            arrowPaint.setColor(getResources().getColor(R.color.yellowColor));
            // The arrow runs down the horizontal middle of the display, from the box's bottom to
            // 60dp below it, which is inside the extra height reserved in onMeasure.
            drawArrow(canvas, arrowPaint, screenWidth / 2, contentHeight, screenWidth / 2, contentHeight + dpToPx(60));
        }
    }

    private int screenWidth;

    private Paint arrowPaint;

    /**
     * The tip is at (x1, y1). The shaft vector is rotated by +/-atan(L/H), scaled to the head's
     * side length and subtracted from the tip to give the two base corners. For a downward shaft
     * at density 3, H = 24 and L = 12, so the corners land at (x1 + 12, y1 - 24) and (x1 - 12, y1
     * - 24). The int casts truncate the coordinates.
     */
    public void drawArrow(Canvas canvas, Paint paint, int x0, int y0, int x1, int y1) {
        double H = dpToPx(8); // 箭头高度
        double L = dpToPx(4); // 底边的一半
        int x2, y2, x3, y3;     // 箭头底边的两个端点
        double awrad = Math.atan(L / H); //箭头角度
        double arraow_len = Math.sqrt(L * L + H * H); //箭头的长度
        double[] arrXY_1 = rotateVec(x1 - x0, y1 - y0, awrad, true, arraow_len);
        double[] arrXY_2 = rotateVec(x1 - x0, y1 - y0, -awrad, true, arraow_len);
        double finalXY_1 = x1, finalXY_3 = x1 - arrXY_1[0];
        double finalXY_2 = y1, finalXY_4 = y1 - arrXY_1[1];
        double finalXY_5 = x1 - arrXY_2[0];
        double finalXY_6 = y1 - arrXY_2[1];

        x3 = Double.valueOf(finalXY_3).intValue();
        y3 = Double.valueOf(finalXY_4).intValue();
        x2 = Double.valueOf(finalXY_5).intValue();
        y2 = Double.valueOf(finalXY_6).intValue();
        canvas.drawLine(x0, y0, (int) finalXY_1, (int) finalXY_2, paint);  //绘制箭头线段

        Path triangle = new Path();
        triangle.moveTo((int) finalXY_1, (int) finalXY_2);
        triangle.lineTo(x3, y3);
        triangle.lineTo(x2, y2);
        triangle.close();
        canvas.drawPath(triangle, paint);
    }

    //将一个矢量旋转一个弧度
    public double[] rotateVec(int px, int py, double ang, boolean isChLen, double newLen) {

        // Applies the standard 2D rotation, then rescales the result to newLen by dividing by its
        // own length. A zero-length vector (x0 == x1 and y0 == y1) therefore divides by zero.
        double rot[] = new double[2];
        double mathstr[] = new double[2];
        //矢量旋转函数，参数含义分别是x分量，y分量，旋转角度，是否改变长度，新长度
        mathstr[0] = Math.cos(ang) * px - Math.sin(ang) * py; //新矢量的x长度
        mathstr[1] = Math.sin(ang) * px + Math.cos(ang) * py; //新矢量的y长度

        if (isChLen) {
            double d = Math.sqrt(mathstr[0] * mathstr[0] + mathstr[1] * mathstr[1]);//原矢量的长度
            mathstr[0] = (mathstr[0] / d) * newLen;
            mathstr[1] = (mathstr[1] / d) * newLen;
            rot[0] = mathstr[0];
            rot[1] = mathstr[1];
        }
        return rot;
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10dp at density
        // 2.625 gives 26.75, which becomes 26.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5F);
    }

    public int spToPx(float sp) {
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }
}
