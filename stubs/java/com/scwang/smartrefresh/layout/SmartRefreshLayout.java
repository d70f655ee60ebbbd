// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a layout around one content view
// with a header above it and a footer below it. Pulling the content down past the header's height
// (or autoRefresh) refreshes, pulling it up past the footer, or scrolling a RecyclerView content to
// its end, loads more; each calls its listener until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private boolean mSetUp;
    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableNestedScroll;
    private boolean mFooterNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mTouchY;
    private final int mTouchSlop;
    /**
     * The kernel handed to the header and footer only gives back this layout; the library's kernel
     * also lets them move the spinner and change the state.
     */
    private final RefreshKernel mKernel = () -> this;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
    }

    /** Sorts the children into header, footer and content, and adds default header/footer. */
    private void setUp() {
        if (mSetUp) return;
        mSetUp = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) mRefreshHeader = (RefreshHeader) child;
            else if (child instanceof RefreshFooter && mRefreshFooter == null) mRefreshFooter = (RefreshFooter) child;
            else if (mContent == null) mContent = child;
        }
        // With no creator set, this layout has no header or footer at all; the library instead
        // adds built-in default ones.
        if (mRefreshHeader == null && sHeaderCreator != null) {
            mRefreshHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mRefreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mRefreshFooter == null && sFooterCreator != null) {
            mRefreshFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(mRefreshFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mRefreshFooter != null) mRefreshFooter.setNoMoreData(mFooterNoMoreData);
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Scrolled to the end: load more, as the real layout's auto load-more does.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) startLoadMore();
                }
            });
        }
    }

    // ---- measure and layout: content fills the layout, header above it, footer below ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setUp();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        if (mContent != null) {
            boolean wrap = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                    && mContent.getLayoutParams() != null && mContent.getLayoutParams().height == LayoutParams.WRAP_CONTENT;
            mContent.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    wrap ? MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST)
                            : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            contentHeight = mContent.getMeasuredHeight();
        }
        int edgeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().measure(widthSpec, edgeSpec);
            initEdge(mRefreshHeader, mHeaderHeight, mHeaderHeight = mRefreshHeader.getView().getMeasuredHeight());
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().measure(widthSpec, edgeSpec);
            initEdge(mRefreshFooter, mFooterHeight, mFooterHeight = mRefreshFooter.getView().getMeasuredHeight());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    private void initEdge(RefreshInternal edge, int oldHeight, int newHeight) {
        // The maximum drag height handed on is the header or footer height itself, and the same
        // holds in moveSpinner; the library passes that height times its maximum drag rate.
        if (oldHeight != newHeight) edge.onInitialized(mKernel, newHeight, newHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mSpinner;
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.layout(left, top - mHeaderHeight, left + header.getMeasuredWidth(), top);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            int bottom = b - t - getPaddingBottom() + mSpinner;
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + mFooterHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * The offset is set at once and the layout is redone; the library animates the spinner to its
     * target, including the return to zero after a finish.
     */
    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (spinner >= 0 && mRefreshHeader != null && mHeaderHeight > 0) {
            mRefreshHeader.onMoving(dragging, spinner * 1f / mHeaderHeight, spinner, mHeaderHeight, mHeaderHeight);
        } else if (spinner <= 0 && mRefreshFooter != null && mFooterHeight > 0) {
            mRefreshFooter.onMoving(dragging, -spinner * 1f / mFooterHeight, -spinner, mFooterHeight, mFooterHeight);
        }
        requestLayout();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
        if (mRefreshFooter != null) mRefreshFooter.onStateChanged(this, old, state);
    }

    // ---- dragging ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mState != RefreshState.None || mContent == null) return false;
                float dy = ev.getY() - mTouchY;
                if (dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)) {
                    mTouchY = ev.getY();
                    setState(RefreshState.PullDownToRefresh);
                    return true;
                }
                if (dy < -mTouchSlop && canLoadMore() && !mContent.canScrollVertically(1)) {
                    mTouchY = ev.getY();
                    setState(RefreshState.PullUpToLoad);
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean pulling = mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh;
        boolean pushing = mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad;
        if (!pulling && !pushing) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger distance, with no upper bound; the library caps the pull at its
                // maximum drag height.
                int dy = (int) ((ev.getY() - mTouchY) / 2);
                if (pulling) {
                    moveSpinner(Math.max(0, dy), true);
                    setState(mHeaderHeight > 0 && dy < mHeaderHeight ? RefreshState.PullDownToRefresh : RefreshState.ReleaseToRefresh);
                } else {
                    moveSpinner(Math.min(0, dy), true);
                    setState(mFooterHeight > 0 && -dy < mFooterHeight ? RefreshState.PullUpToLoad : RefreshState.ReleaseToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == RefreshState.ReleaseToRefresh) {
                    if (mRefreshHeader != null) mRefreshHeader.onReleased(this, mHeaderHeight, mHeaderHeight);
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    if (mRefreshFooter != null) mRefreshFooter.onReleased(this, mFooterHeight, mFooterHeight);
                    mState = RefreshState.None;
                    startLoadMore();
                } else {
                    setState(RefreshState.None);
                    moveSpinner(0, false);
                }
                return true;
        }
        return true;
    }

    // ---- refresh and load more ----

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveSpinner(mHeaderHeight, false);
        if (mRefreshHeader != null) mRefreshHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight);
        // With nobody to finish it, the refresh ends at once.
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        else finishRefresh();
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mFooterNoMoreData;
    }

    private void startLoadMore() {
        if (mState != RefreshState.None || !canLoadMore()) return;
        setState(RefreshState.Loading);
        moveSpinner(-mFooterHeight, false);
        if (mRefreshFooter != null) mRefreshFooter.onStartAnimator(this, mFooterHeight, mFooterHeight);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        else finishLoadMore();
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        // Marked at once; the listener runs after the current pass, as the real one after its animation.
        setState(RefreshState.PullDownToRefresh);
        post(() -> {
            if (mState == RefreshState.PullDownToRefresh) startRefresh();
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !canLoadMore()) return false;
        startLoadMore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        Runnable finish = () -> {
            if (mState != RefreshState.Refreshing) {
                if (mState == RefreshState.PullDownToRefresh && mSpinner == 0) setState(RefreshState.None);
                return;
            }
            setState(RefreshState.RefreshFinish);
            int close = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, success);
            closeAfter(close);
        };
        if (delayed > 0) postDelayed(finish, delayed);
        else finish.run();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, mFooterNoMoreData);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, mFooterNoMoreData);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, mFooterNoMoreData);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        Runnable finish = () -> {
            if (mState == RefreshState.Loading) {
                setState(RefreshState.LoadFinish);
                int close = mRefreshFooter == null ? 0 : mRefreshFooter.onFinish(this, success);
                closeAfter(close);
            }
            setNoMoreData(noMoreData);
        };
        if (delayed > 0) postDelayed(finish, delayed);
        else finish.run();
        return this;
    }

    private void closeAfter(int delay) {
        Runnable close = () -> {
            setState(RefreshState.None);
            moveSpinner(0, false);
        };
        if (delay > 0) postDelayed(close, delay);
        else close.run();
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) mRefreshFooter.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // A load-more listener turns load-more on unless the code set it itself.
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** Kept only: this layout takes drags from its own touch events. */
    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        mEnableNestedScroll = enabled;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }
}
