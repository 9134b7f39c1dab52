package com.zalsatra.mylibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in a row, each one covering the last third of the one before it, so
 * that they look stacked (like a row of avatars). Later children are drawn on top.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int right = 0;
        int left = 0;
        int height = 0;
        View previous = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (previous != null) {
                left += step(previous);
            }
            right = Math.max(right, left + child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
            previous = child;
        }
        int width = right + getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View previous = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (previous != null) {
                left += step(previous);
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            previous = child;
        }
    }

    /**
     * How far the next child starts after child: two thirds of child's width.
     */
    private static int step(View child) {
        return child.getMeasuredWidth() * 2 / 3;
    }
}
