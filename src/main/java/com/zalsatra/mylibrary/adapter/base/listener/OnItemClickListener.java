/*
 * Reports taps on the data rows of a RecyclerView whose adapter is a BaseQuickAdapter.
 * onInterceptTouchEvent feeds every touch to a GestureDetector, which is built on the first touch
 * from each RecyclerView. The detector's single-tap callback finds the child under the tap,
 * subtracts the adapter's header count and passes that data position to onSimpleItemClick. Every
 * method returns false or does nothing, so the RecyclerView and its rows still get every event.
 */
package com.zalsatra.mylibrary.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;

/**
 * Item touch listener for a RecyclerView whose adapter is a {@link BaseQuickAdapter}: a tap on a
 * data row calls {@link #onSimpleItemClick} with the row's data position. Touches are only
 * watched, never taken from the rows.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * The RecyclerView the detector was built for; a touch from a different one rebuilds the
     * detector so the tap callback looks up children in the right list.
     */
    private RecyclerView mRecyclerView;
    private GestureDetector mGestureDetector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mRecyclerView != rv) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View child = mRecyclerView.findChildViewUnder(event.getX(), event.getY());
                    RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                    // A tap on empty space, or on a list with another adapter type, is ignored.
                    if (child == null || !(adapter instanceof BaseQuickAdapter)) {
                        return false;
                    }
                    BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
                    int adapterPosition = mRecyclerView.getChildAdapterPosition(child);
                    // NO_POSITION comes back for a child whose item is no longer in the adapter,
                    // for example a row being removed.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    // With one header, a tap on adapter position 3 gives data position 2; the
                    // header gives -1 and a footer gives a value at or past the data size, and the
                    // range check drops both.
                    int position = adapterPosition - quickAdapter.getHeaderLayoutCount();
                    if (position >= 0 && position < quickAdapter.getData().size()) {
                        onSimpleItemClick(quickAdapter, child, position);
                    }
                    return false;
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves the gesture to the rows, so this listener's onTouchEvent is never
        // called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * position is always within 0 and getData().size() - 1.
     */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
