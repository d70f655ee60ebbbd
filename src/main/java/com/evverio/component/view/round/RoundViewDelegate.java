/*
 * Builds a StateListDrawable background for the view it is given and keeps the style values that
 * feed it. The constructor reads the rv_ attributes and applies a background only when at least
 * one is present; each setter changes one value and rebuilds the whole background through
 * setBgSelector. Integer.MAX_VALUE marks a press colour as not set. The Round views call
 * isWidthHeightEqual from onMeasure and onLayout after each layout, so a half-height radius can
 * follow the real height.
 */
package com.evverio.component.view.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evverio.component.R;

/**
 * Rounded background of the Round* views: a solid colour, an optional stroke and corners, with a
 * pressed/selected variant. setCornerRadius and setStrokeWidth take dp; the per-corner setters
 * take px. Every setter redraws the background.
 */
public class RoundViewDelegate {
    /**
     * The view whose background, and text colour for a TextView, this delegate replaces.
     */
    private final View view;
    private final Context context;
    private int backgroundColor;
    private int backgroundPressColor;
    private int cornerRadius;
    private int cornerRadiusTL;
    private int cornerRadiusTR;
    private int cornerRadiusBL;
    private int cornerRadiusBR;
    private int strokeWidth;
    private int strokeColor;
    private int strokePressColor;
    private int textPressColor;
    private boolean radiusHalfHeight;
    private boolean widthHeightEqual;
    // false while neither an rv_ attribute nor a setter asked for a background; the view's own
    // android:background then stays
    private boolean styled;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        backgroundColor = ta.getColor(R.styleable.RoundView_rv_backgroundColor, 0);
        // Integer.MAX_VALUE is the not-set value for the three press colours; the normal
        // background, stroke or text colour then stands in.
        backgroundPressColor = ta.getColor(R.styleable.RoundView_rv_backgroundPressColor, Integer.MAX_VALUE);
        // Attribute dimensions arrive in px, unlike the dp taken by setCornerRadius and
        // setStrokeWidth.
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundView_rv_strokeColor, 0);
        strokePressColor = ta.getColor(R.styleable.RoundView_rv_strokePressColor, Integer.MAX_VALUE);
        textPressColor = ta.getColor(R.styleable.RoundView_rv_textPressColor, Integer.MAX_VALUE);
        radiusHalfHeight = ta.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
        widthHeightEqual = ta.getBoolean(R.styleable.RoundView_rv_isWidthHeightEqual, false);
        cornerRadiusTL = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_TL, 0);
        cornerRadiusTR = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_TR, 0);
        cornerRadiusBL = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_BL, 0);
        cornerRadiusBR = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_BR, 0);
        // True when any RoundView attribute appears, even one whose value equals its default.
        styled = ta.getIndexCount() > 0;
        ta.recycle();
        if (styled) {
            // Skipped when no rv_ attribute is set, so the view's own android:background is not
            // replaced.
            setBgSelector();
        }
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel: 4dp at density 3 gives 12 + 0.5, truncated to 12.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setBackgroundPressColor(int backgroundPressColor) {
        this.backgroundPressColor = backgroundPressColor;
        setBgSelector();
    }

    public void setCornerRadius(int dp) {
        this.cornerRadius = dp2px(dp);
        setBgSelector();
    }

    public void setStrokeWidth(int dp) {
        this.strokeWidth = dp2px(dp);
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public void setCornerRadiusTopLeft(int px) {
        this.cornerRadiusTL = px;
        setBgSelector();
    }

    public void setCornerRadiusTopRight(int px) {
        this.cornerRadiusTR = px;
        setBgSelector();
    }

    public void setCornerRadiusBottomLeft(int px) {
        this.cornerRadiusBL = px;
        setBgSelector();
    }

    public void setCornerRadiusBottomRight(int px) {
        this.cornerRadiusBR = px;
        setBgSelector();
    }

    /**
     * Short aliases of the bottom-corner setters.
     */
    public void setCornerRadiusBL(int px) {
        setCornerRadiusBottomLeft(px);
    }

    public void setCornerRadiusBR(int px) {
        setCornerRadiusBottomRight(px);
    }

    public boolean isRadiusHalfHeight() {
        return radiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return widthHeightEqual;
    }

    private GradientDrawable drawable(int color, int stroke) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        // Any positive per-corner radius switches to per-corner mode, and cornerRadius,
        // half-height included, is then ignored.
        if (cornerRadiusTL > 0 || cornerRadiusTR > 0 || cornerRadiusBR > 0 || cornerRadiusBL > 0) {
            // GradientDrawable takes an x and y radius per corner, in the order top-left,
            // top-right, bottom-right, bottom-left.
            gd.setCornerRadii(new float[]{cornerRadiusTL, cornerRadiusTL, cornerRadiusTR, cornerRadiusTR,
                    cornerRadiusBR, cornerRadiusBR, cornerRadiusBL, cornerRadiusBL});
        } else {
            gd.setCornerRadius(cornerRadius);
        }
        gd.setStroke(strokeWidth, stroke);
        return gd;
    }

    /**
     * Applies the background: the press colours (when set) also show while selected.
     */
    public void setBgSelector() {
        // Marks the delegate as styled, so onLayout may rebuild the background from now on.
        styled = true;
        StateListDrawable bg = new StateListDrawable();
        // A pressed variant exists when either press colour is set; the one not set falls back to
        // its normal colour.
        if (backgroundPressColor != Integer.MAX_VALUE || strokePressColor != Integer.MAX_VALUE) {
            GradientDrawable pressed = drawable(backgroundPressColor == Integer.MAX_VALUE ? backgroundColor : backgroundPressColor,
                    strokePressColor == Integer.MAX_VALUE ? strokeColor : strokePressColor);
            bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
            // Selected reuses the same pressed drawable.
            bg.addState(new int[]{android.R.attr.state_selected}, pressed);
        }
        // The empty state set matches every state and StateListDrawable uses the first matching
        // entry, so this must be added last.
        bg.addState(new int[]{}, drawable(backgroundColor, strokeColor));
        view.setBackground(bg);
        if (view instanceof TextView && textPressColor != Integer.MAX_VALUE) {
            // Takes the current default colour as the normal one; the new list keeps that same
            // default, so repeated calls keep it too.
            int normal = ((TextView) view).getTextColors().getDefaultColor();
            ((TextView) view).setTextColor(new android.content.res.ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                    new int[]{textPressColor, textPressColor, normal}));
        }
    }

    /**
     * Called from the view's onLayout: a half-height radius follows the measured height.
     */
    void onLayout() {
        // Half the height by integer division: height 41 gives radius 20; once the radius matches,
        // the comparison stops a rebuild on every layout.
        if (styled && radiusHalfHeight && cornerRadius != view.getHeight() / 2) {
            cornerRadius = view.getHeight() / 2;
            setBgSelector();
        }
    }
}
