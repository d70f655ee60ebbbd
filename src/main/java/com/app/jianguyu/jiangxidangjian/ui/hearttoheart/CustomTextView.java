/*
 * Rewraps its text so any character can break a line, fitting the view's inner width just before
 * each draw. onDraw swaps in the wrapped form, and its equality check stops further swaps once the
 * text already matches.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String newText = wrapText(this);
        // A null result means no width has been laid out yet, so the text is left as it is.
        if (!TextUtils.isEmpty(newText) && !getText().toString().equals(newText)) {
            setText(newText);
        }
        super.onDraw(canvas);
    }


    /**
     * 按可用宽度逐字符自动换行
     */
    private String wrapText(android.widget.TextView textView) {
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        float width = (float) (textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight());
        if (width <= 0) {
            return null;
        }
        // Existing line breaks are kept, and carriage returns are dropped.
        String[] lines = text.replaceAll("\r", "").split("\n");
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            if (paint.measureText(line) <= width) {
                sb.append(line);
            } else {
                float lineWidth = 0;
                for (int i = 0; i != line.length();i++) {
                   char ch = line.charAt(i);
                    // Marks the start of a line, so a character wider than the whole width is
                    // still placed alone instead of being retried forever.
                    boolean lineEmpty = lineWidth == 0;
                    lineWidth += paint.measureText(String.valueOf(ch));
                    if (lineWidth <= width || lineEmpty) {
                        sb.append(ch);
                    } else {
                        sb.append("\n");
                        // Example: with a width of 100 and 30 px characters, 30, 60 and 90 fit.
                        // The fourth makes 120, so a break is added and i-- retries that character
                        // on the new line.
                        i--;
                        lineWidth = 0;
                    }
                }
            }
            sb.append("\n");
        }
        // Removes the break added after the last line, unless the source text itself ended with a
        // break.
        if (!text.endsWith("\n")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
