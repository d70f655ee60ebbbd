/*
 * Collapses its text to trimLines lines with an end ellipsis, and setMaxLines is the only switch.
 * toggle flips expanded and sets either trimLines or Integer.MAX_VALUE, and a click runs toggle.
 * setTrimLines changes the height at once only while the text is collapsed; otherwise it applies
 * at the next collapse. An optional TextWatcher returns the view to the collapsed state after each
 * text change.
 */
package com.app.jianguyu.jiangxidangjian.text;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most trimLines lines (ending in "…") until it is tapped; a tap toggles
 * between the short and the whole text.
 */
public class ReadMoreTextView extends AppCompatTextView {

    private int trimLines = 4;
    private boolean expanded;
    /**
     * Non-null only while monitoring, so setMonitor never adds a second watcher.
     */
    private TextWatcher monitor;

    public ReadMoreTextView(Context context) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(trimLines);
        // Setting a click listener also makes the view clickable.
        setOnClickListener(v -> toggle());
    }

    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
        if (!expanded) setMaxLines(trimLines);
    }

    public void toggle() {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : trimLines);
    }

    /** With monitor on, new text shows collapsed again. */
    public void setMonitor(boolean on) {
        if (on && monitor == null) {
            monitor = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Resets after every change, including text set while the text is expanded.
                    expanded = false;
                    setMaxLines(trimLines);
                }
            };
            addTextChangedListener(monitor);
        } else if (!on && monitor != null) {
            removeTextChangedListener(monitor);
            monitor = null;
        }
    }
}
