/*
 * TextView that ellipsizes at the end and caps its lines at a collapsed count, 4 or 1; its own
 * click listener flips between that cap and no cap at all.
 */
package com.evverio.component.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text collapsed to a few lines (one with setDisplaySigleLine(true)) that a tap expands and
 * collapses again.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 4;
    private int collapsedLines = COLLAPSED_LINES;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        setMaxLines(collapsedLines);
        // Installed in the constructor, so a later setOnClickListener from outside replaces the
        // expand toggle.
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        });
    }

    public void setDisplaySigleLine(boolean single) {
        collapsedLines = single ? 1 : COLLAPSED_LINES;
        // While expanded, the new count is only stored and takes effect on the next collapse.
        if (!expanded) {
            setMaxLines(collapsedLines);
        }
    }
}
