/*
 * Carousel that layers an internal ViewPager with an optional hint view pinned to the bottom. Page
 * selections and adapter data changes reach the hint through a replaceable HintViewDelegate. A
 * posted Runnable advances the page every delay milliseconds while the view is attached.
 * setAdapter registers a data observer on each new adapter and unregisters it from the previous
 * one.
 */
package com.app.jianguyu.jiangxidangjian.views.rollPage;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图：ViewPager 加底部指示器，setPlayDelay 后自动翻页
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager viewPager;
    private View hintView;
    /**
     * The default delegate passes the length and gravity to HintView.setup and the position to
     * setCurrent, skipping a null hint.
     */
    private HintViewDelegate hintViewDelegate = new HintViewDelegate() {
        @Override
        public void setCurrentPosition(int position, HintView hintView) {
            if (hintView != null) {
                hintView.setCurrent(position);
            }
        }

        @Override
        public void initView(int length, int gravity, HintView hintView) {
            if (hintView != null) {
                hintView.setup(length, gravity);
            }
        }
    };
    private int delay;
    /**
     * The adapter holding hintObserver. It is kept so a later setAdapter can detach the old
     * observer, and stale adapters then stop rebuilding the hint.
     */
    private PagerAdapter observedAdapter;
    private DataSetObserver hintObserver;
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // Stops the loop when the delay is 0 or less, there is no adapter, or there are fewer
            // than two pages. Once stopped, only setPlayDelay or reattaching starts it again.
            if (delay > 0 && adapter != null && adapter.getCount() > 1) {
                // Wraps to the first page after the last; with 3 pages, page 2 goes to 0. The task
                // then reposts itself for the next step.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
                postDelayed(this, delay);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The cast is needed because the hint is stored as a View. The hint is null until
                // setHintView, so the delegate must handle null.
                hintViewDelegate.setCurrentPosition(position, (HintView) hintView);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setHintViewDelegate(HintViewDelegate delegate) {
        this.hintViewDelegate = delegate;
    }

    public void setHintView(HintView hint) {
        // Only one hint view is kept at a time: the previous one is removed from the layout first.
        if (hintView != null) {
            removeView(hintView);
        }
        // The hint object must be a View, or this cast throws.
        hintView = (View) hint;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        addView(hintView, params);
        initHint();
    }

    public void setAdapter(PagerAdapter adapter) {
        // Detaches the observer from the previous adapter, so that adapter's data changes no
        // longer rebuild the hint.
        if (observedAdapter != null && hintObserver != null) {
            observedAdapter.unregisterDataSetObserver(hintObserver);
            observedAdapter = null;
        }
        viewPager.setAdapter(adapter);
        hintObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                initHint();
            }
        };
        // The adapter must not be null here, because registering the observer calls a method on
        // it.
        adapter.registerDataSetObserver(hintObserver);
        observedAdapter = adapter;
        initHint();
    }

    /**
     * Rebuilds the hint from the adapter's page count, then marks the current page. It does
     * nothing until both a hint view and an adapter exist, so setHintView and setAdapter may be
     * called in either order.
     */
    private void initHint() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (hintView != null && adapter != null) {
            hintViewDelegate.initView(adapter.getCount(), 1, (HintView) hintView);
            hintViewDelegate.setCurrentPosition(viewPager.getCurrentItem(), (HintView) hintView);
        }
    }

    /**
     * 停止自动轮播，重新设置数据前调用
     */
    public void prepare() {
        // Only cancels the pending step. The delay is kept, so reattaching or calling setPlayDelay
        // starts playback again.
        removeCallbacks(playTask);
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        // Any pending step is cancelled first, so repeated calls never queue two loops.
        removeCallbacks(playTask);
        if (delay > 0) {
            postDelayed(playTask, delay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts playback on attach, since detaching removed the callback. The remove first
        // prevents a double post.
        removeCallbacks(playTask);
        if (delay > 0) {
            postDelayed(playTask, delay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending step on detach keeps the loop from running while the view is off
        // the window.
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    public interface HintViewDelegate {
        void setCurrentPosition(int position, HintView hintView);

        void initView(int length, int gravity, HintView hintView);
    }
}
