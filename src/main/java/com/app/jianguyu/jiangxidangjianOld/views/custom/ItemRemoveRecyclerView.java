/*
 * A RecyclerView whose rows slide left to reveal a delete button. On ACTION_DOWN in the idle state
 * it binds to the row under the finger, which must be a MessageNoticeAdapter.NoticeViewHolder
 * whose wholeView contains R.id.item_delete. Horizontal moves then scroll that row within
 * 0..deleteWidth. On release, a fling or the half-width rule chooses open or closed, and a
 * Scroller animates there through computeScroll. When the animation ends, swipeState advances:
 * LEFT becomes IDLE and OPENED becomes CLOSE. In CLOSE, the next touch down animates the row shut
 * and is not handled further.
 */
package com.app.jianguyu.jiangxidangjianOld.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.ui.message.adapter.MessageNoticeAdapter;

/**
 * 自定义View，实现item的删除功能
 **/
public class ItemRemoveRecyclerView extends RecyclerView {
    private Context context;

    private static final int SWIPE_STATE_IDLE = 0;
    private static final int SWIPE_STATE_LEFT = 1;
    private static final int SWIPE_STATE_OPENED = 2;
    private static final int SWIPE_STATE_CLOSE = 3;
    // 最新的触摸点
    private int lastY;
    private int lastX;

    // 手指滑动时的位移速度
    private VelocityTracker velocityTracker;
    // 在手指滑动时展示被隐藏起来的删除按钮
    private Scroller scroller;

    // 删除按钮的宽度
    private int deleteWidth;
    // 该item 的布局对象
    private LinearLayout contentLayout;

    // 记录滑动的状态
    private int swipeState;

    private boolean settling;
    private boolean moving;
    private boolean scrolling;
    private OnItemClickListener listener;
    private int deletePosition;
    private TextView deleteButton;
    private double flingScale;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        scroller = new Scroller(context, new LinearInterpolator());
        // Obtained here, again on the first touch after a detach, and recycled in onDetachedFromWindow.
        velocityTracker = VelocityTracker.obtain();
    }

    public void setflingScale(double scale) {
        flingScale = scale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Only horizontal velocity is scaled. flingScale starts at 0.0, so horizontal flings are
        // zeroed until setflingScale is called; a scale of 0.5 turns 4000 px/s into 2000.
        return super.fling((int) (velocityX * flingScale), velocityY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int dx;
        final int dy;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Presses are ignored in LEFT and OPENED, the states that last while a release
                // animation is still running.
                if (swipeState == SWIPE_STATE_IDLE) {
                    View itemView = this.findChildViewUnder(x, y);
                    if (itemView == null) {
                        return false;
                    }
                    MessageNoticeAdapter.NoticeViewHolder holder = (MessageNoticeAdapter.NoticeViewHolder) this.getChildViewHolder(itemView);

                    contentLayout = holder.wholeView;
                    deletePosition = holder.getAdapterPosition();
                    deleteButton = contentLayout.findViewById(R.id.item_delete);
                    // The button's measured width fixes how far the row may slide, so it must
                    // already be laid out.
                    deleteWidth = deleteButton.getWidth(); //获取item中删除按钮的宽度
                    deleteButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onDeleteClick(deletePosition);
                            contentLayout.scrollTo(0, 0);
                            swipeState = SWIPE_STATE_IDLE;
                        }
                    });
                }else if (swipeState == SWIPE_STATE_CLOSE) {
                    // Scrolling by -deleteWidth from the current offset closes a fully opened row.
                    // settling is not set here, so computeScroll only moves the row and changes no
                    // state.
                    scroller.startScroll(contentLayout.getScrollX(), 0, -deleteWidth, 0, 200);    //执行平移动画
                    invalidate();
                    swipeState = SWIPE_STATE_IDLE;
                    return false;
                }else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left, which increases scrollX and uncovers
                // the button.
                dx = lastX - x;
                dy = lastY - y;
                int scrollX = contentLayout.getScrollX();
                if (Math.abs(dx) > Math.abs(dy)) {
                    moving = true;
                    // Clamps to 0..deleteWidth. With deleteWidth 200, scrollX 180 and dx 30 the
                    // sum is 210, so the row pins at 200. These early returns skip the lastX/lastY
                    // update below and keep the event from RecyclerView.
                    if (scrollX + dx <= 0) {
                        contentLayout.scrollTo(0, 0);
                        return true;
                    } else if (scrollX + dx >= deleteWidth) {
                        contentLayout.scrollTo(deleteWidth, 0);
                        return true;
                    }
                    contentLayout.scrollBy(dx, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A tap counts as an item click only on UP with no horizontal move and no
                // RecyclerView drag.
                if (event.getAction() == MotionEvent.ACTION_UP && !moving && !scrolling) {
                    if (listener != null) {
                        listener.onItemClick(contentLayout, deletePosition);
                    }
                }
                moving = false;
                // A units value of 1000 gives velocities in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                final int scrollX2 = contentLayout.getScrollX();
                int delta = 0;
                // A horizontal fling faster than 100 px/s decides the direction: leftward opens
                // and rightward closes. Otherwise position decides; with deleteWidth 200, scrollX
                // 120 opens (delta 80) and scrollX 60 closes (delta -60).
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    if (xVelocity <= -100) {
                        delta = deleteWidth - scrollX2;
                        swipeState = SWIPE_STATE_OPENED;
                    } else if (xVelocity > 100) {
                        delta = -scrollX2;
                        swipeState = SWIPE_STATE_LEFT;
                    }
                } else if (scrollX2 >= deleteWidth / 2) {
                    delta = deleteWidth - scrollX2;
                    swipeState = SWIPE_STATE_OPENED;
                } else if (scrollX2 < deleteWidth / 2) {
                    delta = -scrollX2;
                    swipeState = SWIPE_STATE_LEFT;
                }
                scroller.startScroll(scrollX2, 0, delta, 0, 200);
                // settling tells computeScroll to advance swipeState once this 200 ms animation
                // finishes.
                settling = true;
                invalidate();
                // Clearing the tracker means the next gesture's velocity is not mixed with this
                // one.
                velocityTracker.clear();
                break;
            default:
                break;
        }
        lastY = y;
        lastX = x;

        // Passing events on lets RecyclerView keep scrolling vertically and reporting the drag
        // state that sets scrolling.
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Runs during each redraw; invalidate keeps frames coming until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            contentLayout.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else if (settling) {
            settling = false;
            if (swipeState == SWIPE_STATE_LEFT) {
                swipeState = SWIPE_STATE_IDLE;
            }
            if (swipeState == SWIPE_STATE_OPENED) {
                swipeState = SWIPE_STATE_CLOSE;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // scrolling is true only while the list is being dragged, which suppresses the item click
        // on release.
        if (state == SCROLL_STATE_DRAGGING) {
            scrolling = true;
        } else {
            scrolling = false;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View contentView, int position);

        void onDeleteClick(int position);
    }
}
