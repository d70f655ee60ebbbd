/*
 * Displays a photo that animates between a given screen rectangle and its own laid-out position,
 * and passes single taps to a listener. playEnterAnima first jumps the view onto the rectangle
 * through placeOver, then animates back to no scale or offset. playExitAnima animates toward the
 * rectangle and fades a background view alongside. Both map the rectangle to scale and translation
 * around a top-left pivot. When the rectangle is null or the view has no visible area, either call
 * skips the animation and invokes its end listener right away.
 */
package com.evverio.component.view.photo;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.evverio.component.view.photoview.OnViewTapListener;

/**
 * Full-screen photo of the browser: grows from the thumbnail's screen rect on enter, shrinks
 * back to it on exit (fading the background), and reports taps.
 */
public class GalleryPhotoView extends AppCompatImageView {
    /**
     * In milliseconds, shared by the enter, exit and background fade animations.
     */
    private static final long DURATION = 300;
    private OnViewTapListener onViewTapListener;
    private final GestureDetector gestureDetector;

    public interface OnEnterAnimaEndListener {
        void onEnterAnimaEnd();
    }

    public interface OnExitAnimaEndListener {
        void onExitAnimaEnd();
    }

    public GalleryPhotoView(Context context) {
        this(context, null);
    }

    public GalleryPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture, which
                // confirming a single tap needs.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed taps arrive only once the double-tap window has passed, so a double
                // tap is not reported here.
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(GalleryPhotoView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Puts the view over the rect (screen coordinates) through scale and translation.
     */
    private boolean placeOver(Rect rect) {
        Rect mine = new Rect();
        // The null, invisible and zero-size cases return false, which also keeps the divisions
        // below from dividing by zero.
        if (rect == null || !getGlobalVisibleRect(mine) || mine.width() == 0 || mine.height() == 0) {
            return false;
        }
        // A top-left pivot makes the translation the plain offset between left/top corners: own
        // rect 1080 by 1920 at 0,0 and target 270 by 480 at 100,200 give scale 0.25 and
        // translation 100, 200.
        setPivotX(0);
        setPivotY(0);
        setScaleX((float) rect.width() / mine.width());
        setScaleY((float) rect.height() / mine.height());
        setTranslationX(rect.left - mine.left);
        setTranslationY(rect.top - mine.top);
        return true;
    }

    public void playEnterAnima(Rect from, OnEnterAnimaEndListener listener) {
        // Posted so the placement runs later from the message queue, after the view has had a
        // chance to be laid out and report its screen position.
        post(() -> {
            if (placeOver(from)) {
                animate().scaleX(1F).scaleY(1F).translationX(0).translationY(0).setDuration(DURATION)
                        .withEndAction(() -> {
                            if (listener != null) listener.onEnterAnimaEnd();
                        }).start();
            } else if (listener != null) {
                listener.onEnterAnimaEnd();
            }
        });
    }

    public void playExitAnima(Rect to, View background, OnExitAnimaEndListener listener) {
        if (background != null) {
            // The fade starts even when the shrink below is skipped.
            background.animate().alpha(0F).setDuration(DURATION).start();
        }
        Rect mine = new Rect();
        if (to == null || !getGlobalVisibleRect(mine) || mine.width() == 0 || mine.height() == 0) {
            if (listener != null) listener.onExitAnimaEnd();
            return;
        }
        // The same pivot and mapping as placeOver, but animated rather than set at once.
        setPivotX(0);
        setPivotY(0);
        animate().scaleX((float) to.width() / mine.width()).scaleY((float) to.height() / mine.height())
                .translationX(to.left - mine.left).translationY(to.top - mine.top).setDuration(DURATION)
                .withEndAction(() -> {
                    if (listener != null) listener.onExitAnimaEnd();
                }).start();
    }
}
