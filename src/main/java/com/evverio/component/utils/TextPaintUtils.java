/*
 * Measures and draws multi-line text centred vertically. fontHeight gives the step between lines,
 * baselineOffset turns a centre y into a baseline y, and drawTextLines combines them to stack the
 * lines around a centre point.
 */
package com.evverio.component.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

public class TextPaintUtils {

    public static int fontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.descent - fm.ascent);
    }

    public static float baselineOffset(int centerY, Paint paint) {
        // ascent is negative, so with ascent −30 and descent 10 the baseline lands 10 px below
        // centerY.
        return centerY - (paint.descent() + paint.ascent()) / 2.0f;
    }

    public static int textBlockHeight(Paint paint, String[] lines) {
        return fontHeight(paint) * lines.length;
    }

    public static int maxTextWidth(Paint paint, String[] lines) {
        int maxWidth = 0;
        for (String line : lines) {
            int valueWidth = (int) paint.measureText(line);
            if (maxWidth < valueWidth) {
                maxWidth = valueWidth;
            }
        }
        return maxWidth;
    }

    public static void drawTextLines(Canvas canvas, Paint paint, float startX, float centerY, String[] lines) {
        for (int i = 0; i < lines.length; i++) {
            // With 3 lines and a font height of 20, i = 0 draws lines[2] at centerY + 20, i = 1
            // draws lines[1] at centerY and i = 2 draws lines[0] at centerY − 20, so lines[0] ends
            // up on top.
            int lineY = (int) (centerY + ((lines.length / 2f) - i - 0.5) * fontHeight(paint));
            canvas.drawText(lines[lines.length - i - 1], startX, baselineOffset(lineY, paint), paint);
        }
    }

}
