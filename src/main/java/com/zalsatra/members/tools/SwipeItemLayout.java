package com.zalsatra.members.tools;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe-to-reveal list row of the library module, under the name ActivityMJHD imports: the first
 * child is the row, the others a menu revealed by dragging left through the inherited
 * OnSwipeItemTouchListener.
 */
public class SwipeItemLayout extends com.zalsatra.mylibrary.SwipeItemLayout {

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
