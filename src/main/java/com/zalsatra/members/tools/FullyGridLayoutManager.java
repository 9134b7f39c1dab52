package com.zalsatra.members.tools;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid for the picked-photo lists, which sit inside scrolling forms. The RecyclerView there is
 * wrap_content, so it measures all its rows (the grid's auto-measure) and shows them in full; the
 * grid itself never scrolls vertically, so a drag on it scrolls the page around it.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
