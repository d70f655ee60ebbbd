/*
 * Paints its own key faces over the standard KeyboardView drawing. After the superclass has drawn,
 * onDraw walks every key of the current Keyboard and fills it with a white or blue drawable. It
 * then draws either a centered delete bitmap or the key's label in bold sans-serif. init, run from
 * the constructor, decodes the delete icon once and sets up a Paint and a scratch Rect that onDraw
 * reuses for every key of every frame.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.app.jianguyu.jiangxidangjian.cc.shop.R;

import java.util.List;

public class RSInnerKeyboardView extends KeyboardView {
    public RSInnerKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public RSInnerKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private Paint textPaint;
    /**
     * Scratch rectangle rewritten for each key: the icon's target area for the delete key, or the
     * whole key area for a label.
     */
    private Rect keyBounds;
    private Bitmap deleteIcon;
    private Rect deleteIconBounds;

    private void init() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        keyBounds = new Rect();
        deleteIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_key_del);
        deleteIconBounds = new Rect(0, 0, deleteIcon.getWidth(), deleteIcon.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The superclass draws the stock keys first; the backgrounds below are painted over them.
        super.onDraw(canvas);
        Keyboard keyboardModel = getKeyboard();
        if (keyboardModel == null) {
            return;
        }
        List<Keyboard.Key> keys = keyboardModel.getKeys();
        if (keys != null&& keys.size()>0) {
            // Alignment, typeface and anti-aliasing are the same for every key, so they are set
            // once per frame before the loop.
            textPaint.setTextAlign(Paint.Align.CENTER);
            Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            textPaint.setTypeface(font);
            textPaint.setAntiAlias(true);

            for (Keyboard.Key key : keys) {
                // delete key, the 1000000 key and pressed keys get the blue background
                if (key.codes[0] !=-5&& key.codes[0]!=1000000&& !key.pressed){
                    Drawable backgroundDrawable = getContext().getResources().getDrawable(R.drawable.keyboard_white);
                    backgroundDrawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    backgroundDrawable.draw(canvas);
                }else {
                    Drawable backgroundDrawable = getContext().getResources().getDrawable(R.drawable.keyboard_blue);
                    backgroundDrawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    backgroundDrawable.draw(canvas);
                }

                // Keys without a label get only a background, except the delete key, which always
                // gets its icon.
                if (key.label == null && key.codes[0] != Keyboard.KEYCODE_DELETE) {
                    continue;
                }
                if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                    // Centers the icon in the key: a key at x=0 that is 200 wide, with a 48-pixel
                    // icon, gives left 100-24=76 and right 124.
                    keyBounds.set(key.x + key.width/2 - deleteIconBounds.width()/2, key.y + key.height/2 - deleteIconBounds.height()/2,
                            key.x + key.width/2 + deleteIconBounds.width()/2, key.y + key.height/2 + deleteIconBounds.height()/2);
                    canvas.drawBitmap(deleteIcon, deleteIconBounds, keyBounds, textPaint);
                    continue;
                }

                // 60 is in raw pixels.
                textPaint.setTextSize(60);
                textPaint.setColor(getContext().getResources().getColor(R.color.bp_color_333333));
                keyBounds.set(key.x, key.y, key.x + key.width, key.y + key.height);

                Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
                // Puts the middle of the font's top-to-bottom span at the key's vertical center,
                // since fontMetrics.top is negative. With key top 0 and bottom 120, and metrics
                // top -60 and bottom 15, baseline = (120-15+60)/2 = 82.
                int baseline = (keyBounds.bottom + keyBounds.top - fontMetrics.bottom - fontMetrics.top) / 2;
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(key.label.toString(), keyBounds.centerX(), baseline, textPaint);

            }
        }
    }
}
