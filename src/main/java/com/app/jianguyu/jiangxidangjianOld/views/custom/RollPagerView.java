/*
 * Holds a ViewPager that fills the frame and an optional indicator view laid over its bottom edge.
 * Page selections and adapter data changes go to a HintViewDelegate, whose default moves or
 * rebuilds the PageIndicator. The indicator is rebuilt whenever the hint view, the adapter or the
 * adapter's data changes. Auto-play is a Runnable that reposts itself and advances one page per
 * delay, wrapping at the end. It starts on attach and stops on detach.
 */
package com.app.jianguyu.jiangxidangjianOld.views.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.jianguyu.jiangxidangjianOld.views.PageIndicator;

/**
 * Banner: a ViewPager with a page indicator at the bottom; pages turn by themselves after setPlayDelay.
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager viewPager;
    private View hintView;
    /**
     * The default delegate; both of its methods leave a null indicator alone.
     */
    private HintViewDelegate hintViewDelegate = new HintViewDelegate() {
        @Override
        public void onPageSelected(int position, PageIndicator hintView) {
            if (hintView != null) {
                hintView.setCurrent(position);
            }
        }

        @Override
        public void onHintInit(int realCount, int position, PageIndicator hintView) {
            if (hintView != null) {
                hintView.initIndicators(realCount, position);
            }
        }
    };
    /**
     * Auto-play interval in milliseconds, as passed to postDelayed; zero or less means no
     * auto-play.
     */
    private int delay;
    /**
     * The adapter that currently holds hintObserver, kept so the observer can be unregistered when
     * a new adapter is set.
     */
    private PagerAdapter observedAdapter;
    private DataSetObserver hintObserver;
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // Stops reposting when the delay was cleared, no adapter is set, or there is at most
            // one page; startPlay or setPlayDelay starts it again.
            if (delay > 0 && adapter != null && adapter.getCount() > 1) {
                // The modulo wraps back to the first page: with 4 pages, item 3 goes to 0.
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
                hintViewDelegate.onPageSelected(position, (PageIndicator) hintView);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setHintViewDelegate(HintViewDelegate delegate) {
        this.hintViewDelegate = delegate;
    }

    public void setHintView(PageIndicator hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        // The indicator must be both a PageIndicator and a View: it is cast here so it can be
        // added, and cast back whenever the delegate is called.
        hintView = (View) hint;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        addView(hintView, params);
        initHint();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(hintObserver);
        }
        viewPager.setAdapter(adapter);
        // Each adapter gets a fresh observer, so any change in its data rebuilds the indicator
        // from the new count.
        hintObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                initHint();
            }
        };
        adapter.registerDataSetObserver(hintObserver);
        observedAdapter = adapter;
        initHint();
    }

    private void initHint() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (hintView != null && adapter != null) {
            hintViewDelegate.onHintInit(adapter.getCount(), viewPager.getCurrentItem(), (PageIndicator) hintView);
        }
    }

    /** Starts turning pages again with the delay set last; no delay set, no turning. */
    public void startPlay() {
        setPlayDelay(delay);
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        // Removing the pending task first keeps at most one in the queue, so repeated calls never
        // make the pages turn faster.
        removeCallbacks(playTask);
        if (delay > 0) {
            postDelayed(playTask, delay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching restarts auto-play with the last delay; onDetachedFromWindow removes the
        // pending step so nothing runs while detached.
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    public interface HintViewDelegate {
        void onPageSelected(int position, PageIndicator hintView);

        void onHintInit(int realCount, int position, PageIndicator hintView);
    }
}
