/*
 * A compact counter control that inflates minus and plus images around a number text and keeps an
 * integer count. The buttons step the count by one, and setValue replaces it directly. Each path
 * redraws the text and shows the minus icon's end drawable when the count is at or below the
 * floor. The click paths also notify the registered listener; setValue does not. setEnabled
 * switches between an editable look and a plain number.
 */
package com.evverio.component.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evverio.component.R;

import java.util.Locale;

public class FillNumberBar extends FrameLayout {
    private Context context;
    private ImageView addButton;
    private ImageView subButton;
    private TextView numberText;

    /**
     * Floor for decrement. Nothing in this class reassigns it, so it stays 0.
     */
    private int minValue = 0;
    private int value = 0;

    private OnChangeListener listener;

    public interface OnChangeListener {
        void change(FillNumberBar numberBar, int value);
    }

    public FillNumberBar(Context context) {
        this(context, null);
    }

    public FillNumberBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillNumberBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // This must run in the constructor because every other method uses the child views it
        // looks up.
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_fill_num, this);
        subButton = findViewById(R.id.img_sub);
        addButton = findViewById(R.id.img_sup);
        numberText = findViewById(R.id.tv_termNum);
        subButton.setOnClickListener(this::decrement);
        addButton.setOnClickListener(this::increment);
        numberText.setText("0");
    }

    /**
     * Steps down, then clamps. From 1 the count becomes 0 and shows the end icon. From 0 it drops
     * to -1, is pulled back to 0, and the listener still receives 0.
     */
    private void decrement(View view) {
        value -= 1;
        if (value <= minValue) {
            value = minValue;
            subButton.setImageResource(R.drawable.ic_fill_sub_end);
        } else {
            subButton.setImageResource(R.drawable.ic_fill_sub);
        }
        numberText.setText(String.format(Locale.getDefault(), "%d", value));
        if (listener != null) {
            listener.change(this, value);
        }
    }

    /**
     * There is no upper limit, and any increment leaves the count above the floor, so the normal
     * minus icon returns.
     */
    private void increment(View view) {
        value += 1;
        subButton.setImageResource(R.drawable.ic_fill_sub);
        numberText.setText(String.format(Locale.getDefault(), "%d", value));
        if (listener != null) {
            listener.change(this, value);
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * Stores the value unclamped and without notifying the listener, so a negative value is kept
     * as given.
     */
    public void setValue(int value) {
        this.value = value;
        numberText.setText(String.format(Locale.getDefault(), "%d", value));

        if (value <= minValue) {
            subButton.setImageResource(R.drawable.ic_fill_sub_end);
        } else {
            subButton.setImageResource(R.drawable.ic_fill_sub);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            subButton.setVisibility(VISIBLE);
            addButton.setVisibility(VISIBLE);
            numberText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.single_fill_number_line));
            numberText.setTextSize(10);
            numberText.setTextColor(Color.parseColor("#666666"));
        } else {
            subButton.setVisibility(GONE);
            addButton.setVisibility(GONE);
            numberText.setTextSize(16);
            numberText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            numberText.setTextColor(Color.parseColor("#333333"));
        }

        super.setEnabled(enabled);
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Toggles only the buttons' click handling, leaving visibility and text styling as they are.
     */
    public void setSuperEnabled(boolean enabled) {
        subButton.setEnabled(enabled);
        addButton.setEnabled(enabled);
    }
}
