// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a frame around one content
// view. Pulling down at the top refreshes (or startRefresh), pulling up at the bottom, or with
// auto load-more scrolling a RecyclerView to its end, loads more; the header/footer views show
// until finishRefreshing / finishLoadmore.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TwinklingRefreshLayout extends FrameLayout {

    private static String sHeaderClass;
    private static String sFooterClass;

    private View mContent;
    private View mHeader;
    private View mFooter;
    private RefreshListenerAdapter mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mAutoLoadMore;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private final int mTouchSlop;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Class name of the header view made for each layout (needs a (Context) constructor). */
    public static void setDefaultHeader(String className) {
        sHeaderClass = className;
    }

    public static void setDefaultFooter(String className) {
        sFooterClass = className;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        mHeader = addEdge(sHeaderClass, Gravity.TOP);
        mFooter = addEdge(sFooterClass, Gravity.BOTTOM);
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (mAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) startLoadMore();
                }
            });
        }
    }

    private View addEdge(String className, int gravity) {
        if (className == null) return null;
        try {
            // If the class can't be found, or has no public (Context) constructor, the layout
            // silently gets no header or footer.
            View view = (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
            return view;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /** Loads more by itself when the content is scrolled to its end. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
        if (autoLoadMore) mEnableLoadmore = true;
    }

    public void startRefresh() {
        if (mRefreshing || mLoading) return;
        mRefreshing = true;
        if (mHeader != null) mHeader.setVisibility(VISIBLE);
        if (mListener != null) mListener.onRefresh(this);
    }

    public void startLoadMore() {
        if (mRefreshing || mLoading || !mEnableLoadmore) return;
        mLoading = true;
        if (mFooter != null) mFooter.setVisibility(VISIBLE);
        if (mListener != null) mListener.onLoadMore(this);
    }

    public void finishRefreshing() {
        mRefreshing = false;
        if (mHeader != null) mHeader.setVisibility(GONE);
    }

    public void finishLoadmore() {
        mLoading = false;
        if (mFooter != null) mFooter.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || mContent == null || mRefreshing || mLoading) return false;
        float dy = ev.getY() - mDownY;
        return dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)
                || dy < -mTouchSlop && mEnableLoadmore && !mContent.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - mDownY;
            // Refresh or load more starts only when the finger lifts beyond the touch slop, and
            // nothing moves while dragging. The header or footer simply becomes visible, and the
            // finish calls hide it at once. The library instead drags the content with the finger
            // and animates the header and footer in and back out.
            if (dy > mTouchSlop && mEnableRefresh) startRefresh();
            else if (dy < -mTouchSlop && mEnableLoadmore) startLoadMore();
        }
        return true;
    }
}
