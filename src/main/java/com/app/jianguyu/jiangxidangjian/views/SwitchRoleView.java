/*
 * An image view that rests at 20% opacity and brightens when touched. Each press pulses its scale,
 * fades it to full opacity at once, and schedules a fade back after three seconds. Pending fades
 * are removed first, so repeated presses restart the three-second timer instead of stacking.
 */
package com.app.jianguyu.jiangxidangjian.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.evverio.component.utils.ViewAnimUtils;

public class SwitchRoleView extends AppCompatImageView {

    public SwitchRoleView(Context context) {
        super(context);

        initDimmed();
    }

    public SwitchRoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimmed();
    }

    public SwitchRoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimmed();
    }

    private void initDimmed() {
        // This is the same alpha that hideRunnable fades back to.
        setAlpha(0.2f);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewAnimUtils.animateScalePulse(SwitchRoleView.this, 0.7f);
            this.removeCallbacks(showRunnable);
            this.removeCallbacks(hideRunnable);
            this.post(showRunnable);
            this.postDelayed(hideRunnable, 3000);

        }

        // The event still goes to the superclass, so normal click handling runs after the
        // animations are queued.
        return super.onTouchEvent(event);
    }

    public Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            ViewCompat.animate(SwitchRoleView.this).alpha(1f).start();
        }
    };
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            ViewCompat.animate(SwitchRoleView.this).alpha(0.2f).start();
        }
    };


}
