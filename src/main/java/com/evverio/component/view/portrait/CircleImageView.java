/*
 * Draws a circular avatar: with a drawable set, the image is clipped to a circle centred in the
 * view; with none, the name's last two characters are drawn centred on a disc whose colour follows
 * the gender flag. The four public setters all go through showUserInfo, which stores name and
 * gender, cancels any Glide request on this view and, depending on the url and flag, clears the
 * image or starts a new load; the invalidate there makes onDraw choose between the text and image
 * paths.
 */
package com.evverio.component.view.portrait;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Round avatar. With no picture it draws the last two characters of the name on a blue (male)
 * or pink (female) disc; a picture URL is loaded with Glide.
 */
public class CircleImageView extends AppCompatImageView {
    private static final int MALE_COLOR = 0xFF5B8EF2;
    private static final int FEMALE_COLOR = 0xFFF2709B;
    /**
     * Reset and refilled on each image draw rather than allocated per frame.
     */
    private final Path clip = new Path();
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String name;
    private boolean male = true;
    private boolean drawText = true;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.CENTER_CROP);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Whether the name is drawn while there is no picture.
     */
    public void setDrawText(boolean drawText) {
        this.drawText = drawText;
        invalidate();
    }

    /**
     * Keeps name and gender for the text avatar; with loadImage a non-empty url is loaded.
     */
    protected void showUserInfo(String url, String name, boolean male, boolean loadImage) {
        this.name = name;
        this.male = male;
        // Cancels any earlier load into this view, so an older request cannot land after the new
        // one.
        Glide.with(getContext()).clear(this);
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
        } else if (loadImage) {
            setImageDrawable(null);
            Glide.with(getContext()).load(url).into(this);
        }
        invalidate();
    }

    /**
     * Always loads the picture when the url is non-empty.
     */
    public void setUserInfo(String url, String name, boolean male) {
        showUserInfo(url, name, male, true);
    }

    public void setPortrait(String url, String name, boolean male, boolean loadImage) {
        showUserInfo(url, name, male, loadImage);
    }

    public void loadPortrait(String url, String name, boolean male, boolean loadImage) {
        showUserInfo(url, name, male, loadImage);
    }

    public void loadAvatar(String url, String name, boolean male, boolean loadImage) {
        showUserInfo(url, name, male, loadImage);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius of the largest circle that fits: a 100 x 80 view gives 40, centred at (50, 40).
        float r = Math.min(getWidth(), getHeight()) / 2F;
        float cx = getWidth() / 2F, cy = getHeight() / 2F;
        if (getDrawable() == null) {
            if (drawText && !TextUtils.isEmpty(name)) {
                discPaint.setColor(male ? MALE_COLOR : FEMALE_COLOR);
                canvas.drawCircle(cx, cy, r, discPaint);
                // Keeps at most the last two characters: "abcd" becomes "cd", and a one-character
                // name stays whole.
                String text = name.length() > 2 ? name.substring(name.length() - 2) : name;
                textPaint.setTextSize(r * 0.7F);
                Paint.FontMetrics m = textPaint.getFontMetrics();
                // Ascent is negative and descent positive, so subtracting half their sum moves the
                // baseline down until the glyphs are centred on cy.
                canvas.drawText(text, cx, cy - (m.ascent + m.descent) / 2, textPaint);
            }
            // With no drawable the default image drawing is skipped, so only the background shows
            // when text is off or the name is empty.
            return;
        }
        clip.reset();
        clip.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.save();
        // Saved and restored around the call so the clip bounds only the image drawn by
        // super.onDraw.
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
