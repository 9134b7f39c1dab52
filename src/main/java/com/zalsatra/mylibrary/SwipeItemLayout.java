package com.zalsatra.mylibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List row that reveals a menu when swiped to the left. The first child is the row's content and
 * fills the width; the other children are the menu, laid out one after another to the right of
 * the content, as high as the row. Swiping is driven by {@link OnSwipeItemTouchListener} on the
 * RecyclerView, and the row must be the root view of the item.
 */
public class SwipeItemLayout extends ViewGroup {

    private final Scroller mScroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight()
                : MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            int menuWidthSpec = getChildMeasureSpec(
                    MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST), 0, menu.getLayoutParams().width);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /**
     * Width of the menu, which is how far the row scrolls when open.
     */
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                width += menu.getMeasuredWidth();
            }
        }
        return width;
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * Moves the row by dx (positive to the left), keeping it between closed and open.
     */
    void dragBy(int dx) {
        int x = Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
        scrollTo(x, 0);
    }

    void smoothOpen() {
        smoothScrollTo(getMenuWidth());
    }

    void smoothClose() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        mScroller.abortAnimation();
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Whether the point (in this view's coordinates, as in the touch events it gets) is on the
     * row's content rather than on the revealed menu.
     */
    boolean isOnContent(float x) {
        return x < getWidth() - getScrollX();
    }

    @Override
    protected void onDetachedFromWindow() {
        // a recycled row comes back closed
        mScroller.abortAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    /**
     * Swipes the {@link SwipeItemLayout} rows of a RecyclerView: a horizontal drag moves the row
     * under the finger, and on release it opens if dragged past half its menu (or flung left) and
     * closes otherwise. Only one row is open at a time; a touch on another row or on the open
     * row's content closes it.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int mTouchSlop;
        private final int mMinFlingVelocity;
        private SwipeItemLayout mTouched;
        private SwipeItemLayout mOpened;
        private VelocityTracker mVelocityTracker;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private boolean mDragging;
        private boolean mClosingTouch;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();
            mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    mDownX = mLastX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    mClosingTouch = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mTouched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (mVelocityTracker == null) {
                        mVelocityTracker = VelocityTracker.obtain();
                    }
                    mVelocityTracker.clear();
                    mVelocityTracker.addMovement(e);
                    if (mOpened != null && mOpened.isOpen()) {
                        boolean onMenu = mTouched == mOpened
                                && !mOpened.isOnContent(e.getX() - mOpened.getLeft());
                        if (!onMenu) {
                            // this touch only closes the open row
                            mOpened.smoothClose();
                            mOpened = null;
                            mClosingTouch = true;
                            return true;
                        }
                    }
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(e);
                    }
                    if (mTouched == null || mDragging) {
                        return mDragging;
                    }
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                        mLastX = e.getX();
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mTouched = null;
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (mClosingTouch) {
                if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    mClosingTouch = false;
                }
                return;
            }
            if (mTouched == null) {
                return;
            }
            if (mVelocityTracker != null) {
                mVelocityTracker.addMovement(e);
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mTouched.dragBy((int) (mLastX - e.getX()));
                    mLastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float velocityX = 0;
                    if (mVelocityTracker != null) {
                        mVelocityTracker.computeCurrentVelocity(1000);
                        velocityX = mVelocityTracker.getXVelocity();
                    }
                    boolean open;
                    if (Math.abs(velocityX) > mMinFlingVelocity) {
                        open = velocityX < 0;
                    } else {
                        open = mTouched.getScrollX() > mTouched.getMenuWidth() / 2;
                    }
                    if (open) {
                        mTouched.smoothOpen();
                        mOpened = mTouched;
                    } else {
                        mTouched.smoothClose();
                        if (mOpened == mTouched) {
                            mOpened = null;
                        }
                    }
                    mTouched = null;
                    mDragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
