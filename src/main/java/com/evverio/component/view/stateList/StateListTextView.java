/*
 * TextView that, when slt_selectedColor is set in XML, replaces its text colour with a two-state
 * list: the selected colour while selected and a normal colour otherwise. The normal colour comes
 * from slt_normalColor or, without it, the text colour the super constructor already applied; with
 * no slt_selectedColor the text colour is left as is.
 */
package com.evverio.component.view.stateList;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evverio.component.R;

/**
 * TextView whose text colour follows its selected state (slt_normalColor / slt_selectedColor).
 */
public class StateListTextView extends AppCompatTextView {

    public StateListTextView(Context context) {
        this(context, null);
    }

    public StateListTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default TextView styling for this constructor
        // path.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StateListTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StateListTextView);
        if (ta.hasValue(R.styleable.StateListTextView_slt_selectedColor)) {
            int normal = ta.getColor(R.styleable.StateListTextView_slt_normalColor, getCurrentTextColor());
            int selected = ta.getColor(R.styleable.StateListTextView_slt_selectedColor, normal);
            // Selected is listed first because a ColorStateList picks the first matching state set
            // and the empty set matches all.
            setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal}));
        }
        ta.recycle();
    }
}
