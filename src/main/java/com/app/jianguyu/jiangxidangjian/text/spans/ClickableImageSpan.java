/*
 * An ImageSpan whose source string is an entry in a shared list, picked by index, and which
 * forwards clicks and long clicks to optional listeners along with that list and index. Each draw
 * records the x at which the span was drawn, so isHit can test a touch x against the drawable's
 * horizontal bounds. The constructor that takes another span, and copy(), rebuild a span from the
 * same list and position. The constructor also supplies a new drawable and listeners, while copy()
 * carries neither.
 */
package com.app.jianguyu.jiangxidangjian.text.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import com.app.jianguyu.jiangxidangjian.text.callback.OnImageClickListener;
import com.app.jianguyu.jiangxidangjian.text.callback.OnImageLongClickListener;

import java.util.List;

public class ClickableImageSpan extends ImageSpan implements ClickableSpanListener {

    private final List<String> sources;
    private final OnImageClickListener clickListener;
    private final int position;
    private final OnImageLongClickListener longClickListener;
    /**
     * Set on every draw and 0 before the first one, so isHit only gives a real answer once the
     * span has been drawn.
     */
    private float drawX;

    public ClickableImageSpan(Drawable d, ClickableImageSpan clickableImageSpan, OnImageClickListener onImageClickListener, OnImageLongClickListener onImageLongClickListener) {
        super(d, clickableImageSpan.getSource());
        this.sources = clickableImageSpan.sources;
        this.position = clickableImageSpan.position;
        this.clickListener = onImageClickListener;
        this.longClickListener = onImageLongClickListener;
    }

    /**
     * list.get(position) throws when position is outside the list.
     */
    public ClickableImageSpan(Drawable drawable, List<String> list, int position, OnImageClickListener onImageClickListener, OnImageLongClickListener onImageLongClickListener) {
        super(drawable, list.get(position));
        this.sources = list;
        this.position = position;
        this.clickListener = onImageClickListener;
        this.longClickListener = onImageLongClickListener;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        this.drawX = x;
    }

    /**
     * Checks only the horizontal range. For example, with drawX 40 and bounds left 0 and right
     * 100, any x from 40 to 140 inclusive is a hit. Without a drawable it is never a hit.
     */
    public boolean isHit(int x) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        Rect bounds = drawable.getBounds();
        return x <= drawX + bounds.right && x >= drawX + bounds.left;
    }

    @Override
    public void onClick(View view) {
        if (this.clickListener != null) {
            this.clickListener.imageClicked(this.sources, this.position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Gives false when no long click listener is set; otherwise it passes on the listener's
        // own answer.
        return this.longClickListener != null && this.longClickListener.imageLongClicked(this.sources, this.position);
    }

    public ClickableImageSpan copy() {
        return new ClickableImageSpan(null, this.sources, this.position, null, null);
    }

    @Override
    public String getSource() {
        // Reads the list on every call, so a later change to the shared list at this index shows
        // up here.
        return this.sources.get(this.position);
    }
}
