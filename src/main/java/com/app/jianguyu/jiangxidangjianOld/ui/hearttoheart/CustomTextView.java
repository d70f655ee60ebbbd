/*
 * Before each draw, rebuilds the shown text with explicit line breaks, so that any source line
 * wider than the content area is broken character by character rather than at word boundaries.
 * wrapText measures each line with the view's own paint, and onDraw sets the result as the text
 * only when it differs from the current text.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart;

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
        String text2str = wrapText(this);
        // TextUtils.isEmpty treats the null returned for a zero width as empty, so nothing changes
        // before layout. Because the text is replaced only when it differs, the draw after a
        // setText finds equal text and stops.
        if (!TextUtils.isEmpty(text2str) && !getText().toString().equals(text2str)) {
            setText(text2str);
        }
        super.onDraw(canvas);
    }

    private String wrapText(TextView tv) {
        String text = tv.getText().toString();
        Paint paint = tv.getPaint();
        float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        if (tvWidth <= 0) {
            return null;
        }
        String[] lines = text.replaceAll("\r", "").split("\n");
        StringBuilder sb = new StringBuilder();
        float lineWidth = 0;
        for (String line : lines) {
            if (paint.measureText(line) <= tvWidth) {
                sb.append(line);
            } else {
                lineWidth = 0;
                for (int j = 0; j != line.length(); ++j) {
                    char ch = line.charAt(j);
                    // lineEmpty lets a single character wider than the whole width sit alone on a
                    // line. Without it, that character would be retried forever.
                    boolean lineEmpty = lineWidth == 0;
                    lineWidth += paint.measureText(ch + "");
                    if (lineWidth <= tvWidth || lineEmpty) {
                        sb.append(ch);
                    } else {
                        sb.append("\n");
                        lineWidth = 0;
                        // Steps back so the overflowing character is measured again at the start
                        // of the new line. For example, with a width of 100 and characters 40
                        // wide, the widths run 40, 80, then 120; that forces a break, and the
                        // third character restarts the line at 40.
                        --j;
                    }
                }
            }
            sb.append("\n");
        }
        // 处理换行符的存在
        if (!text.endsWith("\n")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
