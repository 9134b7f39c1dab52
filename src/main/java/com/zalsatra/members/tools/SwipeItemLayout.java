package com.zalsatra.members.tools;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose first child is the row itself and whose other children are a menu (such as a
 * delete button) hidden past its right edge. Dragging the row left slides the menu in. The drag is
 * driven by OnSwipeItemTouchListener on the RecyclerView, which must hold rows whose item layout
 * root is this class.
 */
public class SwipeItemLayout extends ViewGroup {

    private static final int ANIMATION_DURATION = 250;

    private final Scroller mScroller;

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    /**
     * The main child takes the width the list gives; the menu children keep their own widths and
     * take the main child's height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View main = getChildAt(0);
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        int height = main.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    0, menu.getLayoutParams().width);
            menu.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(main.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View main = getChildAt(0);
        int left = 0;
        main.layout(left, 0, left + getMeasuredWidth(), main.getMeasuredHeight());
        left += getMeasuredWidth();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(left, 0, left + menu.getMeasuredWidth(), menu.getMeasuredHeight());
            left += menu.getMeasuredWidth();
        }
        // A rebound row of another width keeps no stale offset.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    /**
     * The total width of the menu children, which is how far the row can slide.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    private boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * Moves the row by dx pixels (positive moves the menu in), within 0 and the menu width.
     */
    private void dragBy(int dx) {
        int x = getScrollX() + dx;
        x = Math.max(0, Math.min(x, getMenuWidth()));
        scrollTo(x, 0);
    }

    private void smoothScrollTo(int x) {
        stopAnimation();
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, ANIMATION_DURATION);
        postOnAnimation(mScrollStep);
    }

    /**
     * One frame of the open or close animation, run on each display frame until the scroller
     * finishes; it does not wait for the row to be drawn.
     */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    private void stopAnimation() {
        removeCallbacks(mScrollStep);
        mScroller.abortAnimation();
    }

    private void open() {
        smoothScrollTo(getMenuWidth());
    }

    private void close() {
        smoothScrollTo(0);
    }

    /**
     * A recycled row comes back closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
        scrollTo(0, 0);
    }

    /**
     * Watches the RecyclerView's touches and turns horizontal drags on a SwipeItemLayout row into
     * sliding it. Only one row is open at a time: touching anywhere else closes the open row, and
     * that touch goes no further. A tap on the open row's menu reaches the menu's own click
     * listener.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int mTouchSlop;
        private final int mMinFlingVelocity;

        private SwipeItemLayout mCaptured;
        private SwipeItemLayout mOpened;
        private boolean mDragging;
        private boolean mSwallow;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private VelocityTracker mVelocityTracker;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();
            mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    mDownX = e.getX();
                    mDownY = e.getY();
                    mLastX = mDownX;
                    mDragging = false;
                    mSwallow = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mCaptured = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (mOpened != null && mOpened.isOpen()) {
                        if (mOpened != mCaptured) {
                            // A touch outside the open row only closes it.
                            mOpened.close();
                            mOpened = null;
                            mCaptured = null;
                            mSwallow = true;
                            return true;
                        }
                        if (!isOnMenu(mOpened, e)) {
                            // A touch on the open row's content closes it, unless it becomes a
                            // drag; it is not a tap on the content.
                            mSwallow = true;
                            return true;
                        }
                    }
                    if (mCaptured != null) {
                        mCaptured.stopAnimation();
                    }
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (mCaptured == null) {
                        return false;
                    }
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        startDrag(rv, e);
                        return true;
                    }
                    return false;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    reset();
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    if (!mDragging && mSwallow && mCaptured != null) {
                        float dx = e.getX() - mDownX;
                        float dy = e.getY() - mDownY;
                        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                            startDrag(rv, e);
                        }
                    }
                    if (mDragging) {
                        mCaptured.dragBy((int) (mLastX - e.getX()));
                        mLastX = e.getX();
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (mDragging) {
                        settle();
                    } else if (mSwallow && mCaptured != null && mCaptured == mOpened) {
                        mOpened.close();
                        mOpened = null;
                    }
                    reset();
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    if (mDragging) {
                        settle();
                    }
                    reset();
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private void startDrag(RecyclerView rv, MotionEvent e) {
            mDragging = true;
            mLastX = e.getX();
            rv.getParent().requestDisallowInterceptTouchEvent(true);
        }

        /**
         * Ends a drag: a fling opens or closes the row by its direction, otherwise the row opens
         * when more than half the menu shows.
         */
        private void settle() {
            mVelocityTracker.computeCurrentVelocity(1000);
            float velocity = mVelocityTracker.getXVelocity();
            boolean open;
            if (Math.abs(velocity) > mMinFlingVelocity) {
                open = velocity < 0;
            } else {
                open = mCaptured.getScrollX() > mCaptured.getMenuWidth() / 2;
            }
            if (open) {
                mCaptured.open();
                mOpened = mCaptured;
            } else {
                mCaptured.close();
                if (mOpened == mCaptured) {
                    mOpened = null;
                }
            }
        }

        private boolean isOnMenu(SwipeItemLayout item, MotionEvent e) {
            Rect rect = new Rect();
            item.getHitRect(rect);
            int menuLeft = rect.right - item.getScrollX();
            return rect.contains((int) e.getX(), (int) e.getY()) && e.getX() >= menuLeft;
        }

        private void trackVelocity(MotionEvent e) {
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(e);
        }

        private void reset() {
            mDragging = false;
            mSwallow = false;
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
        }
    }
}
